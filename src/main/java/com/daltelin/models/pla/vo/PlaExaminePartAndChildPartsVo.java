/*
 * Flat row that joins a part with one of its child parts. A part with three children yields three
 * rows that repeat the same id, partCode, partName and examine type columns and differ only in the
 * childPart fields; a part with no children still yields one row.
 */
package com.daltelin.models.pla.vo;

import java.io.Serializable;

/**
 * 平台检查部位与子部位（一行一个子部位，没有子部位的部位一行）
 */
public class PlaExaminePartAndChildPartsVo implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Repeated on every row of the same part, so it is not unique within a result list; grouping
	 * rows on it rebuilds each part with its children.
	 */
	private String id; // 部位ID
	private String examineTypeID; // 检查类型ID
	private String examineType; // 检查类型名称
	private String partCode; // 部位编号
	private String partName; // 部位名称
	private String childPartID; // 子部位ID
	private String childPartCode; // 子部位编号
	private String childPartName; // 子部位名称

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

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

	public String getChildPartID() {
		return childPartID;
	}

	public void setChildPartID(String childPartID) {
		this.childPartID = childPartID;
	}

	public String getChildPartCode() {
		return childPartCode;
	}

	public void setChildPartCode(String childPartCode) {
		this.childPartCode = childPartCode;
	}

	public String getChildPartName() {
		return childPartName;
	}

	public void setChildPartName(String childPartName) {
		this.childPartName = childPartName;
	}
}
