/*
 * MyBatis mapper for shift handovers: manager records, detail records linked to examinations, and
 * the related exam lists. Lists come with separate count methods for paging. Deletes only set
 * deleteFlag, while the state updates move HandoverState to 2 for a successor's workstation, or to
 * 1 for one record by id.
 */
package com.daltelin.mappers.sys;

import com.daltelin.models.sys.SysHandoverDetail;
import com.daltelin.models.sys.SysHandoverManager;
import com.daltelin.models.sys.vo.SysRelatedExamVo;
import com.daltelin.models.sys.vo.SysWorkingConditionVo;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;
import org.apache.ibatis.annotations.Update;

@Mapper
public interface SysHandoverMapper {

    List<SysWorkingConditionVo> getWorkList(Map<String, Object> params);

    int insertHandoverManager(SysHandoverManager handoverManager);

    /**
     * Soft delete; getSysHandoverManagerByID has no deleteFlag filter and still returns the row.
     */
    @Update("update sys_handover_manager set deleteFlag=1 where id = #{id} ")
    int deleteHandoverManager(@Param("id") String id);

    int updateHandoverManager(SysHandoverManager handoverManager);

    /**
     * No deleteFlag filter.
     */
    @Select("select * from sys_handover_manager where id = #{id}")
    SysHandoverManager getSysHandoverManagerByID(@Param("id") String id);

    List<SysHandoverManager> getHandoverList(Map<String, Object> params);

    int getHandoverListCount(Map<String, Object> params);

    int insertHandoverDetail(SysHandoverDetail handoverDetail);

    /**
     * Soft delete of a detail row; getHandoverDetailByID still finds it.
     */
    @Update("update sys_handover_detail set deleteFlag=1 where id = #{id} ")
    int deleteHandoverDetaiil(@Param("id") String id);


    int updateHandoverDetail(SysHandoverDetail handoverDetail);

    @Select("select * from sys_handover_detail where id = #{id}")
    SysHandoverDetail getHandoverDetailByID(@Param("id") String id);

    List<SysHandoverDetail> getHandoverDetailList(Map<String, Object> params);

    int getHandoverDetailListCount(Map<String, Object> params);

    List<SysRelatedExamVo> getRelatedExamList(Map<String, Object> params);

    int getRelatedExamListCount(Map<String, Object> params);

    /**
     * Both columns are overwritten as a whole, so the caller must pass the complete new values,
     * not only the additions.
     */
    @Update("update sys_handover_detail set examineIDs=#{examineIDs}, patients=#{patients} where id = #{handoverDetailID}")
    int updateRelatedExam(@Param("handoverDetailID") String handoverDetailID, @Param("examineIDs") String examineIDs, @Param("patients") String patients);

    /**
     * Successor holds a comma-separated list of names: with Successor "li,wang" and userName
     * "wang", FIND_IN_SET returns 2 and the row matches. Every matching row at that workstation is
     * updated, deleted rows included; the return value is how many rows were changed.
     */
    @Update("UPDATE sys_handover_manager set HandoverState=2 " +
            "WHERE SystemID=#{systemID} AND HospitalID=#{hospitalID} AND DepartmentID=#{departmentID} AND WorkStation=#{workStation} AND FIND_IN_SET(#{userName},Successor)")
    public int updateHandoverState(@Param("userName") String userName,@Param("hospitalID") String hospitalID,@Param("departmentID") String departmentID,
                       @Param("systemID") String systemID,@Param("workStation") int workStation);
    /**
     * Sets HandoverState to 1 for one record, whatever its current state or deleteFlag.
     */
    @Update("UPDATE sys_handover_manager set HandoverState=1 " +
            "WHERE id=#{id} ")
    public int updateHandoverStateComplete(@Param("id")String id);
}
