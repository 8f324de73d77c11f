/*
 * Returns statistics per examination room for a system and a hospital within an optional time
 * window. The single GET handler builds a criteria map from its parameters, asks the service for
 * the statistics list and returns it with its own size as the count.
 */
package com.daltelin.controllers.ris;

import com.google.common.collect.Maps;
import com.daltelin.commons.MapBuilder;
import com.daltelin.commons.ResponseBuilder;
import com.daltelin.models.ris.vo.RisExamineRoomStatisticsVo;
import com.daltelin.service.ris.RisExamineRoomStatisticsService;
import com.daltelin.support.RestResponse;
import com.daltelin.utils.DateUtil;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/ris")
public class RisExamineRoomStatisticsController {

    @Autowired
    private RisExamineRoomStatisticsService risExamineRoomStatisticsService;

    /**
     * systemID defaults to "RIS" and hospitalID defaults to an empty string. A time of 0 means no
     * bound.
     */
    @RequestMapping(value = "/getRoomWork", method = RequestMethod.GET)
    public RestResponse<Map<String, Object>> getRoomWork(@RequestParam(value = "systemID", defaultValue = "RIS") String systemID,
                                                         @RequestParam(value = "hospitalID", defaultValue = "") String hospitalID,
                                                         @RequestParam(value = "startTime", defaultValue = "0") long startTime,
                                                         @RequestParam(value = "endTime", defaultValue = "0") long endTime,
                                                         @RequestParam(value = "page", defaultValue = "0") Integer page,
                                                         @RequestParam(value = "pageSize", defaultValue = "100") Integer pageSize,
                                                         @RequestParam(value = "count", defaultValue = "-1") Integer count) {
        return ResponseBuilder.create()
                .successMessage("查询成功！")
                .buildResponse(() -> {
                    // The map keys systemID, hospitalID, startTime and endTime are the names the
                    // service receives.
                    Map<String, Object> map = Maps.newHashMap();
                    map.put("systemID", systemID);
                    map.put("hospitalID", hospitalID);
                    // A startTime of 0 becomes null. Any other value is formatted as "yyyy-MM-dd
                    // HH:mm:ss", and endTime is handled the same way on the next line.
                    map.put("startTime", startTime == 0 ? null : DateUtil.timeMillis2String(startTime, "yyyy-MM-dd HH:mm:ss"));
                    map.put("endTime", endTime == 0 ? null : DateUtil.timeMillis2String(endTime, "yyyy-MM-dd HH:mm:ss"));
                    List<RisExamineRoomStatisticsVo> list = risExamineRoomStatisticsService.getExamineRoomStatistics(map);
                    // The count is the size of the list, or 0 when the service returns null. The
                    // whole list is returned without any skip or limit applied here.
                    return MapBuilder.responseData((list == null ? 0 : list.size()), list)
                            .build();
                });
    }
}
