/*
 * Serializable quality-control score template for one examination type within a system. It holds a
 * name, a score type, a total, four rating ranges kept as strings, a description, a display order
 * and its list of BaseQCScoreNorm entries. Every accessor just reads or writes its field. Nothing
 * here checks that the norms' scores add up to the total or that the ranges fit within it.
 */
package com.daltelin.models.base;

import java.io.Serializable;
import java.util.List;

public class BaseQCScoreTemplateVo implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 主键id **/
	private String id;

	/** 所属体系 */
	private String systemID;

	/** 质控评分名称 **/
	private String templateName;

	/** 检查类型ID **/
	private String examineTypeID;

	/** 检查类型名称 **/
	private String examineType;

	/** 质控评分类型 **/
	private Integer qcScoreType;

	/** 总分 **/
	private Integer totalScroe;

	/** 优秀评分范围 **/
	private String excellentScope;

	/** 合格评分范围 **/
	private String passScope;

	/** 良好评分范围 **/
	private String goodScope;

	/** 不合格评分范围 **/
	private String failScope;

	/** 模板描述 **/
	private String describe;

	/** 显示顺序 **/
	private Integer sort;

	/** 指标列表 **/
	private List<BaseQCScoreNorm> norms;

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

	public Integer getQcScoreType() {
		return qcScoreType;
	}

	public void setQcScoreType(Integer qcScoreType) {
		this.qcScoreType = qcScoreType;
	}

	/**
	 * Bean-style tools see this property as totalScroe, so renaming these accessors changes that
	 * property name for every mapper that relies on it.
	 */
	public Integer getTotalScroe() {
		return totalScroe;
	}

	public void setTotalScroe(Integer totalScroe) {
		this.totalScroe = totalScroe;
	}

	/**
	 * The ranges are free-form strings and are never parsed here, so any comparison of a score
	 * against them must happen in the caller.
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

	/**
	 * Nullable Integer display order: code that sorts templates by it must allow for null.
	 */
	public Integer getSort() {
		return sort;
	}

	public void setSort(Integer sort) {
		this.sort = sort;
	}

	/**
	 * Returns the stored list itself, not a copy, so changes made through it alter this template.
	 * It is null until setNorms is called.
	 */
	public List<BaseQCScoreNorm> getNorms() {
		return norms;
	}

	public void setNorms(List<BaseQCScoreNorm> norms) {
		this.norms = norms;
	}

}
