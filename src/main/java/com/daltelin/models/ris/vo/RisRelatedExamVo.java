/*
 * Carries one examination's summary for display and serialization, and most accessors just store
 * and return plain fields. Several getters derive their value on each call instead of returning
 * the stored field. The hospital name comes from a lookup on hospitalID, the work-state text from
 * WorkState on workState, the font colour from SysUtil on stayInsuID, and the age text from age
 * and ageUnit. The sex text is different: setPatientSex computes it and stores it, so the order of
 * calls to setPatientSex and setPatientSexStr decides which text is kept.
 */
package com.daltelin.models.ris.vo;

import com.daltelin.commons.WorkState;
import com.daltelin.utils.BaseHospitalUtil;
import com.daltelin.utils.StringUtil;
import com.daltelin.utils.SysUtil;

import java.io.Serializable;

/**
 * Declares Serializable and pins serialVersionUID to 1, so Java matches streams written and read
 * by builds of this class by that number rather than by an id it computes from the members.
 */
public class RisRelatedExamVo implements Serializable{
	/**
	 * 序列化
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * 检查ID
	 */
	private String examineID;
	/**
	 * 医院ID
	 */
	private String hospitalID;
	/**
	 * 医院名称
	 */
	private String hospitalName;
	/**
	 * 姓名
	 */
	private String chineseName;
	/**
	 * 患者ID
	 */
	private String patientID;
	/**
	 * 性别
	 */
	private Integer patientSex;
	/**
	 * 年龄
	 */
	private Integer age;
	/**
	 * 年龄单位
	 */
	private String ageUnit;
	
	private String phone;
	/**
	 * 检查流水号
	 */
	private String accessionNumber;
	/**
	 * 检查类型
	 */
	private String examineType;
	/**
	 * 检查部位
	 */
	private String partName;
	
	/**
	 * 检查日期
	 */
	private String examineDT;
	
	private String isMasculine;
	/**
	 * 医保类型名称
	 */
	private String stayInsu;
	
	/**
	 * Lookup key for getFontColor, which turns it into the colour code on every read.
	 */
	private String stayInsuID;
	
	/**
	 * 颜色码
	 */
	private String fontColor;
	
	/**
	 * Numeric state that getWorkStateStr passes to WorkState.getName on every call, so the text
	 * always follows this value.
	 */
	private Integer workState;
	/**
	 * 工作状态
	 */
	private String workStateStr;
	/**
	 * 协助医院
	 */
	private String assHospital;
	/**
	 * 报告填写
	 */
	private String writeDoctor;
	/**
	 * 报告审核
	 */
	private String auditDoctor;
	/**
	 * 审核完成
	 */
	private String auditEnd;
	/**
	 * 检查所见
	 */
	private String findings;
	/**
	 * 检查所见字体大小
	 */
	private Integer findingsFS;
	/**
	 * 诊断意见
	 */
	private String diagnosis;
	/**
	 * 诊断意见字体大小
	 */
	private Integer diagnosisFS;
	/**
	 * 合并年龄数据和单位
	 */
	private String ageStr;
	/**
	 * 合并性别
	 */
	private String patientSexStr;

	public String getExamineID() {
		return examineID;
	}

	public void setExamineID(String examineID) {
		this.examineID = examineID;
	}

	public String getHospitalID() {
		return hospitalID;
	}

	public void setHospitalID(String hospitalID) {
		this.hospitalID = hospitalID;
	}

	/**
	 * Looks the name up from hospitalID on each call, so a value given to setHospitalName does not
	 * show up here; to change the name seen by readers, change hospitalID.
	 */
	public String getHospitalName() {
		return BaseHospitalUtil.getHospitalNameByID(hospitalID);
	}

	public void setHospitalName(String hospitalName) {
		this.hospitalName = hospitalName;
	}

	public String getChineseName() {
		return chineseName;
	}

	public void setChineseName(String chineseName) {
		this.chineseName = chineseName;
	}

	public String getPatientID() {
		return patientID;
	}

	public void setPatientID(String patientID) {
		this.patientID = patientID;
	}

	public Integer getPatientSex() {
		return patientSex;
	}

