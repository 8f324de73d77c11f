/*
 * Holds one diagnostic quality-control assessment record for a RIS examination, with patient,
 * exam, report, reviewer and score details, and also serves as a per-hospital or per-department
 * tally of assessment levels. Several getters derive their value instead of returning the stored
 * field: the hospital name comes from a lookup by hospitalID, the work-state text from workState,
 * and the font colour from stayInsuID. A tally is built by calling sumDiag once per record on one
 * accumulator instance. Each call updates the counts and ratios and appends a summary copy of the
 * record to data. The department fields are taken from the first record that has them, while
 * hospitalID follows the latest record.
 */
package com.daltelin.models.ris.vo;

import com.google.common.collect.Lists;
import com.daltelin.commons.WorkState;
import com.daltelin.models.ris.RisAssessDetail;
import com.daltelin.models.ris.RisReportInfoHistory;
import com.daltelin.utils.BaseHospitalUtil;
import com.daltelin.utils.StringUtil;
import com.daltelin.utils.SysUtil;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * RIS诊断质控评估任务记录实体类
 */
public class RisDiagnoseAssessResultVo implements Serializable{

	/**
	 * Kept constant because the class is Serializable; changing it makes previously serialized
	 * instances unreadable.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * 主键
	 */
	private String id;
	/**
	 * 名
	 */
	private String operateName;
	/**
	 * 就诊医院ID
	 */
	private String hospitalID;
	/**
	 * 就诊医院名
	 */
	private String hospitalName;
	/**
	 * 检查ID
	 */
	private String examineID;
	/**
	 * HIS主键
	 */
	private String hisID;
	/**
	 * 体检编号 
	 */
	private String patientID;
	/**
	 * 姓名
	 */
	private String chineseName;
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
	/**
	 * 检查流水号
	 */
	private String accessionNumber;
	/**
	 * 科室 即 医技科室
	 */
	private String examineType;
	/**
	 * 检查分类
	 */
	private String topExaminePart;
	/**
	 * 检查类型
	 */
	private String subExaminePart;
	/**
	 * 检查房间
	 */
	private String examineRoom;
	/**
	 * 病人类型ID
	 */
	private String stayInsuID;
	/**
	 * 病人类型
	 */
	private String stayInsu;
	/**
	 * 字体颜色, 根据病人类型设置 即 stayInsu
	 */
	private String fontColor;
	/**
	 * 技师
	 */
	private String technician;
	/**
	 * 检查时间 即打卡时间
	 */
	private String shootStart;
	/**
	 * 工作状态
	 */
	private String workStateStr;
	/**
	 * 工作状态
	 */
	private Integer workState;
	/**
	 * 医师
	 */
	private String writeDoctor;
	/**
	 * 报告时间
	 */
	private String writeStart;
	/**
	 * 所在医院
	 */
	private String writeHospital;
	/**
	 * 审核医师
	 */
	private String auditDoctor;
	/**
	 * 审核时间
	 */
	private String auditStart;
	/**
	 * 审核医院
	 */
	private String auditHospital;
	/**
	 * 修订医师
	 */
	private String reviseDoctor;
	/**
	 * 修订时间
	 */
	private String reviseStart;
	/**
	 * 检查结果
	 */
	private String findings;
	/**
	 * 诊断结果
	 */
	private String diagnosis;
	/**
	 * 随访结果
	 */
	private String trackResult;
	/**
	 * 报告集合
	 */
	private List<RisReportInfoHistory> reports;
	/**
	 * 评估等级
	 */
	private int assessLevel;
	/**
	 * 评估分数
	 */
	private int assessScroe;
	/**
	 * 首诊书写总分
	 */
	private int writeScroe;
	/**
	 * 审核数量
	 */
	private int auditQuantity;
	/**
	 * 影像数量
	 */
	private int imageQuantity;
	/**
	 * 最终质控数量
	 */
	private int finalQuantity;
	/**
	 * 评估时间
	 */
	private long assessTime;
	/**
	 * 评估人ID
	 */
	private String assesserID;
	/**
	 * 评估人
	 */
	private String assesser;
	/**
	 * 备注
	 */
	private String remark;
	/**
	 * 是否删除
	 */
	private int deleteFlag;
	/**
	 * 评估条目模板ID集合
	 */
	private List<String> qcScoreTemplateIDs;
	/**
	 * 评估标准ID集合
	 */
	private List<String> qcScoreNormIDs;
	/**
	 * RIS质控项目评估明细统计
	 */
	private Map<String , List<RisAssessDetail>> detail;
	
