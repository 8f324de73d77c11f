/*
 * Serves RIS fee and workload statistics as POST endpoints under /ris. Each endpoint either
 * returns a query result or builds an Excel 2003 file from a template and returns the string made
 * by ResourceUtil.buildExcelUrl. Most handlers put a statistic type on the request parameter
 * object, normalise it through initStatParam and pass it to RisExpenseManagerService. Most export
 * twins call the service's export method instead, fill the template with the map it returns and
 * usually merge leading columns of the first sheet. initStatParam scopes each query to the
 * caller's hospital and department, limits it to the REPORT_AUDIT_COMPLETE work state and turns
 * millisecond times into formatted date strings. getFeesDetail and the two remote diagnosis
 * handlers do their own, differing preparation instead.
 */
package com.daltelin.controllers.ris;

import com.daltelin.commons.MapBuilder;
import com.daltelin.commons.Pager;
import com.daltelin.commons.ResponseBuilder;
import com.daltelin.commons.StatTypeEnum;
import com.daltelin.commons.WorkState;
import com.daltelin.models.ris.RisExpenseManager;
import com.daltelin.models.ris.RisExpenseManagerParam;
import com.daltelin.models.ris.RisRemoteDiagnosis;
import com.daltelin.models.ris.RisReqManager;
import com.daltelin.models.ris.vo.RisStudyProcessVo;
import com.daltelin.security.DjsaasUserDetails;
import com.daltelin.service.ris.RisExpenseManagerService;
import com.daltelin.support.RestResponse;
import com.daltelin.utils.DateUtil;
import com.daltelin.utils.ListToExcel;
import com.daltelin.utils.ResourceUtil;
import com.daltelin.utils.StringUtil;

import java.util.List;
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
import org.springframework.web.bind.annotation.RestController;

/**
 * Each endpoint accepts only POST, and the authenticated principal is injected so that statistics
 * can be scoped to the caller's hospital.
 */
@RestController
@RequestMapping("/ris")
public class RisExpenseManagerController {

	/**
	 * Logger for the few progress and template path messages these handlers write.
	 */
	private final static Logger log = LoggerFactory.getLogger(RisExpenseManagerController.class);

	/**
	 * Single service behind every endpoint; the controller only prepares parameters and, for
	 * exports, turns the service output into a workbook.
	 */
	@Autowired
	private RisExpenseManagerService risExpenseManagerService;

	//////////////////////////////////////////////// 费用汇总 ////////////////////////////////////

	/**
	 * 账目统计
	 */
	@RequestMapping(value = "/getFeesStat", method = { RequestMethod.POST })
	public RestResponse<RisExpenseManager> getFeesStat(@RequestBody RisExpenseManagerParam expenseManagerParam,
			@AuthenticationPrincipal DjsaasUserDetails user) {
		return ResponseBuilder.create().successMessage("统计成功！").buildResponse(() -> {
			expenseManagerParam.setStatType(StatTypeEnum.FeesStat.name());
			// FeesStat tells the shared service which statistic to compute; getWorkLoadSummary
			// calls the same service method and differs only by stat type.
			return risExpenseManagerService.getFeesStat(initStatParam(expenseManagerParam, user));
		});
	}

	/**
	 * 账目统计导出
	 */
	@RequestMapping(value = "/getFeesStatExport", method = { RequestMethod.POST })
	public RestResponse<String> getFeesStatExport(@RequestBody RisExpenseManagerParam expenseManagerParam,
			@AuthenticationPrincipal DjsaasUserDetails user) {
		return ResponseBuilder.create().successMessage("费用汇总导出成功！").buildResponse(() -> {
			expenseManagerParam.setStatType(StatTypeEnum.FeesStat.name());
			// The export map must hold an "item" entry with an Integer value, because it is
			// compared with equals(0) below. A missing entry throws NullPointerException, and a
			// value of another numeric type such as Long never equals 0.
			Map<String, Object> map = risExpenseManagerService.getFeesStatExport(initStatParam(expenseManagerParam, user));
			String fileName = "费用汇总";
			// The template is read from the directory resolved from the classpath root, and the
			// same path is passed to Excel2003Operate when saving, so the template file must be
			// deployed alongside the compiled classes.
			String path = ResourceUtil.getPath(this.getClass().getResource("/").getPath());
			// 获取模板文件
			TemplateExportParams params = new TemplateExportParams(path + "费用汇总模板.xls");
			// ExcelExportUtil fills the template from the service map, so the map keys must match
			// the names the template uses.
			Workbook workbook = ExcelExportUtil.exportExcel(params, map);
			// item selects how many leading columns are merged from row 1 down: item 0 merges
			// columns 0 and 1, and any other value merges columns 0 to 2.
			if (map.get("item").equals(0)) {
				// 合并单元格（起始行，合并列）
				PoiMergeCellUtil.mergeCells(workbook.getSheetAt(0), 1, new Integer[] { 0, 1 });
			} else {
				PoiMergeCellUtil.mergeCells(workbook.getSheetAt(0), 1, new Integer[] { 0, 1, 2 });
			}
			// Excel2003Operate saves the workbook under the given file name, and buildExcelUrl
			// turns its result into the string returned by this handler.
			return ResourceUtil.buildExcelUrl(ListToExcel.Excel2003Operate(path, fileName, workbook));
		});
	}

