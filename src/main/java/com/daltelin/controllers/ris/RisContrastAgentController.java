/*
 * REST endpoints under /ris for contrast agent use on an exam: read and save the usage record,
 * list the agents and their parameters configured for the exam, delete a usage entry and update
 * defaults. Most handlers first load the study through RisStudyInfoService and throw
 * ControllerException when it is missing or has a blank examineID. The study then supplies the
 * hospital ID, and for lookups the exam type ID, so these values come from the stored exam rather
 * than from the client. Each handler runs inside a ResponseBuilder lambda with a success message
 * set.
 */
package com.daltelin.controllers.ris;

import com.daltelin.commons.MapBuilder;
import com.daltelin.commons.ResponseBuilder;
import com.daltelin.models.ris.RisStudyInfo;
import com.daltelin.models.ris.vo.RisConAgentUsedVo;
import com.daltelin.models.ris.vo.RisContrastParamVo;
import com.daltelin.models.sys.SysContrastAgentInfo;
import com.daltelin.security.DjsaasUserDetails;
import com.daltelin.service.ris.RisConAgentUsedService;
import com.daltelin.service.sys.SysContrastAgentService;
import com.daltelin.support.RestResponse;
import com.daltelin.support.exception.ControllerException;
import com.daltelin.utils.DateUtil;

import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.core.annotation.AuthenticationPrincipal;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

import top.torbedor.service.RisStudyInfoService;

@RestController
@RequestMapping("/ris")
public class RisContrastAgentController {

    private static final Log logger = LogFactory.getLog(RisContrastAgentController.class);

    /**
     * Catalogue of configured contrast agents, queried by system, hospital and exam type.
     */
    @Autowired
    private SysContrastAgentService sysContrastAgentService;
    /**
     * Reads, writes and deletes the per-exam usage records.
     */
    @Autowired
    private RisConAgentUsedService risConAgentUsedService;
    /**
     * Loads the study used to validate exam IDs and to supply the hospital and exam type.
     */
    @Autowired
    private RisStudyInfoService risStudyInfoService;


    /**
     * 获取造影剂使用记录
     */
    @RequestMapping(value = "/getRisConAgentUsed", method = RequestMethod.GET)
    public RestResponse<RisConAgentUsedVo> getRisConAgentUsed(@RequestParam(value = "examineID") String examineID, @AuthenticationPrincipal DjsaasUserDetails user) {
        // Returns the service's usage record for the exam directly, with no study check. examineID
        // is required, so a request without it fails at parameter binding.
        return  ResponseBuilder.create().successMessage("查询成功！").buildResponse(
                () -> {
                    return risConAgentUsedService.getRisConAgentUsed(examineID);
                }
        );
    }


    /**
     * 保存造影剂使用信息
     */
    @RequestMapping(value = "/updateRisConAgentUsed", method = RequestMethod.POST)
    public RestResponse<Void> updateRisConAgentUsed(@RequestBody RisConAgentUsedVo conAgentUsedVo, @AuthenticationPrincipal DjsaasUserDetails user) {
        return  ResponseBuilder.create().successMessage("查询成功！").buildResponseNoData(
                () -> {
                    logger.info("修改造影剂");
                    // The existence check comes first, so nothing is saved for an unknown exam.
                    RisStudyInfo risStudyInfo = risStudyInfoService.getStudyInfoByID(conAgentUsedVo.getExamineID());
                    if (risStudyInfo==null || StringUtils.isBlank(risStudyInfo.getExamineID())){
                        throw new ControllerException("未找到相关检查");
                    }
                    // The hospital comes from the stored study and replaces whatever the body
                    // held.
                    conAgentUsedVo.setHospitalID(risStudyInfo.getHospitalID());
                    // The recorder and record time are stamped from the current user and clock on
                    // every save.
                    conAgentUsedVo.setRecorderID(user.getId());
                    conAgentUsedVo.setRecorder(user.getFullName());
                    conAgentUsedVo.setRecordTime(DateUtil.getDateTime());
                    risConAgentUsedService.updateRisConAgentUsed(conAgentUsedVo);
                }
        );
    }