	/**
	 * 是否评估
	 */
	private Integer isAssess;
	/**
	 *部门名称
	 *由别的实体类转换过来 
	 */
	private String departmentName;
	/**
	 * 科室ID
	 * 由别的实体类转换过来 
	 */
	private String departmentId;
	/**
	 * 总数
	 */
	private int totalCount = 0;
	/**
	 * 优秀数
	 */
	private int excellentCount = 0;
	/**
	 * 良好数
	 */
	private int goodCount = 0;
	/**
	 * 合格数
	 */
	private int qualifiedCount = 0;
	/**
	 * 不合格数
	 */
	private int unqualifiedCount = 0;
	/**
	 * 合格数
	 */
	private int passCount = 0;
	/**
	 * 优秀比率
	 */
	private double excellentRatio;
	/**
	 * 良好比率
	 */
	private double goodRatio;
	/**
	 * 合格比率
	 */
	private double qualifiedRatio;
	/**
	 * 不合格比率
	 */
	private double unqualifiedRatio;
	/**
	 * 合格比率
	 */
	private double passRatio;
	/**
	 * 展示数据
	 */
	private List<RisDiagnoseAssessResultVo> data;
	/**
	 * 展示数据2
	 */
	private List<RisDiagnoseAssessResultVo> data2;

	/**
	 * sumDiag raises passCount for levels 1, 2 and 3. If only sumDiag changed the counts, it
	 * therefore equals excellentCount + goodCount + qualifiedCount.
	 */
	public int getPassCount() {
		return this.passCount;
	}

	public void setPassCount(int passCount) {
		this.passCount = passCount;
	}

	public double getPassRatio() {
		return this.passRatio;
	}

	public void setPassRatio(double passRatio) {
		this.passRatio = passRatio;
	}

	/**
	 * sumDiag fills this with one summary copy per added record, in call order. It is null until
	 * the first sumDiag call or a setData call.
	 */
	public List<RisDiagnoseAssessResultVo> getData() {
		return this.data;
	}

	public void setData(List<RisDiagnoseAssessResultVo> data) {
		this.data = data;
	}
	
	/**
	 * Nothing in this class writes data2 except setData2, so it stays null unless a caller sets
	 * it.
	 */
	public List<RisDiagnoseAssessResultVo> getData2() {
		return this.data2;
	}

	public void setData2(List<RisDiagnoseAssessResultVo> data2) {
		this.data2 = data2;
	}

	/**
	 * Leaves every count and ratio at zero and every reference null, which is the state an empty
	 * tally starts from before any sumDiag call.
	 */
	public RisDiagnoseAssessResultVo() {
		super();
	}
	
	/**
	 * Builds a summary-only instance: the patient, exam, report and assessment-detail fields stay
	 * null or zero. departmentName comes before departmentId and both are Strings, so swapping the
	 * two arguments compiles but mislabels the department.
	 */
	public RisDiagnoseAssessResultVo(String hospitalID, String hospitalName, String departmentName ,String departmentId , int totalCount, int excellentCount,
			int goodCount, int qualifiedCount, int unqualifiedCount, int passCount,
			double excellentRatio, double goodRatio,double qualifiedRatio, double unqualifiedRatio,
			double passRatio,int assessLevel) {
		super();
		this.hospitalID = hospitalID;
		this.hospitalName = hospitalName;
		this.departmentName = departmentName;
		this.departmentId = departmentId;
		this.totalCount = totalCount;
		this.excellentCount = excellentCount;
		this.goodCount = goodCount;
		this.qualifiedCount = qualifiedCount;
		this.unqualifiedCount = unqualifiedCount;
		this.passCount = passCount;
		this.excellentRatio = excellentRatio;
		this.goodRatio = goodRatio;
		this.qualifiedRatio = qualifiedRatio;
		this.unqualifiedRatio = unqualifiedRatio;
		this.passRatio = passRatio;
		this.assessLevel = assessLevel;
	}
	
	/**
	 * Counts every record passed to sumDiag, including those whose assessLevel is outside 1 to 4.
	 * The four level counts can therefore add up to less than this total.
	 */
	public int getTotalCount() {
		return this.totalCount;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}

