/*
 * Serves the /sys HTTP endpoints for consumable materials and for their in/out movement records,
 * each with create, delete, update and paged list operations. Each write builds an audit map from
 * the authenticated user and the request host, then passes it with the entity to
 * SysMaterialManagerService. Material create and update first run two count queries to reject a
 * duplicate code and then a duplicate name, scoped to system, hospital and department among
 * non-deleted rows. The list endpoints share one pattern: a client-supplied count skips the count
 * query, while -1 asks the service for the total.
 */
package com.daltelin.controllers.sys;

import com.google.common.collect.Lists;
import com.daltelin.commons.Constants;
import com.daltelin.commons.MapBuilder;
import com.daltelin.commons.Pager;
import com.daltelin.models.sys.SysMaterialIO;
import com.daltelin.models.sys.SysMaterialManager;
import com.daltelin.security.DjsaasUserDetails;
import com.daltelin.service.sys.SysMaterialManagerService;
import com.daltelin.service.sys.SysUserInfoService;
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

import static com.daltelin.commons.ResponseBuilder.create;
import static com.daltelin.support.RestResponse.HttpCode.ERR_CREATE;
import static com.daltelin.support.RestResponse.HttpCode.ERR_LOADING;
import static com.daltelin.support.RestResponse.HttpCode.ERR_UNKNOWN;

/**
 * 耗材管理控制器
 *
 */
@RestController
@RequestMapping("/sys")
public class SysMaterialManagerController {
    private static final Log logger = LogFactory.getLog(SysMaterialManagerController.class);

    /**
     * Handles every material and movement-record query and write.
     */
    @Autowired
    private SysMaterialManagerService sysMaterialManagerService;

    /**
     * Used only to turn a recorder ID into a display name for movement records.
     */
    @Autowired
    private SysUserInfoService sysUserInfoService;

    /**
     * Creates a material and returns the server-generated ID, so callers can refer to the new row
     * without a further lookup.
     */
    @RequestMapping(value = "/insertMaterial", method = RequestMethod.POST)
    public RestResponse<String> insertMaterial(
            HttpServletRequest request,
            @AuthenticationPrincipal DjsaasUserDetails user,
            @RequestBody SysMaterialManager sysMaterialManager) {

        return create().defaultError(ERR_CREATE, "新增失败！")
                .buildResponse(() -> {
                    logger.info("新增耗材");
                    // Any ID sent by the client is overwritten with a fresh UUID, so the stored
                    // key always comes from the server.
                    sysMaterialManager.setId(StringUtil.generationUUID());
                    // New materials always start with a stock value of 0, whatever the body
                    // contained.
                    sysMaterialManager.setStore(0);
                    boolean isExist = true;
                    // First uniqueness check: a count above zero for the same code within the same
                    // system, hospital and department, among non-deleted rows, rejects the insert.
                    // Because the code is checked before the name, a body that duplicates both
                    // reports only the code.
                    isExist = sysMaterialManagerService.getSysMaterialManagerListCount(MapBuilder.with("systemID",
                            sysMaterialManager.getSystemID())
                            .and("hospitalID", sysMaterialManager.getHospitalID())
                            .and("departmentID", sysMaterialManager.getDepartmentID())
                            .and("materialCode", sysMaterialManager.getMaterialCode())
                            .and("deleteFlag", Constants.DELETED_NO)
                            .build()) > 0;
                    if (isExist) {
                        throw new ControllerException("耗材编码 " + sysMaterialManager.getMaterialCode() + " 已存在！");
                    }

                    // Second uniqueness check, the same scope applied to the material name. It
                    // runs only once the code check has passed.
                    isExist = sysMaterialManagerService.getSysMaterialManagerListCount(MapBuilder.with("systemID",
                            sysMaterialManager.getSystemID())
                            .and("hospitalID", sysMaterialManager.getHospitalID())
                            .and("departmentID", sysMaterialManager.getDepartmentID())
                            .and("material", sysMaterialManager.getMaterial())
                            .and("deleteFlag", Constants.DELETED_NO)
                            .build()) > 0;
                    if (isExist) {
                        throw new ControllerException("耗材名称 " + sysMaterialManager.getMaterial() + " 已存在！");
                    }

                    // Audit context built from the user's name, ID, hospital and system plus the
                    // client host taken from the request; every write in this controller builds it
                    // the same way.
                    Map<String, Object> userMap =
                            MapBuilder.initUserInfoMap(user.getUsername(), user.getId(),
                                    LogUtil.getHost(request), user.getHospitalID(), user.getSystemID())
                                    .build();
                    sysMaterialManagerService.insertSysMaterialManager(userMap, sysMaterialManager);

                    // The ID assigned above is returned as the response data.
                    return sysMaterialManager.getId();
                });
    }

