/*
 * Reads data-dictionary BaseSysDataDicValue entries by id, or a single value string by id.
 */
package com.daltelin.service.sys;

import com.daltelin.models.base.BaseSysDataDicValue;

import java.util.List;

public  interface SysPlaDataDicService {
	List<BaseSysDataDicValue> queryPlaDataDic(String id);
	
	String getDataValueByID(String id);
}
