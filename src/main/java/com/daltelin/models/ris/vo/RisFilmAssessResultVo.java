/*
 * Carries one film quality-assessment result as a serializable bean: department and hospital
 * scope, patient and examination fields, the assessment score with per-grade counts, reviewer
 * commentary, per-item scoring detail and waste-film reasons. Nearly all accessors read or write a
 * single field with no checks, so nulls and any int values pass straight through unchanged. Two
 * getters compute their output instead of returning the stored field. The font color is looked up
 * from stayInsuID through SysUtil, and the work-state label is rebuilt from workState through
 * WorkState on every read. Callers therefore control those two outputs by setting stayInsuID and
 * workState, not by their own setters.
 */
package com.daltelin.models.ris.vo;

import com.daltelin.commons.WorkState;
import com.daltelin.models.ris.RisAssessDetail;
import com.daltelin.models.ris.RisWasteDetail;
import com.daltelin.utils.SysUtil;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * @className: RisFilmAssessResultVo
 * @description: 胶片评分信息实体类
 */
public class RisFilmAssessResultVo implements Serializable {
    /**
     * Fixed serialization id, so serialized instances stay readable across recompiles as long as
     * the field layout stays compatible.
     */
    private static final long serialVersionUID = 1L;
    private String id; // 胶片评分结果 ID
    private String departmentID; // 部门 ID
    private String systemID; // 系统 ID
    private String hospitalID; // 院区 ID

    private String examineID; //检查完成 ID
    private String hisID;
    private String patientID; // 病人信息 ID
    private String chineseName; // 病人姓名
    /**
     * Integer rather than int, so an unknown sex stays null instead of defaulting to 0.
     */
    private Integer patientSex; // 病人性别
    private Integer age; // 病人年龄
    private String ageUnit; // 年龄单位
    private String accessionNumber; // 检查号
    private String examineType; // 检查类型
    private String topExaminePart; // 检查部位
    private String partName; // 检查部位
    private String examineRoom; // 检查室
    private String stayInsuID; // 人员类别代码 ID
    private String stayInsu; // 人员类别代码
    private String fontColor; // 人员类别字体颜色
    private String technician; // 操作者
    private String shootStart; // 投照开始时间
    private String workStateStr; // 工作状态
    /**
     * Numeric code whose display name is produced by WorkState.getName inside getWorkStateStr.
     */
    private Integer workState; // 工作状态
    private String operateName; // 操作者姓名

    /**
     * Wrapper type, so an unset assessment type remains null, unlike the int fields that follow.
     */
    private Integer assessType; // 评分类型
    /**
     * This and the following score and count fields are primitive ints that start at 0, so an
     * assessment never filled in reads the same as one scored 0 or with zero films in each grade.
     */
    private int assessLevel; // 评分等级
    private int assessScroe; // 评分分数
    private int excellentQuantity; // 优秀数量
    private int goodQuantity; // 良好数量
    private int failQuantity; // 失败数量
    /**
     * Count only; the per-film reasons, when present, are held separately in the waste list.
     */
    private int wasteQuantity; // 废片数量

    // 评论信息
    private String assessTime; // 评分时间
    private String assesserID; // 评片医师ID
    private String assesser; // 评片医师
    private String evaContent; // 评论内容
    private String partakeAssesserID; // 负责医师ID
    private String partakeAssesser; // 负责医师
    /**
     * Integer, so a result not yet judged against the rules can stay null.
     */
    private Integer isCorrect; // 符合诊疗规范
    /**
     * Primitive, so a new instance starts with flag value 0 until setDeleteFlag is called.
     */
    private int deleteFlag; // 删除标识
    private String diagnosis; //诊断
    private String findings;// 影像表现
    private String doctorAdvice; // 医师建议
    /**
     * The setters for this list and qcScoreNormIDs store the caller's reference, and the getters
     * hand back that same reference. A change made through either side is therefore seen by every
     * holder.
     */
    private List<String> qcScoreTemplateIDs;
    private List<String> qcScoreNormIDs;

    // 投照质量评分细则
    private Map<String, List<RisAssessDetail>> detail;

    // 废片原因
    private List<RisWasteDetail> waste;

    /**
     * Wrapper type, so a missing read state is null rather than 0.
     */
    private Integer isRead; // 未读标识

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDepartmentID() {
        return departmentID;
    }

    public void setDepartmentID(String departmentID) {
        this.departmentID = departmentID;
    }

    public String getSystemID() {
        return systemID;
    }

    public void setSystemID(String systemID) {
        this.systemID = systemID;
    }

    public String getHospitalID() {
        return hospitalID;
    }

