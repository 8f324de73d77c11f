/*
 * Describes one hospital campus. It records its place in a hierarchy through top-level and
 * higher-level hospital IDs and matching Integer flags, along with its code, name, grade, contact
 * details, region IDs, logo, administrator user ID and a CA switch. Setters store values
 * unchanged, except setHospitalLogo, which trims. The Integer flags read as null until set.
 */
package com.daltelin.models.pla;

import com.daltelin.models.base.BaseModel;

public class PlaHospitalManager extends BaseModel {
	
	/**{@link Serializable}*/
	private static final long serialVersionUID = -4706160917666546100L;
	
	/** 顶级院区ID  */
	private String topLevelHospitalID;
	
	/** 上级院区ID  */
	private String highLevelHospitalID;
	
	/** 院区代码  */
	private String hospitalCode;
	
	/** 院区名称  */
	private String hospitalName;
	
	/** 院区级别ID  */
	private String hospitalGradeID;
	
	/** 院区级别  */
	private String hospitalGrade;
	
	/** 联系电话  */
	private String phone;
	
	/** 省份ID  */
	private String provinceID;
	
	/** 城市ID  */
	private String cityID;
	
	/** 区县ID  */
	private String countyID;
	
	/** 街道ID  */
	private String streetID;
	
	/** 邮政编码  */
	private String postCode;
	
	/** 是否顶级  */
	private Integer topLevel;
	
	/** 是否二级  */
	private Integer highLevel;
	
	/** LOGO  */
	private String hospitalLogo;
	
	/** 管理员ID  */
	private String superUserID;
	
	/** 是否启用 CA */
	private Integer caFlag;
	
	
	/**
	 * The field is an Integer, so an unset CA flag is null rather than 0. Unboxing it without a
	 * check throws NullPointerException.
	 */
	public Integer getCaFlag() {
		return caFlag;
	}

	public void setCaFlag(Integer caFlag) {
		this.caFlag = caFlag;
	}

	public String getSuperUserID() {
		return superUserID;
	}

	public void setSuperUserID(String superUserID) {
		this.superUserID = superUserID;
	}

	/**
	 * The top-level hospital ID and the topLevel flag are stored separately. Setting one never
	 * changes the other.
	 */
	public String getTopLevelHospitalID() {
		return topLevelHospitalID;
	}

	public void setTopLevelHospitalID(String topLevelHospitalID) {
		this.topLevelHospitalID = topLevelHospitalID;
	}

	public String getHighLevelHospitalID() {
		return highLevelHospitalID;
	}

	public void setHighLevelHospitalID(String highLevelHospitalID) {
		this.highLevelHospitalID = highLevelHospitalID;
	}

	public String getHospitalCode() {
		return hospitalCode;
	}

	public void setHospitalCode(String hospitalCode) {
		this.hospitalCode = hospitalCode;
	}

	public String getHospitalName() {
		return hospitalName;
	}

	public void setHospitalName(String hospitalName) {
		this.hospitalName = hospitalName;
	}

	/**
	 * Grade ID and grade name are two independent fields, with no lookup between them.
	 */
	public String getHospitalGradeID() {
		return hospitalGradeID;
	}

	public void setHospitalGradeID(String hospitalGradeID) {
		this.hospitalGradeID = hospitalGradeID;
	}

	public String getHospitalGrade() {
		return hospitalGrade;
	} 

	public void setHospitalGrade(String hospitalGrade) {
		this.hospitalGrade = hospitalGrade;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	/**
	 * Province, city, county and street are held as separate IDs. Nothing here checks that they
	 * nest inside one another.
	 */
	public String getProvinceID() {
		return provinceID;
	}

	public void setProvinceID(String provinceID) {
		this.provinceID = provinceID;
	}

	public String getCityID() {
		return cityID;
	}

	public void setCityID(String cityID) {
		this.cityID = cityID;
	}

	public String getCountyID() {
		return countyID;
	}

	public void setCountyID(String countyID) {
		this.countyID = countyID;
	}

	public String getStreetID() {
		return streetID;
	}

	public void setStreetID(String streetID) {
		this.streetID = streetID;
	}

	public String getPostCode() {
		return postCode;
	}

	public void setPostCode(String postCode) {
		this.postCode = postCode;
	}

	/**
	 * topLevel and highLevel are independent Integers, so an instance can carry both flags, either
	 * one, or neither.
	 */
	public Integer getTopLevel() {
		return topLevel;
	}

	public void setTopLevel(Integer topLevel) {
		this.topLevel = topLevel;
	}

	public Integer getHighLevel() {
		return highLevel;
	}

	public void setHighLevel(Integer highLevel) {
		this.highLevel = highLevel;
	}

	public String getHospitalLogo() {
		return hospitalLogo;
	}

	/**
	 * This is the only setter that trims. " logo.png " is stored as "logo.png", while null stays
	 * null.
	 */
	public void setHospitalLogo(String hospitalLogo) {
		this.hospitalLogo = hospitalLogo == null ? null : hospitalLogo.trim();
	}
}
