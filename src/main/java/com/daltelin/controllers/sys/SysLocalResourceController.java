/*
 * Serves the /sys HTTP endpoints for local resource records. A POST stores a resource sent in the
 * request body, and a GET lists resources that match a set of filters. Both fall back to the
 * authenticated user's hospital when none is given. Both hand the data work to
 * SysLocalResourceService, and the shared response builder produces the result.
 */
package com.daltelin.controllers.sys;

import com.google.common.collect.Lists;
import com.daltelin.commons.MapBuilder;
import com.daltelin.models.sys.SysLocalResource;
import com.daltelin.security.DjsaasUserDetails;
import com.daltelin.service.sys.SysLocalResourceService;
import com.daltelin.support.RestResponse;
import com.daltelin.support.exception.ControllerException;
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

/**
 * 本地资源控制器
 *
 */
@RestController
@RequestMapping("/sys")
public class SysLocalResourceController {
    private static final Log logger = LogFactory.getLog(SysLocalResourceController.class);

    /**
     * Service that performs both the insert and the filtered lookup for this controller.
     */
    @Autowired
    private SysLocalResourceService sysLocalResourceService;

    /**
     * Stores the posted resource through the service's insert method after filling its scope
     * fields. The mutations happen on the deserialized body object itself before it reaches the
     * service.
     */
    @RequestMapping(value = "/updateLocalResource", method = RequestMethod.POST)
    public RestResponse<Void> updateLocalResource(
            HttpServletRequest request,
            @RequestBody SysLocalResource sysLocalResource,
            @AuthenticationPrincipal DjsaasUserDetails user) {

        // Anything thrown inside the lambda goes to a builder set up with ERR_CREATE and the
        // update-failed text as its default error; on success no data is returned.
        return create().defaultError(ERR_CREATE, "更新失败！")
                .buildResponseNoData(() -> {
                    logger.info("更新本地资源*************************");
                    // A null or empty hospital ID is replaced with the caller's hospital. For
                    // example, a body with hospitalID "" sent by a user of hospital H is saved
                    // under H.
                    if (sysLocalResource.getHospitalID()==null||"".equals(sysLocalResource.getHospitalID())){
                        sysLocalResource.setHospitalID(user.getHospitalID());
                    }
                    // Only a null value actually changes here: an empty department ID stays empty.
                    // Either way the service never receives a null department ID.
                    if (sysLocalResource.getDepartmentID()==null||"".equals(sysLocalResource.getDepartmentID())){
                        sysLocalResource.setDepartmentID("");
                    }
                    // The return value is read as the number of rows written. Zero or a negative
                    // value becomes a ControllerException, so the request reports failure instead
                    // of a silent success.
                    int index = sysLocalResourceService.insert(sysLocalResource);
                    if (index <= 0) {
                        throw new ControllerException("资源名称获取失败");
                    }
                });
    }
    /**
     * systemID is the only required parameter. The others default to 0 or an empty string and are
     * all forwarded as filter keys.
     */
    @RequestMapping(value = "/getLocalResource", method = RequestMethod.GET)
    public RestResponse<Map<String, Object>> getLocalResource(
            @RequestParam(value = "resourceType", defaultValue = "0") int resourceType,
            @RequestParam(value = "hospitalID", defaultValue = "") String hospitalID,
            @RequestParam(value = "departmentID", defaultValue = "") String departmentID,
            @RequestParam(value = "mACAddress", defaultValue = "") String mACAddress,
            @RequestParam(value = "systemID") String systemID,
            @AuthenticationPrincipal DjsaasUserDetails user) {
        return create()
                .defaultError(ERR_LOADING, "加载失败！")
                .buildResponse(() -> {
                    List<SysLocalResource> lists = Lists.newArrayList();
                    // A hospitalID that StringUtil.isValid rejects, such as the default empty
                    // string, falls back to the logged-in user's hospital.
                    String hospID =StringUtil.isValid(hospitalID)?hospitalID: user.getHospitalID();
                    lists = sysLocalResourceService.getSysLocalResource(MapBuilder.with("systemID", systemID)
                            .and("hospitalID", hospID)
                            .and("departmentID", departmentID)
                            .and("resourceType", resourceType)
                            .and("mACAddress", mACAddress)
                            .build());
                    // No paging is done here, so the reported total is just the size of the
                    // returned list.
                    return MapBuilder.responseData(lists.size(), lists).build();
                });
    }
}
