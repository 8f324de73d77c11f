/*
 * Keeps exam room assignments in sys_physical_exam_room through a filtered list and count, insert,
 * delete by ID, and update.
 */
package com.daltelin.mappers.sys;

import com.daltelin.models.sys.SysPhysicalExamRoom;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Delete;
import org.apache.ibatis.annotations.Insert;
import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface SysPhysicalExamRoomMapper {

	List<SysPhysicalExamRoom> getSysPhysicalExamRooms(Map<String, Object> params);

	/**
	 * Sort is computed in the same statement as max(sort)+1, or 0 for an empty table. New rows get
	 * state 1 and deleteFlag 0.
	 */
	@Insert("insert into sys_physical_exam_room(ID, systemID, hospitalID, departmentID, examineTypeID,"
			+ "examineType, stayInsu, stayInsuID, examineRoomID,examineRoom,sort, state,deleteFlag) "
			+ " select #{p.id},#{p.systemID},#{p.hospitalID},#{p.departmentID},#{p.examineTypeID},#{p.examineType},#{p.stayInsu},"
			+ "#{p.stayInsuID},#{p.examineRoomID},#{p.examineRoom},ifnull(max(sort)+1,0),1,0 from sys_physical_exam_room")
	int insertSysPhysicalExamRoom(@Param("p") SysPhysicalExamRoom p);

	/**
	 * Removes the row outright rather than flagging it.
	 */
	@Delete("delete from sys_physical_exam_room where id=#{id}")
	void deleteSysPhysicalExamRoom(@Param("id") String id);

	void updateSysPhysicalExamRoom(SysPhysicalExamRoom value);

	int countSysPhysicalExamRoom(Map<String, Object> params);
}
