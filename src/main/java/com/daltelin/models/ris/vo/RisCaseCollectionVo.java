/*
 * Serializable view of one case-collection entry joined with details of its examination and
 * patient: collection type and content, exam type and part, result, diagnosis, findings and
 * accession number. Most accessors read or write their field directly. The age and sex display
 * strings are worked out in their getters from age, ageUnit and patientSex on every read. Callers
 * therefore set those source fields to change what is shown.
 */
package com.daltelin.models.ris.vo;

import com.daltelin.utils.StringUtil;

import java.io.Serializable;

public class RisCaseCollectionVo implements Serializable{
    private static final long serialVersionUID = 1L;

    private String collectID;
    private String collectionTypeID;
    private String collectionType;
    /**
     * Boxed Integer that is null until set. Its codes are not interpreted anywhere in this class.
     */
    private Integer collectionClass;
    private String collectionContent;
    /**
     * Like shootStart, this time is a plain String with no parsing here. It keeps whatever format
     * the caller supplies.
     */
    private String collectTime;
    private String partName;
    private String examineID;
    /**
     * Numeric part of the age, read by getAgeStr together with ageUnit. A null age makes that
     * string empty even when a unit is set.
     */
    private Integer age;
    /**
     * Appended after the number verbatim with no conversion. So age 3 with a month unit and age 3
     * with a year unit are never brought to a common scale.
     */
    private String ageUnit;
    private String ageStr;
    private String chineseName;
    /**
     * Boxed code handed to StringUtil.getSexStr by getPatientSexStr. The mapping from code to text
     * lives in that utility, not here.
     */
    private Integer patientSex;
    private String patientSexStr;
    private String shootStart;
    private String examineTypeID;
    private String examineType;
    private String caseResult;
    private String operSight;
    private String diagnosis;
    private String findings;
    private String accessionNumber;


    public String getCollectID() {
        return collectID;
    }

    public void setCollectID(String collectID) {
        this.collectID = collectID;
    }

    public String getCollectionTypeID() {
        return collectionTypeID;
    }

    public void setCollectionTypeID(String collectionTypeID) {
        this.collectionTypeID = collectionTypeID;
    }

    public String getCollectionType() {
        return collectionType;
    }

    public void setCollectionType(String collectionType) {
        this.collectionType = collectionType;
    }

    public Integer getCollectionClass() {
        return collectionClass;
    }

    public void setCollectionClass(Integer collectionClass) {
        this.collectionClass = collectionClass;
    }

    public String getCollectionContent() {
        return collectionContent;
    }

    public void setCollectionContent(String collectionContent) {
        this.collectionContent = collectionContent;
    }

    public String getCollectTime() {
        return collectTime;
    }

    public void setCollectTime(String collectTime) {
        this.collectTime = collectTime;
    }

    public String getPartName() {
        return partName;
    }

    public void setPartName(String partName) {
        this.partName = partName;
    }

    public String getExamineID() {
        return examineID;
    }

    public void setExamineID(String examineID) {
        this.examineID = examineID;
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

    /**
     * Built on each call. A null age gives "" whatever the unit. Otherwise ageUnit, if set, is
     * appended as it is, e.g. age 3 with ageUnit "M" gives "3M".
     */
    public String getAgeStr() {
        if (age == null){
            return "";
        }
        return age + (ageUnit == null ? "" : ageUnit);
    }

    public void setAgeStr(String ageStr) {
        this.ageStr = ageStr;
    }

    public String getChineseName() {
        return chineseName;
    }

    public void setChineseName(String chineseName) {
        this.chineseName = chineseName;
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

    public String getCaseResult() {
        return caseResult;
    }

    public void setCaseResult(String caseResult) {
        this.caseResult = caseResult;
    }

    public String getOperSight() {
        return operSight;
    }

    public void setOperSight(String operSight) {
        this.operSight = operSight;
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

    public Integer getPatientSex() {
        return patientSex;
    }

    public void setPatientSex(Integer patientSex) {
        this.patientSex = patientSex;
    }

    public String getPatientSexStr() {
        // Recomputed from patientSex on every call, so a later setPatientSex changes what this
        // returns.
        return StringUtil.getSexStr(patientSex);
    }

    public void setPatientSexStr(String patientSexStr) {
        this.patientSexStr = patientSexStr;
    }

    public String getShootStart() {
        return shootStart;
    }

    public void setShootStart(String shootStart) {
        this.shootStart = shootStart;
    }

    public String getAccessionNumber() {
        return accessionNumber;
    }

    public void setAccessionNumber(String accessionNumber) {
        this.accessionNumber = accessionNumber;
    }
}
