/*
 * Exposes three GET endpoints under "dw" that pass their query parameters to DwService. Each wraps
 * the outcome through ResponseBuilder with the message "查询成功！".
 */
package com.daltelin.controllers.dw;

import com.daltelin.commons.ResponseBuilder;
import com.daltelin.models.dw.response.QueryAiStatusRS;
import com.daltelin.service.dw.DwService;
import com.daltelin.support.RestResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * ai相关的接口，供调用
 */
@RestController
@RequestMapping("dw")
public class DwController {

    @Autowired
    private DwService dwService;

    @GetMapping("viewAi")
    public RestResponse<String> viewAi(@RequestParam String examineID) {
        // The service call is passed as a lambda, so ResponseBuilder controls when it runs and how
        // its result becomes the RestResponse.
        return ResponseBuilder.create()
                .successMessage("查询成功！")
                .buildResponse(() -> dwService.viewAi(examineID));

    }

    @GetMapping("queryAiStatus")
    public RestResponse<QueryAiStatusRS> queryAiStatus(@RequestParam String patientId, @RequestParam String studyUid) {
        // Both patientId and studyUid are required request parameters, so Spring rejects a call
        // that lacks either.
        return ResponseBuilder.create()
                .successMessage("查询成功！")
                .buildResponse(() -> dwService.queryAiStatus(patientId, studyUid));

    }

    @GetMapping("launchAi")
    public RestResponse<Void> launchAi(@RequestParam String patientId, @RequestParam String studyUid) {
        // launchAi yields no data, so buildResponseNoData wraps it and the declared type is
        // RestResponse<Void>.
        return ResponseBuilder.create()
                .successMessage("查询成功！")
                .buildResponseNoData(() -> dwService.launchAi(patientId, studyUid));

    }

}
