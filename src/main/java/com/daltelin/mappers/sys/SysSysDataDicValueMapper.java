/*
 * Lists, counts and edits sys data dictionary values, both by a filter map and by primary key.
 */
package com.daltelin.mappers.sys;

import com.daltelin.models.sys.SysSysDataDicValue;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface SysSysDataDicValueMapper {
    /**
     * The list and the count take the same map, so a caller can reuse one filter for a page of
     * rows and its total.
     */
    List<SysSysDataDicValue> loadSysSysDataDicValue(Map<String, Object> params);
    int getSysSysDataDicValueCount(Map<String, Object> params);
    
    int deleteByPrimaryKey(String id);

    int insert(SysSysDataDicValue record);

    int insertSelective(SysSysDataDicValue record);

    SysSysDataDicValue selectByPrimaryKey(String id);

    int updateByPrimaryKeySelective(SysSysDataDicValue record);

    int updateByPrimaryKey(SysSysDataDicValue record);
}
