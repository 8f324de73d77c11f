/*
 * REST endpoints under /sys that create, update, delete and query examination rooms, each
 * delegating to SysExamineRoomService inside a ResponseBuilder lambda that is given a default
 * error code and message. Writes build a user-operation map from the authenticated principal and
 * the request host, and pass it to the service along with the room data. Insert and full update
 * first run two duplicate checks, one on room name and one on room code, and then fill in the
 * examination type name and the room-state value from the two lookup services. Reads build a
 * parameter map of system, hospital and examination type, falling back to the user's hospital when
 * none is sent.
 */
package com.daltelin.controllers.sys;

import com.google.common.collect.Lists;
import com.daltelin.commons.Constants;
import com.daltelin.commons.MapBuilder;
import com.daltelin.commons.Pager;
import com.daltelin.commons.ResponseBuilder;
import com.daltelin.commons.SystemID;
import com.daltelin.models.sys.SysExamineRoom;
import com.daltelin.security.DjsaasUserDetails;
import com.daltelin.service.sys.SysExamineRoomService;
import com.daltelin.service.sys.SysExamineTypeService;
import com.daltelin.service.sys.SysPlaDataDicService;
import com.daltelin.support.RestResponse;
import com.daltelin.support.exception.ControllerException;
import com.daltelin.utils.StringUtil;
import com.daltelin.utils.WebUtil;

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

import static com.daltelin.commons.MapBuilder.initUserInfoMap;
import static com.daltelin.commons.MapBuilder.responseData;
import static com.daltelin.commons.MapBuilder.with;
import static com.daltelin.support.RestResponse.HttpCode.ERR_CREATE;
import static com.daltelin.support.RestResponse.HttpCode.ERR_DELETE;
import static com.daltelin.support.RestResponse.HttpCode.ERR_LOADING;
import static com.daltelin.utils.LogUtil.getHost;
import static com.daltelin.utils.StringUtil.isValid;

/**
 * 检查机房管理接口
 */
@RestController
@RequestMapping("/sys")
public class SysExamineRoomController {

    /**
     * Performs persistence, the existence checks, counting and every list query in this
     * controller.
     */
    @Autowired
    private SysExamineRoomService sysExamineRoomService;

    /**
     * Resolves an examination type ID to the type name that is stored on the room record during
     * insert and update.
     */
    @Autowired
    private SysExamineTypeService sysExamineTypeService;

    /**
     * Resolves the room-state ID to its dictionary value, which is stored as roomState.
     */
    @Autowired
    private SysPlaDataDicService sysPlaDataDicService;

