/*
 * Serializable holder for one study's exam and call-queue details, with Lombok @Data generating
 * accessors, equals, hashCode and toString. Most flags are nullable Integer, but isResever and
 * queueSort are primitives that default to 0 when unset.
 */
package com.daltelin.models.ris;

import java.io.Serializable;

import lombok.Data;

@Data
public class RisStudyInfoEx implements Serializable {

    /**
     * A fixed serialVersionUID stops the JVM from computing one from the class shape, so instances
     * serialized before unrelated edits still deserialize.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 检查ID
     */
    private String examineID;


    /**
     * 检查时间
     */
    private String examineDT;


    /**
     * 是否预约
     */
    private int isResever;


    /**
     * 是否下午检查
     */
    private Integer afternoonExam;


    /**
     * 是否已叫号
     */
    private Integer haveCall;


    /**
     * 预约时间
     */
    private String precontractDT;

    /**
     * 特殊标记
     */
    private Integer specialFlag;

    /**
     * 序列号前缀
     */
    private String prefixQueueNO;

    /**
     * 叫号序列号
     */
    private String queueNO;

    /**
     * 队列列表ID
     */
    private String queueListID;

    /**
     * 排序
     */
    private long queueSort;

    /**
     * 叫号ID
     */
    private String queueID;

    /**
     * 状态值
     */
    private Integer state;


}
