/*
 * Links an examination to one disease type, stored as ID plus a copied name, and records who
 * reported it and when, along with a delete flag. Every field starts null and nothing is generated
 * on construction, so the caller must assign id before storing.
 */
package com.daltelin.models.ris;

import java.io.Serializable;

/**
 * 疾病报卡（门诊、住院登记病种诊断）
 */
public class RisStudyDisease implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id; // 主键
	private String examineID; // 检查流水号
	private String diseaseTypeID; // 病种ID
	private String diseaseType; // 病种名称
	private String recordDoctorID; // 报告人ID
	private String recordDoctor; // 报告人
	/**
	 * The report time is text, with its format set by whoever assigns it.
	 */
	private String recordDT; // 报告时间
	/**
	 * An Integer, so null is distinct from any stored flag value.
	 */
	private Integer deleteFlag; // 删除标志

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getExamineID() {
		return examineID;
	}

	public void setExamineID(String examineID) {
		this.examineID = examineID;
	}

	public String getDiseaseTypeID() {
		return diseaseTypeID;
	}

	public void setDiseaseTypeID(String diseaseTypeID) {
		this.diseaseTypeID = diseaseTypeID;
	}

	public String getDiseaseType() {
		return diseaseType;
	}

	public void setDiseaseType(String diseaseType) {
		this.diseaseType = diseaseType;
	}

	public String getRecordDoctorID() {
		return recordDoctorID;
	}

	public void setRecordDoctorID(String recordDoctorID) {
		this.recordDoctorID = recordDoctorID;
	}

	public String getRecordDoctor() {
		return recordDoctor;
	}

	public void setRecordDoctor(String recordDoctor) {
		this.recordDoctor = recordDoctor;
	}

	public String getRecordDT() {
		return recordDT;
	}

	public void setRecordDT(String recordDT) {
		this.recordDT = recordDT;
	}

	public Integer getDeleteFlag() {
		return deleteFlag;
	}

	public void setDeleteFlag(Integer deleteFlag) {
		this.deleteFlag = deleteFlag;
	}
}
