/*
 * Extends the menu model with the code of its parent menu and a list of child menu views of the
 * same type.
 */
package com.daltelin.models.pla.vo;

import com.daltelin.models.pla.PlaMenuManager;

import java.util.List;

public class PlaMenuManagerVo extends PlaMenuManager {
	
	private static final long serialVersionUID = -7584431667610196344L;

	private String parentMenuCode;

	public String getParentMenuCode() {
		return parentMenuCode;
	}

	public void setParentMenuCode(String parentMenuCode) {
		this.parentMenuCode = parentMenuCode;
	}
	
	/**
	 * Because data holds more PlaMenuManagerVo objects, menu trees of any depth can nest here; a
	 * null list and an empty list both leave a node with no children.
	 */
	private List<PlaMenuManagerVo> data;
	
	public List<PlaMenuManagerVo> getData() {
		return data;
	}

	public void setData(List<PlaMenuManagerVo> data) {
		this.data = data;
	}

}
