/*
 * A serializable holder for one row of remote-diagnosis statistics: hospital, request,
 * examination, staff, timing and patient data, each with a getter and setter. Nearly every
 * accessor stores or returns its field unchanged, with no checks. Two accessors derive display
 * text instead: getAgeStr builds age text from age and ageUnit, and setPatientSex recomputes
 * patientSexStr from the numeric sex code. Because of that, the order of setter calls matters for
 * patientSexStr: whichever of setPatientSex and setPatientSexStr runs last decides the label.
 */
package com.daltelin.models.ris;

import java.io.Serializable;

public class RisRemoteDiagnosis implements Serializable {

	/**
	 * A fixed serialVersionUID keeps instances serialized before a recompile readable afterwards,
	 * as long as later field changes stay serialization-compatible.
	 */
	private static final long serialVersionUID = -5078050521075708447L;
	/*** 医疗机构代码 */
	private String hospitalID;
	/*** 医疗机构名称 */
	private String hospitalName;
	/*** 检查登记时间*/
	private String regTime;
	/***申请科室*/
	private String reqOffice;
	/***申请科室流转类型*/
	private Integer reqOfficeType;
	/***申请科室医生*/
	private String reqDoctor;
	/***申请科室医生类型*/
	private Integer reqDoctorType;
	/***检查类型*/
	private String examineType;
	/***留观/住院*/
	private String stayInsu;
	/***检查部位*/
	private String topExaminePart;
	
	/**
	 * Stored and returned as given; nothing in this class links it to topExaminePart or checks one
	 * against the other.
	 */
	private String subExaminePart;
	
	/***检查诊室*/
	private String examineRoom;
	/***检查设备*/
	private String modality;
	/***技术员*/
	private String technician;
	/***预约审核医生*/
	private String auditDoctor;
	/***一审*/
	private int auditCount;
	/***修改审核*/
	private String reviseDoctor;
	/***二审*/
	private int reviseCount;
	/*** 修改审核率 */
	private String reviseRate;
	/***检查时间*/
	private String shootEnd;
	/***写报告时间*/
	private String writeEnd;
	/***审核时间*/
	private String auditEnd;
	/***一写*/
	private int writeCount;
	/***统计医生*/
	private String statistician;
	/***设备统计项目*/
	private String statisticianItem;
	/***登记人*/
	private String register;
	/***摄影技师*/
	private String assistTechnician;
	/***实习生*/
	private String shootStudent;
	/***登记质控员*/
	private String qaDoctor;
	/***被邀请写报告医生*/
	private String writeDoctor;
	/***开始时间*/
	private long startTime;
	/***结束时间*/
	private long endTime;
	/***邀请写报告时间*/
	private String writeRequestTime;
	/***邀请写报告医院*/
	private String writeHospital;
	/***被邀请审核时间*/
	private String auditRequestTime;
	/***被邀请审核医院*/
	private String auditHospital;
	/***写报告时间耗时*/
	private long writeTime;
	/***写报告时间耗时*/
	private String writeTimeStr;
	/***审核报告时间耗时*/
	private long auditTime;
	/***审核报告时间耗时*/
	private String auditTimeStr;
	/***邀请写报告次数*/
	private Integer writeRequestCount;
	/***被邀请写报告报告耗时*/
	private long requestWriteTime;
	/***被邀请写报告报告耗时*/
	private String requestWriteTimeStr;
	/***邀请审核报告*/
	private Integer auditRequestCount;
	/***被邀请审核报告耗时*/
	private long requestAuditTime;
	/***被邀请审核报告耗时*/
	private String requestAuditTimeStr;
	/***邀请诊断医生次数*/
	private Integer writeDiagnosisCount;
	/***邀请诊断报告耗时*/
	private long diagnosisWriteTime;
	/***邀请诊断报告耗时*/
	private String diagnosisWriteTimeStr;
	/***被邀请审核诊断*/
	private Integer auditDiagnosisCount;
	/***被邀请审核诊断耗时*/
	private long diagnosisAuditTime;
	/***被邀请审核诊断耗时*/
	private String diagnosisAuditTimeStr;
	/***患者姓名*/
	private String chineseName;
	/***年龄*/
	private Integer age;
	/***年龄*/
	private String ageStr;
	/***年龄单位*/
	private String ageUnit;
	/***患者性别*/
	private Integer patientSex;
	/***患者性别*/
	private String patientSexStr;
	
