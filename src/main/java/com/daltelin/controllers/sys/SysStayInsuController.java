/*
 * Exposes REST endpoints under /sys for creating, deleting, editing and listing stay-insurance
 * category records (SysStayInsu), and hands all storage to SysStayInsuService. Each handler wraps
 * its work in a ResponseBuilder lambda set up with a fallback error code and message. Validation
 * failures are thrown as ControllerException from inside that lambda rather than returned
 * directly. Inserts and updates first run two existence checks, one on the display name and one on
 * the code, each scoped by hospital, system and the not-deleted flag. Reads either page through
 * one hospital's enabled records or return all enabled records for a set of hospitals, using the
 * authenticated user's hospital when none is given.
 */
package com.daltelin.controllers.sys;

import com.daltelin.commons.Constants;
import com.daltelin.commons.MapBuilder;
import com.daltelin.commons.Pager;
import com.daltelin.commons.ResponseBuilder;
import com.daltelin.models.sys.SysStayInsu;
import com.daltelin.security.DjsaasUserDetails;
import com.daltelin.service.sys.SysStayInsuService;
import com.daltelin.support.RestResponse;
import com.daltelin.support.exception.ControllerException;
import com.daltelin.utils.StringUtil;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.core.annotation.AuthenticationPrincipal;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 系统就诊类别控制层
 */
@RestController
@RequestMapping("/sys")
public class SysStayInsuController {
    /**
     * Every query and write in this controller goes through this service; the controller keeps no
     * other state.
     */
    @Autowired
    private SysStayInsuService sysStayInsuService;


    /**
     * 新增系统就诊类别
     * @param sysStayInsu  系统就诊类别信息
     * @return
     */
    @RequestMapping(value = "/insertStayInsu", method = RequestMethod.POST)
    public RestResponse<String> insertStayInsu(@RequestBody SysStayInsu sysStayInsu) {
        return ResponseBuilder.<String>create()
                .defaultError(RestResponse.HttpCode.ERR_CREATE,"新增失败！")
                .buildResponse(()->{
                    // The starting value true is always overwritten by the first check, and the
                    // same flag is reused for the second check on the code.
                    boolean isExist=true;
                    // The name check uses the hospital, system and not-deleted filters. Because
                    // the name is checked before the code, a request that clashes on both only
                    // gets the name message.
                    isExist=sysStayInsuService.checkSysStayInsuExistByParas(MapBuilder.with("stayInsu",sysStayInsu.getStayInsu())
                            .and("hospitalID",sysStayInsu.getHospitalID())
                            .and("deleteFlag", Constants.DELETED_NO)
                            .and("systemID",sysStayInsu.getSystemID())
                            .build());
                    if(isExist){
                        throw  new ControllerException("就诊类别 "+sysStayInsu.getStayInsu()+" 已存在！");
                    }
                    // Uses the same scope as the name check, but is keyed on the category code.
                    isExist=sysStayInsuService.checkSysStayInsuExistByParas(MapBuilder.with("stayInsuCode",sysStayInsu.getStayInsuCode())
                            .and("hospitalID",sysStayInsu.getHospitalID())
                            .and("deleteFlag", Constants.DELETED_NO)
                            .and("systemID",sysStayInsu.getSystemID())
                            .build());

                    if(isExist){
                        throw  new ControllerException("就诊类别代码 "+sysStayInsu.getStayInsuCode()+" 已存在！");
                    }
                    // The ID is assigned only after both checks pass, so a rejected request never
                    // generates a UUID.
                    sysStayInsu.setId(StringUtil.generationUUID());
                    // The sort position is the number of records counted for this system plus one,
                    // and the count filter carries only systemID, not the hospital or delete flag.
                    // Example: with 4 records counted for the system, the new record gets sort 5.
                    int count=sysStayInsuService.getSysStayInsuCount(MapBuilder.with("systemID",sysStayInsu.getSystemID()).build());
                    count++;
                    sysStayInsu.setSort(count);
                    // New records always start as not deleted and enabled, whatever the request
                    // body carried in those fields.
                    sysStayInsu.setDeleteFlag(Constants.DELETED_NO);
                    sysStayInsu.setState(Constants.STATUS_ENABLE);
                    sysStayInsuService.insert(sysStayInsu);
                    // The generated ID is returned as the response data so the client can refer to
                    // the new row.
                    return sysStayInsu.getId();
                });
    }

