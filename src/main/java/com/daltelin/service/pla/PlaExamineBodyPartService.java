package com.daltelin.service.pla;

import com.daltelin.commons.Pager;
import com.daltelin.models.pla.PlaExamPartSplit;
import com.daltelin.models.pla.PlaExamineBodyPart;
import com.daltelin.models.pla.PlaSplitePartParam;
import com.daltelin.models.pla.vo.PlaExaminePartAndChildPartsVo;
import com.daltelin.models.pla.vo.PlaExamineTypeAndPartVo;

import java.util.List;
import java.util.Map;

/**
 * 
* 描述：检查部位信息操作
 */
public interface PlaExamineBodyPartService {

	/**
	 * 描述：增加部位
	 */
	String addExamineBodyPart(PlaExamineBodyPart examineBodyPart);

	/**
	 * 描述：增加部位分割
	 */
	String addExamPartSplit(PlaExamPartSplit examPartSplit);

	/**
	 * 描述：增加部位参数
	 */
	String addSpliteExamPartParam(PlaSplitePartParam splitePartParam);

	/**
	 * 描述：删除部位
	 */
	void deleteExamineBodyPartById(String id);
	
	/**
	 * 描述：删除部位分割
	 */
	void deleteExamPartSplitById(String id);
	
	/**
	 * 描述：根据部位ID删除部位分割
	 */
	void deleteExamPartSplitByPartId(String partId);
	
	/**
	 * 描述：删除部位参数
	 */
	void deleteSplitePartParamById(String id);
	
	/**
	 * 描述：根据分割部位ID删除
	 */
	void deleteExamPartSplitBySplitePartId(String splitePartId);

	/**
	 * 描述：修改部位
	 */
	void updateExamineBodyPart(PlaExamineBodyPart examineBodyPart);

	/**
	 * 描述：修改部位分割
	 */
	void updateExamPartSplit(PlaExamPartSplit examPartSplit);
	
	/**
	 * 描述：修改部位参数
	 */
	void updateSplitePartParam(PlaSplitePartParam splitePartParam);
	
	/**
	 * 描述：获取部位总数
	 * @param map
	 * @return
	 */
	int countPlaExamineBodyParts(Map<String, Object> map);

	/**
	 * 描述：获取部位分割总数
	 * @return
	 */
	int countPlaExamPartSplits(String partId);

	/**
	 * 描述：获取部位参数总数
	 * @return
	 */
	int countPlaSplitePartParams(String partId);
	
	/**
	 * 描述：分页获取部位
	 * @param map
	 * @return
	 */
	List<PlaExamineBodyPart> getPlaExamineBodyParts(Map<String, Object> map);
	
	/**
	 * 描述：分页获取部位分割
	 * @param pager
	 * @return
	 */
	List<PlaExamPartSplit> getPlaExamPartSplits(String partId, Pager pager);
	
	/**
	 * 描述：分页获取部位参数
	 * @param pager
	 * @return
	 */
	List<PlaSplitePartParam> getPlaSplitePartParams(String partId, Pager pager);

	/**
	 * 描述：根据检查种类信息获取部位
	 * @param examineTypeId
	 * @return
	 */
	List<PlaExamineTypeAndPartVo> getExamineTypeAndPartVoList(String examineTypeId);

	/**
	 * 描述：部位是否已存在
	 * @param map
	 * @return
	 */
	boolean existExamineBodyPart(Map<String, Object> map);

	/**
	 * 描述：部位分割是否已存在
	 * @param map
	 * @return
	 */
	boolean existExamPartSplit(Map<String, Object> map);

	/**
	 * 描述：部位参数是否已存在
	 * @param map
	 * @return
	 */
	boolean existPlaSplitePartParam(Map<String, Object> map);

	/**
	 * 描述：根据部位ID获取部位及部位的所有子部位
	 * @param bPartId
	 * @param examineTypeCode
	 * @return
	 */
	List<PlaExaminePartAndChildPartsVo> getExaminePartAndChildParts(String bPartId, String examineTypeCode);

	/**
	 * 描述：获取所有部位分割信息
	 * @return
	 */
	List<PlaExamPartSplit> getAllPlaExamPartSplits();

	/**
	 * 描述：获取所有部位参数信息
	 * @return
	 */
	List<PlaSplitePartParam> getAllPlaSplitePartParams();

}
