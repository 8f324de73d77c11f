/*
 * Serves the RIS report workflow under /ris: listing and exporting examinations, editing
 * positive/negative, case-type and special-disease flags, requesting and cancelling remote writing
 * or audit, grabbing and releasing pooled orders, batch writing and auditing, and taking reports
 * or queries from outside callers who identify an exam by hospital name and accession number. Most
 * endpoints run their work inside a ResponseBuilder lambda, take identity and rights from the
 * authenticated user and leave persistence to RisStudyProcessService. Requests share state in
 * Redis under "report_ungrab_pool:<examineID>" and "report_examine_locked:<examineID>". Remote
 * write or audit requests fill the pool, cancelRemoteAssistance empties it, and begin2grabReport
 * reads it. beginRisStudyReportWrite sets the lock, and rebackProcessReport checks it before
 * rolling a report back.
 */
package top.torbedor.controller;

import com.alibaba.fastjson.JSONObject;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.daltelin.commons.Constants;
import com.daltelin.commons.MapBuilder;
import com.daltelin.commons.PayOrderTypeEnum;
import com.daltelin.commons.ReportState;
import com.daltelin.commons.ResponseBuilder;
import com.daltelin.commons.RightEnum;
import com.daltelin.commons.SystemDepParam;
import com.daltelin.commons.SystemID;
import com.daltelin.commons.TableNameEmum;
import com.daltelin.commons.WorkState;
import com.daltelin.models.BaseReportInfo;
import com.daltelin.models.base.BaseHospital;
import com.daltelin.models.ris.RisCommonParam;
import com.daltelin.models.ris.RisProcessHistory;
import com.daltelin.models.ris.RisQuickReportParam;
import com.daltelin.models.ris.RisReportInfoHistory;
import com.daltelin.models.ris.RisStudyProcess;
import com.daltelin.models.ris.RisStudyProcessParam;
import com.daltelin.models.ris.RisSupExceptionalReport;
import com.daltelin.models.ris.RisUserGrapReportRecord;
import com.daltelin.models.ris.vo.RisReportsVo;
import com.daltelin.models.ris.vo.RisStudyInfoVo;
import com.daltelin.models.ris.vo.RisStudyProcessVo;
import com.daltelin.models.sys.SysDianosisHospital;
import com.daltelin.models.sys.SysDoctorProve;
import com.daltelin.models.sys.SysQuickWriteTemplate;
import com.daltelin.models.sys.vo.WorkStateChangeVo;
import com.daltelin.security.DjsaasUserDetails;
import com.daltelin.service.ris.RisReportInfoHistoryService;
import com.daltelin.service.ris.RisSupExceptionalReportService;
import com.daltelin.service.sys.SysConfigTableService;
import com.daltelin.service.sys.SysDepParaService;
import com.daltelin.service.sys.SysDianosisHospitalService;
import com.daltelin.service.sys.SysDoctorProveService;
import com.daltelin.service.sys.SysHospitalManagerService;
import com.daltelin.service.sys.SysPlaDataDicService;
import com.daltelin.service.sys.SysQuickWriteTemplateService;
import com.daltelin.service.sys.SysRabbitService;
import com.daltelin.service.sys.SysUserInfoService;
import com.daltelin.service.wd.MeetingService;
import com.daltelin.socket.handler.SocketSessionHandler;
import com.daltelin.support.RestResponse;
import com.daltelin.support.exception.ControllerException;
import com.daltelin.utils.BaseHospitalUtil;
import com.daltelin.utils.BeanToMapUtil;
import com.daltelin.utils.DateUtil;
import com.daltelin.utils.ListToExcel;
import com.daltelin.utils.RedisUtil;
import com.daltelin.utils.ResourceUtil;
import com.daltelin.utils.StringUtil;
import com.daltelin.utils.SysMenuManagerUtil;
import com.daltelin.utils.SystemUtils;
import com.daltelin.utils.WebUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang3.StringUtils;
import org.apache.poi.ss.usermodel.Workbook;
import org.jeecgframework.poi.excel.ExcelExportUtil;
import org.jeecgframework.poi.excel.entity.TemplateExportParams;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.messaging.simp.SimpMessagingTemplate;
import org.springframework.security.core.annotation.AuthenticationPrincipal;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

import top.torbedor.service.RisStudyInfoService;
import top.torbedor.service.RisStudyProcessService;

/**
 * @Description: 检查流程信息表
 */
@RestController
@RequestMapping("/ris")
public class RisStudyProcessController {

    /**
     * Used for request timing, the normalized list parameters and failures that are logged instead
     * of thrown.
     */
    private Logger logger = LoggerFactory.getLogger(RisStudyProcessController.class);
    @Autowired
    private RisStudyProcessService risStudyProcessService;

    @Autowired
    private RisStudyInfoService risStudyInfoService;

    @Autowired
    private SysDianosisHospitalService sysDianosisHospitalService;

    @Autowired
    private SysPlaDataDicService sysPlaDataDicService;

    @Autowired
    private SysQuickWriteTemplateService sysQuickWriteTemplateService;


    @Autowired
    private SysDepParaService sysDepParaService;

    @Autowired
    private RisSupExceptionalReportService risSupExceptionalReportService;
    @Autowired
    private SysUserInfoService sysUserInfoService;


    @Autowired
    private SysRabbitService sysRabbitService;

    @Autowired
    private SysConfigTableService sysConfigTableService;

    /**
     * Pushes a notice to the users of the chosen hospital when a remote request names a hospital
     * instead of going to the grab pool.
     */
    @Autowired
    private SocketSessionHandler handler;

    @Autowired
    private SysDoctorProveService sysDoctorProveService;

    /**
     * Creates or deletes the consultation room through updateAssistDiagnosis, depending on the
     * "method" entry of the map it receives ("CREATE" or "DELETE").
     */
    @Autowired
    private MeetingService meetingService;

    /**
     * Sends STOMP messages to "/topic/<hospitalID>" when a room is created for a remote request,
     * and to "/topic/rollback/<examineID>" when a remote request is cancelled.
     */
    @Autowired
    private SimpMessagingTemplate simpMessagingTemplate;

    @Autowired
    private SysHospitalManagerService sysHospitalManagerService;

    /**
     * Sent to the browser together with the new room id, so the client knows where to join the
     * consultation. The property wd.ip overrides the default in the annotation.
     */
    @Value("${wd.ip:203.0.113.10}")
    private String ip;

    @Autowired
    private RisReportInfoHistoryService risReportInfoHistoryService;
    /* *
     * @Description 修改阴阳性
     * @param id 检查流水号
     * @param isMasculineID 阴阳性标记
     **/
    @RequestMapping(value = "/updateRisStudyProcessMasculine", method = RequestMethod.GET)
    public RestResponse<Void> updateRisStudyProcessMasculine( @RequestParam("id") String id,
                                                              @RequestParam(value = "isMasculineID", defaultValue = "") String isMasculineID) {

        // The dictionary lookup turns the ID into its display value, and both are stored, so the
        // code and the text stay in step. Because the default is an empty ID, that empty string
        // goes to the lookup as it is.
        return ResponseBuilder.create().successMessage("操作成功！").buildResponseNoData(() -> {

            // Only the exam number and the two positivity fields are set on this fresh object, so
            // nothing else is sent with the update.
            RisStudyProcess risStudyInfoVo = new RisStudyProcess();
            risStudyInfoVo.setExamineID(id);
            risStudyInfoVo.setIsMasculine(sysPlaDataDicService.getDataValueByID(isMasculineID));
            risStudyInfoVo.setIsMasculineID(isMasculineID);
            risStudyProcessService.updateRisStudyProcess(risStudyInfoVo);
        });

    }

    /* *
      * @Description: 修改检查的专病标识
      * @param examineID  流水号
      * @param quickReportFlag 专病标识
      */
    @RequestMapping(value = "/updateRISStudyProcessIsMasculine", method = RequestMethod.GET)
    public RestResponse<Void> updateRISStudyProcessIsMasculine( @RequestParam("examineID") String examineID,@RequestParam(value = "quickReportFlag", defaultValue = "0") Integer quickReportFlag) {

        // The special-disease flag is kept on the study information rather than the process
        // record, so the update goes through the study-info service. A missing parameter stores 0.
        return ResponseBuilder.create().successMessage("操作成功！").buildResponseNoData(() -> {
            RisStudyInfoVo risStudyInfoVo = new RisStudyInfoVo();
           risStudyInfoVo.setExamineID(examineID);
            risStudyInfoVo.setQuickReportFlag(quickReportFlag);
            risStudyInfoService.updateStudyInfo(risStudyInfoVo);
        });

    }

    /* *
      * @Description 修改病种
      * @param id 流水号
      * @param caseTypeID 病种ID
      **/
    @RequestMapping(value = "/updateRisStudyProcessCaseType", method = RequestMethod.GET)
    public RestResponse<Void> updateRisStudyProcessCaseType( @RequestParam("id") String id,
                                         @RequestParam(value = "caseTypeID[]", defaultValue = "0") String[] caseTypeID) {
        // Several case types are stored as two parallel '^'-joined strings, one of IDs and one of
        // dictionary values, in the same order.
        return ResponseBuilder.create().successMessage("操作成功！").buildResponseNoData(() -> {
            RisStudyProcess risStudyInfoVo = new RisStudyProcess();
            risStudyInfoVo.setExamineID(id);
            String cacsType = "";
            String cacsID = "";
            // Trace: ["7","9"] becomes cacsID "7^9" and cacsType "<value of 7>^<value of 9>". The
            // default gives the single element "0". An empty array leaves both strings empty.
            for(int i = 0;i<caseTypeID.length;i++){
                if (i == 0){
                   cacsID = caseTypeID[i];
                   cacsType = sysPlaDataDicService.getDataValueByID(cacsID);
                }else {
                    cacsID = cacsID +"^"+caseTypeID[i];
                    cacsType = cacsType +"^"+sysPlaDataDicService.getDataValueByID(caseTypeID[i]);

                }

            }
            risStudyInfoVo.setCaseTypeID(cacsID);
            risStudyInfoVo.setCaseType(cacsType);
            risStudyProcessService.updateRisStudyProcess(risStudyInfoVo);
        });

    }
    /**
     * 根据检查号获取报告信息
     * @param examineID
     * @param user
     * @return
     */
    @RequestMapping(value = "/getRisStudyProcessByExamineID", method = RequestMethod.GET)
    public RestResponse<RisStudyProcessVo> getRisStudyProcessByExamineID(@RequestParam("examineID") String examineID,
                                                                         @AuthenticationPrincipal DjsaasUserDetails user){
        return ResponseBuilder.create().successMessage("查询成功！").buildResponse(() -> {
            // This department parameter is read once and passed to getProcessName, where the value
            // "1" lets a pre-written report go straight to audit.
            String inteEndToAudReuest = sysDepParaService.getValueByParaCode(SystemDepParam.INTEENDTOAUDREUEST.getCode(), user.getHospitalID(), user.getDepartmentID(), user.getSystemID());
            RisStudyProcessVo r = risStudyProcessService.getStudyProcessVoByExamineID(examineID);

            // The process name tells the client which stage this user may act on, based on the
            // record's work state, the user's rights and whether the user is an intern.
            r.setProcessName(getProcessName(r,user,user.getInternFlag(),inteEndToAudReuest));
            // isYourLocked is 0 only when the report lock is 1 and a different user holds it. An
            // unlocked report, or one locked by the caller or with no recorded holder, gives 1.
            if(r.getReportLock().intValue() == 1 && StringUtil.isValid(r.getLockUserID()) && !user.getId().equals(r.getLockUserID())){
                r.setIsYourLocked(0);
            }else{
                r.setIsYourLocked(1);
            }

            return r;
        });
    }


