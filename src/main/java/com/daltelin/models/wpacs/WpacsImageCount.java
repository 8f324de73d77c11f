/*
 * Serializable carrier pairing one examine ID with its studies, an image count and a timestamp,
 * with accessors supplied by Lombok.
 */
package com.daltelin.models.wpacs;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class WpacsImageCount implements Serializable {
    private static final long serialVersionUID = 322778284427103740L;
    /**
     * examine unique id
     */
    private String examineID;
    private List<WPacsStudys> studys;
    /**
     * images count
     */
    private Integer imageCount;
    private Long timeStamp;
}
