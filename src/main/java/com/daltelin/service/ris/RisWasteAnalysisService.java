/*
 * Manages film consumable waste analyses. One is fetched from a parameter map for insertion, then
 * inserted, updated or deleted by ID, and analyses are listed with a matching count for paging.
 */
package com.daltelin.service.ris;

import com.daltelin.models.ris.vo.RisWasteAnalysisVo;

import java.util.List;
import java.util.Map;

public interface RisWasteAnalysisService {

	// 通过检查ID查询胶片耗材浪费分析
	RisWasteAnalysisVo getInsertWasteAnalysisInfo( Map<String, Object> params);
	
	// 添加分析
	int insertWasteAnalysis(RisWasteAnalysisVo riskFilmExpansePayVo);
	
	// 删除分析 
	void deleteWasteAnalysis(String id);
	
	// 更新
	int updateWasteAnalysis(RisWasteAnalysisVo model);
	
	// 获取 数量(分页)
	int countWasteAnalysis(Map<String, Object> params);
	
	// 获取 列表(分页)
	List<RisWasteAnalysisVo> getWasteAnalysis(Map<String, Object> params);
}
