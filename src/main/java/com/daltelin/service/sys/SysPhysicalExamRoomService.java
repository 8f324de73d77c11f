/*
 * Maintains SysPhysicalExamRoom records: a list, a count and an existence check that all take a
 * Map, an insert returning an int, and void update and delete by id.
 */
package com.daltelin.service.sys;

import com.daltelin.models.sys.SysPhysicalExamRoom;

import java.util.List;
import java.util.Map;

public interface SysPhysicalExamRoomService {
	List<SysPhysicalExamRoom> getSysPhysicalExamRooms(Map<String, Object> params);
	
	int insertSysPhysicalExamRoom(SysPhysicalExamRoom p);
	
	void deleteSysPhysicalExamRoom(String id);
	
	void updateSysPhysicalExamRoom(SysPhysicalExamRoom p);
	
	int countSysPhysicalExamRoom(Map<String, Object> params);
	
	boolean existSysPhysicalExamRoom(Map<String, Object> params);
}
