/*
 * Serves the REST endpoints for diagnosis assessment results: a paged and filterable list,
 * statistics, a single record, and add and update. The list handler rewrites the incoming param in
 * place. It turns millisecond times into formatted strings, works out the total count, and fills
 * in skip and limit from Pager before querying the service. It then filters the rows by examine
 * ID, labels each row for the current user, and can draw a random subset. Add stamps the record
 * with the time and the authenticated user's identity before saving. Every handler runs inside a
 * ResponseBuilder lambda that wraps its result in a RestResponse.
 */
package com.daltelin.controllers.ris;

import com.google.common.collect.Lists;
import com.daltelin.commons.MapBuilder;
import com.daltelin.commons.Pager;
import com.daltelin.commons.ResponseBuilder;
import com.daltelin.models.ris.RisDiagnoseAssessParam;
import com.daltelin.models.ris.vo.RisDiagnoseAssessResultVo;
import com.daltelin.security.DjsaasUserDetails;
import com.daltelin.service.ris.RisDiagnoseAssessResultService;
import com.daltelin.support.RestResponse;
import com.daltelin.utils.CommonUtils;
import com.daltelin.utils.DateUtil;
import com.daltelin.utils.StringUtil;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.core.annotation.AuthenticationPrincipal;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/ris")
public class RisDiagnoseAssessResultController {
    private static final Logger logger = LoggerFactory.getLogger(RisDiagnoseAssessResultController.class);

    @Autowired
    private RisDiagnoseAssessResultService risDiagnoseAssessResultService;

    @RequestMapping(value = "/getDiagnoseAssessResultVo", method = RequestMethod.POST)
    public RestResponse<Map<String, Object>> getDiagnoseAssessResultVo(@AuthenticationPrincipal DjsaasUserDetails user,
                                                                       @RequestBody RisDiagnoseAssessParam param) {
        return ResponseBuilder.create()
                .successMessage("查询成功！")
                .buildResponse(() -> {
                    logger.info("查询读片");
                    // The request must carry regBeginTime and regEndTime as millisecond timestamps
                    // whose toString parses as a long. Each is overwritten in place with a
                    // "yyyy-MM-dd HH:mm:ss" string, so later code sees only the string form. A
                    // null value throws a NullPointerException and a non-numeric one throws a
                    // NumberFormatException, both inside the lambda.
                    param.setRegBeginTime(DateUtil.timeMillis2String(Long.parseLong(param.getRegBeginTime().toString()), "yyyy-MM-dd HH:mm:ss"));
                    param.setRegEndTime(DateUtil.timeMillis2String(Long.parseLong(param.getRegEndTime().toString()), "yyyy-MM-dd HH:mm:ss"));
                    int outCount;
                    // A count of -1 means the client has no total yet, so the count query runs.
                    // Any other value is echoed back unchanged, which lets later pages skip the
                    // count query.
                    if (param.getCount() == -1) {
                        outCount = risDiagnoseAssessResultService.countDiagnoseAssessResultVo(param);
                    } else {
                        outCount = param.getCount();
                    }
                    // If either paging field is missing, both are reset to page 0 and size 100. A
                    // request with page 3 and no pageSize therefore gets page 0.
                    if(param.getPage() == null || param.getPageSize() == null ) {
                        param.setPage(0);
                        param.setPageSize(100);
                    }
                    // Pager turns page and pageSize into skip and limit, which are copied onto the
                    // param so the service returns only that page.
                    Pager page = Pager.create(param.getPage(), param.getPageSize());
                    param.setSkip(page.getSkip());
                    param.setLimit(page.getLimit());
                    List<RisDiagnoseAssessResultVo> list = risDiagnoseAssessResultService.getDiagnoseAssessResultVo(param);
                    List<RisDiagnoseAssessResultVo> result = Lists.newArrayList();
                    // A null or empty list leaves result as the empty list created above, so the
                    // response holds outCount with no rows.
                    if (list != null && list.size() > 0) {
                        Integer isFilter = param.getIsFilter();
                        String[] examineIDs = param.getExamineIDs();
                        // filteExamine decides per row from the requested examineIDs and isFilter.
                        // outCount is not reduced by this filter, so it can be larger than the
                        // number of rows returned.
                        list = list.stream().filter(r -> CommonUtils.filteExamine(r.getExamineID(), examineIDs, isFilter)).map(r -> {
                                    // Labels are set only when isAssess is 1. A row whose assessor
                                    // ID is valid and equals the current user's ID gets "修改结果"
                                    // (modify). Every other row gets "查看结果" (view).
                                    if(param.getIsAssess() == 1) {
                                        if(StringUtil.isValid(r.getAssesserID()) && r.getAssesserID().equals(user.getId())) {
                                            r.setOperateName("修改结果");
                                        } else {
                                            r.setOperateName("查看结果");
                                        }
                                    }
                                    r.setIsAssess(param.getIsAssess());
                                    return r;
                                }
                        ).collect(Collectors.toList());
                        // With recordCount set, randomCommon receives the index range 0 to size-1
                        // and the wanted count. Each value it returns is used as an index into the
                        // filtered list. For example, 10 filtered rows and a recordCount of 3 give
                        // three indices between 0 and 9.
                        if (param.getRecordCount() != null) {
                            List<Integer> num = CommonUtils.randomCommon(0, list.size() - 1, param.getRecordCount());
                            for (int i = 0; i < num.size(); i++) {
                                result.add(list.get(num.get(i)));
                            }
                        } else {
                            // Without recordCount, result refers to the whole filtered list
                            // itself.
                            result = list;
                        }
                        result.stream().forEach(r -> r.setIsAssess(param.getIsAssess()));
                    }
                    // responseData pairs the total count from above with the rows of this page.
                    return MapBuilder.responseData(outCount, result).build();
                });
    }

