/*
 * Mutable serializable bean for one patient's demographics and history. Each getter returns its
 * field unchanged and each setter stores its argument as given, with no validation, defaults or
 * derived values, so any field never set stays null.
 */
package com.daltelin.models.mirth;

import java.io.Serializable;

/**
 * Mirth/HIS 接口返回的病人信息
 */
public class MirthPatient implements Serializable {

	/**
	 * Kept fixed so serialized instances stay readable after compatible field changes; changing it
	 * makes earlier serialized forms fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;

	private String chineseName; // 汉字姓名
	private String patientName; // 姓名拼音
	/**
	 * An Integer, unlike the String fields around it, so an absent value is null rather than 0;
	 * unboxing it without a null check throws NullPointerException.
	 */
	private Integer patientSex; // 性别
	/**
	 * Plain text, never parsed here, so its date format is whatever the supplier sent.
	 */
	private String birthdate; // 出生日期
	private String address; // 地址
	private String married; // 婚姻状况
	private String identityCard; // 身份证号
	private String phone; // 联系电话
	private String patientIdentity; // 职业
	private String company; // 工作单位
	private String allergic; // 过敏史

	public String getChineseName() {
		return chineseName;
	}

	public void setChineseName(String chineseName) {
		this.chineseName = chineseName;
	}

	public String getPatientName() {
		return patientName;
	}

	public void setPatientName(String patientName) {
		this.patientName = patientName;
	}

	public Integer getPatientSex() {
		return patientSex;
	}

	public void setPatientSex(Integer patientSex) {
		this.patientSex = patientSex;
	}

	public String getBirthdate() {
		return birthdate;
	}

	public void setBirthdate(String birthdate) {
		this.birthdate = birthdate;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getMarried() {
		return married;
	}

	public void setMarried(String married) {
		this.married = married;
	}

	public String getIdentityCard() {
		return identityCard;
	}

	public void setIdentityCard(String identityCard) {
		this.identityCard = identityCard;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getPatientIdentity() {
		return patientIdentity;
	}

	public void setPatientIdentity(String patientIdentity) {
		this.patientIdentity = patientIdentity;
	}

	public String getCompany() {
		return company;
	}

	public void setCompany(String company) {
		this.company = company;
	}

	public String getAllergic() {
		return allergic;
	}

	public void setAllergic(String allergic) {
		this.allergic = allergic;
	}
}
