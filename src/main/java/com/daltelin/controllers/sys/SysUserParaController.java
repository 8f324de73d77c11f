/*
 * Lets the logged-in user change their own parameters, either a single value by record id or a
 * batch by parameter code. The user id always comes from the authenticated principal, never from
 * the request.
 */
package com.daltelin.controllers.sys;

import com.daltelin.commons.ResponseBuilder;
import com.daltelin.security.DjsaasUserDetails;
import com.daltelin.service.sys.SysUserParaService;
import com.daltelin.support.RestResponse;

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
public class SysUserParaController {
	private static final Log logger = LogFactory.getLog(SysUserParaController.class);
	
	@Autowired
	private SysUserParaService sysUserParaService;
	
	/**
	 * Missing parameters default to empty strings, which are passed to the service as they are.
	 */
	@RequestMapping(value="/updateSysUserPara", method=RequestMethod.GET)
	public RestResponse<Void> updateSysUserPara(@RequestParam(value = "id", defaultValue = "") String id,
			@RequestParam(value = "paraValue", defaultValue = "") String paraValue,
			@AuthenticationPrincipal DjsaasUserDetails user) {
		return ResponseBuilder.create().defaultError(RestResponse.HttpCode.ERR_CREATE, "修改失败！")
			.buildResponseNoData(() -> sysUserParaService.updateSysUserPara(id, paraValue, user.getId()));
	}
	
	/**
	 * Each map entry is a parameter code paired with its new value. An empty map performs no
	 * updates but still returns success.
	 */
	@RequestMapping(value="/updateSysUserParaMap", method=RequestMethod.POST)
	public RestResponse<Void> updateSysUserParaMap(@RequestBody Map<String, String> map,
			@AuthenticationPrincipal DjsaasUserDetails user) {
		return ResponseBuilder.create().defaultError(RestResponse.HttpCode.ERR_CREATE, "修改失败！")
			.buildResponseNoData(() -> {
                logger.info("修改用户参数");
                for (Map.Entry<String, String> entry : map.entrySet()) {
                    // Entries are updated one at a time in the map's iteration order, each scoped
                    // to the caller's id.
                    sysUserParaService.updateSysUserParaWithParaCode(entry.getKey(), entry.getValue(), user.getId());
                }
            });
	}
}
