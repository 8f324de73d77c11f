/*
 * Holds a report template as a bean on top of SysBaseModel. It records the examine type and
 * technical item the template applies to, the findings, diagnosis, post-operative diagnosis, hint
 * and negative-value text it fills in, who it belongs to, and whether it is a default. Every
 * accessor only reads or writes its field, with no lookup or validation, so codes in
 * templateBelong, templateSource and defaultTemplate are stored exactly as given.
 */
package com.daltelin.models.sys;

import com.daltelin.models.base.SysBaseModel;

public class SysWriteTemplate extends SysBaseModel{
	/**
	 * 提交模板表
	 */
	private static final long serialVersionUID = 2721058375515364542L;
	
	//检查类型编号
	private String examineTypeID;
	//检查类型
	private String examineType;
	//模板名称
	private String templateName;
	//检查所见
	private String findings;
	//检查诊断
	private String diagnosis ;
	//术后诊断
	private String postOperative;
	//提示语
	private String hintInfo;
	//阴性值编号
	private String masculineID;
	//阴性值
	private String masculine;
	//技术项目编号--
	private String examineItemID;
	//技术项目名称--
	private String examineItem;
	//模板所属（0=个人，1=科室，2=医院）
	private Integer templateBelong;
	//模板来源（0=项目名称，1=患者姓名，2=手动添加）
	private Integer templateSource;
	//关联对象编号：个人之间无关联，科室就是科室，医院就是医院
	private String classRealtedID;
	//提交者编号
	private String userInfoID;
	//默认模板标志，默认模板标志，默认为不标示默认-1，0为默认模板
	private Integer defaultTemplate;

	/**
	 * examineTypeID and examineType are set independently. Unlike the hospital and department
	 * setters elsewhere in this package, setting the ID here does not fill in the name.
	 */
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
	public String getTemplateName() {
		return templateName;
	}
	public void setTemplateName(String templateName) {
		this.templateName = templateName;
	}
	public String getFindings() {
		return findings;
	}
	public void setFindings(String findings) {
		this.findings = findings;
	}
	public String getDiagnosis() {
		return diagnosis;
	}
	public void setDiagnosis(String diagnosis) {
		this.diagnosis = diagnosis;
	}
	public String getPostOperative() {
		return postOperative;
	}
	public void setPostOperative(String postOperative) {
		this.postOperative = postOperative;
	}
	public String getHintInfo() {
		return hintInfo;
	}
	public void setHintInfo(String hintInfo) {
		this.hintInfo = hintInfo;
	}

	public String getMasculineID() {
		return masculineID;
	}
	public void setMasculineID(String masculineID) {
		this.masculineID = masculineID;
	}
	public String getMasculine() {
		return masculine;
	}
	public void setMasculine(String masculine) {
		this.masculine = masculine;
	}
	public String getExamineItemID() {
		return examineItemID;
	}
	public void setExamineItemID(String examineItemID) {
		this.examineItemID = examineItemID;
	}
	public String getExamineItem() {
		return examineItem;
	}
	public void setExamineItem(String examineItem) {
		this.examineItem = examineItem;
	}

	public Integer getTemplateBelong() {
		return templateBelong;
	}
	/**
	 * templateBelong decides how classRealtedID is read. According to the field comments, 1 pairs
	 * it with a department ID, 2 pairs it with a hospital ID, and 0 (personal) leaves it without a
	 * related object.
	 */
	public void setTemplateBelong(Integer templateBelong) {
		this.templateBelong = templateBelong;
	}
	public Integer getTemplateSource() {
		return templateSource;
	}
	public void setTemplateSource(Integer templateSource) {
		this.templateSource = templateSource;
	}
	public String getClassRealtedID() {
		return classRealtedID;
	}
	public void setClassRealtedID(String classRealtedID) {
		this.classRealtedID = classRealtedID;
	}
	public String getUserInfoID() {
		return userInfoID;
	}
	public void setUserInfoID(String userInfoID) {
		this.userInfoID = userInfoID;
	}
	/**
	 * Returns null, not -1, for a template whose flag was never set, because the field is an
	 * Integer. A check for 0 alone therefore separates default templates from both the null and
	 * the -1 cases.
	 */
	public Integer getDefaultTemplate() {
		return defaultTemplate;
	}
	public void setDefaultTemplate(Integer defaultTemplate) {
		this.defaultTemplate = defaultTemplate;
	}
	
}
