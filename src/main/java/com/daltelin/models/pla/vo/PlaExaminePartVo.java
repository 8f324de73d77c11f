/*
 * Extends the examination body part model with the name and code of the part's parent, so a part
 * and its parent can travel in one object.
 */
package com.daltelin.models.pla.vo;

import com.daltelin.models.pla.PlaExamineBodyPart;

/**
 * 检查部位
 */
public class PlaExaminePartVo extends PlaExamineBodyPart{
	private static final long serialVersionUID = 1L;
	//父的部位名称
	private String parentPartName;
	//父的部位code
	private String parentPartCode;
	
	public String getParentPartName() {
		return parentPartName;
	}
	public void setParentPartName(String parentPartName) {
		this.parentPartName = parentPartName;
	}
	public String getParentPartCode() {
		return parentPartCode;
	}
	public void setParentPartCode(String parentPartCode) {
		this.parentPartCode = parentPartCode;
	}
}
