/*
 * Reads and writes the assessors and assessment details of one examination, keyed by examine ID,
 * with extra lookups by assessment type and by user ID.
 */
package com.daltelin.service.ris;

import com.daltelin.models.ris.RisAssessDetail;
import com.daltelin.models.ris.RisAssesser;

import java.util.List;

public interface RisAssesserService {

	List<RisAssesser> getAllAssesser(String examineID);

	
	/**
	 * @方法说明：批量插入会诊人员
	 * @return: void
	 */
	void insertAssesser(List<RisAssesser> assesser);

	List<RisAssesser> getAssesser(String examineID);

	// 根据检查ID和评估类型获取主评估
	RisAssesser getMajorAssesser(String examineID, String type);


	List<RisAssessDetail> getRisAssessDetails(String examineID);

	// 添加评估详情
	void addRisAssessDetail(List<RisAssessDetail> list,String examineID);
	// 删除评估详情
	int deleteRisAssessDetail(String detailID);
	
	/**
	 * Narrows the assessors of one examination to a single record for a given user ID.
	 */
	RisAssesser getRisAssesserByUserID(String examineID,String userID);
}
