/*
 * Serves the /sys endpoints that update a system parameter value, page through parameters, list
 * parameter groups and read one value by parameter code. In each endpoint a hospital or department
 * id that fails StringUtil.isValid is replaced by the logged-in user's own. Updates first ask
 * SysDepParaService whether the value is already taken, and reject it before writing if so. Reads
 * pass systemID, the resolved ids and paging values straight to the service.
 */
package com.daltelin.controllers.sys;

import com.daltelin.commons.MapBuilder;
import com.daltelin.commons.Pager;
import com.daltelin.commons.ResponseBuilder;
import com.daltelin.commons.SystemDepParam;
import com.daltelin.models.sys.SysDepParaValue;
import com.daltelin.models.sys.vo.SysDepParaVo;
import com.daltelin.security.DjsaasUserDetails;
import com.daltelin.service.sys.SysDepParaService;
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
 * @ClassName: SysDepParaController
 * @Description: 系统参数
 */
@RestController
@RequestMapping("/sys")
public class SysDepParaController {
    /**
     * Used only by the update endpoint, for an info-level marker.
     */
    private static final Log logger = LogFactory.getLog(SysDepParaController.class);

    /**
     * Performs all parameter reads, the occupancy check and the update.
     */
    @Autowired
    private SysDepParaService sysDepParaService;

    /**
     * @MethodName: updateSysParameter
     * @Description: 修改系统参数
     * @param request
     * @param sysDepParaValue
     * @param user
     * @return
     */
    @RequestMapping(value = "/updateSysParameter", method = RequestMethod.POST)
    public RestResponse<Void> updateSysParameter(HttpServletRequest request, @RequestBody SysDepParaValue sysDepParaValue,
                                                 @AuthenticationPrincipal DjsaasUserDetails user) {
        // The body's hospital and department are resolved first, then checked for a conflict, and
        // only then written.
        return ResponseBuilder.create()
                .defaultError(RestResponse.HttpCode.ERR_CREATE, "修改失败！")
                .buildResponseNoData(() -> {
                    logger.info("修改系统参数*************************");
                    // The body's hospital id is kept when StringUtil.isValid accepts it; otherwise
                    // the user's hospital is used. The department is resolved the same way.
                    String hospID = StringUtil.isValid(sysDepParaValue.getHospitalID()) ?
                            sysDepParaValue.getHospitalID() : user.getHospitalID();
                    String depID = StringUtil.isValid(sysDepParaValue.getDepartmentID()) ?
                            sysDepParaValue.getDepartmentID() : user.getDepartmentID();
                    // The resolved ids are written back onto the body, so the stored row and the
                    // conflict check use the same scope.
                    sysDepParaValue.setHospitalID(hospID);
                    sysDepParaValue.setDepartmentID(depID);
                    // The check always queries parameter code SystemDepParam.REPEATERAET with the
                    // body's value, whichever parameter the body is for. A true result throws
                    // before any update.
                    if(sysDepParaService.checkSysParameterExistByParas(
                            MapBuilder.with("hospitalID", hospID)
                                    .and("departmentID", depID)
                                    .and("paraValue", sysDepParaValue.getParaValue())
                                    .and("paraCode", SystemDepParam.REPEATERAET.getCode())
                            .build())){
                        throw new ControllerException("该AET已被占用，请重新设置一个AET！");
                    }
                    // The hospital and system in the user map come from the logged-in user, not
                    // from the resolved ids above.
                    Map<String, Object> userMap = MapBuilder
                            .initUserInfoMap(user.getUsername(), user.getId(), LogUtil.getHost(request),
                                    user.getHospitalID(), user.getSystemID()).build();
                    sysDepParaService.updateSysDepParaValue(userMap, sysDepParaValue);
                });
    }

