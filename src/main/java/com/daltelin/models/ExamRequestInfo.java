/*
 * Holds one exam request: patient demographics and identifiers, billing state, the requesting
 * doctor and department, and scheduling and specimen details, plus the hospital, department and
 * system context inherited from SysBaseModel. The two-argument constructor builds it by merging a
 * RisStudyInfoVo, which supplies the context, HIS keys, age, fees, doctor, body part and room,
 * with a PatientInfo, which supplies name, sex, ID card and contact data. Every other field stays
 * null until its setter is called. clone hands back a second instance taken from super.clone(), so
 * a copy can be adjusted without reassigning the original's fields.
 */
package com.daltelin.models;

import com.daltelin.models.base.SysBaseModel;
import com.daltelin.models.ris.vo.RisStudyInfoVo;
import com.daltelin.utils.CommonUtils;

/**
 * Cloneable is declared because Object.clone throws CloneNotSupportedException for any class that
 * lacks it, and the clone method below relies on super.clone().
 */
public class ExamRequestInfo extends SysBaseModel implements Cloneable {

	private static final long serialVersionUID = 1L;

	/**
	 * The mapping constructor never fills this field; it puts the patient's Chinese name into
	 * patientName instead, so only setChineseName sets it.
	 */
	private String chineseName;// 汉字名称

	private String patientName;

	/**
	 * Held as text. The mapping constructor converts PatientInfo's integer code through
	 * CommonUtils.patientSexStr, so a direct caller of setPatientSex must pass the
	 * already-converted string.
	 */
	private String patientSex;

	/**
	 * Copied as-is from PatientInfo, whose setter has already cut a date-time with exactly one
	 * space down to its date part; nothing here parses or checks the format.
	 */
	private String birthdate;

	private String patientAddress;

	private String patientIdentity;// 患者身份

	private String married;// 婚否

	private String patientCompany;

	private String allergic;

	private String patientPhone;

	private String identityCard;

	private String hisID;// HIS系统的ID

	private String patientID;// 患者的ID

	private String cardType;

	/**
	 * The constructor fills both this field and insuranceCardNo from the same v.getCardNo() value,
	 * so right after mapping the two hold one card number.
	 */
	private String cardNo;// 就诊卡号、门诊号、住院号

	/**
	 * Filled from the study's outpatient number by the constructor. The outPatientNo field further
	 * down is left null there, and the same split applies to inPatientID and inPatientNo.
	 */
	private String outPatientID;// 门诊号 保留

	private String inPatientID;// 住院号保留

	private String insuKind;// 费用类别：自费、医保、新农合等;

	private String insuranceCardNo;// 医保卡 保留

	/**
	 * Boxed, so null means no age. The constructor takes age and aageUnit from the study object
	 * rather than from PatientInfo, whose own age is a String.
	 */
	private Integer age;

	private String aageUnit;// 年龄单位

	private String patientType;

	private String hisExamineID;// 检查单ID

	/**
	 * Reached only through its setter, because the mapping constructor writes outpatient and
	 * inpatient numbers into outPatientID and inPatientID.
	 */
	private String outPatientNo;

	private String inPatientNo;

	private String area;

	private String bedNO;

	/**
	 * Stored as the Double returned by getExamineFees, with no rounding or currency handling in
	 * this class.
	 */
	private Double checkFee;

	/**
	 * The constructor copies the study's charge flag into this field, not into chargeFlag, so
	 * after mapping chargeFlag is still null.
	 */
	private Integer chargeState;// 收费状态

	private String examineType;// 检查类型 保留

	private String stayinsu;// 是否住院

	private String reqoffice;

	private String reqDoctorID;// 医生ID

	private String reqDoctor;// 开单医生

	private String doctorPhone;// 申请医生联系方式

	private Integer chargeFlag;// 收费标志收费：1、免费: 0

	private String privacyLevel;// 隐私级别

