/*
 * Mutable bean for one reviewer entry, scoped by hospital and system. It stores fullName beside
 * userID so the entry can be shown without loading the user; nothing here keeps the two matching.
 * All fields start null.
 */
package com.daltelin.models.ris;

import java.io.Serializable;

/**
 * 评片人员
 */
public class RisAssesser implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id; // 主键
	private String hospitalID; // 医院ID
	private String systemID; // 体系ID
	private String userID; // 用户ID
	private String fullName; // 姓名
	/**
	 * Comparing this with 1 by unboxing throws NullPointerException when it is null, so check for
	 * null first.
	 */
	private Integer isDuty; // 是否主评片人 1=是
	/**
	 * An Integer, so null is distinct from any stored flag value.
	 */
	private Integer deleteFlag; // 删除标志

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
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

	public String getUserID() {
		return userID;
	}

	public void setUserID(String userID) {
		this.userID = userID;
	}

	public String getFullName() {
		return fullName;
	}

	public void setFullName(String fullName) {
		this.fullName = fullName;
	}

	public Integer getIsDuty() {
		return isDuty;
	}

	public void setIsDuty(Integer isDuty) {
		this.isDuty = isDuty;
	}

	public Integer getDeleteFlag() {
		return deleteFlag;
	}

	public void setDeleteFlag(Integer deleteFlag) {
		this.deleteFlag = deleteFlag;
	}
}
