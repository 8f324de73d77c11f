/*
 * Declares role-management operations: a count and a paged query filtered by one PlaRoleManagerVo,
 * insert, update and delete, roles by login ID, and a map-based check.
 */
package com.daltelin.service.pla;

import com.daltelin.commons.Pager;
import com.daltelin.models.pla.PlaRoleManager;
import com.daltelin.models.pla.vo.PlaRoleManagerVo;

import java.util.List;
import java.util.Map;

public interface PlaRoleManagerService {
	/**
	 * 描述：获取记录条数
	 * @param plaRoleManagerVo
	 * @return
	 */
	int countRole(PlaRoleManagerVo plaRoleManagerVo);


	/**
	 * 描述：查询角色表中数据
	 * @param plaRoleManagerVo
	 * @param pager
	 * @return
	 */
	List<PlaRoleManagerVo> queryRole(PlaRoleManagerVo plaRoleManagerVo, Pager pager);
	
	/**
	 * 描述：新增数据
	 * @param plaRoleManagerVo
	 */
	void insert(PlaRoleManagerVo plaRoleManagerVo);


	void update(PlaRoleManagerVo plaRoleManagerVo);


	void delete(String id);


	List<PlaRoleManager> getRoleManagers(String loginId);
	
	/**
	 * Returns a boxed Boolean; unboxing a null result into boolean throws NullPointerException.
	 */
	Boolean checkRoleManagers(Map<String,Object> map);

}
