/*
 * Holds one item of a handover: the parent handover ID, the item text and level, the successor
 * with their confirmation state and time, a display colour, examinations and patients, a remark, a
 * state and a delete flag. Unlike the other models in this package, it implements Serializable
 * directly rather than extending SysBaseModel, so it has no inherited fields. Every accessor is a
 * plain get or set, with no trimming or defaults.
 */
package com.daltelin.models.sys;

import com.daltelin.models.sys.vo.SysRelatedExamVo;

import java.io.Serializable;
import java.util.List;

public class SysHandoverDetail implements Serializable {
    /**
     * With a fixed version of 1L, Java serialization does not reject older streams after fields
     * change. Change this value when stored forms must be refused.
     */
    private static final long serialVersionUID = 1L;

    private String id;

    private String handoverID;

    private String handoverItems;

    private String itemsLevel;

    private String successorID;

    private String successor;

    /**
     * Boxed, like state and deleteFlag, so null means not set. Unboxing a null into an int throws
     * NullPointerException.
     */
    private Integer confirmState;

    private String confirmDT;

    private String fontColor;

    /**
     * examineIDs and patients are single Strings, and any splitting into entries is left to
     * callers. relatedExamVos holds the structured list.
     */
    private String  examineIDs;

    private String  patients;

    private String remark;

    private Integer state;

    private Integer deleteFlag;

    private List<SysRelatedExamVo> relatedExamVos;

    public List<SysRelatedExamVo> getRelatedExamVos() {
        return relatedExamVos;
    }

    public void setRelatedExamVos(List<SysRelatedExamVo> relatedExamVos) {
        // Stores the caller's list by reference, so later changes to that list show through
        // getRelatedExamVos. A null is kept as null.
        this.relatedExamVos = relatedExamVos;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getHandoverID() {
        return handoverID;
    }

    public void setHandoverID(String handoverID) {
        this.handoverID = handoverID;
    }

    public String getHandoverItems() {
        return handoverItems;
    }

    public void setHandoverItems(String handoverItems) {
        this.handoverItems = handoverItems;
    }

    public String getItemsLevel() {
        return itemsLevel;
    }

    public void setItemsLevel(String itemsLevel) {
        this.itemsLevel = itemsLevel;
    }

    public String getSuccessorID() {
        return successorID;
    }

    public void setSuccessorID(String successorID) {
        this.successorID = successorID;
    }

    public String getSuccessor() {
        return successor;
    }

    public void setSuccessor(String successor) {
        this.successor = successor;
    }

    public Integer getConfirmState() {
        return confirmState;
    }

    public void setConfirmState(Integer confirmState) {
        this.confirmState = confirmState;
    }

    public String getConfirmDT() {
        return confirmDT;
    }

    public void setConfirmDT(String confirmDT) {
        this.confirmDT = confirmDT;
    }

    public String getFontColor() {
        return fontColor;
    }

    public void setFontColor(String fontColor) {
        this.fontColor = fontColor;
    }

    public String getExamineIDs() {
        return examineIDs;
    }

    public void setExamineIDs(String examineIDs) {
        this.examineIDs = examineIDs;
    }

    public String getPatients() {
        return patients;
    }

    public void setPatients(String patients) {
        this.patients = patients;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Integer getState() {
        return state;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public Integer getDeleteFlag() {
        return deleteFlag;
    }

    public void setDeleteFlag(Integer deleteFlag) {
        this.deleteFlag = deleteFlag;
    }

}
