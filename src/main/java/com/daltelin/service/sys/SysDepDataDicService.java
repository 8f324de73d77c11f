/*
 * Read-only contract for department data dictionaries: map-filtered list and count, lookup by
 * dictionary code within an examine type, and a hospital's group strings for an Integer group
 * type.
 */
package com.daltelin.service.sys;

import com.daltelin.models.sys.SysDepDataDic;

import java.util.List;
import java.util.Map;

public interface SysDepDataDicService {

    List<SysDepDataDic> loadSysDepDataDic(Map<String, Object> paramMap);

    int getSysDepDataDicCount(Map<String, Object> paramMap);


    SysDepDataDic selectByDataDicCode(String dicCode,String examineType);
    List<String> getSysDicGroup(String hospitalID,Integer groupType);
}
