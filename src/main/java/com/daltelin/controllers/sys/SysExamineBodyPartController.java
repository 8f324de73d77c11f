/*
 * Exposes HTTP endpoints under /sys for reading and maintaining three levels of examination data:
 * body parts grouped by examination type, splits of a part, and parameters of a split. Every
 * handler passes its work as a lambda to ResponseBuilder, which is configured with either a
 * default error code and message or a success message, and the handler returns the RestResponse
 * that ResponseBuilder builds. Write handlers first run any duplicate checks through the service.
 * Only after those checks do they build a map of the caller's name, id, host, hospital and system
 * from the authenticated principal and the request, and hand it to the service with the payload.
 * Paged reads take a count from the client and ask the service for a fresh total only when that
 * count is -1.
 */
package com.daltelin.controllers.sys;

import com.daltelin.commons.Constants;
import com.daltelin.commons.MapBuilder;
import com.daltelin.commons.Pager;
import com.daltelin.commons.ResponseBuilder;
import com.daltelin.models.sys.SysExamPartSplit;
import com.daltelin.models.sys.SysExamineBodyPart;
import com.daltelin.models.sys.SysSplitePartParam;
import com.daltelin.models.sys.vo.SysExamineBodyPartVo;
import com.daltelin.models.sys.vo.SysExaminePartAndChildPartsVo;
import com.daltelin.models.sys.vo.SysExaminePartVo;
import com.daltelin.models.sys.vo.SysExamineTypeAndPartVo;
import com.daltelin.security.DjsaasUserDetails;
import com.daltelin.service.sys.SysExamineBodyPartService;
import com.daltelin.support.RestResponse;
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

/**
 * Holds no state besides the injected service, so handlers share nothing between requests. Every
 * path sits under /sys, and deletions are mapped to GET requests that take an id query parameter.
 */
@RestController
@RequestMapping("/sys")
public class SysExamineBodyPartController {

    /**
     * The single collaborator for every read, write and duplicate check in this controller;
     * nothing here touches storage directly.
     */
    @Autowired
    private SysExamineBodyPartService sysExamineBodyPartService;

    /**
     * 查询检查类型及检查部位列表
     * @param systemID
     * @param hospitalID
     * @return
     */
    @RequestMapping(value = "/getExamineTypeAndPartVoList", method = RequestMethod.GET)
    public RestResponse<List<SysExamineTypeAndPartVo>> getExamineTypeAndPartVoList(
            @RequestParam(value = "systemID") String systemID,
            @RequestParam(value = "hospitalID") String hospitalID){
        // Both parameters are required (no defaultValue), so Spring rejects a request that lacks
        // either one before this lambda runs. The two values go to the service as a map with the
        // keys systemID and hospitalID.
        return ResponseBuilder.<List<SysExamineTypeAndPartVo>> create()
                .defaultError(RestResponse.HttpCode.ERR_LOADING, "加载失败！")
                .buildResponse(() -> {
                    return sysExamineBodyPartService.getExamineTypeAndPartVoList(MapBuilder.with("systemID", systemID)
                            .and("hospitalID", hospitalID).build());
                });
    }
    /**
     * 新增体检部位
     * @param sysExamineBodyPart
     * @param user
     * @return
     */
    @RequestMapping(value = "/insertExamineBodyPart", method = RequestMethod.POST)
    public RestResponse<Void> insertExamineBodyPart(HttpServletRequest request,@RequestBody SysExamineBodyPart sysExamineBodyPart,
                                                    @AuthenticationPrincipal DjsaasUserDetails user){
        // Order inside the lambda matters: the id is set first, then the two uniqueness checks run
        // and throw before anything is written, and only then is the insert made.
        return ResponseBuilder.<Void> create()
                .defaultError(RestResponse.HttpCode.ERR_CREATE, "新增失败！")
                .buildResponseNoData(() -> {
                    // A fresh UUID is always assigned, so any id sent in the request body is
                    // overwritten. The checks below do not use this id; they query by type,
                    // hospital, and name or code.
                    sysExamineBodyPart.setId(StringUtil.generationUUID());
                    //同一个类型下,检查部位名称不能重复
                    if(sysExamineBodyPartService.existExamineBodyPart(MapBuilder.with("examineTypeID", sysExamineBodyPart.getExamineTypeID()).
                            and("partName", sysExamineBodyPart.getPartName()).
                            and("hospitalID", sysExamineBodyPart.getHospitalID()).build())) {
                        // Name is checked before code. A part that repeats both the name and the
                        // code of an existing part under the same type and hospital therefore gets
                        // only the duplicate-name message.
                        throw new ControllerException(RestResponse.HttpCode.ERR_CREATE, "同一个类型下,检查部位名称重复!");
                    }
                    //同一个类型下,检查部位编码不能重复
                    if(sysExamineBodyPartService.existExamineBodyPart(MapBuilder.with("examineTypeID", sysExamineBodyPart.getExamineTypeID()).
                            and("partCode", sysExamineBodyPart.getPartCode()).
                            and("hospitalID", sysExamineBodyPart.getHospitalID()).build())) {
                        // Same query as the name check, with partCode in place of partName. Both
                        // checks take examineTypeID and hospitalID from the body, not from the
                        // principal, so the same code may exist under another type or hospital.
                        throw new ControllerException(RestResponse.HttpCode.ERR_CREATE, "同一个类型下,检查部位编码重复!");
                    }
                    // Audit details for the write: the principal's username, id, hospital and
                    // system, plus the client host from LogUtil. The map is built after the
                    // checks, so a rejected request never gets this far.
                    Map<String, Object> userMap = MapBuilder.initUserInfoMap(user.getUsername(), user.getId(),
                            LogUtil.getHost(request), user.getHospitalID(), user.getSystemID()).build();
                    // The service receives both the body and the user map; the part's own
                    // hospitalID is still the one sent in the body.
                    sysExamineBodyPartService.addSysExamineBodyPart(userMap,sysExamineBodyPart);
                });
    }

