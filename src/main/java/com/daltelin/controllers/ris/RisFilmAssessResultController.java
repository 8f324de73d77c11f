/*
 * Serves the REST endpoints for film assessment results: a list for registered assessors, a single
 * record, add, owner-only update, and the QC score templates. The list handler first confirms that
 * the user is an assessor for their hospital. It then pages, counts, queries, filters by examine
 * ID, labels the rows and can draw a random sample. Add stamps the time, system and hospital, and
 * for assessType 1 the current user as assessor. Update loads the stored record and refuses the
 * change unless its assessor is the current user.
 */
package com.daltelin.controllers.ris;

import com.google.common.collect.Lists;
import com.daltelin.commons.MapBuilder;
import com.daltelin.commons.Pager;
import com.daltelin.commons.ResponseBuilder;
import com.daltelin.commons.SystemID;
import com.daltelin.models.base.BaseQCScoreTemplateVo;
import com.daltelin.models.ris.RisAssesser;
import com.daltelin.models.ris.RisFileAssessParam;
import com.daltelin.models.ris.vo.RisFilmAssessResultVo;
import com.daltelin.security.DjsaasUserDetails;
import com.daltelin.service.ris.RisAssesserService;
import com.daltelin.service.ris.RisFilmAssessResultService;
import com.daltelin.support.RestResponse;
import com.daltelin.support.exception.ControllerException;
import com.daltelin.utils.CommonUtils;
import com.daltelin.utils.DateUtil;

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
public class RisFilmAssessResultController {
    private static final Logger logger = LoggerFactory.getLogger(RisFilmAssessResultController.class);
    @Autowired
    private RisFilmAssessResultService risFilmAssessResultService;

    @Autowired
    private RisAssesserService risAssesserService;

    @RequestMapping(value = "/getFilmAssessResultVo", method = RequestMethod.POST)
    public RestResponse<Map<String, Object>> getFilmAssessResultVo(@AuthenticationPrincipal DjsaasUserDetails user,
                                                                   @RequestBody RisFileAssessParam param) {
        return ResponseBuilder.create()
                .successMessage("查询成功！")
                .buildResponse(() -> {
                    logger.info("查询读片");
                    // The assessor is looked up by user ID and hospital. If none is found, a
                    // ControllerException is thrown before any count or list query runs.
                    RisAssesser risAssesser = risAssesserService.getRisAssesserByUserID(user.getId(), user.getHospitalID());
                    if(risAssesser == null){
                        throw new ControllerException("非法操作,非评片人员！");
                    }
                    // Unlike the diagnosis list, page and pageSize get no defaults here. Skip and
                    // limit are set before the count call, so the count sees them on the param
                    // too.
                    Pager page = Pager.create(param.getPage(), param.getPageSize());
                    param.setSkip(page.getSkip());
                    param.setLimit(page.getLimit());
                    int outCount = 0;
                    // A count of -1 asks for the count query. Any other value is echoed back
                    // unchanged and is not reduced by the filtering below.
                    if (param.getCount() == -1) {
                        outCount = risFilmAssessResultService.countFilmAssessResultVo(param);
                    } else {
                        outCount = param.getCount();
                    }
                    // A null or empty list leaves result as the empty list, so the response holds
                    // only outCount.
                    List<RisFilmAssessResultVo> list = risFilmAssessResultService.getFilmAssessResultVo(param);
                    List<RisFilmAssessResultVo> result = Lists.newArrayList();
                    if (list != null && list.size() > 0) {
                        String[] examineIDs = param.getExamineIDs();
                        Integer isFilter = param.getIsFilter();
                        // filteExamine decides per row from the requested examineIDs and isFilter.
                        list = list.stream().filter(r -> CommonUtils.filteExamine(r.getExamineID(), examineIDs, isFilter)).map(r -> {
                                    // Labels are set only when isRead is 1. A row whose assessor
                                    // ID equals the current user's ID gets "修改结果" (modify), and
                                    // any other row gets "查看结果" (view).
                                    if(param.getIsRead() == 1) {
                                        if (r.getAssesserID().equals(user.getId())) {
                                            r.setOperateName("修改结果");
                                        } else {
                                            r.setOperateName("查看结果");
                                        }
                                        r.setIsRead(param.getIsRead());
                                    }
                                    return r;
                                }
                        ).collect(Collectors.toList());
                        if (param.getRecordCount() != null) {
                            // Each value returned by randomCommon is used as an index into the
                            // filtered list. For example, 8 rows with a recordCount of 2 draw two
                            // indices between 0 and 7.
                            List<Integer> num = CommonUtils.randomCommon(0, list.size() - 1, param.getRecordCount());
                            for (int i = 0; i < num.size(); i++) {
                                result.add(list.get(num.get(i)));
                            }
                        } else {
                            result = list;
                        }
                        // Every returned row gets the request's isRead value, including rows the
                        // map step left unchanged because isRead was not 1.
                        result.stream().forEach(r -> r.setIsRead(param.getIsRead()));
                    }
                    return MapBuilder.responseData(outCount, result).build();
                });
    }

