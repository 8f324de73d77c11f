package com.daltelin.models.wpacs;

import java.io.Serializable;

import lombok.Data;

@Data
public class WpacsImageInfo implements Serializable {
    private static final long serialVersionUID = -3239398007770987769L;

    private String aet;
    private String evtid;
    /**
     * patient's id
     */
    private String pid;
    /**
     * patient's name
     */
    private String pname;
    /**
     * access number
     */
    private String accessno;
    /**
     * study date
     */
    private String studate;
    /**
     * modality
     */
    private String modality;
    /**
     * study instance uid
     */
    private String stuuid;
    /**
     * series uid
     */
    private String srsuid;
    /**
     * sop uid
     */
    private String imguid;
    /**
     * image count
     */
    private String imgcount;
}