    /**
     * 新增
     */
    @RequestMapping(value = "/insertExamineRoom", method = RequestMethod.POST)
    public RestResponse<String> insertExamineRoom(HttpServletRequest request, @AuthenticationPrincipal DjsaasUserDetails user, @RequestBody SysExamineRoom sysExamineRoom) {
        // Any ControllerException thrown in the lambda ends it before the insert runs, so a
        // duplicate never reaches the service.
        return ResponseBuilder.create().defaultError(ERR_CREATE, "新增失败！")
                .buildResponse(() -> {
                    /*
                    判断是否存在
                     */
                    boolean isExist = true;
                    // The first duplicate check matches on room name within the same hospital,
                    // examination type and system, counting only rows whose deleteFlag is
                    // DELETED_NO. A room with the same name under another type or hospital
                    // therefore passes.
                    isExist = sysExamineRoomService.checkSysExamineRoomExistByParas(with("examineRoom", sysExamineRoom.getExamineRoom())
                    .and("hospitalID", sysExamineRoom.getHospitalID())
                            .and("deleteFlag", Constants.DELETED_NO)
                    .and("examineTypeID", sysExamineRoom.getExamineTypeID())
                    .and("systemID", sysExamineRoom.getSystemID())
                        .build());
                    if (isExist) {
                        throw new ControllerException("检查机房 " + sysExamineRoom.getExamineRoom() + " 已存在！");
                    }

                    // The second check applies the same scope to the room code, so name and code
                    // are each unique on their own. A request that repeats only the code is still
                    // rejected.
                    isExist = sysExamineRoomService.checkSysExamineRoomExistByParas(with("examineRoomCode", sysExamineRoom.getExamineRoomCode())
                            .and("hospitalID", sysExamineRoom.getHospitalID())
                            .and("deleteFlag", Constants.DELETED_NO)
                            .and("examineTypeID", sysExamineRoom.getExamineTypeID())
                            .and("systemID", sysExamineRoom.getSystemID())
                            .build());
                    if (isExist) {
                        throw new ControllerException("检查机房代码 " + sysExamineRoom.getExamineRoomCode() + " 已存在！");
                    }
                    // The ID is generated on the server, so any id in the request body is
                    // overwritten.
                    sysExamineRoom.setId(StringUtil.generationUUID());
                    /*
                    排序字段默认赋值count+1
                     */
                    int count = sysExamineRoomService.getSysExamineRoomCount(MapBuilder.with("systemID", sysExamineRoom.getSystemID()).build());
                    // The count is filtered only by systemID, not by hospital or type. With 5
                    // rooms already in the system, the new room gets sort 6.
                    sysExamineRoom.setSort(++count);
                    //默认未删除
                    sysExamineRoom.setDeleteFlag(Constants.DELETED_NO);
                    //默认是启用状态
                    sysExamineRoom.setState(Constants.STATUS_ENABLE);
                    // 设置检查类型名
                    sysExamineRoom.setExamineType(sysExamineTypeService.getExamineTypeName(sysExamineRoom.getExamineTypeID()));
                    // 机房状态
                    sysExamineRoom.setRoomState(sysPlaDataDicService.getDataValueByID(sysExamineRoom.getRoomStateID()));
                    //用户操作信息
                    Map<String, Object> userMap = initUserInfoMap(user.getUsername(), user.getId(), getHost(request), user.getHospitalID(), user.getSystemID()).build();
                    // userMap carries the operator's name, ID, host, hospital and system, separate
                    // from the room entity.
                    sysExamineRoomService.insert(userMap ,sysExamineRoom);
                    // The caller receives the new UUID as the response data.
                    return sysExamineRoom.getId();
                });
    }

    /*
    删除
     */
    @RequestMapping(value = "/deleteExamineRoom", method = RequestMethod.GET)
    public RestResponse<Void> deleteExamineRoom(HttpServletRequest request, @AuthenticationPrincipal DjsaasUserDetails user, @RequestParam("id") String id) {
        // This endpoint runs no existence or ownership check before the call. The service receives
        // only the given id and the operator map.
        return ResponseBuilder.create().defaultError(ERR_DELETE, "删除失败！")
                .buildResponseNoData(() -> {

                    // The operator map is built the same way as in insert, so the service gets
                    // identical audit fields for every write.
                    Map<String, Object> userMap = initUserInfoMap(user.getUsername(), user.getId(), getHost(request), user.getHospitalID(), user.getSystemID()).build();
                    sysExamineRoomService.deleteByPrimaryKey(userMap, id);
                });
    }

