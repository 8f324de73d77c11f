/*
 * Serves the call-screen HTTP endpoints under /screen: saving, reading, listing, updating and
 * deleting screen settings through SysScreenService, and building the patient queue a screen
 * displays. Every endpoint except getExamineTypeByHospitalName runs its work in a ResponseBuilder
 * lambda. The lambda's return value becomes the response data, and each endpoint sets its own
 * default error code and message. The queue endpoint and the four lookup endpoints first find a
 * hospital by its name and stop with an exception when none matches. They then pass that
 * hospital's ID in a criteria map to the matching service. The controller holds no state of its
 * own beyond its injected services.
 */
package com.daltelin.controllers.sys;

import com.google.common.collect.Lists;
import com.daltelin.commons.Constants;
import com.daltelin.commons.MapBuilder;
import com.daltelin.commons.Pager;
import com.daltelin.commons.ResponseBuilder;
import com.daltelin.commons.SystemID;
import com.daltelin.models.base.BaseHospital;
import com.daltelin.models.ris.RisStudyInfoCall;
import com.daltelin.models.ris.vo.RisPatientForShootVo;
import com.daltelin.models.sys.SysExamineItem;
import com.daltelin.models.sys.SysExamineRoom;
import com.daltelin.models.sys.SysExamineType;
import com.daltelin.models.sys.SysScreenInfo;
import com.daltelin.models.sys.SysStayInsu;
import com.daltelin.service.ris.RisExamRoomForShootService;
import com.daltelin.service.ris.RisStudyInfoCallService;
import com.daltelin.service.sys.SysDepartmentManagerService;
import com.daltelin.service.sys.SysExamineItemService;
import com.daltelin.service.sys.SysExamineRoomService;
import com.daltelin.service.sys.SysExamineTypeService;
import com.daltelin.service.sys.SysHospitalManagerService;
import com.daltelin.service.sys.SysScreenService;
import com.daltelin.service.sys.SysStayInsuService;
import com.daltelin.support.RestResponse;
import com.daltelin.support.exception.ControllerException;
import com.daltelin.utils.DateUtil;
import com.daltelin.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/screen")
public class SysScreenController {
    private static final Log logger = LogFactory.getLog(SysScreenController.class);
    /**
     * Backs the screen-setting endpoints: insert, lookup by device or by number, the two listings,
     * update and delete.
     */
    @Autowired
    private SysScreenService sysScreenService;
    /**
     * Supplies the list of patients currently being shot, and is called with no filters.
     */
    @Autowired
    private RisStudyInfoCallService risStudyInfoCallService;
    @Autowired
    private SysExamineTypeService sysExamineTypeService;
    @Autowired
    private SysExamineRoomService sysExamineRoomService;
    @Autowired
    private SysExamineItemService sysExamineItemService;
    @Autowired
    private SysStayInsuService sysStayInsuService;
    /**
     * Finds a hospital from the name sent by screen clients; the queue endpoint and all four
     * lookup endpoints start with this call.
     */
    @Autowired
    private SysHospitalManagerService sysHospitalManagerService;
    @Autowired
    private SysDepartmentManagerService sysDepartmentManagerService;
    /**
     * Provides both the received-patient list and the paged waiting list, and both queries read
     * one shared criteria map.
     */
    @Autowired
    private RisExamRoomForShootService risExamRoomForShootService;

