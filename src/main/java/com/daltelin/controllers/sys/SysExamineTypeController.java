/*
 * Serves the /sys endpoints for examine-type records, each tied to a system, hospital and
 * department. Create and update first require the caller to have a department. They then reject a
 * name or code that the duplicate query finds among non-deleted records in the same system,
 * hospital and department, and only then write. Each write passes an audit map built from the user
 * and the request host. The listing endpoint pages records, falling back to the user's hospital
 * and department when none is given. Platform examine types come from a Redis cache; on a miss,
 * initExamType refills it from InitDataClient, copies the types into the department's records and
 * caches the department's list.
 */
package com.daltelin.controllers.sys;

import com.alibaba.fastjson.JSONArray;
import com.google.common.collect.Lists;
import com.daltelin.client.pla.InitDataClient;
import com.daltelin.commons.Constants;
import com.daltelin.commons.InitDataEnum;
import com.daltelin.commons.MapBuilder;
import com.daltelin.commons.Pager;
import com.daltelin.models.base.BaseExamineType;
import com.daltelin.models.sys.SysExamineType;
import com.daltelin.security.DjsaasUserDetails;
import com.daltelin.service.sys.SysExamineTypeService;
import com.daltelin.support.RestResponse;
import com.daltelin.support.exception.ControllerException;
import com.daltelin.utils.LogUtil;
import com.daltelin.utils.RedisUtil;
import com.daltelin.utils.StringUtil;

import java.io.Serializable;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletRequest;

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
@RequestMapping(value="/sys")
public class SysExamineTypeController{

	private final static Log logger = LogFactory.getLog(SysExamineTypeController.class);
	
	/**
	 * Does the lookups, the duplicate checks and all writes; every endpoint here goes through it.
	 */
	@Autowired
	private SysExamineTypeService sysExamineTypeService;
	
	/**
	 * Used only by initExamType, to fetch the platform's examine types when the Redis cache is
	 * empty.
	 */
	@Autowired
	private InitDataClient initDataClient;
	

	/**
	 * Returns the new record's generated id. Department, id, delete flag, state and sort are all
	 * set on the server, so any values the client sends for these fields are overwritten.
	 */
	@RequestMapping(value = "/insertExamineType", method = RequestMethod.POST)
	public String createExamineType(HttpServletRequest request, @AuthenticationPrincipal DjsaasUserDetails user,
			 @RequestBody SysExamineType sysExamineType) {
		logger.info("检查类型新增");
		// A user without a department cannot create. The department is also used as a scope key in
		// both duplicate checks below.
		if(!StringUtil.isValid(user.getDepartmentID())) {
			throw new ControllerException("请先配置您本人的归属科室，重新登录后才能操作科室数据！");
		}
		// The department always comes from the logged-in user, never from the request body. System
		// and hospital, however, come from the body.
		sysExamineType.setDepartmentID(user.getDepartmentID());
		boolean isExist = true;
		//检查名称重复检测
		isExist = sysExamineTypeService
			.checkExamineTypeExistByParas(MapBuilder.with("examineType", sysExamineType.getExamineType())
				.and("systemID", sysExamineType.getSystemID()).and("hospitalID", sysExamineType.getHospitalID()).and("departmentID", user.getDepartmentID())
				.and("deleteFlag", Constants.DELETED_NO).build());
		if(isExist) {
			throw new ControllerException("检查类型名 " + sysExamineType.getExamineType() + " 已存在！");
		}
		//代码重复检测
		isExist = sysExamineTypeService
			.checkExamineTypeExistByParas(MapBuilder.with("examineTypeCode", sysExamineType.getExamineTypeCode())
				.and("systemID", sysExamineType.getSystemID()).and("hospitalID", sysExamineType.getHospitalID()).and("departmentID", user.getDepartmentID())
				.and("deleteFlag", Constants.DELETED_NO).build());
		if(isExist) {
			throw new ControllerException("检查类型代码 " + sysExamineType.getExamineTypeCode() + " 已存在！");
		}
		
		sysExamineType.setId(StringUtil.generationUUID());
		sysExamineType.setDeleteFlag(Constants.DELETED_NO);
		sysExamineType.setState(Constants.STATUS_ENABLE);//可用
		// The sort value comes from the service's getSort(), which takes no arguments, not from
		// the client.
		int count = sysExamineTypeService.getSort();
		sysExamineType.setSort(count);
		// Audit context for the insert: username, user id, the request host, and the user's
		// hospital and system.
		Map<String, Object> userMap = MapBuilder
				.initUserInfoMap(user.getUsername(),user.getId(),LogUtil.getHost(request),user.getHospitalID(),user.getSystemID()).build();
		
		sysExamineTypeService.insert(userMap, sysExamineType);
		return sysExamineType.getId();
	}

