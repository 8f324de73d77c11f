/*
 * Stock movement for one material, extending BaseModel with Lombok accessors; ioType is a
 * primitive int defaulting to 0, so an unset direction reads as inbound.
 */
package com.daltelin.models.sys;

import com.daltelin.models.base.BaseModel;

import lombok.Getter;
import lombok.Setter;

/**
 * 耗材出入库记录
 */
@Getter
@Setter
public class SysMaterialIO extends BaseModel {

	private static final long serialVersionUID = 827277198508309009L;

	/** 耗材ID */
	private String materialID;

	/** 出入类型 0=入库 其他=出库 */
	private int ioType;

	/** 数量 */
	private Integer count;

	/** 记录人ID */
	private String recorderID;

	/** 记录人 */
	private String recorder;
}