	private String clinicDiagnose;// 临床诊断

	private String medicalRecord;// 病历卡号

	/**
	 * Not set by the mapping constructor; stays null unless setRegisterMode is called.
	 */
	private Integer registerMode;// 挂号情况 1 初诊 2 复诊

	/**
	 * A string copied from the study's getRegTime, kept in whatever format the source supplies.
	 */
	private String registeTime;// 挂号日期

	private String register;// 挂号人员

	private Integer pregnancyFlag;// 怀孕标志 0从未怀孕1已经怀孕2正准备怀孕

	private String pregnantStart;// 孕周情况 保留

	private String examAttention;// 检查注意事项

	/**
	 * An Integer code taken from the study's getIsDeveloped value in the constructor; this class
	 * gives the number no meaning of its own.
	 */
	private Integer examBedSide;// 检查侧别

	private String docAdvice;// 检查要求

	private String admitDeptID;// 入院科室

	private String admitDeptName;// 入院科室名称

	private String deptID;// 申请科室ID

	private String deptName;// 申请科室名称

	/**
	 * Left null by the constructor, which fills only the part name in examinePart from
	 * getPartName.
	 */
	private String examinePartID;// 检查部位id

	private String examinePart;// 检查部位名称

	private String invoicesNo;// 发票号 保留

	private String requestedDT;// 申请单日期 保留

	private String reason;// 检查目的 保留

	private String attention;// 检查注意事项 保留

	private String symptom;// 主要症状及体征 保留

	private String infectionName;// 传染病名称 保留

	private String fastingFlag;// 是否禁食标志 保留

	private String fasting;// 禁食时间 保留

	private String motherName;

	private String nation;

	private String citizenship;

	private String healthCardNo;

	private String homePhoneNo;

	private String email;

	private String complain;

	private String postalcode;

	private String visitID;// 就诊id 保留

	private String transportationMode;// 运送方式 保留

	private String specimenID;// 标本编号 保留

	private String specimenName;// 标本名称 保留

	private String specimenType;// 标本类型 保留

	private String specimenSource;// 标本来源 保留

	private String collectorID;// 采集人ID 保留

	private String collectorName;// 采集者名称 保留

	private String collectionDept;// 采集科室 保留

	private String collectionMethod;// 采集方法 保留

	private String collectionVolume;// 采集量 保留

	private String observationDeptID;// 观察科室ID

	private String observationDeptName;// 观察科室名称

	private String payments;// 支付方式

	private String filmNeed;// 领取照片方式 保留

	private String scheduleFlag;// 是否预约 保留

	private String scheduleID;// 预约ID 保留

	private String scheduleResourceName;// 预约项目 保留

	private String scheduleStartDate;// 预约开始时间 保留

	private String scheduleEndDate;// 预约结束时间 保留

	private String scheduleNotice;// 预约提醒 保留

	private String scheduleOperatorID;// 预约操作者ID 保留

	private String scheduleOperatorName;// 预约操作者名称 保留

	private String examineID;// 检查ID 保留

	private String resourceID;// 资源ID 保留

	/**
	 * Like the other scheduling fields around it, set only through its setter; the constructor
	 * does not touch it.
	 */
	private String preExamineDT;// 预约检查时间

	private String precontractTime;// 预检查时间 保留

	private String prefixQueueNO;// 前缀后头号 保留

	private String queueNO;// 后头号 保留

	private String examineStart;// 检查开始 保留

	/**
	 * The last field the mapping constructor fills, from the study's room value.
	 */
	private String examineRoom;// 检查房间

	/**
	 * Leaves every instance field of this class null, since all of them are reference types, so
	 * they can be filled one by one through the setters.
	 */
	public ExamRequestInfo() {

	}

