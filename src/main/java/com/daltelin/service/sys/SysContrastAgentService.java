/*
 * Declares operations over contrast agent info, contrast types and contrast parameters, scoped by
 * a hospital ID or an agent ID. Queries come in two forms: typed arguments with a Pager for paged
 * lists, with matching count methods, or a generic parameter map. Many writes come paired, one
 * variant taking a parameter map with the entity and another taking the entity alone. Uniqueness
 * and default checks return booleans from a map of criteria.
 */
package com.daltelin.service.sys;

import com.daltelin.commons.Pager;
import com.daltelin.models.sys.SysContrastAgentInfo;
import com.daltelin.models.sys.SysContrastParam;
import com.daltelin.models.sys.SysContrastType;
import com.daltelin.models.sys.vo.SysContrastAgentTypeAndParamVo;

import java.util.List;
import java.util.Map;

public interface SysContrastAgentService {


    /**
     * 查询造影方式信息
     * @param hospitalID
     * @param agentCode
     * @return
     */
    List<SysContrastAgentInfo> getSysContrastAgentInfo(String hospitalID, String agentCode, Pager pager);






    /**
     * Map-driven counterpart to getSysContrastAgentInfo with no Pager argument, so all criteria
     * travel in the map.
     */
    List<SysContrastAgentInfo> selectSysContrastAgentInfo(Map<String, Object> paramMap);

    /**
     * 查询造影方式信息
     * @param hospitalID
     * @param agentCode
     * @return
     */
    int countSysContrastAgentInfo(String hospitalID, String agentCode);
    /**
     * 获取造影方式以及造影参数
     * @param hospitalID
     * @return
     */
    List<SysContrastAgentTypeAndParamVo> getSysContrastAgentTypeAndParam(String hospitalID, Pager pager);

    /**
     * 获取造影方式以及造影参数
     * @param paramMap
     * @return
     */
    Map<String, Object> selectSysContrastAgentTypeAndParam(Map<String, Object> paramMap);

    /**
     * 获取造影方式的总数
     * @param hospitalID
     * @return
     */
    int countSysContrastAgentTypeAndParam(String hospitalID);

    /**
     * 删除造影方式
     * @param paramMap
     * @param agentID
     */
    void deleteSysContrastAgentInfo(Map<String, Object> paramMap, String agentID);

    /**
     * 新增造影方式
     * @param sysContrastAgentInfo
     */
    int insertSysContrastAgentInfo(Map<String, Object> paramMap, SysContrastAgentInfo sysContrastAgentInfo);
    
    
    /**
     * Entity-only insert; it differs from insertSysContrastAgentInfo in that no parameter map is
     * passed.
     */
    int insertContrastAgentInfo( SysContrastAgentInfo sysContrastAgentInfo);

    /**
     * 新增造影参数
     * @param sysContrastAgentTypeAndParamVo
     */
    void insertSysContrastAgentParam(Map<String, Object> paramMap, SysContrastAgentTypeAndParamVo sysContrastAgentTypeAndParamVo);

    /**
     * 修改造影方式
     * @param paramMap
     * @param sysContrastAgentInfo
     */
    void updateSysContrastAgentInfo(Map<String, Object> paramMap, SysContrastAgentInfo sysContrastAgentInfo);
    /**
     * Entity-only form of updateSysContrastAgentInfo, taking no parameter map and returning
     * nothing.
     */
    void updateContrastAgentInfo( SysContrastAgentInfo sysContrastAgentInfo);
    /**
     * 修改造影参数
     * @param paramMap
     * @param sysContrastAgentParam
     */
    void updateSysContrastAgentParam(Map<String, Object> paramMap, SysContrastParam sysContrastAgentParam);
    /**
     * Entity-only form of updateSysContrastAgentParam.
     */
    void updateContrastAgentParam(SysContrastParam sysContrastAgentParam);
    /**
     * 删除造影参数
     * @param paramMap
     * @param id
     */
    void deleteSysContrastAgentParam(Map<String, Object> paramMap, String id);

    /**
     * 判断造影方式是否唯一
     * @param paramMap
     * @return
     */
    boolean isExistSysContrastAgentInfo(Map<String, Object> paramMap);

    /**
     * 判断是否存在默认值
     * @param paramMap
     * @return
     */
    boolean isDefaultSysContrastAgentParam(Map<String, Object> paramMap);

    /**
     * 获取造影类型
     * @param paramMap
     * @return
     */
    List<SysContrastType> getSysContrastType(Map<String, Object> paramMap);
    /**
     * Looks up one agent by hospital, gzType, agent code and amount; the amount is passed as a
     * String rather than a number.
     */
    SysContrastAgentInfo getSysContrastAgentInfoByInfo(String hospitalID, String gzType,String agentCode,String agentAmount);
    /**
     * Parameter lookup is keyed by agent ID, not by hospital ID.
     */
    SysContrastParam getSysContrastAgentParam(String agentID, String paramCode);
    SysContrastType getSysContrastAgentType(String hospitalID, String typeCode);
    /**
     * These inserts for types and parameters return an int, unlike insertSysContrastAgentParam,
     * which returns void.
     */
    int insertSysContrastAgentType(SysContrastType contrastType);
    int insertContrastAgentParam(SysContrastParam contrastParam);

    /**
     * Count keyed by hospital, gzType and agent code, the same keys as
     * getSysContrastAgentInfoByInfo without the amount.
     */
    int getSysContrastAgentInfoCount(String hospitalID ,String gzType,String agentCode );
}
