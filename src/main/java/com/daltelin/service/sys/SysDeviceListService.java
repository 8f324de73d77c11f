/*
 * Equipment list operations: each write takes a parameter map together with either the record or
 * its key, reads take a map, and delete, insert and update each return an int to the caller.
 */
package com.daltelin.service.sys;

import com.daltelin.models.sys.SysDeviceList;

import java.util.List;
import java.util.Map;

public interface SysDeviceListService {
	
	int deleteEquipList(Map<String, Object> paramMap, String keyId);
	int insertEquipList(Map<String, Object> paramMap, SysDeviceList sysDeviceList);
	List<SysDeviceList> getEquipList(Map<String, Object> param);
	int countEquipList(Map<String, Object> paramMap);
	/**
	 * Returns a boxed Boolean, unlike the primitive results of the other methods.
	 */
	Boolean isExistEquipList(Map<String, Object> paramMap);
	int updateEquipList(Map<String, Object> paramMap, SysDeviceList sysDeviceList);
	SysDeviceList getSysDeviceListByID(String id);

}
