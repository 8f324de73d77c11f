/*
 * Holds one study's row for the RIS working view, with its patient, request, registration,
 * imaging, report writing, audit, revision and collection details, as a single serializable
 * object. Lombok's @Data supplies the plain accessors, and the hand-written getters and setters
 * derive display values. Hospital name and image count fall back to lookups by hospitalID and
 * examineID when the stored value is missing. The sex, age and work-state labels are rebuilt from
 * their source fields on every read, and so is the queue label when a prefix is present. The font
 * colour comes from stayInsuID, and the two print labels are set as side effects of their setters.
 */
package com.daltelin.models.ris.vo;

import com.daltelin.commons.Constants;
import com.daltelin.commons.WorkState;
import com.daltelin.utils.BaseHospitalUtil;
import com.daltelin.utils.CommonUtils;
import com.daltelin.utils.StringUtil;
import com.daltelin.utils.SysUtil;
import com.daltelin.utils.WpacsUtil;
import lombok.Data;

import java.io.Serializable;

/**
 * RIS核心工作界面对象
 */
@Data
public class RisStudyProcessVo implements Serializable {
    private static final long serialVersionUID = 1L;
    private String examineID;
    private String processName;
    private String hospitalID;
    private String departmentID; // 科室ID
    private String hospitalName;
    private String age;
    private String ageUnit;
    private String birthdate;
    private String identityCard;
    private Integer imageCount;
    private Integer imageState;
    /**
     * Source for getWorkStateStr; the workStateStr field is overwritten from this value on every
     * read.
     */
    private Integer workState;
    private String stayInsu;
    /**
     * Drives getFontColor; the stored fontColor field is not consulted when reading.
     */
    private String stayInsuID;
    private String accessionNumber;
    private String examineTypeID;
    private String examineType;
    private String examineItemID;
    private String examineItem;
    private String partName;
    private String hisID;
    private String patientID;
    private String clinicDiagnose;
    private String examineRoom;
    private String cardType;
    private String cardNo;
    private String reqOffice;
    private String reqOfficeID;
    private String reqDoctor;
    private String reqDoctorID;
    private String reqDate;
    private String regTime;
    private String registerID;
    private String register;
    private String outPatientNo;
    private String inPatientNo;
    private String area;
    private String bedNo;
    private Integer greenPass;
    private Integer registeLock;
    private Integer shootLock;
    private Integer reportLock;
    private String lockUserID;
    private Integer isYourLocked;
    private Integer imgConnectPLGFlag;
    private Integer chargeFlag;
    private Integer returnPreminumFlag;
    private Integer quickReportFlag;
    private String medicalRecord;
    private String examineFees;
    private String pathologyNO;
    private String mergerExamineID;
    private Integer reportState;
    private String receiveReportUrl;
    private Integer receiveReportType;
    private String examineDT;
    private String prefixQueueNO;
    private String queueNO;
    private String chineseName;
    private String patientName;
    private Integer patientSex;
    private String phone;
    private String address;
    private String patientKind;
    private String married;
    private String patientIdentity;
    private String isMasculineID;
    private String isMasculine;
    private String preWriteStart;
    private String preWriteEnd;
    private String writeStart;
    private String writeEnd;
    private String writeDoctorID;
    private String writeDoctor;
    private String writeHospitalID;
    private String writeHospital;
    private String consultationTime;
    private String conDoctorID;
    private String cConDoctor;
    private String auditHospitalID;
    private String auditHospitalCode;
    private String auditHospital;
    private String auditStart;
    private String auditEnd;
    private String auditDoctorID;
    private String auditDoctor;
    private String preWriteDoctorID;
    private String prewriteDoctor;
    private String preWriteHospital;
    private String reviseRequestTime;
    private String reviseReqDoctorID;
    private String reviseReqDoctor;
    private String reviseStart;
    private String reviseEnd;
    private String reviseDoctorID;
    private Integer reviseTimes;
    private String reviseDoctor;
    private String templateBindId;
    private Integer findingsFs;
    private String findings;
    private String editFindings;
    private Integer diagnosisFs;
    private String diagnosis;
    private String editDiagnosis;
    private String plgDiagnose;
    private String plgDescribe;
    private String plgRemark;
    private String caseResultID;
    private String caseResult;
    private String operSight;
    private Integer printFlag;
    private String printFlagStr;
    private String shootStart;
    private String shootEnd;
    private String qaStart;
    private String qaEnd;
    private String remark;
    private String ctAddLayer;
    private String discussFlag;
    private String technicianID;
    private String technician;
    private String lvDiagnosis;
    private String backDepDoctorID;
    private String backDepReason;
    private String backDepDoctor;
    private Integer backDepFlag;
    private String backDepTime;
    private String reWriteReason; // 重写原因
    private String achiveTime;
    private String caseTypeID;
    private String doctorAdvice;
    private String writePayOrderID;
    private String auditPayOrderID;
    private String servicePayOrderID;
    /**
     * These are primitive ints, so they default to 0 rather than null when never set.
     */
    private int returnFlag;
    private int isOutSidePersonal;
    private String collectID;
    private String collectionTypeID;
    private String collectionType;
    private Integer collectionClass;
    private String collectionContent;
    private String collectTime;
    private String patientSexStr;
    private String ageStr;
    private String examinePartCount; // 多部位检查部位总数
    private String splitePartCount; // 拆分检查部位总数
    private String workStateStr;
    private String fontColor;
    private String queueNoStr;
    private Integer printFilmCount;
    private String film;
    private String modality;

