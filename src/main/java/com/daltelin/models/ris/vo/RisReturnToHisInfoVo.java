/*
 * Gathers patient, registration and examination details into one serializable object, mostly
 * through plain accessors. Two getters derive their values. getPatientSexStr rebuilds the sex text
 * from patientSex through CommonUtils, and getAgeStr rebuilds the age text from age and ageUnit;
 * each writes its result back into its own field before returning it. Because of that write-back,
 * a value given to setPatientSexStr or setAgeStr lasts only until the matching getter is next
 * called. setPatientSex stores only the number, and the text is made when it is read.
 */
package com.daltelin.models.ris.vo;

import com.daltelin.utils.CommonUtils;
import com.daltelin.utils.StringUtil;

import java.io.Serializable;

/**
 * 返回HIS VO 信息
 */	
public class RisReturnToHisInfoVo implements Serializable {
	/**
	 * Fixed serialVersionUID, so serialized forms are matched by this number rather than one Java
	 * computes from the members; changing it makes streams written with the old number fail to
	 * deserialize.
	 */
	private static final long serialVersionUID = 6098752955297948571L;
	/**
	 * 医院名称
	 */
	private String hospitalName;
	/**
	 * 年龄
	 */
	private Integer age;
	/**
	 * 年龄单位
	 */
	private String ageUnit;
	/**
	 * 医保类型(保存汉字)
	 */
	private String stayInsu;
	/**
	 * 检查流水号
	 */
	private String accessionNumber;
	/**
	 * HIS系统就诊ID
	 */
	private String hisID;
	/**
	 * HIS系统检查ID
	 */
	private String hisExamineID;
	/**
	 * 检查类型(CT,MRI等字样)
	 */
	private String examineType;
	/**
	 * 检查项目(左手上肢CT平扫)
	 */
	private String examineItem;
	/**
	 * 第三方ID
	 */
	private String patientID;
	/**
	 * 临床诊断
	 */
	private String clinicDiagnose;
	/**
	 * 检查室
	 */
	private String examineRoom;
	/**
	 * 证件类型
	 */
	private String cardType;
	/**
	 * 证件号码
	 */
	private String cardNo;
	/**
	 * 录入科室
	 */
	private String reqOffice;
	/**
	 * 录入医生
	 */
	private String reqDoctor;
	/**
	 * 登记时间
	 */
	private String regTime;
	/**
	 * 登记者 
	 */
	private String register;
	/**
	 * 门诊号
	 */
	private String outPatientNo;
	/**
	 * 住院号
	 */
	private String inPatientNo;
	private String area;
	private String medicalRecord;
	/**
	 * 医生嘱托
	 */
	private String doctorAdvice;
	/**
	 * 床号
	 */
	private String bedNo;
	/**
	 * 病理编号
	 */
	private String pathologyNO;
	/**
	 * 检查日期
	 */
	private String examineDT;
	/**
	 * 前台显示
	 */
	private String prefixQueueNO;
	/**
	 * 患者当日的队列序号
	 */
	private String queueNO;
	/**
	 * 患者法定姓名
	 */
	private String chineseName;
	/**
	 * 就诊人名称
	 */
	private String patientName;
	/**
	 * 1:男	2：女	3：不详
	 */
	private Integer patientSex;
	/**
	 * 患者联系电话
	 */
	private String phone;
	/**
	 * 患者住址
	 */
	private String address;
	/**
	 * 患者身份证
	 */
	private String identityCard;
	/**
	 * I:住院患者	O:门诊患者
	 */
	private String patientKind;
	/**
	 * 检查部位
	 */
	private String partName;
	/**
	 * 性别中文
	 */
	private String patientSexStr;
	/**
	 * 年龄+单位中文拼写
	 */
	private String ageStr;

	/**
	 * RIS系统检查id
	 */
	private String stuUID;
	/**
	 * 检查报告快照URL地址
	 */
	private String imgURL;

	/**
	 * Returns the stored name as set; no lookup by ID happens here.
	 */
	public String getHospitalName() {
		return hospitalName;
	}

	public void setHospitalName(String hospitalName) {
		this.hospitalName = hospitalName;
	}

	public Integer getAge() {
		return age;
	}

	/**
	 * Age and ageUnit are stored separately, and the combined text is only made when getAgeStr
	 * runs, so the order in which the two are set does not change the result.
	 */
	public void setAge(Integer age) {
		this.age = age;
	}

	public String getAgeUnit() {
		return ageUnit;
	}

	public void setAgeUnit(String ageUnit) {
		this.ageUnit = ageUnit;
	}

	public String getStayInsu() {
		return stayInsu;
	}

	public void setStayInsu(String stayInsu) {
		this.stayInsu = stayInsu;
	}

	public String getAccessionNumber() {
		return accessionNumber;
	}