	/**
	 * Deletes by id with only the audit map for context. Unlike create and update, there is no
	 * department check here.
	 */
	@RequestMapping(value = "/deleteExamineType", method = RequestMethod.GET)
	public void deleteExamineType(HttpServletRequest request, @AuthenticationPrincipal DjsaasUserDetails user,
			@RequestParam(value = "id") String id) {
		Map<String, Object> userMap = MapBuilder
				.initUserInfoMap(user.getUsername(),user.getId(),LogUtil.getHost(request),user.getHospitalID(),user.getSystemID()).build();
		
		sysExamineTypeService.deleteByPrimaryKey(userMap, id);
	}

	/**
	 * Runs the same two duplicate checks as create, but each query also carries the record's own
	 * id. The department scope comes from the user, while system and hospital come from the body.
	 */
	@RequestMapping(value = "/updateExamineType", method = RequestMethod.POST)
	public void updateExamineType(HttpServletRequest request, @AuthenticationPrincipal DjsaasUserDetails user, 
			@RequestBody SysExamineType sysExamineType) {
		boolean isExist = true;
		if(!StringUtil.isValid(user.getDepartmentID())) {
			throw new ControllerException("请先配置您本人的归属科室，重新登录后才能操作科室数据！");
		}
		//检查名称重复检测
		isExist = sysExamineTypeService
			.checkExamineTypeExistByParas(MapBuilder.with("examineType", sysExamineType.getExamineType())
				.and("systemID", sysExamineType.getSystemID()).and("hospitalID", sysExamineType.getHospitalID()).and("departmentID", user.getDepartmentID())
				.and("id", sysExamineType.getId()).and("deleteFlag", Constants.DELETED_NO).build());
		if(isExist) {
			throw new ControllerException("检查类型名 " + sysExamineType.getExamineType() + " 已存在！");
		}
		//代码重复检测
		isExist = sysExamineTypeService
			.checkExamineTypeExistByParas(MapBuilder.with("examineTypeCode", sysExamineType.getExamineTypeCode())
				.and("systemID", sysExamineType.getSystemID()).and("hospitalID", sysExamineType.getHospitalID()).and("departmentID", user.getDepartmentID())
				.and("id", sysExamineType.getId()).and("deleteFlag", Constants.DELETED_NO).build());
		if(isExist) {
			throw new ControllerException("检查类型代码 " + sysExamineType.getExamineTypeCode() + " 已存在！");
		}
		// The audit map is built only after both checks pass, so a rejected update never reaches
		// the service.
		Map<String, Object> userMap = MapBuilder
				.initUserInfoMap(user.getUsername(),user.getId(),LogUtil.getHost(request),user.getHospitalID(),user.getSystemID()).build();

		sysExamineTypeService.updateByPrimaryKey(userMap, sysExamineType);
	}

