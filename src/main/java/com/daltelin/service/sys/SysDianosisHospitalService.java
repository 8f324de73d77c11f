/*
 * Manages diagnosis hospital records and the related assist and push hospital records. Diagnosis
 * hospitals follow the map-filtered list, count, existence check and keyed write pattern. Assist
 * hospitals are read by hospital, model code and assist code, or by work state, and updated from
 * the entity. Push hospitals are listed by a parameter map and updated one at a time.
 */
package com.daltelin.service.sys;

import com.daltelin.models.base.BaseAssistHospital;
import com.daltelin.models.sys.SysAssistHospital;
import com.daltelin.models.sys.SysDianosisHospital;
import com.daltelin.models.sys.SysPushHospital;

import java.util.List;
import java.util.Map;

public interface SysDianosisHospitalService {

	List<SysDianosisHospital> loadSysDianosisHospital(Map<String, Object> paramMap);

	int getSysDianosisHospitalCount(Map<String, Object> paramMap);

	boolean checkSysDianosisHospitalExistByParas(Map<String, Object> paramMap);

	// 删除后同步排序
	int deleteByPrimaryKey(Map<String, Object> param, String id);

	// 增加
	int insert(Map<String, Object> paramMap, SysDianosisHospital sysDianosisHospital);

	SysDianosisHospital selectByPrimaryKey(String id);

	int updateByPrimaryKey(Map<String, Object> paramMap, SysDianosisHospital sysDianosisHospital);

	int updateAssistHospitalInfo(SysAssistHospital sysAssistHospital);


	/**
	 * Returns one assist hospital for the three String keys.
	 */
	SysAssistHospital getAssistHospitalInfo(String hospitalID ,String modelCode,String assistHospitalCode);


	/**
	 * workState is a boxed Integer, so a caller may pass null.
	 */
	List<SysAssistHospital> getSysAssistHospitalByExamineTypeAndWorkState(String hospitalID,String modelCode,Integer workState);
	/**
	 * Takes no arguments and returns BaseAssistHospital objects rather than SysAssistHospital.
	 */
	List<BaseAssistHospital> getAllAssistHospital();

	/**
	 * Returns diagnosis hospitals grouped under String keys, with each key mapping to a list.
	 */
	Map<String, List<SysDianosisHospital>> initDianosisHospital();



	/**
	 * Filters by data prefix alone, not by hospital ID.
	 */
	List<SysDianosisHospital> getObjectHospital(String datPrefix);

	List<SysPushHospital> getPushHospital(Map<String, Object> param);

	void updatePushHospital(SysPushHospital hospital);

}
