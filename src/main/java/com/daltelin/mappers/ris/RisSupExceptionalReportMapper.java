/*
 * Reads and writes exceptional-event report rows in ris_supexceptional_report, keyed by
 * examination number or by report ID. It covers lookup, insert, update, hard deletes, an existence
 * count, and a filtered list with its count.
 */
package com.daltelin.mappers.ris;

import com.daltelin.models.ris.RisSupExceptionalReport;
import com.daltelin.models.ris.vo.RisSupExceptionalReportVo;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Delete;
import org.apache.ibatis.annotations.Insert;
import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;

/**
 * Both delete methods remove rows outright rather than flagging them, so a deleted report cannot
 * be read back.
 */
@Mapper
public interface RisSupExceptionalReportMapper {
	/**
	 * Expects at most one row per examineID; a second row makes MyBatis throw
	 * TooManyResultsException. countReport returns how many rows share the number, so a caller can
	 * check it before insertReport adds another.
	 */
	@Select("select * from ris_supexceptional_report where examineID=#{examineID}")
	RisSupExceptionalReport getReportByExamineID(@Param("examineID")String examineID);
	/**
	 * 修改数据
	 */
	int upadateReport(RisSupExceptionalReport  report);
    /**
     * 根据检查号删除
     * @param examineID
     * @return
     */
	@Delete("delete from ris_supexceptional_report where examineID=#{examineID}")
    int deleteReportByExamineID(@Param("examineID")String examineID);
	/**
	 * 根据SupExceptionalReportID删除 
	 * @param id
	 * @return
	 */
	@Delete("delete from ris_supexceptional_report where SupExceptionalReportID=#{id}")
	int deleteReportByID(@Param("id")String id);
	/**
	 * 插入数据
	 */
	@Insert("INSERT INTO ris_supexceptional_report (SupExceptionalReportID,"
			+ " ExamineID, HisID, PatientID, chineseName, NotifiedDoctor,"
			+ " NotifyTel, NotifyState,"
			+ " ExceptionalInfo, DisposeExplain,"
			+ " RecordPersonID, RecordPerson, RecordTime)"
			+ " VALUES (#{supExceptionalReportID}, #{examineID}, #{hisID}, #{patientID}, #{chineseName}, #{notifiedDoctor},"
			+ "#{notifyTel},#{notifyState},"
			+ " #{exceptionalInfo},#{disposeExplain},"
			+ "#{recordPersonID}, #{recordPerson}, #{recordTime});")
	int insertReport(RisSupExceptionalReport  report);
    /**
     * 查询是否存在
     */
	@Select("select count(0) from ris_supexceptional_report where examineID=#{examineID}")
	int countReport(@Param("examineID") String examineID);
	/**
	 * 获取意外上报列表
	 * @return
	 */
	List<RisSupExceptionalReportVo> getExceptionalReport(Map<String, Object> params);
	/**
	 * 获取意外上报条数
	 * @return
	 */
	int getExceptionalReportCount(Map<String, Object> params);

}
