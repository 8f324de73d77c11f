/*
 * Serves the /ris HTTP endpoints for radiology studies. They register studies, fetch and edit
 * them, change their lock, urgency and work-state flags, delete them and export search results to
 * Excel. They also pull requisition data from external HIS or Mirth interfaces. Handlers take
 * hospital, department and system from request values or from the authenticated user, and read
 * department parameters through SysDepParaService. They hand storage to RisStudyInfoService. Web
 * registrations (addRisStudyInfo) and remote JSON registrations (uploadStudyInfo through
 * initStudyInfo) both pass validateRisStudyInfo and save through the service. Both then post a
 * work-state message through SysRabbitService and notify the registration room's socket sessions.
 * push2RisPlatform forwards a study as JSON to a configured URL.
 */
package top.torbedor.controller;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.daltelin.commons.Constants;
import com.daltelin.commons.MapBuilder;
import com.daltelin.commons.Pager;
import com.daltelin.commons.PatientInfoView;
import com.daltelin.commons.ResponseBuilder;
import com.daltelin.commons.SysDepParaEnum;
import com.daltelin.commons.SystemDepParam;
import com.daltelin.commons.SystemID;
import com.daltelin.commons.TableNameEmum;
import com.daltelin.commons.WorkState;
import com.daltelin.models.PatientInfo;
import com.daltelin.models.base.BaseHospital;
import com.daltelin.models.mirth.PathologyInfo;
import com.daltelin.models.mirth.vo.MirthPatientVo;
import com.daltelin.models.ris.RisImageManager;
import com.daltelin.models.ris.RisStudyExaminePart;
import com.daltelin.models.ris.RisStudyInfo;
import com.daltelin.models.ris.RisStudyInfoEx;
import com.daltelin.models.ris.vo.PatientAndRisStudyIVo;
import com.daltelin.models.ris.vo.RisCountExamineRoomVo;
import com.daltelin.models.ris.vo.RisStudyIVo;
import com.daltelin.models.ris.vo.RisStudyInfoListVo;
import com.daltelin.models.ris.vo.RisStudyInfoVo;
import com.daltelin.models.sys.SysDepartmentManager;
import com.daltelin.models.sys.SysDeviceList;
import com.daltelin.models.sys.SysExamineItem;
import com.daltelin.models.sys.SysExamineRoom;
import com.daltelin.models.sys.SysExamineType;
import com.daltelin.models.sys.vo.WorkStateChangeVo;
import com.daltelin.models.wpacs.WPacsWorkList;
import com.daltelin.security.DjsaasUserDetails;
import com.daltelin.service.ris.RisImageManagerService;
import com.daltelin.service.sys.SysConfigTableService;
import com.daltelin.service.sys.SysDepParaService;
import com.daltelin.service.sys.SysDepartmentManagerService;
import com.daltelin.service.sys.SysDeviceListService;
import com.daltelin.service.sys.SysExamineItemService;
import com.daltelin.service.sys.SysExamineRoomService;
import com.daltelin.service.sys.SysExamineTypeService;
import com.daltelin.service.sys.SysHospitalManagerService;
import com.daltelin.service.sys.SysRabbitService;
import com.daltelin.service.sys.SysStayInsuService;
import com.daltelin.service.sys.SysUserInfoService;
import com.daltelin.socket.handler.SocketSessionHandler;
import com.daltelin.support.RestResponse.HttpCode;
import com.daltelin.support.RestResponse;
import com.daltelin.support.exception.ControllerException;
import com.daltelin.support.exception.SendExcepiton;
import com.daltelin.support.exception.ServiceException;
import com.daltelin.utils.AesEncryptUtil;
import com.daltelin.utils.BaseDepartmentUtil;
import com.daltelin.utils.BaseHospitalUtil;
import com.daltelin.utils.BeanToMapUtil;
import com.daltelin.utils.DateUtil;
import com.daltelin.utils.HisApplyUtil;
import com.daltelin.utils.HttpClientUtil;
import com.daltelin.utils.ListToExcel;
import com.daltelin.utils.LogUtil;
import com.daltelin.utils.MirthUtils;
import com.daltelin.utils.PinYinUtil;
import com.daltelin.utils.RedisUtil;
import com.daltelin.utils.ResourceUtil;
import com.daltelin.utils.StringUtil;
import com.daltelin.utils.WpacsUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.poi.ss.usermodel.Workbook;
import org.jeecgframework.poi.excel.ExcelExportUtil;
import org.jeecgframework.poi.excel.entity.TemplateExportParams;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.core.annotation.AuthenticationPrincipal;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

import top.torbedor.service.RisStudyInfoService;

/**
 * The only fields are the logger and the injected services. Request data lives in locals of each
 * handler lambda, so handlers share no per-request state through this object.
 */
@RestController
@RequestMapping("/ris")
public class RisStudyInfoController {
    /**
     * Receives registration durations, outgoing push payloads, remote replies and requisition
     * lookups at info level, and failed registrations with stack traces at error level.
     */
    private  static final Log logger = LogFactory.getLog(RisStudyInfoController.class);

    @Autowired
    private RisStudyInfoService risStudyInfoService;
    @Autowired
    private SysDepParaService sysDepParaService;
    @Autowired
    private SysRabbitService sysRabbitService;
    /**
     * After a successful registration, send2User is called on this handler with the study's
     * registration room ID as the target and a fixed text.
     */
    @Autowired
    private SocketSessionHandler handler;
    @Autowired
    private RisImageManagerService risImageManagerService;
    @Autowired
    private SysDeviceListService sysDeviceListService;
    @Autowired
    private SysExamineTypeService sysExamineTypeService;
    @Autowired
    private SysConfigTableService sysConfigTableService;
    @Autowired
    private SysUserInfoService sysUserInfoService;
    @Autowired
    private SysStayInsuService sysStayInsuService;
    @Autowired
    private SysExamineItemService sysExamineItemService;
    @Autowired
    private SysExamineRoomService sysExamineRoomService;
    @Autowired
    private SysHospitalManagerService sysHospitalManagerService;
    @Autowired
    private SysDepartmentManagerService sysDepartmentManagerService;


    /**
     * @param hospitalID
     * @param chineseName
     * @return {@link RestResponse<List<PatientInfo>>}
     * @multi.description 查询已登记的患者 {@link RisStudyInfoService#getPatientInfo(Map)}
     * @multi.request.param hospitalID String 院区编号，为空时取当前用户院区
     * @multi.request.param chineseName String 支持模糊检索
     */
    @RequestMapping(value = "/getPatientInfo", method = RequestMethod.GET)
    public RestResponse<List<PatientInfo>> getPatientInfo(
            @RequestParam(value = "hospitalID", defaultValue = "") String hospitalID,
            @RequestParam(value = "chineseName", defaultValue = "") String chineseName,
            @AuthenticationPrincipal DjsaasUserDetails user) {
        // The query map always carries chineseName exactly as sent, possibly empty. hospitalID
        // falls back to the current user's hospital when the parameter is blank, so a caller who
        // omits it is limited to its own hospital.
        return ResponseBuilder.<List<PatientInfo>>create().successMessage("查询成功！")
                .buildResponse(() -> {
                    return risStudyInfoService.getPatientInfo(MapBuilder.with("chineseName", chineseName)
                            .and("hospitalID", StringUtil.isValid(hospitalID) ? hospitalID : user.getHospitalID())
                            .build());
                });
    }

    /**
     * 中文转换成拼音
     *
     * @param chineseName 中文姓名
     * @return RestResponse<String [ ]>
     */
    @RequestMapping(value = "getPatientName", method = RequestMethod.GET)
    public RestResponse<String[]> getPatientName(@RequestParam(value = "chineseName", defaultValue = "") String chineseName) {
        return ResponseBuilder.<String[]>create().successMessage("查询成功！")
                .buildResponse(() -> {
                    if (StringUtil.isValid(chineseName)) {
                        // The 20-character limit is checked on the untrimmed input, so surrounding
                        // spaces count. A 19-character name sent with two spaces (21 characters)
                        // is rejected, because trimming happens only when converting. A blank name
                        // skips both steps and yields null data.
                        if (chineseName.length() > 20) {
                            throw new ControllerException("姓名不能超过20个字！");
                        }
                        // Only the trimmed name is converted. The result is a one-element array
                        // holding the pinyin string.
                        return new String[]{PinYinUtil.getPinyin(chineseName.trim())};
                    }
                    return null;
                });
    }

