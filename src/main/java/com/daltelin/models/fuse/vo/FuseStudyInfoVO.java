package com.daltelin.models.fuse.vo;

import java.io.Serializable;

import lombok.Data;

/**
 * 推送到融合平台（fuse）的检查信息：病人、检查、流程及报告字段，另带流程图片路径和两个标记。
 * hospitalName 取数时是医院ID，推送前换成医院名称。
 */
@Data
public class FuseStudyInfoVO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String systemID;            //所属系统

    private String puid;                //病人唯一标识

    private String company;             //工作单位

    private String address;             //地址

    private String hisID;               //HIS病人ID

    private String patientIdentity;     //患者身份

    private String patientName;         //姓名拼音

    private String birthdate;           //出生日期

    private String allergic;            //过敏史

    private String chineseName;         //汉字姓名

    private Integer patientSex;         //性别

    private String married;             //婚否

    private String phone;               //电话

    private String identityCard;        //身份证号

    private String examineID;           //检查流水号

    private String hospitalName;        //医院（ID或名称）

    private String departmentName;      //科室

    private String pathologyNO;         //病理号

    private String patientID;           //病人ID

    private String insuranceCardNo;     //就诊卡号

    private Integer age;                //年龄

    private String ageUnit;             //年龄单位

    private String patientType;         //病人来源

    private String insuKind;            //医保类型

    private String hisExamineID;        //HIS检查号

    private String accessionNumber;     //检查号

    private String outPatientNo;        //门诊号

    private String inPatientNo;         //住院号

    private String area;                //院区

    private String bedNO;               //床号

    private String examineType;         //检查类型

    private String examineItem;         //检查项目

    private Double examineFees;         //检查费用

    private Integer chargeFlag;         //收费标志

    private String modality;            //模态

    private int workState;              //工作状态

    private String regTime;             //登记时间

    private String register;            //登记人

    private Integer imageState;         //影像状态

    private String stayInsu;            //在院状态

    private Integer examinePartCount;   //部位个数

    private String examineDT;           //检查日期

    private String examineRoom;         //检查室

    private String technician;          //技师

    private String writeDoctor;         //书写医生

    private String writeDT;             //书写时间

    private String auditDT;             //审核时间

    private String auditDoctor;         //审核医生

    private String findings;            //所见

    private String diagnosis;           //诊断

    private String isMasculine;         //阴阳性

    private String examinePart;         //检查部位

    private String writeHospital;       //书写医院

    private String auditHospital;       //审核医院

    private String reqDoctor;           //申请医生

    private String reqOffice;           //申请科室

    private Integer printFlag;          //打印标志

    private Integer urgentReport;       //急诊报告

    private String prefixQueueNo;       //排队号前缀

    private String queueNo;             //排队号

    private Long queueSort;             //排队序号

    private Integer priority;           //优先级

    private String pdfPath;             //流程图片上传后的路径

    private Integer examineProcessFlag; //诊疗过程标记 1=有

    private Integer examineImageFlag;   //检查图片标记 1=有
}
