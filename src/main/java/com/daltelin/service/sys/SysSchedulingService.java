/*
 * Defines three parallel sets of scheduling operations, for SysSchedulingGroup, SysSchedulingShift
 * and SysSchedulingEmployee records. Each set has a void insert, a void delete by String id and a
 * void update, plus a list and a count that take the same Map, so one filter map can feed both
 * calls when paging. Because the writes return nothing, a caller cannot learn from the result
 * whether a row changed.
 */
package com.daltelin.service.sys;

import com.daltelin.models.sys.SysSchedulingEmployee;
import com.daltelin.models.sys.SysSchedulingGroup;
import com.daltelin.models.sys.SysSchedulingShift;

import java.util.List;
import java.util.Map;

public interface SysSchedulingService {

	void insertSchedulingGroup(SysSchedulingGroup s);
	
	void deleteSchedulingGroup(String id);
	
	void updateSchedulingGroup(SysSchedulingGroup s);
	
	List<SysSchedulingGroup> getSchedulingGroupList(Map<String, Object> param);
	
	int getSchedulingGroupListCount(Map<String, Object> param);

	void insertSchedulingShift(SysSchedulingShift s);
	
	void deleteSchedulingShift(String id);
	
	void updateSchedulingShift(SysSchedulingShift s);
	
	List<SysSchedulingShift> getSchedulingShiftList(Map<String, Object> param);
	
	int getSchedulingShiftListCount(Map<String, Object> param);
	
	void insertSchedulingEmployee(SysSchedulingEmployee s);
	
	void deleteSchedulingEmployee(String id);
	
	void updateSchedulingEmployee(SysSchedulingEmployee s);
	
	List<SysSchedulingEmployee> getSchedulingEmployeeList(Map<String, Object> param);
	
	int getSchedulingEmployeeListCount(Map<String, Object> param);
}
