/*
 * Serves REST endpoints under /sys that list, add, delete and update contrast agent records and
 * the parameters attached to them. Each endpoint does its work inside a lambda handed to
 * ResponseBuilder and delegates storage to the shared SysContrastAgentService. The list endpoints
 * run a count query only when the client sends count = -1, and otherwise reuse the client's total
 * before fetching one page. The write endpoints build a map of the caller's identity and request
 * host and pass it to the service with the payload. Inserts and updates run a duplicate check
 * first and throw ControllerException before any service write.
 */
package com.daltelin.controllers.sys;

import com.daltelin.commons.MapBuilder;
import com.daltelin.commons.Pager;
import com.daltelin.commons.ResponseBuilder;
import com.daltelin.models.sys.SysContrastAgentInfo;
import com.daltelin.models.sys.SysContrastParam;
import com.daltelin.models.sys.SysContrastType;
import com.daltelin.models.sys.vo.SysContrastAgentTypeAndParamVo;
import com.daltelin.security.DjsaasUserDetails;
import com.daltelin.service.sys.SysContrastAgentService;
import com.daltelin.support.RestResponse;
import com.daltelin.support.exception.ControllerException;
import com.daltelin.utils.LogUtil;
import com.daltelin.utils.StringUtil;

import java.util.List;
import java.util.Map;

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

/**
 * 系统造影剂控制类
 *
 */
@RestController
@RequestMapping("/sys")
public class SysContrastAgentController {
	/**
	 * Only insertContrastAgentInfo writes to this logger.
	 */
	private static final Log logger = LogFactory.getLog(SysContrastAgentController.class);
	/**
	 * Every endpoint in this controller shares this one injected service instance.
	 */
	@Autowired
	private SysContrastAgentService sysContrastAgentService;
	
	/**
	 * 查询造影剂信息
	 * @param systemID 平台ID
	 * @param hospitalID 医院ID
	 * @param page 请求的页数
	 * @param pageSize 分页中，返回的每页数量
	 * @param count 符合条件的总量。值-1表示需要查询结果的总数
	 * @return
	 */
	@RequestMapping(value = "/getContrastAgentInfo", method = RequestMethod.GET)
	public RestResponse<Map<String, Object>> getContrastAgentInfo(
			@RequestParam(value = "systemID", defaultValue = "SYS") String systemID,
			@RequestParam(value = "hospitalID", defaultValue = "") String hospitalID,
			@RequestParam(value = "page", defaultValue = "0") int page,
			@RequestParam(value = "pageSize", defaultValue = "100") int pageSize,
			@RequestParam(value = "count", defaultValue = "-1") int count,
			@AuthenticationPrincipal DjsaasUserDetails user) {
		// The lambda's returned map becomes the response data, sent with the success message given
		// here.
		return ResponseBuilder.create().successMessage("查询成功！").buildResponse(
				() -> {
					String hospID = new String();
					// The hospitalID parameter defaults to "" and so is never null. With no
					// hospitalID, the caller's own hospital is used: a user of hospital H1 who
					// omits the parameter gets H1's agents. An explicit value is used as sent.
					if (hospitalID.equals("")) {
						hospID = user.getHospitalID();
					}else {
						hospID = hospitalID;
					}
					// With the defaults this is page 0 with 100 rows per page.
					Pager pager = Pager.create(page, pageSize);
					int outCount = 0;
					// -1 is the "unknown total" sentinel. A first request sends count = -1 and the
					// count query runs; later pages can send back the total, for example count =
					// 37, and skip that query. A non-sentinel count is returned unchecked.
					if (count == -1) {
						outCount = sysContrastAgentService.countSysContrastAgentInfo(systemID,hospID);
					} else {
						outCount = count;
					}
					// The total and the page of rows are packed into one map by responseData.
					return MapBuilder
							.responseData(outCount,
									sysContrastAgentService.getSysContrastAgentInfo(systemID,hospID,
											pager))
							.build();
				});
	}
	
	/**
	 * 查询造影剂参数信息
	 * @param conAgentID 造影剂id
	 * @param page 请求的页数
	 * @param pageSize 分页中，返回的每页数量
	 * @param count 符合条件的总量。值-1表示需要查询结果的总数
	 * @return
	 */
	@RequestMapping(value = "/getConAgentParam", method = RequestMethod.GET)
	public RestResponse<Map<String, Object>> getConAgentParam(
			@RequestParam("conAgentID") String conAgentID,
			@RequestParam(value = "page", defaultValue = "0") int page,
			@RequestParam(value = "pageSize", defaultValue = "100") int pageSize,
			@RequestParam(value = "count", defaultValue = "-1") int count) {
		return ResponseBuilder.create().successMessage("查询成功！").buildResponse(
				() -> {
					// This follows the same paging and count pattern as getContrastAgentInfo, but
					// is scoped to one agent ID with no hospital fallback.
					Pager pager = Pager.create(page, pageSize);
					int outCount = 0;
					if (count == -1) {
						outCount = sysContrastAgentService.countSysContrastAgentTypeAndParam(conAgentID);
					} else {
						outCount = count;
					}
					return MapBuilder
							.responseData(outCount,
									sysContrastAgentService.getSysContrastAgentTypeAndParam(conAgentID, pager))
							.build();
				});
	}
	
