/*
 * Database connection settings for one hospital and system: URL, user name, password and a
 * connection type code whose values are listed at the type field. It is a plain serializable bean
 * with no logic.
 */
package com.daltelin.models.sys;

import java.io.Serializable;

public class SysDBLink implements Serializable {
    /**
     * Fixed at 1, so serialized instances do not depend on a UID computed from the class
     * structure.
     */
    private static final long serialVersionUID = 1L;

    private String id;

    /**
     * 医院ID
     */
    private String hospitalID;

    /**
     * 系统名称缩写
     */
    private String systemID;

    /**
     * 数据库连接
     */
    private String dBLinkURL;

    /**
     * 数据库用户名
     */
    private String dBUserName;

    /**
     * 数据库密码
     */
    private String dBPassWord;
    /**
     * 类型标识（0为检验库连接，1为检查库连接，2为手术库连接）
     */
    private Integer type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getHospitalID() {
        return hospitalID;
    }

    public void setHospitalID(String hospitalID) {
        this.hospitalID = hospitalID;
    }

    public String getSystemID() {
        return systemID;
    }

    public void setSystemID(String systemID) {
        this.systemID = systemID;
    }

    public String getdBLinkURL() {
        return dBLinkURL;
    }

    public void setdBLinkURL(String dBLinkURL) {
        this.dBLinkURL = dBLinkURL;
    }

    public String getdBUserName() {
        return dBUserName;
    }

    public void setdBUserName(String dBUserName) {
        this.dBUserName = dBUserName;
    }

    /**
     * Returns the stored password unchanged; this class does no encoding or masking, and the field
     * is not transient, so it is part of the serialized form.
     */
    public String getdBPassWord() {
        return dBPassWord;
    }

    public void setdBPassWord(String dBPassWord) {
        this.dBPassWord = dBPassWord;
    }

    /**
     * Integer, so an unset type reads as null rather than any of the listed codes.
     */
    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
