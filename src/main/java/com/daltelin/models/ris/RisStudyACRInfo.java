/*
 * Serializable bean for one coded imaging record of an examination, tied to it by examineID. Each
 * of the examined part, the pathological entry and the case result is held as an ID next to its
 * display text, with who recorded it and when. There is no logic beyond plain getters and setters.
 */
package com.daltelin.models.ris;

import java.io.Serializable;

public class RisStudyACRInfo implements Serializable{
    /**
     * Fixed at 1L, so serialised forms stay compatible when fields change, as long as the types
     * still match.
     */
    private static final long serialVersionUID = 1L;
    private String id;
    private String examineID;
    /**
     * Keeps the code as a plain string, with no check against the terminology standard.
     */
    private String acrCode;//影像学表达术语编码(以影像学术语标准为主，例如ICD10、SNOWMED等)
    private String examinePartID;
    private String examinePart;
    private String pathologicalID;
    private String pathological;
    private String caseResultID;
    private String caseResult;
    private String recordDoctorID;
    private String recordDoctor;
    /**
     * Stored as text, so no date parsing or time zone applies here.
     */
    private String recordDT;
    private String remark;
    /**
     * Unlike some sibling models this has no default, so it stays null until a caller sets it.
     */
    private Integer deleteFlag;
    public String getId() {
        return id;
    }
    public void setId(String id) {
        this.id = id;
    }
    public String getExamineID() {
        return examineID;
    }
    public void setExamineID(String examineID) {
        this.examineID = examineID;
    }
    public String getAcrCode() {
        return acrCode;
    }
    public void setAcrCode(String acrCode) {
        this.acrCode = acrCode;
    }
    public String getExaminePartID() {
        return examinePartID;
    }
    public void setExaminePartID(String examinePartID) {
        this.examinePartID = examinePartID;
    }
    public String getExaminePart() {
        return examinePart;
    }
    public void setExaminePart(String examinePart) {
        this.examinePart = examinePart;
    }
    public String getPathologicalID() {
        return pathologicalID;
    }
    public void setPathologicalID(String pathologicalID) {
        this.pathologicalID = pathologicalID;
    }
    public String getPathological() {
        return pathological;
    }
    public void setPathological(String pathological) {
        this.pathological = pathological;
    }
    public String getCaseResultID() {
        return caseResultID;
    }
    public void setCaseResultID(String caseResultID) {
        this.caseResultID = caseResultID;
    }
    public String getCaseResult() {
        return caseResult;
    }
    public void setCaseResult(String caseResult) {
        this.caseResult = caseResult;
    }
    public String getRecordDoctorID() {
        return recordDoctorID;
    }
    public void setRecordDoctorID(String recordDoctorID) {
        this.recordDoctorID = recordDoctorID;
    }
    public String getRecordDoctor() {
        return recordDoctor;
    }
    public void setRecordDoctor(String recordDoctor) {
        this.recordDoctor = recordDoctor;
    }
    public String getRecordDT() {
        return recordDT;
    }
    public void setRecordDT(String recordDT) {
        this.recordDT = recordDT;
    }
    public String getRemark() {
        return remark;
    }
    public void setRemark(String remark) {
        this.remark = remark;
    }
    public Integer getDeleteFlag() {
        return deleteFlag;
    }
    public void setDeleteFlag(Integer deleteFlag) {
        this.deleteFlag = deleteFlag;
    }
}
