/*
 * Serializable record that ties a hospital and system, for an examination type, to an associated
 * hospital, with a reading state and a remote audit value. It holds no logic beyond plain
 * accessors. examineType is a single string and selectExamineType is a list, and nothing here
 * keeps the two consistent.
 */
package com.daltelin.models.sys;

import java.io.Serializable;
import java.util.List;

public class SysAssistHospital implements Serializable {
    /**
     * Fixed explicitly, so the serialized form does not depend on the default UID computed from
     * the class structure.
     */
    private static final long serialVersionUID = 1L;

    private String id;

    /**
     * 本系统名称
     */
    private String systemID;

    /**
     * 本医院ID
     */
    private String hospitalID;

    /**
     * 检查类型
     */
    private String examineType;

    /**
     * 关联医院
     */
    private String assHospitalID;

    /**
     * 医院名称
     */
    private String assHospitalName;

    /**
     * 阅片状态1开始阅 2暂停阅 3结束阅
     */
    private Integer workState;

    /**
     * Integer, so an unset value reads as null, which is distinct from 0; this class defines no
     * meaning for its values.
     */
    private Integer remoteAudit;

    /**
     * Independent of examineType: setting either one never changes the other.
     */
    private List<String> selectExamineType;
    
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSystemID() {
        return systemID;
    }

    public void setSystemID(String systemID) {
        this.systemID = systemID;
    }

    public String getHospitalID() {
        return hospitalID;
    }

    public void setHospitalID(String hospitalID) {
        this.hospitalID = hospitalID;
    }

    public String getExamineType() {
        return examineType;
    }

    public void setExamineType(String examineType) {
        this.examineType = examineType;
    }

    public String getAssHospitalID() {
        return assHospitalID;
    }

    public void setAssHospitalID(String assHospitalID) {
        this.assHospitalID = assHospitalID;
    }

    public String getAssHospitalName() {
        return assHospitalName;
    }

    public void setAssHospitalName(String assHospitalName) {
        this.assHospitalName = assHospitalName;
    }

    public Integer getWorkState() {
        return workState;
    }

    public void setWorkState(Integer workState) {
        this.workState = workState;
    }

    public Integer getRemoteAudit() {
        return remoteAudit;
    }

    public void setRemoteAudit(Integer remoteAudit) {
        this.remoteAudit = remoteAudit;
    }

    public List<String> getSelectExamineType() {
        return selectExamineType;
    }

    public void setSelectExamineType(List<String> selectExamineType) {
        this.selectExamineType = selectExamineType;
    }
}
