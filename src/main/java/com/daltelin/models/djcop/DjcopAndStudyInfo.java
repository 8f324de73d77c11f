/*
 * Serializable record that carries one examination's identifiers together with its hospital and
 * department names; each of the seven fields is a String that starts as null and is read and
 * written only through plain getter and setter pairs, with no checks or derived values.
 */
package com.daltelin.models.djcop;

import java.io.Serializable;

/**
 * 前置机检查信息
 */
public class DjcopAndStudyInfo implements Serializable {
	
	/**
	 * Changing this value makes instances serialized earlier fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;

	private String examineID;
	
	private String cop_examineID;
	
	private String hospitalName;
	
	private String departmentName;
	
	private String hisID;
	
	private String hisExamineID;
	
	/**
	 * Stored on its own; nothing here links it to hisExamineID.
	 */
	private String mergerHisExamineID;

	public String getExamineID() {
		return examineID;
	}

	public void setExamineID(String examineID) {
		this.examineID = examineID;
	}

	public String getCop_examineID() {
		return cop_examineID;
	}

	public void setCop_examineID(String cop_examineID) {
		this.cop_examineID = cop_examineID;
	}

	public String getHospitalName() {
		return hospitalName;
	}

	public void setHospitalName(String hospitalName) {
		this.hospitalName = hospitalName;
	}

	public String getDepartmentName() {
		return departmentName;
	}

	public void setDepartmentName(String departmentName) {
		this.departmentName = departmentName;
	}

	public String getHisID() {
		return hisID;
	}

	public void setHisID(String hisID) {
		this.hisID = hisID;
	}

	public String getHisExamineID() {
		return hisExamineID;
	}

	public void setHisExamineID(String hisExamineID) {
		this.hisExamineID = hisExamineID;
	}

	public String getMergerHisExamineID() {
		return mergerHisExamineID;
	}

	public void setMergerHisExamineID(String mergerHisExamineID) {
		this.mergerHisExamineID = mergerHisExamineID;
	}
}
