/*
 * Gives per-user parameter access: a SysUserPara list for a user id, that list turned into a Map
 * by getParaMap, reads and writes of one value by user and code, and a three-string update.
 */
package com.daltelin.service.sys;

import com.daltelin.models.sys.SysUserPara;

import java.util.List;
import java.util.Map;

public interface SysUserParaService {
	 void updateSysUserPara(String para1,String para2,String para3);

	 List<SysUserPara> getSysUserParaList(String userId);
	 
	 Map<String,Object> getParaMap(List<SysUserPara> paras);
	 
	 void updateSysUserParaWithParaCode(String userId,String paraCode,String value);
	 String getUserParaValue(String userId, String userParaCode);
}
