/*
 * Holds one row of a study worklist, with identifiers, patient details, queue, report, film and
 * billing flags as plain properties. Several setters also fill derived display fields:
 * setPatientSex writes sex, setWorkState writes state and sometimes consultingType, and
 * setPrintFlag writes printFlagStr. A later call to setSex, setState, setConsultingType or
 * setPrintFlagStr therefore replaces those derived values. Several getters compute on read instead
 * of returning a stored field: the age text, the joined queue number, the font color taken from
 * stayInsuID and the image count fallback. initFilm turns the two film counts into a status text.
 */
package com.daltelin.models.ris.vo;

import com.daltelin.commons.Constants;
import com.daltelin.commons.WorkState;
import com.daltelin.utils.StringUtil;
import com.daltelin.utils.SysUtil;
import com.daltelin.utils.WpacsUtil;

import java.io.Serializable;

public class RisStudyInfoListVo implements Serializable {
	private static final long serialVersionUID = 7384192325073207477L;
	
	private String examineID;				// 检查记录实例ID（主键）
	private String cop_examineID;			// 实验室-检查记录实例ID
	private String hospitalID;				// 医院编号
	private String topExaminePart;			// 高位检查部位
	private Integer patientSex;				// 性别代码，设置时同步更新 sex 字段
	private String patientID;				// 病人编号
	private String partName;				// 检查部位
	private String examineType;				// 检查类型
	/**
	 * Also the key getFontColor uses to pick the row's font color.
	 */
	private String stayInsuID;				// 留保险方式实例ID
	private String stayInsu;				// 留保险方式
	private String fontColor;				// 字体色
	private String accessionNumber;			// 检查流水号
	private String prefixQueueNo;			// 候诊队列前缀
	/**
	 * Combined with prefixQueueNo by getQueueNoStr.
	 */
	private String queueNo;					// 候诊队列序号
	private String queueNoStr;				// 候诊队列序号(合并)
	private Integer haveCall;				// 呼叫状态
	private String queueID;					// 候诊队列主键
	private String inPatientNo;				// 住院号
	private String regTime;					// 登记时间
	private String bedNo;					// 床号
	private String chineseName;				// 姓名
	private Integer age;					// 年龄
	private String ageUnit;					// 年龄单位
	private String examineItem;				// 检查项目
	private Integer greenPass;				// 绿色通道标识
	private String consultingType;			// 补拍标识
	/**
	 * Setting this through setWorkState also fills state and, for some states, consultingType.
	 */
	private Integer workState;				// 检查工作状态
	private String examineRoom;				// 检查手术间名称
	private String examineRoomId;			// 检查手术间ID
	private String regExamineRoom;			// 登记检查手术间名称
	private String examineDT;				// 检查日期
	private String phone;					// 联系电话
	private String hisID;					// 门诊号
	private String reqOffice;				// 申请科室
	private String qaEnd;					// 质控完成标志
	private String writeDoctor;				// 报告填写医师
	private String writeEnd;				// 报告填写完成标志
	private String auditDoctor;				// 报告审核医师
	private String auditEnd;				// 报告审核完成标志
	private String hisExamineID;			// 申请单号
	private String technician;				// 检查技师
	/**
	 * Overwritten by setWorkState with the display name of the work state code.
	 */
	private String state;					// 检查状态
	private Integer printFlag;				// 打印标志
	/**
	 * Filled by setPrintFlag from printFlag; setPrintFlagStr can overwrite it afterwards.
	 */
	private String printFlagStr;			// 打印标志
	/**
	 * filmCount and printFilmCount are the inputs to initFilm's status text.
	 */
	private Integer filmCount;				// 应打片数
	private Integer printFilmCount;			// 已打片数
	private String film;					// 胶片状态
	private Integer urgentReport;			// 加急报告
	private Integer chargeFlag;				// 是否收费
	private Integer registeLock;			// 登记锁
	private Integer backDepFlag;			// 退回科室
	/**
	 * Overwritten by setPatientSex whenever the sex code is set.
	 */
	private String sex;						// 性别
	private String ageStr;					// 年龄字符串
	private String writeHospital;			// 报告填写医院
	private String auditHospital;			// 报告审核医院
	private Integer imageCount;				// 图像数量
	private String findings;				// 影像所见
	private String diagnosis;				// 影像诊断 
	private String qadoctor;				// 质控医师
	
