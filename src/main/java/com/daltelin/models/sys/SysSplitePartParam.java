/*
 * One parameter of a split body part, extending BaseModel with Lombok accessors; the name is kept
 * as a dictionary ID and text, while unit and value are plain strings.
 */
package com.daltelin.models.sys;

import com.daltelin.models.base.BaseModel;

import lombok.Getter;
import lombok.Setter;

/**
 * 拆分部位参数
 */
@Getter
@Setter
public class SysSplitePartParam extends BaseModel {

	private static final long serialVersionUID = -2734310891878833886L;

	/** 拆分部位ID */
	private String splitePartID;

	/** 参数名称ID（平台字典值） */
	private String paramNameID;

	/** 参数名称 */
	private String paramName;

	/** 参数单位 */
	private String paramUnit;

	/** 参数值 */
	private String paramValue;
}
