/*
 * Runs a radiography exam room: it builds the waiting list with state counts, computes queue sort
 * values, sends call-screen requests through Mirth, and moves studies into the signed-in and
 * exam-started states. Study records are read and changed through the room mapper and
 * RisStudyInfoService, each state change here is paired with a process-history row, and some
 * changes are announced through SysRabbitService. The class keeps no mutable state of its own. The
 * @Transactional methods group their study, history and room writes, so a thrown
 * ControllerException undoes them together. Several methods also put keys into the caller's map
 * before handing it to mapper or RPC calls.
 */
package com.daltelin.service.ris.impl;

import com.google.common.collect.Lists;
import com.daltelin.commons.Constants;
import com.daltelin.commons.MapBuilder;
import com.daltelin.commons.Pager;
import com.daltelin.commons.SystemDepParam;
import com.daltelin.commons.SystemID;
import com.daltelin.commons.WorkState;
import com.daltelin.mappers.ris.PatientInfoMapper;
import com.daltelin.mappers.ris.RisExamRoomForShootMapper;
import com.daltelin.mappers.ris.RisProcessHistoryMapper;
import com.daltelin.mappers.sys.SysExamineRoomMapper;
import com.daltelin.models.PatientInfo;
import com.daltelin.models.mirth.CallScreen;
import com.daltelin.models.mirth.vo.CallScreenVo;
import com.daltelin.models.ris.RisProcessHistory;
import com.daltelin.models.ris.RisStudyInfo;
import com.daltelin.models.ris.RisStudyInfoEx;
import com.daltelin.models.ris.RisStudyProcess;
import com.daltelin.models.ris.vo.PatientAndRisStudyIVo;
import com.daltelin.models.ris.vo.RisPatientForShootVo;
import com.daltelin.models.ris.vo.RisStudyInfoVo;
import com.daltelin.models.sys.SysExamineRoom;
import com.daltelin.models.sys.vo.WorkStateChangeVo;
import com.daltelin.service.ris.RisExamRoomForShootService;
import com.daltelin.service.ris.RisPayOrderService;
import com.daltelin.service.ris.RisProcessHistoryService;
import com.daltelin.service.sys.RpcCommonService;
import com.daltelin.service.sys.SysDepParaService;
import com.daltelin.service.sys.SysDeviceListService;
import com.daltelin.service.sys.SysRabbitService;
import com.daltelin.support.exception.ControllerException;
import com.daltelin.utils.BaseDepartmentUtil;
import com.daltelin.utils.BaseHospitalUtil;
import com.daltelin.utils.DateUtil;
import com.daltelin.utils.MirthUtils;
import com.daltelin.utils.StringUtil;

import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

import top.torbedor.service.RisStudyInfoService;

/** 
* 摄影机房接口实现类
 */
@Service
public class RisExamRoomForShootServiceImpl implements RisExamRoomForShootService {
	/**
	 * Only getCallForShoot writes to this logger: it traces the study state and the Mirth result
	 * and logs failed calls.
	 */
	private static final Logger logger = LoggerFactory.getLogger(RisExamRoomForShootServiceImpl.class);

	/**
	 * Runs the room-specific queries: the scanned-patient lookup, the list and count queries, the
	 * queue sort values, and the room or sort updates.
	 */
	@Autowired
	private RisExamRoomForShootMapper risExamRoomForShootMapper;
	@Autowired
	private SysExamineRoomMapper sysExamineRoomMapper;
	@Autowired
	private PatientInfoMapper patientInfoMapper;
	@Autowired
	private RisProcessHistoryMapper risProcessHistoryMapper;
	/**
	 * Reads studies and writes their work state. updateStudyInfo takes a vo carrying the fields to
	 * change, while updateStudyInfoWorkState takes just the id and the state.
	 */
	@Autowired
	private RisStudyInfoService risStudyInfoService;
	@Autowired
	private SysDepParaService sysDepParaService;
	@Autowired
	private RisProcessHistoryService risProcessHistoryService;
	@Autowired
	private SysDeviceListService sysDeviceListService;
	@Autowired
	private RpcCommonService rpcCommonService;
	@Autowired
	private RisPayOrderService risPayOrderService;
	/**
	 * Publishes work-state changes: addFuseStudyInfoVo after a sort update, and examineSender for
	 * exam start and check-in.
	 */
	@Autowired
	private SysRabbitService sysRabbitService;
	
