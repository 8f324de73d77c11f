/*
 * MyBatis mapper for ris_track_detail rows, which are found by ID or by examineID. Methods without
 * an SQL annotation take their statements from MyBatis mapping configuration. delete and
 * deleteById only set DeleteFlag to 1, and selectRisTrackDetailByExamineID skips rows flagged that
 * way.
 */
package com.daltelin.mappers.ris;

import com.daltelin.models.ris.RisTrackDetail;
import com.daltelin.models.ris.vo.RisTrackDetailVo;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;
import org.apache.ibatis.annotations.Update;

@Mapper
public interface RisTrackDetailMapper {
    int deleteByPrimaryKey(String id);

    int insert(RisTrackDetailVo record);

    int insertSelective(RisTrackDetailVo record);

    RisTrackDetailVo selectByPrimaryKey(String id);

    RisTrackDetailVo selectByExamineID(String examineID);
    
    /**
     * Returns a single object, so MyBatis throws if more than one undeleted row shares the
     * examineID. It does not pick one of them.
     */
    @Select("SELECT * FROM ris_track_detail where examineID=#{examineID} and DeleteFlag = 0 ")
    RisTrackDetail selectRisTrackDetailByExamineID(@Param("examineID") String examineID);

    int updateByPrimaryKeySelective(RisTrackDetailVo record);

    int updateByPrimaryKey(RisTrackDetailVo record);

    /**
     * Flags every row of the examination, including rows that are already flagged.
     */
    @Update("update ris_track_detail set DeleteFlag=1 where examineID=#{examineID}")
    int delete(@Param("examineID")String examineID);
    
    @Update("update ris_track_detail set DeleteFlag=1 where ID=#{id}")
    int deleteById(@Param("id")String id);
    
}