    /**
     * 增加叫号屏设置接口
     * @param sysSreenInfo
     * @return
     */
    @RequestMapping(value = "/insertScreenSetting", method = RequestMethod.POST)
    public RestResponse<String> insertSchedulingGroup(@RequestBody SysScreenInfo sysSreenInfo) {
        // Returns the saved screen number as data, with ERR_CREATE and 新增失败！ as this call's
        // default error.
        return ResponseBuilder.create()
                .defaultError(RestResponse.HttpCode.ERR_CREATE, "新增失败！")
                .buildResponse(() -> {
                    logger.info("新增叫号屏设置");
                    // Both the screen number and the screeenParam value must pass
                    // StringUtil.isValid before anything is written; if either fails, the
                    // ControllerException is thrown and the service is never called.
                    if (StringUtil.isValid(sysSreenInfo.getScreenNo()) && StringUtil.isValid(sysSreenInfo.getScreeenParam())) {
                        sysScreenService.insertScreenSetting(sysSreenInfo);
                    } else {
                        throw new ControllerException("缺少必要参数！");
                    }
                    // Sends back the caller's own screenNo, not a value produced by the insert.
                    return sysSreenInfo.getScreenNo();
                });
    }

    /**
     * 获取叫号屏设置接口（优先按设备ID查询）
     * @param screenNo
     * @return
     */
    @RequestMapping(value = "/getScreenSettingByNo", method = RequestMethod.GET)
    public RestResponse<SysScreenInfo> getScreenSettingByNo(@RequestParam("screenNo") String screenNo,
                                                            @RequestParam(value = "deviceID", required = false) String deviceID) {
        return ResponseBuilder.create()
                .defaultError(RestResponse.HttpCode.ERR_CREATE, "获取失败！")
                .buildResponse(() -> {
                    // Looks up by device first, then by screen number. With deviceID D1 and
                    // screenNo 3, a setting stored for D1 wins, and screen 3's setting is used
                    // only when D1 has none.
                    SysScreenInfo sysScreenInfo = null;
                    if (StringUtil.isValid(deviceID)) {
                        sysScreenInfo = sysScreenService.getScreenSettingByDeviceID(deviceID);
                        if (sysScreenInfo == null) {
                            sysScreenInfo = sysScreenService.getScreenSettingByNo(screenNo);
                        }
                    } else {
                        // Without a deviceID that StringUtil.isValid accepts, the screen number is
                        // the only key, and a null result is passed on as the lambda's result.
                        sysScreenInfo = sysScreenService.getScreenSettingByNo(screenNo);
                    }
                    return sysScreenInfo;
                });
    }

    /**
     * 查询所有叫号配置信息
     * @return
     */
    @RequestMapping(value = "/getAllScreen", method = RequestMethod.GET)
    public RestResponse<Map<String, Object>> getAllScreen() {
        return ResponseBuilder.create()
                .defaultError(RestResponse.HttpCode.ERR_CREATE, "获取失败！")
                .buildResponse(() -> {
                    logger.info("获取所有屏号");
                    List<String> allScreen = sysScreenService.getAllScreen();
                    // Responds with only the screen numbers, paired with their count through
                    // MapBuilder.responseData.
                    return MapBuilder.responseData(allScreen.size(), allScreen).build();
                });

    }

    /**
     * 查询所有叫号配置信息
     * @return
     */
    @RequestMapping(value = "/getAllScreenInfo", method = RequestMethod.GET)
    public RestResponse<Map<String, Object>> getAllScreenInfo() {
        return ResponseBuilder.create()
                .defaultError(RestResponse.HttpCode.ERR_CREATE, "获取失败！")
                .buildResponse(() -> {
                    logger.info("获取所有屏号");
                    List<SysScreenInfo> allScreen = sysScreenService.getAllScreenInfo();
                    // Same shape as getAllScreen, but the list holds whole SysScreenInfo records
                    // instead of screen numbers.
                    return MapBuilder.responseData(allScreen.size(), allScreen).build();
                });

    }

    /**
     * 根据叫号屏号删除配置信息
     * @param screenNo
     * @return
     */
    @RequestMapping(value = "/deleteScreenByNo", method = RequestMethod.GET)
    public RestResponse<Void> deleteScreenByNo(@RequestParam("screenNo") String screenNo) {
        // Deletion is exposed on GET and returns no data, through buildResponseNoData.
        return ResponseBuilder.create()
                .defaultError(RestResponse.HttpCode.ERR_CREATE, "删除失败！")
                .buildResponseNoData(() -> {
                    logger.info("删除屏号");
                    sysScreenService.deleteScreenByNo(screenNo);
                });

    }

