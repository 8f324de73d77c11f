/*
 * Serves the RIS exam-room shooting workflow under "/ris". It lists waiting, completed and held
 * studies; holds, resumes and reorders queued studies; calls a patient; starts, completes and
 * checks in an exam; and patches locks, fees, parts, phone numbers and technician assignments.
 * Most endpoints run their work in a ResponseBuilder lambda with a default error code and message,
 * and reject bad input by throwing ControllerException inside that lambda. State-changing
 * endpoints share one pattern: load the RisStudyInfo, publish a WorkStateChangeVo through
 * sysRabbitService, then build a RisProcessHistory row (new UUID, current user) and hand it to a
 * service for the write. The only shared state is the injected services, and list queries default
 * a zero start or end time to the current day's bounds.
 */
package com.daltelin.controllers.ris;

import com.daltelin.commons.MapBuilder;
import com.daltelin.commons.Pager;
import com.daltelin.commons.ResponseBuilder;
import com.daltelin.commons.SystemID;
import com.daltelin.commons.TableNameEmum;
import com.daltelin.commons.WorkState;
import com.daltelin.models.ris.RisCommonParam;
import com.daltelin.models.ris.RisProcessHistory;
import com.daltelin.models.ris.RisStudyExaminePart;
import com.daltelin.models.ris.RisStudyInfo;
import com.daltelin.models.ris.RisStudyProcess;
import com.daltelin.models.ris.vo.RisPatientForShootVo;
import com.daltelin.models.ris.vo.RisStudyInfoVo;
import com.daltelin.models.sys.vo.SysUserVo;
import com.daltelin.models.sys.vo.WorkStateChangeVo;
import com.daltelin.security.DjsaasUserDetails;
import com.daltelin.service.ris.RisExamRoomForShootService;
import com.daltelin.service.ris.RisProcessHistoryService;
import com.daltelin.service.ris.RisStudyExaminePartService;
import com.daltelin.service.sys.SysConfigTableService;
import com.daltelin.service.sys.SysDepParaService;
import com.daltelin.service.sys.SysRabbitService;
import com.daltelin.service.sys.SysUserInfoService;
import com.daltelin.socket.handler.SocketSessionHandler;
import com.daltelin.support.RestResponse;
import com.daltelin.support.exception.ControllerException;
import com.daltelin.utils.DateUtil;
import com.daltelin.utils.StringUtil;
import com.daltelin.utils.WebUtil;

import java.io.IOException;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.validation.constraints.NotBlank;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.core.annotation.AuthenticationPrincipal;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

import top.torbedor.service.RisStudyInfoService;
import top.torbedor.service.RisStudyProcessService;

@RestController
@RequestMapping("/ris")
public class RisExamRoomForShootController {

	/**
	 * Logs an info marker at the start of most endpoints, and logs the IOException when the socket
	 * push in getCallForShoot fails.
	 */
	private static final Log logger = LogFactory.getLog(RisExamRoomForShootController.class);
	@Autowired
	private RisExamRoomForShootService risExamRoomForShootService;
	/**
	 * Loads a study by examine ID for existence and state checks, and applies partial updates that
	 * set only the shoot-lock or fee fields.
	 */
	@Autowired
	private RisStudyInfoService risStudyInfoService;
	@Autowired
	private RisProcessHistoryService risProcessHistoryService;
	/**
	 * Supplies hospital/department/system parameters (AdvancedNum, PostponeNum,
	 * RenewInsertPosition) as strings, which callers parse with Integer.valueOf.
	 */
	@Autowired
	private SysDepParaService sysDepParaService;
	@Autowired
	private RisStudyExaminePartService risStudyExaminePartService;
	@Autowired
	private SysUserInfoService sysUserInfoService;
	/**
	 * Used only by getCallForShoot to push a socket notification to the exam room after the call
	 * is recorded.
	 */
	@Autowired
	private SocketSessionHandler hander;
	/**
	 * Publishes a WorkStateChangeVo before each state-changing endpoint hands its data to the
	 * persistence service.
	 */
	@Autowired
	private SysRabbitService sysRabbitService;
	/**
	 * Returns the per-user column order for a named list table, which is passed to list queries as
	 * "fieldOrder".
	 */
	@Autowired
	private SysConfigTableService sysConfigTableService;
    @Autowired
	private RisStudyProcessService risStudyProcessService;
 
