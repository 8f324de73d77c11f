/*
 * Serializable Lombok bean holding one parameter value for a hospital department; it reaches its
 * definition only through the paraID string, with no typed reference.
 */
package com.daltelin.models.sys;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * 科室参数值
 */
@Getter
@Setter
public class SysDepParaValue implements Serializable {

	private static final long serialVersionUID = 2476803520450180047L;

	/** 主键id */
	private String id;

	/** 医院ID */
	private String hospitalID;

	/** 科室ID */
	private String departmentID;

	/** 参数ID */
	private String paraID;

	/** 参数值 */
	private String paraValue;
}