    /**
     * eCase 电子申请单
     *
     * @param hisID              hisID 申请单号
     * @param systemID           默认RIS
     * @param chargeFlag         收费标志
     * @param stayInsu           就诊类别
     * @param requestedDateBegin 时间范围游标一 默认0
     * @param requestedDateEnd   时间范围游标二 默认0
     * @param type               1:电子申请单 0：基本
     */
    @RequestMapping(value = "/getRisEMRBack", method = RequestMethod.GET)
    public RestResponse<List<MirthPatientVo>> getRisEMRBack(
            @RequestParam(value = "hisID", defaultValue = "") String hisID,
            @RequestParam(value = "systemID", defaultValue = "RIS") String systemID,
            @RequestParam(value = "chargeFlag", defaultValue = "") String chargeFlag,
            @RequestParam(value = "stayInsu", defaultValue = "") String stayInsu,
            @RequestParam(value = "requestedDateBegin", defaultValue = "0") long requestedDateBegin,
            @RequestParam(value = "requestedDateEnd", defaultValue = "0") long requestedDateEnd,
            @RequestParam(value = "type", defaultValue = "0") Integer type,
            @AuthenticationPrincipal DjsaasUserDetails user) {
        // Requisitions come from one of two sources. A direct encrypted HIS call is used when
        // HISAPPLYMETHOD is "1" and TIANJINHISURL is set; otherwise the Mirth interfaces chosen by
        // the HaveHis and HaveEcase flags are used. Only the Mirth path caches its rows in Redis.
        return ResponseBuilder.create().successMessage("查询成功！")
                .buildResponse(() -> {
                    String hospitalID = user.getHospitalID();
                    String departmentID = user.getDepartmentID();
                    // Both range bounds default to 0 and are converted by DateUtil.getMirthDate.
                    // On the HIS path, a converted string is added to the request only when
                    // StringUtil.isValid accepts it.
                    String startTime = DateUtil.getMirthDate(requestedDateBegin);
                    String endTime = DateUtil.getMirthDate(requestedDateEnd);
                    // A blank hisID becomes an empty string and any other value is trimmed. For
                    // example, " H1 " is sent as "H1" to both the HIS call and the Mirth queries,
                    // and it is logged in that form.
                    String aHisID = StringUtil.isValid(hisID) ? hisID.trim() : "";
                    //HIS申请单
                    String hisApplyMethod = sysDepParaService.getValueByParaCode(SystemDepParam.HISAPPLYMETHOD.getCode(), hospitalID, departmentID, systemID);
                    // Every department parameter here is looked up by the user's hospital and
                    // department plus the requested systemID (default RIS), not the user's own
                    // system ID. If the method is "1" but no URL is configured, the whole HIS
                    // block is skipped and the request falls through to the Mirth path.
                    if ("1".equals(hisApplyMethod)) {
                        String tianjinHisUrl = sysDepParaService.getValueByParaCode(SystemDepParam.TIANJINHISURL.getCode(), hospitalID, departmentID, systemID);
                        if (StringUtil.isValid(tianjinHisUrl)) {
                            String tianjinAppId = sysDepParaService.getValueByParaCode(SystemDepParam.TIANJINHISAPPID.getCode(), hospitalID, departmentID, systemID);
                            String tianjinSk = sysDepParaService.getValueByParaCode(SystemDepParam.TIANJINHISSK.getCode(), hospitalID, departmentID, systemID);
                            String tianjinDeptID = sysDepParaService.getValueByParaCode(SystemDepParam.TIANJINHISDEPTID.getCode(), hospitalID, departmentID, systemID);

                            // The three credentials are checked in the order appid, key,
                            // institution ID. The first missing one aborts the request before any
                            // network call is made.
                            if (!StringUtil.isValid(tianjinAppId)) {
                                throw new ControllerException("appId未配置！");
                            }
                            if (!StringUtil.isValid(tianjinSk)) {
                                throw new ControllerException("密钥未配置！");
                            }
                            if (!StringUtil.isValid(tianjinDeptID)) {
                                throw new ControllerException("机构id未配置！");
                            }
                            // The outer envelope is plain JSON holding only invokeCode and appid.
                            // The query parameters travel inside inputParam, which is the
                            // parameter JSON AES-encrypted through AesEncryptUtil with the
                            // configured key.
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("invokeCode", "1102");
                            jsonObject.put("appid", tianjinAppId);
                            JSONObject paramObject = new JSONObject();
                            // hisId, startTime and endTime are optional filters included only when
                            // non-blank. deptId and systemID (Constants.INT_ZERO) are always sent.
                            if (StringUtil.isValid(aHisID)) {
                                paramObject.put("hisId", aHisID);
                            }
                            if (StringUtil.isValid(startTime)) {
                                paramObject.put("startTime", startTime);
                            }
                            if (StringUtil.isValid(endTime)) {
                                paramObject.put("endTime", endTime);
                            }
                            paramObject.put("deptId", tianjinDeptID);
                            paramObject.put("systemID", Constants.INT_ZERO);
                            jsonObject.put("inputParam", AesEncryptUtil.encrypt(paramObject.toJSONString(), tianjinSk));
                            logger.info(jsonObject.toJSONString());
                            // The envelope is posted as a UTF-8 JSON body. An empty reply fails
                            // the request before any parsing.
                            String result = HttpClientUtil.doPost(tianjinHisUrl, jsonObject.toJSONString(), "UTF-8");
                            if (!StringUtil.isValid(result)) {
                                throw new ControllerException("请求his数据失败！");
                            }
                            JSONObject resultObject = JSONObject.parseObject(result);
                            // The reply's integer code must equal
                            // RestResponse.HttpCode.OK.value(). The data string is then decrypted
                            // with the same key and turned into MirthPatientVo rows by
                            // HisApplyUtil.parseApply. This early return bypasses the Redis
                            // caching done for Mirth results.
                            if (!HttpCode.OK.value().equals(resultObject.getInteger("code"))) {
                                throw new ControllerException("his获取数据失败！");
                            }
                            String data = resultObject.getString("data");
                            String resultString = AesEncryptUtil.decrypt(data, tianjinSk);
                            System.out.println(JSONArray.toJSONString(resultString));
                            List<MirthPatientVo> examRequestInfoList = HisApplyUtil.parseApply(resultString);
                            return examRequestInfoList;
                        }
                    }
                    // All HIS-related parameters come back in one map keyed by SysDepParaEnum
                    // codes. MirthURL must be non-blank to continue, even though the queries below
                    // go to ExamRequestMirthURL and PatientInfoMirthURL.
                    Map<String, String> map = sysDepParaService.getHisValueByParaCode(hospitalID, departmentID, systemID);
                    if (StringUtils.isBlank(map.get(SysDepParaEnum.MirthURL.getCode()))) {
                        throw new ControllerException("电子申请单接口未配置！");
                    }
                    String haveEcase = map.get(SysDepParaEnum.HaveEcase.getCode()); //电子申请单
                    String haveHis = map.get(SysDepParaEnum.HaveHis.getCode()); //基本信息
                    List<MirthPatientVo> examRequestInfoList = Lists.newArrayList();
                    // The flags combine as follows, and any value other than "1" counts as off.
                    // Both "1": query the requisition interface first, with a possible
                    // patient-info fallback. Only HaveHis: query patient info. Only HaveEcase:
                    // query requisitions. Neither: raise the error at the end.
                    if ("1".equals(haveHis) || "1".equals(haveEcase)) {
                        if ("1".equals(haveHis) && "1".equals(haveEcase)) {
                            // The requisition query carries hospital, charge flag, visit category
                            // and the converted date range. The patient-info queries use a fixed
                            // commandID, output list name and bean name, and send neither dates
                            // nor hospital.
                            examRequestInfoList = MirthUtils.getExamRequestInfoList(map.get(SysDepParaEnum.ExamRequestMirthURL.getCode()),
                                    MapBuilder.with("hisID", aHisID)
                                            .and("sysID", systemID)
                                            .and("hospitalID", hospitalID)
                                            .and("chargeFlag", chargeFlag)
                                            .and("stayInsu", stayInsu)
                                            .and("requestedDateBegin", startTime)
                                            .and("requestedDateEnd", endTime)
                                            .build()); //电子申请信息

                            //电子申请单接口无数据并且type == 0,获取基本信息
                            if ((examRequestInfoList == null || examRequestInfoList.size() == 0) && type == 0) {
                                // The fallback runs only when the requisition list is null or
                                // empty and type is 0. With type 1, an empty requisition result is
                                // returned as it is, and fallback rows are cached below like any
                                // others.
                                examRequestInfoList = MirthUtils.getExamRequestInfoList(map.get(SysDepParaEnum.PatientInfoMirthURL.getCode())
                                        , MapBuilder.with("hisID", aHisID)
                                                .and("commandID", "GetPatientInfo")
                                                .and("sysID", systemID)
                                                .and("stayInsu", stayInsu)
                                                .and("outList", "PatientInfoList")
                                                .and("outBean", "PatientInfo")
                                                .build());
                                logger.info("获取电子基本信息hisID:" + aHisID);
                            }

                        } else {
                            if ("1".equals(haveHis)) {
                                //没有电子申请单  获取基本信息
                                examRequestInfoList = MirthUtils.getExamRequestInfoList(map.get(SysDepParaEnum.PatientInfoMirthURL.getCode()),
                                        MapBuilder.with("hisID", aHisID)
                                                .and("commandID", "GetPatientInfo")
                                                .and("sysID", systemID)
                                                .and("stayInsu", stayInsu)
                                                .and("outList", "PatientInfoList")
                                                .and("outBean", "PatientInfo")
                                                .build());
                            } else {
                                //获取电子申请单
                                examRequestInfoList = MirthUtils.getExamRequestInfoList(map.get(SysDepParaEnum.ExamRequestMirthURL.getCode()),
                                        MapBuilder.with("hisID", aHisID)
                                                .and("sysID", systemID)
                                                .and("hospitalID", hospitalID)
                                                .and("chargeFlag", chargeFlag)
                                                .and("stayInsu", stayInsu)
                                                .and("requestedDateBegin", startTime)
                                                .and("requestedDateEnd", endTime)
                                                .build());
                            }
                        }
                        logger.info("获取电子申请单hisID:" + aHisID);
                        // Each row is cached under "redis_mirth:" plus its hisID plus its
                        // hisExamineID. For example, hisID H1 and hisExamineID E2 give
                        // redis_mirth:H1E2, while an empty hisExamineID gives redis_mirth:H1. A
                        // later row with the same IDs overwrites the earlier entry.
                        if (examRequestInfoList != null && examRequestInfoList.size() > 0) {
                            for (MirthPatientVo examRequestInfo : examRequestInfoList) {
                                String hisExamineID = (String) examRequestInfo.getRisEMRBackList().get("hisExamineID");
                                RedisUtil.set("redis_mirth:" + examRequestInfo.getRisEMRBackList().get("hisID") + (StringUtil.isEmpty(hisExamineID) ? "" : hisExamineID), examRequestInfo);
                            }
                        }
                        // A null or empty list is returned as data rather than treated as an
                        // error.
                        return examRequestInfoList;
                    } else {
                        throw new ControllerException("电子申请单接口不存在！");
                    }
                });
    }

    /**
     * @param hisID
     * @return {@link RestResponse<List< PathologyInfo>>}
     * @multi.description 获取病理信息
     * @multi.request.param hisID String  HIS编号
     */
    @RequestMapping(value = "/getExamBilling", method = RequestMethod.GET)
    public RestResponse<List<PathologyInfo>> getExamBilling(
            @RequestParam(value = "hisID", defaultValue = "") String hisID,
            @AuthenticationPrincipal DjsaasUserDetails user) {
        // Pathology data is fetched only when the user's department has HaveEcase set to "1" and a
        // non-blank MirthURL. Both values are read for the user's hospital, department and system,
        // and failing either check produces the same error.
        return ResponseBuilder.create().successMessage("查询成功！")
                .buildResponse(() -> {
                    String HaveEcase = sysDepParaService.getValueByParaCode("HaveEcase", user.getHospitalID(), user.getDepartmentID(), user.getSystemID());
                    if (!"1".equals(HaveEcase)) {
                        throw new ControllerException("电子申请单接口不存在！");
                    }

                    String MirthURL = sysDepParaService.getValueByParaCode("MirthURL", user.getHospitalID(), user.getDepartmentID(), user.getSystemID());
                    if (StringUtils.isBlank(MirthURL)) {
                        throw new ControllerException("电子申请单接口不存在！");
                    }
                    // The given hisID is sent unchanged, as an empty string when omitted, together
                    // with the user's system ID and commandID GetPathologyInfo. The resulting list
                    // is returned as is.
                    List<PathologyInfo> ls = MirthUtils.getPathologyInfo(MirthURL, MapBuilder.with("hisID", hisID).and("sysID", user.getSystemID()).and("sysID", user.getSystemID())
                            .and("commandID", "GetPathologyInfo").build());
                    return ls;
                });
    }

    /**
     * @return {@link RestResponse< Map< String, Object>>}
     * @multi.description 获取检查列表{@link RisStudyInfoService#getRisStudyInfoList(Map, Pager)} {@link RisStudyInfoService#countRisStudyInfo(Map)}
     */
    @RequestMapping(value = "/getRisStudyInfoList", method = RequestMethod.GET)
    public RestResponse<Map<String, Object>> getRisStudyInfoList(
            @RequestParam(value = "systemID", defaultValue = "RIS") String systemID,
            @RequestParam(value = "hospitalID", defaultValue = "") String hospitalID,
            @RequestParam(value = "chineseName", defaultValue = "") String chineseName,
            @RequestParam(value = "accessionNumber", defaultValue = "") String accessionNumber,
            @RequestParam(value = "queueNo", defaultValue = "") String queueNo,
            @RequestParam(value = "regExamineRoomID[]", defaultValue = "") String[] regExamineRoomIDs,
            @RequestParam(value = "hisID", defaultValue = "") String hisID,
            @RequestParam(value = "inPatientNo", defaultValue = "") String inPatientNo,
            @RequestParam(value = "examineTypeID", defaultValue = "") String examineTypeID,
            @RequestParam(value = "stayInsuID", defaultValue = "") String stayInsuID,
            @RequestParam(value = "timeType", defaultValue = "0") Integer timeType,
            @RequestParam(value = "page", defaultValue = "0") Integer page,
            @RequestParam(value = "pageSize", defaultValue = "100") Integer pageSize,
            @RequestParam(value = "count", defaultValue = "-1") Integer count,
            @RequestParam(value = "AfternoonExam", defaultValue = "-1") Integer afternoonExam,
            @AuthenticationPrincipal DjsaasUserDetails user) {
        // Returns one page of studies together with a total. The filter map mixes request values
        // with the user's saved column order for the PATIENT table under the requested systemID.
        return ResponseBuilder.<Map<String, Object>>create().successMessage("查询成功！")
                .buildResponse(() -> {
                    // Pager is built from page (default 0) and pageSize (default 100).
                    Pager pager = Pager.create(page, pageSize);
                    String fieldOrder = sysConfigTableService
                            .getConfigTableFieldOrder(user.getId(), systemID, TableNameEmum.PATIENT.getTableName());
                    Map<String, Object> map = Maps.newHashMap();
                    map.put("systemID", systemID);
                    map.put("hospitalID", hospitalID);
                    map.put("chineseName", chineseName);
                    // An empty room array is stored as null rather than as an empty array, so the
                    // query receives no room filter at all.
                    map.put("regExamineRoomIDs", regExamineRoomIDs.length == 0 ? null : regExamineRoomIDs);
                    map.put("timeType", timeType);
                    map.put("accessionNumber", accessionNumber);
                    map.put("queueNo", queueNo);
                    map.put("hisID", hisID);
                    map.put("inPatientNo", inPatientNo);
                    map.put("examineTypeID", examineTypeID);
                    map.put("stayInsuID", stayInsuID);
                    map.put("fieldOrder", fieldOrder);
                    // The window ends at the end of the current day. It starts at the beginning of
                    // the current day, except when timeType is 1, where the start comes from
                    // DateUtil.getTargetDateTime(12, ...) instead. Both bounds are formatted
                    // "yyyy-MM-dd HH:mm:ss".
                    String startTime = DateUtil.timeMillis2String(DateUtil.getCurrentBeginMillis(), "yyyy-MM-dd HH:mm:ss");
                    if (timeType == 1) {
                        startTime = DateUtil.getTargetDateTime(12, "yyyy-MM-dd HH:mm:ss");
                    }
                    map.put("startTime", startTime);
                    map.put("endTime", DateUtil.timeMillis2String(DateUtil.getCurrentEndMillis(), "yyyy-MM-dd HH:mm:ss"));
                    int outCount;
                    // count lets the client skip the count query. With -1 (the default),
                    // countRisStudyInfo runs on the same map. Any other value is echoed back as
                    // the total, for example 250 when paging through a result already counted.
                    if (count == -1) {
                        outCount = risStudyInfoService.countRisStudyInfo(map);
                    } else {
                        outCount = count;
                    }
                    // responseData pairs the total with the page of rows returned by
                    // getRisStudyInfoList for the same map and pager.
                    return MapBuilder.responseData(outCount, risStudyInfoService.getRisStudyInfoList(map, pager)).build();
                });
    }


