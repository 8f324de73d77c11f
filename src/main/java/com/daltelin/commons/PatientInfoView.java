/*
 * Holds one patient's examination record: identity and contact details, the study and device,
 * report text and status, and a fee total, each in a private field with a plain getter and setter.
 * Setters store values as given, with no checks, trimming or conversion. Dates such as studyTime
 * and operateTime stay strings in whatever format the caller supplies, and toString prints only a
 * short identifying subset.
 */
package com.daltelin.commons;

public class PatientInfoView {
    private String hisPatientType;// 患者来自类型
    /**
     * Inpatient and outpatient ids are separate fields; the class does not require either one, nor
     * does it keep them consistent with patientId.
     */
    private String infeePatientId;// 住院病人编号
    private String clinicpatientId;// 门诊病人编号
    private String patientId;// 患者编号
    private String studyId;// 流水号
    private String checkSerialNum;// 检查编号
    private String diagId;// 检查方法编号
    private String patientName;// 患者姓名
    private String patientSpellName;// 拼音全拼
    private String birthday;
    private String address;
    private String sex;// 性别
    /**
     * A primitive int, so an unset age reads as 0 and cannot be told apart from a real 0. The
     * number only has meaning together with ageUnit, and nothing converts between units.
     */
    private int age;// 年龄
    private String ageUnit;// 年龄单位
    private String deviceType;// 影像类型
    private String deviceName;// 检查设备
    private String studyScription;// 检查名称
    /**
     * Also primitive, so 0 means either no images or a value that was never set.
     */
    private int fileNum;// 影像数量
    /**
     * Held as text, so sorting by studyTime compares characters and matches time order only when
     * every value uses the same zero-padded format.
     */
    private String studyTime;// 影像日期
    private String studyStatusName;// 所处流程
    private String reportDescribe;// 影像所见
    private String reportDiagnose;// 影像诊断
    private String reportAdvice;// 医生建议
    /**
     * ifMasculine and ifmasculineId are set independently, so a label and its id can disagree
     * unless the caller keeps them in step.
     */
    private String ifMasculine;// 阴阳性
    private String ifmasculineId;
    private String docName;// 属主医生
    private String operateTime;// 操作时间
    private String patientNum;// 病历号
    private String phone;
    private String identityCard;
    private String queueNo;

    /**
     * A double, so sums carry binary rounding: adding 0.1 and 0.2 gives 0.30000000000000004, and
     * an amount has to be rounded before it is shown.
     */
    private double feeTotal;


    public String getHisPatientType() {
        return hisPatientType;
    }

    public void setHisPatientType(String hisPatientType) {
        this.hisPatientType = hisPatientType;
    }

    public String getInfeePatientId() {
        return infeePatientId;
    }

    public void setInfeePatientId(String infeePatientId) {
        this.infeePatientId = infeePatientId;
    }

    /**
     * The accessor keeps the lower-case p of the field name, so bean introspection sees a property
     * called clinicpatientId.
     */
    public String getClinicpatientId() {
        return clinicpatientId;
    }

    public void setClinicpatientId(String clinicpatientId) {
        this.clinicpatientId = clinicpatientId;
    }

    public String getPatientId() {
        return patientId;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    public String getStudyId() {
        return studyId;
    }

    public void setStudyId(String studyId) {
        this.studyId = studyId;
    }

    public String getCheckSerialNum() {
        return checkSerialNum;
    }

    public void setCheckSerialNum(String checkSerialNum) {
        this.checkSerialNum = checkSerialNum;
    }

    public String getDiagId() {
        return diagId;
    }

    public void setDiagId(String diagId) {
        this.diagId = diagId;
    }

    public String getPatientName() {
        return patientName;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public int getAge() {
        return age;
    }

    /**
     * No range check is made, so negative or implausible ages are stored unchanged.
     */
    public void setAge(int age) {
        this.age = age;
    }


    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getStudyScription() {
        return studyScription;
    }

    public void setStudyScription(String studyScription) {
        this.studyScription = studyScription;
    }

    public int getFileNum() {
        return fileNum;
    }

    public void setFileNum(int fileNum) {
        this.fileNum = fileNum;
    }

    public String getStudyTime() {
        return studyTime;
    }

    public void setStudyTime(String studyTime) {
        this.studyTime = studyTime;
    }

    public String getStudyStatusName() {
        return studyStatusName;
    }

    public void setStudyStatusName(String studyStatusName) {
        this.studyStatusName = studyStatusName;
    }

    public String getReportDescribe() {
        return reportDescribe;
    }

    public void setReportDescribe(String reportDescribe) {
        this.reportDescribe = reportDescribe;
    }

    public String getReportDiagnose() {
        return reportDiagnose;
    }

    public void setReportDiagnose(String reportDiagnose) {
        this.reportDiagnose = reportDiagnose;
    }

    public String getReportAdvice() {
        return reportAdvice;
    }

    public void setReportAdvice(String reportAdvice) {
        this.reportAdvice = reportAdvice;
    }

    public String getIfMasculine() {
        return ifMasculine;
    }

    public void setIfMasculine(String ifMasculine) {
        this.ifMasculine = ifMasculine;
    }

    public String getDocName() {
        return docName;
    }

    public void setDocName(String docName) {
        this.docName = docName;
    }

    public String getOperateTime() {
        return operateTime;
    }

    public void setOperateTime(String operateTime) {
        this.operateTime = operateTime;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getIdentityCard() {
        return identityCard;
    }

    /**
     * Stored as given, with no format or length check.
     */
    public void setIdentityCard(String identityCard) {
        this.identityCard = identityCard;
    }

    public String getPatientNum() {
        return patientNum;
    }

    public void setPatientNum(String patientNum) {
        this.patientNum = patientNum;
    }

    public String getAgeUnit() {
        return ageUnit;
    }

    public void setAgeUnit(String ageUnit) {
        this.ageUnit = ageUnit;
    }

    public String getQueueNo() {
        return queueNo;
    }

    public void setQueueNo(String queueNo) {
        this.queueNo = queueNo;
    }

    public double getFeeTotal() {
        return feeTotal;
    }

    public void setFeeTotal(double feeTotal) {
        this.feeTotal = feeTotal;
    }

    public String getPatientSpellName() {
        return patientSpellName;
    }

    public void setPatientSpellName(String patientSpellName) {
        this.patientSpellName = patientSpellName;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Bean introspection treats ifmasculineId and ifMasculine as two unrelated properties, because
     * the names differ in letter case.
     */
    public String getIfmasculineId() {
        return ifmasculineId;
    }

    public void setIfmasculineId(String ifmasculineId) {
        this.ifmasculineId = ifmasculineId;
    }

    @Override
    public String toString() {
        // Prints only patientName, sex, age, deviceType, deviceName and studyScription, under the
        // label PatientInfoVo; ids, contact details and report text are left out. A null string
        // prints as null and age appears inside quotes, so a fresh object gives
        // patientName='null', sex='null', age='0' and so on.
        return new StringBuilder()
                .append("PatientInfoVo{")
                .append("patientName='")
                .append(patientName)
                .append('\'')
                .append(", sex='")
                .append(sex)
                .append('\'')
                .append(", age='")
                .append(age)
                .append('\'')
                .append(", deviceType='")
                .append(deviceType)
                .append('\'')
                .append(", deviceName='")
                .append(deviceName)
                .append('\'')
                .append(", studyScription='")
                .append(studyScription)
                .append('\'')
                .append('}')
                .toString();
    }
}
