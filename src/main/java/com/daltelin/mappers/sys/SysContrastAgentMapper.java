/*
 * Maintains contrast agents on three levels: sys_contrast_agent_info rows per system and hospital,
 * sys_con_agent_type rows keyed by conAgentID, and sys_con_agent_param rows keyed by
 * conAgentTypeID. Listings join type and param, page with Pager's skip and limit, and have
 * matching count queries. The delete statements remove rows outright. Removing an agent therefore
 * takes separate calls for its params (per type ID), its types and its info row. isDefault can be
 * cleared across a hospital or a type before an update sets one row as default.
 */
package com.daltelin.mappers.sys;

import com.daltelin.commons.Pager;
import com.daltelin.models.sys.SysContrastAgentInfo;
import com.daltelin.models.sys.SysContrastParam;
import com.daltelin.models.sys.SysContrastType;
import com.daltelin.models.sys.vo.SysContrastAgentTypeAndParamVo;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Delete;
import org.apache.ibatis.annotations.Insert;
import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;
import org.apache.ibatis.annotations.Update;

@Mapper
public interface SysContrastAgentMapper {

    /**
     * LIMIT takes pager.skip as the offset and pager.limit as the row count. For example, skip 20
     * and limit 10 return the 21st to 30th rows in descending sort order.
     */
    @Select("select * from sys_contrast_agent_info where systemID=#{systemID} and hospitalID=#{hospitalID} and deleteFlag=0 and state=1 order by sort desc limit #{pager.skip},#{pager.limit}")
    List<SysContrastAgentInfo> getSysContrastAgentInfo(@Param("systemID") String systemID, @Param("hospitalID") String hospitalID, @Param("pager") Pager pager);

    /**
     * Same filter and order as the paged form, without paging. The map must supply systemID and
     * hospitalID.
     */
    @Select("select * from sys_contrast_agent_info where systemID=#{systemID} and hospitalID=#{hospitalID} and deleteFlag=0 and state=1 order by sort desc")
    List<SysContrastAgentInfo> selectSysContrastAgentInfo(Map<String, Object> params);

    /**
     * Gives the total for getSysContrastAgentInfo and uses the same filter.
     */
    @Select("select count(0) from sys_contrast_agent_info where systemID=#{systemID} and  hospitalID=#{hospitalID} and deleteFlag=0 and state=1 ")
    int countSysContrastAgentInfo(@Param("systemID") String systemID, @Param("hospitalID") String hospitalID);

    /**
     * The comma join is an inner join, so a type with no params produces no rows. The id returned
     * is the param's ID.
     */
    @Select("select p.id id,conAgentID,conAgentTypeDicID,conAgentType,conAgentTypeID,conAgentParam,isDefault " +
            "from sys_con_agent_type t,sys_con_agent_param p " +
            "where t.ConAgentID=#{conAgentID} and t.DeleteFlag=0 and t.State=1 and p.ConAgentTypeID=t.ID " +
            "order by conAgentTypeDicID,conAgentTypeID limit #{pager.skip},#{pager.limit} ")
    List<SysContrastAgentTypeAndParamVo> getSysContrastAgentTypeAndParam(@Param("conAgentID") String conAgentID, @Param("pager") Pager pager);

    /**
     * With a single unannotated parameter, MyBatis binds any placeholder name to it, so
     * #{ConAgentID} receives conAgentID.
     */
    @Select("select p.id id,conAgentID,conAgentTypeDicID,conAgentType,conAgentTypeID,conAgentParam,isDefault " +
            "from sys_con_agent_type t,sys_con_agent_param p " +
            "where t.ConAgentID = #{ConAgentID}  and t.DeleteFlag=0 and t.State=1 and p.ConAgentTypeID=t.ID " +
            "order by conAgentTypeDicID,conAgentTypeID")
    List<SysContrastAgentTypeAndParamVo> selectSysContrastAgentTypeAndParam(String conAgentID);

