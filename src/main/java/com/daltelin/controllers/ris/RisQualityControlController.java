/*
 * Exposes POST and GET endpoints under /ris that compute quality-control statistics on report
 * diagnoses and positive/negative results, and export them as .xls files built from templates.
 * Each POST endpoint stamps a stat type onto the request body, passes it through initStatParam to
 * scope it to the caller and normalize its times, then hands it to QualityControlService. Export
 * variants take the service's map, fill a template workbook with it, merge repeated cells in the
 * leading columns according to the map's item value, save the workbook and return a download URL.
 * The two GET endpoints instead build a one-year range from a year query parameter and use either
 * the requested hospital or the user's own.
 */
package com.daltelin.controllers.ris;

import com.daltelin.commons.MapBuilder;
import com.daltelin.commons.ResponseBuilder;
import com.daltelin.commons.StatTypeEnum;
import com.daltelin.commons.WorkState;
import com.daltelin.models.ris.RisExpenseManager;
import com.daltelin.models.ris.RisExpenseManagerParam;
import com.daltelin.security.DjsaasUserDetails;
import com.daltelin.service.ris.QualityControlService;
import com.daltelin.support.RestResponse;
import com.daltelin.utils.BaseHospitalUtil;
import com.daltelin.utils.DateUtil;
import com.daltelin.utils.ListToExcel;
import com.daltelin.utils.ResourceUtil;
import com.daltelin.utils.StringUtil;

import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.apache.poi.ss.usermodel.Workbook;
import org.jeecgframework.poi.excel.ExcelExportUtil;
import org.jeecgframework.poi.excel.entity.TemplateExportParams;
import org.jeecgframework.poi.util.PoiMergeCellUtil;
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
@RequestMapping("/ris")
public class RisQualityControlController {

    /**
     * Shared by all endpoints to log the start of each call and, for two exports, the saved file
     * name.
     */
    private static final Logger logger = LoggerFactory.getLogger(RisQualityControlController.class);

    @Autowired
    private QualityControlService qualityControlService;

    /**
     * @did 类型诊断符合率
     * @param expenseManagerParam
     * @param user
     */
    @RequestMapping(value = "/getTypesDiagCoinRate", method = RequestMethod.POST)
    public RestResponse<RisExpenseManager> getTypesDiagCoinRate(@RequestBody RisExpenseManagerParam expenseManagerParam,
                                                                @AuthenticationPrincipal DjsaasUserDetails user) {
        // The work runs inside buildResponse, so the service result becomes the response body and
        // carries the given success message.
        return ResponseBuilder.create().successMessage("统计成功！").buildResponse(() -> {
            logger.info("***********类型诊断符合率统计***********");
            // The stat type must be set before initStatParam runs, because that method returns the
            // same mutated object that is handed to the service.
            expenseManagerParam.setStatType(StatTypeEnum.CorrectRate.name());
            return qualityControlService.getTypesDiagCoinRate(initStatParam(expenseManagerParam, user));
        });
    }

    /**
     * @did 导出类型诊断符合率
     * @param expenseManagerParam
     * @param user
     */
    @RequestMapping(value = "/getTypesDiagCoinRateExport", method = RequestMethod.POST)
    public RestResponse<String> getTypesDiagCoinRateExport(@RequestBody RisExpenseManagerParam expenseManagerParam,
                                                           @AuthenticationPrincipal DjsaasUserDetails user) {
        return ResponseBuilder.create().successMessage("导出成功！").buildResponse(() -> {
            logger.info("***********导出类型诊断符合率***********");
            expenseManagerParam.setStatType(StatTypeEnum.CorrectRate.name());
            // The map does two jobs: it supplies the template placeholders, and its item value
            // decides how many leading columns get merged.
            Map<String, Object> map = qualityControlService.getTypesDiagCoinRateExport(initStatParam(expenseManagerParam, user));
            String fileName = "类型诊断符合率";
            // Templates and generated files share one directory derived from the classpath root,
            // so the template must sit at that root.
            String path = ResourceUtil.getPath(this.getClass().getResource("/").getPath());
            TemplateExportParams params = new TemplateExportParams(path + "类型诊断符合率模板.xls");
            // ExcelExportUtil.exportExcel fills the template's expressions from the map entries;
            // the resulting sheet is read back below as sheet 0.
            Workbook workbook = ExcelExportUtil.exportExcel(params,map);
            // PoiMergeCellUtil.mergeCells merges vertically adjacent cells with equal content in
            // the listed columns, starting at row index 1 so the header row stays separate. An
            // item of 0 merges columns 0-1, and each higher item adds one column, up to columns
            // 0-4 for any value other than 0, 1 or 2. The equals(0) test compares against an
            // Integer, so item has to be stored as an Integer for these branches to match.
            if(map.get("item").equals(0)){
                PoiMergeCellUtil.mergeCells(workbook.getSheetAt(0), 1  , new Integer[]{0,1});
            }else if(map.get("item").equals(1)){
                PoiMergeCellUtil.mergeCells(workbook.getSheetAt(0), 1  , new Integer[]{0,1,2});
            }else if(map.get("item").equals(2)){
                PoiMergeCellUtil.mergeCells(workbook.getSheetAt(0), 1  , new Integer[]{0,1,2,3});
            }else{
                PoiMergeCellUtil.mergeCells(workbook.getSheetAt(0), 1  , new Integer[]{0,1,2,3,4});
            }
            // Excel2003Operate saves the workbook under path with the given base name and returns
            // the name that buildExcelUrl turns into the returned link.
            return ResourceUtil.buildExcelUrl(ListToExcel.Excel2003Operate(path,fileName,workbook));
        });
    }