    /**
     * @param identityCard 证件号
     * @return {@link RestResponse< MapBuilder>}
     * @multi.description 通过身份证号查询患者信息{@link RisStudyInfoService#risPreCheck(String)}
     * @multi.request.param idenetityCard String 身份证号
     */
    @RequestMapping(value = "/risPreCheck", method = RequestMethod.POST)
    public RestResponse<MapBuilder> risPreCheck(
            @RequestParam(value = "identityCard", defaultValue = "") String identityCard) {
        return ResponseBuilder.<MapBuilder>create().successMessage("查询成功！")
                .buildResponse(() -> {
                    // The patient found by identity card is wrapped by MapBuilder.responseData
                    // with 200 as the first argument.
                    PatientInfo patientInfo = risStudyInfoService.risPreCheck(identityCard);
                    return MapBuilder.responseData(200, patientInfo);
                });
    }


    /**
     * @param patient
     * @return {@link RestResponse< Map< String, Object>>}
     * @multi.description 检查登记/预约{@link RisStudyInfoService#addRisStudyInfo(PatientAndRisStudyIVo, int)}
     * @multi.request.body RisStudyIVo 检查登记实体
     * @multi.request.startName patient
     */
    @RequestMapping(value = "/addRisStudyInfo", method = RequestMethod.POST)
    public RestResponse<Map<String, Object>> addRisStudyInfo(
            @RequestBody RisStudyIVo patient,
            @AuthenticationPrincipal DjsaasUserDetails user
    ) {
        // Registers a study from the web client in this order: validate, assign a new UUID
        // examineID, fill registration fields, save, notify, then build the response. The
        // examineID is fixed before saving so the failure branch can pass it to
        // registerSynchronizeDjcop even if the save throws.
        return ResponseBuilder.<Map<String, Object>>create().successMessage("登记成功！")
                .buildResponse(() -> {
                    // Start time for the duration logged after the notifications. A failure before
                    // that log line records no duration.
                    long time1 = System.currentTimeMillis();
                    PatientAndRisStudyIVo studyIVo = patient.getPatient();
                    validateRisStudyInfo(studyIVo);
                    RisStudyInfoVo risStudyInfo = studyIVo.getStudy();
                    String examineID = StringUtil.generationUUID();
                    risStudyInfo.setExamineID(examineID);
                    RisStudyInfoEx risStudyInfoEx = risStudyInfo.getStudyEx();
                    PatientInfo patientInfo = studyIVo.getPatient();
                    // Hospital and department from the request body win when valid; otherwise the
                    // current user's values are used. The patient gets the same hospital as the
                    // study.
                    String hospitalID = StringUtil.isValid(risStudyInfo.getHospitalID()) ? risStudyInfo.getHospitalID() : user.getHospitalID();
                    String departmentID = StringUtil.isValid(risStudyInfo.getDepartmentID()) ? risStudyInfo.getDepartmentID() : user.getDepartmentID();
                    patientInfo.setHospitalID(hospitalID);
                    risStudyInfo.setChineseName(patientInfo.getChineseName());
                    risStudyInfo.setHospitalID(hospitalID);
                    risStudyInfo.setDepartmentID(departmentID);
                    // Register name, register ID, system ID and registration time are always
                    // overwritten from the user and the clock, so any client values for them are
                    // discarded.
                    risStudyInfo.setRegister(user.getFullName());
                    risStudyInfo.setRegisterID(user.getId());
                    risStudyInfo.setSystemID(user.getSystemID());
                    risStudyInfo.setRegTime(DateUtil.getDateTime());
                    String pushToRisPlatformUrl = sysDepParaService.getValueByParaCode(SystemDepParam.PUSHTORISPLATFORMURL.getCode(), risStudyInfo.getHospitalID(), risStudyInfo.getDepartmentID(), risStudyInfo.getSystemID());
                    // Report-receiving settings are attached only when a push URL is configured.
                    // Integer.parseInt throws NumberFormatException for a missing or non-numeric
                    // RECEIVEREPORTTYPE. That happens outside the try block, before anything is
                    // saved.
                    if (StringUtil.isValid(pushToRisPlatformUrl)) {
                        String receiveReportType = sysDepParaService.getValueByParaCode(SystemDepParam.RECEIVEREPORTTYPE.getCode(), risStudyInfo.getHospitalID(), risStudyInfo.getDepartmentID(), risStudyInfo.getSystemID());
                        String receiveReportUrl = sysDepParaService.getValueByParaCode(SystemDepParam.RECEIVEREPORTURL.getCode(), risStudyInfo.getHospitalID(), risStudyInfo.getDepartmentID(), risStudyInfo.getSystemID());
                        risStudyInfo.setReceiveReportUrl(receiveReportUrl);
                        risStudyInfo.setReceiveReportType(Integer.parseInt(receiveReportType));
                    }
                    try {
                        // The service returns the stored aggregate, and the local references are
                        // replaced so later steps use the saved values, such as work state, queue
                        // numbers and examine date. The second argument is 0 here, as in
                        // uploadStudyInfo.
                        studyIVo = risStudyInfoService.addRisStudyInfo(studyIVo, 0);
                        risStudyInfo = studyIVo.getStudy();
                        risStudyInfoEx = risStudyInfo.getStudyEx();
                        // The work-state message names the registering user and a fixed reason
                        // text. A failure to send it is only logged and does not undo the
                        // registration.
                        WorkStateChangeVo workStateChangeVo = new WorkStateChangeVo();
                        workStateChangeVo.setExamineID(risStudyInfo.getExamineID());
                        workStateChangeVo.setSystemID(risStudyInfo.getSystemID());
                        workStateChangeVo.setWorkState(risStudyInfo.getWorkState());
                        workStateChangeVo.setHospitalID(risStudyInfo.getHospitalID());
                        workStateChangeVo.setDepartmentID(risStudyInfo.getDepartmentID());
                        workStateChangeVo.setUserID(risStudyInfo.getRegisterID());
                        workStateChangeVo.setUserName(risStudyInfo.getRegister());
                        workStateChangeVo.setReason("登记检查");
                        try {
                            sysRabbitService.examineSender(workStateChangeVo);
                        } catch (Exception e) {
                            logger.info("rabbit消息推送失败");
                        }
                        // Automatic push happens only when the study's examine type is in the
                        // hospital's auto-push list. A SendExcepiton from push2RisPlatform skips
                        // the timing log and the room notification but is caught below, so the
                        // response still reports success.
                        if (StringUtil.isValid(pushToRisPlatformUrl)) {
                            List<String> autoPushExamineList = risStudyInfoService.getAutoPushExamineList(hospitalID);
                            if (autoPushExamineList.contains(risStudyInfo.getExamineType())) {
                                push2RisPlatform(studyIVo, pushToRisPlatformUrl);
                            }
                        }
                        long time2 = System.currentTimeMillis();
                        logger.info("登记结束:耗时:" + (time2 - time1) + "毫秒");
                        // The notification to the registration room is the last step inside the
                        // try block.
                        handler.send2User(risStudyInfo.getRegExamineRoomID(), "有新订单,请注意查收");
                    } catch (SendExcepiton e) {
                        // This catch comes before the generic one, so a SendExcepiton is only
                        // logged and never reaches the synchronisation and error path.
                        logger.info("推送失败!", e);
                    } catch (Exception e) {
                        // Any other failure, including one from the save itself, first calls
                        // registerSynchronizeDjcop with the pre-assigned examineID and logs the
                        // stack trace. It is then rethrown: a ServiceException unchanged, anything
                        // else wrapped in ControllerException with its message appended.
                        risStudyInfoService.registerSynchronizeDjcop(risStudyInfo.getHospitalID(), risStudyInfo.getDepartmentID(), risStudyInfo.getSystemID(), examineID);
                        logger.error(e.getMessage(), e);
                        if (e instanceof ServiceException) {
                            throw e;
                        }
                        throw new ControllerException("登记失败," + e.getMessage());
                    }
                    // The response echoes identifiers and scheduling data from the saved study.
                    // Age is the concatenation of age and unit, so 35 and "Y" give "35Y".
                    return MapBuilder.with("examineID", risStudyInfo.getExamineID())
                            .and("msg", "ok")
                            .and("name", patientInfo.getChineseName())
                            .and("sex", patientInfo.getPatientSex())
                            .and("accessionNumber", risStudyInfo.getAccessionNumber())
                            .and("age", risStudyInfo.getAge() + risStudyInfo.getAgeUnit())
                            .and("patientID", risStudyInfo.getPatientID())
                            .and("hisID", risStudyInfo.getHisID())
                            .and("examineType", risStudyInfo.getExamineType())
                            .and("examineRoom", risStudyInfo.getRegExamineRoom())
                            .and("prefixQueueNo", risStudyInfoEx.getPrefixQueueNO())
                            .and("queueNo", risStudyInfoEx.getQueueNO())
                            .and("examineDT", risStudyInfoEx.getExamineDT()).build();
                });
    }


    /**
     * Re-sends an already registered study to the platform without saving the request body. The
     * body must still pass validateRisStudyInfo and must carry the examineID of a stored study.
     */
    @RequestMapping(value = "/pushRisStudyInfo", method = RequestMethod.POST)
    public RestResponse<Void> pushRisStudyInfo(
            @RequestBody RisStudyIVo patient,
            @AuthenticationPrincipal DjsaasUserDetails user) {
        return ResponseBuilder.<Void>create().successMessage("推送成功！")
                .buildResponseNoData(() -> {
                    PatientAndRisStudyIVo studyIVo = patient.getPatient();
                    validateRisStudyInfo(studyIVo);
                    RisStudyInfoVo risStudyInfo = studyIVo.getStudy();
                    PatientInfo patientInfo = studyIVo.getPatient();
                    String hospitalID = StringUtil.isValid(risStudyInfo.getHospitalID()) ? risStudyInfo.getHospitalID() : user.getHospitalID();
                    String departmentID = StringUtil.isValid(risStudyInfo.getDepartmentID()) ? risStudyInfo.getDepartmentID() : user.getDepartmentID();
                    patientInfo.setHospitalID(hospitalID);
                    risStudyInfo.setChineseName(patientInfo.getChineseName());
                    risStudyInfo.setHospitalID(hospitalID);
                    // Unlike addRisStudyInfo, the hospital name is resolved from the hospital ID
                    // here, because push2RisPlatform sends HospitalName straight from the study.
                    risStudyInfo.setHospitalName(BaseHospitalUtil.getHospitalNameByID(hospitalID));
                    risStudyInfo.setDepartmentID(departmentID);
                    risStudyInfo.setRegister(user.getFullName());
                    risStudyInfo.setRegisterID(user.getId());
                    risStudyInfo.setSystemID(user.getSystemID());
                    risStudyInfo.setRegTime(DateUtil.getDateTime());
                    // Queue numbers are taken from the stored record, not from the request, and
                    // placed in a fresh RisStudyInfoEx. push2RisPlatform reads them from the
                    // study's StudyEx.
                    RisStudyInfo studyInfoByID = risStudyInfoService.getStudyInfoByID(risStudyInfo.getExamineID());
                    RisStudyInfoEx risStudyInfoEx = new RisStudyInfoEx();
                    risStudyInfoEx.setQueueNO(studyInfoByID.getQueueNO());
                    risStudyInfoEx.setPrefixQueueNO(studyInfoByID.getPrefixQueueNO());
                    risStudyInfo.setStudyEx(risStudyInfoEx);
                    // Both report settings are read unconditionally here. RECEIVEREPORTTYPE must
                    // therefore be configured as an integer string, or parseInt throws before the
                    // push is attempted.
                    String receiveReportType = sysDepParaService.getValueByParaCode(SystemDepParam.RECEIVEREPORTTYPE.getCode(), risStudyInfo.getHospitalID(), risStudyInfo.getDepartmentID(), risStudyInfo.getSystemID());
                    String receiveReportUrl = sysDepParaService.getValueByParaCode(SystemDepParam.RECEIVEREPORTURL.getCode(), risStudyInfo.getHospitalID(), risStudyInfo.getDepartmentID(), risStudyInfo.getSystemID());
                    risStudyInfo.setReceiveReportUrl(receiveReportUrl);
                    risStudyInfo.setReceiveReportType(Integer.parseInt(receiveReportType));
                    //推送
                    String pushToRisPlatformUrl = sysDepParaService.getValueByParaCode(SystemDepParam.PUSHTORISPLATFORMURL.getCode(), risStudyInfo.getHospitalID(), risStudyInfo.getDepartmentID(), risStudyInfo.getSystemID());
                    // A missing push URL and a failed push both end in ControllerException. In the
                    // failed case, the push error's message is appended.
                    if (StringUtil.isValid(pushToRisPlatformUrl)) {
                        try {
                            push2RisPlatform(studyIVo, pushToRisPlatformUrl);
                        } catch (Exception e) {
                            throw new ControllerException("推送失败，请检查参数！" + e.getMessage());
                        }
                    } else {
                        throw new ControllerException("推送失败，请配置回写地址！");
                    }
                });
    }