    /**
     * 新增检查部位拆分
     * @param sysExamPartSplit
     * @return
     */
    @RequestMapping(value = "/insertExamPartSplit", method = RequestMethod.POST)
    public RestResponse<Void> insertExamPartSplit(HttpServletRequest request,
            @AuthenticationPrincipal DjsaasUserDetails user,
            @RequestBody SysExamPartSplit sysExamPartSplit){
        // Unlike the part insert, no id is generated here; whatever id the body carries, possibly
        // null, is passed on to the service.
        return ResponseBuilder.<Void> create()
                .defaultError(RestResponse.HttpCode.ERR_CREATE, "新增失败！")
                .buildResponseNoData(() -> {
                    // When StringUtil.isValid rejects the split name, the duplicate check is
                    // skipped, so only names that pass it are checked for repeats.
                    if(StringUtil.isValid(sysExamPartSplit.getSplitePartName())) {
                        //同一个检查部位下,拆分部位名称不能重复
                        if(sysExamineBodyPartService.existExamPartSplit(MapBuilder.with("partID", sysExamPartSplit.getPartID()).
                                and("splitePartName", sysExamPartSplit.getSplitePartName()).build())) {
                            // Uniqueness is scoped by partID alone, so the same split name may be
                            // reused under a different part.
                            throw new ControllerException(RestResponse.HttpCode.ERR_CREATE, "同一个检查部位下,拆分部位名称重复!");
                        }
                    }
                    Map<String, Object> userMap = MapBuilder.initUserInfoMap(user.getUsername(), user.getId(),
                            LogUtil.getHost(request), user.getHospitalID(), user.getSystemID()).build();
                    // Called with the user map and the unchanged body; no field of the split is
                    // set by the controller.
                    sysExamineBodyPartService.addSysExamPartSplit(userMap, sysExamPartSplit);
                });
    }

