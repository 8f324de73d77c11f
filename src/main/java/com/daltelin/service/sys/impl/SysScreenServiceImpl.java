/*
 * Wraps a mapper for screen display device settings, keyed by screen number, with insert, lookup,
 * update and delete by that key. It also offers listings of all screens and a lookup by device ID.
 */
package com.daltelin.service.sys.impl;

import com.daltelin.mappers.sys.SysScreenInfoMapper;
import com.daltelin.models.sys.SysScreenInfo;
import com.daltelin.service.sys.SysScreenService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * @Describtion 屏显设备相关service 业务逻辑处理层实现类
 */
@Service
public class SysScreenServiceImpl implements SysScreenService {

    @Autowired
    private SysScreenInfoMapper sysScreenInfoMapper;

    @Override
    public void insertScreenSetting(SysScreenInfo sysSreenInfo) {
        sysScreenInfoMapper.insert(sysSreenInfo);
    }

    @Override
    public SysScreenInfo getScreenSettingByNo(String screenNo) {
        // The screen number is the primary key for lookup, update and delete.
        return sysScreenInfoMapper.selectByPrimaryKey(screenNo);
    }

    @Override
    public void updateScreenSetting(SysScreenInfo sysSreenInfo) {
        sysScreenInfoMapper.updateByPrimaryKey(sysSreenInfo);
    }

    @Override
    public List<String> getAllScreen() {
        // Returns one string per screen, unlike getAllScreenInfo, which returns full records.
        return sysScreenInfoMapper.getAllScreen();
    }

    @Override
    public void deleteScreenByNo(String screenNo) {
        sysScreenInfoMapper.deleteByPrimaryKey(screenNo);
    }

    @Override
    public List<SysScreenInfo> getAllScreenInfo() {
        return sysScreenInfoMapper.selectAll();
    }

    @Override
    public SysScreenInfo getScreenSettingByDeviceID(String deviceID) {
        // Finds a screen by device ID rather than by its primary key.
        return sysScreenInfoMapper.getScreenSettingByDeviceID(deviceID);
    }
}