    /**
     * Returns the stored name when it is non-null, even if empty; otherwise it asks
     * BaseHospitalUtil by hospitalID on every call and does not store the answer.
     */
    public String getHospitalName() {
        return this.hospitalName == null ? BaseHospitalUtil.getHospitalNameByID(hospitalID) : this.hospitalName;
    }

    public Integer getImageCount() {
        // A null, zero or negative stored count is treated as unknown, and then the WpacsUtil
        // lookup by examineID runs on each call without caching its result.
        if (this.imageCount != null && this.imageCount > 0) {
            return this.imageCount;
        } else {
            return WpacsUtil.getImageCount(this.examineID);
        }
    }

    public Integer getPrintFlag() {
        return printFlag;
    }

    public void setPrintFlag(Integer printFlag) {
        // printFlagStr is derived only here, so it follows printFlag only when this setter is
        // used; a flag equal to Constants.INT_ONE gives the printed label and any other value the
        // unprinted one.
        if (Constants.INT_ONE == printFlag) {
            printFlagStr = "已打印";
        } else {
            printFlagStr = "未打印";
        }
        this.printFlag = printFlag;
    }

    public void setPrintFilmCount(Integer printFilmCount) {
        // Any positive film count marks film as printed, while null, zero or negative marks it
        // unprinted; for example 2 gives printed and 0 gives unprinted.
        if (null != printFilmCount && printFilmCount > 0) {
            film = "已打印";
        } else {
            film = "未打印";
        }
        this.printFilmCount = printFilmCount;
    }

    public String getPatientSexStr() {
        // String concatenation turns a null patientSex into the text "null" before CommonUtils
        // maps it, and the result replaces whatever patientSexStr held.
        this.patientSexStr = CommonUtils.getChinaSex(this.patientSex + "");
        return patientSexStr;
    }

    public String getAgeStr() {
        if (age == null) {
            this.ageStr = "";
        } else {
            // The unit is appended only when StringUtil.isValid accepts it; for example age "30"
            // with unit "Y" gives "30Y", and with a rejected unit just "30". A null age always
            // yields the empty string.
            this.ageStr = this.age + (StringUtil.isValid(ageUnit) ? ageUnit : "");
        }
        return ageStr;
    }

    public String getWorkStateStr() {
        // Recomputed through WorkState.getName on every read, so any value stored through the
        // generated setter is replaced.
        this.workStateStr = WorkState.getName(this.workState);
        return workStateStr;
    }

    public String getFontColor() {
        // The colour comes from SysUtil keyed by stayInsuID, and the value stored by setFontColor
        // is never returned here.
        return SysUtil.getStayInsuFontColor(this.stayInsuID);
    }

    public void setFontColor(String fontColor) {
        this.fontColor = fontColor;
    }

    public String getQueueNoStr() {
        // With a valid prefix the label is the prefix followed by the number, so "A" and "12" give
        // "A12". Without one, the previous queueNoStr is returned unchanged, which may be null or
        // a value that was set directly.
        if (StringUtil.isValid(this.prefixQueueNO)) {
            this.queueNoStr = this.prefixQueueNO + this.queueNO;
        }
        return queueNoStr;
    }
}