    /**
     * 只修改检查机房的字段值
     */
    @RequestMapping(value = "/updateExamineRoom", method = RequestMethod.POST)
    public RestResponse<Void> updateExamineRoom(HttpServletRequest request, @AuthenticationPrincipal DjsaasUserDetails user, @RequestBody SysExamineRoom sysExamineRoom) {
        // Uses ERR_CREATE as its default error code, the same as insert.
        return ResponseBuilder.create().defaultError(ERR_CREATE, "修改失败！")
                .buildResponseNoData(() -> {
                    // Both checks below add the room's own id to the same filter used by insert,
                    // alongside name or code, hospital, type, system and deleteFlag.
                    boolean isExist = true;
                    /*
                    检查机房名存在的话就不能更新
                     */
                    isExist = sysExamineRoomService.checkSysExamineRoomExistByParas(with("examineRoom", sysExamineRoom.getExamineRoom())
                            .and("hospitalID", sysExamineRoom.getHospitalID())
                            .and("deleteFlag", Constants.DELETED_NO)
                            .and("examineTypeID", sysExamineRoom.getExamineTypeID())
                            .and("id", sysExamineRoom.getId())
                            .and("systemID", sysExamineRoom.getSystemID())
                    .build());
                    // The name conflict is checked before the code conflict, so when both clash
                    // only the name message is returned.
                    if (isExist) {
                        throw new ControllerException("检查机房 " + sysExamineRoom.getExamineRoom() + " 已存在！");
                    }
                    isExist = sysExamineRoomService.checkSysExamineRoomExistByParas(with("examineRoomCode", sysExamineRoom.getExamineRoomCode())
                            .and("hospitalID", sysExamineRoom.getHospitalID())
                            .and("deleteFlag", Constants.DELETED_NO)
                            .and("examineTypeID", sysExamineRoom.getExamineTypeID())
                            .and("id", sysExamineRoom.getId())
                            .and("systemID", sysExamineRoom.getSystemID())
                            .build());
                    if (isExist) {
                        throw new ControllerException("检查机房代码 " + sysExamineRoom.getExamineRoomCode() + " 已存在！");
                    }
                    //更新用到检查类型名字！
                    sysExamineRoom.setExamineType(sysExamineTypeService.getExamineTypeName(sysExamineRoom.getExamineTypeID()));
                    // 机房状态
                    sysExamineRoom.setRoomState(sysPlaDataDicService.getDataValueByID(sysExamineRoom.getRoomStateID()));

                    // Type name and room state are refreshed above, before this map is built, so
                    // the entity passed to the update carries derived fields that match its IDs.
                    Map<String, Object> userMap = initUserInfoMap(user.getUsername(), user.getId(), getHost(request), user.getHospitalID(), user.getSystemID()).build();
                    sysExamineRoomService.updateByPrimaryKey(userMap, sysExamineRoom);
                });
    }

    /**
     * 修改检查机房状态
     */
    @RequestMapping(value = "/updateExamineRoomState", method = RequestMethod.POST)
    public RestResponse<Void> updateExamineRoomState(HttpServletRequest request, @AuthenticationPrincipal DjsaasUserDetails user, @RequestBody SysExamineRoom sysExamineRoom) {
        // This endpoint skips the duplicate checks and the type and state lookups, and passes the
        // body to updateByPrimaryKey as received.
        return ResponseBuilder.create().defaultError(ERR_CREATE, "修改失败！")
                .buildResponseNoData(() -> {
                    Map<String, Object> userMap = initUserInfoMap(user.getUsername(), user.getId(), getHost(request), user.getHospitalID(), user.getSystemID()).build();
                    // Calls the same service method as updateExamineRoom, so the fields that
                    // change depend only on what the client puts in the body.
                    sysExamineRoomService.updateByPrimaryKey(userMap ,sysExamineRoom);
                });
    }

    /**
     * 批量修改检查机房信息
     */
    @RequestMapping(value = "/updateExamineRoomList", method = RequestMethod.POST)
    public RestResponse<Void> updateExamineRoomList(HttpServletRequest request, @AuthenticationPrincipal DjsaasUserDetails user, @RequestBody List<SysExamineRoom> sysExamineRoomList) {
        // The batch update has no per-item validation here. The whole list is handed over with one
        // shared operator map.
        return ResponseBuilder.create().defaultError(ERR_CREATE, "修改失败！")
                .buildResponseNoData(() -> {
                    Map<String, Object> userMap = initUserInfoMap(user.getUsername(), user.getId(), getHost(request), user.getHospitalID(), user.getSystemID()).build();
                    // Each room in the list is processed under the same operator identity and
                    // host.
                    sysExamineRoomService.updateListByPrimaryKey(userMap, sysExamineRoomList);
                });
    }

