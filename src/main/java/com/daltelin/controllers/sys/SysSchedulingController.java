/*
 * Spring REST endpoints under /sys create, delete, update and page through three kinds of
 * scheduling record: groups, shifts within a group and employee categories within a group. Each
 * handler sets a default error code and message on a ResponseBuilder and then passes it a lambda
 * holding the work; inserts return the record id, updates and deletes return no data, and list
 * calls return a count plus one page. Inserts and updates first ask the service for a count of
 * matching undeleted records and throw ControllerException when it is above zero. List calls
 * either run a count query or reuse a client-supplied count, then fetch one page using the skip
 * and limit from Pager. All reads and writes go through the injected SysSchedulingService, which,
 * with the logger, is the only state the controller holds.
 */
package com.daltelin.controllers.sys;

import com.google.common.collect.Lists;
import com.daltelin.commons.Constants;
import com.daltelin.commons.MapBuilder;
import com.daltelin.commons.Pager;
import com.daltelin.commons.ResponseBuilder;
import com.daltelin.models.sys.SysSchedulingEmployee;
import com.daltelin.models.sys.SysSchedulingGroup;
import com.daltelin.models.sys.SysSchedulingShift;
import com.daltelin.security.DjsaasUserDetails;
import com.daltelin.service.sys.SysSchedulingService;
import com.daltelin.support.RestResponse;
import com.daltelin.support.RestResponse.HttpCode;
import com.daltelin.support.exception.ControllerException;
import com.daltelin.utils.StringUtil;

import java.util.List;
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

/**
 * <p>
 * 排班 前端控制器
 * </p>
 */
@RestController
@RequestMapping("/sys")
public class SysSchedulingController {
	
	/**
	 * Shared by every handler, each of which logs a fixed message before it touches the service.
	 */
	private static final Log logger = LogFactory.getLog(SysSchedulingController.class);
	/**
	 * Spring injects this service; every count, list, insert, update and delete in the controller
	 * goes through it.
	 */
	@Autowired
	private SysSchedulingService sysSchedulingService;
	
	/**
	 * 新增排班组别
	 */
	@RequestMapping(value = "/insertSchedulingGroup", method = RequestMethod.POST)
	public RestResponse<String> insertSchedulingGroup(@RequestBody SysSchedulingGroup sysSchedulingGroup) {
		// Duplicates are checked within the same system, hospital and department, by group name,
		// and only among rows filtered by Constants.DELETED_NO. A name used in another department,
		// or held only by rows with a different delete flag, does not block the insert.
		return ResponseBuilder.create().defaultError(HttpCode.ERR_CREATE, "新增失败！")
				.buildResponse(() -> {
					logger.info("排班组别代码");
					// The initial true is overwritten by the count comparison on the next
					// statement before it is read.
					boolean isExist = true;
					isExist = sysSchedulingService.getSchedulingGroupListCount(MapBuilder.with("systemID", sysSchedulingGroup.getSystemID())
																					 .and("hospitalID", sysSchedulingGroup.getHospitalID())
							                                                         .and("departmentID", sysSchedulingGroup.getDepartmentID())
							                                                         .and("groupName", sysSchedulingGroup.getGroupName())
							                                                         .and("deleteFlag", Constants.DELETED_NO).build()) > 0 ;
					// A count of one or more aborts with an "already exists" message naming the
					// group, and nothing is written. A count of zero inserts the group, then reads
					// the id back from the same object, so the response carries whatever id the
					// insert call left on it.
					if(isExist)
			            throw new ControllerException("排班组别 " + sysSchedulingGroup.getGroupName() + " 已存在！");
			        else {
			        	sysSchedulingService.insertSchedulingGroup(sysSchedulingGroup);
			            return sysSchedulingGroup.getId();
			        }
				});
	}
	
	/**
	 * 删除排班组别
	 */
	@RequestMapping(value = "/deleteSchedulingGroup", method = RequestMethod.GET)
	public RestResponse<Void> deleteSchedulingGroup(@RequestParam("id") String id) {

		// Deletion takes only the id from the query string and performs no existence or duplicate
		// check here. Any failure is reported with ERR_UNKNOWN and the delete-failed message.
		return ResponseBuilder.create().defaultError(HttpCode.ERR_UNKNOWN, "删除失败！")
               .buildResponseNoData(() -> {
                  logger.info("删除排班组别");
                  sysSchedulingService.deleteSchedulingGroup(id);
               });
	}
	
