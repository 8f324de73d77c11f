/*
 * Manages common sign records for a mapper: filtered loading and counting by a property map, an
 * existence check, and soft deletion. Insert and update first copy the exam type name from the
 * exam type table into the record before saving it.
 */
package com.daltelin.service.pla.impl;

import com.daltelin.commons.Constants;
import com.daltelin.mappers.pla.PlaCommonSignMapper;
import com.daltelin.mappers.pla.PlaExamineTypeMapper;
import com.daltelin.models.pla.PlaCommonSign;
import com.daltelin.models.pla.PlaExamineType;
import com.daltelin.service.pla.PlaCommonSignService;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class PlaCommonSignServiceImpl implements PlaCommonSignService {

	@Autowired
	private PlaCommonSignMapper plaCommonSignMapper;
	@Autowired
	private PlaExamineTypeMapper plaExamineTypeMapper;
	
	@Override
	public List<PlaCommonSign> loadPlaCommonSign(Map<String, Object> props) {
		return plaCommonSignMapper.loadPlaCommonSign(props);
	}

	@Override
	public int getPlaCommonSignCount(Map<String, Object> props) {
		return plaCommonSignMapper.getPlaCommonSignCount(props);
	}

	@Override
	public boolean checkPlaCommonSignExistByParas(Map<String, Object> props) {
		// Reuses the load query with the same filters. Any match means the sign exists, while a
		// null or empty result gives false.
		List<PlaCommonSign> list=plaCommonSignMapper.loadPlaCommonSign(props);
		if(list!=null&&list.size()>0) {
			return true;
		}
		return false;
	}

	@Override
	@Transactional
	public int deleteByPrimaryKey(String id) {
		 // This is a soft delete. The record carries only the id and Constants.DELETED_YES and
		 // goes through the selective update, so no delete statement is issued.
		 PlaCommonSign plaCommonSign =new PlaCommonSign();
		 plaCommonSign.setId(id);
		 plaCommonSign.setDeleteFlag(Constants.DELETED_YES);
		 return plaCommonSignMapper.updateByPrimaryKeySelective(plaCommonSign);
	}

	@Override
	public int insert(PlaCommonSign record) {
		// 验证检查类型是否存在
			PlaExamineType plaExamineType=plaExamineTypeMapper.selectByPrimaryKey(record.getExamineTypeID());
			if(plaExamineType!=null) {
				record.setExamineType(plaExamineType.getExamineType());
			}
			return plaCommonSignMapper.insertSelective(record);
	}

	@Override
	public PlaCommonSign selectByPrimaryKey(String id) {

		return plaCommonSignMapper.selectByPrimaryKey(id);
	}

	@Override
	public int updateByPrimaryKey(PlaCommonSign record) {
		// 验证检查类型是否存在
		PlaExamineType plaExamineType=plaExamineTypeMapper.selectByPrimaryKey(record.getExamineTypeID());
		if(plaExamineType!=null) {
			record.setExamineType(plaExamineType.getExamineType());
		}
		// Updates also go through the selective update, the same call deleteByPrimaryKey uses.
		return plaCommonSignMapper.updateByPrimaryKeySelective(record);
	}

}
