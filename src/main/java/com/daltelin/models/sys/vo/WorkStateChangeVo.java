/*
 * Serializable value for a work state change on one examineID, carrying hospital, department,
 * system and user details, a reason and a base64 payload. Lombok @Data generates the accessors,
 * equals, hashCode and toString.
 */
package com.daltelin.models.sys.vo;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@AllArgsConstructor
@NoArgsConstructor
@Data
public class WorkStateChangeVo implements Serializable {
	private static final long serialVersionUID = 1L;
	
	private String examineID;
	private Integer workState;
	private String hospitalID;
	private String departmentID;
	private String systemID;
	private String userID;
	private String userName;
	private String reason;
	private String base64;
	
	/**
	 * 不带base64的构造
	 */
	public WorkStateChangeVo(String examineID, Integer workState, String hospitalID, String departmentID,
			String systemID, String userID, String userName, String reason) {
		// base64 is left null here; the Lombok all-args constructor sets it as well.
		this.examineID = examineID;
		this.workState = workState;
		this.hospitalID = hospitalID;
		this.departmentID = departmentID;
		this.systemID = systemID;
		this.userID = userID;
		this.userName = userName;
		this.reason = reason;
	}
}
