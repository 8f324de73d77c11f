/*
 * One user–role assignment within a system: each instance links a single userInfoID to a single
 * roleID, so a user with three roles needs three instances. All fields are plain strings with no
 * checks.
 */
package com.daltelin.models.pla.vo;

import java.io.Serializable;

/**
 * 平台用户与角色关系（pla_user_related_role）
 */
public class PlaRoleAndUserVo implements Serializable {

	private static final long serialVersionUID = -4123860918245061871L;

	private String id; // 主键
	private String systemID; // 院区ID
	private String userInfoID; // 用户ID
	private String roleID; // 角色ID

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getSystemID() {
		return systemID;
	}

	public void setSystemID(String systemID) {
		this.systemID = systemID;
	}

	public String getUserInfoID() {
		return userInfoID;
	}

	public void setUserInfoID(String userInfoID) {
		this.userInfoID = userInfoID;
	}

	public String getRoleID() {
		return roleID;
	}

	public void setRoleID(String roleID) {
		this.roleID = roleID;
	}
}
