/*
 * Maintains SysPrioritySet records: a paged list taking a Map and a Pager, count and existence
 * checks on a Map, insert, void update and delete by id, and a single-record lookup by Map.
 */
package com.daltelin.service.sys;

import com.daltelin.commons.Pager;
import com.daltelin.models.sys.SysPrioritySet;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

public interface SysPrioritySetService {
	List<SysPrioritySet> getPrioritySets(Map<String, Object> param, Pager pager);
	
	int insertPrioritySet(SysPrioritySet i);
	
	void deletePrioritySet(String id);
	
	void updatePrioritySet(SysPrioritySet i);
	
	boolean existSysPrioritySet(Map<String, Object> params);
	
	int countSysPrioritySet(Map<String, Object> params);
	
	SysPrioritySet getPrioritySet(@Param("m")Map<String, Object> params);
}
