/*
 * Holds one examination-room record as a serializable model with plain getters and setters. Each
 * related item is kept as a separate id field and name field. Setters store values unchanged, with
 * no trimming and no check that an id matches its name.
 */
package com.daltelin.models.sys;

import com.daltelin.models.base.SysBaseModel;

public class SysPhysicalExamRoom extends SysBaseModel {
	private static final long serialVersionUID = 1L;
	private String examineTypeID;
	private String examineType;
	/**
	 * Set separately from stayInsuID, so the two can disagree unless the caller updates both.
	 */
	private String stayInsu;
	private String stayInsuID;
	private String examineRoomID;
	private String examineRoom;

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

	public String getStayInsu() {
		return stayInsu;
	}

	public void setStayInsu(String stayInsu) {
		this.stayInsu = stayInsu;
	}

	public String getStayInsuID() {
		return stayInsuID;
	}

	public void setStayInsuID(String stayInsuID) {
		this.stayInsuID = stayInsuID;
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

}
