/*
 * Bundles a list of SQL statements with the hospital and system IDs of the row data they belong
 * to, as one serializable message object for a queue.
 */
package com.daltelin.models.rabbit;

import java.io.Serializable;
import java.util.List;

public class WpacsObject implements Serializable{
	private static final long serialVersionUID = 1L;
	
	/**
	 * 推送到队列的sql
	 */
	private List<String> wpacsSql;
	/**
	 * 行数据的医院ID
	 */
	private String hospitalID;

	 /**
     * 行数据的系统ID
     */
    private String systemID;
    
    /**
     * Declaring this constructor removes Java's default no-argument one, so every instance is
     * built with all three values given; serializing an instance also needs the list it receives
     * to be serializable.
     */
    public WpacsObject(List<String> wpacsSql,String hospitalID,String systemID) {
    	this.wpacsSql = wpacsSql;
    	this.hospitalID = hospitalID;
    	this.systemID = systemID;
    }
	public List<String> getWpacsSql() {
		return wpacsSql;
	}
	public void setWpacsSql(List<String> wpacsSql) {
		this.wpacsSql = wpacsSql;
	}
	public String getHospitalID() {
		return hospitalID;
	}
	public void setHospitalID(String hospitalID) {
		this.hospitalID = hospitalID;
	}
	public String getSystemID() {
		return systemID;
	}
	public void setSystemID(String systemID) {
		this.systemID = systemID;
	}
}
