/*
 * Serves two RIS statistics, report revisions and patient flow, each through a JSON query endpoint
 * and an Excel export endpoint. Every handler stamps the request body with its stat type and then
 * passes it through initStatParam. That method overwrites the hospital and department with the
 * logged-in user's, turns epoch-millisecond times into formatted date strings and picks one
 * examination part, and the result goes to RisOtherManagerService. The export handlers fill an
 * .xls template found under the classpath root with the service's map and merge cells on the first
 * sheet. They then return the string ResourceUtil.buildExcelUrl builds from the saved workbook.
 */
package com.daltelin.controllers.ris;

import com.daltelin.commons.ResponseBuilder;
import com.daltelin.commons.StatTypeEnum;
import com.daltelin.models.ris.RisExpenseManager;
import com.daltelin.models.ris.RisExpenseManagerParam;
import com.daltelin.security.DjsaasUserDetails;
import com.daltelin.service.ris.RisOtherManagerService;
import com.daltelin.support.RestResponse;
import com.daltelin.utils.DateUtil;
import com.daltelin.utils.ListToExcel;
import com.daltelin.utils.ResourceUtil;

import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.poi.ss.usermodel.Workbook;
import org.jeecgframework.poi.excel.ExcelExportUtil;
import org.jeecgframework.poi.excel.entity.TemplateExportParams;
import org.jeecgframework.poi.util.PoiMergeCellUtil;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.core.annotation.AuthenticationPrincipal;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

/**
 * RIS-其他管理Controller
 */
@RestController
@RequestMapping("/ris")
public class RisOtherManagerController {

    /**
     * Shared by all four handlers to log a banner line as each request starts.
     */
    private static final Log logger = LogFactory.getLog(RisOtherManagerController.class);

    /**
     * Single service behind every endpoint here; each call receives the parameter object only
     * after initStatParam has rewritten it.
     */
    @Autowired
    private RisOtherManagerService risOtherManagerService;

    /**
     * 获取[报告修订]*管理查询*
     */
    @RequestMapping(value = "/getReportRevision", method = RequestMethod.POST)
    public RestResponse<RisExpenseManager> getReportRevision(@RequestBody RisExpenseManagerParam expenseManagerParam,
                                                             @AuthenticationPrincipal DjsaasUserDetails user) {
       // The lambda runs inside ResponseBuilder with this success message, and its return value
       // has the type the RestResponse declares.
       return ResponseBuilder.create().successMessage("统计成功！")
                            .buildResponse(() -> {
                                            logger.info("***********报告修订***********");
                                            // The stat type must be set here because initStatParam
                                            // leaves it untouched; the revision query and its
                                            // export both use ReviseStat.
                                            expenseManagerParam.setStatType(StatTypeEnum.ReviseStat.name());
                                           // initStatParam mutates and returns the same request
                                           // object, so the service sees the user's hospital and
                                           // department, not any values the client sent.
                                           return risOtherManagerService.getReportRevision(initStatParam(expenseManagerParam, user));
                                            });
    }


    /**
     * 导出[报告修订]
     */
    @RequestMapping(value = "/getReportRevisionExport", method = RequestMethod.POST)
    public RestResponse<String> getReportRevisionExport(@RequestBody RisExpenseManagerParam expenseManagerParam,
                                                        @AuthenticationPrincipal DjsaasUserDetails user) {
       return ResponseBuilder.create().successMessage("导出成功！")
                            .buildResponse(() -> {
                                            logger.info("***********导出报告修订***********");
                                            expenseManagerParam.setStatType(StatTypeEnum.ReviseStat.name());
                                           // The keys of this map feed the template's placeholders
                                           // when ExcelExportUtil.exportExcel fills it below.
                                           Map<String, Object> map = risOtherManagerService.getReportRevisionExport(initStatParam(expenseManagerParam, user));
                                           String fileName = "报告修订";
                                           // The template and the output folder are both resolved
                                           // from the classpath root directory, after
                                           // ResourceUtil.getPath adjusts the raw URL path.
                                           String path = ResourceUtil.getPath(this.getClass().getResource("/").getPath());
                                           // The template must sit in that directory under exactly
                                           // this name, or the export cannot load it.
                                           TemplateExportParams params = new TemplateExportParams(path + "报告修订模板.xls");
                                           Workbook workbook = ExcelExportUtil.exportExcel(params, map);
                                           // Merges cells on the first sheet starting at row index
                                           // 1 across columns 0, 1 and 2; the patient-flow export
                                           // merges only columns 0 and 1.
                                           PoiMergeCellUtil.mergeCells(workbook.getSheetAt(0), 1, 0, 1, 2);
                                           // The workbook is written under path with fileName as
                                           // its base, and the response carries the string
                                           // ResourceUtil.buildExcelUrl makes from that result,
                                           // not the file bytes.
                                           return ResourceUtil.buildExcelUrl(ListToExcel.Excel2003Operate(path, fileName, workbook));
                                           });
    }


