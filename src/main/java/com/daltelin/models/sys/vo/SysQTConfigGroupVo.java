/*
 * Holds one group's id, qTGroup, qTGroupName and the ID list of fields to show, each behind a
 * plain get/set pair.
 */
package com.daltelin.models.sys.vo;

import java.util.List;

public class SysQTConfigGroupVo {
	private String id;
	private String qTGroup;
	private String qTGroupName;
	
	/**快捷字段显示的字段ID集合**/
	private List<String> qTFieldDislay;
	
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getqTGroup() {
		return qTGroup;
	}
	public void setqTGroup(String qTGroup) {
		this.qTGroup = qTGroup;
	}
	public String getqTGroupName() {
		return qTGroupName;
	}
	public void setqTGroupName(String qTGroupName) {
		this.qTGroupName = qTGroupName;
	}
	/**
	 * Returns the stored list itself, so changes made by a caller show up in this object.
	 */
	public List<String> getqTFieldDislay() {
		return qTFieldDislay;
	}
	public void setqTFieldDislay(List<String> qTFieldDislay) {
		this.qTFieldDislay = qTFieldDislay;
	}

	
}