    /**
     * 更新叫号屏设置接口
     * @param sysSreenInfo
     * @return
     */
    @RequestMapping(value = "/updateScreenSetting", method = RequestMethod.POST)
    public RestResponse<String> updateScreenSetting(@RequestBody SysScreenInfo sysSreenInfo) {
        return ResponseBuilder.create()
                .defaultError(RestResponse.HttpCode.ERR_CREATE, "更新失败！")
                .buildResponse(() -> {
                    logger.info("更新叫号屏设置");
                    // Unlike the insert endpoint, no screenNo or screeenParam check runs before
                    // the update.
                    sysScreenService.updateScreenSetting(sysSreenInfo);
                    return sysSreenInfo.getScreenNo();
                });
    }

    /**
     * 获取当前等待叫号列表接口
     *
     * @param map
     * @return
     */
    @RequestMapping(value = "/getWaitForCallList", method = RequestMethod.POST)
    public RestResponse<Map<String, Object>> getWaitForCallList(@RequestBody Map<String, Object> map) {
        // Uses ERR_LOADING as its default error. The result bundles three lists: the received
        // patients, the waiting patients and the patients currently being shot.
        return ResponseBuilder.create()
                .defaultError(RestResponse.HttpCode.ERR_LOADING, "查询失败！")
                .buildResponse(() -> {

                    // The filter lists are read through unchecked casts, so each is expected as a
                    // JSON array or left out.
                    List<String> examineRooms = (List<String>) map.get("examineRooms");
                    List<String> examineTypes = (List<String>) map.get("examineTypes");
                    List<String> examineItems = (List<String>) map.get("examineItems");
                    List<String> stayInsus = (List<String>) map.get("stayInsus");
                    // String.valueOf turns a missing hospitalName into the text null, so the
                    // hospital lookup runs on that text rather than on a null reference.
                    String hospitalName = String.valueOf(map.get("hospitalName"));
                    String departmentName = String.valueOf(map.get("departmentName"));
                    //是否合并患者（一个患者只显示一个，优先显示过号患者）
                    int mergeFlag = map.get("mergeFlag") == null ? 0 : (int)map.get("mergeFlag");
                    //是否已经判断过是否已经发送过呼叫请求了（已经判断了这筛选是否已标记已叫或标记不叫的患者）
                    int ignoreHaveCall = map.get("ignoreHaveCall") == null ? 1 : (int)map.get("ignoreHaveCall");//1：过滤已标记的
                    // 0 或未传时使用当天的起止时间；JSON 数字可能是 Integer 或 Long
                    long startTime = map.get("startTime") == null ? 0L : ((Number) map.get("startTime")).longValue();
                    long endTime = map.get("endTime") == null ? 0L : ((Number) map.get("endTime")).longValue();
                    // Unlike the time bounds, page and pageSize are cast straight to int, which
                    // needs the JSON value to arrive as an Integer. The defaults are page 0 and
                    // pageSize 100.
                    int page = map.get("page") == null ? 0 : (int)map.get("page");
                    int pageSize = map.get("pageSize") == null ? 100 : (int)map.get("pageSize");

                    //根据名称查询对应医院信息
                    BaseHospital baseHospital = sysHospitalManagerService.findBaseHospitalByName(hospitalName);
                    // An unknown hospital name stops the request here, before any patient query
                    // runs.
                    if (baseHospital == null) {
                        throw new Exception("不存在相应院区信息!");
                    }

                    // Each filter list becomes null when missing or empty, so an empty array and
                    // an absent key reach the services alike. The time bounds are sent as
                    // yyyy-MM-dd HH:mm:ss strings. For example, startTime 0 becomes the start of
                    // the current day from getCurrentBeginMillis, and endTime 0 becomes the day's
                    // end from getCurrentEndMillis.
                    Map<String, Object> paramMap = MapBuilder.with("examineRooms", examineRooms == null || examineRooms.size() == 0 ? null : examineRooms)
                            .and("examineTypes", examineTypes == null || examineTypes.size() == 0 ? null : examineTypes)
                            .and("examineItems", examineItems == null || examineItems.size() == 0 ? null : examineItems)
                            .and("stayInsus", stayInsus == null || stayInsus.size() == 0 ? null : stayInsus)
                            .and("hospitalID", baseHospital.getId())
                            .and("mergeFlag", mergeFlag)
                            .and("ignoreHaveCall", ignoreHaveCall)
                            .and("startTime", startTime == 0 ? DateUtil.timeMillis2String(DateUtil.getCurrentBeginMillis(), "yyyy-MM-dd HH:mm:ss") : DateUtil.timeMillis2String(startTime, "yyyy-MM-dd HH:mm:ss"))
                            .and("endTime", endTime == 0 ? DateUtil.timeMillis2String(DateUtil.getCurrentEndMillis(), "yyyy-MM-dd HH:mm:ss") : DateUtil.timeMillis2String(endTime, "yyyy-MM-dd HH:mm:ss"))
                            .build();

                    //获取已接待的患者
                    Map<String, Object> handOnShootList = risExamRoomForShootService.getHandOnShootList(paramMap);

                    // Paging keys are added only after the received-patient query above. That
                    // query sees the filters without pageSize, skip or limit, while the
                    // waiting-list query below sees all of them. Moving these puts ahead of
                    // getHandOnShootList would change what that query receives.
                    Pager pager = Pager.create(page, pageSize);
                    paramMap.put("pageSize", pageSize);
                    paramMap.put("skip", pager.getSkip());
                    paramMap.put("limit", pager.getLimit());
                    //获取当前等待叫号患者列表
                    Map<String, Object> waitForShootList = risExamRoomForShootService.getWaitForShootList(paramMap);

                    //获取正在检查中的患者
                    List<RisStudyInfoCall> risStudyInfoCallList = risStudyInfoCallService.getShootingList();
                    // The shooting list comes from getShootingList, which takes no arguments, so
                    // none of the hospital, room, type, item or time filters used for the other
                    // two lists narrow it.
                    return MapBuilder.with("handOnShootList", handOnShootList)
                            .and("waitForShootList", waitForShootList )
                            .and("shootingList", risStudyInfoCallList)
                            .build();
                });
    }

