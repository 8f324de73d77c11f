/*
 * Reads and maintains sys_stat_dimension rows, each carrying a NeedStat flag for one system,
 * hospital, department and stat type. The flag is set on single rows by ID and cleared for a whole
 * key group at once. getStatDimension then returns the dimensionField of every flagged row in a
 * group.
 */
package com.daltelin.mappers.sys;

import com.daltelin.models.ris.RisExpenseManagerParam;
import com.daltelin.models.sys.SysStatDimension;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;
import org.apache.ibatis.annotations.Update;

@Mapper
public interface SysStatDimensionMapper {

	List<SysStatDimension> getSysStatDimension(Map<String,Object> params);

	/**
	 * Sets the flag on one row only; the other rows of its group keep their current value.
	 */
	@Update("UPDATE sys_stat_dimension SET NeedStat = 1 WHERE ID = #{id}")
	void updateNeedStatYes(@Param("id")String id);
	/**
	 * Clears NeedStat on every row that matches all four keys, read from the map bound as "p"; a
	 * missing key binds NULL, and then no row matches.
	 */
	@Update("UPDATE sys_stat_dimension SET NeedStat = 0 WHERE HospitalID=#{p.hospitalID} AND SystemID = #{p.systemID} AND DepartmentID = #{p.departmentID} and StatType = #{p.statType}")
	void updateNeedStatNo(@Param("p")Map<String,Object> params);

	/**
	 * 删除对象
	 */
	int deleteSysStatDimension(String id);
	/**
	 * 新增对象
	 */
	int insertSysStatDimension(SysStatDimension sysStatDimension);
	/**
	 * 根据Id查询对象
	 */
	SysStatDimension selectSysStatDimension(String id);
	/**
	 * 修改对象
	 */
	int updateSysStatDimension(SysStatDimension sysStatDimension);

	/**
	 * Returns an empty array when no row in the group has NeedStat = 1.
	 */
	@Select("select dimensionField from sys_stat_dimension where needStat = 1 and  SystemID = #{systemID} and hospitalID = #{hospitalID} and departmentID =#{departmentID} and statType=#{statType}")
	String[] getStatDimension(RisExpenseManagerParam param);
}