	/**
	 * The reference-typed setters here accept null and empty values as they are. Each getter
	 * returns exactly what was last set, or null if nothing was set.
	 */
	public String getHospitalID() {
		return hospitalID;
	}

	public void setHospitalID(String hospitalID) {
		this.hospitalID = hospitalID;
	}

	public String getHospitalName() {
		return hospitalName;
	}

	public void setHospitalName(String hospitalName) {
		this.hospitalName = hospitalName;
	}

	/**
	 * Times such as regTime, shootEnd, writeEnd and auditEnd are kept as plain strings. No format
	 * is enforced or parsed here, so callers must agree on one.
	 */
	public String getRegTime() {
		return regTime;
	}

	public void setRegTime(String regTime) {
		this.regTime = regTime;
	}
	
	public String getReqOffice() {
		return reqOffice;
	}

	public void setReqOffice(String reqOffice) {
		this.reqOffice = reqOffice;
	}

	/**
	 * reqOfficeType and reqDoctorType are Integer, so they read as null until set. No mapping from
	 * these codes to names exists in this class.
	 */
	public Integer getReqOfficeType() {
		return reqOfficeType;
	}

	public void setReqOfficeType(Integer reqOfficeType) {
		this.reqOfficeType = reqOfficeType;
	}

	public String getReqDoctor() {
		return reqDoctor;
	}

	public void setReqDoctor(String reqDoctor) {
		this.reqDoctor = reqDoctor;
	}

	public Integer getReqDoctorType() {
		return reqDoctorType;
	}

	public void setReqDoctorType(Integer reqDoctorType) {
		this.reqDoctorType = reqDoctorType;
	}

	public String getExamineType() {
		return examineType;
	}

	public void setExamineType(String examineType) {
		this.examineType = examineType;
	}

	public String getStayInsu() {
		return stayInsu;
	}

	public void setStayInsu(String stayInsu) {
		this.stayInsu = stayInsu;
	}

	public String getTopExaminePart() {
		return topExaminePart;
	}

	public void setTopExaminePart(String topExaminePart) {
		this.topExaminePart = topExaminePart;
	}

	public String getSubExaminePart() {
		return subExaminePart;
	}

	public void setSubExaminePart(String subExaminePart) {
		this.subExaminePart = subExaminePart;
	}

	public String getExamineRoom() {
		return examineRoom;
	}

	public void setExamineRoom(String examineRoom) {
		this.examineRoom = examineRoom;
	}

	public String getModality() {
		return modality;
	}

	public void setModality(String modality) {
		this.modality = modality;
	}

	public String getTechnician() {
		return technician;
	}

	public void setTechnician(String technician) {
		this.technician = technician;
	}

	public String getAuditDoctor() {
		return auditDoctor;
	}

	public void setAuditDoctor(String auditDoctor) {
		this.auditDoctor = auditDoctor;
	}

	/**
	 * auditCount, reviseCount and writeCount are primitive int and read as 0 when never set. The
	 * Integer counts further down read as null instead.
	 */
	public int getAuditCount() {
		return auditCount;
	}

	public void setAuditCount(int auditCount) {
		this.auditCount = auditCount;
	}

	public String getReviseDoctor() {
		return reviseDoctor;
	}

	public void setReviseDoctor(String reviseDoctor) {
		this.reviseDoctor = reviseDoctor;
	}

	public int getReviseCount() {
		return reviseCount;
	}

	public void setReviseCount(int reviseCount) {
		this.reviseCount = reviseCount;
	}

	/**
	 * The rate is held as text supplied by the caller. It is not computed here from reviseCount
	 * and auditCount, so it can disagree with them if only one side is updated.
	 */
	public String getReviseRate() {
		return reviseRate;
	}

	public void setReviseRate(String reviseRate) {
		this.reviseRate = reviseRate;
	}

	public String getShootEnd() {
		return shootEnd;
	}

	public void setShootEnd(String shootEnd) {
		this.shootEnd = shootEnd;
	}

	public String getWriteEnd() {
		return writeEnd;
	}

	public void setWriteEnd(String writeEnd) {
		this.writeEnd = writeEnd;
	}

