/*
 * Carries one examination record between layers as a serializable bean: patient identity and
 * demographics, order and billing data, rooms and staff, workflow, merge, lock, scan and image
 * flags, plus attached lists of parts, process history, report history and attention entries.
 * Nearly every member is a plain field with a get/set pair that stores and returns the reference
 * unchanged. Two accessors do more: getAge turns a null age into 0 and keeps it, and setWorkState
 * also rewrites state from WorkState.getName. The two-argument constructor assigns workState
 * directly, so state stays null until setWorkState or setState runs, and whichever of those two
 * runs last decides its value.
 */
package com.daltelin.models.ris.vo;

import com.daltelin.commons.WorkState;
import com.daltelin.models.ris.RISAttentionInfo;
import com.daltelin.models.ris.RisProcessHistory;
import com.daltelin.models.ris.RisReportInfoHistory;
import com.daltelin.models.ris.RisStudyExaminePart;
import com.daltelin.models.ris.RisStudyInfoEx;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * DICOM 检查（预约登记）信息
 *
 */
public class RisStudyInfoVo implements Serializable {


    /**
     * Fixed at 1L for Java serialization; a stream written with this value can only be read back
     * by a class that declares the same value, so changing it makes earlier serialized instances
     * unreadable.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 检查条目ID数组
     */
    private String[] examineIDs;

    /**
     * 检查条目ID
     */
    private String examineID;

    /**
     * 同属一个医卫平台的检查条目ID
     */
    private String cop_examineID;

    /**
     * 医院ID
     */
    private String hospitalID;

    /**
     * 医院名称
     */
    private String hospitalName;
    /**
     * 系统ID
     */
    private String systemID;
    /**
     * HIS系统提供的检查项目唯一编号（对应DICOM0008,0050标签）
     */
    private String puid;

    /**
     * 科室ID
     */
    private String departmentID;

    /**
     * 科室名
     */
    private String departmentName;

    /**
     * HIS系统提供的DicomStudyUID（对应DICOM0020,000D标签）
     */
    private String hisID;

    /**
     * 病人唯一标识
     */
    private String patientID;

    /**
     * 证件类型
     */
    private String cardType;

    /**
     * 证件号码
     */
    private String cardNo;

    /**
     * 医保卡号
     */
    private String insuranceCardNo;

    /**
     * 病人中文名
     */
    private String chineseName;

    /**
     * 病人年龄，在病人信息中获取，同时提供该参数
     */
    private Integer age;

    /**
     * 病人年龄单位，在病人信息中获取，同时提供该参数
     */
    private String ageUnit;

    /**
     * 病人身高，在病人信息中获取，同时提供该参数
     */
    private String height;

    /**
     * 病人体重，在病人信息中获取，同时提供该参数
     */
    private String weight;

    /**
     * 病人类型
     */
    private String patientType;

    /**
     * 保险类别
     */
    private String insuKind;

    /**
     * 登记号
     */
    private String hisExamineID;

    /**
     * 流水号
     */
    private String accessionNumber;

    /**
     * 门诊号
     */
    private String outPatientNo;

    /**
     * 住院号
     */
    private String inPatientNo;

    /**
     * 病区号
     */
    private String area;

    /**
     * 床位号
     */
    private String bedNo;

    /**
     * 检查类型ID
     */
    private String examineTypeID;

    /**
     * 检查类型
     */
    private String examineType;

    /**
     * 部位ID
     */
    private String examineItemID;
    /**
     * 部位说明
     */
    private String examineItem;

    /**
     * 医保支付类型
     */
    private String stayInsuID;
    /**
     * 医保支付
     */
    private String stayInsu;

    /**
     * 检查部位数目
     */
    private Integer examinePartCount;

    /**
     * 拆分后部位数目
     */
    private Integer examinePartSplitCount;

    /**
     * 申请检查房间ID
     */
    private String regExamineRoomID;

    /**
     * 申请检查房间名称
     */
    private String regExamineRoom;

    /**
     * 检查房间ID
     */
    private String examineRoomID;

    /**
     * 检查房间名称
     */
    private String examineRoom;

    /**
     * 实际检查技师ID
     */
    private String technicianID;
    /**
     * 实际检查技师名称
     */
    private String technician;

