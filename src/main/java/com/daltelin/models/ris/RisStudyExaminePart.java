/*
 * Serializable bean for one examined body part inside an examination, linking it to its top-level
 * part, its sub-part and its classification. Each instance gets a fresh UUID in studyPartDetailID.
 * The various ratio fields are kept as strings with no arithmetic here. setId and setPartName also
 * copy a non-blank value into the sub-part ID and name, so id and partName act as aliases for the
 * sub-part fields.
 */
package com.daltelin.models.ris;

import com.daltelin.utils.StringUtil;

import java.io.Serializable;

import org.apache.commons.lang3.StringUtils;

public class RisStudyExaminePart implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * A new UUID is drawn for each instance, including ones filled by deserialisers or mappers,
     * unless the setter overwrites it afterwards.
     */
    private String studyPartDetailID = StringUtil.generationUUID();
    private String examineID;
    private String topExaminePartID;
    private String topExaminePart;
    private String subExaminePartID;
    private String id;
    private String subExaminePart;
    private String partName;
    private String classifyPartID;
    private String classifyPartName;
    /**
     * Ratios are strings, so any numeric format or range is up to the code that fills them.
     */
    private String classifyExamineRatio;
    private String classifyWriteRatio;
    private String shootRatio;
    private String assShootRatio;
    private String afterShootRatio;
    private String qARatio;
    private String writeRatio;
    private String auditRatio;
    private String reviseRatio;
    /**
     * Boxed type, so null means not set, as opposed to zero.
     */
    private Integer splitePartCount;
    /**
     * New parts start with 0 for both flags rather than null.
     */
    private Integer deleteFlag = 0;
    private Integer isDeveloped = 0;

    public String getStudyPartDetailID() {
        return studyPartDetailID;
    }
    public void setStudyPartDetailID(String studyPartDetailID) {
        this.studyPartDetailID = studyPartDetailID;
    }
    public String getExamineID() {
        return examineID;
    }
    public void setExamineID(String examineID) {
        this.examineID = examineID;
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
    public String getSubExaminePart() {
        return subExaminePart;
    }
    public void setSubExaminePart(String subExaminePart) {
        this.subExaminePart = subExaminePart;
    }
    public String getClassifyPartID() {
        return classifyPartID;
    }
    public void setClassifyPartID(String classifyPartID) {
        this.classifyPartID = classifyPartID;
    }
    public String getClassifyPartName() {
        return classifyPartName;
    }
    public void setClassifyPartName(String classifyPartName) {
        this.classifyPartName = classifyPartName;
    }
    public String getClassifyExamineRatio() {
        return classifyExamineRatio;
    }
    public void setClassifyExamineRatio(String classifyExamineRatio) {
        this.classifyExamineRatio = classifyExamineRatio;
    }
    public String getClassifyWriteRatio() {
        return classifyWriteRatio;
    }
    public void setClassifyWriteRatio(String classifyWriteRatio) {
        this.classifyWriteRatio = classifyWriteRatio;
    }
    public String getShootRatio() {
        return shootRatio;
    }
    public void setShootRatio(String shootRatio) {
        this.shootRatio = shootRatio;
    }

    public String getAssShootRatio() {
        return assShootRatio;
    }
    public void setAssShootRatio(String assShootRatio) {
        this.assShootRatio = assShootRatio;
    }
    public String getAfterShootRatio() {
        return afterShootRatio;
    }
    public void setAfterShootRatio(String afterShootRatio) {
        this.afterShootRatio = afterShootRatio;
    }
    public String getqARatio() {
        return qARatio;
    }
    public void setqARatio(String qARatio) {
        this.qARatio = qARatio;
    }
    public String getWriteRatio() {
        return writeRatio;
    }
    public void setWriteRatio(String writeRatio) {
        this.writeRatio = writeRatio;
    }
    public String getAuditRatio() {
        return auditRatio;
    }
    public void setAuditRatio(String auditRatio) {
        this.auditRatio = auditRatio;
    }
    public String getReviseRatio() {
        return reviseRatio;
    }
    public void setReviseRatio(String reviseRatio) {
        this.reviseRatio = reviseRatio;
    }
    public Integer getSplitePartCount() {
        return splitePartCount;
    }
    public void setSplitePartCount(Integer splitePartCount) {
        this.splitePartCount = splitePartCount;
    }
    public Integer getDeleteFlag() {
        return deleteFlag;
    }
    public void setDeleteFlag(Integer deleteFlag) {
        this.deleteFlag = deleteFlag;
    }

    public String getId() {
        return id;
    }
    public Integer getIsDeveloped() {
        return isDeveloped;
    }


    public void setIsDeveloped(Integer isDeveloped) {
        this.isDeveloped = isDeveloped;
    }

    /**
     * A non-blank id also becomes subExaminePartID, so setting id after setSubExaminePartID
     * overrides that value. A blank id such as "  " fails isNotBlank and leaves subExaminePartID
     * as it was.
     */
    public void setId(String id) {
        this.id = id;
        if (StringUtils.isNotBlank(id)) {
            this.subExaminePartID = id;
        }
    }

    public String getPartName() {
        return partName;
    }

    /**
     * Mirrors into subExaminePart in the same way as setId does. A null or whitespace-only name
     * stores partName but keeps the earlier sub-part name.
     */
    public void setPartName(String partName) {
        this.partName = partName;
        if (StringUtils.isNotBlank(partName)) {
            this.subExaminePart = partName;
        }
    }
}
