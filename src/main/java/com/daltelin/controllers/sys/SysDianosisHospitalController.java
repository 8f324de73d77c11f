/*
 * Manages hospital diagnosis-authorization records, in which one hospital (hospitalID) grants
 * another (assHospitalID) access for a diagnosis system (assDiaSystemID). Most handlers work the
 * same way: they build a parameter map with MapBuilder, call SysDianosisHospitalService, and wrap
 * the result in a ResponseBuilder that carries a fallback error code and message. When a request
 * omits hospitalID, the queries use the authenticated user's hospital instead. Writes also send
 * the service a user info map (username, id, client host, hospital, system). The hospital tree and
 * the hospital list come from Redis cache keys rather than from the service.
 */
package com.daltelin.controllers.sys;

import com.google.common.collect.Lists;
import com.daltelin.commons.Constants;
import com.daltelin.commons.MapBuilder;
import com.daltelin.commons.Pager;
import com.daltelin.commons.ResponseBuilder;
import com.daltelin.models.base.BaseAreaManager;
import com.daltelin.models.base.BaseAssistHospital;
import com.daltelin.models.base.BaseHospital;
import com.daltelin.models.sys.SysAssistHospital;
import com.daltelin.models.sys.SysDianosisHospital;
import com.daltelin.security.DjsaasUserDetails;
import com.daltelin.service.sys.SysDianosisHospitalService;
import com.daltelin.support.RestResponse;
import com.daltelin.support.exception.ControllerException;
import com.daltelin.utils.BaseHospitalUtil;
import com.daltelin.utils.LogUtil;
import com.daltelin.utils.RedisUtil;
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
 * 医院授权服务
 */
@RestController
@RequestMapping(value = "/sys")
public class SysDianosisHospitalController {
    /**
     * Injected by Spring; every database read and write in this controller goes through this
     * service.
     */
    @Autowired
    private SysDianosisHospitalService sysDianosisHospitalService;

    /**
     * 授权医院
     *
     * @param dianosisHospital
     * @param user
     * @return
     */
    @RequestMapping(value = "/insertDianosisHospital", method = RequestMethod.POST)
    public RestResponse<String> insertDianosisHospital(HttpServletRequest request, @RequestBody SysDianosisHospital dianosisHospital, @AuthenticationPrincipal DjsaasUserDetails user) {
        // Fills in and checks the body, then stores it. Any exception thrown inside the lambda,
        // including the ControllerExceptions below, ends up in the builder, which has ERR_CREATE
        // and "新增失败！" as its fallback.
        return ResponseBuilder.<String>create()
                .defaultError(RestResponse.HttpCode.ERR_CREATE, "新增失败！")
                .buildResponse(() -> {
                    // A missing granting hospital defaults to the caller's hospital. This has to
                    // run before the equals call on the next check, which would otherwise throw on
                    // a null hospitalID.
                    if (dianosisHospital.getHospitalID() == null) {
                        dianosisHospital.setHospitalID(user.getHospitalID());
                    }
                    // Stops a hospital from authorizing itself. For example, hospitalID "H1" with
                    // assHospitalID "H1" is rejected. A null assHospitalID passes this check
                    // because equals returns false.
                    if (dianosisHospital.getHospitalID().equals(dianosisHospital.getAssHospitalID())) {
                        throw new ControllerException("被诊断医院不能为本院！");
                    }
                    // The name is looked up from assHospitalID and stored on the record. It is set
                    // before the duplicate check so that the error message below can include it.
                    dianosisHospital.setAssHospitalName(BaseHospitalUtil.getHospitalNameByID(dianosisHospital.getAssHospitalID()));
                    // The duplicate check matches on the granting hospital, the authorized
                    // hospital and the diagnosis system together, among rows that are not deleted.
                    // Soft-deleted rows therefore do not block a new grant, and the same pair may
                    // exist once for each assDiaSystemID.
                    boolean isExist = sysDianosisHospitalService.checkSysDianosisHospitalExistByParas(MapBuilder
                            .with("assHospitalID", dianosisHospital.getAssHospitalID())
                            .and("deleteFlag", Constants.DELETED_NO)
                            .and("hospitalID", dianosisHospital.getHospitalID())
                            .and("assDiaSystemID", dianosisHospital.getAssDiaSystemID())
                            .build());
                    if (isExist) {
                        throw new ControllerException("诊断医院 " + dianosisHospital.getAssHospitalName() + " 已存在！");
                    }
                    // The UUID primary key is assigned only after both checks pass.
                    dianosisHospital.setId(StringUtil.generationUUID());
                    // The sort count is filtered by the systemID the request body carried. It is
                    // read before the next lines overwrite systemID with "PLA".
                    int count = sysDianosisHospitalService.getSysDianosisHospitalCount(MapBuilder.with("systemID", dianosisHospital.getSystemID()).build());
                    dianosisHospital.setAssPostCode(BaseHospitalUtil.getHospitalPostCodeByID(dianosisHospital.getAssHospitalID()));
                    dianosisHospital.setSystemID("PLA");
                    // Pre-increment places the new row after the existing ones. With 4 matching
                    // rows, count becomes 5 and sort is 5.
                    dianosisHospital.setSort(++count);
                    // New grants always start not deleted and enabled, whatever the body sent.
                    dianosisHospital.setDeleteFlag(Constants.DELETED_NO);
                    dianosisHospital.setState(Constants.STATUS_ENABLE);
                    Map<String, Object> userMap = MapBuilder.initUserInfoMap(user.getUsername(), user.getId(), LogUtil.getHost(request), user.getHospitalID(), user.getSystemID()).build();
                    sysDianosisHospitalService.insert(userMap, dianosisHospital);
                    // The generated id is the response data, so the client can refer to the new
                    // row.
                    return dianosisHospital.getId();
                });
    }