	/**
	 * 修改排班组别
	 */
	@RequestMapping(value = "/updateSchedulingGroup", method = RequestMethod.POST)
	public RestResponse<Void> updateSchedulingGroup(@RequestBody SysSchedulingGroup sysSchedulingGroup) {
		// Like the insert check, but the filter also carries the record's own id along with
		// system, hospital, department and name. Any positive count stops the update with the
		// "already exists" exception. The default error code here is ERR_CREATE, the same one the
		// insert uses.
		return ResponseBuilder.create().defaultError(HttpCode.ERR_CREATE, "修改失败！")
                .buildResponseNoData(() -> {
                    logger.info("修改排班组别");
                    boolean isExist = true;
					isExist = sysSchedulingService.getSchedulingGroupListCount(MapBuilder.with("systemID", sysSchedulingGroup.getSystemID())
																					 .and("hospitalID", sysSchedulingGroup.getHospitalID())
																					 .and("departmentID", sysSchedulingGroup.getDepartmentID())
							   							                             .and("id", sysSchedulingGroup.getId())
                                                                                     .and("groupName", sysSchedulingGroup.getGroupName())
                                                                                     .and("deleteFlag", Constants.DELETED_NO).build()) > 0 ;
					// Only when the count is zero does the group reach updateSchedulingGroup.
					if(isExist)
	                    throw new ControllerException("排班组别 " + sysSchedulingGroup.getGroupName() + " 已存在！");
                    else
                       sysSchedulingService.updateSchedulingGroup(sysSchedulingGroup);
                        
				});
	}
	
	/**
	 * 查询排班组别记录
	 */
	@RequestMapping(value = "/getSchedulingGroupList", method = {RequestMethod.POST, RequestMethod.GET})
	public RestResponse<Map<String,Object>> getSchedulingGroupList(
			@RequestParam(value = "page", defaultValue = "0") int page,
			@RequestParam(value = "pageSize", defaultValue = "100") int pageSize, 
			@RequestParam(value = "count", defaultValue = "-1") int count, 
			@RequestParam(value = "hospitalID", defaultValue = "") String hospitalID,
		    @RequestParam(value = "departmentID", defaultValue = "") String departmentID,
			@RequestParam(value = "systemID", defaultValue = "RIS") String systemID,
			@AuthenticationPrincipal DjsaasUserDetails user) {
		
		// systemID defaults to "RIS", and departmentID is passed through even when it is the empty
		// default.
		return ResponseBuilder.create().defaultError(HttpCode.ERR_LOADING, "加载失败！")
				.buildResponse(() -> {
					logger.info("查询排班组别列表");
					
					// The skip and limit derived from page and pageSize go only to the page query,
					// not to the count. With no parameters, page is 0 and pageSize is 100.
					Pager pager = Pager.create(page, pageSize);
					// This empty list is replaced by the query result below.
					List<SysSchedulingGroup> lists = Lists.newArrayList();
					// When the hospitalID parameter fails StringUtil.isValid, for example the
					// empty default, the logged-in user's hospital is used, so the count and page
					// queries both stay scoped to a hospital.
					String hospID = StringUtil.isValid(hospitalID) ? hospitalID : user.getHospitalID();
					int outCount = 0;
					
					// -1, the default, means the client has no total yet, so it is counted here
					// with the same filters minus paging. Any other value, including 0, is echoed
					// back unchanged. For example, a request for page 2 with count=37 returns 37
					// without running the count query.
					if(count == -1)
					{
						outCount = sysSchedulingService.getSchedulingGroupListCount(MapBuilder.with("systemID", systemID)
																				               .and("hospitalID", hospID)
																				               .and("departmentID", departmentID) 
								 															   .and("deleteFlag", Constants.DELETED_NO).build());
					}
					else
					{
						outCount = count;
					}
					// The page query uses the same system, deleteFlag, hospital and department
					// filters as the count, so the total and the page rows describe the same set.
					lists = sysSchedulingService.getSchedulingGroupList(MapBuilder.with("systemID", systemID)
																			      .and("deleteFlag", Constants.DELETED_NO)
																			      .and("hospitalID", hospID)
																			      .and("departmentID", departmentID)
																				  .and("skip", pager.getSkip())
																				  .and("limit", pager.getLimit()).build());
					//数据封装
					return MapBuilder.responseData(outCount,lists).build();
				});
	}
	