    /**
     * Deletion is exposed as a GET taking only the record ID. How the row is removed or flagged is
     * left to the service.
     */
    @RequestMapping(value = "/deleteMaterial", method = RequestMethod.GET)
    public RestResponse<Void> deleteMaterial(
            HttpServletRequest request,
            @AuthenticationPrincipal DjsaasUserDetails user,
            @RequestParam("id") String id) {

        return create().defaultError(ERR_UNKNOWN, "删除失败！")
                .buildResponseNoData(() -> {
                    logger.info("删除耗材");
                    Map<String, Object> userMap =
                            MapBuilder.initUserInfoMap(user.getUsername(), user.getId(),
                                    LogUtil.getHost(request), user.getHospitalID(), user.getSystemID())
                                    .build();
                    sysMaterialManagerService.deleteSysMaterialManager(userMap, id);
                });
    }

    /**
     * Updates a material after the same two duplicate checks as insert. Unlike insert, it keeps
     * the client's ID and does not reset the stock.
     */
    @RequestMapping(value = "/updateMaterial", method = RequestMethod.POST)
    public RestResponse<Void> updateMaterial(
            HttpServletRequest request,
            @AuthenticationPrincipal DjsaasUserDetails user,
            @RequestBody SysMaterialManager sysMaterialManager) {

        return create().defaultError(ERR_CREATE, "修改失败！")
                .buildResponseNoData(() -> {
                    logger.info("修改耗材");
                    boolean isExist = true;
                    // Same code check as insert, except the filter also carries the record's own
                    // ID. How the service applies that key decides whether the record being edited
                    // counts against itself.
                    isExist = sysMaterialManagerService.getSysMaterialManagerListCount(MapBuilder.with("systemID",
                            sysMaterialManager.getSystemID())
                            .and("hospitalID", sysMaterialManager.getHospitalID())
                            .and("departmentID", sysMaterialManager.getDepartmentID())
                            .and("materialCode", sysMaterialManager.getMaterialCode())
                            .and("id", sysMaterialManager.getId())
                            .and("deleteFlag", Constants.DELETED_NO)
                            .build()) > 0;
                    if (isExist) {
                        throw new ControllerException("耗材编码 " + sysMaterialManager.getMaterialCode() + " 已存在！");
                    }
                    // Name check with the same ID-carrying filter, run only after the code check
                    // has passed.
                    isExist = sysMaterialManagerService.getSysMaterialManagerListCount(MapBuilder.with("systemID",
                            sysMaterialManager.getSystemID())
                            .and("hospitalID", sysMaterialManager.getHospitalID())
                            .and("departmentID", sysMaterialManager.getDepartmentID())
                            .and("material", sysMaterialManager.getMaterial())
                            .and("id", sysMaterialManager.getId())
                            .and("deleteFlag", Constants.DELETED_NO)
                            .build()) > 0;
                    if (isExist) {
                        throw new ControllerException("耗材名称 " + sysMaterialManager.getMaterial() + " 已存在！");
                    }
                    Map<String, Object> userMap =
                            MapBuilder.initUserInfoMap(user.getUsername(), user.getId(),
                                    LogUtil.getHost(request), user.getHospitalID(), user.getSystemID())
                                    .build();
                    // The service receives the body as sent, including the client's store value.
                    sysMaterialManagerService.updateSysMaterialManager(userMap, sysMaterialManager);

                });
    }