    @RequestMapping(value = "/getOneFilmAssessResultVo", method = RequestMethod.GET)
    public RestResponse<RisFilmAssessResultVo> getOneFilmAssessResultVo(@RequestParam("examineID") String examineID,
                                                                        @RequestParam("id") String id) {
        return ResponseBuilder.create()
                .successMessage("查询成功！")
                .buildResponse(() -> {
                    return risFilmAssessResultService.getOneFilmAssessResultVo(examineID, id);
                });
    }

    @RequestMapping(value = "/addFilmAssessResult", method = RequestMethod.POST)
    public RestResponse<Void> addFilmAssessResult(@AuthenticationPrincipal DjsaasUserDetails user,
                                                  @RequestBody RisFilmAssessResultVo vo) {
        return ResponseBuilder.create()
                .successMessage("查询成功！")
                .buildResponseNoData(() -> {
                    // assessTime comes from DateUtil.getDateTime(), and the system and hospital
                    // come from the principal.
                    vo.setAssessTime(DateUtil.getDateTime());
                    vo.setSystemID(user.getSystemID());
                    vo.setHospitalID(user.getHospitalID());
                    // Only assessType 1 stamps the current user as assessor. For other types, the
                    // assessor fields sent in the body are kept.
                    if(vo.getAssessType() == 1){
                        vo.setAssesserID(user.getId());
                        vo.setAssesser(user.getFullName());
                    }
                    risFilmAssessResultService.addFilmAssessResult(vo);
                });
    }

    @RequestMapping(value = "/updateFilmAssessResult", method = RequestMethod.POST)
    public RestResponse<Void> updateFilmAssessResult(@AuthenticationPrincipal DjsaasUserDetails user,
                                                     @RequestBody RisFilmAssessResultVo vo){
        return ResponseBuilder.create()
                .successMessage("查询成功！")
                .buildResponseNoData(() ->{
                    // 只能修改本人的评片结果（列表只对评片人本人给出“修改结果”）
                    RisFilmAssessResultVo saved = risFilmAssessResultService.getOneFilmAssessResultVo(vo.getExamineID(), vo.getId());
                    // The stored record is loaded by the examineID and id from the body, and its
                    // assessor ID is compared with the current user's ID. On a mismatch the
                    // exception stops the handler before the update call.
                    if (!user.getId().equals(saved.getAssesserID())) {
                        throw new ControllerException("非法操作,只能修改本人的评片结果！");
                    }
                    // The same assessType rule as in add applies: type 1 takes the assessor from
                    // the principal, and other types keep the values from the body.
                    if(vo.getAssessType() == 1){
                        vo.setAssesserID(user.getId());
                        vo.setAssesser(user.getFullName());
                    }
                    risFilmAssessResultService.updateFilmAssessResult(vo);
                });
    }

    /**
     * The request map is changed in place and passed to the service as the query criteria.
     */
    @RequestMapping(value = "/getQCScoreTemplates", method = RequestMethod.POST)
    public RestResponse<List<BaseQCScoreTemplateVo>> getQCScoreTemplates(@RequestBody Map<String, Object> map) {
        return ResponseBuilder.create()
                .successMessage("查询成功！")
                .buildResponse(() -> {
                    if(map.get("systemID") == null){ //未指定系统时默认 RIS
                        map.put("systemID", SystemID.RIS.name());
                    }
                    // The service receives the map with a non-null systemID.
                    return risFilmAssessResultService.getQCScoreTemplates(map);
                });
    }

}
