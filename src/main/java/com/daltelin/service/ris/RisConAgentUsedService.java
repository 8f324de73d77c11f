/*
 * Manages contrast agent use per examination: reads and deletes by examine ID, updates from a
 * RisConAgentUsedVo, and creates defaults from a RisContrastParamVo, returning an untyped map.
 */
package com.daltelin.service.ris;

import com.daltelin.models.ris.vo.RisConAgentUsedVo;
import com.daltelin.models.ris.vo.RisContrastParamVo;

import java.util.Map;

public interface RisConAgentUsedService {
	// 获取对比剂使用
	RisConAgentUsedVo getRisConAgentUsed(String examineID);
	
	// 更新 剂量使用
	void updateRisConAgentUsed(RisConAgentUsedVo risConAgentUsedVo);
	
	// 删除对比剂 
	void deleteRisContrastAgentInfo(String  examineID);	
	 
	// 给检查生成默认的 对比剂信息
	Map<String, Object> updateRisContrastDefault(RisContrastParamVo contrastParams);
}
