/*
 * Records one signing step on an examination report. It holds who wrote, audited or revised the
 * report and when, the report text at that point, and the signature material such as certificate
 * number, signed data and timestamp data. A new instance gets its own generated ID and a
 * processTime taken from DateUtil at construction, so both describe creation unless a setter
 * replaces them. processContent follows workState, because setWorkState sets it from
 * WorkState.getName. The class only holds values and does no signing or checking itself.
 */
package com.daltelin.models.ris.vo;

import com.daltelin.commons.WorkState;
import com.daltelin.utils.DateUtil;
import com.daltelin.utils.StringUtil;

/**
 * CA证书信息
 */
public class RisReportCAHistory {
	
	/**
	 * 主键
	 */
	private String ID = StringUtil.generationUUID();
	/**
	 * 检查ID
	 */
	private String examineID;
	/**
	 * 申请人
	 */
	private String patientName;
	/**
	 * 就诊号
	 */
	private String hisID;
	/**
	 * 检查流水号
	 */
	private String accessionNumber;
	/**
	 * 患者ID
	 */
	private String patientID;
	/**
	 * 身份证号
	 */
	private String identityCard;
	/**
	 * 检查时间
	 */
	private String examineDT;
	/**
	 * 书写时间(填写病理报告，获取当前时间，签名时，填写签名时间)
	 */
	private String writeTime;
	/**
	 * 书写医生ID
	 */
	private String writeDoctorId;
	/**
	 * 书写医生
	 */
	private String writeDoctor;
	/**
	 * 审核时间(审核病理报告，获取当前时间，签名时，填写签名时间)
	 */
	private String auditTime;
	
	/**
	 * 审核医生ID
	 */
	private String auditDoctorId;
	/**
	 * 审核医生
	 */
	private String auditDoctor;
	/**
	 * 修正时间(修正病理报告，获取当前时间，签名时，填写签名时间)
	 */
	private String reviseTime;
	/**
	 * 修正医生ID
	 */
	private String reviseDoctorId;
	/**
	 * 修正医生
	 */
	private String reviseDoctor;
	/**
	 * 检查所见
	 */
	private String findings;
	/**
	 * 诊断意见
	 */
	private String diagnosis;
	/**
	 * 工作状态
	 */
	private Integer workState;
	/**
	 * 处理内容
	 */
	private String processContent;
	/**
	 * 签名医生签名图片
	 */
	private String DoctorSignImage;	
	
	/**
	 * 随机码
	 */
	private String salt;
	
	/**
	 * CA验证码
	 */
	private String DoctorCertId;
	/**
	 * 证书号码
	 */
	private String doctorCaNumber;
	/**
	 * 待签名图像
	 */
	private String SignInfo;
	/**
	 *数字签名
	 */
	private String signedData;
	/**
	 * 时间戳签名
	 */
	private String tssData;
	
	/**
	 * 操作时间
	 */
	private String processTime = DateUtil.getDateTime();
	/**
	 * 备注
	 */
	private String reMark;
	
	/**
	 * 医生私钥
	 */
	private String doctorSignKey;
	
	public String getWriteDoctorId() {
		return writeDoctorId;
	}

	public void setWriteDoctorId(String writeDoctorId) {
		this.writeDoctorId = writeDoctorId;
	}

	public String getAuditDoctorId() {
		return auditDoctorId;
	}

	public void setAuditDoctorId(String auditDoctorId) {
		this.auditDoctorId = auditDoctorId;
	}

	public String getReviseDoctorId() {
		return reviseDoctorId;
	}

	public void setReviseDoctorId(String reviseDoctorId) {
		this.reviseDoctorId = reviseDoctorId;
	}

	/**
	 * Like DoctorCertId and SignInfo, this field starts with a capital letter while its accessors
	 * follow bean naming, so tools that read properties through getters see doctorSignImage. Code
	 * inside the class must use the capitalised field name.
	 */
	public String getDoctorSignImage() {
		return DoctorSignImage;
	}

	public void setDoctorSignImage(String doctorSignImage) {
		DoctorSignImage = doctorSignImage;
	}

	public String getDoctorCertId() {
		return DoctorCertId;
	}

	public void setDoctorCertId(String doctorCertId) {
		DoctorCertId = doctorCertId;
	}

	public String getExamineDT() {
		return examineDT;
	}

	public void setExamineDT(String examineDT) {
		this.examineDT = examineDT;
	}