	/**
	 * 新增排班班次
	 */
	@RequestMapping(value = "/insertSchedulingShift", method = RequestMethod.POST)
	public RestResponse<String> insertSchedulingShift(@RequestBody SysSchedulingShift sysSchedulingShift) {
		// Shift names are checked for duplicates only within the shift's groupID, among rows
		// filtered by Constants.DELETED_NO.
		return ResponseBuilder.create().defaultError(HttpCode.ERR_CREATE, "新增失败！")
				.buildResponse(() -> {
					logger.info("新增排班班次");
					boolean isExist = true;
					isExist = sysSchedulingService.getSchedulingShiftListCount(MapBuilder.with("groupID", sysSchedulingShift.getGroupID())
																				         .and("shiftName", sysSchedulingShift.getShiftName())
								                                                         .and("deleteFlag", Constants.DELETED_NO).build()) > 0 ;
					// A positive count rejects the shift and names it in the message. Otherwise
					// the shift is inserted and its id is read back from the same object.
					if(isExist)
			            throw new ControllerException("排班班次 " + sysSchedulingShift.getShiftName() + " 已存在！");
			        else {
			        	sysSchedulingService.insertSchedulingShift(sysSchedulingShift);
			            return sysSchedulingShift.getId();
			        }
				});
	}
	
	/**
	 * 删除排班班次
	 */
	@RequestMapping(value = "/deleteSchedulingShift", method = RequestMethod.GET)
	public RestResponse<Void> deleteSchedulingShift(@RequestParam("id") String id) {

		// Deletes by id alone; failures are reported as ERR_UNKNOWN with the delete-failed
		// message.
		return ResponseBuilder.create().defaultError(HttpCode.ERR_UNKNOWN, "删除失败！")
               .buildResponseNoData(() -> {
                  logger.info("删除排班班次");
                  sysSchedulingService.deleteSchedulingShift(id);
               });
	}
	
	/**
	 * 修改排班班次
	 */
	@RequestMapping(value = "/updateSchedulingShift", method = RequestMethod.POST)
	public RestResponse<Void> updateSchedulingShift(@RequestBody SysSchedulingShift sysSchedulingShift) {
		// The duplicate filter also includes the shift's own id next to groupID and shiftName. Any
		// match throws before updateSchedulingShift runs.
		return ResponseBuilder.create().defaultError(HttpCode.ERR_CREATE, "修改失败！")
                .buildResponseNoData(() -> {
                    logger.info("修改排班班次");
                    boolean isExist = true;
                    isExist = sysSchedulingService.getSchedulingShiftListCount(MapBuilder.with("groupID", sysSchedulingShift.getGroupID())
																				         .and("shiftName", sysSchedulingShift.getShiftName())
																				         .and("id", sysSchedulingShift.getId())
								                                                         .and("deleteFlag", Constants.DELETED_NO).build()) > 0 ;
					if(isExist)
	                    throw new ControllerException("排班班次 " + sysSchedulingShift.getShiftName() + " 已存在！");
                    else
                       sysSchedulingService.updateSchedulingShift(sysSchedulingShift);
                        
				});
	}

	/**
	 * 查询排班班次记录
	 */
	@RequestMapping(value = "/getSchedulingShiftList", method = {RequestMethod.POST, RequestMethod.GET})
	public RestResponse<Map<String,Object>> getSchedulingShiftList(
			@RequestParam(value = "page", defaultValue = "0") int page,
			@RequestParam(value = "pageSize", defaultValue = "100") int pageSize, 
			@RequestParam(value = "count", defaultValue = "-1") int count, 
			@RequestParam(value = "groupID", defaultValue = "") String groupID,
			@AuthenticationPrincipal DjsaasUserDetails user) {
		
		// Shifts are filtered only by groupID, which is passed to the count and page queries as
		// given, including the empty default. The user principal plays no part in the query.
		return ResponseBuilder.create().defaultError(HttpCode.ERR_LOADING, "加载失败！")
				.buildResponse(() -> {
					logger.info("查询排班班次列表");
					
					Pager pager = Pager.create(page, pageSize);
					List<SysSchedulingShift> lists = Lists.newArrayList();
					int outCount = 0;
					
					// Same convention as the group list: -1 triggers a fresh count, and any other
					// value is returned as the total.
					if(count == -1)
					{
						outCount = sysSchedulingService.getSchedulingShiftListCount(MapBuilder.with("groupID", groupID)
																							  .and("deleteFlag", Constants.DELETED_NO).build());
					}
					else
					{
						outCount = count;
					}
					// groupID and deleteFlag match the count filters, and skip and limit come from
					// the Pager built above.
					lists = sysSchedulingService.getSchedulingShiftList(MapBuilder.with("groupID", groupID)
																			      .and("deleteFlag", Constants.DELETED_NO)
																				  .and("skip", pager.getSkip())
																				  .and("limit", pager.getLimit()).build());
					//数据封装
					return MapBuilder.responseData(outCount,lists).build();
				});
	}
	