	@RequestMapping(value = "/getReqOfficeStat", method = { RequestMethod.POST })
	public RestResponse<RisExpenseManager> getReqOfficeStat(@RequestBody RisExpenseManagerParam expenseManagerParam,
			@AuthenticationPrincipal DjsaasUserDetails user) {
		return ResponseBuilder.create().successMessage("统计成功！").buildResponse(() -> {
			// The stat type here is a literal string rather than a StatTypeEnum name, so it must
			// match exactly the spelling the service expects.
			expenseManagerParam.setStatType("ReqOfficeStat");
			return risExpenseManagerService.getReqOfficeStat(initStatParam(expenseManagerParam, user));
		});

	}

	@RequestMapping(value = "/getReqOfficeStatExport", method = { RequestMethod.POST })
	public RestResponse<String> getReqOfficeStatExport(@RequestBody RisExpenseManagerParam expenseManagerParam,
			@AuthenticationPrincipal DjsaasUserDetails user) {
		return ResponseBuilder.create().successMessage("科室费用导出成功！").buildResponse(() -> {
			expenseManagerParam.setStatType("ReqOfficeStat");
			// Uses getReqOfficeStatExport, whose map must carry the Integer "item" key tested
			// below.
			Map<String, Object> map = risExpenseManagerService.getReqOfficeStatExport(initStatParam(expenseManagerParam, user));
			String fileName = "科室费用";
			String path = ResourceUtil.getPath(this.getClass().getResource("/").getPath());
			log.info("科室费用 path : {}", path);
			TemplateExportParams params = new TemplateExportParams(path + "科室费用模板.xls");
			Workbook workbook = ExcelExportUtil.exportExcel(params, map);
			// Three item values are handled: 0 merges columns 0–1, 1 merges columns 0–2 and 2
			// merges columns 0–3. Any other value leaves the sheet unmerged.
			if (map.get("item").equals(0)) {
				PoiMergeCellUtil.mergeCells(workbook.getSheetAt(0), 1, new Integer[] { 0, 1 });
			} else if (map.get("item").equals(1)) {
				PoiMergeCellUtil.mergeCells(workbook.getSheetAt(0), 1, new Integer[] { 0, 1, 2 });
			} else if (map.get("item").equals(2)) {
				PoiMergeCellUtil.mergeCells(workbook.getSheetAt(0), 1, new Integer[] { 0, 1, 2, 3 });
			}
			return ResourceUtil.buildExcelUrl(ListToExcel.Excel2003Operate(path, fileName, workbook));
		});
	}

	/**
	 * 送检医生费用统计
	 */
	@RequestMapping(value = "/getReqDoctorStat", method = { RequestMethod.POST })
	public RestResponse<RisExpenseManager> getReqDoctorStat(@RequestBody RisExpenseManagerParam expenseManagerParam,
			@AuthenticationPrincipal DjsaasUserDetails user) {
		return ResponseBuilder.create().successMessage("统计成功！").buildResponse(() -> {
			// Literal stat type, as in the office statistics; the spelling must match what the
			// service expects.
			expenseManagerParam.setStatType("ReqDoctorStat");
			return risExpenseManagerService.getReqDoctorStat(initStatParam(expenseManagerParam, user));
		});
	}

	/**
	 * 送检医生费用统计导出
	 */
	@RequestMapping(value = "/getReqDoctorStatExport", method = { RequestMethod.POST })
	public RestResponse<String> getReqDoctorStatExport(@RequestBody RisExpenseManagerParam expenseManagerParam,
			@AuthenticationPrincipal DjsaasUserDetails user) {
		return ResponseBuilder.create().successMessage("送检费用导出成功！").buildResponse(() -> {
			expenseManagerParam.setStatType("ReqDoctorStat");
			// This export map also needs an Integer "item" entry for the merge choice below.
			Map<String, Object> map = risExpenseManagerService.getReqDoctorStatExport(initStatParam(expenseManagerParam, user));
			String fileName = "送检费用";
			String path = ResourceUtil.getPath(this.getClass().getResource("/").getPath());
			TemplateExportParams params = new TemplateExportParams(path + "送检费用模板.xls");
			Workbook workbook = ExcelExportUtil.exportExcel(params, map);
			// Same three-way merge as the office export. For example, item 1 merges columns 0, 1
			// and 2; values outside 0 to 2 skip merging.
			if (map.get("item").equals(0)) {
				PoiMergeCellUtil.mergeCells(workbook.getSheetAt(0), 1, new Integer[] { 0, 1 });
			} else if (map.get("item").equals(1)) {
				PoiMergeCellUtil.mergeCells(workbook.getSheetAt(0), 1, new Integer[] { 0, 1, 2 });
			} else if (map.get("item").equals(2)) {
				PoiMergeCellUtil.mergeCells(workbook.getSheetAt(0), 1, new Integer[] { 0, 1, 2, 3 });
			}
			return ResourceUtil.buildExcelUrl(ListToExcel.Excel2003Operate(path, fileName, workbook));
		});
	}

