/*
 * One step in an examination's processing history. Field initializers run before either
 * constructor body, so every new instance already holds a fresh ID and the current time and can be
 * inserted as built. The six-argument constructor fills in the step details, while hospital,
 * department and system must be set separately through their setters.
 */
package com.daltelin.models.ris;

import com.daltelin.utils.StringUtil;

import java.io.Serializable;

/**
 * 流程历史记录（ris_process_history）。新建的记录自带主键和处理时间（毫秒时间戳），查询结果由映射覆盖
 */
public class RisProcessHistory implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Runs on every construction, including through the no-argument constructor, so a UUID is
	 * generated even when a setter will replace it at once.
	 */
	private String id = StringUtil.generationUUID(); // 主键，新建时生成
	private String examineID; // 检查流水号
	private Integer workState; // 工作状态
	private String doctorID; // 操作医生ID
	private String doctorName; // 操作医生
	/**
	 * Milliseconds since the Unix epoch, captured once when the object is built, not when it is
	 * saved, so a record created well before storage keeps the earlier time.
	 */
	private Long processTime = System.currentTimeMillis(); // 处理时间（毫秒）
	private String processContent; // 处理内容
	private String remark; // 备注
	private String hospitalID; // 医院ID
	private String departmentID; // 科室ID
	private String systemID; // 体系ID

	public RisProcessHistory() {
	}

	/**
	 * Leaves id and processTime at their initialized values and hospitalID, departmentID and
	 * systemID null.
	 */
	public RisProcessHistory(String examineID, Integer workState, String doctorID, String doctorName,
			String processContent, String remark) {
		this.examineID = examineID;
		this.workState = workState;
		this.doctorID = doctorID;
		this.doctorName = doctorName;
		this.processContent = processContent;
		this.remark = remark;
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

	public void setWorkState(Integer workState) {
		this.workState = workState;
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

	public Long getProcessTime() {
		return processTime;
	}

	public void setProcessTime(Long processTime) {
		this.processTime = processTime;
	}

	public String getProcessContent() {
		return processContent;
	}

	public void setProcessContent(String processContent) {
		this.processContent = processContent;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getHospitalID() {
		return hospitalID;
	}

	public void setHospitalID(String hospitalID) {
		this.hospitalID = hospitalID;
	}

	public String getDepartmentID() {
		return departmentID;
	}

	public void setDepartmentID(String departmentID) {
		this.departmentID = departmentID;
	}

	public String getSystemID() {
		return systemID;
	}

	public void setSystemID(String systemID) {
		this.systemID = systemID;
	}
}
