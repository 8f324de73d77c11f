/*
 * Serves the /sys endpoints that create, delete, update, batch-save and query values of department
 * data dictionaries. Each write endpoint builds a user-info map from the authenticated principal
 * and the request's client host, then hands it, with the payload, to SysDepDataDicValueService.
 * The query endpoints accept either a dictionary id or a dictionary code. When only the code is
 * given, SysDepDataDicService resolves it to the id before the value query runs. Missing hospital
 * ids fall back to the logged-in user's hospital, and paging goes through Pager skip/limit. Apart
 * from the two injected services and the logger, no state is shared between requests.
 */
package com.daltelin.controllers.sys;

import com.google.common.collect.Lists;
import com.daltelin.commons.Constants;
import com.daltelin.commons.MapBuilder;
import com.daltelin.commons.Pager;
import com.daltelin.commons.ResponseBuilder;
import com.daltelin.models.sys.SysDepDataDic;
import com.daltelin.models.sys.SysDepDataDicValue;
import com.daltelin.security.DjsaasUserDetails;
import com.daltelin.service.sys.SysDepDataDicService;
import com.daltelin.service.sys.SysDepDataDicValueService;
import com.daltelin.support.RestResponse;
import com.daltelin.support.exception.ControllerException;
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

/**
 * @ProjectName: djsaas
 * @Package: com.daltelin.controllers.sys
 * @ClassName: SysDepDataDicValueController
 * @Description: 数据字典值后台控制
 */
@RestController
@RequestMapping("/sys")
public class SysDepDataDicValueController {
    /**
     * Shared by all requests; only the write endpoints use it, for info-level markers.
     */
    private static final Log logger = LogFactory.getLog(SysDepDataDicValueController.class);

    /**
     * Resolves a dictionary code within a system id to its dictionary record, whose id is the
     * depTypeID that value rows point to.
     */
    @Autowired
    private SysDepDataDicService sysDepDataDicService;

    /**
     * Handles every read and write of value rows; each write also receives the user-info map.
     */
    @Autowired
    private SysDepDataDicValueService sysDepDataDicValueService;

    /**
     * @Description: 添加数据字典值
     * @Param [request, sysDepDataDicValue, user]
     * @return RestResponse<String>
     */
    @RequestMapping(value = "/insertDataDicValue", method = RequestMethod.POST)
    public RestResponse<String> insertDataDicValue(HttpServletRequest request, @RequestBody SysDepDataDicValue sysDepDataDicValue,
                                                   @AuthenticationPrincipal DjsaasUserDetails user) {
        // The returned id is read from the request body object after insert. Any id the service
        // places on that object is what the client gets back; otherwise it is the id the client
        // sent.
        return ResponseBuilder.create()
                .defaultError(RestResponse.HttpCode.ERR_CREATE, "新增失败！")
                .buildResponse(() -> {
                    logger.info("新增数据字典值*************************");
                    // Holds username, user id, client host, hospital id and system id, all taken
                    // from the logged-in user and not from the body; every write endpoint here
                    // builds it the same way.
                    Map<String, Object> userMap = MapBuilder
                            .initUserInfoMap(user.getUsername(), user.getId(), LogUtil.getHost(request), user.getHospitalID(), user.getSystemID()).build();
                    sysDepDataDicValueService.insert(userMap, sysDepDataDicValue);
                    return sysDepDataDicValue.getId();
                });
    }

    /**
     * @MethodName: deleteDataDicValue
     * @Description: 删除数据字典值
     * @param request
     * @param id
     * @param user
     * @return
     */
    @RequestMapping(value = "/deleteDataDicValue", method = RequestMethod.GET)
    public RestResponse<Void> deleteDataDicValue(HttpServletRequest request, @RequestParam("id") String id,
                                                 @AuthenticationPrincipal DjsaasUserDetails user) {
        // Deletion is by primary key only. No existence check is made here, so an unknown id is
        // left to the service to handle.
        return ResponseBuilder.create()
                .defaultError(RestResponse.HttpCode.ERR_LOADING, "加载失败！")
                .buildResponseNoData(() -> {
                    Map<String, Object> userMap = MapBuilder
                            .initUserInfoMap(user.getUsername(), user.getId(), LogUtil.getHost(request), user.getHospitalID(), user.getSystemID()).build();
                    sysDepDataDicValueService.deleteByPrimaryKey(userMap, id);
                });
    }

