/*
 * MyBatis mapper over a three-level contrast-agent tree: agent info rows own type rows through
 * conAgentID, and type rows own parameter rows through conAgentTypeID. Reads are paged with Pager,
 * where skip is the MySQL offset and limit the row count. Each paged query has a count query with
 * the same filter. Deletes here are hard deletes with no cascade, so callers remove children
 * through their own calls. Parent keys must be read before the parent rows go.
 */
package com.daltelin.mappers.pla;

import com.daltelin.commons.Pager;
import com.daltelin.models.pla.PlaContrastAgentInfo;
import com.daltelin.models.pla.PlaContrastParam;
import com.daltelin.models.pla.PlaContrastType;
import com.daltelin.models.pla.vo.PlaContrastAgentTypeAndParamVo;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Delete;
import org.apache.ibatis.annotations.Insert;
import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;
import org.apache.ibatis.annotations.Update;

@Mapper
public interface PlaContrastAgentMapper {

    /**
     * Only active, undeleted agents of one system, highest sort first; with skip 20 and limit 10
     * it returns the 21st to 30th rows.
     */
    @Select("select * from pla_contrast_agent_info where systemID=#{systemID} and deleteFlag=0 and state=1 order by sort desc limit #{pager.skip},#{pager.limit}")
    List<PlaContrastAgentInfo> getPlaContrastAgentInfo(@Param("systemID")String systemID, @Param("pager")Pager pager);

    /**
     * Same filter as getPlaContrastAgentInfo, so the total lines up with its pages.
     */
    @Select("select count(0) from pla_contrast_agent_info where systemID=#{systemID} and deleteFlag=0 and state=1 ")
    int countPlaContrastAgentInfo(@Param("systemID") String systemID);

    /**
     * Joins each active type to its parameters; parameter rows are not filtered by state or
     * deleteFlag. Rows are ordered by dictionary ID, then type ID, so the params of a type stay
     * together across pages.
     */
    @Select("select p.id id,conAgentID,conAgentTypeDicID,conAgentType,conAgentTypeID,conAgentParam,isDefault from " +
            "pla_con_agent_type t,pla_con_agent_param p where t.ConAgentID=#{conAgentID} and t.DeleteFlag=0 and t.State=1 " +
            "and p.ConAgentTypeID=t.ID order by conAgentTypeDicID,conAgentTypeID limit #{pager.skip},#{pager.limit} ")
    List<PlaContrastAgentTypeAndParamVo> getPlaContrastAgentTypeAndParam(@Param("conAgentID")String conAgentID, @Param("pager")Pager pager);

    /**
     * No state or deleteFlag filter, so inactive and deleted types are returned too; their IDs are
     * what deletePlaContrastAgentParam needs.
     */
    @Select("select * from pla_con_agent_type where conAgentID=#{conAgentID}")
    List<PlaContrastType> getPlaContrastAgentTypeByConAgentId(@Param("conAgentID") String conAgentID);

    /**
     * Uses the same join and filter as getPlaContrastAgentTypeAndParam.
     */
    @Select("select count(0) from pla_con_agent_type t,pla_con_agent_param p where t.ConAgentID=#{conAgentID} and t.DeleteFlag=0 and t.State=1 and p.ConAgentTypeID=t.ID ")
    int countPlaContrastAgentTypeAndParam(@Param("conAgentID")String conAgentID);

    @Delete("delete from pla_contrast_agent_info where id=#{id}")
    void deletePlaContrastAgentInfo(@Param("id") String id);

    /**
     * Removes every type of one agent; their parameters stay unless deletePlaContrastAgentParam
     * has already been run for each type ID.
     */
    @Delete("delete from pla_con_agent_type where conAgentID=#{conAgentID}")
    void deletePlaContrastAgentType(@Param("conAgentID") String conAgentID);

    /**
     * Deletes all parameters under one type ID.
     */
    @Delete("delete from pla_con_agent_param where conAgentTypeID=#{conAgentTypeID}")
    void deletePlaContrastAgentParam(@Param("conAgentTypeID") String conAgentTypeID);

