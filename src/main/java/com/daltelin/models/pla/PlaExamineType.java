/*
 * Describes one examination type for a system ID, with its code, name and an image flag. The
 * accessors store values as given.
 */
package com.daltelin.models.pla;

import com.daltelin.models.base.BaseModel;

public class PlaExamineType  extends BaseModel{
	
	/** {@link Serializable} */
	private static final long serialVersionUID = 9170932427353834036L;

	/** 院区ID  */
	private String systemID;
	
	/** 检查类型代码  */
	private String examineTypeCode;
	
	/** 检查类型名称  */
	private String examineType;
	
	/** 是否有图像 */
	private Integer existImage;
	

	public String getSystemID() {
		return systemID;
	}

	public void setSystemID(String systemID) {
		this.systemID = systemID;
	}

	public String getExamineTypeCode() {
		return examineTypeCode;
	}

	public void setExamineTypeCode(String examineTypeCode) {
		this.examineTypeCode = examineTypeCode;
	}

	public String getExamineType() {
		return examineType;
	}

	public void setExamineType(String examineType) {
		this.examineType = examineType;
	}

	/**
	 * The flag is an Integer, so an unset flag reads as null, which is distinct from 0. Callers
	 * that unbox it must handle null.
	 */
	public Integer getExistImage() {
		return existImage;
	}

	public void setExistImage(Integer existImage) {
		this.existImage = existImage;
	}
}
