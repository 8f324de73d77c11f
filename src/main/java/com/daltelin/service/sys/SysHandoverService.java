/*
 * Defines handover work: a SysWorkingConditionVo list, then create, update, delete and fetch-by-id
 * for SysHandoverManager records, the same for SysHandoverDetail entries, and calls that link
 * exams and move a handover between states. Both list queries pair with a count query that takes
 * the same Map, so one filter map can drive a paged view.
 */
package com.daltelin.service.sys;

import com.daltelin.models.sys.SysHandoverDetail;
import com.daltelin.models.sys.SysHandoverManager;
import com.daltelin.models.sys.vo.SysWorkingConditionVo;

import java.util.List;
import java.util.Map;

public interface SysHandoverService {
	List<SysWorkingConditionVo> getWorkList(Map<String, Object> param);
	
	int insertHandoverManager(SysHandoverManager param);
	
	int deleteHandoverManager(String id);
	
	int updateHandoverManager(SysHandoverManager param);
	
	SysHandoverManager getSysHandoverManagerByID(String id);
	
	List<SysHandoverManager> getHandoverList(Map<String, Object> param);

	int getHandoverListCount(Map<String, Object> param);

	int insertHandoverDetail(SysHandoverDetail param);

	int deleteHandoverDetaiil(String id);

	int updateHandoverDetail(SysHandoverDetail param);
	
	List<SysHandoverDetail> getHandoverDetailList(Map<String, Object> param);
	
	int getHandoverDetailListCount(Map<String, Object> param);
	
	Map<String, Object> getRelatedExamList(Map<String, Object> param);
	
	int updateRelatedExam(String transRecordId, String examId, String userId);
	
	/**
	 * Needs both the handover id and TransRecordId, plus the acting user and an int reason, so a
	 * caller changing state must hold all of them.
	 */
	int updateHandoverState(String id, String TransRecordId, String stateId, String userId, int reason);
	
	int updateHandoverStateComplete(String id);
}
