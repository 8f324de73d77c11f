/*
 * Extends the base user record with a staff profile: role and student flags, position, department,
 * expert level, diagnosis group, the hospital transferred out from, signature image, certificate
 * number, employee ID, outpatient queue and display settings. Nearly every accessor just reads or
 * writes its field. The exceptions are setDepartmentID, which derives departmentName through
 * BaseDepartmentUtil, and the showOwnWT pair, which overrides the superclass accessors so that
 * reads and writes go to this class's own field.
 */
package com.daltelin.models.sys;

import com.daltelin.models.base.BaseUserInfo;
import com.daltelin.utils.BaseDepartmentUtil;

public class SysUserInfo extends BaseUserInfo {
    private static final long serialVersionUID = 4727214081572010106L;
    /**
     * 职位
     * */
    private String station ;
    /**
     * 用户类型 0=医生,1=管理员,2=其他,3=门诊
     * */
    private String userType;
    /**
     * 学生标志,0=非学生/主治医生,1=实习生,2=规培生
     * */
    private int studentFlag;
    /**
     * 实习标志,0=没实习，1=有实习
     * */
    private int internFlag;
    /**
     * 职位，数据字典
     * */
    private String dataDicID;
    /**
     * 科室ID--取关联表
     * */
    private String departmentID;
    /**
     * 专家水平
     * */
    private String expertLevel;
    /**
     * 诊断小组
     * */
    private String diagnosisGroup;
    /**
     * 转出医院
     * */
    private String turnOutHospitalID;
    /**
     * 医生签名图片
     * */
    private String signImage;
    /**
     * CA证书号号
     * */
    private String caNumber;
    /**
     * 关联科室名称
     * */
    private String departmentName;
    /**
     * 员工编号
     * */
    private String employeeID;
    /**
     * 专家水平DicNo
     * */
    private String expertLevelID;
    /**
     * 诊断小组DicNo
     * */
    private String diagnosisGroupID;
    /**
     * 会诊、出院等使用
     * */
    private String employee;
    /**
     * showOwnWT and fontSize are primitive ints, so an unset value reads as 0 rather than null.
     * The same holds for studentFlag and internFlag, where 0 means non-student and no internship
     * according to their field comments.
     */
    private int showOwnWT;
    private int fontSize;
    
    /**
     * 门诊队列
     */
    private String doctorQueueSuffix;
    
    
	public String getDoctorQueueSuffix() {
		return doctorQueueSuffix;
	}
	public void setDoctorQueueSuffix(String doctorQueueSuffix) {
		this.doctorQueueSuffix = doctorQueueSuffix;
	}
	public String getStation() {
		return station;
	}
	public void setStation(String station) {
		this.station = station;
	}
	/**
	 * userType is a String, so the codes in its field comment are handled as text, such as "0" for
	 * doctor, and not as numbers.
	 */
	public String getUserType() {
		return userType;
	}
	public void setUserType(String userType) {
		this.userType = userType;
	}
	public int getStudentFlag() {
		return studentFlag;
	}
	public void setStudentFlag(int studentFlag) {
		this.studentFlag = studentFlag;
	}
	public int getInternFlag() {
		return internFlag;
	}
	public void setInternFlag(int internFlag) {
		this.internFlag = internFlag;
	}
	public String getDataDicID() {
		return dataDicID;
	}
	public void setDataDicID(String dataDicID) {
		this.dataDicID = dataDicID;
	}
	public String getExpertLevel() {
		return expertLevel;
	}
	public void setExpertLevel(String expertLevel) {
		this.expertLevel = expertLevel;
	}
	public String getDiagnosisGroup() {
		return diagnosisGroup;
	}
	public void setDiagnosisGroup(String diagnosisGroup) {
		this.diagnosisGroup = diagnosisGroup;
	}
	public String getTurnOutHospitalID() {
		return turnOutHospitalID;
	}
	public void setTurnOutHospitalID(String turnOutHospitalID) {
		this.turnOutHospitalID = turnOutHospitalID;
	}
	public String getSignImage() {
		return signImage;
	}
	public void setSignImage(String signImage) {
		this.signImage = signImage;
	}
	public String getCaNumber() {
		return caNumber;
	}
	public void setCaNumber(String caNumber) {
		this.caNumber = caNumber;
	}
	public String getDepartmentID() {
		return departmentID;
	}
	public void setDepartmentID(String departmentID) {
		this.departmentID = departmentID;
		// departmentName is overwritten with whatever the lookup returns for the new ID. A name
		// set earlier through setDepartmentName is lost, so set the name after the ID to keep it.
		this.departmentName = BaseDepartmentUtil.getDepNameByID(departmentID);
	}  
	public String getEmployeeID() {
		return employeeID;
	}
	public void setEmployeeID(String employeeID) {
		this.employeeID = employeeID;
	}
	public String getExpertLevelID() {
		return expertLevelID;
	}
	public void setExpertLevelID(String expertLevelID) {
		this.expertLevelID = expertLevelID;
	}
	public String getDiagnosisGroupID() {
		return diagnosisGroupID;
	}
	public void setDiagnosisGroupID(String diagnosisGroupID) {
		this.diagnosisGroupID = diagnosisGroupID;
	}
	public String getEmployee() {
		return employee;
	}
	public void setEmployee(String employee) {
		this.employee = employee;
	}
	public String getDepartmentName() {
		return departmentName;
	}
	public void setDepartmentName(String departmentName) {
		this.departmentName = departmentName;
	}
	/**
	 * Both showOwnWT accessors are overridden together so that reads through a BaseUserInfo
	 * reference see the value written through this class's setter. Overriding only one of them
	 * would let the getter and setter work on different storage.
	 */
	@Override
	public int getShowOwnWT() {
		return showOwnWT;
	}
	@Override
	public void setShowOwnWT(int showOwnWT) {
		this.showOwnWT = showOwnWT;
	}
	public int getFontSize() {
		return fontSize;
	}
	public void setFontSize(int fontSize) {
		this.fontSize = fontSize;
	}
	
}
