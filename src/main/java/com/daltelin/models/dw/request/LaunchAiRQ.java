/*
 * Chainable Lombok data object whose fields are serialized by name into the JSON body of launch
 * requests.
 */
package com.daltelin.models.dw.request;

import java.util.List;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class LaunchAiRQ {
    private String appId;


    private String patientId;

    private String studyUid;

    private Integer dicomCount;
    private String fileType;
    private List<String> fileUrls;
    private String aiResultCallbackUrl;
}
