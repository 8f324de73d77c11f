/*
 * Serves /sys endpoints for two kinds of record: film quality checks and processing-machine
 * checks. Each kind has insert, delete, update and a paged list. Every handler gives
 * ResponseBuilder a lambda, first setting the error code and message that apply when that lambda
 * fails. On insert and update, when a testerID is present, the tester's name is looked up through
 * SysUserInfoService and stored on the record. Both list endpoints build one parameter map and use
 * it for the total and for the page.
 */
package com.daltelin.controllers.sys;

import com.google.common.collect.Lists;
import com.daltelin.commons.Constants;
import com.daltelin.commons.MapBuilder;
import com.daltelin.commons.Pager;
import com.daltelin.commons.ResponseBuilder;
import com.daltelin.models.sys.SysFilmQualityControl;
import com.daltelin.models.sys.SysProcessingMachineControl;
import com.daltelin.security.DjsaasUserDetails;
import com.daltelin.service.sys.SysFilmQualityControlService;
import com.daltelin.service.sys.SysUserInfoService;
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

@RestController
@RequestMapping("/sys")
public class SysFilmQualityController {

	private final static Log logger = LogFactory.getLog(SysFilmQualityController.class);

	/**
	 * Stores and queries both record kinds; despite its name, it also handles the
	 * processing-machine calls.
	 */
	@Autowired
	private SysFilmQualityControlService sysFilmQualityControlService;
	
	/**
	 * Used only to turn a testerID into the tester's name.
	 */
	@Autowired
	private SysUserInfoService sysUserInfoService;
	
	/**
	 * The lambda's return value, the new UUID, is the response's data.
	 */
	@RequestMapping(value = "/insertFilmQualityControl", method = RequestMethod.POST)
	public RestResponse<String> insertFilmQualityControl(@RequestBody SysFilmQualityControl sysFilmQualityControl) {

		return ResponseBuilder.create()
				.defaultError(RestResponse.HttpCode.ERR_CREATE, "新增失败！")
				.buildResponse(() -> {
					logger.info("新增胶片质控");
					// When testerID is invalid, tester is left as the client sent it, and no
					// lookup is done.
					if(StringUtil.isValid(sysFilmQualityControl.getTesterID())) {
						sysFilmQualityControl.setTester(sysUserInfoService.getSysUserName(sysFilmQualityControl.getTesterID()));
					}
					// The id is always assigned here, so any id in the body is overwritten before
					// insert.
					sysFilmQualityControl.setId(StringUtil.generationUUID());
					sysFilmQualityControlService.insertFilmQualityControl(sysFilmQualityControl);
					
					return sysFilmQualityControl.getId();
				});
	}
	
	/**
	 * Deletes by id alone. There is no user, hospital or department check, and no audit map,
	 * unlike the examine-type controller.
	 */
	@RequestMapping(value = "/deleteFilmQualityControl", method = RequestMethod.GET)
	public RestResponse<Void> deleteFilmQualityControl(@RequestParam(value = "id") String id) {
		return ResponseBuilder.create()
				.defaultError(RestResponse.HttpCode.ERR_UNKNOWN, "删除失败！")
				.buildResponseNoData(() -> {
					logger.info("删除胶片质控");
					sysFilmQualityControlService.deleteFilmQualityControl(id);
				});
	}

	/**
	 * Update does not set an id, so the record to change is identified by whatever id the client
	 * sent.
	 */
	@RequestMapping(value = "/updateFilmQualityControl", method = RequestMethod.POST)
	public RestResponse<Void> updateFilmQualityControl(@RequestBody SysFilmQualityControl sysFilmQualityControl) {
		return ResponseBuilder.create()
				.defaultError(RestResponse.HttpCode.ERR_CREATE, "修改失败！")
				.buildResponseNoData(() -> {
					logger.info("修改胶片质控");
					if(StringUtil.isValid(sysFilmQualityControl.getTesterID())) {
						sysFilmQualityControl.setTester(sysUserInfoService.getSysUserName(sysFilmQualityControl.getTesterID()));
					}
					sysFilmQualityControlService.updateFilmQualityControl(sysFilmQualityControl);
				});
	}
	
	/**
	 * systemID defaults to "RIS". departmentID is passed through as given, even when empty, with
	 * no fallback to the user's department.
	 */
	@RequestMapping(value = "/getFilmQualityControlList", method = {RequestMethod.POST,RequestMethod.GET})
	public RestResponse<Map<String,Object>> getFilmQualityControlList(@RequestParam(value = "page", defaultValue = "0") int page,
							 	@RequestParam(value = "pageSize", defaultValue = "100") int pageSize,
							 	@RequestParam(value = "count", defaultValue = "-1") int count,
							 	@RequestParam(value = "hospitalID", defaultValue = "") String hospitalID,
							 	@RequestParam(value = "departmentID",defaultValue="") String departmentID, 
							 	@RequestParam(value = "systemID",defaultValue="RIS") String systemID,
							 	@AuthenticationPrincipal DjsaasUserDetails user) {
		return ResponseBuilder.create()
				.defaultError(RestResponse.HttpCode.ERR_LOADING, "加载失败！")
				.buildResponse(()->{
					logger.info("查询胶片质控列表");
					Pager pager = Pager.create(page, pageSize);
					List<SysFilmQualityControl> lists = Lists.newArrayList();
					// Only the hospital falls back to the user's. For example, hospitalID ""
					// becomes the user's hospital.
					String hospID = StringUtil.isValid(hospitalID) ? hospitalID : user.getHospitalID();
					int outCount = 0;
					// Only non-deleted records are selected. The same map, including skip and
					// limit, is handed to both the count query and the list query.
					Map<String, Object> map = MapBuilder.with("systemID", systemID)
							.and("hospitalID", hospID).and("departmentID", departmentID)
							.and("deleteFlag", Constants.DELETED_NO)
							.and("skip", pager.getSkip()).and("limit", pager.getLimit()).build();
					// -1 asks for a fresh total; any other value is returned unchanged as the
					// count.
					if(count == -1) {
						outCount = sysFilmQualityControlService.getFilmQualityControlListCount(map);
					} else {
						outCount = count;
					}
					lists = sysFilmQualityControlService.getFilmQualityControlList(map);
					return MapBuilder.responseData(outCount, lists).build();
				});
	}
	