    /**
     * @MethodName: updateDataDicValue
     * @Description: 修改数据字典值
     * @param request
     * @param sysDepDataDicValue
     * @param user
     * @return
     */
    @RequestMapping(value = "/updateDataDicValue", method = RequestMethod.POST)
    public RestResponse<Void> updateDataDicValue(HttpServletRequest request, @RequestBody SysDepDataDicValue sysDepDataDicValue,
                                                 @AuthenticationPrincipal DjsaasUserDetails user) {
        // The whole body is passed to update by primary key, so the body must carry the id of the
        // row being changed.
        return ResponseBuilder.create()
                .defaultError(RestResponse.HttpCode.ERR_CREATE, "修改失败！")
                .buildResponseNoData(() -> {
                    logger.info("修改数据字典值*************************");
                    Map<String, Object> userMap = MapBuilder
                            .initUserInfoMap(user.getUsername(), user.getId(), LogUtil.getHost(request), user.getHospitalID(), user.getSystemID()).build();
                    sysDepDataDicValueService.updateByPrimaryKey(userMap, sysDepDataDicValue);
                });
    }

    /**
     * @Description: 批量保存数据字典值
     * @MethodName: saveDataDicValueList
     * @Param: [request, sysDepDataDicValueList, user]
     * @Return: com.daltelin.support.RestResponse<java.lang.Void>
     */
    @RequestMapping(value = "/saveDataDicValueList", method = RequestMethod.POST)
    public RestResponse<Void> saveDataDicValueList(HttpServletRequest request, @RequestBody List<SysDepDataDicValue> sysDepDataDicValueList,
                                                   @AuthenticationPrincipal DjsaasUserDetails user) {
        // The whole list goes to the service in one call, with a single user map shared by all
        // items; an empty list is passed through as-is.
        return ResponseBuilder.create()
                .defaultError(RestResponse.HttpCode.ERR_CREATE, "保存失败！")
                .buildResponseNoData(() -> {
                    logger.info("修改数据字典值*************************");
                    Map<String, Object> userMap = MapBuilder
                            .initUserInfoMap(user.getUsername(), user.getId(), LogUtil.getHost(request), user.getHospitalID(), user.getSystemID()).build();
                    sysDepDataDicValueService.saveDataDicValueList(userMap, sysDepDataDicValueList);
                });
    }