	/**
	 * 按保险类别统计费用
	 */
	@RequestMapping(value = "/getStayInsuStat", method = { RequestMethod.POST })
	public RestResponse<RisExpenseManager> getStayInsuStat(@RequestBody RisExpenseManagerParam expenseManagerParam,
			@AuthenticationPrincipal DjsaasUserDetails user) {
		return ResponseBuilder.create().successMessage("统计成功！").buildResponse(() -> {
			// StayInsuStat is passed as a literal, and this handler and its export must keep the
			// same spelling.
			expenseManagerParam.setStatType("StayInsuStat");
			return risExpenseManagerService.getStayInsuStat(initStatParam(expenseManagerParam, user));
		});

	}

	/**
	 * 按保险类别统计费用导出
	 */
	@RequestMapping(value = "/getStayInsuStatExport", method = { RequestMethod.POST })
	public RestResponse<String> getStayInsuStatExport(@RequestBody RisExpenseManagerParam expenseManagerParam,
			@AuthenticationPrincipal DjsaasUserDetails user) {
		return ResponseBuilder.create().successMessage("就诊类别费用导出成功！").buildResponse(() -> {
			expenseManagerParam.setStatType("StayInsuStat");
			Map<String, Object> map = risExpenseManagerService.getStayInsuStatExport(initStatParam(expenseManagerParam, user));
			String fileName = "就诊类别费用";
			String path = ResourceUtil.getPath(this.getClass().getResource("/").getPath());
			TemplateExportParams params = new TemplateExportParams(path + "就诊类别费用模板.xls");
			Workbook workbook = ExcelExportUtil.exportExcel(params, map);
			// Two-way merge: item 0 merges two columns, and every other value merges three.
			if (map.get("item").equals(0)) {
				PoiMergeCellUtil.mergeCells(workbook.getSheetAt(0), 1, new Integer[] { 0, 1 });
			} else {
				PoiMergeCellUtil.mergeCells(workbook.getSheetAt(0), 1, new Integer[] { 0, 1, 2 });
			}
			return ResourceUtil.buildExcelUrl(ListToExcel.Excel2003Operate(path, fileName, workbook));
		});
	}

	/**
	 * 零费用检查
	 */
	@RequestMapping(value = "/getZeroFeesStat", method = { RequestMethod.POST })
	public RestResponse<List<RisStudyProcessVo>> getZeroFeesStat(@RequestBody RisExpenseManagerParam expenseManagerParam,
			@AuthenticationPrincipal DjsaasUserDetails user) {
		return ResponseBuilder.create().successMessage("统计成功！").buildResponse(() -> {
			expenseManagerParam.setStatType(StatTypeEnum.ZeroFeesStat.name());
			// Returns the study rows themselves rather than an aggregate, and the export below
			// reuses this same service call.
			return risExpenseManagerService.getZeroFeesStat(initStatParam(expenseManagerParam, user));
		});
	}

	/**
	 * 零费用检查 导出
	 */
	@RequestMapping(value = "/getZeroFeesStatExport", method = { RequestMethod.POST })
	public RestResponse<String> getZeroFeesStatExport(@RequestBody RisExpenseManagerParam expenseManagerParam,
			@AuthenticationPrincipal DjsaasUserDetails user) {
		return ResponseBuilder.create().successMessage("零费用检查导出成功！").buildResponse(() -> {
			expenseManagerParam.setStatType(StatTypeEnum.ZeroFeesStat.name());
			// 导出的数据
			List<RisStudyProcessVo> studyProcessVos = risExpenseManagerService.getZeroFeesStat(initStatParam(expenseManagerParam, user));
			String fileName = "零费用检查";
			String path = ResourceUtil.getPath(this.getClass().getResource("/").getPath());
			log.info("零费用检查模板path: {}", path);
			// 获取模板文件
			TemplateExportParams params = new TemplateExportParams(path + "零费用检查模板.xls");
			Workbook workbook = ExcelExportUtil.exportExcel(params, MapBuilder.with("ls", studyProcessVos).build());
			String url = ResourceUtil.buildExcelUrl(ListToExcel.Excel2003Operate(path, fileName, workbook));
			return url;
		});
	}

