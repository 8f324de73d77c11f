/*
 * Data record for a quick-write report template: the examined part it applies to, a name, the
 * findings and diagnosis text, and whether it belongs to a department or to one user. It has only
 * plain getters and setters, with no checks or trimming.
 */
package com.daltelin.models.sys;

import com.daltelin.models.base.SysBaseModel;

/**
 * 功能：快速写入模板
 *
 */
public class SysQuickWriteTemplate extends SysBaseModel {
	private static final long serialVersionUID = 5753536192271116397L;
	private String examineTypeID; //检查部位编号
	private String examineType; //检查部位名称
	private String templateName; //模板名称
	private String findings; //所见·描述
	private String diagnosis; //印象·诊断（结论）
	/**
	 * An int, so an unset record reads 0, which is neither of the two documented values.
	 */
	private int templateBelong; //模板归属（1：科室；2：个人）
	/**
	 * Meant to carry the owning user when templateBelong is 2; nothing in this class ties the two
	 * fields together or checks them against each other.
	 */
	private String userInfoID; //个人模板ID

	public String getExamineTypeID() {
		return examineTypeID;
	}

	/**
	 * 检查部位编号
	 * @param examineTypeID
	 */
	public void setExamineTypeID(String examineTypeID) {
		this.examineTypeID = examineTypeID;
	}

	public String getExamineType() {
		return examineType;
	}

	/**
	 * 检查部位名称
	 */
	public void setExamineType(String examineType) {
		this.examineType = examineType;
	}

	public String getTemplateName() {
		return templateName;
	}


	/**
	 * 模板名称
	 * @param templateName
	 */
	public void setTemplateName(String templateName) {
		this.templateName = templateName;
	}

	public String getFindings() {
		return findings;
	}

	/**
	 * 所见
	 * @param findings
	 */
	public void setFindings(String findings) {
		this.findings = findings;
	}

	public String getDiagnosis() {
		return diagnosis;
	}

	public void setDiagnosis(String diagnosis) {
		this.diagnosis = diagnosis;
	}

	public int getTemplateBelong() {
		return templateBelong;
	}

	/**
	 * 模板归属（1：科室；2：个人）
	 */
	public void setTemplateBelong(int templateBelong) {
		this.templateBelong = templateBelong;
	}

	public String getUserInfoID() {
		return userInfoID;
	}

	/**
	 * 个人模板ID
	 */
	public void setUserInfoID(String userInfoID) {
		this.userInfoID = userInfoID;
	}
}