    /**
     * 查询报告列表
     */
    @PostMapping("/getRisStudyProcess")
    public RestResponse<Map<String, Object>> getRisStudyProcess(@RequestBody RisStudyProcessParam param,
                                                            @AuthenticationPrincipal DjsaasUserDetails user) {
        return ResponseBuilder.create().successMessage("查询成功！").buildResponse(() -> {

            long time1 = System.currentTimeMillis();
            // The page is read from the incoming request before initParam runs, because initParam
            // can swap in a new parameter object (recent-data mode) that has its own page value.
            int page = param.getPage() == null ? 0 : param.getPage();
            RisStudyProcessParam risStudyProcessParam = initParam(param,user);

            logger.info("getRisStudyProcess risStudyProcessParam: {}", JSONObject.toJSONString(risStudyProcessParam));
            int count;
            //count为-1时查询全部数据总数
            if (param.getCount() == -1) {
                risStudyProcessParam.setPage(null);
                count = risStudyProcessService.countRisStudyProcess(risStudyProcessParam);
                risStudyProcessParam.setPage(page);
            }else{
                count = param.getCount();
            }
            // For list type 0 with more than 500 matches, only the first 500 rows are fetched: the
            // page size becomes 500 and the page 0, whatever the client asked for.
            if(count > 500 && param.getType() != null && param.getType().intValue() == Constants.INT_ZERO.intValue()){
                risStudyProcessParam.setPageSize(500);
                risStudyProcessParam.setPage(0);
            }

            // 查看删除检查权限
            boolean hasDelete = sysUserInfoService.validateUserRight(user.getId(),"查看删除检查");
            risStudyProcessParam.setHasDeleteSee(hasDelete);
            List<RisStudyProcessVo> list = risStudyProcessService.getRisStudyProcess(risStudyProcessParam);
            List<RisStudyProcessVo> newList =list;
            // For type 0, rows are filtered by the "show others' write/audit" setting, and each
            // kept row gets its lock-ownership flag, using the same rule as the single-record
            // endpoint.
            if(param.getType() != null && param.getType().intValue() == Constants.INT_ZERO.intValue() && list.size() > 0){
                newList = list.stream().filter(r->{
                    return r!=null && showOtherWriteOrAuditReport(risStudyProcessParam.getShowOtherWriteOrAuditReport(),r,user.getId());
                }).map(r -> {
                    if(r.getReportLock().intValue() == 1 && StringUtil.isValid(r.getLockUserID()) && !user.getId().equals(r.getLockUserID())){
                        r.setIsYourLocked(0);
                    }else{
                        r.setIsYourLocked(1);
                    }
                    return r;
                }).collect(Collectors.toList());
                // When the total was 500 or less, it is replaced by the filtered size. For
                // example, 120 matches with 5 hidden rows report 115. Above 500 the unfiltered
                // total stays.
                if(count<= 500){
                    count = newList.size();
                }
            }

            int writeCount = 0, auditCount = 0, allCount = 0;
            // The phone client also gets three tab counts. Paging is cleared so each count covers
            // every match, and each call swaps in a different set of work-state codes. The "all"
            // set contains every code of the other two sets.
            if (param.getIsPhone() == 1) {
                risStudyProcessParam.setPage(null);
                risStudyProcessParam.setPageSize(null);
                // 书写相关状态的数量
                Integer[] writeWorkStates = {2090, 3000, 3010, 3020, 3035, 3040};
                risStudyProcessParam.setWorkStates(writeWorkStates);
                writeCount = risStudyProcessService.countRisStudyProcess(risStudyProcessParam);
                // 审核相关状态的数量
                Integer[] auditWorkStates = {3050, 3060, 3070};
                risStudyProcessParam.setWorkStates(auditWorkStates);
                auditCount = risStudyProcessService.countRisStudyProcess(risStudyProcessParam);
                // 全部状态的数量
                Integer[] allWorkStates = {1010, 1020, 1022, 1030, 1100, 1110, 1120, 2001, 2005, 2010, 2020, 2030, 2031, 2040, 2041, 2050, 2060, 2070, 2080, 2090, 3000, 3010, 3020, 3035, 3040, 3050, 3060, 3070, 3080, 4010, 4020, 4030};
                risStudyProcessParam.setWorkStates(allWorkStates);
                allCount = risStudyProcessService.countRisStudyProcess(risStudyProcessParam);
            }

            long time2 = System.currentTimeMillis();
            logger.info("查询报告列表结束:,消耗" + (time2 - time1) + "毫秒");

            // The phone counts stay 0 unless isPhone was 1, so the response always carries the
            // same keys.
            Map<String, Object> build = MapBuilder.responseData(count, newList).build();
            build.put("writeCount", writeCount);
            build.put("auditCount", auditCount);
            build.put("allCount", allCount);
            return build;
        });
    }

    @RequestMapping(value = "/getRisStudyProcessExport", method = RequestMethod.POST)
    public RestResponse<String> getRisStudyProcessExport(@RequestBody RisStudyProcessParam param,
                                                         @AuthenticationPrincipal DjsaasUserDetails user) {
        return ResponseBuilder.create().successMessage("查询成功！").buildResponse(() -> {
            // Uses the same normalized filters as the list endpoint, so the export matches what
            // the user sees, without the 500-row cap or the per-row filtering.
            List<RisStudyProcessVo> list = risStudyProcessService.getRisStudyProcess(initParam(param, user));
            String fileName = "报告列表";
            // The template is read from the root of the classpath. The beans are turned into maps
            // under "list" for the template, then written as an Excel 2003 file whose URL is
            // returned.
            String path = ResourceUtil.getPath(getClass().getResource("/").getPath());
            TemplateExportParams params = new TemplateExportParams(path + "病例管理模板.xls", new Integer[0]);
            logger.info("病例管理模板路径：" + path);
            Workbook workbook = ExcelExportUtil.exportExcel(params, MapBuilder.with("list", BeanToMapUtil.convertListBean2ListMap(list, RisStudyProcessVo.class)).build());
            return ResourceUtil.buildExcelUrl(ListToExcel.Excel2003Operate(path, fileName, workbook));
        });
    }

    /***
     * @return Boolean  true 显示报告 false 不显示
     */
    private boolean showOtherWriteOrAuditReport(Integer showOtherWriteOrAuditReport, RisStudyProcessVo vo, String userID) {
        // A null setting shows every row. Only 0 hides rows, and any other value shows them too.
        if(showOtherWriteOrAuditReport == null){
            return true;
        }

        if(showOtherWriteOrAuditReport== 0){
            // In write, audit or revise state, a row is hidden when that stage's doctor is set and
            // is not the current user. Rows with no doctor assigned, or assigned to the caller,
            // stay visible.
            if((vo.getWorkState() == WorkState.REPORT_WRITE.getIndex() && StringUtil.isValid(vo.getWriteDoctorID()) && !vo.getWriteDoctorID().equals(userID)
                    || (vo.getWorkState() == WorkState.REPORT_AUDIT.getIndex() && StringUtil.isValid(vo.getAuditDoctorID()) && !vo.getAuditDoctorID().equals(userID))
                    || (vo.getWorkState() == WorkState.REPORT_REVISE.getIndex() && StringUtil.isValid(vo.getReviseDoctorID()) && !vo.getReviseDoctorID().equals(userID)))){
                return false;
            }
        }
        return true;
    }

    /***
     * @return String processName 流程
     */
    private String getProcessName(RisStudyProcessVo vo, DjsaasUserDetails user, int internFlag, String inteEndToAudReuest) {
        // Review is the fallback. It stays when internFlag is neither 0 nor 1, and when no later
        // check matches.
        String processName = RightEnum.REPORT_REVIEW.getName();
        int workState = vo.getWorkState();
        if(internFlag == 1){
            // An intern is offered pre-writing only up to and including the pre-write-complete
            // state. Past that, interns get review.
            if(workState <= WorkState.REPORT_PRE_WRITE_COMPLETE.getIndex()){
                processName = RightEnum.REPORT_PREWRITE.getName();
            }
        }else if(internFlag == 0){
            //书写
            if((workState < WorkState.REPORT_WRITE_COMPLETE.getIndex() && WebUtil.hasRight(RightEnum.REPORT_WRITE.getName(), user.getSelectRight())) ||
                    (workState == WorkState.REPORT_WRITE_COMPLETE.getIndex() && vo.getWriteDoctorID().equals(user.getId()))){
                processName = RightEnum.REPORT_WRITE.getName();
            }
            //审核
            if((workState >= WorkState.REPORT_WRITE_COMPLETE.getIndex() && workState < WorkState.REPORT_AUDIT_COMPLETE.getIndex() && WebUtil.hasRight(RightEnum.REPORT_AUDIT.getName(), user.getSelectRight())) ||
                    (workState == WorkState.REPORT_PRE_WRITE_COMPLETE.getIndex() && inteEndToAudReuest.equals("1")) ||
                    (workState == WorkState.REPORT_AUDIT_COMPLETE.getIndex() && vo.getAuditDoctorID().equals(user.getId()))){

                processName = RightEnum.REPORT_AUDIT.getName();
            }
            //修改
            if(workState >= WorkState.REPORT_AUDIT_COMPLETE.getIndex() && WebUtil.hasRight(RightEnum.REPORT_REVISE.getName(), user.getSelectRight())){
                // Revising is allowed while the revise count, with null counted as 0, is at most
                // the configured limit. With a limit of "2", a count of 2 still gives revise and a
                // count of 3 does not. The parameter must parse as an integer.
                String reportReviseTimes = sysDepParaService.getValueByParaCode(SystemDepParam.REPORTREVISETIMES.getCode(), user.getHospitalID(), user.getDepartmentID(), user.getSystemID());
                boolean reportRevise = (vo.getReviseTimes() == null ? 0 : vo.getReviseTimes()) <= Integer.parseInt(reportReviseTimes);
                if (reportRevise) {
                    processName = RightEnum.REPORT_REVISE.getName();
                }
            }
        }
        return processName;
    }

