/*
 * Records device usage under /sys. Add, update and delete pass the entity or an id, together with
 * a user audit map, to SysDeviceUsedService. querySysDeviceUsed takes its filters from a POSTed
 * body and returns a total plus the matching rows. Each handler logs its action and runs its work
 * inside a ResponseBuilder lambda. None of the write handlers checks for duplicates before calling
 * the service.
 */
package com.daltelin.controllers.sys;

import com.daltelin.commons.MapBuilder;
import com.daltelin.commons.ResponseBuilder;
import com.daltelin.models.sys.SysDeviceUsed;
import com.daltelin.security.DjsaasUserDetails;
import com.daltelin.service.sys.SysDeviceUsedService;
import com.daltelin.support.RestResponse;
import com.daltelin.utils.LogUtil;
import com.daltelin.utils.StringUtil;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.core.annotation.AuthenticationPrincipal;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(value = "/sys")
public class SysDeviceUsedController{
    private static final Logger logger = LoggerFactory.getLogger(SysDeviceUsedController.class);
    
    @Autowired
    private SysDeviceUsedService sysDeviceUsedService;
    
    /**
     * 新增设备使用记录
     * @param request
     * @param user
     * @param sysDeviceUsed 设备使用记录实体
     * 
     */
    @RequestMapping(value = "/addSysDeviceUsed", method = RequestMethod.POST)
    public RestResponse<Void> addSysDeviceUsed(HttpServletRequest request, @AuthenticationPrincipal DjsaasUserDetails user,
            @RequestBody SysDeviceUsed sysDeviceUsed) {
        return ResponseBuilder.create().successMessage("增加成功！").buildResponseNoData(() -> {
            logger.info("新增设备使用记录");
            // A new UUID replaces any id the client sent, so the stored id is always generated by
            // the server on add.
            sysDeviceUsed.setId(StringUtil.generationUUID());
            // Audit details are built from the logged-in principal and the client host given by
            // LogUtil.
            Map<String, Object> userMap = MapBuilder.initUserInfoMap(user.getUsername(), user.getId(), LogUtil.getHost(request),
                    user.getHospitalID(), user.getSystemID()).build();
            sysDeviceUsedService.addSysDeviceUsed(userMap, sysDeviceUsed);
        });
    }

    /**
     * 删除设备使用记录
     * @param request
     * @param user
     * @param id 设备使用记录Id
     * 
     */
    @RequestMapping(value = "/deleteSysDeviceUsed", method = RequestMethod.GET)
    public RestResponse<Void> deleteSysDeviceUsed(HttpServletRequest request, 
            @AuthenticationPrincipal DjsaasUserDetails user,
            @RequestParam("id") String id) {
        return ResponseBuilder.create().successMessage("删除成功！").buildResponseNoData(() -> {
            logger.info("删除设备使用记录");
            Map<String, Object> userMap = MapBuilder.initUserInfoMap(user.getUsername(), user.getId(),
                    LogUtil.getHost(request), user.getHospitalID(), user.getSystemID()).build();
            // The id goes to the service as received, with no check in this controller.
            sysDeviceUsedService.deleteSysDeviceUsed(userMap, id);
        });
    }

    /**
     * 修改设备使用记录
     * @param request
     * @param user
     * @param sysDeviceUsed 设备使用记录实体
     * 
     */
    @RequestMapping(value = "/updateSysDeviceUsed", method = RequestMethod.POST)
    public RestResponse<Void> updateSysDeviceUsed(HttpServletRequest request,
            @AuthenticationPrincipal DjsaasUserDetails user,
            @RequestBody SysDeviceUsed sysDeviceUsed) {
        return ResponseBuilder.create().successMessage("修改成功！").buildResponseNoData(() -> {
            logger.info("修改设备使用记录");
            Map<String, Object> userMap = MapBuilder.initUserInfoMap(user.getUsername(), user.getId(),
                    LogUtil.getHost(request), user.getHospitalID(), user.getSystemID()).build();
            // Unlike add, update keeps the id from the body and passes it through unchanged.
            sysDeviceUsedService.updateSysDeviceUsed(userMap, sysDeviceUsed);
        });
    }    

    /**
     * 多条件查询设备使用记录
     * @param user
     * @param sysDeviceUsed 设备使用记录实体 
     * 
     */
    @SuppressWarnings("unchecked")
    @RequestMapping(value = "/querySysDeviceUsed", method = RequestMethod.POST)
    public RestResponse<Map<String, Object>> querySysDeviceUsed(
            @RequestBody SysDeviceUsed sysDeviceUsed,
            @AuthenticationPrincipal DjsaasUserDetails user) {
        return ResponseBuilder.create().successMessage("查询成功！").buildResponse(() -> {
        	// 开始、结束时间由毫秒换算为秒
        	sysDeviceUsed.setStartTime(sysDeviceUsed.getStartTime()==null?null:sysDeviceUsed.getStartTime()/1000L);
        	// Integer division truncates, so an endTime of 90500 becomes 90. Null stays null, so
        	// an absent bound is not turned into zero. The body object itself is changed, and it
        	// is this changed body that the count and the query below read.
        	sysDeviceUsed.setEndTime(sysDeviceUsed.getEndTime()==null?null:sysDeviceUsed.getEndTime()/1000L);
            int outCount = 0;
            // getCount comes from the request body. A value of -1 triggers a count over the
            // converted filters; any other value is returned as the total without querying.
            if(sysDeviceUsed.getCount() == -1) {
            	outCount = sysDeviceUsedService.countSysDeviceUsed(sysDeviceUsed);
            } else {
            	outCount = sysDeviceUsed.getCount();
            }
            // The same converted body drives the row query, so the count and the rows use
            // identical second-based time bounds.
            return MapBuilder.responseData(
                    outCount,
                    sysDeviceUsedService.querySysDeviceUsed(
                            sysDeviceUsed))
                    .build();
        });
    }
}
