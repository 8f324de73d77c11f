/*
 * Serializable Lombok bean joining a parameter definition with one user's value; paraOptions keeps
 * the raw ^-separated text and paraValueType is a free string, not an enum.
 */
package com.daltelin.models.sys;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * 用户参数：参数定义及该用户的参数值
 */
@Getter
@Setter
public class SysUserPara implements Serializable {

	private static final long serialVersionUID = -192917182605714478L;

	/** 主键id */
	private String id;

	/** 用户ID */
	private String userID;

	/** 参数ID */
	private String paraID;

	/** 参数代码 */
	private String paraCode;

	/** 参数名称 */
	private String paraName;

	/** 参数值类型 */
	private String paraValueType;

	/** 参数选项，以^分隔 */
	private String paraOptions;

	/** 参数值，未设置时为默认值 */
	private String paraValue;
}
