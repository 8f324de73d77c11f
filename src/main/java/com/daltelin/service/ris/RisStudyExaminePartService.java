/*
 * Manages the examined parts of a study and how they are split. Split parts are added, changed or
 * removed by ID, and each split part has its own parameter list. Batch methods write default
 * values back to split or original part parameters, and also update part codes and the HIS codes
 * on body parts.
 */
package com.daltelin.service.ris;

import com.daltelin.models.ris.RisSpliteExamPartParam;
import com.daltelin.models.ris.RisStudyExaminePart;
import com.daltelin.models.ris.RisStudySplitePart;
import com.daltelin.models.sys.SysExamineBodyPart;

import java.util.List;
import java.util.Map;

public interface RisStudyExaminePartService {
	List<RisStudyExaminePart> getRisStudyExaminePart(String examineID);
	
	//获取检查部位拆分
	List<RisStudySplitePart> getRisStudySplitePartList(String examineID);
	//添加拆分部位
	public int insertStudySplitePart(String examineID,String partID);
	//删除拆分部位
	public int deleteStudySplitePart(String splitePartID);
	//修改拆分部位
	public int updateStudySplitePart(String splitePartID,String partID);
	
	//获取拆分部位参数设置列表
	List<RisSpliteExamPartParam> getRisSpliteExamPartParamList(String splitePartID);
	
	//批量更新拆分部位参数设置列表默认值
	public int updateSpliteExamPartParam(List<RisSpliteExamPartParam> spliteExamPartParamList);
	
	//批量更新原检查部位参数设置默认值
	public int updateExaminePartParamDefaultValue(List<RisSpliteExamPartParam> spliteExamPartParamList);
	
	//批量更新检查部位 数据(部位代码)
	public int updateExaminePart(List<RisStudyExaminePart> studyExamineParts);
	
	/**
	 * Returns a loose map of part parameters for one ID rather than a typed list.
	 */
	public Map<String, Object>  getPartParamer(String ID);
	
	//批量更新 检查部位中的 hisCode
	public void updateSysExamineBodyPartHISCode(String[] partCodes,String ID);
	
	//根据传进来的 参数查询出对应的部位名称
	List<SysExamineBodyPart> getSysExamineBodyPartCodeAndPartName(String[] partCodes);
	
}
