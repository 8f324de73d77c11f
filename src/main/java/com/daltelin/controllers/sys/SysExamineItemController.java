/*
 * Exposes REST endpoints under /sys for adding, editing, deleting and listing examine items. Each
 * endpoint hands a lambda to ResponseBuilder with a default error code and message, and any
 * ControllerException thrown inside the lambda ends that request. Insert and update both run two
 * duplicate checks through SysExamineItemService, one on the item code and one on the item name,
 * before writing anything. Both also look up the examine type name through SysExamineTypeService
 * and store it on the item. Delete removes the local record first and then asks a remote pay
 * endpoint to remove its copy.
 */
package com.daltelin.controllers.sys;

import com.google.common.collect.Lists;
import com.daltelin.commons.Constants;
import com.daltelin.commons.MapBuilder;
import com.daltelin.commons.Pager;
import com.daltelin.commons.ResponseBuilder;
import com.daltelin.models.base.BaseExamineItem;
import com.daltelin.models.sys.SysExamineItem;
import com.daltelin.security.DjsaasUserDetails;
import com.daltelin.service.sys.SysExamineItemService;
import com.daltelin.service.sys.SysExamineTypeService;
import com.daltelin.support.RestResponse;
import com.daltelin.support.exception.ControllerException;
import com.daltelin.support.exception.ObjectAlreadyExistException;
import com.daltelin.utils.HttpClientUtil;
import com.daltelin.utils.LogUtil;
import com.daltelin.utils.StringUtil;

import java.util.List;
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
@RequestMapping("/sys")
public class SysExamineItemController {

    /**
     * Only deleteExamineItem uses this logger, to record a failed remote delete.
     */
    private Log logger= LogFactory.getLog(SysExamineItemController.class);
    @Autowired
    private SysExamineItemService sysExamineItemService;

    @Autowired
    private SysExamineTypeService sysExamineTypeService;

    /**
     * 检查项目添加
     * @param request
     * @param sysExamineItem 检查项目
     * @param user
     * @return
     */
    @RequestMapping(value = "/insertExamineItem", method = RequestMethod.POST)
    public RestResponse<Void> insertExamineItem(HttpServletRequest request, @RequestBody SysExamineItem sysExamineItem,@AuthenticationPrincipal DjsaasUserDetails user) {
        return ResponseBuilder.<Void>create().defaultError(RestResponse.HttpCode.ERR_CREATE, "新增检查项目失败！").buildResponseNoData(() -> {
            // The initial true is never read, because both checks below overwrite it before it is
            // tested.
            boolean isExist = true;
            //机构
            if(sysExamineItem.getHospitalID() == null || sysExamineItem.getHospitalID().equals(""))
                sysExamineItem.setHospitalID(user.getHospitalID());

            // A code counts as taken only among records that are not deleted and share this
            // system, examine type and hospital. The same code can exist under another type or
            // hospital.
            isExist = sysExamineItemService.checkExamineItemExistByParas(MapBuilder.with("examineItemCode", sysExamineItem.getExamineItemCode())
                    .and("systemID", sysExamineItem.getSystemID()).and("examineTypeID",sysExamineItem.getExamineTypeID())
                    .and("hospitalID", sysExamineItem.getHospitalID()).and("deleteFlag", Constants.DELETED_NO).build());

            if (isExist)
                throw new ControllerException("检查项目代码 " + sysExamineItem.getExamineItemCode() + " 已存在！");

            // The name check uses the same scope as the code check, so a new item must be unique
            // in both code and name.
            isExist = sysExamineItemService.checkExamineItemExistByParas(MapBuilder.with("examineItem", sysExamineItem.getExamineItem())
                    .and("systemID", sysExamineItem.getSystemID()).and("examineTypeID",sysExamineItem.getExamineTypeID())
                    .and("hospitalID", sysExamineItem.getHospitalID()).and("deleteFlag", Constants.DELETED_NO).build());
            if (isExist)
                throw new ControllerException("检查项目名称 " + sysExamineItem.getExamineItem() + " 已存在！");

            // The server always sets the ID, delete flag and state, so any values the client sent
            // for these fields are overwritten.
            sysExamineItem.setId(StringUtil.generationUUID());
            sysExamineItem.setDeleteFlag(Constants.DELETED_NO);
            sysExamineItem.setState(Constants.STATUS_ENABLE); //默认启用

            // The count is scoped only by system and hospital, not by examine type or delete flag.
            // If the service reports 7 items for this system and hospital, the new item gets sort
            // 8.
            int count = sysExamineItemService.getSysExamineItemCount(MapBuilder.with("systemID", sysExamineItem.getSystemID())
                    .and("hospitalID", sysExamineItem.getHospitalID()).build());
            count++;
            sysExamineItem.setSort(count);

            // Stores the type name resolved from the submitted examineTypeID alongside the ID.
            sysExamineItem.setExamineType(sysExamineTypeService.getExamineTypeName(sysExamineItem.getExamineTypeID()));
            try {
                // The user map carries the caller's name, ID, request host, hospital and system,
                // and goes to the service with the item.
                Map<String, Object> userMap = MapBuilder.initUserInfoMap(user.getUsername(), user.getId(), LogUtil.getHost(request),
                        user.getHospitalID(), user.getSystemID()).build();
                // An ObjectAlreadyExistException from the service becomes a ControllerException,
                // so the client still gets an "already exists" message even if both checks above
                // passed.
                sysExamineItemService.insert(userMap,sysExamineItem);
            } catch (ObjectAlreadyExistException e) {
                throw new ControllerException("检查项目代码 " + sysExamineItem.getExamineItem() + " 已存在！");
            }
        });
    }


