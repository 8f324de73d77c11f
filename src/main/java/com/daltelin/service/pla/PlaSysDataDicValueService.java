/*
 * Declares data-dictionary-value operations: a paged list and count from one map, a name-existence
 * check, a single-value lookup from one String, and key-based CRUD on PlaSysDataDicValue.
 */
package com.daltelin.service.pla;

import com.daltelin.models.pla.PlaSysDataDicValue;

import java.util.List;
import java.util.Map;

/**
 * 
* 描述：系统数据字典value
 */
public interface PlaSysDataDicValueService {
	
		
	/**
	 * 描述：分页查询获取PlaSysDataDicValue
	 * @param paramMap
	 * @return
	 */
	List<PlaSysDataDicValue> loadPlaSysDataDicValue(Map<String, Object> paramMap);

	/**
	 * 描述：分页查询获取PlaSysDataDicValue总数量
	 * @param paramMap
	 * @return
	 */
	int getPlaSysDataDicValueCount(Map<String, Object> paramMap);
	
	/**
	 * 描述：根据条件判断名称是否存在
	 * @return
	 */
	boolean checkDataDicValueExistByParas(Map<String, Object> paramMap);
	
	/**
	 * 描述：根据传入的参数获取唯一的查询结果
	 * @param paramMap
	 * @return
	 */
	String getDataDicValue(String paramMap);
	
    /**
     * Delete and select take the String ID; insert and update take the whole value record and
     * return an int.
     */
    int deleteByPrimaryKey(String id);

    int insert(PlaSysDataDicValue record);

    PlaSysDataDicValue selectByPrimaryKey(String id);

    int updateByPrimaryKey(PlaSysDataDicValue record);

}
