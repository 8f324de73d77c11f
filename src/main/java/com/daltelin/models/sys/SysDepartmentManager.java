/*
 * Department record with Lombok-generated accessors for its own fields; getDepartmentName returns
 * the inherited departmentName when set and otherwise depName, so if both are null it returns
 * null.
 */
package com.daltelin.models.sys;

import com.daltelin.models.base.SysBaseModel;

import lombok.Data;

/**
 * 本地科室相关model表
 */
@Data
public class SysDepartmentManager extends SysBaseModel {

	private static final long serialVersionUID = 2703564017884392444L;
	private String depCode;
	private String depName;
	private String phone;
	private Integer isPACS;
	private String parentDepID;
	public SysDepartmentManager(){}

	/**
	 * 未设置时为科室名称 depName（操作日志按 departmentName 取名称）
	 */
	@Override
	public String getDepartmentName() {
		return super.getDepartmentName() == null ? depName : super.getDepartmentName();
	}

}