    /**
     * 新增拆分部位参数
     * @param sysSplitePartParam
     * @return
     */
    @RequestMapping(value = "/insertSpliteExamPartParam", method = RequestMethod.POST)
    public RestResponse<Void> insertSpliteExamPartParam(HttpServletRequest request,
            @AuthenticationPrincipal DjsaasUserDetails user,
            @RequestBody SysSplitePartParam sysSplitePartParam){
        // Parameters go straight to the service; the controller runs no uniqueness or field checks
        // for them.
        return ResponseBuilder.<Void> create()
                .defaultError(RestResponse.HttpCode.ERR_CREATE, "新增失败！")
                .buildResponseNoData(() -> {
                    Map<String, Object> userMap = MapBuilder.initUserInfoMap(user.getUsername(), user.getId(),
                            LogUtil.getHost(request), user.getHospitalID(), user.getSystemID()).build();
                    sysExamineBodyPartService.addSysSpliteExamPartParam(userMap, sysSplitePartParam);
                });
    }
    /**
     * 删除 体检部位
     * @param request
     * @param user
     * @param id
     * @return
     */
    @RequestMapping(value = "/deleteExamineBodyPart", method = RequestMethod.GET)
    public RestResponse<Void> deleteExamineBodyPart(HttpServletRequest request,
            @AuthenticationPrincipal DjsaasUserDetails user,
            @RequestParam(value = "id") String id){
        // Deletion is exposed over GET with the id as a query parameter. The caller's user map
        // travels with the id, so the service receives the same caller details as on writes.
        return ResponseBuilder.<Void> create()
                .defaultError(RestResponse.HttpCode.ERR_DELETE, "删除失败！")
                .buildResponseNoData(() -> {
                    Map<String, Object> userMap = MapBuilder.initUserInfoMap(user.getUsername(), user.getId(),
                            LogUtil.getHost(request), user.getHospitalID(), user.getSystemID()).build();
                    sysExamineBodyPartService.deleteExamineBodyPartById(userMap, id);
                });
    }
    /**
     * 删除 检查部位拆分
     * @param request
     * @param user
     * @param id
     * @return
     */
    @RequestMapping(value = "/deleteExamPartSplit", method = RequestMethod.GET)
    public RestResponse<Void> deleteExamPartSplit(HttpServletRequest request,
            @AuthenticationPrincipal DjsaasUserDetails user,
            @RequestParam(value = "id") String id){
        return ResponseBuilder.<Void> create()
                .defaultError(RestResponse.HttpCode.ERR_DELETE, "删除失败！")
                .buildResponseNoData(() -> {
                    Map<String, Object> userMap = MapBuilder.initUserInfoMap(user.getUsername(), user.getId(),
                            LogUtil.getHost(request), user.getHospitalID(), user.getSystemID()).build();
                    // Only the split id and the user map are passed; no existence check happens in
                    // the controller.
                    sysExamineBodyPartService.deleteExamPartSplitById(userMap, id);
                });
    }
    /**
     * 删除 拆分部位参数
     * @param request
     * @param user
     * @param id
     * @return
     */
    @RequestMapping(value = "/deleteSpliteExamPartParam", method = RequestMethod.GET)
    public RestResponse<Void> deleteSpliteExamPartParam(HttpServletRequest request,
            @AuthenticationPrincipal DjsaasUserDetails user,
            @RequestParam(value = "id") String id){
        return ResponseBuilder.<Void> create()
                .defaultError(RestResponse.HttpCode.ERR_DELETE, "删除失败！")
                .buildResponseNoData(() -> {
                    Map<String, Object> userMap = MapBuilder.initUserInfoMap(user.getUsername(), user.getId(),
                            LogUtil.getHost(request), user.getHospitalID(), user.getSystemID()).build();
                    // Only the parameter id and the user map are passed; no existence check
                    // happens in the controller.
                    sysExamineBodyPartService.deleteSplitePartParamById(userMap, id);
                });
    }
    /**
     * 修改 检查部位
     * @param request
     * @param user
     * @param sysExamineBodyPart
     * @return
     */
    @RequestMapping(value = "/updateExamineBodyPart", method = RequestMethod.POST)
    public RestResponse<Void> updateExamineBodyPart(HttpServletRequest request, @AuthenticationPrincipal DjsaasUserDetails user,@RequestBody SysExamineBodyPart sysExamineBodyPart){
        // Mirrors the insert checks, but the body's own id is added to both query maps. Unlike
        // insert, no new id is generated, so the body must carry the id of the part being edited.
        return ResponseBuilder.<Void> create()
                .defaultError(RestResponse.HttpCode.ERR_UPDATE, "修改失败！")
                .buildResponseNoData(() -> {
                    //同一个类型下,检查部位名称不能重复
                    if(sysExamineBodyPartService.existExamineBodyPart(MapBuilder.with("examineTypeID", sysExamineBodyPart.getExamineTypeID()).
                            and("hospitalID", sysExamineBodyPart.getHospitalID()).
                            and("id", sysExamineBodyPart.getId()).
                            and("partName", sysExamineBodyPart.getPartName()).build())) {
                        throw new ControllerException(RestResponse.HttpCode.ERR_CREATE, "同一个类型下,检查部位名称重复!");
                    }
                    //同一个类型下,检查部位编码不能重复
                    if(sysExamineBodyPartService.existExamineBodyPart(MapBuilder.with("examineTypeID", sysExamineBodyPart.getExamineTypeID()).
                            and("partCode", sysExamineBodyPart.getPartCode()).
                            and("id", sysExamineBodyPart.getId()).
                            and("hospitalID", sysExamineBodyPart.getHospitalID()).build())) {
                        // Reached only when the name check passed, so a body that repeats both the
                        // name and the code reports the name first, as on insert.
                        throw new ControllerException(RestResponse.HttpCode.ERR_CREATE, "同一个类型下,检查部位编码重复!");
                    }
                    Map<String, Object> userMap = MapBuilder.initUserInfoMap(user.getUsername(), user.getId(),
                            LogUtil.getHost(request), user.getHospitalID(), user.getSystemID()).build();
                    // The update runs only after both checks have passed, with the body exactly as
                    // received.
                    sysExamineBodyPartService.updateExamineBodyPart(userMap, sysExamineBodyPart);
                });
    }
    /**
     * 修改 检查部位拆分
     * @param request
     * @param user
     * @param sysExamPartSplit
     * @return
     */
    @RequestMapping(value = "/updateExamPartSplit", method = RequestMethod.POST)
    public RestResponse<Void> updateExamPartSplit(HttpServletRequest request, @AuthenticationPrincipal DjsaasUserDetails user,@RequestBody SysExamPartSplit sysExamPartSplit){
        // The split-name check here carries the split's id alongside partID and name. As on
        // insert, it is skipped when the name does not pass StringUtil.isValid.
        return ResponseBuilder.<Void> create()
                .defaultError(RestResponse.HttpCode.ERR_UPDATE, "修改失败！")
                .buildResponseNoData(() -> {
                    if(StringUtil.isValid(sysExamPartSplit.getSplitePartName())) {
                        //同一个检查部位下,拆分部位名称不能重复
                        if(sysExamineBodyPartService.existExamPartSplit(MapBuilder.with("partID", sysExamPartSplit.getPartID()).
                                and("id", sysExamPartSplit.getId()).
                                and("splitePartName", sysExamPartSplit.getSplitePartName()).build())) {
                            throw new ControllerException(RestResponse.HttpCode.ERR_CREATE, "同一个检查部位下,拆分部位名称重复!");
                        }
                    }
                    Map<String, Object> userMap = MapBuilder.initUserInfoMap(user.getUsername(), user.getId(),
                            LogUtil.getHost(request), user.getHospitalID(), user.getSystemID()).build();
                    // Called with the body as received; partID and id are not checked for presence
                    // in the controller.
                    sysExamineBodyPartService.updateExamPartSplit(userMap, sysExamPartSplit);
                });
    }
    /**
     * 修改 检查拆分参数
     * @param request
     * @param user
     * @param sysSplitePartParam
     * @return
     */
    @RequestMapping(value = "/updateSpliteExamPartParam", method = RequestMethod.POST)
    public RestResponse<Void> updateSpliteExamPartParam(HttpServletRequest request, @AuthenticationPrincipal DjsaasUserDetails user,@RequestBody SysSplitePartParam sysSplitePartParam){
        // Parameter updates go to the service without any check in the controller.
        return ResponseBuilder.<Void> create()
                .defaultError(RestResponse.HttpCode.ERR_UPDATE, "修改失败！")
                .buildResponseNoData(() -> {
                    Map<String, Object> userMap = MapBuilder.initUserInfoMap(user.getUsername(), user.getId(),
                            LogUtil.getHost(request), user.getHospitalID(), user.getSystemID()).build();
                    sysExamineBodyPartService.updateSplitePartParam(userMap, sysSplitePartParam);
                });
    }