	/**
	* @Title: getWaitForShootList
	* @Description: 获取待摄片列表及各状态统计；扫描到患者时校验其检查类型与本机房是否一致，
	* 			机房不一致时将检查改到本机房，并只返回该患者
	* @param prop
	* @return Map<String,Object>
	*/
	@Override
	@Transactional
	public Map<String, Object> getWaitForShootList(Map<String, Object> prop) {
		// With a scan value the method first checks the scanned study against this room and may
		// move it here, then computes the counts. Without one, only the counts and the full list
		// are built.
		String numValue = (String) prop.get("numValue");//扫描的resource字段
		String examineRoomID = (String) prop.get("examineRoomID");// 本检查室id
		// 当前扫描的病人信息
		RisPatientForShootVo risPatientForShootVo = new RisPatientForShootVo();

		if (StringUtil.isValid(numValue)) {
			// 【1-1】 检查是否有该病人
			risPatientForShootVo = risExamRoomForShootMapper.getRisPatientForShootVoWithNoValue(prop);
			if(risPatientForShootVo==null) {//该患者检查不存在
				throw new ControllerException("此患者检查不存在！");
			}
			// 【1-2】 检查检查类型，如CT是否在此机房检查
			//1.1、获取机房
			SysExamineRoom sysExamineRoom = sysExamineRoomMapper.selectByPrimaryKey(examineRoomID);
			if (sysExamineRoom==null) {
				throw new ControllerException("未找到该机房信息！");
			}
			//1.2 、将该患者检查类型与机房对比
			if(!sysExamineRoom.getExamineType().equals(risPatientForShootVo.getExamineType())){
				throw new ControllerException("此患者检查类型“"+risPatientForShootVo.getExamineType()+"”不能在此房间做检查！");
			} 
			//1.3、登记机房与本机房不一致时，更新为本机房
			if(!examineRoomID.equals(risPatientForShootVo.getRegExamineRoomID())) {
				// Moves the study using the room id and the room name from the room row. The vo
				// later returned in "list" is the one read before this update.
				risExamRoomForShootMapper.updateExamineRoom(risPatientForShootVo.getExamineID(),sysExamineRoom.getId(),sysExamineRoom.getExamineRoom());
			}
		}
		List<RisStudyInfo> allList = risExamRoomForShootMapper.getStudyInfo(prop);
		int haveRegistration=0;//已登记
		int waitForShoot=0;//待检，重摄，加摄
		int shootComplete=0;//摄片完成及之后
		int noQA=0;//摄片完成，未QA
		// The buckets overlap, so the four counts need not add up to the list size. A state in
		// [RESERVED, CHECKING) counts as registered and waiting. A state in [SHOOT_COMPLETE,
		// QAEND) counts as registered, shot and not yet QA'd. RESHOOT and ADDSHOOT count as
		// waiting by equality, outside the range test. A null or empty result leaves all four at
		// zero.
		if(allList!=null && allList.size()>0) {
			for(int i=0; i<allList.size(); i++) {
				RisStudyInfo risStudyInfo = allList.get(i);
				Integer workState=risStudyInfo.getWorkState();
				if(workState>=WorkState.RESERVED.getIndex()) {//已登记
					haveRegistration+=1;
				}
				if((workState>=WorkState.RESERVED.getIndex() && workState<WorkState.CHECKING.getIndex()) 
					|| workState==WorkState.RESHOOT.getIndex() || workState==WorkState.ADDSHOOT.getIndex()) {//待检
					waitForShoot+=1;
				}
				if(workState>=WorkState.SHOOT_COMPLETE.getIndex()) {//摄片完成
					shootComplete+=1;
				}
					
				if(workState>=WorkState.SHOOT_COMPLETE.getIndex() && workState<WorkState.QAEND.getIndex()) {//待QA摄片完成
					noQA+=1;
				}
					
			}
		}
		// "count" comes from this full list even when a scan narrows "list" to one patient. For
		// example, 12 waiting plus a scan returns count 12 with a single-entry list.
		List<RisPatientForShootVo> rList = risExamRoomForShootMapper.getWaitForShootList(prop);
		Map<String, Object> map = MapBuilder.with("haveRegistration", haveRegistration).and("waitForShoot", waitForShoot)
				.and("shootComplete", shootComplete).and("noQA", noQA).and("count", rList.size()).build();
		if (StringUtil.isValid(numValue)) {
			List<RisPatientForShootVo> list = Lists.newArrayList();
			list.add(risPatientForShootVo);
			map.put("list", list);
		} else {
			map.put("list", rList);
		}
		return map;
	}