    /**
     * Paged material search that accepts both GET and POST. systemID defaults to "RIS", and
     * hospitalID falls back to the caller's hospital.
     */
    @RequestMapping(value = "/getMaterialList", method = {RequestMethod.POST, RequestMethod.GET})
    public RestResponse<Map<String, Object>> getMaterialList(
            @RequestParam(value = "page", defaultValue = "0") int page,
            @RequestParam(value = "pageSize", defaultValue = "100") int pageSize,
            @RequestParam(value = "count", defaultValue = "-1") int count,
            @RequestParam(value = "hospitalID", defaultValue = "") String hospitalID,
            @RequestParam(value = "departmentID", defaultValue = "") String departmentID,
            @RequestParam(value = "systemID", defaultValue = "RIS") String systemID,
            @RequestParam(value = "materialCode", defaultValue = "") String materialCode,
            @RequestParam(value = "material", defaultValue = "") String material,
            @RequestParam(value = "materialSpec", defaultValue = "") String materialSpec,
            @RequestParam(value = "vendor", defaultValue = "") String vendor,
            @AuthenticationPrincipal DjsaasUserDetails user) {
        return create()
                .defaultError(ERR_LOADING, "加载失败！")
                .buildResponse(() -> {
                    logger.info("查询耗材列表");
                    // The page number and page size are turned into the skip and limit values
                    // placed in the filter map below.
                    Pager pager = Pager.create(page, pageSize);
                    List<SysMaterialManager> lists = Lists.newArrayList();
                    String hospID = StringUtil.isValid(hospitalID) ? hospitalID : user.getHospitalID();
                    int outCount = 0;
                    // The same map, including skip and limit, feeds both the count query and the
                    // list query. Every filter except hospitalID is passed exactly as received.
                    Map<String, Object> map = MapBuilder.with("systemID", systemID)
                            .and("hospitalID", hospID)
                            .and("departmentID", departmentID)
                            .and("materialCode", materialCode)
                            .and("material", material)
                            .and("materialSpec", materialSpec)
                            .and("vendor", vendor)
                            .and("deleteFlag", Constants.DELETED_NO)
                            .and("skip", pager.getSkip())
                            .and("limit", pager.getLimit()).build();
                    // -1 is the sentinel meaning "compute the total". For example, a first request
                    // with count=-1 runs the count query, and a later request with count=57
                    // returns 57 without querying, even if rows have since changed.
                    if (count == -1) {
                        outCount = sysMaterialManagerService.getSysMaterialManagerListCount(map);
                    } else {
                        outCount = count;
                    }
                    // Only the requested page is fetched, while outCount is the overall total used
                    // for pagination.
                    lists = sysMaterialManagerService.getSysMaterialManagerList(map);
                    return MapBuilder.responseData(outCount, lists)
                            .build();
                });
    }

    /**
     * Creates a movement record with a fresh UUID and returns that ID.
     */
    @RequestMapping(value = "/insertMaterialIO", method = RequestMethod.POST)
    public RestResponse<String> insertMaterialIO(
            HttpServletRequest request,
            @AuthenticationPrincipal DjsaasUserDetails user,
            @RequestBody SysMaterialIO sysMaterialIO) {

        return create().defaultError(ERR_CREATE, "新增失败！")
                .buildResponse(() -> {
                    logger.info("新增耗材出入记录");
                    sysMaterialIO.setId(StringUtil.generationUUID());
                    // The recorder's display name is always looked up from recorderID, replacing
                    // any name in the body.
                    sysMaterialIO.setRecorder(sysUserInfoService.getSysUserName(sysMaterialIO.getRecorderID()));
                    Map<String, Object> userMap =
                            MapBuilder.initUserInfoMap(user.getUsername(), user.getId(),
                                    LogUtil.getHost(request), user.getHospitalID(), user.getSystemID())
                                    .build();
                    sysMaterialManagerService.insertSysMaterialIO(userMap, sysMaterialIO);

                    return sysMaterialIO.getId();
                });
    }

