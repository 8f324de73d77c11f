/*
 * Template category node extending BaseModel with Lombok accessors; partID points to the parent,
 * and userInfoID applies when templateBelong marks it personal.
 */
package com.daltelin.models.sys;

import com.daltelin.models.base.BaseModel;

import lombok.Getter;
import lombok.Setter;

/**
 * 模板分类
 */
@Getter
@Setter
public class SysTemplateClass extends BaseModel {

	private static final long serialVersionUID = -2289839594813172671L;

	/** 所属上级ID */
	private String partID;

	/** 分类名称 */
	private String templateName;

	/** 模板归属 0=公共 1=个人 */
	private Integer templateBelong;

	/** 个人分类的用户ID */
	private String userInfoID;
}
