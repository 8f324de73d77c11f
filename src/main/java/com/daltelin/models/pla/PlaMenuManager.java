/*
 * Describes one menu entry for a system ID: its code, name, address, level, visibility and
 * selection flags, icon path and parent menu. The accessors store values as given.
 */
package com.daltelin.models.pla;

import com.daltelin.models.base.BaseModel;

public class PlaMenuManager extends BaseModel{
	
	/** {@link Serializable} */
	private static final long serialVersionUID = 5165467840915378104L;

	/** 院区ID  */
	private String systemID;
	
	/** 菜单代码  */
	private String menuCode;
	
	/** 菜单名称  */
	private String menuName;
	
	/** 菜单地址  */
	private String urlAdress;
	
	/** 菜单级别  */
	private Integer menuClass;
	
	/** 是否可见  */
	private Integer visiable;
	
	/** 是否选中  */
	private Integer selected;
	
	/** 图标路径  */
	private String imageSrc;
	
	/** 上级菜单ID  */
	private String parentMenuID;
	
	/** 上级菜单名称  */
	private String parentMenuName;

	
	/**
	 * The parent is recorded as an ID plus a separately set name. Neither setter updates the other
	 * field.
	 */
	public String getParentMenuID() {
		return parentMenuID;
	}

	public void setParentMenuID(String parentMenuID) {
		this.parentMenuID = parentMenuID;
	}

	public String getParentMenuName() {
		return parentMenuName;
	}

	public void setParentMenuName(String parentMenuName) {
		this.parentMenuName = parentMenuName;
	}

	/**
	 * selected and visiable are Integers, so both read as null until set.
	 */
	public Integer getSelected() {
		return selected;
	}

	public void setSelected(Integer selected) {
		this.selected = selected;
	}

	public String getImageSrc() {
		return imageSrc;
	}

	public void setImageSrc(String imageSrc) {
		this.imageSrc = imageSrc;
	}

	public String getSystemID() {
		return systemID;
	}

	public void setSystemID(String systemID) {
		this.systemID = systemID;
	}

	public String getMenuCode() {
		return menuCode;
	}

	public void setMenuCode(String menuCode) {
		this.menuCode = menuCode;
	}

	public String getMenuName() {
		return menuName;
	}

	public void setMenuName(String menuName) {
		this.menuName = menuName;
	}

	public String getUrlAdress() {
		return urlAdress;
	}

	/**
	 * The address is stored as given, with no trimming or format check.
	 */
	public void setUrlAdress(String urlAdress) {
		this.urlAdress = urlAdress;
	}

	/**
	 * The level is an Integer with no range check. Nothing ties it to the depth implied by
	 * parentMenuID.
	 */
	public Integer getMenuClass() {
		return menuClass;
	}

	public void setMenuClass(Integer menuClass) {
		this.menuClass = menuClass;
	}

	public Integer getVisiable() {
		return visiable;
	}

	public void setVisiable(Integer visiable) {
		this.visiable = visiable;
	}
}