	public void setAccessionNumber(String accessionNumber) {
		this.accessionNumber = accessionNumber;
	}

	public String getHisID() {
		return hisID;
	}

	public void setHisID(String hisID) {
		this.hisID = hisID;
	}

	public String getHisExamineID() {
		return hisExamineID;
	}

	public void setHisExamineID(String hisExamineID) {
		this.hisExamineID = hisExamineID;
	}

	public String getExamineType() {
		return examineType;
	}

	public void setExamineType(String examineType) {
		this.examineType = examineType;
	}

	public String getExamineItem() {
		return examineItem;
	}

	public void setExamineItem(String examineItem) {
		this.examineItem = examineItem;
	}

	public String getPatientID() {
		return patientID;
	}

	public void setPatientID(String patientID) {
		this.patientID = patientID;
	}

	public String getClinicDiagnose() {
		return clinicDiagnose;
	}

	public void setClinicDiagnose(String clinicDiagnose) {
		this.clinicDiagnose = clinicDiagnose;
	}

	public String getExamineRoom() {
		return examineRoom;
	}

	public void setExamineRoom(String examineRoom) {
		this.examineRoom = examineRoom;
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

	public String getReqOffice() {
		return reqOffice;
	}

	public void setReqOffice(String reqOffice) {
		this.reqOffice = reqOffice;
	}

	public String getReqDoctor() {
		return reqDoctor;
	}

	public void setReqDoctor(String reqDoctor) {
		this.reqDoctor = reqDoctor;
	}

	public String getRegTime() {
		return regTime;
	}

	public void setRegTime(String regTime) {
		this.regTime = regTime;
	}

	public String getRegister() {
		return register;
	}

	public void setRegister(String register) {
		this.register = register;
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

	public String getMedicalRecord() {
		return medicalRecord;
	}

	public void setMedicalRecord(String medicalRecord) {
		this.medicalRecord = medicalRecord;
	}

	public String getDoctorAdvice() {
		return doctorAdvice;
	}

	public void setDoctorAdvice(String doctorAdvice) {
		this.doctorAdvice = doctorAdvice;
	}

	public String getBedNo() {
		return bedNo;
	}

	public void setBedNo(String bedNo) {
		this.bedNo = bedNo;
	}

	public String getPathologyNO() {
		return pathologyNO;
	}

	public void setPathologyNO(String pathologyNO) {
		this.pathologyNO = pathologyNO;
	}

	public String getExamineDT() {
		return examineDT;
	}

	public void setExamineDT(String examineDT) {
		this.examineDT = examineDT;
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

	/**
	 * Stores only the number; patientSexStr keeps its old value until getPatientSexStr refreshes
	 * it.
	 */
	public void setPatientSex(Integer patientSex) {
		this.patientSex = patientSex;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getIdentityCard() {
		return identityCard;
	}

	public void setIdentityCard(String identityCard) {
		this.identityCard = identityCard;
	}

	public String getPatientKind() {
		return patientKind;
	}

	public void setPatientKind(String patientKind) {
		this.patientKind = patientKind;
	}

	public String getPartName() {
		return partName;
	}

	public void setPartName(String partName) {
		this.partName = partName;
	}

	/**
	 * Recomputes on every call. String concatenation turns 1 into "1" and a null sex into "null",
	 * and CommonUtils.getChinaSex maps that string to the text. The result replaces the field, so
	 * any text set earlier through setPatientSexStr is lost on read.
	 */
	public String getPatientSexStr() {
		patientSexStr = CommonUtils.getChinaSex(patientSex+"");
		return patientSexStr;
	}

	/**
	 * Stores text that the next getPatientSexStr call overwrites, so it matters only until that
	 * getter runs.
	 */
	public void setPatientSexStr(String patientSexStr) {
		this.patientSexStr = patientSexStr;
	}

	/**
	 * Writes the combined text into ageStr and returns it. For example, age 7 with unit 天 gives
	 * 7天, age 60 with a unit that StringUtil.isValid rejects gives 60岁, and a null age gives an
	 * empty string whatever the unit.
	 */
	public String getAgeStr() {
		if(age == null) {
			this.ageStr="";
		} else {
			this.ageStr = this.age +(StringUtil.isValid(this.ageUnit)?this.ageUnit:"岁");
		}
		return ageStr;
	}

	/**
	 * As with setPatientSexStr, the next getAgeStr call replaces this value.
	 */
	public void setAgeStr(String ageStr) {
		this.ageStr = ageStr;
	}

	public String getStuUID() {
		return stuUID;
	}

	public void setStuUID(String stuUID) {
		this.stuUID = stuUID;
	}

	public String getImgURL() {
		return imgURL;
	}

	public void setImgURL(String imgURL) {
		this.imgURL = imgURL;
	}

}