    /**
     * Turns each RisPatientForShootVo into a map of sixteen keys, from examineID and the queue
     * numbers through the patient, stay, room, type and item fields. Input order is kept, and an
     * empty input gives an empty list.
     */
    private List<Map<String, Object>> formatShootList(List<RisPatientForShootVo> patientForShootVoList) {
        List<Map<String, Object>> shootList = new ArrayList<>();
        for (int i = 0; i < patientForShootVoList.size() ; i++) {
            RisPatientForShootVo risPatientForShootVo = patientForShootVoList.get(i);
            Map<String, Object> map = MapBuilder.with("examineID", risPatientForShootVo.getExamineID())
                    .and("prefixQueueNO", risPatientForShootVo.getPrefixQueueNO())
                    .and("queueNO", risPatientForShootVo.getQueueNO())
                    .and("patientName", risPatientForShootVo.getPatientName())
                    .and("chineseName", risPatientForShootVo.getChineseName())
                    .and("patientSex", risPatientForShootVo.getPatientSex())
                    .and("age", risPatientForShootVo.getAge())
                    .and("ageUnit", risPatientForShootVo.getAgeUnit())
                    .and("stayInsuID", risPatientForShootVo.getStayInsuID())
                    .and("stayInsu", risPatientForShootVo.getStayInsu())
                    .and("examineRoomID", risPatientForShootVo.getExamineRoomID())
                    .and("examineRoom", risPatientForShootVo.getExamineRoom())
                    .and("examineTypeID", risPatientForShootVo.getExamineTypeID())
                    .and("examineType", risPatientForShootVo.getExamineType())
                    .and("examineItemID", risPatientForShootVo.getExamineItemID())
                    .and("examineItem", risPatientForShootVo.getExamineItem())
                    .build();
            shootList.add(map);
        }
        return shootList;
    }

