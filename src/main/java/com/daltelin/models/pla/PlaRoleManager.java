/*
 * Adds only a role name to BaseModel; all other columns come from the base class.
 */
package com.daltelin.models.pla;

import com.daltelin.models.base.BaseModel;

/**
 * 平台角色
 */
public class PlaRoleManager extends BaseModel {

	private static final long serialVersionUID = 1893305526380372210L;

	private String roleName; // 角色名称

	public String getRoleName() {
		return roleName;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}
}