	/*
	 * 获取基层等待摄片病员列表
	 */
    @RequestMapping(value = "/getWaitForShootList", method = RequestMethod.GET)
	public RestResponse<Map<String, Object>> getWaitForShootList(
			@RequestParam(value = "examineRoomID", defaultValue = "") String examineRoomID, 
			@RequestParam(value = "systemID", defaultValue = "") String systemID,
			@RequestParam(value = "hospitalID", defaultValue = "") String hospitalID,
			@RequestParam(value = "numType", defaultValue = "2") int numType,
			@RequestParam(value = "numValue", defaultValue = "") String numValue,
			@RequestParam(value = "startTime", defaultValue = "0") long startTime,
			@RequestParam(value = "endTime", defaultValue = "0") long endTime,
			@RequestParam(value = "chineseName", defaultValue = "") String chineseName,
			@RequestParam(value = "page", defaultValue = "0") int page,
			@RequestParam(value = "pageSize", defaultValue = "100") int pageSize,
			@RequestParam(value = "isSign", defaultValue = "0") int isSign,
			@RequestParam(value = "AfternoonExam", defaultValue = "-1") int afternoonExam,
			@AuthenticationPrincipal DjsaasUserDetails user) {
		String defaultErrorMsg = "查询失败！";

		RestResponse<Map<String, Object>> response = ResponseBuilder
				.create()
				.defaultError(RestResponse.HttpCode.ERR_LOADING, defaultErrorMsg)
				.buildResponse(() -> {
			logger.info("*********等待摄片列表********");
			// Pager turns page and pageSize into skip and limit. The map passes pageSize as well
			// as skip and limit, so the service can use either form.
			Pager pager = Pager.create(page, pageSize);
			// Column order comes from the current user's settings for the waiting-for-shoot table,
			// so each user can see a different field order.
			String fieldOrder = sysConfigTableService.getConfigTableFieldOrder(user.getId(), SystemID.RIS.toString(),
					TableNameEmum.WAITING_FOR_SHOOT.getTableName());
			// numType is an ordinal mapped through noTypeEnum.fromOrdinal(...).dirName(); the
			// default 2 selects the third constant. isSign 1 becomes the ALREADY_SIGNED_IN index,
			// and any other value puts null. A zero startTime or endTime becomes today's begin or
			// end, formatted "yyyy-MM-dd HH:mm:ss". For example, startTime=0 and endTime=0 query
			// the whole current day. mergeFlag is always 0.
			return risExamRoomForShootService.getWaitForShootList(
					MapBuilder
							.with("examineRoomID", examineRoomID)
							.and("systemID", systemID)
							.and("hospitalID", hospitalID)
							.and("numType",
									RisCommonParam.noTypeEnum
											.fromOrdinal(numType).dirName())
							.and("numValue", numValue)
							.and("chineseName", chineseName)
							.and("mergeFlag", 0)
							.and("isSign",isSign == 1 ? WorkState.ALREADY_SIGNED_IN.getIndex() : null)
							.and("startTime",startTime == 0 ? DateUtil.timeMillis2String(
									DateUtil.getCurrentBeginMillis(),
									"yyyy-MM-dd HH:mm:ss") : DateUtil.timeMillis2String(
											startTime, "yyyy-MM-dd HH:mm:ss"))
							.and("endTime",
								 endTime == 0 ? DateUtil.timeMillis2String(DateUtil.getCurrentEndMillis(),
													 "yyyy-MM-dd HH:mm:ss") : DateUtil.timeMillis2String(
															 endTime, "yyyy-MM-dd HH:mm:ss"))
							.and("pageSize", pageSize)
							.and("skip", pager.getSkip())
							.and("limit", pager.getLimit())
							.and("fieldOrder",fieldOrder)
							.build());
		});

		return response;
	}
	/**
	 * 获取基层当天等待摄片病员列表
	 */

    @RequestMapping(value = "/getWaitForShootList4Wxzyy", method = RequestMethod.GET)
	public RestResponse<List<RisPatientForShootVo>> getWaitForShootList4Wxzyy(
			@RequestParam(value = "examineRoomID", defaultValue = "") String examineRoomID) {
		String defaultErrorMsg = "查询失败！";

		RestResponse<List<RisPatientForShootVo>> response = ResponseBuilder
				.create()
				.defaultError(RestResponse.HttpCode.ERR_LOADING, defaultErrorMsg)
				.buildResponse(() -> {
			// Takes no user or paging. The hospital comes from WebUtil.getBaseHospitalID(), the
			// window is always today's begin to end, and the service returns a plain list instead
			// of a map.
			return risExamRoomForShootService.getWaitForShootList4Wuxi(
					MapBuilder
							.with("examineRoomID", examineRoomID)
							.and("hospitalID",WebUtil.getBaseHospitalID())
							.and("startTime", DateUtil.timeMillis2String(DateUtil.getCurrentBeginMillis(),"yyyy-MM-dd HH:mm:ss"))
							.and("endTime", DateUtil.timeMillis2String(DateUtil.getCurrentEndMillis(),"yyyy-MM-dd HH:mm:ss"))
							.build());
		});

		return response;
	}
	
	/*
	 * 检查挂起
	 */
    @RequestMapping(value = "/updateWorkStateToHoldOn", method = RequestMethod.GET)
	public RestResponse<Void> updateWorkStateToHoldOn(
			@RequestParam("examineID") String examineID,
			@AuthenticationPrincipal DjsaasUserDetails user) {
		String defaultErrorMsg = "挂起失败！";

		RestResponse<Void> response = ResponseBuilder
				.create()
				.defaultError(RestResponse.HttpCode.ERR_DELETE, defaultErrorMsg)
				.buildResponseNoData(() -> {
			logger.info("*********检查挂起********");
			// The study must exist before anything is sent. A missing ID throws before the broker
			// message, so no state change is published.
			RisStudyInfo risStudyInfo = risStudyInfoService
					.getStudyInfoByID(examineID);
			if (risStudyInfo == null) {
				throw new ControllerException("检查流水号： " + examineID + " 不存在！");
			}
			
			//工作状态变更发送消息
			WorkStateChangeVo workStateChangeVo = new WorkStateChangeVo(examineID,
					WorkState.CHECK_THE_HANG.getIndex(),user.getHospitalID(), user.getDepartmentID(),"RIS",
					user.getId(),user.getFullName(),"检查挂起");
			sysRabbitService.examineSender(workStateChangeVo);
			
			// 更新流程历史
			RisStudyInfoVo studyInfoVo = new RisStudyInfoVo();
			studyInfoVo.setExamineID(examineID);
			studyInfoVo.setWorkState(WorkState.CHECK_THE_HANG.getIndex());
			//RIS_STUDY_PROCESS表更新
			RisStudyProcess risStudyProcess = new RisStudyProcess();
			risStudyProcess.setExamineID("test");
			risStudyProcess.setRemark("test");
			
			// Records who put the study on hold. It gets a fresh UUID and the same CHECK_THE_HANG
			// index as the study update.
			RisProcessHistory risProcessHistory = new RisProcessHistory();
			risProcessHistory.setId(StringUtil.generationUUID());
			risProcessHistory.setExamineID(examineID);
			risProcessHistory.setWorkState(WorkState.CHECK_THE_HANG.getIndex());
			risProcessHistory.setDoctorID(user.getId());
			risProcessHistory.setDoctorName(user.getFullName());
			risProcessHistory.setProcessContent("检查挂起");
		
			
			// The final true asks the service to insert the history row as well as apply the study
			// and process updates.
			risProcessHistoryService.insertReportInfoHistoryAndUpdateReportInfo(
					risProcessHistory, studyInfoVo, risStudyProcess, true);
		});

		return response;
	}

