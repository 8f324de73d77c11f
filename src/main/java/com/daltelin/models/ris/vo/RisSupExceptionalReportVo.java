/*
 * Extends RisSupExceptionalReport with report details for one record: accession number, writing
 * and auditing doctors with their times, findings and diagnosis text each paired with a
 * review-status Integer, and a template part name. Each added member is a plain field with a
 * get/set pair that stores and returns values unchanged.
 */
package com.daltelin.models.ris.vo;

import com.daltelin.models.ris.RisSupExceptionalReport;

/**
 * 基础服务--例外数据表
 *
 */
public class RisSupExceptionalReportVo extends RisSupExceptionalReport {


	private static final long serialVersionUID = -6851006950324572366L;

	/**
	 * 登记号
	 */
	private String accessionNumber;

	/**
	 * 撰写医生
	 */
	private String writeDoctor;

	/**
	 * 撰写时间
	 */
	private String writeStart;

	/**
	 * 审核医生
	 */
	private String auditDoctor;

	/**
	 * 审核时间
	 */
	private String auditStart;

	/**
	 * 描述
	 */
	private String findings;

	/**
	 * 描述复审状态
	 */
	private Integer findingsFS;

	/**
	 * 诊断
	 */
	private String diagnosis;

	/**
	 * 诊断复审状态
	 */
	private Integer diagnosisFS;

	/**
	 * 报告模板 部位名称
	 */
	private String partName;

	public String getAccessionNumber() {
		return accessionNumber;
	}

	public void setAccessionNumber(String accessionNumber) {
		this.accessionNumber = accessionNumber;
	}

	public String getWriteDoctor() {
		return writeDoctor;
	}

	public void setWriteDoctor(String writeDoctor) {
		this.writeDoctor = writeDoctor;
	}

	/**
	 * Times are kept as text; no parsing or format check happens here, so any ordering of them is
	 * string ordering.
	 */
	public String getWriteStart() {
		return writeStart;
	}

	public void setWriteStart(String writeStart) {
		this.writeStart = writeStart;
	}

	public String getAuditDoctor() {
		return auditDoctor;
	}

	public void setAuditDoctor(String auditDoctor) {
		this.auditDoctor = auditDoctor;
	}

	public String getAuditStart() {
		return auditStart;
	}

	public void setAuditStart(String auditStart) {
		this.auditStart = auditStart;
	}

	public String getFindings() {
		return findings;
	}

	public void setFindings(String findings) {
		this.findings = findings;
	}

	/**
	 * Review status for the findings, held apart from diagnosisFS; no code table is given and it
	 * starts null.
	 */
	public Integer getFindingsFS() {
		return findingsFS;
	}

	public void setFindingsFS(Integer findingsFS) {
		this.findingsFS = findingsFS;
	}

	public String getDiagnosis() {
		return diagnosis;
	}

	public void setDiagnosis(String diagnosis) {
		this.diagnosis = diagnosis;
	}

	public Integer getDiagnosisFS() {
		return diagnosisFS;
	}

	public void setDiagnosisFS(Integer diagnosisFS) {
		this.diagnosisFS = diagnosisFS;
	}

	public String getPartName() {
		return partName;
	}

	public void setPartName(String partName) {
		this.partName = partName;
	}


}
