/*
 * Manages stay-insurance type records through the mapper and keeps two Redis entries in step with
 * them. One entry is per record, under "redis_stay_insu:" plus id. The other is a single list of
 * all rows not marked deleted, under "redis_StayInsu". Each write first rebuilds the list through
 * initStayInsu. Insert then stores the new record's per-id entry, while update and delete remove
 * it. getStayInsuName and getSysStayInsusByProps read from these entries before going to the
 * mapper.
 */
package com.daltelin.service.sys.impl;

import com.google.common.collect.Maps;
import com.daltelin.commons.Constants;
import com.daltelin.commons.MapBuilder;
import com.daltelin.mappers.sys.SysStayInsuMapper;
import com.daltelin.models.sys.SysStayInsu;
import com.daltelin.service.sys.SysStayInsuService;
import com.daltelin.utils.RedisUtil;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
*
* 住院类型.<br>
*/
@Service
public class SysStayInsuServiceImpl implements SysStayInsuService {

    
    @Autowired
    private SysStayInsuMapper sysStayInsuMapper;
    
    @Override
    public List<SysStayInsu> loadSysStayInsu(Map<String, Object> props) {
        return sysStayInsuMapper.loadList(props);
    }

    @Override
    public int getSysStayInsuCount(Map<String, Object> props) {
        return sysStayInsuMapper.getListCount(props);
    }

    /**
     * Loads the full matching list only to test whether it is non-empty; a null or empty result
     * gives false.
     */
    @Override
    public boolean checkSysStayInsuExistByParas(Map<String, Object> props) {
        List<SysStayInsu> list = sysStayInsuMapper.loadList(props);
        if(list != null && list.size() > 0) {
            return true;
        }
        return false;
    }

    @Transactional
    @Override
    public void deleteByPrimaryKey(String id) {
        // Deletion is soft: only the delete flag is set, through a selective update that leaves
        // the other columns as stored.
        SysStayInsu sysStayInsu = new SysStayInsu();
        sysStayInsu.setId(id);
        sysStayInsu.setDeleteFlag(Constants.DELETED_YES);
        sysStayInsuMapper.updateByPrimaryKeySelective(sysStayInsu);
        // The rebuilt list filters on DELETED_NO, so the deleted record drops out of it; the
        // per-id entry is then removed.
        initStayInsu();
        RedisUtil.del("redis_stay_insu:" + id);
    }


    @Transactional
    @Override
    public void insert(SysStayInsu record) {
        sysStayInsuMapper.insertSelective(record);
        initStayInsu();
        // The key uses record.getId() after insertSelective, so the id must be set on the record
        // by the time the insert returns.
        RedisUtil.setNoExpiry("redis_stay_insu:" + record.getId(),record);
    }

    @Override
    public SysStayInsu selectByPrimaryKey(String id) {
        return sysStayInsuMapper.selectByPrimaryKey(id);
    }

    @Override
    public String getStayInsuName(String id) {
        // Read-through lookup: a missing entry is loaded from the mapper and stored without expiry
        // for later calls.
        SysStayInsu sysStayInsu = (SysStayInsu)RedisUtil.getNoExpiry("redis_stay_insu:" + id);
        if(sysStayInsu == null) {
            sysStayInsu = sysStayInsuMapper.selectByPrimaryKey(id);
            if(sysStayInsu == null) {
                // An unknown id gives an empty string and leaves nothing in the cache.
                return "";
            }
            RedisUtil.setNoExpiry("redis_stay_insu:" + id,sysStayInsu);
        }
        return sysStayInsu.getStayInsu();
    }

    @Override
    @Transactional
    public void updateByPrimaryKey(SysStayInsu record) {
        sysStayInsuMapper.updateByPrimaryKeySelective(record);
        initStayInsu();
        // Dropping the per-id entry makes the next getStayInsuName reload the updated record.
        RedisUtil.del("redis_stay_insu:" + record.getId());
    }
    
    @Override
    public SysStayInsu selectSysStayInsu(String systemID, String hospitalID, String departmentID, String stayInsu) {
        return sysStayInsuMapper.selectSysStayInsu(systemID, hospitalID, departmentID, stayInsu);
    }

    @Override
    public List<String> getStayInsuByHospitals(Map<String, Object> props) {
        return sysStayInsuMapper.getStayInsuByHospitals(props);
    }
    
    /**
     * Replaces the whole list entry with every non-deleted row, across all systems and hospitals.
     */
    @Override
    public void initStayInsu() {
        Map<String,Object> map = Maps.newHashMap();
        map.put("deleteFlag", Constants.DELETED_NO);
        List<SysStayInsu> ls=sysStayInsuMapper.loadList(map);
        RedisUtil.del("redis_StayInsu");
        RedisUtil.setNoExpiry("redis_StayInsu", (Serializable)ls);
    }

    @Override
    public int getPlaStayInsusCount(String systemID, String hospitalID, String departmentID) {
        return sysStayInsuMapper.getPlaStayInsusCount(systemID,hospitalID,departmentID);
    }

    @Override
    public String getSysStayInsusByProps(String systemID, String hospitalID, String stayInsu) {
        // An absent or empty cached list triggers a rebuild. If the table has no live rows, the
        // rebuild happens on every call.
        List<SysStayInsu> list =(List<SysStayInsu>) RedisUtil.getNoExpiry("redis_StayInsu");
        if(list==null||list.size()==0){
            this.initStayInsu();
            list=(List<SysStayInsu>) RedisUtil.getNoExpiry("redis_StayInsu");
        }
        // Returns the id of the first row matching all three values, or an empty string when none
        // matches.
        for (SysStayInsu type : list) {
            if(type.getSystemID().equals(systemID)&&type.getHospitalID().equals(hospitalID)&&type.getStayInsu().equals(stayInsu))
                return type.getId();
        }
        return "";
    }

    @Override
    public Map<String, SysStayInsu> getSysStayInsuMap(String hospitalID, String departmentID) {
        Map<String,SysStayInsu>  map =Maps.newHashMap();
        List<SysStayInsu> list=loadSysStayInsu(MapBuilder.with("hospitalID",hospitalID).and("departmentID",departmentID).build());
        for (SysStayInsu sysStayInsu : list) {
            // Keys by stayInsu, so a later row with the same stayInsu replaces an earlier one.
            map.put(sysStayInsu.getStayInsu(),sysStayInsu);
        }
        return map;
    }

    @Override
    public List<SysStayInsu> getStayInsuLimitTimeByHospitals(Map<String, Object> props) {
        return sysStayInsuMapper.getStayInsuLimitTimeByHospitals(props);
    }

}
