/*
 * Data record placing an employee in a scheduling group; it holds only the group id and the
 * employee value, with plain accessors.
 */
package com.daltelin.models.sys;

import com.daltelin.models.base.SysBaseModel;

/**
 * 功能：排班员工
 *
 */
public class SysSchedulingEmployee extends SysBaseModel {

	private static final long serialVersionUID = 6715682918518437339L;
	private String groupID; //组ID
	private String employee; //员工
	public String getGroupID() {
		return groupID;
	}
	public void setGroupID(String groupID) {
		this.groupID = groupID;
	}
	public String getEmployee() {
		return employee;
	}
	public void setEmployee(String employee) {
		this.employee = employee;
	}
	
}
