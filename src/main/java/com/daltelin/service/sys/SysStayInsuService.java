/*
 * Stores and looks up SysStayInsu records: a filtered list, count and existence check, void
 * insert, update and delete by key, a name by id, lists scoped by hospitals with or without a time
 * limit, and lookups by hospital, department, modality and serial.
 */
package com.daltelin.service.sys;

import com.daltelin.models.sys.SysStayInsu;

import java.util.List;
import java.util.Map;

public interface SysStayInsuService {
    List<SysStayInsu> loadSysStayInsu(Map<String, Object> params);
    
    int getSysStayInsuCount(Map<String, Object> params);
    
    boolean checkSysStayInsuExistByParas(Map<String, Object> params);
    
    List<String> getStayInsuByHospitals(Map<String, Object> params);
    
    void deleteByPrimaryKey(String id);

    void insert(SysStayInsu record);

    SysStayInsu selectByPrimaryKey(String id);
    
    String getStayInsuName(String id);

    void updateByPrimaryKey(SysStayInsu record);

	SysStayInsu selectSysStayInsu(String hospitalId,String deptId, String stayId, String serial);
	void initStayInsu();
	
	int getPlaStayInsusCount(String hospitalId, String modalityType,String bodyPart);
	String getSysStayInsusByProps(String hospitalId, String modalityType, String serial);
	/**
	 * Returns records keyed by String for one hospital and modality type, so several entries can
	 * be read after a single call.
	 */
	Map<String, SysStayInsu> getSysStayInsuMap(String hospitalId, String modalityType);
	
	List<SysStayInsu> getStayInsuLimitTimeByHospitals(Map<String, Object> params);
}
