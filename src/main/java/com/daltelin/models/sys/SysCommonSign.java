/*
 * Extends the shared base model with an examination type ID, the type name and a description sign
 * name for one record. It has only plain accessors, with no trimming, validation or null checks.
 */
package com.daltelin.models.sys;

import com.daltelin.models.base.SysBaseModel;

/**
 * 常用词统计
 */
public class SysCommonSign extends SysBaseModel{
	
	private static final long serialVersionUID = -8738641888816196042L;
	
	/**
     * 检查类型ID
     */
    private String examineTypeID;

    /**
     * 检查类型
     */
    private String examineType;

    /**
     * 所见描述符号
     */
    private String signName;

	public String getExamineTypeID() {
		return examineTypeID;
	}

	public void setExamineTypeID(String examineTypeID) {
		this.examineTypeID = examineTypeID;
	}

	public String getExamineType() {
		return examineType;
	}

	public void setExamineType(String examineType) {
		this.examineType = examineType;
	}

	public String getSignName() {
		return signName;
	}

	public void setSignName(String signName) {
		this.signName = signName;
	}

}