    /***
     * @return RisStudyProcessParam param
     * @Description 初始化参数信息
     */
    private RisStudyProcessParam initParam(RisStudyProcessParam param, DjsaasUserDetails user) {
        // Fills in server-side filters for the list and export endpoints. Internal users
        // (isOutSidePersonal null) get date conversion, enum names and their own hospital scope.
        // Outside doctors get rights- and qualification-based limits. Both branches then resolve
        // the sort order.
        param.setUserID(user.getId());
        if (param.getIsOutSidePersonal() == null) {
            param.setStartPage(0);
            long endTime = 0, startTime = 0;
            // The times come in as epoch-millisecond strings. They are parsed before the service
            // call below may replace the object, and turned into formatted strings only
            // afterwards.
            if(StringUtil.isValid(param.getEndTime())){
                endTime = Long.parseLong(param.getEndTime());
            }
            if(StringUtil.isValid(param.getStartTime())){
                startTime = Long.parseLong(param.getStartTime());
            }
            // The service may return a different parameter object, so later steps work on whatever
            // it returns.
            param = risStudyProcessService.reportPostToRisStudyProcessParam(param);
            Integer timeType = param.getTimeType();
            Integer isRecentData = param.getIsRecentData();
            if(param.getNoType() != null){
                // noType is an ordinal into the filter-type enum. Its directory name is what the
                // query uses as the column to filter on.
                param.setNoTypeName(RisCommonParam.noTypeEnum.fromOrdinal(param.getNoType()).dirName());
            }
            // With subExaminaType 0, only the first selected sub-type is used as the single
            // sub-type filter.
            if(param.getSubExaminaType() != null && param.getSubExaminaType().intValue() == 0 && param.getSubExaminas()!=null && param.getSubExaminas().length > 0){
                param.setSubExamina(param.getSubExaminas()[0]);
            }
            // Recent-data mode throws away every other client filter and keeps only the recent
            // flag, the time type, the list type and the count. It starts at page 0 with 100 rows
            // per page.
            if(isRecentData != null){
                Integer type = param.getType();
                Integer count = param.getCount();
                param = new RisStudyProcessParam();
                param.setIsRecentData(isRecentData);
                param.setTimeType(timeType);
                param.setType(type);
                param.setPage(0);
                param.setStartPage(0);
                param.setPageSize(100);
                param.setCount(count);
                param.setUserID(user.getId());
            }
            if(timeType != null){
                param.setTimeCategoryName(RisCommonParam.timeCategoryEnum.fromOrdinal(timeType).dirName());
            }
            // The checks read the current object, so in recent-data mode, where the time fields
            // were dropped, no date filter is set.
            if(StringUtil.isValid(param.getEndTime())){
                param.setEndTime(DateUtil.timeMillis2String(endTime,"yyyy-MM-dd HH:mm:ss"));
            }
            if(StringUtil.isValid(param.getStartTime())){
                param.setStartTime(DateUtil.timeMillis2String(startTime,"yyyy-MM-dd HH:mm:ss"));
            }

            // The hospital, department and intern flag always come from the logged-in user, so a
            // client cannot widen the scope with these fields. Missing hospitals default to the
            // user's own.
            param.setHospitalID(user.getHospitalID());
            param.setDepartmentID(user.getDepartmentID());
            param.setInternFlag(user.getInternFlag());
            param.setIsOutSidePersonal(0);
            if(param.getHospitals() == null || param.getHospitals().length == 0){
                param.setHospitals(new String[]{user.getHospitalID()});
            }
        } else {
            //外部医师只查看当前院区
            SysDoctorProve prove = sysDoctorProveService.getSysDoctorProveByUserID(user.getId());
            // hasAuthority is 0 for write-only and 1 for audit-only. It stays unset when both
            // rights are held. Holding neither is rejected before the qualification check.
            boolean writerRight = WebUtil.hasRight(RightEnum.REPORT_WRITE.getName(), user.getSelectRight());
            boolean auditRight = WebUtil.hasRight(RightEnum.REPORT_AUDIT.getName(), user.getSelectRight());
            param.setHospitalID(user.getHospitalID());
            if (writerRight && !auditRight) {
                param.setHasAuthority(0);
            } else if (!writerRight && auditRight) {
                param.setHasAuthority(1);
            } else if (!writerRight && !auditRight) {
                throw new ControllerException("医师没有审核及书写权限，请联系管理员设置 !");
            }
            // An outside doctor must have a qualification record in state 1. Its approved exam
            // types, when present, limit the list, and the list type is forced to 0.
            if (prove == null || prove.getState() != 1) {
                throw new ControllerException("医师资质未审核通过,请先审核通过 !");
            }
            List<String> examineTypeList = prove.getExamineTypeList();
            if (examineTypeList != null && examineTypeList.size() > 0) {
                param.setExamineTypes(examineTypeList.toArray(new String[examineTypeList.size()]));
            }
            param.setType(0);
        }

        String fieldOrder;
        // An explicit sort field with sortType above 0 builds "field asc " when sortType equals
        // INT_ONE, and "field desc " otherwise. For example, "writeEnd" with 2 gives "writeEnd
        // desc ". The choice is saved for this user's report-list table. Without a sort field, the
        // saved order is loaded instead.
        if (StringUtil.isValid(param.getFieldOrder()) && param.getSortType().intValue() > 0){
            fieldOrder = param.getFieldOrder() + (param.getSortType().equals(Constants.INT_ONE) ? " asc " : " desc ");
            //根据用户ID，表名，字段名更新排序类型
            sysConfigTableService.updateConfigTableFieldOrder(user.getId(),SystemID.RIS.name(), TableNameEmum.REPORT_LISTS.getTableName(), param.getFieldOrder(), param.getSortType());
        } else {
            //根据用户ID和表名获取字段排序类型
            fieldOrder = sysConfigTableService.getConfigTableFieldOrder(user.getId(),SystemID.RIS.name(), TableNameEmum.REPORT_LISTS.getTableName());
        }
        param.setFieldOrder(fieldOrder);
        return param;
    }