	/**
	 * Returns the plain waiting list for the same prop, without the scan check, the room move or
	 * the state counts.
	 */
	@Override
	public List<RisPatientForShootVo> getWaitForShootList4Wuxi(Map<String, Object> prop) {
		return risExamRoomForShootMapper.getWaitForShootList(prop);
	}

	/**
	 * When b is true, the new work state and its history row are written before the sort, all in
	 * one transaction; with b false only the sort changes. add is stored as the study's new sort
	 * value, and the REGISTRATION_COMPLETE queue message is sent in both cases.
	 */
	@Override
	@Transactional
	public void updateExamineSort(String examineID, long add,boolean b ,RisProcessHistory risProcessHistory,Integer workState) {
		if (b) {
			risStudyInfoService.updateStudyInfoWorkState(examineID,workState);
			risProcessHistoryMapper.insertRisProcessHistory(risProcessHistory);
		}
		risExamRoomForShootMapper.updateExamineSort(examineID, add);
		// 推送报到完成消息，更新队列
		sysRabbitService.addFuseStudyInfoVo(WorkState.REGISTRATION_COMPLETE.getIndex(), examineID, "", "");
	}

	/**
	 * Sends a PatientInfo holding only puid and phone; which other columns change is up to
	 * updatePatientInfo.
	 */
	@Override
	public void updatePatientPhone(String puid,String phone) {
		PatientInfo patientInfo=new PatientInfo();
		patientInfo.setPuid(puid);
		patientInfo.setPhone(phone);
		patientInfoMapper.updatePatientInfo(patientInfo);
	}
	@Override
	public Map<String, Object> getCompleteShootList(Map<String, Object> prop) {
		List<RisPatientForShootVo> rList=Lists.newArrayList();
		// The count runs before "type" is set to 1, so only the list query sees that key. The key
		// stays in the caller's map afterwards.
		int count=risExamRoomForShootMapper.getCompleteShootListCount(prop);
		prop.put("type", 1);
		rList =  risExamRoomForShootMapper.getCompleteShootList(prop);
		Map<String, Object> map=MapBuilder.with("list", rList).and("count", count).build();
		return map;
	}

	@Override
	public Map<String, Object> getHandOnShootList(Map<String, Object> prop) {
		// Uses the same order as getCompleteShootList: the count runs without "type", the list
		// with "type" = 1.
		int count=risExamRoomForShootMapper.getHandOnShootListCount(prop);
		prop.put("type", 1);
		List<RisPatientForShootVo> rList = risExamRoomForShootMapper.getHandOnShootList(prop);
		Map<String, Object> map=MapBuilder.with("list", rList).and("count", count).build();
		return map;
	}

	@Override
	public Integer getWorkStateBeforeHoldOn(String examineID) {
		// Reads at most two history rows for the study and returns the state of the second row in
		// the mapper's order. Any count other than exactly two throws, for example a study with a
		// single history row.
		List<RisProcessHistory> list = risProcessHistoryMapper.getRisProcessHistory(examineID, Pager.create(0, 2));
		if (list.size() != 2) {
			throw new ControllerException("数据库数据不合法！");
		}
		return list.get(1).getWorkState();
	}

