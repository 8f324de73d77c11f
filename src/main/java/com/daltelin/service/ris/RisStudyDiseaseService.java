package com.daltelin.service.ris;

import com.daltelin.models.ris.RisStudyDisease;
import com.daltelin.models.ris.vo.RisStudyDiseaseVo;

import java.util.List;
import java.util.Map;

/**
 * Report case records. Two paging pairs share their Map: loadRisStudyDisease with
 * getRisStudyDiseaseCount, and getCaseReport with getCaseReportCount. The existence check returns
 * a boolean for the criteria in the map.
 */
public interface RisStudyDiseaseService {

	/**
	 * 作用：获取 报告 病例信息
	 * @param params
	 * @return
	 */
	List<RisStudyDisease> loadRisStudyDisease(Map<String, Object> params);
	
	/**
	 * 作用：获取 报告 病例 条数
	 * @param params
	 * @return
	 */
	int getRisStudyDiseaseCount(Map<String, Object> params);
	
	/**
     * 作用：根据患者查询所有检查
     * @param params
     * @return
     */
	List<RisStudyDiseaseVo> getCaseReport(Map<String, Object> params);
	/**
     * 作用：根据患者查询所有检查总条数
     * @param params
     * @return
     */
	int getCaseReportCount(Map<String, Object> params);
	
	/**
	 * 作用：根据 检查ID  病例 model  获取 是否存在
	 */
	boolean checkRisStudyDiseaseExistByParas(Map<String, Object> params);
	
	/**
     * 作用：根据主键 删除
     * @param id
     * @return
     */
	int deleteByPrimaryKey(String id);
	
	
	/**
     * 作用：插入
     * @param mRisStudyDisease
     * @return
     */
	int insert(RisStudyDisease mRisStudyDisease);
	
	
	/**
     * 作用：主键查询 病例
     * @param id
     * @return
     */
	RisStudyDisease selectByPrimaryKey(String id);
	
	/**
     * 作用：根据主键更新
     * @param mRisStudyDisease
     * @return
     */
	int updateByPrimaryKey(RisStudyDisease mRisStudyDisease);
}
