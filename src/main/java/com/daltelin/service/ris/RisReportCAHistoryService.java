/*
 * Stores one report CA history record per call and offers no read method.
 */
package com.daltelin.service.ris;

import com.daltelin.models.ris.vo.RisReportCAHistory;

public interface RisReportCAHistoryService {

	// 添加 报告CA历史
	void addRisReportCAHistory(RisReportCAHistory RisReportCAHistory);
}