    /**
     * 批量修改保存拆分参数
     * @param request
     * @param user
     * @param sysSplitePartParamList
     * @return
     */
    @RequestMapping(value = "/saveSpliteExamPartParam", method = RequestMethod.POST)
    public RestResponse<Void> saveSpliteExamPartParam(HttpServletRequest request, @AuthenticationPrincipal DjsaasUserDetails user,@RequestBody List<SysSplitePartParam> sysSplitePartParamList){
        // Takes a whole list in one request body and hands it to the service in a single call with
        // one user map, so every item is saved under the same caller details. An empty JSON array
        // reaches the service as an empty list.
        return ResponseBuilder.<Void> create()
                .defaultError(RestResponse.HttpCode.ERR_UPDATE, "保存失败！")
                .buildResponseNoData(() -> {
                    Map<String, Object> userMap = MapBuilder.initUserInfoMap(user.getUsername(), user.getId(),
                            LogUtil.getHost(request), user.getHospitalID(), user.getSystemID()).build();
                    sysExamineBodyPartService.saveSpliteExamPartParam(userMap, sysSplitePartParamList);
                });
    }

    /**
     * 查询 检查部位
     * @return
     */
    @RequestMapping(value = "/getExamineBodyPart", method = RequestMethod.GET)
    public RestResponse<Map<String, Object>> getExamineBodyPart(
            @RequestParam(value = "systemID", defaultValue = "RIS") String systemID,
            @RequestParam(value = "hospitalID", defaultValue = "") String hospitalID,
            @RequestParam(value = "examineTypeID", defaultValue = "") String examineTypeID,
            @RequestParam(value = "partID", defaultValue = "") String partID,
            @RequestParam(value = "page", defaultValue = "0") int page,
            @RequestParam(value = "pageSize", defaultValue = "100") int pageSize,
            @RequestParam(value = "count") int count){
        // Uses successMessage instead of defaultError. The total and the page of rows are packed
        // together by MapBuilder.responseData.
        return ResponseBuilder.<Map<String, Object>> create()
                .successMessage("查询成功！")
                .buildResponse(() -> {
                    // Pager turns page and pageSize (defaults 0 and 100) into the skip and limit
                    // passed to the list query below.
                    Pager pager =  Pager.create(page,pageSize);
                    int outCount = 0;
                    //是否为父级
                    String isParent = "";
                    // A non-empty examineTypeID switches both queries to parent parts by setting
                    // isParent to "1"; otherwise isParent stays "" in both maps.
                    if(StringUtil.isValid(examineTypeID)) {
                        isParent = "1";
                    }
                    // count is a required parameter. A value of -1 asks for a fresh total. Any
                    // other value, for example 42 kept by the client from an earlier page, is
                    // echoed back unchanged and the count query is skipped.
                    if(count == -1) {
                        // These filter keys and values match the list query below, so the total
                        // describes the same rows that are paged. The state and deleteFlag values
                        // come from fixed constants, not from the request.
                        outCount = sysExamineBodyPartService.countSysExamineBodyParts(MapBuilder.with("systemID", systemID).
                                and("examineTypeID", examineTypeID).and("partID", partID).and("isParent", isParent).and("hospitalID", hospitalID).
                                and("state", Constants.IS_STUDENT_YES).
                                and("deleteFlag", Constants.DELETED_NO).build());
                    } else {
                        outCount = count;
                    }
                    // Same filters as the count, plus skip and limit from the pager. The resulting
                    // rows and outCount are returned together as one map.
                    return MapBuilder.responseData(outCount, sysExamineBodyPartService.getSysExamineBodyParts(MapBuilder.with("systemID", systemID)
                                    .and("examineTypeID", examineTypeID).and("partID", partID).and("isParent", isParent).
                                    and("state",Constants.IS_STUDENT_YES).and("deleteFlag", Constants.DELETED_NO).
                                    and("hospitalID", hospitalID).
                                    and("skip", pager.getSkip())
                                    .and("limit", pager.getLimit()).build())).build();
                });
    }

