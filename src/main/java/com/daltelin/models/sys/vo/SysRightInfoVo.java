/*
 * Adds a parentRightName and a data list of SysRightInfoVo to SysRightInfo; since the list holds
 * this same type, instances can nest as a tree of any depth.
 */
package com.daltelin.models.sys.vo;

import com.daltelin.models.sys.SysRightInfo;

import java.util.List;

public class SysRightInfoVo extends SysRightInfo {
	private static final long serialVersionUID = -4991422041204598841L;
	
	private String parentRightName;
	
	private List<SysRightInfoVo> data;
	
	public String getParentRightName() {
		return parentRightName;
	}

	public void setParentRightName(String parentRightName) {
		this.parentRightName = parentRightName;
	}

	public List<SysRightInfoVo> getData() {
		return data;
	}

	public void setData(List<SysRightInfoVo> data) {
		this.data = data;
	}
}
