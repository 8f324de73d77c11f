/*
 * Chainable Lombok holder for the three form fields of status queries.
 */
package com.daltelin.models.dw.request;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class QueryAiStatusRQ {

    private String appId;

    private String patientId;

    private String studyUid;
}
