/*
 * MyBatis mapper for sys_dep_data_dic rows within a system. loadList and getListCount share one
 * filter map for paging. Two annotated queries look up one entry by DepTypeCode and list the
 * distinct groups.
 */
package com.daltelin.mappers.sys;

import com.daltelin.models.sys.SysDepDataDic;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;

@Mapper
public interface SysDepDataDicMapper {

    List<SysDepDataDic> loadList(java.util.Map<String, Object> params);

    int getListCount(java.util.Map<String, Object> params);

    int deleteByPrimaryKey(String id);

    int insert(SysDepDataDic sysDepDataDic);

    int insertSelective(SysDepDataDic sysDepDataDic);

    SysDepDataDic selectByPrimaryKey(String id);

    int updateByPrimaryKeySelective(SysDepDataDic sysDepDataDic);

    int updateByPrimaryKey(SysDepDataDic sysDepDataDic);

    /**
     * Filters only on system and code, with no DeleteFlag check. It returns one object, so a code
     * repeated within a system makes MyBatis throw.
     */
    @Select("select * from sys_dep_data_dic where SystemID = #{systemID} and DepTypeCode = #{depTypeCode}")
    SysDepDataDic selectByDataDicCode(@Param("depTypeCode") String depTypeCode, @Param("systemID") String systemID);

    /**
     * GROUP BY returns each DepTypeGroup once. For example, three rows in two groups give two
     * strings.
     */
    @Select("SELECT DepTypeGroup FROM sys_dep_data_dic where SystemID = #{systemID} and depTypeBelong=#{depTypeBelong} GROUP BY DepTypeGroup")
    List<String> getSysDicGroup(@Param("systemID") String systemID,@Param("depTypeBelong") Integer depTypeBelong);
}
