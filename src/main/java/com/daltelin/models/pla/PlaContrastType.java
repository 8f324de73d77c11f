/*
 * Links a contrast agent ID to a usage dictionary ID and a type name. Each setter stores its value
 * exactly as given.
 */
package com.daltelin.models.pla;

import com.daltelin.models.base.BaseModel;

/**
 * 造影剂用量类型数据实体类
 * 
 *
 */
public class PlaContrastType extends BaseModel {
	/**
	 * {@link Serializable}
	 */
	private static final long serialVersionUID = 1L;

	/** 造影剂ID */
	private String conAgentID;

	/** 用量字典ID */
	private String conAgentTypeDicID;

	/** 用量字典名称  */
	private String conAgentType;

	public String getConAgentID() {
		return conAgentID;
	}

	public void setConAgentID(String conAgentID) {
		this.conAgentID = conAgentID;
	}

	public String getConAgentTypeDicID() {
		return conAgentTypeDicID;
	}

	/**
	 * The dictionary ID and the name in conAgentType are set separately, so nothing keeps them
	 * matched.
	 */
	public void setConAgentTypeDicID(String conAgentTypeDicID) {
		this.conAgentTypeDicID = conAgentTypeDicID;
	}

	public String getConAgentType() {
		return conAgentType;
	}

	public void setConAgentType(String conAgentType) {
		this.conAgentType = conAgentType;
	}
}
