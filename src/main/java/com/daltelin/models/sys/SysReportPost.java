/*
 * Report post extending SysBaseModel with Lombok accessors; its filter conditions live as XML
 * text, and postBelong with userID decides whose post it is.
 */
package com.daltelin.models.sys;

import com.daltelin.models.base.SysBaseModel;

import lombok.Getter;
import lombok.Setter;

/**
 * 报告岗位，查询条件以XML存在postXml中
 */
@Getter
@Setter
public class SysReportPost extends SysBaseModel {

	private static final long serialVersionUID = 3191616461153963069L;

	/** 岗位名称 */
	private String postName;

	/** 查询条件XML */
	private String postXml;

	/** 所属用户ID */
	private String userID;

	/** 岗位归属 0=本人 1=指定用户 */
	private Integer postBelong;
}
