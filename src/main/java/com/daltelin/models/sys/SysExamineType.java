/*
 * Holds one examination-type record on top of SysBaseModel: an ID, a code, a type name and an
 * Integer image flag, each with a getter and setter.
 */
package com.daltelin.models.sys;

import com.daltelin.models.base.SysBaseModel;

public class SysExamineType extends SysBaseModel {
    private static final long serialVersionUID = -5470916570354544889L;

    /**
     * 检查类型ID
     */
    private String examineTypeID;

    /**
     * 类型代码
     */
    private String examineTypeCode;

    /**
     * 检查类型
     */
    private String examineType;

    /**
     * 是否存在图像
     */
    private Integer existImage;

    public String getExamineTypeID() {
        return examineTypeID;
    }

    public void setExamineTypeID(String examineTypeID) {
        this.examineTypeID = examineTypeID;
    }

    public String getExamineTypeCode() {
        return examineTypeCode;
    }

    public void setExamineTypeCode(String examineTypeCode) {
        // Trims surrounding whitespace so padded input is stored bare, e.g. "  X1 " becomes "X1".
        // A null stays null instead of throwing.
        this.examineTypeCode = examineTypeCode == null ? null : examineTypeCode.trim();
    }

    public String getExamineType() {
        return examineType;
    }

    public void setExamineType(String examineType) {
        // Trimmed the same way as the code. The ID and the image flag are stored exactly as given.
        this.examineType = examineType == null ? null : examineType.trim();
    }

    public Integer getExistImage() {
        return existImage;
    }

    public void setExistImage(Integer existImage) {
        this.existImage = existImage;
    }
}
