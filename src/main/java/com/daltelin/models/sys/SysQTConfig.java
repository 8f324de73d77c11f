package com.daltelin.models.sys;

import com.daltelin.models.base.SysBaseModel;

/**
 * Holds one field entry of a page configuration, with plain getters and setters.
 */
public class SysQTConfig extends SysBaseModel{
	private static final long serialVersionUID = 1L;
	private String pageBelong;
	private int typeMethod;
	/**
	 * An int, so it is 0 when unset. Its accessors are named getqTGroup and setqTGroup, as are
	 * those of the two fields below.
	 */
	private int qTGroup;
	private String qTFieldName;
	/**
	 * Stored separately from qTFieldName, and nothing keeps the two in step.
	 */
	private String qTFieldDisplay;
	public String getPageBelong() {
		return pageBelong;
	}
	public void setPageBelong(String pageBelong) {
		this.pageBelong = pageBelong;
	}
	public int getTypeMethod() {
		return typeMethod;
	}
	public void setTypeMethod(int typeMethod) {
		this.typeMethod = typeMethod;
	}
	public int getqTGroup() {
		return qTGroup;
	}
	public void setqTGroup(int qTGroup) {
		this.qTGroup = qTGroup;
	}
	public String getqTFieldName() {
		return qTFieldName;
	}
	public void setqTFieldName(String qTFieldName) {
		this.qTFieldName = qTFieldName;
	}
	public String getqTFieldDisplay() {
		return qTFieldDisplay;
	}
	public void setqTFieldDisplay(String qTFieldDisplay) {
		this.qTFieldDisplay = qTFieldDisplay;
	}
}
