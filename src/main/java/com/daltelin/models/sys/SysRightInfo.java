/*
 * Data record for one permission: the system it belongs to, its name, description and type, and
 * the id of its parent permission. Through parentRightID, permissions can be linked into a
 * hierarchy.
 */
package com.daltelin.models.sys;

import com.daltelin.models.base.BaseModel;

/**
 * 权限信息
 *
 */
public class SysRightInfo extends BaseModel {

	private static final long serialVersionUID = -2995201697825059792L;
	private String systemID;    //系统ID
	private String rightName;   //权限名称
	private String rightDesc;   //权限描述
	/**
	 * Boxed Integer, so it can be null as well as 0 or 1.
	 */
	private Integer rightType;  //权限类型：0系统权限，1页面权限
	private String parentRightID;   //父权限ID

	public String getSystemID() {
		return systemID;
	}
	public void setSystemID(String systemID) {
		this.systemID = systemID;
	}
	public String getRightName() {
		return rightName;
	}
	public void setRightName(String rightName) {
		this.rightName = rightName;
	}
	public String getRightDesc() {
		return rightDesc;
	}
	public void setRightDesc(String rightDesc) {
		this.rightDesc = rightDesc;
	}
	public Integer getRightType() {
		return rightType;
	}
	public void setRightType(Integer rightType) {
		this.rightType = rightType;
	}
	public String getParentRightID() {
		return parentRightID;
	}
	public void setParentRightID(String parentRightID) {
		this.parentRightID = parentRightID;
	}

}
