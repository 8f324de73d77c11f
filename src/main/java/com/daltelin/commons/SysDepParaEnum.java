/*
 * Enumerates department parameter keys, each holding the code string used as the key. Every code
 * equals its constant name except EMERGENCY_TREATMENT_CALLOUT, whose code is
 * "EmergencytreatmentCallout", so lookups should use getCode() rather than name(). Many of the
 * same codes also appear in SystemDepParam, which adds a group number.
 */
package com.daltelin.commons;

/**
 * 科室参数
 *
 */
public enum SysDepParaEnum {
	/**
	 * 是否提供电子病历 默认为0 不提供 1提供
	 */
	HaveEcase("HaveEcase"),
	/**
	 * ip地址为空
	 */
	Validate_IP("Validate_IP"),
	/**
	 * 草率报告顺序
	 */
	RenewInsertPosition("RenewInsertPosition"),
	/**
	 * 执行LIS调序时“顺延患者个数”默认是3个
	 */
	PostponeNum("PostponeNum"),
	/**
	 * 执行LIS调序时“提前患者个数”默认是4个
	 */
	AdvancedNum("AdvancedNum"),
	/**
	 * 急诊呼号 默认：急诊病人等候
	 */
	EMERGENCY_TREATMENT_CALLOUT("EmergencytreatmentCallout"),
	/**
	 * 暂停呼号 默认：扫描下一个
	 */
	hangupCallout("hangupCallout"),
	/**
	 * 等待病人数 默认5
	 */
	WaitPatientCount("WaitPatientCount"),
	/**
	 * 扫描端口为空 默认8080
	 */
	Validate_Port("Validate_Port"),
	/**
	 * 检查过期预提醒-天
	 */
	Validate_Remind_Day("Validate_Remind_Day"),
	/**
	 * 检查费用是否与HIS系统同步 1同步，0不同步
	 */
	PaySynchronize("PaySynchronize"),
	/**
	 * 是否标准对接 0没有 1有
	 */
	HaveHis("HaveHis"),
	/**
	 * 检查医生未签名时不能进入书写报告
	 */
	sdExamineDoctorNoSignCannotWrite("sdExamineDoctorNoSignCannotWrite"),
	/**
	 * 费用未交费不能打印相关数据（检查单,报告单）
	 */
	FeeNotPayCannotPrint("FeeNotPayCannotPrint"),
	/**
	 * 再次进行审核报告默认重新写入报告
	 */
	ComeAgainPrintRep("ComeAgainPrintRep"),
	/**
	 * 审核报告后自动审核交互上传HIS预约信息
	 */
	AutoPrintAfterRptOK("AutoPrintAfterRptOK"),
	/**
	 * 审核申请上传HIS预约信息
	 */
	AuditRequestToHIS("AuditRequestToHIS"),
	/**
	 * 交互结束默认触发审核申请
	 */
	InteEndToAudReuest("InteEndToAudReuest"),
	/**
	 * 报告修订次数 默认0
	 */
	ReportReviseTimes("ReportReviseTimes"),
	/**
	 * 异常报告类型默认模板
	 */
	ExceptionReportMode("ExceptionReportMode"),
	/**
	 * 默认是否是阳性
	 */
	DefaultIsMasculine("DefaultIsMasculine"),
	/**
	 * 手动报告自动弹出告知书
	 */
	AutoShowNotice("AutoShowNotice"),
	/**
	 * 放射科 超声科CR间隔符的不同
	 * 有结构的间隔符 默认0
	 */
	SpaceBarCount("SpaceBarCount"),
	/**
	 * The code matches the constant name exactly, as for the other undocumented keys below.
	 */
	SelectACR("SelectACR"),
	/**
	 * 没有图片切进入了审核,提示一遍
	 */
	NoImageAuditPrompt("NoImageAuditPrompt"),
	WriteTempTypeEnable("WriteTempTypeEnable"),
	/**
	 * 有短信接口默认1有 0没有
	 */
	HaveSMSReqCons("HaveSMSReqCons"),
	SMSContentToPatient("SMSContentToPatient"),
	/**
	 * 给诊的时候可以选择医生
	 */
	IsChooseToDoctor("IsChooseToDoctor"),
	/**
	 * 医生是否接收报告 0标识不接受 1标识接受
	 */
	WhetherReceiveReports("WhetherReceiveReports"),
	/**
	 * 获取报告列表几天后消失记录
	 */
	GetReportsDisappearTime("GetReportsDisappearTime"),
	/**
	 * 在书写时保存描述性错误
	 */
	SaveIsMasculineInWrite("SaveIsMasculineInWrite"),
	/**
	 * 保存描述性错误时在审核页面中显示出自己写的报告
	 */
	ShowOwnWriteInAuditPage("ShowOwnWriteInAuditPage"),
	/**
	 * 获取报告列表后几天出现记录
	 */
	GetReportsAppearTime("GetReportsAppearTime"),

