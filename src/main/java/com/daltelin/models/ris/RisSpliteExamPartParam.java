/*
 * Parameter value attached to one split part of an examination, carrying copies of the parameter's
 * name and unit beside paramID. Nothing is generated: the no-argument constructor leaves every
 * field null, and the full constructor takes id from the caller along with the rest.
 */
package com.daltelin.models.ris;

import java.io.Serializable;

/**
 * 检查拆分部位的参数（ris_splite_exam_part_param）
 */
public class RisSpliteExamPartParam implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id; // 主键
	private String paramID; // 系统部位参数ID
	private String studySplitePartID; // 检查拆分部位ID
	private String paramName; // 参数名称
	private String paramUnit; // 参数单位
	/**
	 * Text, so any number is kept as entered and never parsed.
	 */
	private String paramValue; // 参数值

	public RisSpliteExamPartParam() {
	}

	/**
	 * Arguments follow the field order; paramName, paramUnit and paramValue are all Strings, so
	 * passing them in the wrong order compiles without complaint.
	 */
	public RisSpliteExamPartParam(String id, String paramID, String studySplitePartID, String paramName,
			String paramUnit, String paramValue) {
		this.id = id;
		this.paramID = paramID;
		this.studySplitePartID = studySplitePartID;
		this.paramName = paramName;
		this.paramUnit = paramUnit;
		this.paramValue = paramValue;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getParamID() {
		return paramID;
	}

	public void setParamID(String paramID) {
		this.paramID = paramID;
	}

	public String getStudySplitePartID() {
		return studySplitePartID;
	}

	public void setStudySplitePartID(String studySplitePartID) {
		this.studySplitePartID = studySplitePartID;
	}

	public String getParamName() {
		return paramName;
	}

	public void setParamName(String paramName) {
		this.paramName = paramName;
	}

	public String getParamUnit() {
		return paramUnit;
	}

	public void setParamUnit(String paramUnit) {
		this.paramUnit = paramUnit;
	}

	public String getParamValue() {
		return paramValue;
	}

	public void setParamValue(String paramValue) {
		this.paramValue = paramValue;
	}
}