    /**
     * 查询已添加的造影剂
     */
    @RequestMapping(value = "/getRisContrastAgentInfo", method = RequestMethod.GET)
    public RestResponse<List<SysContrastAgentInfo>> getRisContrastAgentInfo(@RequestParam(value = "systemID", defaultValue = "RIS") String systemID,
                                                                            @RequestParam(value = "examineID") String examineID) {
        return  ResponseBuilder.create().successMessage("查询成功！").buildResponse(
                () -> {
                    // The study lookup supplies the hospital and exam type filters, so the list is
                    // limited to the agents configured for that hospital and exam type.
                    RisStudyInfo risStudyInfo = risStudyInfoService.getStudyInfoByID(examineID);
                    if (risStudyInfo==null || StringUtils.isBlank(risStudyInfo.getExamineID())){
                        throw new ControllerException("未找到相关检查");
                    }
                    // systemID defaults to RIS when the parameter is absent.
                    return sysContrastAgentService.selectSysContrastAgentInfo(MapBuilder.with("systemID", systemID)
                            .and("hospitalID", risStudyInfo.getHospitalID()).and("examineTypeID", risStudyInfo.getExamineTypeID()).build());
                }
        );
    }

    /**
     * 查询已添加造影剂的参数
     */
    @RequestMapping(value = "/getRisContrastAgentParam", method = RequestMethod.GET)
    public RestResponse<Map<String, Object>> getRisContrastAgentParam(@RequestParam(value = "systemID", defaultValue = "RIS") String systemID,
                                                                            @RequestParam(value = "examineID") String examineID,
                                                                            @RequestParam(value = "conAgent") String conAgent) {
        return  ResponseBuilder.create().successMessage("查询成功！").buildResponse(
                () -> {
                    // Same validation as above, because the parameter query also needs the study's
                    // hospital and exam type.
                    RisStudyInfo risStudyInfo = risStudyInfoService.getStudyInfoByID(examineID);
                    if (risStudyInfo==null || StringUtils.isBlank(risStudyInfo.getExamineID())){
                        throw new ControllerException("未找到相关检查");
                    }
                    // Adds the chosen agent to the same three filters to fetch its type and
                    // parameters.
                    return sysContrastAgentService.selectSysContrastAgentTypeAndParam(MapBuilder.with("systemID", systemID)
                            .and("hospitalID", risStudyInfo.getHospitalID())
                            .and("examineTypeID", risStudyInfo.getExamineTypeID())
                            .and("conAgent", conAgent).build());
                }
        );
    }

    /**
     * 删除造影剂信息
     */
    @RequestMapping(value = "/deleteRisContrastAgentInfo", method = RequestMethod.GET)
    public RestResponse<Void> deleteRisContrastAgentInfo(@RequestParam String id) {
        return ResponseBuilder.create().successMessage("删除成功！").buildResponseNoData(
                () -> {
                    // Deletes by usage record ID without loading or checking any study.
                    risConAgentUsedService.deleteRisContrastAgentInfo(id);
                }
        );
    }

    /**
     * Saves default contrast parameters for the exam named in the body.
     */
    @RequestMapping(value = "/updateRisContrastDefault", method = RequestMethod.POST)
    public RestResponse<Void> updateRisContrastDefault(@RequestBody RisContrastParamVo contrastParamVo) {
        return ResponseBuilder.create().successMessage("修改成功！").buildResponseNoData(
                () -> {
                    // The study is loaded only to validate the exam and to copy its hospital onto
                    // the defaults before saving.
                    RisStudyInfo risStudyInfo = risStudyInfoService.getStudyInfoByID(contrastParamVo.getExamineID());
                    if (risStudyInfo==null || StringUtils.isBlank(risStudyInfo.getExamineID())){
                        throw new ControllerException("未找到相关检查");
                    }
                    contrastParamVo.setHospitalID(risStudyInfo.getHospitalID());
                    risConAgentUsedService.updateRisContrastDefault(contrastParamVo);
                }
        );
    }

}
