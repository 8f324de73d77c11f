/*
 * Handles hospital transfer requests: add one, disagree by id with a bak string, agree from a
 * SysTranHospitalVo, list and count by filter, check by exam id or id, and delete by id.
 */
package com.daltelin.service.sys;

import com.daltelin.models.sys.SysTranHospital;
import com.daltelin.models.sys.vo.SysTranHospitalVo;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

public interface SysTranHospitalService {
	int addTranHospital(SysTranHospital h);

	int disagreeTranHospital(String id, String bak);

	void agreeTranHospital(SysTranHospitalVo sysTranHospitalVo);

	List<SysTranHospitalVo> getTranHospital(Map<String,Object> params);

	int countTranHospital(Map<String,Object> params);
	
	/**
	 * The boxed Boolean allows null, as does getTranHospitalByID, so unboxing either needs a
	 * check.
	 */
	Boolean isExistTranHospital(String examId);

	Boolean getTranHospitalByID(String id);
	
	int deleteTranHospital(@Param("id") String id);
}
