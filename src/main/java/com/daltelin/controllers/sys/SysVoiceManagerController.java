/*
 * Exposes voice-manager records under /sys for insert, bulk save, delete by id, update and a
 * filtered list. Each endpoint does its work inside a lambda given to ResponseBuilder, after
 * setting a fixed error code and Chinese message with defaultError. The lambda calls
 * SysVoiceManagerService, and what it returns becomes the response's data. Insert and bulk save
 * pass the caller's hospital and department IDs as a separate map, taken from the authenticated
 * principal rather than from the body. The list query uses those same IDs whenever the request
 * does not supply acceptable ones.
 */
package com.daltelin.controllers.sys;

import com.daltelin.commons.Constants;
import com.daltelin.commons.MapBuilder;
import com.daltelin.commons.ResponseBuilder;
import com.daltelin.models.sys.SysVoiceManager;
import com.daltelin.security.DjsaasUserDetails;
import com.daltelin.service.sys.SysVoiceManagerService;
import com.daltelin.support.RestResponse;
import com.daltelin.utils.StringUtil;

import java.util.List;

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
public class SysVoiceManagerController {

    /**
     * Spring-injected service that every endpoint in this controller calls; the controller keeps
     * no other state.
     */
    @Autowired
    private SysVoiceManagerService sysVoiceManagerService;

    /**
     * 增加语音管理
     *
     * @param request        请求
     * @param sysVoiceManager 语音管理重要数据
     * @return 响应消息
     */
    @RequestMapping(value = "/insertVoiceManager", method = RequestMethod.POST)
    public RestResponse<SysVoiceManager> insertVoiceManager(HttpServletRequest request, @RequestBody SysVoiceManager sysVoiceManager,
                                              @AuthenticationPrincipal DjsaasUserDetails user) {
        // The hospital and department scope comes only from the logged-in user and travels as a
        // map beside the record, so a client cannot choose it through the body.
        return ResponseBuilder.create().defaultError(RestResponse.HttpCode.ERR_CREATE, "新增失败！")
                .buildResponse(() -> {
                    sysVoiceManagerService.insertVoiceManager(sysVoiceManager,
                            MapBuilder.with("hospitalID", user.getHospitalID())
                                    .and("departmentID", user.getDepartmentID())
                                    .build());
                    // The response data is the request body instance itself, read after the
                    // service call.
                    return sysVoiceManager;
                });
    }

    /**
     * 保存语音管理列表
     *
     * @param request                请求
     * @param sysVoiceManagerList     语音管理列表
     * @return 响应消息
     */
    @RequestMapping(value = "/saveVoiceManagerList", method = RequestMethod.POST)
    public RestResponse<List<SysVoiceManager>> saveVoiceManagerList(HttpServletRequest request,
                                                      @RequestBody List<SysVoiceManager> sysVoiceManagerList,
                                                      @AuthenticationPrincipal DjsaasUserDetails user) {
        // The whole list goes to the service in one call, with a single scope map that applies to
        // every element.
        return ResponseBuilder.create().defaultError(RestResponse.HttpCode.ERR_CREATE, "新增失败！")
                .buildResponse(() -> {
                    sysVoiceManagerService.saveVoiceManagerList(sysVoiceManagerList,
                            MapBuilder.with("hospitalID", user.getHospitalID())
                                    .and("departmentID", user.getDepartmentID())
                                    .build());
                    // The same list instance that was posted is echoed back as the response data.
                    return sysVoiceManagerList;
                });
    }

    /**
     * 删除语音管理
     *
     * @param request 请求
     * @param id      要删除的语音管理id
     * @return 响应消息
     */
    @RequestMapping(value = "/deleteVoiceManager", method = RequestMethod.GET)
    public RestResponse<Void> deleteVoiceManager(HttpServletRequest request,
                                             @RequestParam("id") String id, @AuthenticationPrincipal DjsaasUserDetails user) {
        // Nothing is returned on success, so buildResponseNoData is used; the service receives
        // only the id.
        return ResponseBuilder.create()
                .defaultError(RestResponse.HttpCode.ERR_DELETE, "删除失败！")
                .buildResponseNoData(() -> sysVoiceManagerService.deleteVoiceManager(id));
    }

    /**
     * 修改语音管理
     *
     * @param request           请求
     * @param sysVoiceManager 语音管理重要数据
     * @return 响应消息
     */
    @RequestMapping(value = "/updateVoiceManager", method = RequestMethod.POST)
    public RestResponse<SysVoiceManager> updateVoiceManager(HttpServletRequest request, @RequestBody SysVoiceManager sysVoiceManager,
                                              @AuthenticationPrincipal DjsaasUserDetails user) {
        // Unlike insert, no hospital or department map is built here, so the body reaches the
        // service exactly as the client sent it.
        return ResponseBuilder.create().defaultError(RestResponse.HttpCode.ERR_CREATE, "修改失败！")
                .buildResponse(() -> {
                    sysVoiceManagerService.updateVoiceManager(sysVoiceManager);
                    return sysVoiceManager;
                });
    }

    /**
     * 获取语音管理列表
     *
     * @param departmentID 科室id
     * @param hospitalID   医院id
     * @return 响应消息
     */
    @RequestMapping(value = "/getVoiceManagerList", method = RequestMethod.GET)
    public RestResponse<List<SysVoiceManager>> getVoiceManagerList(
            @RequestParam(value = "departmentID", defaultValue = "") String departmentID,
            @RequestParam(value = "hospitalID", defaultValue = "") String hospitalID,
            @RequestParam("systemID") String systemID, @AuthenticationPrincipal DjsaasUserDetails user) {
        return ResponseBuilder.create().defaultError(RestResponse.HttpCode.ERR_LOADING, "加载失败！")
                .buildResponse(() -> {
                    // A hospital or department ID from the request is used only when
                    // StringUtil.isValid accepts it; otherwise the caller's own ID fills the gap.
                    String hospID = StringUtil.isValid(hospitalID) ? hospitalID : user.getHospitalID();
                    String depID = StringUtil.isValid(departmentID) ? departmentID : user.getDepartmentID();
                    // systemID is required, and deleteFlag is fixed to Constants.DELETED_NO, so
                    // callers cannot ask for records carrying another delete flag.
                    return sysVoiceManagerService.getVoiceManagerList(MapBuilder.with("systemID", systemID)
                            .and("departmentID", depID)
                            .and("hospitalID", hospID)
                            .and("deleteFlag", Constants.DELETED_NO)
                            .build());
                });
    }
}
