/*
 * Endpoints that record, change, list, report and export the disease registrations (病种诊断) linked
 * to an examination. Every write first looks up the disease type name from the data dictionary by
 * diseaseTypeID. It then asks checkRisStudyDiseaseExistByParas whether a non-deleted row with the
 * same examineID and diseaseTypeID exists, and throws if so. Next it stamps the current user and
 * time, then inserts or updates. The queries build MapBuilder parameter maps with Pager
 * skip/limit, and they run the count query only when the client passes count = -1. The export
 * applies the report filters without paging, fills an .xls template from the classpath root and
 * returns a URL to the file.
 */
package com.daltelin.controllers.ris;

import com.google.common.collect.Lists;
import com.daltelin.commons.Constants;
import com.daltelin.commons.MapBuilder;
import com.daltelin.commons.Pager;
import com.daltelin.commons.ResponseBuilder;
import com.daltelin.models.ris.RisCommonParam;
import com.daltelin.models.ris.RisStudyDisease;
import com.daltelin.models.ris.vo.RisStudyDiseaseVo;
import com.daltelin.security.DjsaasUserDetails;
import com.daltelin.service.ris.RisStudyDiseaseService;
import com.daltelin.service.sys.SysPlaDataDicService;
import com.daltelin.support.RestResponse;
import com.daltelin.support.exception.ControllerException;
import com.daltelin.utils.BeanToMapUtil;
import com.daltelin.utils.DateUtil;
import com.daltelin.utils.ListToExcel;
import com.daltelin.utils.ResourceUtil;
import com.daltelin.utils.StringUtil;

import java.util.Date;
import java.util.List;
import java.util.Map;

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

/**
 * 门诊、住院登记病种诊断控制层
 * @Package com.daltelin.controllers.ris
 */
@RestController
@RequestMapping(value = "/ris")
public class RisStudyDiseaseController {

	/**
	 * One logger shared by all endpoints, used only for entry messages.
	 */
	private static final Log logger = LogFactory.getLog(RisStudyDiseaseController.class);

	@Autowired
	private RisStudyDiseaseService risStudyDiseaseService;
	/**
	 * Turns a diseaseTypeID into the disease type name stored on the record.
	 */
	@Autowired
	private SysPlaDataDicService sysPlaDataDicService;

	/**
	 * 新增
	 * @param risStudyDisease 门诊、住院登记病种诊断
	 * @param user 用户信息
	 * @return
	 */
	@RequestMapping(value = "/insertStudyDisease", method = RequestMethod.POST)
	public RestResponse<String> insertStudyDisease(@RequestBody RisStudyDisease risStudyDisease,
			@AuthenticationPrincipal DjsaasUserDetails user){
		// The payload is the id of the new record, and ERR_CREATE with "新增失败！" is the default
		// error.
		return ResponseBuilder.<String>create()
				.defaultError(RestResponse.HttpCode.ERR_CREATE, "新增失败！")
				.buildResponse(() -> {
					logger.info("*********新增疾病报卡********");
					// 根据病种ID获取病种名称
					risStudyDisease.setDiseaseType(sysPlaDataDicService.getDataValueByID(risStudyDisease.getDiseaseTypeID()));
					// 医嘱ID、疾病类型唯一
					boolean isExist = true;
					// No "id" goes into this check, so any non-deleted row with the same examineID
					// and diseaseTypeID counts as a duplicate.
					isExist = risStudyDiseaseService.checkRisStudyDiseaseExistByParas(MapBuilder.with("examineID", risStudyDisease.getExamineID())
							.and("deleteFlag", Constants.DELETED_NO)
							.and("diseaseTypeID", risStudyDisease.getDiseaseTypeID())
							.build());
					// Throwing here stops the lambda before an id is assigned or anything is
					// inserted. The message uses the type name resolved just above.
					if (isExist)
						throw new ControllerException("疾病类型 " + risStudyDisease.getDiseaseType() + " 已存在！");
					// 初始化新增信息
					risStudyDisease.setId(StringUtil.generationUUID());
					// The record time comes from DateUtil.date2String with an empty pattern
					// argument, so the string format depends on DateUtil.
					risStudyDisease.setRecordDT(DateUtil.date2String(new Date(), ""));
					risStudyDisease.setDeleteFlag(Constants.DELETED_NO);
					// The recorder fields come from the authenticated user, not from the request
					// body.
					risStudyDisease.setRecordDoctorID(user.getId());// 报告人
					risStudyDisease.setRecordDoctor(user.getFullName());
					// 新增
					risStudyDiseaseService.insert(risStudyDisease);
					return risStudyDisease.getId();
				});
	}