    /**
     * 申请技师ID
     */
    private String regTechnicianID;
    /**
     * 申请技师名称
     */
    private String regTechnician;
    /**
     * 诊断组ID
     */
    private String diagnosisGroupID;
    /**
     * 诊断组名称
     */
    private String diagnosisGroup;

    /**
     * 申请科室
     */
    private String reqOffice;
    /**
     * 申请科室ID
     */
    private String reqOfficeID;

    /**
     * 申请医生
     */
    private String reqDoctor;
    /**
     * 申请医生ID
     */
    private String reqDoctorID;
    /**
     * 申请医生电话
     */
    private String reqDoctorPhone;

    /**
     * 该检查的总收费金额
     */
    private Double examineFees;

    /**
     * 检查技术
     */
    private String examTechnique;

    /**
     * 收费标记
     * 值为0时,没有收费;
     * 值为1时已收费
     * 值为2时未收费
     * 值为3时自动收费
     * 值为4时自动登记
     * 值为5时登记失败
     */
    private Integer chargeFlag;

    /**
     * 紧急报告标记
     * 值为0时,非紧急报告
     * 值为1时,紧急报告
     */
    private Integer urgentReport;

    /**
     * 公开程度ID
     */
    private String privacyLevelID;

    /**
     * 公开程度
     */
    private String privacyLevel;
    /**
     * 绿色通道标记
     * 值为0时,非绿色通道通行
     * 值为1时,绿色通道通行
     */
    private Integer greenPass;

    /**
     * 病史描述
     */
    private String clinicDiagnose;

    /**
     * 临床诊断信息
     */
    private String lvDiagnosis;

    /**
     * 既往病史
     */
    private String medicalRecord;


    /**
     * 病人描述
     */
    private String patientDescribe;

    /**
     * 文字说明信息，记录口头申请信息描述
     */
    private String annotation;

    /**
     * 备注
     */
    private String remark;

    /**
     * 影像类型
     */
    private String modality;

    /**
     * 登记的检查医嘱优先级
     * 0--stat（急诊）
     * 1--routine(正常)
     * 2--asap
     */
    private Integer priority;

    /**
     * 登记模式
     * 0：手工登记
     * 1：自动登记
     * 2：从FTP获取信息
     * 3、4：从电子病历获取
     */
    private Integer registerMode;

    /**
     * 获取电子病历结果
     */
    private Map<String, Object> risEMRBackList;
    /**
     * 获取对象
     */
    private List<String> atten;

    /**
     * 内部获取对象
     */
    private List<RISAttentionInfo> attentionInfo;

    /**
     * 检查流程
     */
    private List<RisProcessHistory> process;

    /**
     * 报告信息
     */
    private List<RisReportInfoHistory> report;

    /**
     * Accessor names give the bean property receiveReportUrl, while the backing field itself is
     * the capitalized ReceiveReportUrl.
     */
    public String getReceiveReportUrl() {
        return ReceiveReportUrl;
    }

    public void setReceiveReportUrl(String receiveReportUrl) {
        ReceiveReportUrl = receiveReportUrl;
    }

    /**
     * Starts null like the other fields; no URL format is checked when it is set, so any text is
     * stored as given.
     */
    private String ReceiveReportUrl;

    public Integer getReceiveReportType() {
        return ReceiveReportType;
    }

    public void setReceiveReportType(Integer receiveReportType) {
        ReceiveReportType = receiveReportType;
    }

    /**
     * No code table is documented for this Integer; it starts null, and any value, negative ones
     * included, is stored and returned unchanged.
     */
    private Integer ReceiveReportType;

    /**
     * 登记来源
     * 内置标准数据@见IRIS_CHIS_SOUCES数据字典
     */
    private String registerSource;

    /**
     * 是否有病理诊断
     * 0：无；1：有
     */
    private Integer hasCaseDiagnosis;

    /**
     * 工作状态
     * 0=预约登记
     * 1=登记收费
     * 2=检查登记
     * 3=检查开始
     * 4=检查结束
     * 5=报告提交
     * 6=报告审核
     * 7=报告打印
     * 8=登记转入其它相似系统
     * 9=数据被合并
     * 10=登记分配技师(仅IRIS_RIS_MWL模块对接SMB服务时使用，给SMB推送工作清单时状态要设为10)
     * 21=登记取消
     * 22=检查取消(包括检查锁定，回退登记等)
     * 23=预约取消
     * 24=报告提交(复审时修改)
     * 25=报告审核(复审时修改)
     * 26=报告打印(复审时修改)
     */
    private Integer workState;