	/**
	 * Also fills patientSexStr at once: 1 gives 男, 2 gives 女, any other number such as 0 or 3
	 * gives 不详, and null gives an empty string.
	 */
	public void setPatientSex(Integer patientSex) {

		this.patientSex = patientSex;
		if(null == this.patientSex) {
			this.patientSexStr = "";
		}else if(1 == this.patientSex) {
			this.patientSexStr = "男";
		}else if(2 == this.patientSex) {
			this.patientSexStr = "女";
		}else {
			this.patientSexStr = "不详";
		}
	}

	public Integer getAge() {
		return age;
	}

	public void setAge(Integer age) {
		this.age = age;
	}

	public String getAgeUnit() {
		return ageUnit;
	}

	public void setAgeUnit(String ageUnit) {
		this.ageUnit = ageUnit;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getAccessionNumber() {
		return accessionNumber;
	}

	public void setAccessionNumber(String accessionNumber) {
		this.accessionNumber = accessionNumber;
	}

	public String getExamineType() {
		return examineType;
	}

	public void setExamineType(String examineType) {
		this.examineType = examineType;
	}

	public String getPartName() {
		return partName;
	}

	public void setPartName(String partName) {
		this.partName = partName;
	}

	public String getExamineDT() {
		return examineDT;
	}

	public void setExamineDT(String examineDT) {
		this.examineDT = examineDT;
	}

	public String getIsMasculine() {
		return isMasculine;
	}

	public void setIsMasculine(String isMasculine) {
		this.isMasculine = isMasculine;
	}

	public String getStayInsu() {
		return stayInsu;
	}

	public void setStayInsu(String stayInsu) {
		this.stayInsu = stayInsu;
	}

	public Integer getWorkState() {
		return workState;
	}

	public void setWorkState(Integer workState) {
		this.workState = workState;
	}

	public String getWorkStateStr() {
		return WorkState.getName(workState);
	}

	public void setWorkStateStr(String workStateStr) {
		this.workStateStr = workStateStr;
	}

	public String getAssHospital() {
		return assHospital;
	}

	public void setAssHospital(String assHospital) {
		this.assHospital = assHospital;
	}

	public String getWriteDoctor() {
		return writeDoctor;
	}

	public void setWriteDoctor(String writeDoctor) {
		this.writeDoctor = writeDoctor;
	}

	public String getAuditDoctor() {
		return auditDoctor;
	}

	public void setAuditDoctor(String auditDoctor) {
		this.auditDoctor = auditDoctor;
	}

	public String getAuditEnd() {
		return auditEnd;
	}

	public void setAuditEnd(String auditEnd) {
		this.auditEnd = auditEnd;
	}

	public String getFindings() {
		return findings;
	}

	public void setFindings(String findings) {
		this.findings = findings;
	}

	public Integer getFindingsFS() {
		return findingsFS;
	}

	public void setFindingsFS(Integer findingsFS) {
		this.findingsFS = findingsFS;
	}

	public String getDiagnosis() {
		return diagnosis;
	}

	public void setDiagnosis(String diagnosis) {
		this.diagnosis = diagnosis;
	}

	public Integer getDiagnosisFS() {
		return diagnosisFS;
	}

	public void setDiagnosisFS(Integer diagnosisFS) {
		this.diagnosisFS = diagnosisFS;
	}

	/**
	 * Builds the text from age and ageUnit on each call and never reads the stored ageStr. For
	 * example, age 3 with unit 月 gives 3月, age 45 with a unit that StringUtil.isValid rejects
	 * gives 45岁, and a null age gives an empty string.
	 */
	public String getAgeStr() {
		if(age == null) {
			return "";
		}
		return this.age +(StringUtil.isValid(this.ageUnit)?this.ageUnit:"岁");
	}

	public void setAgeStr(String ageStr) {
		this.ageStr = ageStr;
	}

	public String getPatientSexStr() {
		return patientSexStr;
	}

	/**
	 * Overrides the text chosen by setPatientSex; a later setPatientSex call replaces it again.
	 */
	public void setPatientSexStr(String patientSexStr) {
		this.patientSexStr = patientSexStr;
	}

	public String getStayInsuID() {
		return stayInsuID;
	}

	public void setStayInsuID(String stayInsuID) {
		this.stayInsuID = stayInsuID;
	}

	/**
	 * Derives the colour code from stayInsuID through SysUtil each time, so the value passed to
	 * setFontColor is not what this returns.
	 */
	public String getFontColor() {
		return SysUtil.getStayInsuFontColor(stayInsuID);
	}

	public void setFontColor(String fontColor) {
		this.fontColor = fontColor;
	}
	
	
}