	/**
	 * 删除
	 * @param id
	 * @return
	 */
	@RequestMapping(value = "/deleteStudyDisease", method = RequestMethod.GET)
	public RestResponse<Void> deleteStudyDisease(@RequestParam(value = "id") String id){
		// Delete by primary key, exposed over GET, with ERR_DELETE as the default error.
		return ResponseBuilder.<Void>create()
				.defaultError(RestResponse.HttpCode.ERR_DELETE, "删除失败！")
				.buildResponseNoData(() -> {
					logger.info("*********删除疾病报卡********");
					// 删除
					risStudyDiseaseService.deleteByPrimaryKey(id);
				});
	}

	/**
	 * 修改
	 * @param risStudyDisease 门诊、住院登记病种诊断
	 * @param user 用户信息
	 */
	@RequestMapping(value = "/updateStudyDisease", method = RequestMethod.POST)
	public RestResponse<Void> updateStudyDisease(@RequestBody RisStudyDisease risStudyDisease,
			@AuthenticationPrincipal DjsaasUserDetails user){
		// Update reports failures with the ERR_CREATE code, the same code as insert.
		return ResponseBuilder.<Void>create()
				.defaultError(RestResponse.HttpCode.ERR_CREATE, "修改失败！")
				.buildResponseNoData(() -> {
					logger.info("*********修改疾病报卡********");
					// 根据病种ID获取病种名称
					risStudyDisease.setDiseaseType(sysPlaDataDicService.getDataValueByID(risStudyDisease.getDiseaseTypeID()));
					// 医嘱ID、疾病类型唯一
					boolean isExist = true;
					// Unlike insert, the record's own id goes into the existence check along with
					// examineID, deleteFlag and diseaseTypeID.
					isExist = risStudyDiseaseService.checkRisStudyDiseaseExistByParas(MapBuilder.with("examineID", risStudyDisease.getExamineID())
							.and("deleteFlag", Constants.DELETED_NO)
							.and("id", risStudyDisease.getId())
							.and("diseaseTypeID", risStudyDisease.getDiseaseTypeID())
							.build());
					// If the check finds a match, nothing is updated.
					if (isExist)
						throw new ControllerException("疾病类型 " + risStudyDisease.getDiseaseType() + " 已存在！");
					// 修改信息
					risStudyDisease.setRecordDT(DateUtil.date2String(new Date(), ""));
					// deleteFlag is not reset here, so the value in the body is written as is.
					risStudyDisease.setRecordDoctorID(user.getId());// 报告人
					risStudyDisease.setRecordDoctor(user.getFullName());
					// 修改
					risStudyDiseaseService.updateByPrimaryKey(risStudyDisease);
				});
	}

