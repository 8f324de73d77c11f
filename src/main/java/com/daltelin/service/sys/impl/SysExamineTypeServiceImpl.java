/*
 * Serves examine-type records from SysExamineTypeMapper with two Redis layers, both without
 * expiry: one entry per type under redis_sys_examine_type:<id>, and a whole list under
 * redis_ExamineType. Insert, update and delete adjust the per-id entry, then call initExamineType
 * to rebuild the list. The lookups by properties and by id scan that list in memory. The logged
 * write methods store the username and type name under redis_log:<username>.
 */
package com.daltelin.service.sys.impl;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.daltelin.annotation.SystemServiceLog;
import com.daltelin.commons.MapBuilder;
import com.daltelin.mappers.sys.SysExamineTypeMapper;
import com.daltelin.models.sys.SysExamineType;
import com.daltelin.service.sys.SysExamineTypeService;
import com.daltelin.utils.RedisUtil;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class SysExamineTypeServiceImpl  implements SysExamineTypeService {

    @Autowired
    private SysExamineTypeMapper sysExamineTypeMapper;

    @Override
    public List<SysExamineType> loadExamineType(Map<String, Object> props) {
        return sysExamineTypeMapper.loadList(props);
    }

    @Override
    public int getExamineTypeCount(Map<String, Object> props) {
        return sysExamineTypeMapper.getListCount(props);
    }

    @Override
    public int getSort() {
        Integer sort = sysExamineTypeMapper.getSort();
        // A null sort value from the mapper is replaced by 1, so callers always get a number.
        return sort == null ? 1 : sort;
    }

    @Override
    public boolean checkExamineTypeExistByParas(Map<String, Object> props) {
        List<SysExamineType> list = sysExamineTypeMapper.loadList(props);
        // Existence is judged by the full list query with the same filters: null or an empty list
        // gives false.
        if(list != null && list.size() > 0){
            return true;
        }else{
            return false;
        }
    }

    @Override
    public String getExamineTypeName(String id) {
        // Read-through cache per id. An id with no row returns the literal 'type*' and caches
        // nothing.
        SysExamineType sysExamineType=(SysExamineType) RedisUtil.getNoExpiry("redis_sys_examine_type:"+id);
        if (sysExamineType==null){
            sysExamineType=sysExamineTypeMapper.selectByPrimaryKey(id);
            if (sysExamineType==null){
                return "type*";
            }
            RedisUtil.setNoExpiry("redis_sys_examine_type:"+id,sysExamineType);
        }
        return sysExamineType.getExamineType();
    }

    @SystemServiceLog(description="用户{0}删除了检查类型 {1}")
    @Transactional
    @Override
    public void deleteByPrimaryKey(Map<String, Object> user,String id) {
        // The type is read first so its name can go into the log. The per-id entry is removed
        // before the row is deleted, and the list cache is rebuilt afterwards.
        SysExamineType sysExamineType=sysExamineTypeMapper.selectByPrimaryKey(id);
        RedisUtil.setNoExpiry("redis_log:"+user.get("username").toString(),Lists.newArrayList(user.get("username"),
		sysExamineType.getExamineType()));
		RedisUtil.del("redis_sys_examine_type:"+id);
        sysExamineTypeMapper.delete(id);
        this.initExamineType();
    }

    @SystemServiceLog(description="用户{0}新增了检查类型 {1}")
    @Transactional
    @Override
    public void insert(Map<String, Object> user,SysExamineType record) {
        // Here the database insert comes first, followed by the log entry, the per-id cache entry
        // and a rebuild of the list cache.
        sysExamineTypeMapper.insertSelective(record);
        RedisUtil.setNoExpiry("redis_log:"+user.get("username").toString(),Lists.newArrayList(user.get("username"),
		record.getExamineType()));
        RedisUtil.setNoExpiry("redis_sys_examine_type:"+record.getId(),record);
        this.initExamineType();
    }


    @Override
    public void insertSysExamineType(SysExamineType record) {
        // Same steps as insert, minus the log entry and without @Transactional.
        sysExamineTypeMapper.insertSelective(record);
        RedisUtil.setNoExpiry("redis_sys_examine_type:"+record.getId(),record);
        this.initExamineType();
    }

    @Override
    public SysExamineType selectByPrimaryKey(String id) {
        return sysExamineTypeMapper.selectByPrimaryKey(id);
    }

    @SystemServiceLog(description="用户{0}修改了检查类型 {1}")
    @Transactional
    @Override
    public void updateByPrimaryKey(Map<String, Object> user,SysExamineType record) {
        RedisUtil.setNoExpiry("redis_log:"+user.get("username").toString(),Lists.newArrayList(user.get("username"),
		record.getExamineType()));
		// After the update the per-id entry is removed and the list cache is rebuilt, so both
		// views reload the changed row.
		sysExamineTypeMapper.updateByPrimaryKeySelective(record);
        RedisUtil.del("redis_sys_examine_type:"+record.getId());
        this.initExamineType();
    }

    @Override
    public SysExamineType selectExamineType(String systemID, String hospitalID, String departmentID, String examineType) {
        return sysExamineTypeMapper.selectExamineType(systemID, hospitalID, departmentID, examineType);
    }

    @Override
    public void initExamineType() {

        Map<String, Object> map = Maps.newHashMap();
        // The empty filter map passes no deleteFlag or state filter, unlike getExamineTypeList.
        // The rebuilt list may therefore hold types that the in-memory scans skip. The old list is
        // deleted and the new one stored, cast to Serializable for RedisUtil.
        List<SysExamineType> ls = sysExamineTypeMapper.loadList(map);
        RedisUtil.del("redis_ExamineType");
        RedisUtil.setNoExpiry("redis_ExamineType",(Serializable) ls);

    }

	@Override
	public List<String> getExamineTypeByHospitals(Map<String,Object> props) {
		return sysExamineTypeMapper.getExamineTypeByHospitals(props);
	}

	@Override
	public List<Map<String, Object>> getExamineType2ByHospitals(Map<String, Object> props) {
		return sysExamineTypeMapper.getExamineType2ByHospitals(props);
	}

	@Override
	public int getExamineTypesCount(String systemID, String hospitalID, String departmentID) {
		return sysExamineTypeMapper.getExamineTypesCount(systemID, hospitalID, departmentID);
	}

    @Override
    public String getExamineTypeByProps(String systemID, String hospitalID, String examineType) {
        // Matches an active type (deleteFlag 0, state 1) on the upper-cased systemID, the
        // hospitalID and the type name, and returns its id, or an empty string if nothing matches.
        // systemID must not be null. The flag checks are repeated here because the list cache may
        // have been built by initExamineType without filters.
        List<SysExamineType> list=this.getExamineTypeList();
        for (SysExamineType type:list) {
            if (type.getSystemID().equals(systemID.toUpperCase())&&type.getHospitalID().equals(hospitalID)&&type.getExamineType().equals(examineType)
                    && type.getDeleteFlag()==0 && type.getState()==1){
                return type.getId();
            }
        }
        return "";
    }


    @Override
    public String getExamineTypeIDByHospitalAndExamineID(String hospitalID,String examineTypeID) {
        // Matches on id alone among active types and returns the type's name, not an id.
        // hospitalID takes no part in the match, and no match gives an empty string.
        List<SysExamineType> list=getExamineTypeList();
        for (int i=0;i<list.size();i++) {
            SysExamineType sysExamineType = list.get(i);
            if (sysExamineType.getId().equals(examineTypeID)&& sysExamineType.getDeleteFlag()==0
                    && sysExamineType.getState()==1) {
                return sysExamineType.getExamineType();
            }
        }
        return "";
    }

    private List<SysExamineType> getExamineTypeList(){
        // A null or empty cached list is reloaded with deleteFlag 0 and state 1 and stored back.
        // An empty result is therefore queried again on every call.
        List<SysExamineType> list=(List<SysExamineType>)RedisUtil.getNoExpiry("redis_ExamineType");
        if (list==null||list.size()==0){
            list=sysExamineTypeMapper.loadList(MapBuilder.with("deleteFlag",0).and("state",1).build());
            RedisUtil.setNoExpiry("redis_ExamineType",(Serializable)list);
        }
        return list;
    }


    @Override
    public Map<String, SysExamineType> getExamineTypeMap(String hospitalID, String departmentID) {
		// Types are keyed by type name, so duplicate names within the filter keep only the later
		// row.
		List<SysExamineType> list=	sysExamineTypeMapper.loadList(MapBuilder.with("hospitalID",hospitalID).and("departmentID",departmentID).build());

		Map<String, SysExamineType> map = Maps.newHashMap();
		for (SysExamineType sysExamineType:list) {
			map.put(sysExamineType.getExamineType(),sysExamineType);
		}
		return map;
	}
}
