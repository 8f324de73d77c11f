/*
 * Serves role-management endpoints under /sys: paged listing, create, update, delete and a lookup
 * of enabled roles. Each one delegates to SysRoleManagerService inside a ResponseBuilder lambda
 * with a success message. Create and update first call checkRoleManagers with role name, id,
 * hospital and the not-deleted flag, and throw a ControllerException when it reports a match.
 * Every write hands the service a user-info map built from the authenticated user and the request
 * host from LogUtil.getHost. Only create fills a missing hospital from the caller; the other
 * handlers use the hospitalID as sent.
 */
package com.daltelin.controllers.sys;

import com.daltelin.commons.Constants;
import com.daltelin.commons.MapBuilder;
import com.daltelin.commons.Pager;
import com.daltelin.commons.ResponseBuilder;
import com.daltelin.models.sys.vo.SysRoleManagerVo;
import com.daltelin.security.DjsaasUserDetails;
import com.daltelin.service.sys.SysRoleManagerService;
import com.daltelin.support.RestResponse;
import com.daltelin.support.exception.ControllerException;
import com.daltelin.utils.LogUtil;

import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.core.annotation.AuthenticationPrincipal;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/sys")
public class SysRoleManangerController {
	
	@Autowired
	private SysRoleManagerService sysRoleManagerService;
	
	/**
	 * systemID defaults to "RIS" and hospitalID to an empty string. A count of -1 asks the server
	 * to compute the total.
	 */
	@RequestMapping(value = "/queryRoleMananger", method = RequestMethod.GET)
	public RestResponse<Map<String, Object>> queryRoleMananger(
			@RequestParam(value = "systemID", defaultValue = "RIS") String systemID,
			@RequestParam(value = "hospitalID", defaultValue = "") String hospitalID,
			@RequestParam(value = "roleName", defaultValue = "") String roleName,
			@RequestParam(value = "page", defaultValue = "0") int page,
			@RequestParam(value = "pageSize", defaultValue = "100") int pageSize,
			@RequestParam(value = "count", defaultValue = "-1") int count) {
		return ResponseBuilder.create().successMessage("查询成功！").buildResponse(() -> {
			Pager pager = Pager.create(page, pageSize);
			SysRoleManagerVo sysRoleManange = new SysRoleManagerVo();
			sysRoleManange.setSystemID(systemID);
			sysRoleManange.setHospitalID(hospitalID);
			// A blank or whitespace-only role name is stored as null rather than as the raw
			// string.
			sysRoleManange.setRoleName(StringUtils.isNoneBlank(roleName) ? roleName : null);
			int outCount = 0;
			// Any count other than -1 is echoed back as the total without querying. The page of
			// roles is always queried through the pager.
			if (count == -1) {
				outCount = sysRoleManagerService.countRole(sysRoleManange);
			} else {
				outCount = count;
			}
			return MapBuilder.responseData(outCount, sysRoleManagerService.queryRole(sysRoleManange, pager)).build();
		});
	}
	
	@RequestMapping(value = "/addRoleMananger", method = RequestMethod.POST)
	public RestResponse<Void> addRoleMananger(
			HttpServletRequest request,
			@RequestBody SysRoleManagerVo sysRoleManagerVo,
			@AuthenticationPrincipal DjsaasUserDetails user) {
		return ResponseBuilder.create().successMessage("新增成功！").buildResponseNoData(() -> {
			// A null or empty hospital on the new role is replaced by the caller's hospital before
			// the duplicate check, so the check and the insert use the same hospital.
			if(sysRoleManagerVo.getHospitalID() == null || "".equals(sysRoleManagerVo.getHospitalID())){
				sysRoleManagerVo.setHospitalID(user.getHospitalID());
			}
			// 判断角色是否存在
			boolean isExist = true;
			// An empty id is passed because the role does not exist yet. A match on name, hospital
			// and not-deleted flag rejects the request.
			isExist = sysRoleManagerService
					.checkRoleManagers(MapBuilder.with("roleName", sysRoleManagerVo.getRoleName()).and("id", "")
							.and("hospitalID", sysRoleManagerVo.getHospitalID()).and("deleteFlag", Constants.DELETED_NO).build());
			if (isExist) {
				throw new ControllerException("角色名称" + sysRoleManagerVo.getRoleName() + " 已存在！");
			}
			// 保存用户数据
			Map<String, Object> userMap = MapBuilder.initUserInfoMap(user.getUsername(), user.getId(),
					LogUtil.getHost(request), user.getHospitalID(), user.getSystemID()).build();
			sysRoleManagerService.addRoleMananger(userMap, sysRoleManagerVo);
		});
	}
	
	@RequestMapping(value = "/updateRoleMananger", method = RequestMethod.POST)
	public RestResponse<Void> updateRoleMananger(
			HttpServletRequest request,
			@RequestBody SysRoleManagerVo sysRoleManagerVo,
			@AuthenticationPrincipal DjsaasUserDetails user) {
		return ResponseBuilder.create().successMessage("修改成功！").buildResponseNoData(() -> {
			// 判断角色是否存在
			boolean isExist = true;
			// Unlike create, the role's own id is passed, and the hospital comes from the request
			// body without a fallback.
			isExist = sysRoleManagerService
					.checkRoleManagers(MapBuilder.with("roleName", sysRoleManagerVo.getRoleName()).and("id", sysRoleManagerVo.getId())
							.and("hospitalID", sysRoleManagerVo.getHospitalID()).and("deleteFlag", Constants.DELETED_NO).build());
			if (isExist) {
				throw new ControllerException("角色名称" + sysRoleManagerVo.getRoleName() + " 已存在！");
			}
			// 保存用户数据
			Map<String, Object> userMap = MapBuilder.initUserInfoMap(user.getUsername(), user.getId(),
					LogUtil.getHost(request), user.getHospitalID(), user.getSystemID()).build();
			sysRoleManagerService.updateRole(userMap, sysRoleManagerVo);
		});
	}
	
	@RequestMapping(value = "/deleteRoleMananger", method = RequestMethod.GET)
	public RestResponse<Void> deleteRoleMananger(
			HttpServletRequest request,
			@AuthenticationPrincipal DjsaasUserDetails user,
			@RequestParam("id") String id) {
		// Deletion takes only the id from the query string, plus the same user-info map the create
		// and update handlers pass.
		return ResponseBuilder.create().successMessage("删除成功！").buildResponseNoData(() -> {
			// 保存用户数据
			Map<String, Object> userMap = MapBuilder.initUserInfoMap(user.getUsername(), user.getId(),
					LogUtil.getHost(request), user.getHospitalID(), user.getSystemID()).build();
			sysRoleManagerService.deleteRole(userMap, id);
		});
	}
	
	@RequestMapping(value = "/getRoleManangers", method = RequestMethod.GET)
	public RestResponse<List<Map<String, Object>>> getRoleManangers(
			@RequestParam(value = "roleDesc", defaultValue = "") String roleDesc,
			@RequestParam(value = "hospitalID", defaultValue = "") String hospitalID,
			@AuthenticationPrincipal DjsaasUserDetails user) {
		// A blank roleDesc is passed as an empty string under the key roleName. hospitalID is used
		// as sent, even when empty, and only enabled roles are requested.
		return ResponseBuilder.create().successMessage("查询成功！").buildResponse(()-> sysRoleManagerService.getRoleManagers(MapBuilder.with("roleName", StringUtils.isBlank(roleDesc)?"":roleDesc)
				.and("hospitalID", hospitalID).and("state", Constants.STATUS_ENABLE).build()));
	}

}
