/*
 * MyBatis mapper for binding users to examination rooms: it lists bound and unbound users for a
 * room, lists rooms, replaces or removes bindings, and reads and updates room tasks. The queries
 * for every method are defined outside this interface.
 */
package com.daltelin.mappers.sys;

import com.daltelin.models.ris.vo.RisStudyProcessVo;
import com.daltelin.models.sys.SysExamineRoomBind;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface SysExamineRoomBindMapper {

    //获取影像室已绑定的用户
    List<SysExamineRoomBind> getSysExamineRoomBind(SysExamineRoomBind examineRoomBind);

    //获取影像室未绑定的用户
    List<SysExamineRoomBind> getSysExamineRoomNoBind(SysExamineRoomBind examineRoomBind);

    //获取程序中所用到机房列表
    List<SysExamineRoomBind> getSysExamineRoom(Map<String, Object> params);

    /**
     * The whole list is passed under the name "list" for the statement to iterate over.
     */
    public int updateSysExamineRoomBind(@Param("list") List<SysExamineRoomBind> examineRoomBinds);

    public int deleteSysExamineRoomBind(Map<String, Object> params);

    public List<RisStudyProcessVo> getRisRoomTask(Map<String, Object> params);

    int updateRisExamineRoom(Map<String, Object> params);
}
