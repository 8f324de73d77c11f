/*
 * Spring service for score norm records that forwards to the injected mapper. A norm is tied to a
 * score template by the template ID, which select, count and deleteBatch filter on. Only
 * addQCScoreNorm does work of its own, giving each new norm the next sort value.
 */
package com.daltelin.service.pla.impl;

import com.daltelin.commons.Pager;
import com.daltelin.mappers.pla.PlaQCScoreNormMapper;
import com.daltelin.models.pla.PlaQCScoreNorm;
import com.daltelin.service.pla.PlaQCScoreNormService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class PlaQCScoreNormServiceImpl implements PlaQCScoreNormService {

	@Autowired
	private PlaQCScoreNormMapper plaQCScoreNormMapper;

	@Override
	public int getMaxSort() {
		return plaQCScoreNormMapper.getMaxSort();
	}

	@Override
	public int deleteQCScoreNorm(String id) {
		return plaQCScoreNormMapper.delete(id);
	}
	
	@Override
	public int deleteQCScoreNormBatch(String QCScoreTemplateID) {
		return plaQCScoreNormMapper.deleteBatch(QCScoreTemplateID);
	}

	@Override
	public int updateQCScoreNorm(PlaQCScoreNorm plaQCScoreNorm) {
		return plaQCScoreNormMapper.update(plaQCScoreNorm);
	}

	@Override
	public int addQCScoreNorm(PlaQCScoreNorm plaQCScoreNorm) {
		// Sort is set to one past the mapper's current max before the insert, e.g. a max of 4
		// gives the new norm 5; any sort passed in is overwritten.
		plaQCScoreNorm.setSort(plaQCScoreNormMapper.getMaxSort() + 1);
		return plaQCScoreNormMapper.insert(plaQCScoreNorm);
	}

	@Override
	public List<PlaQCScoreNorm> select(String qcScoreTemplateID, Pager pager) {
		return plaQCScoreNormMapper.select(qcScoreTemplateID, pager);
	}

	@Override
	public int count(String qcScoreTemplateID, Pager pager) {
		// Takes the same template ID as select, so the two calls give one page's rows and the
		// total for that template.
		return plaQCScoreNormMapper.count(qcScoreTemplateID, pager);
	}
}
