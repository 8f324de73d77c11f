/*
 * Statistics dimension setting extending SysBaseModel with Lombok accessors. The no-arg
 * constructor leaves every field unset, while the full constructor builds a new row with a fresh
 * UUID id.
 */
package com.daltelin.models.sys;

import com.daltelin.models.base.SysBaseModel;
import com.daltelin.utils.StringUtil;

import lombok.Getter;
import lombok.Setter;

/**
 * 统计设置：统计维度。按体系、医院、科室、统计类型区分，needStat=1的参与统计
 */
@Getter
@Setter
public class SysStatDimension extends SysBaseModel {

	private static final long serialVersionUID = -6694320783118520374L;

	/** 统计类型 */
	private String statType;

	/** 统计维度名称 */
	private String dimensionName;

	/** 统计维度字段 */
	private String dimensionField;

	/** 是否参与统计 1=是 0=否 */
	private Integer needStat;

	public SysStatDimension() {
	}

	/**
	 * 新建一条启用的统计设置，生成新的id
	 */
	public SysStatDimension(String systemID, String hospitalID, String departmentID, String statType,
			String dimensionName, String dimensionField, Integer needStat, Integer sort) {
		setId(StringUtil.generationUUID());
		setSystemID(systemID);
		setHospitalID(hospitalID);
		setDepartmentID(departmentID);
		// state 1 and deleteFlag 0 are fixed here, so each row built this way starts enabled and
		// undeleted; sort and needStat are copied as given and may be null.
		setSort(sort);
		setState(1);
		setDeleteFlag(0);
		this.statType = statType;
		this.dimensionName = dimensionName;
		this.dimensionField = dimensionField;
		this.needStat = needStat;
	}
}