    /**
     * Serialises a study into the platform's JSON and posts it. The top level holds HospitalName,
     * DepartmentName, ReceiveReportUrl and ReceiveReportType plus nested Patient and Study
     * objects. The study's StudyEx and part list must be non-null. A blank reply or a non-OK
     * httpCode raises SendExcepiton, which callers handle differently.
     */
    private void push2RisPlatform(PatientAndRisStudyIVo risStudyIVo, String pushToRisPlatformUrl) throws Exception {
        logger.info("院内发起的远程数据：" + JSONObject.toJSONString(risStudyIVo));
        RisStudyInfoVo risStudyInfoVo = risStudyIVo.getStudy();
        PatientInfo patientInfo = risStudyIVo.getPatient();
        JSONObject studyInfoObject = new JSONObject();
        studyInfoObject.put("HospitalName", risStudyInfoVo.getHospitalName());
        // DepartmentName is looked up from the department ID through BaseDepartmentUtil, while
        // HospitalName must already be set on the study.
        studyInfoObject.put("DepartmentName", BaseDepartmentUtil.getDepNameByID(risStudyInfoVo.getDepartmentID()));
        studyInfoObject.put("ReceiveReportUrl", risStudyInfoVo.getReceiveReportUrl());
        studyInfoObject.put("ReceiveReportType", risStudyInfoVo.getReceiveReportType());
        JSONObject patientInfoObject = new JSONObject();
        patientInfoObject.put("Birthdate", patientInfo.getBirthdate());
        patientInfoObject.put("PatientSex", patientInfo.getPatientSex());
        patientInfoObject.put("IdentityCard", patientInfo.getIdentityCard());
        patientInfoObject.put("Phone", patientInfo.getPhone());
        patientInfoObject.put("Address", patientInfo.getAddress());
        patientInfoObject.put("ChineseName", patientInfo.getChineseName());
        patientInfoObject.put("HisID", patientInfo.getHisID());
        JSONObject studyObject = new JSONObject();
        studyObject.put("AccessionNumber", risStudyInfoVo.getAccessionNumber());
        studyObject.put("Age", risStudyInfoVo.getAge());
        studyObject.put("AgeUnit", risStudyInfoVo.getAgeUnit());
        studyObject.put("OutPatientNo", risStudyInfoVo.getOutPatientNo());
        studyObject.put("InPatientNo", risStudyInfoVo.getInPatientNo());
        studyObject.put("Area", risStudyInfoVo.getArea());
        studyObject.put("BedNo", risStudyInfoVo.getBedNo());
        studyObject.put("ExamineType", risStudyInfoVo.getExamineType());
        studyObject.put("StayInsu", risStudyInfoVo.getStayInsu());
        studyObject.put("ExamineItem", risStudyInfoVo.getExamineItem());
        studyObject.put("RegExamineRoom", risStudyInfoVo.getExamineRoom());
        studyObject.put("ReqOffice", risStudyInfoVo.getReqOffice());
        studyObject.put("ReqDoctor", risStudyInfoVo.getReqDoctor());
        studyObject.put("PregnancyFlag", risStudyInfoVo.getPregnancyFlag());
        studyObject.put("ClinicDiagnose", risStudyInfoVo.getClinicDiagnose());
        studyObject.put("MedicalRecord", risStudyInfoVo.getMedicalRecord());
        studyObject.put("PatientDescribe", risStudyInfoVo.getPatientDescribe());
        studyObject.put("RegisterID", risStudyInfoVo.getRegisterID());
        studyObject.put("Register", risStudyInfoVo.getRegister());
        studyObject.put("Annotation", risStudyInfoVo.getAnnotation());
        studyObject.put("ExamineFees", risStudyInfoVo.getExamineFees());
        studyObject.put("UrgentReport", risStudyInfoVo.getUrgentReport());
        studyObject.put("Height", risStudyInfoVo.getHeight());
        studyObject.put("Weight", risStudyInfoVo.getWeight());
        // Queue numbers come from StudyEx. pushRisStudyInfo fills StudyEx from the stored record,
        // and addRisStudyInfo takes it from the service result.
        studyObject.put("PrefixQueueNO", risStudyInfoVo.getStudyEx().getPrefixQueueNO());
        studyObject.put("QueueNO", risStudyInfoVo.getStudyEx().getQueueNO());
        // Each part becomes an object with PartName and IsDeveloped, in list order.
        // ExaminePartCount is the list size, so two parts give 2 and a two-element Part array.
        JSONArray PartArray = new JSONArray();
        List<RisStudyExaminePart> parts = risStudyInfoVo.getPart();
        for (int i = 0; i < parts.size(); i++) {
            JSONObject partObject = new JSONObject();
            partObject.put("PartName", parts.get(i).getPartName());
            partObject.put("IsDeveloped", parts.get(i).getIsDeveloped());
            PartArray.add(partObject);
        }
        studyObject.put("ExaminePartCount", parts.size());
        studyObject.put("Part", PartArray);
        studyInfoObject.put("Patient", patientInfoObject);
        studyInfoObject.put("Study", studyObject);
        logger.info("studyInfoObject++++++++++++++++++++++++++++++++++++++++++++++++" + studyInfoObject);
        // The body is posted as UTF-8 JSON, and the raw reply is logged before it is checked.
        String result = HttpClientUtil.doPost(pushToRisPlatformUrl, studyInfoObject.toJSONString(), "UTF-8");
        logger.info("result++++++++++++++++++++++++++++++++++++++++++++++++" + result);
        if (!StringUtil.isValid(result)) {
            throw new SendExcepiton("推送到诊断平台失败！返回参数为空");
        } else {
            JSONObject resultObject = JSONObject.parseObject(result);
            logger.info("推送到诊断平台的接口：" + result);
            // Success is judged by reading the reply's httpCode field as a string and comparing it
            // with the OK constant's toString(). On a mismatch, the reply's message field is
            // appended to the exception text.
            String httpCode = resultObject.getString("httpCode");
            if (!RestResponse.HttpCode.OK.toString().equals(httpCode)) {
                throw new SendExcepiton("推送到诊断平台失败！" + resultObject.getString("message"));
            }
        }

    }

    /**
     * Builds worklist entries for one study. With type 1, a WPacsWorkList.delete entry for stuUID
     * comes first. Then one WPacsWorkList.insert entry is added per matching device in the study's
     * registration room. With no devices, the list holds only the delete entry (type 1) or
     * nothing.
     */
    private List<String> wpacs(PatientInfo patient, RisStudyInfoVo study, int type, String stuUID) {
        String regExamineRoomID = study.getRegExamineRoomID();
        List<String> list = Lists.newArrayList();
        if (type == 1) {
            list.add(WPacsWorkList.delete(stuUID));
        }
        Map<String, Object> map = Maps.newHashMap();
        map.put("examineRoomID", regExamineRoomID);
        map.put("state", Constants.STATUS_ENABLE);
        map.put("deleteFlag", Constants.DELETED_NO);
        // Devices are filtered by the registration room ID, the enabled status and the not-deleted
        // flag.
        List<SysDeviceList> deviceLists = sysDeviceListService.getEquipList(map);
        // Gender and age are converted once through WpacsUtil and reused for every device row, so
        // all rows for a study carry identical patient data.
        String sex = WpacsUtil.getGender(patient.getPatientSex());
        String age = WpacsUtil.getAge(study.getAgeUnit(), study.getAge());
        WPacsWorkList wPacsWorkList;
        if (deviceLists != null && deviceLists.size() > 0) {
            for (int i = 0; i < deviceLists.size(); i++) {
                SysDeviceList deviceList = deviceLists.get(i);
                wPacsWorkList = new WPacsWorkList();
                wPacsWorkList.setModAET(deviceList.getDeviceCode());
                wPacsWorkList.setModName(deviceList.getDeviceName());
                // The scheduled date first tries DateUtil.changeFormat on examineDT. On any
                // exception, examineDT is read as epoch milliseconds and formatted yyyyMMdd, so
                // both a date string and a millisecond string are accepted. A value that is
                // neither throws NumberFormatException out of the method.
                try {
                    wPacsWorkList.setSpsDate(DateUtil.changeFormat(study.getStudyEx().getExamineDT()));
                } catch (Exception e) {
                    wPacsWorkList.setSpsDate(DateUtil.changeFormatyyyyMMdd(new Date(new Long(study.getStudyEx().getExamineDT()))));
                }
                wPacsWorkList.setAccessNo(study.getAccessionNumber());
                wPacsWorkList.setPid(study.getPatientID());
                wPacsWorkList.setModality(study.getExamineType());
                wPacsWorkList.setCname(patient.getChineseName());
                wPacsWorkList.setEname(patient.getPatientName());
                wPacsWorkList.setGender(sex);
                wPacsWorkList.setAge(age);
                wPacsWorkList.setStuUID(stuUID);
                wPacsWorkList.setStuDesc(study.getRemark());
                wPacsWorkList.setAid(study.getInPatientNo());
                wPacsWorkList.setPhysName(study.getReqDoctor());
                wPacsWorkList.setBodyPart(WpacsUtil.getBodyPart(study.getPart()));
                // Every inserted row starts with status "0". Modality AE title and device name
                // vary per row; the other fields come from the same study and patient.
                wPacsWorkList.setStatus("0");
                list.add(WPacsWorkList.insert(wPacsWorkList));
            }
        }
        return list;
    }

    /**
     * Checks run in a fixed order and the first failure throws ControllerException. A request
     * missing both name and examine type reports only the name. studyIVo and its study and patient
     * must be non-null. A valid image ID exempts the examine item, as with the skeleton
     * getRisStudyInfo returns for an image, which has an image ID but no item.
     */
    public void validateRisStudyInfo(PatientAndRisStudyIVo studyIVo) {
        RisStudyInfoVo risStudyInfo = studyIVo.getStudy();
        PatientInfo patientInfo = studyIVo.getPatient();
        if (StringUtils.isBlank(patientInfo.getChineseName())) {
            throw new ControllerException("请输入患者姓名");
        }
        if (StringUtils.isBlank(patientInfo.getPatientName())) {
            throw new ControllerException("请选择患者拼音");
        }
        if (StringUtils.isBlank(risStudyInfo.getExamineTypeID())) {
            throw new ControllerException("请选择检查类型");
        }
        if (StringUtils.isBlank(risStudyInfo.getStayInsuID())) {
            throw new ControllerException("请选择就诊类别");
        }
        // 既无检查项目，也无影像ID，检查项目必填
        if (StringUtils.isBlank(risStudyInfo.getExamineItemID()) && !StringUtil.isValid(risStudyInfo.getImageID())) {
            throw new ControllerException("请选择检查项目");
        }
        // Parts must form a non-empty list. pushRisStudyInfo relies on this before
        // push2RisPlatform iterates the parts and reports their count.
        if (risStudyInfo.getPart() == null || risStudyInfo.getPart().size() == 0) {
            throw new ControllerException("检查部位部位为空");
        }
    }

