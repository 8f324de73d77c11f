/*
 * Manages department dictionary values: listing, counting, duplicate checks, inserts, updates and
 * deletes, all through SysDepDataDicValueMapper. SysDepDataDicMapper is used only to turn a
 * dictionary type code into its ID. The user-facing insert, update and delete each cache a
 * two-item list of the username and the value name under "redis_log:" plus the username, matching
 * the {0} and {1} placeholders of their @SystemServiceLog descriptions. insert and
 * updateByPrimaryKey both run a duplicate-name check and a duplicate-code check through
 * checkSysDepDataDicValueExistByParas, and fill the parent name through getDicValueNameByID,
 * before writing. saveDataDicValueList sends each value in a batch to one or the other inside a
 * single transaction.
 */
package com.daltelin.service.sys.impl;

import com.google.common.collect.Lists;
import com.daltelin.annotation.SystemServiceLog;
import com.daltelin.commons.Constants;
import com.daltelin.commons.MapBuilder;
import com.daltelin.mappers.sys.SysDepDataDicMapper;
import com.daltelin.mappers.sys.SysDepDataDicValueMapper;
import com.daltelin.models.sys.SysDepDataDic;
import com.daltelin.models.sys.SysDepDataDicValue;
import com.daltelin.service.sys.SysDepDataDicValueService;
import com.daltelin.support.exception.ControllerException;
import com.daltelin.utils.RedisUtil;
import com.daltelin.utils.StringUtil;

