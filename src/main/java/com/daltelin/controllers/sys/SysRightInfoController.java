/*
 * Exposes one GET endpoint that returns the SysRightInfoVo tree from SysRightInfoService for a
 * system id.
 */
package com.daltelin.controllers.sys;

import com.daltelin.commons.ResponseBuilder;
import com.daltelin.models.sys.vo.SysRightInfoVo;
import com.daltelin.service.sys.SysRightInfoService;
import com.daltelin.support.RestResponse;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/sys")
public class SysRightInfoController {
	
	@Autowired
	private SysRightInfoService sysRightInfoService;
	
	/**
	 * The path is /sys/getSysRightInfoTree, not the method name. An omitted systemID defaults to
	 * "SYS".
	 */
	@RequestMapping(value = "/getSysRightInfoTree", method = RequestMethod.GET)
	public RestResponse<List<SysRightInfoVo>> queryMenuManagerTree(@RequestParam(value = "systemID", defaultValue = "SYS") String systemID) {
		return ResponseBuilder.create().successMessage("查询成功！").buildResponse(() -> {
			// The service result is returned as is, wrapped in a response carrying a success
			// message.
			List<SysRightInfoVo> result = sysRightInfoService.selectSysRightInfoTree(systemID);
			return result;
		});
	}
	
}
