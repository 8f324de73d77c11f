package com.daltelin.models.sys;

import com.daltelin.models.base.SysBaseModel;

/**
 * Links one id and name pair to an int priority, with plain getters and setters.
 */
public class SysPrioritySet extends SysBaseModel{
	private static final long serialVersionUID = 1L;
	private String stayInsuID;
	private String stayInsu;
	/**
	 * Defaults to 0 when it is never set.
	 */
	private int priority;
	public String getStayInsuID() {
		return stayInsuID;
	}
	public void setStayInsuID(String stayInsuID) {
		this.stayInsuID = stayInsuID;
	}
	public String getStayInsu() {
		return stayInsu;
	}
	public void setStayInsu(String stayInsu) {
		this.stayInsu = stayInsu;
	}
	public int getPriority() {
		return priority;
	}
	public void setPriority(int priority) {
		this.priority = priority;
	}

}