    /*
    加载所有有效系统检查机房
     */
    @RequestMapping(value = "/getExamineRoom", method = RequestMethod.GET)
    public RestResponse<Map<String,Object>> getExamineRoom(@RequestParam(value = "hospitalID", defaultValue = "") String hospitalID
    ,@RequestParam(value = "examineTypeID", defaultValue = "") String examineTypeID
    ,@RequestParam("systemID") String systemID
    ,@AuthenticationPrincipal DjsaasUserDetails user) {
        // Returns a map of total and rows built by responseData. Here the total is simply the size
        // of the loaded list.
        return ResponseBuilder.create().defaultError(ERR_LOADING, "加载失败！")
                .buildResponse(() -> {
                    List<SysExamineRoom> lists = Lists.newArrayList();
                    // An empty or invalid hospitalID, as judged by isValid, falls back to the
                    // logged-in user's hospital. examineTypeID is passed through even when it is
                    // empty.
                    String hospID = isValid(hospitalID) ? hospitalID : user.getHospitalID();
                    //根据系统、医院ID和检查类型加载
                    lists =  sysExamineRoomService.loadSysExamineRoom(with("systemID",systemID)
                            .and("hospitalID",hospID).and("examineTypeID",examineTypeID).build());
                    // Because the total equals lists.size(), it is never a count across pages.
                    return responseData(lists.size(), lists).build();
                });
    }

    /**
     * 加载RIS系统基础医院的检查机房
     */
    @RequestMapping(value = "/getExamineRoom4Wxzyy", method = RequestMethod.GET)
    public RestResponse<List<SysExamineRoom>> getExamineRoom4Wxzyy() {
        // Takes no parameters: the system is fixed to RIS and the hospital comes from
        // WebUtil.getBaseHospitalID(). The service result is returned directly rather than wrapped
        // in a count map.
        return ResponseBuilder.create().defaultError(ERR_LOADING, "加载失败！")
                .buildResponse(() -> sysExamineRoomService.loadSysExamineRoom(with("systemID", SystemID.RIS.name())
                        .and("hospitalID",  WebUtil.getBaseHospitalID())
                        .build()));
    }

    /**
     * Paged list with two modes chosen by forTpye. Mode 0 serves the management view and can
     * compute a total. Any other value restricts results to enabled rooms and reports a count of
     * 0.
     */
    @RequestMapping(value = "/getExamineRoomList", method = RequestMethod.GET)
    public RestResponse<Map<String, Object>> getExamineRoomList(@RequestParam(value = "page", defaultValue = "0") int page
            , @RequestParam(value = "pageSize", defaultValue = "100") int pageSize
            , @RequestParam(value = "count", defaultValue = "-1") int count //前端默认是-1，表示需要重新计算count，否则使用传来的count
            , @RequestParam(value = "forTpye", defaultValue = "0") int forTpye
            , @RequestParam(value = "deleteFlag", defaultValue = "0") int deleteFlag
            , @RequestParam(value = "hospitalID", defaultValue = "") String hospitalID
            , @RequestParam(value = "examineTypeID", defaultValue = "") String examineTypeID
            , @RequestParam("systemID") String systemID
            , @AuthenticationPrincipal DjsaasUserDetails user) {
        return ResponseBuilder.create().defaultError(ERR_LOADING, "加载失败！")
                .buildResponse(() -> {
                    // page and pageSize go through Pager, whose skip and limit become the paging
                    // keys in the query map.
                    Pager pager = Pager.create(page, pageSize);
                    List<SysExamineRoom> lists = Lists.newArrayList();
                    // The initial value is replaced on both branches below.
                    String hospID = new String();
                    //如果前端不传hospID默认就是用户当前所在的医院
                    if (hospitalID.equals("")) {
                        // Unlike getExamineRoom, this fallback triggers only on an exact empty
                        // string, which is the defaultValue.
                        hospID = user.getHospitalID();
                    } else {
                        hospID = hospitalID;
                    }
                    // outCount stays 0 unless the forTpye == 0 branch assigns it.
                    int outCount = 0;
                    // Mode 0 adds no state filter, so disabled rooms are listed too.
                    if (forTpye == 0) {
                        //管理界面，是否要查询deleteFlag的字段
                        if (count == -1) {
                            // A count of -1 triggers a fresh count using the same filters as the
                            // list query, minus paging. The deleteFlag key gets the value only
                            // when it equals DELETED_NO; any other value puts null under that key.
                            outCount = sysExamineRoomService.getSysExamineRoomCount(with("systemID", systemID)
                            .and("hospitalID",hospID)
                            .and("examineTypeID",examineTypeID)
                            .and("deleteFlag",deleteFlag==Constants.DELETED_NO?deleteFlag:null)
                            .build());
                        } else {
                            // Any count other than -1 is echoed back unchanged, which lets the
                            // client avoid recounting when only the page changes.
                            outCount = count;
                        }
                        // Uses the same deleteFlag rule as the count, so the total and the rows
                        // are built from matching filters apart from skip and limit.
                        lists = sysExamineRoomService.loadSysExamineRoomList(with("systemID", systemID).and("deleteFlag",deleteFlag==Constants.DELETED_NO?deleteFlag:null).and("hospitalID",hospID)
                                .and("examineTypeID",examineTypeID).and("skip", pager.getSkip()).and("limit", pager.getLimit()).build());
                    } else {
                        //其他调用，是要查找出状态有效的检查机房
                        lists = sysExamineRoomService.loadSysExamineRoomList(with("systemID", systemID)
                        .and("state",Constants.STATUS_ENABLE).and("deleteFlag",deleteFlag==Constants.DELETED_NO?deleteFlag:null)
                        .and("hospitalID",hospID).and("examineTypeID",examineTypeID)
                        .and("skip", pager.getSkip()).and("limit",pager.getLimit())
                        .build());
                    }
                    // In the non-zero forTpye mode this returns the page rows with a total of 0.
                    return responseData(outCount, lists).build();
                });
    }

