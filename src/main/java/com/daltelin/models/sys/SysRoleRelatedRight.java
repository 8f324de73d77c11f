/*
 * Link record joining one role to one permission within a system; it carries only the three ids
 * and plain accessors.
 */
package com.daltelin.models.sys;

import com.daltelin.models.base.BaseModel;

/**
 * 角色关联权限集合
 *
 */
public class SysRoleRelatedRight extends BaseModel {

	private static final long serialVersionUID = -5243866429419801722L;

	/**
	 * System in which this role-permission pair applies.
	 */
	private String systemID;
	private String roleID;//角色ID
	private String rightID;//权限ID

	public String getSystemID() {
		return systemID;
	}
	public void setSystemID(String systemID) {
		this.systemID = systemID;
	}
	public String getRoleID() {
		return roleID;
	}
	public void setRoleID(String roleID) {
		this.roleID = roleID;
	}
	public String getRightID() {
		return rightID;
	}
	public void setRightID(String rightID) {
		this.rightID = rightID;
	}
}