	public String getWriteTime() {
		return writeTime;
	}

	/**
	 * Takes the time as a plain string; nothing in this class parses or checks its format.
	 */
	public void setWriteTime(String writeTime) {
		this.writeTime = writeTime;
	}

	public String getWriteDoctor() {
		return writeDoctor;
	}

	public void setWriteDoctor(String writeDoctor) {
		this.writeDoctor = writeDoctor;
	}

	public String getAuditTime() {
		return auditTime;
	}

	public void setAuditTime(String auditTime) {
		this.auditTime = auditTime;
	}

	public String getAuditDoctor() {
		return auditDoctor;
	}

	public void setAuditDoctor(String auditDoctor) {
		this.auditDoctor = auditDoctor;
	}

	public String getReviseTime() {
		return reviseTime;
	}

	public void setReviseTime(String reviseTime) {
		this.reviseTime = reviseTime;
	}

	public String getReviseDoctor() {
		return reviseDoctor;
	}

	public void setReviseDoctor(String reviseDoctor) {
		this.reviseDoctor = reviseDoctor;
	}

	public String getSalt() {
		return salt;
	}

	public void setSalt(String salt) {
		this.salt = salt;
	}

	public String getSignInfo() {
		return SignInfo;
	}

	public void setSignInfo(String signInfo) {
		SignInfo = signInfo;
	}
	
	/**
	 * Returns the key that StringUtil.generationUUID produced when this object was built, unless
	 * setID has replaced it since.
	 */
	public String getID() {
		return ID;
	}

	/**
	 * Assigns the field directly; the parameter is spelled iD, so it does not shadow the field ID
	 * and no this qualifier is needed.
	 */
	public void setID(String iD) {
		ID = iD;
	}

	public String getExamineID() {
		return examineID;
	}

	public void setExamineID(String examineID) {
		this.examineID = examineID;
	}

	public String getPatientName() {
		return patientName;
	}

	public void setPatientName(String patientName) {
		this.patientName = patientName;
	}

	public String getHisID() {
		return hisID;
	}

	public void setHisID(String hisID) {
		this.hisID = hisID;
	}

	public String getAccessionNumber() {
		return accessionNumber;
	}

	public void setAccessionNumber(String accessionNumber) {
		this.accessionNumber = accessionNumber;
	}

	public String getPatientID() {
		return patientID;
	}

	public void setPatientID(String patientID) {
		this.patientID = patientID;
	}

	public String getIdentityCard() {
		return identityCard;
	}

	public void setIdentityCard(String identityCard) {
		this.identityCard = identityCard;
	}

	public String getFindings() {
		return findings;
	}

	public void setFindings(String findings) {
		this.findings = findings;
	}

	public String getDiagnosis() {
		return diagnosis;
	}

	public void setDiagnosis(String diagnosis) {
		this.diagnosis = diagnosis;
	}

	public Integer getWorkState() {
		return workState;
	}

	/**
	 * Sets processContent from the state's name in the same step, so a later setProcessContent
	 * overrides that text and a later setWorkState overrides it again. A null state is passed to
	 * WorkState.getName as it is.
	 */
	public void setWorkState(Integer workState) {
		this.workState = workState;
		this.processContent = WorkState.getName(workState);
	}

	public String getProcessContent() {
		return processContent;
	}

	public void setProcessContent(String processContent) {
		this.processContent = processContent;
	}

	public String getDoctorCaNumber() {
		return doctorCaNumber;
	}

	public void setDoctorCaNumber(String doctorCaNumber) {
		this.doctorCaNumber = doctorCaNumber;
	}

	public String getSignedData() {
		return signedData;
	}

	public void setSignedData(String signedData) {
		this.signedData = signedData;
	}

	public String getTssData() {
		return tssData;
	}

	public void setTssData(String tssData) {
		this.tssData = tssData;
	}

	/**
	 * Holds the DateUtil time taken at construction until setProcessTime changes it, so an object
	 * built well before it is stored still carries that earlier time.
	 */
	public String getProcessTime() {
		return processTime;
	}

	public void setProcessTime(String processTime) {
		this.processTime = processTime;
	}

	public String getReMark() {
		return reMark;
	}

	public void setReMark(String reMark) {
		this.reMark = reMark;
	}

	public String getDoctorSignKey() {
		return doctorSignKey;
	}

	public void setDoctorSignKey(String doctorSignKey) {
		this.doctorSignKey = doctorSignKey;
	}

	
}
