/*
 * Declares system-parameter operations: a paged list and count from one map, a name-existence
 * check, and key-based CRUD on PlaParameter.
 */
package com.daltelin.service.pla;

import com.daltelin.models.pla.PlaParameter;

import java.util.List;
import java.util.Map;

/**
 * 
* 描述：系统参数
 */
public interface PlaParameterService {
		
	/**
	 * 描述：分页查询获取PlaParameter
	 * @param paramMap
	 * @return
	 */
	List<PlaParameter> loadPlaParameter(Map<String, Object> paramMap);

	/**
	 * 描述：分页查询获取PlaParameter总数量
	 * @param paramMap
	 * @return
	 */
	int getPlaParameterCount(Map<String, Object> paramMap);
		
	/**
	 * 描述：根据条件判断名称是否存在
	 * @return
	 */
	boolean checkParameterExistByParas(Map<String, Object> paramMap);

	
    /**
     * Delete and select take the String ID; insert and update take a whole PlaParameter.
     */
    int deleteByPrimaryKey(String id);

    int insert(PlaParameter record);

    PlaParameter selectByPrimaryKey(String id);

    int updateByPrimaryKey(PlaParameter record);

}
