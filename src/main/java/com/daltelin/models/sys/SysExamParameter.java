/*
 * Describes one examination parameter: the examination type and item it belongs to, each as an ID
 * and a name, plus the parameter's code, name and unit. Every setter trims its string and passes
 * null through, so values read back carry no surrounding whitespace.
 */
package com.daltelin.models.sys;

import com.daltelin.models.base.SysBaseModel;

public class SysExamParameter extends SysBaseModel{

	private static final long serialVersionUID = -2076759824057275944L;
	/** 检查类型 */
    private String examineTypeID;
    /** 检查类型 */
    private String examineType;
    /** 检查项目 */
    private String examineItemID;
    /** 检查项目 */
    private String examineItem;
    /** 参数代码 */
    private String examParamCode;
    /** 参数名称 */
    private String examParamName;
    /** 参数单位 */
    private String examParamUnit;

    /**
     * The only constructor, so every field starts null until a setter is called.
     */
    public SysExamParameter(){}

    public String getExamineTypeID() {
        return examineTypeID;
    }

    public void setExamineTypeID(String examineTypeID) {
        this.examineTypeID = examineTypeID == null ? null : examineTypeID.trim();
    }

    public String getExamineType() {
        return examineType;
    }

    public void setExamineType(String examineType) {
        this.examineType = examineType == null ? null : examineType.trim();
    }

    public String getExamineItemID() {
        return examineItemID;
    }

    public void setExamineItemID(String examineItemID) {
        this.examineItemID = examineItemID == null ? null : examineItemID.trim();
    }

    public String getExamineItem() {
        return examineItem;
    }

    public void setExamineItem(String examineItem) {
        this.examineItem = examineItem == null ? null : examineItem.trim();
    }

    public String getExamParamCode() {
        return examParamCode;
    }

    /**
     * Trims like the other setters, so " P01 " is stored as "P01".
     */
    public void setExamParamCode(String examParamCode) {
        this.examParamCode = examParamCode == null ? null : examParamCode.trim();
    }

    public String getExamParamName() {
        return examParamName;
    }

    public void setExamParamName(String examParamName) {
        this.examParamName = examParamName == null ? null : examParamName.trim();
    }

    public String getExamParamUnit() {
        return examParamUnit;
    }

    /**
     * A blank unit such as "   " becomes the empty string, not null, so a missing unit can appear
     * as either null or "".
     */
    public void setExamParamUnit(String examParamUnit) {
        this.examParamUnit = examParamUnit == null ? null : examParamUnit.trim();
    }
}
