package com.daltelin.utils;

import com.google.common.collect.Lists;
import com.daltelin.models.pla.vo.PlaHospitalManagerVo;

import java.util.List;
import java.util.Map;

public class PlaHospitalManagerUtil {
	
	public static List<PlaHospitalManagerVo> getLowerHospital(List<PlaHospitalManagerVo> AllList,Map<String, Object> props) {
		
		return null;
	}
	
	/**
	 * 取subList中与AllList的id相同的部分集合
	 * @param AllList
	 * @param subList
	 * @return
	 */
	public static List<PlaHospitalManagerVo> getTheSameHospital(List<PlaHospitalManagerVo> AllList,List<PlaHospitalManagerVo>subList) {

		// Keeps subList order. A subList item is added once for every AllList entry with the same
		// id, so duplicate ids in AllList produce duplicates.
		List<PlaHospitalManagerVo> newList = Lists.newArrayList();

		for(int i = 0; i < subList.size(); i++) {
			for(int j = 0; j < AllList.size(); j++) {
				if(subList.get(i).getId().equals(AllList.get(j).getId())) {
					
					newList.add(subList.get(i));
				}
			}
		}
		return newList;
	}
	
	
	/**
	 * @Description: 传入一个集合分割
	 * @param allList
	 * @param props
	 */
	public static List<PlaHospitalManagerVo> paging(List<PlaHospitalManagerVo> allList,Map<String,Object>props) {
		
		// Both values must be Integer objects in props; null fails on unboxing. limit is the
		// page size: with 10 items, skip 2 and limit 5 give items 2–6. The result is a view
		// backed by allList.
		int skip = (int) props.get("skip");//跳跃多少
		
		int limit = (int) props.get("limit");//显示多少
		
		// skip equal to the size yields an empty view.
		if(skip > allList.size()) {
			return null;
		}
		
		if(limit > allList.size() - skip) {
			return allList.subList(skip, allList.size());
		}
		return allList.subList(skip, skip + limit);
			
	}
	
	/**
	 * 获取所属医院的下级机构
	 * 
	 * @param allList
	 * @param childList
	 * @return
	 */
	public static List<PlaHospitalManagerVo> getchild(List<PlaHospitalManagerVo> allList,List<PlaHospitalManagerVo> childList) {
		
		
		List<PlaHospitalManagerVo> newList = Lists.newArrayList();
		
		// Collects all descendants breadth by level through recursion. The parent links must not
		// form a cycle, or the recursion never ends. Null or empty input returns null.
		if(childList != null && childList.size() > 0) {

			for(int i = 0; i < childList.size(); i++) {
				for(PlaHospitalManagerVo hospital:allList) {
					if(childList.get(i).getId().equals(hospital.getHighLevelHospitalID())) {
						newList.add(hospital);
					}
				}
			}

			List<PlaHospitalManagerVo> rList = getchild(allList,newList);
			
			if(rList != null && rList.size()> 0) {
				newList.addAll(rList);
				return newList;
			}
			
			return newList;
		}
		
		return null;
	}
	
	/**
	 * 
	 * @description 转树
	 * @param treeList
	 * @return
	 */
	public static List<PlaHospitalManagerVo> setRootNodeTree(List<PlaHospitalManagerVo> treeList,Map<String, Object> props){
		
		// Attaches child lists to the nodes of treeList in place and returns only the root nodes.
		List<PlaHospitalManagerVo> rootNodeList = getRootNode(treeList);
		for (int i = 0; i < rootNodeList.size(); i++) {
			PlaHospitalManagerVo rootNode = rootNodeList.get(i);
			List<PlaHospitalManagerVo> data = sortNode(rootNode, treeList);
			rootNode.setList(data);
		}
		
		return rootNodeList;
	}
	
	/**
	 * 
	 * @description 获取所有根结点
	 * @param treeList
	 * @return
	 */
	public static List<PlaHospitalManagerVo> getRootNode(List<PlaHospitalManagerVo> treeList) {
		List<PlaHospitalManagerVo> rootNodeList = Lists.newArrayList();
		for (int i = 0; i < treeList.size(); i++) {
			// A node is a root when its parent id is null or "".
			if (treeList.get(i).getHighLevelHospitalID() == null || "".equals(treeList.get(i).getHighLevelHospitalID())) {
				rootNodeList.add(treeList.get(i));
			}
		}
		return rootNodeList;
	}
	
	/**
	 * 
	 * @description 节点排序
	 * @param rootNode
	 * @param treeList
	 * @return
	 */
	public static List<PlaHospitalManagerVo> sortNode(PlaHospitalManagerVo rootNode, List<PlaHospitalManagerVo> treeList) {
		// Recurses once per tree level and sets each child's list in place. A cycle in parent ids
		// would recurse until the stack overflows.
		List<PlaHospitalManagerVo> childList = getChild(rootNode, treeList);
		if (childList != null) {
			for (int i = 0; i < childList.size(); i++) {
				List<PlaHospitalManagerVo> data = sortNode(childList.get(i), treeList);
				if(data != null && data.size()>0) {
					PlaHospitalManagerVo plaHospitalManagerVo = childList.get(i);
					plaHospitalManagerVo.setList(data);
					childList.set(i, plaHospitalManagerVo);
				}
			}
		}
		return childList;
	}
	
	
	/**
	 * 
	 * @description 获得子节点
	 * @param treeNode(父节点)
	 * @param treeList(节点集合)
	 * @return
	 */
	public static List<PlaHospitalManagerVo> getChild(PlaHospitalManagerVo treeNode, List<PlaHospitalManagerVo> treeList) {
		List<PlaHospitalManagerVo> childList = Lists.newArrayList();
		for (int i = 0; i < treeList.size(); i++) {
			// Scans the whole list for each parent, so building a tree costs about n² comparisons.
			if (treeNode.getId().equals(treeList.get(i).getHighLevelHospitalID())) {
				childList.add(treeList.get(i));
			}
		}
		return childList;
	}
	
}
