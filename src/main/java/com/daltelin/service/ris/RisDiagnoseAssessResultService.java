/*
 * Handles diagnosis assessment results. Count and list share one RisDiagnoseAssessParam for
 * paging, a single result is keyed by examine ID plus user ID, and statistics reuse the result VO
 * as their carrier.
 */
package com.daltelin.service.ris;

import com.daltelin.models.ris.RisDiagnoseAssessParam;
import com.daltelin.models.ris.vo.RisDiagnoseAssessResultVo;

import java.util.List;

public interface RisDiagnoseAssessResultService {

	int countDiagnoseAssessResultVo(RisDiagnoseAssessParam params);

	List<RisDiagnoseAssessResultVo> getDiagnoseAssessResultVo(RisDiagnoseAssessParam params);

	void addDiagnoseAssessResult(RisDiagnoseAssessResultVo resultVo);

	RisDiagnoseAssessResultVo getOneDiagnoseAssessResultVo(String examineID, String userID);

	void updateDiagnoseAssessResult(RisDiagnoseAssessResultVo resultVo);

	RisDiagnoseAssessResultVo getDiagnoseAssessStatistics(RisDiagnoseAssessParam params);
}
