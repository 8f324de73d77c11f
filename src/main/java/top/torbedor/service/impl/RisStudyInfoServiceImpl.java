/*
 * Implements the examination-registration service. Most methods pass their arguments straight to a
 * mapper, while addRisStudyInfo, updateRisStudyInfo, deleteStudyInfo and qASuccess combine several
 * writes. Registration fills defaults on the incoming patient and study objects in place and saves
 * or updates the patient. It then writes the study, its extension row, its parts, the queue
 * number, a workflow row and a history entry, all in one transaction. The private helpers
 * newNumber, formatTime and partNames supply the generated numbers, the normalised times and the
 * joined part-name text used by those writes.
 */
package top.torbedor.service.impl;

import com.google.common.collect.Lists;
import com.daltelin.annotation.SystemServiceLog;
import com.daltelin.commons.MapBuilder;
import com.daltelin.commons.NumberConfig;
import com.daltelin.commons.Pager;
import com.daltelin.commons.PatientInfoView;
import com.daltelin.commons.SystemDepParam;
import com.daltelin.commons.WorkState;
import com.daltelin.mappers.ris.PatientInfoMapper;
import com.daltelin.mappers.ris.RisProcessHistoryMapper;
import com.daltelin.mappers.ris.RisStudyInfoExMapper;
import com.daltelin.mappers.ris.RisStudyInfoMapper;
import com.daltelin.models.PatientInfo;
import com.daltelin.models.djcop.DjcopAndStudyInfo;
import com.daltelin.models.ris.RisProcessHistory;
import com.daltelin.models.ris.RisStudyExaminePart;
import com.daltelin.models.ris.RisStudyInfo;
import com.daltelin.models.ris.RisStudyInfoEx;
import com.daltelin.models.ris.vo.PatientAndRisStudyIVo;
import com.daltelin.models.ris.vo.RisCountExamineRoomVo;
import com.daltelin.models.ris.vo.RisStudyInfoListVo;
import com.daltelin.models.ris.vo.RisStudyInfoVo;
import com.daltelin.service.ris.RisStudyExaminePartService;
import com.daltelin.service.sys.RpcCommonService;
import com.daltelin.service.sys.SysDepParaService;
import com.daltelin.service.sys.SysNumberConfigService;
import com.daltelin.service.sys.SysQueueListService;
import com.daltelin.support.exception.ControllerException;
import com.daltelin.utils.BaseDepartmentUtil;
import com.daltelin.utils.BaseHospitalUtil;
import com.daltelin.utils.DateUtil;
import com.daltelin.utils.RedisUtil;
import com.daltelin.utils.StringUtil;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

import top.torbedor.service.RisStudyInfoService;

/**
 * 检查登记（患者、检查医嘱、部位、工作流程）
 */
@Service
public class RisStudyInfoServiceImpl implements RisStudyInfoService {
	private Logger logger = LoggerFactory.getLogger(RisStudyInfoServiceImpl.class);

	@Autowired
	private RisStudyInfoMapper risStudyInfoMapper;
	@Autowired
	private RisStudyInfoExMapper risStudyInfoExMapper;
	@Autowired
	private PatientInfoMapper patientInfoMapper;
	@Autowired
	private RisProcessHistoryMapper risProcessHistoryMapper;
	@Autowired
	private RisStudyExaminePartService risStudyExaminePartService;
	@Autowired
	private SysNumberConfigService sysNumberConfigService;
	@Autowired
	private SysQueueListService sysQueueListService;
	@Autowired
	private SysDepParaService sysDepParaService;
	@Autowired
	private RpcCommonService rpcCommonService;

	@Override
	public List<PatientInfo> getPatientInfo(Map<String, Object> params) {
		return risStudyInfoMapper.getPatientInfo(params);
	}

	@Override
	public List<RisStudyInfoListVo> getRisStudyInfoList(Map<String, Object> map, Pager pager) {
		return risStudyInfoMapper.getRisStudyInfoList(map, pager);
	}