    /**
     * Compares conAgentName with the map's conAgent key.
     */
    @Select("select * from sys_contrast_agent_info where systemID=#{systemID} and hospitalID=#{hospitalID} and conAgentName=#{conAgent} and deleteFlag=0 and state = 1")
    List<SysContrastAgentInfo> getContrastAgentID(Map<String, Object> params);

    /**
     * Unlike the join queries, this does not filter on DeleteFlag or State, so flagged and
     * inactive types are included.
     */
    @Select("select * from sys_con_agent_type where conAgentID=#{conAgentID}")
    List<SysContrastType> getSysContrastAgentTypeByConAgentId(@Param("conAgentID") String conAgentID);

    /**
     * Counts the same join as getSysContrastAgentTypeAndParam, without paging.
     */
    @Select("select count(0) " +
            "from sys_con_agent_type t,sys_con_agent_param p " +
            "where t.ConAgentID=#{conAgentID} and t.DeleteFlag=0 and t.State=1 and p.ConAgentTypeID=t.ID ")
    int countSysContrastAgentTypeAndParam(@Param("conAgentID") String conAgentID);

    /**
     * Deletes the info row only. Its types and params stay until they are deleted separately.
     */
    @Delete("delete from sys_contrast_agent_info where id=#{id}")
    void deleteSysContrastAgentInfo(@Param("id") String id);

    @Delete("delete from sys_con_agent_type where conAgentID=#{conAgentID}")
    void deleteSysContrastAgentType(@Param("conAgentID") String conAgentID);

    /**
     * Removes every param of one type.
     */
    @Delete("delete from sys_con_agent_param where conAgentTypeID=#{conAgentTypeID}")
    void deleteSysContrastAgentParam(@Param("conAgentTypeID") String conAgentTypeID);

    /**
     * INSERT ... SELECT sets sort to the table-wide maximum plus one, or 0 when the table is
     * empty. For example, existing sorts 0 to 4 give 5. The maximum spans every system and
     * hospital. State is always 1 and deleteFlag 0.
     */
    @Insert("insert into sys_contrast_agent_info(id,systemID,hospitalID,departmentID,conAgentCode,ConAgentName,isDefault,sort,state,deleteFlag) " +
            "select #{p.id},#{p.systemID},#{p.hospitalID},#{p.departmentID},#{p.conAgentCode},#{p.conAgentName},#{p.isDefault},ifnull(max(sort)+1,0),1,0 from sys_contrast_agent_info")
    int insertSysContrastAgentInfo(@Param("p") SysContrastAgentInfo sysContrastAgentInfo);

    /**
     * state and deleteFlag are fixed at 1 and 0.
     */
    @Insert("insert into sys_con_agent_type(id,conAgentID,conAgentTypeDicID,conAgentType,state,deleteFlag)" +
            " values(#{id},#{conAgentID},#{conAgentTypeDicID},#{conAgentType},1,0)")
    int insertSysContrastAgentType(SysContrastType sysContrastType);

    /**
     * state and deleteFlag are fixed at 1 and 0, and isDefault comes from the object.
     */
    @Insert("insert into sys_con_agent_param(id,conAgentTypeID,conAgentParam,isDefault,state,deleteFlag)" +
            " values(#{id},#{conAgentTypeID},#{conAgentParam},#{isDefault},1,0)")
    int insertSysContrastAgentParam(SysContrastParam sysContrastParams);

    /**
     * The subquery finds the given param's type and returns every param of that type, including
     * the given one, with no DeleteFlag filter.
     */
    @Select("select * from sys_con_agent_param where conAgentTypeID=(select conAgentTypeID from sys_con_agent_param where id=#{id}); ")
    List<SysContrastParam> getSysContrastAgentParamById(@Param("id") String id);

    @Delete("delete from sys_con_agent_param where id=#{id}")
    void deleteSysContrastAgentParamById(@Param("id") String id);