	@Override
	@Transactional
	public void updateRisExamineRoomAndAppShoot(String examineID, String examineRoomID, String userID,
			String userName) {
		// The room move, the ADDSHOOT state and the "追加摄片" history row commit or roll back
		// together. An unknown room id throws before any write.
		SysExamineRoom sysExamineRoom = sysExamineRoomMapper.selectByPrimaryKey(examineRoomID);
		if (sysExamineRoom == null) {
			throw new ControllerException("数据库数据不合法！");
		}
		risExamRoomForShootMapper.updateExamineRoom(examineID, examineRoomID, sysExamineRoom.getExamineRoom());
		RisStudyInfoVo studyInfoVo = new RisStudyInfoVo();
		studyInfoVo.setExamineID(examineID);
		studyInfoVo.setWorkState(WorkState.ADDSHOOT.getIndex());
		risStudyInfoService.updateStudyInfo(studyInfoVo);

		RisProcessHistory risProcessHistory = new RisProcessHistory();
		risProcessHistory.setId(StringUtil.generationUUID());
		risProcessHistory.setExamineID(examineID);
		risProcessHistory.setWorkState(WorkState.ADDSHOOT.getIndex());
		risProcessHistory.setDoctorID(userID);
		risProcessHistory.setDoctorName(userName);
		risProcessHistory.setProcessContent("追加摄片");
		risProcessHistoryMapper.insertRisProcessHistory(risProcessHistory);
	}

	@Override
	public long getExamineSort(String examineRoomID, String examineID ,Integer postion,long startTime,long endTime){
		//获取 指定机房中 全部排队过的检查 的排队号
		List<Long> sortList=risExamRoomForShootMapper.getExamineSortList(examineRoomID, examineID,postion + 1,
				DateUtil.timeMillis2String(startTime, "yyyy-MM-dd HH:mm:ss"),DateUtil.timeMillis2String(endTime, "yyyy-MM-dd HH:mm:ss"));
		
		// The query asks for up to postion + 1 sort values. If at most postion values come back,
		// the study goes 500 after the last one: postion 2 with [1000, 1500] gives 2000. Otherwise
		// it gets the midpoint of the first two: postion 3 with [100, 200, 300, 400] gives 150. No
		// rows leaves the study's current sort value.
		if(sortList!=null && sortList.size()>0) {
			if(sortList.size() <= postion)
				return sortList.get(sortList.size()-1)+500L;
			else
				return (sortList.get(0) + sortList.get(1))/2;
		}else {
			return risExamRoomForShootMapper.getExamineSort(examineID);
		}
	}

	@Override
	public long getExamineQueueSort(Integer type,String examineRoomID, String examineID, Integer postion,
			long startTime, long endTime){
		//获取指定点之前的排列
		if(type==0) {
			// Type 0 reads the rows before the target point; any other type reads the rows after
			// it. With at most postion values, the study is placed 500 below the last value for
			// type 0, or 500 above it otherwise. Otherwise it takes the midpoint of entries
			// postion-1 and postion: postion 2 with [100, 200, 300] gives 250. An empty result
			// keeps the current sort value.
			List<Long> sortList=risExamRoomForShootMapper.getBeforeExamineSortList(examineRoomID, examineID, postion + 1,
					DateUtil.timeMillis2String(startTime, "yyyy-MM-dd HH:mm:ss"),DateUtil.timeMillis2String(endTime, "yyyy-MM-dd HH:mm:ss"));
			if(sortList!=null && sortList.size()>0) {
				if(sortList.size() + 1 <= postion + 1) {//最后一位
					return sortList.get(sortList.size()-1) - 500L;
				}else {
					return (sortList.get(postion-1) + sortList.get(postion) ) / 2;
				}
			}else {
				return risExamRoomForShootMapper.getExamineSort(examineID);
			}
		}
		//获取指定点之后的排列
		List<Long> sortList=risExamRoomForShootMapper.getAfterExamineSortList(examineRoomID, examineID, postion + 1,
				DateUtil.timeMillis2String(startTime, "yyyy-MM-dd HH:mm:ss"),DateUtil.timeMillis2String(endTime, "yyyy-MM-dd HH:mm:ss"));
		if(sortList!=null && sortList.size()>0) {
			if(sortList.size() + 1 <= postion + 1) {//最后一位
				return sortList.get(sortList.size()-1) + 500L;
			}else {
				return (sortList.get(postion-1) + sortList.get(postion) ) / 2;
			}
		}else {
			return risExamRoomForShootMapper.getExamineSort(examineID);
		}
		
	}