	/**
	 * sumDiag overwrites each ratio from its count divided by totalCount, so a value set through
	 * these setters lasts only until the next sumDiag call.
	 */
	public double getExcellentRatio() {
		return this.excellentRatio;
	}

	public void setExcellentRatio(double excellentRatio) {
		this.excellentRatio = excellentRatio;
	}

	public double getGoodRatio() {
		return this.goodRatio;
	}

	public void setGoodRatio(double goodRatio) {
		this.goodRatio = goodRatio;
	}

	public double getQualifiedRatio() {
		return this.qualifiedRatio;
	}

	public void setQualifiedRatio(double qualifiedRatio) {
		this.qualifiedRatio = qualifiedRatio;
	}

	public double getUnqualifiedRatio() {
		return this.unqualifiedRatio;
	}

	public void setUnqualifiedRatio(double unqualifiedRatio) {
		this.unqualifiedRatio = unqualifiedRatio;
	}

	public int getExcellentCount() {
		return this.excellentCount;
	}

	public void setExcellentCount(int excellentCount) {
		this.excellentCount = excellentCount;
	}

	public int getGoodCount() {
		return this.goodCount;
	}

	public void setGoodCount(int goodCount) {
		this.goodCount = goodCount;
	}

	public int getQualifiedCount() {
		return this.qualifiedCount;
	}

	public void setQualifiedCount(int qualifiedCount) {
		this.qualifiedCount = qualifiedCount;
	}

	/**
	 * Only level 4 is counted here, and such records do not count toward passCount.
	 */
	public int getUnqualifiedCount() {
		return this.unqualifiedCount;
	}

	public void setUnqualifiedCount(int unqualifiedCount) {
		this.unqualifiedCount = unqualifiedCount;
	}

	public String getDepartmentName() {
		return this.departmentName;
	}

	public void setDepartmentName(String departmentName) {
		this.departmentName = departmentName;
	}

	public String getDepartmentId() {
		return this.departmentId;
	}

	public void setDepartmentId(String departmentId) {
		this.departmentId = departmentId;
	}

