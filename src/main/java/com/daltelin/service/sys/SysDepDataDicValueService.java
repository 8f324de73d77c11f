/*
 * Manages the values inside a department data dictionary. Listing, counting, existence checks and
 * value lists are all filtered by a parameter map. Writes take the map as well as the entity, and
 * saveDataDicValueList applies a whole list at once. Two insert overloads exist: one with an
 * entity returning an int, and a map-only one returning a String.
 */
package com.daltelin.service.sys;

import com.daltelin.models.sys.SysDepDataDicValue;

import java.util.List;
import java.util.Map;

public interface SysDepDataDicValueService {

    /**
     * 加载参数字典项列表
     * @param paramMap
     * @return
     */
    List<SysDepDataDicValue> loadSysDepDataDicValue(Map<String, Object> paramMap);

    /**
     * 获取参数字典项数量
     * @param paramMap
     * @return
     */
    int getSysDepDataDicValueCount(Map<String, Object> paramMap);

    /**
     * Boolean existence test using the same map-of-criteria style as the list and count methods.
     */
    boolean checkSysDepDataDicValueExistByParas(Map<String, Object> paramMap);


    // 获取当前字典下的所有值
    List<String> getDataDicValues(Map<String, Object> paramMap);

    /**
     * Returns only the name for a value ID, not the whole record.
     */
    String getDicValueNameByID(String id);

    // 删除后同步排序
    int deleteByPrimaryKey(Map<String, Object> param, String id);

    // 增加
    int insert(Map<String, Object> paramMap, SysDepDataDicValue sysDepDataDicValue);

    // 增加
    String insert(Map<String, Object> paramMap);

    SysDepDataDicValue selectByPrimaryKey(String id);

    /**
     * Like the other writes, the update takes the parameter map alongside the entity.
     */
    int updateByPrimaryKey(Map<String, Object> paramMap, SysDepDataDicValue sysDepDataDicValue);

    // 更新
    int saveDataDicValueList(Map<String, Object> paramMap, List<SysDepDataDicValue> sysDepDataDicValues);



}