	/**
	 * 保存
	 * @param risStudyDiseaseList 门诊、住院登记病种诊断列表
	 * @param user 用户信息
	 */
	@RequestMapping(value = "/newUpdateStudyDisease", method = RequestMethod.POST)
	public RestResponse<List<String>> newUpdateStudyDisease(@RequestBody List<RisStudyDisease> risStudyDiseaseList,
			@AuthenticationPrincipal DjsaasUserDetails user){
		// Saves a list of records in one call, inserting or updating each item, and returns their
		// ids.
		return ResponseBuilder.<List<String>>create()
				.defaultError(RestResponse.HttpCode.ERR_CREATE, "保存失败！")
				.buildResponse(() -> {
					// Ids are collected in input order, so result position i belongs to input item
					// i.
					List<String> idList = Lists.newArrayList();
					logger.info("*********保存疾病报卡********");
					// Items are handled one after another. If item 3 fails the duplicate check,
					// items 1 and 2 have already been inserted or updated by this loop.
					risStudyDiseaseList.stream().forEach(r -> {
						// 根据病种ID获取病种名称
						r.setDiseaseType(sysPlaDataDicService.getDataValueByID(r.getDiseaseTypeID()));
						// 医嘱ID、疾病类型唯一
						boolean isExist = true;
						// 初始化修改信息
						r.setRecordDT(DateUtil.date2String(new Date(), ""));
						// Every item in the batch, new or existing, is forced to not deleted.
						r.setDeleteFlag(Constants.DELETED_NO);
						r.setRecordDoctorID(user.getId());// 报告人
						r.setRecordDoctor(user.getFullName());
						// 验证
						isExist = risStudyDiseaseService.checkRisStudyDiseaseExistByParas(MapBuilder.with("examineID", r.getExamineID())
								.and("deleteFlag", Constants.DELETED_NO)
								.and("id", r.getId())
								.and("diseaseTypeID", r.getDiseaseTypeID())
								.build());
						// The check runs before a new id is assigned, so new items reach it with
						// their blank id.
						if (isExist)
							throw new ControllerException("疾病类型 " + r.getDiseaseType() + " 已存在！");
						// A null, empty or whitespace-only id means the item is new and is
						// inserted with a fresh UUID. Any other id updates that row.
						if (StringUtils.isBlank(r.getId())) {
							// 初始化新增信息
							r.setId(StringUtil.generationUUID());
							// 新增
							risStudyDiseaseService.insert(r);
						} else {
							// 修改
							risStudyDiseaseService.updateByPrimaryKey(r);
						}
						// Inserted items report their newly generated id, and updated items report
						// the id they came with.
						idList.add(r.getId());
					});
					// For an empty input list, nothing is written and an empty id list is
					// returned.
					return idList;
				});
	}

	/**
	 * 查询患者某次项目的所有注册接口
	 *
	 * @param page 当前页下标
	 * @param pageSize 当前页数量
	 * @param examineID 医嘱ID
	 * @return
	 */
	@RequestMapping(value = "/getStudyDisease", method = RequestMethod.GET)
	public RestResponse<Map<String, Object>> getStudyDisease(@RequestParam(value = "page", defaultValue = "0") int page,
			@RequestParam(value = "pageSize", defaultValue = "100") int pageSize,
			@RequestParam(value = "count", defaultValue = "-1") int count,
			@RequestParam(value = "examineID", defaultValue = "") String examineID,
			@AuthenticationPrincipal DjsaasUserDetails user){
		// Pages through the non-deleted registrations of one examination. examineID defaults to ""
		// and is passed on unchanged.
		return ResponseBuilder.<Map<String, Object>>create()
				.defaultError(RestResponse.HttpCode.ERR_LOADING, "加载失败！")
				.buildResponse(() -> {
					logger.info("*********查询疾病报卡********");
					// 分页构造
					Pager pager = Pager.create(page, pageSize);
					// This empty list is always replaced by the query result below.
					List<RisStudyDisease> lists = Lists.newArrayList();
					int outCount = 0;
					// 查询
					if (count == -1) {
						// The total is counted only when count is -1, using the same examineID and
						// deleteFlag filter as the page query.
						outCount = risStudyDiseaseService.getRisStudyDiseaseCount(MapBuilder
								.with("examineID", examineID)
								.and("deleteFlag", Constants.DELETED_NO)
								.build());
					} else {
						// Any other count, including 0, is echoed back as the total, so clients
						// can skip the count query on later pages.
						outCount = count;
					}
					// The page is cut by pager's skip and limit. The total and the page rows go
					// back together through MapBuilder.responseData.
					lists = risStudyDiseaseService.loadRisStudyDisease(MapBuilder
							.with("examineID", examineID)
							.and("deleteFlag", Constants.DELETED_NO)
							.and("skip", pager.getSkip())
							.and("limit", pager.getLimit())
							.build());
					// 返回结果
					return MapBuilder.responseData(outCount, lists).build();
				});
	}