    /**
     * 跟据授权医院表里的医院ID 以及检查类型ID批量获取检查机房
     *  @param hospitalIDs 授权的医院ID数组
     * @param examineTypes 检查类型ID数组
     *
     * @return 检查机房列表及数量
     */
    @RequestMapping(value = "/getExamineRoomByHospAndExamType", method = {RequestMethod.POST, RequestMethod.GET})
    public RestResponse<Map<String,Object>> getExamineRoomByHospAndExamType(@RequestParam(value = "hospitalIDs[]", defaultValue = "") String[] hospitalIDs
            , @RequestParam(value = "examineTypes[]", defaultValue = "") String[] examineTypes
            , @RequestParam(value = "systemID", defaultValue = "RIS")String systemID
            , @AuthenticationPrincipal DjsaasUserDetails user){
        // Accepts POST or GET. The array parameters use the bracketed names hospitalIDs[] and
        // examineTypes[].
        return ResponseBuilder.create().defaultError(ERR_LOADING, "加载失败！")
                .buildResponse(() -> {
                    List<String> lists = Lists.newArrayList();
                    // One-element fallback array holding the user's hospital, used when no
                    // hospital IDs are sent.
                    String[] hospIDs = {user.getHospitalID()};
                    // Limits results to rows that are not deleted and enabled. A null or
                    // zero-length examineTypes array puts null under its key, while a missing
                    // hospital list is replaced by the user's hospital instead of null.
                    lists = sysExamineRoomService.getExamineRoomByHospAndExamType(with("systemID",systemID)
                            .and("deleteFlag",Constants.DELETED_NO)
                            .and("state",Constants.STATUS_ENABLE)
                            .and("examineTypes", (examineTypes != null && examineTypes.length > 0) ? examineTypes: null)
                            .and("hospitalIDs", (hospitalIDs != null && hospitalIDs.length > 0) ? hospitalIDs: hospIDs)
                            .build());
                    // The service returns a list of strings here, not room entities, and the total
                    // is its size.
                    return responseData(lists.size(), lists).build();
                });
    }
}
