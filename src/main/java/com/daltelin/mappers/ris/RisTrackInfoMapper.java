/*
 * MyBatis mapper for ris_track_info rows tied to an examination by ExamineID. selectByExamineID
 * returns one undeleted row, with RecordTime formatted in SQL as text such as "yyyy-MM-dd
 * HH:mm:ss". Deletion is soft, through DeleteFlag.
 */
package com.daltelin.mappers.ris;

import com.daltelin.models.ris.RisTrackInfo;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;
import org.apache.ibatis.annotations.Update;

@Mapper
public interface RisTrackInfoMapper {
    int deleteByPrimaryKey(String id);

    int insert(RisTrackInfo record);

    int insertSelective(RisTrackInfo record);

    RisTrackInfo selectByPrimaryKey(String id);

    /**
     * 根据申请单查询跟踪
     * @param examineID
     * @return
     */
    @Select("SELECT ID, ExamineID, TrackItem, Phone, RecorderID, Recorder, DATE_FORMAT(RecordTime,'%Y-%m-%d %H:%i:%s') as RecordTime, FinishFlag, Remark, TrackResult, DeleteFlag FROM ris_track_info WHERE ExamineID=#{examineID} and deleteFlag = 0 ")
    RisTrackInfo selectByExamineID(@Param("examineID") String examineID);


    int updateByPrimaryKeySelective(RisTrackInfo record);

    int updateByPrimaryKey(RisTrackInfo record);

    /**
     * Sets DeleteFlag to 1 on every row of the examination. selectByExamineID filters on
     * deleteFlag = 0, so it no longer finds them.
     */
    @Update("update ris_track_info set DeleteFlag=1 where examineID=#{examineID}")
    int delete(@Param("examineID")String examineID);
    
}