    /**
     * @MethodName: getSysParameter
     * @Description: 获取对应单位系统参数列表
     * @param page
     * @param pageSize
     * @param count
     * @param hospitalID
     * @param paraGroup
     * @param departmentID
     * @param systemID
     * @param user
     * @return
     */
    @RequestMapping(value = "/getSysParameter", method = RequestMethod.GET)
    public RestResponse<Map<String, Object>> getSysParameter(@RequestParam(value = "page", defaultValue = "0") int page,
                                                             @RequestParam(value = "pageSize", defaultValue = "100") int pageSize,
                                                             @RequestParam(value = "count", defaultValue = "-1") int count,
                                                             @RequestParam(value = "hospitalID", defaultValue = "") String hospitalID,
                                                             @RequestParam(value = "paraGroup", defaultValue = "") String paraGroup,
                                                             @RequestParam(value = "departmentID", defaultValue = "") String departmentID,
                                                             @RequestParam("systemID") String systemID,
                                                             @AuthenticationPrincipal DjsaasUserDetails user) {
        // systemID is required. Hospital and department fall back to the user's; count -1 triggers
        // a count query, and any other value is returned as the total.
        return ResponseBuilder.create()
                .defaultError(RestResponse.HttpCode.ERR_LOADING, "加载失败！")
                .buildResponse(() -> {
                    Pager pager = Pager.create(page, pageSize);
                    String hospID = StringUtil.isValid(hospitalID) ? hospitalID : user.getHospitalID();
                    String depID = StringUtil.isValid(departmentID) ? departmentID : user.getDepartmentID();
                    int outCount = 0;
                    if (count == -1) {
                        outCount = sysDepParaService.getListCount(MapBuilder.with("systemID", systemID)
                                .and("hospitalID", hospID).and("departmentID", depID).and("paraGroup", paraGroup).build());
                    } else {
                        outCount = count;
                    }
                    // Uses the same filters as the count, plus skip/limit from Pager, so page and
                    // total match.
                    List<SysDepParaVo> lists = sysDepParaService.loadList(MapBuilder.with("systemID", systemID)
                            .and("hospitalID", hospID).and("departmentID", depID).and("paraGroup", paraGroup)
                            .and("skip", pager.getSkip()).and("limit", pager.getLimit()).build());
                    return MapBuilder.responseData(outCount, lists).build();
                });
    }

    /**
     * @MethodName: getSysParaGroup
     * @Description: 获取系统参数分类
     * @param systemID
     * @param user
     */
    @RequestMapping(value = "/getSysParaGroup", method = RequestMethod.GET)
    public RestResponse<Map<String, Object>> getSysParaGroup(@RequestParam("systemID") String systemID,
                                                             @AuthenticationPrincipal DjsaasUserDetails user) {
        // Lists the parameter groups of one system; the total is the list size, with no paging.
        return ResponseBuilder.create()
                .defaultError(RestResponse.HttpCode.ERR_LOADING, "加载失败！")
                .buildResponse(() -> {
                    List<String> lists = sysDepParaService.getSysParameter(systemID);
                    return MapBuilder.responseData(lists.size(), lists).build();
                });
    }

    /**
     * @MethodName: getValueByParaCode
     * @Description: 根据参数编码获取参数值
     * @param systemID
     * @param hospitalID
     * @param paraCode
     * @param departmentID
     * @param user
     * @return
     */
    @RequestMapping(value = "/getValueByParaCode", method = RequestMethod.GET)
    public RestResponse<String> getValueByParaCode(@RequestParam("systemID") String systemID,
                                                   @RequestParam(value = "hospitalID", defaultValue = "") String hospitalID,
                                                   @RequestParam(value = "paraCode", defaultValue = "") String paraCode,
                                                   @RequestParam(value = "departmentID", defaultValue = "") String departmentID,
                                                   @AuthenticationPrincipal DjsaasUserDetails user) {
        // Returns the service's value for the code as the response data, with hospital and
        // department resolved as in the other endpoints.
        return ResponseBuilder.create()
                .defaultError(RestResponse.HttpCode.ERR_LOADING, "加载失败！")
                .buildResponse(() -> {
                    String hospID = StringUtil.isValid(hospitalID) ? hospitalID : user.getHospitalID();
                    String depID = StringUtil.isValid(departmentID) ? departmentID :user.getDepartmentID();
                    return sysDepParaService.getValueByParaCode(paraCode, hospID, depID, systemID);
                });
    }
}