    /**
     * 发起远程书写申请
     * @param type: 为1时同时申请远程审核
     * @return
     */
    @RequestMapping(value = "/updateRisStudyProcessWrite", method = RequestMethod.GET)
    public RestResponse<Map<String, Object>> updateRisStudyProcessWrite( @RequestParam("id") String id,
                                                                  @RequestParam(value = "hospitalID", defaultValue = "") String hospitalID,
                                                                  @RequestParam(value = "type", defaultValue = "1")  int type,
                                                                  @RequestParam(value = "systemID", defaultValue = "RIS") String systemID,
                                                                 @AuthenticationPrincipal DjsaasUserDetails user) {

        // Without a hospitalID, the call either fails or returns the candidate hospitals as "data"
        // without saving anything, and the client calls again with its choice. With a hospital, or
        // with the fallback ID, the request is recorded. It returns "map" holding the room
        // details, which stay empty unless a room was created.
        return ResponseBuilder.create().successMessage("操作成功！").buildResponse(() -> {
            RisStudyProcess process = new RisStudyProcess();
            String writeHospitalID = hospitalID;
            //检查申请信息，能否发起远程申请
            RisStudyProcessVo processVo = risStudyProcessService.getStudyProcessVoAndInfoByExamineID(id);
            // Remote writing can start only before the writing stage, and only while the
            // registration, shooting and report locks are all off. Each blocking lock gets its own
            // message.
            if(processVo == null || StringUtils.isBlank(processVo.getExamineID())){
                throw new ControllerException("未获取到检查信息");
            }
            if (processVo.getWorkState() >= WorkState.REPORT_WRITE.getIndex())
                throw new ControllerException("报告开始书写,不能使用");
            if (processVo.getRegisteLock().intValue() == 1)
                throw new ControllerException("登记锁定情况下，不允许远程书写操作，请解除锁定才允许操作！");
            if (processVo.getShootLock().intValue() == 1)
                throw new ControllerException("摄片锁定情况下，不允许远程书写操作，请解除锁定才允许操作！");
            if (processVo.getReportLock().intValue() == 1)
                throw new ControllerException("报告锁定情况下，不允许远程书写操作，请解除锁定才允许操作！");

            process.setExamineID(id);
            process.setReviseReqDoctorID(user.getId());
            process.setReviseReqDoctor(user.getFullName());
            process.setReviseRequestTime(System.currentTimeMillis());
            // The record moves to the write-request state. The caller is saved as both requester
            // and acting doctor.
            process.setWorkState(WorkState.WRITE_REQUEST.getIndex());
            process.setDoctorID(user.getId());
            process.setDoctorName(user.getFullName());
            process.setProcessContent("书写请求");
            process.setReportState(ReportState.REPORT_APPLYED.getIndex());
            // The billing type starts as the request type and becomes 2 when audit is requested
            // together with writing.
            int payType = type;
            JSONObject jsonObject = new JSONObject();
            if (StringUtil.isValid(writeHospitalID)) {
                // Choosing this fixed hospital ID marks the request as going to outside personnel.
                // The same ID later decides that the exam goes to the grab pool instead of to a
                // hospital's users.
                if (writeHospitalID.equals("hospital_33930")) {
                    process.setIsOutSidePersonal(1);
                }
                process.setWriteHospitalID(writeHospitalID);
                String hospitalName = BaseHospitalUtil.getHospitalNameByID(writeHospitalID);

                process.setWriteHospital(hospitalName);
                // Type 1 also assigns audit to the same hospital and opens a consultation room.
                // The room id from the meeting service is stored on the exam through
                // updateAssistDiagnosis and then pushed to the target hospital's topic.
                if(type == 1){
                    process.setAuditHospitalID(writeHospitalID);
                    process.setAuditHospital(hospitalName);
                    payType = 2;
                    String assistDiagnosisReqFlag = "0";
                    Long roomId = null;
                    //创建远程会诊会议室
                    Map<String, Object> map = Maps.newHashMap();
                    map.put("examineID", id);
                    map.put("assistDiagnosisReqFlag", assistDiagnosisReqFlag);
                    map.put("assistDiagnosisFlag", 1);
                    map.put("hospitalID", hospitalID);
                    map.put("departmentID", writeHospitalID);

                    map.put("userID", user.getId());
                    map.put("userHospitalID", user.getHospitalID());
                    map.put("userDepartmentID", user.getDepartmentID());

                    map.put("assistHospitalID", writeHospitalID);
                    map.put("assistDepID", writeHospitalID);
                    map.put("method", "CREATE");
                    roomId = meetingService.updateAssistDiagnosis(map);
                    map.put("roomId", roomId);
                    risStudyProcessService.updateAssistDiagnosis(map);
                    jsonObject.put("roomId", roomId);
                    jsonObject.put("ip", ip);
                    jsonObject.put("examineID", id);
                    //通知前端是否连接外部医院
                    String callType = sysDepParaService.getValueByParaCode(SystemDepParam.ISCONNECTOUTSIDEHOSPITAL.getCode(), user.getHospitalID(), user.getDepartmentID(), user.getSystemID());
                    jsonObject.put("callType", callType);
                    simpMessagingTemplate.convertAndSend("/topic/"+ writeHospitalID, jsonObject);

                }
            } else {
                // Candidates are enabled, undeleted assisting hospitals that serve the caller's
                // hospital, the given system and this exam's type.
                List<SysDianosisHospital> ls = sysDianosisHospitalService.loadSysDianosisHospital(MapBuilder.with("assDiaSystemID", systemID).and("assHospitalID", user.getHospitalID()).and("deleteFlag", Constants.DELETED_NO).and("state", Constants.STATUS_ENABLE).and("examineType",processVo.getExamineType()).build());

                //存在协助医院时返回供选择；不连接外院且没有协助医院时不允许申请，连接外院且没有协助医院时使用 hospital_33930
                //获取配置参数，判断是否连接外院
                String value = sysDepParaService.getValueByParaCode(SystemDepParam.ISCONNECTOUTSIDEHOSPITAL.getCode(), user.getHospitalID(), user.getDepartmentID(), user.getSystemID());
                // With outside connection off ("0"), at least one assisting hospital is needed,
                // and the list is returned for the user to choose. With it on and no candidates,
                // the fixed ID is used directly. With candidates, the fixed entry is appended to
                // the choices.
                if(value.equals("0")){
                    if(ls==null || ls.size() == 0){
                        throw new ControllerException("没有协助医院，不能发起远程书写！");
                    }else{
                        return MapBuilder.with("data", ls).build();
                    }
                }else{
                    if(ls==null || ls.size() == 0){
                        //没有协助医院
                        process.setIsOutSidePersonal(1);
                        writeHospitalID = "hospital_33930";
                        process.setWriteHospitalID(writeHospitalID);
                        String hospitalName = BaseHospitalUtil.getHospitalNameByID(writeHospitalID);
                        process.setWriteHospital(hospitalName);
                        if (type == 1) {
                            process.setAuditHospitalID(writeHospitalID);
                            process.setAuditHospital(hospitalName);
                            payType = 2;
                        }
                    }else{
                        SysDianosisHospital sysDianosisHospital = new SysDianosisHospital("hospital_33930");
                        sysDianosisHospital.setHospitalName("医师集团");
                        ls.add(sysDianosisHospital);
                        return MapBuilder.with("data", ls).build();
                    }
                }
            }

            // The requesting department and doctor are saved on the study before the process
            // update. The same block appears in the audit request.
            Map<String, Object> paramMap = new HashMap<String, Object>();
            paramMap.put("ReqOfficeID", user.getDepartmentID());
            paramMap.put("ReqOffice", user.getDepartmentName());             //申请科室
            paramMap.put("ReqOffice", user.getDepartmentName());
            paramMap.put("ReqDoctorID", user.getId());
            paramMap.put("ReqDoctor", user.getFullName());
            paramMap.put("ReqDoctorPhone",user.getPhone());
            paramMap.put("ReqDate", new Date());
            paramMap.put("examineID", id);
            risStudyInfoService.updateStudyReqInfo(paramMap);//记录申请医生信息
            //记录远程申请
            risStudyProcessService.updateRisStudyProcessAndWorkStateAndPay(process, user.getHospitalID(), user.getDepartmentID(),payType);
            // Pool and notify failures are only logged, so the saved request stands even when no
            // one is told about it.
            try {
                //放入待抢单池
                if (writeHospitalID.equals("hospital_33930")) {
                    BaseReportInfo info = new BaseReportInfo(id, processVo.getHospitalID(), process.getWorkState(),processVo.getStayInsu(), processVo.getExamineItem(), processVo.getExamineType(), processVo.getPartName(),processVo.getWriteDoctorID(),processVo.getAuditDoctorID());
                    // The pool entry snapshots the exam with the new request state, and has no
                    // expiry. begin2grabReport reads it, and cancelRemoteAssistance deletes it.
                    RedisUtil.setNoExpiry("report_ungrab_pool:" + id, info);
                }else{
                    String applyHospitalName=BaseHospitalUtil.getHospitalNameByID(user.getHospitalID());
                    handler.send2HosipitalUsers(hospitalID, id, user.getId(), 0, applyHospitalName+"发起一条远程诊断请求");
                }
            }catch (Exception e){
                logger.info("远程书写创建消息失败",e);
            }
            return MapBuilder.with("map",jsonObject).build();
        });
    }

    /**
     * 发起远程审核申请
     *
     * @return
     */
    @RequestMapping(value = "/updateRisStudyProcessAudit", method = RequestMethod.GET)
    public RestResponse<Map<String, Object>> updateRisStudyProcessAudit( @RequestParam("id") String id,
                                                                  @RequestParam(value = "systemID", defaultValue = "RIS") String systemID,
                                                                  @RequestParam(value = "hospitalID", defaultValue = "") String hospitalID,
                                                                  @AuthenticationPrincipal DjsaasUserDetails user) {
        // Like the write request, but allowed only in the exact write-complete state. It bills
        // with INT_ONE, creates no room and returns null data once the request is saved.
        return ResponseBuilder.create().successMessage("操作成功！").buildResponse(() -> {
            RisStudyProcess process = new RisStudyProcess();
            //检查申请信息，能否发起远程申请
            RisStudyProcessVo processVo = risStudyProcessService.getStudyProcessVoAndInfoByExamineID(id);
            process.setExamineID(id);
            String auditHospitalID = hospitalID;
            if(processVo == null || StringUtils.isBlank(processVo.getExamineID())){
                throw new ControllerException("未获取到检查信息");
            }
            //如果没有书写完成，不能远程申请
            if (processVo.getWorkState() != WorkState.REPORT_WRITE_COMPLETE.getIndex())
                throw new ControllerException("只有书写完成的状态，才允许使用");
            if (processVo.getRegisteLock().intValue() == 1)
                throw new ControllerException("登记锁定情况下，不允许远程审核操作，请解除锁定才允许操作！");
            if (processVo.getShootLock().intValue() == 1)
                throw new ControllerException("摄片锁定情况下，不允许远程审核操作，请解除锁定才允许操作！");
            if (processVo.getReportLock().intValue() == 1)
                throw new ControllerException("报告锁定情况下，不允许远程审核操作，请解除锁定才允许操作！");

            process.setReviseReqDoctorID(user.getId());
            process.setReviseReqDoctor(user.getFullName());
            process.setReviseRequestTime(System.currentTimeMillis());
            process.setWorkState(WorkState.AUDIT_REQUEST.getIndex());
            process.setReportState(ReportState.REPORT_WRITE_COMPLETE.getIndex());
            process.setDoctorID(user.getId());
            process.setDoctorName(user.getFullName());
            process.setProcessContent("审核请求");
            if (StringUtil.isValid(auditHospitalID)) {
                if (auditHospitalID.equals("hospital_33930")) {
                    process.setIsOutSidePersonal(1);
                }
                process.setAuditHospitalID(auditHospitalID);
                String hospitalName = BaseHospitalUtil.getHospitalNameByID(auditHospitalID);
                process.setAuditHospital(hospitalName);
            } else {
                List<SysDianosisHospital> ls = sysDianosisHospitalService.loadSysDianosisHospital(MapBuilder.with("assDiaSystemID", systemID).and("assHospitalID", user.getHospitalID()).and("deleteFlag", Constants.DELETED_NO).and("state", Constants.STATUS_ENABLE).and("examineType", processVo.getExamineType()).build());

                //存在协助医院时返回供选择；不连接外院且没有协助医院时不允许申请，连接外院且没有协助医院时使用 hospital_33930
                //获取配置参数，判断是否连接外院
                String value = sysDepParaService.getValueByParaCode(SystemDepParam.ISCONNECTOUTSIDEHOSPITAL.getCode(), user.getHospitalID(), user.getDepartmentID(), user.getSystemID());
                if(value.equals("0")){
                    if(ls==null || ls.size() == 0){
                        throw new ControllerException("没有协助医院，不能发起远程审核！");
                    }else{
                        return MapBuilder.with("data", ls).build();
                    }
                }else{
                    if(ls==null || ls.size() == 0){
                        //没有协助医院
                        process.setIsOutSidePersonal(1);
                        auditHospitalID = "hospital_33930";
                        process.setAuditHospitalID(auditHospitalID);
                        String hospitalName = BaseHospitalUtil.getHospitalNameByID(auditHospitalID);
                        process.setAuditHospital(hospitalName);
                    }else{
                        // Unlike the write request, the appended fixed-ID entry is left without a
                        // hospital name.
                        ls.add(new SysDianosisHospital("hospital_33930"));
                        return MapBuilder.with("data", ls).build();
                    }
                }
            }

            Map<String, Object> paramMap = new HashMap<String, Object>();
            paramMap.put("ReqOfficeID", user.getDepartmentID());
            paramMap.put("ReqOffice", user.getDepartmentName());             //申请科室
            paramMap.put("ReqOffice", user.getDepartmentName());
            paramMap.put("ReqDoctorID", user.getId());
            paramMap.put("ReqDoctor", user.getFullName());
            paramMap.put("ReqDoctorPhone",user.getPhone());
            paramMap.put("ReqDate", new Date());
            paramMap.put("examineID", id);
            risStudyInfoService.updateStudyReqInfo(paramMap);//记录申请医生信息

            risStudyProcessService.updateRisStudyProcessAndWorkStateAndPay(process, user.getHospitalID(), user.getDepartmentID(), Constants.INT_ONE);

            try {
                //放入待抢单池
                if (auditHospitalID.equals("hospital_33930")) {
                    BaseReportInfo info = new BaseReportInfo(id, processVo.getHospitalID(), process.getWorkState(),processVo.getStayInsu(), processVo.getExamineItem(), processVo.getExamineType(), processVo.getPartName(),processVo.getWriteDoctorID(),processVo.getAuditDoctorID());
                    RedisUtil.setNoExpiry("report_ungrab_pool:" + id, info);
                }else{
                    // The notice text uses the user's hospital name as already held on the user,
                    // without a lookup.
                    handler.send2HosipitalUsers(hospitalID, id, user.getId(), 0, user.getHospitalName()+"发起一条远程审核请求");
                }
            }catch (Exception e){
                logger.info("远程审核创建消息失败",e);
            }
            return null;
        });
    }

