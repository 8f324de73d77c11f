/*
 * Reads and updates statistics settings for the RIS module through SysStatService. Both endpoints
 * build a parameter map from the request, keyed by system, hospital, department and stat type.
 * ResponseBuilder's default error turns any failure into an ERR_LOADING response.
 */
package com.daltelin.controllers.ris;

import com.daltelin.commons.Constants;
import com.daltelin.commons.MapBuilder;
import com.daltelin.commons.ResponseBuilder;
import com.daltelin.security.DjsaasUserDetails;
import com.daltelin.service.sys.SysStatService;
import com.daltelin.support.RestResponse;

import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.core.annotation.AuthenticationPrincipal;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/ris")
public class RisStatController {
	private static final Log logger = LogFactory.getLog(RisStatController.class);

	@Autowired
	private SysStatService sysStatService;
	
	/**
	 * systemID defaults to RIS. The other filters default to empty strings and are passed as they
	 * are.
	 */
	@RequestMapping(value = "/getStatisticalConfiguration", method = RequestMethod.GET)
	public RestResponse<Map<String, Object>> getStatisticalConfiguration(// @formatter:off
			@RequestParam(value = "systemID", defaultValue = "RIS") String systemID, //
			@RequestParam(value = "hospitalID", defaultValue = "") String hospitalID, //
			@RequestParam(value = "departmentID", defaultValue = "") String departmentID, //
			@RequestParam(value = "statType", defaultValue = "") String statType, //
			@AuthenticationPrincipal DjsaasUserDetails user) { //@formatter:on
		// A failure in the callback comes back as ERR_LOADING with a load-failed message, not as a
		// thrown error.
		return ResponseBuilder.create().defaultError(RestResponse.HttpCode.ERR_LOADING, "加载失败！").buildResponse(() -> {
			logger.info("*********获取统计配置********");
			return sysStatService.getStat(
					MapBuilder.with("systemID", systemID)
						.and("hospitalID", hospitalID)
						.and("departmentID", departmentID)
						.and("statType", statType)
						.and("state", Constants.STATUS_ENABLE)
						.build()
					);
		});
	}

	/**
	 * 修改统计配置
	 */
	@RequestMapping(value = "/updateStatisticalConfiguration", method = RequestMethod.GET)
	public RestResponse<Void> updateStatisticalConfiguration(// @formatter:off
			@RequestParam(value = "systemID", defaultValue = "RIS") String systemID, //
			@RequestParam(value = "hospitalID", defaultValue = "") String hospitalID, //
			@RequestParam(value = "departmentID", defaultValue = "") String departmentID, //
			@RequestParam(value = "statType", defaultValue = "") String statType, //
			@RequestParam(value = "dimension", defaultValue = "") String dimension, //
			@RequestParam(value = "items[]", defaultValue = "") String[] items, //
			@RequestParam(value = "totals[]", defaultValue = "") String[] totals, //
			@AuthenticationPrincipal DjsaasUserDetails user) { //@formatter:on
		// items[] and totals[] go to the service as arrays, and the request gets no data back on
		// success, only the status.
		return ResponseBuilder.create()
				.defaultError(RestResponse.HttpCode.ERR_LOADING, "加载失败！")
				.buildResponseNoData(() -> sysStatService.updateStat(MapBuilder.with("systemID", systemID)
									.and("hospitalID", hospitalID)
									.and("departmentID", departmentID)
									.and("statType", statType)
									.and("dimension", dimension)
									.and("items", items)
									.and("totals", totals)
									.build())
						);
	}
}
