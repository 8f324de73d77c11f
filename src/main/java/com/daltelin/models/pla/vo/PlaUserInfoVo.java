/*
 * Adds a list of role IDs to the base user, so one object carries a user together with the roles
 * assigned.
 */
package com.daltelin.models.pla.vo;

import java.util.List;
import com.daltelin.models.base.BaseUserInfo;

/**
 * 平台用户及其角色
 */
public class PlaUserInfoVo extends BaseUserInfo {

	private static final long serialVersionUID = 2297012375390841658L;

	private List<String> roleIds; // 角色ID列表

	public List<String> getRoleIds() {
		return roleIds;
	}

	public void setRoleIds(List<String> roleIds) {
		this.roleIds = roleIds;
	}
}
