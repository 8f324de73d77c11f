/*
 * Role-to-menu link extending BaseModel with Lombok accessors; selected is a primitive int, so an
 * unset link reads as 0, not selected.
 */
package com.daltelin.models.sys;

import com.daltelin.models.base.BaseModel;

import lombok.Getter;
import lombok.Setter;

/**
 * 角色关联菜单
 */
@Getter
@Setter
public class SysRoleRelatedMenu extends BaseModel {

	private static final long serialVersionUID = -2142352713025591527L;

	/** 体系ID */
	private String systemID;

	/** 角色ID */
	private String roleID;

	/** 菜单ID */
	private String menuID;

	/** 是否选中 1=选中 */
	private int selected;
}
