/*
 * Serializable bean, with Lombok getters and setters, for one department parameter definition
 * within a system; its options stay one raw string, not a list.
 */
package com.daltelin.models.sys;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * 科室参数定义
 */
@Getter
@Setter
public class SysDepPara implements Serializable {

	private static final long serialVersionUID = 107889697625087202L;

	/** 主键id */
	private String id;

	/** 体系ID */
	private String systemID;

	/** 参数分组 */
	private String paraGroup;

	/** 参数代码 */
	private String paraCode;

	/** 参数名称 */
	private String paraName;

	/** 参数选项，以^分隔 */
	private String paraOptions;
}
