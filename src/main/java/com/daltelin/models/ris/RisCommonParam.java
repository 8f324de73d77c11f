/*
 * Collects every filter and paging value a RIS search can take: the current user, hospital and
 * department, id and item lists, patient name and number filters, doctors, a time range and type,
 * diagnosis and findings lists, an age range and page settings. The fields are plain storage. The
 * only computed values are getSkip and getLimit, which turn page, pageSize and startPage into a
 * row offset and a row count. The two nested enums map numeric codes to constants by position and
 * give a lowercase name for each.
 */
package com.daltelin.models.ris;

import java.io.Serializable;

/**
 * RIS通用查询条件
 *
 */
public class RisCommonParam implements Serializable {

    private static final long serialVersionUID = 1L;

    private String userID; //当前登录用户ID

    private String hospitalID; //医院id
    
    private String departmentID;//科室id

    /**
     * The array setters store the reference they are given, and the getters return it, so changing
     * the caller's array after setExamineIDs also changes this filter; the same holds for every
     * array field here.
     */
    private String[] examineIDs;//检查号ID集合
    
    private String[] hospitals;//医院id集合

    private String[] examineTypes; //检查设备id集合

    private String chineseName;//患者中文名

    private Integer chineseNameType;//患者中文名检索方式 0：等于 1：包含

    /**
     * The codes follow the declaration order of noTypeEnum, so noTypeEnum.fromOrdinal(noType)
     * gives the constant for a code: 0 gives HISID and 4 gives BEDNO.
     */
    private Integer noType; //编号类型 0：ID 1：检查号 2：门诊号 3：住院号 4：床号

    private String noValue; //编号值

    private String noTypeName;
    
    private String[] subExaminas;//检查项目
    
    /**
     * Kept apart from subExaminas: neither is derived from the other, and setting one leaves the
     * other unchanged.
     */
    private String subExamina; //单一检查项目

    private Integer subExaminaType;//检查项目包含类型

    private String[] stayInsus; //医保类型

    private Integer finishFlag;//完成标志

    private String[] trackItems; //追踪项目

    private String preWriteDoctor;//初写医生

    private String writeDoctor;//书写医生

    private String auditDoctor;//审核医生

    private String reviseDoctor;//修订医生

    private String isMasculine;//性别

    private String startTime;//检索时间范围（起始时间）

    private String endTime;//检索时间范围（结束时间）

    private Integer timeType; //检索时间类型

    private String timeTypeName;

    private  String timeCategoryName;

    private String doctorTypeName;

    private String[] diagnosis; //疾病名称（诊断结果）
    
    private String[] findings; //阴阳性表现

    private Integer pageType;//页面类型

    private Integer ageBegin;//年龄开始（选填）

    private Integer ageEnd;//年龄结束（选填）
    
    private String ageUnit; //年龄单位 Y：年，M：月，D：日 （选填）

    private Integer page;//页码

    private Integer pageSize;//检查数

    private Integer count;//每日检查报告数

    /**
     * Primitive, so it is never null and starts at 0. Set it to 1 when pages are numbered from 1,
     * because getSkip subtracts it from page.
     */
    private int startPage = 0; // 开始页

    //编号类型
    public enum noTypeEnum {
        HISID,//患者ID
        PATIENTID,//检查号
        ACCESSIONNUMBER,//门诊号
        INPATIENTNO,//住院号
        BEDNO;//床号

        /**
         * Returns the constant at that position, so each code depends on the declaration order,
         * and reordering or inserting a constant changes what stored codes mean. A negative code
         * or one above 4 throws ArrayIndexOutOfBoundsException.
         */
        public static noTypeEnum fromOrdinal(int ordinal) {
            return values()[ordinal];
        }

        /**
         * Lowercase form of the constant name, for example BEDNO gives bedno; it uses the default
         * locale of the running system.
         */
        public String dirName() {
            return name().toLowerCase();
        }
    }

    public enum timeCategoryEnum{
        REGTIME,//报到时间
        EXAMINEDT,//检查时间
        SHOOTEND,//摄影结束时间
        QAEND,//质检结束时间
        WRITEEND,//书写结束时间
        AUDITEND,//审核结束时间
        REVISEEND;//修订结束时间

        /**
         * Same position lookup over seven constants: 0 gives REGTIME and 6 gives REVISEEND, and
         * any other value throws ArrayIndexOutOfBoundsException.
         */
        public static timeCategoryEnum fromOrdinal(int ordinal) {
            return values()[ordinal];
        }

        /**
         * For example WRITEEND gives writeend.
         */
        public String dirName() {
            return name().toLowerCase();
        }

    }

    /**
     * Row offset for a paged query, counted from the first matching row, and meant to be used
     * together with getLimit.
     */
    public Integer getSkip() {
        // Null in either value means no paging, which is signalled by a null offset rather than a
        // default of 0.
        if (page == null || pageSize == null) {
            return null;
        } else {
            // Example: page 3 with pageSize 20 gives 60 when startPage is 0 and 40 when startPage
            // is 1. A page below startPage gives a negative offset, and a very large product
            // overflows int.
            return (page - startPage) * pageSize;
        }
    }

