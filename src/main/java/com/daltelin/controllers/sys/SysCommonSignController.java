/*
 * Serves the /sys common-sign endpoints for create, delete, update and a paged query, each run
 * inside a ResponseBuilder lambda whose returned value becomes the response data. Create and
 * update both call the service's existence check with the sign name, examine type, hospital and
 * system before writing. Both also look up the examine type name from its ID so the stored record
 * carries it. Every write builds a user map of username, user id, request host, hospital and
 * system and passes it to the service together with the record or ID. The query first settles
 * which hospital and examine type to filter on, then picks between a counted listing and an
 * enabled-only listing.
 */
package com.daltelin.controllers.sys;

import com.google.common.collect.Lists;
import com.daltelin.commons.Constants;
import com.daltelin.commons.MapBuilder;
import com.daltelin.commons.Pager;
import com.daltelin.commons.ResponseBuilder;
import com.daltelin.models.sys.SysCommonSign;
import com.daltelin.security.DjsaasUserDetails;
import com.daltelin.service.sys.SysCommonSignService;
import com.daltelin.service.sys.SysExamineTypeService;
import com.daltelin.support.RestResponse;
import com.daltelin.support.RestResponse.HttpCode;
import com.daltelin.support.exception.ControllerException;
import com.daltelin.utils.LogUtil;
import com.daltelin.utils.StringUtil;

import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.core.annotation.AuthenticationPrincipal;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/sys")
public class SysCommonSignController {

    /**
     * Persists and queries common signs; every endpoint in this controller goes through it.
     */
    @Autowired
    private SysCommonSignService sysCommonSignService;
    
    /**
     * Supplies examine type names for writes and examine type values for the query filter.
     */
    @Autowired
    private SysExamineTypeService sysExamineTypeService;

    @RequestMapping(value = "/insertCommonSign", method = RequestMethod.POST)
    public RestResponse<String> insertCommonSign(HttpServletRequest request, @RequestBody SysCommonSign sysCommonSign,
                                                 @AuthenticationPrincipal DjsaasUserDetails user) {

        // Creates a sign with a fresh UUID and a sort position one past the system's existing
        // signs, then returns the new ID; HttpCode.ERR_CREATE with the message given here is the
        // default error for this call.
        return ResponseBuilder.create().defaultError(HttpCode.ERR_CREATE, "新增失败！")
                .buildResponse(() -> {
                    Map<String, Object> userMap;
                    boolean isExist = true;
                    // An undeleted sign with the same name, examine type, hospital and system
                    // counts as a duplicate, and the ControllerException below ends the call
                    // before any ID is assigned or any insert runs.
                    isExist = sysCommonSignService.checkSysCommonSignExistByParas(
                            MapBuilder.with("signName", sysCommonSign.getSignName())
                                    .and("deleteFlag", Constants.DELETED_NO)
                                    .and("examineTypeID", sysCommonSign.getExamineTypeID())
                                    .and("hospitalID", sysCommonSign.getHospitalID())
                                    .and("systemID",sysCommonSign.getSystemID())
                                    .build());
                    if (isExist) {
                        throw new ControllerException("常用符号 " + sysCommonSign.getSignName() + " 已存在！");
                    }
                    // The ID is set here, before the insert, so the same value can be returned to
                    // the caller at the end.
                    sysCommonSign.setId(StringUtil.generationUUID());
                    // Sort is one past the count of signs for the whole systemID, with no
                    // hospital, examine type or delete filter; for example, 7 existing signs in
                    // the system give the new one sort 8.
                    int count = sysCommonSignService.getSysCommonSignCount(
                            MapBuilder.with("systemID",sysCommonSign.getSystemID())
                            .build());
                    count += 1;
                    sysCommonSign.setSort(count);
                    // New signs always start undeleted and enabled, whatever the request body held
                    // for these fields.
                    sysCommonSign.setDeleteFlag(Constants.DELETED_NO);
                    sysCommonSign.setState(Constants.STATUS_ENABLE);
                    // The examine type name is looked up from the ID and stored on the record next
                    // to it.
                    sysCommonSign.setExamineType(sysExamineTypeService.getExamineTypeName(sysCommonSign.getExamineTypeID()));
                    // The user map records who made the change and from which host, taken from the
                    // authenticated principal and the request.
                    userMap = MapBuilder.initUserInfoMap(user.getUsername(), user.getId(),
                            LogUtil.getHost(request), user.getHospitalID(), user.getSystemID()).build();
                    sysCommonSignService.insert(userMap, sysCommonSign);

                    // The new ID becomes the response data.
                    return sysCommonSign.getId();
                });


    }

    @RequestMapping(value = "/deleteCommonSign", method = RequestMethod.GET)
    public RestResponse<Void> deleteCommonSign(HttpServletRequest request, @RequestParam("id") String id,
                                               @AuthenticationPrincipal DjsaasUserDetails user) {

        // The request ID goes straight to the service with the user map; the controller runs no
        // lookup of the record first.
        return ResponseBuilder.create().defaultError(HttpCode.ERR_DELETE, "删除失败！")
                .buildResponseNoData(() -> {
                    Map<String, Object> userMap = MapBuilder.initUserInfoMap(user.getUsername(), user.getId(),
                            LogUtil.getHost(request), user.getHospitalID(), user.getSystemID()).build();
                    sysCommonSignService.deleteByPrimaryKey(userMap, id);
                });

    }