	/**
	 * 账目明细
	 */
	@RequestMapping(value = "/getFeesDetail", method = { RequestMethod.POST })
	public RestResponse<List<RisStudyProcessVo>> getFeesDetail(@RequestBody Map<String, Object> map, @AuthenticationPrincipal DjsaasUserDetails user) {
		return ResponseBuilder.create().successMessage("统计成功！").buildResponse(() -> {
			// page and pageSize are cast straight from the JSON map, so they must arrive as JSON
			// integers. When page is absent, both are reset to page 0 with 100 rows, replacing any
			// pageSize that was sent.
			Integer page = (Integer)map.get("page");
			Integer pageSize = (Integer)map.get("pageSize");
			List<String> subExamina = (List<String>)map.get("subExamineParts");
			// The single subExaminePart value is copied under subExamina, the same field
			// initStatParam fills for the other endpoints; when it is absent, an empty string is
			// stored.
			if (map.get("subExaminePart") != null && map.get("subExaminePart") != "") {
				map.put("subExamina", map.get("subExaminePart"));
			} else {
				map.put("subExamina", "");
			}
			log.info("人员工作量查询条件.begin");
			log.info("人员工作量查询条件.end");
			if (page == null) {
				pageSize = 100;
				page = 0;
			}
			Pager pager = Pager.create(page, pageSize);
			map.put("pager", pager);
			// 时间类型，缺省为 0
			int timeType = map.get("timeType") == null ? 0 : (int)map.get("timeType");
			map.put("timeTypeName", RisExpenseManagerParam.timeCategoryEnum.fromOrdinal(timeType).dirName());
			// startTime and endTime are required. Each is read as epoch milliseconds through
			// toString and Long.parseLong and replaced by a yyyy-MM-dd HH:mm:ss string; a missing
			// value throws NullPointerException.
			map.put("startTime", DateUtil.timeMillis2String(Long.parseLong(map.get("startTime").toString()), "yyyy-MM-dd HH:mm:ss"));
			map.put("endTime", DateUtil.timeMillis2String(Long.parseLong(map.get("endTime").toString()), "yyyy-MM-dd HH:mm:ss"));
			// Unlike initStatParam, only the work state and the caller's hospital are added here.
			// No department ID, time interval or skip and limit is set; the Pager object itself is
			// passed in the map.
			map.put("workState", WorkState.REPORT_AUDIT_COMPLETE.getIndex());
			map.put("hospitalID", user.getHospitalID());
			return risExpenseManagerService.getFeesDetail(map);
		});
	}

	////////////////////////////////////////////////// 工作量汇总 //////////////////////////////////////

	/**
	 * 工作量汇总
	 */
	@RequestMapping(value = "/getWorkLoadSummary", method = { RequestMethod.POST })
	public RestResponse<RisExpenseManager> getWorkLoadSummary(@RequestBody RisExpenseManagerParam expenseManagerParam,
			@AuthenticationPrincipal DjsaasUserDetails user) {
		return ResponseBuilder.create().successMessage("统计成功！").buildResponse(() -> {
			expenseManagerParam.setStatType(StatTypeEnum.WorkLoadSummary.name());
			// Reuses the fee statistic service method; only the WorkLoadSummary stat type
			// separates this result from getFeesStat.
			return risExpenseManagerService.getFeesStat(initStatParam(expenseManagerParam, user));
		});
	}

	/**
	 * 工作量汇总导出
	 */
	@RequestMapping(value = "/getWorkLoadSummaryExport", method = { RequestMethod.POST })
	public RestResponse<String> getWorkLoadSummaryExport(@RequestBody RisExpenseManagerParam expenseManagerParam,
			@AuthenticationPrincipal DjsaasUserDetails user) {
		return ResponseBuilder.create().successMessage("工作量汇总导出成功！").buildResponse(() -> {
			expenseManagerParam.setStatType(StatTypeEnum.WorkLoadSummary.name());
			// Shares getFeesStatExport with the fee export and differs only in stat type, template
			// and file name.
			Map<String, Object> map = risExpenseManagerService.getFeesStatExport(initStatParam(expenseManagerParam, user));
			String fileName = "工作量汇总";
			String path = ResourceUtil.getPath(this.getClass().getResource("/").getPath());
			// 获取模板文件
			TemplateExportParams params = new TemplateExportParams(path + "工作量汇总模板.xls");
			Workbook workbook = ExcelExportUtil.exportExcel(params, map);
			if (map.get("item").equals(0)) {
				// 合并单元格（起始行，合并列）
				PoiMergeCellUtil.mergeCells(workbook.getSheetAt(0), 1, new Integer[] { 0, 1 });
			} else {
				PoiMergeCellUtil.mergeCells(workbook.getSheetAt(0), 1, new Integer[] { 0, 1, 2 });
			}
			return ResourceUtil.buildExcelUrl(ListToExcel.Excel2003Operate(path, fileName, workbook));
		});
	}