	/*
	 * 提前或延迟检查
	 */
    @RequestMapping(value = "/updateExamineSort", method = RequestMethod.GET)
	public RestResponse<Void> updateExamineSort(
			@RequestParam("examineID") String examineID,
			@RequestParam(value = "hospitalID", defaultValue = "") String hospitalID,
			@RequestParam(value = "departmentID", defaultValue = "") String departmentID,
			@RequestParam(value = "systemID", defaultValue = "RIS") String systemID,
			@RequestParam(value = "forType", defaultValue = "0") int forType,
			@RequestParam(value = "examineRoomID", defaultValue = "") String examineRoomID,
			@RequestParam(value = "startTime", defaultValue = "0") long startTime,
			@RequestParam(value = "endTime", defaultValue = "0") long endTime,
			@RequestParam(value = "isSign", defaultValue = "0") int isSign,
			@AuthenticationPrincipal DjsaasUserDetails user) {
		String defaultErrorMsg = "提前或延迟检查失败！";
		
		RestResponse<Void> response = ResponseBuilder
				.create()
				.defaultError(RestResponse.HttpCode.ERR_DELETE, defaultErrorMsg)
				.buildResponseNoData(() -> {
			logger.info("*********提前或延迟检查********");
			// Fails fast when the examine ID is unknown, before any queue parameter is read.
			RisStudyInfo risStudyInfo = risStudyInfoService
					.getStudyInfoByID(examineID);
			if (risStudyInfo == null) {
				throw new ControllerException("检查流水号： " + examineID + " 不存在！");
			}
			// Starts as the current state and is passed to updateExamineSort whether or not the
			// branch below replaces it.
			Integer oldWorkState = risStudyInfo.getWorkState();
			RisProcessHistory risProcessHistory = new RisProcessHistory();
			boolean insertHistory = false;
			// A study already in CHECKING, RESHOOTING or ADDSHOOTING is first rolled back to its
			// state before hold-on. That state is published, and a history row is prepared with
			// insertHistory set. Otherwise risProcessHistory stays an empty object and
			// insertHistory stays false.
			if(risStudyInfo.getWorkState() == WorkState.CHECKING.getIndex() 
					|| risStudyInfo.getWorkState() == WorkState.RESHOOTING.getIndex() 
					|| risStudyInfo.getWorkState() == WorkState.ADDSHOOTING.getIndex()){
				oldWorkState = risExamRoomForShootService.getWorkStateBeforeHoldOn(examineID);
				//工作状态变更发送消息
				WorkStateChangeVo workStateChangeVo = new WorkStateChangeVo(examineID, oldWorkState,
						user.getHospitalID(), user.getDepartmentID(),"RIS",user.getId(),user.getFullName(),"恢复检查开始之前的状态");
				sysRabbitService.examineSender(workStateChangeVo);
				
				//INS_RIS_PROCESS_HISTORY表更新
				risProcessHistory = new RisProcessHistory();
				risProcessHistory.setId(StringUtil.generationUUID());
				risProcessHistory.setExamineID(examineID);
				risProcessHistory.setWorkState(oldWorkState);
				risProcessHistory.setDoctorID(user.getId());
				risProcessHistory.setDoctorName(user.getFullName());
				risProcessHistory.setProcessContent("恢复到检查开始之前");
				insertHistory = true;
			}
			//获取系统、科室参数配置的检查候摄队列前提前或延迟位置
			String hospID = hospitalID.equals("") ? 
					user.getHospitalID() : hospitalID;
			String depID = departmentID.equals("") ?
					user.getDepartmentID() : departmentID;
			String roomID;
			
			// With no room given, the room is read from the study record, which is fetched a
			// second time here.
			if("".equals(examineRoomID)){
				roomID = 
						risStudyInfoService.getStudyInfoByID(examineID).getExamineRoomID();
			}else{
				roomID = examineRoomID;
			}
			Integer postion;
			// forType 0 reads AdvancedNum and any other value reads PostponeNum. Integer.valueOf
			// throws NumberFormatException on a missing or non-numeric value, which ends the
			// lambda before the sort is changed.
			if(forType == 0){
				String advancedNum =  
						sysDepParaService
						.getValueByParaCode("AdvancedNum", hospID, depID,systemID);
				 postion = Integer.valueOf(advancedNum);
			}else{
				String postponeNum = 
						sysDepParaService
						.getValueByParaCode("PostponeNum", hospID, depID,systemID);
				postion = Integer.valueOf(postponeNum);
			}
			
			//计算候摄队列中检查流水号对应的排序 
			//forType-提前或推迟：0提前1推迟
			//roomID-检查机房
			//postion-提前或推迟的位置
			//startTime-开始时间
			//endTime-结束时间
			Long queueSort =
					risExamRoomForShootService.getExamineQueueSort(
							forType, 
							roomID, 
							examineID, 
							postion, 
							startTime == 0 ? DateUtil.getCurrentBeginMillis() : startTime,
							endTime == 0 ? DateUtil.getCurrentEndMillis() : endTime
							);
			//更新检查候摄队列排序
			risExamRoomForShootService.updateExamineSort(
			        examineID, queueSort,insertHistory,risProcessHistory, oldWorkState);

		});

		return response;
	}
	
