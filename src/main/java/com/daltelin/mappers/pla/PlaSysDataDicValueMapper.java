/*
 * MyBatis mapper for data dictionary value rows. A filtered list and its count share one parameter
 * map, and the other methods insert, read, update or delete one value by its string key.
 */
package com.daltelin.mappers.pla;

import com.daltelin.models.pla.PlaSysDataDicValue;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface PlaSysDataDicValueMapper {
    //查询数据字典数值
    List<PlaSysDataDicValue> loadPlaSysDataDicValue(Map<String, Object> map);
    int getPlaSysDataDicValueCount(Map<String, Object> map);

    int deleteByPrimaryKey(String id);

    int insert(PlaSysDataDicValue record);

    int insertSelective(PlaSysDataDicValue record);

    PlaSysDataDicValue selectByPrimaryKey(String id);

    int updateByPrimaryKeySelective(PlaSysDataDicValue record);

    int updateByPrimaryKey(PlaSysDataDicValue record);
}