    @RequestMapping(value = "/updateCommonSign", method = RequestMethod.POST)
    public RestResponse<Void> updateCommonSign(HttpServletRequest request, @RequestBody SysCommonSign sysCommonSign,
                                               @AuthenticationPrincipal DjsaasUserDetails user) {

        // Updates a sign after the same existence check as insert, with the record's own id added
        // to the parameter map passed to the check.
        return ResponseBuilder.create().defaultError(HttpCode.ERR_CREATE, "修改失败！")
                .buildResponseNoData(() -> {
                    Map<String, Object> userMap;
                    boolean isExist = true;
                    isExist = sysCommonSignService.checkSysCommonSignExistByParas(
                            MapBuilder.with("signName", sysCommonSign.getSignName())
                                    .and("id", sysCommonSign.getId())
                                    .and("examineTypeID", sysCommonSign.getExamineTypeID())
                                    .and("hospitalID", sysCommonSign.getHospitalID())
                                    .and("deleteFlag", Constants.DELETED_NO)
                                    .and("systemID", sysCommonSign.getSystemID())
                                    .build());
                    // The examine type name is looked up before the duplicate test, so this lookup
                    // runs even when the update is then rejected.
                    sysCommonSign.setExamineType(sysExamineTypeService.getExamineTypeName(sysCommonSign.getExamineTypeID()));
                    if (isExist) {
                        throw new ControllerException("常用符号 " + sysCommonSign.getSignName() + " 已存在！");
                    }
                    userMap = MapBuilder.initUserInfoMap(user.getUsername(), user.getId(),
                            LogUtil.getHost(request), user.getHospitalID(), user.getSystemID()).build();
                    sysCommonSignService.updateByPrimaryKey(userMap, sysCommonSign);
                });

    }


    @RequestMapping(value = "/getCommonSign", method = RequestMethod.GET)
    public RestResponse<Map<String, Object>> loadCommonSign(@RequestParam(value = "page", defaultValue = "0") int page,
                                                            @RequestParam(value = "pageSize", defaultValue = "100") int pageSize,
                                                            @RequestParam(value = "count", defaultValue = "-1") int count,
                                                            @RequestParam(value = "examineTypeID", defaultValue = "") String examineTypeID,
                                                            @RequestParam(value = "forTpye", defaultValue = "0") int forTpye,
                                                            @RequestParam(value = "deleteFlag", defaultValue = "0") int deleteFlag,
                                                            @RequestParam(value = "hospitalID", defaultValue = "") String hospitalID,
                                                            @RequestParam("systemID") String systemID,
                                                            @AuthenticationPrincipal DjsaasUserDetails user) {

        // Lists signs one page at a time for one system; the response data pairs a total count
        // with the rows of the page.
        return ResponseBuilder.create().defaultError(HttpCode.ERR_LOADING, "加载失败！")
                .buildResponse(() -> {
                    Pager pager = Pager.create(page, pageSize);
                    List<SysCommonSign> lists = Lists.newArrayList();
                    // An empty or invalid hospitalID falls back to the authenticated user's
                    // hospital, and that one hospital drives both the examine type lookup and
                    // every filter below.
                    String hospID = StringUtil.isValid(hospitalID) ? hospitalID : user.getHospitalID();
                    String examineType="";
                    // examineTypeID is translated through the hospital into the examine type value
                    // the filters use; without it the filter keeps the empty string set above.
                    if(StringUtil.isValid(examineTypeID)){
                        examineType = sysExamineTypeService.getExamineTypeIDByHospitalAndExamineID(hospID,examineTypeID);
                    }
                    int outCount = 0;
                    // forTpye 0 returns a total count plus rows of any state; any other value adds
                    // an enabled-state filter and leaves outCount at 0.
                    if (forTpye == 0) {
                        // A caller that already holds the total passes it as count to skip the
                        // recount; the default -1 asks for a fresh count with the same filters as
                        // the listing.
                        if (count == -1) {
                            outCount = sysCommonSignService.getSysCommonSignCount(
                                    MapBuilder.with("systemID", systemID)
                                            .and("examineType", examineType)
                                            .and("hospitalID", hospID)
                                            .and("deleteFlag", deleteFlag == Constants.DELETED_NO ? deleteFlag : null)
                                            .build());
                        } else {
                            outCount = count;
                        }
                        lists = sysCommonSignService.loadSysCommonSign(
                                MapBuilder.with("systemID",systemID)
                                          .and("examineType", examineType)
                                          .and("hospitalID", hospID)
                                          .and("deleteFlag", deleteFlag == Constants.DELETED_NO ? deleteFlag : null)
                                          .and("skip", pager.getSkip())
                                          .and("limit", pager.getLimit())
                                          .build());
                    } else {
                        lists = sysCommonSignService.loadSysCommonSign(
                                MapBuilder.with("systemID",systemID)
                                        .and("examineType", examineType)
                                        .and("hospitalID", hospID)
                                        .and("state", Constants.STATUS_ENABLE)
                                        .and("deleteFlag", deleteFlag == Constants.DELETED_NO ? deleteFlag : null)
                                        .and("skip", pager.getSkip())
                                        .and("limit", pager.getLimit())
                                        .build());
                    }

                    // outCount and the rows of the page are packed together into the response map.
                    return MapBuilder.responseData(outCount, lists).build();
                });

    }


}