	/*
	 * 更新检查单的摄片锁状态
	 */
    @RequestMapping(value = "/updateRisStudyInfoShoot", method = RequestMethod.GET)
	public RestResponse<Void> updateRisStudyInfoShoot(
			@RequestParam("examineID") String examineID,
			@RequestParam(value = "shootLock", defaultValue = "0") Integer shootLock) {
		// Sets a success message instead of a default error. The partial update touches only the
		// shoot lock, and an absent shootLock parameter writes 0.
		RestResponse<Void> response = ResponseBuilder
				.create()
				.successMessage("操作成功！")
				.buildResponseNoData(() -> {
			RisStudyInfoVo risStudyInfoVo = new RisStudyInfoVo();
			risStudyInfoVo.setExamineID(examineID);
			risStudyInfoVo.setShootLock(shootLock);
			risStudyInfoService.updateStudyInfo(risStudyInfoVo);
		});

		return response;
	}
	
	/*
	 * 更新检查单的检查费用
	 */
    @RequestMapping(value = "/updateExamineFee", method = RequestMethod.GET)
	public RestResponse<Void> updateExamineFee(
			@RequestParam("examineID") String examineID,
			@RequestParam(value = "examineFees", defaultValue = "0") double examineFees) {
		String defaultErrorMsg = "调整费用失败！";
		
		RestResponse<Void> response = ResponseBuilder
				.create()
				.defaultError(RestResponse.HttpCode.ERR_DELETE, defaultErrorMsg)
				.buildResponseNoData(() -> {
			logger.info("*********调整费用********");
			// An absent examineFees parameter writes 0.0 as the fee, not leaving the fee
			// unchanged.
			RisStudyInfoVo risStudyInfoVo = new RisStudyInfoVo();
			risStudyInfoVo.setExamineID(examineID);
			risStudyInfoVo.setExamineFees(examineFees);
			risStudyInfoService.updateStudyInfo(risStudyInfoVo);
		});

		return response;
	}
	
	
	/**
	 * 摄片技师--修改检查部位
	 * @param partList
	 *            检查部位列表
	 */
	@RequestMapping(value = "/updateExaminePart", method = RequestMethod.POST)
	public RestResponse<Void> updateExaminePart(@RequestBody List<RisStudyExaminePart> partList) {
		String defaultErrorMsg = "修改检查部位失败！";

		RestResponse<Void> response = ResponseBuilder
				.create()
				.defaultError(RestResponse.HttpCode.ERR_DELETE, defaultErrorMsg)
				.buildResponseNoData(() -> {
			logger.info("*********修改检查部位********");
			// The posted part list goes to the service as received; this controller does no
			// per-part checks.
			risStudyExaminePartService.updateExaminePart(partList);
		});
		return response;
	}
	
	/*
	 * 更新病员联系电话
	 */
    @RequestMapping(value = "/updatePatientPhone", method = RequestMethod.GET)
	public RestResponse<Void> updatePatientPhone(
			@RequestParam("puid") String puid,
			@RequestParam(value = "phone", defaultValue = "") String phone) {
		String defaultErrorMsg = "修改联系电话失败！";

		RestResponse<Void> response = ResponseBuilder
				.create()
				.defaultError(RestResponse.HttpCode.ERR_DELETE, defaultErrorMsg)
				.buildResponseNoData(() -> {
			logger.info("*********修改联系电话********");
			// Looked up by patient puid, not examine ID. An absent phone parameter writes an empty
			// string.
			risExamRoomForShootService.updatePatientPhone(puid,phone);
		});

		return response;
	}
	