    /**
     * Depends only on pageSize, never on page or startPage: pageSize 20 gives 20 with startPage 0
     * and 20 with startPage 1. Null when pageSize is unset.
     */
    public Integer getLimit() {
        if (pageSize == null) {
            return null;
        } else {
            return pageSize;
        }
    }

    public String[] getExamineIDs() {
        return examineIDs;
    }

    public void setExamineIDs(String[] examineIDs) {
        this.examineIDs = examineIDs;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getHospitalID() {
        return hospitalID;
    }

    public void setHospitalID(String hospitalID) {
        this.hospitalID = hospitalID;
    }

    
    public String getDepartmentID() {
		return departmentID;
	}

	public void setDepartmentID(String departmentID) {
		this.departmentID = departmentID;
	}

	public String[] getHospitals() {
        return hospitals;
    }

    public void setHospitals(String[] hospitals) {
        this.hospitals = hospitals;
    }

    public String[] getExamineTypes() {
        return examineTypes;
    }

    public void setExamineTypes(String[] examineTypes) {
        this.examineTypes = examineTypes;
    }

    public String getChineseName() {
        return chineseName;
    }

    public void setChineseName(String chineseName) {
        this.chineseName = chineseName;
    }

    public Integer getChineseNameType() {
        return chineseNameType;
    }

    public void setChineseNameType(Integer chineseNameType) {
        this.chineseNameType = chineseNameType;
    }

    public Integer getNoType() {
        return noType;
    }

    public void setNoType(Integer noType) {
        this.noType = noType;
    }

    public String getNoValue() {
        return noValue;
    }

    public void setNoValue(String noValue) {
        this.noValue = noValue;
    }

    public String[] getSubExaminas() {
        return subExaminas;
    }

    public void setSubExaminas(String[] subExaminas) {
        this.subExaminas = subExaminas;
    }

    public Integer getSubExaminaType() {
        return subExaminaType;
    }

    public void setSubExaminaType(Integer subExaminaType) {
        this.subExaminaType = subExaminaType;
    }

    public String[] getStayInsus() {
        return stayInsus;
    }

    public void setStayInsus(String[] stayInsus) {
        this.stayInsus = stayInsus;
    }

    public Integer getFinishFlag() {
        return finishFlag;
    }

    public void setFinishFlag(Integer finishFlag) {
        this.finishFlag = finishFlag;
    }

    public String[] getTrackItems() {
        return trackItems;
    }

    public void setTrackItems(String[] trackItems) {
        this.trackItems = trackItems;
    }

    public String getPreWriteDoctor() {
        return preWriteDoctor;
    }

    public void setPreWriteDoctor(String preWriteDoctor) {
        this.preWriteDoctor = preWriteDoctor;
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

    public String getIsMasculine() {
        return isMasculine;
    }

    public void setIsMasculine(String isMasculine) {
        this.isMasculine = isMasculine;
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

    public Integer getTimeType() {
        return timeType;
    }

    public void setTimeType(Integer timeType) {
        this.timeType = timeType;
    }

    public String getDoctorTypeName() {
        return doctorTypeName;
    }

    public void setDoctorTypeName(String doctorTypeName) {
        this.doctorTypeName = doctorTypeName;
    }

    public String[] getDiagnosis() {
        return diagnosis;
    }

    public void setDiagnosis(String[] diagnosis) {
        this.diagnosis = diagnosis;
    }

    public Integer getPageType() {
        return pageType;
    }

    public void setPageType(Integer pageType) {
        this.pageType = pageType;
    }

    public Integer getPage() {
        return page;
    }

    public void setPage(Integer page) {
        this.page = page;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public String getNoTypeName() {
        return noTypeName;
    }

    public void setNoTypeName(String noTypeName) {
        this.noTypeName = noTypeName;
    }

    public String getTimeTypeName() {
        return timeTypeName;
    }

    public void setTimeTypeName(String timeTypeName) {
        this.timeTypeName = timeTypeName;
    }

    public String getTimeCategoryName() {
        return timeCategoryName;
    }

    public void setTimeCategoryName(String timeCategoryName) {
        this.timeCategoryName = timeCategoryName;
    }

	public String getSubExamina() {
		return subExamina;
	}

	public void setSubExamina(String subExamina) {
		this.subExamina = subExamina;
	}

	public String[] getFindings() {
		return findings;
	}

	public void setFindings(String[] findings) {
		this.findings = findings;
	}

	public int getStartPage() {
		return startPage;
	}

	public void setStartPage(int startPage) {
		this.startPage = startPage;
	}

	public Integer getAgeBegin() {
		return ageBegin;
	}

	public void setAgeBegin(Integer ageBegin) {
		this.ageBegin = ageBegin;
	}

	public Integer getAgeEnd() {
		return ageEnd;
	}

	public void setAgeEnd(Integer ageEnd) {
		this.ageEnd = ageEnd;
	}

	public String getAgeUnit() {
		return ageUnit;
	}

	public void setAgeUnit(String ageUnit) {
		this.ageUnit = ageUnit;
	}
}
