/*
 * Serializable holder for one exceptional-finding report on an examination. It records who the
 * patient is, which doctor was told and at what phone number, the notify state, the finding and
 * how it was handled, and who recorded it and when. Every accessor reads or writes its field
 * directly, with no trimming, defaulting or checks. Each field therefore starts as null and later
 * holds exactly what the caller set.
 */
package com.daltelin.models.ris;

import java.io.Serializable;

public class RisSupExceptionalReport implements Serializable{
    /**
     * Fixed at 1L. Changing it makes instances serialized before the change fail to deserialize
     * with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    private String supExceptionalReportID;
    private String examineID;
    private String hisID;
    private String patientID;
    /**
     * Boxed Integer, so an unset sex stays null rather than 0. Code that unboxes it must handle
     * null.
     */
    private Integer patientSex;
    private String chineseName;
    private String notifiedDoctor;
    private String notifyTel;
    /**
     * Also a boxed Integer that is null until set. Its codes are not interpreted anywhere in this
     * class.
     */
    private Integer notifyState;
    private String exceptionalInfo;
    private String disposeExplain;
    private String recordPersonID;
    private String recordPerson;
    /**
     * Kept as a String with no date parsing or format check, so its format is whatever the caller
     * supplies.
     */
    private String recordTime;

    public String getSupExceptionalReportID() {
        return supExceptionalReportID;
    }

    public void setSupExceptionalReportID(String supExceptionalReportID) {
        this.supExceptionalReportID = supExceptionalReportID;
    }

    public String getExamineID() {
        return examineID;
    }

    public void setExamineID(String examineID) {
        this.examineID = examineID;
    }

    public String getHisID() {
        return hisID;
    }

    public void setHisID(String hisID) {
        this.hisID = hisID;
    }

    public String getPatientID() {
        return patientID;
    }

    public void setPatientID(String patientID) {
        this.patientID = patientID;
    }

    public String getChineseName() {
        return chineseName;
    }

    public void setChineseName(String chineseName) {
        this.chineseName = chineseName;
    }

    public String getNotifiedDoctor() {
        return notifiedDoctor;
    }

    public void setNotifiedDoctor(String notifiedDoctor) {
        this.notifiedDoctor = notifiedDoctor;
    }

    public String getNotifyTel() {
        return notifyTel;
    }

    public void setNotifyTel(String notifyTel) {
        this.notifyTel = notifyTel;
    }

    public Integer getNotifyState() {
        return notifyState;
    }

    public void setNotifyState(Integer notifyState) {
        this.notifyState = notifyState;
    }

    public String getExceptionalInfo() {
        return exceptionalInfo;
    }

    public void setExceptionalInfo(String exceptionalInfo) {
        this.exceptionalInfo = exceptionalInfo;
    }

    public String getDisposeExplain() {
        return disposeExplain;
    }

    public void setDisposeExplain(String disposeExplain) {
        this.disposeExplain = disposeExplain;
    }

    public String getRecordPersonID() {
        return recordPersonID;
    }

    public void setRecordPersonID(String recordPersonID) {
        this.recordPersonID = recordPersonID;
    }

    public String getRecordPerson() {
        return recordPerson;
    }

    public void setRecordPerson(String recordPerson) {
        this.recordPerson = recordPerson;
    }

    public String getRecordTime() {
        return recordTime;
    }

    public void setRecordTime(String recordTime) {
        this.recordTime = recordTime;
    }

    public Integer getPatientSex() {
        return patientSex;
    }

    public void setPatientSex(Integer patientSex) {
        this.patientSex = patientSex;
    }
}
