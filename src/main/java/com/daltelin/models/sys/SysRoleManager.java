/*
 * Role record extending SysBaseModel with Lombok accessors, adding only a name and a description
 * to the base fields.
 */
package com.daltelin.models.sys;

import com.daltelin.models.base.SysBaseModel;

import lombok.Getter;
import lombok.Setter;

/**
 * 角色
 */
@Getter
@Setter
public class SysRoleManager extends SysBaseModel {

	private static final long serialVersionUID = -4319718396562988991L;

	/** 角色名称 */
	private String roleName;

	/** 角色描述 */
	private String roleDesc;
}
