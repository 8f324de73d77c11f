/*
 * Describes a quality-control scoring template: the site and examination type it applies to, a
 * scoring type code, a total score, four grade ranges and a free-text note. Every accessor stores
 * and returns its field exactly as given. Unlike the setters of the dictionary models, none of
 * them trims text or checks values.
 */
package com.daltelin.models.pla;

import com.daltelin.models.base.BaseModel;

/**
 * Inherits its id and any other shared columns from BaseModel; each scoring criterion refers to a
 * template through its qcScoreTemplateID string.
 */
public class PlaQCScoreTemplate extends BaseModel{
	private static final long serialVersionUID = 6551716598601735297L;
	
	/**
     * 院区ID
     */
    private String systemID;
    /**
     * 模板名称
     */
    private String templateName;
    /**
     * 检查类型ID
     */
    private String examineTypeID;
    /**
     * 检查类型
     */
    private String examineType;
    /**
     * 评分类型
     */
    private Integer qcScoreType;
    /**
     * 总分
     */
    private Integer totalScroe;
    /**
     * 优
     */
    private String excellentScope;
    /**
     * 通过
     */
    private String passScope;
    /**
     * 良
     */
    private String goodScope;
    /**
     * 差
     */
    private String failScope;
    /**
     * 备注
     */
    private String describe;
    public String getSystemID() {
        return systemID;
    }
    public void setSystemID(String systemID) {
        this.systemID = systemID;
    }
    public String getTemplateName() {
        return templateName;
    }
    public void setTemplateName(String templateName) {
        this.templateName = templateName;
    }
    public String getExamineTypeID() {
        return examineTypeID;
    }
    public void setExamineTypeID(String examineTypeID) {
        this.examineTypeID = examineTypeID;
    }
    public String getExamineType() {
        return examineType;
    }
    public void setExamineType(String examineType) {
        this.examineType = examineType;
    }
    /**
     * The score type is a bare Integer code that nothing here interprets; it stays null until it
     * is set.
     */
    public Integer getQcScoreType() {
        return qcScoreType;
    }
    public void setQcScoreType(Integer qcScoreType) {
        this.qcScoreType = qcScoreType;
    }
    /**
     * The total score is an Integer and may be null; nothing here ties it to the sum of any
     * criteria's normScore values.
     */
    public Integer getTotalScroe() {
        return totalScroe;
    }
    public void setTotalScroe(Integer totalScroe) {
        this.totalScroe = totalScroe;
    }
    /**
     * Each grade range is kept as an unparsed String, so its format, and whether the ranges
     * overlap, are left to whatever code reads them.
     */
    public String getExcellentScope() {
        return excellentScope;
    }
    public void setExcellentScope(String excellentScope) {
        this.excellentScope = excellentScope;
    }
    public String getPassScope() {
        return passScope;
    }
    public void setPassScope(String passScope) {
        this.passScope = passScope;
    }
    public String getGoodScope() {
        return goodScope;
    }
    public void setGoodScope(String goodScope) {
        this.goodScope = goodScope;
    }
    public String getFailScope() {
        return failScope;
    }
    public void setFailScope(String failScope) {
        this.failScope = failScope;
    }
    public String getDescribe() {
        return describe;
    }
    public void setDescribe(String describe) {
        this.describe = describe;
    }
}
