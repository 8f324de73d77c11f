/*
 * Reads and writes examination-order extension rows in ris_study_info_ex, and also updates
 * ris_study_info for the afternoon flag and queue numbers. Inserts take a list, while updates take
 * one record. The afternoon, related and reserved examination lists each have a count query over
 * the same parameter map. The afternoon flag can be set for one examination or in bulk for a time
 * window; the bulk update touches only rows with WorkState below 2010. The maximum queue number
 * query adds 0 to queueNo so it compares numerically: for values '3' and '12' it yields 12, not
 * '3', and it yields 0 when no row matches.
 */
package com.daltelin.mappers.ris;

import com.daltelin.models.ris.RisStudyInfoEx;
import com.daltelin.models.ris.vo.RisRelatedExamVo;
import com.daltelin.models.ris.vo.RisStudyInfoListVo;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;
import org.apache.ibatis.annotations.Update;

/**
 * The annotated statements key every row by examineID, in both ris_study_info_ex and
 * ris_study_info.
 */
@Mapper
public interface RisStudyInfoExMapper {

	/**
	 * 添加检查医嘱扩展信息
	 * 
	 * @param examineParams
	 * @return
	 */
	int addStudyInfoEx(List<RisStudyInfoEx> examineParams);

	/**
	 * 修改检查医嘱扩展信息
	 * 
	 * @param examineParam
	 * @return
	 */
	int updateStudyInfoEx(RisStudyInfoEx examineParam);
	
	/**
	 * 修改检查医嘱扩展信息
	 * 
	 * @param examineParam
	 * @return
	 */
	int updateStudyInfoEx_ts(RisStudyInfoEx examineParam);

	/**
	 * 根据检查ID获取检查项目扩展信息
	 * 
	 * @param examineID
	 * @return
	 */
	@Select("select * from ris_study_info_ex where examineID = #{examineID}")
	RisStudyInfoEx selectPatientInfoExByID(String examineID);
	/**
	 * 获取所有下午检查
	 * @param params
	 * @return
	 */
	public List<RisStudyInfoListVo> getAfternoonExamList(Map<String, Object> params);

	/**
	 * Returns the total for the filters of getAfternoonExamList. Pass it the same map so the count
	 * matches the listed rows.
	 */
	public int getAfternoonExamCount(Map<String, Object> params);
	
	/**
	 * 修改检查的上午/下午检查标志
	 */
	@Update("UPDATE ris_study_info SET AfternoonExam = #{afternoonExam} WHERE ExamineID = #{examineID}")
	public void updateMorningExam(@Param("examineID") String studyDateID,@Param("afternoonExam") int afternoonExam);
	/**
	 * 将时间段内未完成的检查改为下午检查
	 */
	@Update("UPDATE ris_study_info s SET s.AfternoonExam=1 WHERE examineDT>#{startTime} and examineDT<#{endTime} AND s.WorkState < 2010 ")
	public void updateAfterExam(@Param("startTime") String startTime,@Param("endTime") String endTime);
	/**
	 * 获取相关检查列表
	 * @param params
	 * @return
	 */
	public List<RisRelatedExamVo> getRelatedExamList(Map<String, Object> params);
	/**
	 * 获取相关检查数量
	 * @param params
	 * @return
	 */
	public int getRelatedExamCount(Map<String, Object> params);
	/**
	 * 获取检查预约列表
	 * @param params
	 * @return
	 */
	public List<RisStudyInfoListVo> getReservedExamList(Map<String, Object> params);
	/**
	 * 获取检查预约数量
	 * @param params
	 * @return
	 */
	public int getReservedExamListCount(Map<String, Object> params);
	/**
	 * 通过队列号获取最大队列号
	 * @param queueID
	 * @param dateTime
	 * @return
	 */
	@Select("select ifnull(max(queueNo+0),0) queueNo from ris_study_info s where queueID=#{queueID} and examineDT>#{dateTime}")
	int getMaxQueueNoQueueID(@Param("queueID")String queueID, @Param("dateTime")String dateTime);
}
