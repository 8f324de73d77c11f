/*
 * MyBatis mapper for examine items. Most methods take an entity or a parameter map. The annotated
 * queries do a soft delete and lookups within one system, hospital and department, where only rows
 * not deleted (and, for the single lookup, active) count.
 */
package com.daltelin.mappers.sys;

import com.daltelin.models.base.BaseExamineItem;
import com.daltelin.models.sys.SysExamineItem;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;
import org.apache.ibatis.annotations.Update;

@Mapper
public interface SysExamineItemMapper {

    List<SysExamineItem> loadList(Map<String, Object> params);

    int getListCount(Map<String, Object> params);

    int deleteByPrimaryKey(String id);

    /**
     * Soft delete: the row stays with DeleteFlag 1, so selectExamineItem and getExamineItemCount,
     * which require deleteFlag=0, no longer see it.
     */
    @Update("UPDATE sys_examine_item set DeleteFlag=1 WHERE id =#{id} ")
    public int delete(@Param("id") String id);

    int insert(SysExamineItem examineItem);

    int insertSelective(SysExamineItem examineItem);

    SysExamineItem selectByPrimaryKey(String id);

    int updateByPrimaryKeySelective(SysExamineItem examineItem);

    int updateByPrimaryKey(SysExamineItem examineItem);

    /**
     * Requires both state=1 and deleteFlag=0; it returns one object, so MyBatis throws if several
     * items share these five values.
     */
    @Select("select * from sys_examine_item where systemID=#{systemID}" +
            " and hospitalID=#{hospitalID} and departmentID=#{departmentID}" +
            " and examineItem=#{examineItem} and examineType=#{examineType} and state=1 and deleteFlag =0 ")
    public SysExamineItem selectExamineItem(@Param("systemID") String systemID,
                                            @Param("hospitalID") String hospitalID,
                                            @Param("departmentID") String departmentID,
                                            @Param("examineType") String examineType,
                                            @Param("examineItem") String examineItem);
    /**
     * Counts items not deleted, including inactive ones, which selectExamineItem would not return.
     */
    @Select("select count(1) from sys_examine_item where systemID=#{systemID}" +
            " and hospitalID=#{hospitalID} and departmentID=#{departmentID}" +
            " and deleteFlag =0 ")
    int getExamineItemCount(@Param("systemID") String systemID,
                            @Param("hospitalID") String hospitalID,
                            @Param("departmentID") String departmentID);


    /**
     * Has no filter at all: every hospital, and deleted and inactive rows too. Only four columns
     * are filled into each BaseExamineItem.
     */
    @Select("select id,hospitalID,examineType,examineItem from sys_examine_item")
    List<BaseExamineItem> getAllExamineItem();
}
