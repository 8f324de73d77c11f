/*
 * Holds the data for one examination request as a serializable bean: the patient, the requesting
 * doctor and department, the specimen, the schedule, the fees and the charge state. Nearly every
 * value is a String, and all values are stored exactly as supplied, with no validation or
 * conversion. Three accessors produce display text instead of returning a stored value: an age
 * label built from age and ageUnit, a charge label that setChargeFlag keeps in step with
 * chargeFlag, and a fixed registration label. Call order matters only for the charge pair, because
 * whichever of its two setters runs last decides the label.
 */
package com.daltelin.models.mirth;

import java.io.Serializable;

/**
 * Most members are plain getter and setter pairs; only setChargeFlag, getAgeStr and getRegFlagStr
 * do more than read or write their own field.
 */
public class MirthStudy implements Serializable {

	/**
	 * The serial version is fixed, so adding or removing fields still lets the JVM read older
	 * serialized instances, with the missing fields left null. Changing this number makes those
	 * streams fail with InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Every field starts as null, and no constructor or setter checks its input. deptName,
	 * departmentName, admitDeptName and observationDeptName are separate fields, and nothing
	 * copies a value from one to another.
	 */
	private String deptName;
	private String reason;
	private String collectionDept;
	/**
	 * Phone numbers, card numbers and IDs are kept as String, so leading zeros and non-digit
	 * characters survive exactly as supplied.
	 */
	private String homePhoneNo;
	private String nation;
	private String reqDoctorID;
	private String specimenName;
	private String specimenID;
	private String patientType;
	private String stayInsu;
	private String cardNo;
	private String examinePartID;
	private String ageUnit;
	private String reqDoctor;
	private String scheduleFlag;
	private String area;
	private String departmentName;
	private String clinicDiagnose;
	private String admitDeptID;
	private String scheduleNotice;
	private String complain;
	private String motherName;
	private String filmNeed;
	/**
	 * Integer rather than int, so null means the flag was never set. Unlike chargeFlag, it has no
	 * derived label.
	 */
	private Integer pregnancyFlag;
	private String privacyLevel;
	private String admitDeptName;
	private String symptom;
	private String outPatientNo;
	private String scheduleResourceName;
	private String specimenSource;
	/**
	 * Schedule and request times are plain strings that nothing in this class parses or compares.
	 * Their format is whatever the code that fills them supplies.
	 */
	private String scheduleEndDate;
	private String bedNo;
	private String scheduleOperatorName;
	private String examinePart;
	private String fastingFlag;
	private String collectionVolume;
	private String observationDeptName;
	/**
	 * Source for chargeFlagStr, which setChargeFlag rewrites every time it runs.
	 */
	private Integer chargeFlag;
	private String systemID;
	private String observationDeptID;
	private String hisID;
	private String payments;
	private String deptID;
	private String infectionName;
	private String transportationMode;
	private String inPatientNo;
	private String registerMode;
	private String reqOfficeID;
	private String postalcode;
	private String specimenType;
	private String collectorName;
	private String insuranceCardNo;
	private String email;
	private String insuKind;
	private String collectionMethod;
	private String healthCardNo;
	private String patientID;
	private String hisExamineID;
	private String examineFees;
	private String citizenship;
	private String scheduleOperatorID;
	private String cardType;
	private String requestedDT;
	private String collectorID;
	private String hospitalName;
	private String examineType;
	private String visitID;
	private String reqOffice;
	private String scheduleStartDate;
	private String examineID;
	private String attention;
	private String reqDoctorPhone;
	/**
	 * Holds only the number part of the age; the unit lives in ageUnit, and getAgeStr joins the
	 * two.
	 */
	private String age;
	/**
	 * Written only by setAgeStr; getAgeStr builds its result from age and ageUnit instead of
	 * reading this field.
	 */
	private String ageStr;
	private String scheduleID;
	private String examineItem;

	/**
	 * 影像类型对应设备位置名称
	 */
	private String examineRoom;

	private String reMark;

	/**
	 * 登记标志
	 */
	private String regFlagStr;

	/**
	 * 收费标志
	 */
	private String chargeFlagStr;

	public String getReMark() {
		return reMark;
	}

	public void setReMark(String reMark) {
		this.reMark = reMark;
	}

	public String getExamineRoom() {
		return examineRoom;
	}

	public void setExamineRoom(String examineRoom) {
		this.examineRoom = examineRoom;
	}

	public String getExamineItem() {
		return examineItem;
	}

	public void setExamineItem(String examineItem) {
		this.examineItem = examineItem;
	}

	public String getDeptName() {
		return deptName;
	}

