/*
 * Carries the filter and paging values of a request for diagnosis-report assessments as a plain
 * mutable bean: each setter stores its argument unchanged and each getter returns it, with no
 * defaults, checks or derived values. Unlike RisFileAssessParam, the paging setters here do not
 * replace null, so page, pageSize, count, skip and limit stay null until they are set.
 */
package com.daltelin.models.ris;

import java.io.Serializable;
import java.util.List;

/**
 * MRS诊断单评片 请求参数类
 */
public class RisDiagnoseAssessParam implements Serializable {
	/**
	 * Fixed at 1L; changing it makes instances serialized with the old value fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;
	private String hospitalID; // 所属的对外服务分院。
	/**
	 * Boxed Integer, so it can be null as well as a number; code that unboxes it into an int must
	 * check for null first.
	 */
	private Integer isAssess; // 是否已评
	private String[] examineTypes; // 检查类型。
	private String[] stayInsus; // 住院类型。
	/**
	 * Arrays and the workState list are stored by reference, so later changes to the caller's
	 * array or list show through the getters.
	 */
	private String[] examineIDs; // 检查ID数组
	private String writeDoctor; // 书写医生
	private String auditDoctor; // 审核医生
	private Integer[] assessTypes; // 全部1,部分2,未评3
	/**
	 * Kept as a string with no parsing or format check here, so the begin and end times reach
	 * consumers exactly as they were sent.
	 */
	private String regBeginTime; // 检查开单时间
	private String regEndTime; // 检查开单时间
	/**
	 * pageSize, count, page, skip and limit are independent fields; no setter derives skip from
	 * page and pageSize or the reverse.
	 */
	private Integer pageSize;
	private Integer count;
	private Integer page;
	private Integer skip;
	private Integer limit;
	private Integer recordCount; // 记录条数
	private Integer isFilter; // 是否过滤
	private String departmentId;// 责任人科室ID
	/**
	 * A List of strings here, whereas RisExpenseManagerParam keeps workState as a single Integer.
	 */
	private List<String> workState; // 磋商状态
	private Integer doctorQueueType; // 0未分配、1排队、2已点/开始、3已点/结束、4作废、5放弃、6过号、7重拍
	private String doctorQueueSuffix;
	/**
	 * subExaminas and subExaminaType are separate fields; setting the array leaves the type code
	 * unchanged.
	 */
	private String[] subExaminas; // 亚专业
	private Integer subExaminaType; // 亚专业筛选类型 1 包含 0不包含

	public String[] getSubExaminas() {
		return subExaminas;
	}

	public void setSubExaminas(String[] subExaminas) {
		this.subExaminas = subExaminas;
	}

	public Integer getSubExaminaType() {
		return subExaminaType;
	}

	public void setSubExaminaType(Integer subExaminaType) {
		this.subExaminaType = subExaminaType;
	}

	public Integer getDoctorQueueType() {
		return doctorQueueType;
	}

	public void setDoctorQueueType(Integer doctorQueueType) {
		this.doctorQueueType = doctorQueueType;
	}

	public String getDoctorQueueSuffix() {
		return doctorQueueSuffix;
	}

	public void setDoctorQueueSuffix(String doctorQueueSuffix) {
		this.doctorQueueSuffix = doctorQueueSuffix;
	}

	public List<String> getWorkState() {
		return workState;
	}

	public void setWorkState(List<String> workState) {
		this.workState = workState;
	}

	public String getDepartmentId() {
		return departmentId;
	}

	public void setDepartmentId(String departmentId) {
		this.departmentId = departmentId;
	}

	public String getHospitalID() {
		return hospitalID;
	}

	public void setHospitalID(String hospitalID) {
		this.hospitalID = hospitalID;
	}

	public Integer getIsAssess() {
		return isAssess;
	}

	public void setIsAssess(Integer isAssess) {
		this.isAssess = isAssess;
	}

	public String[] getExamineTypes() {
		return examineTypes;
	}

	public void setExamineTypes(String[] examineTypes) {
		this.examineTypes = examineTypes;
	}

	public String[] getStayInsus() {
		return stayInsus;
	}

	public void setStayInsus(String[] stayInsus) {
		this.stayInsus = stayInsus;
	}

	public String getWriteDoctor() {
		return writeDoctor;
	}

	public void setWriteDoctor(String writeDoctor) {
		this.writeDoctor = writeDoctor;
	}

	public String getAuditDoctor() {
		return auditDoctor;
	}

	public void setAuditDoctor(String auditDoctor) {
		this.auditDoctor = auditDoctor;
	}

	public Integer[] getAssessTypes() {
		return assessTypes;
	}

	public void setAssessTypes(Integer[] assessTypes) {
		this.assessTypes = assessTypes;
	}

	public String getRegBeginTime() {
		return regBeginTime;
	}

	public void setRegBeginTime(String regBeginTime) {
		this.regBeginTime = regBeginTime;
	}

	public String getRegEndTime() {
		return regEndTime;
	}

	public void setRegEndTime(String regEndTime) {
		this.regEndTime = regEndTime;
	}

	public Integer getPageSize() {
		return pageSize;
	}

	public void setPageSize(Integer pageSize) {
		this.pageSize = pageSize;
	}

	public Integer getCount() {
		return count;
	}

	public void setCount(Integer count) {
		this.count = count;
	}

	public Integer getPage() {
		return page;
	}

	public void setPage(Integer page) {
		this.page = page;
	}

	public Integer getSkip() {
		return skip;
	}

	public void setSkip(Integer skip) {
		this.skip = skip;
	}

	public Integer getLimit() {
		return limit;
	}

	public void setLimit(Integer limit) {
		this.limit = limit;
	}

	public Integer getIsFilter() {
		return isFilter;
	}

	public void setIsFilter(Integer isFilter) {
		this.isFilter = isFilter;
	}

	public String[] getExamineIDs() {
		return examineIDs;
	}

	public void setExamineIDs(String[] examineIDs) {
		this.examineIDs = examineIDs;
	}

	public Integer getRecordCount() {
		return recordCount;
	}

	public void setRecordCount(Integer recordCount) {
		this.recordCount = recordCount;
	}

}
