/*
 * Serves system data dictionary values through PlaSysDataDicValueMapper, mostly by passing calls
 * straight through. Deletion is a soft delete, done as a selective update that sets the delete
 * flag. The name lookup falls back to a fixed placeholder when the id matches no row.
 */
package com.daltelin.service.pla.impl;

import com.daltelin.commons.Constants;
import com.daltelin.mappers.pla.PlaSysDataDicValueMapper;
import com.daltelin.models.pla.PlaSysDataDicValue;
import com.daltelin.service.pla.PlaSysDataDicValueService;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 平台
 * 系统数据字典项值
 *
 */
@Service
public class PlaSysDataDicValueServiceImpl implements PlaSysDataDicValueService {
	/**系统数据字典项值dao*/
    @Autowired
	private PlaSysDataDicValueMapper plaSysDataDicValueMapper;
	/**
	 * 查询多个系统数据字典项值
	 *
	 * @param props
	 * 			参数Map
	 * @return 系统数据字典项值列表
	 */
	@Override
	public List<PlaSysDataDicValue> loadPlaSysDataDicValue(Map<String, Object> props) {
		return plaSysDataDicValueMapper.loadPlaSysDataDicValue(props);
	}
	/**
	 * 查询多个系统数据字典项值的数量
	 *
	 * @param props
	 * 			参数Map
	 * @return 系统数据字典项值数量
	 */
	@Override
	public int getPlaSysDataDicValueCount(Map<String, Object> props) {
		return plaSysDataDicValueMapper.getPlaSysDataDicValueCount(props);
	}
	/**
	 * 根据ID删除系统数据字典项值(设置删除标识)
	 *
	 * @param id
	 * 			系统数据字典项值ID
	 * @return 受影响的行数
	 */
	@Transactional
	@Override
	public int deleteByPrimaryKey(String id) {
		// A fresh object carrying only the id and the delete flag goes to the selective update, so
		// the row is marked deleted rather than removed. The result is the number of rows updated,
		// which is 0 when the id matches nothing.
		PlaSysDataDicValue plaSysDataDicValue = new PlaSysDataDicValue();
		plaSysDataDicValue.setId(id);
		plaSysDataDicValue.setDeleteFlag(Constants.DELETED_YES);
		return plaSysDataDicValueMapper.updateByPrimaryKeySelective(plaSysDataDicValue);
	}
	/**
	 * 插入一个系统数据字典项值
	 *
	 * @param record
	 * 			系统数据字典项值
	 * @return 插入行数,可根据返回值进行判断操作是否成功
	 */
	@Override
	public int insert(PlaSysDataDicValue record) {
		return plaSysDataDicValueMapper.insertSelective(record);
	}
	/**
	 * 查询一个系统数据字典项值
	 *
	 * @param id
	 * 			目标系统数据字典项值ID
	 * @return 系统数据字典项值对象
	 */
	@Override
	public PlaSysDataDicValue selectByPrimaryKey(String id) {
		return plaSysDataDicValueMapper.selectByPrimaryKey(id);
	}
	/**
	 * 更新一个系统数据字典项值
	 *
	 * @param record
	 * 			系统数据字典项值
	 * @return 受影响的行数
	 */
	@Transactional
	@Override
	public int updateByPrimaryKey(PlaSysDataDicValue record) {
		// Like delete, this goes through the selective update rather than a full-row update.
		return plaSysDataDicValueMapper.updateByPrimaryKeySelective(record);
	}
	/**
	 * 检查基础可码表是否存在根据参数
	 *
	 * @param props
	 * 			参数Map
	 * @return	返回标识,存在为true/不存在为false
	 */
	@Override
	public boolean checkDataDicValueExistByParas(Map<String, Object> props) {
		// Any returned row means the value exists; a null or empty list means it does not.
		List<PlaSysDataDicValue> list = plaSysDataDicValueMapper.loadPlaSysDataDicValue(props);
		if(null != list && list.size() > 0){
			return true;
		}
		return false;
	}
	/**
	 * 根据ID查询系统数据字典项值名称
	 *
	 * @param id
	 * 			目标系统数据字典项值ID
	 * @return 目标系统数据字典项值名称,不存在时为"value*"
	 */
	@Override
	public String getDataDicValue(String id) {
		PlaSysDataDicValue plaSysDataDicValue =plaSysDataDicValueMapper.selectByPrimaryKey(id);
		// A found row returns its name even if that name is null; only a missing row gives the
		// literal placeholder "value*".
		if(null != plaSysDataDicValue){
			return plaSysDataDicValue.getDataDicValueName();
		}
		return "value*";
	}

}