    /**
     * @did 医师诊断符合率
     * @param expenseManagerParam
     * @param user
     */
    @RequestMapping(value = "/getDoctorDiagCoinRate", method = RequestMethod.POST)
    public RestResponse<RisExpenseManager> getDoctorDiagCoinRate(@RequestBody RisExpenseManagerParam expenseManagerParam,
                                                                 @AuthenticationPrincipal DjsaasUserDetails user) {
        return ResponseBuilder.create().successMessage("统计成功！").buildResponse(() -> {
            logger.info("***********医师诊断符合率***********");
            // This uses the same stat type as the type-based rate; only the service method
            // differs.
            expenseManagerParam.setStatType(StatTypeEnum.CorrectRate.name());
            return qualityControlService.getDoctorDiagCoinRate(initStatParam(expenseManagerParam, user));
        });
    }

    /**
     * @did 导出医师诊断符合
     * @param expenseManagerParam
     * @param user
     */
    @RequestMapping(value = "/getDoctorDiagCoinRateExport", method = RequestMethod.POST)
    public RestResponse<String> getDoctorDiagCoinRateExport(@RequestBody RisExpenseManagerParam expenseManagerParam,
                                                            @AuthenticationPrincipal DjsaasUserDetails user) {
        return ResponseBuilder.create().successMessage("导出成功！").buildResponse(() -> {
            logger.info("***********导出医师诊断符合***********");
            expenseManagerParam.setStatType(StatTypeEnum.CorrectRate.name());
            Map<String, Object> map = qualityControlService.getDoctorDiagCoinRateExport(initStatParam(expenseManagerParam, user));
            String fileName = "医师诊断符合率";
            String path = ResourceUtil.getPath(this.getClass().getResource("/").getPath());
            TemplateExportParams params = new TemplateExportParams(path + "医师诊断符合率模板.xls");
            Workbook workbook = ExcelExportUtil.exportExcel(params,map);
            // Here an item of 0 merges columns 0-1, an item of 1 merges columns 0-2, and every
            // other value merges columns 0-3.
            if(map.get("item").equals(0)){
                PoiMergeCellUtil.mergeCells(workbook.getSheetAt(0), 1  , new Integer[]{0,1});
            }else if(map.get("item").equals(1)){
                PoiMergeCellUtil.mergeCells(workbook.getSheetAt(0), 1  , new Integer[]{0,1,2});
            }else{
                PoiMergeCellUtil.mergeCells(workbook.getSheetAt(0), 1  , new Integer[]{0,1,2,3});
            }
            return ResourceUtil.buildExcelUrl(ListToExcel.Excel2003Operate(path,fileName,workbook));
        });
    }

    /**
     * @did 报告阴阳性
     * @param expenseManagerParam
     * @param user
     */
    @RequestMapping(value = "/getReportIsMasculine", method = RequestMethod.POST)
    public RestResponse<RisExpenseManager> getReportIsMasculine(@RequestBody RisExpenseManagerParam expenseManagerParam,
                                                                @AuthenticationPrincipal DjsaasUserDetails user) {
        return ResponseBuilder.create().successMessage("统计成功！").buildResponse(() -> {
            logger.info("***********报告阴阳性***********");
            // This uses a different stat type from the two diagnosis-rate endpoints.
            expenseManagerParam.setStatType(StatTypeEnum.MasculineStat.name());
            return qualityControlService.getReportIsMasculine(initStatParam(expenseManagerParam, user));
        });
    }

