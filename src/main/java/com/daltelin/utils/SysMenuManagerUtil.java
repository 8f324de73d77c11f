/*
 * Turns flat lists of menu or right records into parent-child trees, flattens menu trees back into
 * one list, and looks records up by name. setRootNodeTree and setRightRootNodeTree take nodes with
 * a blank parent ID as roots, then sortNode recursively attaches, through setData, each node whose
 * parent ID equals a node's getId. setRootNodeList walks the data children the other way and
 * clears every data field it passes. The tree methods work on the given node objects in place, so
 * the same objects appear in both the input and the result.
 */
package com.daltelin.utils;

import com.google.common.collect.Lists;
import com.daltelin.models.sys.vo.SysMenuManagerVo;
import com.daltelin.models.sys.vo.SysRightInfoVo;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class SysMenuManagerUtil {

	/**
	 * Descendants come before their node: root A with child B, and B with child C, gives the order
	 * C, B, A. Every input entry is treated as a root, so the input should hold only top-level
	 * nodes; a child listed there too would appear twice.
	 */
	public static List<SysMenuManagerVo> setRootNodeList(List<SysMenuManagerVo> treeList) {

		List<SysMenuManagerVo> rootNode = getRootNodeList(treeList);
		
		treeList = Lists.newArrayList();

		for (int i = 0; i < rootNode.size(); i++) {
			SysMenuManagerVo rootItem = rootNode.get(i);
			// The root's children are read inside sortNodeeList before setData(null) clears them
			// here; reversing these two steps would drop the whole subtree.
			treeList = sortNodeeList(rootItem, treeList);
			rootItem.setData(null);
			treeList.add(rootItem);
		}

		return treeList;

	}
	
	/**
	 * Copies the list without filtering; unlike getRootNode, it does not check parentMenuID.
	 */
	public static List<SysMenuManagerVo> getRootNodeList(List<SysMenuManagerVo> treeList) {

		List<SysMenuManagerVo> rootList = Lists.newArrayList();

		for (int i = 0; i < treeList.size(); i++) {
			rootList.add(treeList.get(i));
		}

		return rootList;

	}
	
	public static List<SysMenuManagerVo> sortNodeeList(SysMenuManagerVo rootNode, List<SysMenuManagerVo> resultList) {

		List<SysMenuManagerVo> childList = rootNode.getData();

		// flattens the subtree depth-first into resultList, clearing each node's children
		if (childList != null) {
			for (int i = 0; i < childList.size(); i++) {
				// Recursing before setData(null) matters, because the call reads the child's own
				// data; clearing it first would lose the grandchildren.
				sortNodeeList(childList.get(i), resultList);
				SysMenuManagerVo child = childList.get(i);
				child.setData(null);
				resultList.add(child);
			}
		}
		return resultList;

	}
	
	public static List<SysMenuManagerVo> setRootNodeTree(List<SysMenuManagerVo> treeList) {

		List<SysMenuManagerVo> newList = Lists.newArrayList();

		// Nodes whose parent ID matches no node's ID are neither roots nor children, so they are
		// left out of the result.
		List<SysMenuManagerVo> rootNode = getRootNode(treeList);

		for (int i = 0; i < rootNode.size(); i++) {
			SysMenuManagerVo rootItem = rootNode.get(i);
			List<SysMenuManagerVo> data = sortNode(rootNode.get(i), treeList);
			rootItem.setData(data);
			newList.add(rootItem);
		}

		return newList;

	}
	
	/**
	 * Scans the whole list for every node, so building the tree takes time proportional to the
	 * square of the list size.
	 */
	public static List<SysMenuManagerVo> getChild(SysMenuManagerVo treeNode, List<SysMenuManagerVo> treeList) {

		List<SysMenuManagerVo> childList = Lists.newArrayList();

		for (int i = 0; i < treeList.size(); i++) {
			if (treeNode.getId().equals(treeList.get(i).getParentMenuID())) {
				childList.add(treeList.get(i));
			}
		}

		return childList;

	}
	
	public static List<SysMenuManagerVo> getRootNode(List<SysMenuManagerVo> treeList) {

		List<SysMenuManagerVo> rootList = Lists.newArrayList();

		for (int i = 0; i < treeList.size(); i++) {
			if (StringUtils.isBlank(treeList.get(i).getParentMenuID())) {
				rootList.add(treeList.get(i));
			}
		}

		return rootList;

	}

	/**
	 * Parent links must not form a cycle, because the recursion keeps no visited set and would not
	 * end. A leaf's data is never set here, so a leaf keeps whatever data it already had.
	 */
	public static List<SysMenuManagerVo> sortNode(SysMenuManagerVo rootNode, List<SysMenuManagerVo> treeList) {

		List<SysMenuManagerVo> childList = getChild(rootNode, treeList);

		if (childList != null) {
			for (int i = 0; i < childList.size(); i++) {
				List<SysMenuManagerVo> data = sortNode(childList.get(i), treeList);
				if (data != null && data.size() > 0) {
					SysMenuManagerVo childItem = childList.get(i);
					childItem.setData(data);
					childList.set(i, childItem);
				}
			}
		}

		return childList;

	}
	
	
	
	/**
	 * Works like setRootNodeTree but links nodes through parentRightID; getChild and sortNode are
	 * overloaded on the node type.
	 */
	public static List<SysRightInfoVo> setRightRootNodeTree(List<SysRightInfoVo> treeList) {

		List<SysRightInfoVo> newList = Lists.newArrayList();

		List<SysRightInfoVo> rootNode = getRightRootNode(treeList);

		for (int i = 0; i < rootNode.size(); i++) {
			SysRightInfoVo rightItem = rootNode.get(i);
			List<SysRightInfoVo> data = sortNode(rootNode.get(i), treeList);
			rightItem.setData(data);
			newList.add(rightItem);
		}

		return newList;

	}
	
	public static List<SysRightInfoVo> getChild(SysRightInfoVo treeNode, List<SysRightInfoVo> treeList) {

		List<SysRightInfoVo> childList = Lists.newArrayList();

		for (int i = 0; i < treeList.size(); i++) {
			if (treeNode.getId().equals(treeList.get(i).getParentRightID())) {
				childList.add(treeList.get(i));
			}
		}

		return childList;

	}
	
	public static List<SysRightInfoVo> getRightRootNode(List<SysRightInfoVo> treeList) {

		List<SysRightInfoVo> rootList = Lists.newArrayList();

		for (int i = 0; i < treeList.size(); i++) {
			if (StringUtils.isBlank(treeList.get(i).getParentRightID())) {
				rootList.add(treeList.get(i));
			}
		}

		return rootList;

	}
	
	public static List<SysRightInfoVo> sortNode(SysRightInfoVo rootNode, List<SysRightInfoVo> treeList) {

		List<SysRightInfoVo> childList = getChild(rootNode, treeList);

		if (childList != null) {
			for (int i = 0; i < childList.size(); i++) {
				List<SysRightInfoVo> data = sortNode(childList.get(i), treeList);
				if (data != null && data.size() > 0) {
					SysRightInfoVo childItem = childList.get(i);
					childItem.setData(data);
					childList.set(i, childItem);
				}
			}
		}

		return childList;

	}
	
	/**
	 * Uses an exact, case-sensitive match on the menu name, returns true at the first hit and
	 * false for an empty list.
	 */
	public static boolean hasMenu(List<SysMenuManagerVo> menus,String menuName) {
		for (SysMenuManagerVo vo: menus) {
			if(vo.getMenuName().equals(menuName)){
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Compares menuName against each right's getRightName, not against a menu name.
	 */
	public static boolean hasRight(List<SysRightInfoVo> rightInfoVoList,String menuName) {
		for (SysRightInfoVo vo: rightInfoVoList) {
			if(vo.getRightName().equals(menuName)){
				return true;
			}
		}
		return false;
	}
	
}
