/*
 * Reads and updates department parameters and their values, looked up either by a parameter map or
 * by hospital, parameter code, department code and examine type.
 */
package com.daltelin.service.sys;

import com.daltelin.models.sys.SysDepParaValue;
import com.daltelin.models.sys.vo.SysDepParaVo;

import java.util.List;
import java.util.Map;

public interface SysDepParaService {

	List<SysDepParaVo> loadList(Map<String, Object> paramMap);

	List<Map<String, Object>> getDepPara(Map<String, Object> param);

	int getListCount(Map<String, Object> paramMap);

	int updateSysDepParaValue(Map<String, Object> param, SysDepParaValue sysDepParaValue);

	/**
	 * Resolves one value as a String from four keys; the HIS variant below drops the department
	 * code and returns a String-to-String map instead.
	 */
	String getValueByParaCode(String hospitalID, String paraCode, String depCode, String examineType);

	//  HIS参数相关接口
	Map<String, String> getHisValueByParaCode(String hospitalID, String paraCode, String examineType);

	List<String> getSysParameter(String hospitalID);
	boolean checkSysParameterExistByParas(Map<String, Object> paramMap);

	/**
	 * Looks up a value by department code and parameter code only, with no hospital ID.
	 */
	SysDepParaValue getSysDepParaValue(String depCode, String paraCode);
}
