package com.daltelin.models.fuse;

import java.io.Serializable;

import lombok.Data;

/**
 * Lombok generates accessors, equals, hashCode and toString over every field, so equality needs
 * all fields to match and toString prints patient and report text.
 */
@Data
public class FuseStudyInfo implements Serializable {

    /**
     * The UID is fixed so previously serialized instances still deserialize after fields are added
     * or removed; changing this value makes existing serialized forms fail to load.
     */
    private static final long serialVersionUID = -2630265880897245928L;

    private String puid;                //调阅云端影像的唯一标识

    private String id;				//采集端查询影像查询所得患者延生表的ID

    private String systemID; 		//所属系统组织

    private String examineID; 	    //登记的集成平台患者id

    private String hospitalName; 	//医院名称

    private String departmentName; 	//科室名

    private String pathologyNO; 	//编号

    private String patientID; 	//患者基本信息表id

    private String insuranceCardNo; 	//就诊卡号

    /**
     * Age, height and weight are boxed and may be null; unboxing an unset value throws a
     * NullPointerException.
     */
    private Integer age;	//检查时年龄

    private String ageUnit; //年龄单位

    /**
     * Nothing here keeps this text consistent with age and ageUnit; each is set on its own.
     */
    private String ageStr;	//年龄数据（带单位）

    private Integer height;	//患者身高

    private Integer weight;	//患者体重

    private String patientType;	 //病人来源

    private String insuKind;	//医保类型

    private String hisExamineID;	//his检查号

    private String accessionNumber; 	//检查号

    private String outPatientNo;	//门诊号

    private String inPatientNo;	//住院流水号

    private String area; 	//院区

    private String bedNO; 	//床号

    private String examineType; 	//检查类型

    private String examineItem; 	//检查项目

    private String stayInsu; 	//住院保险

    private String examinePartCount; 	//检查部位个数

    private String examinePart; 	//检查部位

    private String examineFees; 	//检查费用

    private String examTechnique; 	//检查技术

    private String varchar; 	//备注

    private String chargeFlag; 	//收费标志

    private String returnPreminumFlag; 	//退费标志

    private String unChargeDesc; 	//未收费原因描述

    private String urgentReport; 	//急诊报告

    private String privacyLevel; 	//保密级别

    private String medicalRecord; 	//电子病历链接

    private String annotation; 	//批注关联

    private String modality; 	//模态

    private String workState; 	//工作状态

    /**
     * Times and dates are plain strings, so no format is checked here.
     */
    private String regTime; 	//登记时间

    private String registerID; 	//登记医师id

    private String register; 	//登记医师医师

    private String isDeveloped; 	//是否显影

    private String usBedSide; 	//是否床旁

    private String pregnancyFlag; 	//孕妇标志

    private String imageState; 	//影像状态

    private String imageCount; 	//影像张数

    private String filmCount; 	//胶片个数

    private String diseaseUpLoadFlag; 	//病例上传标志

    private String imgConnectPLGFlag; 	//影像关联报告标志

    private String examinePurpose; 	//检查目的

    private String examineDT; 	//检查日期

    private String examineRoom; 	//检查室

    private String technician; 	//技师

    private String writeDoctor; 	//申请医师

    private String writeDT; 	//申请时间

    private String consultationTime; 	//会诊号别/会诊开单医师id

    private String conDoctor; 	//会诊医师/会诊开单医师

    private String auditDT; 	//审核时间

    private String auditDoctor; 	//审核医生

    private String findings; 	//所见描述

    private String diagnosis; 	//诊断结论

    private String docAdvice; 	//学员意见/医生建议

    private String plgDescribe; 	//病理描述

    private String plgDiagnose; 	//病理诊断

    private String plgRemark; 	//病理备注

    private String operSight; 	//手术所见

    private String lvDiagnosis; 	//分级诊断

    private String caseResult; 	//病例结果

    private String caseType; 	//病例类型

    private String achiveTime; 	//归档时间

    /**
     * Because the field starts with a capital, Lombok names the accessors getIsMasculine and
     * setIsMasculine.
     */
    private String IsMasculine; 	//阴阳性

    private String writeHospital; 	//申请医院

    private String auditHospital; 	//归档医院

    private String doctorAdvice; 	//医生建议

    private String examineProcessFlag; 	//诊疗过程标记

    private String examineImageFlag; 	//检查图片标记

    private String remark; 	//备注
}