	public void setDeptName(String deptName) {
		this.deptName = deptName;
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public String getCollectionDept() {
		return collectionDept;
	}

	public void setCollectionDept(String collectionDept) {
		this.collectionDept = collectionDept;
	}

	public String getHomePhoneNo() {
		return homePhoneNo;
	}

	public void setHomePhoneNo(String homePhoneNo) {
		this.homePhoneNo = homePhoneNo;
	}

	public String getNation() {
		return nation;
	}

	public void setNation(String nation) {
		this.nation = nation;
	}

	public String getReqDoctorID() {
		return reqDoctorID;
	}

	public void setReqDoctorID(String reqDoctorID) {
		this.reqDoctorID = reqDoctorID;
	}

	public String getSpecimenName() {
		return specimenName;
	}

	public void setSpecimenName(String specimenName) {
		this.specimenName = specimenName;
	}

	public String getSpecimenID() {
		return specimenID;
	}

	public void setSpecimenID(String specimenID) {
		this.specimenID = specimenID;
	}

	public String getPatientType() {
		return patientType;
	}

	public void setPatientType(String patientType) {
		this.patientType = patientType;
	}

	public String getStayInsu() {
		return stayInsu;
	}

	public void setStayInsu(String stayInsu) {
		this.stayInsu = stayInsu;
	}

	public String getCardNo() {
		return cardNo;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public String getExaminePartID() {
		return examinePartID;
	}

	public void setExaminePartID(String examinePartID) {
		this.examinePartID = examinePartID;
	}

	public String getAgeUnit() {
		return ageUnit;
	}

	public void setAgeUnit(String ageUnit) {
		this.ageUnit = ageUnit;
	}

	public String getReqDoctor() {
		return reqDoctor;
	}

	public void setReqDoctor(String reqDoctor) {
		this.reqDoctor = reqDoctor;
	}

	public String getScheduleFlag() {
		return scheduleFlag;
	}

	public void setScheduleFlag(String scheduleFlag) {
		this.scheduleFlag = scheduleFlag;
	}

	public String getArea() {
		return area;
	}

	public void setArea(String area) {
		this.area = area;
	}

	/**
	 * Independent of deptName and admitDeptName; this getter does not fall back to either when
	 * departmentName is null.
	 */
	public String getDepartmentName() {
		return departmentName;
	}

	public void setDepartmentName(String departmentName) {
		this.departmentName = departmentName;
	}

	public String getClinicDiagnose() {
		return clinicDiagnose;
	}

	public void setClinicDiagnose(String clinicDiagnose) {
		this.clinicDiagnose = clinicDiagnose;
	}

	public String getAdmitDeptID() {
		return admitDeptID;
	}

	public void setAdmitDeptID(String admitDeptID) {
		this.admitDeptID = admitDeptID;
	}

	public String getScheduleNotice() {
		return scheduleNotice;
	}

	public void setScheduleNotice(String scheduleNotice) {
		this.scheduleNotice = scheduleNotice;
	}

	public String getComplain() {
		return complain;
	}

	public void setComplain(String complain) {
		this.complain = complain;
	}

	public String getMotherName() {
		return motherName;
	}

	public void setMotherName(String motherName) {
		this.motherName = motherName;
	}

	public String getFilmNeed() {
		return filmNeed;
	}

	public void setFilmNeed(String filmNeed) {
		this.filmNeed = filmNeed;
	}

	/**
	 * Returns null when no flag was set, so unboxing the result into an int throws
	 * NullPointerException.
	 */
	public Integer getPregnancyFlag() {
		return pregnancyFlag;
	}

	public void setPregnancyFlag(Integer pregnancyFlag) {
		this.pregnancyFlag = pregnancyFlag;
	}

	public String getPrivacyLevel() {
		return privacyLevel;
	}

	public void setPrivacyLevel(String privacyLevel) {
		this.privacyLevel = privacyLevel;
	}

	public String getAdmitDeptName() {
		return admitDeptName;
	}

	public void setAdmitDeptName(String admitDeptName) {
		this.admitDeptName = admitDeptName;
	}

	public String getSymptom() {
		return symptom;
	}

	public void setSymptom(String symptom) {
		this.symptom = symptom;
	}

	public String getOutPatientNo() {
		return outPatientNo;
	}

	public void setOutPatientNo(String outPatientNo) {
		this.outPatientNo = outPatientNo;
	}

	public String getScheduleResourceName() {
		return scheduleResourceName;
	}

	public void setScheduleResourceName(String scheduleResourceName) {
		this.scheduleResourceName = scheduleResourceName;
	}

	public String getSpecimenSource() {
		return specimenSource;
	}

	public void setSpecimenSource(String specimenSource) {
		this.specimenSource = specimenSource;
	}

	public String getScheduleEndDate() {
		return scheduleEndDate;
	}

	public void setScheduleEndDate(String scheduleEndDate) {
		this.scheduleEndDate = scheduleEndDate;
	}

	public String getBedNo() {
		return bedNo;
	}

	public void setBedNo(String bedNo) {
		this.bedNo = bedNo;
	}

	public String getScheduleOperatorName() {
		return scheduleOperatorName;
	}

	public void setScheduleOperatorName(String scheduleOperatorName) {
		this.scheduleOperatorName = scheduleOperatorName;
	}

	public String getExaminePart() {
		return examinePart;
	}

	public void setExaminePart(String examinePart) {
		this.examinePart = examinePart;
	}

	public String getFastingFlag() {
		return fastingFlag;
	}

	public void setFastingFlag(String fastingFlag) {
		this.fastingFlag = fastingFlag;
	}

	public String getCollectionVolume() {
		return collectionVolume;
	}

	public void setCollectionVolume(String collectionVolume) {
		this.collectionVolume = collectionVolume;
	}

	public String getObservationDeptName() {
		return observationDeptName;
	}

	public void setObservationDeptName(String observationDeptName) {
		this.observationDeptName = observationDeptName;
	}

	/**
	 * Follows the same null rule as getPregnancyFlag; after setChargeFlag(null), both this and
	 * getChargeFlagStr return null.
	 */
	public Integer getChargeFlag() {
		return chargeFlag;
	}

	/**
	 * Stores the flag and also rewrites chargeFlagStr, so this setter overrides any label set
	 * earlier through setChargeFlagStr. With null the field is assigned and the label is cleared
	 * to null.
	 */
	public void setChargeFlag(Integer chargeFlag) {
		// The field is assigned first, so it matches the argument whichever branch below runs.
		this.chargeFlag = chargeFlag;
		// The null check must come before the comparison with 0, because chargeFlag == 0 unboxes
		// the Integer and would throw NullPointerException on null.
		if (chargeFlag == null) {
			this.chargeFlagStr = null;
		} else if (chargeFlag == 0){
			this.chargeFlagStr = "未收费";
		}else {
			this.chargeFlagStr = "已收费";
		}
	}

	public String getSystemID() {
		return systemID;
	}

	public void setSystemID(String systemID) {
		this.systemID = systemID;
	}

	public String getObservationDeptID() {
		return observationDeptID;
	}

	public void setObservationDeptID(String observationDeptID) {
		this.observationDeptID = observationDeptID;
	}

	public String getHisID() {
		return hisID;
	}

	public void setHisID(String hisID) {
		this.hisID = hisID;
	}

	public String getPayments() {
		return payments;
	}

	public void setPayments(String payments) {
		this.payments = payments;
	}

	public String getDeptID() {
		return deptID;
	}

	public void setDeptID(String deptID) {
		this.deptID = deptID;
	}

	public String getInfectionName() {
		return infectionName;
	}

	public void setInfectionName(String infectionName) {
		this.infectionName = infectionName;
	}

	public String getTransportationMode() {
		return transportationMode;
	}

	public void setTransportationMode(String transportationMode) {
		this.transportationMode = transportationMode;
	}

	public String getInPatientNo() {
		return inPatientNo;
	}

	public void setInPatientNo(String inPatientNo) {
		this.inPatientNo = inPatientNo;
	}

	public String getRegisterMode() {
		return registerMode;
	}

	public void setRegisterMode(String registerMode) {
		this.registerMode = registerMode;
	}

	public String getReqOfficeID() {
		return reqOfficeID;
	}

	public void setReqOfficeID(String reqOfficeID) {
		this.reqOfficeID = reqOfficeID;
	}

	public String getPostalcode() {
		return postalcode;
	}

	public void setPostalcode(String postalcode) {
		this.postalcode = postalcode;
	}

	public String getSpecimenType() {
		return specimenType;
	}

	public void setSpecimenType(String specimenType) {
		this.specimenType = specimenType;
	}

	public String getCollectorName() {
		return collectorName;
	}

	public void setCollectorName(String collectorName) {
		this.collectorName = collectorName;
	}

	public String getInsuranceCardNo() {
		return insuranceCardNo;
	}

	public void setInsuranceCardNo(String insuranceCardNo) {
		this.insuranceCardNo = insuranceCardNo;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getInsuKind() {
		return insuKind;
	}

	public void setInsuKind(String insuKind) {
		this.insuKind = insuKind;
	}

	public String getCollectionMethod() {
		return collectionMethod;
	}

	public void setCollectionMethod(String collectionMethod) {
		this.collectionMethod = collectionMethod;
	}

	public String getHealthCardNo() {
		return healthCardNo;
	}

	public void setHealthCardNo(String healthCardNo) {
		this.healthCardNo = healthCardNo;
	}

	public String getPatientID() {
		return patientID;
	}

	public void setPatientID(String patientID) {
		this.patientID = patientID;
	}

	public String getHisExamineID() {
		return hisExamineID;
	}

	public void setHisExamineID(String hisExamineID) {
		this.hisExamineID = hisExamineID;
	}

	public String getExamineFees() {
		return examineFees;
	}

	public void setExamineFees(String examineFees) {
		this.examineFees = examineFees;
	}

	public String getCitizenship() {
		return citizenship;
	}

	public void setCitizenship(String citizenship) {
		this.citizenship = citizenship;
	}

	public String getScheduleOperatorID() {
		return scheduleOperatorID;
	}

	public void setScheduleOperatorID(String scheduleOperatorID) {
		this.scheduleOperatorID = scheduleOperatorID;
	}

	public String getCardType() {
		return cardType;
	}

	public void setCardType(String cardType) {
		this.cardType = cardType;
	}

	public String getRequestedDT() {
		return requestedDT;
	}

	public void setRequestedDT(String requestedDT) {
		this.requestedDT = requestedDT;
	}

	public String getCollectorID() {
		return collectorID;
	}

	public void setCollectorID(String collectorID) {
		this.collectorID = collectorID;
	}

	public String getHospitalName() {
		return hospitalName;
	}

	public void setHospitalName(String hospitalName) {
		this.hospitalName = hospitalName;
	}

	public String getExamineType() {
		return examineType;
	}

	public void setExamineType(String examineType) {
		this.examineType = examineType;
	}

	public String getVisitID() {
		return visitID;
	}

	public void setVisitID(String visitID) {
		this.visitID = visitID;
	}

	public String getReqOffice() {
		return reqOffice;
	}

	public void setReqOffice(String reqOffice) {
		this.reqOffice = reqOffice;
	}

	public String getScheduleStartDate() {
		return scheduleStartDate;
	}

	public void setScheduleStartDate(String scheduleStartDate) {
		this.scheduleStartDate = scheduleStartDate;
	}

	public String getExamineID() {
		return examineID;
	}

	public void setExamineID(String examineID) {
		this.examineID = examineID;
	}

	public String getAttention() {
		return attention;
	}

	public void setAttention(String attention) {
		this.attention = attention;
	}

	public String getReqDoctorPhone() {
		return reqDoctorPhone;
	}

	public void setReqDoctorPhone(String reqDoctorPhone) {
		this.reqDoctorPhone = reqDoctorPhone;
	}

	public String getAge() {
		return age;
	}

	public void setAge(String age) {
		this.age = age;
	}

	public String getScheduleID() {
		return scheduleID;
	}

	public void setScheduleID(String scheduleID) {
		this.scheduleID = scheduleID;
	}

	/**
	 * Computes the text on each call from age and ageUnit, so it reflects the latest setAge and
	 * setAgeUnit calls. For example, age "35" with ageUnit null gives "35岁", age "6" with ageUnit
	 * "M" gives "6M", and age null gives "" whatever ageUnit holds.
	 */
	public String getAgeStr() {
		if (age == null)
			return "";
		// With no unit set, the years suffix 岁 is used as the default.
		if (ageUnit == null) {
			return age + "岁";
		}
		// The unit is appended as is, with no separator. An empty ageUnit yields the bare number,
		// because only null triggers the default suffix.
		return age + ageUnit;
	}

	/**
	 * The value is kept in ageStr, but getAgeStr does not read it, so this call does not change
	 * what getAgeStr returns.
	 */
	public void setAgeStr(String ageStr) {
		this.ageStr = ageStr;
	}

	/**
	 * Returns the same not-registered label 未登记 on every call, regardless of regFlagStr or any
	 * other field.
	 */
	public String getRegFlagStr() {
		return "未登记";
	}

	/**
	 * Stores into regFlagStr, which getRegFlagStr does not consult.
	 */
	public void setRegFlagStr(String regFlagStr) {
		this.regFlagStr = regFlagStr;
	}

	/**
	 * Returns whatever was written last: either the label derived by setChargeFlag or a value
	 * passed to setChargeFlagStr.
	 */
	public String getChargeFlagStr() {
		return chargeFlagStr;
	}

	/**
	 * Leaves chargeFlag untouched, so after setChargeFlag(0) and then setChargeFlagStr("x"),
	 * getChargeFlag returns 0 while this label reads "x". A later setChargeFlag call replaces the
	 * label again.
	 */
	public void setChargeFlagStr(String chargeFlagStr) {
		this.chargeFlagStr = chargeFlagStr;
	}
}
