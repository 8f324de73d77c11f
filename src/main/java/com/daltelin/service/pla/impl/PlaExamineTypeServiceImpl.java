/*
 * Service for examine types, made up of thin pass-throughs to PlaExamineTypeMapper, a flag-based
 * delete, an existence check and a loader that caches a system's types in Redis. Insert and delete
 * carry SystemServiceLog descriptions with numbered placeholders.
 */
package com.daltelin.service.pla.impl;

import com.daltelin.annotation.SystemServiceLog;
import com.daltelin.commons.Constants;
import com.daltelin.mappers.pla.PlaExamineTypeMapper;
import com.daltelin.models.base.BaseExamineType;
import com.daltelin.models.pla.PlaExamineType;
import com.daltelin.service.pla.PlaExamineTypeService;
import com.daltelin.utils.RedisUtil;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class PlaExamineTypeServiceImpl implements PlaExamineTypeService {

    @Autowired
    private PlaExamineTypeMapper plaExamineTypeMapper;
   
	@Override
	@SystemServiceLog(description = "参数配置service,deletePlaExamineTypeMapper:用户{0}删除了检查类型{1}")
	@Transactional
	public int deleteByPrimaryKey(String ExamineTypeID, String username, String id) {
		// Deleting only sets the deleted flag on the row with this id, through a selective update
		// built from a new object holding just those two fields, and returns the mapper's row
		// count.
		PlaExamineType plaExamineType=new PlaExamineType();
		plaExamineType.setId(id);
		plaExamineType.setDeleteFlag(Constants.DELETED_YES);
		return plaExamineTypeMapper.updateByPrimaryKeySelective(plaExamineType);
	}

	@Override
	@SystemServiceLog(description = "参数配置service,insertPlaExamineTypeMapper:用户{0}新增了检查类型{1}")
	public int insert(String userId, String username, PlaExamineType record) {
		return plaExamineTypeMapper.insertSelective(record);
	}

	@Override
	public PlaExamineType selectByPrimaryKey(String id) {
		return plaExamineTypeMapper.selectByPrimaryKey(id);
	}

	@Override
	public int updateByPrimaryKey(PlaExamineType record) {
		return plaExamineTypeMapper.updateByPrimaryKeySelective(record);
	}

	@Override
	public List<PlaExamineType> loadExamineType(Map<String, Object> props) {
		return plaExamineTypeMapper.loadExamineType(props);
	}

	@Override
	public int getExamineTypeCount(Map<String, Object> props) {
		return plaExamineTypeMapper.getExamineTypeCount(props);
	}

	@Override
	public boolean checkExamineTypeExistByParas(Map<String, Object> props) {
		// Returns true when the list query yields any row for props; a null or empty result means
		// there is no match.
		List<PlaExamineType> list = plaExamineTypeMapper.loadExamineType(props);
		if (list != null && list.size() > 0) {
			return true;
		}
		return false;
	}

	@Override
	public List<BaseExamineType> initPlaExamineType(String systemID) {
		// Loads the system's types and stores them under the fixed key redis_examine_type with no
		// expiry, so each call replaces the cached list whatever systemID it was given. The list
		// must be Serializable, or the cast throws ClassCastException.
		List<BaseExamineType> sysSysExamineType = plaExamineTypeMapper.initPlaExamineType(systemID);
		RedisUtil.setNoExpiry("redis_examine_type", (Serializable) sysSysExamineType);
	    return sysSysExamineType;
	}

}
