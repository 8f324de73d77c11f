package com.daltelin.service.sys;

import com.daltelin.models.ExamRequestInfo;

import java.util.List;
import java.util.Map;

/**
 * Every method except getSuggestResourceExamineInfo takes a string-keyed map, so the key names
 * agreed with the implementation are the real contract.
 */
public interface RpcCommonService {
    /**
     * 获取建议的可预约资源信息
     * @param examRequestInfo
     * @return
     */
    public Map<String, Object> getSuggestResourceExamineInfo(ExamRequestInfo examRequestInfo);

    /**
     * 查询出预约成功的数据
     * @param paramMap
     * @return
     */
    public List<Map<String, Object>> getReserveSuccessScheduleInfo(Map<String, Object> paramMap);

    /**
     * 取消排班
     * @param paramMap
     * @return
     */
    public String cancelScheduleInfo(Map<String, Object> paramMap);

    /**
     * 预排结果通知
     * @param paramMap
     * @return
     */
    public String aheadScheduleInfo(Map<String, Object> paramMap);
}
