/*
 * Carries examination statistics for one examination type and room. It holds their ids and names,
 * the room status, part and split-part counts, registered, examined and not-examined counts, and a
 * fees total. It is a plain serializable holder with getter and setter pairs and no logic of its
 * own.
 */
package com.daltelin.models.ris.vo;

import java.io.Serializable;

public class RisExamineRoomStatisticsVo implements Serializable{
	
	/**
	 * Fixed version id for serialization; changing it makes earlier serialized instances
	 * unreadable.
	 */
	private static final long serialVersionUID = 5703914880276209590L;
	/** 检查类型ID */
	private String examineTypeID;
	/** 检查类型名 */
	private String examineType;
	/** 检查房间ID */
	private String examineRoomID;
	/** 检查房间名 */
	private String examineRoom;
	/** 检查房间状态 */
	private Integer status;
	/** 检查部位数量 */
	private Integer examinePartCount;
	/** 拆分部位数量 */
	private Integer examinePartSplitCount;
	/** 登记量 */
	private Integer registerCount;
	/** 检查量 */
	private Integer examCount;
	/** 未检查量 */
	private Integer unExamCount;
	/** 费用量 */
	private double examFees;
	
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
	public Integer getStatus() {
		return status;
	}
	public void setStatus(Integer status) {
		this.status = status;
	}
	/**
	 * The count fields and status are Integer and stay null when unset, so unboxing them into int
	 * throws NullPointerException.
	 */
	public Integer getExaminePartCount() {
		return examinePartCount;
	}
	public void setExaminePartCount(Integer examinePartCount) {
		this.examinePartCount = examinePartCount;
	}
	public Integer getExaminePartSplitCount() {
		return examinePartSplitCount;
	}
	public void setExaminePartSplitCount(Integer examinePartSplitCount) {
		this.examinePartSplitCount = examinePartSplitCount;
	}
	public Integer getRegisterCount() {
		return registerCount;
	}
	public void setRegisterCount(Integer registerCount) {
		this.registerCount = registerCount;
	}
	public Integer getExamCount() {
		return examCount;
	}
	public void setExamCount(Integer examCount) {
		this.examCount = examCount;
	}
	public Integer getUnExamCount() {
		return unExamCount;
	}
	public void setUnExamCount(Integer unExamCount) {
		this.unExamCount = unExamCount;
	}
	/**
	 * Unlike the counts, examFees is a primitive double, so an unset value reads as 0.0 instead of
	 * null.
	 */
	public double getExamFees() {
		return examFees;
	}
	public void setExamFees(double examFees) {
		this.examFees = examFees;
	}

}