    /**
     * 查询 检查部位拆分
     * @return
     */
    @RequestMapping(value = "/getExamPartSplit", method = RequestMethod.GET)
    public RestResponse<Map<String, Object>> getExamPartSplit(
            @RequestParam(value = "partID") String partID,
            @RequestParam(value = "page", defaultValue = "0") int page,
            @RequestParam(value = "pageSize", defaultValue = "100") int pageSize,
            @RequestParam(value = "count") int count){
        // Same count-or-echo pattern as getExamineBodyPart, with the required partID as the only
        // filter.
        return ResponseBuilder.<Map<String, Object>> create()
                .successMessage("查询成功！")
                .buildResponse(() -> {
                    Pager pager =  Pager.create(page,pageSize);
                    int outCount = 0;
                    if(count == -1) {
                        outCount = sysExamineBodyPartService.countSysExamPartSplits(partID);
                    } else {
                        outCount = count;
                    }
                    // The pager is passed whole to the service instead of being unpacked into skip
                    // and limit here.
                    return MapBuilder.responseData(outCount, sysExamineBodyPartService.getSysExamPartSplits(partID, pager)).build();
                });
    }

    /**
     * 查询 检查拆分部位参数
     * @return
     */
    @RequestMapping(value = "/getSpliteExamPartParam", method = RequestMethod.GET)
    public RestResponse<Map<String, Object>> getSpliteExamPartParam(
            @RequestParam(value = "splitePartID") String splitePartID,
            @RequestParam(value = "page", defaultValue = "0") int page,
            @RequestParam(value = "pageSize", defaultValue = "100") int pageSize,
            @RequestParam(value = "count") int count){
        // Same pattern again, filtered only by the required splitePartID.
        return ResponseBuilder.<Map<String, Object>> create()
                .successMessage("查询成功！")
                .buildResponse(() -> {
                    Pager pager =  Pager.create(page,pageSize);
                    int outCount = 0;
                    if(count == -1) {
                        outCount = sysExamineBodyPartService.countSysSplitePartParams(splitePartID);
                    }else {
                        outCount = count;
                    }
                    // The parameters of one split, paged by the pager, are returned together with
                    // outCount.
                    return MapBuilder.responseData(outCount, sysExamineBodyPartService.getSysSplitePartParams(splitePartID, pager)).build();
                });
    }
    /**
     * 查询 父级 检查部位
     * @return
     */
    @RequestMapping(value = "/getParentPart", method = RequestMethod.GET)
    public RestResponse<List<SysExaminePartVo>> getParentPart(
            @RequestParam(value = "systemID", defaultValue = "RIS") String systemID,
            @RequestParam(value = "hospitalID") String hospitalID,
            @RequestParam(value = "examineTypeID") String examineTypeID){
        // Always asks for parent parts (isParent "1") and sends no state, deleteFlag, skip or
        // limit. The result is therefore the whole unpaged list for the given type, hospital and
        // system. hospitalID and examineTypeID are required here.
        return ResponseBuilder.<List<SysExaminePartVo>> create()
                .successMessage("查询成功！")
                .buildResponse(() -> {
                    // Reuses the same service method as the paged query, returning its result
                    // directly as the response data.
                    return sysExamineBodyPartService.getSysExamineBodyParts(MapBuilder.with("examineTypeID", examineTypeID)
                            .and("hospitalID", hospitalID)
                            .and("systemID", systemID)
                            .and("isParent", "1")
                            .build());
                });
    }
    /**
     * 查询 检查部位及其子部位
     * @return
     */
    @RequestMapping(value = "/getExaminePartAndChildParts", method = RequestMethod.GET)
    public RestResponse<List<SysExaminePartAndChildPartsVo>> getExaminePartAndChildParts(
            @RequestParam(value = "systemID", defaultValue = "RIS") String systemID,
            @RequestParam(value = "hospitalID", defaultValue = "") String hospitalID,
            @RequestParam(value = "examineTypeID", defaultValue = "") String examineTypeID){
        // All three parameters have defaults, so a bare request queries system "RIS" with empty
        // hospital and type values.
        return ResponseBuilder.<List<SysExaminePartAndChildPartsVo>> create()
                .successMessage("查询成功！")
                .buildResponse(() -> {
                    // Arguments are passed positionally in the order systemID, examineTypeID,
                    // hospitalID, which differs from the order in which the parameters are
                    // declared above.
                    return sysExamineBodyPartService.getExaminePartAndChildParts(systemID, examineTypeID, hospitalID);
                });
    }

