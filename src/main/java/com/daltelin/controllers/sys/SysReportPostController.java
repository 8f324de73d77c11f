/*
 * Serves report-post endpoints under /sys for creating, updating, deleting and paging
 * SysReportPost rows, each running inside a ResponseBuilder lambda with a default error code and
 * message. A post's settings are stored as XML: SysReportPostVoXmlUtil turns the whole request VO
 * into the postXml column on insert and update. getReportPost parses that XML back into VOs, then
 * overwrites id, system, hospital and name from the row's own columns. Insert and update both call
 * checkSysReportPostExistByParas before writing and throw a ControllerException when it reports a
 * match.
 */
package com.daltelin.controllers.sys;

import com.google.common.collect.Lists;
import com.daltelin.commons.Constants;
import com.daltelin.commons.MapBuilder;
import com.daltelin.commons.Pager;
import com.daltelin.commons.ResponseBuilder;
import com.daltelin.commons.WorkState;
import com.daltelin.models.sys.SysReportPost;
import com.daltelin.models.sys.vo.SysReportPostVo;
import com.daltelin.security.DjsaasUserDetails;
import com.daltelin.service.sys.SysReportPostService;
import com.daltelin.service.sys.SysUserInfoService;
import com.daltelin.support.RestResponse;
import com.daltelin.support.exception.ControllerException;
import com.daltelin.utils.StringUtil;
import com.daltelin.utils.SysReportPostVoXmlUtil;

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

@RestController
@RequestMapping("/sys")
public class SysReportPostController {
	
	private static final Log logger = LogFactory.getLog(SysReportPostController.class);

	@Autowired
	private SysReportPostService sysReportPostService;
	
	@Autowired
	private SysUserInfoService sysUserInfoService;
	
	/**
	 * Creates one row per target user, with the same name, hospital, system and XML, skipping
	 * users who already hold a not-deleted post of that name.
	 */
	@RequestMapping(value = "/insertReportPost", method = RequestMethod.POST)
	public RestResponse<String> insertReportPost(@RequestBody SysReportPostVo sysReportPostVo,
			@AuthenticationPrincipal DjsaasUserDetails user) {
		return ResponseBuilder.create().defaultError(RestResponse.HttpCode.ERR_CREATE, "新增失败！").buildResponse(() -> {
			String errName = "";
			// postBelong records which branch picked the users: 1 for an explicit, non-empty list
			// from the request, 0 when only the caller's own id is used.
			int postBelong = 0;
			List<String> userIDList = Lists.newArrayList();
			if (sysReportPostVo.getUserIDList() != null && sysReportPostVo.getUserIDList().size() > 0){
				userIDList = sysReportPostVo.getUserIDList();
				postBelong = 1;
			}else{
				userIDList.add(user.getId());
			}
			boolean isExist = true;
			for (int i = 0; i < userIDList.size(); i++) {
				String userID = userIDList.get(i);
				// The existence check runs per user, so one duplicate user does not stop rows
				// being created for the others.
				isExist = sysReportPostService.checkSysReportPostExistByParas(
						MapBuilder.with("postName", sysReportPostVo.getPostName())
								.and("deleteFlag", Constants.DELETED_NO).and("userID", userID)
								.and("hospitalID", sysReportPostVo.getHospitalID())
								.and("systemID", sysReportPostVo.getSystemID()).build());
				if (isExist) {
					// Example: for users A (existing), B (new) and C (existing), B is inserted and
					// errName ends as "、A、C", built from each user's name.
					errName = errName + "、" +sysUserInfoService.getSysUserName(userID);
				} else {
					SysReportPost sysReportPost = new SysReportPost();
					sysReportPost.setId(StringUtil.generationUUID());
					sysReportPost.setSystemID(sysReportPostVo.getSystemID());
					sysReportPost.setHospitalID(sysReportPostVo.getHospitalID());
					sysReportPost.setPostName(sysReportPostVo.getPostName());
					String postXml = SysReportPostVoXmlUtil.assembleStringXML(sysReportPostVo);
					sysReportPost.setPostXml(postXml);
					sysReportPost.setUserID(userID);
					sysReportPost.setPostBelong(postBelong);
					// The sort value is read from getMaxSort separately for each inserted row.
					int count = sysReportPostService.getMaxSort();
					sysReportPost.setSort(count);
					sysReportPost.setDeleteFlag(Constants.DELETED_NO);
					sysReportPost.setState(Constants.STATUS_ENABLE);
					sysReportPostService.insert(sysReportPost);
				}
			}
			// The exception is thrown only after the loop, so rows for non-duplicate users have
			// already been passed to insert; substring(1) drops the leading separator, turning
			// "、A、C" into "A、C".
			if (errName.length() > 0) {
				throw new ControllerException(
						errName.substring(1) + "  的报告岗位 " + sysReportPostVo.getPostName() + " 已存在！");
			}
			// On success the response data is an empty string.
			return "";
		});
	}
	
