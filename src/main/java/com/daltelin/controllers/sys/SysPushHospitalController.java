/*
 * Serves two endpoints under /sys that read and save the hospitals linked to a diagnosis center,
 * keyed by system ID and hospital ID. Both delegate to SysDianosisHospitalService inside a
 * ResponseBuilder wrapper that turns the lambda's result or failure into a RestResponse. Both fill
 * a missing system with RIS and a missing hospital with the logged-in user's hospital.
 */
package com.daltelin.controllers.sys;

import com.daltelin.commons.MapBuilder;
import com.daltelin.commons.ResponseBuilder;
import com.daltelin.commons.SystemID;
import com.daltelin.models.sys.SysPushHospital;
import com.daltelin.security.DjsaasUserDetails;
import com.daltelin.service.sys.SysDianosisHospitalService;
import com.daltelin.support.RestResponse;
import com.daltelin.utils.StringUtil;

import java.util.List;
import java.util.Map;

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
 * 影像诊断中心关联的医院
 * - 影像诊断中心内部获取关联的医院列表
 * - 影像诊断中心添加关联医院
 */
@RestController
@RequestMapping("/sys")
public class SysPushHospitalController {
    private static final Log logger = LogFactory.getLog(SysPushHospitalController.class);
    /**
     * Shared by both endpoints; the read passes a criteria map, and the write passes the filled-in
     * entity.
     */
    @Autowired
    private SysDianosisHospitalService sysDianosisHospitalService;

    @RequestMapping(value = "/getPushHospital",method = RequestMethod.GET)
    public RestResponse<Map<String,Object>> getPushHospital(@RequestParam(value = "systemID",defaultValue = "RIS") String systemID,
                                                            @RequestParam(value = "hospitalID",defaultValue = "") String hospitalID,
                                                            @AuthenticationPrincipal DjsaasUserDetails user){
        return ResponseBuilder.create().defaultError(RestResponse.HttpCode.ERR_LOADING,"加载失败！")
                .buildResponse(()->{
                    // A hospitalID that StringUtil.isValid rejects is replaced by the caller's own
                    // hospital, so omitting the parameter lists the user's links.
                    String hospID = StringUtil.isValid(hospitalID)?hospitalID:user.getHospitalID();
                    List<SysPushHospital> sysPushHospitalList = sysDianosisHospitalService.getPushHospital(MapBuilder.with("systemID",systemID).and("hospitalID",hospID).build());

                    // There is no paging here, so the count in the response is just the size of
                    // the full list returned.
                    return MapBuilder.responseData(sysPushHospitalList.size(),sysPushHospitalList).build();
        });
    }

    @RequestMapping(value = "/updatePushHospital",method = RequestMethod.POST)
    public RestResponse<Void> updatePushHospital(@RequestBody SysPushHospital sysPushHospital,
                                                @AuthenticationPrincipal DjsaasUserDetails user){
        return ResponseBuilder.create().defaultError(RestResponse.HttpCode.ERR_LOADING,"加载失败！")
                .buildResponseNoData(()->{
                    // Only null triggers the RIS and user-hospital defaults; an empty string is
                    // kept as sent, unlike the validity check in the read endpoint.
                    sysPushHospital.setSystemID(sysPushHospital.getSystemID()!=null?sysPushHospital.getSystemID():SystemID.RIS.name());
                    sysPushHospital.setHospitalID(sysPushHospital.getHospitalID()!=null?sysPushHospital.getHospitalID():user.getHospitalID());
                    sysDianosisHospitalService.updatePushHospital(sysPushHospital);
                });
    }
}
