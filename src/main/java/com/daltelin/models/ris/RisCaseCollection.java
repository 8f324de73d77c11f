/*
 * Records one collected case: which examination, the collection type as ID and name, a class code,
 * free-text content, who collected it and when, and a delete flag. The collector's name and the
 * type name sit beside their IDs so the record can be shown on its own, but nothing here keeps the
 * copies consistent. Times are strings, not dates.
 */
package com.daltelin.models.ris;

import java.io.Serializable;

/**
 * 病例收藏
 */
public class RisCaseCollection implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id; // 主键
	private String examineID; // 检查流水号
	private String collectionTypeID; // 收藏类型ID
	private String collectionType; // 收藏类型
	/**
	 * An Integer code separate from collectionTypeID; its values are not defined in this class.
	 */
	private Integer collectionClass; // 收藏类别
	private String collectionContent; // 收藏内容
	private String collecterID; // 收藏人ID
	private String collecter; // 收藏人
	/**
	 * A string, so sorting by it gives time order only if every writer uses the same sortable
	 * format.
	 */
	private String collectTime; // 收藏时间
	/**
	 * An Integer, so null is distinct from any stored flag value.
	 */
	private Integer deleteFlag; // 删除标志

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getExamineID() {
		return examineID;
	}

	public void setExamineID(String examineID) {
		this.examineID = examineID;
	}

	public String getCollectionTypeID() {
		return collectionTypeID;
	}

	public void setCollectionTypeID(String collectionTypeID) {
		this.collectionTypeID = collectionTypeID;
	}

	public String getCollectionType() {
		return collectionType;
	}

	public void setCollectionType(String collectionType) {
		this.collectionType = collectionType;
	}

	public Integer getCollectionClass() {
		return collectionClass;
	}

	public void setCollectionClass(Integer collectionClass) {
		this.collectionClass = collectionClass;
	}

	public String getCollectionContent() {
		return collectionContent;
	}

	public void setCollectionContent(String collectionContent) {
		this.collectionContent = collectionContent;
	}

	public String getCollecterID() {
		return collecterID;
	}

	public void setCollecterID(String collecterID) {
		this.collecterID = collecterID;
	}

	public String getCollecter() {
		return collecter;
	}

	public void setCollecter(String collecter) {
		this.collecter = collecter;
	}

	public String getCollectTime() {
		return collectTime;
	}

	public void setCollectTime(String collectTime) {
		this.collectTime = collectTime;
	}

	public Integer getDeleteFlag() {
		return deleteFlag;
	}

	public void setDeleteFlag(Integer deleteFlag) {
		this.deleteFlag = deleteFlag;
	}
}
