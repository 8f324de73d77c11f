/*
 * Exposes create, delete, update and paged list endpoints for exam parameters under /sys. Each
 * handler runs its work in a lambda given to ResponseBuilder, along with an error code and message
 * for that endpoint. Insert and update first run two duplicate checks through
 * SysExamParameterService, one on the parameter code and one on the name. Both checks are scoped
 * by system, examine type, hospital and non-deleted rows, and a hit throws ControllerException
 * before anything is written. Writes pass a user-info map built from the authenticated user and
 * the request host, and the examine type name from SysExamineTypeService is copied onto the record
 * first.
 */
package com.daltelin.controllers.sys;

import com.google.common.collect.Lists;
import com.daltelin.commons.Constants;
import com.daltelin.commons.MapBuilder;
import com.daltelin.commons.Pager;
import com.daltelin.commons.ResponseBuilder;
import com.daltelin.models.sys.SysExamParameter;
import com.daltelin.security.DjsaasUserDetails;
import com.daltelin.service.sys.SysExamParameterService;
import com.daltelin.service.sys.SysExamineTypeService;
import com.daltelin.support.RestResponse;
import com.daltelin.support.exception.ControllerException;
import com.daltelin.support.exception.ObjectAlreadyExistException;
import com.daltelin.utils.LogUtil;
import com.daltelin.utils.StringUtil;

import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.core.annotation.AuthenticationPrincipal;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(value = "/sys")
public class SysExamParameterController {

	@Autowired
	private SysExamParameterService sysExamParameterService;

	/**
	 * Used only to turn an examineTypeID into the examine type name stored on the parameter.
	 */
	@Autowired
	private SysExamineTypeService sysExamineTypeService;

	/**
	 * Creates a parameter after rejecting a duplicate code or name; this handler, not the client,
	 * sets the id, delete flag, state and sort.
	 */
	@RequestMapping(value = "/insertExamParameter", method = RequestMethod.POST)
	public RestResponse<Void> insertExamParameter(HttpServletRequest request,
			@AuthenticationPrincipal DjsaasUserDetails user, @RequestBody SysExamParameter sysExamParameter) {
		return ResponseBuilder.create().defaultError(RestResponse.HttpCode.ERR_CREATE, "新增检查参数失败！")
				.buildResponseNoData(() -> {

					boolean isExist = true;

					// Code check: a live row with the same examParamCode in the same system,
					// examine type and hospital blocks the insert, and the thrown
					// ControllerException ends the lambda before any write.
					isExist = sysExamParameterService
							.checkExamineParameterExistByParas(MapBuilder.with("examParamCode", sysExamParameter.getExamParamCode())
									.and("systemID",sysExamParameter.getSystemID())
									.and("examineTypeID", sysExamParameter.getExamineTypeID())
									.and("hospitalID", sysExamParameter.getHospitalID())
									.and("deleteFlag", Constants.DELETED_NO)
									.build());
					if (isExist)
						throw new ControllerException("检查参数代码 " + sysExamParameter.getExamParamCode() + " 已存在！");

					// Same scope as the code check but keyed on examParamName, so a new parameter
					// must differ from existing live ones in both code and name.
					isExist = sysExamParameterService
							.checkExamineParameterExistByParas(MapBuilder.with("examParamName", sysExamParameter.getExamParamName())
									.and("systemID",sysExamParameter.getSystemID())
									.and("examineTypeID", sysExamParameter.getExamineTypeID())
									.and("hospitalID", sysExamParameter.getHospitalID())
									.and("deleteFlag", Constants.DELETED_NO)
									.build());
					if (isExist)
						throw new ControllerException("检查参数名称 " + sysExamParameter.getExamParamName() + " 已存在！");
					// These three overwrite whatever the request body carried, so a new row always
					// starts with a fresh UUID, not deleted and enabled.
					sysExamParameter.setId(StringUtil.generationUUID());
					sysExamParameter.setDeleteFlag(Constants.DELETED_NO);
					sysExamParameter.setState(Constants.STATUS_ENABLE);

					// The number returned by getSort becomes this row's sort value.
					int count = sysExamParameterService.getSort();
					sysExamParameter.setSort(count);
					// The type name is looked up from examineTypeID and stored beside the ID, so
					// the row carries both.
					sysExamParameter.setExamineType(sysExamineTypeService.getExamineTypeName(sysExamParameter.getExamineTypeID()));

					try {
						Map<String, Object> userMap = MapBuilder
								.initUserInfoMap(user.getUsername(), user.getId(), LogUtil.getHost(request),
										user.getHospitalID(), user.getSystemID())
								.build();
						sysExamParameterService.insert(userMap, sysExamParameter);
					} catch (ObjectAlreadyExistException e) {
						throw new ControllerException("检查参数名 " + sysExamParameter.getExamParamName() + " 已存在！");
					}

				});
	}

