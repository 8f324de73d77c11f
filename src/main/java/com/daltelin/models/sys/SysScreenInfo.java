/*
 * Data record for one screen: its number, a parameter string, the device it is attached to and a
 * delete flag.
 */
package com.daltelin.models.sys;

import com.daltelin.models.base.BaseModel;

public class SysScreenInfo extends BaseModel {

	private String screenNo;
	private String screeenParam;
	private String deviceID;
	/**
	 * Backs the overridden getDeleteFlag and setDeleteFlag below, so both overrides read and write
	 * this field.
	 */
	private int deleteFlag;
	public String getDeviceID() {
		return deviceID;
	}
	public void setDeviceID(String deviceID) {
		this.deviceID = deviceID;
	}
	public String getScreenNo() {
		return screenNo;
	}
	public void setScreenNo(String screenNo) {
		this.screenNo = screenNo;
	}
	public String getScreeenParam() {
		return screeenParam;
	}
	public void setScreeenParam(String screeenParam) {
		this.screeenParam = screeenParam;
	}
	@Override
	public int getDeleteFlag() {
		return deleteFlag;
	}
	@Override
	public void setDeleteFlag(int deleteFlag) {
		this.deleteFlag = deleteFlag;
	}
	
}
