/*
 * JAXB-bound pair of hospital and department names. propOrder writes hospitalName before
 * departmentName, and those names must match the bean properties.
 */
package com.daltelin.models.djcop;

import javax.xml.bind.annotation.XmlType;

/**
 * 前置机 xml 的公共节点（ExamRequestCommon）：医院名称、科室名称
 */
@XmlType(propOrder = {"hospitalName", "departmentName"})
public class ExamRequestCommon {

	private String hospitalName; // 医院名称
	private String departmentName; // 科室名称

	/**
	 * JAXB 需要无参构造
	 */
	public ExamRequestCommon() {
	}

	// Sets both names at once for building the XML node. JAXB itself uses the no-argument
	// constructor and the setters.
	public ExamRequestCommon(String hospitalName, String departmentName) {
		this.hospitalName = hospitalName;
		this.departmentName = departmentName;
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
}
