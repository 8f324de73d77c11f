/*
 * Exposes REST endpoints under /sys for examine-room bindings and for RIS room tasks, delegating
 * each request to SysExamineRoomBindService. The binding list endpoints pass the posted
 * SysExamineRoomBind straight to the service as the filter. The task queries build a parameter map
 * and return the result list with its size as the total. The room dropdown endpoint picks one of
 * two service queries based on the type parameter. Every endpoint runs inside ResponseBuilder, so
 * a ControllerException thrown from a check aborts the request with that message.
 */
package com.daltelin.controllers.sys;

import com.daltelin.commons.Constants;
import com.daltelin.commons.MapBuilder;
import com.daltelin.commons.ResponseBuilder;
import com.daltelin.models.ris.vo.RisStudyProcessVo;
import com.daltelin.models.sys.SysExamineRoomBind;
import com.daltelin.models.sys.vo.SysExamineRoomBindVo;
import com.daltelin.security.DjsaasUserDetails;
import com.daltelin.service.sys.SysExamineRoomBindService;
import com.daltelin.support.RestResponse;
import com.daltelin.support.exception.ControllerException;
import com.daltelin.utils.DateUtil;

import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.core.annotation.AuthenticationPrincipal;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 系统配置 ExamineRoom
 */
@RestController
@RequestMapping("/sys")
public class SysExamineRoomBindController {

    /**
     * This is the only collaborator; all reads and writes go through it.
     */
    @Autowired
    private SysExamineRoomBindService sysExamineRoomBindService;

    /**
     * 机房绑定列表
     *
     * @param sysExamineRoomBind
     * @param user
     * @return
     */
    @RequestMapping(value = "/getSysExamineRoomBind", method = RequestMethod.POST)
    public RestResponse<List<SysExamineRoomBind>> getSysExamineRoomBind(@RequestBody SysExamineRoomBind sysExamineRoomBind, @AuthenticationPrincipal DjsaasUserDetails user) {
        // The whole request body is the query filter, and the authenticated user is not applied to
        // it.
        return ResponseBuilder.<List<SysExamineRoomBind>>create().defaultError(RestResponse.HttpCode.ERR_CREATE, "查询机房管理列表失败！").buildResponse(() -> {

            return sysExamineRoomBindService.getSysExamineRoomBind(sysExamineRoomBind);
        });
    }


    /**
     * 机房解绑列表
     *
     * @param sysExamineRoomBind
     * @param user
     * @return
     */
    @RequestMapping(value = "/getSysExamineRoomNoBind", method = RequestMethod.POST)
    public RestResponse<List<SysExamineRoomBind>> getSysExamineRoomNoBind(@RequestBody SysExamineRoomBind sysExamineRoomBind, @AuthenticationPrincipal DjsaasUserDetails user) {
        return ResponseBuilder.<List<SysExamineRoomBind>>create().defaultError(RestResponse.HttpCode.ERR_CREATE, "查询机房管理列表失败！").buildResponse(() -> {

            // Same filter style as the bound list, but it asks the service for unbound rooms.
            return sysExamineRoomBindService.getSysExamineRoomNoBind(sysExamineRoomBind);
        });
    }

    /**
     * 机房绑定同步修改
     *
     * @param vo
     * @param user
     * @return
     */
    @RequestMapping(value = "/updateSysExamineRoomBind", method = RequestMethod.POST)
    public RestResponse<Void> updateSysExamineRoomBind(@RequestBody SysExamineRoomBindVo vo, @AuthenticationPrincipal DjsaasUserDetails user) {
        return ResponseBuilder.<Void>create().defaultError(RestResponse.HttpCode.ERR_CREATE, "修改机房管理列表失败！").buildResponseNoData(() -> {
            // The whole VO goes to the service unchanged, with no checks in this method.
            sysExamineRoomBindService.updateSysExamineRoomBind(vo);
        });
    }