    /**
     * 删除
     *
     * @param user
     * @param id
     * @return
     */
    @RequestMapping(value = "/deleteDianosisHospital", method = RequestMethod.GET)
    public RestResponse<Void> deleteDianosisHospital(HttpServletRequest request, @AuthenticationPrincipal DjsaasUserDetails user, @RequestParam(value = "id") String id) {
        // Deletes by primary key with a GET request. The user map goes along with it, and this
        // controller does no existence or ownership check.
        return ResponseBuilder.<Void>create()
                .defaultError(RestResponse.HttpCode.ERR_DELETE, "删除失败！")
                .buildResponseNoData(() -> {
                    Map<String, Object> userMap = MapBuilder.initUserInfoMap(user.getUsername(), user.getId(), LogUtil.getHost(request), user.getHospitalID(), user.getSystemID()).build();
                    sysDianosisHospitalService.deleteByPrimaryKey(userMap, id);
                });
    }

    /**
     * 修改授权服务
     *
     * @param user
     * @param dianosisHospital
     * @return
     */
    @RequestMapping(value = "/updateDianosisHospital", method = RequestMethod.POST)
    public RestResponse<Void> updateDianosisHospital(HttpServletRequest request, @AuthenticationPrincipal DjsaasUserDetails user, @RequestBody SysDianosisHospital dianosisHospital) {
        // Passes the body to the service as received. None of the insert's defaulting,
        // self-authorization check or duplicate check happens here.
        return ResponseBuilder.<Void>create()
                .defaultError(RestResponse.HttpCode.ERR_CREATE, "修改失败！")
                .buildResponseNoData(() -> {
                    Map<String, Object> userMap = MapBuilder.initUserInfoMap(user.getUsername(), user.getId(), LogUtil.getHost(request), user.getHospitalID(), user.getSystemID()).build();
                    sysDianosisHospitalService.updateByPrimaryKey(userMap, dianosisHospital);
                });
    }