    /**
     * @Description: 查询字典值列表
     * @Param [page, pageSize, count, hospitalID, departmentID, forTpye, deleteFlag, depTypeCode, depTypeID, depTypeParentID,
     * depTypeParent, systemID, user]
     * @return RestResponse<Map<String,Object>>
     */
    @RequestMapping(value = "/getSysDataDicValue", method = RequestMethod.GET)
    public RestResponse<Map<String, Object>> getSysDataDicValue(@RequestParam(value = "page", defaultValue = "0") int page,
                                                                @RequestParam(value = "pageSize", defaultValue = "100") int pageSize,
                                                                @RequestParam(value = "count", defaultValue = "-1") int count,
                                                                @RequestParam(value = "hospitalID", defaultValue = "") String hospitalID,
                                                                @RequestParam(value = "departmentID", defaultValue = "") String departmentID,
                                                                @RequestParam(value = "forTpye", defaultValue = "0") int forTpye,
                                                                @RequestParam(value = "deleteFlag", defaultValue = "0") int deleteFlag,
                                                                @RequestParam(value = "depTypeCode", defaultValue = "") String depTypeCode,
                                                                @RequestParam(value = "depTypeID", defaultValue = "") String depTypeID,
                                                                @RequestParam(value = "depTypeParentID", defaultValue = "") String depTypeParentID,
                                                                @RequestParam(value = "depTypeParent", defaultValue = "") String depTypeParent,
                                                                @RequestParam(value = "systemID", defaultValue = "") String systemID,
                                                                @AuthenticationPrincipal DjsaasUserDetails user) {
        // The total returned depends on forTpye. With 0 it is a count or the caller's count; with
        // any other value it stays 0 whatever the list size.
        return ResponseBuilder.create()
                .defaultError(RestResponse.HttpCode.ERR_LOADING, "加载失败！")
                .buildResponse(() -> {
                    // Built from page and pageSize, which default to 0 and 100; its skip/limit go
                    // into every list query below.
                    Pager pager = Pager.create(page, pageSize);
                    // Starts as the given depTypeID and is replaced only when the id is empty and
                    // a code is given.
                    String dicID = new String(depTypeID);
                    List<SysDepDataDicValue> lists = Lists.newArrayList();
                    // Worked cases: id "" with code "A" triggers a lookup. A non-empty id is used
                    // as-is and the code is ignored. Both empty leaves dicID as "" for the query.
                    if (depTypeID.equals("") && !depTypeCode.equals("")) {
                        //没有id，并且有code的，查询id
                        SysDepDataDic sysDepDataDic = sysDepDataDicService.selectByDataDicCode(depTypeCode, systemID);
                        if (sysDepDataDic != null) {
                            dicID = sysDepDataDic.getId();
                        } else {//当关联的分类关系查不到时候，直接返回空
                            // Unknown code: returns total 0 with an empty list without running the
                            // count or list queries.
                            return MapBuilder.responseData(0, lists).build();
                        }

                    }
                    // Hospital filter falls back to the user's hospital when the parameter is left
                    // at its empty default.
                    String hospID = "";
                    if (hospitalID.equals("")) {
                        hospID = user.getHospitalID();
                    } else {
                        hospID = hospitalID;
                    }
                    //count = -1 时查询总数
                    int outCount = 0;
                    // forTpye 0 returns values in any state and reports a total. Any other value
                    // restricts to enabled values and skips counting.
                    if (forTpye == 0) {
                        // The default -1 runs the count query. Any other value is echoed back as
                        // the total, so a caller that already knows it avoids a recount on later
                        // pages.
                        if (count == -1) {
                            // deleteFlag is only applied as a filter when it equals DELETED_NO;
                            // any other input is sent as null.
                            outCount = sysDepDataDicValueService.getSysDepDataDicValueCount(MapBuilder.with("depTypeID", dicID)
                                    .and("depTypeParentID", depTypeParentID).and("depTypeParent", depTypeParent)
                                    .and("hospitalID", hospID)
                                    .and("departmentID", departmentID)
                                    .and("deleteFlag", deleteFlag == Constants.DELETED_NO ? deleteFlag : null)
                                    .build());
                        } else {
                            outCount = count;
                        }
                        // Same filters as the count query, plus skip/limit, so the page and the
                        // total describe the same row set.
                        lists = sysDepDataDicValueService.loadSysDepDataDicValue(MapBuilder.with("depTypeID", dicID)
                                .and("depTypeParentID", depTypeParentID).and("depTypeParent", depTypeParent)
                                .and("hospitalID", hospID)
                                .and("departmentID", departmentID)
                                .and("deleteFlag", deleteFlag == Constants.DELETED_NO ? deleteFlag : null)
                                .and("skip", pager.getSkip()).and("limit", pager.getLimit()).build());
                    } else {        //只查询启用的值
                        // Adds state = STATUS_ENABLE to the filters; outCount stays 0 on this
                        // branch.
                        lists = sysDepDataDicValueService.loadSysDepDataDicValue(MapBuilder.with("depTypeID", dicID)
                                .and("depTypeParentID", depTypeParentID).and("depTypeParent", depTypeParent)
                                .and("hospitalID", hospID)
                                .and("departmentID", departmentID).and("state", Constants.STATUS_ENABLE)
                                .and("deleteFlag", deleteFlag == Constants.DELETED_NO ? deleteFlag : null)
                                .and("skip", pager.getSkip()).and("limit", pager.getLimit()).build());
                    }
                    // Wraps the total and the page list into the response map.
                    return MapBuilder.responseData(outCount, lists).build();
                });
    }
    /**
     * @Description: 增加数据字典值，以code形式
     * @Param [request, depTypeCode, depDataDicValueName, state, hospitalID, departmentID, systemID, user]
     * @return RestResponse<String>
     */
    @RequestMapping(value = "/insertDataDicValueByDepTypeCode", method = RequestMethod.GET)
    public RestResponse<String> insertDataDicValueByDepTypeCode(HttpServletRequest request,
                                                                @RequestParam(value = "depTypeCode", defaultValue = "") String depTypeCode,
                                                                @RequestParam(value = "depDataDicValueName", defaultValue = "") String depDataDicValueName,
                                                                @RequestParam(value = "state", defaultValue = "1") Integer state,
                                                                @RequestParam(value = "hospitalID", defaultValue = "") String hospitalID,
                                                                @RequestParam(value = "departmentID", defaultValue = "") String departmentID,
                                                                @RequestParam(value = "systemID", defaultValue = "RIS") String systemID,
                                                                @AuthenticationPrincipal DjsaasUserDetails user) {
        // Creates a value from query parameters on a GET, addressing the dictionary by code
        // instead of by id.
        return ResponseBuilder.create()
                .defaultError(RestResponse.HttpCode.ERR_CREATE, "新增失败！")
                .buildResponse(() -> {
                    logger.info("新增数据字典值*************************");
                    // systemID defaults to a fixed system code when absent, so the lookup is
                    // scoped to that system unless the caller overrides it.
                    SysDepDataDic depDataDic = sysDepDataDicService.selectByDataDicCode(depTypeCode, systemID);
                    // An unknown code aborts before any record is built or written.
                    if (null == depDataDic) {
                        throw new ControllerException("数据有误！");
                    }
                    SysDepDataDicValue sysDepDataDicValue = new SysDepDataDicValue();
                    // Both the row id and the value code are fresh UUIDs, so the caller cannot
                    // choose the value code.
                    sysDepDataDicValue.setId(StringUtil.generationUUID());
                    sysDepDataDicValue.setDepDataDicValueCode(StringUtil.generationUUID());
                    sysDepDataDicValue.setDepTypeID(depDataDic.getId());
                    // An empty hospital or department parameter falls back to the logged-in
                    // user's; a non-empty one is used as given.
                    sysDepDataDicValue.setHospitalID("".equals(hospitalID) ? user.getHospitalID() : hospitalID);
                    sysDepDataDicValue.setDepartmentID("".equals(departmentID) ? user.getDepartmentID() : departmentID);
                    sysDepDataDicValue.setDepDataDicValueName(depDataDicValueName);
                    // Defaults to 1 when the state parameter is absent.
                    sysDepDataDicValue.setState(state);
                    // New values are always created not deleted.
                    sysDepDataDicValue.setDeleteFlag(Constants.DELETED_NO);
                    Map<String, Object> userMap = MapBuilder
                            .initUserInfoMap(user.getUsername(), user.getId(), LogUtil.getHost(request), user.getHospitalID(), user.getSystemID()).build();
                    sysDepDataDicValueService.insert(userMap, sysDepDataDicValue);
                    // Returns the UUID generated above.
                    return sysDepDataDicValue.getId();
                });
    }

