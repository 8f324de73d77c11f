/*
 * Holds one film quality-control reading on top of SysBaseModel: batch and box identifiers,
 * emulsion, tester, test time and twenty-one grey-scale values. The grey-scale values are
 * primitive doubles, so an unset step reads 0.0, which cannot be told apart from a measured zero.
 * testDT is a plain String with no format enforced.
 */
package com.daltelin.models.sys;

import com.daltelin.models.base.SysBaseModel;
import lombok.Data;

/**
 * Lombok generates getters, setters, toString, equals and hashCode for the fields declared here.
 * By default the generated equals and hashCode leave out the SysBaseModel fields, so two readings
 * that differ only there compare equal.
 */
@Data
public class SysFilmQualityControl extends SysBaseModel {

    private static final long serialVersionUID = 3084506676768440486L;

    /**
     * 批号
     */
    private String batchNo;

    /**
     * 包装箱号
     */
    private String batchSort;

    /**
     * 药液
     */
    private String emulsions;

    /**
     * 操作者ID
     */
    private String testerID;

    /**
     * 操作者
     */
    private String tester;

    /**
     * 检测时间
     */
    private String testDT;

    /**
     * 灰阶1
     */
    private double grayScale1;

    /**
     * 灰阶2
     */
    private double grayScale2;

    /**
     * 灰阶3
     */
    private double grayScale3;

    /**
     * 灰阶4
     */
    private double grayScale4;

    /**
     * 灰阶5
     */
    private double grayScale5;

    /**
     * 灰阶6
     */
    private double grayScale6;

    /**
     * 灰阶7
     */
    private double grayScale7;

    /**
     * 灰阶8
     */
    private double grayScale8;

    /**
     * 灰阶9
     */
    private double grayScale9;

    /**
     * 灰阶10
     */
    private double grayScale10;

    /**
     * 灰阶11
     */
    private double grayScale11;

    /**
     * 灰阶12
     */
    private double grayScale12;

    /**
     * 灰阶13
     */
    private double grayScale13;

    /**
     * 灰阶14
     */
    private double grayScale14;

    /**
     * 灰阶15
     */
    private double grayScale15;

    /**
     * 灰阶16
     */
    private double grayScale16;

    /**
     * 灰阶17
     */
    private double grayScale17;

    /**
     * 灰阶18
     */
    private double grayScale18;

    /**
     * 灰阶19
     */
    private double grayScale19;

    /**
     * 灰阶20
     */
    private double grayScale20;

    /**
     * 灰阶21
     */
    private double grayScale21;
}
