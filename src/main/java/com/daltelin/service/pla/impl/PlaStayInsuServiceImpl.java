/*
 * Spring service for stay-insu records that passes queries, inserts and updates to its mapper,
 * using the selective insert and update. Filters arrive as a key-value map shared by the load, the
 * count and the existence check. Deletion is soft: it writes the delete flag on the row through a
 * selective update inside a transaction.
 */
package com.daltelin.service.pla.impl;

import com.daltelin.commons.Constants;
import com.daltelin.mappers.pla.PlaStayInsuMapper;
import com.daltelin.models.pla.PlaStayInsu;
import com.daltelin.service.pla.PlaStayInsuService;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class PlaStayInsuServiceImpl implements PlaStayInsuService {

	@Autowired
	private PlaStayInsuMapper plaStayInsuMapper;

	@Override
	public List<PlaStayInsu> loadPlaStayInsu(Map<String, Object> props) {
		return plaStayInsuMapper.loadPlaStayInsu(props);
	}

	@Override
	public int getPlaStayInsuCount(Map<String, Object> props) {
		return plaStayInsuMapper.getPlaStayInsuCount(props);
	}

	@Override
	@Transactional
	public int deleteByPrimaryKey(String id) {
		// soft delete: only marks the record as deleted
		PlaStayInsu plaStayInsu = new PlaStayInsu();
		// Only the ID and flag are set on a new object, so the selective update has only the
		// delete flag to write.
		plaStayInsu.setId(id);
		plaStayInsu.setDeleteFlag(Constants.DELETED_YES);
		return plaStayInsuMapper.updateByPrimaryKeySelective(plaStayInsu);
	}

	@Override
	public int insert(PlaStayInsu record) {
		return plaStayInsuMapper.insertSelective(record);
	}

	@Override
	public PlaStayInsu selectByPrimaryKey(String id) {
		return plaStayInsuMapper.selectByPrimaryKey(id);
	}

	@Override
	public int updateByPrimaryKey(PlaStayInsu record) {
		// As with the other updates here, the selective mapper call is used despite the method
		// name.
		return plaStayInsuMapper.updateByPrimaryKeySelective(record);
	}

	@Override
	public boolean checkPlaStayInsuExistByParas(Map<String, Object> props) {
		// Loads the matching list and reports whether it has any row; a null list and an empty
		// list both give false.
		List<PlaStayInsu> list = plaStayInsuMapper.loadPlaStayInsu(props);
		if (list != null && list.size() > 0) {
			return true;
		} else {
			return false;
		}
	}
}