	// 组装到这个体里
	public ExamRequestInfo(RisStudyInfoVo v, PatientInfo p) {
		// Hospital, department and system context comes from the study object through setters
		// inherited from SysBaseModel. This is the first use of v, so a null study throws
		// NullPointerException here before anything else is set.
		this.setHospitalName(v.getHospitalName());
		this.setDepartmentName(v.getDepartmentName());
		this.setHospitalID(v.getHospitalID());
		this.setDepartmentID(v.getDepartmentID());
		this.setSystemID(v.getSystemID());

		// Both HIS keys come only from the study object; PatientInfo's own hisID is not read.
		this.hisID = v.getHisID();
		this.hisExamineID = v.getHisExamineID();

		// This is the first use of p, so a null PatientInfo fails here with NullPointerException
		// after the context fields above are already set.
		this.patientName = p.getChineseName();
		// PatientInfo keeps sex as a primitive int, which reads 0 when it was never set;
		// patientSexStr turns that code into the string this class stores.
		this.patientSex = CommonUtils.patientSexStr(p.getPatientSex());
		// Age and its unit come as a pair from the study object, so they always describe the same
		// source value.
		this.aageUnit = v.getAgeUnit();
		this.age = v.getAge();
		// Identity card, patient ID, birthdate, address, company and phone are copied straight
		// from PatientInfo without checks, so a null there stays null here.
		this.identityCard = p.getIdentityCard();
		this.patientID = p.getPatientID();
		this.birthdate = p.getBirthdate();
		this.patientAddress = p.getAddress();
		this.patientCompany = p.getCompany();
		this.patientPhone = p.getPhone();
		this.examineType = v.getExamineType();
		this.stayinsu = v.getStayInsu();
		this.cardNo = v.getCardNo();
		// The study's outpatient and inpatient numbers land in the ID-named fields; outPatientNo
		// and inPatientNo are not assigned.
		this.outPatientID = v.getOutPatientNo();
		this.inPatientID = v.getInPatientNo();
		this.area = v.getArea();
		this.bedNO = v.getBedNo();
		this.reqDoctor = v.getReqDoctor();
		this.reqoffice = v.getReqOffice();
		// Only the part name is mapped; examinePartID stays null.
		this.examinePart = v.getPartName();

		this.clinicDiagnose = v.getClinicDiagnose();
		this.medicalRecord = v.getMedicalRecord();
		// The study's charge flag goes to chargeState, leaving this class's chargeFlag field
		// unset.
		this.chargeState = v.getChargeFlag();
		// 检查费用
		this.checkFee = v.getExamineFees();
		// 申请医生电话
		this.doctorPhone = v.getReqDoctorPhone();
		// Uses the same source value as cardNo above. Because each field holds its own reference
		// to an immutable String, reassigning one later does not change the other.
		this.insuranceCardNo = v.getCardNo();
		// 检查侧别
		this.examBedSide = v.getIsDeveloped();
		// 怀孕情况
		this.pregnancyFlag = v.getPregnancyFlag();
		// 登记技师
		this.register = v.getRegister();
		// 登记时间
		this.registeTime = v.getRegTime();
		// 房间号
		this.examineRoom = v.getExamineRoom();

	}

	/**
	 * Returns null for any object built by the mapping constructor until setChineseName is called.
	 */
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

	public String getPatientSex() {
		return patientSex;
	}

	public void setPatientSex(String patientSex) {
		this.patientSex = patientSex;
	}

	public String getBirthdate() {
		return birthdate;
	}

	public void setBirthdate(String birthdate) {
		this.birthdate = birthdate;
	}

	public String getPatientAddress() {
		return patientAddress;
	}

	public void setPatientAddress(String patientAddress) {
		this.patientAddress = patientAddress;
	}

	public String getPatientIdentity() {
		return patientIdentity;
	}

	public void setPatientIdentity(String patientIdentity) {
		this.patientIdentity = patientIdentity;
	}

	public String getMarried() {
		return married;
	}

	public void setMarried(String married) {
		this.married = married;
	}

