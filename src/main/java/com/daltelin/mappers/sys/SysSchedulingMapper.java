/*
 * Manages scheduling groups, shifts and employee entries in three tables, each with the same
 * pattern: insert, update, soft delete, a map-filtered list, and a count that takes the same kind
 * of map for paging.
 */
package com.daltelin.mappers.sys;

import com.daltelin.models.sys.SysSchedulingEmployee;
import com.daltelin.models.sys.SysSchedulingGroup;
import com.daltelin.models.sys.SysSchedulingShift;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Update;

@Mapper
public interface SysSchedulingMapper {
	
	public void insertSchedulingGroup(SysSchedulingGroup group);
	
	/**
	 * Soft delete: only deleteFlag becomes 1, and the row stays in the table.
	 */
	@Update("update sys_scheduling_group set deleteFlag=1 where id=#{id}")
	public void deleteSchedulingGroup(@Param("id") String id);

	public void updateSchedulingGroup(SysSchedulingGroup group);
	
	public List<SysSchedulingGroup> getSchedulingGroupList(Map<String, Object> param);
	
	public int getSchedulingGroupListCount(Map<String, Object> param);

	public void insertSchedulingShift(SysSchedulingShift shift);
	
	/**
	 * Same soft delete as for groups, applied to sys_scheduling_shift.
	 */
	@Update("update sys_scheduling_shift set deleteFlag=1 where id=#{id}")
	public void deleteSchedulingShift(@Param("id") String id);

	public void updateSchedulingShift(SysSchedulingShift shift);
	
	public List<SysSchedulingShift> getSchedulingShiftList(Map<String, Object> param);
	
	public int getSchedulingShiftListCount(Map<String, Object> param);

	public void insertSchedulingEmployee(SysSchedulingEmployee employee);
	
	/**
	 * Same soft delete, applied to sys_scheduling_employee.
	 */
	@Update("update sys_scheduling_employee set deleteFlag=1 where id=#{id}")
	public void deleteSchedulingEmployee(@Param("id") String id);

	public void updateSchedulingEmployee(SysSchedulingEmployee employee);
	
	public List<SysSchedulingEmployee> getSchedulingEmployeeList(Map<String, Object> param);
	
	public int getSchedulingEmployeeListCount(Map<String, Object> param);

}