	@Override
	@Transactional
	public void updateWorkStateBeforeHoldOn(RisProcessHistory risProcessHistory, RisStudyInfoVo risStudyInfoVo, String examineID, long queueSort) {
		// The study update and the history insert share the transaction. A queueSort of 0 leaves
		// the sort value unchanged.
		risStudyInfoService.updateStudyInfo(risStudyInfoVo);
		risProcessHistoryMapper.insertRisProcessHistory(risProcessHistory);
		if(queueSort!=0) {
			risExamRoomForShootMapper.updateExamineSort(examineID, queueSort);
		}
	}

	@Override
	@Transactional
	public void getCallForShoot(Map<String, Object> prop) {
		CallScreenVo callScreenVo = new CallScreenVo();
		// Four department parameters drive the call. A missing WaitPatientCount gives limit 0, and
		// a non-numeric one makes Integer.valueOf throw NumberFormatException.
		String isCallout = sysDepParaService.getValueByParaCode("IsCallout", (String) prop.get("hospitalID"),
				(String) prop.get("departmentID"), (String) prop.get("systemID"));
		String emergencytreatmentCallout = sysDepParaService.getValueByParaCode("EmergencytreatmentCallout",
				(String) prop.get("hospitalID"), (String) prop.get("departmentID"), (String) prop.get("systemID"));
		String hangupCallout = sysDepParaService.getValueByParaCode("hangupCallout",
				(String) prop.get("hospitalID"), (String) prop.get("departmentID"), (String) prop.get("systemID"));
		String waitPatientCount = sysDepParaService.getValueByParaCode("WaitPatientCount",
				(String) prop.get("hospitalID"), (String) prop.get("departmentID"), (String) prop.get("systemID"));
		Integer limit = waitPatientCount == null ? 0 : Integer.valueOf(waitPatientCount);

		// 判断当前号
		callScreenVo = risExamRoomForShootMapper.getCallScreenVoByExamineID((String) prop.get("examineID"));
		// The study lookup comes before the IsCallout check, so an unknown examineID reports bad
		// data even when calling is off. Only an IsCallout of exactly "1" turns calling on.
		if (callScreenVo == null) {
			throw new ControllerException("数据库数据不合法！");
		}
		if (!"1".equals(isCallout)) {
			throw new ControllerException("叫号功能没开启！");
		}
		// 判断类型
		if ("0".equals(emergencytreatmentCallout) && callScreenVo.getStayInsu().indexOf("急诊") != -1) {
			// Only an EmergencytreatmentCallout of exactly "0" blocks these three stayInsu
			// keywords. "1", any other value or a missing parameter lets them be called.
			throw new ControllerException("急诊不呼叫与屏显");
		}
		if ("0".equals(emergencytreatmentCallout)
				&& callScreenVo.getStayInsu().indexOf("卒中") != -1) {
			throw new ControllerException("卒中不呼叫与屏显");
		}
		if ("0".equals(emergencytreatmentCallout)
				&& callScreenVo.getStayInsu().indexOf("创伤") != -1) {
			throw new ControllerException("创伤不呼叫与屏显");
		}
		// Likewise, only a hangupCallout of "0" blocks a study in CHECK_THE_HANG.
		if ("0".equals(hangupCallout) && WorkState.CHECK_THE_HANG.getIndex() == callScreenVo.getWorkState()) {
			throw new ControllerException("挂起不呼叫与屏幕");
		}

		// 获取候诊信息
		prop.put("limit", limit);
		// A value of "1" puts null into the filter key and any other value puts 1; the
		// getCallScreen query decides what null versus 1 means.
		prop.put("stayInsu", "1".equals(emergencytreatmentCallout) ? null : 1);
		prop.put("hangUp", "1".equals(hangupCallout) ? null : 1);
		List<CallScreen> callScreens = Lists.newArrayList();
		// With limit 0 the mapper is not queried, and the screen gets an empty waiting list.
		if (limit > 0) {
			callScreens = risExamRoomForShootMapper.getCallScreen(prop);
		}
		callScreenVo.setWaitPatientInfo(callScreens);
		
		// 查询Mirth平台地址
		String mirthURL=sysDepParaService.getValueByParaCode("MirthURL",(String) prop.get("hospitalID"),
				(String) prop.get("departmentID"), (String) prop.get("systemID"));
		// A blank MirthURL throws here, before the state check and before any study write.
		if(StringUtils.isBlank(mirthURL)) {
			throw new ControllerException("Mirth平台的IP和端口未设置！");
		}
		// The work state is checked before the Mirth call, so a study already in progress is not
		// called. A ControllerException from this block is passed on; any other exception is
		// logged and rethrown as a ControllerException, so the transaction is rolled back.
		try {
			// 更改检查状态为等待检查
			String examineID=prop.get("examineID").toString();
			PatientAndRisStudyIVo risStudyInfo = risStudyInfoService.getRisStudyInfo(examineID);// 判断检查在此工作状态
			logger.info("------------目前状态----------------- "+risStudyInfo.getStudy().getWorkState());
			// Calling is allowed while the state is at most WAITING_SHOOT, or exactly RESHOOT.
			if ((risStudyInfo.getStudy().getWorkState()) > WorkState.WAITING_SHOOT.getIndex()
					&& (risStudyInfo.getStudy().getWorkState() != WorkState.RESHOOT.getIndex())) {
				throw new ControllerException("检查已经开始或者已经完成，不需要再次呼叫！");
			}
			// Mirth is called before the database update, so a failed call leaves haveCall and the
			// work state unchanged.
			Map<String, Object> resultMap = MirthUtils.getCallForShoot(mirthURL, MapBuilder.with("callScreenVo", callScreenVo).build());
			logger.info("------------resultMap----------------- "+resultMap.toString());
			// The vo carries the haveCall flag in its nested RisStudyInfoEx and WAITING_SHOOT as
			// the new state; one updateStudyInfo call writes both.
			RisStudyInfoVo risStudyInfoVo=new RisStudyInfoVo();
			RisStudyInfoEx risStudyInfoEx=new RisStudyInfoEx();
			risStudyInfoEx.setExamineID(prop.get("examineID").toString());
			risStudyInfoEx.setHaveCall(1);
			risStudyInfoVo.setExamineID(prop.get("examineID").toString());
			risStudyInfoVo.setStudyEx(risStudyInfoEx);
			risStudyInfoVo.setWorkState(WorkState.WAITING_SHOOT.getIndex());
			
			risStudyInfoService.updateStudyInfo(risStudyInfoVo);
		} catch (ControllerException e) {
			throw e;
		} catch (Exception e) {
			logger.info("呼叫检查失败！",e);
			throw new ControllerException("呼叫检查失败！");
		}
	}

