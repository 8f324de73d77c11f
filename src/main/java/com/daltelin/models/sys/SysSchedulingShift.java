/*
 * Data record for one shift in a scheduling group: the group id, the shift name and a quota, with
 * plain accessors.
 */
package com.daltelin.models.sys;

import com.daltelin.models.base.SysBaseModel;

/**
 * 功能：排班班次设置
 *
 */
public class SysSchedulingShift extends SysBaseModel {

	private static final long serialVersionUID = -8214685390034422218L;
	
	private String groupID;         //排班组ID
	private String shiftName;       //班次
	/**
	 * Boxed Integer, so a shift can have no quota set (null), as distinct from a quota of 0.
	 */
	private Integer shiftMax;       //限量

	public String getGroupID() {
		return groupID;
	}
	public void setGroupID(String groupID) {
		this.groupID = groupID;
	}
	public String getShiftName() {
		return shiftName;
	}
	public void setShiftName(String shiftName) {
		this.shiftName = shiftName;
	}
	public Integer getShiftMax() {
		return shiftMax;
	}
	public void setShiftMax(Integer shiftMax) {
		this.shiftMax = shiftMax;
	}

}
