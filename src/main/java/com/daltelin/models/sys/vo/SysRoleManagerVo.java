/*
 * Extends SysRoleManager with the role's selected menu IDs and right IDs as string lists, so one
 * object carries a role with its grants.
 */
package com.daltelin.models.sys.vo;

import com.daltelin.models.sys.SysRoleManager;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * 角色及其选中的菜单、权限
 */
@Getter
@Setter
public class SysRoleManagerVo extends SysRoleManager {

	private static final long serialVersionUID = -1696131387958596016L;

	/** 选中的菜单ID */
	private List<String> selectMenu;

	/** 选中的权限ID */
	private List<String> selectRight;
}
