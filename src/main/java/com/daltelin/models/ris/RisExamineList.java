/*
 * Holds one examination order record as a serializable bean, with Lombok's @Data generating the
 * accessors, equals, hashCode and toString for every field. The only hand-written member replaces
 * the generated font colour getter, so the colour is derived from the stay identity ID instead of
 * being stored. Lombok's generated methods call getters where they exist, so toString, equals and
 * hashCode also see the derived colour rather than the raw field.
 */
package com.daltelin.models.ris;

import com.daltelin.utils.SysUtil;
import lombok.Data;

import java.io.Serializable;

/**
 * 检查单对象
 */
@Data
public class RisExamineList implements Serializable {
    /**
     * Fixed version ID for Java serialization; changing it makes previously serialized instances
     * fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = -474951017854918410L;
    /**
     * 主键ID
     */
    private String id;
    /**
     * 影像ID
     */
    private String imageID;
    /**
     * 医院ID
     */
    private String hospitalID;

    /**
     * 部门
     */
    private String departmentID;

    private Integer compState;

    /**
     * 中文名
     */
    private String chineseName;

    /**
     * 性别
     */
    private Integer patientSex;

    /**
     * 年龄
     */
    private Integer age;
    /**
     * 年龄单位
     */
    private String ageUnit;
    /**
     * 年龄字符串
     */
    private String ageStr;
    /**
     * 住院身份(门诊、住院、会诊)
     */
    private String stayInsuID;

    /**
     * 住院身份(门诊、住院、会诊)
     */
    private String stayInsu;

    /**
     * The generated setter still writes this field, but getFontColor never reads it, so a value
     * set here has no effect on what callers get back.
     */
    private String fontColor;

    /**
     * 检查类型ID
     */
    private String examineTypeID;

    /**
     * 检查类型
     */
    private String examineType;

    /**
     * 检查部位
     */
    private String examinePart;

    /**
     * 报告状态，0否，1是, 2审核
     */
    private Integer reportState;

    /**
     * 检查日期
     */
    private String examineDT;

    /**
     * 报到日期
     */
    private String acceptDT;

    /**
     * 患者ID
     */
    private String patientID;

    /**
     * 检查单ID
     */
    private String accessionNumber;

    /**
     * 住院号/门诊就诊号
     */
    private String inPatientNO;

    /**
     * 床号
     */
    private String bedNO;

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
     * 申请医生id
     */
    private String reqDoctorID;

    /**
     * 申请日期
     */
    private String reqDate;

    /**
     * 手机号
     */
    private String phone;

    /**
     * 登记时间
     */
    private String regTime;

    /**
     * 检查实例UID
     */
    private String stuUID;

    /**
     * 检查ID
     */
    private String examineID;

    /**
     * 进入PACS状态，默认0否，1是
     */
    private Integer state;
    /**
     * 登记锁加锁状态，默认0否，1是
     */
    private Integer registeLock;
    /**
     * 摄影锁加锁状态，默认0否，1是
     */
    private Integer shootLock;
    /**
     * 检查锁加锁状态，默认0否，1是
     */
    private Integer reportLock;

    /**
     * 工作状态：0(新预约)、1（报到登记）、2（图像传送）3（数据编辑）4（诊断书写）5（已审核）
     */
    private Integer workState;

    /**
     * 是否打印：0（未打印）、1（打印）
     */
    private Integer printFlag;

    /**
     * 打印胶片个数（默认为零）
     */
    private Integer printFilmCount;

    /**
     * 书写医院
     */
    private String writeHospital;
    /**
     * 是否打印:0(未打印) 1(已经打印)
     */
    private Integer printFilmFlag;

    /**
     * 取消原因
     */
    private String cancelReason;
    /**
     * 审核时间
     */
    private String auditTime;
    /**
     * 修改时间
     */
    private String reviseTime;

    /**
     * 字体颜色由住院身份决定，不使用已设置的值
     */
    public String getFontColor() {
        // Computed on every call from stayInsuID alone, not from the stayInsu text, so nothing is
        // cached and changing stayInsuID changes the returned colour at once.
        return SysUtil.getStayInsuFontColor(this.stayInsuID);
    }
}
