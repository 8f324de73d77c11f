/*
 * Adds parent part name and code and a split count to the body-part model; Lombok generates the
 * accessors, and callSuper = false leaves inherited fields out of equals and hashCode.
 */
package com.daltelin.models.sys.vo;

import com.daltelin.models.sys.SysExamineBodyPart;

import lombok.Data;
import lombok.EqualsAndHashCode;

@EqualsAndHashCode(callSuper = false)
@Data
public class SysExaminePartVo extends SysExamineBodyPart {


    private static final long serialVersionUID = 1L;

    private String parentPartName;
    private String parentPartCode;

    private Integer splitSize;

}