	@Override
	public int countRisStudyInfo(Map<String, Object> map) {
		return risStudyInfoMapper.countRisStudyInfo(map);
	}

	/**
	 * 登记：患者（已有则修改）、检查医嘱及扩展信息、部位、工作流程行、流程历史。
	 * trackState 为未指定登记模式时的登记模式（0 手工登记，1 自动登记）。
	 */
	@Override
	@Transactional(rollbackFor = Exception.class)
	public PatientAndRisStudyIVo addRisStudyInfo(PatientAndRisStudyIVo patientAndStudy, int trackState) throws Exception {
		// The patient and study objects are changed in place and the same wrapper is returned, so
		// the caller sees every default filled in below.
		PatientInfo patient = patientAndStudy.getPatient();
		RisStudyInfoVo study = patientAndStudy.getStudy();
		// A caller-supplied examineID is kept; otherwise a UUID is generated here. This one value
		// is later stamped on the parts, the extension row, the workflow row and the history
		// entry.
		if (StringUtil.isEmpty(study.getExamineID())) {
			study.setExamineID(StringUtil.generationUUID());
		}
		String examineID = study.getExamineID();

		// 患者
		if (StringUtil.isEmpty(study.getHisID())) {
			study.setHisID(patient.getHisID());
		}
		patient.setHisID(study.getHisID());
		if (StringUtil.isEmpty(patient.getHospitalID())) {
			patient.setHospitalID(study.getHospitalID());
		}
		// A birthdate given as millis or date text is rewritten as a date; an empty or unparseable
		// one becomes null.
		patient.setBirthdate(formatTime(patient.getBirthdate(), DateUtil.DATE_PATTERN));
		// An existing patient is updated only when puid is non-empty and the lookup finds a row. A
		// puid that is given but not found falls to the insert below and keeps that puid rather
		// than getting a new one.
		if (StringUtil.isValid(patient.getPuid())
				&& patientInfoMapper.selectPatientInfoByID(MapBuilder.with("id", patient.getPuid()).build()) != null) {
			patientInfoMapper.updatePatientInfo(patient);
		} else {
			if (StringUtil.isEmpty(patient.getPuid())) {
				patient.setPuid(StringUtil.generationUUID());
			}
			patientInfoMapper.addPatientInfo(patient);
		}
		// Done after the save so the study points at the final puid, including one generated just
		// above.
		study.setPuid(patient.getPuid());

		// 检查号、患者编号按号码规则生成
		if (StringUtil.isEmpty(study.getAccessionNumber())) {
			study.setAccessionNumber(newNumber(study, NumberConfig.ACCESSION_NUMBER));
		}
		if (StringUtil.isEmpty(study.getPatientID())) {
			study.setPatientID(newNumber(study, NumberConfig.PATIENT_ID));
		}
		// This runs after the patient row has been written, so here it only reaches the patient
		// object returned to the caller.
		patient.setPatientID(study.getPatientID());

		// Defaults: the registration-complete state, the caller's trackState as register mode, the
		// current time as registration time, and the hospital name looked up from hospitalID.
		if (study.getWorkState() == null) {
			study.setWorkState(WorkState.REGISTRATION_COMPLETE.getIndex());
		}
		if (study.getRegisterMode() == null) {
			study.setRegisterMode(trackState);
		}
		// Null and negative merge flags both become 0, e.g. -1 gives 0; positive values are kept.
		if (study.getMergeFlag() == null || study.getMergeFlag() < 0) {
			study.setMergeFlag(0);
		}
		if (StringUtil.isEmpty(study.getRegTime())) {
			study.setRegTime(DateUtil.getDateTime());
		}
		if (StringUtil.isEmpty(study.getHospitalName())) {
			study.setHospitalName(BaseHospitalUtil.getHospitalNameByID(study.getHospitalID()));
		}
		// Null locks become 0, so the three lock fields always hold a number when the study is
		// written.
		study.setRegisteLock(study.getRegisteLock() == null ? 0 : study.getRegisteLock());
		study.setShootLock(study.getShootLock() == null ? 0 : study.getShootLock());
		study.setReportLock(study.getReportLock() == null ? 0 : study.getReportLock());

		// 部位
		List<RisStudyExaminePart> parts = study.getPart();
		// With no parts, the part service is not called and examinePartCount and partName are left
		// as supplied.
		if (parts != null && !parts.isEmpty()) {
			// Parts are stamped with this examination's ID before saving, overriding any examineID
			// they carried.
			parts.forEach(p -> p.setExamineID(examineID));
			risStudyExaminePartService.updateExaminePart(parts);
			// Caller-supplied count and name win. For example, three parts with sub-part names A,
			// blank and C give a count of 3 but a partName of "A,C".
			if (study.getExaminePartCount() == null) {
				study.setExaminePartCount(parts.size());
			}
			if (StringUtil.isEmpty(study.getPartName())) {
				study.setPartName(partNames(parts));
			}
		}

		// 扩展信息（检查时间、排队号）
		RisStudyInfoEx ex = study.getStudyEx() == null ? new RisStudyInfoEx() : study.getStudyEx();
		ex.setExamineID(examineID);
		String examineDT = formatTime(ex.getExamineDT(), DateUtil.DATE_TIME_PATTERN);
		ex.setExamineDT(examineDT == null ? DateUtil.getDateTime() : examineDT);
		study.setStudyEx(ex);

		// The study row is inserted before its extension row; each of these mapper calls takes a
		// one-element list.
		risStudyInfoMapper.addStudyInfo(Collections.singletonList(study));
		risStudyInfoExMapper.updateStudyInfoEx_ts(ex);
		risStudyInfoExMapper.addStudyInfoEx(Collections.singletonList(ex));

		// 预生成的排队号标记为已使用
		if (StringUtil.isValid(ex.getQueueID())) {
			sysQueueListService.updateQueueNumber(MapBuilder.with("id", ex.getQueueID()).and("usedFlag", 1)
					.and("lockFlag", 1).and("chineseName", patient.getChineseName())
					.and("partName", study.getPartName()).and("patientSex", patient.getPatientSex()).build());
		}

		// 工作流程（报告未申请、未打印，各推送标记为 0）
		risStudyInfoMapper.addStudyProcess(Collections.singletonList(examineID));

		risProcessHistoryMapper.insertRisProcessHistory(new RisProcessHistory(examineID, study.getWorkState(),
				study.getRegisterID(), study.getRegister(), "登记检查", null));
		return patientAndStudy;
	}