    /**
     * @did 导出报告阴阳性
     * @param expenseManagerParam
     * @param user
     */
    @RequestMapping(value = "/getReportIsMasculineExport", method = RequestMethod.POST)
    public RestResponse<String> getReportIsMasculineExport(@RequestBody RisExpenseManagerParam expenseManagerParam,
                                                           @AuthenticationPrincipal DjsaasUserDetails user) {
        return ResponseBuilder.create().successMessage("导出成功！").buildResponse(() -> {
            logger.info("***********导出报告阴阳性***********");
            expenseManagerParam.setStatType(StatTypeEnum.MasculineStat.name());
            Map<String, Object> map = qualityControlService.getReportIsMasculineExport(initStatParam(expenseManagerParam, user));
            String fileName = "报告阴阳性";
            String path = ResourceUtil.getPath(this.getClass().getResource("/").getPath());
            // Logs the full template path so that a missing template can be traced.
            logger.info("模版地址, {}", path + "报告阴阳性模板.xls");
            TemplateExportParams params = new TemplateExportParams(path + "报告阴阳性模板.xls");
            Workbook workbook = ExcelExportUtil.exportExcel(params,map);
            // An item of 0 merges only column 0 and an item of 1 merges columns 0-1; an item of 2
            // and every other value both merge columns 0-2.
            if(map.get("item").equals(0)){
                PoiMergeCellUtil.mergeCells(workbook.getSheetAt(0), 1  , new Integer[]{0});
            }else if(map.get("item").equals(1)){
                PoiMergeCellUtil.mergeCells(workbook.getSheetAt(0), 1  , new Integer[]{0,1});
            }else if(map.get("item").equals(2)){
                PoiMergeCellUtil.mergeCells(workbook.getSheetAt(0), 1  , new Integer[]{0,1,2});
            }else{
                PoiMergeCellUtil.mergeCells(workbook.getSheetAt(0), 1  , new Integer[]{0,1,2});
            }
            // fileName is reassigned to the saved name, so the log and the URL both use the name
            // that was actually written.
            fileName = ListToExcel.Excel2003Operate(path,fileName,workbook);
            logger.info("***********导出报告阴阳性***********fileName:" + fileName);
            return ResourceUtil.buildExcelUrl(fileName);
        });
    }

    /**
     * @did 放射科阳性率统计
     * @param hospitalID
     * @param year
     * @param user
     */
    @RequestMapping(value = "/getRISReportIsMasculine", method = RequestMethod.GET)
    public RestResponse<RisExpenseManager> getRISReportIsMasculine(@RequestParam(value = "hospitalID",defaultValue = "") String hospitalID,
                                                           @RequestParam(value = "year",defaultValue = "") String year,
                                                           @AuthenticationPrincipal DjsaasUserDetails user) {
        return ResponseBuilder.create().successMessage("统计成功！").buildResponse(() -> {
            logger.info("***********放射科阳性率统计***********");
            int yyyy;
            // A year given as text is parsed with Integer.valueOf, which throws
            // NumberFormatException on non-numeric input inside the lambda; when no year is given,
            // the current year is used.
            if(StringUtil.isValid(year)){
                yyyy = Integer.valueOf(year);
            }else {
                yyyy = Integer.valueOf(DateUtil.getNowYear());
            }
            // The range runs from January 1 of the year to January 1 of the next. For example,
            // year 2023 gives startTime 2023-01-01 and endTime 2024-01-01, and the year is also
            // passed to the service as an int.
            String startTime = yyyy + "-01-01";
            String endTime = (yyyy + 1) + "-01-01";
            // A hospitalID parameter that passes StringUtil.isValid overrides the user's own
            // hospital, unlike the POST endpoints, where initStatParam always uses the user's
            // hospital.
            return qualityControlService.getRISReportIsMasculine(
                    MapBuilder.with("hospitalID", StringUtil.isValid(hospitalID)?hospitalID:user.getHospitalID())
                            .and("startTime", startTime)
                            .and("endTime", endTime)
                            .and("year", yyyy)
                            .build());

        });
    }

