/*
 * Serializable carrier for one user being synced to the platform, with plain getters and setters.
 * Beside the account data it holds two statement fragments as text, and wdid is a boxed Integer so
 * it can stay null until a platform ID is known.
 */
package com.daltelin.models.wd;

import java.io.Serializable;
import java.util.Date;

/**
 * 同步到网动平台的用户。sql/sqlWhere 为回写网动用户ID的语句片段，wdid 为空表示尚未在网动创建
 */
public class UserInfo implements Serializable {

	/**
	 * Fixed at 1L; changing it makes instances serialized before the change fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;

	private String id; // 用户ID
	private Integer wdid; // 网动用户ID
	/**
	 * Kept as plain text; nothing in this class builds, checks or runs the statement.
	 */
	private String sql; // 回写语句
	private String sqlWhere; // 回写条件
	private String loginName; // 登录名
	private String username; // 姓名
	private String phone; // 电话
	private String departmentID; // 归属部门
	/**
	 * The Date fields are stored and returned as the same mutable objects, so a caller changing
	 * one changes this user's dates too.
	 */
	private Date startDate; // 账号开通时间
	private Date endDate; // 账号到期时间

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public Integer getWdid() {
		return wdid;
	}

	public void setWdid(Integer wdid) {
		this.wdid = wdid;
	}

	public String getSql() {
		return sql;
	}

	public void setSql(String sql) {
		this.sql = sql;
	}

	public String getSqlWhere() {
		return sqlWhere;
	}

	public void setSqlWhere(String sqlWhere) {
		this.sqlWhere = sqlWhere;
	}

	public String getLoginName() {
		return loginName;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getDepartmentID() {
		return departmentID;
	}

	public void setDepartmentID(String departmentID) {
		this.departmentID = departmentID;
	}

	public Date getStartDate() {
		return startDate;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	public Date getEndDate() {
		return endDate;
	}

	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}
}
