/*
 * Describes one examination item under an examination type for a system ID, with its code and
 * name.
 */
package com.daltelin.models.pla;

import com.daltelin.models.base.BaseModel;

public class PlaExamineItem extends BaseModel {
	
	/**  {@link Serializable} */
	private static final long serialVersionUID = 5895557456940792198L;

	/** 院区id  */
    private String systemID;

    /** 检查类型ID  */
    private String examineTypeID;

    /** 检查类型名称  */
    private String examineType;

    /** 检查项目代码  */
    private String examineItemCode;

    /** 检查项目名称  */
    private String examineItem;

    public String getSystemID() {
        return systemID;
    }

    /**
     * The ID, code and item-name setters trim their input and keep null as null, so " CT01 " is
     * stored as "CT01".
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
     * Unlike the other setters here, this one stores the type name untrimmed, so " X " keeps its
     * spaces.
     */
    public void setExamineType(String examineType) {
        this.examineType = examineType;
    }

    public String getExamineItemCode() {
        return examineItemCode;
    }

    /**
     * A code made only of whitespace becomes the empty string, not null.
     */
    public void setExamineItemCode(String examineItemCode) {
        this.examineItemCode = examineItemCode == null ? null : examineItemCode.trim();
    }

    public String getExamineItem() {
        return examineItem;
    }

    public void setExamineItem(String examineItem) {
        this.examineItem = examineItem == null ? null : examineItem.trim();
    }
}
