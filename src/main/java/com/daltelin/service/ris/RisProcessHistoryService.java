/*
 * Records workflow history for examinations. Lookups are keyed by examine ID and an int work
 * state. insertReportInfoHistoryAndUpdateReportInfo writes the history, the report and the study
 * together, with a review flag.
 */
package com.daltelin.service.ris;

import com.daltelin.commons.Pager;
import com.daltelin.models.ris.RisCancelReport;
import com.daltelin.models.ris.RisProcessHistory;
import com.daltelin.models.ris.RisStudyProcess;
import com.daltelin.models.ris.vo.RisStudyInfoVo;

import java.util.List;

public interface RisProcessHistoryService {

	/**
	 * 同时更新  报告历史记录、 报告信息、 检查信息
	 * @param processHistory  更新后的 报告历史记录
	 * @param studyInfoVo  	   	     更新后的 检查信息
	 * @param process     	     更新后的 报告信息
	 */
	int insertReportInfoHistoryAndUpdateReportInfo(RisProcessHistory processHistory,
			RisStudyInfoVo studyInfoVo, RisStudyProcess process,boolean isReview);

	/**
	 * Takes a Pager, so callers page the history list rather than load all of it.
	 */
	List<RisProcessHistory> getRisProcessHistory(String mExamineID, Pager pager);

	int insertRisProcessHistory(RisProcessHistory history);

	RisProcessHistory getPreWorkState(String examineID,int workState);

	RisProcessHistory getReviseWorkState(String examineID,int workState);

	// 根据 检查ID 获取历史记录
	RisProcessHistory getHistory(String examineID,int workState);

	int insertRisCancelReport(RisCancelReport record);

	/**
	 * Takes no arguments, unlike the other history lookups here, which all need an examine ID.
	 */
	RisProcessHistory getPreHistory();

	// 更新 历史
	void updateRisProcessHistory(RisProcessHistory record);
}
