/*
 * Manages examine types per hospital: map-filtered list and count, a sort value, existence checks,
 * keyed writes that return nothing, lookups by code, props or hospital, and a String-keyed map of
 * types.
 */
package com.daltelin.service.sys;

import com.daltelin.models.sys.SysExamineType;

import java.util.List;
import java.util.Map;

/**
 * @description: 检查类型服务接口
 */

public interface SysExamineTypeService {

	List<SysExamineType> loadExamineType(Map<String, Object> loadParams);

	int getExamineTypeCount(Map<String, Object> loadParams);

	/**
	 * Takes no arguments, so the sort value is not scoped to a hospital or type.
	 */
	int getSort();

	boolean checkExamineTypeExistByParas(Map<String, Object> loadParams);

	/**
	 * Returns only a name for the given code.
	 */
	String getExamineTypeName(String preExamineTypeCode);

	// 删除后同步排序
	void deleteByPrimaryKey(Map<String, Object> param, String id);

	// 增加
	void insert(Map<String, Object> loadParams , SysExamineType examineType);

	void insertSysExamineType(SysExamineType examineType);
	SysExamineType selectByPrimaryKey(String id);

	void updateByPrimaryKey(Map<String, Object> loadParams , SysExamineType examineType);
	/**
	 * Matches one type on hospital, model, mCode and mName.
	 */
	SysExamineType selectExamineType(String hospitalID, String model,String mCode,String mName);
	
	void initExamineType();

	/**
	 * Same map argument as getExamineType2ByHospitals; this one returns plain strings, the other a
	 * list of String-to-Object maps.
	 */
	List<String> getExamineTypeByHospitals(Map<String, Object> paramMap);

	List<Map<String, Object>> getExamineType2ByHospitals(Map<String, Object> paramMap);


	int getExamineTypesCount(String hospitalID,String examineType,String examineTypecode);


	String getExamineTypeByProps(String hospitalID, String examineType, String props);

	/**
	 * Returns an ID as a String from a hospital ID and type code.
	 */
	String getExamineTypeIDByHospitalAndExamineID(String hospitalID, String  examineTypeCode);

    /**
     * Keyed by hospital ID and exampreFix, returning types under String keys.
     */
    Map<String,SysExamineType> getExamineTypeMap(String hospitalID, String exampreFix);
}
