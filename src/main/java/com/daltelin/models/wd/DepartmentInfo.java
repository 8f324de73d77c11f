/*
 * Serializable data holder for a department record; each of the eight private fields is read and
 * written through a plain getter and setter with no checks, and toString prints them all. A fresh
 * instance has null strings and a null wdid, with grade and deleteFlag at zero.
 */
package com.daltelin.models.wd;

import java.io.Serializable;

public class DepartmentInfo implements Serializable {

    /**
     * Fixed serialization version; changing it stops previously serialized instances from
     * deserializing.
     */
    private static final long serialVersionUID = -3696732820992389725L;

    private String id;

    /**
     * Boxed, so unlike grade and deleteFlag it reads as null until set.
     */
    private Integer wdid;

    private String sql;

    private String sqlWhere;

    private String name;

    private String pid;

    private int grade;

    private int deleteFlag;

    public String getId() {
        return this.id;
    }

    public Integer getWdid() {
        return this.wdid;
    }

    public String getSql() {
        return this.sql;
    }

    public String getSqlWhere() {
        return this.sqlWhere;
    }

    public String getName() {
        return this.name;
    }

    public String getPid() {
        return this.pid;
    }

    public int getGrade() {
        return this.grade;
    }

    public int getDeleteFlag() {
        return this.deleteFlag;
    }

    public void setId(final String id) {
        this.id = id;
    }

    public void setWdid(final Integer wdid) {
        this.wdid = wdid;
    }

    public void setSql(final String sql) {
        this.sql = sql;
    }

    public void setSqlWhere(final String sqlWhere) {
        this.sqlWhere = sqlWhere;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public void setPid(final String pid) {
        this.pid = pid;
    }

    public void setGrade(final int grade) {
        this.grade = grade;
    }

    public void setDeleteFlag(final int deleteFlag) {
        this.deleteFlag = deleteFlag;
    }

    /**
     * Reads each value through its getter, so an unset field appears as the word null in the text.
     */
    public String toString() {
        return "DepartmentInfo(id=" + getId() + ", wdid=" + getWdid() + ", sql=" + getSql() + ", sqlWhere=" + getSqlWhere() + ", name=" + getName() + ", pid=" + getPid() + ", grade=" + getGrade() + ", deleteFlag=" + getDeleteFlag() + ")";
    }
}