    /**
     * 删除系统就诊类别信息
     * @param id   就诊类别ID
     * @return   空值
     */
    @RequestMapping(value = "/deleteStayInsu", method = RequestMethod.GET)
    public RestResponse<Void> deleteStayInsu(@RequestParam("id") String id) {
        // Deletion is by primary key only, with no existence check here. Any exception from the
        // service is left to ResponseBuilder, with the delete error as its fallback.
        return ResponseBuilder.<Void>create().defaultError(RestResponse.HttpCode.ERR_DELETE,"删除失败！")
                .buildResponseNoData(()->{
                    sysStayInsuService.deleteByPrimaryKey(id);
                });
    }

    /**
     * 修改系统就诊类别
     * @param sysStayInsu   系统就诊类别
     * @return 空值
     */
    @RequestMapping(value = "/updateStayInsu", method = RequestMethod.POST)
    public RestResponse<Void> updateStayInsu(@RequestBody SysStayInsu sysStayInsu) {
        return ResponseBuilder.<Void>create()
                .defaultError(RestResponse.HttpCode.ERR_CREATE,"修改失败！")
                .buildResponseNoData(()->{
                    boolean isExist=true;
                    // Runs the same name check as insert, but the record's own id is added to the
                    // filter map. The hospital, system and not-deleted scope stays the same.
                    isExist=sysStayInsuService.checkSysStayInsuExistByParas(MapBuilder.with("stayInsu",sysStayInsu.getStayInsu())
                            .and("deleteFlag",Constants.DELETED_NO)
                            .and("hospitalID",sysStayInsu.getHospitalID())
                            .and("id",sysStayInsu.getId())
                            .and("systemID",sysStayInsu.getSystemID())
                            .build());
                    if(isExist){
                        throw  new ControllerException("就诊类别 "+sysStayInsu.getStayInsu()+" 已存在！");
                    }
                    // The code check uses the same filters as the name check above, including the
                    // record's id.
                    isExist=sysStayInsuService.checkSysStayInsuExistByParas(MapBuilder.with("stayInsuCode",sysStayInsu.getStayInsuCode())
                            .and("deleteFlag",Constants.DELETED_NO)
                            .and("hospitalID",sysStayInsu.getHospitalID())
                            .and("id",sysStayInsu.getId())
                            .and("systemID",sysStayInsu.getSystemID())
                            .build());
                    if(isExist){
                        throw  new ControllerException("就诊类别代码 "+sysStayInsu.getStayInsuCode()+" 已存在！");
                    }
                    // The whole body goes to the update, including sort, state and delete flag
                    // exactly as the client sent them; none of these is reset here, unlike on
                    // insert.
                    sysStayInsuService.updateByPrimaryKey(sysStayInsu);
                });
    }

    /**
     * 加载系统就诊类别
     * @param page  第几页
     * @param pageSize  显示多少条
     * @param count  总数，为-1时重新计数
     * @param deleteFlag  是否删除
     * @param hospitalID  医院ID
     * @param systemID  系统ID
     * @param user
     * @return
     */
    @RequestMapping(value = "/getStayInsu", method = RequestMethod.GET)
    public RestResponse<Map<String,Object>> getStayInsu(
            @RequestParam(value = "page",defaultValue = "0") int page,
            @RequestParam(value = "pageSize",defaultValue = "100") int pageSize,
            @RequestParam(value = "count",defaultValue = "0") int count,
            @RequestParam(value = "deleteFlag",defaultValue = "0") int deleteFlag,
            @RequestParam(value = "hospitalID",defaultValue = "") String hospitalID,
            @RequestParam(value = "systemID") String systemID,
            @AuthenticationPrincipal DjsaasUserDetails user
    ){
        // The response data is built by MapBuilder.responseData from a total and one page of rows.
        return ResponseBuilder.<Map<String,Object>>create().defaultError(RestResponse.HttpCode.ERR_LOADING,"加载失败！")
                .buildResponse(() -> {
                    // Pager turns page and pageSize into the skip and limit values passed to the
                    // page query below.
                    Pager pager = Pager.create(page, pageSize);
                    String hospID;
                    // An empty hospitalID, which is also the default, means the authenticated
                    // user's own hospital.
                    if (hospitalID.equals("")) {
                        hospID = user.getHospitalID();
                    }else {
                        hospID = hospitalID;
                    }
                    int outCount;
                    // The total is recounted only when the client sends count=-1. The default is
                    // 0, so a request without count gets 0 back as the total, while a client that
                    // already knows the total can send it back to skip the count query.
                    if (count==-1){
                        outCount =sysStayInsuService.getSysStayInsuCount(MapBuilder
                                .with("systemID",systemID)
                                .and("hospitalID", hospID)
                                .and("deleteFlag",deleteFlag==Constants.DELETED_NO? deleteFlag:null)
                                .and("state",Constants.STATUS_ENABLE)
                                .build());
                    }else {
                        outCount =count;
                    }
                    // deleteFlag is passed only when it equals DELETED_NO; any other value becomes
                    // null in the filter map. The count above applies the same rule, so the total
                    // and the page are filtered alike, and both request only enabled records.
                    List<SysStayInsu> lists = sysStayInsuService.loadSysStayInsu(MapBuilder.with(
                                    "systemID",systemID)
                                    .and("deleteFlag", deleteFlag==Constants.DELETED_NO? deleteFlag:null)
                                    .and("hospitalID",hospID)
                                    .and("state",Constants.STATUS_ENABLE)
                                    .and("skip",pager.getSkip())
                                    .and("limit",pager.getLimit())
                                    .build());
                    return MapBuilder.responseData(outCount,lists).build();
                });
    }