	public String getAuditEnd() {
		return auditEnd;
	}

	public void setAuditEnd(String auditEnd) {
		this.auditEnd = auditEnd;
	}

	public int getWriteCount() {
		return writeCount;
	}

	public void setWriteCount(int writeCount) {
		this.writeCount = writeCount;
	}

	public String getStatistician() {
		return statistician;
	}

	public void setStatistician(String statistician) {
		this.statistician = statistician;
	}

	public String getStatisticianItem() {
		return statisticianItem;
	}

	public void setStatisticianItem(String statisticianItem) {
		this.statisticianItem = statisticianItem;
	}

	public String getRegister() {
		return register;
	}

	public void setRegister(String register) {
		this.register = register;
	}

	public String getAssistTechnician() {
		return assistTechnician;
	}

	public void setAssistTechnician(String assistTechnician) {
		this.assistTechnician = assistTechnician;
	}

	public String getShootStudent() {
		return shootStudent;
	}

	public void setShootStudent(String shootStudent) {
		this.shootStudent = shootStudent;
	}

	public String getQaDoctor() {
		return qaDoctor;
	}

	public void setQaDoctor(String qaDoctor) {
		this.qaDoctor = qaDoctor;
	}

	public String getWriteDoctor() {
		return writeDoctor;
	}

	public void setWriteDoctor(String writeDoctor) {
		this.writeDoctor = writeDoctor;
	}

	/**
	 * startTime and endTime are primitive long and default to 0 when unset. Nothing here checks
	 * that endTime is not before startTime.
	 */
	public long getStartTime() {
		return startTime;
	}

	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	public long getEndTime() {
		return endTime;
	}

	public void setEndTime(long endTime) {
		this.endTime = endTime;
	}

	public String getWriteRequestTime() {
		return writeRequestTime;
	}

	public void setWriteRequestTime(String writeRequestTime) {
		this.writeRequestTime = writeRequestTime;
	}

	public String getWriteHospital() {
		return writeHospital;
	}

	public void setWriteHospital(String writeHospital) {
		this.writeHospital = writeHospital;
	}

	public String getAuditRequestTime() {
		return auditRequestTime;
	}

	public void setAuditRequestTime(String auditRequestTime) {
		this.auditRequestTime = auditRequestTime;
	}

	public String getAuditHospital() {
		return auditHospital;
	}

	public void setAuditHospital(String auditHospital) {
		this.auditHospital = auditHospital;
	}

	/**
	 * Each duration is kept twice: a long (writeTime, auditTime, requestWriteTime and the rest)
	 * and a matching String ending in Str. The two are set independently and never derived from
	 * each other, so callers must set both to keep them consistent.
	 */
	public long getWriteTime() {
		return writeTime;
	}

	public void setWriteTime(long writeTime) {
		this.writeTime = writeTime;
	}

	public String getWriteTimeStr() {
		return writeTimeStr;
	}

	public void setWriteTimeStr(String writeTimeStr) {
		this.writeTimeStr = writeTimeStr;
	}

	public long getAuditTime() {
		return auditTime;
	}

	public void setAuditTime(long auditTime) {
		this.auditTime = auditTime;
	}

	public String getAuditTimeStr() {
		return auditTimeStr;
	}

	public void setAuditTimeStr(String auditTimeStr) {
		this.auditTimeStr = auditTimeStr;
	}

	/**
	 * writeRequestCount and the other Integer counts return null when never set. Unboxing that
	 * result into an int, for example in a sum, throws NullPointerException.
	 */
	public Integer getWriteRequestCount() {
		return writeRequestCount;
	}

	public void setWriteRequestCount(Integer writeRequestCount) {
		this.writeRequestCount = writeRequestCount;
	}

	public long getRequestWriteTime() {
		return requestWriteTime;
	}

	public void setRequestWriteTime(long requestWriteTime) {
		this.requestWriteTime = requestWriteTime;
	}

	public String getRequestWriteTimeStr() {
		return requestWriteTimeStr;
	}

	public void setRequestWriteTimeStr(String requestWriteTimeStr) {
		this.requestWriteTimeStr = requestWriteTimeStr;
	}

	public Integer getAuditRequestCount() {
		return auditRequestCount;
	}

	public void setAuditRequestCount(Integer auditRequestCount) {
		this.auditRequestCount = auditRequestCount;
	}

