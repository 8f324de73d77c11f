/*
 * Exposes REST endpoints under /sys for exam priority settings, each tied to a stay insu entry
 * within a system and hospital. Create and edit ask SysPrioritySetService whether a setting
 * already matches on system, stay insu and hospital, and reject a match with a
 * ControllerException. Otherwise they copy the stay insu name from SysStayInsuService before
 * saving. The listing counts on demand and passes a Pager straight to the service. Each endpoint
 * runs inside a ResponseBuilder lambda with a default error.
 */
package com.daltelin.controllers.sys;

import com.daltelin.commons.MapBuilder;
import com.daltelin.commons.Pager;
import com.daltelin.commons.ResponseBuilder;
import com.daltelin.models.sys.SysPrioritySet;
import com.daltelin.models.sys.SysStayInsu;
import com.daltelin.security.DjsaasUserDetails;
import com.daltelin.service.sys.SysPrioritySetService;
import com.daltelin.service.sys.SysStayInsuService;
import com.daltelin.support.RestResponse;
import com.daltelin.support.exception.ControllerException;
import com.daltelin.utils.StringUtil;

import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.core.annotation.AuthenticationPrincipal;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(value = "/sys")
public class SysPrioritySetController {
    @Autowired
    private SysPrioritySetService sysPrioritySetService;

    @Autowired
    private SysStayInsuService sysStayInsuService;

    /**
     * 新增检查优先级设置
     * @param sysPrioritySet
     * @return
     */
    @RequestMapping(value = "/insertPrioritySet", method = RequestMethod.POST)
    public RestResponse<Void> insertPrioritySet(@RequestBody SysPrioritySet sysPrioritySet) {
        // ERR_CREATE with this message is the registered default error; a duplicate raises its own
        // ControllerException with a more specific message.
        return ResponseBuilder.create()
                .defaultError(RestResponse.HttpCode.ERR_CREATE, "新增检查优先级设置失败！")
                .buildResponseNoData(() -> {
                    // The check uses only system, stay insu id and hospital, so the other fields
                    // of the setting play no part in deciding whether it is a duplicate.
                    if(sysPrioritySetService.existSysPrioritySet(MapBuilder.with("systemID", sysPrioritySet.getSystemID())
                                                                           .and("stayInsuID",sysPrioritySet.getStayInsuID())
                                                                           .and("hospitalID",sysPrioritySet.getHospitalID())
                                                                           .build())) {
                        throw new ControllerException(RestResponse.HttpCode.ERR_CREATE,"同一个院区同一系统标识,检查优先级就诊类别名称重复!");
                    } else {
                        //更新就诊类名称
                        SysStayInsu sysStayInsu = sysStayInsuService.selectByPrimaryKey(sysPrioritySet.getStayInsuID());
                        // If the stay insu id matches no record, the name stays as the client sent
                        // it and the insert still goes ahead.
                        if(sysStayInsu != null) {
                            sysPrioritySet.setStayInsu(sysStayInsu.getStayInsu());
                        }
                        // Each insert gets a fresh UUID that overwrites any id in the body; no
                        // creation time is set.
                        sysPrioritySet.setId(StringUtil.generationUUID());//生成id
                        sysPrioritySetService.insertPrioritySet(sysPrioritySet);//执行插入
                    }
                });
    }

    /**
     * 删除数据
     * @param id
     * @return
     */
    @RequestMapping(value = "/deletePrioritySet", method = RequestMethod.GET)
    public RestResponse<Void> deletePrioritySet(
            @RequestParam("id") String id) {
        // Delete is a GET with the id as a query parameter, and ERR_UNKNOWN is its default error.
        return ResponseBuilder.create()
                .defaultError(RestResponse.HttpCode.ERR_UNKNOWN, "删除失败！")
                .buildResponseNoData(() -> {
                    sysPrioritySetService.deletePrioritySet(id);
                });
    }

    /**
     * 修改检查优先级设置
     * @param sysPrioritySet
     * @return
     */
    @RequestMapping(value = "/updatePrioritySet", method = RequestMethod.POST)
    public RestResponse<Void> updatePrioritySet(@RequestBody SysPrioritySet sysPrioritySet) {
        // Edit reuses the ERR_CREATE code as its default error, with its own message.
        return ResponseBuilder.create()
                .defaultError(RestResponse.HttpCode.ERR_CREATE, "修改失败！")
                .buildResponseNoData(() -> {
                    //避免重复,检查同一院区同一系统标识下就诊类别是否已存在
                    if(sysPrioritySetService.existSysPrioritySet(MapBuilder.with("systemID",sysPrioritySet.getSystemID())
                                                                           .and("id",sysPrioritySet.getId())
                                                                           .and("stayInsuID",sysPrioritySet.getStayInsuID())
                                                                           .and("hospitalID",sysPrioritySet.getHospitalID())
                                                                           .build())) {
                        // Edit reports a match with the same message as insert.
                        throw new ControllerException(RestResponse.HttpCode.ERR_CREATE,"同一个院区同一系统标识,检查优先级就诊类别名称重复!");
                    } else {
                        //更新就诊类名称
                        SysStayInsu sysStayInsu = sysStayInsuService.selectByPrimaryKey(sysPrioritySet.getStayInsuID());
                        // As on insert, a stay insu id without a record leaves the name unchanged,
                        // and the update still runs.
                        if(sysStayInsu != null) {
                            sysPrioritySet.setStayInsu(sysStayInsu.getStayInsu());
                        }
                        // The body is saved with the id it arrived with; the id is not regenerated
                        // on edit.
                        sysPrioritySetService.updatePrioritySet(sysPrioritySet);
                    }
                });
    }

    /**
     * 查询检查优先级设置
     * @param page
     * @param pageSize
     * @param count
     * @param hospitalID
     * @param systemID
     * @param user
     * @return
     */
    @RequestMapping(value = "/queryPrioritySet", method = RequestMethod.GET)
    public RestResponse<Map<String, Object>> queryPrioritySet(@RequestParam(value = "page", defaultValue = "0") int page,
                                                                 @RequestParam(value = "pageSize", defaultValue = "100") int pageSize,
                                                                 @RequestParam(value = "count", defaultValue = "-1") int count,
                                                                 @RequestParam(value = "hospitalID", defaultValue = "") String hospitalID,
                                                                 @RequestParam("systemID") String systemID,
                                                                 @AuthenticationPrincipal DjsaasUserDetails user) {
        // With the default count of -1 the total is computed; any other value is echoed back, so
        // count=40 returns 40 without a count query.
        return ResponseBuilder.create()
                .defaultError(RestResponse.HttpCode.ERR_LOADING, "加载失败！")
                .buildResponse(() -> {
                    // Pager holds the paging window from page and pageSize.
                    Pager pager = Pager.create(page, pageSize);
                    int outCount = 0;
                    if (count == -1) {
                        // The count uses the same systemID and hospitalID filters as the list, so
                        // the total matches the rows being paged.
                        outCount = sysPrioritySetService.countSysPrioritySet(MapBuilder.with("systemID", systemID).and("hospitalID",hospitalID).build());
                    } else {
                        outCount = count;
                    }
                    // Unlike the other listings, the Pager object goes to getPrioritySets next to
                    // the filter map, instead of as skip and limit entries inside the map.
                    return MapBuilder.responseData(outCount,
                            sysPrioritySetService.getPrioritySets(MapBuilder.with("systemID", systemID).and("hospitalID",hospitalID).build(),pager)).build();
                });
    }
}
