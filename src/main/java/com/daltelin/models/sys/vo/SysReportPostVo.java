/*
 * Adds to SysReportPost a set of extra values: lists of hospital IDs, exam types, work states,
 * stayInsus, diagnosis groups, track items and user IDs, plus doctor names, time range settings
 * and several Integer flags. Each extra field is a plain get/set pair with no validation. An unset
 * value stays null, and every list getter hands back the stored list itself.
 */
package com.daltelin.models.sys.vo;

import com.daltelin.models.sys.SysReportPost;

import java.util.List;

public class SysReportPostVo extends SysReportPost {
	/**
	 * Fixed so Java serialization accepts streams written by other builds of this class only while
	 * this number stays the same.
	 */
	private static final long serialVersionUID = 7142233115882341668L;
	
	/**
	 * 医疗机构
	 */
	private List<String> hospitalIDList;
	
	/**
	 * 报告类型
	 */
	private List<String> examineTypes;
	
	/**
	 * 报告状态
	 */
	private List<Integer> workStates;
	
	/**
	 * 留观插入
	 */
	private List<String> stayInsus;
	
	/**
	 * 结论词组
	 */
	private List<String> diagnosisGroups;
	
	/**
	 * 子检查项目
	 */
	private String subExaminas;
	
	/**
	 * 子检查项目种类
	 */
	private Integer subExaminaType;
	
	/**
	 * 书写医生
	 */
	private String writeDoctor;
	
	/**
	 * 审核医生
	 */
	private String auditDoctor;
	
	/**
	 * 修改医生
	 */
	private String reviseDoctor;	
	
	/**
	 * 查询时间类型
	 */
	private Integer searchTimeType;
	
	/**
	 * 时间范围
	 */
	private String searchTimeScope;
	
	/**
	 * 自定义时间
	 */
	private Integer defineTime;
		
	/**
	 * 开始时间
	 */
	private String startTime;
		
	/**
	 * 结束时间
	 */
	private String endTime;
		   
	/**
	 * 打印标志
	 */
	private Integer printFlag;
		
	/**
	 * 阳性标志
	 */
	private String isMasculineID;
		
	/**
	 * 是否有修改痕迹
	 */
	private Integer hasTrackFlag;
		
	
	/**
	 * 跟踪字段
	 */
	private List<String> trackItem;
		
	/**
	 * 地区范围
	 */
	private String area;
		
	/**
	 * 申请科室
	 */
	private String reqOffice;
		
	/**
	 * 申请医生
	 */
	private String reqDoctor;
		
	/**
	 * diagnosis, greenPass, temporaryPrint and oddOrEven carry no field comment; the three Integer
	 * ones are boxed so they can be null when not set.
	 */
	private String diagnosis;
	private Integer greenPass;
	private Integer temporaryPrint;
	private Integer oddOrEven;
	
	/**
	 * 工作人员
	 */
	private List<String> userIDList;
	
	/**
	 * Returns the stored reference, not a copy, so edits made through it change this object.
	 */
	public List<String> getHospitalIDList() {
		return hospitalIDList;
	}

	/**
	 * Stores the given reference without copying, and null is accepted.
	 */
	public void setHospitalIDList(List<String> hospitalIDList) {
		this.hospitalIDList = hospitalIDList;
	}
	
	public List<String> getExamineTypes() {
		return examineTypes;
	}

	public void setExamineTypes(List<String> examineTypes) {
		this.examineTypes = examineTypes;
	}

	public List<Integer> getWorkStates() {
		return workStates;
	}

	public void setWorkStates(List<Integer> workStates) {
		this.workStates = workStates;
	}

	public List<String> getStayInsus() {
		return stayInsus;
	}

	public void setStayInsus(List<String> stayInsus) {
		this.stayInsus = stayInsus;
	}

	public List<String> getDiagnosisGroups() {
		return diagnosisGroups;
	}

	public void setDiagnosisGroups(List<String> diagnosisGroups) {
		this.diagnosisGroups = diagnosisGroups;
	}

	/**
	 * subExaminas is one String while subExaminaType is an Integer; the two are set separately.
	 */
	public String getSubExaminas() {
		return subExaminas;
	}

	public void setSubExaminas(String subExaminas) {
		this.subExaminas = subExaminas;
	}

	public Integer getSubExaminaType() {
		return subExaminaType;
	}

	public void setSubExaminaType(Integer subExaminaType) {
		this.subExaminaType = subExaminaType;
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

	public String getReviseDoctor() {
		return reviseDoctor;
	}

	public void setReviseDoctor(String reviseDoctor) {
		this.reviseDoctor = reviseDoctor;
	}
	
	/**
	 * searchTimeType, searchTimeScope, defineTime, startTime and endTime are stored independently,
	 * and nothing here checks that they agree or that startTime precedes endTime.
	 */
	public Integer getSearchTimeType() {
		return searchTimeType;
	}

	public void setSearchTimeType(Integer searchTimeType) {
		this.searchTimeType = searchTimeType;
	}

	public String getSearchTimeScope() {
		return searchTimeScope;
	}

	public void setSearchTimeScope(String searchTimeScope) {
		this.searchTimeScope = searchTimeScope;
	}

	public Integer getDefineTime() {
		return defineTime;
	}

	public void setDefineTime(Integer defineTime) {
		this.defineTime = defineTime;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public Integer getPrintFlag() {
		return printFlag;
	}

	public void setPrintFlag(Integer printFlag) {
		this.printFlag = printFlag;
	}

	/**
	 * Typed String, unlike the Integer flags near it, so callers must pass text.
	 */
	public String getIsMasculineID() {
		return isMasculineID;
	}

	public void setIsMasculineID(String isMasculineID) {
		this.isMasculineID = isMasculineID;
	}

	public Integer getHasTrackFlag() {
		return hasTrackFlag;
	}

	public void setHasTrackFlag(Integer hasTrackFlag) {
		this.hasTrackFlag = hasTrackFlag;
	}

	/**
	 * Returns the stored list itself, which is null until setTrackItem is called.
	 */
	public List<String> getTrackItem() {
		return trackItem;
	}

	public void setTrackItem(List<String> trackItem) {
		this.trackItem = trackItem;
	}

	public String getArea() {
		return area;
	}

	public void setArea(String area) {
		this.area = area;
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
	
	/**
	 * Plain String held as given, with no trimming or splitting.
	 */
	public String getDiagnosis() {
		return diagnosis;
	}

	public void setDiagnosis(String diagnosis) {
		this.diagnosis = diagnosis;
	}
	
	public Integer getGreenPass() {
		return greenPass;
	}

	public void setGreenPass(Integer greenPass) {
		this.greenPass = greenPass;
	}

	/**
	 * Boxed, so null and 0 are different states to any code that reads it.
	 */
	public Integer getTemporaryPrint() {
		return temporaryPrint;
	}

	public void setTemporaryPrint(Integer temporaryPrint) {
		this.temporaryPrint = temporaryPrint;
	}

	public Integer getOddOrEven() {
		return oddOrEven;
	}

	public void setOddOrEven(Integer oddOrEven) {
		this.oddOrEven = oddOrEven;
	}

	/**
	 * Like the other list fields, null until set, because no empty list is created by default.
	 */
	public List<String> getUserIDList() {
		return userIDList;
	}

	public void setUserIDList(List<String> userIDList) {
		this.userIDList = userIDList;
	}
}