    /**
     * 获取[患者流量]*管理查询*
     */
    @RequestMapping(value = "/getPatientFlow", method = RequestMethod.POST)
    public RestResponse<List<RisExpenseManager>> getPatientFlow(@RequestBody RisExpenseManagerParam expenseManagerParam,
                                                                @AuthenticationPrincipal DjsaasUserDetails user) {
       return ResponseBuilder.create().successMessage("统计成功！")
                            .buildResponse(() -> {
                                            logger.info("***********患者流量***********");
                                            // Same flow as the revision query, but tagged
                                            // PatientFlowStat and returning a list of rows instead
                                            // of one object.
                                            expenseManagerParam.setStatType(StatTypeEnum.PatientFlowStat.name());
                                           return risOtherManagerService.getPatientFlow(initStatParam(expenseManagerParam, user));
                                            });
    }


    /**
     * 导出[患者流量]
     */
    @RequestMapping(value = "/getPatientFlowExport", method = RequestMethod.POST)
    public RestResponse<String> getPatientFlowExport(@RequestBody RisExpenseManagerParam expenseManagerParam,
                                                     @AuthenticationPrincipal DjsaasUserDetails user) {
       return ResponseBuilder.create().successMessage("导出成功！")
                            .buildResponse(() -> {
                                            logger.info("***********导出患者流量***********");
                                            expenseManagerParam.setStatType(StatTypeEnum.PatientFlowStat.name());
                                           // Tagged PatientFlowStat before initStatParam, exactly
                                           // as the patient-flow query is, so both read the same
                                           // statistic.
                                           Map<String, Object> map = risOtherManagerService.getPatientFlowExport(initStatParam(expenseManagerParam, user));
                                           String fileName = "患者流量";
                                           String path = ResourceUtil.getPath(this.getClass().getResource("/").getPath());
                                           TemplateExportParams params = new TemplateExportParams(path + "患者流量模板.xls");
                                           Workbook workbook = ExcelExportUtil.exportExcel(params, map);
                                           // Only columns 0 and 1 are merged here, again from row
                                           // index 1.
                                           PoiMergeCellUtil.mergeCells(workbook.getSheetAt(0), 1, 0, 1);
                                           return ResourceUtil.buildExcelUrl(ListToExcel.Excel2003Operate(path, fileName, workbook));
                                           });
    }


    /**
     * 初始化【费用管理统计参数】
     */
    public RisExpenseManagerParam initStatParam(RisExpenseManagerParam expenseManagerParam, DjsaasUserDetails user) {
        // 设置查询医院信息
        expenseManagerParam.setHospitalID(user.getHospitalID());
        // 设置查询科室信息
        expenseManagerParam.setDepartmentID(user.getDepartmentID());
        // 设置时间分类
        expenseManagerParam.setTimeTypeName(RisExpenseManagerParam.timeCategoryEnum.fromOrdinal(expenseManagerParam.getTimeType()).dirName());
        // 初始化开始时间
        if (expenseManagerParam.getStartTime() != null) {
            // Start time arrives as epoch milliseconds in a string and is replaced in place by its
            // formatted form; for example "0" becomes the 1970 epoch instant rendered as
            // yyyy-MM-dd HH:mm:ss. An empty string passes the null check and makes Long.parseLong
            // throw NumberFormatException. Because the field is overwritten, a second call on the
            // same object fails on the second parse.
            expenseManagerParam.setStartTime(DateUtil.timeMillis2String(Long.parseLong(expenseManagerParam.getStartTime()), "yyyy-MM-dd HH:mm:ss"));
        }
        // 初始化结束时间
        if (expenseManagerParam.getEndTime() != null) {
            // End time follows the same conversion and the same failure rules as the start time.
            expenseManagerParam.setEndTime(DateUtil.timeMillis2String(Long.parseLong(expenseManagerParam.getEndTime()), "yyyy-MM-dd HH:mm:ss"));
        }
        // 初始化检查部位
        String[] subExamina = expenseManagerParam.getSubExamineParts();
        // Only the first selected part is used: with ["A","B"], subExamina becomes "A".
        if (subExamina != null && subExamina.length > 0 && StringUtils.isNotBlank(subExamina[0])) {
            expenseManagerParam.setSubExamina(subExamina[0]);
        } else {
            // A null array, an empty array or a blank first entry all yield an empty string, never
            // null.
            expenseManagerParam.setSubExamina("");
        }
        // Returns the same instance it received, now mutated, so callers can pass it straight to
        // the service.
        return expenseManagerParam;
    }
}
