/*
 * A serializable history entry recording one processing step on an examination's report: who
 * handled it, when, the findings and diagnosis text, and their completion states. At construction,
 * id gets a fresh UUID and processTime the current date-time from DateUtil. The state label is
 * derived from workState through WorkState.getName, in both the two-argument constructor and
 * setWorkState. Calling setState afterwards overrides that label until the next setWorkState call
 * recomputes it.
 */
package com.daltelin.models.ris;

import com.daltelin.commons.WorkState;
import com.daltelin.utils.DateUtil;
import com.daltelin.utils.StringUtil;

import java.io.Serializable;

public class RisReportInfoHistory implements Serializable{
	
	/**
	 * A fixed serialVersionUID of 1 keeps earlier serialized entries readable while field changes
	 * stay compatible.
	 */
	private static final long serialVersionUID = 1L;
	
	/** ID值 */
	private String id = StringUtil.generationUUID();
	
	/** 关联申请ID */
	private String examineID;
	
	/** 申请状态 */
	private Integer workState;
	/**
	 * A readable label that mirrors workState. It is refreshed only by the two-argument
	 * constructor and setWorkState, never by setState callers' changes to workState.
	 */
	private String state;
	/** 处理医生ID */
	private String doctorID;
	
	/** 处理医生姓名 */
	private String doctorName;

	/** 处理时间 */
	private String processTime = DateUtil.getDateTime();
	
	/** 报告所见 */
	private String findings;
	
	/** 所见完成状态 */
	private Integer findingsFS;
	
	/** 报告诊断 */
	private String diagnosis;
	
	/** 诊断完成状态 */
	private Integer diagnosisFS;
	
	/** 备注 */
	private String remark;

	/**
	 * Leaves examineID, workState and state null. Only id and processTime are filled, by their
	 * field initializers.
	 */
	public RisReportInfoHistory(){};
	
	/**
	 * Sets the examination and its state code, then derives the state label. id and processTime
	 * come from the field initializers, as with the no-argument constructor.
	 */
	public RisReportInfoHistory(String examineID,Integer workState){
		this();
		this.examineID = examineID;
		this.workState = workState;
		this.state = WorkState.getName(workState);
	}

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

	public Integer getWorkState() {
		return workState;
	}

	/**
	 * The label is recomputed on every call, so it follows the latest code even when setState was
	 * used in between.
	 */
	public void setWorkState(Integer workState) {
		this.workState = workState;
		this.state = WorkState.getName(workState);
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getDoctorID() {
		return doctorID;
	}

	public void setDoctorID(String doctorID) {
		this.doctorID = doctorID;
	}

	public String getDoctorName() {
		return doctorName;
	}

	public void setDoctorName(String doctorName) {
		this.doctorName = doctorName;
	}

	public String getProcessTime() {
		return processTime;
	}

	/**
	 * Replaces the construction-time timestamp with any caller-supplied text; the format is not
	 * checked.
	 */
	public void setProcessTime(String processTime) {
		this.processTime = processTime;
	}

	public String getFindings() {
		return findings;
	}

	public void setFindings(String findings) {
		this.findings = findings;
	}

	/**
	 * findingsFS and diagnosisFS are Integer and read as null until set.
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

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}
}
