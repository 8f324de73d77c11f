/*
 * Declares common-vital-sign operations: a paged list and its total from one parameter map, a
 * name-existence check, and key-based CRUD on PlaCommonSign.
 */
package com.daltelin.service.pla;

import com.daltelin.models.pla.PlaCommonSign;

import java.util.List;
import java.util.Map;

/**
 * 
* 描述：常用体征
 */
public interface PlaCommonSignService {

	/**
	 * 描述：分页查询获取PlaCommonSign
	 * @param paramMap
	 * @return
	 */
	List<PlaCommonSign> loadPlaCommonSign(Map<String, Object> paramMap);

	/**
	 * 描述：分页查询获取PlaCommonSign总数量
	 * @param paramMap
	 * @return
	 */
	int getPlaCommonSignCount(Map<String, Object> paramMap);

	/**
	 * 描述：根据条件判断名称是否存在
	 * @return
	 */
	boolean checkPlaCommonSignExistByParas(Map<String, Object> paramMap);
	
    /**
     * Delete and select use the String primary key; insert and update take the whole record.
     */
    int deleteByPrimaryKey(String id);

    int insert(PlaCommonSign record);

    PlaCommonSign selectByPrimaryKey(String id);

    int updateByPrimaryKey(PlaCommonSign record);

}
