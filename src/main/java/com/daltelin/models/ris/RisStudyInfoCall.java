/*
 * Row model for the call queue screen, one per examination, extending BaseModel. It carries
 * patient and examination details, the queue number with its prefix, and whether and when the
 * patient was last called. The work state is kept as an Integer code, and its text label is worked
 * out on each read from that code through WorkState rather than taken from a stored field. The
 * other members only hold values for display.
 */
package com.daltelin.models.ris;

import com.daltelin.commons.WorkState;
import com.daltelin.models.base.BaseModel;

import java.util.Date;

public class RisStudyInfoCall extends BaseModel{
    private static final long serialVersionUID = 1L;
    private String examineID;
    private String accessionNumber;
    private String patientID;
    private Integer patientSex;
    /**
     * Kept as a number with a separate unit string, so an age of 3 with a month unit and 3 with a
     * year unit differ only by ageUnit.
     */
    private Integer age;//用作显示
    private String ageUnit;//用作显示
    /**
     * The code here is the source of the label shown in workStateStr.
     */
    private Integer workState;
    private String workStateStr;//用作显示
    private Byte afternoonExam;
    private String exmaineType;
    private String examineItem;
    private String examineRoom;
    private String examinePart;
    private String stayInsu;
    /**
     * Prefix and number are kept apart, so any joined form is built by whoever shows them.
     */
    private String queueNo;//排队号码
    private String prefixQueueNo;//排队前缀
    private String chineseName;
    /**
     * A Byte rather than a Boolean, so the code that writes it decides which values mean called.
     */
    private Byte haveCall;//显示是否已叫号
    private Date callTime;//显示最后一次叫号时间
    private String callMessage;
    private String remark;
    private String createUser;
    private Date updateTime;

    public Integer getWorkState() {
        return workState;
    }

    /**
     * Looks up the label from workState on every call and ignores the stored workStateStr, so
     * changing the label means setting workState.
     */
    public String getWorkStateStr() {
        return WorkState.getName(workState);
    }

    public void setWorkState(Integer workState) {
        this.workState = workState;
    }

    /**
     * The value stored here is never returned by getWorkStateStr, which always derives the label
     * from workState.
     */
    public void setWorkStateStr(String workStateStr) {
        this.workStateStr = workStateStr;
    }

    public String getExaminePart() {
        return examinePart;
    }

    public void setExaminePart(String examinePart) {
        this.examinePart = examinePart;
    }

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

    public Byte getAfternoonExam() {
        return afternoonExam;
    }
    public void setAfternoonExam(Byte afternoonExam) {
        this.afternoonExam = afternoonExam;
    }

    public String getExmaineType() {
        return exmaineType;
    }
    public void setExmaineType(String exmaineType) {
        this.exmaineType = exmaineType;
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

    public String getStayInsu() {
        return stayInsu;
    }
    public void setStayInsu(String stayInsu) {
        this.stayInsu = stayInsu;
    }

    public String getQueueNo() {
        return queueNo;
    }
    public void setQueueNo(String queueNo) {
        this.queueNo = queueNo;
    }

    public String getPrefixQueueNo() {
        return prefixQueueNo;
    }
    public void setPrefixQueueNo(String prefixQueueNo) {
        this.prefixQueueNo = prefixQueueNo;
    }

    public String getChineseName() {
        return chineseName;
    }
    public void setChineseName(String chineseName) {
        this.chineseName = chineseName;
    }

    public Byte getHaveCall() {
        return haveCall;
    }
    public void setHaveCall(Byte haveCall) {
        this.haveCall = haveCall;
    }

    public Date getCallTime() {
        return callTime;
    }

    public void setCallTime(Date callTime) {
        this.callTime = callTime;
    }

    public String getCallMessage() {
        return callMessage;
    }
    public void setCallMessage(String callMessage) {
        this.callMessage = callMessage;
    }

    public String getRemark() {
        return remark;
    }
    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getCreateUser() {
        return createUser;
    }
    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    /**
     * Stored as given, and nothing in this class refreshes it when other fields change.
     */
    public Date getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }
}
