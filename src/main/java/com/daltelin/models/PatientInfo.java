/*
 * Carries one patient's demographic record: identity, contact, birthdate with an age derived from
 * it, and the hospital the patient belongs to. Two setters do more than assign. setBirthdate cuts
 * a date-time down to its date and recomputes age, and setHospitalID looks up hospitalName and
 * overwrites it. Because of this, the order of setter calls decides which age and hospital name
 * remain.
 */
package com.daltelin.models;

import com.daltelin.utils.BaseHospitalUtil;
import com.daltelin.utils.DateUtil;
import com.daltelin.utils.StringUtil;

import java.io.Serializable;

public class PatientInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	
	private String  puid;
	
	private String  patientName;
	
	private String  chineseName;
	
	private String  birthdate;
	
	/**
	 * Primitive int, so a sex that was never set reads as 0, not null.
	 */
	private int patientSex;
	
	private String  identityCard;
	
	private String  patientKind;
	
	private String  phone;
	
	private String  married;
	
	private String  patientIdentity;
	
	private String  address;

	private String  company;
	
	private String  allergic;
	
	private String  description;
	
	/**
	 * Kept as text, separate from ageUnit; getAge reports "0" when it is empty.
	 */
	private String  age;
	
	private String ageUnit;
	
	private String  hospitalID;
	
	private String  hospitalName;
	
	private String hisID;
	
	private String patientID;

	public String getPuid() {
		return puid;
	}

	public void setPuid(String puid) {
		this.puid = puid;
	}

	public String getPatientName() {
		return patientName;
	}

	public void setPatientName(String patientName) {
		this.patientName = patientName;
	}

	public String getChineseName() {
		return chineseName;
	}

	public void setChineseName(String chineseName) {
		this.chineseName = chineseName;
	}

	public String getBirthdate() {
		return birthdate;
	}

	public void setBirthdate(String birthdate) {
		this.birthdate = birthdate;
		
		// 带时间部分时只保留日期，并据此计算年龄
		if (birthdate != null && birthdate.split(" ").length == 2) {
			// Example: "1990-05-01 08:30:00" splits into two parts, so birthdate becomes
			// "1990-05-01" and age is replaced. A plain "1990-05-01", or a value with two spaces,
			// is stored unchanged and age is left alone.
			String [] birthdateArr = birthdate.split(" ");
			this.birthdate = birthdateArr!= null ? birthdateArr[0] : "";
			// Because this goes through setAge, a later setAge call replaces the derived age, and
			// this call replaces any age set earlier.
			setAge(DateUtil.getage(this.birthdate) + "");
		}
	}

	public int getPatientSex() {
		return patientSex;
	}

	public void setPatientSex(int patientSex) {
		this.patientSex = patientSex;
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

	public String getMarried() {
		return married;
	}

	public void setMarried(String married) {
		this.married = married;
	}

	public String getPatientIdentity() {
		return patientIdentity;
	}

	public void setPatientIdentity(String patientIdentity) {
		this.patientIdentity = patientIdentity;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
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

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getAge() {
		// An empty stored age is reported as "0", so callers cannot tell a missing age from a real
		// zero.
		if (StringUtil.isEmpty(age)){
			return "0";
		} else {
			return age;
		}
	}

	public void setAge(String age) {
		this.age = age;
	}

	public String getPatientKind() {
		return patientKind;
	}

	public void setPatientKind(String patientKind) {
		this.patientKind = patientKind;
	}

	public String getHospitalID() {
		return hospitalID;
	}

	public void setHospitalID(String hospitalID) {
		this.hospitalID = hospitalID;
		// Replaces any name set earlier, so to keep a custom name, call setHospitalName after
		// setHospitalID.
		this.hospitalName = BaseHospitalUtil.getHospitalNameByID(hospitalID);
	}

	public String getHisID() {
		return hisID;
	}

	public void setHisID(String hisID) {
		this.hisID = hisID;
	}

	public String getPatientID() {
		return patientID;
	}

	public void setPatientID(String patientID) {
		this.patientID = patientID;
	}

	public String getHospitalName() {
		return hospitalName;
	}

	public void setHospitalName(String hospitalName) {
		this.hospitalName = hospitalName;
	}
	
	public String getAgeUnit() {
	        return ageUnit;
	}
	
	public void setAgeUnit(String ageUnit) {
	        this.ageUnit = ageUnit;
	}
	
}
