/*
 * Flat row pairing an examine type with one of its parts, so a type with four parts repeats its
 * type ID, code and name on four rows. parentPartID lets a caller nest the parts.
 */
package com.daltelin.models.pla.vo;

import java.io.Serializable;

/**
 * 平台检查类型与部位（一行一个类型下的部位）
 */
public class PlaExamineTypeAndPartVo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String examineTypeID; // 检查类型ID
	private String examineTypeCode; // 检查类型代码
	private String examineType; // 检查类型名称
	private String partID; // 部位ID
	private String partCode; // 部位编号
	private String partName; // 部位名称
	/**
	 * Holds the partID of another part, so a tree is built by matching this value against partID
	 * across the rows.
	 */
	private String parentPartID; // 上级部位ID

	public String getExamineTypeID() {
		return examineTypeID;
	}

	public void setExamineTypeID(String examineTypeID) {
		this.examineTypeID = examineTypeID;
	}

	public String getExamineTypeCode() {
		return examineTypeCode;
	}

	public void setExamineTypeCode(String examineTypeCode) {
		this.examineTypeCode = examineTypeCode;
	}

	public String getExamineType() {
		return examineType;
	}

	public void setExamineType(String examineType) {
		this.examineType = examineType;
	}

	public String getPartID() {
		return partID;
	}

	public void setPartID(String partID) {
		this.partID = partID;
	}

	public String getPartCode() {
		return partCode;
	}

	public void setPartCode(String partCode) {
		this.partCode = partCode;
	}

	public String getPartName() {
		return partName;
	}

	public void setPartName(String partName) {
		this.partName = partName;
	}

	public String getParentPartID() {
		return parentPartID;
	}

	public void setParentPartID(String parentPartID) {
		this.parentPartID = parentPartID;
	}
}
