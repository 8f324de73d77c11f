/*
 * Serves two read-only GET endpoints under /sys for platform dictionary data. One returns a page
 * of dictionary entries filtered by system, group and belong value, together with a total. The
 * other returns the list of group names for a system and belong value. Both run inside
 * ResponseBuilder lambdas with a loading-error default, and both delegate to SysDepDataDicService.
 */
package com.daltelin.controllers.sys;

import com.daltelin.commons.MapBuilder;
import com.daltelin.commons.Pager;
import com.daltelin.commons.ResponseBuilder;
import com.daltelin.models.sys.SysDepDataDic;
import com.daltelin.security.DjsaasUserDetails;
import com.daltelin.service.sys.SysDepDataDicService;
import com.daltelin.support.RestResponse;

import java.util.List;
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
@RequestMapping("/sys")
public class SysDepDataDicController {
	/**
	 * Both endpoints log an info line to this logger before querying.
	 */
	private static final Log logger = LogFactory.getLog(SysDepDataDicController.class);
	@Autowired
	private SysDepDataDicService sysDepDataDicService;

	/**
	 * 查询平台字典数据
	 * @param page 请求的页数
	 * @param pageSize 分页中，返回的每页数量
	 * @param count 符合条件的总量。值-1表示需要查询结果的总数
	 * @param depTypeBelong 字典归属
	 * @param depTypeGroup 字典分组
	 * @param systemID 平台ID
	 * @return
	 */
	@RequestMapping(value = "/getSysDataDic", method = RequestMethod.GET)
	public RestResponse<Map<String, Object>> getSysDataDic(@RequestParam(value = "page", defaultValue = "0") int page,
			@RequestParam(value = "pageSize", defaultValue = "100") int pageSize,
			@RequestParam(value = "count", defaultValue = "-1") int count,
			@RequestParam(value = "depTypeBelong", defaultValue = "0") int depTypeBelong,
			@RequestParam(value = "depTypeGroup", defaultValue = "") String depTypeGroup,
			@RequestParam("systemID") String systemID, @AuthenticationPrincipal DjsaasUserDetails user) {

		// ERR_LOADING with its message is configured as the default error for this response.
		return ResponseBuilder.create()
				.defaultError(RestResponse.HttpCode.ERR_LOADING, "加载失败！")
				.buildResponse(
				() -> {
					logger.info("查询平台字典数据*************************");
						Pager pager = Pager.create(page, pageSize);
						int outCount = 0;
						// When count is -1 the total is queried with the same systemID,
						// depTypeGroup and depTypeBelong filters as the page query. Any other
						// value is returned as the total unchanged.
						if (count == -1) {
							outCount = sysDepDataDicService.getSysDepDataDicCount(
									MapBuilder.with("systemID", systemID).and("depTypeGroup", depTypeGroup)
									.and("depTypeBelong", depTypeBelong).build());
						} else {
							outCount = count;
						}
						// The filters match the count query, so the total and the rows describe
						// the same set. skip and limit come from the Pager built from page and
						// pageSize.
						List<SysDepDataDic> lists = sysDepDataDicService.loadSysDepDataDic(
								MapBuilder.with("systemID", systemID).and("depTypeGroup", depTypeGroup)
								.and("depTypeBelong", depTypeBelong)
								.and("skip",pager.getSkip())
								.and("limit",pager.getLimit())
								.build());

						// responseData pairs the total with the loaded rows in the returned map.
						return MapBuilder.responseData(outCount, lists).build();
				});
	}

	/**
	 * 查询平台字典分组
	 * @param depTypeBelong 字典归属
	 * @param systemID 平台ID
	 * @return
	 */
	@RequestMapping(value = "/getSysDicGroup", method = RequestMethod.GET)
	public RestResponse<List<String>> getSysDicGroup(
			@RequestParam(value = "depTypeBelong", defaultValue = "0") int depTypeBelong,
			@RequestParam("systemID") String systemID,
			@AuthenticationPrincipal DjsaasUserDetails user) {
			return ResponseBuilder.create()
					.defaultError(RestResponse.HttpCode.ERR_LOADING, "加载失败！")
					.buildResponse(
					() -> {
						logger.info("查询平台字典分组*************************");
						// The service's list of group names is returned as the response data,
						// without paging.
						return sysDepDataDicService.getSysDicGroup(systemID, depTypeBelong);
					});
		}

}
