/*
 * Serializable row for one examination: patient details, device, body part, registration time,
 * report state, the writing and auditing doctors, and stayInsuID. Most members are plain get/set
 * pairs, but two getters compute their result: getWorkStateStr from workState through
 * WorkState.getName, and getFontColor from stayInsuID through SysUtil.getStayInsuFontColor. Those
 * two getters read their source fields, not the fields their own setters write.
 */
package com.daltelin.models.sys.vo;

import com.daltelin.commons.WorkState;
import com.daltelin.utils.SysUtil;

import java.io.Serializable;

public class SysRelatedExamVo implements Serializable{
	/**
	 * Fixed so serialized forms stay compatible while this number is unchanged.
	 */
	private static final long serialVersionUID = 1L;
	
	private String examineID;			//检查ID
	private String chineseName;				//姓名
	/**
	 * Boxed Integer, so it can be null when never set, and unboxing it then throws
	 * NullPointerException.
	 */
	private Integer patientSex;				//性别
	private Integer age;					//年龄					
	/**
	 * Read together with age; nothing here checks that the two are set as a pair.
	 */
	private String ageUnit;				//年龄单位
	private String phone;						//联系方式
	private String examineTypeID;		//设备ID
	private String examineType;			//检查设备
	private String partName;				//检查部位
	/**
	 * Kept as a String; no date parsing or format check happens here.
	 */
	private String regTime;					//挂号时间
	private String hisID;				//门诊/住院
	private String patientID;				//病历号
	private String accessionNumber;						//检查申请单
	/**
	 * Boxed and nullable; this is the value passed to WorkState.getName when the label is asked
	 * for.
	 */
	private Integer workState;					//报告状态
	private String workStateStr;				//报告状态
	private String writeDoctorID;			//书写ID
	private String writeDoctor;				//书写医生
	private String auditDoctorID;			//审核ID
	private String auditDoctor;				//审核医生
	private String stayInsuID;				//留观ID
	private String fontColor;				//字体颜色
	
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
	public Integer getPatientSex() {
		return patientSex;
	}
	public void setPatientSex(Integer patientSex) {
		this.patientSex = patientSex;
	}
	public Integer getAge() {
		return age;
	}
	public void setAge(Integer age) {
		this.age = age;
	}
	public String getAgeUnit() {
		return ageUnit;
	}
	public void setAgeUnit(String ageUnit) {
		this.ageUnit = ageUnit;
	}
	public String getPhone() {
		return phone;
	}
	public void setPhone(String phone) {
		this.phone = phone;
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
	public String getPartName() {
		return partName;
	}
	public void setPartName(String partName) {
		this.partName = partName;
	}
	public String getRegTime() {
		return regTime;
	}
	public void setRegTime(String regTime) {
		this.regTime = regTime;
	}
	public String getHisID() {
		return hisID;
	}
	public void setHisID(String hisID) {
		this.hisID = hisID;
	}
	public String getPatientID() {
		return patientID;
	}
	public void setPatientID(String patientID) {
		this.patientID = patientID;
	}
	public String getAccessionNumber() {
		return accessionNumber;
	}
	public void setAccessionNumber(String accessionNumber) {
		this.accessionNumber = accessionNumber;
	}
	public Integer getWorkState() {
		return workState;
	}
	/**
	 * Changing workState also changes what getWorkStateStr returns on its next call.
	 */
	public void setWorkState(Integer workState) {
		this.workState = workState;
	}
	/**
	 * Computed anew on each call, so the label never goes stale when workState changes.
	 */
	public String getWorkStateStr() {
		return WorkState.getName(workState);
	}
	public void setWorkStateStr(String workStateStr) {
		this.workStateStr = workStateStr;
	}
	public String getWriteDoctorID() {
		return writeDoctorID;
	}
	public void setWriteDoctorID(String writeDoctorID) {
		this.writeDoctorID = writeDoctorID;
	}
	public String getWriteDoctor() {
		return writeDoctor;
	}
	public void setWriteDoctor(String writeDoctor) {
		this.writeDoctor = writeDoctor;
	}
	public String getAuditDoctorID() {
		return auditDoctorID;
	}
	public void setAuditDoctorID(String auditDoctorID) {
		this.auditDoctorID = auditDoctorID;
	}
	public String getAuditDoctor() {
		return auditDoctor;
	}
	public void setAuditDoctor(String auditDoctor) {
		this.auditDoctor = auditDoctor;
	}
	public String getStayInsuID() {
		return stayInsuID;
	}
	/**
	 * Changing stayInsuID also changes what getFontColor returns.
	 */
	public void setStayInsuID(String stayInsuID) {
		this.stayInsuID = stayInsuID;
	}
	public String getFontColor() {
		// The colour is looked up from stayInsuID on every call.
		return SysUtil.getStayInsuFontColor(this.stayInsuID);
	}
	public void setFontColor(String fontColor) {
		this.fontColor = fontColor;
	}
	
	
}