import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class SysDepDataDicValueServiceImpl implements SysDepDataDicValueService {

	@Autowired
	private SysDepDataDicValueMapper sysDepDataDicValueMapper;
	
	@Autowired
	private SysDepDataDicMapper sysDepDataDicMapper;

	@Override
	public List<SysDepDataDicValue> loadSysDepDataDicValue(Map<String, Object> props) {
		return sysDepDataDicValueMapper.loadList(props);
	}

	@Override
	public int getSysDepDataDicValueCount(Map<String, Object> props) {
		return sysDepDataDicValueMapper.getListCount(props);
	}

	/**
	 * True when the mapper's list query returns at least one row for the given filter; a null list
	 * and an empty list both count as absent.
	 */
	@Override
	public boolean checkSysDepDataDicValueExistByParas(Map<String, Object> props) {
		List<SysDepDataDicValue> list = sysDepDataDicValueMapper.loadList(props);
		if(list != null && list.size() > 0){
			return true;
		}else{
			return false;
		}
	}

	@Override
	@SystemServiceLog(description = "用户{0}删除了字典值{1}")
	public int deleteByPrimaryKey(Map<String, Object> user, String id) {
		// The record must exist because its name is read on the next line, so it is fetched before
		// the delete.
		SysDepDataDicValue sysDepDataDicValue = sysDepDataDicValueMapper.selectByPrimaryKey(id);
		
		// user must hold a non-null "username". The cached entry has no expiry and is overwritten
		// by the same user's next logged action.
		RedisUtil.setNoExpiry("redis_log:"+user.get("username").toString(), Lists.newArrayList(user.get("username"), sysDepDataDicValue.getDepDataDicValueName()));
		
		return sysDepDataDicValueMapper.delete(id);
	}

	@Override
	public List<String> getDataDicValues(Map<String, Object> props) {
		return sysDepDataDicValueMapper.getDataDicValues(props);
	}

	@SystemServiceLog(description="用户{0}添加了字典值{1}")
	@Override
	public int insert(Map<String, Object> user, SysDepDataDicValue sysDepDataDicValue) {
		// A null or empty hospitalID is taken from the user map, or becomes "" when the user has
		// none.
		if (sysDepDataDicValue.getHospitalID() == null || "".equals(sysDepDataDicValue.getHospitalID())) {
			sysDepDataDicValue.setHospitalID(user.get("hospitalID") == null ? "" : user.get("hospitalID").toString());
		}
		
		// Only a null code is replaced by a UUID; an empty string is kept and goes through the
		// duplicate-code check as it is.
		if (sysDepDataDicValue.getDepDataDicValueCode() == null) {
			sysDepDataDicValue.setDepDataDicValueCode(StringUtil.generationUUID());//标准字典值Code
		}

		boolean isExist = true;
		// Names must be unique among undeleted values of the same hospital, department and
		// dictionary type. A match throws ControllerException before anything is written.
		isExist = this.checkSysDepDataDicValueExistByParas(MapBuilder.with("depDataDicValueName", sysDepDataDicValue.getDepDataDicValueName())
								.and("hospitalID", sysDepDataDicValue.getHospitalID())
								.and("departmentID", sysDepDataDicValue.getDepartmentID())
								.and("deleteFlag", Constants.DELETED_NO)
								.and("depTypeID", sysDepDataDicValue.getDepTypeID()).build());
		if (isExist) {
			throw new ControllerException("字典值名 " + sysDepDataDicValue.getDepDataDicValueName() + " 已存在！");
		}
		
		isExist = this.checkSysDepDataDicValueExistByParas(MapBuilder.with("depDataDicValueCode", sysDepDataDicValue.getDepDataDicValueCode())
								.and("hospitalID", sysDepDataDicValue.getHospitalID())
								.and("departmentID", sysDepDataDicValue.getDepartmentID())
								.and("deleteFlag", Constants.DELETED_NO)
								.and("depTypeID", sysDepDataDicValue.getDepTypeID()).build());
		if (isExist) {
			throw new ControllerException("字典值代码 " + sysDepDataDicValue.getDepDataDicValueCode() + " 已存在！");
		}
		
		// The new row always gets a fresh UUID, so any ID the caller set is replaced.
		sysDepDataDicValue.setId(StringUtil.generationUUID());
		// Appends the value at the end of its type's sort order: with 4 values counted for that
		// depTypeID, sort becomes 5. The count is filtered by depTypeID alone.
		int count = this.getSysDepDataDicValueCount(MapBuilder.with("depTypeID", sysDepDataDicValue.getDepTypeID()).build());
		count++;
		sysDepDataDicValue.setSort(count);
		sysDepDataDicValue.setDeleteFlag(Constants.DELETED_NO);
		// The parent name is copied from the parent record; a parent ID that matches no record
		// yields "".
		sysDepDataDicValue.setDepDataDicParent(getDicValueNameByID(sysDepDataDicValue.getDepDataDicParentID()));
		
		
		RedisUtil.setNoExpiry("redis_log:"+user.get("username").toString(), Lists.newArrayList(user.get("username"), sysDepDataDicValue.getDepDataDicValueName()));
		return sysDepDataDicValueMapper.insertSelective(sysDepDataDicValue);
	}
	
	/**
	 * Find-or-create driven by a raw parameter map: it returns the ID of an existing matching
	 * value, or inserts a new value and returns its ID. Missing name, hospital, department and
	 * reqOfficeID entries become "", and reqOfficeID is stored as the parent ID.
	 */
	@Override
	public String insert(Map<String, Object> map) {
		SysDepDataDicValue sysDepDataDicValue = new SysDepDataDicValue();
		
		sysDepDataDicValue.setState(Constants.STATUS_ENABLE);
		sysDepDataDicValue.setId(StringUtil.generationUUID());
		sysDepDataDicValue.setDepDataDicValueCode(StringUtil.generationUUID());
		sysDepDataDicValue.setDepDataDicValueName(map.get("depDataDicValueName") == null? "" : map.get("depDataDicValueName").toString());
		sysDepDataDicValue.setHospitalID(map.get("hospitalID") == null? "" : map.get("hospitalID").toString());
		sysDepDataDicValue.setDepartmentID(map.get("departmentID") == null? "" : map.get("departmentID").toString());
		sysDepDataDicValue.setDepDataDicParentID(map.get("reqOfficeID") == null? "" : map.get("reqOfficeID").toString());
	
		// When depTypeCode is present, systemID must be present too. The code is resolved to the
		// dictionary type's ID, and an unknown code throws; without a depTypeCode, depTypeID stays
		// unset.
		if(map.get("depTypeCode") != null){
			
			SysDepDataDic depDataDic = sysDepDataDicMapper.selectByDataDicCode(map.get("depTypeCode").toString(), map.get("systemID").toString());
			if(depDataDic != null){
				sysDepDataDicValue.setDepTypeID(depDataDic.getId());
				// The resolved ID is put back into the caller's map so that the lookup below also
				// filters by type; this changes the map that was passed in.
				map.put("depTypeID", depDataDic.getId());
			}else{
				throw new ControllerException("数据有误！");
			}
		}
		
		sysDepDataDicValue.setId(StringUtil.generationUUID());
		int count = this.getSysDepDataDicValueCount(MapBuilder.with("depTypeID", sysDepDataDicValue.getDepTypeID()).build());
		count++;
		sysDepDataDicValue.setSort(count);
		sysDepDataDicValue.setDeleteFlag(Constants.DELETED_NO);
		// Here the parent name comes from the "dicParent" entry, not from a lookup of the parent
		// ID.
		sysDepDataDicValue.setDepDataDicParent(map.get("dicParent") == null? "" : map.get("dicParent").toString());
		
		// The whole incoming map is used as the filter, so every key the caller passed narrows the
		// match. If any row matches, the first row's ID is returned and nothing is inserted.
		List<SysDepDataDicValue> list = sysDepDataDicValueMapper.loadList(map);
		if(list != null && list.size() > 0){
			return list.get(0).getId();
		}
		
		sysDepDataDicValueMapper.insertSelective(sysDepDataDicValue);
		
		return sysDepDataDicValue.getId();
	}

	@Override
	public SysDepDataDicValue selectByPrimaryKey(String id) {
		return sysDepDataDicValueMapper.selectByPrimaryKey(id);
	}

	@SystemServiceLog(description="用户{0}修改了字典值{1}")
	@Override
	public int updateByPrimaryKey(Map<String, Object> user, SysDepDataDicValue sysDepDataDicValue) {
		// Uses the same uniqueness scope as insert, with the record's own id also added to the
		// filter map.
		boolean isExist = true;
		isExist = this.checkSysDepDataDicValueExistByParas(MapBuilder.with("depDataDicValueName", sysDepDataDicValue.getDepDataDicValueName())
								.and("hospitalID", sysDepDataDicValue.getHospitalID())
								.and("departmentID", sysDepDataDicValue.getDepartmentID())
								.and("deleteFlag", Constants.DELETED_NO)
								.and("id", sysDepDataDicValue.getId())
								.and("depTypeID", sysDepDataDicValue.getDepTypeID()).build());
		if (isExist) {
			throw new ControllerException("字典值名 " + sysDepDataDicValue.getDepDataDicValueName() + " 已存在！");
		}
		
		isExist = this.checkSysDepDataDicValueExistByParas(MapBuilder.with("depDataDicValueCode", sysDepDataDicValue.getDepDataDicValueCode())
								.and("hospitalID", sysDepDataDicValue.getHospitalID())
								.and("departmentID", sysDepDataDicValue.getDepartmentID())
								.and("deleteFlag", Constants.DELETED_NO)
								.and("id", sysDepDataDicValue.getId())
								.and("depTypeID", sysDepDataDicValue.getDepTypeID()).build());
		if (isExist) {
			throw new ControllerException("字典值代码 " + sysDepDataDicValue.getDepDataDicValueCode() + " 已存在！");
		}
		// The parent name is re-read from the parent ID on every update, and becomes "" if that ID
		// no longer resolves.
		sysDepDataDicValue.setDepDataDicParent(getDicValueNameByID(sysDepDataDicValue.getDepDataDicParentID()));
		
		
		RedisUtil.setNoExpiry("redis_log:"+user.get("username").toString(), Lists.newArrayList(user.get("username"), sysDepDataDicValue.getDepDataDicValueName()));
		return sysDepDataDicValueMapper.updateByPrimaryKeySelective(sysDepDataDicValue);
	}

	/**
	 * The whole batch runs in one transaction. A ControllerException from any item's duplicate
	 * check stops the loop, and because it is unchecked, Spring rolls back the rows already
	 * written.
	 */
	@Transactional
	@Override
	public int saveDataDicValueList(Map<String, Object> user, List<SysDepDataDicValue> sysDepDataDicValueList) {
		sysDepDataDicValueList.forEach(sysDepDataDicValue -> {
			// A blank ID (null, empty or whitespace) marks a new value; any other ID is updated in
			// place.
			if(StringUtils.isBlank(sysDepDataDicValue.getId())) {
				this.insert(user, sysDepDataDicValue);
			} else {
				this.updateByPrimaryKey(user, sysDepDataDicValue);
			}
		});
		// The result is always 0, not a count of rows.
		return 0;
	}
	
	
	@Override
	public String getDicValueNameByID(String id) {
		SysDepDataDicValue sysDepDataDicValue = sysDepDataDicValueMapper.selectByPrimaryKey(id);
		if (sysDepDataDicValue != null) {
			return sysDepDataDicValue.getDepDataDicValueName();
		}else {
			return "";
		}
	}
}
