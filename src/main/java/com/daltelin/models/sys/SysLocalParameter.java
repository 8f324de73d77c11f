/*
 * Holds one machine's local settings as a serializable model with a getter and setter per field.
 * Integer setters store their argument unchanged, while every String setter trims it first, so
 * values read back never carry leading or trailing whitespace.
 */
package com.daltelin.models.sys;

import com.daltelin.models.base.SysBaseModel;

/**
 * 机器的基本设置参数
 * 
 */
public class SysLocalParameter extends SysBaseModel {
	/**
	 * Fixed version id for Java serialization of this model.
	 */
	private static final long serialVersionUID = 6422521568864012926L;
	/**
	 * Integer rather than int, so an unset workstation reads back as null instead of 0.
	 */
	private Integer workStation;// 工作站号
	private Integer defaultWorkStation;// 默认工作站号
	/**
	 * Lower-case first letter, so the accessors are named getmACAddress and setmACAddress.
	 */
	private String mACAddress;// 网卡物理地址
	private String computerName;// 机器名
	private String iPAddress;// IP地址
	private String aETitle;// AETitle
	private String xMLContent;// 配置信息文件内容

	public Integer getWorkStation() {
		return workStation;
	}

	public void setWorkStation(Integer workStation) {
		this.workStation = workStation;
	}

	public Integer getDefaultWorkStation() {
		return defaultWorkStation;
	}

	public void setDefaultWorkStation(Integer defaultWorkStation) {
		this.defaultWorkStation = defaultWorkStation;
	}

	public String getmACAddress() {
		return mACAddress;
	}

	public void setmACAddress(String mACAddress) {
		// Null stays null; otherwise surrounding whitespace is cut, so " AB " is stored as "AB"
		// and an all-blank string becomes empty.
		this.mACAddress = mACAddress == null ? null : mACAddress.trim();
	}

	public String getComputerName() {
		return computerName;
	}

	public void setComputerName(String computerName) {
		this.computerName = computerName == null ? null : computerName.trim();
	}

	public String getiPAddress() {
		return iPAddress;
	}

	public void setiPAddress(String iPAddress) {
		this.iPAddress = iPAddress == null ? null : iPAddress.trim();
	}

	public String getaETitle() {
		return aETitle;
	}

	public void setaETitle(String aETitle) {
		this.aETitle = aETitle == null ? null : aETitle.trim();
	}

	public String getxMLContent() {
		return xMLContent;
	}

	public void setxMLContent(String xMLContent) {
		// The whole content is trimmed too, so any leading or trailing whitespace in it is not
		// kept.
		this.xMLContent = xMLContent == null ? null : xMLContent.trim();
	}

}
