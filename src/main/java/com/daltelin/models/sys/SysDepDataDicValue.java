/*
 * Value entry under a department dictionary type. Lombok @Data generates the accessors, toString,
 * equals and hashCode; by default its equality compares only the five fields declared here, not
 * the base model's fields.
 */
package com.daltelin.models.sys;

import com.daltelin.models.base.SysBaseModel;

import lombok.Data;

/**
 * 部门级数据字典数据
 *
 */
@Data
public class SysDepDataDicValue extends SysBaseModel {

	private static final long serialVersionUID = -2703967747376736752L;
	/**
	 * 部门字典类型
	 */
	private String depTypeID;

	/**
	 * 部门数据字典编码
	 */
	private String depDataDicValueCode;

	/**
	 * 部门数据字典名称
	 */
	private String depDataDicValueName;

	/**
	 * 部门数据字典父码
	 */
	private String depDataDicParent;

	/**
	 * 部门数据字典父码id
	 */
	private String depDataDicParentID;

}
