/*
 * Reads examine room bindings by a SysExamineRoomBind argument or a map, saves bindings from a Vo,
 * and reads and updates room tasks through a parameter map.
 */
package com.daltelin.service.sys;

import com.daltelin.models.ris.vo.RisStudyProcessVo;
import com.daltelin.models.sys.SysExamineRoomBind;
import com.daltelin.models.sys.vo.SysExamineRoomBindVo;

import java.util.List;
import java.util.Map;

public interface SysExamineRoomBindService {
    /**
     * The bound and unbound queries both take a SysExamineRoomBind as their only argument.
     */
    public List<SysExamineRoomBind> getSysExamineRoomBind(SysExamineRoomBind sysExamineRoomBind);

    public List<SysExamineRoomBind> getSysExamineRoomNoBind(SysExamineRoomBind sysExamineRoomBind);

    public List<SysExamineRoomBind> getSysExamineRoom(Map<String,Object> paramMap);

    public void updateSysExamineRoomBind(SysExamineRoomBindVo sysExamineRoomBindVo);

    /**
     * Returns RisStudyProcessVo objects, so room tasks come back as study process views.
     */
    List<RisStudyProcessVo> getRisRoomTask(Map<String, Object> paramMap);

    void updateRisExamineRoom(Map<String, Object> paramMap);
}
