/*
 * Covers SysLocalParameter records: a filtered list with matching count, an existence check,
 * insert, and fetch and update by primary key.
 */
package com.daltelin.service.sys;

import com.daltelin.models.sys.SysLocalParameter;

import java.util.List;
import java.util.Map;

public interface SysLocalParameterService {
	List<SysLocalParameter> getSysLocalParameter(Map<String,Object> localparams);
	int getSysLocalParameterCount(Map<String,Object> localparams);
	boolean checkSysLocalParameterExistByParas(Map<String,Object> localparams);
	
	int insert(SysLocalParameter localParameter);
	SysLocalParameter selectByPrimaryKey(String id);
	int updateByPrimaryKey(SysLocalParameter localParameter);
	
	/**
	 * The boxed Integer result allows null, so unboxing it without a check can throw.
	 */
	Integer getDefaultWorkStationByMACAddress(String macAddress, String hospitalId);
}