	@Override
	@Transactional
	public void updateRisStudyInfo(PatientAndRisStudyIVo patientAndStudy) {
		// Unlike registration, the patient is optional here and no numbers or defaults are
		// generated.
		PatientInfo patient = patientAndStudy.getPatient();
		RisStudyInfoVo study = patientAndStudy.getStudy();
		if (patient != null) {
			// A patient without a puid is tied to the study's puid, so the study must carry one
			// whenever the patient does not.
			if (StringUtil.isEmpty(patient.getPuid())) {
				patient.setPuid(study.getPuid());
			}
			patient.setBirthdate(formatTime(patient.getBirthdate(), DateUtil.DATE_PATTERN));
			patientInfoMapper.updatePatientInfo(patient);
		}
		List<RisStudyExaminePart> parts = study.getPart();
		// Unlike registration, the part name is always rebuilt from the parts, replacing any
		// partName the caller sent; with no parts it is left as sent.
		if (parts != null && !parts.isEmpty()) {
			parts.forEach(p -> p.setExamineID(study.getExamineID()));
			risStudyExaminePartService.updateExaminePart(parts);
			study.setPartName(partNames(parts));
		}
		// Only the extension's examination time is normalised; an empty or unparseable value
		// becomes null.
		if (study.getStudyEx() != null) {
			study.getStudyEx().setExamineDT(formatTime(study.getStudyEx().getExamineDT(), DateUtil.DATE_TIME_PATTERN));
		}
		// Called on this object, so the call does not pass through the Spring proxy and runs
		// inside this method's transaction.
		updateStudyInfo(study);
	}

