/*
 * Holds the fields shared by report items: exam and hospital IDs, work state, exam details, and
 * the IDs of the writing and auditing doctors. Every constructor chains to the no-argument one, so
 * isOutSidePersonal starts at 1 unless a setter changes it. The remaining members are plain
 * getters and setters that store and return values without checks. The class implements
 * Serializable, so instances can be written out with Java serialization.
 */
package com.daltelin.models;

import java.io.Serializable;

//报告项目共有的信息
public class BaseReportInfo implements Serializable {
    private String examineID;//ID
    private String hospitalID;

    /**
     * This is a primitive, so it reads 0 when never set rather than null.
     */
    private int workState;
    private String stayInsu;
    private String examineItem;
    private String examineType;
    private String partName;
    private String writeDoctorID;//书写医生/检查医生id
    private String auditDoctorID;//审核医生id
    private Integer isOutSidePersonal;//是否为外部人员预约（0-是，1-否，默认1）

    public BaseReportInfo(String examineID, String hospitalID, int workState, String stayInsu, String examineItem, String examineType, String partName,
                          String writeDoctorID, String auditDoctorID) {
        // Calling this() first gives isOutSidePersonal its default of 1; the nine arguments then
        // overwrite every other field.
        this();

        this.hospitalID = hospitalID;
        this.examineID = examineID;
        this.workState = workState;
        this.stayInsu = stayInsu;
        this.examineItem = examineItem;
        this.examineType = examineType;
        this.partName = partName;
        this.writeDoctorID = writeDoctorID;
        this.auditDoctorID = auditDoctorID;
    }

    /**
     * Chains to this(), so isOutSidePersonal starts at 1 here. stayInsu,
     * examineItem, examineType and partName are also left null.
     */
    public BaseReportInfo(String examineID, String hospitalID, int workState, String writeDoctorID, String auditDoctorID) {
        this();
        this.hospitalID = hospitalID;
        this.examineID = examineID;
        this.workState = workState;
        this.writeDoctorID = writeDoctorID;
        this.auditDoctorID = auditDoctorID;
    }

    /**
     * The default of 1 is set only here, so changing it changes the starting value for objects
     * built by every constructor.
     */
    public BaseReportInfo() {
        this.isOutSidePersonal = 1;
    }

    public String getExamineID() {
        return examineID;
    }

    public void setExamineID(String examineID) {
        this.examineID = examineID;
    }

    public String getHospitalID() {
        return hospitalID;
    }

    public void setHospitalID(String hospitalID) {
        this.hospitalID = hospitalID;
    }

    public int getWorkState() {
        return workState;
    }

    public void setWorkState(int workState) {
        this.workState = workState;
    }

    public String getStayInsu() {
        return stayInsu;
    }

    public void setStayInsu(String stayInsu) {
        this.stayInsu = stayInsu;
    }

    public String getExamineItem() {
        return examineItem;
    }

    public void setExamineItem(String examineItem) {
        this.examineItem = examineItem;
    }

    public String getExamineType() {
        return examineType;
    }

    public void setExamineType(String examineType) {
        this.examineType = examineType;
    }

    public String getPartName() {
        return partName;
    }

    public void setPartName(String partName) {
        this.partName = partName;
    }

    public String getWriteDoctorID() {
        return writeDoctorID;
    }

    public void setWriteDoctorID(String writeDoctorID) {
        this.writeDoctorID = writeDoctorID;
    }

    public String getAuditDoctorID() {
        return auditDoctorID;
    }

    public void setAuditDoctorID(String auditDoctorID) {
        this.auditDoctorID = auditDoctorID;
    }

    /**
     * Returns null only if it was set to null, and unboxing that to int
     * throws NullPointerException.
     */
    public Integer getIsOutSidePersonal() {
        return isOutSidePersonal;
    }

    /**
     * Stores any Integer, including values other than 0 and 1, without checking it.
     */
    public void setIsOutSidePersonal(Integer isOutSidePersonal) {
        this.isOutSidePersonal = isOutSidePersonal;
    }
}
