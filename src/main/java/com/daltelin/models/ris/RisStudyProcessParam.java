/*
 * Holds the settings for listing studies: work-state and device-group arrays, plus mostly Integer
 * flags and sort fields added to those inherited from RisCommonParam. Lombok's @Data generates the
 * getters, setters, toString, equals and hashCode, so the class has no hand-written logic. The
 * object-typed fields start as null, which lets a caller set only the options it needs. The
 * exceptions are isPhone, which starts at 0, and hasDeleteSee, a primitive boolean that starts
 * false and can never be null.
 */
package com.daltelin.models.ris;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Because callSuper is false, equals and hashCode compare only the fields declared here, so two
 * instances that differ only in inherited RisCommonParam fields count as equal.
 */
@EqualsAndHashCode(callSuper = false)
@Data
public class RisStudyProcessParam extends RisCommonParam {

    /**
     * Fixed at 1 so the serialized form stays compatible across recompiles; changing it makes
     * older serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = 1L;
    /**
     * type 标志
     */
    private Integer type;
    /**
     * 工作状态
     */
    private Integer[] workStates;
    /**
     * 岗位
     */
    private String postNameID;
    /**
     * 检查设备(分组)
     */
    private String[] diagnosisGroups;
    /**
     * 是否已打印
     */
    private Integer printFlag;
    /**
     * 门诊/住院
     */
    private Integer internFlag;
    /**
     * 院区
     */
    private String area;
    /**
     * 申请科室
     */
    private String reqOffice;
    /**
     * 申请医生
     */
    private String reqDoctor;
    /**
     * 绿色通道
     */
    private Integer greenPass;
    /**
     * 暂存标记
     */
    private Integer temporaryPrint;
    /**
     * 退回流程
     */
    private Integer backDepFlag;
    /**
     * 是否只显示当天数据
     */
    private Integer isRecentData;
    /**
     * 医嘱审核
     */
    private Integer doctorQueueType;
    /**
     * 审核后缀
     */
    private String doctorQueueSuffix;
    /**
     * 病例类别,不为空判断审核项目
     */
    private String[] caseTypes;
    /**
     * ACR评估等级,不为空判断审核项目
     */
    private String aCRCode;
    /**
     * ACR适宜性
     */
    private String[] caseResults;
    /**
     * 分诊/计划中是否有诊断
     */
    private Integer hasPlgDiagnose;
    /**
     * 在诊断项目中一定存在的，正常为F，否则为T来
     */
    private String[] plgDiagnoses;
    /**
     * 是否需要MDT
     */
    private Integer discussFlag;
    /**
     * 我的报告
     */
    private Integer myReport;
    /**
     * 会诊专家科室
     */
    private String examineRoom;
    /**
     * 会诊专家科室
     */
    private String[] examineRoomIDs;
    /**
     * 会诊专家
     */
    private String examineID;
    /**
     * 排序字段
     */
    private String fieldOrder;
    /**
     * 顺序
     */
    private Integer sortType;
    /**
     * 字段
     */
    private String fieldSortType;
    /**
     * 设备单双号
     */
    private Integer oddOrEven;
    /**
     * 显示别人打开了编写或审核状态
     */
    private Integer showOtherWriteOrAuditReport;
    /**
     * 是否外院个人申请列表
     */
    private Integer isOutSidePersonal;
    /**
     * 是否有审核查看权限
     */
    private Integer hasAuthority;
    /**
     * 是否手机端
     */
    private Integer isPhone = 0;
    /**
     * 是否包含删除及查看的报告
     */
    private boolean hasDeleteSee;

}