    /**
     * @param patient
     * @return {@link RestResponse< Map< String, Object>>}
     * @multi.description 检查登记修改信息{@link RisStudyInfoService#updateRisStudyInfo(PatientAndRisStudyIVo)}
     * @multi.request.body RisStudyIVo 检查登记实体
     */
    @RequestMapping(value = "/updateRisStudyInfo", method = RequestMethod.POST)
    public RestResponse<Map<String, Object>> updateRisStudyInfo(
            @RequestBody RisStudyIVo patient,
            @AuthenticationPrincipal DjsaasUserDetails user) {
        // Edits an existing registration. The RegInfoCanEdit parameter sets how far through the
        // workflow edits stay allowed: "1" up to QAEND, "2" up to WRITE_REQUEST, "3" up to
        // AUDIT_REQUEST. Any other value, including an unset one, applies no state limit.
        return ResponseBuilder.<Map<String, Object>>create().successMessage("修改成功！")
                .buildResponse(() -> {
                    PatientAndRisStudyIVo studyIVo = patient.getPatient();
                    RisStudyInfoVo risStudyInfo = studyIVo.getStudy();
                    RisStudyInfoEx risStudyInfoEx = risStudyInfo.getStudyEx();
                    PatientInfo patientInfo = studyIVo.getPatient();
                    RisStudyInfo studyInfo = risStudyInfoService.getStudyInfoByID(risStudyInfo.getExamineID());
                    String regInfoCanEdit = sysDepParaService.getValueByParaCode("RegInfoCanEdit", user.getHospitalID(), user.getDepartmentID(), user.getSystemID());
                    // An unknown examineID, or a stored record whose ID is blank, is rejected
                    // before the edit rule is applied.
                    if (studyInfo == null || StringUtils.isBlank(studyInfo.getExamineID())) {
                        throw new ControllerException("未获取到检查信息");
                    }
                    if ("1".equals(regInfoCanEdit)) {
                        // The comparison uses WorkState indices: only a state index greater than
                        // the limit blocks the edit. A study exactly at the limit can still be
                        // edited.
                        if (studyInfo.getWorkState() > WorkState.QAEND.getIndex()) {
                            throw new ControllerException("QA结束之前才允许修改");
                        }
                    } else if ("2".equals(regInfoCanEdit)) {
                        if (studyInfo.getWorkState() > WorkState.WRITE_REQUEST.getIndex()) {
                            throw new ControllerException("报告书写之前才允许修改");
                        }
                    } else if ("3".equals(regInfoCanEdit)) {
                        if (studyInfo.getWorkState() > WorkState.AUDIT_REQUEST.getIndex()) {
                            throw new ControllerException("报告审核之前才允许修改");
                        }
                    }
                    risStudyInfo.setChineseName(patientInfo.getChineseName());
                    // Hospital, department, register and system are set from the current user
                    // rather than from the body. addRisStudyInfo, by contrast, prefers valid body
                    // values for hospital and department.
                    risStudyInfo.setHospitalID(user.getHospitalID());
                    risStudyInfo.setDepartmentID(user.getDepartmentID());
                    risStudyInfo.setRegister(user.getFullName());
                    risStudyInfo.setRegisterID(user.getId());
                    risStudyInfo.setSystemID(user.getSystemID());
                    // A missing AfternoonExam is saved as 0.
                    risStudyInfoEx.setAfternoonExam(risStudyInfoEx.getAfternoonExam() == null ? 0 : risStudyInfoEx.getAfternoonExam());
                    // The client sends the birthdate as epoch milliseconds, and it is rewritten as
                    // "yyyy-MM-dd HH:mm:ss" before saving. A non-numeric value makes Long.valueOf
                    // throw NumberFormatException, so nothing is updated.
                    if (studyIVo.getPatient().getBirthdate() != null) {
                        studyIVo.getPatient()
                                .setBirthdate(DateUtil.format(new Date(Long.valueOf(studyIVo.getPatient().getBirthdate())), "yyyy-MM-dd HH:mm:ss"));
                    }
                    risStudyInfoService.updateRisStudyInfo(studyIVo);
                    risStudyInfo.setStudyEx(risStudyInfoEx);
                    return MapBuilder.with("examineID", risStudyInfo.getExamineID())
                        .and("name", patientInfo.getChineseName())
                        .and("sex", patientInfo.getPatientSex())
                        .and("accessionNumber", risStudyInfo.getAccessionNumber())
                        .and("age", risStudyInfo.getAge() + risStudyInfo.getAgeUnit())
                        .and("patientID", risStudyInfo.getPatientID())
                        .and("hisID", risStudyInfo.getHisID())
                        .and("examineType", risStudyInfo.getExamineType())
                        .and("examineRoom", risStudyInfo.getRegExamineRoom())
                        .and("prefixQueueNo", risStudyInfoEx.getPrefixQueueNO())
                        .and("queueNo", risStudyInfoEx.getQueueNO())
                        .and("examineDT", risStudyInfoEx.getExamineDT()).build();
                });
    }

    /**
     * @param risStudyInfo
     * @return {@link RestResponse <Void >}
     * @multi.description 更新检查病历{@link RisStudyInfoService#updateStudyInfoRecord(RisStudyInfo)}
     * @multi.request.body RisStudyInfo 检查基本信息实体
     */
    @RequestMapping(value = "/updateStudyInfoRecord", method = RequestMethod.POST)
    public RestResponse<Void> updateStudyInfoRecord(
            @RequestBody RisStudyInfo risStudyInfo,
            @AuthenticationPrincipal DjsaasUserDetails user
    ) {
        // Both the examine ID and the medical history must be non-blank. A newline is appended
        // before saving, so "cough" is passed to the service as "cough\n".
        return ResponseBuilder.<Void>create().successMessage("修改成功！")
                .buildResponseNoData(() -> {
                    if (StringUtils.isBlank(risStudyInfo.getExamineID())) {
                        throw new ControllerException("检查流水不为空");
                    }
                    if (StringUtils.isBlank(risStudyInfo.getMedicalRecord())) {
                        throw new ControllerException("请输入患者病史");
                    }
                    risStudyInfo.setMedicalRecord(risStudyInfo.getMedicalRecord() + "\n");
                    risStudyInfoService.updateStudyInfoRecord(risStudyInfo);
                });
    }

    /**
     * @param examineID 检查流水号
     * @return {@link RestResponse< PatientAndRisStudyIVo>}
     * @multi.description 根据流水号获取检查基本信息 {@link RisStudyInfoService#getRisStudyInfo(String)}
     * @multi.request.param examineID String 流水号
     * @multi.request.param imageID String 影像流水号
     */
    @RequestMapping(value = "/getRisStudyInfo", method = RequestMethod.GET)
    public RestResponse<PatientAndRisStudyIVo> getRisStudyInfo(
            @RequestParam(value = "examineID", defaultValue = "") String examineID,
            @RequestParam(value = "imageID", defaultValue = "") String imageID
    ) {
        // With an imageID and no examineID, returns an unsaved skeleton built from the image
        // record, ready to start a registration. Otherwise, loads the saved study by examineID and
        // converts its dates for the client.
        return ResponseBuilder.<PatientAndRisStudyIVo>create().successMessage("查询成功！")
                .buildResponse(() -> {
                    if (StringUtil.isValid(imageID) && StringUtil.isEmpty(examineID)) {
                        RisImageManager risImageManager = risImageManagerService.getRisImageManagerByID(imageID);
                        if (risImageManager != null) {
                            // The examine type is looked up among non-deleted types of the image's
                            // hospital and department. A blank image type is replaced by the
                            // literal "ERROR" in the filter. The first match's ID is used, or null
                            // when nothing matches.
                            List<SysExamineType> sysExamineTypes =
                                    sysExamineTypeService.loadExamineType(MapBuilder
                                            .with("deleteFlag", Constants.DELETED_NO)
                                            .and("hospitalID", risImageManager.getHospitalID())
                                            .and("departmentID", risImageManager.getDepartmentID())
                                            .and("examineType", StringUtil.isValid(risImageManager.getExamineType()) ? risImageManager.getExamineType() : "ERROR")
                                            .build()
                                    );
                            PatientInfo patient = new PatientInfo();
                            patient.setChineseName(risImageManager.getChineseName());
                            RisStudyInfoVo study = new RisStudyInfoVo();
                            study.setPatientID(risImageManager.getPatientID());
                            study.setAccessionNumber(risImageManager.getAccessionNumber());
                            study.setExamineTypeID(sysExamineTypes == null || sysExamineTypes.size() == 0 ? null : sysExamineTypes.get(0).getId());
                            study.setExamineType(risImageManager.getExamineType());
                            // The skeleton uses register mode Constants.INT_ZERO and an empty bed
                            // number, and keeps the image ID. That image ID lets
                            // validateRisStudyInfo accept it later without an examine item.
                            study.setRegisterMode(Constants.INT_ZERO);
                            study.setBedNo("");
                            study.setImageID(imageID);
                            PatientAndRisStudyIVo vo = new PatientAndRisStudyIVo();
                            vo.setPatient(patient);
                            vo.setStudy(study);
                            return vo;
                        }
                        // Reached when an imageID is given without an examineID but matches no
                        // image record.
                        throw new ControllerException("影像标识有误");
                    }
                    // The stored birthdate ("yyyy-MM-dd") and examine date ("yyyy-MM-dd HH:mm:ss")
                    // are turned into timestamps by DateUtil.getTimeStamp. The
                    // registering-technician field is then overwritten with the technician's ID.
                    PatientAndRisStudyIVo vo = risStudyInfoService.getRisStudyInfo(examineID);
                    vo.getPatient().setBirthdate(DateUtil.getTimeStamp(vo.getPatient().getBirthdate(), "yyyy-MM-dd"));
                    vo.getStudy().getStudyEx().setExamineDT(DateUtil.getTimeStamp(vo.getStudy().getStudyEx().getExamineDT(), "yyyy-MM-dd HH:mm:ss"));
                    vo.getStudy().setRegTechnician(vo.getStudy().getRegTechnicianID());
                    return vo;
                });
    }

    /**
     * @param examineID 检查流水号
     * @return {@link RestResponse< PatientAndRisStudyIVo>}
     * @multi.description 获取检查流转{@link RisStudyInfoService#getRisStudyTrack(String)}
     */
    @RequestMapping(value = "/getRisStudyTrack", method = RequestMethod.GET)
    public RestResponse<PatientAndRisStudyIVo> getRisStudyTrack(
            @RequestParam(value = "examineID") String examineID
    ) {
        // examineID is required here (no default), and the service's track result is returned
        // directly.
        return ResponseBuilder.<PatientAndRisStudyIVo>create().successMessage("查询成功！")
                .buildResponse(() -> {
                    return risStudyInfoService.getRisStudyTrack(examineID);
                });
    }

