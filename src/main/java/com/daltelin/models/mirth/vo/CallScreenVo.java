/*
 * Holds one queued patient's examination details for a call screen and renders them, through
 * toString, as a run of XML-style elements. Fields are filled only through setters. toString reads
 * most of them, maps the sex and morning/afternoon codes to Chinese text, and appends each waiting
 * entry's own toString output. It changes no field, and it does not read examineID, patientAge or
 * workState.
 */
package com.daltelin.models.mirth.vo;

import com.daltelin.models.mirth.CallScreen;

import java.util.List;

/**
 * 呼叫屏 实体类
 */
public class CallScreenVo {

	/** 检查号 */
	private String examineID;
	
	/** 申请单ID */
	private String accessionNumber;
	
	/** 患者ID */
	private String patientID;
	
	/** 检查排队号 */
	private String queueNO;
	
	/** 中文名 */
	private String chineseName;
	
	/** 性别 */
	private Integer patientSex;
	
	/** 年龄 */
	private String patientAge;
	
	/** 年龄(输出时拼接年龄单位) */
	private Integer age;
	
	/** 年龄单位 */
	private String ageUnit;

	/** 检查类型 */
	private String examineType;
	
	/** 检查项目 */
	private String examineItem;
	
	/** 检查诊室 */
	private String examineRoom;
	
	/** 检查部位 */
	private String examinePart;
	
	/** 是否住院 */
	private String stayInsu;
	
	/** 检查医生 */
	private String examineDoctor;
	
	/** 上下午检查 0：上午 其他：下午*/
	private Integer aorM;
	
	/** 当前检查状态 */
	private Integer workState;
	
	//排队患者信息集合
	private List<CallScreen> waitPatientInfo;

	public String getExamineID() {
		return examineID;
	}

	public void setExamineID(String examineID) {
		this.examineID = examineID;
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

	public Integer getPatientSex() {
		return patientSex;
	}

	public void setPatientSex(Integer patientSex) {
		this.patientSex = patientSex;
	}

	public String getPatientAge() {
		return patientAge;
	}

	public void setPatientAge(String patientAge) {
		this.patientAge = patientAge;
	}

	/**
	 * This number, not the patientAge string, is what toString writes, joined directly to ageUnit.
	 */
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

	public String getExamineRoom() {
		return examineRoom;
	}

	public void setExamineRoom(String examineRoom) {
		this.examineRoom = examineRoom;
	}

	public String getExaminePart() {
		return examinePart;
	}

	public void setExaminePart(String examinePart) {
		this.examinePart = examinePart;
	}

	public String getStayInsu() {
		return stayInsu;
	}

	public void setStayInsu(String stayInsu) {
		this.stayInsu = stayInsu;
	}

	public String getExamineDoctor() {
		return examineDoctor;
	}

	public void setExamineDoctor(String examineDoctor) {
		this.examineDoctor = examineDoctor;
	}

	/**
	 * Each entry's toString becomes one caret-terminated segment of the WaitPatientInfo element. A
	 * null list and an empty list both give an empty element.
	 */
	public List<CallScreen> getWaitPatientInfo() {
		return waitPatientInfo;
	}

	public void setWaitPatientInfo(List<CallScreen> waitPatientInfo) {
		this.waitPatientInfo = waitPatientInfo;
	}

	public Integer getAorM() {
		return aorM;
	}

	public void setAorM(Integer aorM) {
		this.aorM = aorM;
	}

	public Integer getWorkState() {
		return workState;
	}

	public void setWorkState(Integer workState) {
		this.workState = workState;
	}

	/**
	 * Returns an empty string whenever patientSex is null, throwing away the elements already
	 * built. Otherwise it returns every element in a fixed order, with null String fields printed
	 * as the text null.
	 */
	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		StringBuffer sb2 = new StringBuffer();
		// A new random value is drawn on each call. Math.random() lies in [0,1), so times 9 plus 1
		// lies in [1,10), and times 100000000 truncated gives 100000000 to 999999999, always nine
		// digits.
		sb.append("<ExamineID>").append((int)((Math.random()*9+1)*100000000)).append("</ExamineID>");
		sb.append("<AccessionNumber>").append(this.accessionNumber).append("</AccessionNumber>");
		sb.append("<PatientID>").append(this.patientID).append("</PatientID>");
		sb.append("<QueueNO>").append(this.queueNO).append("</QueueNO>");
		// This check comes after four elements have been appended, so a null sex discards them
		// too. It also guards the unboxing comparisons below.
		if(null==patientSex){
			return "";
		}
		String sex;
		// Code 1 maps to 男 and 2 to 女. Any other number, for example 0 or 9, maps to 不详.
		if(1==patientSex){
			sex = "男";
		}else if(2==patientSex){
			sex = "女";
		}else{
			sex = "不详";
		}
		sb.append("<PatientSex>").append(sex).append("</PatientSex>");
		sb.append("<ChineseName>").append(this.chineseName).append("</ChineseName>");
		// Age 35 with unit 岁 prints 35岁. A null age prints null before the unit.
		sb.append("<PatientAge>").append(this.age).append(this.ageUnit).append("</PatientAge>");
		sb.append("<ExamineType>").append(this.examineType).append("</ExamineType>");
		sb.append("<ExamineItem>").append(this.examineItem).append("</ExamineItem>");
		sb.append("<ExamineRoom>").append(this.examineRoom).append("</ExamineRoom>");
		sb.append("<ExaminePart>").append(this.examinePart).append("</ExaminePart>");
		sb.append("<StayInsu>").append(this.stayInsu).append("</StayInsu>");
		sb.append("<ExamineDoctor>").append(this.examineDoctor).append("</ExamineDoctor>");
		// The comparison unboxes aorM, so aorM must be set before toString runs. 0 gives 上午检查 and
		// any other value gives 下午检查.
		sb.append("<AorM>").append(this.aorM==0?"上午检查":"下午检查").append("</AorM>");
		//拼接排队患者信息
		if(waitPatientInfo!=null&&waitPatientInfo.size()>0){
			// Two entries a and b produce a^b^, with a caret after the last entry as well.
			waitPatientInfo.forEach(r->{
				sb2.append(r.toString());
				sb2.append("^");
			});
		}
		sb.append("<WaitPatientInfo>").append(sb2.toString()).append("</WaitPatientInfo>");
		return sb.toString();
	}
}
