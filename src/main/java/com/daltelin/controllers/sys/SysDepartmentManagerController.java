/*
 * Serves department records under /sys. Insert and update first check for a duplicate name, then
 * pass the entity and a map describing the acting user to SysDepartmentManagerService. Delete
 * forwards an id. The read endpoints return either one page plus a total or a tree. Every handler
 * hands its work to ResponseBuilder as a lambda, so a ControllerException thrown inside ends that
 * work before the service write. createDepCode draws random four-digit codes until the service
 * finds no department already using one.
 */
package com.daltelin.controllers.sys;

import com.daltelin.commons.MapBuilder;
import com.daltelin.commons.Pager;
import com.daltelin.commons.ResponseBuilder;
import com.daltelin.models.sys.SysDepartmentManager;
import com.daltelin.models.sys.vo.SysDepartmentManagerVo;
import com.daltelin.security.DjsaasUserDetails;
import com.daltelin.service.sys.SysDepartmentManagerService;
import com.daltelin.support.RestResponse;
import com.daltelin.support.exception.ControllerException;
import com.daltelin.utils.LogUtil;
import com.daltelin.utils.StringUtil;

import java.util.List;
import java.util.Map;
import java.util.Random;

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
@RequestMapping(value = "/sys")
public class SysDepartmentManagerController {

	private final static Log logger = LogFactory.getLog(SysDepartmentManagerController.class);

	@Autowired
	private SysDepartmentManagerService sysDepartmentManagerService;
	
	/**
	 * 新增科室
	 * @param sysDepartmentManager
	 *             新增科室实体
	 * 
	 */
	@RequestMapping(value = "/insertDepartmentManager", method = RequestMethod.POST)
	public RestResponse<Void> insertDepartmentManager(HttpServletRequest request,
			@RequestBody SysDepartmentManager sysDepartmentManager,
			@AuthenticationPrincipal DjsaasUserDetails user) {
		return ResponseBuilder.create().successMessage("增加成功！").buildResponseNoData(() -> {
			//新增科室
			logger.info("新增科室*************************");
			// The name check runs only when depName passes StringUtil.isValid. Its criteria pair
			// depName with the hospitalID from the body, so a match is looked up within that
			// hospital.
			if (StringUtil.isValid(sysDepartmentManager.getDepName())&&sysDepartmentManagerService
					.isExistDepartmentManager(MapBuilder.with("depName", sysDepartmentManager.getDepName()).and("hospitalID", sysDepartmentManager.getHospitalID()).build())) {
				throw new ControllerException(RestResponse.HttpCode.ERR_CREATE, "科室名称重复!");
			}
			// Audit details for the service come from the logged-in principal and the client host
			// given by LogUtil, not from the request body: user name, user id, host, hospital id
			// and system id.
			Map<String,Object> userMap=MapBuilder.initUserInfoMap(user.getUsername(), user.getId(), 
					LogUtil.getHost(request), user.getHospitalID(), 
					user.getSystemID()).build();
			sysDepartmentManagerService.insert(userMap, sysDepartmentManager,true);
		});
	}
	
	/**
	 * 删除科室
	 * @param id
	 *             科室ID
	 * 
	 */
	@RequestMapping(value = "/deleteDepartmentManager", method = RequestMethod.GET)
	public RestResponse<Void> deleteDepartmentManager(HttpServletRequest request,@RequestParam("id") String id,
			@AuthenticationPrincipal DjsaasUserDetails user) {

		return ResponseBuilder.create().successMessage("删除成功！").buildResponseNoData(() -> {
			//删除科室
			Map<String,Object> userMap=MapBuilder.initUserInfoMap(user.getUsername(), user.getId(), 
					LogUtil.getHost(request), user.getHospitalID(), 
					user.getSystemID()).build();
			// No existence or duplicate check precedes the delete; the raw id goes straight to the
			// service together with the user map.
			sysDepartmentManagerService.delete(userMap,id);
		});
	}
	