    @Delete("delete from sys_con_agent_type where id=#{id}")
    void deleteSysContrastAgentTypeById(@Param("id") String id);

    List<SysContrastAgentInfo> isExistSysContrastAgentInfo(Map<String, Object> params);

    List<SysContrastParam> isDefaultSysContrastAgentParam(Map<String, Object> params);

    List<SysContrastType> isExistSysContrastAgentType(Map<String, Object> params);

    /**
     * Changes only the name and isDefault. Code, sort and scope stay as they are.
     */
    @Update("update sys_contrast_agent_info set conAgentName=#{conAgentName},isDefault=#{isDefault} where id=#{id}")
    void updateSysContrastAgentInfo(SysContrastAgentInfo sysContrastAgentInfo);

    @Update("update sys_con_agent_param set conAgentParam=#{conAgentParam},isDefault=#{isDefault} where id=#{id}")
    void updateSysContrastAgentParam(SysContrastParam sysContrastParams);

    /**
     * Clears isDefault on all params of a type. A following updateSysContrastAgentParam with
     * isDefault set then leaves that param as the type's only default.
     */
    @Update("update sys_con_agent_param set isDefault=0 where conAgentTypeID=#{conAgentTypeID}")
    void updateSysContrastAgentParamIsDefault(String conAgentTypeID);

    /**
     * Clears isDefault on all agents of the hospital and system, regardless of department or
     * DeleteFlag.
     */
    @Update("update sys_contrast_agent_info set isDefault=0 where hospitalID = #{hospitalID} and systemID = #{systemID}")
    void updateSysContrastAgentInfoIsDefault(Map<String, Object> params);

    @Select("select * from sys_contrast_agent_info where id=#{id}")
    SysContrastAgentInfo getSysContrastAgentInfoByID(@Param("id") String id);

    @Select("select * from sys_con_agent_param where id=#{id}")
    SysContrastParam getSysContrastAgentParamByID(@Param("id") String id);

    /**
     * IFNULL on both sides lets a null departmentID match rows whose departmentID is NULL or
     * empty. A plain = never matches NULL.
     */
    @Select("select * from sys_contrast_agent_info where systemID=#{systemID} and hospitalID=#{hospitalID} and ifnull(departmentID,'')=ifnull(#{departmentID},'') and conAgentName=#{conAgentName} and deleteFlag=0")
    SysContrastAgentInfo getSysContrastAgentInfoByInfo(@Param("systemID") String systemID, @Param("hospitalID") String hospitalID,
                                                       @Param("departmentID") String departmentID, @Param("conAgentName") String conAgentName);

    /**
     * Finds an undeleted param by its type and its exact text.
     */
    @Select("select * from sys_con_agent_param where conAgentTypeID=#{conAgentTypeID} and conAgentParam=#{conAgentParam} and deleteFlag=0")
    SysContrastParam getSysContrastAgentParam(@Param("conAgentTypeID") String conAgentTypeID, @Param("conAgentParam") String conAgentParam);

    /**
     * Finds an undeleted type by agent and type text.
     */
    @Select("select * from sys_con_agent_type where conAgentID=#{conAgentID} and conAgentType=#{conAgentType} and deleteFlag=0")
    SysContrastType getSysContrastAgentType(@Param("conAgentID") String conAgentID, @Param("conAgentType") String conAgentType);
    /**
     * Uses the same NULL-tolerant department match as getSysContrastAgentInfoByInfo.
     */
    @Select("select count(1) from sys_contrast_agent_info where systemID=#{systemID} and hospitalID=#{hospitalID} and ifnull(departmentID,'')=ifnull(#{departmentID},'') and deleteFlag=0")
    int getSysContrastAgentInfoCount(@Param("systemID") String systemID, @Param("hospitalID") String hospitalID,@Param("departmentID") String departmentID);
}
