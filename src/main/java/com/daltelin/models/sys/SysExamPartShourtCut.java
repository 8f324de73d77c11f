/*
 * Maps a shortcut key to a combination of examination type, examination item, stayInsu,
 * examination room and body part, each kept as an ID plus its display name, with shared fields
 * inherited from SysBaseModel. All accessors are plain, and unlike those in SysExamParameter the
 * setters store values untrimmed, so surrounding spaces are kept.
 */
package com.daltelin.models.sys;

import com.daltelin.models.base.SysBaseModel;

/**
 * <p>
 * 部位简称定义表
 * </p>
 */

public class SysExamPartShourtCut extends SysBaseModel{

	private static final long serialVersionUID = -6366726056259795903L;

	/**
	 * Nothing here checks the key for null, emptiness or uniqueness.
	 */
	private String shortCutKey;
	private String examineTypeID;
	private String examineType;
	private String examineItemID;
	private String examineItem;
	/**
	 * stayInsuID and stayInsu form an ID-name pair like the other field pairs; nothing here keeps
	 * the two consistent.
	 */
	private String stayInsuID;
	private String stayInsu;
	private String examineRoomID;
	private String examineRoom;
	/**
	 * partName is stored separately and is not looked up from partID.
	 */
	private String partID;
	private String partName;
	public String getShortCutKey() {
		return shortCutKey;
	}
	public void setShortCutKey(String shortCutKey) {
		this.shortCutKey = shortCutKey;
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
	public String getExamineItemID() {
		return examineItemID;
	}
	public void setExamineItemID(String examineItemID) {
		this.examineItemID = examineItemID;
	}
	public String getExamineItem() {
		return examineItem;
	}
	public void setExamineItem(String examineItem) {
		this.examineItem = examineItem;
	}
	public String getStayInsuID() {
		return stayInsuID;
	}
	public void setStayInsuID(String stayInsuID) {
		this.stayInsuID = stayInsuID;
	}
	public String getStayInsu() {
		return stayInsu;
	}
	public void setStayInsu(String stayInsu) {
		this.stayInsu = stayInsu;
	}
	public String getExamineRoomID() {
		return examineRoomID;
	}
	public void setExamineRoomID(String examineRoomID) {
		this.examineRoomID = examineRoomID;
	}
	public String getExamineRoom() {
		return examineRoom;
	}
	public void setExamineRoom(String examineRoom) {
		this.examineRoom = examineRoom;
	}
	public String getPartID() {
		return partID;
	}
	public void setPartID(String partID) {
		this.partID = partID;
	}
	public String getPartName() {
		return partName;
	}
	public void setPartName(String partName) {
		this.partName = partName;
	}
	
	
}