    public void setHospitalID(String hospitalID) {
        this.hospitalID = hospitalID;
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

    public String getPartName() {
        return partName;
    }

    public void setPartName(String partName) {
        this.partName = partName;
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

    public String getFontColor() {
        // Derived on every call from stayInsuID through SysUtil.getStayInsuFontColor. The value
        // given to setFontColor is not what this returns, so change stayInsuID to change the
        // color.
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

    public String getWorkStateStr() {
        // The label is recomputed from workState and written back into workStateStr before it is
        // returned. A value stored with setWorkStateStr therefore lasts only until the next read,
        // and the label always follows the current workState.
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

    public String getOperateName() {
        return operateName;
    }

    public void setOperateName(String operateName) {
        this.operateName = operateName;
    }

    public Integer getAssessType() {
        return assessType;
    }

    public void setAssessType(Integer assessType) {
        this.assessType = assessType;
    }

    public int getAssessLevel() {
        return assessLevel;
    }

    public void setAssessLevel(int assessLevel) {
        this.assessLevel = assessLevel;
    }

    /**
     * Plain getter; the score is an int that defaults to 0 when never set.
     */
    public int getAssessScroe() {
        return assessScroe;
    }

    public void setAssessScroe(int assessScroe) {
        this.assessScroe = assessScroe;
    }

    public int getExcellentQuantity() {
        return excellentQuantity;
    }

    public void setExcellentQuantity(int excellentQuantity) {
        this.excellentQuantity = excellentQuantity;
    }

    public int getGoodQuantity() {
        return goodQuantity;
    }

    public void setGoodQuantity(int goodQuantity) {
        this.goodQuantity = goodQuantity;
    }

    public int getFailQuantity() {
        return failQuantity;
    }

    public void setFailQuantity(int failQuantity) {
        this.failQuantity = failQuantity;
    }

    public int getWasteQuantity() {
        return wasteQuantity;
    }

    public void setWasteQuantity(int wasteQuantity) {
        this.wasteQuantity = wasteQuantity;
    }

    public String getAssessTime() {
        return assessTime;
    }

    public void setAssessTime(String assessTime) {
        this.assessTime = assessTime;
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

    public String getEvaContent() {
        return evaContent;
    }

    public void setEvaContent(String evaContent) {
        this.evaContent = evaContent;
    }

    public String getPartakeAssesserID() {
        return partakeAssesserID;
    }

    public void setPartakeAssesserID(String partakeAssesserID) {
        this.partakeAssesserID = partakeAssesserID;
    }

    public String getPartakeAssesser() {
        return partakeAssesser;
    }

    public void setPartakeAssesser(String partakeAssesser) {
        this.partakeAssesser = partakeAssesser;
    }

    public Integer getIsCorrect() {
        return isCorrect;
    }

    public void setIsCorrect(Integer isCorrect) {
        this.isCorrect = isCorrect;
    }

    public int getDeleteFlag() {
        return deleteFlag;
    }

    public void setDeleteFlag(int deleteFlag) {
        this.deleteFlag = deleteFlag;
    }

    public String getDiagnosis() {
        return diagnosis;
    }

    public void setDiagnosis(String diagnosis) {
        this.diagnosis = diagnosis;
    }

    public String getFindings() {
        return findings;
    }

    public void setFindings(String findings) {
        this.findings = findings;
    }

    public String getDoctorAdvice() {
        return doctorAdvice;
    }

    public void setDoctorAdvice(String doctorAdvice) {
        this.doctorAdvice = doctorAdvice;
    }

    public List<String> getQcScoreTemplateIDs() {
        return qcScoreTemplateIDs;
    }

    public void setQcScoreTemplateIDs(List<String> qcScoreTemplateIDs) {
        this.qcScoreTemplateIDs = qcScoreTemplateIDs;
    }

    public Map<String, List<RisAssessDetail>> getDetail() {
        return detail;
    }

    /**
     * Replaces the whole map reference; an existing map is not merged with the new one.
     */
    public void setDetail(Map<String, List<RisAssessDetail>> detail) {
        this.detail = detail;
    }

    public List<RisWasteDetail> getWaste() {
        return waste;
    }

    /**
     * Replaces the whole reason list; passing null clears it.
     */
    public void setWaste(List<RisWasteDetail> waste) {
        this.waste = waste;
    }

    public List<String> getQcScoreNormIDs() {
        return qcScoreNormIDs;
    }

    /**
     * Stores the caller's list as-is; no copy is made.
     */
    public void setQcScoreNormIDs(List<String> qcScoreNormIDs) {
        this.qcScoreNormIDs = qcScoreNormIDs;
    }

    public String getTopExaminePart() {
        return topExaminePart;
    }

    public void setTopExaminePart(String topExaminePart) {
        this.topExaminePart = topExaminePart;
    }

    public Integer getIsRead() {
        return isRead;
    }

    /**
     * Null is accepted and kept as the unread state value.
     */
    public void setIsRead(Integer isRead) {
        this.isRead = isRead;
    }
}
