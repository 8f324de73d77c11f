/*
 * Manages device-usage records. Add and update first complete the record from its examine room and
 * that room's device through initSysDeviceUsed, which throws a ServiceException if either is
 * missing. They then store the username and device name under "redis_log:<username>" and persist
 * through the mapper. Delete reads the stored record only to get the device name for that log
 * entry.
 */
package com.daltelin.service.sys.impl;

import com.google.common.collect.Lists;
import com.daltelin.annotation.SystemServiceLog;
import com.daltelin.mappers.sys.SysDeviceUsedMapper;
import com.daltelin.models.sys.SysDeviceList;
import com.daltelin.models.sys.SysDeviceUsed;
import com.daltelin.models.sys.SysExamineRoom;
import com.daltelin.service.sys.SysDeviceListService;
import com.daltelin.service.sys.SysDeviceUsedService;
import com.daltelin.service.sys.SysExamineRoomService;
import com.daltelin.support.exception.ServiceException;
import com.daltelin.utils.RedisUtil;

import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class SysDeviceUsedServiceImpl implements SysDeviceUsedService {

    @Autowired
    private SysDeviceUsedMapper sysDeviceUsedMapper;
    @Autowired
    private SysExamineRoomService sysExamineRoomService;
    @Autowired
    private SysDeviceListService sysDeviceListService;

    @Override
    @SystemServiceLog(description = "用户{0}添加了设备使用记录{1}")
    public int addSysDeviceUsed(Map<String, Object> user, SysDeviceUsed record) {
        // Must run before the log line, because it is what sets deviceName, and it stops the
        // insert when it throws.
        initSysDeviceUsed(record);
        RedisUtil.setNoExpiry("redis_log:" + user.get("username").toString(), Lists.newArrayList(user.get("username"), record.getDeviceName()));
        return sysDeviceUsedMapper.addSysDeviceUsed(record);
    }

    @Override
    @SystemServiceLog(description = "用户{0}删除了设备使用记录{1}")
    public int deleteSysDeviceUsed(Map<String, Object> user, String id) {
        // An id with no record makes getDeviceName throw before anything is deleted.
        SysDeviceUsed sysDeviceUsed = sysDeviceUsedMapper.getSysDeviceUsedByID(id);
        RedisUtil.setNoExpiry("redis_log:" + user.get("username").toString(), Lists.newArrayList(user.get("username"), sysDeviceUsed.getDeviceName()));
        return sysDeviceUsedMapper.deleteSysDeviceUsed(id);
    }

    @Override
    @SystemServiceLog(description = "用户{0}修改了设备使用记录{1}")
    public int updateSysDeviceUsed(Map<String, Object> user, SysDeviceUsed record) {
        initSysDeviceUsed(record);
        RedisUtil.setNoExpiry("redis_log:" + user.get("username").toString(), Lists.newArrayList(user.get("username"), record.getDeviceName()));
        return sysDeviceUsedMapper.updateSysDeviceUsed(record);
    }

    @Override
    public int countSysDeviceUsed(SysDeviceUsed sysDeviceUsed) {
        return sysDeviceUsedMapper.countSysDeviceUsed(sysDeviceUsed);
    }

    @Override
    public List<SysDeviceUsed> querySysDeviceUsed(SysDeviceUsed sysDeviceUsed) {
        return sysDeviceUsedMapper.querySysDeviceUsed(sysDeviceUsed);
    }

    /**
     * A blank room ID, an unknown room ID and a room with a blank name all raise the same "select
     * a room" exception, so the record is never saved with an empty room.
     */
    private SysDeviceUsed initSysDeviceUsed(SysDeviceUsed record) {
        if (StringUtils.isNotBlank(record.getExamineRoomID())) {
            SysExamineRoom sysExamineRoom = sysExamineRoomService.selectByPrimaryKey(record.getExamineRoomID());
            if (sysExamineRoom != null && StringUtils.isNotBlank(sysExamineRoom.getExamineRoom())) {
                record.setExamineRoom(sysExamineRoom.getExamineRoom());
                record.setExamineRoom(sysExamineRoom.getExamineRoom());
            } else {
                throw new ServiceException("请选择机房");
            }
        } else {
            throw new ServiceException("请选择机房");
        }

        // The lookup is keyed by room ID and goes through the device service's Redis cache, so it
        // returns the room's first device that is not deleted and has deviceState 0 and
        // mainEquipFlag 0.
        SysDeviceList sysDeviceList = sysDeviceListService.getSysDeviceListByID(record.getExamineRoomID());
        if (sysDeviceList != null && StringUtils.isNotBlank(sysDeviceList.getDeviceName())) {
            record.setDeviceID(sysDeviceList.getId());
            record.setDeviceName(sysDeviceList.getDeviceName());
            record.setDeviceState(sysDeviceList.getDeviceState());
            return record;
        }
        // Reached when the room has no such device or the device has a blank name; the exception
        // stops the mapper write in the calling method.
        throw new ServiceException("该机房没有可用的主设备");
    }
}