    /**
     * 根据用户所拥有的医院，加载系统就诊类别(不加分页)
     * @param hospitalIDs  医院ID组
     * @param user
     * @return
     */
    @RequestMapping(value = "/getStayInsuByHospitals", method = RequestMethod.GET)
    public RestResponse<Map<String,Object>> getStayInsuByHospitals(
            @RequestParam(value = "hospitalIDs[]",defaultValue = "") String[] hospitalIDs,
            @RequestParam(value = "systemID",defaultValue = "") String systemID,
            @AuthenticationPrincipal DjsaasUserDetails user
    ){
        return ResponseBuilder.<Map<String,Object>>create().defaultError(RestResponse.HttpCode.ERR_LOADING,"加载失败！")
                .buildResponse(() -> {
                    // The user's hospital is read before it is known whether it is needed; it
                    // serves as a one-element fallback list.
                    String[] hospIDs = new String[]{user.getHospitalID()};
                    // A non-empty hospitalIDs[] array is used as given; otherwise the query runs
                    // for the user's hospital alone. The not-deleted and enabled filters are
                    // fixed, and an empty systemID (the default) is passed through unchanged.
                    List<String> lists = sysStayInsuService.getStayInsuByHospitals(MapBuilder.with(
                            "hospitalIDs",hospitalIDs.length>0 ? hospitalIDs:hospIDs)
                            .and("deleteFlag", Constants.DELETED_NO)
                            .and("state",Constants.STATUS_ENABLE)
                            .and("systemID",systemID)
                            .build());
                    // There is no paging here, so the total is just the size of the returned list
                    // of strings.
                    return MapBuilder.responseData(lists.size(),lists).build();
                });
    }

    /**
     * 根据用户所拥有的医院，加载系统就诊类别（包含就诊类别对应的时限）(不加分页)
     * @param hospitalIDs  医院ID组
     * @param user
     * @return
     */
    @RequestMapping(value = "/getStayInsuLimitTimeByHospitals", method = RequestMethod.GET)
    public RestResponse<Map<String,Object>> getStayInsuLimitTimeByHospitals(
            @RequestParam(value = "hospitalIDs[]",defaultValue = "") String[] hospitalIDs,
            @RequestParam(value = "systemID",defaultValue = "") String systemID,
            @AuthenticationPrincipal DjsaasUserDetails user
    ){
        return ResponseBuilder.<Map<String,Object>>create().defaultError(RestResponse.HttpCode.ERR_LOADING,"加载失败！")
                .buildResponse(() -> {
                    // Uses the same hospital fallback as getStayInsuByHospitals, but this service
                    // call returns full SysStayInsu objects instead of strings.
                    String[] hospIDs = new String[]{user.getHospitalID()};
                    List<SysStayInsu> lists = sysStayInsuService.getStayInsuLimitTimeByHospitals(MapBuilder.with(
                            "hospitalIDs",hospitalIDs.length>0 ? hospitalIDs:hospIDs)
                            .and("deleteFlag",Constants.DELETED_NO)
                            .and("state",Constants.STATUS_ENABLE)
                            .and("systemID",systemID)
                            .build());
                    // The total equals the list size because nothing is paged.
                    return MapBuilder.responseData(lists.size(),lists).build();
                });

    }
}