	@Override
	@Transactional
	public void updateExamineProcessForStart(Map<String, Object> props) {
		// String.valueOf turns a missing key into the text "null", so these values are never null
		// but can be that literal string.
		String examineID = String.valueOf(props.get("examineID"));
		String userID = String.valueOf(props.get("userID"));
		String fullname = String.valueOf(props.get("fullname"));
		String hospitalID = String.valueOf(props.get("hospitalID"));
		String departmentID = String.valueOf(props.get("departmentID"));
		RisStudyInfo risStudyInfo = risStudyInfoService.getStudyInfoByID(examineID);
		if (risStudyInfo == null) {
			throw new ControllerException("检查流水号： " + examineID + " 不存在！");
		}

		// 【1】 费用同步开启时收取服务费
		String paySynchronize=sysDepParaService.getValueByParaCode(SystemDepParam.PAYSYNCHRONIZE.getCode(), hospitalID, departmentID, SystemID.RIS.name());
		// A missing PAYSYNCHRONIZE value means no fee is charged. The fee is charged before
		// the shoot lock is checked, so a locked study throws after it. The rollback then covers
		// only what the fee call wrote inside this transaction.
		if("1".equals(paySynchronize)) {
			// The fee is charged under the given fullname. paySynchronize is read per hospital and
			// department for the RIS system.
			risPayOrderService.payServiceFee(examineID, fullname);
		}
		
		// 【2】摄影锁
		if (risStudyInfo.getShootLock() == Constants.IS_LOCK_YES) {
			throw new ControllerException("处于摄片锁定状态，请先解锁！");
		}
		// 【3】更改检查阶段进度
		examineID = risStudyInfo.getExamineID();
		Integer workState = risStudyInfo.getWorkState();
		RisStudyProcess risStudyProcess = new RisStudyProcess();
		risStudyProcess.setExamineID(examineID);
		// The new state follows the current one. RESHOOT goes to RESHOOTING with a reshoot start
		// time, ADDSHOOT to ADDSHOOTING with an add-shoot start time, and every other state to
		// CHECKING with a shoot start time. A start time is set in every branch, including for a
		// study at or past QAEND.
		if (workState == WorkState.RESHOOT.getIndex()) {
			workState = WorkState.RESHOOTING.getIndex();
			risStudyProcess.setReShootStart(DateUtil.date2String(new Date(), ""));
		} else if (workState == WorkState.ADDSHOOT.getIndex()) {
			workState = WorkState.ADDSHOOTING.getIndex();
			risStudyProcess.setAppShootStart(DateUtil.date2String(new Date(), ""));
		} else {
			workState = WorkState.CHECKING.getIndex();
			risStudyProcess.setShootStart(DateUtil.date2String(new Date(), ""));
		}
		//【4】rabbitmq推送工作状态变化消息
		// 1、 转为实体类
		WorkStateChangeVo workStateChangeVo = new WorkStateChangeVo(examineID, workState, hospitalID,
				departmentID, SystemID.RIS.dirName(), userID, fullname, "检查开始");
		// 2、将消息推送给队列

		if (risStudyInfo.getWorkState() < WorkState.QAEND.getIndex()) {
			// This message names the system with SystemID.RIS.dirName(), while check-in uses
			// name().
			sysRabbitService.examineSender(workStateChangeVo);
		}
		// 【 5】保存流程 【6】 修改检查工作状态
		RisStudyInfoVo studyInfoVo = new RisStudyInfoVo();
		studyInfoVo.setExamineID(examineID);
		boolean toInsertHistory=false;
		// At or past QAEND the study's work state is left as is and toInsertHistory is false, and
		// no message was sent above.
		if (risStudyInfo.getWorkState() < WorkState.QAEND.getIndex()) {
			toInsertHistory=true;
			studyInfoVo.setWorkState(workState);
		}
		// The history row is always built with the new state. It is passed together with
		// toInsertHistory and the process times, and insertReportInfoHistoryAndUpdateReportInfo
		// decides what to write from the flag.
		RisProcessHistory risProcessHistory = new RisProcessHistory();
		risProcessHistory.setId(StringUtil.generationUUID());
		risProcessHistory.setExamineID(examineID);
		risProcessHistory.setWorkState(workState);
		risProcessHistory.setDoctorID(userID);
		risProcessHistory.setDoctorName(fullname);
		risProcessHistory.setProcessContent("检查开始");
		
		//【7】更新检查进度和检查状态 、保存流程
		
		risProcessHistoryService.insertReportInfoHistoryAndUpdateReportInfo(risProcessHistory,studyInfoVo,risStudyProcess,toInsertHistory);
		// 登记同步开启时推送排程信息
		String registerSynchronize=sysDepParaService.getValueByParaCode(SystemDepParam.REGISTERSYNCHRONIZE.getCode(), hospitalID, departmentID, SystemID.RIS.name());
		if("1".equals(registerSynchronize)) {
			// The caller's map is changed in place: examineID is replaced by the record's
			// cop_examineID, and hisID, hospitalName and departmentName are added. The RPC call
			// runs last, after the state update, inside the transaction.
			props.put("examineID", risStudyInfo.getCop_examineID());
			props.put("hisID",risStudyInfo.getHisID());
			props.put("hospitalName", BaseHospitalUtil.getHospitalNameByID(hospitalID));
			props.put("departmentName", BaseDepartmentUtil.getDepNameByID(departmentID));
			
			rpcCommonService.aheadScheduleInfo(props);
		}
	}