    // 定机接单中获取检查列表
    @RequestMapping(value = "/getRISStudyList", method = RequestMethod.GET)
    public RestResponse<Map<String, Object>> getRISStudyList(
            @RequestParam(value = "hospitalID", defaultValue = "") String hospitalID,
            @RequestParam(value = "systemID", defaultValue = "RIS") String systemID,
            @RequestParam(value = "code", defaultValue = "") String code,
            @RequestParam(value = "chineseName", defaultValue = "") String chineseName,
            @RequestParam(value = "nameQueryType", defaultValue = "0") String nameQueryType,
            @RequestParam(value = "examineTypeID[]", defaultValue = "") List<String> examineTypeID,
            @RequestParam(value = "sysStayInsuID[]", defaultValue = "") List<String> sysStayInsuID,
            @RequestParam(value = "sysExamineRoomID[]", defaultValue = "") List<String> sysExamineRoomID,
            @RequestParam(value = "workState[]", defaultValue = "") List<String> workState,
            @RequestParam(value = "reqOfficeID[]", defaultValue = "") List<String> reqOfficeID,
            @RequestParam(value = "returnPremiumFlag", defaultValue = "-1") int returnPremiumFlag,
            @RequestParam(value = "greenPass", defaultValue = "-1") int greenPass,
            @RequestParam(value = "isScan", defaultValue = "0") int isScan,
            @RequestParam(value = "isDeveloped", defaultValue = "-1") int isDeveloped,
            @RequestParam(value = "printFilm", defaultValue = "-1") int printFilm,
            @RequestParam(value = "dateType", defaultValue = "1") int dateType,
            @RequestParam(value = "beginTime", defaultValue = "0") long beginTime,
            @RequestParam(value = "endTime", defaultValue = "0") long endTime,
            @RequestParam(value = "printFlag", required = false) Integer printFlag,
            @RequestParam(value = "examineRoomIDs[]", required = false) List<String> examineRoomIDs,
            @RequestParam(value = "page", defaultValue = "0") int page,
            @RequestParam(value = "pageSize", defaultValue = "100") int pageSize,
            @RequestParam(value = "count", defaultValue = "-1") int count,
            @AuthenticationPrincipal DjsaasUserDetails user) {
        // Paged study search for the order-taking list. The user's column order for PATIENT_QUERY
        // is always read under SystemID.RIS, whatever systemID parameter was sent.
        return ResponseBuilder.<Map<String, Object>>create()
                .successMessage("查询成功！").buildResponse(() -> {
                    Pager pager = Pager.create(page, pageSize);
                    String fieldOrder = sysConfigTableService
                            .getConfigTableFieldOrder(user.getId(), SystemID.RIS.toString(), TableNameEmum.PATIENT_QUERY.getTableName());
                    // Only returnPremiumFlag turns -1 into null; greenPass, isDeveloped and
                    // printFilm reach the query as -1. isScan defaults to 0 here but to -1 in the
                    // export. Times are epoch milliseconds: 0 leaves a bound null, and any other
                    // value becomes "yyyy-MM-dd HH:mm:ss".
                    Map<String, Object> map = MapBuilder.with("hospitalID", hospitalID).and("systemID", systemID).and("code", code)
                            .and("chineseName", chineseName).and("nameQueryType", nameQueryType)
                            .and("examineTypeID", examineTypeID).and("sysStayInsuID", sysStayInsuID).and("sysExamineRoomID", sysExamineRoomID)
                            .and("workState", workState).and("reqOfficeID", reqOfficeID)
                            .and("returnPremiumFlag", returnPremiumFlag == -1 ? null : returnPremiumFlag).and("greenPass", greenPass)
                            .and("isScan", isScan).and("isDeveloped", isDeveloped).and("dateType", dateType)
                            .and("examineRoomIDs", examineRoomIDs).and("printFlag", printFlag)
                            .and("beginTime", beginTime == 0 ? null : DateUtil.timeMillis2String(beginTime, "yyyy-MM-dd HH:mm:ss"))
                            .and("endTime", endTime == 0 ? null : DateUtil.timeMillis2String(endTime, "yyyy-MM-dd HH:mm:ss"))
                            .and("printFilm", printFilm).and("fieldOrder", fieldOrder).build();
                    int outCount;
                    // Same count shortcut as getRisStudyInfoList: -1 runs countRISStudyList, and
                    // any other value is returned as the total unchanged.
                    if (count == -1) {
                        outCount = risStudyInfoService.countRISStudyList(map);
                    } else{
                        outCount = count;
                    }
                    return MapBuilder.responseData(outCount, risStudyInfoService.getRISStudyList(map, pager)).build();
                });
    }

    // 按查询条件导出患者查询列表，返回Excel下载地址
    @RequestMapping(value = "/getRISStudyListExport", method = RequestMethod.GET)
    public RestResponse<String> getRISStudyListExport(
            @RequestParam(value = "hospitalID", defaultValue = "") String hospitalID,
            @RequestParam(value = "systemID", defaultValue = "RIS") String systemID,
            @RequestParam(value = "code", defaultValue = "") String code,
            @RequestParam(value = "chineseName", defaultValue = "") String chineseName,
            @RequestParam(value = "nameQueryType", defaultValue = "0") String nameQueryType,
            @RequestParam(value = "examineTypeID[]", defaultValue = "") List<String> examineTypeID,
            @RequestParam(value = "sysStayInsuID[]", defaultValue = "") List<String> sysStayInsuID,
            @RequestParam(value = "sysExamineRoomID[]", defaultValue = "") List<String> sysExamineRoomID,
            @RequestParam(value = "workState[]", defaultValue = "") List<String> workState,
            @RequestParam(value = "reqOfficeID[]", defaultValue = "") List<String> reqOfficeID,
            @RequestParam(value = "returnPremiumFlag", defaultValue = "-1") int returnPremiumFlag,
            @RequestParam(value = "greenPass", defaultValue = "-1") int greenPass,
            @RequestParam(value = "isScan", defaultValue = "-1") int isScan,
            @RequestParam(value = "isDeveloped", defaultValue = "-1") int isDeveloped,
            @RequestParam(value = "printFilm", defaultValue = "-1") int printFilm,
            @RequestParam(value = "dateType", defaultValue = "1") int dateType,
            @RequestParam(value = "beginTime", defaultValue = "") String beginTime,
            @RequestParam(value = "endTime", defaultValue = "") String endTime,
            @RequestParam(value = "printFlag", required = false) Integer printFlag,
            @RequestParam(value = "examineRoomIDs", required = false) List<String> examineRoomIDs,
            @RequestParam(value = "examineIDs", required = false) List<String> examineIDs,
            @AuthenticationPrincipal DjsaasUserDetails user) {
        // Builds the same filter as getRISStudyList plus an optional examineIDs list. It fetches
        // the matching rows in one call, fills an Excel template and returns the URL built for the
        // written file.
        return ResponseBuilder.<String>create()
                .successMessage("查询成功！").buildResponse(() -> {
                    String fieldOrder = sysConfigTableService
                            .getConfigTableFieldOrder(user.getId(), SystemID.RIS.toString(), TableNameEmum.PATIENT_QUERY.getTableName());
                    // Here the times arrive as strings. An empty string leaves the bound null;
                    // otherwise Long.parseLong must succeed on a millisecond value such as
                    // "1700000000000", or the export fails with NumberFormatException.
                    Map<String, Object> map = MapBuilder.with("hospitalID", hospitalID).and("systemID", systemID).and("code", code)
                            .and("chineseName", chineseName).and("nameQueryType", nameQueryType)
                            .and("examineTypeID", examineTypeID).and("sysStayInsuID", sysStayInsuID).and("sysExamineRoomID", sysExamineRoomID)
                            .and("workState", workState).and("reqOfficeID", reqOfficeID)
                            .and("returnPremiumFlag", returnPremiumFlag == -1 ? null : returnPremiumFlag).and("greenPass", greenPass)
                            .and("isScan", isScan).and("isDeveloped", isDeveloped).and("dateType", dateType)
                            .and("examineRoomIDs", examineRoomIDs).and("printFlag", printFlag)
                            .and("examineIDs", examineIDs)
                            .and("beginTime", "".equals(beginTime) ? null : DateUtil.timeMillis2String(Long.parseLong(beginTime), "yyyy-MM-dd HH:mm:ss"))
                            .and("endTime", "".equals(endTime) ? null : DateUtil.timeMillis2String(Long.parseLong(endTime), "yyyy-MM-dd HH:mm:ss"))
                            .and("printFilm", printFilm).and("fieldOrder", fieldOrder).build();
                    // null is passed where the list endpoint passes a Pager.
                    List<RisStudyInfoListVo> list = risStudyInfoService.getRISStudyList(map, null);
                    String fileName = "患者查询";
                    // The template path is the classpath root directory as resolved by
                    // ResourceUtil.getPath. The same path and the fixed base file name go to
                    // ListToExcel.Excel2003Operate, and ResourceUtil.buildExcelUrl turns its
                    // result into the returned address.
                    String path = ResourceUtil.getPath(getClass().getResource("/").getPath());
                    logger.info("患者查询模板路径：" + path);
                    TemplateExportParams params = new TemplateExportParams(path + "患者查询模板.xls");
                    // Rows are converted to maps by BeanToMapUtil and exposed to the template
                    // under the key ls.
                    Workbook workbook = ExcelExportUtil.exportExcel(params,
                            MapBuilder.with("ls", BeanToMapUtil.convertListBean2ListMap(list, RisStudyInfoListVo.class)).build());
                    return ResourceUtil.buildExcelUrl(ListToExcel.Excel2003Operate(path, fileName, workbook));
                });
    }

    /**
     * @param id
     * @param workState
     * @return {@link RestResponse< Void>}
     * @multi.description 受控状态修改{@link RisStudyInfoService#updateStudyInfo(RisStudyInfoVo)}
     * @multi.request.param id String 检查编号
     * @multi.request.param workState Integer 检查状态
     */
    @RequestMapping(value = "/updateRisStudyInfoState", method = RequestMethod.GET)
    public RestResponse<Void> updateRisStudyInfoState(@RequestParam(value = "id") String id,
                                                      @RequestParam(value = "workState", defaultValue = "1030") Integer workState,
                                                      @AuthenticationPrincipal DjsaasUserDetails user) {
        // Sets only the work state of one study (default 1030 when omitted), then broadcasts the
        // change.
        return ResponseBuilder.<Void>create().successMessage("操作成功！")
                .buildResponseNoData(() -> {
                    RisStudyInfoVo risStudyInfoVo = new RisStudyInfoVo();
                    risStudyInfoVo.setExamineID(id);
                    risStudyInfoVo.setWorkState(workState);
                    // The record is read before the update so the message can carry its hospital
                    // and department. The send has no try around it, so a broadcast failure fails
                    // the request after the state is already updated.
                    RisStudyInfo risStudyInfo = risStudyInfoService.getStudyInfoByID(id);
                    risStudyInfoService.updateStudyInfo(risStudyInfoVo);
                    //发送签到状态
                    WorkStateChangeVo workStateChangeVo = new WorkStateChangeVo();
                    workStateChangeVo.setExamineID(risStudyInfo.getExamineID());
                    workStateChangeVo.setSystemID(user.getSystemID());
                    workStateChangeVo.setWorkState(workState);
                    workStateChangeVo.setHospitalID(risStudyInfo.getHospitalID());
                    workStateChangeVo.setDepartmentID(risStudyInfo.getDepartmentID());
                    workStateChangeVo.setUserID(user.getId());
                    workStateChangeVo.setUserName(user.getFullName());
                    workStateChangeVo.setReason("签到/取消签到");
                    sysRabbitService.examineSender(workStateChangeVo);
                });
    }

    /**
     * @param registeLock
     * @return {@link RestResponse< Void>}
     * @multi.description 登记锁修改
     * @multi.request.param id String 检查编号
     * @multi.request.param registeLock Integer 登记锁
     */
    @RequestMapping(value = "/updateRisStudyInfoRegiste", method = RequestMethod.GET)
    public RestResponse<Void> updateRisStudyInfoRegiste(@RequestParam(value = "id") String id,
                                                        @RequestParam(value = "registeLock", defaultValue = "0") Integer registeLock) {
        // The partial RisStudyInfoVo carries only the examine ID and the new registration lock, so
        // only that lock is sent for update.
        return ResponseBuilder.<Void>create().successMessage("操作成功！")
                .buildResponseNoData(() -> {
                    RisStudyInfoVo risStudyInfoVo = new RisStudyInfoVo();
                    risStudyInfoVo.setExamineID(id);
                    risStudyInfoVo.setRegisteLock(registeLock);
                    risStudyInfoService.updateStudyInfo(risStudyInfoVo);
                });
    }

    /**
     * @param reportLock
     * @return {@link RestResponse< Void>}
     * @multi.description 报告锁修改
     * @multi.request.param id String 检查编号
     * @multi.request.param reportLock Integer 报告锁
     */
    @RequestMapping(value = "/updateRisStudyInfoReportLock", method = RequestMethod.GET)
    public RestResponse<Void> updateRisStudyInfoRegiste1(@RequestParam(value = "id") String id,
                                                         @RequestParam(value = "reportLock", defaultValue = "0") Integer reportLock,
                                                         @AuthenticationPrincipal DjsaasUserDetails user) {
        // One reportLock value is copied into the report, registration and shoot locks together. A
        // value of 1 also stores the locking user's ID in Redis under report_examine_locked: plus
        // the examine ID, with no expiry; any other value deletes that key. The Redis change
        // happens before the database update.
        return ResponseBuilder.<Void>create().successMessage("操作成功！")
                .buildResponseNoData(() -> {
                    RisStudyInfoVo risStudyInfoVo = new RisStudyInfoVo();
                    risStudyInfoVo.setExamineID(id);
                    risStudyInfoVo.setReportLock(reportLock);
                    risStudyInfoVo.setRegisteLock(reportLock);
                    risStudyInfoVo.setShootLock(reportLock);
                    if (reportLock == 1) {
                        RedisUtil.setNoExpiry("report_examine_locked:" + id, user.getId());
                    } else {
                        RedisUtil.del("report_examine_locked:" + id);
                    }
                    risStudyInfoService.updateStudyInfo(risStudyInfoVo);
                });
    }