	/**
	 * 查看本次参数
	 */
    @RequestMapping(value = "/getPartParamer", method = RequestMethod.GET)
	public RestResponse<Map<String, Object>> getPartParamer(
			@RequestParam(value = "examineID", defaultValue = "") String examineID) {
		String defaultErrorMsg = "查询失败！";

		RestResponse<Map<String, Object>> response = ResponseBuilder
				.create()
				.defaultError(RestResponse.HttpCode.ERR_LOADING, defaultErrorMsg)
				.buildResponse(() -> {
			logger.info("*********查看本次参数********");
			// An absent examineID is passed as an empty string, and the service's map result is
			// returned as the response data.
			return risStudyExaminePartService.getPartParamer(examineID);
		});

		return response;
	}
	/*
	 * 呼叫检查
	 */
    @RequestMapping(value = "/getCallForShoot", method = RequestMethod.GET)
	public RestResponse<Void> getCallForShoot(
			@RequestParam(value = "examineRoomID", defaultValue = "")String examineRoomID,
			@RequestParam(value = "systemID", defaultValue = "RIS") String systemID,
			@RequestParam(value = "hospitalID", defaultValue = "") String hospitalID, 
			@RequestParam(value = "departmentID", defaultValue = "") String departmentID,
			@RequestParam(value = "examineID", defaultValue = "") String examineID,
			@RequestParam(value = "startTime", defaultValue = "0") long startTime,
			@RequestParam(value = "endTime", defaultValue = "0") long endTime,
			@RequestParam(value = "isSign", defaultValue = "0") int isSign,
			@AuthenticationPrincipal DjsaasUserDetails user) {

		String defaultErrorMsg = "呼叫检查失败！";
		
		RestResponse<Void> response = ResponseBuilder
				.create()
				.defaultError(RestResponse.HttpCode.ERR_LOADING, defaultErrorMsg)
				.buildResponseNoData(() -> {
			logger.info("*********呼叫检查********");
			// Empty hospital or department parameters fall back to the user's own IDs for the call
			// query.
			String hospID = hospitalID.equals("") ? 
					user.getHospitalID() : hospitalID;
			String depID = departmentID.equals("") ?
					user.getDepartmentID() : departmentID;
			// Uses the same isSign rule and time-window defaults as getWaitForShootList, and adds
			// the examine and department IDs.
			risExamRoomForShootService.getCallForShoot(
					MapBuilder
					.with("examineRoomID", examineRoomID)
					.and("examineID", examineID)
					.and("systemID", systemID)
					.and("hospitalID", hospID)
					.and("departmentID", depID)
					.and("isSign", isSign == 1 ? WorkState.ALREADY_SIGNED_IN.getIndex() : null)
					.and("startTime",startTime == 0 ? DateUtil.timeMillis2String(DateUtil.getCurrentBeginMillis(), "yyyy-MM-dd HH:mm:ss") : DateUtil.timeMillis2String(startTime, "yyyy-MM-dd HH:mm:ss"))
					.and("endTime", endTime == 0 ? DateUtil.timeMillis2String(DateUtil.getCurrentEndMillis(), "yyyy-MM-dd HH:mm:ss") : DateUtil.timeMillis2String(endTime, "yyyy-MM-dd HH:mm:ss"))
					.build());
			
			// The socket push runs only after the call has been recorded. It uses the logged-in
			// user's hospital ID, not the resolved hospID.
			try {
				hander.send2ExamineRoom(examineRoomID, examineID, user.getHospitalID());//发送socket消息
			} catch (IOException e) {
				// A failed push is only logged, so the call still returns success once the service
				// call above has finished.
				logger.info("推送信息失败！", e);
			}
		});

		return response;
	}
	/**
	 * 获取基层完成摄片病员列表
	 * @param page
	 *            分页参数
	 * @param numType
	 *            检查流水号类型
	 * @param numValue
	 *            检查流水号具体值
	 */
    @RequestMapping(value = "/getCompleteShootList", method = RequestMethod.GET)
	public RestResponse<Map<String, Object>> getCompleteShootList(
			@RequestParam(value = "examineRoomID", defaultValue = "") String examineRoomID, 
			@RequestParam(value = "systemID", defaultValue = "") String systemID,
			@RequestParam(value = "hospitalID", defaultValue = "") String hospitalID,
			@RequestParam(value = "numType", defaultValue = "2") int numType,
			@RequestParam(value = "numValue", defaultValue = "") String numValue,
			@RequestParam(value = "startTime", defaultValue = "0") long startTime,
			@RequestParam(value = "endTime", defaultValue = "0") long endTime,
			@RequestParam(value = "chineseName", defaultValue = "") String chineseName,
			@RequestParam(value = "page", defaultValue = "0") int page,
			@RequestParam(value = "pageSize", defaultValue = "100") int pageSize,
			@RequestParam(value = "isSign", defaultValue = "0") int isSign,
			@AuthenticationPrincipal DjsaasUserDetails user) {
		String defaultErrorMsg = "查询失败！";

		RestResponse<Map<String, Object>> response = ResponseBuilder
				.create()
				.defaultError(RestResponse.HttpCode.ERR_LOADING, defaultErrorMsg)
				.buildResponse(() -> {
			logger.info("*********完成摄片列表********");
			// Paging works as in getWaitForShootList.
			Pager pager = Pager.create(page, pageSize);
			// Column order comes from the user's settings for the completed-shoot table.
			String fieldOrder = sysConfigTableService.getConfigTableFieldOrder(user.getId(), SystemID.RIS.toString(),
					TableNameEmum.COMPLETE_SHOOT.getTableName());
			// The filter map mirrors the waiting list's numType, number, name and time-window
			// rules, with mergeFlag fixed at 0.
			return risExamRoomForShootService.getCompleteShootList(
					MapBuilder
							.with("examineRoomID", examineRoomID)
							.and("systemID", systemID)
							.and("hospitalID", hospitalID)
							.and("mergeFlag", 0)
							.and("numType",RisCommonParam.noTypeEnum.fromOrdinal(numType).dirName())
							.and("numValue", numValue)
							.and("chineseName", chineseName)
							.and("startTime",startTime == 0 ?DateUtil.timeMillis2String(DateUtil.getCurrentBeginMillis(),
									"yyyy-MM-dd HH:mm:ss") : DateUtil.timeMillis2String(startTime, "yyyy-MM-dd HH:mm:ss"))
							.and("endTime",endTime == 0 ?DateUtil.timeMillis2String(DateUtil.getCurrentEndMillis(),
									"yyyy-MM-dd HH:mm:ss") : DateUtil.timeMillis2String(endTime, "yyyy-MM-dd HH:mm:ss"))
							.and("pageSize", pageSize)
							.and("skip", pager.getSkip())
							.and("limit", pager.getLimit())
							.and("fieldOrder",fieldOrder)
							.build());
		});

		return response;
	}
	
