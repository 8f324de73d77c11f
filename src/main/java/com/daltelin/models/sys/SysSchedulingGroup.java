/*
 * Scheduling group extending SysBaseModel with Lombok accessors; the only field it adds is the
 * group name.
 */
package com.daltelin.models.sys;

import com.daltelin.models.base.SysBaseModel;

import lombok.Getter;
import lombok.Setter;

/**
 * 排班组别
 */
@Getter
@Setter
public class SysSchedulingGroup extends SysBaseModel {

	private static final long serialVersionUID = 1576464946978530290L;

	/** 组别名称 */
	private String groupName;
}
