/*
 * MyBatis mapper for examination rooms: paged listing with a matching count, entity inserts and
 * updates, a soft delete, and lookups by hospital and examine type. The annotated lookup returns
 * only active rows that are not deleted, which agrees with the soft delete.
 */
package com.daltelin.mappers.sys;

import com.daltelin.models.sys.SysExamineRoom;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;
import org.apache.ibatis.annotations.Update;

@Mapper
public interface SysExamineRoomMapper {

    List<SysExamineRoom> loadList(Map<String, Object> params);

    List<SysExamineRoom> getExamineRoom(Map<String, Object> params);

    int getListCount(Map<String, Object> params);

    int deleteByPrimaryKey(String id);

    /**
     * Soft delete: the row stays, and getSysExamineRoom, which requires deleteflag=0, stops
     * returning it.
     */
    @Update("UPDATE sys_examine_room set DeleteFlag=1 WHERE id = #{id}")
    int delete(@Param("id") String id);

    int insert(SysExamineRoom examineRoom);

    int insertSelective(SysExamineRoom examineRoom);

    SysExamineRoom selectByPrimaryKey(String id);

    int updateByPrimaryKeySelective(SysExamineRoom examineRoom);

    int updateByPrimaryKey(SysExamineRoom examineRoom);

    public List<String> getExamineRoomByHospAndExamType(Map<String, Object> params);

    /**
     * Matches on hospital, examine type and room name only, not on system or department. It
     * returns a single object, so MyBatis fails when several active rows share the same three
     * values.
     */
    @Select("select * from sys_examine_room where hospitalID=#{hospitalID} and deleteflag=0 and state=1 and examineRoom=#{examineRoom} and examineType=#{examineType}")
    SysExamineRoom getSysExamineRoom(@Param("hospitalID")String hospitalID,
                                     @Param("examineType")String examineType,
                                     @Param("examineRoom")String examineRoom);
}
