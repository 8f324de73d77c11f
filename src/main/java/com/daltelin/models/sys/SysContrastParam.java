/*
 * Contrast agent parameter record that holds the ID of a contrast agent type, a parameter text and
 * a default marker. Because isDefault is a primitive int, a new object reads 0 until it is set.
 */
package com.daltelin.models.sys;

import com.daltelin.models.base.SysBaseModel;

/**
 * 对比剂信息参数表
 */
public class SysContrastParam extends SysBaseModel {
	
	private static final long serialVersionUID = 6838761119340929086L;
	
	 /**
     * 对比剂类别ID
     */
    private String conAgentTypeID;
	
	/**
	 * 对比剂参数
	 */
	private String conAgentParam;
	
	/**
	 * 是否默认
	 */
	private int isDefault;
	
	
	public String getConAgentTypeID() {
		return conAgentTypeID;
	}

	public void setConAgentTypeID(String conAgentTypeID) {
		this.conAgentTypeID = conAgentTypeID;
	}

	public String getConAgentParam() {
		return conAgentParam;
	}

	public void setConAgentParam(String conAgentParam) {
		this.conAgentParam = conAgentParam;
	}

	public int getIsDefault() {
		return isDefault;
	}

	public void setIsDefault(int isDefault) {
		this.isDefault = isDefault;
	}
}
