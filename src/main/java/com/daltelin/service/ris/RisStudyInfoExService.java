/*
 * Serves afternoon, related and reserved examination lists from parameter maps, with a count for
 * the afternoon list and two updates that set whether examinations count as afternoon ones.
 */
package com.daltelin.service.ris;

import com.daltelin.models.ris.vo.RisStudyInfoListVo;

import java.util.List;
import java.util.Map;

public interface RisStudyInfoExService {

	// 获取下午检查列表的信息
	List<RisStudyInfoListVo> getAfternoonExamList(Map<String, Object> params) ;
	
	// 获取下午检查列表条数
	int getAfternoonExamCount(Map<String, Object> params) ;
	
	// 检查是否满足 下午 检查 的条件
	void updateMorningExam(String patientID,int isCompareNationality);
	
	// 将 上午的检查都标记为 不是下午的检查
	void updateAfterExam();

	Map<String, Object> getRelatedExamList(Map<String, Object> params);

	// 获取 预约检查
	Map<String, Object> getReservedExamList(Map<String, Object> params);

	
}
