/*
 * Device usage record extending SysBaseModel with Lombok accessors. The readings are all kept as
 * strings, and deviceState is a boxed Integer. startTime and endTime are boxed Longs that stay
 * null until set, and count is set to -1 at construction, which by its field comment means the
 * total is counted again.
 */
package com.daltelin.models.sys;

import com.daltelin.models.base.SysBaseModel;

import lombok.Getter;
import lombok.Setter;

/**
 * 设备使用记录
 */
@Getter
@Setter
public class SysDeviceUsed extends SysBaseModel {

	private static final long serialVersionUID = 14958670704885703L;

	/** 机房ID */
	private String examineRoomID;

	/** 机房名称 */
	private String examineRoom;

	/** 设备ID */
	private String deviceID;

	/** 设备名称 */
	private String deviceName;

	/** 设备状态 */
	private Integer deviceState;

	/** 线圈数量 */
	private String coilQuantity;

	/** 温度 */
	private String temperature;

	/** 湿度 */
	private String humidity;

	/** 液氦压力 */
	private String hePressure;

	/** 液氦压缩比 */
	private String heCompressRatio;

	/** 压缩机时钟 */
	private String compressRatioClock;

	/** 记录人 */
	private String recorder;

	/** 记录时间 */
	private String recordTime;

	/** 使用时间 */
	private String usedTime;

	/** 备注 */
	private String remark;

	/** 查询开始时间（前端传毫秒，查询前换算为秒） */
	private Long startTime;

	/** 查询结束时间（同上） */
	private Long endTime;

	/** 查询时已知的总条数，-1表示需要重新统计 */
	private int count = -1;
}