	// 人员工作量查询
	@RequestMapping(value = "/getDoctorWorkLoad", method = { RequestMethod.POST })
	public RestResponse<RisExpenseManager> getDoctorWorkLoad(@RequestBody RisExpenseManagerParam expenseManagerParam,
			@AuthenticationPrincipal DjsaasUserDetails user) {
		return ResponseBuilder.create().successMessage("统计成功！").buildResponse(() -> {
			log.info("***********人员工作量***********");
			// A null or empty item list defaults to all eight items 0 to 7, so a request without a
			// filter covers every item.
			if (expenseManagerParam.getStatisticianItem() == null || expenseManagerParam.getStatisticianItem().length == 0) {
				Integer[] i = { 0, 1, 2, 3, 4, 5, 6, 7 };
				expenseManagerParam.setStatisticianItem(i);
			}
			expenseManagerParam.setStatType(StatTypeEnum.DoctorWorkLoad.name());
			return risExpenseManagerService.getDoctorWorkLoad(initStatParam(expenseManagerParam, user));
		});
	}

	// 导出 人员工作量
	@RequestMapping(value = "/getDoctorWorkLoadExport", method = { RequestMethod.POST })
	public RestResponse<String> getDoctorWorkLoadExport(@RequestBody RisExpenseManagerParam expenseManagerParam,
			@AuthenticationPrincipal DjsaasUserDetails user) {
		return ResponseBuilder.create().successMessage("人员工作量导出成功！").buildResponse(() -> {
			log.info("***********人员工作量导出***********");
			expenseManagerParam.setStatType(StatTypeEnum.DoctorWorkLoad.name());
			// Same default as getDoctorWorkLoad, so the export covers the same items as the query.
			if (expenseManagerParam.getStatisticianItem() == null || expenseManagerParam.getStatisticianItem().length == 0) {
				Integer[] i = { 0, 1, 2, 3, 4, 5, 6, 7 };
				expenseManagerParam.setStatisticianItem(i);
			}
			Map<String, Object> map = risExpenseManagerService.getDoctorWorkLoadExport(initStatParam(expenseManagerParam, user));
			String fileName = "人员工作量";
			String path = ResourceUtil.getPath(this.getClass().getResource("/").getPath());
			// 获取模板文件
			TemplateExportParams params = new TemplateExportParams(path + "人员工作量模板.xls");
			Workbook workbook = ExcelExportUtil.exportExcel(params, map);
			// This template always merges columns 0 to 2, with no item check.
			PoiMergeCellUtil.mergeCells(workbook.getSheetAt(0), 1, new Integer[] { 0, 1, 2 });
			return ResourceUtil.buildExcelUrl(ListToExcel.Excel2003Operate(path, fileName, workbook));
		});
	}

	// 检查部位工作量查询
	@RequestMapping(value = "/getExamPartsWork", method = { RequestMethod.POST })
	public RestResponse<RisExpenseManager> getExamPartsWork(@RequestBody RisExpenseManagerParam expenseManagerParam,
			@AuthenticationPrincipal DjsaasUserDetails user) {
		return ResponseBuilder.create().successMessage("统计成功！").buildResponse(() -> {
			// No stat type is set here, so whatever statType the request body carried reaches the
			// service unchanged.
			return risExpenseManagerService.getExamPartsWork(initStatParam(expenseManagerParam, user));
		});
	}

	// 检查部位工作量汇总
	@RequestMapping(value = "/getExamPartsWorkExport", method = { RequestMethod.POST })
	public RestResponse<String> getExamPartsWorkExport(@RequestBody RisExpenseManagerParam expenseManagerParam,
			@AuthenticationPrincipal DjsaasUserDetails user) {
		return ResponseBuilder.create().successMessage("检查部位工作量导出成功！").buildResponse(() -> {
			// This export also sets no stat type, and columns 0 to 2 are merged below with no
			// condition.
			Map<String, Object> map = risExpenseManagerService.getExamPartsWorkExport(initStatParam(expenseManagerParam, user));
			String fileName = "检查部位工作量";
			String path = ResourceUtil.getPath(this.getClass().getResource("/").getPath());
			TemplateExportParams params = new TemplateExportParams(path + "检查部位工作量模板.xls");
			Workbook workbook = ExcelExportUtil.exportExcel(params, map);
			PoiMergeCellUtil.mergeCells(workbook.getSheetAt(0), 1, new Integer[] { 0, 1, 2 });
			return ResourceUtil.buildExcelUrl(ListToExcel.Excel2003Operate(path, fileName, workbook));
		});
	}

