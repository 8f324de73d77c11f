/*
 * Links a body part, identified by partID, to one split part code and name. It extends BaseModel
 * rather than SysBaseModel, unlike the other part models in this package, and its setters store
 * values untrimmed.
 */
package com.daltelin.models.sys;

import com.daltelin.models.base.BaseModel;

/**
 * <p>
 * 部位分拆表
 * </p>
 */

public class SysExamPartSplit extends BaseModel{

	private static final long serialVersionUID = 1L;
	private String partID;
	private String splitePartCode;
	private String splitePartName;
	public String getPartID() {
		return partID;
	}
	public void setPartID(String partID) {
		this.partID = partID;
	}
	public String getSplitePartCode() {
		return splitePartCode;
	}
	public void setSplitePartCode(String splitePartCode) {
		this.splitePartCode = splitePartCode;
	}
	public String getSplitePartName() {
		return splitePartName;
	}
	public void setSplitePartName(String splitePartName) {
		this.splitePartName = splitePartName;
	}
	
	
}