	/**
	 * 新增科员类别
	 */
	@RequestMapping(value = "/insertSchedulingEmployee", method = RequestMethod.POST)
	public RestResponse<String> insertSchedulingEmployee(@RequestBody SysSchedulingEmployee sysSchedulingEmployee) {
		// Employee-category uniqueness is scoped to groupID plus the employee value, among rows
		// filtered by Constants.DELETED_NO.
		return ResponseBuilder.create().defaultError(HttpCode.ERR_CREATE, "新增失败！")
				.buildResponse(() -> {
					logger.info("新增科员类别");
					boolean isExist = true;
					isExist = sysSchedulingService.getSchedulingEmployeeListCount(MapBuilder.with("groupID", sysSchedulingEmployee.getGroupID())
																					        .and("employee", sysSchedulingEmployee.getEmployee())
								                                                            .and("deleteFlag", Constants.DELETED_NO).build()) > 0 ;
					// A positive count rejects the request with the employee value in the message.
					// Otherwise the record is inserted and its id is read back from the same
					// object.
					if(isExist)
			            throw new ControllerException("科员类别 " + sysSchedulingEmployee.getEmployee() + " 已存在！");
			        else {
			        	sysSchedulingService.insertSchedulingEmployee(sysSchedulingEmployee);
			            return sysSchedulingEmployee.getId();
			        }
				});
	}
	
	/**
	 * 删除科员类别
	 */
	@RequestMapping(value = "/deleteSchedulingEmployee", method = RequestMethod.GET)
	public RestResponse<Void> deleteSchedulingEmployee(@RequestParam("id") String id) {

		// Deletes by id with no checks at this layer; failures map to ERR_UNKNOWN.
		return ResponseBuilder.create().defaultError(HttpCode.ERR_UNKNOWN, "删除失败！")
               .buildResponseNoData(() -> {
                  logger.info("删除科员类别");
                  sysSchedulingService.deleteSchedulingEmployee(id);
               });
	}
	
	/**
	 * 修改科员类别
	 */
	@RequestMapping(value = "/updateSchedulingEmployee", method = RequestMethod.POST)
	public RestResponse<Void> updateSchedulingEmployee(@RequestBody SysSchedulingEmployee sysSchedulingEmployee) {
		// The filter adds the record's own id to groupID and employee. A positive count throws and
		// leaves the record unchanged.
		return ResponseBuilder.create().defaultError(HttpCode.ERR_CREATE, "修改失败！")
                .buildResponseNoData(() -> {
                    logger.info("修改科员类别");
                    boolean isExist = true;
                    isExist = sysSchedulingService.getSchedulingEmployeeListCount(MapBuilder.with("groupID", sysSchedulingEmployee.getGroupID())
					                                                                   .and("employee", sysSchedulingEmployee.getEmployee())
					                                                                   .and("id", sysSchedulingEmployee.getId())
								                                                       .and("deleteFlag", Constants.DELETED_NO).build()) > 0 ;
					if(isExist)
	                    throw new ControllerException("科员类别 " + sysSchedulingEmployee.getEmployee() + " 已存在！");
                    else
                       sysSchedulingService.updateSchedulingEmployee(sysSchedulingEmployee);   
				});
	}
	
	/**
	 * 查询科员类别记录
	 */
	@RequestMapping(value = "/getSchedulingEmployeeList", method = {RequestMethod.POST, RequestMethod.GET})
	public RestResponse<Map<String,Object>> getSchedulingEmployeeList(
			@RequestParam(value = "page", defaultValue = "0") int page,
			@RequestParam(value = "pageSize", defaultValue = "100") int pageSize, 
			@RequestParam(value = "count", defaultValue = "-1") int count, 
			@RequestParam(value = "groupID", defaultValue = "") String groupID,
			@AuthenticationPrincipal DjsaasUserDetails user) {
		
		// Paged listing of employee categories for one groupID, built the same way as the shift
		// list.
		return ResponseBuilder.create().defaultError(HttpCode.ERR_LOADING, "加载失败！")
				.buildResponse(() -> {
					logger.info("查询科员类别列表");
					
					Pager pager = Pager.create(page, pageSize);
					List<SysSchedulingEmployee> lists = Lists.newArrayList();
					int outCount = 0;
					
					// With count left at -1, the total comes from a count query; a supplied count
					// skips that query and is returned as sent.
					if(count == -1)
					{
						outCount = sysSchedulingService.getSchedulingEmployeeListCount(MapBuilder.with("groupID", groupID)
																							     .and("deleteFlag", Constants.DELETED_NO).build());
					}
					else
					{
						outCount = count;
					}
					// The page query shares groupID and deleteFlag with the count and adds the
					// Pager's skip and limit.
					lists = sysSchedulingService.getSchedulingEmployeeList(MapBuilder.with("groupID", groupID)
																					 .and("deleteFlag", Constants.DELETED_NO)
																					 .and("skip", pager.getSkip())
																					 .and("limit", pager.getLimit()).build());
					//数据封装
					return MapBuilder.responseData(outCount,lists).build();
				});
	}

}
