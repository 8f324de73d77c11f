/*
 * Serves case-info endpoints backed by the study-process service and by an external Mirth
 * interface. The query endpoint overwrites the posted filter's hospital and user IDs with the
 * authenticated user's, then counts and lists with that same object. The update endpoint passes
 * the posted string map straight to the service. The Mirth endpoint reads two department
 * parameters for the user's hospital, department and system: "HaveEcase" must equal "1" and
 * "MirthURL" must not be blank, otherwise it throws ControllerException. After both checks it asks
 * MirthUtils for pathology info by hisID.
 */
package com.daltelin.controllers.ris;

import com.daltelin.commons.MapBuilder;
import com.daltelin.commons.ResponseBuilder;
import com.daltelin.models.mirth.PathologyInfo;
import com.daltelin.models.ris.RisStudyProcessParam;
import com.daltelin.models.ris.vo.RisStudyProcessVo;
import com.daltelin.security.DjsaasUserDetails;
import com.daltelin.service.sys.SysDepParaService;
import com.daltelin.support.RestResponse;
import com.daltelin.support.exception.ControllerException;
import com.daltelin.utils.MirthUtils;

import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.core.annotation.AuthenticationPrincipal;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

import top.torbedor.service.RisStudyProcessService;

@RestController
@RequestMapping(value = "/ris")
public class RisCASCaseInfoController {
    
	@Autowired
    private SysDepParaService sysDepParaService;
	@Autowired
	private RisStudyProcessService risStudyProcessService;
	
	
	@RequestMapping(value = "/getCASCaseInfo", method = RequestMethod.POST)
	public RestResponse<Map<String, Object>> getCASCaseInfo(@RequestBody RisStudyProcessParam param, 
			@AuthenticationPrincipal DjsaasUserDetails user) {
		return ResponseBuilder.create().defaultError(RestResponse.HttpCode.ERR_LOADING, "查询失败！")
				.buildResponse(() -> {
					
					// Set before the count and the list, so both queries use the authenticated
					// user's hospital and user ID no matter what the body held.
					param.setHospitalID(user.getHospitalID());
					param.setUserID(user.getId());
					int count = 0 ;
					// As in the other list endpoints, -1 asks for a fresh count and any other
					// value is used as the total without querying.
					if (param.getCount() == -1) {
						count = risStudyProcessService.countRisStudyProcess(param);
					} else {
						count  = param.getCount();
					}
					
					// Uses the same param object as the count, so paging and filter fields apply
					// to both calls.
					List<RisStudyProcessVo> list = risStudyProcessService.getRisStudyProcess(param);
					
					return MapBuilder.responseData(count, list).build();

				});
	}
	
	@RequestMapping(value = "/updateRisCASCaseInfo", method = RequestMethod.POST)
	public RestResponse<Void> updateRisCASCaseInfo(@RequestBody Map<String, String> map, 
			@AuthenticationPrincipal DjsaasUserDetails user) {
		return ResponseBuilder.create().successMessage("保存成功！")
				.buildResponseNoData(() -> {
					risStudyProcessService.updateRisCASCaseInfo(map);
				});
	}
	
	
	@RequestMapping(value = "/getRisCASCaseInfoFromMirth", method = RequestMethod.GET)
	public RestResponse<List<PathologyInfo>> getRisCASCaseInfoFromMirth(
			@RequestParam(value = "hisID") String hisID,
			@RequestParam(value = "pathologyNO", required = false) String pathologyNO,
			@RequestParam(value = "stayInsu", required = false) String stayInsu,
			@RequestParam(value = "dateBegin", required = false) String dateBegin,
			@RequestParam(value = "dateEnd", required = false) String dateEnd,
			@AuthenticationPrincipal DjsaasUserDetails user) {
		return ResponseBuilder.create().successMessage("获取成功！")
				.buildResponse(() -> {
					// Looked up per hospital, department and system of the current user, so the
					// check can differ between departments.
					String haveEcase = sysDepParaService.getValueByParaCode("HaveEcase", 
							user.getHospitalID(), user.getDepartmentID(), user.getSystemID());
					
					// "1".equals(...) also covers a null result: a missing parameter fails the
					// check instead of throwing NullPointerException.
					if (!"1".equals(haveEcase)) {
						// Both checks throw the same message, so the response does not say which
						// parameter was missing.
						throw new ControllerException("电子申请单接口不存在！");
					} 
					
					String mirthURL = sysDepParaService.getValueByParaCode("MirthURL", 
							user.getHospitalID(), user.getDepartmentID(), user.getSystemID());
					if (StringUtils.isBlank(mirthURL)) {
						throw new ControllerException("电子申请单接口不存在！");
					}
					
					// The request map carries only hisID, the user's system ID and the fixed
					// command "GetPathologyInfo".
					List<PathologyInfo> ls = MirthUtils.getPathologyInfo(mirthURL, 
							MapBuilder.with("hisID", hisID).and("sysID", user.getSystemID())
							.and("commandID", "GetPathologyInfo").build());
					return ls;
				});
	}
}
