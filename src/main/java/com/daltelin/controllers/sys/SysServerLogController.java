/*
 * Serves the server run log as a paged query under /sys/getServerLog, backed by
 * SysServerLogService. When no hospital is given, the endpoint takes it from the logged-in user.
 * It counts the matching entries unless the caller already supplies the count. It then loads one
 * page with the same filters, so the count and the page describe the same set of entries.
 */
package com.daltelin.controllers.sys;

import com.google.common.collect.Lists;
import com.daltelin.annotation.ServerLog;
import com.daltelin.annotation.SysServerLogService;
import com.daltelin.commons.MapBuilder;
import com.daltelin.commons.Pager;
import com.daltelin.commons.ResponseBuilder;
import com.daltelin.security.DjsaasUserDetails;
import com.daltelin.support.RestResponse;
import com.daltelin.utils.DateUtil;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.core.annotation.AuthenticationPrincipal;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 日志
 */
@RestController
@RequestMapping("/sys")
public class SysServerLogController {
    @Autowired
    private SysServerLogService sysServerLogService;

    /**
     * 获取服务端运行日志数据
     *
     * @param page
     * @param pageSize
     * @return
     */
    @RequestMapping(value = "/getServerLog", method = RequestMethod.GET)
    public RestResponse<Map<String, Object>> loadServerLog(
            @RequestParam(value = "page", defaultValue = "0") int page
          , @RequestParam(value = "pageSize", defaultValue = "100") int pageSize
          , @RequestParam(value = "count", defaultValue = "-1") int count
          , @RequestParam(value = "logType", defaultValue = "") String logType
          , @RequestParam(value = "startTime", defaultValue = "") Long startTime
          , @RequestParam(value = "overTime", defaultValue = "") Long overTime
          , @RequestParam(value = "systemID", defaultValue = "") String systemID
          , @RequestParam(value = "hospitalID", defaultValue = "") String hospitalID
          , @RequestParam(value = "examineID", defaultValue = "") String examineID
          , @AuthenticationPrincipal DjsaasUserDetails user
    ) {
            // Spring turns the empty default of startTime and overTime into null for Long. An
            // omitted startTime therefore means the start of the current day, while an omitted
            // overTime is passed on as null.
            return ResponseBuilder.create()
                    .defaultError(RestResponse.HttpCode.ERR_LOADING, "加载失败！")
                    .buildResponse(() -> {
                        Pager pager = Pager.create(page, pageSize);
                        List<ServerLog> lists = Lists.newArrayList();
                        String hospID = new String();
                        // A blank hospitalID falls back to the authenticated user's hospital, so
                        // that case needs a logged-in principal.
                        if (hospitalID.equals("")){
                            hospID = user.getHospitalID();
                        } else {
                            hospID = hospitalID;
                        }
                        int outCount = 0;
                        // A count of -1, the default, triggers a count query; any other value is
                        // reported as given. For example, page 2 with count 350 skips the count
                        // query and reports 350.
                        if (count == -1){
                            outCount = sysServerLogService.getServerLogCount(
                                    MapBuilder
                                            .with("systemID", systemID)
                                            .and("hospitalID", hospID)
                                            .and("logType", logType)
                                            .and("startTime", startTime == null ? DateUtil.getCurrentBeginMillis() : startTime)
                                            .and("overTime", overTime)
                                            .build());
                        } else {
                            outCount = count;
                        }
                        // The page query repeats the count query's filters and adds skip and limit
                        // from Pager.
                        lists = sysServerLogService.getServerLog(
                                MapBuilder
                                        .with("systemID", systemID)
                                        .and("hospitalID", hospID)
                                        .and("logType", logType)
                                        .and("startTime", startTime == null ? DateUtil.getCurrentBeginMillis() : startTime)
                                        .and("overTime", overTime)
                                        .and("skip",pager.getSkip())
                                        .and("limit",pager.getLimit())
                                        .build());
                        return MapBuilder.responseData(outCount, lists).build();
                    });
    }
}
