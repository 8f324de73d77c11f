/*
 * Handles a user's messages: a paged, filtered query, marking a set of messages as read, and bulk
 * insertion. Each endpoint runs its work inside a ResponseBuilder lambda with a success message,
 * and the lambda either returns the payload or returns nothing. The query builds one parameter map
 * that is reused for both the count and the page query, and its status entry is changed between
 * those two calls.
 */
package com.daltelin.controllers.sys;

import com.daltelin.commons.Constants;
import com.daltelin.commons.MapBuilder;
import com.daltelin.commons.Pager;
import com.daltelin.commons.ResponseBuilder;
import com.daltelin.models.sys.SysInformationInfo;
import com.daltelin.security.DjsaasUserDetails;
import com.daltelin.service.sys.SysInformationService;
import com.daltelin.support.RestResponse;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.core.annotation.AuthenticationPrincipal;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(value = "sys")
public class SysInformationController {

    @Autowired
    private SysInformationService sysInformationService;

    /**
     * 根据查询条件查询消息
     *
     * @param startTime 开始日期
     * @param endTime   结束时间
     * @param type      消息类型
     * @param status    阅读状态
     * @param isTop     是否置顶
     * @param user      用户信息
     * @return 消息列表
     */
    @RequestMapping(value = "/getInformationInfoList", method = RequestMethod.GET)
    public RestResponse<Map<String, Object>> getAccountInfoList(@RequestParam(value = "page", defaultValue = "0") int page,
                                                                @RequestParam(value = "pageSize", defaultValue = "100") int pageSize,
                                                                @RequestParam(value = "count", defaultValue = "-1") int count,
                                                                @RequestParam(value = "startTime", required = false) Long startTime,
                                                                @RequestParam(value = "endTime", required = false) Long endTime,
                                                                @RequestParam(value = "type", required = false) Integer type,
                                                                @RequestParam(value = "status", required = false) Boolean status,
                                                                @RequestParam(value = "isTop", required = false) Boolean isTop,
                                                                @AuthenticationPrincipal DjsaasUserDetails user) {

        // The filter always holds the caller's user ID and the not-deleted flag, so a user only
        // sees their own undeleted messages; null optional parameters are put in the map as null.
        return ResponseBuilder.create()
                .successMessage("获取成功!")
                .buildResponse(() -> {
                    int outCount = 0;
                    Pager pager = Pager.create(page, pageSize);
                    Map<String, Object> map = MapBuilder.with("userID", user.getId())
                            .and("startTime", startTime)
                            .and("endTime", endTime)
                            .and("type", type)
                            .and("isTop", isTop)
                            .and("deleteFlag", Constants.DELETED_NO)
                            .and("skip", pager.getSkip())
                            .and("limit", pager.getLimit())
                            .build();
                    // A count of -1, which is the default, asks for a fresh total; any other value
                    // is echoed back unchanged so that later pages skip the count query, for
                    // example count=57 returns 57 without querying.
                    if (count == -1) {
                        // The total is counted with status forced to false, whatever status was
                        // requested, so for a request with status=true the count reflects
                        // status=false messages while the list holds status=true ones.
                        map.put("status", false);
                        outCount = sysInformationService.countInfomations(map);
                    } else {
                        outCount = count;
                    }
                    // The requested status, which may be null when it was not sent, replaces the
                    // false used for counting before the page is fetched.
                    map.put("status", status);
                    return MapBuilder.responseData(outCount, sysInformationService.getInfomations(map)).build();
                });
    }

    @RequestMapping(value = "/readInformationInfos", method = RequestMethod.POST)
    public RestResponse<Void> readInformationInfos(@RequestBody List<String> ids) {
        return ResponseBuilder.create()
                .successMessage("操作成功!")
                .buildResponseNoData(() -> {
                    // A template carrying only status=true, the read flag, is applied to every ID
                    // in the request body.
                    SysInformationInfo info = new SysInformationInfo();
                    info.setStatus(true);
                    sysInformationService.updateInformationByIDs(info, ids);
                });
    }


    @RequestMapping(value = "/addInformationInfos", method = RequestMethod.POST)
    public RestResponse<Void> addInformationInfos(@RequestBody List<SysInformationInfo> infos) {
        return ResponseBuilder.create()
                .successMessage("操作成功!")
                .buildResponseNoData(() -> {

                    // The list is handed to the service exactly as received, with no checks in
                    // this method.
                    sysInformationService.addInformations(infos);
                });
    }
}