    /**
     * 删除检查项目
     * @param request
     * @param user
     * @param id
     * @return
     */
    @RequestMapping(value = "/deleteExamineItem", method = RequestMethod.GET)
    public RestResponse<Void> deleteExamineItem(HttpServletRequest request,@AuthenticationPrincipal DjsaasUserDetails user,@RequestParam("id") String id) {
         // This endpoint reports failures with ERR_UNKNOWN rather than ERR_CREATE.
         return ResponseBuilder.<Void>create().defaultError(RestResponse.HttpCode.ERR_UNKNOWN, "删除检查项目失败！")
                .buildResponseNoData(() -> {
            Map<String, Object> userMap = MapBuilder.initUserInfoMap(user.getUsername(), user.getId(), LogUtil.getHost(request),
                    user.getHospitalID(), user.getSystemID()).build();
            // The local delete runs first. If it throws, the remote call below is never made.
            sysExamineItemService.deleteByPrimaryKey(userMap,id);

            try{
                // Any exception from the remote call is only logged. The local deletion stands,
                // and this method does not report the failure to the client.
                HttpClientUtil.doGet("pay/deleteExamineItem", MapBuilder.with("id", id).build(), "UTF-8", 2);
            }catch (Exception e){
                logger.info("远程计费删除项目失败！",e);
            }
        });
    }


    /**
     * 修改检查项目
     * @param request
     * @param user
     * @param sysExamineItem
     * @return
     */
    @RequestMapping(value = "/updatetExamineItem", method = RequestMethod.POST)
    public RestResponse<Void> updatetExamineItem(HttpServletRequest request,@AuthenticationPrincipal DjsaasUserDetails user,@RequestBody SysExamineItem sysExamineItem) {
         // Updates the item identified by the id inside the request body.
         return ResponseBuilder.<Void>create().defaultError(RestResponse.HttpCode.ERR_CREATE, "修改检查项目失败！")
                .buildResponseNoData(() -> {
                    boolean isExist = true;
                    // Unlike insert, this check also sends the item's own id. It does not fall
                    // back to the caller's hospital, so hospitalID must come in the body.
                    isExist = sysExamineItemService.checkExamineItemExistByParas(MapBuilder.with("examineItemCode", sysExamineItem.getExamineItemCode())
                            .and("id", sysExamineItem.getId()).and("examineTypeID",sysExamineItem.getExamineTypeID())
                            .and("systemID", sysExamineItem.getSystemID())
                            .and("hospitalID", sysExamineItem.getHospitalID()).and("deleteFlag", Constants.DELETED_NO).build());

                    if (isExist)
                        throw new ControllerException("检查项目代码 " + sysExamineItem.getExamineItemCode() + " 已存在！");

                    // The name check also sends the id, with the same system, type, hospital and
                    // not-deleted scope as the code check.
                    isExist = sysExamineItemService.checkExamineItemExistByParas(MapBuilder.with("examineItem", sysExamineItem.getExamineItem())
                            .and("systemID", sysExamineItem.getSystemID()).and("id",sysExamineItem.getId()).and("examineTypeID",sysExamineItem.getExamineTypeID())
                            .and("hospitalID", sysExamineItem.getHospitalID()).and("deleteFlag", Constants.DELETED_NO).build());
                    if (isExist)
                        throw new ControllerException("检查项目名称 " + sysExamineItem.getExamineItem() + " 已存在！");

                    // Looks the type name up again so it stays consistent if examineTypeID was
                    // changed.
                    sysExamineItem.setExamineType(sysExamineTypeService.getExamineTypeName(sysExamineItem.getExamineTypeID()));

                    try {
                        Map<String, Object> userMap = MapBuilder.initUserInfoMap(user.getUsername(), user.getId(), LogUtil.getHost(request),
                                user.getHospitalID(), user.getSystemID()).build();
                        // The service's ObjectAlreadyExistException is turned into a
                        // ControllerException here as well.
                        sysExamineItemService.updateByPrimaryKey(userMap,sysExamineItem);
                    } catch (ObjectAlreadyExistException e) {
                        throw new ControllerException("检查项目代码 " + sysExamineItem.getExamineItem() + " 已存在！");
                    }
        });
    }


