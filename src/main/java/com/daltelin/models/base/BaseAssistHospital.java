/*
 * Serializable record that links a hospital to one assisting hospital by ID and keeps the
 * assisting hospital's name and postcode. Lombok generates accessors, toString, equals and
 * hashCode from its five fields.
 */
package com.daltelin.models.base;

import java.io.Serializable;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Setter
@Getter
@ToString
@EqualsAndHashCode
public class BaseAssistHospital implements Serializable {
    /**
     * 主键id
     */
    private String id;

    /**
     * 主院ID
     */
    private String hospitalID;

    /**
     * 辅院ID
     */
    private String assHospitalID;

    /**
     * 辅院名称
     */
    private String assHospitalName;

    /**
     * 辅院邮编
     */
    private String assPostCode;
}