    /**
     * 取消远程申请
     *
     * @return
     */
    @RequestMapping(value = "/cancelRemoteAssistance", method = RequestMethod.GET)
    public RestResponse<Void> cancelRemoteAssistance(HttpServletRequest request,
                                                         @RequestParam("examineID") String examineID,
                                                         @RequestParam(value = "cancelReason", required = false) String cancelReason,
                                                         @AuthenticationPrincipal DjsaasUserDetails user) {

        // The service undoes the request with the caller's identity and client IP. Then the pool
        // entry is removed so the order can no longer be grabbed, the room is deleted, and
        // subscribers of the rollback topic for this exam are told.
        return ResponseBuilder.create().successMessage("操作成功！").buildResponseNoData(() -> {

            Map<String, Object> userMap = MapBuilder.with("username", user.getUsername())
                    .and("userID", user.getId())
                    .and("userId", user.getId())
                    .and("hospitalID", user.getHospitalID())
                    .and("fullName", user.getFullName())
                    .and("systemID", user.getSystemID())
                    .and("ipAddress", SystemUtils.getIpAddr(request))
                    .and("departmentID", user.getDepartmentID())
                    .build();
            risStudyProcessService.cancelRemoteAssistance(userMap, examineID, cancelReason);
            RedisUtil.del("report_ungrab_pool:" + examineID);

            String assistDiagnosisReqFlag = "0";
            Long roomId = null;
            //删除远程会诊会议室
            Map<String, Object> map = Maps.newHashMap();
            map.put("examineID", examineID);
            map.put("method", "DELETE");
            // The meeting service's return value for the DELETE call is stored as roomId before
            // the exam's consultation fields are updated.
            map.put("roomId", meetingService.updateAssistDiagnosis(map));
            risStudyProcessService.updateAssistDiagnosis(map);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("examineID", examineID);
            simpMessagingTemplate.convertAndSend("/topic/rollback/"+ examineID, jsonObject);
        });
    }


    /**
     * 获取快速书写模版
     *
     * @return
     */
    @RequestMapping(value = "/getQuickWriteTemplates", method = RequestMethod.GET)
    public RestResponse<List<SysQuickWriteTemplate>> getQuickWriteTemplates(@RequestParam(value = "examineType", defaultValue = "")  String examineType,
                                                                   @RequestParam(value = "hospitalID", defaultValue = "") String hospitalID,
                                                                   @RequestParam("systemID") String systemID,
                                                                   @AuthenticationPrincipal DjsaasUserDetails user) {

        // A failure here reports a loading error instead of the usual success message.
        return ResponseBuilder.create().defaultError(RestResponse.HttpCode.ERR_LOADING,"加载失败！").buildResponse(() -> {
            // The caller's own templates come first and the public ones follow, both limited to
            // enabled, undeleted templates for the given system, exam type and hospital.
            List<SysQuickWriteTemplate> lists = Lists.newArrayList();
            //查询个人下面的
            lists.addAll(sysQuickWriteTemplateService.loadSysQuickWriteTemplate(MapBuilder.with("systemID", systemID).and("examineType", examineType).and("userInfoID", user.getId()).and("templateBelong", Constants.IS_NOT_PUBLIC).and("hospitalID", hospitalID).and("state", Constants.STATUS_ENABLE).and("deleteFlag", Constants.DELETED_NO).build()));
            //公共的
            lists.addAll(sysQuickWriteTemplateService.loadSysQuickWriteTemplate(MapBuilder.with("systemID", systemID).and("examineType", examineType).and("templateBelong", Constants.IS_PUBLIC).and("hospitalID", hospitalID).and("state", Constants.STATUS_ENABLE).and("deleteFlag", Constants.DELETED_NO).build()));
            return lists;
        });
    }


    /**
     * 查询专病详情-浏览
     * @param param
     */
    @RequestMapping(value = "/getQuickReport", method = RequestMethod.POST)
    public RestResponse<Map<String,Object>> getQuickReport(@RequestBody RisQuickReportParam param, @AuthenticationPrincipal DjsaasUserDetails user){
        return ResponseBuilder.create().successMessage("查询成功！").buildResponse(()->{
            param.setHospitalID(user.getHospitalID());
            param.setUserID(user.getId());
            // Both times must be epoch-millisecond strings. A missing or non-numeric value fails
            // to parse and the request fails.
            param.setStartTime(DateUtil.timeMillis2String(Long.parseLong(param.getStartTime()), "yyyy-MM-dd HH:mm:ss"));
            param.setEndTime(DateUtil.timeMillis2String(Long.parseLong(param.getEndTime()), "yyyy-MM-dd HH:mm:ss"));
            boolean hasDelete = sysUserInfoService.validateUserRight(user.getId(),"查看删除检查");
            param.setHasDeleteSee(hasDelete);
            int count;
            //count为-1时查询全部数据总数
            if(param.getCount() == -1){
                count = risStudyProcessService.countQuickReport(param);
            }else{
                count = param.getCount();
            }
            return MapBuilder.responseData(count, risStudyProcessService.getQuickReport(param)).build();
        });
    }


    @RequestMapping(value = "/addReportList", method = RequestMethod.POST)
    public RestResponse<String> addReportList(@RequestBody RisStudyProcess param, @AuthenticationPrincipal DjsaasUserDetails user){
        // Every exam in examineIDs gets the same findings, diagnosis, positivity and
        // write-complete state, stamped with the caller as writer. Start and end share one
        // timestamp.
        return ResponseBuilder.create().successMessage("书写成功！").buildResponse(()->{
            String dateTime = DateUtil.getDateTime();
            param.setWriteHospitalID(user.getHospitalID());
            param.setWriteHospital(BaseHospitalUtil.getHospitalNameByID(user.getHospitalID()));
            param.setWriteDoctorID(user.getId());
            param.setWriteDoctor(user.getFullName());
            param.setWriteStart(dateTime);
            param.setWriteEnd(dateTime);
            param.setWorkState(WorkState.REPORT_WRITE_COMPLETE.getIndex());
            // Positivity is required. The check runs before anything is saved, so a missing value
            // changes nothing.
            if(StringUtils.isBlank(param.getIsMasculineID())){
               throw new ControllerException("请选择阴阳性");
            }
            param.setIsMasculine(sysPlaDataDicService.getDataValueByID(param.getIsMasculineID()));

            // One history row per exam is saved together with the batch update.
            List<RisReportInfoHistory> ls = getRisReportInfoHistoryList(param, user, dateTime);
            risStudyProcessService.updateRisStudyProcessList(param, ls);
            //发送工作状态变更消息
            WorkStateChangeVo vo = new WorkStateChangeVo();
            vo.setUserID(user.getId());
            vo.setDepartmentID(user.getDepartmentID());
            vo.setHospitalID(user.getHospitalID());
            vo.setSystemID(user.getSystemID());
            vo.setUserName(user.getFullName());
            vo.setWorkState(param.getWorkState());
            // One work-state message per exam. The same object is reused, with only the exam ID
            // changed before each send.
            for (String s : param.getExamineIDs()) {
                vo.setExamineID(s);
                sysRabbitService.examineSender(vo);
            }
            // The text is only a prompt that tells the client to offer an immediate audit to users
            // with the quick-audit right. Others get null.
            if(sysUserInfoService.validateUserRight(user.getId(),"快速审核")){
                return "您有报告审核权限，是否立即审核此报告";
            }
            return null;
        });
    }

    @RequestMapping(value = "/addExamineReportList", method = RequestMethod.POST)
    public RestResponse<Void> addExamineReportList(@RequestBody RisStudyProcess param, @AuthenticationPrincipal DjsaasUserDetails user){
        // The audit counterpart of addReportList: it sets the auditor fields and the
        // audit-complete state for every listed exam, saves one history row each and sends one
        // message each. It has no positivity check.
        return ResponseBuilder.create().successMessage("审核成功！").buildResponseNoData(()->{
            String dateTime = DateUtil.getDateTime();
            param.setAuditHospitalID(user.getHospitalID());
            param.setAuditHospital(BaseHospitalUtil.getHospitalNameByID(user.getHospitalID()));
            param.setAuditDoctorID(user.getId());
            param.setAuditDoctor(user.getFullName());
            param.setAuditStart(dateTime);
            param.setAuditEnd(dateTime);
            param.setWorkState(WorkState.REPORT_AUDIT_COMPLETE.getIndex());
            List<RisReportInfoHistory> ls = getRisReportInfoHistoryList(param, user, dateTime);
            risStudyProcessService.updateRisStudyProcessList(param, ls);
            //发送工作状态变更消息
            WorkStateChangeVo vo = new WorkStateChangeVo();
            vo.setUserID(user.getId());
            vo.setDepartmentID(user.getDepartmentID());
            vo.setHospitalID(user.getHospitalID());
            vo.setSystemID(user.getSystemID());
            vo.setUserName(user.getFullName());
            vo.setWorkState(param.getWorkState());
            for (String s : param.getExamineIDs()) {
                vo.setExamineID(s);
                sysRabbitService.examineSender(vo);
            }
        });
    }