    /**
     * @param urgentReport
     * @return {@link RestResponse< Void>}
     * @multi.description 紧急报告修改
     * @multi.request.param id String 检查编号
     * @multi.request.param urgentReport Integer 紧急报告
     */
    @RequestMapping(value = "/updateRisStudyInfoUrgent", method = RequestMethod.GET)
    public RestResponse<Void> updateRisStudyInfoUrgent(@RequestParam(value = "id") String id,
                                                       @RequestParam(value = "urgentReport", defaultValue = "0") Integer urgentReport) {
        // Only the examine ID and the urgent-report flag are set on the update object.
        return ResponseBuilder.<Void>create().successMessage("操作成功！")
                .buildResponseNoData(() -> {
                    RisStudyInfoVo risStudyInfoVo = new RisStudyInfoVo();
                    risStudyInfoVo.setExamineID(id);
                    risStudyInfoVo.setUrgentReport(urgentReport);
                    risStudyInfoService.updateStudyInfo(risStudyInfoVo);
                });
    }

    /**
     * @param type
     * @return {@link RestResponse< Void>}
     * @multi.description 删除检查信息{@link RisStudyInfoService#deleteStudyInfo(Map, String)}
     * @multi.request.param id String 检查编号
     */
    @RequestMapping(value = "/deleteRisStudyInfo", method = RequestMethod.GET)
    public RestResponse<Void> deleteRisStudyInfo(HttpServletRequest request,
                                                 @RequestParam(value = "id") String id,
                                                 @RequestParam(value = "type", defaultValue = "0") Integer type,
                                                 @AuthenticationPrincipal DjsaasUserDetails user) {
        // The service deletes using a user map (username, user ID, client host from the request,
        // hospital, system) and returns the deleted record.
        return ResponseBuilder.<Void>create().successMessage("删除成功！")
                .buildResponseNoData(() -> {
                    Map<String, Object> userMap = MapBuilder
                            .initUserInfoMap(user.getUsername(), user.getId(), LogUtil.getHost(request), user.getHospitalID(), user.getSystemID())
                            .build();
                    // The returned record's IDs feed a DELETE_CHECKED work-state message. Its
                    // system is fixed to RIS whatever the user's own system, and a send failure
                    // fails the request after the deletion.
                    RisStudyInfo risStudyInfo = risStudyInfoService.deleteStudyInfo(userMap, id);
                    // 推送删除状态
                    WorkStateChangeVo workStateChangeVo = new WorkStateChangeVo();
                    workStateChangeVo.setExamineID(risStudyInfo.getExamineID());
                    workStateChangeVo.setSystemID(SystemID.RIS.name());
                    workStateChangeVo.setWorkState(WorkState.DELETE_CHECKED.getIndex());
                    workStateChangeVo.setHospitalID(risStudyInfo.getHospitalID());
                    workStateChangeVo.setDepartmentID(risStudyInfo.getDepartmentID());
                    workStateChangeVo.setUserID(user.getId());
                    workStateChangeVo.setUserName(user.getFullName());
                    workStateChangeVo.setReason("删除检查");
                    sysRabbitService.examineSender(workStateChangeVo);
                });
    }

    /**
     * 获取检查机房数量
     *
     * @param hospitalID
     * @return {@link RestResponse< RisCountExamineRoomVo>}
     */
    @RequestMapping(value = "/getRisCountExamineRoom", method = RequestMethod.GET)
    public RestResponse<RisCountExamineRoomVo> getRisCountExamineRoom(
            @RequestParam("hospitalID") String hospitalID,
            @AuthenticationPrincipal DjsaasUserDetails user) {
        // The per-room counts for the given hospital come straight from the service; the caller's
        // identity is not used.
        return ResponseBuilder.<RisCountExamineRoomVo>create().successMessage("查询成功！")
                .buildResponse(() -> {
                    return risStudyInfoService.getRisCountExamineRoom(hospitalID);
                });
    }

    @RequestMapping(value = "/getDjcopSubscribeExam", method = RequestMethod.GET)
    public RestResponse<String> getDjcopSubscribeExam(@AuthenticationPrincipal DjsaasUserDetails user) {
        // Returns the configured DJCOPREGISTEREXAMINEURL value for the user's hospital, department
        // and system, as stored.
        return ResponseBuilder.<String>create().successMessage("请求成功！")
                .buildResponse(() -> {
                    return sysDepParaService.getValueByParaCode(SystemDepParam.DJCOPREGISTEREXAMINEURL.getCode(), user.getHospitalID(), user.getDepartmentID(), user.getSystemID());
                });
    }

    @RequestMapping(value = "/getDjcopSubscribeResult", method = RequestMethod.GET)
    public RestResponse<String> getDjcopSubscribeResult(@AuthenticationPrincipal DjsaasUserDetails user) {
        // Returns the configured DJCOPREGISTERSEARCHURL value for the user's hospital, department
        // and system, as stored.
        return ResponseBuilder.<String>create().successMessage("请求成功！")
                .buildResponse(() -> {
                    return sysDepParaService.getValueByParaCode(SystemDepParam.DJCOPREGISTERSEARCHURL.getCode(), user.getHospitalID(), user.getDepartmentID(), user.getSystemID());
                });
    }

    /**
     * 唯一标识同步
     *
     * @param vos
     */
    @RequestMapping(value = "/updateDataForWxzyy", method = RequestMethod.POST)
    public RestResponse<Void> updateDataForWxzyy(@RequestBody List<PatientInfoView> vos) {
        // The whole list is handed to the service in a single call.
        return ResponseBuilder.<Void>create().successMessage("操作成功！")
                .buildResponseNoData(() -> {
                    risStudyInfoService.updateDataForWxzyy(vos);
                });
    }

    /**
     * 推送状态处理
     *
     * @param examineID
     */
    @RequestMapping(value = "/pushStatusReset", method = RequestMethod.GET)
    public RestResponse<Void> pushStatusReset(@RequestParam("examineID") String examineID) {
        // Delegates to the service for the given examineID, which is required.
        return ResponseBuilder.<Void>create().successMessage("操作成功！")
                .buildResponseNoData(() -> {
                    risStudyInfoService.pushStatusReset(examineID);
                });
    }

    /**
     * @param studyInfo
     * @return {@link RestResponse< Map< String, Object>>}
     * @multi.description 申请单上传
     * @multi.request.param studyInfo JSONObject 病人的各种信息
     */
    @RequestMapping(value = "/uploadStudyInfo", method = RequestMethod.POST)
    public RestResponse<Map<String, Object>> uploadStudyInfo(@RequestBody JSONObject studyInfo) {
        // Registration entry for a remote platform that posts JSON. Unlike the other endpoints, it
        // sets a default error (INTERNAL_SERVER_ERROR with a fixed text) instead of a success
        // message.
        return ResponseBuilder.<Map<String, Object>>create().defaultError(RestResponse.HttpCode.INTERNAL_SERVER_ERROR,"申请失败！")
                .buildResponse(() -> {
                    long time1 = System.currentTimeMillis();
                    RisStudyIVo patient = new RisStudyIVo();
                    try {
                        // The RisStudyIVo created above is replaced by initStudyInfo's result. Any
                        // exception from it is rethrown as ControllerException carrying the same
                        // message.
                        patient = initStudyInfo(studyInfo);
                    } catch(Exception e){
                        throw new ControllerException(e.getMessage());
                    }
                    PatientAndRisStudyIVo studyIVo = patient.getPatient();
                    // Validation runs on the built object, so it also catches cases initStudyInfo
                    // does not check itself, such as a blank ChineseName or an empty Part array.
                    validateRisStudyInfo(studyIVo);
                    RisStudyInfoVo risStudyInfo = studyIVo.getStudy();
                    String examineID = StringUtil.generationUUID();
                    risStudyInfo.setExamineID(examineID);
                    RisStudyInfoEx risStudyInfoEx = risStudyInfo.getStudyEx();
                    PatientInfo patientInfo = studyIVo.getPatient();
                    // Hospital and department come only from initStudyInfo's name lookups, with no
                    // user involved. The register fields keep what initStudyInfo set, including
                    // its fixed fallback text when the JSON has none.
                    String hospitalID = risStudyInfo.getHospitalID();
                    String departmentID = risStudyInfo.getDepartmentID();
                    patientInfo.setHospitalID(hospitalID);
                    risStudyInfo.setChineseName(patientInfo.getChineseName());
                    risStudyInfo.setHospitalID(hospitalID);
                    risStudyInfo.setDepartmentID(departmentID);
                    risStudyInfo.setRegister(risStudyInfo.getRegister());
                    risStudyInfo.setRegisterID(risStudyInfo.getRegisterID());
                    risStudyInfo.setSystemID(risStudyInfo.getSystemID());
                    // Both registration time and request date are set to the current time.
                    risStudyInfo.setRegTime(DateUtil.getDateTime());
                    risStudyInfo.setReqDate(DateUtil.getDateTime());
                    try {
                        // Saving and the work-state message mirror addRisStudyInfo, but nothing is
                        // pushed to the platform here.
                        studyIVo = risStudyInfoService.addRisStudyInfo(studyIVo, 0);
                        risStudyInfo = studyIVo.getStudy();
                        risStudyInfoEx = risStudyInfo.getStudyEx();
                        WorkStateChangeVo workStateChangeVo = new WorkStateChangeVo();
                        workStateChangeVo.setExamineID(risStudyInfo.getExamineID());
                        workStateChangeVo.setSystemID(risStudyInfo.getSystemID());
                        workStateChangeVo.setWorkState(risStudyInfo.getWorkState());
                        workStateChangeVo.setHospitalID(risStudyInfo.getHospitalID());
                        workStateChangeVo.setDepartmentID(risStudyInfo.getDepartmentID());
                        workStateChangeVo.setUserID(risStudyInfo.getRegisterID());
                        workStateChangeVo.setUserName(risStudyInfo.getRegister());
                        workStateChangeVo.setReason("登记检查");
                        try {
                            logger.info("开始向上申请" + JSONObject.toJSONString(workStateChangeVo));
                            sysRabbitService.examineSender(workStateChangeVo);
                            logger.info("结束向上申请");
                        } catch (Exception e) {
                            logger.info("rabbit消息推送失败");
                        }
                        long time2 = System.currentTimeMillis();
                        logger.info("登记结束:耗时:" + (time2 - time1) + "毫秒");
                        handler.send2User(risStudyInfo.getRegExamineRoomID(), "有新订单,请注意查收");
                    } catch (SendExcepiton e) {
                        // Same failure handling as addRisStudyInfo: a SendExcepiton is only
                        // logged.
                        logger.info("推送失败!", e);
                    } catch (Exception e) {
                        // Any other failure triggers registerSynchronizeDjcop with the new
                        // examineID, then is rethrown. A ServiceException stays as it is; anything
                        // else becomes ControllerException.
                        risStudyInfoService.registerSynchronizeDjcop(risStudyInfo.getHospitalID(), risStudyInfo.getDepartmentID(), risStudyInfo.getSystemID(), examineID);
                        logger.error(e.getMessage(), e);
                        if (e instanceof ServiceException) {
                            throw e;
                        }
                        throw new ControllerException("登记失败," + e.getMessage());
                    }
                    return MapBuilder.with("examineID", risStudyInfo.getExamineID())
                            .and("name", patientInfo.getChineseName())
                            .and("sex", patientInfo.getPatientSex())
                            .and("accessionNumber", risStudyInfo.getAccessionNumber())
                            .and("age", risStudyInfo.getAge() + risStudyInfo.getAgeUnit())
                            .and("patientID", risStudyInfo.getPatientID())
                            .and("hisID", risStudyInfo.getHisID())
                            .and("examineType", risStudyInfo.getExamineType())
                            .and("examineRoom", risStudyInfo.getRegExamineRoom())
                            .and("prefixQueueNo", risStudyInfoEx.getPrefixQueueNO())
                            .and("queueNo", risStudyInfoEx.getQueueNO())
                            .and("examineDT", risStudyInfoEx.getExamineDT()).build();
                });
    }