    /**
     * 加载被诊断服务
     *
     * @param page
     * @param pageSize
     * @return
     */
    @RequestMapping(value = "/getDianosisHospital", method = RequestMethod.GET)
    public RestResponse<Map<String, Object>> getDianosisHospital(@RequestParam(value = "page", defaultValue = "0") int page,
                                                                 @RequestParam(value = "pageSize", defaultValue = "100") int pageSize,
                                                                 @RequestParam(value = "count", defaultValue = "-1") int count,
                                                                 @RequestParam(value = "assDiaSystemID", defaultValue = "") String assDiaSystemID,
                                                                 @RequestParam(value = "hospitalID", defaultValue = "") String hospitalID,
                                                                 @AuthenticationPrincipal DjsaasUserDetails user) {
        // Returns one page of the hospitals authorized by a granting hospital, together with a
        // total.
        return ResponseBuilder.<Map<String, Object>>create()
                .defaultError(RestResponse.HttpCode.ERR_LOADING, "加载失败！")
                .buildResponse(() -> {
                    // Pager turns page and pageSize into the skip and limit values used in the
                    // list query below.
                    Pager pager = Pager.create(page, pageSize);
                    // If StringUtil.isValid rejects hospitalID, the query uses the caller's own
                    // hospital.
                    String hospID = StringUtil.isValid(hospitalID) ? hospitalID : user.getHospitalID();
                    int outCount = 0;
                    // A count of -1 (the default) means "compute the total". Any other value is
                    // echoed back unchanged. A client can therefore send -1 for the first page and
                    // then pass the returned total on later pages to skip the count query.
                    if (count == -1) {
                        outCount = sysDianosisHospitalService.getSysDianosisHospitalCount(MapBuilder
                                .with("assDiaSystemID", assDiaSystemID)
                                .and("deleteFlag", Constants.DELETED_NO)
                                .and("hospitalID", hospID)
                                .build());
                    } else {
                        outCount = count;
                    }
                    // Uses the same three filters as the count query, plus skip and limit, so the
                    // page rows and the total describe the same set.
                    List<SysDianosisHospital> lists = sysDianosisHospitalService.loadSysDianosisHospital(MapBuilder
                            .with("assDiaSystemID", assDiaSystemID)
                            .and("deleteFlag", Constants.DELETED_NO)
                            .and("hospitalID", hospID)
                            .and("skip", pager.getSkip())
                            .and("limit", pager.getLimit())
                            .build());
                    // responseData pairs the total with the page rows to form the response map.
                    return MapBuilder.responseData(outCount, lists).build();
                });
    }

    /**
     * 加载所有授权服务
     *
     * @return
     */
    @RequestMapping(value = "/getAllDianosisHospital", method = RequestMethod.GET)
    public List<BaseAssistHospital> getAllDianosisHospital() {
        // Returns the list directly instead of a RestResponse, so no fallback error code or
        // message applies to failures here.
        return sysDianosisHospitalService.getAllAssistHospital();
    }

    /**
     * 获取医院树
     *
     * @param user
     * @return
     */
    @RequestMapping(value = "/getHospitalAreaTree", method = RequestMethod.GET)
    public RestResponse<Map<String, Object>> getHospitalAreaTree(@AuthenticationPrincipal DjsaasUserDetails user) {
        return ResponseBuilder.<Map<String, Object>>create()
                .defaultError(RestResponse.HttpCode.BAD_REQUEST, "加载失败！")
                .buildResponse(() -> {
                    List<BaseAreaManager> lists = Lists.newArrayList();

                    // Reads the prebuilt area tree from a fixed Redis key with no expiry and
                    // applies an unchecked cast. The result replaces the empty list created just
                    // above.
                    lists = (List<BaseAreaManager>) RedisUtil.getNoExpiry("redis_hospital_left_menu_key");

                    // A missing cache entry yields a count of 0 with null data instead of an
                    // error.
                    return MapBuilder.responseData(lists == null ? 0 : lists.size(), lists).build();
                });
    }

