/*
 * Declares observation-insurance-type operations: a paged list and count from one map, a
 * name-existence check, and key-based CRUD on PlaStayInsu.
 */
package com.daltelin.service.pla;

import com.daltelin.models.pla.PlaStayInsu;

import java.util.List;
import java.util.Map;

/**
 * 
* 描述：留观险种
 */
public interface PlaStayInsuService {
		
	/**
	 * 描述：分页查询获取PlaStayInsu
	 * @param paramMap
	 * @return
	 */
	List<PlaStayInsu> loadPlaStayInsu(Map<String, Object> paramMap);

	/**
	 * 描述：分页查询获取PlaStayInsu总数量
	 * @param paramMap
	 * @return
	 */
	int getPlaStayInsuCount(Map<String, Object> paramMap);
	
	/**
	 * 描述：根据条件判断名称是否存在
	 * @return
	 */
	boolean checkPlaStayInsuExistByParas(Map<String, Object> paramMap);
	
    /**
     * Delete and select use the String ID; insert and update take the whole record.
     */
    int deleteByPrimaryKey(String id);

    int insert(PlaStayInsu record);

    PlaStayInsu selectByPrimaryKey(String id);

    int updateByPrimaryKey(PlaStayInsu record);

}
