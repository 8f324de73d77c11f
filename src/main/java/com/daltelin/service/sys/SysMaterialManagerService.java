/*
 * Sets out two parallel sets of operations, for SysMaterialManager and SysMaterialIO records.
 * Every write takes a Map named sysMap ahead of the record or id, and every list and count method
 * takes only that map, so the same map travels through both reads and writes. All six writes
 * return void, so a caller cannot tell from the result whether a row changed.
 */
package com.daltelin.service.sys;

import com.daltelin.models.sys.SysMaterialIO;
import com.daltelin.models.sys.SysMaterialManager;

import java.util.List;
import java.util.Map;

public interface SysMaterialManagerService {
	void insertSysMaterialManager(Map<String, Object> sysMap, SysMaterialManager s);
	void updateSysMaterialManager(Map<String, Object> sysMap, SysMaterialManager s);
	void deleteSysMaterialManager(Map<String, Object> sysMap, String id);
	List<SysMaterialManager> getSysMaterialManagerList(Map<String, Object> sysMap);
	int getSysMaterialManagerListCount(Map<String, Object> sysMap);
	
	void insertSysMaterialIO(Map<String, Object> sysMap, SysMaterialIO sm);
	void updateSysMaterialIO(Map<String, Object> sysMap, SysMaterialIO sm);
	void deleteSysMaterialIO(Map<String, Object> sysMap, String id);
	List<SysMaterialIO> getSysMateralIOList(Map<String, Object> sysMap);
	int getSysMateralIOListCount(Map<String, Object> sysMap);
}
