/*
 * Manages device records and keeps a per-room Redis cache keyed
 * "redis_device_list:<examineRoomID>". Insert and update first fill in display names: the device
 * type name from the dictionary service and the room name from the room service. Each write then
 * stores a log entry, drops the affected room's cache entry and calls the mapper.
 * getSysDeviceListByID takes an examine room ID, not a device ID. It returns that room's first
 * device matching fixed filters and caches it.
 */
package com.daltelin.service.sys.impl;

import com.google.common.collect.Lists;
import com.daltelin.annotation.SystemServiceLog;
import com.daltelin.commons.Constants;
import com.daltelin.commons.MapBuilder;
import com.daltelin.mappers.sys.SysDeviceListMapper;
import com.daltelin.models.sys.SysDeviceList;
import com.daltelin.models.sys.SysExamineRoom;
import com.daltelin.service.sys.SysDepDataDicValueService;
import com.daltelin.service.sys.SysDeviceListService;
import com.daltelin.service.sys.SysExamineRoomService;
import com.daltelin.utils.RedisUtil;

import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class SysDeviceListServiceImpl implements SysDeviceListService {

    @Autowired
    private SysDeviceListMapper sysDeviceListMapper;
    @Autowired
    private SysExamineRoomService sysExamineRoomService;
    @Autowired
    private SysDepDataDicValueService sysDepDataDicValueService;

    @Override
    @SystemServiceLog(description = "用户{0}删除了设备{1}")
    public int deleteEquipList(Map<String, Object> user, String id) {
        SysDeviceList sysDeviceList = sysDeviceListMapper.getSysDeviceListByID(id);
        RedisUtil.setNoExpiry("redis_log:" + user.get("username").toString(), Lists.newArrayList(user.get("username"), sysDeviceList.getDeviceName()));
        // Drops the cache entry of the device's own room before deleting, so the next room lookup
        // queries the mapper again.
        RedisUtil.del("redis_device_list:" + sysDeviceList.getExamineRoomID());
        return sysDeviceListMapper.deleteEquipList(id);
    }

    @Override
    @SystemServiceLog(description = "用户{0}添加了设备{1}")
    public int insertEquipList(Map<String, Object> user, SysDeviceList record) {
        // With a blank deviceTypeID, the caller's deviceType is kept unchanged.
        if (StringUtils.isNotBlank(record.getDeviceTypeID())) {
            record.setDeviceType(sysDepDataDicValueService.getDicValueNameByID(record.getDeviceTypeID()));
        }
        if (StringUtils.isNotBlank(record.getExamineRoomID())) {
            SysExamineRoom sysExamineRoom = sysExamineRoomService.selectByPrimaryKey(record.getExamineRoomID());
            // An unknown room ID clears the room name to null instead of failing.
            record.setExamineRoom(sysExamineRoom == null ? null : sysExamineRoom.getExamineRoom());
        }
        RedisUtil.setNoExpiry("redis_log:" + user.get("username").toString(), Lists.newArrayList(user.get("username"), record.getDeviceName()));
        // With a null room ID the key becomes "redis_device_list:null", because Java turns null
        // into "null" when joining strings.
        RedisUtil.del("redis_device_list:" + record.getExamineRoomID());
        return sysDeviceListMapper.insertEquipList(record);
    }

    @Override
    public List<SysDeviceList> getEquipList(Map<String, Object> props) {
        return sysDeviceListMapper.getEquipList(props);
    }

    @Override
    public Boolean isExistEquipList(Map<String, Object> props) {
        // Runs the same query as getEquipList; true only for a non-empty result.
        List<SysDeviceList> sysDeviceLists = sysDeviceListMapper.getEquipList(props);
        if (sysDeviceLists != null && sysDeviceLists.size() > 0) {
            return true;
        }
        return false;
    }

    @Override
    public int countEquipList(Map<String, Object> props) {
        return sysDeviceListMapper.countEquipList(props);
    }

    @Override
    @SystemServiceLog(description = "用户{0}修改了设备{1}")
    public int updateEquipList(Map<String, Object> user, SysDeviceList record) {
        if (StringUtils.isNotBlank(record.getDeviceTypeID())) {
            record.setDeviceType(sysDepDataDicValueService.getDicValueNameByID(record.getDeviceTypeID()));
        }
        if (StringUtils.isNotBlank(record.getExamineRoomID())) {
            SysExamineRoom sysExamineRoom = sysExamineRoomService.selectByPrimaryKey(record.getExamineRoomID());
            record.setExamineRoom(sysExamineRoom == null ? null : sysExamineRoom.getExamineRoom());
        }
        RedisUtil.setNoExpiry("redis_log:" + user.get("username").toString(), Lists.newArrayList(user.get("username"), record.getDeviceName()));
        // The stored record is read before the update so the room it is leaving also has its cache
        // entry dropped. When a device moves from room A to room B, both A's and B's entries are
        // cleared.
        SysDeviceList old = sysDeviceListMapper.getSysDeviceListByID(record.getId());
        if (old != null) {
            RedisUtil.del("redis_device_list:" + old.getExamineRoomID());
        }
        RedisUtil.del("redis_device_list:" + record.getExamineRoomID());
        return sysDeviceListMapper.updateEquipList(record);
    }

    @Override
    public SysDeviceList getSysDeviceListByID(String examineRoomID) {
        SysDeviceList sysDeviceList = (SysDeviceList) RedisUtil.getNoExpiry("redis_device_list:" + examineRoomID);
        if (sysDeviceList == null) {
            // Keeps only devices that are not deleted and have deviceState 0 and mainEquipFlag 0,
            // then takes the first row in the mapper's order.
            List<SysDeviceList> sysDeviceLists = sysDeviceListMapper.getEquipList(MapBuilder.with("examineRoomID", examineRoomID).and("deleteFlag", Constants.DELETED_NO).and("deviceState", Constants.INT_ZERO).and("mainEquipFlag", Constants.INT_ZERO).build());
            if (sysDeviceLists != null && sysDeviceLists.size() > 0) {
                sysDeviceList = sysDeviceLists.get(0);
                // The device is cached with no expiry; adding, changing or deleting a device drops
                // the entry of its room. A miss is not cached, so a room with no match queries the
                // mapper on every call.
                RedisUtil.setNoExpiry("redis_device_list:" + examineRoomID, sysDeviceList);
            }
        }
        return sysDeviceList;
    }

}