	/**
	 * With forType 0 it returns a count plus one page of records. With any other forType it
	 * returns only enabled records, and the count stays 0.
	 */
	@RequestMapping(value = "/getExamineType", method = {RequestMethod.POST,RequestMethod.GET})
	public Map<String,Object> getExamineType(@RequestParam(value = "page", defaultValue = "0") int page,
							 	@RequestParam(value = "pageSize", defaultValue = "100") int pageSize,
							 	@RequestParam(value = "count", defaultValue = "-1") int count,
							 	@RequestParam(value = "forType", defaultValue = "0") int forType,
							 	@RequestParam(value = "deleteFlag", defaultValue = "0") int deleteFlag,
								@RequestParam(value = "hospitalID", defaultValue = "") String hospitalID,
								@RequestParam(value = "departmentID", defaultValue = "") String departmentID, 
								@RequestParam(value = "systemID") String systemID,
							 	@AuthenticationPrincipal DjsaasUserDetails user) {
		if(!StringUtil.isValid(user.getDepartmentID())) {
			throw new ControllerException("请先配置您本人的归属科室，重新登录后才能操作科室数据！");
		}
		Pager pager = Pager.create(page, pageSize);
		List<SysExamineType> lists = Lists.newArrayList();
		// Example: hospitalID "" falls back to the user's hospital; hospitalID "H2" is used as
		// given.
		String hospID = StringUtil.isValid(hospitalID) ? hospitalID : user.getHospitalID();
		String depID = null;
		// Department choice: an explicit departmentID wins. Otherwise an explicit hospitalID gives
		// null, so the query covers the whole hospital. With neither, the user's own department is
		// used.
		if(StringUtil.isValid(departmentID)) {
			depID = departmentID;
		} else {
			//如果指定了查询医院，则不分科室
			depID = StringUtil.isValid(hospitalID) ? null : user.getDepartmentID();
		}
		int outCount = 0;
		if(forType == 0) {
			// -1 means the caller has no total yet, so it is queried. Any other value is echoed
			// back, which saves the count query when paging on.
			if(count == -1) {
				outCount = sysExamineTypeService.getExamineTypeCount(MapBuilder
					.with("deleteFlag", deleteFlag == Constants.DELETED_NO ? deleteFlag : null)
					.and("hospitalID", hospID)
					.and("departmentID", depID)
					.and("systemID", systemID).build());
			} else {
				outCount = count;
			}
			lists = sysExamineTypeService.loadExamineType(MapBuilder
					.with("systemID",systemID)
					.and("deleteFlag", deleteFlag == Constants.DELETED_NO ? deleteFlag : null)
					.and("hospitalID", hospID)
					.and("departmentID", depID)
					.and("skip", pager.getSkip()).and("limit", pager.getLimit()).build());
		} else {
			// Same query as the forType 0 branch, plus a state filter for enabled records.
			lists = sysExamineTypeService.loadExamineType(MapBuilder
					.with("systemID",systemID)
					.and("deleteFlag", deleteFlag == Constants.DELETED_NO ? deleteFlag : null)
					.and("state",Constants.STATUS_ENABLE)
					.and("hospitalID", hospID)
					.and("departmentID", depID)
					.and("skip", pager.getSkip()).and("limit", pager.getLimit()).build());
		}
		return MapBuilder.responseData(outCount, lists).build();
	}
	

	/**
	 * Reads the cache first. If the cache is null or empty, it calls initExamType once and reads
	 * again. If the list is still empty, it returns null rather than an empty list.
	 */
	@SuppressWarnings("unchecked")
	@RequestMapping(value = "/getPlaExamineType", method = RequestMethod.GET)
    public List<BaseExamineType> getPlaExamineType(@RequestParam("systemID") String systemID, 
    		@AuthenticationPrincipal DjsaasUserDetails user) {

		List<BaseExamineType> lists = (List<BaseExamineType>) RedisUtil.getNoExpiry("redis_examine_type");

		if (lists == null || lists.size() < 1) {
			initExamType(systemID, user.getHospitalID(),user.getDepartmentID());
			lists = (List<BaseExamineType>) RedisUtil.getNoExpiry("redis_examine_type");
		}
		if(lists != null && lists.size() > 0) {
			//先赛选对应平台的检查类型
			return lists.stream().filter(e->(e!= null && e.getSystemID().equals(systemID))).collect(Collectors.toList());
		} else {
			return null;
		}
	}
	