    /**
     * Deletes a movement record by ID through a GET, with the same audit map as the other writes.
     */
    @RequestMapping(value = "/deleteMaterialIO", method = RequestMethod.GET)
    public RestResponse<Void> deleteMaterialIO(
            HttpServletRequest request,
            @AuthenticationPrincipal DjsaasUserDetails user,
            @RequestParam("id") String id) {

        return create().defaultError(ERR_UNKNOWN, "删除失败！")
                .buildResponseNoData(() -> {
                    logger.info("删除耗材出入记录");
                    Map<String, Object> userMap =
                            MapBuilder.initUserInfoMap(user.getUsername(), user.getId(),
                                    LogUtil.getHost(request), user.getHospitalID(), user.getSystemID())
                                    .build();
                    sysMaterialManagerService.deleteSysMaterialIO(userMap, id);
                });
    }

    /**
     * Updates a movement record without duplicate checks. The recorder name is refreshed from the
     * ID first.
     */
    @RequestMapping(value = "/updateMaterialIO", method = RequestMethod.POST)
    public RestResponse<Void> updateMaterialIO(
            HttpServletRequest request,
            @AuthenticationPrincipal DjsaasUserDetails user,
            @RequestBody SysMaterialIO sysMaterialIO) {

        return create().defaultError(ERR_CREATE, "修改失败！")
                .buildResponseNoData(() -> {
                    logger.info("修改耗材出入记录");
                    // Refreshing the name here keeps it consistent when the update changes
                    // recorderID.
                    sysMaterialIO.setRecorder(sysUserInfoService.getSysUserName(sysMaterialIO.getRecorderID()));
                    Map<String, Object> userMap =
                            MapBuilder.initUserInfoMap(user.getUsername(), user.getId(),
                                    LogUtil.getHost(request), user.getHospitalID(), user.getSystemID())
                                    .build();
                    sysMaterialManagerService.updateSysMaterialIO(userMap, sysMaterialIO);
                });
    }

    /**
     * Paged list of movement records, optionally narrowed by material and by movement type.
     */
    @RequestMapping(value = "/getMaterialIOList", method = {RequestMethod.POST, RequestMethod.GET})
    public RestResponse<Map<String, Object>> getMaterialIOList(
            @RequestParam(value = "page", defaultValue = "0") int page,
            @RequestParam(value = "pageSize", defaultValue = "100") int pageSize,
            @RequestParam(value = "count", defaultValue = "-1") int count,
            @RequestParam(value = "materialID", defaultValue = "") String materialID,
            @RequestParam(value = "ioType", defaultValue = "-1") int ioType,
            @AuthenticationPrincipal DjsaasUserDetails user) {

        return create()
                .defaultError(ERR_LOADING, "加载失败！")
                .buildResponse(() -> {
                    logger.info("查询耗材出入记录列表");
                    Pager pager = Pager.create(page, pageSize);
                    List<SysMaterialIO> lists = Lists.newArrayList();
                    int outCount = 0;
                    // An ioType of -1, the default, is sent as null, so no concrete type value
                    // reaches the query. Any other number is passed unchanged.
                    Map<String, Object> map = MapBuilder.with("materialID", materialID)
                            .and("ioType", ioType == -1 ? null : ioType)
                            .and("deleteFlag", Constants.DELETED_NO)
                            .and("skip", pager.getSkip())
                            .and("limit", pager.getLimit()).build();
                    // Same count sentinel as the material list: -1 runs the count query, any other
                    // value is echoed back.
                    if (count == -1) {
                        outCount = sysMaterialManagerService.getSysMateralIOListCount(map);
                    } else {
                        outCount = count;
                    }
                    // The service fetches the page of records with the same map used for counting.
                    lists = sysMaterialManagerService.getSysMateralIOList(map);
                    return MapBuilder.responseData(outCount, lists)
                            .build();
                });
    }
}
