/*
 * Spring service that maintains roles and their menu grants in a role-menu link table. insert and
 * update take the menus selected for a role and widen the selection with every ancestor menu found
 * in the system's menu list from PlaMenuManagerService. They then write one link row, carrying the
 * menu's sort, for each menu in that list whose ID is selected. getParentMenu walks up parent IDs
 * through getMenuParentR and then drops duplicates with removeRepeat. Role writes and link writes
 * share a transaction in insert, update and delete.
 */
package com.daltelin.service.pla.impl;

import com.google.common.collect.Lists;
import com.daltelin.commons.Pager;
import com.daltelin.mappers.pla.PlaRoleManagerMapper;
import com.daltelin.mappers.pla.PlaRoleRelatedMenuMapper;
import com.daltelin.models.pla.PlaMenuManager;
import com.daltelin.models.pla.PlaRoleManager;
import com.daltelin.models.pla.PlaRoleRelatedMenu;
import com.daltelin.models.pla.vo.PlaRoleManagerVo;
import com.daltelin.service.pla.PlaMenuManagerService;
import com.daltelin.service.pla.PlaRoleManagerService;

import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class PlaRoleManagerServiceImpl implements PlaRoleManagerService {

	@Autowired
	private PlaRoleManagerMapper plaRoleManagerMapper;

	@Autowired
	private PlaRoleRelatedMenuMapper plaRoleRelatedMenuMapper;
	
	@Autowired
	private PlaMenuManagerService plaMenuManagerService;


	@Override
	public List<PlaRoleManagerVo> queryRole(PlaRoleManagerVo plaRoleManager, Pager pager) {

		List<PlaRoleManagerVo>  plaRoleManagerVoList = plaRoleManagerMapper.selectRole(plaRoleManager , pager);

		return plaRoleManagerVoList;
	}

	@Override
	public int countRole(PlaRoleManagerVo plaRoleManager) {
		return plaRoleManagerMapper.countRole(plaRoleManager);
	}

	@Override
	@Transactional
	public void insert(PlaRoleManagerVo plaRoleManager) {
		// A null selection is treated as an empty one.
		List<String> selectMenu = plaRoleManager.getSelectMenu();
		if(selectMenu == null){
			selectMenu = Lists.newArrayList();
		}
		// All menus of the role's system, with no ID filter and no pager; both the ancestor walk
		// and the link rows are built from this list.
		List<PlaMenuManager> plaMenuManager = plaMenuManagerService.query(plaRoleManager.getSystemID(), null, null);
		// getParentMenu adds to the list it is given, so a non-null selection from the Vo is
		// changed in place.
		selectMenu = getParentMenu(selectMenu, plaMenuManager);
		// This is the role's ID, and it is written as each link row's role ID.
		String menuID = plaRoleManager.getId();
		String systemID = plaRoleManager.getSystemID();
		List<PlaRoleRelatedMenu> PlaRoleRelatedMenuMapperList = Lists.newArrayList();
		// Link rows follow the order of the menu list, not the selection, and selected IDs missing
		// from the system's menus produce no row; e.g. selecting child C whose parent P has no
		// parent gives rows for P and C.
		for(int i=0;i<plaMenuManager.size(); i++){
			PlaMenuManager menuManager =  plaMenuManager.get(i);
			if(selectMenu.contains(menuManager.getId())){
				PlaRoleRelatedMenu plaRoleRelatedMenuMapper = new PlaRoleRelatedMenu();
				plaRoleRelatedMenuMapper.setRoleID(menuID);
				plaRoleRelatedMenuMapper.setSystemID(systemID);
				plaRoleRelatedMenuMapper.setMenuID(menuManager.getId());
				plaRoleRelatedMenuMapper.setSort(menuManager.getSort());
				plaRoleRelatedMenuMapper.setSelected(1);
				PlaRoleRelatedMenuMapperList.add(plaRoleRelatedMenuMapper);
			}
		}
		// Unlike the template services, the stored sort is the mapper's max itself, not max plus
		// one.
		plaRoleManager.setSort(plaRoleManagerMapper.getMaxSort());
		plaRoleManagerMapper.insert(plaRoleManager);
		// The role row is written first, then the link rows, in one transaction; with an empty
		// selection the list passed here is empty.
		this.plaRoleRelatedMenuMapper.insert(PlaRoleRelatedMenuMapperList);
	}

	@Override
	@Transactional
	public void update(PlaRoleManagerVo plaRoleManager) {
		List<String> selectMenu = plaRoleManager.getSelectMenu();
		// A null or empty selection leaves the existing links untouched, and only the role row is
		// updated.
		if(selectMenu!=null&&!(selectMenu.size()<=0)){
			List<PlaMenuManager> plaMenuManager = plaMenuManagerService.query(plaRoleManager.getSystemID(), null, null);
			selectMenu = getParentMenu(selectMenu, plaMenuManager);
			String roleID = plaRoleManager.getId();
			String systemID = plaRoleManager.getSystemID();
			List<PlaRoleRelatedMenu> PlaRoleRelatedMenuMapperList = Lists.newArrayList();
			for(int i=0;i<plaMenuManager.size(); i++){
				PlaMenuManager PlaMenuManager1 =  plaMenuManager.get(i);
				if(selectMenu.contains(PlaMenuManager1.getId())){
					PlaRoleRelatedMenu plaRoleRelatedMenuMapper = new PlaRoleRelatedMenu();
					plaRoleRelatedMenuMapper.setRoleID(roleID);
					plaRoleRelatedMenuMapper.setSystemID(systemID);
					plaRoleRelatedMenuMapper.setMenuID(PlaMenuManager1.getId());
					plaRoleRelatedMenuMapper.setSort(PlaMenuManager1.getSort());
					plaRoleRelatedMenuMapper.setSelected(1);
					PlaRoleRelatedMenuMapperList.add(plaRoleRelatedMenuMapper);
				}
			}
			// Old links for the role are removed before the new set is inserted, so the grants are
			// replaced, not merged.
			this.plaRoleRelatedMenuMapper.delete(roleID);
			this.plaRoleRelatedMenuMapper.insert(PlaRoleRelatedMenuMapperList);
		}

		plaRoleManagerMapper.update(plaRoleManager);
	}

	@Override
	@Transactional
	public void delete(String id) {
		 // The link rows are changed through the mapper's update with the role ID before the role
		 // is deleted, both in one transaction.
		 plaRoleRelatedMenuMapper.update(id);
		plaRoleManagerMapper.delete(id);
	}

	@Override
	public List<PlaRoleManager> getRoleManagers(String roleDesc) {
		return plaRoleManagerMapper.getRoleManagers(roleDesc);
	}

	@Override
	public Boolean checkRoleManagers(Map<String, Object> props) {
		// Returns true once any role matches the filter map; a null or empty list gives false.
		List<PlaRoleManager> list = plaRoleManagerMapper.checkRoleManagers(props);
		if (list != null && list.size() > 0) {
			return true;
		} else {
			return false;
		}
	}

	// adds all ancestor menus of the selected menus, without duplicates
	private List<String> getParentMenu(List<String> selectMenu, List<PlaMenuManager> plaMenuManagers){
		// Example: selecting C under B under A adds [C, B, A] from the walk to [C], and the
		// duplicate C is then dropped; each selected menu's walk starts with its own ID.
		List<String> menuIDs = Lists.newArrayList();
		for(int i=0;i<plaMenuManagers.size(); i++){
			PlaMenuManager plaMenuManager =  plaMenuManagers.get(i);
			if(selectMenu.contains(plaMenuManager.getId())){
				menuIDs.addAll(getMenuParentR(plaMenuManagers, plaMenuManager));
			}
		}
		// Results go into the caller's list, and removeRepeat refills that same list.
		selectMenu.addAll(menuIDs);
		selectMenu = removeRepeat(selectMenu);
		return selectMenu;
	}

	/**
	 * Returns the menu's ID followed by its ancestors' IDs, nearest first, by recursing on the
	 * first list entry whose ID equals the parent ID; a null or empty parent ID ends the walk.
	 */
	private List<String> getMenuParentR(List<PlaMenuManager> plaMenuManagers, PlaMenuManager plaMenuManager){
		List<String> menuIDs = Lists.newArrayList();
		menuIDs.add(plaMenuManager.getId());
		if(plaMenuManager.getParentMenuID()==null || "".equals(plaMenuManager.getParentMenuID())){
			return menuIDs;
		}
		for(int i=0;i<plaMenuManagers.size(); i++){
			PlaMenuManager menuManager =  plaMenuManagers.get(i);
			if(menuManager.getId().equals(plaMenuManager.getParentMenuID())){
				menuIDs.addAll(getMenuParentR(plaMenuManagers, menuManager));
				return menuIDs;
			}
		}
		// A parent ID that matches no menu in the list ends the walk here, so no ancestors beyond
		// the missing menu are added.
		return menuIDs;
	}

	private List<String> removeRepeat(List<String> list){
		// Copying through a HashSet drops duplicates but loses order, so the IDs come back in hash
		// order.
		HashSet<String> h = new HashSet<String>(list);
		list.clear();
		list.addAll(h);
		return list;
	}
}
