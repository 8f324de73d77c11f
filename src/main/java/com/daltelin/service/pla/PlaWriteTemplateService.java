/*
 * Declares writing-template operations: a paged list and total from one parameter map, a
 * name-existence check, and key-based CRUD on PlaWriteTemplate.
 */
package com.daltelin.service.pla;

import com.daltelin.models.pla.PlaWriteTemplate;

import java.util.List;
import java.util.Map;

/**
 * 
* 描述：书写模板服务接口
 */
public interface PlaWriteTemplateService {
		
	/**
	 * 描述：分页查询获取PlaWriteTemplate
	 * @param paramMap
	 * @return
	 */
	List<PlaWriteTemplate> loadPlaWriteTemplate(Map<String, Object> paramMap);

	/**
	 * 描述：分页查询获取PlaWriteTemplate总数量
	 * @param paramMap
	 * @return
	 */
	int getPlaWriteTemplateCount(Map<String, Object> paramMap);
	
	/**
	 * 描述：根据条件判断名称是否存在
	 * @return
	 */
	boolean checkPlaWriteTemplateExistByParas(Map<String, Object> paramMap);
	
    /**
     * Delete and select use the String primary key; insert and update take the whole template.
     */
    int deleteByPrimaryKey(String id);

    int insert(PlaWriteTemplate record);

    PlaWriteTemplate selectByPrimaryKey(String id);

    int updateByPrimaryKey(PlaWriteTemplate record);
}