	public String getExamineRoomId() {
		return examineRoomId;
	}
	public void setExamineRoomId(String examineRoomId) {
		this.examineRoomId = examineRoomId;
	}
	
	public Integer getHaveCall() {
		return haveCall;
	}
	
	public void setHaveCall(Integer haveCall) {
		this.haveCall = haveCall;
	}
	
	public String getCop_examineID() {
		return cop_examineID;
	}
	
	public void setCop_examineID(String cop_examineID) {
		this.cop_examineID = cop_examineID;
	}
	
	public String getSex() {
		return sex;
	}
	public void setSex(String sex) {
		this.sex = sex;
	}
	
	/**
	 * Computed on each call from age and ageUnit: a null age gives an empty string, a unit that
	 * StringUtil.isValid accepts is appended as is, and otherwise 岁 is used. So age 30 with no
	 * unit reads 30岁, and age 5 with unit 月 reads 5月.
	 */
	public String getAgeStr() {
		if (age == null)
			return "";
		
		if (StringUtil.isValid(ageUnit))
			return age + ageUnit;
		
		return age + "岁";
	}
	
	public void setAgeStr(String ageStr) {
		this.ageStr = ageStr;
	}
	
	public String getTopExaminePart() {
		return topExaminePart;
	}
	public void setTopExaminePart(String topExaminePart) {
		this.topExaminePart = topExaminePart;
	}
	public Integer getPatientSex() {
		return patientSex;
	}
	/**
	 * Keeps sex in step with the code: null clears it to an empty string, 1 gives 男, 2 gives 女,
	 * and any other value, such as 0 or 9, gives 不详. A later setSex call replaces this text, so a
	 * mapper that sets both leaves whichever ran last.
	 */
	public void setPatientSex(Integer patientSex) {
		this.patientSex = patientSex;
		
		// 根据 patientSex 设置 sex
		if (null == this.patientSex)
			this.sex = "";
		else if (1 == this.patientSex)
			this.sex = "男";
		else if (2 == this.patientSex)
			this.sex = "女";
		else
			this.sex = "不详";
	}
	public String getPatientID() {
		return patientID;
	}
	public void setPatientID(String patientID) {
		this.patientID = patientID;
	}
	public String getHospitalID() {
		return hospitalID;
	}
	public void setHospitalID(String hospitalID) {
		this.hospitalID = hospitalID;
	}
	public String getPartName() {
		return partName;
	}
	public void setPartName(String partName) {
		this.partName = partName;
	}
	public String getExamineType() {
		return examineType;
	}
	public void setExamineType(String examineType) {
		this.examineType = examineType;
	}
	public String getStayInsuID() {
		return stayInsuID;
	}
	public void setStayInsuID(String stayInsuID) {
		this.stayInsuID = stayInsuID;
	}
	public String getStayInsu() {
		return stayInsu;
	}
	public void setStayInsu(String stayInsu) {
		this.stayInsu = stayInsu;
	}
	
	/**
	 * The color is looked up through SysUtil.getStayInsuFontColor on every call, so it follows the
	 * current stayInsuID.
	 */
	public String getFontColor() {
		return SysUtil.getStayInsuFontColor(stayInsuID);
	} 
	public void setFontColor(String fontColor) {
		this.fontColor = fontColor;
	}
	public String getAccessionNumber() {
		return accessionNumber;
	}
	public void setAccessionNumber(String accessionNumber) {
		this.accessionNumber = accessionNumber;
	}
	public String getRegExamineRoom() {
		return regExamineRoom;
	}
	public void setRegExamineRoom(String regExamineRoom) {
		this.regExamineRoom = regExamineRoom;
	}
	public String getPrefixQueueNo() {
		return prefixQueueNo;
	}
	public void setPrefixQueueNo(String prefixQueueNo) {
		this.prefixQueueNo = prefixQueueNo;
	}
	public String getQueueNo() {
		return queueNo;
	}
	public void setQueueNo(String queueNo) {
		this.queueNo = queueNo;
	}
	