    /**
     * The sort value is the table-wide maximum plus one, taken across all systems. If the current
     * maximum is 4, the new row gets 5; on an empty table max is null and it gets 0. New agents
     * start with state 1 and deleteFlag 0.
     */
    @Insert("insert into pla_contrast_agent_info(id,systemID,conAgentCode,ConAgentName,isDefault,sort,state,deleteFlag) " +
            "select #{p.id},#{p.systemID},#{p.conAgentCode},#{p.conAgentName},#{p.isDefault}," +
            "ifnull(max(sort)+1,0),1,0 from pla_contrast_agent_info")
    int insertPlaContrastAgentInfo(@Param("p") PlaContrastAgentInfo planContrastAgentInfo);

    @Insert("insert into pla_con_agent_type(id,conAgentID,conAgentTypeDicID,conAgentType,state,deleteFlag) " +
            "values(#{id},#{conAgentID},#{conAgentTypeDicID},#{conAgentType},1,0)")
    int insertPlaContrastAgentType(PlaContrastType planContrastType);

    @Insert("insert into pla_con_agent_param(id,conAgentTypeID,conAgentParam,isDefault,state,deleteFlag) " +
            "values(#{id},#{conAgentTypeID},#{conAgentParam},#{isDefault},1,0)")
    int insertPlaContrastAgentParam(PlaContrastParam planContrastParam);

    /**
     * Returns every parameter that shares a type with the given parameter, the given one included.
     * The inner select finds that parameter's type ID.
     */
    @Select("select * from pla_con_agent_param where conAgentTypeID=(select conAgentTypeID from pla_con_agent_param where id=#{id}); ")
    List<PlaContrastParam> getPlaContrastAgentParamById(@Param("id") String id);

    @Delete("delete from pla_con_agent_param where id=#{id}")
    void deletePlaContrastAgentParamById(@Param("id") String id);

    @Delete("delete from pla_con_agent_type where id=#{id}")
    void deletePlaContrastAgentTypeById(@Param("id") String id);

    List<PlaContrastAgentInfo> isExistPlaContrastAgentInfo(Map<String, Object> parms);

    List<PlaContrastParam> isDefaultPlaContrastAgentParam(Map<String, Object> params);

    List<PlaContrastType> isExistPlaContrastAgentType(Map<String, Object> params);

    /**
     * Only the name and default flag change; code, sort and state keep their values.
     */
    @Update("update pla_contrast_agent_info set conAgentName=#{conAgentName},isDefault=#{isDefault} where id=#{id}")
    void updatePlaContrastAgentInfo(PlaContrastAgentInfo planContrastAgentInfo);

    @Update("update pla_con_agent_param set conAgentParam=#{conAgentParam},isDefault=#{isDefault} where id=#{id}")
    void updatePlaContrastAgentParam(PlaContrastParam planContrastParam);

    /**
     * Sets isDefault to 0 on every parameter under the type.
     */
    @Update("update pla_con_agent_param set isDefault=0 where conAgentTypeID=#{conAgentTypeID}")
    void updatePlaContrastAgentParamIsDefault(String conAgentTypeID);

    /**
     * With no WHERE clause this clears the default flag on every agent row in the table, across
     * all systems.
     */
    @Update("update pla_contrast_agent_info set isDefault=0")
    void updatePlaContrastAgentInfoIsDefault();


    /**
     * Returns inactive agents too, since only deleteFlag is checked, and reads the whole list
     * without paging.
     */
    @Select("select * from pla_contrast_agent_info where systemID=#{systemID} and deleteFlag=0")
    List<PlaContrastAgentInfo> getContrastAgentInfo(@Param("systemID") String systemID);

    /**
     * Unpaged full reads of undeleted parameters and types across all agents.
     */
    @Select("select * from pla_con_agent_param where deleteFlag=0 ")
    List<PlaContrastParam> getContrastParam();

    @Select("select * from pla_con_agent_type where deleteFlag=0 ")
    List<PlaContrastType> getContrastType();
}
