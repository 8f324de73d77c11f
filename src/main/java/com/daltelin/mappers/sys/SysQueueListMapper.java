/*
 * Handles queue-number rules. sys_queue_list holds a rule set, sys_queue_rule holds its detail
 * rows keyed by queueListID, and sys_pre_create_queue_no holds numbers with a time and used and
 * lock flags, also linked by queueListID. Lists and their rules are inserted and updated
 * separately. deleteSysQueueList removes only the list row, so deleteSysQueueRuleByListId must
 * clear its rules. Pre-created numbers are inserted in batches, read and updated through parameter
 * maps, and pruned by time.
 */
package com.daltelin.mappers.sys;

import com.daltelin.models.sys.SysPreCreateQueueNO;
import com.daltelin.models.sys.SysQueueList;
import com.daltelin.models.sys.SysQueueRule;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Delete;
import org.apache.ibatis.annotations.Insert;
import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;

@Mapper
public interface SysQueueListMapper {

	List<SysQueueList> getSysQueueLists(Map<String, Object> params);

	List<SysQueueList> getSysQueueListsByParam(Map<String,Object> params);
	
	/**
	 * The columns end with sort, deleteFlag, state while the values end with ...,0,1, so a new
	 * list gets deleteFlag 0 and state 1. Sort becomes max(sort)+1, or 0 for an empty table.
	 */
	@Insert("insert into sys_queue_list(ID, systemID, hospitalID, departmentID, ruleName, prefixQueueNO,"
			+ "createRule,startQueueNO, formatLength, reserveQueueNO, priority, mStartTime,"
			+ "mEndTime,aStartTime,aEndTime, preMaxVlue, preTimeInterval, preValue, eStartTime, eEndTime,"
			+ "allocateStartTime,allocateEndTime,mIntervalTimeMillis,aIntervalTimeMillis,hasRules,sort, deleteFlag, state) " +
			" select #{p.id},#{p.systemID},#{p.hospitalID},#{p.departmentID},#{p.ruleName},#{p.prefixQueueNO},"
			+ "#{p.createRule},#{p.startQueueNO},#{p.formatLength},#{p.reserveQueueNO},#{p.priority},"
			+ "#{p.mStartTime},#{p.mEndTime},#{p.aStartTime},#{p.aEndTime},#{p.preMaxVlue},#{p.preTimeInterval},"
			+ "#{p.preValue},#{p.eStartTime},#{p.eEndTime},#{p.allocateStartTime},#{p.allocateEndTime},"
			+ "#{p.mIntervalTimeMillis},#{p.aIntervalTimeMillis},#{p.hasRules},ifnull(max(sort)+1,0),0,1 from sys_queue_list")
	int insertSysQueueList(@Param("p") SysQueueList p);

	int insertRules(@Param("rules") List<SysQueueRule> rules);

	@Delete("delete from sys_queue_list where id=#{id}")
	void deleteSysQueueList(@Param("id") String id);

	@Delete("delete from sys_queue_rule where id=#{id}")
	void deleteSysQueueRuleById(@Param("id") String id);

	@Delete("delete from sys_queue_rule where queueListID=#{listID}")
	void deleteSysQueueRuleByListId(@Param("listID") String listID);

	void updateSysQueueList(SysQueueList value);

	void updateSysQueueRule(SysQueueRule rule);

	int countSysQueueList(Map<String, Object> params);

	void insertSysPreCreateQueues(@Param("nos") List<SysPreCreateQueueNO> nos);

	int updateSysPreQueueNO(Map<String, Object> params);

	List<SysPreCreateQueueNO> getPreQueueNOsByParam(Map<String, Object> params);

	/**
	 * Reads by ID without a deleteFlag or state filter, so deleted or inactive lists are returned
	 * too. Returns null when no row has that ID.
	 */
	@Select("select * from sys_queue_list where id=#{id} limit 1")
	SysQueueList getQueueListById(@Param("id") String id);

	/**
	 * Joins one pre-created number to its list on queueListID. It returns the row as a map keyed
	 * by column name, with the list's id and createRule next to the number's time, flags and
	 * prefix. Returns null when the ID is unknown.
	 */
	@Select("select a.id,a.createRule ,b.queueTime,b.queueNO,b.usedFlag,b.lockFlag,b.prefixQueueNo,b.queueListID,b.examineTime from sys_queue_list a,sys_Pre_Create_Queue_NO  b where a.id=b.queueListID and b.id=#{id} limit 1")
	Map<String, Object> getQueueListByPreCreateQueueId(@Param("id") String preCreateQueueNOID);

	SysPreCreateQueueNO getSysPreCreateQueueNO(Map<String, Object> params);

	@Select("select * from sys_pre_create_queue_no where id=#{id} limit 1")
	SysPreCreateQueueNO getSysPreCreateQueueNOByID(@Param("id") String queueNOID);

	/**
	 * Deletes every pre-created number whose queueTime is strictly earlier than the given value
	 * and returns the count removed. The database compares the values as passed.
	 */
	@Delete("delete from sys_pre_create_queue_no where queueTime<#{queueTime}")
	int deleteSysPreCreateQueueNOsByTime(@Param("queueTime") String beforeNow);

	int getCountSysPreCreateQueueNO(Map<String, Object> params);
}
