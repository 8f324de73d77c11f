/*
 * Statistics total setting extending SysBaseModel with Lombok accessors. Its no-arg constructor
 * leaves fields unset; the full constructor fills scope and fields and draws a new UUID id.
 */
package com.daltelin.models.sys;

import com.daltelin.models.base.SysBaseModel;
import com.daltelin.utils.StringUtil;

import lombok.Getter;
import lombok.Setter;

/**
 * 统计设置：统计合计项。按体系、医院、科室、统计类型区分，needStat=1的参与统计
 */
@Getter
@Setter
public class SysStatTotal extends SysBaseModel {

	private static final long serialVersionUID = -1458926373650283190L;

	/** 统计类型 */
	private String statType;

	/** 统计合计项名称 */
	private String totalName;

	/** 统计合计项字段 */
	private String totalField;

	/** 是否参与统计 1=是 0=否 */
	private Integer needStat;

	public SysStatTotal() {
	}

	/**
	 * 新建一条启用的统计设置，生成新的id
	 */
	public SysStatTotal(String systemID, String hospitalID, String departmentID, String statType,
			String totalName, String totalField, Integer needStat, Integer sort) {
		setId(StringUtil.generationUUID());
		setSystemID(systemID);
		setHospitalID(hospitalID);
		setDepartmentID(departmentID);
		// Only sort and needStat come from the caller among the base flags; state is always set to
		// 1 and deleteFlag to 0, so a new total starts enabled.
		setSort(sort);
		setState(1);
		setDeleteFlag(0);
		this.statType = statType;
		this.totalName = totalName;
		this.totalField = totalField;
		this.needStat = needStat;
	}
}
