/*
 * Pushes billing status for RIS examinations to an external HIS through a Mirth endpoint and
 * records the outcome locally. updateChargeFlag first requires the department parameter HaveEcase
 * to be "1" and MirthURL to be set. It then picks examinations either from the examineID list
 * (isAll 0) or from a search over the filter parameters, and hands each one to
 * connectUpdateChargeFlag. That helper expands merged examinations one level, sends one
 * MirthUtils.examBilling call per HIS examination ID, and sets chargeFlag to 1 on success. Each
 * examination that fails contributes its accession number, and these are joined into the string
 * returned to the client.
 */
package com.daltelin.controllers.ris;

import com.daltelin.commons.MapBuilder;
import com.daltelin.commons.ResponseBuilder;
import com.daltelin.models.ris.RisStudyInfo;
import com.daltelin.models.ris.vo.RisStudyInfoListVo;
import com.daltelin.models.ris.vo.RisStudyInfoVo;
import com.daltelin.security.DjsaasUserDetails;
import com.daltelin.service.sys.SysDepParaService;
import com.daltelin.support.RestResponse;
import com.daltelin.support.exception.ControllerException;
import com.daltelin.utils.DateUtil;
import com.daltelin.utils.MirthUtils;

import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.core.annotation.AuthenticationPrincipal;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

import top.torbedor.service.RisStudyInfoService;

/**
 * Holds no state besides the injected services; each request reads the department settings afresh
 * through SysDepParaService.
 */
@RestController
@RequestMapping("/ris")
public class RisPatientController {

    private static final Log logger = LogFactory.getLog(RisPatientController.class);

    /**
     * Used for lookup by ID, the filtered study list, the return-premium flag and the charge flag.
     */
    @Autowired
    private RisStudyInfoService risStudyInfoService;

    /**
     * Supplies settings by parameter code for a hospital, department and system; HaveEcase and
     * MirthURL are read from it.
     */
    @Autowired
    private SysDepParaService sysDepParaService;