	/**
	 * The steps must run in this order: cache the platform list, convert it, insert the missing
	 * records, then cache the department's list. That last step reads back what the loop just
	 * inserted.
	 */
	@SuppressWarnings("unchecked")
	private void initExamType(String systemID,String hospitalID,String departmentID) {
		RestResponse<JSONArray> restResponse = this.initDataClient.initData("INIT_DATA_KEY_PLACEHOLDER",
				InitDataEnum.ExamType.toString(),systemID);
		// The response data is turned back into a JSON string and parsed into BaseExamineType
		// objects.
		List<BaseExamineType> list = JSONArray.parseArray(restResponse.getData().toString(), BaseExamineType.class);
		//保存平台检查类型
		logger.info("******************检查类型数据同步***************");
		RedisUtil.setNoExpiry("redis_examine_type",(Serializable)list);
		// The JSON round trip copies each platform type into a new SysExamineType, filling the
		// fields the two classes share.
		List<SysExamineType> examTypes = JSONArray.parseArray(JSONArray.toJSONString(list), SysExamineType.class);
		//保存平台检查类型，如果存在重复则不做处理，否则新增到检查类型
		RedisUtil.set("redis_examine_type_init", (Serializable)examTypes);
		for(int i = 0; i < examTypes.size(); i++) {
			SysExamineType sysExamineType = examTypes.get(i);
			// Each copy gets a new UUID, and examineTypeID is then set to that same UUID. That is
			// why setId must come first.
			sysExamineType.setId(StringUtil.generationUUID());
			sysExamineType.setHospitalID(hospitalID);
			sysExamineType.setDepartmentID(departmentID);
			sysExamineType.setExamineTypeID(sysExamineType.getId());
			// A copy is inserted only when no record with the same name already exists for this
			// system, hospital and department. Existing records are left as they are.
			SysExamineType exType = sysExamineTypeService.selectExamineType(systemID, hospitalID, departmentID,
					sysExamineType.getExamineType());
			if(exType == null) {
				sysExamineTypeService.insertSysExamineType(sysExamineType);
			}
		}
		// This reload has no skip or limit, unlike the listing endpoint's queries, and caches the
		// department's non-deleted types under a separate key.
		List<SysExamineType> types = sysExamineTypeService.loadExamineType(
				MapBuilder.with("hospitalID", hospitalID)
				.and("departmentID", departmentID).and("deleteFlag", Constants.DELETED_NO)
				.and("systemID", systemID).build());
		RedisUtil.set("redis_sys_examine_type", (Serializable)types);
	}
	
	/**
	 * Returns enabled, non-deleted results for the given hospitals. When the hospitalIDs[] array
	 * has length 0, the user's own hospital is used alone. The reported count is simply the list
	 * size.
	 */
	@RequestMapping(value = "/getExamineTypeByHospitals", method = {RequestMethod.POST,RequestMethod.GET})
	public Map<String,Object> getExamineTypeByHospitals(@RequestParam(value = "hospitalIDs[]", defaultValue = "") String[] hospitalIDs,
			@RequestParam(value = "systemID") String systemID,
		 	@AuthenticationPrincipal DjsaasUserDetails user) {
		List<String> lists = Lists.newArrayList();
		String[] hospIDs = new String[] {user.getHospitalID()};
		lists = sysExamineTypeService.getExamineTypeByHospitals(MapBuilder.with("systemID", systemID)
				.and("deleteFlag", Constants.DELETED_NO).and("state", Constants.STATUS_ENABLE)
				.and("hospitalIDs", (hospitalIDs.length > 0 ? hospitalIDs : hospIDs)).build());
		return MapBuilder.responseData(lists.size(), lists).build();
	}
	
	/**
	 * Same scope and fallback as getExamineTypeByHospitals, but the service returns rows as maps
	 * rather than strings.
	 */
	@RequestMapping(value = "/getExamineType2ByHospitals", method = {RequestMethod.POST,RequestMethod.GET})
	public Map<String,Object> getExamineType2ByHospitals(@RequestParam(value = "hospitalIDs[]", defaultValue = "") String[] hospitalIDs,
			@RequestParam(value = "systemID") String systemID,
		 	@AuthenticationPrincipal DjsaasUserDetails user) {
		List<Map<String,Object>> lists = Lists.newArrayList();
		String[] hospIDs = new String[] {user.getHospitalID()};
		lists = sysExamineTypeService.getExamineType2ByHospitals(MapBuilder.with("systemID", systemID)
				.and("deleteFlag", Constants.DELETED_NO).and("state", Constants.STATUS_ENABLE)
				.and("hospitalIDs", (hospitalIDs.length > 0 ? hospitalIDs : hospIDs)).build());
		return MapBuilder.responseData(lists.size(), lists).build();
	}
	
}
