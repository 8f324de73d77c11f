/*
 * Creates, updates, deletes and lists voice manager records through the mapper, filling in
 * defaults only on insert. A new record takes its hospital and department from the user map when
 * they are blank. It then gets a fresh UUID, the not-deleted and enabled flags, and a sort value
 * from the mapper for that hospital and department. The batch save inserts items without an id and
 * updates the rest.
 */
package com.daltelin.service.sys.impl;

import com.daltelin.commons.Constants;
import com.daltelin.mappers.sys.SysVoiceManagerMapper;
import com.daltelin.models.sys.SysVoiceManager;
import com.daltelin.service.sys.SysVoiceManagerService;
import com.daltelin.utils.StringUtil;

import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.MapUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class SysVoiceManagerServiceImpl implements SysVoiceManagerService{
    @Autowired
    private SysVoiceManagerMapper sysVoiceManagerMapper;
    @Override
    public int insertVoiceManager(SysVoiceManager sysVoiceManager, Map<String, Object> user) {
        // Only blank IDs are replaced, so caller-supplied values win; both must be settled before
        // the sort query below, which is scoped by them.
        if (!StringUtil.isValid(sysVoiceManager.getHospitalID())) {
            sysVoiceManager.setHospitalID(MapUtils.getString(user,"hospitalID"));
        }
        if (!StringUtil.isValid(sysVoiceManager.getDepartmentID())) {
            sysVoiceManager.setDepartmentID(MapUtils.getString(user,"departmentID"));
        }
        sysVoiceManager.setId(StringUtil.generationUUID());
        sysVoiceManager.setDeleteFlag(Constants.DELETED_NO);
        sysVoiceManager.setState(Constants.STATUS_ENABLE);
        // Whatever the mapper returns for this hospital/department pair is stored unchanged as the
        // sort value.
        Integer max = sysVoiceManagerMapper.getVoiceManagerMaxSort(sysVoiceManager.getHospitalID(),
                sysVoiceManager.getDepartmentID());
        sysVoiceManager.setSort(max);
        return sysVoiceManagerMapper.insertVoiceManager(sysVoiceManager);
    }

    @Override
    public List<SysVoiceManager> saveVoiceManagerList(List<SysVoiceManager> sysVoiceManagerList, Map<String, Object> user) {
        // Null or empty input returns null, not an empty list.
        if(sysVoiceManagerList == null || sysVoiceManagerList.isEmpty()){
            return null;
        }
        // Items are modified in place and insert assigns the id, so the returned list carries the
        // generated ids; per-item row counts are discarded.
        sysVoiceManagerList.stream().forEach(r->{
            if(StringUtil.isEmpty(r.getId())){
                insertVoiceManager(r,user);
            }else{
                updateVoiceManager(r);
            }
        });
        return sysVoiceManagerList;
    }

    @Override
    public int deleteVoiceManager(String id) {
        return sysVoiceManagerMapper.deleteVoiceManager(id);
    }

    @Override
    public int updateVoiceManager(SysVoiceManager sysVoiceManager) {
        return sysVoiceManagerMapper.updateVoiceManager(sysVoiceManager);
    }

    @Override
    public List<SysVoiceManager> getVoiceManagerList(Map<String, Object> props) {
        return sysVoiceManagerMapper.getVoiceManagerList(props);
    }
}