	public String getId() {
		return this.id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getExamineID() {
		return examineID;
	}
	
	public void setExamineID(String examineID) {
		this.examineID = examineID;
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
	public String getChineseName() {
		return chineseName;
	}
	public void setChineseName(String chineseName) {
		this.chineseName = chineseName;
	}
	/**
	 * patientSex and age are Integer and stay null when unset, so unboxing them into int throws
	 * NullPointerException.
	 */
	public Integer getPatientSex() {
		return patientSex;
	}
	public void setPatientSex(Integer patientSex) {
		this.patientSex = patientSex;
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
	 * Ignores the fontColor field and any value given to setFontColor. The colour is derived from
	 * stayInsuID through SysUtil on every call, so changing stayInsuID is what changes the colour.
	 */
	public String getFontColor() {
		return SysUtil.getStayInsuFontColor(stayInsuID);
	}
	public void setFontColor(String fontColor) {
		this.fontColor = fontColor;
	}
	public String getTechnician() {
		return technician;
	}
	public void setTechnician(String technician) {
		this.technician = technician;
	}
	public String getShootStart() {
		return shootStart;
	}
	public void setShootStart(String shootStart) {
		this.shootStart = shootStart;
	}
	/**
	 * Recomputes the text from workState on every call and stores it in workStateStr. A value
	 * given to setWorkStateStr is therefore replaced the next time this getter runs.
	 */
	public String getWorkStateStr() {
		workStateStr = WorkState.getName(workState);
		return workStateStr;
	}
	public void setWorkStateStr(String workStateStr) {
		this.workStateStr = workStateStr;
	}

	public Integer getWorkState() {
		return workState;
	}

	public void setWorkState(Integer workState) {
		this.workState = workState;
	}

	/**
	 * sumDiag reads this level from each added record: 1 counts as excellent, 2 as good, 3 as
	 * qualified and 4 as unqualified. Levels 1 to 3 also count as pass.
	 */
	public int getAssessLevel() {
		return assessLevel;
	}

	public void setAssessLevel(int assessLevel) {
		this.assessLevel = assessLevel;
	}
	

	public String getAssesserID() {
		return assesserID;
	}

	public void setAssesserID(String assesserID) {
		this.assesserID = assesserID;
	}

	public String getAssesser() {
		return assesser;
	}

	public void setAssesser(String assesser) {
		this.assesser = assesser;
	}

	public int getDeleteFlag() {
		return deleteFlag;
	}

	public void setDeleteFlag(int deleteFlag) {
		this.deleteFlag = deleteFlag;
	}

	public String getTopExaminePart() {
		return topExaminePart;
	}

	public void setTopExaminePart(String topExaminePart) {
		this.topExaminePart = topExaminePart;
	}
	

	public String getHospitalID() {
		return hospitalID;
	}

	public void setHospitalID(String hospitalID) {
		this.hospitalID = hospitalID;
	}

	public int getWriteScroe() {
		return writeScroe;
	}

	public void setWriteScroe(int writeScroe) {
		this.writeScroe = writeScroe;
	}

	public int getAuditQuantity() {
		return auditQuantity;
	}

	public void setAuditQuantity(int auditQuantity) {
		this.auditQuantity = auditQuantity;
	}

	public int getImageQuantity() {
		return imageQuantity;
	}

	public void setImageQuantity(int imageQuantity) {
		this.imageQuantity = imageQuantity;
	}

	public int getFinalQuantity() {
		return finalQuantity;
	}

	public void setFinalQuantity(int finalQuantity) {
		this.finalQuantity = finalQuantity;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getWriteDoctor() {
		return writeDoctor;
	}

	public void setWriteDoctor(String writeDoctor) {
		this.writeDoctor = writeDoctor;
	}

	public String getWriteStart() {
		return writeStart;
	}

	public void setWriteStart(String writeStart) {
		this.writeStart = writeStart;
	}

	public String getWriteHospital() {
		return writeHospital;
	}

	public void setWriteHospital(String writeHospital) {
		this.writeHospital = writeHospital;
	}

	public String getAuditDoctor() {
		return auditDoctor;
	}

	public void setAuditDoctor(String auditDoctor) {
		this.auditDoctor = auditDoctor;
	}

	public String getAuditStart() {
		return auditStart;
	}

	public void setAuditStart(String auditStart) {
		this.auditStart = auditStart;
	}

	public String getAuditHospital() {
		return auditHospital;
	}

	public void setAuditHospital(String auditHospital) {
		this.auditHospital = auditHospital;
	}

	public String getReviseDoctor() {
		return reviseDoctor;
	}

	public void setReviseDoctor(String reviseDoctor) {
		this.reviseDoctor = reviseDoctor;
	}

	public String getReviseStart() {
		return reviseStart;
	}

	public void setReviseStart(String reviseStart) {
		this.reviseStart = reviseStart;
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


	public String getTrackResult() {
		return trackResult;
	}

	public void setTrackResult(String trackResult) {
		this.trackResult = trackResult;
	}
	
	public List<RisReportInfoHistory> getReports() {
		return reports;
	}

	public void setReports(List<RisReportInfoHistory> reports) {
		this.reports = reports;
	}
	public String getOperateName() {
		return operateName;
	}

	public void setOperateName(String operateName) {
		this.operateName = operateName;
	}

	public List<String> getQcScoreTemplateIDs() {
		return this.qcScoreTemplateIDs;
	}

	public void setQcScoreTemplateIDs(List<String> qcScoreTemplateIDs) {
		this.qcScoreTemplateIDs = qcScoreTemplateIDs;
	}

	public List<String> getQcScoreNormIDs() {
		return qcScoreNormIDs;
	}

	public void setQcScoreNormIDs(List<String> qcScoreNormIDs) {
		this.qcScoreNormIDs = qcScoreNormIDs;
	}

	public Map<String, List<RisAssessDetail>> getDetail() {
		return detail;
	}

	public void setDetail(Map<String, List<RisAssessDetail>> detail) {
		this.detail = detail;
	}

	public int getAssessScroe() {
		return assessScroe;
	}

	public void setAssessScroe(int assessScroe) {
		this.assessScroe = assessScroe;
	}

	public long getAssessTime() {
		return assessTime;
	}

	public void setAssessTime(long assessTime) {
		this.assessTime = assessTime;
	}

	/**
	 * Looks the name up from hospitalID on every call and writes it back into hospitalName. A name
	 * set by setHospitalName or kept by sumDiag is replaced by this lookup.
	 */
	public String getHospitalName() {
		hospitalName = BaseHospitalUtil.getHospitalNameByID(hospitalID);
		return hospitalName;
	}
	
	public void setHospitalName(String hospitalName) {
		this.hospitalName = hospitalName;
	}

	/**
	 * isAssess is an Integer and may be null, so compare it without unboxing.
	 */
	public Integer getIsAssess() {
		return isAssess;
	}

	public void setIsAssess(Integer isAssess) {
		this.isAssess = isAssess;
	}

	/**
	 * Adds one record to this accumulator and returns this, so calls can be chained or used as a
	 * reduce step. Example: on a fresh instance, adding records with levels 1, 2 and 4 gives
	 * totalCount 3, excellentCount 1, goodCount 1, unqualifiedCount 1 and passCount 2, and
	 * passRatio becomes StringUtil.divided(2, 3). A level outside 1 to 4, such as 0, raises only
	 * totalCount. The argument must not be null, because its getters are called at once.
	 */
	public RisDiagnoseAssessResultVo sumDiag(RisDiagnoseAssessResultVo t) {
		// totalCount is raised before the ratios below are computed, so it is at least 1 whenever
		// they divide by it.
		totalCount ++;
		// The branches are exclusive, so each record raises at most one level count.
		if (t.getAssessLevel() == 1){ 
			passCount ++;
			excellentCount ++;
		}else if (t.getAssessLevel() == 2){ 
			passCount ++;
			goodCount ++;
		}else if (t.getAssessLevel() == 3){ 
			passCount ++;
			qualifiedCount ++;
		}else if (t.getAssessLevel() == 4){ 
			unqualifiedCount ++;
		}
		

		// All five ratios are recomputed from the running counts on each call rather than
		// accumulated, so they always match the counts as of the latest record.
		excellentRatio = StringUtil.divided(excellentCount , totalCount);
		goodRatio = StringUtil.divided(goodCount , totalCount);
		qualifiedRatio = StringUtil.divided(qualifiedCount , totalCount);
		unqualifiedRatio = StringUtil.divided(unqualifiedCount , totalCount);
		passRatio = StringUtil.divided(passCount , totalCount);
		
		// hospitalID is replaced by the argument's value on every call, so after several calls it
		// holds the last record's hospital. The department fields below instead keep the first
		// non-null value.
		hospitalID = t.getHospitalID();
		
		// The list is created lazily, so an instance never passed to sumDiag keeps data null.
		if(data == null){
			data = Lists.newArrayList();
		}
		
		// The department id and name keep the first non-null value seen. Records tallied into one
		// instance should therefore share the same department.
		if(departmentId == null){
			departmentId = t.getDepartmentId();
		}
		if(departmentName == null){
			departmentName = t.getDepartmentName();
		}
		
		if(hospitalID == null){
			hospitalID = t.getHospitalID();
		}
		// Any name kept here is overwritten when getHospitalName is called, because that getter
		// looks the name up again from hospitalID.
		if(hospitalName == null){
			hospitalName = t.getHospitalName();
		}
		// Zero is treated as unset here. The accumulator takes the level of the first record with
		// a nonzero level, and later records do not change it.
		if(assessLevel == 0){
			assessLevel = t.getAssessLevel();
		}
		
		 
		// Stores a copy holding only the argument's hospital, department, counts, ratios and
		// level; its patient, exam and report fields are not carried over. The argument's
		// getHospitalName call here runs that record's own lookup by its hospitalID.
		data.add(new RisDiagnoseAssessResultVo(t.getHospitalID() ,t.getHospitalName() , t.getDepartmentName() , t.getDepartmentId() , t.getTotalCount(), t.getExcellentCount(), t.getGoodCount(), t.getQualifiedCount(), t.getUnqualifiedCount(),
				t.getPassCount(), t.getExcellentRatio(), t.getGoodRatio(), t.getQualifiedRatio(), t.getUnqualifiedRatio(), t.getPassRatio(),t.getAssessLevel()));

		return this;
	}

	/**
	 * Returns an empty string for a null hospitalID, so the result can be used as a string key or
	 * in concatenation without a null check.
	 */
	public String getHospitalIDNotNull() {
		return hospitalID == null ? "" : hospitalID;
	}

	/**
	 * Applies the same null-to-empty rule to departmentId. Together with getHospitalIDNotNull, it
	 * gives a non-null hospital and department pair.
	 */
	public String getDepartmentIdNotNull() {
		return departmentId == null ? "" : departmentId;
	}
}
