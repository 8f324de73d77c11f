/*
 * Consumable material record extending SysBaseModel with Lombok accessors; store is a boxed
 * Integer, so an unset stock count stays null rather than 0.
 */
package com.daltelin.models.sys;

import com.daltelin.models.base.SysBaseModel;

import lombok.Getter;
import lombok.Setter;

/**
 * 耗材
 */
@Getter
@Setter
public class SysMaterialManager extends SysBaseModel {

	private static final long serialVersionUID = -3419649773469589454L;

	/** 耗材编码 */
	private String materialCode;

	/** 耗材名称 */
	private String material;

	/** 规格 */
	private String materialSpec;

	/** 厂商 */
	private String vendor;

	/** 库存数 */
	private Integer store;
}
