/*
 * Spring service for score templates that keeps each template's examine type name in step with its
 * examine type ID, and removes a template's norms along with it. Adds and updates look the type up
 * through PlaExamineTypeService and copy its name onto the template before writing. Deletes run
 * the norm batch delete and the template delete in one transaction. initQCScoreTemplate loads
 * every template view with an empty filter map and stores the list in Redis under a fixed key with
 * no expiry.
 */
package com.daltelin.service.pla.impl;

import com.google.common.collect.Maps;
import com.daltelin.commons.Pager;
import com.daltelin.mappers.pla.PlaQCScoreTemplateMapper;
import com.daltelin.models.base.BaseQCScoreTemplateVo;
import com.daltelin.models.pla.PlaExamineType;
import com.daltelin.models.pla.PlaQCScoreTemplate;
import com.daltelin.service.pla.PlaExamineTypeService;
import com.daltelin.service.pla.PlaQCScoreNormService;
import com.daltelin.service.pla.PlaQCScoreTemplateService;
import com.daltelin.utils.RedisUtil;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class PlaQCScoreTemplateServiceImpl implements PlaQCScoreTemplateService {

	@Autowired
	private PlaQCScoreTemplateMapper plaQCScoreTemplateMapper;

	@Autowired
	private PlaQCScoreNormService plaQCScoreNormService;
	
	@Autowired
	private PlaExamineTypeService plaExamineTypeService;

	@Override
	@Transactional
	public int deleteQCScoreTemplate(String id) {
		// Norms are deleted first, then the template, both in this transaction; under Spring's
		// default rules a runtime exception from either call rolls back both.
		plaQCScoreNormService.deleteQCScoreNormBatch(id);
		return plaQCScoreTemplateMapper.deletePlaQCScoreTemplateById(id);
	}

	@Override
	public int updateQCScoreTemplate(PlaQCScoreTemplate plaQCScoreTemplate) {
		// On update the name is refreshed only when an examine type ID is given; a blank ID leaves
		// whatever examine type the record already carries.
		if(StringUtils.isNotBlank(plaQCScoreTemplate.getExamineTypeID())){
			PlaExamineType plaExamineType = plaExamineTypeService.selectByPrimaryKey(plaQCScoreTemplate.getExamineTypeID());
			if(plaExamineType!=null && StringUtils.isNotBlank(plaExamineType.getExamineType())){
				plaQCScoreTemplate.setExamineType(plaExamineType.getExamineType());
			}else{
				// An ID with no matching type, or a type with a blank name, clears the stored name
				// to an empty string.
				plaQCScoreTemplate.setExamineType("");
			}
		}
		
		return plaQCScoreTemplateMapper.updatePlaQCScoreTemplate(plaQCScoreTemplate);
	}

	@Override
	public int addQCScoreTemplate(PlaQCScoreTemplate plaQCScoreTemplate) {
		// Unlike update, add always looks the type up, even for a blank ID, and stores an empty
		// name when nothing usable comes back.
		PlaExamineType plaExamineType = plaExamineTypeService.selectByPrimaryKey(plaQCScoreTemplate.getExamineTypeID());
		if(plaExamineType!=null && StringUtils.isNotBlank(plaExamineType.getExamineType())){
			plaQCScoreTemplate.setExamineType(plaExamineType.getExamineType());
		}else{
			plaQCScoreTemplate.setExamineType("");
		}
		// The new template is placed after the others at the current max sort plus one, e.g. a max
		// of 7 gives 8.
		plaQCScoreTemplate.setSort(plaQCScoreTemplateMapper.getMaxSort() + 1);
		return plaQCScoreTemplateMapper.insertPlaQCScoreTemplate(plaQCScoreTemplate);
	}

	@Override
	public List<PlaQCScoreTemplate> getQCScoreTemplates(PlaQCScoreTemplate plaQCScoreTemplate, Pager pager) {
		return plaQCScoreTemplateMapper.getPlaQCScoreTemplates(plaQCScoreTemplate, pager);
	}

	@Override
	public int countQCScoreTemplate(PlaQCScoreTemplate plaQCScoreTemplate) {
		return plaQCScoreTemplateMapper.countPlaQCScoreTemplate(plaQCScoreTemplate);
	}

	@Override
	public PlaQCScoreTemplate getPlaQCScoreTemplateByID(String id) {
		return plaQCScoreTemplateMapper.getPlaQCScoreTemplateByID(id);
	}

	@Override
	public boolean checkQCScoreTemplateExistByParas(Map<String, Object> props) {
		int count = plaQCScoreTemplateMapper.checkQCScoreTemplateExistByParas(props);
		// Any positive count from the mapper means a match exists.
		if (count > 0) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public List<BaseQCScoreTemplateVo> getQCScoreTemplateVo(Map<String, Object> props) {
		return plaQCScoreTemplateMapper.getQCScoreTemplateVo(props);
	}

	@Override
	public void initQCScoreTemplate() {
		// An empty map as the filter, so the cached list holds the views the mapper returns with
		// no conditions applied.
		List<BaseQCScoreTemplateVo> list = plaQCScoreTemplateMapper.getQCScoreTemplateVo(Maps.newHashMap());
		// The cast requires the list the mapper returns to be Serializable, otherwise a
		// ClassCastException is thrown here.
		RedisUtil.setNoExpiry("redis_qc_score_template", (Serializable) list);
	}
}
