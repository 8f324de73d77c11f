/*
 * Wraps PlaSysDataDicMapper for system data dictionary items, and most methods pass a query,
 * count, insert, update or delete straight to the mapper and return its result unchanged. Two
 * methods add logic. One is an existence check built on the list query. The other loads every
 * dictionary with its values and writes them into Redis without expiry, keyed by dictionary code
 * and by value id. The service keeps no state besides the injected mapper.
 */
package com.daltelin.service.pla.impl;

import com.daltelin.mappers.pla.PlaSysDataDicMapper;
import com.daltelin.models.base.BaseSysDataDic;
import com.daltelin.models.base.BaseSysDataDicValue;
import com.daltelin.models.pla.PlaSysDataDic;
import com.daltelin.service.pla.PlaSysDataDicService;
import com.daltelin.utils.RedisUtil;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 平台
 * 系统数据字典项
 *
 */
@Service
public class PlaSysDataDicServiceImpl implements PlaSysDataDicService{
	
	private static final Log logger = LogFactory.getLog(PlaSysDataDicServiceImpl.class);
	/**系统数据字典项dao*/
    @Autowired
	private PlaSysDataDicMapper plaSysDataDicMapper;
    
	/** 
	 * 系统数据字典项-查询多个系统数据字典项
	 *
	 * @param props
	 * 			参数Map
	 * @return 系统数据字典项列表
	 */
    @Override
	public List<PlaSysDataDic> loadPlaSysDataDic(Map<String,Object>  props) {
		return plaSysDataDicMapper.loadPlaSysDataDic(props);
	}
	/**
	 * 系统数据字典项-查询多个系统数据字典项的数量
	 *
	 * @param props
	 * 			参数Map
	 * @return 系统数据字典项数量
	 */
    @Override
	public int getPlaSysDataDicCount(Map<String,Object> props) {
		return plaSysDataDicMapper.getPlaSysDataDicCount(props);
	}
	/**
	 * 系统数据字典项-根据ID删除系统数据字典项
	 *
	 * @param id
	 * 			系统数据字典项ID
	 * @return 受影响的行数
	 */
    @Override
    public int deleteByPrimaryKey(String id) {
		return plaSysDataDicMapper.deleteByPrimaryKey(id);
	}
	/**
	 * 系统数据字典项-插入一个系统数据字典项
	 *
	 * @param record
	 * 			系统数据字典项
	 * @return 插入行数,可根据返回值进行判断操作是否成功
	 */
    @Override
	public int insert(PlaSysDataDic record) {
		return plaSysDataDicMapper.insertSelective(record);
	}
	/**
	 * 查询一个系统数据字典项
	 *
	 * @param id
	 * 			目标系统数据字典项ID
	 * @return 系统数据字典项对象
	 */
    @Override
	public PlaSysDataDic selectByPrimaryKey(String id) {
		return plaSysDataDicMapper.selectByPrimaryKey(id);
	}
	/**
	 * 更新一个系统数据字典项
	 *
	 * @param record
	 * 			系统数据字典项
	 * @return 受影响的行数
	 */
    @Override
	public int updateByPrimaryKey(PlaSysDataDic record) {
		// The public name says updateByPrimaryKey, but the call goes to the mapper's selective
		// update variant.
		return plaSysDataDicMapper.updateByPrimaryKeySelective(record);
	}
	/**
	 * 检查基础可码表是否存在根据参数
	 *
	 * @param props
	 * 			参数Map
	 * @return	返回标识,存在为true/不存在为false
	 */
    @Override
	public boolean checkDataDicExistByParas(Map<String,Object> props) {
		// Loads the full matching list only to test it for emptiness: a null or empty list yields
		// false, and any row yields true.
		List<PlaSysDataDic> list= plaSysDataDicMapper.loadPlaSysDataDic(props);
		if(null != list && list.size() > 0){
			return true;
		}
		return false;
	}
	/**
	 * 根据数据字典code获取系统数据字典项
	 *
	 * @param dataDicCode
	 * 			系统数据字典项code
	 * @return
	 * 			系统数据字典项
	 */
    @Override
	public PlaSysDataDic selectByDataDicCode(String dataDicCode) {
		return plaSysDataDicMapper.selectByDataDicCode(dataDicCode);
	}
	/**
	 * 系统数据字典项-初始化系统数据字典项和值
	 *
	 * @return 系统数据字典项和值列表
	 */
    @Override
	public List<BaseSysDataDic> initPlaDataDicAndValue() {
		// Each dictionary's value list is stored once under its code, and each value again under
		// its own id, so a reader can fetch a whole list or a single value. A repeated code or id
		// overwrites the earlier entry. The cast needs the list to be Serializable at runtime, and
		// the inner loop expects a non-null value list. For example, code c with values 1 and 2
		// writes three keys: redis_data_dic:c, redis_data_dic_value:1 and redis_data_dic_value:2.
		List<BaseSysDataDic> sysSysDataDicValues= plaSysDataDicMapper.initPlaDataDicAndValue();
		for(BaseSysDataDic dic:sysSysDataDicValues){
			RedisUtil.setNoExpiry("redis_data_dic:" + dic.getCode(), (Serializable) dic.getValues());
			for(BaseSysDataDicValue value:dic.getValues()){
				RedisUtil.setNoExpiry("redis_data_dic_value:"+value.getId(), value);
			}
		}
		return sysSysDataDicValues;
	}

	/**
	 * 根据系统ID查询数据字典分组
	 *
	 * @param systemID
	 * 			系统ID
	 * @return 分组列表
	 */
	@Override
	public List<String> getDicGroup(String systemID) {
		return plaSysDataDicMapper.getDicGroup(systemID);
	}

}
