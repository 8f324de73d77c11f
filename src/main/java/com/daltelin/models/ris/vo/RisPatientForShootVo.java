/*
 * Holds one examination record for the shooting step as a serializable bean: queue number, patient
 * demographics, registration and request details, rooms, fees, technicians, quality-control times
 * and flags. Most accessors read or write a single field without checks. Several display strings
 * are computed from their source fields instead: the call flag, font color, prefixed queue number,
 * sex label and age text come from their getters, and the work-state label is filled in by
 * setWorkState. The source fields must be set for these outputs to be meaningful. The queue string
 * is the exception: it falls back to its own stored value when no usable queue number exists.
 */
package com.daltelin.models.ris.vo;

import com.daltelin.commons.WorkState;
import com.daltelin.utils.StringUtil;
import com.daltelin.utils.SysUtil;

import java.io.Serializable;

/**
 * @ClassName RisPatientForShootVo
 **/
public class RisPatientForShootVo implements Serializable {
    /**
     * Fixed serialization id, so serialized instances stay readable across recompiles as long as
     * the field layout stays compatible.
     */
    private static final long serialVersionUID = 1L;
    
    private String examineID;
    
    private String puid;
    
    /**
     * Joined in front of queueNO by getQueueNoStr when queueNO is usable.
     */
    private String prefixQueueNO; //排队前缀
    
    /**
     * Its validity, judged by StringUtil.isValid, decides whether getQueueNoStr builds the number
     * or falls back to queueNoStr.
     */
    private String queueNO; //排队号
    
    private String patientID;
    
    private String accessionNumber;
    
    private String patientName; // 拼音
    
    private String chineseName;
    
    /**
     * Numeric code that getPatientSexStr turns into a label: 1 and 2 are mapped, and null or any
     * other value falls to the unknown label.
     */
    private Integer patientSex;
    
    /**
     * Kept as text rather than a number. getAgeStr concatenates it as-is with ageUnit, without any
     * numeric check.
     */
    private String age;
    
    private String ageUnit;
    
    private String stayInsuID; //人员类别代码ID
    
    private String stayInsu; //人员类别代码
    
    /**
     * Stored by setFontColor, but getFontColor derives its value from stayInsuID.
     */
    private String fontColor;
    
    private String examineDT;
    
    /**
     * No setter exists for this field. It is written only by setWorkState, so it stays null until
     * setWorkState runs and then holds WorkState's name for that code.
     */
    private String workStateStr;
    
    private Integer workState;
    
    private String examineTypeID;// 检查类型ID
    
    private String examineType;// 检查类型
    
    private String subExaminePart;
    
    private String partName;
    
    private String regExamineRoomID;
    
    private String regExamineRoom;
    
    private String examineRoomID;
    
    private String examineRoom;
    
    /**
     * Wrapper type, so a missing fee is null rather than 0.0.
     */
    private Double examineFees;
    
    private String register;
    
    private String regTime;
    
    private String reqOffice;
    
    private String reqDoctor;
    
    private String inPatientNo;
    
    private String bedNo;
    
    private String height;
    
    private String weight;
    
    private String allergic;
    
    private Integer pregnancyFlag;
    
    private String phone;
    
    private String hisID;
    
    /**
     * Wrapper type, so an unknown image count is null and cannot be confused with zero images.
     */
    private Integer imageCount;
    
    private String shootStart; //投照开始时间
    
    private String qAStart; //质控开始时间
    
    private String qAEnd;
    
    private String technicianID; //操作者ID
    
    private String technician; //操作者
    
    private String assistTechnicianID;//辅助操作者ID
    
    private String assistTechnician;//辅助操作者
    
    private String shootStudentID; //实习生ID
    
    private String shootStudent; //实习生
    
    private Integer shootLock; //质控锁
    
    private String clinicDiagnose; //临床诊断
    
    private String examineItemID;
    
    private String examineItem;
    
    private String queueNoStr; //排队号（带前缀）
    
    private String patientSexStr; //病人性别 （字符类型）
    
    private String ageStr;
    
    private String hospitalID; //多院区标识
    
    /**
     * Only whether StringUtil.isValid accepts this text matters to getHaveCall; the raw text
     * itself is never returned.
     */
    private String haveCall; // 叫号标识
    
    /**
     * Wrapper type, so a missing film request stays null.
     */
    private Integer printFilm; // 申请胶片标识
    
    public Integer getPrintFilm() {
        return printFilm;
    }
    
    public void setPrintFilm(Integer printFilm) {
        this.printFilm = printFilm;
    }
    
    public String getExamineItemID() {
        return examineItemID;
    }
    
