/*
 * Ties a BaseModel record to an examine type through an ID and a copied name; the setters do not
 * cross-check them, so callers must keep both in step.
 */
package com.daltelin.models.pla;

import com.daltelin.models.base.BaseModel;

/**
 * 平台快速书写模板
 */
public class PlaQuickWriteTemplate extends BaseModel {

	private static final long serialVersionUID = 4460875290147126310L;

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
