/*
 * Serves report revision and patient flow statistics from a RisExpenseManagerParam, each with a
 * map-returning Export twin.
 */
package com.daltelin.service.ris;

import com.daltelin.models.ris.RisExpenseManager;
import com.daltelin.models.ris.RisExpenseManagerParam;

import java.util.List;
import java.util.Map;

public interface RisOtherManagerService {

	RisExpenseManager getReportRevision(RisExpenseManagerParam params);

	/**
	 * Unlike getReportRevision, returns a list of RisExpenseManager rows.
	 */
	List<RisExpenseManager> getPatientFlow(RisExpenseManagerParam params);

	Map<String, Object> getReportRevisionExport(RisExpenseManagerParam params);

	Map<String, Object> getPatientFlowExport(RisExpenseManagerParam params);

}