    /**
     * @did 导出放射科阳性率统计
     * @param hospitalID
     * @param year
     * @param user
     */
    @RequestMapping(value = "/getRISReportIsMasculineExport", method = RequestMethod.GET)
    public RestResponse<String> getRISReportIsMasculineExport(@RequestParam(value = "hospitalID",defaultValue = "") String hospitalID,
                                                              @RequestParam(value = "year",defaultValue = "") String year,
                                                              @AuthenticationPrincipal DjsaasUserDetails user) {
        return ResponseBuilder.create().successMessage("统计成功！").buildResponse(() -> {
            logger.info("***********导出放射科阳性率统计***********");
            int yyyy;
            if(StringUtil.isValid(year)){
                yyyy = Integer.valueOf(year);
            }else {
                yyyy = Integer.valueOf(DateUtil.getNowYear());
            }
            String startTime = yyyy + "-01-01";
            String endTime = (yyyy + 1) + "-01-01";
            // The ID is resolved once because the same value is both sent to the service and used
            // to look up the hospital name.
            String hospID = StringUtil.isValid(hospitalID)?hospitalID:user.getHospitalID();
            Map<String, Object> map = qualityControlService.getRISReportIsMasculineExport(MapBuilder.with("hospitalID", hospID)
                    .and("year", yyyy)
                    .and("startTime", startTime)
                    .and("endTime", endTime)
                    .build());
            // hospitalName and year are added after the service call so the template can display
            // them; they overwrite any entries of the same name that the service put in the map.
            map.put("hospitalName", BaseHospitalUtil.getHospitalNameByID(hospID));
            map.put("year", yyyy);
            String fileName = "放射科阳性率统计";
            String path = ResourceUtil.getPath(this.getClass().getResource("/").getPath());
            TemplateExportParams params = new TemplateExportParams(path + "放射科阳性率统计模板.xls");
            Workbook workbook = ExcelExportUtil.exportExcel(params,map);
            // Merging here starts at row index 2 and always covers columns 0-2, with no dependence
            // on an item value.
            PoiMergeCellUtil.mergeCells(workbook.getSheetAt(0), 2, new Integer[] {0, 1,2});
            fileName = ListToExcel.Excel2003Operate(path,fileName,workbook);
            logger.info("***********导出放射科阳性率统计***********fileName:" + fileName);
            return ResourceUtil.buildExcelUrl(fileName);
        });
    }

    /**
     * Scopes a request body to the caller and converts its fields into the form the service
     * queries expect, mutating and returning the same object. The hospital and department in the
     * body are always replaced with the user's, and the work state is fixed to the audit-complete
     * value. It must run only once per object, because a second call would feed the already
     * formatted dates to Long.parseLong and throw.
     */
    public RisExpenseManagerParam initStatParam(RisExpenseManagerParam expenseManagerParam, DjsaasUserDetails user) {
        expenseManagerParam.setHospitalID(user.getHospitalID());
        expenseManagerParam.setDepartmentID(user.getDepartmentID());
        expenseManagerParam.setWorkState(WorkState.REPORT_AUDIT_COMPLETE.getIndex());
        // timeType holds an ordinal; fromOrdinal maps it to an enum constant, and that constant's
        // dirName becomes timeTypeName.
        expenseManagerParam.setTimeTypeName(RisExpenseManagerParam.timeCategoryEnum.fromOrdinal(expenseManagerParam.getTimeType()).dirName());
        // Start and end times arrive as epoch milliseconds in string form and are rewritten by
        // DateUtil in the yyyy-MM-dd HH:mm:ss pattern. A null value leaves the field unset, and
        // non-numeric text throws from Long.parseLong.
        if(expenseManagerParam.getStartTime() != null) {
            expenseManagerParam.setStartTime(DateUtil.timeMillis2String(Long.parseLong(expenseManagerParam.getStartTime()),"yyyy-MM-dd HH:mm:ss"));
        }
        if(expenseManagerParam.getEndTime() != null) {
            expenseManagerParam.setEndTime(DateUtil.timeMillis2String(Long.parseLong(expenseManagerParam.getEndTime()),"yyyy-MM-dd HH:mm:ss"));
        }
        //设置小类判断
        final String[] subExamina = expenseManagerParam.getSubExamineParts();
        if(subExamina != null && subExamina.length > 0 && StringUtils.isNotBlank(subExamina[0])) {
            expenseManagerParam.setSubExamina(subExamina[0]);
        }else{
            expenseManagerParam.setSubExamina("");
        }
        return expenseManagerParam;
    }


}