    /**
     * 查询父级部位树
     * @param systemID
     * @param hospitalID
     * @param examineTypeID
     * @return
     */
    @RequestMapping(value = "/getParentPartTree", method = RequestMethod.GET)
    public RestResponse<List<SysExamineBodyPartVo>> getParentPartTree(
            @RequestParam(value = "systemID", defaultValue = "") String systemID,
            @RequestParam(value = "hospitalID", defaultValue = "") String hospitalID,
            @RequestParam(value = "examineTypeID", defaultValue = "") String examineTypeID){
        // systemID defaults to "" here, whereas most other reads in this controller default it to
        // "RIS".
        return ResponseBuilder.<List<SysExamineBodyPartVo>> create()
                .defaultError(RestResponse.HttpCode.ERR_LOADING, "加载失败！")
                .buildResponse(() -> {
                    return sysExamineBodyPartService.getParentPartTree(MapBuilder.with("systemID", systemID)
                            .and("hospitalID", hospitalID)
                            .and("examineTypeID", examineTypeID)
                            .build());
                });
    }

    /**
     * 查询父级部位树(含快捷方式)
     * @param systemID
     * @param hospitalID
     * @param examineTypeID
     * @return
     */
    @RequestMapping(value = "/getParentPartTreeWithShortCut", method = RequestMethod.GET)
    public RestResponse<List<SysExamineBodyPartVo>> getParentPartTreeWithShortCut(
            @RequestParam(value = "systemID", defaultValue = "") String systemID,
            @RequestParam(value = "hospitalID", defaultValue = "") String hospitalID,
            @RequestParam(value = "examineTypeID", defaultValue = "") String examineTypeID){
        // Builds the same three-key map as getParentPartTree, but hands it to a different service
        // method.
        return ResponseBuilder.<List<SysExamineBodyPartVo>> create()
                .defaultError(RestResponse.HttpCode.ERR_LOADING, "加载失败！")
                .buildResponse(() -> {
                    return sysExamineBodyPartService.getParentPartTreeWithShortCut(MapBuilder.with("systemID", systemID)
                            .and("hospitalID", hospitalID)
                            .and("examineTypeID", examineTypeID)
                            .build());
                });
    }

