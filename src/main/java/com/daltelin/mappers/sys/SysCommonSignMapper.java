/*
 * MyBatis mapper for sys_common_sign rows, scoped by system, hospital and department. The paged
 * list and its count take the same parameter map. delete only sets DeleteFlag, and the two scoped
 * lookups skip flagged rows.
 */
package com.daltelin.mappers.sys;

import com.daltelin.models.sys.SysCommonSign;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;
import org.apache.ibatis.annotations.Update;

@Mapper
public interface SysCommonSignMapper {

    /**
     * For paging, pass getSysCommonSignCount the same filter map so the total matches the list.
     */
    List<SysCommonSign> loadSysCommonSign(java.util.Map<String, Object> params);

    int getSysCommonSignCount(java.util.Map<String, Object> params);

    int deleteByPrimaryKey(String id);

    int insert(SysCommonSign sysCommonSign);

    int insertSelective(SysCommonSign sysCommonSign);

    SysCommonSign selectByPrimaryKey(String id);

    int updateByPrimaryKeySelective(SysCommonSign sysCommonSign);

    int updateByPrimaryKey(SysCommonSign sysCommonSign);

    @Update("update sys_common_sign SET DeleteFlag=1 WHERE id = #{id} ")
    int delete(@Param("id") String id);

    /**
     * Matches on all five keys and returns one row. MyBatis throws if several undeleted rows
     * match.
     */
    @Select("select * from sys_common_sign where systemID=#{systemID} and hospitalID=#{hospitalID}" +
            "and departmentID=#{departmentID} and examineType=#{examineType} and signName=#{signName} and deleteFlag=0")
    SysCommonSign getSysCommonSign(@Param("systemID") String systemID, @Param("hospitalID") String hospitalID, @Param("departmentID") String departmentID
    , @Param("examineType") String examineType , @Param("signName") String signName);

    /**
     * Counts undeleted signs in a department, whatever their examineType or signName. For example,
     * a department with only flagged rows gives 0.
     */
    @Select("select count(1) from sys_common_sign where systemID=#{systemID} and hospitalID=#{hospitalID}" +
            "and departmentID=#{departmentID} and deleteFlag=0")
    int getSysCommonsSignCount(@Param("systemID") String systemID, @Param("hospitalID") String hospitalID, @Param("departmentID") String departmentID);
}