	/**
	 * Mirrors insertFilmQualityControl for processing-machine records: look up the tester's name,
	 * assign a UUID, insert, and return the id.
	 */
	@RequestMapping(value = "/insertProcessingMachineControl", method = RequestMethod.POST)
	public RestResponse<String> insertProcessingMachineControl(@RequestBody SysProcessingMachineControl sysProcessingMachineControl) {

		return ResponseBuilder.create()
				.defaultError(RestResponse.HttpCode.ERR_CREATE, "新增失败！")
				.buildResponse(() -> {
					logger.info("新增洗片机质控");
					if(StringUtil.isValid(sysProcessingMachineControl.getTesterID())) {
						sysProcessingMachineControl.setTester(sysUserInfoService.getSysUserName(sysProcessingMachineControl.getTesterID()));
					}
					sysProcessingMachineControl.setId(StringUtil.generationUUID());
					sysFilmQualityControlService.insertProcessingMachineControl(sysProcessingMachineControl);
					
					return sysProcessingMachineControl.getId();
				});
	}
	
	/**
	 * Like the film delete: by id only, with a generic unknown-error code on failure.
	 */
	@RequestMapping(value = "/deleteProcessingMachineControl", method = RequestMethod.GET)
	public RestResponse<Void> deleteProcessingMachineControl(@RequestParam(value = "id") String id) {
		return ResponseBuilder.create()
				.defaultError(RestResponse.HttpCode.ERR_UNKNOWN, "删除失败！")
				.buildResponseNoData(() -> {
					logger.info("删除洗片机质控");
					sysFilmQualityControlService.deleteProcessingMachineControl(id);
				});
	}

	/**
	 * Update by the client-sent id, refreshing the tester name first when testerID is valid.
	 */
	@RequestMapping(value = "/updateProcessingMachineControl", method = RequestMethod.POST)
	public RestResponse<Void> updateProcessingMachineControl(@RequestBody SysProcessingMachineControl sysProcessingMachineControl) {
		return ResponseBuilder.create()
				.defaultError(RestResponse.HttpCode.ERR_CREATE, "修改失败！")
				.buildResponseNoData(() -> {
					logger.info("修改洗片机质控");
					if(StringUtil.isValid(sysProcessingMachineControl.getTesterID())) {
						sysProcessingMachineControl.setTester(sysUserInfoService.getSysUserName(sysProcessingMachineControl.getTesterID()));
					}
					sysFilmQualityControlService.updateProcessingMachineControl(sysProcessingMachineControl);
				});
	}
	
	/**
	 * Same paging, defaults and hospital fallback as getFilmQualityControlList, but for
	 * processing-machine records.
	 */
	@RequestMapping(value = "/getProcessingMachineControlList", method = {RequestMethod.POST,RequestMethod.GET})
	public RestResponse<Map<String,Object>> getProcessingMachineControlList(@RequestParam(value = "page", defaultValue = "0") int page,
							 	@RequestParam(value = "pageSize", defaultValue = "100") int pageSize,
							 	@RequestParam(value = "count", defaultValue = "-1") int count,
							 	@RequestParam(value = "hospitalID", defaultValue = "") String hospitalID,
							 	@RequestParam(value = "departmentID",defaultValue="") String departmentID, 
							 	@RequestParam(value = "systemID",defaultValue="RIS") String systemID,
							 	@AuthenticationPrincipal DjsaasUserDetails user) {
		return ResponseBuilder.create()
				.defaultError(RestResponse.HttpCode.ERR_LOADING, "加载失败！")
				.buildResponse(()->{
					logger.info("查询洗片机质控列表");
					Pager pager = Pager.create(page, pageSize);
					List<SysProcessingMachineControl> lists = Lists.newArrayList();
					String hospID = StringUtil.isValid(hospitalID) ? hospitalID : user.getHospitalID();
					int outCount = 0;
					// Shared by the count and page queries below, so both see the same system,
					// hospital, department and delete-flag filters.
					Map<String, Object> map = MapBuilder.with("systemID", systemID)
							.and("hospitalID", hospID).and("departmentID", departmentID)
							.and("deleteFlag", Constants.DELETED_NO)
							.and("skip", pager.getSkip()).and("limit", pager.getLimit()).build();
					// -1 triggers the count query; otherwise the caller's count is echoed back.
					if(count == -1) {
						outCount = sysFilmQualityControlService.getProcessingMachineControlListCount(map);
					} else {
						outCount = count;
					}
					lists = sysFilmQualityControlService.getProcessingMachineControlList(map);
					return MapBuilder.responseData(outCount, lists).build();
				});
	}

}