	/**
	 * 删除造影剂信息
	 * @param request
	 * @param id 造影剂ID
	 * @param user
	 * @return
	 */
	@RequestMapping(value = "/deleteContrastAgentInfo", method = RequestMethod.GET)
	public RestResponse<Void> deleteContrastAgentInfo(
			HttpServletRequest request,
			@RequestParam("id") String id,
			@AuthenticationPrincipal DjsaasUserDetails user) {
		// buildResponseNoData is used because the delete returns no payload, only the success
		// message.
		return ResponseBuilder.create().successMessage("删除成功！").buildResponseNoData(() -> {
			// The caller's name, user id, request host, hospital and system are handed to the
			// service together with the id being deleted.
			Map<String, Object> userMap = MapBuilder
					.initUserInfoMap(user.getUsername(), user.getId(), LogUtil.getHost(request),
							user.getHospitalID(),
							user.getSystemID())
					.build();
			sysContrastAgentService.deleteSysContrastAgentInfo(userMap,id);
		});
	}
	
	/**
	 * 删除造影剂参数
	 * @param request
	 * @param id 参数id
	 * @param user
	 * @return
	 */
	@RequestMapping(value = "/deleteConAgentParam", method = RequestMethod.GET)
	public RestResponse<Void> deleteConAgentParam(
			HttpServletRequest request,
			@RequestParam("id") String id,
			@AuthenticationPrincipal DjsaasUserDetails user) {
		// This mirrors deleteContrastAgentInfo but targets a parameter id rather than an agent id.
		return ResponseBuilder.create().successMessage("删除成功！").buildResponseNoData(() -> {
			Map<String, Object> userMap = MapBuilder
					.initUserInfoMap(user.getUsername(), user.getId(), LogUtil.getHost(request),
							user.getHospitalID(),
							user.getSystemID())
					.build();
			sysContrastAgentService.deleteSysContrastAgentParam(userMap,id);
		});
	}
	
	/**
	 * 新增造影剂信息
	 * @param request
	 * @param sysContrastAgentInfo 新增信息内容
	 * @param user
	 * @return
	 */
	@RequestMapping(value = "/insertContrastAgentInfo", method = RequestMethod.POST)
	public RestResponse<Void> insertContrastAgentInfo(
			HttpServletRequest request,
			@RequestBody SysContrastAgentInfo sysContrastAgentInfo,
			@AuthenticationPrincipal DjsaasUserDetails user) {
		return ResponseBuilder.create().successMessage("增加成功！").buildResponseNoData(() -> {
			logger.info("增加造影剂*************************");
			// The name check runs only when StringUtil.isValid accepts the name. It is scoped by
			// the hospitalID in the request body, not the caller's hospital. A duplicate throws
			// ERR_CREATE before an ID is assigned or anything is inserted.
			if (StringUtil.isValid(sysContrastAgentInfo.getConAgentName()) && sysContrastAgentService.isExistSysContrastAgentInfo(
					MapBuilder.with("conAgentName", sysContrastAgentInfo.getConAgentName()).and("hospitalID", sysContrastAgentInfo.getHospitalID()).build())) {
				throw new ControllerException(RestResponse.HttpCode.ERR_CREATE, "造影剂名称重复!");
			}
			// A fresh UUID is generated on the server and overwrites any id sent in the body.
			sysContrastAgentInfo.setId(StringUtil.generationUUID());
			Map<String, Object> userMap = MapBuilder
					.initUserInfoMap(user.getUsername(), user.getId(), LogUtil.getHost(request),
							user.getHospitalID(),
							user.getSystemID())
					.build();
			sysContrastAgentService.insertSysContrastAgentInfo(userMap,sysContrastAgentInfo);
		});
	}

