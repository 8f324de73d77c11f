package com.daltelin.service.ris;

import com.daltelin.models.ris.RisCaseCollection;
import com.daltelin.models.ris.vo.RisCaseCollectionVo;

import java.util.List;
import java.util.Map;

/**
 * Case collections are deleted and fetched by ID and written as whole entities.
 */
public interface RisCaseCollectionService {
	/**
	 * @方法说明：删除病历
	 * @return: int
	 */
	int deleteRisCaseCollection(String id);

	/**
	 * @方法说明：添加病历
	 * @return: int
	 */
	int insertRisCaseCollection(RisCaseCollection caseCollection);

	/**
	 * @方法说明：获取病历记录
	 * @return: RisCaseCollection
	 */
	RisCaseCollection selectRisCaseCollection(String id);

	/**
	 * @方法说明：修改病历
	 * @return: int
	 */
	int updateRisCaseCollection(RisCaseCollection caseCollection);
	
	 /**
     * 获取 病例信息 总数
     * 
     * @param map 参数
     * @return 结果
     */
    int countCaseCollection(Map<String, Object> map);
    
    /**
     * 获取 病例信息
     */
    List<RisCaseCollectionVo> getCaseCollection(Map<String, Object> map);
    
    /**
     * Returns a single entity for the examination, not a list.
     */
    RisCaseCollection getCaseCollectionByExamineID(String mExamineID);
    
}