    /**
     * 加载域下级区域或医院
     *
     * @param user
     * @return
     */
    @RequestMapping(value = "/getHospitals", method = RequestMethod.GET)
    public RestResponse<Map<String, Object>> getHospitals(@RequestParam(value = "postCode", defaultValue = "") String postCode,
                                                          @AuthenticationPrincipal DjsaasUserDetails user) {
        return ResponseBuilder.<Map<String, Object>>create()
                .defaultError(RestResponse.HttpCode.BAD_REQUEST, "加载失败！")
                .buildResponse(() -> {
                    List<BaseHospital> rLists = Lists.newArrayList();
                    // Reads the cached full hospital list from a fixed Redis key. The filtering
                    // below happens in memory, not in the database.
                    List<BaseHospital> lists = (List<BaseHospital>) RedisUtil.getNoExpiry("redis_hospital");
                    for (int i = 0; i < lists.size(); i++) {
                        BaseHospital baseHospital = lists.get(i);
                        // Matches on a postal-code prefix. For example, postCode "51" keeps
                        // hospitals coded "510100" and "512000". An empty postCode, which is the
                        // default, keeps every hospital because startsWith("") is always true.
                        if (baseHospital.getPostCode().startsWith(postCode)) {
                            rLists.add(baseHospital);
                        }
                    }
                    return MapBuilder.responseData(rLists.size(), rLists).build();
                });
    }

    /**
     * 获取被诊断医院名录
     *
     * @param user
     * @return
     */
    @RequestMapping(value = "/getMyDianosisHospital", method = RequestMethod.GET)
    public RestResponse<Map<String, Object>> getMyDianosisHospital(@RequestParam(value = "assDiaSystemID", defaultValue = "RIS") String assDiaSystemID,
                                                                   @RequestParam(value = "hospitalID", defaultValue = "") String hospitalID,
                                                                   @AuthenticationPrincipal DjsaasUserDetails user) {
        // Returns a list that starts with the given hospital itself, followed by the hospitals it
        // has authorized.
        return ResponseBuilder.<Map<String, Object>>create()
                .defaultError(RestResponse.HttpCode.ERR_LOADING, "加载失败！")
                .buildResponse(() -> {
                    List<SysDianosisHospital> lists = Lists.newArrayList();
                    String hospID = StringUtil.isValid(hospitalID) ? hospitalID : user.getHospitalID();
                    // This entry is built in memory and never stored. Only its diagnosis system,
                    // hospital id and name are set, so fields such as id, sort and state are left
                    // unset.
                    SysDianosisHospital myHospital = new SysDianosisHospital();
                    myHospital.setAssDiaSystemID(assDiaSystemID);
                    myHospital.setAssHospitalID(hospID);
                    myHospital.setAssHospitalName(BaseHospitalUtil.getHospitalNameByID(hospID));
                    lists.add(myHospital);
                    // Appends every non-deleted grant made by hospID, so the size is always one
                    // more than the number of stored rows.
                    lists.addAll(sysDianosisHospitalService.loadSysDianosisHospital(MapBuilder
                            .with("assDiaSystemID", assDiaSystemID)
                            .and("deleteFlag", Constants.DELETED_NO)
                            .and("hospitalID", hospID)
                            .build()));
                    return MapBuilder.responseData(lists.size(), lists).build();
                });
    }

    /**
     * 对本机构有授权权限得机构
     *
     * @param assDiaSystemID
     * @param hospitalID
     * @param user
     * @return
     */
    @RequestMapping(value = "/getMyDianosisHospitalUp", method = RequestMethod.GET)
    public RestResponse<Map<String, Object>> getMyDianosisHospitalUp(@RequestParam(value = "assDiaSystemID", defaultValue = "RIS") String assDiaSystemID,
                                                                     @RequestParam(value = "hospitalID", defaultValue = "") String hospitalID,
                                                                     @AuthenticationPrincipal DjsaasUserDetails user) {
        // Works in the reverse direction from getMyDianosisHospital: it lists the grants in which
        // hospID is the authorized hospital, meaning the institutions that have granted it access.
        return ResponseBuilder.<Map<String, Object>>create()
                .defaultError(RestResponse.HttpCode.ERR_LOADING, "加载失败！")
                .buildResponse(() -> {
                    String hospID = StringUtil.isValid(hospitalID) ? hospitalID : user.getHospitalID();
                    List<SysDianosisHospital> lists = sysDianosisHospitalService.loadSysDianosisHospital(MapBuilder
                            .with("assDiaSystemID", assDiaSystemID)
                            .and("deleteFlag", Constants.DELETED_NO)
                            .and("assHospitalID", hospID)
                            .build());
                    return MapBuilder.responseData(lists.size(), lists).build();
                });
    }

