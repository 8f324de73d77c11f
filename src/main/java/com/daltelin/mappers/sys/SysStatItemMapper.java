/*
 * Keeps the NeedStat flag on sys_stat_item rows, grouped by system, hospital, department and stat
 * type. Flags are cleared per group, set for an array of items, and read back as the itemField
 * values of the flagged rows.
 */
package com.daltelin.mappers.sys;

import com.daltelin.models.ris.RisExpenseManagerParam;
import com.daltelin.models.sys.SysStatItem;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;
import org.apache.ibatis.annotations.Update;

@Mapper
public interface SysStatItemMapper {

	List<SysStatItem> getSysStatItem(Map<String,Object> params);

	/**
	 * The array is bound under the name "items", which the mapped SQL must use to refer to it.
	 */
	void updateNeedStatYes(@Param("items")String[] items);

	/**
	 * Resets the flag for a whole group at once; all four keys must be present in the map bound as
	 * "p".
	 */
	@Update("UPDATE sys_stat_item SET NeedStat = 0 WHERE HospitalID=#{p.hospitalID} AND SystemID = #{p.systemID} AND DepartmentID = #{p.departmentID} and StatType = #{p.statType}")
	void updateNeedStatNo(@Param("p")Map<String,Object> params);

	/**
	 * 删除对象
	 */
	int deleteSysStatItem(String id);
	/**
	 * 新增对象
	 */
	int insertSysStatItem(SysStatItem sysStatItem);
	/**
	 * 根据Id查询对象
	 */
	SysStatItem selectSysStatItem(String id);
	/**
	 * 修改对象
	 */
	int updateSysStatItem(SysStatItem sysStatItem);

	@Select("select itemField from sys_stat_item where needStat = 1 and  SystemID = #{systemID} and hospitalID = #{hospitalID} and departmentID =#{departmentID} and statType=#{statType}")
	String[] getStatItem(RisExpenseManagerParam param);

}
