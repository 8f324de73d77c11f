/*
 * Holds one menu entry as a serializable model, with plain getters and setters for each field.
 * Unlike the trimming setters in SysLocalParameter, every setter here stores its argument exactly
 * as given, whitespace and null included. The entry records its own code, name, address and image,
 * along with the id and name of a parent entry. Nothing in this class checks that those parent
 * fields match each other.
 */
package com.daltelin.models.sys;

import com.daltelin.models.base.BaseModel;

/* 
 * 菜单弹出窗关联类
 */
public class SysMenuManager extends BaseModel {
	private static final long serialVersionUID = -2995201697825059792L;

    /**
     * Stored as given, like every other field in this class.
     */
    private String systemID;
    private String menuCode;
    private String menuName;
    /**
     * The spelling stays as is, because the derived bean property name is urlAdress.
     */
    private String urlAdress;
	/**
	 * The three Integer flags and class values can be null when unset, unlike int fields, which
	 * would default to 0.
	 */
	private Integer menuClass;
    /**
     * The property name derived from getVisiable is visiable, so a rename changes it.
     */
    private Integer visiable;
    private Integer selected;
    private String imageSrc;
    /**
     * The parent's id and name are set separately, so a caller that changes one must also update
     * the other.
     */
    private String parentMenuID;
    private String parentMenuName;


	public String getSystemID() {
		return systemID;
	}

	public void setSystemID(String systemID) {
		this.systemID=systemID;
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
		this.menuName=menuName;
	}
	
	public String getUrlAdress() {
		return urlAdress;
	}

	public void setUrlAdress(String urlAdress) {
		this.urlAdress=urlAdress;
	}

	public Integer getMenuClass() {
		return menuClass;
	}

	public void setMenuClass(Integer menuClass) {
		this.menuClass=menuClass;
	}

	public Integer getVisiable() {
		return visiable;
	}

	public void setVisiable(Integer visiable) {
		this.visiable=visiable;
	}

	public String getImageSrc() {
		return imageSrc;
	}

	public void setImageSrc(String imageSrc) {
		this.imageSrc=imageSrc;
	}

    public Integer getSelected() {
        return selected;
    }

    public void setSelected(Integer selected) {
        this.selected = selected;
    }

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
}
