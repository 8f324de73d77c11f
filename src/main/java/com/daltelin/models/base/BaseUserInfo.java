/*
 * Serializable bean for a user account: ids, login name and encoded password, personal and contact
 * data, and validity settings. The flags sex, state, foreverState and showOwnWT are primitive
 * ints, so they read 0 when never set. The validity bounds startDate and endDate are nullable
 * Longs. No method here checks whether an account is currently usable; the class only carries
 * state, foreverState and the date range for code that does.
 */
package com.daltelin.models.base;

import java.io.Serializable;

/**
 * 用户基本信息
 */
public class BaseUserInfo implements Serializable {

	/**
	 * Explicit serialVersionUID, so serialized users stay readable while the fields stay
	 * compatible.
	 */
	private static final long serialVersionUID = -2970544913726170212L;

	/** 主键id */
	private String id;

	/** 体系ID */
	private String systemID;

	/** 医院ID */
	private String hospitalID;

	/** 登录名 */
	private String username;

	/** 密码（加密后） */
	private String password;

	/** 姓名 */
	private String fullName;

	/** 姓名简拼 */
	private String nameAbbr;

	/** 工号 */
	private String jobNumber;

	/** 性别 0=未知 1=男 2=女 */
	private int sex;

	/** 输入法 */
	private String inputMethod;

	/** 手机号 */
	private String phone;

	/** 短号 */
	private String shortPhone;

	/** 邮箱 */
	private String eMail;

	/** 账户状态 1=启用 */
	private int state;

	/** 是否永久有效 1=永久 0=按起止日期 */
	private int foreverState;

	/** 有效期开始（毫秒） */
	private Long startDate;

	/** 有效期结束（毫秒） */
	private Long endDate;

	/** 个人简介 */
	private String resume;

	/** 是否只显示自己的工作列表 */
	private int showOwnWT;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getSystemID() {
		return systemID;
	}

	public void setSystemID(String systemID) {
		this.systemID = systemID;
	}

	public String getHospitalID() {
		return hospitalID;
	}

	public void setHospitalID(String hospitalID) {
		this.hospitalID = hospitalID;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	/**
	 * Returns the stored encoded value as held; nothing here encodes or compares it.
	 */
	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getFullName() {
		return fullName;
	}

	public void setFullName(String fullName) {
		this.fullName = fullName;
	}

	public String getNameAbbr() {
		return nameAbbr;
	}

	public void setNameAbbr(String nameAbbr) {
		this.nameAbbr = nameAbbr;
	}

	public String getJobNumber() {
		return jobNumber;
	}

	public void setJobNumber(String jobNumber) {
		this.jobNumber = jobNumber;
	}

	/**
	 * Primitive, so an unset sex reads 0, which the field comment lists as unknown.
	 */
	public int getSex() {
		return sex;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}

	public String getInputMethod() {
		return inputMethod;
	}

	public void setInputMethod(String inputMethod) {
		this.inputMethod = inputMethod;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getShortPhone() {
		return shortPhone;
	}

	public void setShortPhone(String shortPhone) {
		this.shortPhone = shortPhone;
	}

	/**
	 * The accessor names keep the lowercase e of the field, so bean introspection names the
	 * property eMail.
	 */
	public String geteMail() {
		return eMail;
	}

	public void seteMail(String eMail) {
		this.eMail = eMail;
	}

	/**
	 * Defaults to 0 when unset, which is not the enabled value 1.
	 */
	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	/**
	 * At 0 (Constants.STATUS_FOREVER_NO) the account's validity depends on startDate and endDate,
	 * which may be null.
	 */
	public int getForeverState() {
		return foreverState;
	}

	public void setForeverState(int foreverState) {
		this.foreverState = foreverState;
	}

	public Long getStartDate() {
		return startDate;
	}

	public void setStartDate(Long startDate) {
		this.startDate = startDate;
	}

	public Long getEndDate() {
		return endDate;
	}

	public void setEndDate(Long endDate) {
		this.endDate = endDate;
	}

	public String getResume() {
		return resume;
	}

	public void setResume(String resume) {
		this.resume = resume;
	}

	/**
	 * A primitive flag, so it reads 0 unless it is set.
	 */
	public int getShowOwnWT() {
		return showOwnWT;
	}

	public void setShowOwnWT(int showOwnWT) {
		this.showOwnWT = showOwnWT;
	}
}