    /**
     * Passes the param straight to the service. ERR_DELETE with "查询失败！" is registered as the
     * default error for this call.
     */
    @RequestMapping(value = "/getDiagnoseAssessStatistics", method = RequestMethod.POST)
    public RestResponse<RisDiagnoseAssessResultVo> getDiagnoseAssessStatistics(@AuthenticationPrincipal DjsaasUserDetails user,
                                                                              @RequestBody RisDiagnoseAssessParam param) {
        return ResponseBuilder.create()
                .defaultError(RestResponse.HttpCode.ERR_DELETE, "查询失败！")
                .buildResponse(() -> {
                    return risDiagnoseAssessResultService.getDiagnoseAssessStatistics(param);
                });
    }

    /**
     * Both examineID and id are required query parameters and are forwarded as given.
     */
    @RequestMapping(value = "/getOneDiagnoseAssessResultVo", method = RequestMethod.GET)
    public RestResponse<RisDiagnoseAssessResultVo> getOneDiagnoseAssessResultVo(@RequestParam("examineID") String examineID,
                                                                               @RequestParam("id") String id) {
        return ResponseBuilder.create()
                .successMessage("查询成功！")
                .buildResponse(() -> {
                    return risDiagnoseAssessResultService.getOneDiagnoseAssessResultVo(examineID, id);
                });
    }

    @RequestMapping(value = "/addDiagnoseAssessResult", method = RequestMethod.POST)
    public RestResponse<Void> addDiagnoseAssessResult(@AuthenticationPrincipal DjsaasUserDetails user,
                                                 @RequestBody RisDiagnoseAssessResultVo vo) {
        return ResponseBuilder.create()
                .successMessage("新增成功！")
                .buildResponseNoData(() -> {
                    // The server sets assessTime to the current epoch milliseconds and takes the
                    // hospital, assessor ID and assessor name from the authenticated principal.
                    // Any values for these fields in the body are replaced.
                    vo.setAssessTime(System.currentTimeMillis());
                    vo.setHospitalID(user.getHospitalID());
                    vo.setAssesserID(user.getId());
                    vo.setAssesser(user.getFullName());
                    risDiagnoseAssessResultService.addDiagnoseAssessResult(vo);
                });

    }

    @RequestMapping(value = "/updateDiagnoseAssessResult", method = RequestMethod.POST)
    public RestResponse<Void> updateDiagnoseAssessResult(@AuthenticationPrincipal DjsaasUserDetails user,
                                                         @RequestBody RisDiagnoseAssessResultVo vo) {
        return ResponseBuilder.create()
                .successMessage("更新成功！")
                .buildResponseNoData(() -> {
                    // The body is forwarded as received; no fields are stamped from the user here.
                    risDiagnoseAssessResultService.updateDiagnoseAssessResult(vo);
                });
    }
}
