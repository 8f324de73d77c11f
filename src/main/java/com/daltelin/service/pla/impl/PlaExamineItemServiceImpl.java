/*
 * Service for examine items that stamps each item with its examine type's name on insert and
 * update, and deletes an item by setting its delete flag rather than removing the row.
 */
package com.daltelin.service.pla.impl;

import com.daltelin.commons.Constants;
import com.daltelin.mappers.pla.PlaExamineItemMapper;
import com.daltelin.mappers.pla.PlaExamineTypeMapper;
import com.daltelin.models.pla.PlaExamineItem;
import com.daltelin.models.pla.PlaExamineType;
import com.daltelin.service.pla.PlaExamineItemService;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class PlaExamineItemServiceImpl implements PlaExamineItemService {

    @Autowired
    private PlaExamineItemMapper plaExamineItemMapper;
    
    @Autowired
    private PlaExamineTypeMapper plaExamineTypeMapper;
    

	@Override
	@Transactional
	public int deleteByPrimaryKey(String ExamineItemID, String username, String id) {
		// For the soft delete, a fresh item carrying only the id and the deleted flag goes through
		// the selective update; the method returns the mapper's affected-row count.
		PlaExamineItem plaExamineItem=new PlaExamineItem();
		plaExamineItem.setId(id);
		plaExamineItem.setDeleteFlag(Constants.DELETED_YES);
		return plaExamineItemMapper.updateByPrimaryKeySelective(plaExamineItem);
	}
	
	@Override
	public int insert(String ExamineItem, String username, PlaExamineItem record) {
		PlaExamineType plaExamineType = plaExamineTypeMapper.selectByPrimaryKey(record.getExamineTypeID());
		// When the type id matches no row, the item is written with whatever type name the caller
		// supplied.
		if(plaExamineType != null){
			record.setExamineType(plaExamineType.getExamineType());
		}
		return plaExamineItemMapper.insertSelective(record);
	}
	
	@Override
	public PlaExamineItem selectByPrimaryKey(String id) {
		return null;
	}
	
	@Override
	public int updateByPrimaryKey(PlaExamineItem record) {
		PlaExamineType plaExamineType = plaExamineTypeMapper.selectByPrimaryKey(record.getExamineTypeID());
		if(plaExamineType != null){
			record.setExamineType(plaExamineType.getExamineType());
		}
		return plaExamineItemMapper.updateByPrimaryKeySelective(record);
	}

	@Override
	public List<PlaExamineItem> loadPlaExamineItem(Map<String, Object> props) {
		return plaExamineItemMapper.loadPlaExamineItem(props);
	}

	@Override
	public int getPlaExamineItemCount(Map<String, Object> props) {
		return plaExamineItemMapper.getPlaExamineItemCount(props);
	}

	@Override
	public boolean checkExamineItemExistByParas(Map<String, Object> props) {
		// The existence check reuses the full list query, so true means at least one item matched
		// props; a null or empty list gives false.
		List<PlaExamineItem> list = plaExamineItemMapper.loadPlaExamineItem(props);
		if (list != null && list.size() > 0) {
			return true;
		}
		return false;
	}

}
