/*
 * Adds an examine type to the BaseModel columns, held both as an ID and as a name; the two are set
 * independently, so nothing here keeps them consistent.
 */
package com.daltelin.models.pla;

import com.daltelin.models.base.BaseModel;

/**
 * 平台常用符号
 */
public class PlaCommonSign extends BaseModel {

	private static final long serialVersionUID = -2905436287405174523L;

	private String examineTypeID; // 检查类型ID
	private String examineType; // 检查类型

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
}