    /**
     * 根据名称获取对应检查类型
     * @param hospitalName
     * @param departmentName
     * @return
     */
    @RequestMapping(value = "/getExamineTypeByHospitalName", method = {RequestMethod.POST, RequestMethod.GET})
    public Map<String, Object> getExamineTypeByHospitals(@RequestParam("hospitalName") String hospitalName,
                                                        @RequestParam("departmentName") String departmentName) throws Exception {
        // Unlike the other endpoints, this one returns a plain map and lets exceptions leave the
        // method directly instead of going through ResponseBuilder.
        List<SysExamineType> lists = Lists.newArrayList();
        //根据名称查询对应医院信息
        BaseHospital baseHospital = sysHospitalManagerService.findBaseHospitalByName(hospitalName);
        // A name with no matching hospital ends the call with an Exception.
        if (baseHospital == null) {
            throw new Exception("不存在相应院区信息!");
        }
        String hospitalId = baseHospital.getId();
        // Requests only types that are not deleted, are enabled, belong to this hospital and
        // belong to the RIS system.
        lists = sysExamineTypeService.loadExamineType(MapBuilder
                .with("deleteFlag", Constants.DELETED_NO)
                .and("state", Constants.STATUS_ENABLE)
                .and("hospitalID", hospitalId)
                .and("systemID", SystemID.RIS.name())
                .build());
        List<Map<String, Object>> mapList = new ArrayList<>();
        for (int i = 0; i <lists.size() ; i++) {
            SysExamineType sysExamineType = lists.get(i);
            mapList.add(MapBuilder
                    .with("examineTypeID", sysExamineType.getExamineTypeID())
                    .and("examineType", sysExamineType.getExamineType())
                    .build());
        }
        // Both the count and the data come from lists, the full SysExamineType records.
        return MapBuilder.responseData(lists.size(), lists).build();
    }

    /**
     * 根据名称获取对应检查室
     * @param hospitalName
     * @param departmentName
     * @return
     */
    @RequestMapping(value = "/getExamineRoomByHospitalName", method = RequestMethod.GET)
    public RestResponse<Map<String, Object>> getExamineRoom(@RequestParam("hospitalName") String hospitalName,
                                                        @RequestParam("departmentName") String departmentName) {
        return ResponseBuilder.create()
                .defaultError(RestResponse.HttpCode.ERR_LOADING, "加载失败！")
                .buildResponse(() -> {
                    List<SysExamineRoom> lists = Lists.newArrayList();
                    //根据名称查询对应医院信息
                    BaseHospital baseHospital = sysHospitalManagerService.findBaseHospitalByName(hospitalName);
                    if (baseHospital == null) {
                        throw new Exception("不存在相应院区信息!");
                    }
                    String hospitalId = baseHospital.getId();
                    // Rooms are filtered only by hospital and RIS system ID, without the
                    // deleteFlag and state criteria that the type, item and stay lookups pass.
                    lists = sysExamineRoomService.loadSysExamineRoom(MapBuilder
                            .with("hospitalID", hospitalId)
                            .and("systemID", SystemID.RIS.name())
                            .build());
                    List<Map<String, Object>> mapList = new ArrayList<>();
                    for (int i = 0; i <lists.size() ; i++) {
                        SysExamineRoom sysExamineRoom = lists.get(i);
                        mapList.add(MapBuilder
                                .with("examineRoomID", sysExamineRoom.getId())
                                .and("examineRoom", sysExamineRoom.getExamineRoom())
                                .build());
                    }
                    // The response carries the SysExamineRoom records themselves, with their
                    // count.
                    return MapBuilder.responseData(lists.size(), lists).build();
                });
    }


