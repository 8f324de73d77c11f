/*
 * Extends SysDoctorProve with Lombok accessors for the doctor's hospital, department and name, so
 * one object carries the joined view.
 */
package com.daltelin.models.sys.vo;

import com.daltelin.models.sys.SysDoctorProve;

import lombok.Getter;
import lombok.Setter;

/**
 * 医师认证信息及医师所属医院、科室
 */
@Getter
@Setter
public class SysDoctorProveVo extends SysDoctorProve {

	private static final long serialVersionUID = -3693477156290422772L;

	/** 医院ID */
	private String hospitalID;

	/** 科室ID */
	private String departmentID;

	/** 科室名称 */
	private String departmentName;

	/** 医师姓名 */
	private String fullName;
}
