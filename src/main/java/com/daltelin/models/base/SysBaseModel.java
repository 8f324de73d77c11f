/*
 * Extends BaseModel with system, hospital and department ids and the hospital and department
 * display names, all nullable strings.
 */
package com.daltelin.models.base;

/**
 * 本地系统实体基类：在BaseModel之上加体系、医院、科室
 */
public class SysBaseModel extends BaseModel {

	/**
	 * Separate from BaseModel's value because each serializable class in a hierarchy carries its
	 * own version id.
	 */
	private static final long serialVersionUID = -2268391950297360174L;

	/** 体系ID */
	private String systemID;

	/** 医院ID */
	private String hospitalID;

	/** 医院名称 */
	private String hospitalName;

	/** 科室ID */
	private String departmentID;

	/** 科室名称 */
	private String departmentName;

	public SysBaseModel() {
	}

	/**
	 * Presets only hospitalID. All other fields, including the inherited ones, keep their
	 * defaults: null for the objects and 0 for deleteFlag.
	 */
	public SysBaseModel(String hospitalID) {
		this.hospitalID = hospitalID;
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

	public String getHospitalName() {
		return hospitalName;
	}

	public void setHospitalName(String hospitalName) {
		this.hospitalName = hospitalName;
	}

	public String getDepartmentID() {
		return departmentID;
	}

	public void setDepartmentID(String departmentID) {
		this.departmentID = departmentID;
	}

	public String getDepartmentName() {
		return departmentName;
	}

	public void setDepartmentName(String departmentName) {
		this.departmentName = departmentName;
	}
}
