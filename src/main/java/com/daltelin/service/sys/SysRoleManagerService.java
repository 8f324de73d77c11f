/*
 * Manages roles: a paged query whose count takes the same SysRoleManagerVo filter, and add, update
 * and delete calls that each take a session Map first. It also lists and checks roles by Map, sets
 * up a role and its rights, and looks roles up by an id list or by hospital and codes.
 */
package com.daltelin.service.sys;

import com.daltelin.commons.Pager;
import com.daltelin.models.sys.SysRoleManager;
import com.daltelin.models.sys.vo.SysRoleManagerVo;

import java.util.List;
import java.util.Map;

public interface SysRoleManagerService {
	public int countRole(SysRoleManagerVo sysRoleManagerVo);
	public List<SysRoleManagerVo> queryRole(SysRoleManagerVo sysRoleManagerVo,Pager pager);
	public void addRoleMananger(Map<String, Object> session,SysRoleManagerVo sysRoleManagerVo);
	public void updateRole(Map<String, Object> session,SysRoleManagerVo sysRoleManagerVo);
	public void deleteRole(Map<String, Object> session,String id);
	
	public List<Map<String, Object>> getRoleManagers(Map<String, Object> params);
	/**
	 * The boxed Boolean result allows null, so callers should check it before unboxing.
	 */
	public Boolean checkRoleManagers(Map<String, Object> session);
	
	void initRole(String id, String name,String userId);
	void initRoleRight(String rightCode, String roleId);
	int getRoleCount(String code,String hospitalId);
	
	List<SysRoleManager> getRoleInfos(List<String> ids);
	List<SysRoleManager> getRoleManagersByUserInfos(String hospitalId,String code,String colCode);
}