	// 机房工作量统计
	@RequestMapping(value = "/getExamRoomWork", method = { RequestMethod.POST })
	public RestResponse<RisExpenseManager> getExamRoomWork(@RequestBody RisExpenseManagerParam expenseManagerParam,
			@AuthenticationPrincipal DjsaasUserDetails user) {
		return ResponseBuilder.create().successMessage("统计成功！").buildResponse(() -> {
			// ExamineRoomStat literal, shared with the export below.
			expenseManagerParam.setStatType("ExamineRoomStat");
			return risExpenseManagerService.getExamRoomWork(initStatParam(expenseManagerParam, user));
		});
	}

	// 机房工作量统计导出
	@RequestMapping(value = "/getExamRoomWorkExport", method = { RequestMethod.POST })
	public RestResponse<String> getExamRoomWorkExport(@RequestBody RisExpenseManagerParam expenseManagerParam,
			@AuthenticationPrincipal DjsaasUserDetails user) {
		return ResponseBuilder.create().successMessage("机房工作量导出成功！").buildResponse(() -> {
			expenseManagerParam.setStatType("ExamineRoomStat");
			Map<String, Object> map = risExpenseManagerService.getExamRoomWorkExport(initStatParam(expenseManagerParam, user));
			String fileName = "机房工作量";
			String path = ResourceUtil.getPath(this.getClass().getResource("/").getPath());
			TemplateExportParams params = new TemplateExportParams(path + "机房工作量模板.xls");
			Workbook workbook = ExcelExportUtil.exportExcel(params, map);
			// item 0 merges two leading columns, and any other value merges three.
			if (map.get("item").equals(0)) {
				PoiMergeCellUtil.mergeCells(workbook.getSheetAt(0), 1, new Integer[] { 0, 1 });
			} else {
				PoiMergeCellUtil.mergeCells(workbook.getSheetAt(0), 1, new Integer[] { 0, 1, 2 });
			}
			return ResourceUtil.buildExcelUrl(ListToExcel.Excel2003Operate(path, fileName, workbook));
		});
	}

	// 技术医生工作量
	@RequestMapping(value = "/getTechnicianWork", method = { RequestMethod.POST })
	public RestResponse<RisExpenseManager> getTechnicianWork(@RequestBody RisExpenseManagerParam expenseManagerParam,
			@AuthenticationPrincipal DjsaasUserDetails user) {
		return ResponseBuilder.create().successMessage("统计成功！").buildResponse(() -> {
			// ShooterStat is the enum name used for technician workload, both here and in the
			// export.
			expenseManagerParam.setStatType(StatTypeEnum.ShooterStat.name());
			return risExpenseManagerService.getTechnicianWork(initStatParam(expenseManagerParam, user));
		});
	}

	// 技术医生工作量导出
	@RequestMapping(value = "/getTechnicianWorkExport", method = { RequestMethod.POST })
	public RestResponse<String> getTechnicianWorkExport(@RequestBody RisExpenseManagerParam expenseManagerParam,
			@AuthenticationPrincipal DjsaasUserDetails user) {
		return ResponseBuilder.create().successMessage("技师工作量导出成功！").buildResponse(() -> {
			expenseManagerParam.setStatType(StatTypeEnum.ShooterStat.name());
			Map<String, Object> map = risExpenseManagerService.getTechnicianWorkExport(initStatParam(expenseManagerParam, user));
			String fileName = "技师工作量";
			String path = ResourceUtil.getPath(this.getClass().getResource("/").getPath());
			TemplateExportParams params = new TemplateExportParams(path + "技师工作量模板.xls");
			Workbook workbook = ExcelExportUtil.exportExcel(params, map);
			if (map.get("item").equals(0)) {
				PoiMergeCellUtil.mergeCells(workbook.getSheetAt(0), 1, new Integer[] { 0, 1 });
			} else {
				PoiMergeCellUtil.mergeCells(workbook.getSheetAt(0), 1, new Integer[] { 0, 1, 2 });
			}
			return ResourceUtil.buildExcelUrl(ListToExcel.Excel2003Operate(path, fileName, workbook));
		});
	}

	// 部位项目工作量统计
	@RequestMapping(value = "/getExaminePartStat", method = { RequestMethod.POST })
	public RestResponse<RisExpenseManager> getExaminePartStat(@RequestBody RisExpenseManagerParam expenseManagerParam,
			@AuthenticationPrincipal DjsaasUserDetails user) {
		return ResponseBuilder.create().successMessage("统计成功！").buildResponse(() -> {
			// Like getExamPartsWork, this leaves statType as the client sent it.
			return risExpenseManagerService.getExaminePartStat(initStatParam(expenseManagerParam, user));
		});
	}

