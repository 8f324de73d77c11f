package com.daltelin.models.dw.request;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * Deepwise 用户请求对象
 */
@Data
@Accessors(chain = true)
public class ViewAiRQ {
    /**
     * 应用 ID
     */
    private String appId;

    /**
     * His 系统中的患者 ID
     */
    private String patientId;

    /**
     * 检查影像号
     */
    private String studyUid;
}
