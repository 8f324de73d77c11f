package com.daltelin.controllers.ris;

import com.daltelin.commons.MapBuilder;
import com.daltelin.commons.Pager;
import com.daltelin.commons.ResponseBuilder;
import com.daltelin.models.ris.vo.RisWasteAnalysisVo;
import com.daltelin.security.DjsaasUserDetails;
import com.daltelin.service.ris.RisWasteAnalysisService;
import com.daltelin.support.RestResponse;
import com.daltelin.utils.DateUtil;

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
 * The type Ris waste analysis controller.
 */
@RestController
@RequestMapping(value = "/ris")
public class RisWasteAnalysisController {


    private static final Log logger = LogFactory.getLog(RisWasteAnalysisController.class);


    @Autowired
    private RisWasteAnalysisService risWasteAnalysisService;


    /**
     * Gets insert waste analysis info.
     *
     * @param hospitalID the hospital id
     * @param systemID   the system id
     * @param startTime  the start time
     * @param endTime    the end time
     * @param user       the user
     * @return the insert waste analysis info
     */
    @RequestMapping(value = "/getInsertWasteAnalysisInfo", method = RequestMethod.GET)
    public RestResponse<RisWasteAnalysisVo> getInsertWasteAnalysisInfo(@RequestParam("hospitalID") String hospitalID,
                                                                       @RequestParam("systemID") String systemID,
                                                                       @RequestParam(value = "startTime", defaultValue = "0")long startTime,
                                                                       @RequestParam(value = "endTime", defaultValue = "0")long endTime,
                                                                        @AuthenticationPrincipal DjsaasUserDetails user) {
        return ResponseBuilder.<RisWasteAnalysisVo>create()
                .defaultError(RestResponse.HttpCode.ERR_DELETE, "查询失败！")
                .buildResponse(() ->  risWasteAnalysisService.getInsertWasteAnalysisInfo(MapBuilder.with("hospitalID",hospitalID)
                        .and("systemID",systemID)
                        .and("startTime", startTime == 0 ? null : DateUtil.timeMillis2String(startTime, "yyyy-MM-dd HH:mm:ss"))
                        .and("endTime", endTime == 0 ? null : DateUtil.timeMillis2String(endTime, "yyyy-MM-dd HH:mm:ss"))
                        .build()));

    }


    /**
     * Insert waste analysis resp entity.
     *
     * @param risWasteAnalysisVo the ris waste analysis vo
     * @param user               the user
     * @return the resp entity
     */
    @RequestMapping(value = "/insertWasteAnalysis", method = RequestMethod.POST)
    public RestResponse<Void> insertWasteAnalysis(@RequestBody RisWasteAnalysisVo risWasteAnalysisVo,
                                                  @AuthenticationPrincipal DjsaasUserDetails user) {
        return ResponseBuilder.<Void>create()
                .defaultError(RestResponse.HttpCode.ERR_DELETE, "新增失败！")
                .buildResponseNoData(() -> {
                    logger.info("insertWasteAnalysis begin");
                    risWasteAnalysisVo.setRecorder(user.getFullName());
                     risWasteAnalysisService.insertWasteAnalysis(risWasteAnalysisVo);
                    logger.info("insertWasteAnalysis end");
                });
    }

    /**
     * Delete waste analysis resp entity.
     *
     * @param id  the id
     * @param user the user
     * @return the resp entity
     */
    @RequestMapping(value = "/deleteWasteAnalysis", method = RequestMethod.GET)
    public RestResponse<Void> deleteWasteAnalysis(@RequestParam("id") String  id,
                                                @AuthenticationPrincipal DjsaasUserDetails user) {
        return ResponseBuilder.<Void>create()
                .defaultError(RestResponse.HttpCode.ERR_DELETE, "删除失败！")
                .buildResponseNoData(() -> {
                        risWasteAnalysisService.deleteWasteAnalysis(id);
                });
    }

    /**
     * Update waste analysis resp entity.
     *
     * @param risWasteAnalysisVo the ris waste analysis vo
     * @param user               the user
     * @return the resp entity
     */
    @RequestMapping(value = "/updateWasteAnalysis", method = RequestMethod.POST)
    public RestResponse<Void> updateWasteAnalysis(@RequestBody RisWasteAnalysisVo risWasteAnalysisVo,
                                                  @AuthenticationPrincipal DjsaasUserDetails user) {
        return ResponseBuilder.<Void>create()
                .defaultError(RestResponse.HttpCode.ERR_DELETE, "修改失败！")
                .buildResponseNoData(() -> {
                    risWasteAnalysisService.updateWasteAnalysis(risWasteAnalysisVo);
                });
    }


    /**
     * Gets waste analysis.
     *
     * @param hospitalID the hospital id
     * @param systemID   the system id
     * @param startTime  the start time
     * @param endTime    the end time
     * @param page       the page
     * @param pageSize   the page size
     * @param count      the count
     * @param user       the user
     * @return the waste analysis
     */
    @RequestMapping(value = "/getWasteAnalysis", method = RequestMethod.GET)
    public RestResponse<Map<String, Object>> getWasteAnalysis(@RequestParam("hospitalID") String hospitalID,
                                                              @RequestParam("systemID") String systemID,
                                                              @RequestParam(value = "startTime", defaultValue = "0")long startTime,
                                                              @RequestParam(value = "endTime", defaultValue = "0")long endTime,
                                                              @RequestParam(value = "page", defaultValue = "0") int page,
                                                              @RequestParam(value = "pageSize", defaultValue = "100") int pageSize,
                                                              @RequestParam(value = "count", defaultValue = "-1") int count,
                                                              @AuthenticationPrincipal DjsaasUserDetails user) {
        return ResponseBuilder.<Map<String, Object>>create()
                .defaultError(RestResponse.HttpCode.ERR_DELETE, "查询失败！")
                .buildResponse(() -> {
                    Pager pager = Pager.create(page, pageSize);
                    Map<String, Object> map = MapBuilder.with("hospitalID",hospitalID)
                            .and("systemID",systemID)
                            .and("startTime", startTime == 0 ? null : DateUtil.timeMillis2String(startTime, "yyyy-MM-dd HH:mm:ss"))
                            .and("endTime", endTime == 0 ? null : DateUtil.timeMillis2String(endTime, "yyyy-MM-dd HH:mm:ss"))
                            .build();
                    int outCount = 0;
                    if (count == -1) {
                        outCount = risWasteAnalysisService.countWasteAnalysis(map);
                    } else outCount = count;
                    map.put("skip", pager.getSkip());
                    map.put("limit", pager.getLimit());
                    return MapBuilder.responseData(outCount,risWasteAnalysisService.getWasteAnalysis(map)).build();
                });
    }
}
