/*
 * Manages exam parameter records for a mapper: filtered loading and counting, an existence check,
 * and soft deletion. Insert and update fill in the exam type name from the exam type table. Insert
 * goes ahead when the exam type is not found, while update stops with an exception.
 */
package com.daltelin.service.pla.impl;

import com.daltelin.commons.Constants;
import com.daltelin.mappers.pla.PlaExamParameterMapper;
import com.daltelin.mappers.pla.PlaExamineTypeMapper;
import com.daltelin.models.pla.PlaExamParameter;
import com.daltelin.models.pla.PlaExamineType;
import com.daltelin.service.pla.PlaExamParameterService;
import com.daltelin.support.exception.ObjectAlreadyExistException;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class PlaExamParameterServiceImpl implements PlaExamParameterService {

	@Autowired
	private PlaExamParameterMapper plaExamParameterMapper;
	@Autowired
	private PlaExamineTypeMapper plaExamineTypeMapper;
	
	@Override
	public List<PlaExamParameter> loadExamParameter(Map<String, Object> props) {
		return plaExamParameterMapper.loadExamParameter(props);
	}

	@Override
	public int getExamParameterCount(Map<String, Object> props) {
		return plaExamParameterMapper.getExamParameterCount(props);
	}
	
	@Override
	@Transactional
	public int deleteByPrimaryKey(String ExamineParameterID, String username, String id) {
		// A soft delete keyed only on id: the record holds the id and Constants.DELETED_YES and
		// goes through the selective update.
		PlaExamParameter plaExamParameter =new PlaExamParameter();
		plaExamParameter.setId(id);
		plaExamParameter.setDeleteFlag(Constants.DELETED_YES);
		return plaExamParameterMapper.updateByPrimaryKeySelective(plaExamParameter);
	}

	@Override
	public int insert(String userId, String username, PlaExamParameter record) {
//		验证检查类型是否存在
		PlaExamineType plaExamineType=plaExamineTypeMapper.selectByPrimaryKey(record.getExamineTypeID());
		if(plaExamineType!=null) {
			record.setExamineType(plaExamineType.getExamineType());
		}
		return plaExamParameterMapper.insertSelective(record);
	}

	@Override
	public PlaExamParameter selectByPrimaryKey(String id) {
		return plaExamParameterMapper.selectByPrimaryKey(id);
	}

	@Override
	public int updateByPrimaryKey(PlaExamParameter record) {
		// 验证检查类型是否存在
		PlaExamineType plaExamineType=plaExamineTypeMapper.selectByPrimaryKey(record.getExamineTypeID());
		if(plaExamineType!=null) {
			record.setExamineType(plaExamineType.getExamineType());
		}else {
			// An unknown ExamineTypeID aborts the update before any write, raising
			// ObjectAlreadyExistException with a message about the exam type.
			throw new ObjectAlreadyExistException("检查类型有误");
		}
		return plaExamParameterMapper.updateByPrimaryKeySelective(record);
	}

	@Override
	public boolean checkExamineParameterExistByParas(Map<String, Object> props) {
		// Uses the same filter as loadExamParameter; any returned row means the parameter exists,
		// and a null or empty result gives false.
		List<PlaExamParameter> list=plaExamParameterMapper.loadExamParameter(props);
		if(list!=null&&list.size()>0) {
			return true;
		}
		return false;
	}
	
}