	public String getPatientCompany() {
		return patientCompany;
	}

	public void setPatientCompany(String patientCompany) {
		this.patientCompany = patientCompany;
	}

	public String getAllergic() {
		return allergic;
	}

	public void setAllergic(String allergic) {
		this.allergic = allergic;
	}

	public String getPatientPhone() {
		return patientPhone;
	}

	public void setPatientPhone(String patientPhone) {
		this.patientPhone = patientPhone;
	}

	public String getIdentityCard() {
		return identityCard;
	}

	public void setIdentityCard(String identityCard) {
		this.identityCard = identityCard;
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

	public String getCardType() {
		return cardType;
	}

	public void setCardType(String cardType) {
		this.cardType = cardType;
	}

	public String getCardNo() {
		return cardNo;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public String getOutPatientID() {
		return outPatientID;
	}

	public void setOutPatientID(String outPatientID) {
		this.outPatientID = outPatientID;
	}

	public String getInPatientID() {
		return inPatientID;
	}

	public void setInPatientID(String inPatientID) {
		this.inPatientID = inPatientID;
	}

	public String getInsuKind() {
		return insuKind;
	}

	public void setInsuKind(String insuKind) {
		this.insuKind = insuKind;
	}

	public String getInsuranceCardNo() {
		return insuranceCardNo;
	}

	public void setInsuranceCardNo(String insuranceCardNo) {
		this.insuranceCardNo = insuranceCardNo;
	}

	/**
	 * May return null, for example when the study supplied no age; unboxing the result to int
	 * without a check then throws NullPointerException.
	 */
	public Integer getAge() {
		return age;
	}

	public void setAge(Integer age) {
		this.age = age;
	}

	public String getAageUnit() {
		return aageUnit;
	}

	public void setAageUnit(String aageUnit) {
		this.aageUnit = aageUnit;
	}

	public String getPatientType() {
		return patientType;
	}

	public void setPatientType(String patientType) {
		this.patientType = patientType;
	}

	public String getHisExamineID() {
		return hisExamineID;
	}

	public void setHisExamineID(String hisExamineID) {
		this.hisExamineID = hisExamineID;
	}

	public String getOutPatientNo() {
		return outPatientNo;
	}

	public void setOutPatientNo(String outPatientNo) {
		this.outPatientNo = outPatientNo;
	}

	public String getInPatientNo() {
		return inPatientNo;
	}

	public void setInPatientNo(String inPatientNo) {
		this.inPatientNo = inPatientNo;
	}

	public String getArea() {
		return area;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public String getBedNO() {
		return bedNO;
	}

	public void setBedNO(String bedNO) {
		this.bedNO = bedNO;
	}

	/**
	 * May return null when no fee was mapped or set; callers doing arithmetic must check before
	 * unboxing.
	 */
	public Double getCheckFee() {
		return checkFee;
	}

	public void setCheckFee(Double checkFee) {
		this.checkFee = checkFee;
	}

	/**
	 * After mapping, this holds the study's charge flag, while getChargeFlag still returns null.
	 */
	public Integer getChargeState() {
		return chargeState;
	}

	public void setChargeState(Integer chargeState) {
		this.chargeState = chargeState;
	}

	public String getExamineType() {
		return examineType;
	}

	public void setExamineType(String examineType) {
		this.examineType = examineType;
	}

	public String getStayinsu() {
		return stayinsu;
	}

	public void setStayinsu(String stayinsu) {
		this.stayinsu = stayinsu;
	}

	public String getReqoffice() {
		return reqoffice;
	}

	public void setReqOffice(String reqoffice) {
		this.reqoffice = reqoffice;
	}

	public String getReqDoctorID() {
		return reqDoctorID;
	}

	public void setReqDoctorID(String reqDoctorID) {
		this.reqDoctorID = reqDoctorID;
	}

	public String getReqDoctor() {
		return reqDoctor;
	}

	public void setReqDoctor(String reqDoctor) {
		this.reqDoctor = reqDoctor;
	}

	public String getDoctorPhone() {
		return doctorPhone;
	}

	public void setDoctorPhone(String doctorPhone) {
		this.doctorPhone = doctorPhone;
	}

	/**
	 * Returns null for mapped objects unless setChargeFlag was called, since the constructor fills
	 * chargeState instead.
	 */
	public Integer getChargeFlag() {
		return chargeFlag;
	}

	public void setChargeFlag(Integer chargeFlag) {
		this.chargeFlag = chargeFlag;
	}

	public String getPrivacyLevel() {
		return privacyLevel;
	}

	public void setPrivacyLevel(String privacyLevel) {
		this.privacyLevel = privacyLevel;
	}

	public String getClinicDiagnose() {
		return clinicDiagnose;
	}

	public void setClinicDiagnose(String clinicDiagnose) {
		this.clinicDiagnose = clinicDiagnose;
	}

	public String getMedicalRecord() {
		return medicalRecord;
	}

	public void setMedicalRecord(String medicalRecord) {
		this.medicalRecord = medicalRecord;
	}

	public Integer getRegisterMode() {
		return registerMode;
	}

	public void setRegisterMode(Integer registerMode) {
		this.registerMode = registerMode;
	}

	public String getRegisteTime() {
		return registeTime;
	}

	public void setRegisteTime(String registeTime) {
		this.registeTime = registeTime;
	}

	public String getRegister() {
		return register;
	}

	public void setRegister(String register) {
		this.register = register;
	}

	/**
	 * Returns the study's value unchanged after mapping; the codes listed on the field are not
	 * checked here.
	 */
	public Integer getPregnancyFlag() {
		return pregnancyFlag;
	}

	public void setPregnancyFlag(Integer pregnancyFlag) {
		this.pregnancyFlag = pregnancyFlag;
	}

	public String getPregnantStart() {
		return pregnantStart;
	}

	public void setPregnantStart(String pregnantStart) {
		this.pregnantStart = pregnantStart;
	}

	public String getExamAttention() {
		return examAttention;
	}

	public void setExamAttention(String examAttention) {
		this.examAttention = examAttention;
	}

	/**
	 * Returns the code copied from the study's getIsDeveloped value, or null when nothing was
	 * mapped or set.
	 */
	public Integer getExamBedSide() {
		return examBedSide;
	}

	public void setExamBedSide(Integer examBedSide) {
		this.examBedSide = examBedSide;
	}

	public String getDocAdvice() {
		return docAdvice;
	}

	public void setDocAdvice(String docAdvice) {
		this.docAdvice = docAdvice;
	}

	public String getAdmitDeptID() {
		return admitDeptID;
	}

	public void setAdmitDeptID(String admitDeptID) {
		this.admitDeptID = admitDeptID;
	}

	public String getAdmitDeptName() {
		return admitDeptName;
	}

	public void setAdmitDeptName(String admitDeptName) {
		this.admitDeptName = admitDeptName;
	}

	public String getDeptID() {
		return deptID;
	}

	public void setDeptID(String deptID) {
		this.deptID = deptID;
	}

	public String getDeptName() {
		return deptName;
	}

	public void setDeptName(String deptName) {
		this.deptName = deptName;
	}

	public String getExaminePartID() {
		return examinePartID;
	}

	public void setExaminePartID(String examinePartID) {
		this.examinePartID = examinePartID;
	}

	public String getExaminePart() {
		return examinePart;
	}

	public void setExaminePart(String examinePart) {
		this.examinePart = examinePart;
	}

	public String getInvoicesNo() {
		return invoicesNo;
	}

	public void setInvoicesNo(String invoicesNo) {
		this.invoicesNo = invoicesNo;
	}

	public String getRequestedDT() {
		return requestedDT;
	}

	public void setRequestedDT(String requestedDT) {
		this.requestedDT = requestedDT;
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public String getAttention() {
		return attention;
	}

	public void setAttention(String attention) {
		this.attention = attention;
	}

	public String getSymptom() {
		return symptom;
	}

	public void setSymptom(String symptom) {
		this.symptom = symptom;
	}

	public String getInfectionName() {
		return infectionName;
	}

	public void setInfectionName(String infectionName) {
		this.infectionName = infectionName;
	}

	public String getFastingFlag() {
		return fastingFlag;
	}

	public void setFastingFlag(String fastingFlag) {
		this.fastingFlag = fastingFlag;
	}

	public String getFasting() {
		return fasting;
	}

	public void setFasting(String fasting) {
		this.fasting = fasting;
	}

	public String getMotherName() {
		return motherName;
	}

	public void setMotherName(String motherName) {
		this.motherName = motherName;
	}

	public String getNation() {
		return nation;
	}

	public void setNation(String nation) {
		this.nation = nation;
	}

	public String getCitizenship() {
		return citizenship;
	}

	public void setCitizenship(String citizenship) {
		this.citizenship = citizenship;
	}

	public String getHealthCardNo() {
		return healthCardNo;
	}

	public void setHealthCardNo(String healthCardNo) {
		this.healthCardNo = healthCardNo;
	}

	public String getHomePhoneNo() {
		return homePhoneNo;
	}

	public void setHomePhoneNo(String homePhoneNo) {
		this.homePhoneNo = homePhoneNo;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getComplain() {
		return complain;
	}

	public void setComplain(String complain) {
		this.complain = complain;
	}

	public String getPostalcode() {
		return postalcode;
	}

	public void setPostalcode(String postalcode) {
		this.postalcode = postalcode;
	}

	public String getVisitID() {
		return visitID;
	}

	public void setVisitID(String visitID) {
		this.visitID = visitID;
	}

	public String getTransportationMode() {
		return transportationMode;
	}

	public void setTransportationMode(String transportationMode) {
		this.transportationMode = transportationMode;
	}

	public String getSpecimenID() {
		return specimenID;
	}

	public void setSpecimenID(String specimenID) {
		this.specimenID = specimenID;
	}

	public String getSpecimenName() {
		return specimenName;
	}

	public void setSpecimenName(String specimenName) {
		this.specimenName = specimenName;
	}

	public String getSpecimenType() {
		return specimenType;
	}

	public void setSpecimenType(String specimenType) {
		this.specimenType = specimenType;
	}

	public String getSpecimenSource() {
		return specimenSource;
	}

	public void setSpecimenSource(String specimenSource) {
		this.specimenSource = specimenSource;
	}

	public String getCollectorID() {
		return collectorID;
	}

	public void setCollectorID(String collectorID) {
		this.collectorID = collectorID;
	}

	public String getCollectorName() {
		return collectorName;
	}

	public void setCollectorName(String collectorName) {
		this.collectorName = collectorName;
	}

	public String getCollectionDept() {
		return collectionDept;
	}

	public void setCollectionDept(String collectionDept) {
		this.collectionDept = collectionDept;
	}

	public String getCollectionMethod() {
		return collectionMethod;
	}

	public void setCollectionMethod(String collectionMethod) {
		this.collectionMethod = collectionMethod;
	}

	public String getCollectionVolume() {
		return collectionVolume;
	}

	public void setCollectionVolume(String collectionVolume) {
		this.collectionVolume = collectionVolume;
	}

	public String getObservationDeptID() {
		return observationDeptID;
	}

	public void setObservationDeptID(String observationDeptID) {
		this.observationDeptID = observationDeptID;
	}

	public String getObservationDeptName() {
		return observationDeptName;
	}

	public void setObservationDeptName(String observationDeptName) {
		this.observationDeptName = observationDeptName;
	}

	public String getPayments() {
		return payments;
	}

	public void setPayments(String payments) {
		this.payments = payments;
	}

	public String getFilmNeed() {
		return filmNeed;
	}

	public void setFilmNeed(String filmNeed) {
		this.filmNeed = filmNeed;
	}

	public String getScheduleFlag() {
		return scheduleFlag;
	}

	public void setScheduleFlag(String scheduleFlag) {
		this.scheduleFlag = scheduleFlag;
	}

	public String getScheduleID() {
		return scheduleID;
	}

	public void setScheduleID(String scheduleID) {
		this.scheduleID = scheduleID;
	}

	public String getScheduleResourceName() {
		return scheduleResourceName;
	}

	public void setScheduleResourceName(String scheduleResourceName) {
		this.scheduleResourceName = scheduleResourceName;
	}

	public String getScheduleStartDate() {
		return scheduleStartDate;
	}

	public void setScheduleStartDate(String scheduleStartDate) {
		this.scheduleStartDate = scheduleStartDate;
	}

	public String getScheduleEndDate() {
		return scheduleEndDate;
	}

	public void setScheduleEndDate(String scheduleEndDate) {
		this.scheduleEndDate = scheduleEndDate;
	}

	public String getScheduleNotice() {
		return scheduleNotice;
	}

	public void setScheduleNotice(String scheduleNotice) {
		this.scheduleNotice = scheduleNotice;
	}

	public String getScheduleOperatorID() {
		return scheduleOperatorID;
	}

	public void setScheduleOperatorID(String scheduleOperatorID) {
		this.scheduleOperatorID = scheduleOperatorID;
	}

	public String getScheduleOperatorName() {
		return scheduleOperatorName;
	}

	public void setScheduleOperatorName(String scheduleOperatorName) {
		this.scheduleOperatorName = scheduleOperatorName;
	}

	public String getExamineID() {
		return examineID;
	}

	public void setExamineID(String examineID) {
		this.examineID = examineID;
	}

	public String getResourceID() {
		return resourceID;
	}

	public void setResourceID(String resourceID) {
		this.resourceID = resourceID;
	}

	public String getPreExamineDT() {
		return preExamineDT;
	}

	public void setPreExamineDT(String preExamineDT) {
		this.preExamineDT = preExamineDT;
	}

	public String getPrecontractTime() {
		return precontractTime;
	}

	public void setPrecontractTime(String precontractTime) {
		this.precontractTime = precontractTime;
	}

	public String getPrefixQueueNO() {
		return prefixQueueNO;
	}

	public void setPrefixQueueNO(String prefixQueueNO) {
		this.prefixQueueNO = prefixQueueNO;
	}

	public String getQueueNO() {
		return queueNO;
	}

	public void setQueueNO(String queueNO) {
		this.queueNO = queueNO;
	}

	public String getExamineStart() {
		return examineStart;
	}

	public void setExamineStart(String examineStart) {
		this.examineStart = examineStart;
	}

	/**
	 * Returns the study's room value after mapping, or whatever setExamineRoom stored later.
	 */
	public String getExamineRoom() {
		return examineRoom;
	}

	public void setExamineRoom(String examineRoom) {
		this.examineRoom = examineRoom;
	}

	/**
	 * Widens Object.clone to public and still returns Object, so callers cast the result back to
	 * ExamRequestInfo.
	 */
	@Override
	public Object clone() {
		ExamRequestInfo stu = null;
		try {
			// The cast is needed because super.clone() returns Object. This class's own fields are
			// all String, Integer or Double, immutable types, so when the copy shares their
			// references, reassigning a field on one instance leaves the other unchanged.
			stu = (ExamRequestInfo) super.clone();
		} catch (CloneNotSupportedException e) {
			// Reached only if the superclass chain refuses to clone. The stack trace is printed,
			// stu stays null, and the method returns null instead of throwing.
			e.printStackTrace();
		}
		return stu;
	}

}
