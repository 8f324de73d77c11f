/*
 * Serializable Lombok bean for one user-to-role link inside a system, carrying only the link id
 * and the three IDs.
 */
package com.daltelin.models.sys.vo;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * 用户关联角色
 */
@Getter
@Setter
public class SysRoleAndUserVo implements Serializable {

	private static final long serialVersionUID = 3989617164801182906L;

	/** 主键id */
	private String id;

	/** 体系ID */
	private String systemID;

	/** 用户ID */
	private String userInfoID;

	/** 角色ID */
	private String roleID;
}
