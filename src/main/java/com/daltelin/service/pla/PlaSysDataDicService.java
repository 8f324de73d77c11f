/*
 * Declares system data-dictionary operations: a paged list and count from one map, a
 * name-existence check, key-based CRUD, lookup by dictionary code, initialization, and group
 * listing by system code.
 */
package com.daltelin.service.pla;

import com.daltelin.models.base.BaseSysDataDic;
import com.daltelin.models.pla.PlaSysDataDic;

import java.util.List;
import java.util.Map;

/**
 * 
* 描述：系统数据字典
 */
public interface PlaSysDataDicService {
	
		
	/**
	 * 描述：分页查询获取PlaSysDataDic
	 * @param paramMap
	 * @return
	 */
	List<PlaSysDataDic> loadPlaSysDataDic(Map<String, Object> paramMap);

	/**
	 * 描述：分页查询获取PlaSysDataDic总数量
	 * @param paramMap
	 * @return
	 */
	int getPlaSysDataDicCount(Map<String, Object> paramMap);
	
	/**
	 * 描述：根据条件判断名称是否存在
	 * @return
	 */
	boolean checkDataDicExistByParas(Map<String, Object> paramMap);

	
    int deleteByPrimaryKey(String id);

    int insert(PlaSysDataDic record);

    PlaSysDataDic selectByPrimaryKey(String id);

    PlaSysDataDic selectByDataDicCode(String id);
    
    int updateByPrimaryKey(PlaSysDataDic record);

    /**
     * Returns BaseSysDataDic from the base models package rather than the PlaSysDataDic used by
     * the other methods.
     */
    List<BaseSysDataDic> initPlaDataDicAndValue();

	List<String> getDicGroup(String sysCode);
}
