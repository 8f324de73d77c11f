/*
 * Spring service that reads and updates menu records through the injected mapper. The two tree
 * queries fetch a flat list, either for a system or for a user within a system, and pass it to
 * PlaMenuManagerUtil.setRootNodeTree to get the returned list. The other methods return the
 * mapper's result as it is. query and count take the same systemID and id filters, so a caller can
 * fetch a page with one and get the total with the other.
 */
package com.daltelin.service.pla.impl;

import com.daltelin.commons.Pager;
import com.daltelin.mappers.pla.PlaMenuManagerMapper;
import com.daltelin.models.pla.PlaMenuManager;
import com.daltelin.models.pla.vo.PlaMenuManagerVo;
import com.daltelin.service.pla.PlaMenuManagerService;
import com.daltelin.utils.PlaMenuManagerUtil;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class PlaMenuManagerServiceImpl implements PlaMenuManagerService {

	@Autowired
	private PlaMenuManagerMapper plaMenuManagerMapper;

	/**
	 * 查询目录列表
	 * @param systemID
	 * @return
	 */
	@Override
	public List<PlaMenuManagerVo> queryMenuManagerTree(String systemID){

		List<PlaMenuManagerVo> newList1 = plaMenuManagerMapper.queryMenuManagerTree(systemID);

		// The returned list is whatever setRootNodeTree makes of the flat mapper rows;
		// queryUserTree uses the same step on its own rows.
		return PlaMenuManagerUtil.setRootNodeTree(newList1);
	}

	/**
	 * 查询用户相应目录列表
	 * @param id
	 * @param systemID
	 * @return
	 */
	@Override
	public List<PlaMenuManagerVo> queryUserTree(String id , String systemID){

		List<PlaMenuManagerVo> newList1 = plaMenuManagerMapper.selectUserTree(id,systemID);

		return PlaMenuManagerUtil.setRootNodeTree(newList1);
	}

	/**
	 * 查询用户拥有的目录列表
	 * @param id
	 * @return
	 */
	@Override
	public List<PlaMenuManagerVo> queryUserManagerList(String id ){

		// Unlike queryUserTree, this takes no systemID and returns the mapper rows as they are,
		// with no tree step.
		return plaMenuManagerMapper.queryUserManagerList(id);
	}

	@Override
	public List<PlaMenuManager> query(String systemID, String id, Pager pager) {
		return plaMenuManagerMapper.select(systemID, id, pager);
	}

	@Override
	public int count(String systemID, String id) {
		return plaMenuManagerMapper.count(systemID, id);
	}

	@Override
	public int update(PlaMenuManager plaMenuManager) {
		return plaMenuManagerMapper.update(plaMenuManager);
	}

}
