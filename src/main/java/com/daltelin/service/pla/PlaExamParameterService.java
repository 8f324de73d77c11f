package com.daltelin.service.pla;

import com.daltelin.models.pla.PlaExamParameter;

import java.util.List;
import java.util.Map;

/**
 * 
* 描述：检查参数信息方案
 */
public interface PlaExamParameterService {
	
	/**
	 * 描述：分页查询获取PlaExamParameter
	 * @param paramMap
	 * @return
	 */
	List<PlaExamParameter> loadExamParameter(Map<String, Object> paramMap);

	/**
	 * 描述：分页查询获取PlaExamParameter总数量
	 * @param paramMap
	 * @return
	 */
	int getExamParameterCount(Map<String, Object> paramMap);
	
	/**
	 * 描述：根据主键删除
	 * @param userId
	 * @param loginId
	 * @param id
	 */
    int deleteByPrimaryKey(String userId, String loginId, String id);

    /**
     * 描述：新增
     * @param userId
     * @param loginId
     * @param examParameter
     * @return
     */
    int insert(String userId, String loginId, PlaExamParameter examParameter);

    /**
     * 描述：根据主键获取
     * @param id
     * @return
     */
    PlaExamParameter selectByPrimaryKey(String id);

    /**
     * 描述：根据记录信息修改记录
     * @param examParameter
     * @return
     */
    int updateByPrimaryKey(PlaExamParameter examParameter);

    /**
     * 描述：根据条件判断名称是否存在
     * @param paramMap
     * @return
     */
    boolean checkExamineParameterExistByParas(Map<String, Object> paramMap);
}
