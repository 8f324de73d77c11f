/*
 * Manages device records under /sys. Insert and update reject a request whose device name or
 * device code is already taken, then pass the entity and a user audit map to SysDeviceListService.
 * Delete forwards an id, and getEquipList returns one page plus a total. The duplicate checks run
 * inside the ResponseBuilder lambda and stop it by throwing ControllerException with ERR_CREATE
 * before any write. Name checks add type 1 to their criteria while code checks send no type; the
 * list query sends type 0 while the count query sends none.
 */
package com.daltelin.controllers.sys;

import com.daltelin.commons.MapBuilder;
import com.daltelin.commons.Pager;
import com.daltelin.commons.ResponseBuilder;
import com.daltelin.models.sys.SysDeviceList;
import com.daltelin.security.DjsaasUserDetails;
import com.daltelin.service.sys.SysDeviceListService;
import com.daltelin.support.RestResponse;
import com.daltelin.support.exception.ControllerException;
import com.daltelin.utils.LogUtil;
import com.daltelin.utils.StringUtil;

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
public class SysDeviceListController {

	@Autowired
	private SysDeviceListService sysDeviceListService;

	/**
	 * 新增设备
	 * 
	 * @param sysDeviceList
	 *            设备信息
	 * 
	 */
	@RequestMapping(value = "/insertEquipList", method = RequestMethod.POST)
	public RestResponse<Void> insertEquipList(HttpServletRequest request, @AuthenticationPrincipal DjsaasUserDetails user,
			@RequestBody SysDeviceList sysDeviceList) {
		return ResponseBuilder.create().successMessage("增加成功！").buildResponseNoData(() -> {
			// 新增设备
			if (StringUtil.isValid(sysDeviceList.getDeviceName()) && sysDeviceListService
					.isExistEquipList(MapBuilder.with("deviceName", sysDeviceList.getDeviceName())
							.and("hospitalID", sysDeviceList.getHospitalID()).and("type", 1)
							.and("systemID", sysDeviceList.getSystemID()).build())) {
				throw new ControllerException(RestResponse.HttpCode.ERR_CREATE, "设备名称重复!");
			}
			// Code duplicates are looked up by deviceCode, hospitalID and systemID, without the
			// type key the name check uses.
			if (StringUtil.isValid(sysDeviceList.getDeviceCode()) && sysDeviceListService
					.isExistEquipList(MapBuilder.with("deviceCode", sysDeviceList.getDeviceCode())
							.and("hospitalID", sysDeviceList.getHospitalID())
							.and("systemID", sysDeviceList.getSystemID()).build())) {
				throw new ControllerException(RestResponse.HttpCode.ERR_CREATE, "设备编号重复!");
			}
			// This fallback runs after both checks, so when the body has no valid hospitalID, the
			// checks above were made with the body's value rather than the user's hospital.
			if (!StringUtil.isValid(sysDeviceList.getHospitalID())) {
				sysDeviceList.setHospitalID(user.getHospitalID());
			}
			// The server assigns a fresh UUID, overwriting any id sent in the body, so every
			// inserted device gets a new id.
			sysDeviceList.setId(StringUtil.generationUUID());

			// Audit details come from the authenticated principal and the client host, not from
			// the device body.
			Map<String, Object> userMap = MapBuilder
					.initUserInfoMap(user.getUsername(), user.getId(), LogUtil.getHost(request), user.getHospitalID(),
							user.getSystemID())
					.build();
			sysDeviceListService.insertEquipList(userMap, sysDeviceList);
		});
	}

	/**
	 * 删除设备
	 * 
	 * @param id
	 *            设备id
	 * 
	 */
	@RequestMapping(value = "/deleteEquipList", method = RequestMethod.GET)
	public RestResponse<Void> deleteEquipList(HttpServletRequest request, @AuthenticationPrincipal DjsaasUserDetails user,
			@RequestParam("id") String id) {

		return ResponseBuilder.create().successMessage("删除成功！").buildResponseNoData(() -> {
			// 删除设备
			Map<String, Object> userMap = MapBuilder
					.initUserInfoMap(user.getUsername(), user.getId(), LogUtil.getHost(request), user.getHospitalID(),
							user.getSystemID())
					.build();
			// The id is forwarded with no existence check; the user map goes along for the
			// service's own use.
			sysDeviceListService.deleteEquipList(userMap, id);
		});
	}