    public void setExamineItemID(String examineItemID) {
        this.examineItemID = examineItemID;
    }
    
    public String getExamineItem() {
        return examineItem;
    }
    
    public void setExamineItem(String examineItem) {
        this.examineItem = examineItem;
    }
    
    public String getHaveCall() {
        // Collapses the stored call marker to "1" or "0". For example, any value
        // StringUtil.isValid accepts yields "1", and a value it rejects yields "0".
        return StringUtil.isValid(this.haveCall) ? "1" : "0";
    }
    
    public void setHaveCall(String haveCall) {
        this.haveCall = haveCall;
    }
    
    public String getExamineID() {
        return examineID;
    }
    
    public void setExamineID(String examineID) {
        this.examineID = examineID;
    }
    
    public String getPuid() {
        return puid;
    }
    
    public void setPuid(String puid) {
        this.puid = puid;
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
    
    public String getPatientID() {
        return patientID;
    }
    
    public void setPatientID(String patientID) {
        this.patientID = patientID;
    }
    
    public String getAccessionNumber() {
        return accessionNumber;
    }
    
    public void setAccessionNumber(String accessionNumber) {
        this.accessionNumber = accessionNumber;
    }
    
    public String getPatientName() {
        return patientName;
    }
    
    public void setPatientName(String patientName) {
        this.patientName = patientName;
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
    
    public String getAge() {
        return age;
    }
    
    public void setAge(String age) {
        this.age = age;
    }
    
    public String getAgeUnit() {
        return ageUnit;
    }
    
    public void setAgeUnit(String ageUnit) {
        this.ageUnit = ageUnit;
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
        // Computed on each call from stayInsuID through SysUtil.getStayInsuFontColor, so setting
        // stayInsuID changes the color returned here.
        return SysUtil.getStayInsuFontColor(stayInsuID);
    }
    
    public void setFontColor(String fontColor) {
        this.fontColor = fontColor;
    }
    
    public String getExamineDT() {
        return examineDT;
    }
    
    public void setExamineDT(String examineDT) {
        this.examineDT = examineDT;
    }
    
    public String getWorkStateStr() {
        return workStateStr;
    }
    
    public Integer getWorkState() {
        return workState;
    }
    
    public void setWorkState(Integer workState) {
        this.workState = workState;
        // Keeps the label in step with the code at write time. For example, setting workState to a
        // code makes workStateStr hold WorkState.getName of that code, including when the code is
        // null.
        this.workStateStr = WorkState.getName(workState);
    }
    
    public String getPartName() {
        return partName;
    }
    
    public void setPartName(String partName) {
        this.partName = partName;
    }
    
    public String getSubExaminePart() {
        return subExaminePart;
    }

    public String getExamineTypeID() {
        return examineTypeID;
    }

    public void setExamineTypeID(String examineTypeID) {
        this.examineTypeID = examineTypeID;
    }

    public String getExamineType() {
        return examineType;
    }

    public void setExamineType(String examineType) {
        this.examineType = examineType;
    }

    public void setSubExaminePart(String subExaminePart) {
        this.subExaminePart = subExaminePart;
    }
    
    public String getRegExamineRoomID() {
        return regExamineRoomID;
    }
    
    public void setRegExamineRoomID(String regExamineRoomID) {
        this.regExamineRoomID = regExamineRoomID;
    }
    
    public String getRegExamineRoom() {
        return regExamineRoom;
    }
    
    public void setRegExamineRoom(String regExamineRoom) {
        this.regExamineRoom = regExamineRoom;
    }
    
    public Double getExamineFees() {
        return examineFees;
    }
    
    public void setExamineFees(Double examineFees) {
        this.examineFees = examineFees;
    }
    
    public String getRegister() {
        return register;
    }
    
    public void setRegister(String register) {
        this.register = register;
    }
    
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
    
    public String getReqDoctor() {
        return reqDoctor;
    }
    
    public void setReqDoctor(String reqDoctor) {
        this.reqDoctor = reqDoctor;
    }
    
    public String getInPatientNo() {
        return inPatientNo;
    }
    
    public void setInPatientNo(String inPatientNo) {
        this.inPatientNo = inPatientNo;
    }
    
    public String getBedNo() {
        return bedNo;
    }
    
    public void setBedNo(String bedNo) {
        this.bedNo = bedNo;
    }
    
    public String getHeight() {
        return height;
    }
    
    public void setHeight(String height) {
        this.height = height;
    }
    
    public String getWeight() {
        return weight;
    }
    
    public void setWeight(String weight) {
        this.weight = weight;
    }
    
    public String getAllergic() {
        return allergic;
    }
    
    public void setAllergic(String allergic) {
        this.allergic = allergic;
    }
    
    public Integer getPregnancyFlag() {
        return pregnancyFlag;
    }
    
    public void setPregnancyFlag(Integer pregnancyFlag) {
        this.pregnancyFlag = pregnancyFlag;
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
    
    public Integer getImageCount() {
        return imageCount;
    }
    
    public void setImageCount(Integer imageCount) {
        this.imageCount = imageCount;
    }
    
    public String getShootStart() {
        return shootStart;
    }
    
    public void setShootStart(String shootStart) {
        this.shootStart = shootStart;
    }
    
    public String getqAStart() {
        return qAStart;
    }
    
    public void setqAStart(String qAStart) {
        this.qAStart = qAStart;
    }
    
    public String getqAEnd() {
        return qAEnd;
    }
    
    public void setqAEnd(String qAEnd) {
        this.qAEnd = qAEnd;
    }
    
    public String getTechnicianID() {
        return technicianID;
    }
    
    public void setTechnicianID(String technicianID) {
        this.technicianID = technicianID;
    }
    
    public String getTechnician() {
        return technician;
    }
    
    public void setTechnician(String technician) {
        this.technician = technician;
    }
    
    public String getAssistTechnicianID() {
        return assistTechnicianID;
    }
    
    public void setAssistTechnicianID(String assistTechnicianID) {
        this.assistTechnicianID = assistTechnicianID;
    }
    
    public String getAssistTechnician() {
        return assistTechnician;
    }
    
    public void setAssistTechnician(String assistTechnician) {
        this.assistTechnician = assistTechnician;
    }
    
    public String getShootStudentID() {
        return shootStudentID;
    }
    
    public void setShootStudentID(String shootStudentID) {
        this.shootStudentID = shootStudentID;
    }
    
    public String getShootStudent() {
        return shootStudent;
    }
    
    public void setShootStudent(String shootStudent) {
        this.shootStudent = shootStudent;
    }
    
    public Integer getShootLock() {
        return shootLock;
    }
    
    public void setShootLock(Integer shootLock) {
        this.shootLock = shootLock;
    }
    
    public String getClinicDiagnose() {
        return clinicDiagnose;
    }
    
    public void setClinicDiagnose(String clinicDiagnose) {
        this.clinicDiagnose = clinicDiagnose;
    }
    
    public String getExamineRoomID() {
        return examineRoomID;
    }
    
    public void setExamineRoomID(String examineRoomID) {
        this.examineRoomID = examineRoomID;
    }
    
    public String getExamineRoom() {
        return examineRoom;
    }
    
    public void setExamineRoom(String examineRoom) {
        this.examineRoom = examineRoom;
    }
    
    public String getQueueNoStr() {
        // A queue number accepted by StringUtil.isValid takes precedence over any stored
        // queueNoStr. For prefix "A" and queueNO "12" the result is "A12".
        if (StringUtil.isValid(this.queueNO)) {
            return this.prefixQueueNO + this.queueNO;
        }
        // Fallback when queueNO is not accepted: whatever was stored with setQueueNoStr is
        // returned, which may be null.
        return queueNoStr;
    }
    
    public void setQueueNoStr(String queueNoStr) {
        this.queueNoStr = queueNoStr;
    }
    
    public String getPatientSexStr() {
        // Checked first because comparing a null Integer with 2 would unbox it and throw
        // NullPointerException.
        if (patientSex == null) {
            return "不详";
        }
        // Code 2 maps to the female label and code 1 to the male label.
        if (patientSex == 2) {
            return "女";
        } else if (patientSex == 1) {
            return "男";
        } else {
            // Any code other than 1 or 2, for example 0 or 3, gets the same unknown label as null.
            return "不详";
        }
    }
    
    public void setPatientSexStr(String patientSexStr) {
        // Stored only; getPatientSexStr always derives its label from patientSex.
        this.patientSexStr = patientSexStr;
    }
    
    /**
     * Returns age followed by ageUnit, if set; for example, age "45" and ageUnit "Y" give "45Y".
     * When age is not accepted, the result is an empty string, never null.
     */
    public String getAgeStr() {
        if (StringUtil.isValid(this.age)) {
            // A null ageUnit becomes an empty suffix, so age "3" with no unit gives "3".
            return this.age + (this.ageUnit == null ? "" : this.ageUnit);
        } else {
            return "";
        }
    }
    
    public void setAgeStr(String ageStr) {
        // Stored only; getAgeStr always builds its text from age and ageUnit.
        this.ageStr = ageStr;
    }
    
    public String getHospitalID() {
        return hospitalID;
    }
    
    public void setHospitalID(String hospitalID) {
        this.hospitalID = hospitalID;
    }
}
