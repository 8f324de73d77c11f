package com.daltelin.mappers.ris;

import com.daltelin.models.ris.RISWasteDetailStat;
import com.daltelin.models.ris.vo.RisWasteAnalysisVo;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Mapper;

/**
 * Waste-film statistics and their detail rows. getRisWasteDetail looks details up by examination
 * ID, and getRisWasteDetailStat by an ID. countWasteAnalysis and getWasteAnalysis both take a
 * params map, giving a total and a list.
 */
@Mapper
public interface RisWasteAnalysisMapper {

	/**
	 * 获取报错统计
	 * @param params
	 * @return
	 */
	List<RisWasteAnalysisVo> getInsertWasteAnalysisInfo(Map<String, Object> params);
	
	/**
     * 获取报错详情
     * @param examineID
     * @return
     */
	List<RISWasteDetailStat> getRisWasteDetail(String examineID);
	
	/**
	 * 新增废片统计
	 * @param analysisVo
	 * @return
	 */
	int insertWasteAnalysis(RisWasteAnalysisVo analysisVo);
	
	/**
	 * 插入废片统计明细
	 * @param list
	 * @return
	 */
	int insertRisWasteDetailStat(List<RISWasteDetailStat> list);


	/**
	 * 删除废片统计
	 * @param id
	 * @return
	 */
	int deleteWasteAnalysis(String id);
	
	/**
	 * 删除报错详情
	 * @param id
	 * @return
	 */
	int deleteRisWasteDetailStat(String id);
	
	/**
	 * 修改废片统计
	 * @param analysisVo
	 * @return
	 */
	int updateWasteAnalysis(RisWasteAnalysisVo analysisVo);

	
	/**
	 * 获取废片统计数量
	 * @param params
	 * @return
	 */
	int countWasteAnalysis(Map<String, Object> params);
	
	/**
	 * 获取废片统计列表
	 * @param params
	 * @return
	 */
	List<RisWasteAnalysisVo> getWasteAnalysis(Map<String, Object> params);
	
	/**
     * 获取报错详情
     * @param id
     * @return
     */
	List<RISWasteDetailStat> getRisWasteDetailStat(String id);

}
