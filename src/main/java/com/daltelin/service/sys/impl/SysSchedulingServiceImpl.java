/*
 * Passes scheduling data straight through to one mapper for three kinds of record: groups, shifts
 * and employees. Each kind has the same five operations: insert, delete by ID, update, list by a
 * property map and count by a property map. No method here adds checks, transactions or changes to
 * the data of its own.
 */
package com.daltelin.service.sys.impl;

import com.daltelin.mappers.sys.SysSchedulingMapper;
import com.daltelin.models.sys.SysSchedulingEmployee;
import com.daltelin.models.sys.SysSchedulingGroup;
import com.daltelin.models.sys.SysSchedulingShift;
import com.daltelin.service.sys.SysSchedulingService;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class SysSchedulingServiceImpl implements SysSchedulingService {

    /**
     * This is the only dependency, and every method makes exactly one call on it and returns its
     * result unchanged.
     */
    @Autowired
    private SysSchedulingMapper sysSchedulingMapper;

    @Override
    public void insertSchedulingGroup(SysSchedulingGroup sysSchedulingGroup) {
        sysSchedulingMapper.insertSchedulingGroup(sysSchedulingGroup);
    }

    @Override
    public void deleteSchedulingGroup(String sysSchedulingGroupID) {
        // Deletes by the given ID only; no shifts or employees are touched here.
        sysSchedulingMapper.deleteSchedulingGroup(sysSchedulingGroupID);
    }

    @Override
    public void updateSchedulingGroup(SysSchedulingGroup sysSchedulingGroup) {
        sysSchedulingMapper.updateSchedulingGroup(sysSchedulingGroup);
    }

    /**
     * The map is handed to the mapper as it is, so which keys act as filters is decided there.
     */
    @Override
    public List<SysSchedulingGroup> getSchedulingGroupList(Map<String, Object> prop) {
        return sysSchedulingMapper.getSchedulingGroupList(prop);
    }

    /**
     * Counts with a property map, as the list query does, so a page and its total can be drawn
     * from the same filter.
     */
    @Override
    public int getSchedulingGroupListCount(Map<String, Object> prop) {
        return sysSchedulingMapper.getSchedulingGroupListCount(prop);
    }

    @Override
    public void insertSchedulingShift(SysSchedulingShift sysSchedulingShift) {
        sysSchedulingMapper.insertSchedulingShift(sysSchedulingShift);
    }

    @Override
    public void deleteSchedulingShift(String sysSchedulingShiftID) {
        sysSchedulingMapper.deleteSchedulingShift(sysSchedulingShiftID);
    }

    @Override
    public void updateSchedulingShift(SysSchedulingShift sysSchedulingShift) {
        sysSchedulingMapper.updateSchedulingShift(sysSchedulingShift);
    }

    @Override
    public List<SysSchedulingShift> getSchedulingShiftList(Map<String, Object> prop) {
        // Shift listing and counting follow the same map-in, rows-or-total-out pattern as groups.
        return sysSchedulingMapper.getSchedulingShiftList(prop);
    }

    @Override
    public int getSchedulingShiftListCount(Map<String, Object> prop) {
        return sysSchedulingMapper.getSchedulingShiftListCount(prop);
    }

    @Override
    public void insertSchedulingEmployee(SysSchedulingEmployee sysSchedulingEmployee) {
        sysSchedulingMapper.insertSchedulingEmployee(sysSchedulingEmployee);
    }

    @Override
    public void deleteSchedulingEmployee(String sysSchedulingEmployeeID) {
        sysSchedulingMapper.deleteSchedulingEmployee(sysSchedulingEmployeeID);
    }

    @Override
    public void updateSchedulingEmployee(SysSchedulingEmployee sysSchedulingEmployee) {
        sysSchedulingMapper.updateSchedulingEmployee(sysSchedulingEmployee);
    }

    @Override
    public List<SysSchedulingEmployee> getSchedulingEmployeeList(Map<String, Object> prop) {
        // Employee listing and counting follow the same pattern, with the property map passed
        // through unchanged.
        return sysSchedulingMapper.getSchedulingEmployeeList(prop);
    }

    @Override
    public int getSchedulingEmployeeListCount(Map<String, Object> prop) {
        return sysSchedulingMapper.getSchedulingEmployeeListCount(prop);
    }

}