	/**
	 * Joins prefix and number only when StringUtil.isValid accepts the prefix; for example, prefix
	 * A and number 12 give A12. With no valid prefix the result is empty even if queueNo is set.
	 */
	public String getQueueNoStr() {
		if (StringUtil.isValid(this.prefixQueueNo))
			return this.prefixQueueNo + this.queueNo;
		return "";
	}
	
	public void setQueueNoStr(String queueNoStr) {
		this.queueNoStr = queueNoStr;
	}
	public String getInPatientNo() {
		return inPatientNo;
	}
	public void setInPatientNo(String inPatientNo) {
		this.inPatientNo = inPatientNo;
	}
	public String getRegTime() {
		return regTime;
	}
	public void setRegTime(String regTime) {
		this.regTime = regTime;
	}
	public String getBedNo() {
		return bedNo;
	}
	public void setBedNo(String bedNo) {
		this.bedNo = bedNo;
	}
	public String getExamineID() {
		return examineID;
	}
	public void setExamineID(String examineID) {
		this.examineID = examineID;
	}
	public String getChineseName() {
		return chineseName;
	}
	public void setChineseName(String chineseName) {
		this.chineseName = chineseName;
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
	public String getExamineItem() {
		return examineItem;
	}
	public void setExamineItem(String examineItem) {
		this.examineItem = examineItem;
	}
	public String getConsultingType() {
		return consultingType;
	}
	public void setConsultingType(String consultingType) {
		this.consultingType = consultingType;
	}
	public Integer getWorkState() {
		return workState;
	}
	/**
	 * Order matters: this writes state and may write consultingType, so calling setState or
	 * setConsultingType afterwards replaces those values, and calling this afterwards replaces
	 * theirs.
	 */
	public void setWorkState(Integer workState) {
		this.workState = workState;
		// state holds the display name that WorkState.getName returns for the code.
		this.state = WorkState.getName(workState);
		
		// 补拍、重拍、退回科室时同步到 consultingType
		if(WorkState.ADDSHOOT.getName().equals(WorkState.getName(workState)) || WorkState.RESHOOT.getName().equals(WorkState.getName(workState)) || WorkState.BACK_DEP.getName().equals(WorkState.getName(workState))){
			this.consultingType = WorkState.getName(workState);
		}
	}
	public String getExamineRoom() {
		return examineRoom;
	}
	public void setExamineRoom(String examineRoom) {
		this.examineRoom = examineRoom;
	}
	public String getExamineDT() {
		return examineDT;
	}
	public void setExamineDT(String examineDT) {
		this.examineDT = examineDT;
	}
	public String getPhone() {
		return phone;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public String getHisID() {
		return hisID;
	}
	public void setHisID(String hisID) {
		this.hisID = hisID;
	}
	public String getReqOffice() {
		return reqOffice;
	}
	public void setReqOffice(String reqOffice) {
		this.reqOffice = reqOffice;
	}
	public String getQaEnd() {
		return qaEnd;
	}
	public void setQaEnd(String qaEnd) {
		this.qaEnd = qaEnd;
	}
	public String getWriteDoctor() {
		return writeDoctor;
	}
	public void setWriteDoctor(String writeDoctor) {
		this.writeDoctor = writeDoctor;
	}
	public String getWriteEnd() {
		return writeEnd;
	}
	public void setWriteEnd(String writeEnd) {
		this.writeEnd = writeEnd;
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
	public String getHisExamineID() {
		return hisExamineID;
	}
	public void setHisExamineID(String hisExamineID) {
		this.hisExamineID = hisExamineID;
	}
	public String getTechnician() {
		return technician;
	}
	public void setTechnician(String technician) {
		this.technician = technician;
	}
	public String getState() {
		return state;
	}
	public void setState(String state) {
		this.state = state;
	}
	
	public Integer getPrintFlag() {
		return printFlag;
	}
	/**
	 * The display text is set before the flag is stored: a flag equal to Constants.INT_ONE gives
	 * 已打印, and any other value gives 未打印.
	 */
	public void setPrintFlag(Integer printFlag) {
		if (Constants.INT_ONE == printFlag)
			this.printFlagStr = "已打印";
		else printFlagStr = "未打印";
			
		this.printFlag = printFlag;
	}
	
	public String getPrintFlagStr() {
		return printFlagStr;
	}
	public void setPrintFlagStr(String printFlagStr) {
		this.printFlagStr = printFlagStr;
	}
	
	/**
	 * 初始化已打应打胶片
	 */
	public String initFilm() {
		// Builds the film status text from the two counts without changing any field; if either
		// count is missing, this empty string is returned.
		String film = "";
		if (this.filmCount == null || this.printFilmCount == null)
			return film;
		
		// Checked before the equality test, so zero printed out of zero required still reads 未打.
		if (this.printFilmCount == 0)
			return "未打";
		
		// equals compares values rather than Integer instances, so 4 printed of 4 required reads
		// 已打.
		if (this.printFilmCount.equals(this.filmCount))
			return "已打";
		
		// Partial progress, such as 2 printed of 4 required, reads 2/4.
		return this.printFilmCount + "/" + this.filmCount; 
	}
	
	public Integer getFilmCount() {
		return filmCount;
	}
	public void setFilmCount(Integer filmCount) {
		this.filmCount = filmCount;
		initFilm();
	}
	public Integer getPrintFilmCount() {
		return printFilmCount;
	}
	public void setPrintFilmCount(Integer printFilmCount) {
		this.printFilmCount = printFilmCount;
		initFilm();
	}
	
	public String getFilm() {
		return film;
	}
	public void setFilm(String film) {
		this.film = film;
	}
	
	public Integer getUrgentReport() {
		return urgentReport;
	}
	public void setUrgentReport(Integer urgentReport) {
		this.urgentReport = urgentReport;
	}
	public Integer getChargeFlag() {
		return chargeFlag;
	}
	public void setChargeFlag(Integer chargeFlag) {
		this.chargeFlag = chargeFlag;
	}
	public Integer getRegisteLock() {
		return registeLock;
	}
	public void setRegisteLock(Integer registeLock) {
		this.registeLock = registeLock;
	}
	public Integer getGreenPass() {
		return greenPass;
	}
	public void setGreenPass(Integer greenPass) {
		this.greenPass = greenPass;
	}
	public Integer getBackDepFlag() {
		return backDepFlag;
	}
	public void setBackDepFlag(Integer backDepFlag) {
		this.backDepFlag = backDepFlag;
	}
	
	public String getQueueID() {
		return queueID;
	}
	public void setQueueID(String queueID) {
		this.queueID = queueID;
	}
	
	public String getWriteHospital() {
		return writeHospital;
	}
	public void setWriteHospital(String writeHospital) {
		this.writeHospital = writeHospital;
	}
	public String getAuditHospital() {
		return auditHospital;
	}
	public void setAuditHospital(String auditHospital) {
		this.auditHospital = auditHospital;
	}
	/**
	 * A stored count that is null, zero or negative is treated as unknown, and the count is
	 * fetched from WpacsUtil.getImageCount by examineID on each call. For example, after
	 * setImageCount(0) the lookup runs, while after setImageCount(7) the getter returns 7
	 * directly.
	 */
	public Integer getImageCount() {
		if(this.imageCount == null || this.imageCount <= 0)
			return WpacsUtil.getImageCount(examineID);
		return imageCount;
	}
	public void setImageCount(Integer imageCount) {
		this.imageCount = imageCount;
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
	
	public String getQadoctor() {
		return qadoctor;
	}
	
	public void setQadoctor(String qadoctor) {
		this.qadoctor = qadoctor;
	}
	
}