    /**
     * Converts the platform JSON into a RisStudyIVo ready for validateRisStudyInfo. Each failed
     * check or lookup throws a plain Exception with a message, which uploadStudyInfo converts. The
     * Patient and Study objects and the Study.Part array are expected to be present.
     */
    private RisStudyIVo initStudyInfo(JSONObject studyInfo) throws Exception {
        logger.info("检查信息接受的参数为：" + studyInfo.toJSONString());
        if (studyInfo == null) {
            throw new Exception("参数不能为空！");
        }
        String hospitalName = studyInfo.getString("HospitalName");
        String DepartmentName = studyInfo.getString("DepartmentName");
        String ReceiveReportUrl = studyInfo.getString("ReceiveReportUrl");
        Integer ReceiveReportType = studyInfo.getInteger("ReceiveReportType");
        RisStudyIVo risStudyIVo = new RisStudyIVo();
        PatientAndRisStudyIVo studyIVo = new PatientAndRisStudyIVo();
        RisStudyInfoVo risStudyInfo = new RisStudyInfoVo();
        RisStudyInfoEx risStudyInfoEx = new RisStudyInfoEx();
        PatientInfo patientInfo = new PatientInfo();

        // Report URL and type are checked before any database lookup. ReceiveReportType must be
        // readable as an integer by fastjson.
        if (!StringUtil.isValid(ReceiveReportUrl)) {
            throw new Exception("报告接收地址不能为空！");
        }
        if (ReceiveReportType == null) {
            throw new Exception("请填写报告接收模式！");
        }
        // The hospital is found by exact name. The department is found by name within that
        // hospital for the RIS system, taking the first match when several are returned.
        BaseHospital baseHospital = sysHospitalManagerService.findBaseHospitalByName(hospitalName);
        if (baseHospital == null) {
            throw new Exception("不存在相应院区信息");
        }
        String hospitalID = baseHospital.getId();
        List<SysDepartmentManager> sysDepartmentManagers = sysDepartmentManagerService
                .findDepartmentByName(MapBuilder
                        .with("hospitalID", baseHospital.getId())
                        .and("depName", DepartmentName)
                        .and("systemID", SystemID.RIS.name())
                        .build());
        if (sysDepartmentManagers == null || sysDepartmentManagers.size() == 0) {
            throw new Exception("不存在相应科室信息");
        }
        String departmentID = sysDepartmentManagers.get(0).getId();
        JSONObject PatientInfoObject = studyInfo.getJSONObject("Patient");
        patientInfo.setChineseName(PatientInfoObject.getString("ChineseName"));
        String HisID = PatientInfoObject.getString("HisID");
        patientInfo.setHisID(HisID);
        // A missing birthdate defaults to today. " 00:00:00" is appended and the result is stored
        // as epoch milliseconds in string form, so "1980-05-01" becomes the millisecond value of
        // 1980-05-01 00:00:00.
        String birthDate = PatientInfoObject.getString("Birthdate") != null ? PatientInfoObject.getString("Birthdate") : DateUtil.getDateTime("yyyy-MM-dd");
        patientInfo.setBirthdate(String.valueOf(DateUtil.stringDate2Millis(birthDate + " 00:00:00", "yyyy-MM-dd HH:mm:ss")));
        patientInfo.setPatientSex(PatientInfoObject.getInteger("PatientSex"));
        patientInfo.setIdentityCard(PatientInfoObject.getString("IdentityCard"));
        patientInfo.setPhone(PatientInfoObject.getString("Phone"));
        patientInfo.setAddress(PatientInfoObject.getString("Address"));
        // The pinyin name that validateRisStudyInfo requires is generated from ChineseName instead
        // of being read from the JSON.
        patientInfo.setPatientName(PinYinUtil.getPinyin(PatientInfoObject.getString("ChineseName")));
        studyIVo.setPatient(patientInfo);
        JSONObject OrderInfoObject = studyInfo.getJSONObject("Study");
        String accessionNumber = OrderInfoObject.getString("AccessionNumber");
        Map<String, Object> map = Maps.newHashMap();
        map.put("systemID", SystemID.RIS.name());
        map.put("hospitalID", hospitalID);
        map.put("accessionNumber", accessionNumber);
        // Duplicate guard: an existing RIS study in the same hospital with the same accession
        // number rejects the upload. A second post of accession A123 fails while the first one
        // stays.
        int countRisStudyInfo = risStudyInfoService.countRisStudyInfo(map);
        if (countRisStudyInfo > 0) {
            throw new Exception("该检查已上传，请勿重复上次！");
        }
        risStudyInfo.setReceiveReportType(ReceiveReportType);
        risStudyInfo.setReceiveReportUrl(ReceiveReportUrl);
        risStudyInfo.setAccessionNumber(accessionNumber);
        risStudyInfo.setAge(OrderInfoObject.getInteger("Age"));
        risStudyInfo.setAgeUnit(OrderInfoObject.getString("AgeUnit"));
        risStudyInfo.setInPatientNo(OrderInfoObject.getString("InPatientNo"));
        risStudyInfo.setArea(OrderInfoObject.getString("Area"));
        risStudyInfo.setBedNo(OrderInfoObject.getString("BedNo") != null ? OrderInfoObject.getString("BedNo") : "");
        String examineType = OrderInfoObject.getString("ExamineType");
        // Examine type, visit category, item and room are resolved from names to IDs in that
        // order, and the first unknown name stops the conversion. The item and room lookups are
        // also scoped by the examine type name, and the item also by department.
        String examineTypeID = sysExamineTypeService.getExamineTypeByProps(SystemID.RIS.name(), hospitalID, examineType);
        if (!StringUtil.isValid(examineTypeID)) {
            throw new Exception("该检查类型不存在！");
        }
        risStudyInfo.setExamineTypeID(examineTypeID);
        String stayInsu = OrderInfoObject.getString("StayInsu");
        String StayInsuID = sysStayInsuService.getSysStayInsusByProps(SystemID.RIS.name(), hospitalID, stayInsu);
        if (!StringUtil.isValid(StayInsuID)) {
            throw new Exception("该检查类别不存在！");
        }
        risStudyInfo.setStayInsu(stayInsu);
        risStudyInfo.setStayInsuID(StayInsuID);
        String examineItem = OrderInfoObject.getString("ExamineItem");
        SysExamineItem sysExamineItem = sysExamineItemService.selectExamineItem(SystemID.RIS.name(), hospitalID, departmentID, examineType, examineItem);
        if (sysExamineItem == null) {
            throw new Exception("该检查项目不存在！");
        }
        risStudyInfo.setExamineItem(examineItem);
        risStudyInfo.setExamineItemID(sysExamineItem.getId());
        String regExamineRoom = OrderInfoObject.getString("RegExamineRoom");
        SysExamineRoom sysExamineRoom = sysExamineRoomService.getSysExamineRoom(hospitalID, examineType, regExamineRoom);
        if (sysExamineRoom == null) {
            throw new Exception("该检查机房不存在！");
        }
        risStudyInfo.setRegExamineRoomID(sysExamineRoom.getId());
        risStudyInfo.setHisID(HisID);
        int RegisterMode = Constants.INT_ZERO;
        Map<String, Object> risEMRBackList = new HashMap<>();
        // A non-blank HisID switches register mode from Constants.INT_ZERO to Constants.INT_THREE
        // and is also placed in risEMRBackList under hisID. Otherwise that map stays empty.
        if (StringUtil.isValid(HisID)) {
            risEMRBackList.put("hisID", HisID);
            RegisterMode = Constants.INT_THREE;
        }
        risStudyInfo.setRegisterMode(RegisterMode);
        risStudyInfo.setReqOffice(OrderInfoObject.getString("ReqOffice"));
        risStudyInfo.setReqDoctor(OrderInfoObject.getString("ReqDoctor"));
        risStudyInfo.setPregnancyFlag(OrderInfoObject.getInteger("PregnancyFlag"));
        risStudyInfo.setClinicDiagnose(OrderInfoObject.getString("ClinicDiagnose"));
        risStudyInfo.setMedicalRecord(OrderInfoObject.getString("MedicalRecord"));
        risStudyInfo.setPatientDescribe(OrderInfoObject.getString("PatientDescribe"));
        risStudyInfo.setAnnotation(OrderInfoObject.getString("Annotation"));
        // RegisterID and Register each fall back to the same fixed text when absent from the JSON.
        risStudyInfo.setRegisterID(OrderInfoObject.getString("RegisterID") != null ? OrderInfoObject.getString("RegisterID") : "远程平台");
        risStudyInfo.setRegister(OrderInfoObject.getString("Register") != null ? OrderInfoObject.getString("Register") : "远程平台");
        risStudyInfo.setExamineFees(OrderInfoObject.getDouble("ExamineFees"));
        risStudyInfo.setUrgentReport(OrderInfoObject.getInteger("UrgentReport"));
        // Green pass, CD record, film printing and bedside flags are forced to 0, and the study
        // starts in REGISTRATION_COMPLETE whatever the JSON contains.
        risStudyInfo.setGreenPass(Constants.INT_ZERO);
        risStudyInfo.setRecordCD(Constants.INT_ZERO);
        risStudyInfo.setPrintFilm(Constants.INT_ZERO);
        risStudyInfo.setWeight(OrderInfoObject.getString("Weight"));
        risStudyInfo.setHeight(OrderInfoObject.getString("Height"));
        risStudyInfo.setExaminePartCount(OrderInfoObject.getInteger("ExaminePartCount"));
        risStudyInfo.setIsBedSide(Constants.INT_ZERO);
        risStudyInfo.setHospitalID(hospitalID);
        risStudyInfo.setHospitalName(hospitalName);
        risStudyInfo.setDepartmentID(departmentID);
        risStudyInfo.setDepartmentName(DepartmentName);
        risStudyInfo.setSystemID(SystemID.RIS.name());
        risStudyInfo.setWorkState(WorkState.REGISTRATION_COMPLETE.getIndex());
        // ExamineDT must be in "yyyy-MM-dd HH:mm:ss" form and is stored as a millisecond string,
        // the form wpacs falls back to. AfternoonExam is left null.
        risStudyInfoEx.setExamineDT(String.valueOf(DateUtil.stringDate2Millis(OrderInfoObject.getString("ExamineDT"), "yyyy-MM-dd HH:mm:ss")));
        risStudyInfoEx.setAfternoonExam(null);
        risStudyInfoEx.setQueueNO(OrderInfoObject.getString("QueueNO"));
        risStudyInfoEx.setPrefixQueueNO(OrderInfoObject.getString("PrefixQueueNO"));
        risStudyInfo.setStudyEx(risStudyInfoEx);

        List<RisStudyExaminePart> risStudyInfoPartList = new ArrayList<>();
        JSONArray partInfoArray = OrderInfoObject.getJSONArray("Part");
        // Each Part entry maps PartName to subExaminePart and keeps IsDeveloped, with a delete
        // flag of 0. The ExaminePartCount read from the JSON is stored separately and is not
        // compared with this array's size.
        for (int i = 0; i < partInfoArray.size(); i++) {
            JSONObject partInfoObject = partInfoArray.getJSONObject(i);
            RisStudyExaminePart risStudyExaminePart = new RisStudyExaminePart();
            risStudyExaminePart.setSubExaminePart(partInfoObject.getString("PartName"));
            risStudyExaminePart.setIsDeveloped(partInfoObject.getInteger("IsDeveloped"));
            risStudyExaminePart.setDeleteFlag(Constants.INT_ZERO);//默认为未删除
            risStudyInfoPartList.add(risStudyExaminePart);
        }
        risStudyInfo.setRisEMRBackList(risEMRBackList);
        risStudyInfo.setPart(risStudyInfoPartList);
        // The study, the patient and the outer wrapper are linked last, giving the same nesting
        // addRisStudyInfo receives from the web client.
        studyIVo.setStudy(risStudyInfo);
        risStudyIVo.setPatient(studyIVo);
        return risStudyIVo;
    }

}
