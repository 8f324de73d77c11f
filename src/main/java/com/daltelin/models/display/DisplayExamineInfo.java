/*
 * Serializable record of one examination and its report workflow: patient details, examination
 * type and fee, and the times and hospitals for registration, examination, qaDT, writing and
 * confirmation. Each field has a hand-written getter and setter that only reads or assigns it. No
 * Lombok is used, so equals, hashCode and toString are Object's defaults, which compare by
 * identity. All times are kept as strings, so any date parsing or formatting happens outside this
 * class.
 */
package com.daltelin.models.display;

import java.io.Serializable;

public class DisplayExamineInfo implements Serializable{


	/**
	 * A fixed value keeps serialized instances readable after compatible field changes; changing
	 * it makes previously serialized objects fail to deserialize.
	 */
	private static final long serialVersionUID = 939589480755421495L;

	private String id;	//主键id
	
	private String examineID;	//检查单id
	
	private String systemID;	//系统标识
	
	private String hospitalID;	//医院标识
	 
	private String hospital;	//受检查医院
	 
	/**
	 * Boxed Integer rather than int, so an unknown age can stay null instead of defaulting to
	 * zero.
	 */
	private Integer age;	//受检查人年龄
	 
	private String ageUnit;	//年龄单位
	 
	/**
	 * Boxed, so null stays possible; unboxing a null value into an int throws
	 * NullPointerException.
	 */
	private Integer patientSex;	//受检查人性别
	 
	private String patientType;	//受检查人类型
	 
	private String examineType;	//检查类型
	 
	private String examineItem;	//检查名称
	 
	private String stayInsu;	//在保住院情况
	 
	/**
	 * Primitive double, so it defaults to 0.0 and can't be null, unlike the boxed age, sex and
	 * consultation fields; binary floating point may not hold cent amounts exactly.
	 */
	private double examineFees;	//检查费用，单位：元
	 
	/**
	 * Kept as a String with no format checked here, so writers and readers of every time field
	 * must agree on one.
	 */
	private String regTime;	//登记提交时间
	 
	private String examineDT;	//检查实施时间
	 
	private String qaDT;	//报告审核时间
	 
	private String writeDT;	//报告书写时间
	 
	private String writeHospitalID;	//报告书写医院标识
	 
	private String writeHospital;	//报告书写医院
	 
	private String auditDT;	//报告确认时间
	 
	private String auditHospitalID;	//报告确认医院标识
	 
	private String auditHospital;	//报告确认医院
	 
	/**
	 * Boxed Integer, so an unset flag is null rather than 0.
	 */
	private Integer consultationFlag;	//是否为会诊
    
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
	public String getSystemID() {
		return systemID;
	}
	public void setSystemID(String systemID) {
		this.systemID = systemID;
	}
	public String getHospitalID() {
		return hospitalID;
	}
	public void setHospitalID(String hospitalID) {
		this.hospitalID = hospitalID;
	}
	public String getHospital() {
		return hospital;
	}
	public void setHospital(String hospital) {
		this.hospital = hospital;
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
	public Integer getPatientSex() {
		return patientSex;
	}
	public void setPatientSex(Integer patientSex) {
		this.patientSex = patientSex;
	}
	public String getPatientType() {
		return patientType;
	}
	public void setPatientType(String patientType) {
		this.patientType = patientType;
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
	public String getStayInsu() {
		return stayInsu;
	}
	public void setStayInsu(String stayInsu) {
		this.stayInsu = stayInsu;
	}
	/**
	 * Returns 0.0 when never set, which can't be told apart from a recorded fee of zero.
	 */
	public double getExamineFees() {
		return examineFees;
	}
	public void setExamineFees(double examineFees) {
		this.examineFees = examineFees;
	}
	public String getRegTime() {
		return regTime;
	}
	public void setRegTime(String regTime) {
		this.regTime = regTime;
	}
	public String getExamineDT() {
		return examineDT;
	}
	public void setExamineDT(String examineDT) {
		this.examineDT = examineDT;
	}
	public String getQaDT() {
		return qaDT;
	}
	public void setQaDT(String qaDT) {
		this.qaDT = qaDT;
	}
	public String getWriteDT() {
		return writeDT;
	}
	public void setWriteDT(String writeDT) {
		this.writeDT = writeDT;
	}
	public String getWriteHospitalID() {
		return writeHospitalID;
	}
	public void setWriteHospitalID(String writeHospitalID) {
		this.writeHospitalID = writeHospitalID;
	}
	public String getWriteHospital() {
		return writeHospital;
	}
	public void setWriteHospital(String writeHospital) {
		this.writeHospital = writeHospital;
	}
	public String getAuditDT() {
		return auditDT;
	}
	public void setAuditDT(String auditDT) {
		this.auditDT = auditDT;
	}
	public String getAuditHospitalID() {
		return auditHospitalID;
	}
	public void setAuditHospitalID(String auditHospitalID) {
		this.auditHospitalID = auditHospitalID;
	}
	public String getAuditHospital() {
		return auditHospital;
	}
	public void setAuditHospital(String auditHospital) {
		this.auditHospital = auditHospital;
	}
	public Integer getConsultationFlag() {
		return consultationFlag;
	}
	public void setConsultationFlag(Integer consultationFlag) {
		this.consultationFlag = consultationFlag;
	}
	
}
