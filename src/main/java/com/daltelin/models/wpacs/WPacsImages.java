/*
 * Serializable image record; Lombok's @Data generates its getters, setters, equals, hashCode and
 * toString from the fields below.
 */
package com.daltelin.models.wpacs;

import lombok.Data;

import java.io.Serializable;

@Data
public class WPacsImages implements Serializable {
    private static final long serialVersionUID = 1L;
    private String imgUID;
    private String imgNo;
    private String clsUID;
    private String srsUID;
    private String stuUID;
    private String fpath;
    private String acqNo;

    /**
     * 视频地址
     */
    private String vUrl;
}