    /**
     * Builds one history row per exam ID, each with a fresh UUID and the same content, state,
     * doctor and timestamp. The list comes out in the order of examineIDs.
     */
    private List<RisReportInfoHistory> getRisReportInfoHistoryList(RisStudyProcess param, DjsaasUserDetails user, String dateTime) {
        List<RisReportInfoHistory> ls = Lists.newArrayList();
        for (String s : param.getExamineIDs()) {
            RisReportInfoHistory reportInfo = new RisReportInfoHistory();
            reportInfo.setId(StringUtil.generationUUID());
            reportInfo.setExamineID(s);
            reportInfo.setWorkState(param.getWorkState());
            reportInfo.setDoctorID(user.getId());
            reportInfo.setDoctorName(user.getFullName());
            reportInfo.setProcessTime(dateTime);
            reportInfo.setFindingsFS(param.getFindingsFs());
            reportInfo.setFindings(param.getFindings());
            reportInfo.setDiagnosisFS(param.getDiagnosisFs());
            reportInfo.setDiagnosis(param.getDiagnosis());
            reportInfo.setRemark(param.getRemark());
            ls.add(reportInfo);
        }
        return ls;
    }

    /**
     * 根据检查号打印病例
     *
     * @param examineID
     * @param user
     * @return
     */
    @RequestMapping(value = "/printOrPreviewRisStudyProcessCase", method = RequestMethod.GET)
    public RestResponse<List<String>> printOrPreviewRisStudyProcessCase(@RequestParam("examineID") String examineID, @RequestParam("type") String type, @AuthenticationPrincipal DjsaasUserDetails user) {
        // Whether the caller holds the unlock right, and whether the audit menu is present, are
        // passed on with the print/preview type.
        return ResponseBuilder.create().successMessage("操作成功！").buildResponse(() -> {
            boolean hasUnLocak = sysUserInfoService.validateUserRight(user.getId(), "报告解锁");
            Map<String, Object> map = MapBuilder.with("examineID", examineID).and("hospitalID", user.getHospitalID()).and("departmentID", user.getDepartmentID())
                    .and("systemID", user.getSystemID()).and("fullName", user.getFullName()).and("userId", user.getId()).and("type", type).and("hasUnLocak", hasUnLocak)
                    .and("hasMenu", SysMenuManagerUtil.hasMenu(user.getMenu(), RightEnum.REPORT_AUDIT.getName()))
                    .build();

            return risStudyProcessService.printOrPreviewRisStudyProcessCase(map);
        });
    }


    @RequestMapping(value = "/rebackHisExamStatusChange", method = RequestMethod.GET)
    public RestResponse<Void> rebackHisExamStatusChange(@RequestParam("examineID") String examineID,
                                                        @AuthenticationPrincipal DjsaasUserDetails user) {

        // Both department parameters must be exactly "1". The HIS interface is checked first, then
        // audit-result return, and each has its own error.
        return ResponseBuilder.create().successMessage("回写his成功！").buildResponseNoData(() -> {
            //参数表判断是否有HIS回传
            String value = sysDepParaService.getValueByParaCode(SystemDepParam.HAVEHIS.getCode(), user.getHospitalID(), user.getDepartmentID(), user.getSystemID());
            if (!value.equals("1")) {
                throw new ControllerException("未开通HIS接口，操作失败！");
            }
            value = sysDepParaService.getValueByParaCode("AuditRequestToHIS", user.getHospitalID(), user.getDepartmentID(), user.getSystemID());
            if (!value.equals("1")) {
                throw new ControllerException("未开通审核后回传参数，操作失败！");
            }
            risStudyProcessService.rebackHisExamStatusChange(examineID, user.getId(), user.getFullName(), user.getSystemID(), user.getDepartmentID(), user.getHospitalID());
        });
    }


    /**
     * 打回流程
     * @return
     */
    @RequestMapping(value = "/rebackRisStudyProcess", method = RequestMethod.POST)
    public RestResponse<Void> rebackRisStudyProcess(@RequestBody Map<String, String> map,
                                                        @AuthenticationPrincipal DjsaasUserDetails user) {

        // User identity is put last, so it replaces any values for these keys sent in the body.
        return ResponseBuilder.create().successMessage("操作成功！").buildResponseNoData(() -> {
            map.put("userID", user.getId());
            map.put("fullName", user.getFullName());
            map.put("hospitalID", user.getHospitalID());
            map.put("systemID", user.getSystemID());
            risStudyProcessService.rebackRisStudyProcess(map);
        });
    }

    /**
     * 根据检查号查询这个检查的特殊报告标记
     * @param examineID
     * @return
     */
    @RequestMapping(value = "/getRisSupExceptionalReport", method = RequestMethod.GET)
    public RestResponse<RisSupExceptionalReport> getRisSupExceptionalReport(@RequestParam("examineID") String examineID,
                                                                            @AuthenticationPrincipal DjsaasUserDetails user) {

        return ResponseBuilder.create().successMessage("查询成功！").buildResponse(() -> {
            return risSupExceptionalReportService.getReportByExamineID(examineID);
        });
    }



    /**
     * 添加或更新特殊报告标记
     * @param risSupExceptionalReport
     * @return
     */
    @RequestMapping(value = "/operateRisSupExceptionalReport", method = RequestMethod.POST)
    public RestResponse<Void> insertRisSupExceptionalReport(@RequestBody RisSupExceptionalReport risSupExceptionalReport,
                                                                                  @AuthenticationPrincipal DjsaasUserDetails user) {

        // The recorder and the time are set here, on top of whatever the client sent.
        return ResponseBuilder.create().successMessage("操作成功！").buildResponseNoData(() -> {
            risSupExceptionalReport.setRecordPerson(user.getFullName());
            risSupExceptionalReport.setRecordPersonID(user.getId());
            risSupExceptionalReport.setRecordTime(DateUtil.getDateTime());
            risSupExceptionalReportService.upadateOrInsertReport(risSupExceptionalReport);
        });
    }

    /**
     * 查询检查信息详情
     * @param examineID
     * @param user
     * @return
     */
    @RequestMapping(value = "/getRisStudyProcessVo", method = RequestMethod.GET)
    public RestResponse<RisStudyProcessVo> getRisStudyProcessVo(@RequestParam("examineID") String examineID,
                                                                @AuthenticationPrincipal DjsaasUserDetails user) {
        return ResponseBuilder.create().successMessage("操作成功！").buildResponse(() -> {
            return risStudyProcessService.getStudyProcessVoByExamineID(examineID);
        });
    }

     /**
      * 书写报告  检查流程辅助接口
      * 通过检查号开始书写报告
      */
     @RequestMapping(value = "/beginRisStudyReportWrite", method = RequestMethod.GET)
     public RestResponse<String> beginRisStudyReportWrite(@RequestParam(value = "processIgnore", defaultValue = "0")Integer processIgnore,
                                                          @RequestParam("examineID") String examineID,
                                                          @RequestParam(value = "modifyReport", defaultValue = "0") Integer modifyReport,
                                                          @AuthenticationPrincipal DjsaasUserDetails user) {
         // Marks who opened the report, then lets the service decide whether writing may start.
         // The service gets the caller's identity, the flags and the rights that WebUtil.putRight
         // adds to the map.
         return ResponseBuilder.create().successMessage("操作成功！").buildResponse(() -> {
             if(StringUtil.isEmpty(examineID)){
                 throw new ControllerException("检查流水号不能为空！");
             }
             //判断同步锁定标记
             String lockUserID = String.valueOf(RedisUtil.getNoExpiry("report_examine_locked:" + examineID));
             if(StringUtil.isEmpty(lockUserID)){
                 RedisUtil.setNoExpiry("report_examine_locked:" + examineID, user.getId());
             }
             boolean hasUnLocak = sysUserInfoService.validateUserRight(user.getId(), "报告解锁");
             Map<String,Object> map =  MapBuilder.with("processIgnore", processIgnore).and("modifyReport", modifyReport).and("examineID",examineID).and("fullName",user.getFullName()).and("hasUnLocak",hasUnLocak)
                     .and("userID", user.getId()).and("hospitalID",user.getHospitalID()).and("departmentID",user.getDepartmentID()).and("systemID",user.getSystemID())
                     .and("internFlag", user.getInternFlag()).build();
             map = WebUtil.putRight(map, user.getSelectRight());
             return risStudyProcessService.beginRisStudyReportWrite(map);
         });
     }

    /***
     * @return RestResponse<Map<String,String>>
     */
    @GetMapping("/unlockRisStudyProcessWorkState")
    public RestResponse<Map<String, String>> unlockRisStudyProcessWorkState(@RequestParam("examineID") String examineID,
                                                                            @RequestParam(value = "processIgnore", defaultValue = "0") String processIgnore,
                                                                            @AuthenticationPrincipal DjsaasUserDetails user) {
        // Fails with NEED_FRONT_PROCESS when the unlock right is missing, so the client can handle
        // the case with a specific code.
        return ResponseBuilder.create().successMessage("操作成功！").buildResponse(() -> {
            logger.info("报告解锁:" + examineID + ",用户:" + user.getFullName());
            boolean hasUnLocak = sysUserInfoService.validateUserRight(user.getId(), "报告解锁");
            if (!hasUnLocak) {
                throw new ControllerException(RestResponse.HttpCode.NEED_FRONT_PROCESS, "没有报告解锁权限");
            }
            return risStudyProcessService.unlockRisStudyProcessWorkState(MapBuilder.with("examineID", examineID).and("processIgnore", processIgnore).and("hospitalID", user.getHospitalID()).and("fullName", user.getFullName())
                    .and("userID", user.getId()).and("hospitalID", user.getHospitalID()).build());
        });

    }
    /**
     * 保存报告信息，说明，回退等信息
     * @param map
     * @return
     */
    @RequestMapping(value = "/updateRisStudyReportWrite", method = RequestMethod.POST)
    public RestResponse<String> updateRisStudyReportWrite(@RequestBody Map<String, Object> map, @AuthenticationPrincipal DjsaasUserDetails user) {
        // The client's map is extended with identity, unlock right, intern flag, signature image
        // and CA number before saving. These keys replace any values the client sent for them.
        return ResponseBuilder.create().successMessage("操作成功！").buildResponse(() -> {
            boolean hasUnLocak = sysUserInfoService.validateUserRight(user.getId(), "报告解锁");
            map.put("hospitalID",user.getHospitalID());
            map.put("departmentID",user.getDepartmentID());
            map.put("systemID",user.getSystemID());
            map.put("fullName",user.getFullName());
            map.put("userId",user.getId());
            map.put("hasUnLocak",hasUnLocak);
            map.put("internFlag", user.getInternFlag());
            map.put("signImage",user.getSignImage());
            map.put("caNumber",user.getCaNumber());
            // Here hasMenu reflects the selected rights, while the print endpoint checks the menu
            // list.
            map.put("hasMenu", SysMenuManagerUtil.hasRight(user.getSelectRight(), RightEnum.REPORT_AUDIT.getName()));
            return risStudyProcessService.updateRisStudyReportWrite(map);
        });
    }

