/*
 * Keeps versioned report history. Records are saved as a list and read back by examine ID with an
 * Integer version, or listed by study ID. Report-view records are logged separately.
 */
package com.daltelin.service.ris;

import com.daltelin.models.ris.RisReportInfoHistory;
import com.daltelin.models.ris.RisUserGrapReportRecord;

import java.util.List;

public interface RisReportInfoHistoryService {

	/**
	 * 逐个或批量保存报告历史(按照同时审核的机构分组保存）
	 */
	int addReportInfoHistoryList(List<RisReportInfoHistory> examineReviewedGroupList);

	/**
	 * 	根据检查ID和版本号获取报告记录
	 */
	RisReportInfoHistory getReport(Integer reportVersion, String examineID);

	// 获取 报告历史数据
	List<RisReportInfoHistory> getRisReportInfoHistoryList(String studyID);

	/**
	 * 增加查看报告种类记录
	 */
	int addUserGrapRecord(RisUserGrapReportRecord record);
}
