/*
 * Manages examine rooms: map-filtered lists, counts and existence checks, keyed writes with a
 * parameter map on each, a batch update from a list, and lookups by hospital, model code and room
 * code or as a String-keyed map.
 */
package com.daltelin.service.sys;

import com.daltelin.models.sys.SysExamineRoom;

import java.util.List;
import java.util.Map;

/**
 * @Description: SysExamineRoomService
 **/
public interface SysExamineRoomService {

    /**
     * Returns room strings only, not SysExamineRoom objects.
     */
    List<String> getExamineRoomByHospAndExamType(Map<String, Object> paramMap);
    /**
     * loadSysExamineRoom and loadSysExamineRoomList take the same map type and return the same
     * element type.
     */
    List<SysExamineRoom>  loadSysExamineRoom(Map<String, Object> paramMap);

    List<SysExamineRoom>  loadSysExamineRoomList(Map<String, Object> paramMap);
    
    int getSysExamineRoomCount(Map<String, Object> paramMap);

    boolean checkSysExamineRoomExistByParas(Map<String, Object> paramMap);

    // 删除后同步排序
    int deleteByPrimaryKey(Map<String, Object> param, String id);

    // 增加
    int insert(Map<String, Object> paramMap, SysExamineRoom examineRoom);

    SysExamineRoom selectByPrimaryKey(String id);
    /**
     * Returns just the room name for an ID.
     */
    String getExamineRoomName(String id);
    int updateByPrimaryKey(Map<String, Object> paramMap, SysExamineRoom examineRoom);

    // 更新
    int updateListByPrimaryKey(Map<String, Object> paramMap, List<SysExamineRoom> sysExamineRooms);

    SysExamineRoom getSysExamineRoom(String hospitalID, String modelCode,String roomCode);

    /**
     * Keyed by data prefix alone, with no hospital ID.
     */
    Map<String,SysExamineRoom> getSysExamineRoomMap(String datPrefix);
}
