/*
 * Keeps the NeedStat flag on sys_stat_total rows, with the same group keys and call pattern as the
 * item and dimension tables. Flags are cleared per group, set for an array of totals, and returned
 * as totalField values.
 */
package com.daltelin.mappers.sys;

import com.daltelin.models.ris.RisExpenseManagerParam;
import com.daltelin.models.sys.SysStatTotal;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;
import org.apache.ibatis.annotations.Update;

@Mapper
public interface SysStatTotalMapper {

	List<SysStatTotal> getSysStatTotal(Map<String,Object> params);

	/**
	 * The array is bound under the name "totals" for the mapped SQL.
	 */
	void updateNeedStatYes(@Param("totals")String[] totals);

	@Update("UPDATE sys_stat_total SET NeedStat = 0 WHERE HospitalID=#{p.hospitalID} AND SystemID = #{p.systemID} AND DepartmentID = #{p.departmentID} and StatType = #{p.statType}")
	void updateNeedStatNo(@Param("p")Map<String,Object> params);

	/**
	 * 删除对象
	 */
	int deleteSysStatTotal(String id);
	/**
	 * 新增对象
	 */
	int insertSysStatTotal(SysStatTotal sysStatTotal);
	/**
	 * 根据Id查询对象
	 */
	SysStatTotal selectSysStatTotal(String id);
	/**
	 * 修改对象
	 */
	int updateSysStatTotal(SysStatTotal sysStatTotal);

	/**
	 * Returns only rows flagged 1 whose four key fields match the properties of the param object.
	 */
	@Select("select totalField from sys_stat_total where needStat = 1 and  SystemID = #{systemID} and hospitalID = #{hospitalID} and departmentID =#{departmentID} and statType=#{statType}")
	String[] getStatTotal(RisExpenseManagerParam param);

}