	/*
	 * 转机房并追加摄片
	 */
    @RequestMapping(value = "/updateRisExamineRoomAndAppShoot", method = RequestMethod.GET)
	public RestResponse<Void> updateRisExamineRoomAndAppShoot(
			@RequestParam("examineID") String examineID,
			@RequestParam("examineRoomID") String examineRoomID,
			@AuthenticationPrincipal DjsaasUserDetails user) {
		String defaultErrorMsg = "转机房并追加失败！";

		RestResponse<Void> response = ResponseBuilder
				.create()
				.defaultError(RestResponse.HttpCode.ERR_DELETE, defaultErrorMsg)
				.buildResponseNoData(() -> {
			logger.info("*********转机房并追加********");
			//登记锁、摄片锁、报告锁任一锁定时不允许追加
			RisStudyInfo risStudyInfo = risStudyInfoService
					.getStudyInfoByID(examineID);
			if (risStudyInfo == null) {
				throw new ControllerException("检查流水号： " + examineID + " 不存在！");
			}
			if(risStudyInfo.getRegisteLock() == 1){
				throw new ControllerException("登记锁定情况下，不允许追加摄片操作，请解除锁定才允许操作！");
			}
			if(risStudyInfo.getShootLock() == 1){
				throw new ControllerException("摄片锁定情况下，不允许追加摄片操作，请解除锁定才允许操作！");
			}
			if(risStudyInfo.getReportLock() == 1){
				throw new ControllerException("报告锁定情况下，不允许追加摄片操作，请解除锁定才允许操作！");
			}
			if (!sysUserInfoService.validateUserRight(user.getId(), "追加摄片")) {
				throw new ControllerException("您没有追加摄片权限！");
			}
			// 工作状态变更发送消息
			WorkStateChangeVo workStateChangeVo = new WorkStateChangeVo(examineID, 
					WorkState.ADDSHOOT.getIndex(),user.getHospitalID(), user.getDepartmentID(),"RIS",
					user.getId(),user.getFullName(),"追加摄片");
			// Publishes the ADDSHOOT state before the room transfer is written.
			sysRabbitService.examineSender(workStateChangeVo);
			
			//转机房并追加
			risExamRoomForShootService
				.updateRisExamineRoomAndAppShoot(examineID, examineRoomID,user.getId(),user.getFullName());
		});

		return response;
	}
	/*
	 * 挂起摄片列表
	 */
    @RequestMapping(value = "/getHandOnShootList", method = RequestMethod.GET)
	public RestResponse<Map<String, Object>> getHandOnShootList(
			@RequestParam(value = "examineRoomID", defaultValue = "") String examineRoomID, 
			@RequestParam(value = "systemID", defaultValue = "") String systemID,
			@RequestParam(value = "hospitalID", defaultValue = "") String hospitalID,
			@RequestParam(value = "numType", defaultValue = "2") int numType,
			@RequestParam(value = "numValue", defaultValue = "") String numValue,
			@RequestParam(value = "startTime", defaultValue = "0") long startTime,
			@RequestParam(value = "endTime", defaultValue = "0") long endTime,
			@RequestParam(value = "page", defaultValue = "0") int page,
			@RequestParam(value = "pageSize", defaultValue = "100") int pageSize,
			@RequestParam(value = "isSign", defaultValue = "0") int isSign,
			@AuthenticationPrincipal DjsaasUserDetails user) {
		String defaultErrorMsg = "查询失败！";

		RestResponse<Map<String, Object>> response = ResponseBuilder
				.create()
				.defaultError(RestResponse.HttpCode.ERR_LOADING, defaultErrorMsg)
				.buildResponse(() -> {
			logger.info("*********挂起摄片列表********");
			// Column order comes from the held-shoot table settings. This map carries no name
			// filter, and the time window follows the same zero-means-today rule.
			Pager pager = Pager.create(page, pageSize);
			String fieldOrder = sysConfigTableService.getConfigTableFieldOrder(user.getId(), SystemID.RIS.toString(),
					TableNameEmum.HANG_RADIO_GRAPHY.getTableName());
			return risExamRoomForShootService.getHandOnShootList(
					MapBuilder
							.with("examineRoomID", examineRoomID)
							.and("systemID", systemID)
							.and("hospitalID", hospitalID)
							.and("mergeFlag", 0)
							.and("numType",
									RisCommonParam.noTypeEnum.fromOrdinal(numType).dirName()).and("numValue", numValue)
							.and("startTime",startTime == 0 ? DateUtil.timeMillis2String(DateUtil.getCurrentBeginMillis(),"yyyy-MM-dd HH:mm:ss") : DateUtil.timeMillis2String(startTime, "yyyy-MM-dd HH:mm:ss"))
							.and("endTime",endTime == 0 ? DateUtil.timeMillis2String(DateUtil.getCurrentEndMillis(),"yyyy-MM-dd HH:mm:ss") : DateUtil.timeMillis2String(endTime, "yyyy-MM-dd HH:mm:ss"))
							.and("pageSize", pageSize)
							.and("skip", pager.getSkip())
							.and("limit", pager.getLimit())
							.and("fieldOrder",fieldOrder)
							.build());
		});

		return response;
	}
	
	/*
	 * 挂起的恢复操作
	 */
    @RequestMapping(value = "/updateWorkStateBeforeHoldOn", method = RequestMethod.GET)
	public RestResponse<Void> updateWorkStateBeforeHoldOn(
			@RequestParam("examineID") String examineID,
			@RequestParam(value = "examineRoomID", defaultValue = "") String examineRoomID, 
			@RequestParam(value = "hospitalID", defaultValue = "") String hospitalID,
			@RequestParam(value = "departmentID", defaultValue = "") String departmentID,
			@RequestParam(value = "systemID", defaultValue = "RIS") String systemID,
			@AuthenticationPrincipal DjsaasUserDetails user) {
		String defaultErrorMsg = "挂起恢复失败！";

		RestResponse<Void> response = ResponseBuilder
				.create()
				.defaultError(RestResponse.HttpCode.ERR_DELETE, defaultErrorMsg)
				.buildResponseNoData(() -> {
			logger.info("*********挂起恢复********");
			// Fails fast on an unknown examine ID before the reinsert parameter is read.
			RisStudyInfo risStudyInfo = risStudyInfoService
					.getStudyInfoByID(examineID);
			if (risStudyInfo == null) {
				throw new ControllerException("检查流水号： " + examineID + " 不存在！");
			}
			
			String hospID = new String();
			hospID = hospitalID.equals("") ?
					user.getHospitalID() : hospitalID;
			String depID = new String();
			depID = departmentID.equals("") ?
					user.getDepartmentID() : departmentID;
			//首先根据机构参数获取插入位置
			String renewInsertPosition = 
					sysDepParaService.getValueByParaCode("RenewInsertPosition", hospID, 
																		depID, systemID);
			Integer position = Integer.valueOf(renewInsertPosition);
			long queueSort = 0l;
			//位置不为0时，通过检查机房、检查流水号、位置、开始结束时间获取检查的队列顺序号
			if(position != null && position != 0){
				queueSort = risExamRoomForShootService.getExamineSort(
						examineRoomID, examineID, position == null ? 0 : position, 
						DateUtil.getCurrentBeginMillis(), 
						DateUtil.getCurrentEndMillis());
			}
			
			// The state saved before hold-on is used in three places: the broker message, the
			// study update and the history row.
			Integer oldWorkState = 
					risExamRoomForShootService.getWorkStateBeforeHoldOn(examineID);
			
			// 工作状态变更发送消息
			WorkStateChangeVo workStateChangeVo = new WorkStateChangeVo(examineID, oldWorkState,
					user.getHospitalID(), user.getDepartmentID(),"RIS",user.getId(),user.getFullName(),
					"恢复检查挂起");
			sysRabbitService.examineSender(workStateChangeVo);
			
			// 更新流程历史
			RisStudyInfoVo studyInfoVo = new RisStudyInfoVo();
			studyInfoVo.setExamineID(examineID);
			studyInfoVo.setWorkState(oldWorkState);
			
			RisProcessHistory risProcessHistory = new RisProcessHistory();
			risProcessHistory.setId(StringUtil.generationUUID());
			risProcessHistory.setExamineID(examineID);
			risProcessHistory.setWorkState(oldWorkState);
			risProcessHistory.setDoctorID(user.getId());
			risProcessHistory.setDoctorName(user.getFullName());
			risProcessHistory.setProcessContent("恢复检查挂起");
			
			// Gets queueSort 0 when no re-positioning was requested, along with the history row
			// and the restored state.
			risExamRoomForShootService.updateWorkStateBeforeHoldOn(risProcessHistory, studyInfoVo
					, examineID, queueSort);
		});

		return response;
	}
	