    /**
     * 获取检查项目
     * @param page 页面
     * @param pageSize 每页记录数
     * @param count 总记录数，-1 时重新统计
     * @param forType 0 获取全部的  其他 只获取启用的检查项目
     * @param deleteFlag 等于 DELETED_NO 时只查未删除的，否则不按删除标记过滤
     * @param hospitalID
     * @param systemID
     * @param user
     * @return
     */
    @RequestMapping(value = "/getExamineItem", method = RequestMethod.GET)
    public RestResponse<Map<String,Object>> getExamineItem(@RequestParam(value = "page", defaultValue = "0") int page,
                                                           @RequestParam(value = "pageSize", defaultValue = "100") int pageSize,
                                                           @RequestParam(value = "count", defaultValue = "-1") int count,
                                                           @RequestParam(value = "forType", defaultValue = "0") int forType,
                                                           @RequestParam(value = "deleteFlag", defaultValue = "0") int deleteFlag,
                                                           @RequestParam(value = "hospitalID", defaultValue = "") String hospitalID,
                                                           @RequestParam(value = "examineTypeID", defaultValue = "") String examineTypeID,
                                                           @RequestParam("systemID") String systemID,@AuthenticationPrincipal DjsaasUserDetails user) {
        return ResponseBuilder.<Map<String,Object>>create().defaultError(RestResponse.HttpCode.ERR_LOADING, "加载失败！").buildResponse(() -> {
            // Pager turns page and pageSize into the skip and limit values passed to the load
            // query.
            Pager pager = Pager.create(page, pageSize);
            List<SysExamineItem> lists = Lists.newArrayList();
            // An empty hospitalID parameter falls back to the logged-in user's hospital.
            String hospID = new String();
            if(hospitalID.equals(""))
                    hospID=user.getHospitalID();
            else
                hospID=hospitalID;

            // The count stays 0 for forType other than 0, so that branch always reports a total of
            // 0.
            int outCount = 0;
            if(forType == 0) {
                // With count = -1 (the default) the total is recomputed using the same filters as
                // the list query, minus skip and limit. Any other value is echoed back, which lets
                // a client skip the recount on later pages.
                if(count == -1)
                    outCount = sysExamineItemService.getSysExamineItemCount(MapBuilder.with("deleteFlag", deleteFlag == Constants.DELETED_NO ? deleteFlag : null)
                            .and("hospitalID",hospID).and("examineTypeID", examineTypeID).and("systemID", systemID).build());
                else
                    outCount = count;

                // The deleteFlag value is sent as-is only when it equals DELETED_NO. Any other
                // value becomes null, which drops the delete-flag filter.
                lists = sysExamineItemService.loadSysExamineItem(MapBuilder.with("systemID", systemID)
                        .and("deleteFlag", deleteFlag == Constants.DELETED_NO ? deleteFlag : null).and("hospitalID",hospID)
                        .and("examineTypeID", examineTypeID).and("skip", pager.getSkip()).and("limit", pager.getLimit()).build());
            }
            else{
                // Adds state = STATUS_ENABLE so that only enabled items are returned.
                lists = sysExamineItemService.loadSysExamineItem(MapBuilder.with("systemID", systemID)
                        .and("deleteFlag", deleteFlag == Constants.DELETED_NO ? deleteFlag : null).and("hospitalID",hospID)
                        .and("examineTypeID", examineTypeID).and("state", Constants.STATUS_ENABLE)
                        .and("skip", pager.getSkip()).and("limit", pager.getLimit()).build());
            }

            // Wraps the total and the current page of items into the response map.
            return MapBuilder.responseData(outCount, lists).build();
        });
    }


    /**
     * Returns the raw list without a ResponseBuilder wrapper, so failures are not turned into a
     * RestResponse error here.
     */
    @RequestMapping(value = "/getAllExamineItem", method = RequestMethod.POST)
    public List<BaseExamineItem> getAllExamineItem() {
        return sysExamineItemService.getAllExamineItem();
    }
}