    /**
     * 工作状态名称
     */
    private String state;

    /**
     * 登记日期
     */
    private String regTime;

    /**
     * 登记ID
     */
    private String registerID;
    /**
     * 登记医生
     */
    private String register;

    /**
     * 建议ID
     */
    private String recommendID;

    /**
     * 基本片状态
     */
    private Integer isDeveloped;
    /**
     * 是否床旁检查
     */
    private Integer isBedSide;


    /**
     * 合并状态,用于判断该检查是否被合并
     * 0--未合并
     * 1--已合并
     * 2--合并
     * -1--默认值,客户端保存会默认赋值-1,修改成默认不做合并
     */
    private Integer mergeFlag;

    /**
     * 合并后的检查条目的HIS系统提供的检查医嘱编号，这些条目为0到多个，并用逗号隔开
     */
    private String mergerHisExamineID;

    /**
     * 合并后的检查条目的examineID，这些条目为0到多个，并用逗号隔开
     */
    private String mergerExamineID;

    /**
     * 是否已经扫描
     * 0值代表该检查未被扫描,值为1时该检查已被扫描,值为2时该检查进行了扫描操作但是不知道扫描了几张
     * 0:未扫描;
     * 1:已扫描;
     * 2:进行了扫描操作但是不知道扫描了几张
     * 3:反扫描后,无法关联到原始单据
     */
    private Integer isScan;

    /**
     * 是否是孕妇
     */
    private Integer pregnancyFlag;

    /**
     * 图像状态
     * 0：未完成；
     * 1：完成；
     * 2：â片状检查；
     * 5：反转,从已完成转到"未完成";
     * 默认值=0
     */
    private Integer imageState;

    /**
     * VolName
     */
    private String volumeLabel;

    /**
     * 曝光张数
     */
    private Integer printFilm;
    /**
     * 刻录状态
     * 0--未刻录
     * 1--刻录
     * -1--不用刻录
     */
    private Integer recordCD;

    /**
     * 检查登记锁定状态
     */
    private Integer registeLock;
    /**
     * 拍摄锁定状态
     */
    private Integer shootLock;
    /**
     * 报告写作锁定状态
     */
    private Integer reportLock;
    /**
     * 当前加锁的用户ID
     */
    private String lockUserID;

    /**
     * Starts null and has no documented code table; in this class it is only read and written
     * through getReturnPreminumFlag and setReturnPreminumFlag.
     */
    private Integer returnPreminumFlag;
    /**
     * 影像数
     */
    private Integer imageCount;
    /**
     * 胶片数
     */
    private Integer filmCount;
    /**
     * 打印胶片数
     */
    private Integer printFilmCount;
    /**
     * 病阳检查图像上传状态
     */
    private Integer diseaseUpLoadFlag;
    /**
     * 是否关联PLG
     */
    private Integer imgConnectPLGFlag;
    /**
     * 未收费原因描述
     */
    private String unChargeDesc;
    /**
     * 检查目的
     */
    private String examinePurpose;
    /**
     * 申请时间
     */
    private String reqDate;
    /**
     * 是否快速报告
     */
    private Integer quickReportFlag;
    /**
     * 扩展信息
     */
    private RisStudyInfoEx studyEx;

    /**
     * 检查对应的部位
     */
    private List<RisStudyExaminePart> part;

    /**
     * 部位名称查询使用，这里是用逗号分隔的参数字符串
     */
    private String partName;

    /**
     * 病理号
     */
    private String pathologyNO;


    /**
     * 影像unique
     */
    private String imageID;

    public String getPatientDescribe() {
        return patientDescribe;
    }

    public void setPatientDescribe(String patientDescribe) {
        this.patientDescribe = patientDescribe;
    }

    /**
     * Kept apart from clinicDiagnose and medicalRecord; the three text fields are independent, and
     * setting one never touches the others.
     */
    public String getLvDiagnosis() {
        return lvDiagnosis;
    }

