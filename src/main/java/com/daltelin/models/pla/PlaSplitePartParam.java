/*
 * Binds one parameter value to a split part record. The parameter's name and unit are stored
 * beside paramNameID instead of being looked up, so they can be shown without a join, but nothing
 * here keeps them matching the parameter they came from.
 */
package com.daltelin.models.pla;

import com.daltelin.models.base.BaseModel;

/**
 * 平台拆分部位参数
 */
public class PlaSplitePartParam extends BaseModel {

	private static final long serialVersionUID = 3306529175863025846L;

	private String splitePartID; // 拆分部位ID
	private String paramNameID; // 检查参数ID
	private String paramName; // 参数名称
	private String paramUnit; // 参数单位
	/**
	 * Text, so numeric values are neither parsed nor range-checked here.
	 */
	private String paramValue; // 参数值

	public String getSplitePartID() {
		return splitePartID;
	}

	public void setSplitePartID(String splitePartID) {
		this.splitePartID = splitePartID;
	}

	public String getParamNameID() {
		return paramNameID;
	}

	public void setParamNameID(String paramNameID) {
		this.paramNameID = paramNameID;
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