	public long getRequestAuditTime() {
		return requestAuditTime;
	}

	public void setRequestAuditTime(long requestAuditTime) {
		this.requestAuditTime = requestAuditTime;
	}

	public String getRequestAuditTimeStr() {
		return requestAuditTimeStr;
	}

	public void setRequestAuditTimeStr(String requestAuditTimeStr) {
		this.requestAuditTimeStr = requestAuditTimeStr;
	}

	public Integer getWriteDiagnosisCount() {
		return writeDiagnosisCount;
	}

	public void setWriteDiagnosisCount(Integer writeDiagnosisCount) {
		this.writeDiagnosisCount = writeDiagnosisCount;
	}

	public long getDiagnosisWriteTime() {
		return diagnosisWriteTime;
	}

	public void setDiagnosisWriteTime(long diagnosisWriteTime) {
		this.diagnosisWriteTime = diagnosisWriteTime;
	}

	public String getDiagnosisWriteTimeStr() {
		return diagnosisWriteTimeStr;
	}

	public void setDiagnosisWriteTimeStr(String diagnosisWriteTimeStr) {
		this.diagnosisWriteTimeStr = diagnosisWriteTimeStr;
	}

	public Integer getAuditDiagnosisCount() {
		return auditDiagnosisCount;
	}

	public void setAuditDiagnosisCount(Integer auditDiagnosisCount) {
		this.auditDiagnosisCount = auditDiagnosisCount;
	}

	public long getDiagnosisAuditTime() {
		return diagnosisAuditTime;
	}

	public void setDiagnosisAuditTime(long diagnosisAuditTime) {
		this.diagnosisAuditTime = diagnosisAuditTime;
	}

	public String getDiagnosisAuditTimeStr() {
		return diagnosisAuditTimeStr;
	}

	public void setDiagnosisAuditTimeStr(String diagnosisAuditTimeStr) {
		this.diagnosisAuditTimeStr = diagnosisAuditTimeStr;
	}

	public String getChineseName() {
		return chineseName;
	}

	public void setChineseName(String chineseName) {
		this.chineseName = chineseName;
	}

	/**
	 * age may be null. getAgeStr treats null age as "no age" and returns an empty string.
	 */
	public Integer getAge() {
		return age;
	}

	public void setAge(Integer age) {
		this.age = age;
	}

	/**
	 * Computes its text from age and ageUnit on every call and never reads the ageStr field, so
	 * whatever setAgeStr stored is not what this returns.
	 */
	public String getAgeStr() {
		// A null age gives an empty string even when ageUnit is set.
		if(age == null){
			return "";
		}
		// With no unit, 岁 is appended by default. For example, age 35 gives "35岁", while age 35
		// with ageUnit "X" gives "35X" — the unit text is appended unchanged.
		if(ageUnit == null){
			return this.age+"岁";
		}
		return this.age+ageUnit;
	}

	/**
	 * The stored value is serialized along with the other fields but is ignored by getAgeStr.
	 */
	public void setAgeStr(String ageStr) {
		this.ageStr = ageStr;
	}

	public String getAgeUnit() {
		return ageUnit;
	}

	public void setAgeUnit(String ageUnit) {
		this.ageUnit = ageUnit;
	}

	public Integer getPatientSex() {
		return patientSex;
	}

	/**
	 * Besides storing the code, this overwrites patientSexStr, replacing any label set earlier
	 * through setPatientSexStr.
	 */
	public void setPatientSex(Integer patientSex) {
		this.patientSex = patientSex;
		// The null test must come first, because comparing a null Integer with an int literal
		// unboxes it and throws. Traced: 1 gives 男, 2 gives 女, and null, 0, 3 or any other value
		// gives 不详.
		if(patientSex != null && patientSex == 1){
			this.patientSexStr = "男";
		}else if(patientSex != null && patientSex == 2){
			this.patientSexStr = "女";
		}else{
			this.patientSexStr = "不详";
		}
	}

	public String getPatientSexStr() {
		return patientSexStr;
	}

	/**
	 * Replaces the label derived by setPatientSex. A later call to setPatientSex overwrites it
	 * again.
	 */
	public void setPatientSexStr(String patientSexStr) {
		this.patientSexStr = patientSexStr;
	}
}
