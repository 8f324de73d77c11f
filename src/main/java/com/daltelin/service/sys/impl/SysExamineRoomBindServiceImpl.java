/*
 * Manages examine-room bindings, keyed by localID and operateFlag, through
 * SysExamineRoomBindMapper, and uses SysExamineRoomService to turn room ids into room names. A
 * binding update replaces the whole set for one localID and operateFlag inside a single
 * transaction. Room reassignment checks that the room name resolves before anything is written.
 */
package com.daltelin.service.sys.impl;

import com.daltelin.commons.MapBuilder;
import com.daltelin.mappers.sys.SysExamineRoomBindMapper;
import com.daltelin.models.ris.vo.RisStudyProcessVo;
import com.daltelin.models.sys.SysExamineRoomBind;
import com.daltelin.models.sys.vo.SysExamineRoomBindVo;
import com.daltelin.service.sys.SysExamineRoomBindService;
import com.daltelin.service.sys.SysExamineRoomService;
import com.daltelin.support.exception.ControllerException;
import com.daltelin.utils.DateUtil;

import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class SysExamineRoomBindServiceImpl implements SysExamineRoomBindService {

    @Autowired
    private SysExamineRoomBindMapper sysExamineRoomBindMapper;
    @Autowired
    private SysExamineRoomService sysExamineRoomService;

    @Override
    public List<SysExamineRoomBind> getSysExamineRoomBind(SysExamineRoomBind sysExamineRoomBind) {
        return sysExamineRoomBindMapper.getSysExamineRoomBind(sysExamineRoomBind);
    }

    @Override
    public List<SysExamineRoomBind> getSysExamineRoomNoBind(SysExamineRoomBind sysExamineRoomBind) {
        return sysExamineRoomBindMapper.getSysExamineRoomNoBind(sysExamineRoomBind);
    }

    @Override
    public List<SysExamineRoomBind> getSysExamineRoom(Map<String, Object> map) {
        return sysExamineRoomBindMapper.getSysExamineRoom(map);
    }

    @Transactional
    @Override
    public void updateSysExamineRoomBind(SysExamineRoomBindVo vo) {
        // The old bindings for this localID and operateFlag are deleted first. With a null or
        // empty list the method stops there and leaves no bindings. @Transactional makes the
        // delete and the rewrite commit or roll back together.
        sysExamineRoomBindMapper.deleteSysExamineRoomBind(
                MapBuilder.with("localID",vo.getLocalID()).and("operateFlag",vo.getOperateFlag()).build());
        List<SysExamineRoomBind> list = vo.getSysExamineRoomBind();
        if(list != null && list.size() > 0){
            // Each binding's examineRoom name is filled from its examineRoomID through the cached
            // room lookup before the batch write.
            list.forEach(r -> r.setExamineRoom(sysExamineRoomService.getExamineRoomName(r.getExamineRoomID())));
            sysExamineRoomBindMapper.updateSysExamineRoomBind(list);
        }
    }


    @Override
    public List<RisStudyProcessVo> getRisRoomTask(Map<String, Object> map) {
        // The caller's map is changed in place. startTime and endTime bound the current day and
        // are formatted as 'yyyy-MM-dd HH:mm:ss' from DateUtil's begin and end millis.
        map.put("startTime", DateUtil.getDateTime(DateUtil.getCurrentBeginMillis(), "yyyy-MM-dd HH:mm:ss"));
        map.put("endTime", DateUtil.getDateTime(DateUtil.getCurrentEndMillis(), "yyyy-MM-dd HH:mm:ss"));
        return sysExamineRoomBindMapper.getRisRoomTask(map);
    }

    @Transactional
    @Override
    public void updateRisExamineRoom(Map<String, Object> map) {
        // examineRoomID must be present in the map. A blank id or an unknown room gives a null
        // name, which throws ControllerException before any write.
        String examineRoom = sysExamineRoomService.getExamineRoomName(map.get("examineRoomID").toString());
        if (StringUtils.isBlank(examineRoom))
            throw  new ControllerException("未找到对应机房");
        map.put("examineRoom",examineRoom);
        sysExamineRoomBindMapper.updateRisExamineRoom(map);
    }


}
