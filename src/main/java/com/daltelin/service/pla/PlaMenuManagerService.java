/*
 * Declares menu-tree queries by node, role or user, a paged query with its count, and an update.
 */
package com.daltelin.service.pla;

import com.daltelin.commons.Pager;
import com.daltelin.models.pla.PlaMenuManager;
import com.daltelin.models.pla.vo.PlaMenuManagerVo;

import java.util.List;

public interface PlaMenuManagerService {
	/**
	 * 描述：获取右侧树表格数据
	 * @param id
	 * @return
	 */
	List<PlaMenuManagerVo> queryMenuManagerTree(String id);
	
	/**
	 * 描述：获取树形菜单信息
	 * @param roleId
	 * @param id
	 * @return
	 */
	List<PlaMenuManagerVo> queryUserTree(String roleId, String id);

	List<PlaMenuManagerVo> queryUserManagerList(String userId);

	List<PlaMenuManager> query(String parentId, String id, Pager pager);

	/**
	 * Takes the same parentId and id as query but no pager, giving the total for paging.
	 */
	int count(String parentId, String id);

	int update(PlaMenuManager plaMenuManager);

}
