/*
 * Carries one study record's identifiers, patient details, requested exam, rooms and staff, fees,
 * flags and lock fields as a serializable bean. Lombok generates its accessors, equality and
 * string form from the fields. The only hand-written method is the work-state setter, which also
 * derives the state name, so the numeric code and its name stay paired when set through it.
 */
package com.daltelin.models.ris;

import com.daltelin.commons.WorkState;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import java.io.Serializable;
import java.util.Map;

/**
 * Lombok equality and hashing cover every instance field, including both maps and studyEx, so two
 * records are equal only when all of them match. Because setWorkState is written by hand, Lombok
 * generates no setter of its own for workState.
 */
@Getter
@Setter
@ToString
@EqualsAndHashCode
public class RisStudyInfo implements Serializable {

    /**
     * Fixed version id: instances serialized under one value cannot be read back by a class that
     * declares a different one.
     */
    private static final long serialVersionUID = 1L;

    private String examineID;

    private String cop_examineID;

    private String hospitalID;

    private String hospitalName;

    private String puid;

    private String departmentID;

    private String departmentName;

    private String hisID;

    private String patientID;

    private String chineseName;

    private Long roomId;

    private String cardType;

    private String cardNo;

    private String insuranceCardNo;

    /**
     * Unlike the wrapper-typed numbers here, age is a primitive, so an unset age reads as 0 rather
     * than null.
     */
    private int age;

    private String ageUnit;

    private String height;

    private String weight;

    private String patientType;

    private String insuKind;

    private String hisExamineID;

    private String accessionNumber;

    private String outPatientNo;

    private String inPatientNo;

    private String area;

    private String bedNo;

    private String examineTypeID;

    private String examineType;

    private String examineItemID;

    private String examineItem;

    private String stayInsuID;

    private String stayInsu;

    private Integer examinePartCount;

    private Integer examinePartSplitCount;

    private String regExamineRoomID;

    private String regExamineRoom;

    private String examineRoomID;

    private String examineRoom;

    private String regTechnicianID;

    private String regTechnician;

    private String diagnosisGroupID;

    private String diagnosisGroup;

    /**
     * Java serialization of a record succeeds only when these map values, like studyEx, are
     * serializable at runtime.
     */
    private Map<String, Object> office;

    private Map<String, Object> doctor;

    private String reqOffice;

    private String reqOfficeID;

    private String reqDoctor;

    private String reqDoctorID;

    private String reqDoctorPhone;

    private Double examineFees;

    private String examTechnique;

    private Integer chargeFlag;

    private Integer urgentReport;

    private String privacyLevelID;

    private String privacyLevel;

    private Integer greenPass;

    private String clinicDiagnose;

    private String medicalRecord;

    private String annotation;

    private String remark;

    private String modality;

    private Integer priority;

    private Integer registerMode;

    private String registerSource;

    private Integer hasCaseDiagnosis;

    private Integer workState;

    /**
     * Also has its own generated setter, which changes the name without touching workState.
     */
    private String state;

    private String regTime;

    private String registerID;

    private String register;

    private Integer isDeveloped;

    private Integer MergeFlag;

    private String mergerHisExamineID;

    private String mergerExamineID;

    private String partName;

    private Integer isScan;

    private Integer pregnancyFlag;

    private Integer imageState;

    private String volumeLabel;

    private Integer printFilm;

    private Integer recordCD;

    private Integer registeLock;

    private Integer shootLock;

    private Integer reportLock;

    private String lockUserID;

    private Integer imgConnectPLGFlag;

    private RisStudyInfoEx studyEx;

    private String prefixQueueNO;

    private String queueNO;

    /** Sets the work state and keeps the state name in sync with it. */
    public void setWorkState(Integer workState) {
        this.workState = workState;
        // Runs after the assignment, so the name matches the code just stored, and it overwrites
        // any value set earlier through setState.
        this.state = WorkState.getName(workState);
    }
}
