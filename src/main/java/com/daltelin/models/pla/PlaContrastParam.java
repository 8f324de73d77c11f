/*
 * Stores one contrast usage setting: a usage type ID, the usage amount kept as text, and a numeric
 * default flag.
 */
package com.daltelin.models.pla;

import com.daltelin.models.base.BaseModel;

/**
 * 造影剂用量参数配置数据实体类
 * 
 *
 */
public class PlaContrastParam extends BaseModel {
	/**
	 * {@link Serializable}
	 */
	private static final long serialVersionUID = 1L;

	/** 造影剂用量类型ID */
	private String conAgentTypeID;

	/** 用量 */
	private String conAgentParam;

	/** 是否默认 */
	private int isDefault;
	
	public String getConAgentTypeID() {
		return conAgentTypeID;
	}

	public void setConAgentTypeID(String conAgentTypeID) {
		this.conAgentTypeID =  conAgentTypeID;
	}

	public String getConAgentParam() {
		return conAgentParam;
	}

	/**
	 * The amount is stored exactly as passed. Nothing here parses it as a number or trims it.
	 */
	public void setConAgentParam(String conAgentParam) {
		this.conAgentParam = conAgentParam;
	}

	/**
	 * Returns 0 when never set, because the field is a primitive int.
	 */
	public int getIsDefault() {
		return isDefault;
	}

	public void setIsDefault(int isDefault) {
		this.isDefault = isDefault;
	}
	
}
