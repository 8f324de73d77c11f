/*
 * Flattens an expense-category tree, nested through each node's data list, into a list in
 * post-order. treeToList handles the childless root and hands everything else to the recursive
 * listTreeToList.
 */
package com.daltelin.utils;

import com.google.common.collect.Lists;
import com.daltelin.models.ris.RisExpenseManager;

import java.util.List;

/**
 * @Description: 费用分类处理
 */
public class RisExpenseManagerUtil {
	
	/**
	 * 树形结构转换list
	 * @param risExpenseManager
	 * @return
	 */
	public static List<RisExpenseManager> treeToList(RisExpenseManager risExpenseManager){
		List<RisExpenseManager> resultList = Lists.newArrayList();
		if(risExpenseManager.getData() != null && risExpenseManager.getData().size() > 0) {
			return listTreeToList(risExpenseManager, risExpenseManager.getData());
		}else {
			return resultList;
		}
	}
	
	/**
	 * Descendants come first and each parent last: R with children [A holding B, C] gives [B, A,
	 * C, R]. Parents end with data null, and leaves keep theirs. A root with no children makes
	 * treeToList return an empty list without the root.
	 */
	public static List<RisExpenseManager> listTreeToList(RisExpenseManager risExpenseManager
			 , List<RisExpenseManager> list){
		List<RisExpenseManager> resultList = Lists.newArrayList();
		for (int index = 0; index < list.size(); index++) {
			RisExpenseManager risExpenseManagerVo = list.get(index);
			if(risExpenseManagerVo.getData() != null && risExpenseManagerVo.getData().size() > 0){
				resultList.addAll(listTreeToList(risExpenseManagerVo, risExpenseManagerVo.getData()));
			} else {
				resultList.add(risExpenseManagerVo);
			}
		}
		risExpenseManager.setData(null);
		resultList.add(risExpenseManager);
		return resultList;
	}

}