    public void setLvDiagnosis(String lvDiagnosis) {
        this.lvDiagnosis = lvDiagnosis;
    }

    /**
     * Pathology number stored as text, so leading zeros or letters survive unchanged; nothing here
     * links it to hasCaseDiagnosis.
     */
    public String getPathologyNO() {
        return pathologyNO;
    }

    public void setPathologyNO(String pathologyNO) {
        this.pathologyNO = pathologyNO;
    }

    public Integer getReturnPreminumFlag() {
        return returnPreminumFlag;
    }

    public void setReturnPreminumFlag(Integer returnPreminumFlag) {
        this.returnPreminumFlag = returnPreminumFlag;
    }

    /**
     * No code table is documented; nothing here limits the value to 0 or 1, and it is null until
     * set.
     */
    public Integer getQuickReportFlag() {
        return quickReportFlag;
    }

    public void setQuickReportFlag(Integer quickReportFlag) {
        this.quickReportFlag = quickReportFlag;
    }

    /**
     * Returns the RisStudyInfoEx reference itself, so changes made through the returned object
     * appear in this record too.
     */
    public RisStudyInfoEx getStudyEx() {
        return studyEx;
    }

    public void setStudyEx(RisStudyInfoEx studyEx) {
        this.studyEx = studyEx;
    }

    /**
     * Leaves every field null, so on a fresh object getAge is the only getter that returns a
     * non-null value, namely 0.
     */
    public RisStudyInfoVo() {
        super();
    }

    /**
     * Sets examineID and workState by direct assignment rather than through setWorkState, so state
     * stays null. Example: new RisStudyInfoVo("E1", 5) gives getWorkState() 5 but getState() null
     * until setWorkState or setState is called.
     */
    public RisStudyInfoVo(String examineID, Integer workState) {
        super();
        this.examineID = examineID;
        this.workState = workState;
    }

    /**
     * Returns the list reference itself, so adding or removing parts through it changes this
     * object; it is null until setPart runs.
     */
    public List<RisStudyExaminePart> getPart() {
        return part;
    }

    public void setPart(List<RisStudyExaminePart> part) {
        this.part = part;
    }

    /**
     * Returns the stored array itself rather than a copy, so writes into the returned array change
     * this object's IDs.
     */
    public String[] getExamineIDs() {
        return examineIDs;
    }

    /**
     * Keeps the caller's array reference; later writes by the caller into that array show up here
     * as well.
     */
    public void setExamineIDs(String[] examineIDs) {
        this.examineIDs = examineIDs;
    }

    /**
     * Comma-separated part names used for querying, e.g. "A,B" stands for two names; nothing in
     * this class splits or trims the string.
     */
    public String getPartName() {
        return partName;
    }

    public void setPartName(String partName) {
        this.partName = partName;
    }

    /**
     * Independent of examineID; nothing here keeps the two IDs in step or derives one from the
     * other.
     */
    public String getCop_examineID() {
        return cop_examineID;
    }

    public void setCop_examineID(String cop_examineID) {
        this.cop_examineID = cop_examineID;
    }

    /**
     * Single ID, separate from examineIDs; setting one never changes the other, and the
     * two-argument constructor fills only this one.
     */
    public String getExamineID() {
        return examineID;
    }

    public void setExamineID(String examineID) {
        this.examineID = examineID;
    }

    public String getHospitalID() {
        return hospitalID;
    }

