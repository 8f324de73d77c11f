package com.daltelin.commons;

/**
 * name() returns these constant names exactly as written, including their mixed casing, so
 * renaming a constant changes any string built from it.
 */
public enum InitDataEnum {
    DataDic,               //数据字典
    ExamType,              //检查类型
    ExamItem,              //检查项目
    ExamParam,             //检查参数
    StayInsu,              //就诊类别
    ExamineBodyPart,       //人体选择部位
    ExamPartSplit,         //部位
    SpliteExamPartParam,   //部位分类
    ExamPartShourtCut,     //部位快捷码
    ContrastAgentInfo,     //造影剂信息
    ConAgentParam,         //造影剂参数和生产厂家
    ConAgentType,          //造影剂型号
    CommonSign,            //上下文标识
    WriteTemplate,         //过程模板
    QuickWriteTemplate,    //结论模板
    Hospital,              //医院
    Area,                  //区域表
    QCSCORETEMPLATE,       //质控模板
    Department,            //部门
    DianosisHospital       //诊断院区
}
