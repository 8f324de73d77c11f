/*
 * Data record for one value in a data dictionary: the dictionary id, the value's code and its
 * display name. Each setter trims its argument and keeps null as null, so " A01 " is stored as
 * "A01".
 */
package com.daltelin.models.sys;

import com.daltelin.models.base.SysBaseModel;

/**
 * <p>
 * 字典表
 * </p>
 *
 */
public class SysSysDataDicValue extends SysBaseModel {
	private static final long serialVersionUID = 2472760273511061729L;
	private String dataDicID;
	private String dataDicValueCode;
	private String dataDicValueName;
	
	public String getDataDicID() {
		return dataDicID;
	}
	public void setDataDicID(String dataDicID) {
		this.dataDicID = dataDicID == null ? null : dataDicID.trim();
	}
	public String getDataDicValueCode() {
		return dataDicValueCode;
	}
	public void setDataDicValueCode(String dataDicValueCode) {
		this.dataDicValueCode = dataDicValueCode == null ? null : dataDicValueCode.trim();
	}
	public String getDataDicValueName() {
		return dataDicValueName;
	}
	public void setDataDicValueName(String dataDicValueName) {
		this.dataDicValueName = dataDicValueName == null ? null : dataDicValueName.trim();
	}
}
