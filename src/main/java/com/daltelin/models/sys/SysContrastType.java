/*
 * Contrast agent type record that pairs the ID of an agent name record with the ID of a
 * data-dictionary type entry, plus the type's display text. It has plain accessors only, with no
 * checks.
 */
package com.daltelin.models.sys;

import com.daltelin.models.base.SysBaseModel;

public class SysContrastType extends SysBaseModel{

	private static final long serialVersionUID = -1115265702433646698L;
	
	/**
	 * 对比剂名称表ID
	 */
	private String conAgentID;
	
	/**
	 * 对比剂类别数据字典ID
	 */
	private String conAgentTypeDicID;

	/**
	 * 对比剂类别
	 */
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
