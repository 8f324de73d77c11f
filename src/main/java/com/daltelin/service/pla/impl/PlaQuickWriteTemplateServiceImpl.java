/*
 * Spring service for quick-write templates that forwards queries to its mapper and fills in the
 * examine type name on writes. Insert and update look up the record's examine type ID through
 * PlaExamineTypeMapper and copy the type name onto the record before the selective mapper call.
 * Deletion is soft: it writes a delete flag through a selective update instead of removing the
 * row.
 */
package com.daltelin.service.pla.impl;

import com.daltelin.commons.Constants;
import com.daltelin.mappers.pla.PlaExamineTypeMapper;
import com.daltelin.mappers.pla.PlaQuickWriteTemplateMapper;
import com.daltelin.models.pla.PlaExamineType;
import com.daltelin.models.pla.PlaQuickWriteTemplate;
import com.daltelin.service.pla.PlaQuickWriteTemplateService;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class PlaQuickWriteTemplateServiceImpl implements PlaQuickWriteTemplateService {

	@Autowired
	private PlaQuickWriteTemplateMapper plaQuickWriteTemplateMapper;

	@Autowired
	private PlaExamineTypeMapper plaExamineTypeMapper;

	@Override
	public List<PlaQuickWriteTemplate> loadPlaQuickWriteTemplate(Map<String, Object> props) {
		return plaQuickWriteTemplateMapper.loadPlaQuickWriteTemplate(props);
	}

	@Override
	public int getPlaQuickWriteTemplateCount(Map<String, Object> props) {
		return plaQuickWriteTemplateMapper.getPlaQuickWriteTemplateCount(props);
	}

	@Override
	public boolean checkPlaQuickWriteTemplateExistByParas(Map<String, Object> props) {
		// Uses the same filter map as loadPlaQuickWriteTemplate and returns true once any row
		// matches; a null or empty list gives false.
		List<PlaQuickWriteTemplate> list = plaQuickWriteTemplateMapper.loadPlaQuickWriteTemplate(props);
		if (list != null && list.size() > 0) {
			return true;
		} else {
			return false;
		}
	}
	
	@Override
	@Transactional
	public int deleteByPrimaryKey(String id) {
		// soft delete: only marks the record as deleted
		PlaQuickWriteTemplate plaQuickWriteTemplate = new PlaQuickWriteTemplate();
		// A fresh object with only the ID and flag set, so the selective update has only the
		// delete flag to write.
		plaQuickWriteTemplate.setId(id);
		plaQuickWriteTemplate.setDeleteFlag(Constants.DELETED_YES);
		return plaQuickWriteTemplateMapper.updateByPrimaryKeySelective(plaQuickWriteTemplate);
	}

	@Override
	public int insert(PlaQuickWriteTemplate record) {
		PlaExamineType plaExamineType = plaExamineTypeMapper.selectByPrimaryKey(record.getExamineTypeID());
		// If no type matches the ID, the record keeps the examine type it arrived with; the score
		// template service clears it to an empty string instead.
		if (plaExamineType != null) {
			record.setExamineType(plaExamineType.getExamineType());
		}
		return plaQuickWriteTemplateMapper.insertSelective(record);
	}

	@Override
	public PlaQuickWriteTemplate selectByPrimaryKey(String id) {
		return plaQuickWriteTemplateMapper.selectByPrimaryKey(id);
	}

	@Override
	public int updateByPrimaryKey(PlaQuickWriteTemplate record) {
		// Does the same lookup as insert, so an update with a changed type ID also refreshes the
		// stored name.
		PlaExamineType plaExamineType = plaExamineTypeMapper.selectByPrimaryKey(record.getExamineTypeID());
		if (plaExamineType != null) {
			record.setExamineType(plaExamineType.getExamineType());
		}
		return plaQuickWriteTemplateMapper.updateByPrimaryKeySelective(record);
	}
}