    /**
     * @Description 获取报告接收情况
     * @params String hospitalID 院区
     * @return RestResponse<List<RisReportsVo>>
     */
    @RequestMapping(value = "/getWhetherReceiveReports", method = RequestMethod.GET)
    public RestResponse<List<RisReportsVo>> getWhetherReceiveReports(@RequestParam(value = "hospitalID", required = false) String hospitalID) {
        return ResponseBuilder.create().successMessage("操作成功！").buildResponse(() -> {
            String hosID = hospitalID;
            // Without a hospitalID, the base hospital is used. The end time is the current server
            // time.
            if(StringUtil.isEmpty(hospitalID)){
                hosID=WebUtil.getBaseHospitalID();
            }
            return risStudyProcessService.getWhetherReceiveReports(MapBuilder.with("hospitalID",hosID).and("endTime",DateUtil.getDateTime()).build());
        });
    }

    /**
     * @Description 过程中打回修改报告
     * @params String examineID 检查号
     * @return RestResponse<Void>
     */
    @RequestMapping(value = "/rebackProcessReport", method = RequestMethod.GET)
    public RestResponse<Void> rebackProcessReport(@RequestParam("examineID") String examineID,
                                                  @RequestParam(value = "forceReturnFlag", defaultValue = "0") Integer forceReturnFlag,
                                                  @RequestParam(value = "modifyReport", defaultValue = "0") Integer modifyReport,
                                                  @AuthenticationPrincipal DjsaasUserDetails user) {
        return ResponseBuilder.create().successMessage("操作成功！").buildResponseNoData(() -> {
            logger.info("rebackProcess:"+examineID);
            String userID = (String) RedisUtil.getNoExpiry("report_examine_locked:" + examineID);
            // When another user holds the write lock, the call returns without doing anything and
            // the client still gets the success message. With no lock, or a lock held by the
            // caller, the rollback runs.
            if (StringUtil.isValid(userID) && !userID.equals(user.getId())) {
                return;
            } else {
                risStudyProcessService.rebackProcessReport(examineID, forceReturnFlag, modifyReport);
            }
        });
    }

    /**
     * @Description 获取多次申请修改信息
     * @param hisID
     **/
    @RequestMapping(value = "/getProcessReportByHisID", method = RequestMethod.GET)
    public RestResponse<List<RisStudyProcessVo>> getProcessReportByHisID(@RequestParam("hisID") String hisID){
        return ResponseBuilder.create().successMessage("获取成功！").buildResponse(()->{
            return  risStudyProcessService.getProcessReportByHisID(hisID);
        });
    }

    /**
     * @Description 历史流程查询
     * @params String examineID 检查号
     * @return RestResponse<List<RisReportInfoHistory>>
     */
    @RequestMapping(value = "/getRisReportInfoHistoryList", method = RequestMethod.GET)
    public RestResponse<List<RisReportInfoHistory>> getRisReportInfoHistoryList(@RequestParam("examineID") String examineID){
        return ResponseBuilder.create().successMessage("获取成功！").buildResponse(()->{
            return risStudyProcessService.getRisReportInfoHistoryList(examineID);
        });
    }

    /**
     * @Description 抢单
     * @params String examineID, int type
     * @return RestResponse<Void>
     */
    @RequestMapping(value = "/begin2grabReport", method = RequestMethod.GET)
    public RestResponse<Void> begin2grabReport(@RequestParam("examineID") String examineID, @RequestParam(value = "type", defaultValue = "0") int type, @AuthenticationPrincipal DjsaasUserDetails user) {
        // Pool entries are taken by users holding the right for the requested stage. The entry's
        // state tells whether the exam is still open to take. A missing entry counts as already
        // taken.
        return ResponseBuilder.create().successMessage("抢单成功！").buildResponseNoData(() -> {
            BaseReportInfo baseReportInfo = (BaseReportInfo)RedisUtil.getNoExpiry("report_ungrab_pool:" + examineID);
            if (!(baseReportInfo == null)) {

                int workState = baseReportInfo.getWorkState();
                // An entry whose state is no longer a write or audit request has been taken. The
                // message tells the user whether they took it themselves, as writer or auditor, or
                // someone else did.
                if (workState != WorkState.WRITE_REQUEST.getIndex() && workState != WorkState.AUDIT_REQUEST.getIndex()) {
                    if ((StringUtil.isValid(baseReportInfo.getAuditDoctorID()) && baseReportInfo.getAuditDoctorID().equals(user.getId())) || (StringUtil.isValid(baseReportInfo.getWriteDoctorID()) && baseReportInfo.getWriteDoctorID().equals(user.getId()))) {
                        throw new ControllerException("操作失败，此单已被您抢了,请勿重复操作!");
                    }
                    throw new ControllerException("操作失败，此单已被他人抢了!");
                }
                if (workState == WorkState.WRITE_REQUEST.getIndex() && !WebUtil.hasRight(RightEnum.REPORT_WRITE.getName(), user.getSelectRight())) {
                    throw new ControllerException("抢单操作失败，无书写权限!");
                }
                if (workState == WorkState.AUDIT_REQUEST.getIndex() && !WebUtil.hasRight(RightEnum.REPORT_AUDIT.getName(), user.getSelectRight())) {
                    throw new ControllerException("抢单操作失败，无审核权限!");
                }

                // The doctor who wrote the report cannot take the audit of the same exam.
                if (workState == WorkState.AUDIT_REQUEST.getIndex() && baseReportInfo.getWriteDoctorID().equals(user.getId())) {
                    throw new ControllerException("抢单操作失败，书写医生和审核医生不能都是自己!");
                }

                risStudyProcessService.begin2grabReport(MapBuilder.with("examineID", examineID).and("type", type).and("info", baseReportInfo).and("userID", user.getId()).and("fullName", user.getFullName()).and("hospitalID", user.getHospitalID()).build());
            } else {
                throw new ControllerException("此单以被抢!");
            }
        });
    }

    /**
     * @Description 取消抢单
     * @params String examineID, int type
     * @return RestResponse<Void>
     */
    @RequestMapping(value = "/cancelDeliveryReport", method = RequestMethod.GET)
    public RestResponse<Void> cancelGrabReport(@RequestParam("examineID") String examineID, @RequestParam("type") int type, @AuthenticationPrincipal DjsaasUserDetails user) {
        return ResponseBuilder.create().successMessage("取消成功！").buildResponseNoData(() -> {
            // The record ties the exam, the caller and the grab type together. Whatever the
            // service does with the null second argument is left to it.
            RisUserGrapReportRecord record = new RisUserGrapReportRecord(examineID, user.getId(), type);
            risStudyProcessService.cancelGrabReport(record,null);

        });
    }
    
    
    
    @PostMapping("/getRisStudyProcessUnWrite")
    public RestResponse<Map<String, Object>> getRisStudyProcessUnWrite(@RequestBody RisStudyProcessParam param,
                                                                @AuthenticationPrincipal DjsaasUserDetails user) {
        // Unlike getRisStudyProcess, this skips initParam. Only the hospital is forced from the
        // user, the rest of the client's filters are used as sent, and the total is always
        // counted.
        return ResponseBuilder.create().successMessage("查询成功！").buildResponse(() -> {
            long time1 = System.currentTimeMillis();
            param.setHospitalID(user.getHospitalID());
            RisStudyProcessParam risStudyProcessParam = param;
            logger.info("getRisStudyProcess risStudyProcessParam: {}", risStudyProcessParam);
            int count;

            count = risStudyProcessService.countRisStudyProcessUnWrite(risStudyProcessParam);
            List<RisStudyProcessVo> list = risStudyProcessService.getRisStudyProcessUnWrite(risStudyProcessParam);
            List<RisStudyProcessVo> newList = list;

            long time2 = System.currentTimeMillis();
            logger.info("查询报告列表结束:,消耗" + (time2 - time1) + "毫秒");

            Map<String, Object> build = MapBuilder.responseData(count, newList).build();
            return build;
        });
    }
    
    /**
     * 查询报告
     *
     * @param jsonObject
     * @return
     */
    @RequestMapping(value = "/queryReport", method = RequestMethod.POST)
    public RestResponse<Map<String, Object>> queryReport(@RequestBody JSONObject jsonObject) {
        // Called by outside systems with a hospital name and an accession number instead of a
        // logged-in user. It returns a fixed set of keys from the first matching exam.
        return ResponseBuilder.create().defaultError(RestResponse.HttpCode.INTERNAL_SERVER_ERROR, "查询失败！").buildResponse(() -> {
            RisStudyProcessVo risStudyProcessVo = new RisStudyProcessVo();
            String HospitalName = jsonObject.getString("HospitalName");
            String AccessionNumber = jsonObject.getString("AccessionNumber");

            try {
                BaseHospital baseHospital = sysHospitalManagerService.findBaseHospitalByName(HospitalName);
                if (baseHospital == null){
                    throw new Exception("不存在相应院区信息!");
                }
                Map<String, Object> paramMap = new HashMap<>();
                paramMap.put("accessionNumber", AccessionNumber);
                paramMap.put("hospitalID", baseHospital.getId());

                RisStudyProcessParam param = new RisStudyProcessParam();
                // Filter type INT_TWO, with the accession number as its value, limits the lookup
                // to this hospital's exam with that number.
                param.setHospitalID(baseHospital.getId());	//院区
                param.setNoType(Constants.INT_TWO);						//筛选类型
                param.setNoValue(AccessionNumber);   //筛选值
                param.setNoTypeName(RisCommonParam.noTypeEnum.fromOrdinal(param.getNoType()).dirName());
                List<RisStudyProcessVo> risStudyProcessVoList = risStudyProcessService.getRisStudyProcess(param);
                if(risStudyProcessVoList.size()<=0){
                    throw new Exception("不存在该检查！");
                }
                risStudyProcessVo = risStudyProcessVoList.get(0);
            } catch (Exception e) {
                // Any failure is thrown again with only its message, which the builder turns into
                // the "query failed" error.
                throw new Exception(e.getMessage());
            }


            return MapBuilder.with("WriteDateTime",risStudyProcessVo.getWriteEnd()).and("WriteDoctor",risStudyProcessVo.getWriteDoctor()).and("WriteDoctorID",risStudyProcessVo.getWriteDoctorID())
                    .and("WriteHospital",risStudyProcessVo.getWriteHospital()).and("WriteHospitalID",risStudyProcessVo.getWriteHospitalID())
                    .and("AuditDateTime",risStudyProcessVo.getAuditEnd()).and("AuditDoctor",risStudyProcessVo.getAuditDoctor()).and("AuditDoctorID",risStudyProcessVo.getAuditDoctorID())
                    .and("AuditHospital",risStudyProcessVo.getAuditHospital()).and("AuditHospitalID",risStudyProcessVo.getAuditHospitalID())
                    .and("ReviseDateTime",risStudyProcessVo.getReviseEnd()).and("ReviseDoctor",risStudyProcessVo.getReviseDoctor()).and("ReviseDoctorID",risStudyProcessVo.getReviseDoctorID())
                    .and("Findings",risStudyProcessVo.getFindings() ).and("Diagnosis",risStudyProcessVo.getDiagnosis())
                    .and("IsMasculine",risStudyProcessVo.getIsMasculine()).and("WorkState",risStudyProcessVo.getWorkState()).build();
        });
    }

    

