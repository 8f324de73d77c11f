/*
 * Serves examine-item records from SysExamineItemMapper and keeps a per-id Redis copy under
 * redis_ExamineItem:<id> with no expiry. getExamineItemName reads that copy first and fills it
 * from the database on a miss. Update and delete remove the copy, while both insert paths write
 * it. The user-facing insert, update and delete methods first store the username and item name
 * under redis_log:<username>, and the logged insert also posts the item to an external pay
 * endpoint before saving it locally.
 */
package com.daltelin.service.sys.impl;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.daltelin.annotation.SystemServiceLog;
import com.daltelin.commons.MapBuilder;
import com.daltelin.mappers.sys.SysExamineItemMapper;
import com.daltelin.models.base.BaseExamineItem;
import com.daltelin.models.sys.SysExamineItem;
import com.daltelin.service.sys.SysExamineItemService;
import com.daltelin.utils.CommonUtils;
import com.daltelin.utils.HttpClientUtil;
import com.daltelin.utils.RedisUtil;

import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class SysExamineItemServiceImpl implements SysExamineItemService {
	private Log logger = LogFactory.getLog(SysExamineItemServiceImpl.class);

	@Autowired
	private SysExamineItemMapper sysExamineItemMapper;

	@Override
	public List<SysExamineItem> loadSysExamineItem(Map<String, Object> props) {
		return sysExamineItemMapper.loadList(props);
	}

	@Override
	public int getSysExamineItemCount(Map<String, Object> props) {
		return sysExamineItemMapper.getListCount(props);
	}

	@Override
	public boolean checkExamineItemExistByParas(Map<String, Object> props) {
		// Existence is judged by running the full list query with the same filters: null or an
		// empty list gives false, and one or more rows gives true.
		List<SysExamineItem> list = sysExamineItemMapper.loadList(props);
		if (list != null && list.size() > 0) {
			return true;
		} else {
			return false;
		}
	}

	@SystemServiceLog(description="用户{0}删除了检查项目 {1}")
	@Override
	public int deleteByPrimaryKey(Map<String, Object> user,String id) {
		// The row is read before it is deleted because its item name is needed for the log entry.
		SysExamineItem sysExamineItem=sysExamineItemMapper.selectByPrimaryKey(id);
		// The two-element list of username and item name follows the order of the {0} and {1}
		// placeholders in the log description.
		RedisUtil.setNoExpiry("redis_log:"+user.get("username").toString(),Lists.newArrayList(user.get("username"),
				sysExamineItem.getExamineItem()));
		// Removing the cached copy makes a later getExamineItemName load the row from the
		// database.
		RedisUtil.del("redis_ExamineItem:"+id);
		return sysExamineItemMapper.delete(id);
	}

	@SystemServiceLog(description="用户{0}添加了检查项目 {1}")
	@Override
	public int insert(Map<String, Object> user,SysExamineItem record) {
		RedisUtil.setNoExpiry("redis_log:"+user.get("username").toString(),Lists.newArrayList(user.get("username"),
				record.getExamineItem()));

		try {
			// The payload is the bean's fields as a map, with id and hospitalID set explicitly.
			// Any exception from building or posting it is logged and swallowed, so the local
			// insert still runs.
			Map<String,Object> map=CommonUtils.bean2Map(record);
			map.put("id",record.getId());
			map.put("hospitalID",record.getHospitalID());
			HttpClientUtil.doPost("pay/insertExamineItem", map, "UTF-8", 2);
		} catch (Exception e) {
			logger.info("同步计费系统诊断医院失败",e);
		}
		// The cache is filled before the database insert, so a name lookup made right after the
		// insert is answered from Redis.
		RedisUtil.setNoExpiry("redis_ExamineItem:" + record.getId(), record);
		return sysExamineItemMapper.insertSelective(record);
	}

	@Override
	public int insertSysExamineItem(SysExamineItem record) {
		RedisUtil.setNoExpiry("redis_ExamineItem:"+record.getId(),record);
		return sysExamineItemMapper.insertSelective(record);
	}

	@Override
	public SysExamineItem selectByPrimaryKey(String id) {
		return sysExamineItemMapper.selectByPrimaryKey(id);
	}

	@Override
	public String getExamineItemName(String id) {

		// Read-through cache: a hit returns the cached name. On a miss the row is loaded and
		// cached, and an id with no row yields an empty string and caches nothing.
		SysExamineItem sysExamineItem =(SysExamineItem) RedisUtil.getNoExpiry("redis_ExamineItem:"+id);
		if (sysExamineItem==null){
			sysExamineItem=	sysExamineItemMapper.selectByPrimaryKey(id);
			if (sysExamineItem==null){
				return "";
			}
			RedisUtil.setNoExpiry("redis_ExamineItem:"+id,sysExamineItem);
		}
		return sysExamineItem.getExamineItem();
	}

	@SystemServiceLog(description="用户{0}修改了检查项目 {1}")
	@Override
	public int updateByPrimaryKey(Map<String, Object> user,SysExamineItem record) {
		RedisUtil.setNoExpiry("redis_log:"+user.get("username").toString(),Lists.newArrayList(user.get("username"),
				record.getExamineItem()));
		// The cache entry is removed after the update so the next name lookup reloads the changed
		// row.
		int result = sysExamineItemMapper.updateByPrimaryKeySelective(record);
		RedisUtil.del("redis_ExamineItem:"+record.getId());
		return result;
	}

	@Override
	public SysExamineItem selectExamineItem(String systemID, String hospitalID, String departmentID, String examineType, String examineItem) {
		return sysExamineItemMapper.selectExamineItem(systemID, hospitalID, departmentID, examineType, examineItem);
	}

	@Override
	public int getExamineItemCount(String systemID, String hospitalID, String departmentID) {
		return sysExamineItemMapper.getExamineItemCount(systemID, hospitalID, departmentID);
	}

	@Override
	public List<BaseExamineItem> getAllExamineItem() {
		return sysExamineItemMapper.getAllExamineItem();
	}
	@Override
	public Map<String, SysExamineItem> getSysExamineItemMap(String hospitalID,String departmentID) {
		Map<String, SysExamineItem> map = Maps.newHashMap();
		// Only hospitalID and departmentID are passed as filters, and rows are keyed by id, so
		// each row gets its own entry.
		List<SysExamineItem> list=	sysExamineItemMapper.loadList(MapBuilder.with("hospitalID",hospitalID).and("departmentID",departmentID).build());
		for (SysExamineItem item: list) {
			map.put(item.getId(),item);
		}
		return map;
	}
}
