/*
 * Contrast agent record with a code, a name and a default marker, added on top of the shared base
 * model. isDefault is a primitive int, so a new object reads 0 and the field can never be null.
 */
package com.daltelin.models.sys;

import com.daltelin.models.base.SysBaseModel;

/**
 * 对比剂表
 */
public class SysContrastAgentInfo extends SysBaseModel {

	private static final long serialVersionUID = -2073574995500090742L;

	/**
	 * 对比剂编码
	 */
	private String conAgentCode;

	/**
	 * 对比剂名称
	 */
	private String conAgentName;

	/**
	 * 是否默认
	 */
	private int isDefault;

	public String getConAgentCode() {
		return conAgentCode;
	}

	public void setConAgentCode(String conAgentCode) {
		this.conAgentCode = conAgentCode;
	}

	public String getConAgentName() {
		return conAgentName;
	}

	public void setConAgentName(String conAgentName) {
		this.conAgentName = conAgentName;
	}

	public int getIsDefault() {
		return isDefault;
	}

	public void setIsDefault(int isDefault) {
		this.isDefault = isDefault;
	}

}