	@Override
	public PatientAndRisStudyIVo getRisStudyInfo(String id) {
		return risStudyInfoMapper.getRisStudyInfo(id);
	}

	/**
	 * 检查详细信息，附关注信息、流程历史、报告回退记录
	 */
	@Override
	public PatientAndRisStudyIVo getRisStudyTrack(String id) {
		// Returns null when no study is found. The attention items, process history and report
		// history are loaded only when both the wrapper and its study exist.
		PatientAndRisStudyIVo vo = risStudyInfoMapper.getRisStudyTrack(id);
		if (vo != null && vo.getStudy() != null) {
			vo.getStudy().setAttentionInfo(risStudyInfoMapper.selectRISAttentionInfo(id));
			vo.getStudy().setProcess(risStudyInfoMapper.selectRisProcessHistory(id));
			vo.getStudy().setReport(risStudyInfoMapper.selectRisReportInfoHistory(id));
		}
		return vo;
	}

	/**
	 * 修改检查医嘱；带扩展信息时同时修改扩展信息
	 */
	@Override
	@Transactional
	public int updateStudyInfo(RisStudyInfoVo studyInfo) {
		// Only the update count of the study row is returned; the extension writes do not add to
		// it.
		int count = risStudyInfoMapper.updateStudyInfo(studyInfo);
		RisStudyInfoEx ex = studyInfo.getStudyEx();
		if (ex != null) {
			// An extension without its own examineID takes the study's, so both extension updates
			// target the same examination.
			if (StringUtil.isEmpty(ex.getExamineID())) {
				ex.setExamineID(studyInfo.getExamineID());
			}
			risStudyInfoExMapper.updateStudyInfoEx_ts(ex);
			risStudyInfoExMapper.updateStudyInfoEx(ex);
		}
		return count;
	}

	@Override
	public int updateStudyInfoRecord(RisStudyInfo studyInfo) {
		return risStudyInfoMapper.updateStudyInfoRecord(studyInfo);
	}

	@Override
	public int updateStudyInfoList(RisStudyInfoVo studyInfo) {
		return risStudyInfoMapper.updateStudyInfoList(studyInfo);
	}

	@Override
	public RisStudyInfo getStudyInfoByID(String examineId) {
		return risStudyInfoMapper.getStudyInfoByID(examineId);
	}

	@Override
	public RisStudyInfo getRisStudyProcessByID(String stuDyId) {
		return risStudyInfoMapper.getRisStudyProcessByID(stuDyId);
	}

	@Override
	public RisStudyInfo getStudyInfoDelByID(String examineId) {
		return risStudyInfoMapper.getStudyInfoDelByID(examineId);
	}

	@Override
	public RisStudyInfo getStudyInfoByDJCopExamineID(String djcopStudyId) {
		return risStudyInfoMapper.getStudyInfoByDJCopExamineID(djcopStudyId);
	}

	@Override
	public List<RisStudyInfoListVo> getRISStudyList(Map<String, Object> map, Pager pager) {
		return risStudyInfoMapper.getRISStudyList(map, pager);
	}

	@Override
	public int countRISStudyList(Map<String, Object> map) {
		return risStudyInfoMapper.countRISStudyList(map);
	}

	@Override
	public int updateStudyInfoWorkState(String stuDyId, Integer workState) {
		return risStudyInfoMapper.updateStudyInfoWorkState(stuDyId, workState);
	}