    /**
     * 取机房任务管理查询（待取机房病人）
     *
     * @param systemID
     * @param hospitalID
     * @param patientID
     * @param accessionNumber
     * @param examineRoomID
     * @param startTime
     * @param endTime
     * @param user
     * @return
     */
    @RequestMapping(value = "/getRisGetRoomTask", method = RequestMethod.GET)
    public RestResponse<Map<String,Object>> getRisGetRoomTask(@RequestParam(value = "systemID", defaultValue = "RIS") String systemID,
                                                                       @RequestParam(value = "hospitalID", defaultValue = "") String hospitalID,
                                                                       @RequestParam(value = "patientID", defaultValue = "") String patientID,
                                                                       @RequestParam(value = "accessionNumber", defaultValue = "") String accessionNumber,
                                                                       @RequestParam(value = "examineRoomID", defaultValue = "") String examineRoomID,
                                                                       @RequestParam(value = "startTime", defaultValue = "0") long startTime,
                                                                       @RequestParam(value = "endTime", defaultValue = "0") long endTime,
                                                                       @AuthenticationPrincipal DjsaasUserDetails user) {
        return ResponseBuilder.<Map<String,Object>>create().defaultError(RestResponse.HttpCode.ERR_CREATE, "查询取机房任务列表失败！").buildResponse(() -> {
            // A startTime or endTime of 0 (the defaults) is replaced by
            // DateUtil.getCurrentBeginMillis() or getCurrentEndMillis(). Every bound is formatted
            // as yyyy-MM-dd HH:mm:ss before it goes to the service.
            List<RisStudyProcessVo> ls = sysExamineRoomBindService.getRisRoomTask(MapBuilder
                    .with("systemID", systemID)
                    .and("hospitalID", hospitalID)
                    .and("patientID", patientID)
                    .and("startTime", startTime == 0 ? DateUtil.timeMillis2String(DateUtil.getCurrentBeginMillis(), "yyyy-MM-dd HH:mm:ss")
                            : DateUtil.timeMillis2String(startTime, "yyyy-MM-dd HH:mm:ss"))
                    .and("endTime", endTime == 0 ? DateUtil.timeMillis2String(DateUtil.getCurrentEndMillis(), "yyyy-MM-dd HH:mm:ss")
                            : DateUtil.timeMillis2String(endTime, "yyyy-MM-dd HH:mm:ss"))
                    .and("accessionNumber", accessionNumber)
                    .and("examineRoomID", examineRoomID)
                    .build());
            // There is no paging, so the total is simply the list size, or 0 when the service
            // returns null.
            return MapBuilder.responseData(ls == null ? 0 : ls.size(), ls).build();
        });
    }

    /**
     * 转机房任务管理查询（机房内病人）
     *
     * @param systemID
     * @param hospitalID
     * @param examineRoomID
     * @param user
     * @return
     */
    @RequestMapping(value = "/getRisTurnRoomTask", method = RequestMethod.GET)
    public RestResponse<Map<String,Object>> getRisTurnRoomTask(@RequestParam(value = "systemID", defaultValue = "") String systemID,
                                                                  @RequestParam(value = "hospitalID", defaultValue = "") String hospitalID,
                                                                  @RequestParam(value = "examineRoomID", defaultValue = "") String examineRoomID,
                                                                  @AuthenticationPrincipal DjsaasUserDetails user) {
        return ResponseBuilder.<Map<String,Object>>create().defaultError(RestResponse.HttpCode.ERR_CREATE, "查询转机房任务列表失败！").buildResponse(() -> {
            // Calls the same service method as getRisGetRoomTask but sends only system, hospital
            // and room. No time window, patient or accession number is added.
            List<RisStudyProcessVo> ls = sysExamineRoomBindService.getRisRoomTask(MapBuilder
                    .with("systemID", systemID)
                    .and("hospitalID", hospitalID)
                    .and("examineRoomID", examineRoomID)
                    .build());
            return MapBuilder.responseData(ls == null ? 0 : ls.size(), ls).build();
        });
    }