	/**
	 * 是否显示重点病人
	 */
	ShowEMCYRecord("ShowEMCYRecord"),
	/**
	 * Of this block, ViewType, ViewUrl and IsConnectOutSideHospital also exist in SystemDepParam;
	 * the others appear only here.
	 */
	ElectronicMedicalRecordsURL("ElectronicMedicalRecordsURL"),
	RequiredTel("RequiredTel"),
	IsConnectOutSideHospital("IsConnectOutSideHospital"),
	/**
	 * returnPList and loadWriteTemplateMode start with a lowercase letter, and their codes keep
	 * that case.
	 */
	returnPList("returnPList"),
	loadWriteTemplateMode("loadWriteTemplateMode"),
	ViewType("ViewType"),
	ViewUrl("ViewUrl"),
	/**
	 * 隐藏建议
	 */
	HideAdvice("HideAdvice"),
	/**
	 * 立即修订书写页面
	 */
	ReviseImmediately("ReviseImmediately"),

	/**
	 * The four QRcode keys also appear in SystemDepParam in group 1; AutoNext through
	 * PatiInfoShowMode appear only here.
	 */
	QRcodeHospitalID("QRcodeHospitalID"),
	QRcodeProviderID("QRcodeProviderID"),
	QRcodePublicKey("QRcodePublicKey"),
	QRcodeEncryptUrl("QRcodeEncryptUrl"),
	AutoNext("AutoNext"),
	HavePathologyBase("HavePathologyBase"),
	VerifyPWD("VerifyPWD"),
	PatiInfoShowMode("PatiInfoShowMode"),
	/**
	 * 检查项目关联
	 */
	RelatedExam("RelatedExam"),
	/**
	 * The four Mirth URL keys and SystemName have no counterpart in SystemDepParam.
	 */
	MirthURL("MirthURL"),
    ExamRequestMirthURL("ExamRequestMirthURL"),
    PatientInfoMirthURL("PatientInfoMirthURL"),
    StatusChangeMirthURL("StatusChangeMirthURL"),
    SystemName("SystemName"),
	/**
	 * RegInfoCanEdit through ZeroMoneyShowMsg exist only in this enum.
	 */
	RegInfoCanEdit("RegInfoCanEdit"),
	RepExamHourinterval("RepExamHourinterval"),
	PatientIDCreateRule("PatientIDCreateRule"),
	RegAutoSignIn("RegAutoSignIn"),
	ScanSignatureBill("ScanSignatureBill"),
	ScanReqBillNotHint("ScanReqBillNotHint"),
	ScanRequestBill("ScanRequestBill"),
	PrintRegisterBill("PrintRegisterBill"),
	ZeroMoneyShowMsg("ZeroMoneyShowMsg"),
	/**
	 * AfternoonExamTime, RegisterSynchronize, AfterWriteNoticeAudi and ComplexOrSimple are in
	 * SystemDepParam group 3, and DJCOPURL is in group 1.
	 */
	AfternoonExamTime("AfternoonExamTime"),
	DJCOPURL("DJCOPURL"),
	RegisterSynchronize("RegisterSynchronize"),
	AfterWriteNoticeAudi("AfterWriteNoticeAudi"),
    /**
     * DefaultSex has no counterpart in SystemDepParam.
     */
    DefaultSex("DefaultSex"),
	ComplexOrSimple("ComplexOrSimple"),
	/**
     * 是否不预约，0不预约，1预约
     */
	NoReservation("NoReservation"),
	/**
	 * Both DJCOP register URLs and RepeaterAET also appear in SystemDepParam, all in group 1.
	 */
	DJCOPRegisterExamineURL("DJCOPRegisterExamineURL"),
	DJCOPRegisterSearchURL("DJCOPRegisterSearchURL"),
	RepeaterAET("RepeaterAET");
	private String code;

	/**
	 * The code is set once per constant here; setCode can later replace it for every caller in the
	 * running program.
	 */
	private SysDepParaEnum(String code){
		this.code=code;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}
	
}
