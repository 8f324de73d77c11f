/*
 * Carries the input for creating a role: the site ID, the role's name and description, the menu
 * tree to show in data, and the chosen menu entries as strings in selectMenu.
 */
package com.daltelin.models.pla.vo;

import com.daltelin.models.base.BaseModel;

import java.util.List;

/**
 * 角色管理的新增VO
 */
public class PlaRoleManagerVo extends BaseModel{
	private static final long serialVersionUID = 8376226813505975211L;
	//医院ID
	private String systemID;
	//角色名称
	private String roleName;
	//角色描述
	private String roleDesc;
	//返回菜单列表数据
	private List<PlaMenuManagerVo> data;
	//选中的菜单项
	private List<String> selectMenu;
	
	public String getSystemID() {
		return systemID;
	}
	public void setSystemID(String systemID) {
		this.systemID = systemID;
	}
	public String getRoleName() {
		return roleName;
	}
	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}
	public String getRoleDesc() {
		return roleDesc;
	}
	public void setRoleDesc(String roleDesc) {
		this.roleDesc = roleDesc;
	}
	public List<PlaMenuManagerVo> getData() {
		return data;
	}
	public void setData(List<PlaMenuManagerVo> data) {
		this.data = data;
	}
	public List<String> getSelectMenu() {
		return selectMenu;
	}
	/**
	 * Both list setters keep the caller's own list object, so later changes to that list show
	 * through this view.
	 */
	public void setSelectMenu(List<String> selectMenu) {
		this.selectMenu = selectMenu;
	}
}
