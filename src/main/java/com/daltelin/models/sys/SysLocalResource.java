/*
 * Workstation-local resource record, serializable, with hand-written getters and setters instead
 * of Lombok. Each instance names one resource scoped by system, hospital, department and
 * workstation MAC address and typed by resourceType, while the list map carries uploaded names
 * grouped by resource category.
 */
package com.daltelin.models.sys;

import java.io.Serializable;
import java.util.Map;

/**
 * 工作站本地资源：0=打印机 1=输入法 2=显示器
 */
public class SysLocalResource implements Serializable {

	private static final long serialVersionUID = 8156620637457893015L;

	/** 资源ID */
	private String resourceID;

	/** 体系ID */
	private String systemID;

	/** 医院ID */
	private String hospitalID;

	/** 科室ID */
	private String departmentID;

	/** 工作站MAC地址 */
	private String mACAddress;

	/** 资源名称 */
	private String resourceName;

	/** 资源类型 0=打印机 1=输入法 2=显示器 */
	private int resourceType;

	/** 上传的资源：printer、inputMethod、display 各对应一个名称列表 */
	private Map<String, Object> list;

	public String getResourceID() {
		return resourceID;
	}

	public void setResourceID(String resourceID) {
		this.resourceID = resourceID;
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

	public String getDepartmentID() {
		return departmentID;
	}

	public void setDepartmentID(String departmentID) {
		this.departmentID = departmentID;
	}

	/**
	 * These accessors keep the field's lower-case first letter, so java.beans introspection
	 * reports the property as mACAddress; renaming them changes that property name.
	 */
	public String getmACAddress() {
		return mACAddress;
	}

	public void setmACAddress(String mACAddress) {
		this.mACAddress = mACAddress;
	}

	public String getResourceName() {
		return resourceName;
	}

	public void setResourceName(String resourceName) {
		this.resourceName = resourceName;
	}

	/**
	 * resourceType is a primitive int, so an instance whose type was never set reads 0, the
	 * printer value.
	 */
	public int getResourceType() {
		return resourceType;
	}

	public void setResourceType(int resourceType) {
		this.resourceType = resourceType;
	}

	/**
	 * Returns the stored map itself, so changes made by the caller show in this object.
	 */
	public Map<String, Object> getList() {
		return list;
	}

	public void setList(Map<String, Object> list) {
		this.list = list;
	}
}
