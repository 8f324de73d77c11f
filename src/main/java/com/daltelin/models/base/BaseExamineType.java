/*
 * Serializable examination type within a system, keyed by id and carrying a type code, a display
 * name and an image flag. Its getters and setters do no validation.
 */
package com.daltelin.models.base;

import java.io.Serializable;

public class BaseExamineType implements Serializable {
	/**
	 * Fixed serialization version: changing it makes previously serialized instances unreadable.
	 */
	private static final long serialVersionUID = -4740169390263744612L;

	/*** 主键id **/
	private String id;
	/*** 体系ID **/
	private String systemID;
	/*** 检查类型编码 **/
	private String examineTypeCode;
	/*** 检查类型名称 **/
	private String examineType;
	/*** 是否是检查图像 **/
	private Integer existImage;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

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
	 * Integer wrapper, so an unset flag reads as null rather than 0, and unboxing it then throws
	 * NullPointerException.
	 */
	public Integer getExistImage() {
		return existImage;
	}

	public void setExistImage(Integer existImage) {
		this.existImage = existImage;
	}

}
