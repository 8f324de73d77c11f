/*
 * Extends SysUserInfo with the user's hospital name and a list of role IDs, through Lombok
 * accessors.
 */
package com.daltelin.models.sys.vo;

import com.daltelin.models.sys.SysUserInfo;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * 用户信息及其角色
 */
@Getter
@Setter
public class SysUserInfoVo extends SysUserInfo {

	private static final long serialVersionUID = -2785261667524027674L;

	/** 医院名称 */
	private String hospitalName;

	/** 角色ID列表 */
	private List<String> roleIds;
}
