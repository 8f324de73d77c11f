/*
 * Handles doctor qualification submissions (SysDoctorProve): creating and editing them, loading
 * one by user, listing them page by page, and recording a review decision. Insert and update both
 * join examineTypeList into the examineTypes string before calling SysDoctorProveService. A review
 * builds a SysDoctorProveRecord that names the authenticated user as reviewer, and the service
 * applies it.
 */
package com.daltelin.controllers.sys;

import com.daltelin.commons.Constants;
import com.daltelin.commons.MapBuilder;
import com.daltelin.commons.Pager;
import com.daltelin.commons.ResponseBuilder;
import com.daltelin.models.sys.SysDoctorProve;
import com.daltelin.models.sys.SysDoctorProveRecord;
import com.daltelin.security.DjsaasUserDetails;
import com.daltelin.service.sys.SysDoctorProveService;
import com.daltelin.support.RestResponse;
import com.daltelin.utils.StringUtil;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.core.annotation.AuthenticationPrincipal;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(value = "/sys")
public class SysDoctorProveController {
    private static final Log logger = LogFactory.getLog(SysDoctorProveController.class);

    /**
     * Injected by Spring; every read and write in this controller goes through this service.
     */
    @Autowired
    private SysDoctorProveService sysDoctorProveService;

    @RequestMapping(value = "/insertSysDoctorProve", method = RequestMethod.POST)
    public RestResponse<Void> insertSysDoctorProve(HttpServletRequest request, @RequestBody SysDoctorProve sysDoctorProve, @AuthenticationPrincipal DjsaasUserDetails user) {
        return ResponseBuilder.<Void>create()
                .defaultError(RestResponse.HttpCode.ERR_CREATE, "新增失败！")
                .buildResponseNoData(() -> {
                    // A submission without a userID is filed for the logged-in user.
                    if (StringUtil.isEmpty(sysDoctorProve.getUserID())) {
                        sysDoctorProve.setUserID(user.getId());
                    }
                    // applyDT is set to the literal string "now", not to a timestamp computed
                    // here.
                    sysDoctorProve.setApplyDT("now");
                    // Every new submission starts in state Constants.INT_THREE, whatever the body
                    // sent, and is marked not deleted.
                    sysDoctorProve.setState(Constants.INT_THREE);
                    sysDoctorProve.setDeleteFlag(Constants.DELETED_NO);
                    // Joins the list with the two-character separator argument backslash-caret.
                    // The update handler uses the same call, so both paths store examineTypes in
                    // the same format.
                    sysDoctorProve.setExamineTypes(StringUtil.listToString(sysDoctorProve.getExamineTypeList(), "\\^"));
                    sysDoctorProveService.insertSysDoctorProve(sysDoctorProve);
                });
    }

    @RequestMapping(value = "/updateSysDoctorProve", method = RequestMethod.POST)
    public RestResponse<Void> updateSysDoctorProve(HttpServletRequest request, @RequestBody SysDoctorProve sysDoctorProve, @AuthenticationPrincipal DjsaasUserDetails user) {
        return ResponseBuilder.<Void>create()
                .defaultError(RestResponse.HttpCode.ERR_CREATE, "新增失败！")
                .buildResponseNoData(() -> {
                    // Re-joins examineTypes from the list. Unlike insert, this does not default
                    // userID, state or the delete flag.
                    sysDoctorProve.setExamineTypes(StringUtil.listToString(sysDoctorProve.getExamineTypeList(), "\\^"));
                    sysDoctorProveService.updateSysDoctorProve(sysDoctorProve);
                });
    }

    /**
     * 根据ID获取医生扩展信息
     *
     * @param userID
     * @param user
     * @return
     */
    @RequestMapping(value = "/getSysDoctorProveByUserID", method = RequestMethod.GET)
    public RestResponse<SysDoctorProve> getSysDoctorProveByUserID(@RequestParam(value = "userID", defaultValue = "") String userID,
                                                                  @AuthenticationPrincipal DjsaasUserDetails user) {
        // Falls back to the caller's own id when StringUtil.isValid rejects the userID parameter.
        return ResponseBuilder.<SysDoctorProve>create()
                .defaultError(RestResponse.HttpCode.ERR_LOADING, "加载失败！")
                .buildResponse(() -> sysDoctorProveService.getSysDoctorProveByUserID(StringUtil.isValid(userID) ? userID : user.getId()));
    }

    @RequestMapping(value = "/getSysDoctorProve", method = RequestMethod.GET)
    public RestResponse<Map<String, Object>> getSysDoctorProve(@RequestParam(value = "page", defaultValue = "0") int page,
                                                                @RequestParam(value = "pageSize", defaultValue = "100") int pageSize,
                                                                @RequestParam(value = "fullName", defaultValue = "") String fullName,
                                                                @RequestParam(value = "hospitalID", defaultValue = "") String hospitalID,
                                                                @RequestParam(value = "departmentID", defaultValue = "") String departmentID,
                                                                @RequestParam(value = "state", defaultValue = "3") int state,
                                                               @AuthenticationPrincipal DjsaasUserDetails user) {
        return ResponseBuilder.<Map<String, Object>>create()
                .defaultError(RestResponse.HttpCode.ERR_LOADING, "加载失败！")
                .buildResponse(() -> {
                    // Pager converts page and pageSize into the skip and limit sent to the
                    // service.
                    Pager pager = Pager.create(page, pageSize);

                    // The service builds the whole response map itself, total included. A state of
                    // -1 is sent as null so the query gets no state value. Otherwise the default
                    // filter is state 3.
                    return sysDoctorProveService.getSysDoctorProve(MapBuilder
                            .with("hospitalID", hospitalID)
                            .and("departmentID", departmentID)
                            .and("fullName", fullName)
                            .and("state", state == -1 ? null : state)
                            .and("skip", pager.getSkip())
                            .and("limit", pager.getLimit()).build());
                });
    }

    @RequestMapping(value = "/updateSysDoctorProveState", method = RequestMethod.GET)
    public RestResponse<Void> updateSysDoctorProveState(@RequestParam(value = "userID") String userID,
                                                        @RequestParam(value = "remark", defaultValue = "") String remark,
                                                        @RequestParam(value = "state", defaultValue = "1") int state,
                                                          @AuthenticationPrincipal DjsaasUserDetails user) {
        // A review changes state through a GET request. Instead of editing the SysDoctorProve row
        // here, it builds a record and passes it to the service.
        return ResponseBuilder.<Void>create().defaultError(RestResponse.HttpCode.ERR_CREATE, "修改失败！")
                .buildResponseNoData(() -> {
                    SysDoctorProveRecord record = new SysDoctorProveRecord();
                    // Each review gets a new UUID, so repeated decisions for the same userID
                    // produce separate records.
                    record.setId(StringUtil.generationUUID());
                    record.setUserID(userID);
                    // The reviewer's id and full name come from the authenticated user, never from
                    // request parameters. The state defaults to 1 when it is omitted.
                    record.setReviewerID(user.getId());
                    record.setReviewer(user.getFullName());
                    record.setRemark(remark);
                    record.setState(state);
                    sysDoctorProveService.updateSysDoctorProveState(record);
                });
    }
}