	@Override
	@Transactional
	public String updateExamineProcessForCheckIn(Map<String, Object> props) {
		// Missing keys become the text "null" here too, as in updateExamineProcessForStart.
		String userId = String.valueOf(props.get("userID"));
		String fullname =String.valueOf(props.get("fullname"));
		String hospitalID = String.valueOf(props.get("hospitalID"));
		String departmentID = String.valueOf(props.get("departmentID"));
		StringBuffer result=new StringBuffer();
		// This is an unchecked cast; a null or empty list returns an empty string.
		List<String> examineIDs =(List<String>) props.get("examineIDs");
		if(examineIDs!=null && examineIDs.size()>0) {
			for(int i=0; i<examineIDs.size(); i++) {
				// Each id is handled on its own. A missing or already signed-in study adds a
				// numbered line to result and is skipped. For example, ids [A, B] with A unknown
				// give "第1条签到失败..." and B is still signed in. An empty return means every id was
				// signed in by this call. An exception from a service call still rolls back the
				// whole batch.
				String examineID=examineIDs.get(i);
				RisStudyInfo risStudyInfo = risStudyInfoService.getStudyInfoByID(examineID);
				if (risStudyInfo == null) {
					result.append("第"+(i+1)+"条签到失败,检查流水号： " + examineID + " 不存在！" + "\n");
					continue;
				}
				//判断是否签到标识
				Integer workState=risStudyInfo.getWorkState();
				// Any state at or past ALREADY_SIGNED_IN counts as signed in, so later states are
				// never moved back.
				if(workState>=WorkState.ALREADY_SIGNED_IN.getIndex()) {
					result.append("第"+(i+1)+"条已签到!\n");
					continue;
				}
				workState = WorkState.ALREADY_SIGNED_IN.getIndex();
				
				// 1.已签到状态名称
				String workStateName = WorkState.ALREADY_SIGNED_IN.getName();
				// 2.推送给队列的消息
				WorkStateChangeVo workStateChangeVo = new WorkStateChangeVo(examineID, workState, hospitalID,
						departmentID, SystemID.RIS.name(), userId, fullname, workStateName);
				// 3.更改检查状态
				RisStudyInfoVo studyInfoVo = new RisStudyInfoVo();
				studyInfoVo.setExamineID(examineID);
				studyInfoVo.setWorkState(workState);
	           	// 4.添加检查流程
				RisProcessHistory risProcessHistory = new RisProcessHistory();
				risProcessHistory.setId(StringUtil.generationUUID());
				risProcessHistory.setExamineID(examineID);
				risProcessHistory.setWorkState(workState);
				risProcessHistory.setDoctorID(userId);
				risProcessHistory.setDoctorName(fullname);
				risProcessHistory.setProcessContent(workStateName);
				// 5.更新检查状态并保存流程
				risStudyInfoService.updateStudyInfoWorkState(examineID, workState);
				risProcessHistoryService.insertRisProcessHistory(risProcessHistory);
				// 向rabbitmq消息队列推送消息
				sysRabbitService.examineSender(workStateChangeVo);
			}
		}
		return result.toString();
	
	}
}
