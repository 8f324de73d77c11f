/*
 * Maintains SysNumberConfig entries: a Map-filtered list, count and existence check, an insert
 * returning an int, void update and delete, a max-value update driven only by a Map, and one
 * config returned as a Map.
 */
package com.daltelin.service.sys;

import com.daltelin.models.sys.SysNumberConfig;

import java.util.List;
import java.util.Map;

public interface SysNumberConfigService {
	List<SysNumberConfig> getSysNumberConfigs(Map<String, Object> params);
	
	int insertSysNumberConfig(SysNumberConfig n);
	
	void deleteSysNumberConfig(String id);
	
	void updateSysNumberConfig(SysNumberConfig n);
	
	int countSysNumberConfig(Map<String, Object> params);
	
	boolean existSysNumberConfig(Map<String, Object> params);
	
	void updateSysNumberConfigMaxValue(Map<String, Object> params);
	
	Map<String, Object> getOneNumberConfig(Map<String, Object> params);
}
