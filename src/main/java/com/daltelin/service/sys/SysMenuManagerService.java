/*
 * Supplies menu queries: SysMenuManagerVo trees by role ids or by hospital id, a list by code, and
 * a paged SysMenuManager query whose count takes the same name and category but no Pager.
 */
package com.daltelin.service.sys;

import com.daltelin.commons.Pager;
import com.daltelin.models.sys.SysMenuManager;
import com.daltelin.models.sys.vo.SysMenuManagerVo;

import java.util.List;

public interface SysMenuManagerService {
	public List<SysMenuManagerVo> queryTree(String roleIds);
	public List<SysMenuManagerVo> queryUserTree(String hospitalId);
	
	public List<SysMenuManagerVo> queryUserManagerList(String code);
	public List<SysMenuManager> query(String name,String category,Pager pager);
	
	public int count(String name,String category);
	
	public int update(SysMenuManager sysMenuManager);
}
