/*
 * Examination room under an examination type, extending SysBaseModel with Lombok accessors; both
 * the type and the room state are stored as an ID plus a name, the state ID pointing to a platform
 * dictionary value.
 */
package com.daltelin.models.sys;

import com.daltelin.models.base.SysBaseModel;

import lombok.Getter;
import lombok.Setter;

/**
 * 检查机房
 */
@Getter
@Setter
public class SysExamineRoom extends SysBaseModel {

	private static final long serialVersionUID = 2023755773239522L;

	/** 检查类型ID */
	private String examineTypeID;

	/** 检查类型 */
	private String examineType;

	/** 机房代码 */
	private String examineRoomCode;

	/** 机房名称 */
	private String examineRoom;

	/** 机房状态（平台字典值ID） */
	private String roomStateID;

	/** 机房状态名称 */
	private String roomState;
}
