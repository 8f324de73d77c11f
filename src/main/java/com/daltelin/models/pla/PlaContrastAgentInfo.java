/*
 * Stores one contrast agent entry, made up of its code, its name, a numeric default flag and a
 * system ID, through plain get and set pairs on top of BaseModel.
 */
package com.daltelin.models.pla;

import com.daltelin.models.base.BaseModel;

/**
 * 造影剂信息管理数据实体类
 * 
 *
 */
public class PlaContrastAgentInfo extends BaseModel {
	/**
	 * {@link Serializable}
	 */
	private static final long serialVersionUID = -6859005022689343252L;

	/** 序号:代码 */
	private String conAgentCode;

	/** 造影剂名称  */
	private String conAgentName;

	/** 是否默认值 */
	private int isDefault;

	/** 所属医院 */
	private String systemID;

	public String getConAgentCode() {
		return conAgentCode;
	}

	public void setConAgentCode(String conAgentCode) {
		this.conAgentCode = conAgentCode;
	}

	public String getConAgentName() {
		return conAgentName;
	}

	public void setConAgentName(String conAgentName) {
		this.conAgentName = conAgentName;
	}

	public String getSystemID() {
		return systemID;
	}

	/**
	 * The flag is a primitive int, so an instance that was never given a value reports 0 rather
	 * than null.
	 */
	public int getIsDefault() {
		return isDefault;
	}

	public void setIsDefault(int isDefault) {
		this.isDefault = isDefault;
	}

	public void setSystemID(String systemID) {
		this.systemID = systemID;
	}
}
