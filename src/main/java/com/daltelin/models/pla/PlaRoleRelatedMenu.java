/*
 * Links one role to one menu within a system, on top of the BaseModel columns. Each instance holds
 * a single role–menu pair, so granting several menus takes several records.
 */
package com.daltelin.models.pla;

import com.daltelin.models.base.BaseModel;

/**
 * 平台角色与菜单关系（排序见 BaseModel）
 */
public class PlaRoleRelatedMenu extends BaseModel {

	private static final long serialVersionUID = -5178262093398214961L;

	private String roleID; // 角色ID
	private String systemID; // 院区ID
	private String menuID; // 菜单ID
	/**
	 * An Integer flag, so null means not set, which is distinct from any stored value.
	 */
	private Integer selected; // 是否选中

	public String getRoleID() {
		return roleID;
	}

	public void setRoleID(String roleID) {
		this.roleID = roleID;
	}

	public String getSystemID() {
		return systemID;
	}

	public void setSystemID(String systemID) {
		this.systemID = systemID;
	}

	public String getMenuID() {
		return menuID;
	}

	public void setMenuID(String menuID) {
		this.menuID = menuID;
	}

	public Integer getSelected() {
		return selected;
	}

	public void setSelected(Integer selected) {
		this.selected = selected;
	}
}
