/*
 * Mutable serializable bean for one pathology result: it links the pathology and record numbers to
 * the patient's name, sex and age, the findings and diagnosis text, and the report date. It only
 * stores and returns values, with no checks.
 */
package com.daltelin.models.mirth;

import java.io.Serializable;

/**
 * Mirth 接口返回的病理信息
 */
public class PathologyInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String pathologyNO; // 病理号
	private String medRecNO; // 病案号
	private String name; // 姓名
	/**
	 * A String here, while MirthPatient holds sex as an Integer, so moving values between the two
	 * needs an explicit conversion.
	 */
	private String sex; // 性别
	/**
	 * Age and its unit are kept as separate strings, so an age such as "3" only has meaning
	 * together with ageUnit; neither is parsed.
	 */
	private String age; // 年龄
	private String ageUnit; // 年龄单位
	private String imageSight; // 所见
	private String imageDiagnosis; // 诊断
	private String resultRemark; // 结果备注
	/**
	 * Text, not a date type, so no format is enforced.
	 */
	private String resultDate; // 报告日期

	public String getPathologyNO() {
		return pathologyNO;
	}

	public void setPathologyNO(String pathologyNO) {
		this.pathologyNO = pathologyNO;
	}

	public String getMedRecNO() {
		return medRecNO;
	}

	public void setMedRecNO(String medRecNO) {
		this.medRecNO = medRecNO;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getAge() {
		return age;
	}

	public void setAge(String age) {
		this.age = age;
	}

	public String getAgeUnit() {
		return ageUnit;
	}

	public void setAgeUnit(String ageUnit) {
		this.ageUnit = ageUnit;
	}

	public String getImageSight() {
		return imageSight;
	}

	public void setImageSight(String imageSight) {
		this.imageSight = imageSight;
	}

	public String getImageDiagnosis() {
		return imageDiagnosis;
	}

	public void setImageDiagnosis(String imageDiagnosis) {
		this.imageDiagnosis = imageDiagnosis;
	}

	public String getResultRemark() {
		return resultRemark;
	}

	public void setResultRemark(String resultRemark) {
		this.resultRemark = resultRemark;
	}

	public String getResultDate() {
		return resultDate;
	}

	public void setResultDate(String resultDate) {
		this.resultDate = resultDate;
	}
}
