/*
 * Records contrast agent use per examination through MyBatis. A usage row in ris_con_agent_used is
 * read by exam ID, added or updated, and its parameter rows in ris_con_agent_use_param are added
 * as a list. Both tables are soft-deleted.
 */
package com.daltelin.mappers.ris;

import com.daltelin.models.ris.RisConAgentUseParam;
import com.daltelin.models.ris.vo.RisConAgentUsedVo;

import java.util.List;

import org.apache.ibatis.annotations.Insert;
import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Update;

@Mapper
public interface RisConAgentUsedMapper {
    RisConAgentUsedVo getRisConAgentUsed(@Param("examineID") String examineID);

    /**
     * DeleteFlag is fixed to 0 so the new row is live; the caller must fill id.
     */
    @Insert("INSERT INTO ris_con_agent_used (ID, ExamineID, ConAgentID, ConAgentName, NurseID, Nurse, RecordTime, RecorderID, Recorder, DeleteFlag) " +
            "VALUES (#{id},#{examineID}, #{conAgentID}, #{conAgentName},#{nurseID},#{nurse},#{recordTime},#{recorderID},#{recorder}, 0)")
    void addRisConAgentUsed(RisConAgentUsedVo risConAgentUsedVo);

    /**
     * Carries the Insert annotation but runs an UPDATE by ID. Every listed column is rewritten, so
     * null fields overwrite stored values.
     */
    @Insert("update ris_con_agent_used set ExamineID=#{examineID},ConAgentID=#{conAgentID},ConAgentName=#{conAgentName},NurseID=#{nurseID}," +
            "Nurse=#{nurse},RecordTime=#{recordTime},RecorderID=#{recorderID},Recorder=#{recorder} where ID=#{id}")
    void updateConAgentUsed(RisConAgentUsedVo risConAgentUsedVo);

    void addRisContrastAgentParam(List<RisConAgentUseParam> risConAgentUseParams);

    /**
     * Flags one usage row as deleted; its parameter rows stay live until
     * deleteRisContrastAgentParam is called with the same id.
     */
    @Update("update ris_con_agent_used set DeleteFlag = 1 where id = #{id} ")
    void deleteRisContrastAgentInfo(String id);

    /**
     * Matches on ConAgentUsedID, so passing the usage row's id flags all of its parameter rows at
     * once.
     */
    @Update("update ris_con_agent_use_param set DeleteFlag = 1 where ConAgentUsedID = #{id} ")
    void deleteRisContrastAgentParam(String id);

}
