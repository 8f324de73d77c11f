/*
 * Manages examine items with map-filtered list, count and existence checks, a delete that takes a
 * key with the map, insert and update in map and plain forms, and lookups by key, by several
 * fields, or as a String-keyed map.
 */
package com.daltelin.service.sys;

import com.daltelin.models.base.BaseExamineItem;
import com.daltelin.models.sys.SysExamineItem;

import java.util.List;
import java.util.Map;

public interface SysExamineItemService {

	List<SysExamineItem> loadSysExamineItem(Map<String, Object> loadParams);

	int getSysExamineItemCount(Map<String, Object> loadParams);

	boolean checkExamineItemExistByParas(Map<String, Object> loadParams);

	// 删除后同步排序
	int deleteByPrimaryKey(Map<String, Object> param, String key);

	// 增加
	int insert(Map<String, Object> loadParams,SysExamineItem sysExamineItem);

	int insertSysExamineItem(SysExamineItem sysExamineItem);
	SysExamineItem selectByPrimaryKey(String examineItem);
	/**
	 * Returns only the name for the given code.
	 */
	String getExamineItemName(String preExamineItemCode);

	int updateByPrimaryKey(Map<String, Object> loadParams,SysExamineItem sysExamineItem);

	/**
	 * Matches one item on five String fields.
	 */
	SysExamineItem selectExamineItem(String hospitalID, String examineType,String examineItemCode,String examineItemName,String examineItemSpell);
	int getExamineItemCount(String hospitalID,String examineType,String examineTypecode);


	/**
	 * Takes no arguments and returns BaseExamineItem objects, not SysExamineItem.
	 */
	List<BaseExamineItem> getAllExamineItem();

	/**
	 * Scoped by data prefix and examine type, and keyed by String.
	 */
	Map<String,SysExamineItem> getSysExamineItemMap(String dataPrefix ,String examineType);
	
}
