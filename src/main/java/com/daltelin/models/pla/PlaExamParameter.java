/*
 * Describes one examination parameter within an examination type and item for a system ID, with
 * its code, name and unit. Every setter trims the value it receives and keeps null as null, so
 * each getter returns the stored value after trimming.
 */
package com.daltelin.models.pla;

import com.daltelin.models.base.BaseModel;

/**
 * 检查参数数据实体类
 */
public class PlaExamParameter extends BaseModel {
	
	/**  {@link Serializable} */
	private static final long serialVersionUID = 6047357418902248810L;

	/** 院区ID  */
    private String systemID;

    /** 检查类型ID  */
    private String examineTypeID;

    /** 检查类型名称  */
    private String examineType;

    /** 检查项目ID  */
    private String examineItemID;

    /** 检查项目名称  */
    private String examineItem;

    /** 检查参数代码  */
    private String examParamCode;

    /** 检查参数名称  */
    private String examParamName;

    /** 检查参数单位  */
    private String examParamUnit;

    public String getSystemID() {
        return systemID;
    }

    /**
     * For example, "  A01 " is stored as "A01". A string of only spaces becomes the empty string,
     * not null.
     */
    public void setSystemID(String systemID) {
        this.systemID = systemID == null ? null : systemID.trim();
    }

    public String getExamineTypeID() {
        return examineTypeID;
    }

    public void setExamineTypeID(String examineTypeID) {
        this.examineTypeID = examineTypeID == null ? null : examineTypeID.trim();
    }

    public String getExamineType() {
        return examineType;
    }

    /**
     * The type name and examineTypeID are trimmed independently and never checked against each
     * other.
     */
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
     * Because of the trim, two codes that differ only in surrounding spaces are equal once stored.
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
     * A unit such as " mm " is stored as "mm". A null unit stays null.
     */
    public void setExamParamUnit(String examParamUnit) {
        this.examParamUnit = examParamUnit == null ? null : examParamUnit.trim();
    }
}
