/*
 * Serves two GET endpoints over the study-info service. The list endpoint packs the request
 * filters, today's start and end timestamps, paging offsets and an afternoonExam flag of 1 into
 * one map, then uses that same map for both the count query and the row query. A caller that
 * already knows the total can pass it as count to skip the count query. The update endpoint calls
 * updateMorningExam for one examination with a fixed 0. Both hand their work to ResponseBuilder,
 * which wraps the result in a RestResponse.
 */
package com.daltelin.controllers.ris;

import com.google.common.collect.Maps;
import com.daltelin.commons.MapBuilder;
import com.daltelin.commons.Pager;
import com.daltelin.commons.ResponseBuilder;
import com.daltelin.service.ris.RisStudyInfoExService;
import com.daltelin.support.RestResponse;
import com.daltelin.utils.DateUtil;

import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(value = "/ris")
public class RisAfternoonExamController {
    
	private static final Log logger = LogFactory.getLog(RisAfternoonExamController.class);

    @Autowired
    private RisStudyInfoExService risStudyInfoExService;
	
	@RequestMapping(value = "/getAfternoonExam", method = RequestMethod.GET)
    public RestResponse<Map<String, Object>> getAfternoonExam(
                                    @RequestParam(value = "systemID", defaultValue = "RIS") String systemID,
                                    @RequestParam(value = "hospitalID", defaultValue = "") String hospitalID,
                                    @RequestParam(value = "chineseName", defaultValue = "") String chineseName,
                                    @RequestParam(value = "accessionNumber", defaultValue = "") String accessionNumber,
                                    @RequestParam(value = "hisID", defaultValue = "") String hisID,
                                    @RequestParam(value = "examineRoomID", defaultValue = "") String examineRoomID,
                                    @RequestParam(value = "page", defaultValue = "0") Integer page,
                                    @RequestParam(value = "pageSize", defaultValue = "100") Integer pageSize,
                                    @RequestParam(value = "count", defaultValue = "-1") Integer count) {

        return ResponseBuilder.create()
                .successMessage("查询成功！")
                .buildResponse(() -> {
                    logger.info("获取下午检查列表");
                    // Pager turns page and pageSize into the skip and limit values put into the
                    // query map below.
                    Pager pager = Pager.create(page, pageSize);
                    Map<String, Object> map = Maps.newHashMap();
                    map.put("systemID", systemID);
                    map.put("hospitalID", hospitalID);
                    map.put("chineseName", chineseName);
                    map.put("accessionNumber", accessionNumber);
                    map.put("hisID", hisID);
                    map.put("examineRoomID", examineRoomID);
                    // The time window always comes from DateUtil's current-day begin and end
                    // millis, formatted as "yyyy-MM-dd HH:mm:ss" strings, so the caller cannot
                    // choose another date.
                    map.put("startTime", DateUtil.timeMillis2String(DateUtil.getCurrentBeginMillis(), "yyyy-MM-dd HH:mm:ss"));
                    map.put("endTime", DateUtil.timeMillis2String(DateUtil.getCurrentEndMillis(), "yyyy-MM-dd HH:mm:ss"));
                    map.put("skip", pager.getSkip());
                    map.put("limit", pager.getLimit());
                    // This flag is set on every call to this endpoint and goes to both service
                    // queries.
                    map.put("afternoonExam", 1);
                    int outCount = 0;
                    // -1 is the default and means "count now"; any other value, including 0, is
                    // used as-is. For example, a client that got a total of 250 on page 0 can send
                    // count=250 when asking for page 2, and only the list query runs.
                    if (count == -1) {
                        outCount = risStudyInfoExService.getAfternoonExamCount(map);
                    } else {
                        outCount = count;
                    }
                    // The count and the list read the same map, so the total and the rows use the
                    // same filters.
                    return MapBuilder.responseData(outCount,
                            risStudyInfoExService.getAfternoonExamList(map)).build();
                });
    }
	
	@RequestMapping(value = "/updateMorningExam", method = RequestMethod.GET)
    public RestResponse<Void> updateMorningExam(@RequestParam(value = "examineID") String examineID) {
        // The second argument is always 0; the request cannot change it.
        return ResponseBuilder.create().successMessage("查询成功！")
                .buildResponseNoData(() -> risStudyInfoExService.updateMorningExam(examineID, 0));
    }
}