	@RequestMapping(value = "/deleteReportPost", method = RequestMethod.GET)
	public RestResponse<Void> deleteReportPost(@RequestParam("id") String id) {
		return ResponseBuilder.create().defaultError(RestResponse.HttpCode.ERR_DELETE, "删除失败！")
				.buildResponseNoData(() -> sysReportPostService.delete(id));
	}

	/**
	 * The duplicate check uses the request's userID, or the caller's id when that is blank. The
	 * row written takes userID straight from the VO.
	 */
	@RequestMapping(value = "/updateReportPost", method = RequestMethod.POST)
	public RestResponse<Void> updateReportPost(@RequestBody SysReportPostVo sysReportPostVo,
			@AuthenticationPrincipal DjsaasUserDetails user) {
		return ResponseBuilder.create().defaultError(RestResponse.HttpCode.ERR_CREATE, "修改失败！")
				.buildResponseNoData(() -> {
					// 判断待修改的报告岗位是否存在
					boolean isExist = true;
					// The record's own id is passed along with name, user, hospital, system and
					// the not-deleted flag. A true result aborts before anything is written.
					isExist = sysReportPostService.checkSysReportPostExistByParas(
							MapBuilder.with("postName", sysReportPostVo.getPostName()).and("id", sysReportPostVo.getId())
							.and("userID",StringUtil.isValid(sysReportPostVo.getUserID()) ? sysReportPostVo.getUserID() : user.getId())
							.and("deleteFlag", Constants.DELETED_NO)
							.and("hospitalID", sysReportPostVo.getHospitalID()).and("systemID", sysReportPostVo.getSystemID()).build());

					if (isExist) {
						throw new ControllerException("报告岗位 " + sysReportPostVo.getPostName() + " 已存在！");
					}
					logger.info("-----------------#####****------------"+sysReportPostVo.getPrintFlag());
					// Sort, delete flag and state are never set on this object, so only the listed
					// columns plus the rebuilt XML are supplied to updateByPrimaryKeySelective.
					SysReportPost sysReportPost = new SysReportPost();
					sysReportPost.setId(sysReportPostVo.getId());
					sysReportPost.setSystemID(sysReportPostVo.getSystemID());
					sysReportPost.setHospitalID(sysReportPostVo.getHospitalID());
					sysReportPost.setPostName(sysReportPostVo.getPostName());
					sysReportPost.setUserID(sysReportPostVo.getUserID());
					sysReportPost.setPostBelong(sysReportPostVo.getPostBelong());
					String postXml = SysReportPostVoXmlUtil.assembleStringXML(sysReportPostVo);
					logger.info("-----------------#####****------------"+postXml);
					sysReportPost.setPostXml(postXml);
					sysReportPostService.updateByPrimaryKeySelective(sysReportPost);
				});
	}

