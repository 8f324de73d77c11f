/*
 * MyBatis mapper for examine types: listing and counting, entity inserts and updates, a soft
 * delete, the next sort value, and lookups within one system, hospital and department. Only rows
 * that are not deleted are counted or looked up, and the single lookup also requires state=1.
 */
package com.daltelin.mappers.sys;

import com.daltelin.models.sys.SysExamineType;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;
import org.apache.ibatis.annotations.Update;

@Mapper
public interface SysExamineTypeMapper {

    List<SysExamineType> loadList(Map<String, Object> params);

    int getListCount(Map<String, Object> params);

    /**
     * Looks at every row, deleted ones included. On an empty table MAX gives NULL.
     */
    @Select("SELECT MAX(Sort)+1 FROM sys_examine_type")
    Integer getSort();

    int deleteByPrimaryKey(String id);

    /**
     * Soft delete; getSort still counts this row, so its sort value is not reused.
     */
    @Update("update sys_examine_type set DeleteFlag=1 where id=#{id} ")
    int delete(@Param("id") String id);

    int insert(SysExamineType examineType);

    int insertSelective(SysExamineType examineType);

    SysExamineType selectByPrimaryKey(String id);

    int updateByPrimaryKeySelective(SysExamineType examineType);

    int updateByPrimaryKey(SysExamineType examineType);

    /**
     * Returns one object, so MyBatis throws if two active rows share the same examineType in one
     * department.
     */
    @Select("select * from sys_examine_type where systemID=#{systemID}" +
            " and hospitalID=#{hospitalID} and departmentID=#{departmentID}" +
            " and examineType=#{examineType} and state=1 and deleteFlag =0 ")
    public SysExamineType selectExamineType(@Param("systemID") String systemID, @Param("hospitalID") String hospitalID,
                                            @Param("departmentID") String departmentID,
                                            @Param("examineType") String examineType);

    public List<String> getExamineTypeByHospitals(Map<String, Object> params);
    public List<Map<String, Object>> getExamineType2ByHospitals(Map<String, Object> params);

    /**
     * Counts rows not deleted, inactive ones included.
     */
    @Select("select count(1) from sys_examine_type where systemID=#{systemID} and hospitalID=#{hospitalID} and departmentID=#{departmentID} and deleteFlag =0 ")
    public int getExamineTypesCount(@Param("systemID") String systemID, @Param("hospitalID") String hospitalID,
                                    @Param("departmentID") String departmentID);
}
