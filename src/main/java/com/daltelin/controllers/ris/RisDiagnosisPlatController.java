/*
 * Lists RIS examinations for the diagnosis platform with paging and filters, and returns the list
 * of report states. The list handler takes query parameters and falls back to the user's hospital
 * and department when those are blank. It expands report state 4 to also cover states 5 to 8 and
 * converts time bounds to formatted strings. All criteria go into one map, which is passed to both
 * the count query and the list query so the two see the same filters. The report-state endpoint
 * simply returns ReportState.getRISReportState().
 */
package com.daltelin.controllers.ris;

import com.beust.jcommander.internal.Lists;
import com.daltelin.commons.Constants;
import com.daltelin.commons.MapBuilder;
import com.daltelin.commons.Pager;
import com.daltelin.commons.ReportState;
import com.daltelin.commons.ResponseBuilder;
import com.daltelin.security.DjsaasUserDetails;
import com.daltelin.service.ris.RisDiagnosisPlatService;
import com.daltelin.support.RestResponse;
import com.daltelin.utils.DateUtil;
import com.daltelin.utils.StringUtil;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.core.annotation.AuthenticationPrincipal;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/ris")
public class RisDiagnosisPlatController {

    private static final Log logger = LogFactory.getLog(RisDiagnosisPlatController.class);

    @Autowired
    private RisDiagnosisPlatService risDiagnosisPlatService;

    /**
     * The report states arrive under the bracketed parameter name "reportState[]". A startTime or
     * endTime of 0 and a printFlag of -1 act as "no filter" values.
     */
    @GetMapping("/getRisExamineList")
    public RestResponse<Map<String, Object>> getCaseCollection(@RequestParam(value = "hospitalID", defaultValue = "") String hospitalID,
                                                               @RequestParam(value = "departmentID", defaultValue = "") String departmentID,
                                                               @RequestParam(value = "chineseName", defaultValue = "") String chineseName,
                                                               @RequestParam(value = "reportState[]", defaultValue = "") Integer[] reportState,
                                                               @RequestParam(value = "startTime", defaultValue = "0") long startTime,
                                                               @RequestParam(value = "endTime", defaultValue = "0") long endTime,
                                                               @RequestParam(value = "printFlag", defaultValue = "-1") int printFlag,
                                                               @RequestParam(value = "page", defaultValue = "0") int page,
                                                               @RequestParam(value = "pageSize", defaultValue = "100") int pageSize,
                                                               @RequestParam(value = "count", defaultValue = "-1") int count,
                                                               @AuthenticationPrincipal DjsaasUserDetails user){
        return ResponseBuilder.create()
                .defaultError(RestResponse.HttpCode.ERR_LOADING, "查询失败！")
                .buildResponse(() -> {
                    // Pager is built from page and pageSize, which default to 0 and 100. It
                    // supplies the skip and limit written into the map below.
                    Pager pager = Pager.create(page, pageSize);
                    // A blank or invalid hospitalID falls back to the logged-in user's hospital.
                    // The department uses the same rule on the next line.
                    String hospID = StringUtil.isValid(hospitalID) ? hospitalID : user.getHospitalID();
                    String depID = StringUtil.isValid(departmentID) ? departmentID : user.getDepartmentID();

                    // integers stays null when no states are sent, so the map carries a null
                    // reportState.
                    Integer[] integers = null;
                    if(reportState != null && reportState.length != 0) {
                        List<Integer> integerList = Lists.newArrayList();
                        Arrays.stream(reportState).forEach(integer -> {
                            integerList.add(integer);
                            // State 4 brings in states 5 to 8 right after it. For example, [2,4]
                            // becomes [2,4,5,6,7,8]. Duplicates are not removed, so [4,5] becomes
                            // [4,5,6,7,8,5].
                            if(integer == 4){
                                //状态 4 同时包含状态 5-8
                                integerList.add(5);
                                integerList.add(6);
                                integerList.add(7);
                                integerList.add(8);
                            }
                        });
                        // 把集合转为状态数组
                        integers = integerList.stream().toArray(Integer[]::new);
                    }

                    // Zero times become null, and a printFlag of -1 becomes null. The time strings
                    // use the "yyyy-MM-dd HH:mm:ss" pattern, and deleteFlag is always
                    // Constants.DELETED_NO.
                    Map<String, Object> map = MapBuilder
                            .with("hospitalID", hospID)
                            .and("departmentID", depID)
                            .and("chineseName", chineseName)
                            .and("reportState", integers)
                            .and("startTime", startTime == 0 ? null : DateUtil.timeMillis2String(startTime, "yyyy-MM-dd HH:mm:ss"))
                            .and("endTime", endTime == 0 ? null : DateUtil.timeMillis2String(endTime, "yyyy-MM-dd HH:mm:ss"))
                            .and("printFlag", printFlag == -1 ? null : printFlag)
                            .and("skip", pager.getSkip())
                            .and("limit", pager.getLimit())
                            .and("deleteFlag", Constants.DELETED_NO)
                            .build();
                    // This checks the original array, not the expanded one. Only a request of
                    // exactly [0] adds currReportState = 0; a request of [0,4] does not.
                    if(reportState.length == 1 && reportState[0] == 0){
                        //只查询状态 0 时附加 currReportState 条件
                        map.put("currReportState",0);
                    }
                    int outCount;
                    // A count of -1 runs the count query on the same map as the list query. Any
                    // other value is echoed back, which skips the count on later pages.
                    if (count == -1) {
                        outCount = risDiagnosisPlatService.getRisExamineListCountByProp(map);
                    } else {
                        outCount = count;
                    }
                    return MapBuilder.responseData(outCount,
                            risDiagnosisPlatService.getRisExamineListByProp(map))
                            .build();
                });
    }

    @RequestMapping(value = "/getRISReportState", method = RequestMethod.GET)
    public RestResponse<List<Map<String, Object>>> getRISWorkState() {
        return ResponseBuilder.create()
                .defaultError(RestResponse.HttpCode.ERR_LOADING, "加载失败！")
                .buildResponse(() -> {
                    // ReportState.getRISReportState() supplies the list of state maps, and no
                    // database query runs.
                    logger.info("获取报告状态");
                    return ReportState.getRISReportState();
                });
    }
}