	/**
	 * A count of -1 asks the server to compute the total. postBelong -1 means no postBelong
	 * filter. A non-null pageType switches to filtering by work state with in-memory paging.
	 */
	@RequestMapping(value = "/getReportPost", method = RequestMethod.GET)
	public RestResponse<Map<String, Object>> getReportPost(
			@RequestParam(value = "page", defaultValue = "0") int page,
			@RequestParam(value = "pageSize", defaultValue = "100") int pageSize,
			@RequestParam(value = "count", defaultValue = "-1") int count,
			@RequestParam(value = "postBelong", defaultValue = "-1") int postBelong,
			@RequestParam(value = "hospitalID", defaultValue = "") String hospitalID,
			@RequestParam("systemID") String systemID,
			@RequestParam(value = "pageType", required = false) Integer pageType,
			@AuthenticationPrincipal DjsaasUserDetails user) {
		return ResponseBuilder.create().defaultError(RestResponse.HttpCode.ERR_LOADING, "加载失败！")
				.buildResponse(() -> {
					Pager pager = Pager.create(page, pageSize);
					// An empty hospitalID falls back to the caller's hospital. Results are always
					// restricted to the caller's user id.
					String hospID = StringUtil.isValid(hospitalID) ? hospitalID : user.getHospitalID();
					int outCount = 0;
					// The total is always recounted when pageType is given, because that count
					// becomes the load limit for fetching every matching row.
					if (count == -1 || pageType != null) {
						outCount = sysReportPostService.getSysReportPostCount(MapBuilder.with("systemID", systemID)
								.and("hospitalID", hospID).and("userID", user.getId())
								.and("postBelong", postBelong == -1 ? null : postBelong)
								.and("deleteFlag", Constants.DELETED_NO).build());
					} else {
						outCount = count;
					}
					// With pageType, rows are loaded from offset 0 with limit outCount, i.e. all
					// of them. Otherwise the pager's skip and limit go straight to the query.
					List<SysReportPost> lists = sysReportPostService.loadSysReportPost(MapBuilder.with("systemID", systemID)
							.and("hospitalID", hospID).and("userID", user.getId())
							.and("postBelong", postBelong == -1 ? null : postBelong)
							.and("deleteFlag", Constants.DELETED_NO).and("skip", pageType != null ? 0 : pager.getSkip())
							.and("limit", pageType != null ? outCount : pager.getLimit()).build());
					List<SysReportPostVo> resultList = Lists.newArrayList();
					for (int i = 0; i < lists.size(); i++) {
						SysReportPost sysReportPost = lists.get(i);
						// Each VO is rebuilt from the stored XML. Column values then overwrite the
						// id, system, hospital and name it carries.
						SysReportPostVo sysReportPostVo = SysReportPostVoXmlUtil
								.parsingObjectXML(sysReportPost.getPostXml());
						sysReportPostVo.setId(sysReportPost.getId());
						sysReportPostVo.setSystemID(sysReportPost.getSystemID());
						sysReportPostVo.setHospitalID(sysReportPost.getHospitalID());
						sysReportPostVo.setPostName(sysReportPost.getPostName());
						
						if (pageType == null) {
							resultList.add(sysReportPostVo);
						} else {
							// Only posts whose work states map to the requested page type through
							// WorkState.getPageTypeByWorkStates are kept.
							if (WorkState.getPageTypeByWorkStates(sysReportPostVo.getWorkStates()) == pageType) {
								resultList.add(sysReportPostVo);
							}
						}
					}
					// The total becomes the filtered size, then the page is cut in memory.
					// Example: 25 kept, skip 20, limit 10 gives from=20 and to=min(30,25)=25, so 5
					// items. A skip of 40 clamps both bounds to 25, giving an empty page instead
					// of an exception.
					if (pageType != null) {
						outCount = resultList.size();
						int from = Math.min(pager.getSkip(), outCount);
						int to = Math.min(from + pager.getLimit(), outCount);
						// The subList view is copied into a new list, so the returned page does
						// not hold a view of the larger filtered list.
						resultList = Lists.newArrayList(resultList.subList(from, to));
					}
					return MapBuilder.responseData(outCount, resultList).build();
				});
	}

}
