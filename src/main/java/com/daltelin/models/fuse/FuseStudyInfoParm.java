/*
 * Serializable bean that carries filter values and paging settings. Callers fill plain fields
 * through setters. getSkip and getLimit turn page, startPage and pageSize into an offset and a row
 * count. The three type-name getters translate integer codes into fixed name strings and cache
 * each result in its backing field, so a value passed to the matching setter survives only while
 * its code matches no case.
 */
package com.daltelin.models.fuse;

import java.io.Serializable;

public class FuseStudyInfoParm implements Serializable {

    /**
     * Fixed serialization version; changing it makes previously serialized instances fail to
     * deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 2876387356091447452L;

    private String[] hospitalNames;

    private String[] systemIDs;

    private String[] examineTypeIDs;

    private String[] workStates;

    private String chineseName;

    private String number;

    /**
     * Read by getNumberTypeName; as a primitive it defaults to 0, which yields "s.hisID" when
     * never set.
     */
    private int numberType;

    /**
     * Backing field that getNumberTypeName overwrites on every call with a code from 0 to 6.
     */
    private String numberTypeName;

    private String doctorName;

    /**
     * Read by getDoctorTypeName; the default 0 yields "ReqDoctor".
     */
    private int doctorType;

    private String doctorTypeName;

    /**
     * Read by getDateTypeName; the default 0 yields "RegTime".
     */
    private int dateType;

    private String dateTypeName;

    /**
     * Boxed Long, so the bound may be null when unset, unlike the primitive fields.
     */
    private Long startDate;

    private Long endDate;

    private Integer printFlag;

    private Integer imageType;

    private Integer exceptionalType;

    private int page;

    private int pageSize;

    /**
     * Page number that maps to offset zero in getSkip, so it sets whether page counting starts at
     * 0 or 1.
     */
    private int startPage;

    /**
     * Example: page 3, startPage 1 and pageSize 20 give (3 - 1) * 20 = 40 rows skipped; with
     * startPage 0 the same page skips 60.
     */
    public int getSkip() {
        return (page - startPage) * pageSize;
    }

    /**
     * Row count per page, taken straight from pageSize.
     */
    public int getLimit() {
        return pageSize;
    }

    /**
     * Each code from 0 to 6 stores its name in the field before returning it. Any other code
     * matches no case, so the method returns whatever the field already holds: a setter value, an
     * earlier result, or null.
     */
    public String getNumberTypeName() {
        switch (numberType) {
            case 0:
                numberTypeName = "s.hisID";
                break;
            case 1:
                numberTypeName = "hisExamineID";
                break;
            case 2:
                numberTypeName = "IdentityCard";
                break;
            case 3:
                numberTypeName = "AccessionNumber";
                break;
            case 4:
                numberTypeName = "InPatientNo";
                break;
            case 5:
                numberTypeName = "Area";
                break;
            case 6:
                numberTypeName = "BedNo";
                break;
        }
        return numberTypeName;
    }

    /**
     * Codes 0 and 1 both give "RegTime". Case 4 is last, so it needs no break. Codes outside 0 to
     * 4 return the field unchanged.
     */
    public String getDateTypeName() {
        switch (dateType) {
            case 0:
                dateTypeName = "RegTime";
                break;
            case 1:
                dateTypeName = "RegTime";
                break;
            case 2:
                dateTypeName = "ExamineDT";
                break;
            case 3:
                dateTypeName = "AuditDT";
                break;
            case 4:
                dateTypeName = "ConsultationTime";
        }
        return dateTypeName;
    }

    /**
     * Codes 0 to 4 are mapped; any other code returns the previously stored field value, null if
     * nothing was ever stored.
     */
    public String getDoctorTypeName() {
        switch (doctorType) {
            case 0:
                doctorTypeName = "ReqDoctor";
                break;
            case 1:
                doctorTypeName = "ReqOffice";
                break;
            case 2:
                doctorTypeName = "Technician";
                break;
            case 3:
                doctorTypeName = "WriteDoctor";
                break;
            case 4:
                doctorTypeName = "AuditDoctor";
                break;
        }
        return doctorTypeName;
    }

    public String[] getHospitalNames() {
        return hospitalNames;
    }

    public void setHospitalNames(String[] hospitalNames) {
        this.hospitalNames = hospitalNames;
    }

    public String[] getSystemIDs() {
        return systemIDs;
    }

    public void setSystemIDs(String[] systemIDs) {
        this.systemIDs = systemIDs;
    }

    public String[] getExamineTypeIDs() {
        return examineTypeIDs;
    }

    public void setExamineTypeIDs(String[] examineTypeIDs) {
        this.examineTypeIDs = examineTypeIDs;
    }

    public String[] getWorkStates() {
        return workStates;
    }

    public void setWorkStates(String[] workStates) {
        this.workStates = workStates;
    }

    public String getChineseName() {
        return chineseName;
    }

    public void setChineseName(String chineseName) {
        this.chineseName = chineseName;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public int getNumberType() {
        return numberType;
    }

    public void setNumberType(int numberType) {
        this.numberType = numberType;
    }

    /**
     * This value is returned only while numberType lies outside 0 to 6; otherwise the next
     * getNumberTypeName call replaces it.
     */
    public void setNumberTypeName(String numberTypeName) {
        this.numberTypeName = numberTypeName;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public int getDoctorType() {
        return doctorType;
    }

    public void setDoctorType(int doctorType) {
        this.doctorType = doctorType;
    }

    /**
     * Kept only while doctorType lies outside 0 to 4, since getDoctorTypeName overwrites it
     * otherwise.
     */
    public void setDoctorTypeName(String doctorTypeName) {
        this.doctorTypeName = doctorTypeName;
    }

    public int getDateType() {
        return dateType;
    }

    public void setDateType(int dateType) {
        this.dateType = dateType;
    }

    /**
     * Kept only while dateType lies outside 0 to 4, since getDateTypeName overwrites it otherwise.
     */
    public void setDateTypeName(String dateTypeName) {
        this.dateTypeName = dateTypeName;
    }

    public Long getStartDate() {
        return startDate;
    }

    public void setStartDate(Long startDate) {
        this.startDate = startDate;
    }

    public Long getEndDate() {
        return endDate;
    }

    public void setEndDate(Long endDate) {
        this.endDate = endDate;
    }

    public Integer getPrintFlag() {
        return printFlag;
    }

    public void setPrintFlag(Integer printFlag) {
        this.printFlag = printFlag;
    }

    public Integer getImageType() {
        return imageType;
    }

    public void setImageType(Integer imageType) {
        this.imageType = imageType;
    }

    public Integer getExceptionalType() {
        return exceptionalType;
    }

    public void setExceptionalType(Integer exceptionalType) {
        this.exceptionalType = exceptionalType;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getStartPage() {
        return startPage;
    }

    public void setStartPage(int startPage) {
        this.startPage = startPage;
    }
}