	/**
	 * 修改科室
	 * @param sysDepartmentManager
	 *             科室实体
	 * 
	 */
	@RequestMapping(value = "/updateDepartmentManager", method = RequestMethod.POST)
	public RestResponse<Void> updateDepartmentManager(HttpServletRequest request,
			@RequestBody SysDepartmentManager sysDepartmentManager,
			@AuthenticationPrincipal DjsaasUserDetails user) {
		return ResponseBuilder.create().successMessage("修改成功！").buildResponseNoData(() -> {
			//修改科室
			logger.info("修改科室*************************");
			// This is the same duplicate check as on insert, except that the criteria also carry
			// the record's own id, which the insert path never sends.
			if (StringUtil.isValid(sysDepartmentManager.getDepName())&&sysDepartmentManagerService
					.isExistDepartmentManager(MapBuilder.with("depName", sysDepartmentManager.getDepName())
							.and("hospitalID", sysDepartmentManager.getHospitalID())
							.and("id",sysDepartmentManager.getId()).build())) {
				throw new ControllerException(RestResponse.HttpCode.ERR_CREATE, "科室名称重复!");
			}
			Map<String,Object> userMap=MapBuilder.initUserInfoMap(user.getUsername(), user.getId(), 
					LogUtil.getHost(request), user.getHospitalID(), 
					user.getSystemID()).build();
			sysDepartmentManagerService.update(userMap, sysDepartmentManager);
		});
	}
	
	/**
	 * 根据条件查询科室
	 * @param hospitalID
	 *             医院编号
	 * @param page
	 *             页码
	 * @param pageSize
	 *             分页大小
	 * @param count
	 *             记录数
	 * 
	 */
	@SuppressWarnings("unchecked")
	@RequestMapping(value = "/getDepartmentManager", method = RequestMethod.GET)
	public RestResponse<Map<String, Object>> getDepartmentManager(@RequestParam(value="hospitalID", defaultValue = "") String hospitalID,
			@RequestParam(value="page", defaultValue = "0") int page,
			@RequestParam(value="pageSize", defaultValue = "100") int pageSize,
			@RequestParam(value="count", defaultValue = "-1") int count,
			@AuthenticationPrincipal DjsaasUserDetails user){
		return ResponseBuilder.create().successMessage("查询成功！").buildResponse(()->{
			//获取医院ID
			String hospID;
			// hospitalID defaults to an empty string, so it is never null here. Empty means fall
			// back to the logged-in user's hospital.
			if(hospitalID.equals("")) {
				hospID=user.getHospitalID();
			}else {
				hospID=hospitalID;
			}
			//查询科室
			Pager pager = Pager.create(page, pageSize);
			int outCount = 0;
			// The default of -1 asks the service for a fresh total; any other value is echoed back
			// unchanged. For example, page=2&count=57 returns 57 without running the count query,
			// so a client paging through results can reuse the total from its first response.
			if (count == -1) {
				outCount = sysDepartmentManagerService.countDepartmentManager(hospID);
			} else {
				outCount = count;
			}		
			// MapBuilder.responseData packs the total and the page rows for hospID, both queried
			// with the same hospital, into one response map.
			return MapBuilder
					.responseData(outCount,sysDepartmentManagerService.getDepartmentManager(hospID,pager))
					.build();
		});
	}
	
	/**
	 * 根据医院ID查询科室树
	 * @param hospitalID
	 *             医院ID
	 * 
	 */
	@RequestMapping(value = "/getDepartmentManagerTree", method = RequestMethod.GET)
	public RestResponse<List<SysDepartmentManagerVo>> getDepartmentManagerTree(@RequestParam(value="hospitalID", defaultValue = "") String hospitalID){
		return ResponseBuilder.create().successMessage("查询成功！").buildResponse(()->{
			// Unlike getDepartmentManager, an empty hospitalID is passed on unchanged instead of
			// being replaced by the user's hospital.
			return sysDepartmentManagerService.getDepartmentManagerTree(hospitalID);
		});
	}
	
	@RequestMapping(value = "/createDepCode", method = RequestMethod.GET)
    public RestResponse<String> createDepCode(
            @AuthenticationPrincipal DjsaasUserDetails user) {
        // defaultError sets ERR_CREATE and this message for the failure case; on success the body
        // is the generated code string.
        return ResponseBuilder.create().defaultError(RestResponse.HttpCode.ERR_CREATE, "获取科室编码失败！")
                .buildResponse(() -> {
                    return createDepCode();
                });
    }
	
	// 生成一个未被占用的四位科室编码
	private String createDepCode() {
        boolean create = true;
        String depCode = "";
        while (create) {
            // nextInt(10000) yields 0 to 9999, and the inner loop redraws anything below 1000, so
            // the code always has exactly four digits. For example, 742 is discarded and 5318
            // becomes "5318".
            int value = new Random().nextInt(10000);
            while (value < 1000) {
                value = new Random().nextInt(10000);
            }
            depCode = value + "";
            // The service returns a record when the code is taken. Only a null result ends the
            // outer loop, so the returned code is one the service did not find at the moment of
            // the check.
            SysDepartmentManager bUser = sysDepartmentManagerService.createDepCode(depCode);
            if (bUser == null) {
                create = false;
            }
        }
        return depCode;
    }
}