    /**
     * @Description: (以typecode父编码，值编码查询公共的值)获取字典表
     * @Param: [depTypeCode, depDataDicParent, hospitalID, systemID, user]
     * @Return: com.daltelin.support.RestResponse<java.util.Map<java.lang.String,java.lang.Object>>
     */
    @RequestMapping(value = "/getDataDicValues", method = RequestMethod.GET)
    public RestResponse<Map<String, Object>> getDataDicValues(@RequestParam(value = "depTypeCode", defaultValue = "") String depTypeCode,
                                                              @RequestParam(value = "depDataDicParent", defaultValue = "") String depDataDicParent,
                                                              @RequestParam(value = "hospitalID[]", defaultValue = "") String[] hospitalID,
                                                              @RequestParam(value = "systemID", defaultValue = "") String systemID,
                                                              @AuthenticationPrincipal DjsaasUserDetails user) {
        // Returns only the strings the service yields for enabled, not-deleted values. The total
        // is the list size, since there is no paging.
        return ResponseBuilder.create()
                .defaultError(RestResponse.HttpCode.ERR_LOADING, "加载失败！")
                .buildResponse(() -> {
                    // The code must resolve, otherwise a ControllerException naming the code is
                    // thrown and no value query runs.
                    SysDepDataDic sysDepDataDic = sysDepDataDicService.selectByDataDicCode(depTypeCode, systemID);
                    if (sysDepDataDic == null) {
                        throw new ControllerException("字典代码 " + depTypeCode + " 不存在！");
                    }
                    // Single-element fallback array holding the user's hospital, used when the
                    // request supplies no hospitalID[] entries.
                    String[] hospIDs = {user.getHospitalID()};
                    List<String> lists = sysDepDataDicValueService.getDataDicValues(MapBuilder.with("depDataDicParent", depDataDicParent)
                            .and("hospitalID", hospitalID.length > 0 ? hospitalID : hospIDs)
                            .and("deleteFlag", Constants.DELETED_NO)
                            .and("state", Constants.STATUS_ENABLE)
                            .and("depTypeID", sysDepDataDic.getId())
                            .build());
                    // Total equals the number of returned strings.
                    return MapBuilder.responseData(lists.size(), lists).build();
                });
    }

