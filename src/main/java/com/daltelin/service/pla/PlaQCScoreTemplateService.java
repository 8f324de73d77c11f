package com.daltelin.service.pla;

import com.daltelin.commons.Pager;
import com.daltelin.models.base.BaseQCScoreTemplateVo;
import com.daltelin.models.pla.PlaQCScoreTemplate;

import java.util.List;
import java.util.Map;

/**
 * 
* 描述：提供质控模板操作的接口
 */

public interface PlaQCScoreTemplateService {

    /**
     * 描述：根据质控模板ID删除质控模板
     * @param id
     * @return
     */
    int deleteQCScoreTemplate(String id);

    /**
     * 描述：更新质控模板信息
     * @param scoreTemplate
     * @return
     */
    int updateQCScoreTemplate(PlaQCScoreTemplate scoreTemplate);

    /**
     * 描述：添加质控模板信息
     * @param scoreTemplate
     * @return
     */
    int addQCScoreTemplate(PlaQCScoreTemplate scoreTemplate);

    /**
     * 描述：根据查询条件加载分页质控模板
     * @param scoreTemplate
     * @param pager
     * @return
     */
	List<PlaQCScoreTemplate> getQCScoreTemplates(PlaQCScoreTemplate scoreTemplate, Pager pager);

	/**
	 * 描述：根据查询条件获取质控模板总数
	 * @param scoreTemplate
	 * @return
	 */
	int countQCScoreTemplate(PlaQCScoreTemplate scoreTemplate);

	/**
	 * 描述：获取质控模板信息
	 * @param id
	 * @return
	 */
	PlaQCScoreTemplate getPlaQCScoreTemplateByID(String id);

	/**
	 * 描述：判断质控模板是否存在
	 * @param paramMap
	 * @return
	 */
	boolean checkQCScoreTemplateExistByParas(Map<String, Object> paramMap);

	/**
	 * 描述：获取基础质控模板信息
	 * @param paramMap
	 * @return
	 */
	List<BaseQCScoreTemplateVo> getQCScoreTemplateVo(Map<String, Object> paramMap);

	/**
	 * 描述：初始化基础质控模板和质控评分项目数据到业务库
	 */
	void initQCScoreTemplate();

}
