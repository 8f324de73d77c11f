/*
 * Statistics item setting extending SysBaseModel with Lombok accessors. The empty constructor sets
 * nothing, and the full one creates a new row under a freshly generated UUID id.
 */
package com.daltelin.models.sys;

import com.daltelin.models.base.SysBaseModel;
import com.daltelin.utils.StringUtil;

import lombok.Getter;
import lombok.Setter;

/**
 * 统计设置：统计项目。按体系、医院、科室、统计类型区分，needStat=1的参与统计
 */
@Getter
@Setter
public class SysStatItem extends SysBaseModel {

	private static final long serialVersionUID = 3387419923658026815L;

	/** 统计类型 */
	private String statType;

	/** 统计项目名称 */
	private String itemName;

	/** 统计项目字段 */
	private String itemField;

	/** 是否参与统计 1=是 0=否 */
	private Integer needStat;

	public SysStatItem() {
	}

	/**
	 * 新建一条启用的统计设置，生成新的id
	 */
	public SysStatItem(String systemID, String hospitalID, String departmentID, String statType,
			String itemName, String itemField, Integer needStat, Integer sort) {
		setId(StringUtil.generationUUID());
		setSystemID(systemID);
		setHospitalID(hospitalID);
		setDepartmentID(departmentID);
		// Whatever the caller intends, state is forced to 1 and deleteFlag to 0; sort and needStat
		// pass through unchanged, null included.
		setSort(sort);
		setState(1);
		setDeleteFlag(0);
		this.statType = statType;
		this.itemName = itemName;
		this.itemField = itemField;
		this.needStat = needStat;
	}
}
