/*
 * Declares quick-entry-template operations: a paged list and total driven by one parameter map, a
 * name-existence check, and key-based CRUD on PlaQuickWriteTemplate.
 */
package com.daltelin.service.pla;

import com.daltelin.models.pla.PlaQuickWriteTemplate;

import java.util.List;
import java.util.Map;

/**
 * 
* 描述：快速录入模板
 */
public interface PlaQuickWriteTemplateService {
	
		
	/**
	 * 描述：分页查询获取PlaQuickWriteTemplate
	 * @param paramMap
	 * @return
	 */
	List<PlaQuickWriteTemplate> loadPlaQuickWriteTemplate(Map<String, Object> paramMap);

	/**
	 * 描述：分页查询获取PlaQuickWriteTemplate总数量
	 * @param paramMap
	 * @return
	 */
	int getPlaQuickWriteTemplateCount(Map<String, Object> paramMap);
	
	/**
	 * 描述：根据条件判断名称是否存在
	 * @return
	 */
	boolean checkPlaQuickWriteTemplateExistByParas(Map<String, Object> paramMap);
	
    /**
     * deleteByPrimaryKey and selectByPrimaryKey use the String ID; insert and updateByPrimaryKey
     * take the full template and return an int.
     */
    int deleteByPrimaryKey(String id);

    int insert(PlaQuickWriteTemplate record);

    PlaQuickWriteTemplate selectByPrimaryKey(String id);

    int updateByPrimaryKey(PlaQuickWriteTemplate record);

}
