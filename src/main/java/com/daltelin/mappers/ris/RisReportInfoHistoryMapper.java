/*
 * Reads and writes report snapshots in ris_report_info_history and logs report retrievals.
 * getReport picks the newest snapshot for one workState and examination. It formats ProcessTime as
 * year-month-day hour:minute:second text and turns null Findings or Diagnosis into empty text and
 * null font sizes into '14'. addUserGrapRecord names no columns, so its six values must follow the
 * table's column order.
 */
package com.daltelin.mappers.ris;

import com.daltelin.models.ris.RisReportInfoHistory;
import com.daltelin.models.ris.RisUserGrapReportRecord;

import java.util.List;

import org.apache.ibatis.annotations.Insert;
import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;

/**
 * 报告修改对象Mapper
 */
@Mapper
public interface RisReportInfoHistoryMapper {

	/**
	 * Inserts a whole list of history snapshots in one call; the int is the affected-row count.
	 */
	int addReportInfoHistoryList(List<RisReportInfoHistory> list);
	
	/**
	 * 获取用户签名的报告记录
	 */
	@Select("SELECT examineID,DoctorName,DATE_FORMAT(ProcessTime,'%Y-%m-%d %H:%i:%s') AS ProcessTime,ifnull(Findings,'') as Findings,ifnull(FindingsFS,'14') as FindingsFS,ifnull(Diagnosis,'') as Diagnosis," + 
			"ifnull(DiagnosisFS,'14') as DiagnosisFS  FROM ris_report_info_history WHERE WorkState=#{workStatus} AND ExamineID=#{examineID} ORDER BY ProcessTime DESC LIMIT 1")
	RisReportInfoHistory getReport(@Param("workStatus") Integer workStatus, @Param("examineID") String examineID);
	
	/**
	 * 根据检查ID获取报告历史记录
	 */
	@Select("select * from ris_report_info_history where examineID=#{examineID} order by processTime desc ")
	List<RisReportInfoHistory> getRisReportInfoHistoryList(@Param("examineID") String examineID);
	
	/**
	 * 增加用户获取报告信息
	 */
	@Insert("insert into ris_user_grap_report_record values(#{id},#{userID},#{examineID},#{type},#{recordTime},#{remark})")
	int addUserGrapRecord(RisUserGrapReportRecord input);
	
}
