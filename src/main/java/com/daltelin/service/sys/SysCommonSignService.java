/*
 * Service contract for common sign records: listing and counting by a parameter map, existence
 * checks, keyed lookup, and inserts, updates and deletes that carry a parameter map, plus an
 * insert that takes only the entity.
 */
package com.daltelin.service.sys;

import com.daltelin.models.sys.SysCommonSign;

import java.util.List;
import java.util.Map;

public interface SysCommonSignService {
    List<SysCommonSign> loadSysCommonSign(Map<String, Object> paramMap);

    int getSysCommonSignCount(Map<String, Object> paramMap);


    /**
     * Returns a boolean rather than a count, so callers learn only whether the map's criteria
     * match.
     */
    boolean checkSysCommonSignExistByParas(Map<String, Object> paramMap);

    // 删除后同步排序
    int deleteByPrimaryKey(Map<String, Object> param, String id);

    // 增加
    int insert(Map<String, Object> paramMap, SysCommonSign sysCommonSign);


    int insertSysCommonSign(SysCommonSign sysCommonSign);

    SysCommonSign selectByPrimaryKey(String id);

    int updateByPrimaryKey(Map<String, Object> paramMap, SysCommonSign sysCommonSign);

    SysCommonSign getSysCommonSign(String hospitalID, String examineType, String signType, String recordName, String recordAuthor);
    /**
     * Takes the parameter spelled signTpe and, unlike getSysCommonSign, no examine type or author.
     */
    int getSysCommonsSignCount(String hospitalID, String signTpe, String recordName);
}
