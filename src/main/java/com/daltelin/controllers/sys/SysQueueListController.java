/*
 * Registration queue endpoints under /sys that create, update, delete and page through queue list
 * entries, list pre-created queue numbers, lock or force-unlock them, re-reserve a queue entry and
 * fetch a queue number. Each method forwards its request data, mostly as a criteria map built with
 * MapBuilder, to SysQueueListService. The call runs inside a ResponseBuilder wrapper that sets the
 * error code and message for a failure. Only the re-reservation step also reads a department
 * parameter through SysDepParaService, using the logged-in user's hospital, department and system.
 */
package com.daltelin.controllers.sys;

import com.daltelin.commons.MapBuilder;
import com.daltelin.commons.Pager;
import com.daltelin.commons.ResponseBuilder;
import com.daltelin.commons.SystemDepParam;
import com.daltelin.models.sys.SysPreCreateQueueNO;
import com.daltelin.models.sys.SysQueueList;
import com.daltelin.models.sys.vo.SysPreQueueNOVo;
import com.daltelin.security.DjsaasUserDetails;
import com.daltelin.service.sys.SysDepParaService;
import com.daltelin.service.sys.SysQueueListService;
import com.daltelin.support.RestResponse;
import com.daltelin.utils.DateUtil;
import com.daltelin.utils.StringUtil;

import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.core.annotation.AuthenticationPrincipal;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 挂号
 */
@RestController
@RequestMapping("/sys")
public class SysQueueListController {
    /**
     * Backs every endpoint here; each one makes a single call, except the paged list, which may
     * make two.
     */
    @Autowired
    private SysQueueListService sysQueueListService;

    /**
     * Used only to read the afternoon exam time setting during re-reservation.
     */
    @Autowired
    private SysDepParaService sysDepParaService;

    /**
     * New entries go to the service as posted; the controller sets no ids or defaults itself.
     */
    @RequestMapping(value = "/insertSysQueueList",method = RequestMethod.POST)
    public RestResponse<Void> insertSysQueueList(@RequestBody SysQueueList sysQueueList){
        return ResponseBuilder.create().defaultError(RestResponse.HttpCode.ERR_CREATE,"新增失败！")
                .buildResponseNoData(()->{
                    sysQueueListService.insertSysQueueList(sysQueueList);
                }
        );
    }

    /**
     * Deletion takes the id as a GET query parameter and passes it to the service unchanged.
     */
    @RequestMapping(value = "/deleteSysQueueList",method = RequestMethod.GET)
    public RestResponse<Void> deleteSysQueueList(@RequestParam("id") String id){
        return ResponseBuilder.create().defaultError(RestResponse.HttpCode.ERR_UNKNOWN,"删除失败！")
                .buildResponseNoData(()->{
                    sysQueueListService.deleteSysQueueList(id);
                }
        );
    }

    @RequestMapping(value = "/updateSysQueueList",method = RequestMethod.POST)
    public RestResponse<Void> updateSysQueueList(@RequestBody SysQueueList sysQueueList){
        return ResponseBuilder.create().defaultError(RestResponse.HttpCode.ERR_CREATE,"修改失败！")
                .buildResponseNoData(()->{
                            sysQueueListService.updateSysQueueList(sysQueueList);
                        }
                );
    }

    /**
     * A count of -1, the default, means the client has no total yet; page 0 and pageSize 100 apply
     * when those are omitted.
     */
    @RequestMapping(value = "/getSysQueueList",method = RequestMethod.GET)
    public RestResponse<Map<String, Object>> getSysQueueList(@RequestParam(value = "page", defaultValue = "0") int page,
                                                @RequestParam(value = "pageSize", defaultValue = "100") int pageSize,
                                                @RequestParam(value = "count", defaultValue = "-1") int count,
                                                @RequestParam(value = "hospitalID", defaultValue = "") String hospitalID,
                                                @RequestParam("systemID") String systemID,
                                                @AuthenticationPrincipal DjsaasUserDetails user) {
        return ResponseBuilder.create().defaultError(RestResponse.HttpCode.ERR_LOADING, "加载失败！")
                .buildResponse(() -> {
                    Pager pager = Pager.create(page, pageSize);
                    int outCount = 0;
                    // The -1 sentinel triggers a count query, and any other value, 0 included, is
                    // echoed back, so a client paging through with count=250 gets 250 again
                    // without a second query.
                    if(count ==-1) {
                        outCount = sysQueueListService.countSysQueueList(MapBuilder.with("systemID", systemID).and("hospitalID", hospitalID).build());
                    }else {
                        outCount = count;
                    }
                    // The list query uses the same systemID and hospitalID as the count, plus
                    // Pager's skip and limit; hospitalID goes through as sent, even when empty,
                    // with no fallback to the user's hospital.
                    return MapBuilder.responseData(outCount, sysQueueListService.getSysQueueLists(MapBuilder.with("systemID", systemID).and("hospitalID", hospitalID).and("skip", pager.getSkip()).and("limit", pager.getLimit()).build())).build();

                }
        );
    }