    @RequestMapping(value = "/updateChargeFlag",method = RequestMethod.GET)
    public RestResponse<String> updateChargeFlag(
            @RequestParam(value = "examineID",defaultValue = "") List<String> examineID,
            @RequestParam(value = "isAll", defaultValue = "0") int isAll,
            @RequestParam(value = "billFlag", defaultValue = "0") int billFlag,
            @RequestParam(value = "hospitalID",defaultValue = "") String hospitalID,
            @RequestParam(value = "systemID", defaultValue = "RIS") String systemID,
            @RequestParam(value = "code",defaultValue = "") String code,
            @RequestParam(value = "chineseName",defaultValue = "") String chineseName,
            @RequestParam(value = "nameQueryType",defaultValue = "0") String nameQueryType,
            @RequestParam(value = "examineTypeID",defaultValue = "") List<String> examineTypeID,
            @RequestParam(value = "sysStayInsuID",defaultValue = "") List<String> sysStayInsuID,
            @RequestParam(value = "sysExamineRoomID",defaultValue = "") List<String> sysExamineRoomID,
            @RequestParam(value = "workState",defaultValue = "") List<String> workState,
            @RequestParam(value = "reqOfficeID",defaultValue = "") List<String> reqOfficeID,
            @RequestParam(value = "returnPremiumFlag",defaultValue = "-1") int returnPremiumFlag,
            @RequestParam(value = "greenPass",defaultValue = "-1") int greenPass,
            @RequestParam(value = "isScan",defaultValue = "-1") int isScan,
            @RequestParam(value = "isDeveloped",defaultValue = "-1") int isDeveloped,
            @RequestParam(value = "printFilm",defaultValue = "-1") int printFilm,
            @RequestParam(value = "dateType", defaultValue = "1") int dateType,
            @RequestParam(value = "beginTime", defaultValue = "") String beginTime,
            @RequestParam(value = "endTime", defaultValue = "") String endTime,
            @AuthenticationPrincipal DjsaasUserDetails user){

        return ResponseBuilder.create().successMessage("查询成功！")
                                        .buildResponse(() -> {
                                                String result = "";
                                                // Settings are looked up with the user's hospital
                                                // and department but with the request's systemID,
                                                // which defaults to RIS.
                                                String HaveEcase = sysDepParaService.getValueByParaCode("HaveEcase", user.getHospitalID(), user.getDepartmentID(), systemID);
                                                // Any value other than "1", including null, rejects
                                                // the request before any study is touched.
                                                if (!"1".equals(HaveEcase)) {
                                                    throw new ControllerException("电子申请单接口不存在！");
                                                }
                                                String MirthURL = sysDepParaService.getValueByParaCode("MirthURL", user.getHospitalID(), user.getDepartmentID(), systemID);
                                                // A blank or null URL also stops the request before
                                                // any update.
                                                if (StringUtils.isBlank(MirthURL)) {
                                                    throw new ControllerException("Mirth平台的IP和端口未设置！");
                                                }
                                            // isAll 0 uses the explicit ID list; any other value
                                            // ignores examineID and bills every study the filtered
                                            // search returns.
                                            if(isAll == 0){
                                                for (int i = 0; i < examineID.size();i++) {
                                                    String examID = examineID.get(i);
                                                    // With billFlag 0 the return-premium flag is set to
                                                    // 1 before the billing call, so it stays set even
                                                    // when that call fails.
                                                    if(billFlag ==0){
                                                        risStudyInfoService.updateStudyReturnPreminumFlag(examID, 1);
                                                    }
                                                    // Results are joined without a separator: failures
                                                    // with accession numbers A1 and A2 give "A1A2", and
                                                    // a run with no failures returns an empty string.
                                                    result = result + connectUpdateChargeFlag(MirthURL, examID, systemID, user.getId(), user.getFullName(), billFlag);
                                                }
                                            }else{
                                                // This filter uses the request's hospitalID, not the
                                                // user's, and an empty beginTime or endTime is
                                                // passed as null rather than as an empty string.
                                                Map<String, Object> map = MapBuilder.with("hospitalID", hospitalID).and("systemID", systemID)
                                                        .and("code", code).and("chineseName", chineseName).and("nameQueryType", nameQueryType)
                                                        .and("examineTypeID", examineTypeID).and("sysStayInsuID", sysStayInsuID).and("sysExamineRoomID", sysExamineRoomID)
                                                        .and("workState", workState).and("reqOfficeID", reqOfficeID)
                                                        .and("returnPremiumFlag", returnPremiumFlag).and("greenPass", greenPass).and("isScan", isScan)
                                                        .and("isDeveloped", isDeveloped).and("dateType", dateType)
                                                        .and("beginTime", "".equals(beginTime)?null:beginTime)
                                                        .and("endTime", "".equals(endTime)?null:endTime)
                                                        .and("printFilm", printFilm)
                                                        .build();
                                                // The second argument is passed as null, and the
                                                // returned list is processed item by item within
                                                // this one request.
                                                List<RisStudyInfoListVo> risStudyInfoListVos = risStudyInfoService.getRISStudyList(map, null);
                                                for (int i = 0; i < risStudyInfoListVos.size();i++) {
                                                    RisStudyInfoListVo risStudyInfoListVo = risStudyInfoListVos.get(i);
                                                    if(billFlag ==0){
                                                        risStudyInfoService.updateStudyReturnPreminumFlag(risStudyInfoListVo.getExamineID(), 1);
                                                    }
                                                    // Same per-study billing and result joining as the
                                                    // explicit-list branch.
                                                    result = result + connectUpdateChargeFlag(MirthURL, risStudyInfoListVo.getExamineID(), systemID,
                                                            user.getId(), user.getFullName(), billFlag);
                                                }
                                            }
                                            // Empty when nothing failed or when no examination was
                                            // processed.
                                            return result;
                                        });
    }

    /**
     *      上传计费结果，失败时返回检查号
     */
    private String connectUpdateChargeFlag(String MirthURL, String examineID, String systemID, String userID, String userName, Integer billFlag) {
        // Calls from updateChargeFlag always follow merged examinations.
        return connectUpdateChargeFlag(MirthURL, examineID, systemID, userID, userName, billFlag, true);
    }