    /**
     * 将选中的检查转到指定机房
     *
     * @param examineRoomID
     * @param examineIDs
     * @param user
     * @return
     */
    @RequestMapping(value = "/updateRisExamineRoom", method = RequestMethod.GET)
    public RestResponse<Void> updateRisExamineRoom(@RequestParam("examineRoomID") String examineRoomID,
                                                   @RequestParam("examineIDs[]") String[] examineIDs, @AuthenticationPrincipal DjsaasUserDetails user) {

        return ResponseBuilder.<Void>create().defaultError(RestResponse.HttpCode.ERR_CREATE, "查询转机房任务列表失败！").buildResponseNoData(() -> {
            // Both inputs are checked before the service is called, so a blank room ID or an empty
            // selection never reaches the update.
            if (StringUtils.isBlank(examineRoomID)) {
                throw new ControllerException("机房内码为空");
            }
            if (examineIDs == null || examineIDs.length == 0) {
                throw new ControllerException("没有选中记录");
            }
            // Sends the whole ID array in one map, so every selected examination is moved to the
            // same room in one service call.
            sysExamineRoomBindService.updateRisExamineRoom(MapBuilder
                    .with("examineRoomID", examineRoomID)
                    .and("examineIDs", examineIDs)
                    .build());
        });
    }

    /***
     * 获取启用机房下拉框
     * @param systemID
     * @param hospitalID
     * @param localID
     * @param type 0 查询参数配置表 1 查询检查类型下的有效机房
     * @param examineTypeID
     * @param user
     * @return
     */
    @RequestMapping(value = "/getRisExamineRoom", method = RequestMethod.GET)
    public RestResponse<List<SysExamineRoomBind>> getRisExamineRoom(@RequestParam(value = "systemID", defaultValue = "RIS") String systemID,
                                                                    @RequestParam(value = "hospitalID", defaultValue = "") String hospitalID,
                                                                    @RequestParam(value = "localID", defaultValue = "") String localID,
                                                                    @RequestParam(value = "type", defaultValue = "0") Integer type,
                                                                    @RequestParam(value = "examineTypeID", defaultValue = "") String examineTypeID,
                                                                    @AuthenticationPrincipal DjsaasUserDetails user) {
        return ResponseBuilder.<List<SysExamineRoomBind>>create().defaultError(RestResponse.HttpCode.ERR_CREATE, "查询机房下拉框失败！").buildResponse(() -> {
            // The base filter asks for rooms that are not deleted, have room state 正常 and are
            // enabled, for the given hospital and system.
            Map<String, Object> map = MapBuilder.with("hospitalID", hospitalID).and("systemID", systemID)
                    .and("deleteFlag", Constants.DELETED_NO).and("roomState", "正常").and("state", Constants.STATUS_ENABLE).build();
            // With type 0 the base map is not used. A localID is required, and the lookup goes
            // through getSysExamineRoomBind with a filter object instead.
            if (type == 0) {
                if (StringUtils.isNotBlank(localID)) {
                    SysExamineRoomBind sysExamineRoomBind = new SysExamineRoomBind();
                    sysExamineRoomBind.setHospitalID(hospitalID);
                    sysExamineRoomBind.setRoomState("正常");
                    sysExamineRoomBind.setLocalID(localID);
                    sysExamineRoomBind.setSystemID(systemID);
                    // The filter carries an operate flag of Constants.INT_ONE, which is used only
                    // in this lookup.
                    sysExamineRoomBind.setOperateFlag(Constants.INT_ONE);
                    return sysExamineRoomBindService.getSysExamineRoomBind(sysExamineRoomBind);
                } else {
                    throw new ControllerException("参数配置内码为空");
                }
            } else if (type == 1) {
                // With type 1 the examine type ID is required and is added to the base filter.
                if (StringUtils.isBlank(examineTypeID)) {
                    throw new ControllerException("检查类型内码为空");
                }
                map.put("examineTypeID", examineTypeID);
            }
            // Any type other than 0 or 1 also arrives here, using the base filter without an
            // examine type.
            return sysExamineRoomBindService.getSysExamineRoom(map);

        });
    }

}
