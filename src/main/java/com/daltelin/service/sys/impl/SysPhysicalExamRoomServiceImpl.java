/*
 * Exposes physical exam room data as direct calls to SysPhysicalExamRoomMapper, with no logic of
 * its own between service and mapper. existSysPhysicalExamRoom reuses the count query and reports
 * whether it found any match. updateSysPhysicalExamRoom is the only method here marked
 * transactional; insert and delete run without that annotation.
 */
package com.daltelin.service.sys.impl;

import com.daltelin.mappers.sys.SysPhysicalExamRoomMapper;
import com.daltelin.models.sys.SysPhysicalExamRoom;
import com.daltelin.service.sys.SysPhysicalExamRoomService;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class SysPhysicalExamRoomServiceImpl implements SysPhysicalExamRoomService {

    @Autowired
    private SysPhysicalExamRoomMapper sysPhysicalExamRoomMapper;

    @Override
    public List<SysPhysicalExamRoom> getSysPhysicalExamRooms(Map<String, Object> props) {
        return sysPhysicalExamRoomMapper.getSysPhysicalExamRooms(props);
    }

    @Override
    public int insertSysPhysicalExamRoom(SysPhysicalExamRoom sysPhysicalExamRoom) {
        return sysPhysicalExamRoomMapper.insertSysPhysicalExamRoom(sysPhysicalExamRoom);
    }

    @Override
    public void deleteSysPhysicalExamRoom(String id) {
        sysPhysicalExamRoomMapper.deleteSysPhysicalExamRoom(id);
    }

    /**
     * The parameter name starts with a capital letter, matching the type name, but it refers to
     * the argument, not the class.
     */
    @Override
    @Transactional
    public void updateSysPhysicalExamRoom(SysPhysicalExamRoom SysPhysicalExamRoom) {
        sysPhysicalExamRoomMapper.updateSysPhysicalExamRoom(SysPhysicalExamRoom);
    }

    @Override
    public int countSysPhysicalExamRoom(Map<String, Object> props) {
        return sysPhysicalExamRoomMapper.countSysPhysicalExamRoom(props);
    }

    /**
     * True when the count query for the filter returns at least one row.
     */
    @Override
    public boolean existSysPhysicalExamRoom(Map<String, Object> props) {
        return sysPhysicalExamRoomMapper.countSysPhysicalExamRoom(props) > 0 ? true : false;
    }


}
