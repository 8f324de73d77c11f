/*
 * Reads and writes data dictionary entries through MyBatis: a filtered list with its count, a
 * lookup by dictionary code, key-based CRUD, a parameterless load returning BaseSysDataDic items,
 * and the list of groups per system.
 */
package com.daltelin.mappers.pla;

import com.daltelin.models.base.BaseSysDataDic;
import com.daltelin.models.pla.PlaSysDataDic;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;

@Mapper
public interface PlaSysDataDicMapper {
    //查询数据字典
    List<PlaSysDataDic> loadPlaSysDataDic(Map<String, Object> map);
    int getPlaSysDataDicCount(Map<String, Object> map);

    //意见主题获取数据字典分组代码
    PlaSysDataDic selectByDataDicCode(String id);

    int deleteByPrimaryKey(String id);

    int insert(PlaSysDataDic record);

    int insertSelective(PlaSysDataDic record);

    PlaSysDataDic selectByPrimaryKey(String id);

    int updateByPrimaryKeySelective(PlaSysDataDic record);

    int updateByPrimaryKey(PlaSysDataDic record);

    List<BaseSysDataDic> initPlaDataDicAndValue();

    /**
     * GROUP BY returns each DataDicGroup name once for the given SystemID; a system with no rows
     * gives an empty list.
     */
    @Select("SELECT DataDicGroup FROM pla_data_dic WHERE SystemID=#{systemID} GROUP BY DataDicGroup;")
    List<String> getDicGroup(@Param(value = "systemID") String systemID);

}
