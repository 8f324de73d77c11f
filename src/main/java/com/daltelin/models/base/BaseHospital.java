/*
 * Serializable hospital record holding identity, grade, contact, location and logo fields, plus
 * the IDs and names of its top-level and higher-level hospitals. It also nests a list of further
 * BaseHospital objects, so one instance can carry a tree of hospitals.
 */
package com.daltelin.models.base;

import java.io.Serializable;
import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * Lombok's toString, equals and hashCode include every field, the nested list among them, so they
 * walk the whole subtree. A hospital reachable from its own list would make them recurse without
 * end.
 */
@Setter
@Getter
@ToString
@EqualsAndHashCode
public class BaseHospital implements Serializable {

    /**
     * 主键id
     */
    private String id;

    /**
     * 顶层医院ID
     */
    private String topLevelHospitalID;

    /**
     * 顶层医院名称
     */
    private String topLevelHospitalName;

    /**
     * 上级医院ID
     */
    private String highLevelHospitalID;

    /**
     * 上级医院名称
     */
    private String highLevelHospitalName;

    /**
     * 医院编码
     */
    private String hospitalCode;

    /**
     * 医院名称
     */
    private String hospitalName;

    /**
     * 医院等级ID
     */
    private String hospitalGradeID;

    /**
     * 医院等级名称
     */
    private String hospitalGrade;

    /**
     * 联系电话
     */
    private String phone;

    /**
     * 邮编
     */
    private String postCode;

    /**
     * 是否顶层医院
     */
    private Integer topLevel;

    /**
     * 是否有下级辅院
     */
    private Integer highLevel;

    /**
     * 医院logo
     */
    private String hospitalLogo;

    /**
     * 所属省
     */
    private String province;

    /**
     * 所属市
     */
    private String city;

    /**
     * 所属区
     */
    private String town;

    /**
     * 下级辅院列表
     */
    private List<BaseHospital> list;
}