	// 部位项目工作量统计导出
	@RequestMapping(value = "/getExaminePartStatExport", method = { RequestMethod.POST })
	public RestResponse<String> getExaminePartStatExport(@RequestBody RisExpenseManagerParam expenseManagerParam,
			@AuthenticationPrincipal DjsaasUserDetails user) {
		return ResponseBuilder.create().successMessage("部位项目工作量导出成功！").buildResponse(() -> {
			Map<String, Object> map = risExpenseManagerService.getExaminePartStatExport(initStatParam(expenseManagerParam, user));
			String fileName = "部位项目工作量";
			String path = ResourceUtil.getPath(this.getClass().getResource("/").getPath());
			// 获取模板文件
			TemplateExportParams params = new TemplateExportParams(path + "部位项目工作量模板.xls");
			Workbook workbook = ExcelExportUtil.exportExcel(params, map);
			PoiMergeCellUtil.mergeCells(workbook.getSheetAt(0), 1, new Integer[] { 0, 1, 2 });
			return ResourceUtil.buildExcelUrl(ListToExcel.Excel2003Operate(path, fileName, workbook));
		});
	}
	
	// 远程诊断量统计
	@RequestMapping(value = "/getRemoteDiagnosis", method = { RequestMethod.POST })
	public RestResponse<List<RisRemoteDiagnosis>> getRemoteDiagnosis(@RequestBody RisExpenseManagerParam expenseManagerParam,
			@AuthenticationPrincipal DjsaasUserDetails user) {
		return ResponseBuilder.create().successMessage("统计成功！").buildResponse(() -> {
			log.info("***********远程诊断的数据量统计***********");
			expenseManagerParam.setStatType(StatTypeEnum.RemoteDiagnosisStat.name());
			// This handler does not use initStatParam. It converts the times and fills defaults
			// itself, and sets no department, time interval, sub-part or paging.
			expenseManagerParam.setTimeTypeName(RisExpenseManagerParam.timeCategoryEnum.fromOrdinal(expenseManagerParam.getTimeType()).dirName());
			if (expenseManagerParam.getStartTime() != null) {
				expenseManagerParam.setStartTime(DateUtil.timeMillis2String(Long.parseLong(expenseManagerParam.getStartTime()), "yyyy-MM-dd HH:mm:ss"));
			}
			if (expenseManagerParam.getEndTime() != null) {
				expenseManagerParam.setEndTime(DateUtil.timeMillis2String(Long.parseLong(expenseManagerParam.getEndTime()), "yyyy-MM-dd HH:mm:ss"));
			}
			// A hospital ID sent by the client is kept when StringUtil.isValid accepts it; only
			// otherwise is the caller's own hospital used, so this statistic can target another
			// hospital.
			if (!StringUtil.isValid(expenseManagerParam.getHospitalID())) {
				expenseManagerParam.setHospitalID(user.getHospitalID());
			}
			expenseManagerParam.setWorkState(WorkState.REPORT_AUDIT_COMPLETE.getIndex());
			return risExpenseManagerService.getRemoteDiagnosis(expenseManagerParam);
		});
	}
	
	// 远程诊断量详细
	@RequestMapping(value = "/getRemoteDiagnosisDetail", method = { RequestMethod.POST })
	public RestResponse<Map<String, Object>> getRemoteDiagnosisDetail(@RequestBody RisExpenseManagerParam expenseManagerParam,
			@AuthenticationPrincipal DjsaasUserDetails user) {
		return ResponseBuilder.create().successMessage("统计成功！").buildResponse(() -> {
			log.info("***********远程诊断量统计详细***********");
			expenseManagerParam.setStatType(StatTypeEnum.RemoteDiagnosisStat.name());
			// Prepared like getRemoteDiagnosis, but with paging, and the client's hospital ID is
			// never replaced here.
			expenseManagerParam.setTimeTypeName(RisExpenseManagerParam.timeCategoryEnum.fromOrdinal(expenseManagerParam.getTimeType()).dirName());
			if (expenseManagerParam.getStartTime() != null) {
				expenseManagerParam.setStartTime(DateUtil.timeMillis2String(Long.parseLong(expenseManagerParam.getStartTime()), "yyyy-MM-dd HH:mm:ss"));
			}
			if (expenseManagerParam.getEndTime() != null) {
				expenseManagerParam.setEndTime(DateUtil.timeMillis2String(Long.parseLong(expenseManagerParam.getEndTime()), "yyyy-MM-dd HH:mm:ss"));
			}
			// page defaults to 0, and a pageSize that is null or 0 is treated as 100.
			int page = expenseManagerParam.getPage() == null ? 0 : expenseManagerParam.getPage();
			int pageSize = expenseManagerParam.getPageSize() == null || expenseManagerParam.getPageSize() == 0 ? Integer.parseInt("100") : expenseManagerParam.getPageSize();
			Pager pager = Pager.create(page, pageSize);
			expenseManagerParam.setSkip(pager.getSkip());
			expenseManagerParam.setLimit(pager.getLimit());
			// The caller's hospital goes into myHospitalID, separate from hospitalID, so the
			// service receives both the requesting hospital and any hospital filter.
			expenseManagerParam.setMyHospitalID(user.getHospitalID());
			// The count and the page of rows are queried with the same prepared parameter, so both
			// reflect the same filters. MapBuilder.responseData puts them together in the returned
			// map.
			return MapBuilder.responseData(
					risExpenseManagerService.getRemoteDiagnosisDetailCount(expenseManagerParam), 
					risExpenseManagerService.getRemoteDiagnosisDetail(expenseManagerParam)).build();
		});
	}

