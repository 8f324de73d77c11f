/*
 * Holds one examination's entry in a report list: the patient names, exam type and item, queue
 * numbers, and a creation time in epoch milliseconds.
 */
package com.daltelin.models.ris.vo;

import java.io.Serializable;

/**
 * Implements Serializable without declaring serialVersionUID, so Java derives the id from the
 * class structure, and adding or changing members changes that id.
 */
public class RisReportsVo implements Serializable {

	/**
	 * 检查ID
	 */
	private String examineID;
	/**
	 * 患者姓名
	 */
	private String chineseName;
	/**
	 * 就诊人
	 */
	private String patientName;
	/**
	 * 检查类型
	 */
	private String examineType;
	/**
	 * 检查项目
	 */
	private String examineItem;
	/**
	 * 检查日期
	 */
	private String examineDT;

	/**
	 * 队列序号
	 */
	private String queueNO;
	/**
	 * 排队队列的前台显示
	 */
	private String prefixQueueNO;

	/**
	 * 创建时间=示意患者取特片时间
	 */
	private long createTime;

	
	/**
	 * Leaves every field at its default, so createTime stays 0 until setCreateTime is called.
	 */
	public RisReportsVo() {
	}
	/**
	 * Stamps createTime with System.currentTimeMillis at construction; examineDT, queueNO and
	 * prefixQueueNO stay null until their setters run.
	 */
	public RisReportsVo(String examineID, String chineseName, String patientName, String examineType, String examineItem) {
		super();
		this.examineID = examineID;
		this.chineseName = chineseName;
		this.patientName = patientName;
		this.examineType = examineType;
		this.examineItem = examineItem;
		this.createTime = System.currentTimeMillis();
	}

	public String getExamineID() {
		return examineID;
	}

	public void setExamineID(String examineID) {
		this.examineID = examineID;
	}

	public String getChineseName() {
		return chineseName;
	}

	public void setChineseName(String chineseName) {
		this.chineseName = chineseName;
	}

	public String getPatientName() {
		return patientName;
	}

	public void setPatientName(String patientName) {
		this.patientName = patientName;
	}

	public String getExamineType() {
		return examineType;
	}

	public void setExamineType(String examineType) {
		this.examineType = examineType;
	}

	public String getExamineItem() {
		return examineItem;
	}

	public void setExamineItem(String examineItem) {
		this.examineItem = examineItem;
	}

	public String getExamineDT() {
		return examineDT;
	}

	public void setExamineDT(String examineDT) {
		this.examineDT = examineDT;
	}

	public String getQueueNO() {
		return queueNO;
	}

	public void setQueueNO(String queueNO) {
		this.queueNO = queueNO;
	}

	public String getPrefixQueueNO() {
		return prefixQueueNO;
	}

	public void setPrefixQueueNO(String prefixQueueNO) {
		this.prefixQueueNO = prefixQueueNO;
	}
	public long getCreateTime() {
		return createTime;
	}
	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

}