    /**
     * Bills one examination and returns its accession number on failure, or an empty string
     * otherwise. Passing followMerged as false stops the merge expansion, so recursion goes at
     * most one level deep.
     */
    private String connectUpdateChargeFlag(String MirthURL, String examineID, String systemID, String userID, String userName, Integer billFlag, boolean followMerged) {
        RisStudyInfo risStudyInfo = risStudyInfoService.getStudyInfoByID(examineID);
        // An unknown ID is skipped silently and adds nothing to the result.
        if (risStudyInfo == null) {
            return "";
        }
        // Under this condition the loaded object's merged HIS ID takes the study's own HIS ID; the
        // change is not saved here and only feeds the billing branch below.
        if (StringUtils.isBlank(risStudyInfo.getMergerHisExamineID()) && !risStudyInfo.equals(risStudyInfo.getHisExamineID())) {
            risStudyInfo.setMergerHisExamineID(risStudyInfo.getHisExamineID());
        }
        if (risStudyInfo.getMergerExamineID() != null && !"".equals(risStudyInfo.getMergerExamineID())) {
            // Merged IDs are separated by '^'. For example, "E1^E2" bills E1 and E2 in their own
            // nested calls and returns their joined results instead of billing this record
            // directly.
            String[] arr = risStudyInfo.getMergerExamineID().split("\\^");
            // A single entry with no '^' does not count as a merge, so the record is billed itself
            // below; nested calls pass false, so a merged record that lists its partners cannot
            // recurse again.
            if (followMerged && arr.length > 1) {
                String merged = "";
                for (int j = 0; j < arr.length; j++) {
                    String examID = arr[j];
                    merged = merged + connectUpdateChargeFlag(MirthURL, examID, systemID, userID, userName, billFlag, false);
                }
                return merged;
            }
        }
        if (risStudyInfo.getMergerHisExamineID() != null && !"".equals(risStudyInfo.getMergerHisExamineID())) {
            // Every HIS ID in the '^' list is sent in turn with the same bill flag, insurance type
            // and operator.
            String[] arr = risStudyInfo.getMergerHisExamineID().split("\\^");
            for (int j = 0; j < arr.length; j++) {
                String hisID = arr[j];
                try {
                    Map<String, Object> resultMap = MirthUtils.examBilling(MirthURL, MapBuilder.with("sysID", systemID)
                            .and("stayInsu", risStudyInfo.getStayInsu())
                            .and("hisExamineID", hisID).and("billFlag", billFlag).and("billingDate", DateUtil.date2String(new Date(), ""))
                            .and("operatorID", userID).and("operatorName", userName).build());
                    String resultCode = (String) resultMap.get("resultCode");
                    logger.info("------------------" + resultCode);
                    // Only the exact string "Success" counts. Each success sets chargeFlag to 1
                    // for this examineID whatever billFlag was, so a record with several HIS IDs
                    // is updated once per success.
                    if ("Success".equals(resultCode)) {
                        RisStudyInfoVo risStudyInfoVo = new RisStudyInfoVo();
                        risStudyInfoVo.setExamineID(examineID);
                        risStudyInfoVo.setChargeFlag(1);
                        risStudyInfoService.updateStudyInfo(risStudyInfoVo);
                    } else {
                        // The first non-success ends the loop: later HIS IDs are not sent, and
                        // updates from earlier successes stay.
                        return risStudyInfo.getAccessionNumber();
                    }
                } catch (Exception e) {
                    // Any exception, including a null result map or a non-string resultCode, is
                    // handled like a failed result and yields the accession number.
                    e.printStackTrace();
                    return risStudyInfo.getAccessionNumber();
                }
            }
        } else {
            // With no HIS ID, no Mirth call is made and the examination is marked charged
            // directly.
            logger.info("------------------*******");
            RisStudyInfoVo risStudyInfoVo = new RisStudyInfoVo();
            risStudyInfoVo.setExamineID(examineID);
            risStudyInfoVo.setChargeFlag(1);
            risStudyInfoService.updateStudyInfo(risStudyInfoVo);
        }
        // Reached only after every HIS ID succeeded or after the direct update.
        return "";
    }
}
