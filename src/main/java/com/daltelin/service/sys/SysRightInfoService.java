/*
 * Exposes SysRightInfoVo reads for one manager id, as a tree or as a flat list, plus a copy keyed
 * by manager, manager type and id.
 */
package com.daltelin.service.sys;

import com.daltelin.models.sys.vo.SysRightInfoVo;

import java.util.List;

public interface SysRightInfoService {
	
	public List<SysRightInfoVo> selectSysRightInfoTree(String managerId);
	public List<SysRightInfoVo> selectSysRightInfoList(String managerId);
	public void copyRightRoleRelated(String manager,String managerType,String id);
}
