/*
 * Writing template scoped to a system and an examine type, with the type held as both ID and name;
 * BaseModel supplies the remaining common columns.
 */
package com.daltelin.models.pla;

import com.daltelin.models.base.BaseModel;

/**
 * 平台书写模板
 */
public class PlaWriteTemplate extends BaseModel {

	private static final long serialVersionUID = -7342163582719730594L;

	private String systemID; // 院区ID
	private String examineTypeID; // 检查类型ID
	private String examineType; // 检查类型
	/**
	 * An Integer flag rather than a boolean, so it can also be null; nothing in this class limits
	 * how many templates carry the default mark.
	 */
	private Integer defaultTemplate; // 是否默认模板

	public String getSystemID() {
		return systemID;
	}

	public void setSystemID(String systemID) {
		this.systemID = systemID;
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

	public Integer getDefaultTemplate() {
		return defaultTemplate;
	}

	public void setDefaultTemplate(Integer defaultTemplate) {
		this.defaultTemplate = defaultTemplate;
	}
}
