/*
 * Lombok @Data generates getters, setters, equals, hashCode and toString for a set of aggregate
 * task counts, a comment and a list of per-task detail records.
 */
package com.daltelin.models.dw.response;

import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 查询AI状态列表返回值
 */
@Data
public class QueryAiStatusRS {
    private Integer total;
    private Integer succ;
    private Integer processing;
    private Integer fail;
    private String comment;

    private List<AiTaskDetail> aiTaskDetail;

    @Data
    @NoArgsConstructor
    static class AiTaskDetail {
        private Integer aiStatus;
        private String taskType;
        private List<String> seriesUids;
    }
}
