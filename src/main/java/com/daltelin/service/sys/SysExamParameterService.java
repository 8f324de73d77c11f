/*
 * Manages exam parameters per hospital, examine type and exam part, using map-filtered list, count
 * and existence checks, plus keyed lookups and writes in map-carrying and plain forms.
 */
package com.daltelin.service.sys;

import com.daltelin.models.sys.SysExamParameter;

import java.util.List;
import java.util.Map;

/**
 * @Description: SysExamParameterService
 **/
public interface SysExamParameterService {

    List<SysExamParameter> loadExamParameter(Map<String, Object> paramMap);

    int getExamParameterCount(Map<String, Object> paramMap);

    boolean checkExamineParameterExistByParas(Map<String, Object> paramMap);

    /**
     * Takes no arguments, so the sort value it returns is not scoped to any hospital or type.
     */
    int getSort();

// 删除后同步排序
    int deleteByPrimaryKey(Map<String, Object> param, String id);

    // 增加
    int insert(Map<String, Object> paramMap, SysExamParameter sysExamParameter);

    int insertSysExamParameter(SysExamParameter examParameter);

    SysExamParameter selectByPrimaryKey(String id);


    int updateByPrimaryKey(Map<String, Object> paramMap, SysExamParameter sysExamParameter);

    /**
     * Matches one parameter on six String fields at once.
     */
    SysExamParameter selectExamParameter(String hospitalID, String examType,String examPart,String paramID,String  paramName,String paramValue);

    /**
     * Count scoped by hospital, examine type and exam part, the first three keys of
     * selectExamParameter.
     */
    int getExamParametersCount(String hospitalID, String examType,String examPart);



}
