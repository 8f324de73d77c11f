/*
 * Maps examination call records. It covers key-based insert, read and update, lookups by a
 * property map or by examination number, a soft delete per examination, and a purge by update
 * time.
 */
package com.daltelin.mappers.ris;

import com.daltelin.models.ris.RisStudyInfoCall;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Delete;
import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Update;

@Mapper
public interface RisStudyInfoCallMapper {

    int deleteByPrimaryKey(String id);
    int insert(RisStudyInfoCall record );
    RisStudyInfoCall selectByPrimaryKey(String id);
    List<RisStudyInfoCall> selectAll();
    int updateByPrimaryKey(RisStudyInfoCall record);

	RisStudyInfoCall getCallInfoByProp(Map<String, Object> params);
    public RisStudyInfoCall getCallInfoByExamineID(String examineID);

	/**
	 * Hard delete of every row whose UpdateTime is earlier than currentBegin, soft-deleted rows
	 * included. The soft delete below stamps UpdateTime with now(), so a row flagged today
	 * survives until a purge runs with a later boundary.
	 */
	@Delete("delete from ris_study_info_call where UpdateTime < #{currentBegin}")
	public void deleteCallInfoBeforeToday(@Param("currentBegin") String currentBegin);

	/**
	 * 根据检查号删除检查呼叫
	 * @param examineID 检查号
	 */
	@Update("update ris_study_info_call set deleteFlag=1,UpdateTime = now() where ExamineID=#{examineID}")
	public void deleteCallInfoByExamineId(@Param("examineID") String examineID);

	/**
	 * 获取摄影中的检查呼叫列表
	 * @return
	 */
	List<RisStudyInfoCall> getShootingList();
}