    /**
     * Looks up assist-hospital details by system, granting hospital and authorized hospital. All
     * three parameters are required.
     */
    @RequestMapping(value = "/getAssistHospitalInfo", method = RequestMethod.GET)
    public RestResponse<SysAssistHospital> getAssistHospitalInfo(@RequestParam(value = "systemID") String systemID,
                                             @RequestParam(value = "hospitalID") String hospitalID,
                                             @RequestParam(value = "assHospitalID") String assHospitalID) {
        return ResponseBuilder.<SysAssistHospital>create().defaultError(RestResponse.HttpCode.ERR_DELETE, "查询失败！")
                .buildResponse(() -> sysDianosisHospitalService.getAssistHospitalInfo(systemID, hospitalID, assHospitalID));
    }

    @RequestMapping(value = "/updateAssistHospitalInfo", method = RequestMethod.POST)
    public RestResponse<Void> updateAssistHospitalInfo(@RequestBody SysAssistHospital sysAssistHospital) {
        // Passes the body straight to the service. No user info map is built, so this write
        // carries no caller or host details.
        return ResponseBuilder.<Void>create()
                .defaultError(RestResponse.HttpCode.ERR_CREATE, "修改失败！")
                .buildResponseNoData(() -> {
                    sysDianosisHospitalService.updateAssistHospitalInfo(sysAssistHospital);
                });
    }

    @RequestMapping(value = "/getObjectHospital", method = RequestMethod.GET)
    public RestResponse<List<SysDianosisHospital>> getObjectHospital(@RequestParam(value = "hospitalID", defaultValue = "") String hospitalID
            ,@AuthenticationPrincipal DjsaasUserDetails user){
        // Resolves the hospital the same way as the other handlers, falling back to the caller's
        // hospital when StringUtil.isValid rejects hospitalID.
        return ResponseBuilder.<List<SysDianosisHospital>>create().defaultError(RestResponse.HttpCode.ERR_DELETE, "查询失败！")
                .buildResponse(() -> {
                    String hospID = StringUtil.isValid(hospitalID) ? hospitalID : user.getHospitalID();
                    return sysDianosisHospitalService.getObjectHospital(hospID);
                });
    }

    @RequestMapping(value = "/getSysDianosisHospital", method = RequestMethod.GET)
    public RestResponse<List<SysDianosisHospital>> getSysDianosisHospital(@RequestParam(value = "systemID", defaultValue = "ris") String systemID
            ,@RequestParam(value = "examineType") String examineType
            ,@AuthenticationPrincipal DjsaasUserDetails user){
        // The authorized hospital always comes from the logged-in user, with no request override.
        // Only enabled, non-deleted grants match, and examineType is a required filter.
        // assDiaSystemID takes its value from the systemID parameter.
        return ResponseBuilder.<List<SysDianosisHospital>>create().defaultError(RestResponse.HttpCode.ERR_DELETE, "查询失败！")
                .buildResponse(() -> {
                    return sysDianosisHospitalService.loadSysDianosisHospital(MapBuilder
                            .with("assDiaSystemID", systemID)
                            .and("assHospitalID", user.getHospitalID())
                            .and("deleteFlag", Constants.DELETED_NO)
                            .and("state", Constants.STATUS_ENABLE)
                            .and("examineType", examineType)
                            .build());
                });
    }

}