	/**
	 * 开始检查
	 */
    @RequestMapping(value = "/updateExamineProcessForStart", method = RequestMethod.GET)
	public RestResponse<Void> updateExamineProcessForStart(@RequestParam("examineID") String examineID,
			@AuthenticationPrincipal DjsaasUserDetails user) {
		String defaultErrorMsg = "开始检查失败！";

		RestResponse<Void> response = ResponseBuilder
				.create()
				.defaultError(RestResponse.HttpCode.ERR_DELETE, defaultErrorMsg)
				.buildResponseNoData(() -> {
			logger.info("*********开始检查********");
			// Passes the examine ID and the user's identity; the service decides the state
			// transition and writes the records.
			risExamRoomForShootService.updateExamineProcessForStart(
				MapBuilder
					.with("examineID", examineID)
					.and("userID",user.getId())
					.and("fullname",user.getFullName())
					.and("hospitalID",user.getHospitalID())
					.and("departmentID", user.getDepartmentID())
					.build());
		});

		return response;
	}

	/* 更新检查流程中的技师信息，examineIds[] 可批量更新 */
	@GetMapping("/updateExamineProcess")
	public void updateExamineProcess(HttpServletRequest request,@RequestParam(value = "examineIds[]")String[] examineIds,
									 @RequestParam(value = "assistTechnicianID", required = false)String assistTechnicianID,
									 @RequestParam(value = "assistTechnician", required = false)String assistTechnician,
									 @RequestParam(value = "shootStudentID", required = false)String shootStudentID,
									 @RequestParam(value = "shootStudent", required = false)String shootStudent,
									 @NotBlank(message = "摄片技师工号不允许为空") @RequestParam("technicianID")String technicianID,
									 @NotBlank(message = "摄片技师不允许为空") @RequestParam("technician")String technician,
									 @RequestParam(value = "shootTeacherID", required = false)String shootTeacherID,
									 @RequestParam(value = "shootTeacher", required = false)String shootTeacher,
									 @AuthenticationPrincipal DjsaasUserDetails user)
	{
		//创建检查流程实体
		RisStudyProcess risStudyProcess = new RisStudyProcess();
		risStudyProcess.setAssistTechnicianID(assistTechnicianID);
		risStudyProcess.setAssistTechnician(assistTechnician);
		risStudyProcess.setShootTeacherID(shootTeacherID);
		risStudyProcess.setShootTeacher(shootTeacher);
		risStudyProcess.setShootStudentID(shootStudentID);
		risStudyProcess.setShootStudent(shootStudent);
		risStudyProcess.setTechnicianID(technicianID);
		risStudyProcess.setTechnician(technician);
		
		
		// One RisStudyProcess instance is reused, and only its examine ID changes per pass, so
		// every listed study gets the same technician fields. A null or empty array updates
		// nothing.
		if(examineIds!=null&& examineIds.length!=0){
			for (int i = 0; i < examineIds.length; i++) {
				String examineId = examineIds[i];
				risStudyProcess.setExamineID(examineId);
				risStudyProcessService.updateRisStudyProcess(risStudyProcess);
			}
		}

	}

	

	
	/* 完成检查：更新工作状态及检查流程信息，结束时间取系统时间 */
    @RequestMapping(value = "/updateExamineProcessForComplete", method = RequestMethod.GET)
	public RestResponse<Void> updateExamineProcessForComplete(HttpServletRequest request, 
			@RequestParam(value = "examineID", defaultValue = "")String examineID,
			@RequestParam(value = "assistTechnicianID", defaultValue = "")String assistTechnicianID,
			@RequestParam(value = "assistTechnician", defaultValue = "")String assistTechnician,
			@RequestParam(value = "shootStudentID", defaultValue = "")String shootStudentID,
			@RequestParam(value = "shootStudent", defaultValue = "")String shootStudent,
			@RequestParam(value = "shootTeacherID", defaultValue = "")String shootTeacherID,
			@RequestParam(value = "shootTeacher", defaultValue = "")String shootTeacher,
			@AuthenticationPrincipal DjsaasUserDetails user) {
		String defaultErrorMsg = "检查完成失败！";
		
		RestResponse<Void> response = ResponseBuilder
				.create()
				.defaultError(RestResponse.HttpCode.ERR_DELETE, defaultErrorMsg)
				.buildResponseNoData(() -> {
			logger.info("*********完成检查********");
			
		 	// Fails fast on an unknown examine ID; with the default empty examineID the lookup
		 	// result decides.
		 	RisStudyInfo risStudyInfo = risStudyInfoService
					.getStudyInfoByID(examineID);
		 	if (risStudyInfo == null) {
				throw new ControllerException("检查流水号： " + examineID + " 不存在！");
			}
			// Rejects studies not yet started: any state below CHECKING, or the queued RESHOOT and
			// ADDSHOOT states.
			if(risStudyInfo.getWorkState() < WorkState.CHECKING.getIndex()  
					||risStudyInfo.getWorkState() == WorkState.RESHOOT.getIndex()
					  ||  risStudyInfo.getWorkState() == WorkState.ADDSHOOT.getIndex()){
				throw new ControllerException("该检查未开始");
			}
			
			
			Integer  workState = risStudyInfo.getWorkState();
			// A state above QAEND is rejected as already complete. Only a state below
			// SHOOT_COMPLETE is processed. Any other state falls through both branches and returns
			// success without writing anything.
			if(workState > WorkState.QAEND.getIndex()){
				throw new ControllerException("该检查已完成");
			}else if (workState < WorkState.SHOOT_COMPLETE.getIndex()) {
				// When a user VO is found for the request, its assistant, teacher and student
				// fields are used, and the request parameters (default empty strings) are ignored.
				// The technician is always the logged-in user.
				SysUserVo sysUserVo = WebUtil.getCurrentUserVo(request);
				
				RisStudyProcess   risStudyProcess= new RisStudyProcess();
				risStudyProcess.setExamineID(examineID);
				risStudyProcess.setTechnicianID(user.getId());
				risStudyProcess.setTechnician(user.getFullName());
				if (sysUserVo != null) {
					risStudyProcess.setAssistTechnicianID(sysUserVo.getAssistTechnicianID());
					risStudyProcess.setAssistTechnician(sysUserVo.getAssistTechnicianName());
					risStudyProcess.setShootTeacherID(sysUserVo.getTeacherID());
					risStudyProcess.setShootTeacher(sysUserVo.getTeacherName());
					risStudyProcess.setShootStudentID(sysUserVo.getStudentID());
					risStudyProcess.setShootStudent(sysUserVo.getStudentName());
				}
				else {
					risStudyProcess.setAssistTechnicianID(assistTechnicianID);
					risStudyProcess.setAssistTechnician(assistTechnician);
					risStudyProcess.setShootTeacherID(shootTeacherID);
					risStudyProcess.setShootTeacher(shootTeacher);
					risStudyProcess.setShootStudentID(shootStudentID);
					risStudyProcess.setShootStudent(shootStudent);
				}
				
				//重摄，更新重摄结束时间
				if(workState == WorkState.RESHOOTING.getIndex()){  //重摄 状态
					workState = WorkState.RESHOOT_COMPLETE.getIndex();
					risStudyProcess.setReShootEnd(DateUtil.date2String(new Date(), ""));
				}else if(workState == WorkState.ADDSHOOTING.getIndex()){//追加 状态
					workState = WorkState.ADDSHOOT_COMPLETE.getIndex();
					risStudyProcess.setAppShootEnd(DateUtil.date2String(new Date(), ""));
				}else{  //摄片状态
					workState = WorkState.SHOOT_COMPLETE.getIndex(); 
					risStudyProcess.setShootEnd(DateUtil.date2String(new Date(), ""));
				}
				
				// 工作状态变更发送消息
				WorkStateChangeVo workStateChangeVo = new WorkStateChangeVo(examineID, workState,
				user.getHospitalID(), user.getDepartmentID(),"RIS",user.getId(),user.getFullName(),"检查完成");
				// Publishes the completion state chosen above before the history and study write.
				sysRabbitService.examineSender(workStateChangeVo);
		
				
				// 更新流程历史
				RisStudyInfoVo studyInfoVo = new RisStudyInfoVo();
		
				studyInfoVo.setExamineID(examineID);
				boolean toInsertHistory = false;
				// Only when the original state is below QAEND does the study update carry the new
				// state and the history row get inserted. Otherwise studyInfoVo holds just the ID.
				if(risStudyInfo.getWorkState() < WorkState.QAEND.getIndex())
				{
					toInsertHistory = true;
					//初始化需要更新的检查信息数据
					studyInfoVo.setWorkState(workState);
				}
				
				RisProcessHistory risProcessHistory = new RisProcessHistory();
				risProcessHistory.setId(StringUtil.generationUUID());
				risProcessHistory.setExamineID(examineID);
				risProcessHistory.setWorkState(workState);
				risProcessHistory.setDoctorID(user.getId());
				risProcessHistory.setDoctorName(user.getFullName());
				risProcessHistory.setProcessContent("检查完成");
				
				// The toInsertHistory flag controls both whether the history row is inserted and
				// whether the work state is included in the study update.
				risProcessHistoryService.insertReportInfoHistoryAndUpdateReportInfo(
						risProcessHistory, studyInfoVo,
						risStudyProcess,
						toInsertHistory);
					
					
			}
		
		});

		return response;
	}
	
	/**
	 * 手工签到
	 * */
    @RequestMapping(value = "/updateExamineProcessForCheckIn", method = RequestMethod.POST)
	public RestResponse<String> updateExamineProcessForCheckIn(@RequestBody Map<String, Object> props ,
			  @AuthenticationPrincipal DjsaasUserDetails user) {
		String defaultErrorMsg = "签到失败！";
		
		RestResponse<String> response = ResponseBuilder
				.create()
				.defaultError(RestResponse.HttpCode.ERR_DELETE, defaultErrorMsg)
				.buildResponse(() -> {
			logger.info("*********手工签到********");
			// Server-side user identity is written into the posted map, overwriting any
			// client-sent userID, fullname, hospitalID or departmentID keys.
			props.put("userID",user.getId());
			props.put("fullname",user.getFullName());
			props.put("hospitalID",user.getHospitalID());
			props.put("departmentID", user.getDepartmentID());
			
			// The service's String result is returned as the response data.
			return risExamRoomForShootService.updateExamineProcessForCheckIn(props);
		});

		return response;
	}
}