	/**
	 * 新增造影剂参数
	 * @param request
	 * @param vo 造影剂参数和类型信息
	 * @param user
	 * @return
	 */
	@RequestMapping(value = "/insertConAgentParam", method = RequestMethod.POST)
	public RestResponse<Void> insertConAgentParam(
			HttpServletRequest request,
			@RequestBody SysContrastAgentTypeAndParamVo vo,
			@AuthenticationPrincipal DjsaasUserDetails user) {
		return ResponseBuilder.create().successMessage("增加成功！").buildResponseNoData(() -> {
			// This finds the type records that match both the agent ID and the type dictionary ID
			// from the request.
			List<SysContrastType> list = sysContrastAgentService.getSysContrastType(MapBuilder
					.with("conAgentID", vo.getConAgentID())
					.and("conAgentTypeDicID", vo.getConAgentTypeDicID()).build());
			String conAgentTypeID = "" ;
			// When a match exists, the first match's ID is written into the vo and the parameter
			// is checked for duplicates within that type. When nothing matches, there is no
			// duplicate check, and the vo reaches the service with its type ID as sent.
			if (list != null && list.size() > 0) {
				conAgentTypeID = list.get(0).getId();
				vo.setConAgentTypeID(conAgentTypeID);
				if (sysContrastAgentService.isDefaultSysContrastAgentParam(MapBuilder
						.with("conAgentTypeID", conAgentTypeID)
						.and("conAgentParam", vo.getConAgentParam()).build())) {
					// The rejected parameter value is echoed in the message so the client can see
					// which one collided.
					throw new ControllerException(RestResponse.HttpCode.ERR_DATA_FORMAT, "造影剂参数" + vo.getConAgentParam() + "已存在!");
				}
			}
			// The identity map is built only after the duplicate check passes.
			Map<String, Object> userMap = MapBuilder
					.initUserInfoMap(user.getUsername(), user.getId(), LogUtil.getHost(request),
							user.getHospitalID(),
							user.getSystemID())
					.build();
			sysContrastAgentService.insertSysContrastAgentParam(userMap,vo);
		});
	}

	/**
	 * 更新造影剂信息
	 * @param request
	 * @param sysContrastAgentInfo 更新信息内容
	 * @param user
	 * @return
	 */
	@RequestMapping(value = "/updateContrastAgentInfo", method = RequestMethod.POST)
	public RestResponse<Void> updateContrastAgentInfo(HttpServletRequest request, @RequestBody SysContrastAgentInfo sysContrastAgentInfo,
			@AuthenticationPrincipal DjsaasUserDetails user) {
		return ResponseBuilder.create().successMessage("修改成功！").buildResponseNoData(() -> {
			// Unlike the insert check, these criteria also carry the record's own id along with
			// the name and the body's hospitalID.
			if (StringUtil.isValid(sysContrastAgentInfo.getConAgentName()) && sysContrastAgentService.isExistSysContrastAgentInfo(
					MapBuilder.with("conAgentName", sysContrastAgentInfo.getConAgentName())
					.and("id", sysContrastAgentInfo.getId())
					.and("hospitalID", sysContrastAgentInfo.getHospitalID()).build())) {
				throw new ControllerException(RestResponse.HttpCode.ERR_CREATE, "造影剂名称重复!");
			}
			Map<String, Object> userMap = MapBuilder
					.initUserInfoMap(user.getUsername(), user.getId(), LogUtil.getHost(request),
							user.getHospitalID(),
							user.getSystemID())
					.build();
			// This is reached only when the name is blank or the duplicate check returns false.
			sysContrastAgentService.updateSysContrastAgentInfo(userMap,sysContrastAgentInfo);
		});
	}

	/**
	 * 更新造影剂参数
	 * @param request
	 * @param sysContrastParam 造影剂参数
	 * @param user
	 * @return
	 */
	@RequestMapping(value = "/updateConAgentParam", method = RequestMethod.POST)
	public RestResponse<Void> updateConAgentParam(HttpServletRequest request, @RequestBody SysContrastParam sysContrastParam,
			@AuthenticationPrincipal DjsaasUserDetails user) {
		return ResponseBuilder.create().successMessage("修改成功！").buildResponseNoData(() -> {
			// Here the type ID comes straight from the request body instead of being looked up.
			// The id, type ID and parameter value all go into the duplicate check.
			if (sysContrastAgentService.isDefaultSysContrastAgentParam(MapBuilder
					.with("id", sysContrastParam.getId())
					.and("conAgentTypeID", sysContrastParam.getConAgentTypeID())
					.and("conAgentParam", sysContrastParam.getConAgentParam()).build())) {
				throw new ControllerException(RestResponse.HttpCode.ERR_DATA_FORMAT, "造影剂参数" + sysContrastParam.getConAgentParam() + "已存在!");
			}
			Map<String, Object> userMap = MapBuilder
					.initUserInfoMap(user.getUsername(), user.getId(), LogUtil.getHost(request),
							user.getHospitalID(),
							user.getSystemID())
					.build();
			// The update runs only after the duplicate check has passed.
			sysContrastAgentService.updateSysContrastAgentParam(userMap,sysContrastParam);
		});
	}
}
