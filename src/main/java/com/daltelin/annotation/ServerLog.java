/*
 * Holds one server log record as a serializable bean. The no-argument constructor assigns a
 * generated id, and every other field stays null until its setter runs. Calling setId afterwards
 * replaces the generated id. The logging aspect fills the log type, time, user, address and
 * description fields, and it also sets belongClass and method, which stay on the object alongside
 * the stored columns.
 */
package com.daltelin.annotation;

import com.daltelin.utils.StringUtil;

import java.io.Serializable;

/**
 * 系统运行日志（sys_server_log / pla_server_log 的一行）。
 * A new record gets a fresh id, since the aspect that writes it sets none; rows read back keep
 * their stored id.
 */
public class ServerLog implements Serializable {
    /**
     * Fixed at 1; if the field layout changes while this stays the same, deserializing an older
     * serialized form may silently leave fields null.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 主键
     */
    private String id;

    /**
     * 系统ID
     */
    private String systemID;

    /**
     * 医院ID
     */
    private String hospitalID;

    /**
     * 科室ID
     */
    private String departmentID;

    /**
     * 日志类型：0登录，1添加，2修改，3删除，4查询
     */
    private String logType;

    /**
     * 发生时间（毫秒）
     */
    private Long eventTime;

    /**
     * 用户ID
     */
    private String userInfoID;

    /**
     * 用户名
     */
    private String userName;

    /**
     * IP地址
     */
    private String ipAddress;

    /**
     * 日志描述
     */
    private String description;

    /**
     * 所属类（不入库）
     */
    private String belongClass;

    /**
     * 方法名（不入库）
     */
    private String method;

    public ServerLog() {
        // Runs before any setter, so every instance gets an id even if nothing else is filled;
        // setId is the only way to keep another one.
        this.id = StringUtil.generationUUID();
    }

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

    public String getDepartmentID() {
        return departmentID;
    }

    public void setDepartmentID(String departmentID) {
        this.departmentID = departmentID;
    }

    public String getLogType() {
        return logType;
    }

    public void setLogType(String logType) {
        this.logType = logType;
    }

    public Long getEventTime() {
        return eventTime;
    }

    /**
     * Boxed Long so an unset time stays null rather than reading as 0 milliseconds.
     */
    public void setEventTime(Long eventTime) {
        this.eventTime = eventTime;
    }

    public String getUserInfoID() {
        return userInfoID;
    }

    public void setUserInfoID(String userInfoID) {
        this.userInfoID = userInfoID;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getBelongClass() {
        return belongClass;
    }

    public void setBelongClass(String belongClass) {
        this.belongClass = belongClass;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }
}
