/*
 * Menu view that nests child menus in data to form a tree, and carries the parent menu's code and
 * name.
 */
package com.daltelin.models.sys.vo;

import com.daltelin.models.sys.SysMenuManager;

import java.util.List;

/**  
 * ClassName:SysMenuManagerVo <br/>  
 * Function: 菜单管理VO类. <br/>   
 */
public class SysMenuManagerVo extends SysMenuManager{
	
	private static final long serialVersionUID = -4991422041204598841L;
	
	private String  parentMenuCode;//父菜单编号  
	
	private String  parentMenuName;//父菜单名称 

	/**
	 * 二级菜单
	 */
    private List<SysMenuManagerVo> data;
	
	public String getParentMenuCode() {
		return parentMenuCode;
	}

	public void setParentMenuCode(String parentMenuCode) {
		this.parentMenuCode = parentMenuCode;
	}
	
	/**
	 * The overridden getter and setter read and write this class's own parentMenuName field.
	 */
	@Override
	public String getParentMenuName() {
		return parentMenuName;
	}
	
	@Override
	public void setParentMenuName(String parentMenuName) {
		this.parentMenuName = parentMenuName;
	}
	
	public List<SysMenuManagerVo> getData() {
		return data;
	}

	/**
	 * Unlike SysDepartmentManagerVo.setData, this stores an empty list as given, so callers must
	 * handle both null and empty.
	 */
	public void setData(List<SysMenuManagerVo> data) {
		this.data = data;
	}
}
