/*
 * Groups a list of room-binding records with one local ID and an operation flag.
 */
package com.daltelin.models.sys.vo;

import com.daltelin.models.sys.SysExamineRoomBind;

import java.util.List;

/**  
 * ClassName:SysExamineRoomBindVo <br/>  
 */
public class SysExamineRoomBindVo {
	private String localID;//本地ID
	/**
	 * Integer rather than int, so an absent flag stays null instead of 0, and code that unboxes it
	 * must check for null first.
	 */
	private Integer operateFlag;
	public String getLocalID() {
		return localID;
	}
	public void setLocalID(String localID) {
		this.localID = localID;
	}
	public Integer getOperateFlag() {
		return operateFlag;
	}
	public void setOperateFlag(Integer operateFlag) {
		this.operateFlag = operateFlag;
	}
	public List<SysExamineRoomBind> getSysExamineRoomBind() {
		return sysExamineRoomBind;
	}
	public void setSysExamineRoomBind(List<SysExamineRoomBind> sysExamineRoomBind) {
		this.sysExamineRoomBind = sysExamineRoomBind;
	}
	/**
	 * Declared after its accessors; where the field sits has no effect on them.
	 */
	private List<SysExamineRoomBind> sysExamineRoomBind;
}
