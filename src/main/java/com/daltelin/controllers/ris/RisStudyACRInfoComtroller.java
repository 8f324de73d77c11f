/*
 * REST endpoints under /ris that add, list, delete and update the ACR records of an examination,
 * each passing its work to RisStudyACRInfoService inside a ResponseBuilder lambda. Insert and
 * update fill in the recording doctor and the record time from the logged-in user and the clock
 * before they save. Insert also gives the record a new UUID id and the not-deleted flag. Records
 * are listed by examineID and deleted by id.
 */
package com.daltelin.controllers.ris;

import com.daltelin.commons.Constants;
import com.daltelin.commons.ResponseBuilder;
import com.daltelin.models.ris.RisStudyACRInfo;
import com.daltelin.security.DjsaasUserDetails;
import com.daltelin.service.ris.RisStudyACRInfoService;
import com.daltelin.support.RestResponse;
import com.daltelin.utils.DateUtil;
import com.daltelin.utils.StringUtil;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.core.annotation.AuthenticationPrincipal;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/ris")
public class RisStudyACRInfoComtroller {

	@Autowired
	private RisStudyACRInfoService studyACRInfoService;

	/**
	 * 添加ACR
	 * @param studyACRInfo ACR信息
	 * @param user 当前用户
	 * @return
	 */
	@RequestMapping(value = "/insertStudyACRInfo", method = RequestMethod.POST)
	public RestResponse<Void> insertStudyACRInfo(@RequestBody RisStudyACRInfo studyACRInfo, @AuthenticationPrincipal DjsaasUserDetails user){
		// The lambda holds the whole write, and buildResponseNoData returns a response with the
		// success message and no payload.
		return ResponseBuilder.create()
				.successMessage("新增成功！")
				.buildResponseNoData(() -> {
					// 初始化新增信息
					studyACRInfo.setId(StringUtil.generationUUID());
					// The recording doctor always comes from the authenticated principal, so any
					// doctor name or ID sent in the body is replaced.
					studyACRInfo.setRecordDoctor(user.getFullName());
					studyACRInfo.setRecordDoctorID(user.getId());// 报告人
					studyACRInfo.setRecordDT(DateUtil.getDateTime());// 报告日期
					// A new record always starts as not deleted, whatever flag the client sends.
					studyACRInfo.setDeleteFlag(Constants.DELETED_NO);
					studyACRInfoService.insertStudyACRInfo(studyACRInfo);
				});
	}

	/**
	 * 获取ACR信息列表
	 * @param examineID
	 * @return
	 */
	@RequestMapping(value = "/getStudyACRInfo", method = RequestMethod.GET)
	public RestResponse<List<RisStudyACRInfo>> getStudyACRInfo(@RequestParam(value = "examineID") String examineID){
		return ResponseBuilder.create()
				.successMessage("查询成功！")
				.buildResponse(() -> {
					// The service's list for this examineID becomes the response payload.
					return studyACRInfoService.getStudyACRInfo(examineID);
				});
	}

	/**
	 * 删除ACR
	 * @param id
	 * @return
	 */
	@RequestMapping(value = "/deleteStudyACRInfo", method = RequestMethod.GET)
	public RestResponse<Void> deleteStudyACRInfo(@RequestParam(value = "id") String id){
		return ResponseBuilder.create()
				.successMessage("删除成功！")
				.buildResponseNoData(() -> {
					// Deletion is keyed only by the record id and is exposed over GET.
					studyACRInfoService.deleteStudyACRInfo(id);
				});
	}
	
	/**
	 * 修改ACR
	 * @param studyACRInfo ACR信息
	 * @param user 当前用户
	 */
	@RequestMapping(value = "/updateStudyACRInfo", method = RequestMethod.POST)
	public RestResponse<Void> updateStudyACRInfo(@RequestBody RisStudyACRInfo studyACRInfo, @AuthenticationPrincipal DjsaasUserDetails user){
		return ResponseBuilder.create()
				.successMessage("修改成功！")
				.buildResponseNoData(() -> {
					// 初始化修改信息
					studyACRInfo.setRecordDoctor(user.getFullName());
					// An update also overwrites the recorder with the current editor and resets
					// the record time. Id and deleteFlag are kept as sent in the body.
					studyACRInfo.setRecordDoctorID(user.getId());// 报告人
					studyACRInfo.setRecordDT(DateUtil.getDateTime());// 报告日期
					studyACRInfoService.updateStudyACRInfo(studyACRInfo);
				});
	}
}