	/**
	 * 院区当天各机房的检查数汇总，明细在 data 中
	 */
	@Override
	public RisCountExamineRoomVo getRisCountExamineRoom(String hospitalID) {
		// The window runs from the start to the end of the current day, both formatted as
		// date-time text.
		String startTime = DateUtil.timeMillis2String(DateUtil.getCurrentBeginMillis(), DateUtil.DATE_TIME_PATTERN);
		String endTime = DateUtil.timeMillis2String(DateUtil.getCurrentEndMillis(), DateUtil.DATE_TIME_PATTERN);
		// Each room row is added into one total through sum; with no rows, a fresh empty vo is
		// returned.
		RisCountExamineRoomVo total = new RisCountExamineRoomVo();
		for (RisCountExamineRoomVo vo : risStudyInfoMapper.getRisCountExamineRoom(hospitalID, startTime, endTime)) {
			total.sum(vo);
		}
		return total;
	}

	@Override
	public void updateStudyReturnPreminumFlag(String stuDyId, Integer returnPreminumFlag) {
		risStudyInfoMapper.updateStudyReturnPreminumFlag(stuDyId, returnPreminumFlag);
	}

	@Override
	public List<RisStudyInfoListVo> getPatientList(Map<String, Object> map, Pager pager) {
		// The caller's map is changed: skip and limit are added to it when a pager is given, and
		// with no pager no paging keys are set.
		if (pager != null) {
			map.put("skip", pager.getSkip());
			map.put("limit", pager.getLimit());
		}
		return risStudyInfoMapper.getPatientList(map);
	}

	@Override
	public int countPatientList(Map<String, Object> map) {
		return risStudyInfoMapper.countPatientList(map);
	}

	/**
	 * 同一平台检查（cop_examineID）是否已有未删除的登记
	 */
	@Override
	public boolean validationPart(PatientAndRisStudyIVo patientAndStudy) {
		// Returns true when any registration with the same cop_examineID in the same hospital has
		// a work state other than the deleted state. A row with a null state counts as not
		// deleted, and a null or empty result gives false.
		RisStudyInfoVo study = patientAndStudy.getStudy();
		List<RisStudyInfoListVo> list = risStudyInfoMapper.getStudyInfoByCOPExamineID(MapBuilder
				.with("cop_examineID", study.getCop_examineID()).and("hospitalID", study.getHospitalID()).build());
		return list != null && list.stream()
				.anyMatch(vo -> !Integer.valueOf(WorkState.DELETE_CHECKED.getIndex()).equals(vo.getWorkState()));
	}

	@Override
	public List<RisStudyInfoListVo> getStudyInfoByCOPExamineID(Map<String, Object> paramMap) {
		return risStudyInfoMapper.getStudyInfoByCOPExamineID(paramMap);
	}

	@Override
	public void insertStudyInfoAndDjcop(DjcopAndStudyInfo djcopAndStudy) {
		risStudyInfoMapper.insertStudyInfoAndDjcop(djcopAndStudy);
	}

	@Override
	public DjcopAndStudyInfo getDjcopAndStudyInfo(String djcopStudyId) {
		return risStudyInfoMapper.getDjcopAndStudyInfo(djcopStudyId);
	}

	@Override
	public List<RisStudyInfo> getRisStudyInfoByProps(Map<String, Object> params) {
		return risStudyInfoMapper.getRisStudyInfoByProps(params);
	}

