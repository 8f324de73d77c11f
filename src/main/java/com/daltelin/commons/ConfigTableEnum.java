/*
 * Associates each constant with a bean property name, a Chinese display label and an integer
 * display width, which the three getters read back. Several constants share a property name or a
 * label, so a property name alone does not identify one constant; the constant chosen decides
 * which label and width apply.
 */
package com.daltelin.commons;

public enum ConfigTableEnum {
    CHINESE_NAME("chineseName","患者姓名",100),
    PATIENTID("patientID","患者编号",100),
    ACCESSION_NUMBER("accessionNumber","检查号",100),
    QUEUENOSTR("queueNoStr","排队号",100),
    /**
     * SEX, PATIENT_SEX_STR and PATIENT_SEX carry the same label and the same width of 70 for three
     * different property names.
     */
    SEX("sex","性别",70),
    PATIENT_SEX_STR("patientSexStr","性别",70),
    PATIENT_SEX("patientSex","性别",70),
    AGESTR("ageStr","年龄",70),
    REG_EXAMINE_ROOM("regExamineRoom","检查机房",100),
    EXAMINE_ROOM("examineRoom","检查机房",100),
    EXAMINE_TYPE("examineType","检查类型",100),
    EXAMINE_ITEM("examineItem","检查项目",100),
    PART_NAME("partName","检查部位",200),
    EXAMINE_PART("examinePart","检查部位",200),
    EXAMINE_FEES("examineFees","检查费用",100),
    /**
     * EXAMINEDT and EXAMINE_DT both use the fieldName examineDT but carry different labels, so
     * only the constant tells them apart.
     */
    EXAMINEDT("examineDT","预检时间",180),
    EXAMINE_DT("examineDT","检查时间",180),
    PRINT_FILM("printFilm","胶片状态",100),
    /**
     * SHOOT_START and SHOOT_END name different properties but have equal displayName values.
     */
    SHOOT_START("shootStart","检查时间",180),
    SHOOT_END("shootEnd","检查时间",180),
    STAYINSU("stayInsu","就诊类别",100),
    INPATIENTNO("inPatientNo","住院号",100),
    /**
     * INPATIENTNO2 differs from INPATIENTNO only in the case of its fieldName, because inPatientNO
     * and inPatientNo are unequal strings; BEDNO2 and BEDNO follow the same pattern.
     */
    INPATIENTNO2("inPatientNO","住院号",100),
    BEDNO("bedNo","床号",70),
    BEDNO2("bedNO","床号",70),
    REG_TIME("regTime","登记时间",180),
    CONSULTING_TYPE("consultingType","咨询类型",100),
    FILM("film","胶片状态",100),
    PRINT_FLAG_STR("printFlagStr","打印状态",100),
    PRINT_FLAG("printFlag","打印状态",100),
    STATE("state","工作状态",100),
    WORK_STATE_STR("workStateStr","工作状态",100),
    PHONE("phone","手机号码",150),
    HIS_EXAMINE_ID("hisExamineID","HIS检查号",100),
    REQ_OFFICE("reqOffice","申请科室",100),
    TECHNICIAN("technician","检查医生",100),
    /**
     * Uses the same fieldName, technician, as TECHNICIAN, but with a different label.
     */
    TECHNICIAN_SHOOT("technician","摄片技师",100),
    ASSIST_TECHNICIAN("assistTechnician","辅助技师",100),
    SHOOT_STUDENT("shootStudent","学生",100),
    WRITE_HOSPITAL("writeHospital","书写医院",150),
    QA_END("qaEnd","QA时间",180),
    REGISTER("register","登记医生",100),
    /**
     * Repeats REG_TIME in all three values, and STAY_INSU likewise repeats STAYINSU, so either
     * constant of such a pair returns identical data.
     */
    REGTIME("regTime","登记时间",180),
    PRE_WRITE_DOCTOR("prewriteDoctor","预写医生",100),
    PRE_WRITE_END("preWriteEnd","预写时间",180),
    PRE_WRITE_HOSPITAL("preWriteHospital","预写医院",120),
    WRITE_DOCTOR("writeDoctor","书写医生",100),
    WRITE_END("writeEnd","书写时间",180),
    AUDIT_HOSPITAL("auditHospital","审核医院",120),
    AUDIT_DOCTOR("auditDoctor","审核医生",100),
    AUDIT_END("auditEnd","审核时间",180),
    AUDIT_TIME("auditTime","审核时间",180),
    REVISE_DOCTOR("reviseDoctor","修订医生",100),
    REVISE_END("reviseEnd","修订时间",180),
    REVISE_TIME("reviseTime","修订时间",180),
    IMAGE_COUNT("imageCount","影像数",100),
    IS_MASCULINE("isMasculine","阴阳性",85),
    STAY_INSU("stayInsu","就诊类别",100),
    HIS_ID("hisID","病历号",100),
    HOSPITAL_NAME("hospitalName","检查医院",120),
    AREA("area","病区",100),
    REQ_DOCTOR("reqDoctor","申请医生",100),
    ADDRESS("address","联系地址",120),
    ASS_HOSPITAL("assHospital","诊断院区",120),
    COLLECTION_TYPE("collectionType","收藏类别",120),
    COLLECT_TIME("collectTime","收藏时间",180),
    COLLECTION_CONTENT("collectionContent","病例摘要",250),
    FINDINGS("findings","影像所见",250),
    DIAGNOSIS("diagnosis","影像诊断",250),
    OPER_SIGHT("operSight","手术所见",250),
    PLG_DIAGNOSE("plgDiagnose","病理诊断",250),
    CLINIC_DIAGNOSE("clinicDiagnose","临床诊断",250),
    CASE_RESULT("caseResult","病理结果",250),
    COMP_STATE("compState","QA匹配",100),
    CANCEL_REASON("cancelReason","回退原因",100),
    DATA_FROM("dataFrom","数据来源",100),
    REPORT_STATE("reportState","报告状态",100),
    ACCEPT_DT("acceptDT","上传日期",100),
    REQ_DATE("reqDate","申请时间",180),
    PRINT_FILM_COUNT("printFilmCount","打印胶片",80);

    private String fieldName;
    private String displayName;
    /**
     * No unit is stated in this code; the declared widths run from 70 to 250.
     */
    private int displayWidth;

    ConfigTableEnum(String fieldName,String displayName,int displayWidth)
    {
        this.fieldName=fieldName;
        this.displayName=displayName;
        this.displayWidth=displayWidth;
    }

    public String getFieldName() {
        return fieldName;
    }

    /**
     * Enum constants are JVM-wide singletons, so a setter call here changes the value that every
     * later reader of that constant sees.
     */
    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public int getDisplayWidth() {
        return displayWidth;
    }

    public void setDisplayWidth(int displayWidth) {
        this.displayWidth = displayWidth;
    }
}