	/**
	 * 修改设备
	 * 
	 * @param sysDeviceList
	 *            需要修改的设备信息
	 * 
	 */
	@RequestMapping(value = "/updateEquipList", method = RequestMethod.POST)
	public RestResponse<Void> updateEquipList(HttpServletRequest request, @AuthenticationPrincipal DjsaasUserDetails user,
			@RequestBody SysDeviceList sysDeviceList) {
		return ResponseBuilder.create().successMessage("修改成功！").buildResponseNoData(() -> {
			// 修改设备
			if (StringUtil.isValid(sysDeviceList.getDeviceName())
					&& sysDeviceListService.isExistEquipList(MapBuilder
							.with("deviceName", sysDeviceList.getDeviceName()).and("id", sysDeviceList.getId())
							.and("hospitalID", sysDeviceList.getHospitalID()).and("type", 1)
							.and("systemID", sysDeviceList.getSystemID()).build())) {
				throw new ControllerException(RestResponse.HttpCode.ERR_CREATE, "设备名称重复!");
			}
			// The code check likewise adds the device id, and it sends no type key, matching the
			// insert code check.
			if (StringUtil.isValid(sysDeviceList.getDeviceCode())
					&& sysDeviceListService.isExistEquipList(MapBuilder.with("deviceCode", sysDeviceList.getDeviceCode())
							.and("id", sysDeviceList.getId()).and("hospitalID", sysDeviceList.getHospitalID())
							.and("systemID", sysDeviceList.getSystemID()).build())) {
				throw new ControllerException(RestResponse.HttpCode.ERR_CREATE, "设备编号重复!");
			}
			
			Map<String, Object> userMap = MapBuilder
					.initUserInfoMap(user.getUsername(), user.getId(), LogUtil.getHost(request), user.getHospitalID(),
							user.getSystemID())
					.build();
			sysDeviceListService.updateEquipList(userMap, sysDeviceList);
		});
	}

	/**
	 * 查询设备
	 * 
	 * @param systemID
	 *            所属系统id
	 * @param hospitalID
	 *            所属医院id
	 * @param deviceCode
	 *            设备编号
	 * @param deviceName
	 *            设备名称
	 * @param page
	 *            页码
	 * @param pageSize
	 *            分页大小
	 * @param count
	 *            记录数
	 * 
	 */
	@SuppressWarnings("unchecked")
	@RequestMapping(value = "/getEquipList", method = RequestMethod.GET)
	public RestResponse<Map<String, Object>> getEquipList(@RequestParam("systemID") String systemID,
			@RequestParam(value = "hospitalID", defaultValue = "") String hospitalID,
			@RequestParam(value = "deviceCode", defaultValue = "") String deviceCode,
			@RequestParam(value = "deviceName", defaultValue = "") String deviceName,
			@RequestParam(value = "page", defaultValue = "0") int page,
			@RequestParam(value = "pageSize", defaultValue = "100") int pageSize,
			@RequestParam(value = "count", defaultValue = "-1") int count, @AuthenticationPrincipal DjsaasUserDetails user) {
		return ResponseBuilder.create().successMessage("查询成功！").buildResponse(() -> {
			// 获取医院ID
			String hospID = new String();
			if (hospitalID.equals("")) {
				hospID = user.getHospitalID();
			} else {
				hospID = hospitalID;
			}
			// 查询设备信息
			Pager pager = Pager.create(page, pageSize);
			int outCount = 0;
			// The default of -1 triggers a count whose criteria are the list filters minus type
			// and the paging keys. Any other value is returned as the total unchanged, e.g.
			// count=120 skips the count query.
			if (count == -1) {
				outCount = sysDeviceListService.countEquipList(MapBuilder.with("systemID", systemID)
						.and("hospitalID", hospID).and("deviceCode", deviceCode).and("deviceName", deviceName).build());
			} else {
				outCount = count;
			}
			// skip and limit come from the Pager built from page and pageSize. Only this list
			// query adds type 0.
			return MapBuilder
					.responseData(outCount,
							sysDeviceListService.getEquipList(MapBuilder.with("systemID", systemID)
									.and("hospitalID", hospID).and("deviceName", deviceName).and("type", 0)
									.and("deviceCode", deviceCode).and("skip", pager.getSkip())
									.and("limit", pager.getLimit()).build()))
					.build();
		});
	}
	
}
