/*
 * Department view that can hold child departments in data to form a tree. It looks up the parent's
 * name whenever the parent ID is set.
 */
package com.daltelin.models.sys.vo;

import com.daltelin.models.sys.SysDepartmentManager;
import com.daltelin.utils.BaseDepartmentUtil;

import java.util.List;

public class SysDepartmentManagerVo extends SysDepartmentManager {

    private String parentDepID;         //父科室ID  
    private String parentDepName;       //父科室 
    private List<SysDepartmentManagerVo> data;

    
    
	@Override
	public String getParentDepID() {
		return parentDepID;
	}
	// 同时根据ID查出父科室名称
	@Override
	public void setParentDepID(String parentDepID) {
		this.parentDepID = parentDepID;
		// The lookup runs on every set, so a later setParentDepName call replaces the name until
		// the ID is set again.
		this.parentDepName=BaseDepartmentUtil.getDepNameByID(parentDepID);
	}
	public String getParentDepName() {
		return parentDepName;
	}
	public void setParentDepName(String parentDepName) {
		this.parentDepName = parentDepName;
	}
	public List<SysDepartmentManagerVo> getData() {
		return data;
	}
	// 空列表按null保存
	public void setData(List<SysDepartmentManagerVo> data) {
		// Passing an empty list, e.g. new ArrayList<>(), leaves getData() returning null, so
		// callers test for null rather than for size 0.
		if(data == null || data.size() <= 0)
			this.data= null;
		else
			this.data = data;
	}
  
    
 
}