	@RequestMapping(value = "/deleteExamParameter", method = RequestMethod.GET)
	public RestResponse<Void> deleteExamParameter(HttpServletRequest request,
			@AuthenticationPrincipal DjsaasUserDetails user, @RequestParam("id") String id) {
		// Deletes by id alone; no existence or duplicate check runs first.
		return ResponseBuilder.create().defaultError(RestResponse.HttpCode.ERR_UNKNOWN, "删除失败！").buildResponseNoData(() -> {

			Map<String, Object> userMap = MapBuilder
					.initUserInfoMap(user.getUsername(), user.getId(), LogUtil.getHost(request), user.getHospitalID(), user.getSystemID())
					.build();
			sysExamParameterService.deleteByPrimaryKey(userMap, id);
		});
	}

	/**
	 * Edits a parameter after the same two checks as insert; id, delete flag, state and sort are
	 * taken from the request body as sent.
	 */
	@RequestMapping(value = "/updateExamParameter", method = RequestMethod.POST)
	public RestResponse<Void> updateExamParameter(HttpServletRequest request,
			@AuthenticationPrincipal DjsaasUserDetails user, @RequestBody SysExamParameter sysExamParameter) {
		return ResponseBuilder.create().defaultError(RestResponse.HttpCode.ERR_CREATE, "修改失败！").buildResponseNoData(() -> {

			boolean isExist = true;

			// Unlike the insert check, the record's own id is added to the query keys alongside
			// code, type, system, hospital and the non-deleted flag.
			isExist = sysExamParameterService
					.checkExamineParameterExistByParas(MapBuilder.with("examParamCode", sysExamParameter.getExamParamCode())
							.and("id",sysExamParameter.getId())
							.and("examineTypeID", sysExamParameter.getExamineTypeID())
							.and("systemID",sysExamParameter.getSystemID())
							.and("hospitalID", sysExamParameter.getHospitalID())
							.and("deleteFlag", Constants.DELETED_NO)
							.build());
			if (isExist)
				throw new ControllerException("检查参数代码 " + sysExamParameter.getExamParamCode() + " 已存在！");

			isExist = sysExamParameterService
					.checkExamineParameterExistByParas(MapBuilder.with("examParamName", sysExamParameter.getExamParamName())
							.and("id",sysExamParameter.getId())
							.and("systemID",sysExamParameter.getSystemID())
							.and("examineTypeID", sysExamParameter.getExamineTypeID())
							.and("hospitalID", sysExamParameter.getHospitalID())
							.and("deleteFlag", Constants.DELETED_NO)
							.build());
			if (isExist)
				throw new ControllerException("检查参数名称 " + sysExamParameter.getExamParamName() + " 已存在！");

			// The name is refreshed from examineTypeID, so changing the type ID in the request
			// also changes the stored name.
			sysExamParameter.setExamineType(sysExamineTypeService.getExamineTypeName(sysExamParameter.getExamineTypeID()));
			try {
				Map<String, Object> userMap = MapBuilder
						.initUserInfoMap(user.getUsername(), user.getId(), LogUtil.getHost(request), user.getHospitalID(), user.getSystemID())
						.build();
				sysExamParameterService.updateByPrimaryKey(userMap, sysExamParameter);
			} catch (ObjectAlreadyExistException e) {
				throw new ControllerException("检查参数名 " + sysExamParameter.getExamParamName() + " 已存在！");
			}

		});
	}