    /**
     * @Description: 获取父字典值列表
     * @Param [page, pageSize, hospitalID, departmentID, forTpye, deleteFlag, depTypeCode, depTypeID, depTypeParentID,
     * depDataDicParentName, systemID, user]
     * @return RestResponse<List<SysDepDataDicValue>>
     */
    @RequestMapping(value = "/getSupperDataDicValue", method = RequestMethod.GET)
    public RestResponse<List<SysDepDataDicValue>> getSupperDataDicValue(@RequestParam(value = "page", defaultValue = "0") int page,
                                                                        @RequestParam(value = "pageSize", defaultValue = "100") int pageSize,
                                                                        @RequestParam(value = "hospitalID[]", defaultValue = "") String[] hospitalID,
                                                                        @RequestParam(value = "departmentID", defaultValue = "") String departmentID,
                                                                        @RequestParam(value = "forTpye", defaultValue = "0") int forTpye,
                                                                        @RequestParam(value = "deleteFlag", defaultValue = "0") int deleteFlag,
                                                                        @RequestParam(value = "depTypeCode", defaultValue = "") String depTypeCode,
                                                                        @RequestParam(value = "depTypeID", defaultValue = "") String depTypeID,
                                                                        @RequestParam(value = "depTypeParentID", defaultValue = "") String depTypeParentID,
                                                                        @RequestParam(value = "depDataDicParentName", defaultValue = "") String depDataDicParentName,
                                                                        @RequestParam(value = "systemID", defaultValue = "") String systemID,
                                                                        @AuthenticationPrincipal DjsaasUserDetails user) {
        // Returns the bare list with no total. It uses the filter keys depDataDicParentID,
        // depDataDicParent and hospitalIDs, not the depTypeParent* and hospitalID keys of
        // getSysDataDicValue.
        return ResponseBuilder.create()
                .defaultError(RestResponse.HttpCode.ERR_LOADING, "加载失败！")
                .buildResponse(() -> {
                    Pager pager = Pager.create(page, pageSize);
                    // Same id-or-code resolution as getSysDataDicValue: a non-empty depTypeID
                    // wins, and the code is looked up only when the id is empty.
                    String dicID = new String(depTypeID);
                    // Default hospital list used when hospitalID[] arrives with no entries.
                    String[] hospIDs = {user.getHospitalID()};
                    List<SysDepDataDicValue> lists = Lists.newArrayList();
                    if (depTypeID.equals("") && !depTypeCode.equals("")) {
                        //没有id，并且有code的，查询id
                        SysDepDataDic sysDepDataDic = sysDepDataDicService.selectByDataDicCode(depTypeCode, systemID);
                        if (sysDepDataDic != null) {
                            dicID = sysDepDataDic.getId();
                        } else {//当关联的分类关系查不到时候，直接返回空
                            // Unknown code yields an empty list instead of an error.
                            return lists;
                        }

                    }
                    // forTpye 0 returns values in any state; any other value adds the enabled-only
                    // state filter.
                    if (forTpye == 0) {
                        lists = sysDepDataDicValueService.loadSysDepDataDicValue(MapBuilder.with("depTypeID", dicID)
                                .and("depDataDicParentID", depTypeParentID).and("depDataDicParent", depDataDicParentName)
                                .and("hospitalIDs", hospitalID.length > 0 ? hospitalID : hospIDs)
                                .and("departmentID", departmentID)
                                .and("deleteFlag", deleteFlag == Constants.DELETED_NO ? deleteFlag : null)
                                .and("skip", pager.getSkip()).and("limit", pager.getLimit()).build());
                    } else {        //只查询启用的值
                        // Same filters as the branch above plus state = STATUS_ENABLE.
                        lists = sysDepDataDicValueService.loadSysDepDataDicValue(MapBuilder.with("depTypeID", dicID)
                                .and("depDataDicParentID", depTypeParentID).and("depDataDicParent", depDataDicParentName)
                                .and("hospitalIDs", hospitalID.length > 0 ? hospitalID : hospIDs)
                                .and("departmentID", departmentID).and("state", Constants.STATUS_ENABLE)
                                .and("deleteFlag", deleteFlag == Constants.DELETED_NO ? deleteFlag : null)
                                .and("skip", pager.getSkip()).and("limit", pager.getLimit()).build());
                    }
                    // Either the loaded page or the empty list initialised above.
                    return lists;
                });
    }
}
