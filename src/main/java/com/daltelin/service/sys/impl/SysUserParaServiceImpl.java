/*
 * Stores per-user parameter values as upserts. If a value row already exists for the parameter and
 * user, it is updated; otherwise a new row with a fresh UUID id is inserted. Parameters can be
 * addressed by ID, or by code, which is first resolved to an ID. getParaMap flattens a fetched
 * list into a code-to-value map for callers.
 */
package com.daltelin.service.sys.impl;

import com.google.common.collect.Maps;
import com.daltelin.mappers.sys.SysUserParaMapper;
import com.daltelin.models.sys.SysUserPara;
import com.daltelin.service.sys.SysUserParaService;
import com.daltelin.utils.StringUtil;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class SysUserParaServiceImpl implements SysUserParaService {
    @Autowired
    private SysUserParaMapper sysUserParaMapper;

    @Override
    public void updateSysUserPara(String id, String paraValue, String userID) {
        // A positive count for this parameter id and user means a value row exists and is updated
        // in place; otherwise a row is inserted with paraID set to the given id.
        if (sysUserParaMapper.getSysUserParaCount(id, userID) > 0) {
            sysUserParaMapper.updateSysUserPara(id, paraValue, userID);
        } else {
            SysUserPara sysUserPara = new SysUserPara();
            sysUserPara.setId(StringUtil.generationUUID());
            sysUserPara.setUserID(userID);
            sysUserPara.setParaID(id);
            sysUserPara.setParaValue(paraValue);
            sysUserParaMapper.insertSysUserPara(sysUserPara);
        }
    }

    @Override
    public List<SysUserPara> getSysUserParaList(String userID) {
        return sysUserParaMapper.getSysUserParaList(userID);
    }

    @Override
    public Map<String, Object> getParaMap(List<SysUserPara> paraList) {
        Map<String, Object> map = Maps.newHashMap();
        // A null list gives an empty map rather than null. Entries with the same code overwrite
        // earlier ones, so the last in list order wins.
        if (paraList != null) {
            for (SysUserPara userPara : paraList) {
                map.put(userPara.getParaCode(), userPara.getParaValue());
            }
        }
        return map;
    }

    @Override
    public void updateSysUserParaWithParaCode(String paraCode, String paraValue, String userID) {
        String paraID = sysUserParaMapper.getSysUserParaIDWithParaCode(paraCode);
        // An unknown parameter code writes nothing and returns silently.
        if (StringUtil.isEmpty(paraID)) {
            return;
        }
        String paraValueID = sysUserParaMapper.getSysUserParaValueIDWithParaID(paraID, userID);
        // paraValueID is the id of the user's existing value row, so the update targets that row
        // directly by its own id.
        if (StringUtil.isValid(paraValueID)) {
            sysUserParaMapper.updateSysUserParaValue(paraValueID,paraValue);
        } else {
            SysUserPara sysUserPara = new SysUserPara();
            sysUserPara.setId(StringUtil.generationUUID());
            sysUserPara.setUserID(userID);
            sysUserPara.setParaID(paraID);
            sysUserPara.setParaValue(paraValue);
            sysUserParaMapper.insertSysUserPara(sysUserPara);
        }
    }

    @Override
    public String getUserParaValue(String paraCode, String userID) {
        return sysUserParaMapper.getUserParaValue(paraCode,userID);
    }
}