	/**
	 * Returns a total and one page of parameters; systemID has no default, so it must be sent.
	 */
	@RequestMapping(value = "/getExamParameter", method = RequestMethod.GET)
	public RestResponse<Map<String, Object>> getExamParameter(
			@RequestParam(value = "page", defaultValue = "0") int page,
			@RequestParam(value = "pageSize", defaultValue = "100") int pageSize,
			@RequestParam(value = "count", defaultValue = "-1") int count,
			@RequestParam(value = "forType", defaultValue = "0") int forType,
			@RequestParam(value = "deleteFlag", defaultValue = "0") int deleteFlag,
			@RequestParam(value = "hospitalID", defaultValue = "") String hospitalID,
			@RequestParam(value = "examineTypeID", defaultValue = "") String examineTypeID,
			@RequestParam(value = "systemID") String systemID,
			@AuthenticationPrincipal DjsaasUserDetails user) {
		return ResponseBuilder.create().defaultError(RestResponse.HttpCode.ERR_LOADING, "加载失败！").buildResponse(() -> {

			Pager pager = Pager.create(page, pageSize);

			List<SysExamParameter> lists = Lists.newArrayList();
			String hospID = new String();

			// An absent or empty hospitalID means the caller's own hospital.
			if (hospitalID.equals("")) {
				hospID = user.getHospitalID();
			} else
				hospID = hospitalID;
			int outCount = 0;
			// forType 0 computes a total and lists rows in any state; any other value lists only
			// enabled rows and leaves outCount at 0.
			if (forType == 0) {
				// The default of -1 asks the service for the total; any other value is echoed
				// back, so a client that already knows the total avoids a second count query.
				if (count == -1) {
					// The deleteFlag filter is set only when the requested flag equals
					// Constants.DELETED_NO; any other value puts null under that key, so
					// deleteFlag=1 sends deleteFlag→null.
					outCount = sysExamParameterService.getExamParameterCount(
							MapBuilder.with("deleteFlag", deleteFlag == Constants.DELETED_NO ? deleteFlag : null)
									.and("hospitalID", hospID)
									.and("examineTypeID", examineTypeID)
									.and("systemID",systemID)
									.build());
				} else {
					outCount = count;
				}

				lists = sysExamParameterService.loadExamParameter(MapBuilder
						.with("systemID",systemID)
						.and("deleteFlag", deleteFlag == Constants.DELETED_NO ? deleteFlag : null)
						.and("hospitalID", hospID)
						.and("examineTypeID", examineTypeID)
						.and("skip", pager.getSkip())
						.and("limit", pager.getLimit())
						.build());
			} else {
				// Adds a state filter for Constants.STATUS_ENABLE; count is ignored in this
				// branch, so forType=1 with count=50 still reports 0.
				lists = sysExamParameterService.loadExamParameter(MapBuilder
						.with("systemID",systemID)
						.and("deleteFlag",deleteFlag == Constants.DELETED_NO ? deleteFlag : null)
						.and("hospitalID", hospID)
						.and("examineTypeID", examineTypeID)
						.and("state", Constants.STATUS_ENABLE)
						.and("skip", pager.getSkip())
						.and("limit", pager.getLimit())
						.build());
			}

			// The total comes from the count query or the client, while lists holds only the page
			// chosen by skip and limit.
			return MapBuilder.responseData(outCount, lists).build();
		});
	}
}
