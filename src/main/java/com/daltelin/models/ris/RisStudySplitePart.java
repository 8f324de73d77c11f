/*
 * Holds one body-part breakdown record: a study part detail ID plus the ID and name of its top,
 * sub and split part. It has hand-written getters and setters and nothing else.
 */
package com.daltelin.models.ris;

import java.io.Serializable;

/**
 * No equals or hashCode is overridden, so two instances with identical fields are still unequal
 * unless they are the same object.
 */
public class RisStudySplitePart implements Serializable  {

    /**
     * Kept constant so serialized copies still deserialize after the class is recompiled.
     */
    private static final long serialVersionUID = 1L;
    private String id;

    //检查项目明细ID
    private String studyPartDetailID;
    //检查部位ID
    private String topExaminePartID;

    //检查部位
    private String topExaminePart;

    //检查部位子类
    private String subExaminePartID;

    //检查部位子类
    private String subExaminePart;

    //细分部位子类
    private String splitePartID;

    //细分部位子类
    private String splitePartName;

    /**
     * An Integer rather than an int, so an unset flag reads as null instead of 0; callers must
     * null-check before unboxing.
     */
    private Integer deleteFlag;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStudyPartDetailID() {
        return studyPartDetailID;
    }

    public void setStudyPartDetailID(String studyPartDetailID) {
        this.studyPartDetailID = studyPartDetailID;
    }

    public String getTopExaminePartID() {
        return topExaminePartID;
    }

    public void setTopExaminePartID(String topExaminePartID) {
        this.topExaminePartID = topExaminePartID;
    }

    public String getTopExaminePart() {
        return topExaminePart;
    }

    public void setTopExaminePart(String topExaminePart) {
        this.topExaminePart = topExaminePart;
    }

    public String getSubExaminePartID() {
        return subExaminePartID;
    }

    public void setSubExaminePartID(String subExaminePartID) {
        this.subExaminePartID = subExaminePartID;
    }

    public String getSplitePartID() {
        return splitePartID;
    }

    public void setSplitePartID(String splitePartID) {
        this.splitePartID = splitePartID;
    }

    public String getSplitePartName() {
        return splitePartName;
    }

    public void setSplitePartName(String splitePartName) {
        this.splitePartName = splitePartName;
    }

    public Integer getDeleteFlag() {
        return deleteFlag;
    }

    public void setDeleteFlag(Integer deleteFlag) {
        this.deleteFlag = deleteFlag;
    }

    /**
     * The accessors for subExaminePart come last, out of field order, but still read and write
     * that field directly with no checks.
     */
    public String getSubExaminePart() {
        return subExaminePart;
    }

    public void setSubExaminePart(String subExaminePart) {
        this.subExaminePart = subExaminePart;
    }
}