	/**
	 * 查询
	 *
	 * @param page 当前页下标
	 * @param pageSize 当前页数量
	 * @param count 总数，为-1时查询总数
	 * @param hospitalIDs 查询的医院ID
	 * @param examineTypes 检查类型
	 * @param numType 查询编号类型 默认为2
	 * @param num 编号
	 * @param stayInsus 在院状态
	 * @param nameQueryType 姓名查询类型
	 * @param chineseName 姓名
	 * @param diseaseTypeID 疾病类型ID
	 * @param beginTime 检查开始时间
	 * @param overTime 检查截止时间
	 * @return
	 */
	@RequestMapping(value = "/getCaseReport", method = RequestMethod.GET)
	public RestResponse<Map<String, Object>> getCaseReport(@RequestParam(value = "page", defaultValue = "0") int page,
			@RequestParam(value = "pageSize", defaultValue = "100") int pageSize,
			@RequestParam(value = "count", defaultValue = "-1") int count,
			@RequestParam(value = "hospitalIDs[]", defaultValue = "") String[] hospitalIDs,
			@RequestParam(value = "examineTypes[]", defaultValue = "") String[] examineTypes,
			@RequestParam(value = "numType", defaultValue = "2") Integer numType,
			@RequestParam(value = "num", defaultValue = "") String num,
			@RequestParam(value = "stayInsus[]", defaultValue = "") String[] stayInsus,
			@RequestParam(value = "nameQueryType", defaultValue = "0") Integer nameQueryType,
			@RequestParam(value = "chineseName", defaultValue = "") String chineseName,
			@RequestParam(value = "diseaseTypeID", defaultValue = "") String diseaseTypeID,
			@RequestParam(value = "beginTime", defaultValue = "0") long beginTime,
			@RequestParam(value = "overTime", defaultValue = "0") long overTime,
			@AuthenticationPrincipal DjsaasUserDetails user){
		// Searches registrations across hospitals with paging. All filters go into one map that
		// feeds both the count and the page query.
		return ResponseBuilder.<Map<String, Object>>create()
				.defaultError(RestResponse.HttpCode.ERR_LOADING, "加载失败！")
				.buildResponse(() -> {
					logger.info("*********查询疾病报卡********");
					// 分页构造
					Pager pager = Pager.create(page, pageSize);
					List<RisStudyDiseaseVo> lists = Lists.newArrayList();
					// This is the fallback hospital list, the logged-in user's own hospital.
					String[] hospIDs = {user.getHospitalID()};
					// An empty hospitalIDs array falls back to the user's hospital, and empty
					// examineTypes or stayInsus become null. numType is an ordinal turned into a
					// name through noTypeEnum, so the default 2 selects the third constant. A
					// begin or end time of 0 becomes null, and any other value is epoch
					// milliseconds formatted as "yyyy-MM-dd HH:mm:ss".
					Map<String, Object> map = MapBuilder
							.with("hospitalIDs", (hospitalIDs.length > 0) ? hospitalIDs : hospIDs)
							.and("examineTypes", (examineTypes.length > 0) ? examineTypes : null)
							.and("stayInsus", (stayInsus.length > 0) ? stayInsus : null)
							.and("numType", RisCommonParam.noTypeEnum.fromOrdinal(numType).dirName())
							.and("num", num)
							.and("chineseName", chineseName)
							.and("nameQueryType", nameQueryType)
							.and("diseaseTypeID", diseaseTypeID)
							.and("deleteFlag", Constants.DELETED_NO)
							.and("beginTime", beginTime == 0 ? null : DateUtil.timeMillis2String(beginTime, "yyyy-MM-dd HH:mm:ss"))
							.and("overTime", overTime == 0 ? null : DateUtil.timeMillis2String(overTime, "yyyy-MM-dd HH:mm:ss"))
							.and("skip", pager.getSkip())
							.and("limit", pager.getLimit())
							.build();
					// The total uses the same map, so it applies the same filters as the page.
					int outCount = 0;
					// 查询
					if (count == -1) {
						outCount = risStudyDiseaseService.getCaseReportCount(map);
					} else {
						// Any count other than -1 is trusted as the total without a query.
						outCount = count;
					}
					// The skip and limit in the map make this call return just the requested page.
					lists = risStudyDiseaseService.getCaseReport(map);
					// 返回结果
					return MapBuilder.responseData(outCount, lists).build();
				});
	}