	/**
	 * 唯一标识同步：按流水号（studyId）更新患者编号、病历号、检查号
	 */
	@Override
	@Transactional
	public void updateDataForWxzyy(List<PatientInfoView> needCheckIRisStudyList) {
		// A null list does nothing; entries without a studyId are skipped.
		if (needCheckIRisStudyList == null) {
			return;
		}
		for (PatientInfoView view : needCheckIRisStudyList) {
			if (StringUtil.isEmpty(view.getStudyId())) {
				continue;
			}
			RisStudyInfoVo vo = new RisStudyInfoVo();
			vo.setExamineID(view.getStudyId());
			// Blank identifiers are passed as null rather than as empty text. Each entry gets its
			// own updateStudyInfo call, all inside one transaction.
			vo.setPatientID(StringUtil.isValid(view.getPatientId()) ? view.getPatientId() : null);
			vo.setHisID(StringUtil.isValid(view.getPatientNum()) ? view.getPatientNum() : null);
			vo.setAccessionNumber(StringUtil.isValid(view.getCheckSerialNum()) ? view.getCheckSerialNum() : null);
			risStudyInfoMapper.updateStudyInfo(vo);
		}
	}

	@Override
	public void qASuccess(String id, String qaRecordID, String imPacsStudyID, String examineRoomCode,
			String procedureAppointId) {
		// Delegates with no assistant, so the history entry records a null user ID.
		qASuccess(id, qaRecordID, imPacsStudyID, examineRoomCode, null, procedureAppointId);
	}

	/**
	 * QA 完成：检查状态改为 QA完成 并记录流程历史
	 */
	@Override
	@Transactional
	public void qASuccess(String id, String qaRecordID, String imPacsStudyID, String examineRoomCode,
			String assistantISIW, String procedureAppointId) {
		// The state change and its history entry are written in one transaction, and the QA record
		// ID is stored on the history entry.
		risStudyInfoMapper.updateStudyInfoWorkState(id, WorkState.QAEND.getIndex());
		risProcessHistoryMapper.insertRisProcessHistory(new RisProcessHistory(id, WorkState.QAEND.getIndex(),
				assistantISIW, null, WorkState.QAEND.getName(), qaRecordID));
	}

	@Override
	public int updateStudyImageCount(String studyId, Integer imageCount) {
		return risStudyInfoMapper.updateStudyImageCount(studyId, imageCount);
	}

	/**
	 * 删除检查：复制到 ris_study_info_del，状态改为删除（1000），记录流程历史。params 为用户信息
	 */
	@Override
	@SystemServiceLog(description = "用户{0}删除了hisID为{1}的检查")
	@Transactional
	public RisStudyInfo deleteStudyInfo(Map<String, Object> params, String examineID) {
		// A missing study, or one already in the deleted state, raises ControllerException before
		// anything is written, so a second delete of the same study fails.
		RisStudyInfo info = risStudyInfoMapper.getStudyInfoByID(examineID);
		if (info == null) {
			throw new ControllerException("未获取到检查信息");
		}
		if (Integer.valueOf(WorkState.DELETE_CHECKED.getIndex()).equals(info.getWorkState())) {
			throw new ControllerException("该检查已删除");
		}
		// Stores the username and hisID under one key per username with no expiry, in the order of
		// the {0} and {1} placeholders of the log description.
		RedisUtil.setNoExpiry("redis_log:" + params.get("username"),
				Lists.newArrayList(params.get("username"), info.getHisID()));
		// The copy is taken first, so it reflects the row as it stood before deleteStudyInfo runs.
		risStudyInfoMapper.insertStudyInfoDel(examineID);
		risStudyInfoMapper.deleteStudyInfo(examineID);
		// userId and username are read from params and cast to String, so they must be strings or
		// absent.
		risProcessHistoryMapper.insertRisProcessHistory(new RisProcessHistory(examineID,
				WorkState.DELETE_CHECKED.getIndex(), (String) params.get("userId"), (String) params.get("username"),
				WorkState.DELETE_CHECKED.getName(), null));
		// Returns the row as it was read before the deletion.
		return info;
	}

