/*
 * Lists parameter keys with a code string and a group number: 0 for department parameters, 1 for
 * system parameters and 3 for the PACS section, with no constant in group 2. Grouping comes only
 * from the number passed to the constructor, not from where a constant sits in the list.
 */
package com.daltelin.commons;

public enum SystemDepParam {
	//部门参数
	EXCEPTIONREPORTMODE("ExceptionReportMode", 0),
	ISCHOOSETODOCTOR("IsChooseToDoctor", 0),
	WHETHERRECEIVEREPORTS("WhetherReceiveReports", 0),
	GETREPORTSDISAPPEARTIME("GetReportsDisappearTime", 0),
	GETREPORTSAPPEARTIME("GetReportsAppearTime", 0),
	INTEENDTOAUDREUEST("InteEndToAudReuest", 0),
	REPORTREVISETIMES("ReportReviseTimes", 0),
	SDEXAMINEDOCTORNOSIGNCANNOTWRITE("sdExamineDoctorNoSignCannotWrite", 0),
	ISCONNECTOUTSIDEHOSPITAL("IsConnectOutSideHospital", 0),
	/**
	 * These five codes start with a lowercase letter and have no counterpart in SysDepParaEnum;
	 * TIANJINHISAPPID's code is "tianjinAppId", not a spelling of its constant name.
	 */
	HISAPPLYMETHOD("hisApplyMethod", 0),
	TIANJINHISURL("tianjinHisUrl", 0),
	TIANJINHISAPPID("tianjinAppId", 0),
	TIANJINHISSK("tianjinSk", 0),
	TIANJINHISDEPTID("tianjinDeptID", 0),
	//系统参数
	HAVEHIS("HaveHis",1),
	DJCOPURL("DJCOPURL", 1),
	DJCOPREGISTEREXAMINEURL("DJCOPRegisterExamineURL", 1),
	DJCOPREGISTERSEARCHURL("DJCOPRegisterSearchURL", 1),
	REPEATERAET("RepeaterAET", 1),
//	系统参数部分的其他信息
	PAYSYNCHRONIZE("PaySynchronize", 1),
	VIEWTYPE("ViewType", 1),
	VIEWURL("ViewUrl", 1),
	/**
	 * PushToRisPlatformUrl through egHospitalCode exist only in this enum; codes such as
	 * needUploadToEimage and dataProviderId keep a lowercase first letter, and DATAPROVIERID's
	 * code is spelled "dataProviderId".
	 */
	PUSHTORISPLATFORMURL("PushToRisPlatformUrl", 1),
	WRITEBACKRISFLAG("WriteBackRisFlag", 1),
	RECEIVEREPORTURL("ReceiveReportUrl", 1),
	RECEIVEREPORTTYPE("ReceiveReportType", 1),
	CHECKIMAGECOMPRESSURL("CheckImageCompressUrl", 1),
	NEEDIMAGECOMPRESS("NeedImageCompress", 1),
	NEEDUPLOADTOEIMAGE("needUploadToEimage", 1),
	DATAPROVIDERPWD("dataProviderPwd", 1),
	DATAPROVIERID("dataProviderId", 1),
	EIMAGEGLOBALURL("eimageGlobalUrl", 1),
	EGHOSPITALCODE("egHospitalCode", 1),
	//PACS参数
	AFTERNOONEXAMTIME("AfternoonExamTime", 3),
	REGISTERSYNCHRONIZE("RegisterSynchronize", 3),
	AFTERWRITENOTICEAUDI("AfterWriteNoticeAudi", 3),
	COMPLEXORSIMPLE("ComplexOrSimple", 3),
	/**
	 * Though listed after the PACS comment, the QRcode keys, IsQRcodeEncrypt, RelatedExam and
	 * CallInfoFormat carry group 1, so they count as system parameters.
	 */
	QRCODEHOSPITALID("QRcodeHospitalID", 1),
	QRCODEPROVIDERID("QRcodeProviderID", 1),
	QRCODEPUBLICKEY("QRcodePublicKey", 1),
	QRCODEENCRYPTURL("QRcodeEncryptUrl", 1),
	ISQRCODEENCRYPT("IsQRcodeEncrypt", 1),
	RELATEDEXAM("RelatedExam", 1),
	CALLINFOFORMAT("CallInfoFormat", 1);
	private String code;
	private int group;

	private SystemDepParam(String code, int group){
		this.code=code;
		this.group = group;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public int getGroup() {
		return group;
	}

	public void setGroup(int group) {
		this.group = group;
	}

}