    /**
     * 接收报告状态
     *
     * @param map
     * @return
     */
    @RequestMapping(value = "/receiveReportStatus", method = RequestMethod.POST)
    public RestResponse<Void> receiveReportStatus(@RequestBody Map<String, Object> map) {
        // Checks only that the hospital and the exam exist. Failures are printed and not thrown
        // again, so the caller gets the normal response either way, and the WorkState value is not
        // used.
        return ResponseBuilder.create().defaultError(RestResponse.HttpCode.INTERNAL_SERVER_ERROR, "接受失败！").buildResponseNoData(() -> {
            String HospitalName = String.valueOf(map.get("HospitalName"));
            String AccessionNumber = String.valueOf(map.get("AccessionNumber"));
            String WorkState = String.valueOf(map.get("WorkState"));

            try {
                BaseHospital baseHospital = sysHospitalManagerService.findBaseHospitalByName(HospitalName);
                if (baseHospital == null){
                    throw new Exception("不存在相应院区信息!");
                }
                RisStudyProcessParam param = new RisStudyProcessParam();
                param.setHospitalID(baseHospital.getId());	//院区
                param.setNoType(Constants.INT_TWO);						//筛选类型
                param.setNoValue(AccessionNumber);
                param.setNoTypeName(RisCommonParam.noTypeEnum.fromOrdinal(param.getNoType()).dirName());
                List<RisStudyProcessVo> risStudyProcessVoList = risStudyProcessService.getRisStudyProcess(param);
                if(risStudyProcessVoList.size()<=0){
                    throw new Exception("不存在该检查！");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }


    /**
     * 接收报告数据,
     *
     * @return
     */
    @RequestMapping(value = "/receiveReport", method = RequestMethod.POST)
    public RestResponse<Void> receiveReport(@RequestBody JSONObject jsonObject) {
        // Takes a finished report from outside, finds the exam by hospital name and accession
        // number, and saves the state, content, doctor data, one report history and one process
        // history in a single service call.
        return ResponseBuilder.create().defaultError(RestResponse.HttpCode.INTERNAL_SERVER_ERROR, "接受失败！").buildResponseNoData(() -> {
            logger.info("receiveReport:"+jsonObject.toJSONString());
            String HospitalName = jsonObject.getString("HospitalName");
            String AccessionNumber = jsonObject.getString("AccessionNumber");
            Integer workState = jsonObject.getInteger("WorkState");

            String WriteDateTime = jsonObject.getString("WriteDateTime");
            String WriteDoctor = jsonObject.getString("WriteDoctor");
            String WriteDoctorID = jsonObject.getString("WriteDoctorID");
            String WriteHospital = jsonObject.getString("WriteHospital");
            String WriteHospitalID = jsonObject.getString("WriteHospitalID");

            String AuditDateTime = jsonObject.getString("AuditDateTime");
            String AuditDoctor = jsonObject.getString("AuditDoctor");
            String AuditDoctorID = jsonObject.getString("AuditDoctorID");
            String AuditHospital = jsonObject.getString("AuditHospital");
            String AuditHospitalID = jsonObject.getString("AuditHospitalID");

            String ReviseDateTime = jsonObject.getString("ReviseDateTime");
            String ReviseDoctor = jsonObject.getString("ReviseDoctor");
            String ReviseDoctorID = jsonObject.getString("ReviseDoctorID");

            String Findings = jsonObject.getString("Findings");
            String Diagnosis = jsonObject.getString("Diagnosis");
            String IsMasculine = jsonObject.getString("IsMasculine");


            try {
                // A work state, findings and diagnosis are required before any lookup.
                if (workState == null || !StringUtil.isValid(Findings) || !StringUtil.isValid(Diagnosis)) {
                    logger.info("缺少必要参数!");
                    throw new Exception("缺少必要参数!");
                }


                BaseHospital baseHospital = sysHospitalManagerService.findBaseHospitalByName(HospitalName);
                if (baseHospital == null) {
                    logger.info("不存在相应院区信息!");
                    throw new Exception("不存在相应院区信息!");
                }

                RisStudyProcessParam param = new RisStudyProcessParam();
                param.setHospitalID(baseHospital.getId());	//院区
                param.setNoType(Constants.INT_TWO);						//筛选类型
                param.setNoValue(AccessionNumber);
                param.setNoTypeName(RisCommonParam.noTypeEnum.fromOrdinal(param.getNoType()).dirName());
                List<RisStudyProcessVo> risStudyProcessVoList = risStudyProcessService.getRisStudyProcess(param);
                if(risStudyProcessVoList.size()<=0){
                    logger.info("不存在该检查!");
                    throw new Exception("不存在该检查！");
                }
                // When several exams match, the first one returned is updated.
                RisStudyProcessVo risStudyProcessVo = risStudyProcessVoList.get(0);

                RisStudyProcess process = new RisStudyProcess();
                List<RisReportInfoHistory> hisList = new ArrayList<>();
                RisReportInfoHistory history = new RisReportInfoHistory();
                RisProcessHistory rph = new RisProcessHistory();

                process.setExamineID(risStudyProcessVo.getExamineID());
                process.setWorkState(workState);
                process.setFindings(Findings);
                process.setDiagnosis(Diagnosis);
                process.setIsMasculine(IsMasculine);
                
                // Write-complete stores the writer and the remote-write billing index.
                // Audit-complete stores the writer and the auditor with the remote-audit billing
                // index. Revise-complete stores the reviser, with no billing index and the exam's
                // own hospital in the process history. Any other state saves only the shared
                // fields, with no doctor set.
                if (workState == WorkState.REPORT_WRITE_COMPLETE.getIndex()){
                    process.setWriteDoctor(WriteDoctor);
                    process.setWriteDoctorID(WriteDoctorID);
                    process.setWriteEnd(WriteDateTime);
                    process.setWriteHospital(WriteHospital);
                    process.setWriteHospitalID(WriteHospitalID);
                    process.setReportState(ReportState.REPORT_WRITE_COMPLETE.getIndex());
                    process.setPayServiceIndex(PayOrderTypeEnum.COMPLETEREMOTEWRITE.getIndex());
                    process.setFuseFlag(0);
                    
                    history.setDoctorID(WriteDoctorID);
                    history.setDoctorName(WriteDoctor);
                    
                    rph.setDoctorID(WriteDoctorID);
                    rph.setDoctorName(WriteDoctor);
                    rph.setHospitalID(WriteHospitalID);
                } else if (workState == WorkState.REPORT_AUDIT_COMPLETE.getIndex()){
                    process.setWriteDoctor(WriteDoctor);
                    process.setWriteDoctorID(WriteDoctorID);
                    process.setWriteEnd(WriteDateTime);
                    process.setWriteHospital(WriteHospital);
                    process.setWriteHospitalID(WriteHospitalID);
                    process.setAuditDoctor(AuditDoctor);
                    process.setAuditDoctorID(AuditDoctorID);
                    process.setAuditEnd(AuditDateTime);
                    process.setAuditHospitalID(AuditHospitalID);
                    process.setAuditHospital(AuditHospital);
                    process.setReportState(ReportState.REPORT_AUDIT_COMPLETE.getIndex());
                    process.setPayServiceIndex(PayOrderTypeEnum.COMPLETEREMOTEAUDIT.getIndex());
                    process.setFuseFlag(0);

                    history.setDoctorID(AuditDoctorID);
                    history.setDoctorName(AuditDoctor);

                    rph.setDoctorID(AuditDoctorID);
                    rph.setDoctorName(AuditDoctor);
                    rph.setHospitalID(AuditHospitalID);

                } else if (workState == WorkState.REPORT_REVISE_COMPLETE.getIndex()){
                    process.setReviseDoctor(ReviseDoctor);
                    process.setReviseDoctorID(ReviseDoctorID);
                    process.setReviseEnd(ReviseDateTime);
                    process.setReportState(ReportState.REPORT_REVISE_COMPLETE.getIndex());
                    process.setFuseFlag(0);

                    history.setDoctorID(ReviseDoctorID);
                    history.setDoctorName(ReviseDoctor);

                    rph.setDoctorID(ReviseDoctorID);
                    rph.setDoctorName(ReviseDoctor);
                    rph.setHospitalID(risStudyProcessVo.getHospitalID());
                }
                history.setExamineID(process.getExamineID());
                history.setWorkState(process.getWorkState());
                history.setDiagnosis(process.getDiagnosis());
                history.setFindings(process.getFindings());

                hisList.add(history);

                rph.setExamineID(process.getExamineID());
                rph.setWorkState(process.getWorkState());
                rph.setDepartmentID(risStudyProcessVo.getDepartmentID());
                // The process content is the work state's display name, so the history reads like
                // a locally made change.
                rph.setProcessContent(WorkState.getName(process.getWorkState()));
                rph.setSystemID(SystemID.RIS.name());
                rph.setRemark("签名完成！");

                risStudyProcessService.updateRisStudyProcess(process, hisList, rph, null, risStudyProcessVo.getExamineID());
            } catch (Exception e) {
                logger.error("receiveReport failed", e);
                throw new ControllerException(e.getMessage());
            }
        });
    }

}
