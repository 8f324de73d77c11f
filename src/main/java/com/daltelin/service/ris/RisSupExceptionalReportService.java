/*
 * Handles exceptional-event reports, one per examination by examine ID. It offers a combined
 * update-or-insert beside a plain insert, deletion by examine ID or by report ID, and paged
 * queries with matching counts.
 */
package com.daltelin.service.ris;

import com.daltelin.models.ris.RisSupExceptionalReport;
import com.daltelin.models.ris.vo.RisSupExceptionalReportVo;

import java.util.List;
import java.util.Map;

public interface RisSupExceptionalReportService {

	RisSupExceptionalReport getReportByExamineID(String examineID);

	int upadateOrInsertReport(RisSupExceptionalReport uSupExceptionalReport);

	 /**
	 * @方法说明：根据考试流程单ID删除上报
	 * @return: int
	 */
	int deleteReportByExamineID(String studyUID);

	/**
	 * Deletes by report ID, whereas deleteReportByExamineID deletes by the examination.
	 */
	int deleteReportByID(String id);
	
	int insertReport(RisSupExceptionalReport uSupExceptionalReport);
	// 查看 上报总条数
	int countReport(String userID);
	
	 /**
	 * @方法说明：查询异常上报信息
	 * @return: List<RisSupExceptionalReportVo>
	 */
	List<RisSupExceptionalReportVo> getExceptionalReport(Map<String, Object> params);
	/**
	 * @方法说明：查询异常上报信息总条数
	 * @return: int
	 */
	int getExceptionalReportCount(Map<String, Object> params);
}