	/**
	 * 导出
	 * @param hospitalIDs 查询的医院ID
	 * @param examineTypes 检查类型
	 * @param numType 查询编号类型 默认为2
	 * @param num 编号
	 * @param stayInsus 在院状态
	 * @param nameQueryType 姓名查询类型
	 * @param chineseName 姓名
	 * @param diseaseTypeID 疾病类型ID
	 * @param beginTime 检查开始时间
	 * @param overTime 检查截止时间
	 * @return
	 */
	@RequestMapping(value = "/getCaseReportExport", method = RequestMethod.GET)
	public RestResponse<String> getCaseReportExport(@RequestParam(value = "hospitalIDs[]", defaultValue = "") String[] hospitalIDs,
			@RequestParam(value = "examineTypes[]", defaultValue = "") String[] examineTypes,
			@RequestParam(value = "numType", defaultValue = "2") Integer numType,
			@RequestParam(value = "num", defaultValue = "") String num,
			@RequestParam(value = "stayInsus[]", defaultValue = "") String[] stayInsus,
			@RequestParam(value = "nameQueryType", defaultValue = "0") Integer nameQueryType,
			@RequestParam(value = "chineseName", defaultValue = "") String chineseName,
			@RequestParam(value = "diseaseTypeID", defaultValue = "") String diseaseTypeID,
			@RequestParam(value = "beginTime", defaultValue = "0") long beginTime,
			@RequestParam(value = "overTime", defaultValue = "0") long overTime,
			@AuthenticationPrincipal DjsaasUserDetails user){
		// Exports the same case report as getCaseReport to an Excel 2003 file and returns its URL
		// as the payload.
		return ResponseBuilder.<String>create()
				.defaultError(RestResponse.HttpCode.ERR_LOADING, "加载失败！")
				.buildResponse(() -> {
					logger.info("*********导出疾病报卡********");
					String[] hospIDs = {user.getHospitalID()};
					// These are the same filters as getCaseReport but without skip and limit, so
					// every matching row is exported.
					Map<String, Object> map = MapBuilder
							.with("hospitalIDs", (hospitalIDs.length > 0) ? hospitalIDs : hospIDs)
							.and("examineTypes", (examineTypes.length > 0) ? examineTypes : null)
							.and("stayInsus", (stayInsus.length > 0) ? stayInsus : null)
							.and("numType", RisCommonParam.noTypeEnum.fromOrdinal(numType).dirName())
							.and("num", num)
							.and("chineseName", chineseName)
							.and("nameQueryType", nameQueryType)
							.and("diseaseTypeID", diseaseTypeID)
							.and("deleteFlag", Constants.DELETED_NO)
							.and("beginTime", beginTime == 0 ? null : DateUtil.timeMillis2String(beginTime, "yyyy-MM-dd HH:mm:ss"))
							.and("overTime", overTime == 0 ? null : DateUtil.timeMillis2String(overTime, "yyyy-MM-dd HH:mm:ss"))
							.build();
					// The whole result set is held in memory before the workbook is filled.
					List<RisStudyDiseaseVo> lists = risStudyDiseaseService.getCaseReport(map);

					// Base name handed to the file writer below.
					String fileName = "疾病报卡";
					// The template folder is the classpath root, resolved through
					// ResourceUtil.getPath.
					String path = ResourceUtil.getPath(getClass().getResource("/").getPath());
					// The template name is joined straight onto that path, so the .xls template
					// must sit in that folder.
					TemplateExportParams params = new TemplateExportParams(path+"疾病报卡模板.xls");
					// Each row is turned into a map and the list is given to the template under
					// the key "list".
					Workbook workbook = ExcelExportUtil.exportExcel(
							params,
							MapBuilder.with("list", BeanToMapUtil.convertListBean2ListMap(lists, RisStudyDiseaseVo.class)).build()
					);
					// ListToExcel.Excel2003Operate writes the workbook using the path and file
					// name, and ResourceUtil.buildExcelUrl turns its result into the URL returned
					// to the client.
					return ResourceUtil.buildExcelUrl(ListToExcel.Excel2003Operate(path, fileName, workbook));
				});
	}
}
