/*
 * Converts menu nodes in both directions between a flat list linked by parentMenuID and a nested
 * tree held in each node's data list. setRootNodeTree takes the nodes with a null parentMenuID as
 * roots. sortNode then attaches their descendants, using getChild's scan of the flat list.
 * setRootNodeList walks a built tree through sortNodeeList and flattens it back. Both paths change
 * the node objects they are given: building sets data, and flattening clears it to null.
 */
package com.daltelin.utils;

import com.google.common.collect.Lists;
import com.daltelin.models.pla.vo.PlaMenuManagerVo;

import java.util.List;

/**
 * @Description: 菜单树型嵌套处理
 */

public class PlaMenuManagerUtil {
	
	/**
	 * Every element of treeList is treated as a top-level node, so pass only the roots of a built
	 * tree. The result is in post-order: root A holding B holding C flattens to [C, B, A], with
	 * every data field null.
	 */
	public static List<PlaMenuManagerVo> setRootNodeList(List<PlaMenuManagerVo> treeList) {
		List<PlaMenuManagerVo> rootNode = getRootNodeList(treeList);
		treeList  = Lists.newArrayList();
		for (int index = 0; index < rootNode.size(); index++) {
			PlaMenuManagerVo  plaMenuManagerVo = rootNode.get(index);
			treeList = sortNodeeList(plaMenuManagerVo,treeList);
			// This runs only after sortNodeeList has read this node's children; clearing data
			// first would drop the whole subtree.
			plaMenuManagerVo.setData(null);
			treeList.add(plaMenuManagerVo);
		}
		return treeList;
	}
	/**
	 * 
	 * @Title getRootNodeList             
	 * @Description 获取根节点
	 * @param treeList
	 * @return
	 */
	public static List<PlaMenuManagerVo> getRootNodeList(List<PlaMenuManagerVo> treeList) {
		// Copies every element with no parentMenuID test, unlike getRootNode.
		List<PlaMenuManagerVo> rootList = Lists.newArrayList();
		for (int index = 0; index < treeList.size(); index++) {
			rootList.add(treeList.get(index));
		}
		return rootList;
	}
	/**
	 * 
	 * @Title sortNodeeList             
	 * @Description 递归遍历子节点 
	 * @param rootNode
	 * @param resultList
	 * @return
	 */
	public static List<PlaMenuManagerVo> sortNodeeList (PlaMenuManagerVo  rootNode ,List<PlaMenuManagerVo>  resultList){
		List<PlaMenuManagerVo> childList = rootNode.getData();
		if (childList != null) {
			for (int index = 0; index < childList.size(); index++) {
				// 递归
				sortNodeeList(childList.get(index),resultList);
				// The child is cleared and appended after the recursive call has collected its
				// descendants, which gives the post-order.
				PlaMenuManagerVo  plaMenuManager = childList.get(index);
				plaMenuManager.setData(null);
				resultList.add(plaMenuManager);
			}
		}
		return  resultList;
	}
	
	// 以下是获取树形菜单嵌套
	public static List<PlaMenuManagerVo> setRootNodeTree(List<PlaMenuManagerVo> treeList) {
		// 返回的集合
		List<PlaMenuManagerVo> newList = Lists.newArrayList();
		List<PlaMenuManagerVo> rootNode = getRootNode(treeList);

		for (int index = 0; index < rootNode.size(); index++) {
			PlaMenuManagerVo  plaMenuManagerVo = rootNode.get(index);
			List<PlaMenuManagerVo> data = PlaMenuManagerUtil.sortNode(rootNode.get(index), treeList);
			plaMenuManagerVo.setData(data);
			newList.add(plaMenuManagerVo);
		}
		return  newList;
	}
	
	/**
	 * 得到子节点列表
	 */
	public static List<PlaMenuManagerVo> getChild(PlaMenuManagerVo treeNode, List<PlaMenuManagerVo>  treeList){
		List<PlaMenuManagerVo> childList = Lists.newArrayList();
		for (int index = 0; index < treeList.size(); index++) {
			// The whole list is scanned for each node, so building a tree of n nodes costs about
			// n² comparisons. A null id on treeNode throws NullPointerException.
			if (treeNode.getId().equals(treeList.get(index).getParentMenuID())) {
				childList.add(treeList.get(index));
			}
		}
		return childList;
	}

	
	/**
	 * 
	 * @Title getRootNode             
	 * @Description 获取根节点
	 * @param treeList
	 * @return
	 */
	public static List<PlaMenuManagerVo> getRootNode(List<PlaMenuManagerVo> treeList) {
		List<PlaMenuManagerVo> rootList = Lists.newArrayList();
		for (int index = 0; index < treeList.size(); index++) {
			// Only a null parentMenuID marks a root. Nodes whose parent id matches no node, or
			// that sit in a parent cycle, are never reached and drop out of the tree.
			if (treeList.get(index).getParentMenuID() == null  ) {
				rootList.add(treeList.get(index));
			}
		}
		return rootList;
	}
		
	/**
	 * 
	 * @Title sortNode             
	 * @Description 递归遍历子节点 
	 * @param rootNode
	 * @param data
	 * @return
	 */
	public static List<PlaMenuManagerVo> sortNode (PlaMenuManagerVo  rootNode ,List<PlaMenuManagerVo>data){
		List<PlaMenuManagerVo> childList = PlaMenuManagerUtil.getChild(rootNode, data);
		
		if (childList != null) {
			for (int index = 0; index < childList.size(); index++) {
				// 递归
				List<PlaMenuManagerVo> newChildList = sortNode(childList.get(index), data);
				// A childless node keeps whatever data it already had, because data is set only
				// for a non-empty result. getChild returns a new list, so the null check above
				// always passes.
				if (newChildList != null && newChildList.size() > 0) {
					PlaMenuManagerVo  plaMenuManagerVo = childList.get(index);
					plaMenuManagerVo.setData(newChildList);
					childList.set(index, plaMenuManagerVo);
				}
			}
		}

		return  childList;
	}
}