    /**
     * 根据检查部位名称快捷键搜索
     * @param systemID
     * @param spell
     * @param examineTypeID
     * @return
     */
    @RequestMapping(value = "/getExamineBodyPartBySpell", method = RequestMethod.GET)
    public RestResponse<List<SysExamineBodyPart>> getExamineBodyPartBySpell(
            @RequestParam(value = "systemID", defaultValue = "") String systemID,
            @RequestParam(value = "spell", defaultValue = "") String spell,
            @RequestParam(value = "examineTypeID", defaultValue = "") String examineTypeID,
            @AuthenticationPrincipal DjsaasUserDetails user){
        // hospitalID is not a request parameter here; it is read from the authenticated principal,
        // so the search always uses the caller's own hospital.
        return ResponseBuilder.<List<SysExamineBodyPart>> create()
                .defaultError(RestResponse.HttpCode.ERR_LOADING, "加载失败！")
                .buildResponse(() -> {
                    // Empty spell and examineTypeID values are passed through as "", not dropped
                    // from the map.
                    return sysExamineBodyPartService.getExamineBodyPartBySpell(MapBuilder.with("systemID", systemID)
                            .and("hospitalID", user.getHospitalID())
                            .and("spell", spell)
                            .and("examineTypeID", examineTypeID)
                            .build());
                });
    }
}
