/*
 * Holds one dosage parameter of a contrast agent use record: the use record it belongs to, the
 * quantity type id and name, the dose value and a delete flag, all kept as strings. id has no
 * default, so it stays null until setId is called.
 */
package com.daltelin.models.ris;

import java.io.Serializable;

/**
 * 对比剂使用参数表
 */
public class RisConAgentUseParam implements Serializable {
	private static final long serialVersionUID = 1L;

    private String id; // 主键

    private String conAgentUsedID;//对比剂使用记录ID

    private String conAgentTypeID;//量化字段类型表ID

    private String ConAgentType;//量化字段类型

    /**
     * The dose is kept as text, and no numeric check is made when it is set.
     */
    private String ConAgentParam;//使用对比剂剂量

    private String DeleteFlag;//删除标识

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getConAgentUsedID() {
        return conAgentUsedID;
    }

    public void setConAgentUsedID(String conAgentUsedID) {
        this.conAgentUsedID = conAgentUsedID;
    }

    public String getConAgentTypeID() {
        return conAgentTypeID;
    }

    public void setConAgentTypeID(String conAgentTypeID) {
        this.conAgentTypeID = conAgentTypeID;
    }

    public String getConAgentType() {
        return ConAgentType;
    }

    public void setConAgentType(String conAgentType) {
        // The field name differs from the parameter only in case, so the plain assignment reaches
        // the field without this.
        ConAgentType = conAgentType;
    }

    public String getConAgentParam() {
        return ConAgentParam;
    }

    public void setConAgentParam(String conAgentParam) {
        ConAgentParam = conAgentParam;
    }

    public String getDeleteFlag() {
        return DeleteFlag;
    }

    public void setDeleteFlag(String deleteFlag) {
        DeleteFlag = deleteFlag;
    }
}
