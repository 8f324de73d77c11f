/*
 * Examination item bound to an examination type, extending SysBaseModel with Lombok accessors; the
 * type is kept both as an ID and as its name.
 */
package com.daltelin.models.sys;

import com.daltelin.models.base.SysBaseModel;

import lombok.Getter;
import lombok.Setter;

/**
 * 检查项目
 */
@Getter
@Setter
public class SysExamineItem extends SysBaseModel {

	private static final long serialVersionUID = -2982220741267065870L;

	/** 检查类型ID */
	private String examineTypeID;

	/** 检查类型 */
	private String examineType;

	/** 检查项目代码 */
	private String examineItemCode;

	/** 检查项目名称 */
	private String examineItem;
}
