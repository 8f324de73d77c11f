/*
 * Exposes /call endpoints that add, delete and look up call (叫号) records of examinations,
 * delegating each to RisStudyInfoCallService through ResponseBuilder. Request bodies arrive as
 * untyped maps and are passed on as received, so the service decides which keys matter.
 */
package com.daltelin.controllers.ris;

import com.daltelin.commons.ResponseBuilder;
import com.daltelin.models.ris.RisStudyInfoCall;
import com.daltelin.security.DjsaasUserDetails;
import com.daltelin.service.ris.RisStudyInfoCallService;
import com.daltelin.support.RestResponse;

import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.core.annotation.AuthenticationPrincipal;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 功能: 检查叫号信息表
 **/

@RestController
@RequestMapping("/call")
public class RisStudyInfoCallController {
    private static final Log logger = LogFactory.getLog(RisStudyInfoCallController.class);

    /**
     * The one service all three endpoints delegate to; this controller keeps no state of its own.
     */
    @Autowired
    private RisStudyInfoCallService risStudyInfoCallService;

    /**
     * 功能：新增叫号操作
     * @param map
     * @param user
     * @return RestResponse<Void>
     */
    @RequestMapping(value = "/insertCallInfo", method = RequestMethod.POST)
    public RestResponse<Void> insertCallInfo(@RequestBody Map<String, Object> map, @AuthenticationPrincipal DjsaasUserDetails user) {
        // The JSON body is bound into a Map of String to Object and passed through unchanged. No
        // key is checked here, so any validation of its contents is left to the service.
        return ResponseBuilder.<Void>create()
                .defaultError(RestResponse.HttpCode.ERR_CREATE, "新增失败！")
                .buildResponseNoData(() -> {
                    logger.info("新增叫号信息");
                    risStudyInfoCallService.insertCallInfo(map);
                });
    }

    /**
     * 功能：删除叫号操作
     * @param examineID
     * @return RestResponse<Void>
     */
    @RequestMapping(value = "/deleteCallInfo", method = RequestMethod.GET)
    public RestResponse<Void> deleteCallInfo(@RequestParam(value = "examineID") String examineID) {
        // examineID is required, so Spring rejects a request without it before the delete runs.
        // Records are removed by examination id, not by a call record id.
        return ResponseBuilder.<Void>create()
                .defaultError(RestResponse.HttpCode.ERR_CREATE, "删除失败！")
                .buildResponseNoData(() -> {
                    logger.info("删除叫号信息");
                    risStudyInfoCallService.deleteCallInfo(examineID);
                });
    }

    /**
     * 功能：根据条件获取叫号信息
     * @param map
     * @return RestResponse<RisStudyInfoCall>
     */
    @RequestMapping(value = "/getCallInfoByProp", method = RequestMethod.POST)
    public RestResponse<RisStudyInfoCall> getCallInfoByProp(@RequestBody Map<String, Object> map) {
        // Uses POST with a map body as the lookup filter, and the service's result becomes the
        // payload as is. ERR_CREATE with "获取失败！" is registered as the default error, and no log
        // line is written.
        return ResponseBuilder.<RisStudyInfoCall>create()
                .defaultError(RestResponse.HttpCode.ERR_CREATE, "获取失败！")
                .buildResponse(() -> {
                    RisStudyInfoCall  risStudyInfoCall = risStudyInfoCallService.getCallInfoByProp(map);
                    return risStudyInfoCall;
                });
    }
}