	/**
	 * 登记失败时：开启登记同步（RegisterSynchronize=1）则通知 DJCOP 取消该检查的排程
	 */
	@Override
	public void registerSynchronizeDjcop(String hospitalID, String departmentID, String systemID, String examineID) {
		// Runs only when the department parameter value is exactly "1"; a null or any other value
		// returns without a remote call.
		String registerSynchronize = sysDepParaService.getValueByParaCode(SystemDepParam.REGISTERSYNCHRONIZE.getCode(),
				hospitalID, departmentID, systemID);
		if (!"1".equals(registerSynchronize)) {
			return;
		}
		// A failed cancellation, including a failing name lookup inside the try, is logged and not
		// rethrown into the caller's own failure handling.
		try {
			String result = rpcCommonService.cancelScheduleInfo(MapBuilder.with("examineID", examineID)
					.and("hospitalID", hospitalID).and("departmentID", departmentID)
					.and("hospitalName", BaseHospitalUtil.getHospitalNameByID(hospitalID))
					.and("departmentName", BaseDepartmentUtil.getDepNameByID(departmentID)).build());
			logger.info("登记失败，取消DJCOP排程 examineID:{} 结果:{}", examineID, result);
		} catch (Exception e) {
			logger.error("登记失败，取消DJCOP排程失败 examineID:" + examineID, e);
		}
	}

	@Override
	public List<RisStudyInfo> queryStudyInfo() {
		return risStudyInfoMapper.queryStudyInfo();
	}

	@Override
	public void updateReportInfo(Map<String, Object> query) {
		risStudyInfoMapper.updateReportInfo(query);
	}

	@Override
	public List<Map<String, Object>> selectExamineId() {
		return risStudyInfoMapper.selectExamineId();
	}

	@Override
	public void pushStatusReset(String examineId) {
		risStudyInfoMapper.pushStatusReset(examineId);
	}

	@Override
	public PatientInfo risPreCheck(String identityCard) {
		return risStudyInfoMapper.risPreCheck(identityCard);
	}

	@Override
	public void updateStudyReqInfo(Map<String, Object> dataMap) {
		risStudyInfoMapper.updateStudyReqInfo(dataMap);
	}

	@Override
	public int getQueueWaitCount(Map<String, Object> params) {
		return risStudyInfoMapper.getQueueWaitCount(params);
	}

	@Override
	public List<RisStudyInfoListVo> getCheckingStudyInfo(Map<String, Object> params) {
		return risStudyInfoMapper.getCheckingStudyInfo(params);
	}

	@Override
	public List<String> getAutoPushExamineList(String hospitalID) {
		return risStudyInfoMapper.getAutoPushExamineList(hospitalID);
	}

	/**
	 * 按号码规则生成号码（检查类型、院区、体系）
	 */
	private String newNumber(RisStudyInfoVo study, NumberConfig type) {
		// Picks the number rule for this exam type, number type, hospital and system, and returns
		// its formatResult as text.
		Map<String, Object> number = sysNumberConfigService.getOneNumberConfig(MapBuilder
				.with("examineTypeID", study.getExamineTypeID()).and("numberType", type.getIndex())
				.and("hospitalID", study.getHospitalID()).and("systemID", study.getSystemID()).build());
		return String.valueOf(number.get("formatResult"));
	}

	/**
	 * 毫秒数或时间文本按格式输出，空或无法识别时为 null
	 */
	private static String formatTime(String time, String pattern) {
		// Empty input and an empty conversion result both become null, so callers see either
		// formatted text or null.
		if (StringUtil.isEmpty(time)) {
			return null;
		}
		String result = DateUtil.timeMillis2String(time, pattern);
		return StringUtil.isEmpty(result) ? null : result;
	}

	/**
	 * 部位名称，逗号分隔
	 */
	private static String partNames(List<RisStudyExaminePart> parts) {
		// Blank sub-part names are dropped before joining; an empty list or all-blank names give
		// an empty string.
		return parts.stream().map(RisStudyExaminePart::getSubExaminePart).filter(StringUtil::isValid)
				.collect(Collectors.joining(","));
	}
}
