/*
 * Spring service for parameter records that forwards each call to the injected mapper, taking
 * query filters as a key-value map. The existence check reuses the list query with the same map
 * and only looks at whether any row came back. Inserts and updates go to the mapper's selective
 * variants, so what a null field does is decided by those mapper statements.
 */
package com.daltelin.service.pla.impl;

import com.daltelin.mappers.pla.PlaParameterMapper;
import com.daltelin.models.pla.PlaParameter;
import com.daltelin.service.pla.PlaParameterService;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class PlaParameterServiceImpl implements PlaParameterService {

	@Autowired
	private PlaParameterMapper plaParameterMapper;

	@Override
	public boolean checkParameterExistByParas(Map<String, Object> props) {
		// Loads the full matching list only to test for a row; a null list and an empty list both
		// give false.
		List<PlaParameter> list = plaParameterMapper.loadPlaParameter(props);
		if (list != null && list.size() > 0) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public List<PlaParameter> loadPlaParameter(Map<String, Object> props) {
		return plaParameterMapper.loadPlaParameter(props);
	}

	@Override
	public int getPlaParameterCount(Map<String, Object> props) {
		return plaParameterMapper.getPlaParameterCount(props);
	}

	@Override
	@Transactional
	public int deleteByPrimaryKey(String sysParaID) {
		return plaParameterMapper.deleteByPrimaryKey(sysParaID);
	}

	@Override
	public int insert(PlaParameter record) {
		// Calls the selective insert rather than a plain insert.
		return plaParameterMapper.insertSelective(record);
	}

	@Override
	public PlaParameter selectByPrimaryKey(String sysParaID) {
		return plaParameterMapper.selectByPrimaryKey(sysParaID);
	}

	@Override
	public int updateByPrimaryKey(PlaParameter record) {
		// Despite the method name, this calls the selective update, not a full-row update.
		return plaParameterMapper.updateByPrimaryKeySelective(record);
	}
}