    /**
     * 根据名称获取对应检查项目
     * @param hospitalName
     * @param departmentName
     * @return
     */
    @RequestMapping(value = "/getExamineItemByHospitalName", method = RequestMethod.GET)
    public RestResponse<Map<String, Object>> getExamineItem(@RequestParam("hospitalName") String hospitalName,
                                                            @RequestParam("departmentName") String departmentName) {
        return ResponseBuilder.create()
                .defaultError(RestResponse.HttpCode.ERR_LOADING, "加载失败！")
                .buildResponse(() -> {
                    List<SysExamineItem> lists = Lists.newArrayList();
                    //根据名称查询对应医院信息
                    BaseHospital baseHospital = sysHospitalManagerService.findBaseHospitalByName(hospitalName);
                    // As in the other lookups, an unmatched hospital name ends the lambda with an
                    // Exception.
                    if (baseHospital == null) {
                        throw new Exception("不存在相应院区信息!");
                    }
                    String hospitalId = baseHospital.getId();
                    // Items are requested with the same four criteria as types: not deleted,
                    // enabled, this hospital, RIS system.
                    lists = sysExamineItemService.loadSysExamineItem(MapBuilder
                            .with("deleteFlag", Constants.DELETED_NO)
                            .and("hospitalID", hospitalId)
                            .and("state", Constants.STATUS_ENABLE)
                            .and("systemID", SystemID.RIS.name())
                            .build());
                    List<Map<String, Object>> mapList = new ArrayList<>();
                    for (int i = 0; i <lists.size() ; i++) {
                        SysExamineItem sysExamineItem = lists.get(i);
                        mapList.add(MapBuilder
                                .with("examineItemID", sysExamineItem.getId())
                                .and("examineItem", sysExamineItem.getExamineItem())
                                .build());
                    }
                    // The response carries the SysExamineItem records and their count.
                    return MapBuilder.responseData(lists.size(), lists).build();
                });
    }

    /**
     * 根据名称获取对应留观方式
     * @param hospitalName
     * @param departmentName
     * @return
     */
    @RequestMapping(value = "/getStayInsuByHospitalName", method = RequestMethod.GET)
    public RestResponse<Map<String, Object>> getStayInsuByHospitals(@RequestParam("hospitalName") String hospitalName,
                                                                    @RequestParam("departmentName") String departmentName) {
        return ResponseBuilder.create()
                .defaultError(RestResponse.HttpCode.ERR_LOADING, "加载失败！")
                .buildResponse(() -> {
                    //根据名称查询对应医院信息
                    BaseHospital baseHospital = sysHospitalManagerService.findBaseHospitalByName(hospitalName);
                    if (baseHospital == null) {
                        throw new Exception("不存在相应院区信息!");
                    }
                    String hospitalId = baseHospital.getId();
                    // Stay options use the same not-deleted, enabled, hospital and RIS criteria as
                    // items.
                    List<SysStayInsu> lists = sysStayInsuService.loadSysStayInsu(MapBuilder
                            .with("hospitalID", hospitalId)
                            .and("deleteFlag", Constants.DELETED_NO)
                            .and("state", Constants.STATUS_ENABLE)
                            .and("systemID", SystemID.RIS.name())
                            .build());
                    List<Map<String, Object>> mapList = new ArrayList<>();
                    for (int i = 0; i <lists.size() ; i++) {
                        SysStayInsu sysStayInsu = lists.get(i);
                        mapList.add(MapBuilder
                                .with("stayInsuID", sysStayInsu.getId())
                                .and("stayInsu", sysStayInsu.getStayInsu())
                                .build());
                    }
                    // The response carries the SysStayInsu records and their count.
                    return MapBuilder.responseData(lists.size(), lists).build();
                });
    }
}
