/*
 * Lists, counts and edits sys_stay_insu records, both by parameter map and by primary key.
 * selectSysStayInsu matches one system, hospital, department and stayInsu value, but only for rows
 * with state 1 and deleteFlag 0. getPlaStayInsusCount counts every row with deleteFlag 0 for that
 * system, hospital and department, whatever their state or stayInsu value.
 */
package com.daltelin.mappers.sys;

import com.daltelin.models.sys.SysStayInsu;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;

@Mapper
public interface SysStayInsuMapper {

    /**
     * loadList and getListCount take the same kind of map, so a page of rows and the total count
     * can be built from one filter.
     */
    List<SysStayInsu> loadList(Map<String, Object> params);

    int getListCount(Map<String, Object> params);

    List<String> getStayInsuByHospitals(Map<String, Object> params);

    int deleteByPrimaryKey(String id);

    int insert(SysStayInsu record);

    int insertSelective(SysStayInsu record);

    SysStayInsu selectByPrimaryKey(String id);

    int updateByPrimaryKeySelective(SysStayInsu record);

    int updateByPrimaryKey(SysStayInsu record);

    //根据where条件获取对象
    @Select("select * from sys_stay_insu where systemID=#{systemID} and hospitalID=#{hospitalID} and departmentID=#{departmentID} and stayInsu=#{stayInsu} and state=1 and deleteFlag =0 ")
    SysStayInsu selectSysStayInsu(@Param("systemID") String systemID,
                                  @Param("hospitalID") String hospitalID, @Param("departmentID") String departmentID, @Param("stayInsu") String stayInsu);

    //根据where条件获取计划停止执行医保数量
    @Select("select count(1) from sys_stay_insu where systemID=#{systemID} and hospitalID=#{hospitalID} and departmentID=#{departmentID} and deleteFlag =0 ")
    int getPlaStayInsusCount(@Param("systemID") String systemID,
                             @Param("hospitalID") String hospitalID, @Param("departmentID") String departmentID);

    /**
     * Returns whole records, while getStayInsuByHospitals returns only strings.
     */
    List<SysStayInsu> getStayInsuLimitTimeByHospitals(Map<String, Object> params);
}