	// 科室检查工作量汇总统计
	@RequestMapping(value = "/getReqExamWork", method = { RequestMethod.POST })
	public RestResponse<RisReqManager> getReqExamWork(@RequestBody RisExpenseManagerParam expenseManagerParam,
			@AuthenticationPrincipal DjsaasUserDetails user) {
		return ResponseBuilder.create().successMessage("统计成功！").buildResponse(() -> {
			// No stat type is set; this handler relies on initStatParam alone.
			return risExpenseManagerService.getReqExamWork(initStatParam(expenseManagerParam, user));
		});
	}

	/**
	 * 科室检查部位工作量汇总统计
	 */
	@RequestMapping(value = "/getReqExamPartWork", method = { RequestMethod.POST })
	public RestResponse<RisReqManager> getReqExamPartWork(@RequestBody RisExpenseManagerParam expenseManagerParam,
			@AuthenticationPrincipal DjsaasUserDetails user) {
		return ResponseBuilder.create().successMessage("统计成功！").buildResponse(() -> {
			return risExpenseManagerService.getReqExamPartWork(initStatParam(expenseManagerParam, user));
		});
	}

	// 初始化参数
	private RisExpenseManagerParam initStatParam(RisExpenseManagerParam expenseManagerParam, DjsaasUserDetails user) {
		// Hospital and department always come from the authenticated user and overwrite any IDs in
		// the request body.
		expenseManagerParam.setHospitalID(user.getHospitalID());
		expenseManagerParam.setDepartmentID(user.getDepartmentID());
		expenseManagerParam.setWorkState(WorkState.REPORT_AUDIT_COMPLETE.getIndex());
		// The ordinal in timeType selects the time category whose dirName is passed on as
		// timeTypeName.
		expenseManagerParam.setTimeTypeName(RisExpenseManagerParam.timeCategoryEnum.fromOrdinal(expenseManagerParam.getTimeType()).dirName());
		// The day count must be computed while start and end are still millisecond strings. The
		// conversions below replace them with formatted dates that Long.parseLong could no longer
		// read.
		if (expenseManagerParam.getStartTime() != null && expenseManagerParam.getEndTime() != null) {
			// Integer division truncates to whole days: start 0 and end 129600000 (36 hours) give
			// 129600000 / 86400000 = 1. When either bound is missing, timeInterval is left unset.
			int timeInterval = (int) ((Long.parseLong(expenseManagerParam.getEndTime()) - Long.parseLong(expenseManagerParam.getStartTime())) / (24 * 3600 * 1000));
			expenseManagerParam.setTimeInterval(timeInterval);
		}
		if (expenseManagerParam.getStartTime() != null) {
			expenseManagerParam.setStartTime(DateUtil.timeMillis2String(Long.parseLong(expenseManagerParam.getStartTime()), "yyyy-MM-dd HH:mm:ss"));
		}
		if (expenseManagerParam.getEndTime() != null) {
			expenseManagerParam.setEndTime(DateUtil.timeMillis2String(Long.parseLong(expenseManagerParam.getEndTime()), "yyyy-MM-dd HH:mm:ss"));
		}
		// 子检查部位数组，只取第一个
		String[] subExamina = expenseManagerParam.getSubExamineParts();
		// A null array, an empty array or a blank first element all yield an empty string, never
		// null.
		if (subExamina != null && subExamina.length > 0 && StringUtils.isNotBlank(subExamina[0])) {
			expenseManagerParam.setSubExamina(subExamina[0]);
		} else {
			expenseManagerParam.setSubExamina("");
		}
		// A missing pageSize resets both values to page 0 with 100 rows and discards any page that
		// was sent. When pageSize is present, only a missing page is defaulted to 0.
		if (expenseManagerParam.getPageSize() == null) {
			expenseManagerParam.setPageSize(100);
			expenseManagerParam.setPage(0);
		}
		if (expenseManagerParam.getPage() == null) {
			expenseManagerParam.setPage(0);
		}
		// skip and limit are copied from the Pager, so the service receives values computed from
		// page and pageSize rather than the page numbers themselves.
		Pager page = Pager.create(expenseManagerParam.getPage(), expenseManagerParam.getPageSize());
		expenseManagerParam.setSkip(page.getSkip());
		expenseManagerParam.setLimit(page.getLimit());
		// Returns the same instance it changed, so callers can pass the result straight to the
		// service.
		return expenseManagerParam;
	}

}
