package com.daltelin.models.ris;

import java.io.Serializable;

import lombok.Data;

/**
 * 工作流相关表
 *
 */
@Data
public class RisStudyProcess implements Serializable {
    private static final long serialVersionUID = 1L;
    //检查流水号 主
	private String examineID;
	//是否可以开始扫描检查
	private Integer shootReady;
	//是否暂停扫描检查
	private Integer shootPause;
	//扫描开始
	private String shootStart;
	//扫描结束
	private String shootEnd;
	//补照开始
	private String reShootStart;
	//补照结束
	private String reShootEnd;
	//追加扫描开始
	private String appShootStart;
	//追加扫描结束
	private String appShootEnd;
	//技师id
	private String technicianID;
	//技师名字
	private String technician;
	//辅技师id
	private String assistTechnicianID;
	//辅技师名字
	private String assistTechnician;
	//示教医师id
	private String shootTeacherID;
	//示教医师
	private String shootTeacher;
	//实习生id
	private String shootStudentID;
	//实习生
	private String shootStudent;
	//检查方法
	private String shootMethod;
	//处理标志 0：接收病人待传输图像，8：正在遍历图片所有位置，9：遍历图片所有位置完成，开始写入数据库中，3：写入数据库完成，2：发送消息开始检查，1检查处理完成，111：图像处理失败，222: 图像处理后无压缩图或无全景图
	private String processFlag;
	//质控开始
	private String qaStart;
	//质控结束
	private String qaEnd;
	//质控医生id
	private String qaDoctorID;
	//质控医生
	private String qaDoctor;
	//退回医生id
	private String backDepDoctorID;
	//退回原因
	private String backDepReason;
	//退回医生
	private String backDepDoctor;
	//退回标识 0：未退回，1：已退回，2：正在退回，进入AI或者图像处理流程
	private Integer backDepFlag;
	//退回时间
	private String backDepTime;
	//预写报告开始
	private String preWriteStart;
	//预写报告结束
	private String preWriteEnd;
	//预写医生id
	private String preWriteDoctorID;
	//预写医生
	private String prewriteDoctor;
	//播写开始
	private String writeStart;
	//播写结束
	private String writeEnd;
	//播写医生id
	private String writeDoctorID;
	//播写医生
	private String writeDoctor;
	//会诊时间
	private String consultationTime;
	//会诊医生id
    private String conDoctorID;
    //会诊医生
    private String conDoctor;
    //审核开始
	private String auditStart;
	//审核结束
	private String auditEnd;
	//审核医生id
	private String auditDoctorID;
	//审核医生
	private String auditDoctor;
	//审核医生签名
	private String auditDoctorSign;
	//修正请求时间
	private Long reviseRequestTime;
	//修正请求医生id
	private String reviseReqDoctorID;
	//修正请求医生
	private String reviseReqDoctor;
	//修正开始
	private String reviseStart;
	//修正结束
	private String reviseEnd;
	//修正医生id
	private String reviseDoctorID;
	//修正医生
	private String reviseDoctor;
	//修正医生签名
	private String reviseDoctorSign;
	//修正次数
	private Integer reviseTimes;
	//对应模板id
	private String templateBindId;
	//所见是否发生改变 0：部分或未检查，1：全部所见
	private Integer findingsFs;
	//所见-诊断分割后
	private String findings;
	//编辑所见
	private String editFindings;
	//印象是否发生改变 0：部分印象，1：全部印象
	private Integer diagnosisFs;
	//印象
	private String diagnosis;
	//编辑印象
	private String editDiagnosis;
	//平片检查描述
	private String plgDescribe;
	//平片检查诊断
	private String plgDiagnose;
	//平片检查备注
	private String plgRemark;
	//所见类型id
	private String operSight;
	//案例类型
	private String caseTypeID;
	//案例结果
	private String caseResult;
	//案例结果id
	private String caseResultID;
	//案例类型
	private String caseType;
	//归档时间
	private String achiveTime;
	//是否有价值id
    private String isMasculineID;
	//是否有价值
	private String isMasculine;
	//是否被打印过(过期不用)
	private Integer printFlag;
	//报告是否打印 0：未打印 1：已打印
	private Integer examinePrintFlag;
	//病理申请单是否打印 0：未打印 1：已打印
	private Integer pathologicalPrintFlag;
	//活检标签是否打印 0：未打印 1：已打印
	private Integer biopsylabelPrintFlag;
	//知情同意书是否打印 0：未打印 1：已打印
	private Integer informedconsentPrintFlag;
	//平片是否看过 0：未看 1：已看
	private Integer plgReadFlag;
	//是否临时打印
	private String temporaryPrint;
	//播写医院id
	private String writeHospitalID;
	//播写医院
	private String writeHospital;
	//审核医院id
	private String auditHospitalID;
	//审核医院
	private String auditHospital;
	//是否需要会诊 1: 需要
	private String discussFlag;
	//医生建议
	private String doctorAdvice;
	//重写原因
	private String reWriteReason;
	//同一个人候检患者中所有检查流水号
	private String[] examineIDs;
	//工作状态 0:正常 1:被关闭
	private Integer workState;
	//lv诊断
	private String lvDiagnosis;
	//登录医生id
    private String doctorID;
    //登录医生
	private String doctorName;
	//流程内容
	private String processContent;
	//流程备注
	private String remark;
	//CT增加扫描层数
	private String ctAddLayer;
	//报告状态 -1：删除 0：有效，待修改 1：有效，报告完成
	private Integer reportState;
	//融合标识[用于和其它检查融合]  1-纯CT融合分析 2-纯PET融合分析 3-PET+CT融合分析 -1-不需要融合分析
	private Integer fuseFlag;
	//支付服务 1-表示是移动PACS 5-表示是网页版pacs
	private Integer payServiceIndex;
	//是否被退回        0 -- 否 1 -- 是
	private Integer returnFlag;
	//播写请求时间 前端传过来的时间戳
	private String writeRequestTime;
	//审核请求时间 前端传过来的时间戳
	private String auditRequestTime;
	//是否是外送个人 0:非外送个人 1:外送个人
	private Integer isOutSidePersonal;
	//是否是修改报告 0:否 1:报告开启修改;2:审核退回出入仓；3:播写退回出入仓
	private Integer modifyReport;


}