    public void setHospitalID(String hospitalID) {
        this.hospitalID = hospitalID;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    public String getPuid() {
        return puid;
    }

    public void setPuid(String puid) {
        this.puid = puid;
    }

    public String getDepartmentID() {
        return departmentID;
    }

    public void setDepartmentID(String departmentID) {
        this.departmentID = departmentID;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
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

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getInsuranceCardNo() {
        return insuranceCardNo;
    }

    public void setInsuranceCardNo(String insuranceCardNo) {
        this.insuranceCardNo = insuranceCardNo;
    }

    /**
     * Returns 0 instead of null and writes that 0 back into age, so a plain read changes state:
     * afterwards an unset age can no longer be told apart from an age of 0. Example: age null,
     * getAge() returns 0 and age is now 0; age 35 is returned as 35 and left unchanged.
     */
    public Integer getAge() {
        if (age == null) {
            age = 0;
        }
        return age;
    }

    /**
     * Accepts null, which getAge later turns into 0; there is no range check, so a negative value
     * is stored and returned as given.
     */
    public void setAge(Integer age) {
        this.age = age;
    }

    /**
     * The unit is held on its own; getAge's 0 default sets no unit, so ageUnit can stay null while
     * age reads 0.
     */
    public String getAgeUnit() {
        return ageUnit;
    }

    public void setAgeUnit(String ageUnit) {
        this.ageUnit = ageUnit;
    }

    /**
     * Height and weight are text, so no numeric parsing or unit conversion happens here and any
     * string is accepted.
     */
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

    public String getPatientType() {
        return patientType;
    }

    public void setPatientType(String patientType) {
        this.patientType = patientType;
    }

    public String getInsuKind() {
        return insuKind;
    }

    public void setInsuKind(String insuKind) {
        this.insuKind = insuKind;
    }

    public String getHisExamineID() {
        return hisExamineID;
    }

    public void setHisExamineID(String hisExamineID) {
        this.hisExamineID = hisExamineID;
    }

    /**
     * Kept apart from hisExamineID and puid; nothing here derives one identifier from another or
     * checks that they agree.
     */
    public String getAccessionNumber() {
        return accessionNumber;
    }

    public void setAccessionNumber(String accessionNumber) {
        this.accessionNumber = accessionNumber;
    }

    public String getOutPatientNo() {
        return outPatientNo;
    }

    public void setOutPatientNo(String outPatientNo) {
        this.outPatientNo = outPatientNo;
    }

    public String getInPatientNo() {
        return inPatientNo;
    }

    public void setInPatientNo(String inPatientNo) {
        this.inPatientNo = inPatientNo;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getBedNo() {
        return bedNo;
    }

    public void setBedNo(String bedNo) {
        this.bedNo = bedNo;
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

    /**
     * Both counts are stored values; nothing here recomputes them from part.size(), so they can
     * differ from the length of the part list.
     */
    public Integer getExaminePartCount() {
        return examinePartCount;
    }

    public void setExaminePartCount(Integer examinePartCount) {
        this.examinePartCount = examinePartCount;
    }

    public Integer getExaminePartSplitCount() {
        return examinePartSplitCount;
    }

    public void setExaminePartSplitCount(Integer examinePartSplitCount) {
        this.examinePartSplitCount = examinePartSplitCount;
    }

    /**
     * The requested room pair is stored apart from the actual room pair
     * (examineRoomID/examineRoom); setting one pair leaves the other untouched, and the ID and
     * name within a pair are not cross-checked.
     */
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

    /**
     * Requested technician and actual technician (technicianID/technician) are separate pairs;
     * filling one does not copy into the other.
     */
    public String getRegTechnicianID() {
        return regTechnicianID;
    }

    public void setRegTechnicianID(String regTechnicianID) {
        this.regTechnicianID = regTechnicianID;
    }

    public String getRegTechnician() {
        return regTechnician;
    }

    public void setRegTechnician(String regTechnician) {
        this.regTechnician = regTechnician;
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

    public String getDiagnosisGroupID() {
        return diagnosisGroupID;
    }

    public void setDiagnosisGroupID(String diagnosisGroupID) {
        this.diagnosisGroupID = diagnosisGroupID;
    }

    public String getDiagnosisGroup() {
        return diagnosisGroup;
    }

    public void setDiagnosisGroup(String diagnosisGroup) {
        this.diagnosisGroup = diagnosisGroup;
    }

    public String getSystemID() {
        return systemID;
    }

    public void setSystemID(String systemID) {
        this.systemID = systemID;
    }

    public String getReqOffice() {
        return reqOffice;
    }

    public void setReqOffice(String reqOffice) {
        this.reqOffice = reqOffice;
    }

    public String getReqOfficeID() {
        return reqOfficeID;
    }

    public void setReqOfficeID(String reqOfficeID) {
        this.reqOfficeID = reqOfficeID;
    }

    public String getReqDoctor() {
        return reqDoctor;
    }

    public void setReqDoctor(String reqDoctor) {
        this.reqDoctor = reqDoctor;
    }

    public String getReqDoctorID() {
        return reqDoctorID;
    }

    public void setReqDoctorID(String reqDoctorID) {
        this.reqDoctorID = reqDoctorID;
    }

    public String getReqDoctorPhone() {
        return reqDoctorPhone;
    }

    public void setReqDoctorPhone(String reqDoctorPhone) {
        this.reqDoctorPhone = reqDoctorPhone;
    }

    /**
     * Total held as a nullable Double; binary floating point means sums can carry rounding error,
     * e.g. 0.1 + 0.2 evaluates to 0.30000000000000004.
     */
    public Double getExamineFees() {
        return examineFees;
    }

    public void setExamineFees(Double examineFees) {
        this.examineFees = examineFees;
    }

    public String getExamTechnique() {
        return examTechnique;
    }

    public void setExamTechnique(String examTechnique) {
        this.examTechnique = examTechnique;
    }

    /**
     * Returns the raw code: 0 no charge, 1 charged, 2 not charged, 3 auto charge, 4 auto
     * registration, 5 registration failed; the setter accepts any Integer, so values outside 0–5
     * are not rejected here.
     */
    public Integer getChargeFlag() {
        return chargeFlag;
    }

    public void setChargeFlag(Integer chargeFlag) {
        this.chargeFlag = chargeFlag;
    }

    /**
     * 0 means not urgent and 1 urgent; the value is null until set, so a null check is needed
     * before unboxing.
     */
    public Integer getUrgentReport() {
        return urgentReport;
    }

    public void setUrgentReport(Integer urgentReport) {
        this.urgentReport = urgentReport;
    }

    public String getPrivacyLevelID() {
        return privacyLevelID;
    }

    public void setPrivacyLevelID(String privacyLevelID) {
        this.privacyLevelID = privacyLevelID;
    }

    public String getPrivacyLevel() {
        return privacyLevel;
    }

    public void setPrivacyLevel(String privacyLevel) {
        this.privacyLevel = privacyLevel;
    }

    /**
     * 0 for normal passage and 1 for green-channel passage; any other Integer is stored unchanged.
     */
    public Integer getGreenPass() {
        return greenPass;
    }

    public void setGreenPass(Integer greenPass) {
        this.greenPass = greenPass;
    }

    public String getClinicDiagnose() {
        return clinicDiagnose;
    }

    public void setClinicDiagnose(String clinicDiagnose) {
        this.clinicDiagnose = clinicDiagnose;
    }

    public String getMedicalRecord() {
        return medicalRecord;
    }

    public void setMedicalRecord(String medicalRecord) {
        this.medicalRecord = medicalRecord;
    }

    public String getAnnotation() {
        return annotation;
    }

    public void setAnnotation(String annotation) {
        this.annotation = annotation;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getModality() {
        return modality;
    }

    public void setModality(String modality) {
        this.modality = modality;
    }

    /**
     * Code 0 is stat, 1 routine, 2 asap; no ordering or comparison of priorities is done in this
     * class.
     */
    public Integer getPriority() {
        return priority;
    }

    public void setPriority(Integer priority) {
        this.priority = priority;
    }

    /**
     * Codes 3 and 4 both mean the record came from the electronic medical record, so a test for
     * that source has to accept either value.
     */
    public Integer getRegisterMode() {
        return registerMode;
    }

    public void setRegisterMode(Integer registerMode) {
        this.registerMode = registerMode;
    }

    public String getRegisterSource() {
        return registerSource;
    }

    public void setRegisterSource(String registerSource) {
        this.registerSource = registerSource;
    }

    /**
     * 0 for no pathology diagnosis and 1 for one present; null until set.
     */
    public Integer getHasCaseDiagnosis() {
        return hasCaseDiagnosis;
    }

    public void setHasCaseDiagnosis(Integer hasCaseDiagnosis) {
        this.hasCaseDiagnosis = hasCaseDiagnosis;
    }

    /**
     * Raw workflow code; state holds its name only if setWorkState was the last of the two state
     * writers to run.
     */
    public Integer getWorkState() {
        return workState;
    }

    /**
     * Stores the code and immediately overwrites state with WorkState.getName(workState), keeping
     * the pair in step. Example: setState("x") followed by setWorkState(6) leaves state as
     * whatever WorkState names code 6, and "x" is gone.
     */
    public void setWorkState(Integer workState) {
        this.workState = workState;
        // Runs on every call, so any custom text set earlier through setState is replaced here.
        this.state = WorkState.getName(workState);
    }

    /**
     * Returns whatever setWorkState or setState wrote last; after the two-argument constructor
     * alone it is null.
     */
    public String getState() {
        return state;
    }

    /**
     * Stores the text without touching workState, so the name and the code can disagree until
     * setWorkState runs again.
     */
    public void setState(String state) {
        this.state = state;
    }

    /**
     * Registration date kept as a String; no format is enforced, so any ordering of these values
     * is plain string ordering.
     */
    public String getRegTime() {
        return regTime;
    }

    public void setRegTime(String regTime) {
        this.regTime = regTime;
    }

    public String getRegisterID() {
        return registerID;
    }

    public void setRegisterID(String registerID) {
        this.registerID = registerID;
    }

    public String getRegister() {
        return register;
    }

    public void setRegister(String register) {
        this.register = register;
    }

    public Integer getIsDeveloped() {
        return isDeveloped;
    }

    public void setIsDeveloped(Integer isDeveloped) {
        this.isDeveloped = isDeveloped;
    }

    /**
     * Starts null on a new object; the -1 described for this field is not applied here, so readers
     * can meet null as well as -1, 0, 1 or 2.
     */
    public Integer getMergeFlag() {
        return mergeFlag;
    }

    public void setMergeFlag(Integer mergeFlag) {
        this.mergeFlag = mergeFlag;
    }

    /**
     * Comma-joined HIS order IDs, e.g. "H1,H2" for two merged entries; splitting and counting are
     * left to the callers.
     */
    public String getMergerHisExamineID() {
        return mergerHisExamineID;
    }

    public void setMergerHisExamineID(String mergerHisExamineID) {
        this.mergerHisExamineID = mergerHisExamineID;
    }

    /**
     * Same comma-joined form as mergerHisExamineID; nothing here checks that both strings list the
     * same number of entries.
     */
    public String getMergerExamineID() {
        return mergerExamineID;
    }

    public void setMergerExamineID(String mergerExamineID) {
        this.mergerExamineID = mergerExamineID;
    }

    /**
     * 0 not scanned, 1 scanned, 2 scanned with unknown page count, 3 cannot be linked back to the
     * original slip after reverse scanning.
     */
    public Integer getIsScan() {
        return isScan;
    }

    public void setIsScan(Integer isScan) {
        this.isScan = isScan;
    }

    public Integer getPregnancyFlag() {
        return pregnancyFlag;
    }

    public void setPregnancyFlag(Integer pregnancyFlag) {
        this.pregnancyFlag = pregnancyFlag;
    }

    /**
     * Starts null rather than the 0 the field docs name as default; documented codes are 0, 1, 2
     * and 5, and code 5 marks a move from finished back to unfinished.
     */
    public Integer getImageState() {
        return imageState;
    }

    public void setImageState(Integer imageState) {
        this.imageState = imageState;
    }

    public String getVolumeLabel() {
        return volumeLabel;
    }

    public void setVolumeLabel(String volumeLabel) {
        this.volumeLabel = volumeLabel;
    }

    public Integer getPrintFilm() {
        return printFilm;
    }

    public void setPrintFilm(Integer printFilm) {
        this.printFilm = printFilm;
    }

    /**
     * 0 not burned, 1 burned, -1 no burning needed; null until set.
     */
    public Integer getRecordCD() {
        return recordCD;
    }

    public void setRecordCD(Integer recordCD) {
        this.recordCD = recordCD;
    }

    /**
     * The registration, shooting and report locks are three independent flags sharing one
     * lockUserID; setting a flag does not set or clear lockUserID.
     */
    public Integer getRegisteLock() {
        return registeLock;
    }

    public void setRegisteLock(Integer registeLock) {
        this.registeLock = registeLock;
    }

    public Integer getShootLock() {
        return shootLock;
    }

    public void setShootLock(Integer shootLock) {
        this.shootLock = shootLock;
    }

    public Integer getReportLock() {
        return reportLock;
    }

    public void setReportLock(Integer reportLock) {
        this.reportLock = reportLock;
    }

    /**
     * Stored separately from the lock flags, so it can name a user while every flag reads
     * unlocked, or be null while a flag is set.
     */
    public String getLockUserID() {
        return lockUserID;
    }

    public void setLockUserID(String lockUserID) {
        this.lockUserID = lockUserID;
    }

    /**
     * Values are typed as Object, so callers cast after each lookup; the map is returned by
     * reference and is null until set.
     */
    public Map<String, Object> getRisEMRBackList() {
        return risEMRBackList;
    }

    public void setRisEMRBackList(Map<String, Object> risEMRBackList) {
        this.risEMRBackList = risEMRBackList;
    }

    /**
     * Plain string list kept apart from attentionInfo; nothing here converts between the two
     * lists.
     */
    public List<String> getAtten() {
        return atten;
    }

    public void setAtten(List<String> atten) {
        this.atten = atten;
    }

    public List<RISAttentionInfo> getAttentionInfo() {
        return attentionInfo;
    }

    public void setAttentionInfo(List<RISAttentionInfo> attentionInfo) {
        this.attentionInfo = attentionInfo;
    }

    /**
     * Returned by reference and null until setProcess runs, so callers need a null check before
     * iterating.
     */
    public List<RisProcessHistory> getProcess() {
        return process;
    }

    public void setProcess(List<RisProcessHistory> process) {
        this.process = process;
    }

    /**
     * Same handling as the process list: the stored reference is returned, and it is null until
     * set.
     */
    public List<RisReportInfoHistory> getReport() {
        return report;
    }

    public void setReport(List<RisReportInfoHistory> report) {
        this.report = report;
    }

    /**
     * Free text kept apart from chargeFlag; nothing here requires it when chargeFlag is 2.
     */
    public String getUnChargeDesc() {
        return unChargeDesc;
    }

    public void setUnChargeDesc(String unChargeDesc) {
        this.unChargeDesc = unChargeDesc;
    }

    public String getExaminePurpose() {
        return examinePurpose;
    }

    public void setExaminePurpose(String examinePurpose) {
        this.examinePurpose = examinePurpose;
    }

    /**
     * Request time held as a String with no parsing, so its format is whatever the caller
     * supplied.
     */
    public String getReqDate() {
        return reqDate;
    }

    public void setReqDate(String reqDate) {
        this.reqDate = reqDate;
    }

    /**
     * Image, film and print-film counts are separate Integers; none is computed from another, and
     * printFilm is a further independent count.
     */
    public Integer getImageCount() {
        return imageCount;
    }

    public void setImageCount(Integer imageCount) {
        this.imageCount = imageCount;
    }

    public Integer getFilmCount() {
        return filmCount;
    }

    public void setFilmCount(Integer filmCount) {
        this.filmCount = filmCount;
    }

    public Integer getPrintFilmCount() {
        return printFilmCount;
    }

    public void setPrintFilmCount(Integer printFilmCount) {
        this.printFilmCount = printFilmCount;
    }

    public Integer getDiseaseUpLoadFlag() {
        return diseaseUpLoadFlag;
    }

    public void setDiseaseUpLoadFlag(Integer diseaseUpLoadFlag) {
        this.diseaseUpLoadFlag = diseaseUpLoadFlag;
    }

    public Integer getImgConnectPLGFlag() {
        return imgConnectPLGFlag;
    }

    public void setImgConnectPLGFlag(Integer imgConnectPLGFlag) {
        this.imgConnectPLGFlag = imgConnectPLGFlag;
    }

    public String getImageID() {
        return imageID;
    }

    public void setImageID(String imageID) {
        this.imageID = imageID;
    }

    public String getRecommendID() {
        return recommendID;
    }

    public void setRecommendID(String recommendID) {
        this.recommendID = recommendID;
    }

    public String getChineseName() {
        return chineseName;
    }

    public void setChineseName(String chineseName) {
        this.chineseName = chineseName;
    }

    /**
     * No code table is documented; the value is stored and returned as given, and it is null by
     * default.
     */
    public Integer getIsBedSide() {
        return isBedSide;
    }

    public void setIsBedSide(Integer isBedSide) {
        this.isBedSide = isBedSide;
    }

}
