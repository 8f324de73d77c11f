/*
 * Handles queues: maintenance of SysQueueList records, a queue number read as a Map and written
 * back with another Map, reads of pre-created numbers as a SysPreQueueNOVo or a
 * SysPreCreateQueueNO, and lock, forced-unlock and re-reserve calls.
 */
package com.daltelin.service.sys;

import com.daltelin.models.sys.SysPreCreateQueueNO;
import com.daltelin.models.sys.SysQueueList;
import com.daltelin.models.sys.vo.SysPreQueueNOVo;

import java.util.List;
import java.util.Map;

public interface SysQueueListService {
	List<SysQueueList> getSysQueueLists(Map<String, Object> params);
	
	int insertSysQueueList(SysQueueList s);
	
	void deleteSysQueueList(String id);
	
	void updateSysQueueList(SysQueueList s);
	
	int countSysQueueList(Map<String, Object> params);
	
	String getSysQueueListID(Map<String, Object> params);
	
	boolean existSysQueueList(Map<String, Object> params);
	
	/**
	 * The result is an untyped Map, so callers read its values by key, and updateQueueNumber also
	 * takes a Map for the write.
	 */
	Map<String, Object> getQueueNumber(Map<String, Object> params);
	
	void updateQueueNumber(Map<String, Object> params);
	
	SysPreQueueNOVo getSysPreCreateQueueList(Map<String, Object> params);
	
	SysPreCreateQueueNO getSysPreCreateQueueNO(Map<String, Object> params);
	
	SysPreCreateQueueNO getSysPreCreateQueueNOByID(String id);
	
	SysQueueList getOneQueueList(Map<String, Object> params);
	
	void forcedUnlockedQueue(String id);
	
	/**
	 * Deletes the pre-created numbers of every day before the given day (yyyyMMdd) and returns how many.
	 */
	int deleteSysPreCreateQueueNOsByTime(String hospitalId);
	
	/**
	 * Takes only an id, unlike reserveQueueListAgain, which works from a Map of parameters.
	 */
	void lockPreQueueNumber(String id);
	
	void reserveQueueListAgain(Map<String, Object> params);
}
