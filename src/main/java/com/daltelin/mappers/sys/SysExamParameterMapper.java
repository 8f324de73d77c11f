/*
 * Maps examination parameters in sys_exam_parameter, keyed by system, hospital, department,
 * examine type, optional examine item and parameter name. Sort is not computed inside an insert
 * statement here; getSort returns the next value as a separate query. getExamParametersCount tells
 * whether a department has any non-deleted parameter, whatever its state.
 */
package com.daltelin.mappers.sys;

import com.daltelin.models.sys.SysExamParameter;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;
import org.apache.ibatis.annotations.Update;

@Mapper
public interface SysExamParameterMapper {

    List<SysExamParameter> loadList(Map<String, Object> map);

    int getListCount(Map<String, Object> map);

    /**
     * Next sort across the whole table: 0 when the table is empty, and 8 when the largest sort is
     * 7.
     */
    @Select("SELECT IFNULL(MAX(Sort)+1,0) FROM sys_exam_parameter")
    int getSort();

    int deleteByPrimaryKey(String id);

    /**
     * Soft delete: the row stays with DeleteFlag 1, which both selectExamParameter and
     * getExamParametersCount exclude.
     */
    @Update("UPDATE sys_exam_parameter set DeleteFlag=1 WHERE id =#{id} ")
    int delete(@Param(value = "id") String id);


    int insert(SysExamParameter record);

    int insertSelective(SysExamParameter record);

    SysExamParameter selectByPrimaryKey(String id);

    int updateByPrimaryKeySelective(SysExamParameter record);

    int updateByPrimaryKey(SysExamParameter record);

    /**
     * A stored NULL examineItem is compared as an empty string, so passing an empty examineItem
     * finds rows with no item, while passing null matches nothing. Only rows with state 1 and
     * deleteFlag 0 match, and MyBatis raises an error if several rows match, because a single
     * object is returned.
     */
    @Select("select * from sys_exam_parameter where systemID=#{systemID} and hospitalID=#{hospitalID} and departmentID=#{departmentID} and examineType=#{examineType} and IFNULL(examineItem,'')=#{examineItem} and examParamName=#{examParamName} and state=1 and deleteFlag =0 ")
    SysExamParameter selectExamParameter(@Param(value = "systemID") String systemID,@Param(value = "hospitalID") String hospitalID,@Param(value = "departmentID") String departmentID,@Param(value = "examineType") String examineType,
                                     @Param(value = "examineItem") String examineItem, @Param(value = "examParamName") String examParamName);


    //查询科室是否配置过检查参数
    @Select("select count(1) from sys_exam_parameter where systemID=#{systemID} and hospitalID=#{hospitalID} and departmentID=#{departmentID} and deleteFlag =0 ")
    int getExamParametersCount(@Param(value = "systemID") String systemID,@Param(value = "hospitalID") String hospitalID,@Param(value = "departmentID") String departmentID);

}