    /**
     * Every filter is forwarded in one map; the string filters default to empty, and queueTime and
     * startTime default to 0 when omitted.
     */
    @RequestMapping(value = "/getSysPreCreateQueueList",method = RequestMethod.GET)
    public RestResponse< SysPreQueueNOVo> getSysPreCreateQueueList(@RequestParam(value = "examineRoomID", defaultValue = "") String examineRoomID,
                                                                   @RequestParam(value = "examineTypeID", defaultValue = "") String examineTypeID,
                                                                   @RequestParam(value = "stayInsuID", defaultValue = "") String stayInsuID,
                                                                   @RequestParam(value = "hospitalID", defaultValue = "") String hospitalID,
                                                                   @RequestParam("systemID") String systemID,
                                                                   @RequestParam(value = "queueTime", defaultValue = "0") long queueTime,
                                                                   @RequestParam(value = "startTime", defaultValue = "0") long startTime,
                                                                   @AuthenticationPrincipal DjsaasUserDetails user) {
        return ResponseBuilder.create().defaultError(RestResponse.HttpCode.ERR_LOADING, "加载失败！")
                .buildResponse(() -> {
                    return sysQueueListService.getSysPreCreateQueueList(MapBuilder.with("examineRoomID", examineRoomID).and("examineTypeID", examineTypeID).and("stayInsuID", stayInsuID).and("hospitalID", hospitalID).and("systemID", systemID).and("startTime", startTime).and("queueTime", queueTime).build());

                }
        );
    }

    /**
     * Only the id of the posted pre-created queue number is used; the service locks that number.
     */
    @RequestMapping(value = "/updatePreCreateQueueNO",method = RequestMethod.POST)
    public RestResponse<Void>  updatePreCreateQueueNO(@RequestBody SysPreCreateQueueNO no){
        return ResponseBuilder.create().defaultError(RestResponse.HttpCode.ERR_UPDATE,"更新失败！")
                .buildResponseNoData(()->{
                            sysQueueListService.lockPreQueueNumber(no.getId());
                        }
                );
    }

    /**
     * Takes the id as a GET query parameter and hands it to the service's forced-unlock call.
     */
    @RequestMapping(value = "/forcedUnlockedQueue",method = RequestMethod.GET)
    public RestResponse<Void>  forcedUnlockedQueue(@RequestParam("id") String id){
        return ResponseBuilder.create().defaultError(RestResponse.HttpCode.ERR_UPDATE,"解锁失败！")
                .buildResponseNoData(()->{
                            sysQueueListService.forcedUnlockedQueue(id);
                        }
                );
    }

    /**
     * The posted map is changed in place: an afternoonExam entry is added before the whole map
     * goes to the service.
     */
    @RequestMapping(value = "/reserveQueueListAgain",method = RequestMethod.POST)
    public RestResponse<Void>  reserveQueueListAgain(@RequestBody Map<String,Object> props,
                                                     @AuthenticationPrincipal DjsaasUserDetails user){
        return ResponseBuilder.create().defaultError(RestResponse.HttpCode.ERR_UPDATE,"预约失败！")
                .buildResponseNoData(()->{
                    // The AFTERNOONEXAMTIME parameter is looked up for the caller's own hospital,
                    // department and system, not for anything in the posted map.
                    String time = sysDepParaService.getValueByParaCode(SystemDepParam.AFTERNOONEXAMTIME.getCode(),user.getHospitalID(),user.getDepartmentID(),user.getSystemID());
                    // When the setting has a valid value, afternoonExam holds what
                    // DateUtil.compareDateWithCur returns for it; with no valid setting it is 0.
                    if(StringUtil.isValid(time)){
                        int afternoonExam = DateUtil.compareDateWithCur(time);
                        props.put("afternoonExam",afternoonExam);
                    }else{
                        props.put("afternoonExam",0);
                    }
                    sysQueueListService.reserveQueueListAgain(props);
                }
        );
    }

    /**
     * The posted map goes to the service untouched, and its result map is returned as the response
     * data.
     */
    @RequestMapping(value = "/getQueueNumber",method = RequestMethod.POST)
    public RestResponse<Map<String,Object>>  getQueueNumber(@RequestBody Map<String,Object> props){
        return ResponseBuilder.create().defaultError(RestResponse.HttpCode.ERR_UPDATE,"更新失败！")
                .buildResponse(()->{
                            return sysQueueListService.getQueueNumber(props);
                        }
                );
    }
}
