package top.torbedor.service.impl;

import com.alibaba.fastjson.JSONObject;
import com.google.common.base.VerifyException;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.daltelin.annotation.SystemServiceLog;
import com.daltelin.commons.CaStateEnum;
import com.daltelin.commons.Constants;
import com.daltelin.commons.MapBuilder;
import com.daltelin.commons.PayOrderTypeEnum;
import com.daltelin.commons.ReportState;
import com.daltelin.commons.RightEnum;
import com.daltelin.commons.SystemDepParam;
import com.daltelin.commons.SystemID;
import com.daltelin.commons.WorkState;
import com.daltelin.mappers.ris.RisReportImageMapper;
import com.daltelin.mappers.ris.RisStudyProcessMapper;
import com.daltelin.mappers.ris.RisSupExceptionalReportMapper;
import com.daltelin.mappers.sys.SysReportPostMapper;
import com.daltelin.mappers.sys.SysUserInfoMapper;
import com.daltelin.models.BaseReportInfo;
import com.daltelin.models.PatientInfo;
import com.daltelin.models.display.DisplayExamineInfo;
import com.daltelin.models.fuse.vo.FuseStudyInfoVO;
import com.daltelin.models.ris.RISPrintInfo;
import com.daltelin.models.ris.RisCancelReport;
import com.daltelin.models.ris.RisProcessHistory;
import com.daltelin.models.ris.RisQuickReportParam;
import com.daltelin.models.ris.RisReportImage;
import com.daltelin.models.ris.RisReportInfoHistory;
import com.daltelin.models.ris.RisScanInfo;
import com.daltelin.models.ris.RisStudyProcess;
import com.daltelin.models.ris.RisStudyProcessParam;
import com.daltelin.models.ris.RisSupExceptionalReport;
import com.daltelin.models.ris.RisUserGrapReportRecord;
import com.daltelin.models.ris.vo.PatientAndRisStudyIVo;
import com.daltelin.models.ris.vo.RisReportCAHistory;
import com.daltelin.models.ris.vo.RisReportsVo;
import com.daltelin.models.ris.vo.RisStudyInfoVo;
import com.daltelin.models.ris.vo.RisStudyProcessVo;
import com.daltelin.models.sys.SysReportPost;
import com.daltelin.models.sys.SysTemplateBind;
import com.daltelin.models.sys.vo.SysReportPostVo;
import com.daltelin.models.sys.vo.SysUserInfoVo;
import com.daltelin.models.sys.vo.WorkStateChangeVo;
import com.daltelin.service.ris.RISPrintInfoService;
import com.daltelin.service.ris.RisImageManagerService;
import com.daltelin.service.ris.RisPayOrderService;
import com.daltelin.service.ris.RisProcessHistoryService;
import com.daltelin.service.ris.RisReportCAHistoryService;
import com.daltelin.service.ris.RisReportInfoHistoryService;
import com.daltelin.service.ris.RisScanInfoService;
import com.daltelin.service.sys.SysDepDataDicValueService;
import com.daltelin.service.sys.SysDepParaService;
import com.daltelin.service.sys.SysPlaDataDicService;
import com.daltelin.service.sys.SysRabbitService;
import com.daltelin.service.sys.SysTemplateBindService;
import com.daltelin.service.sys.SysUserInfoService;
import com.daltelin.service.webservice.SelfClientService;
import com.daltelin.socket.handler.SocketSessionHandler;
import com.daltelin.support.RestResponse.HttpCode;
import com.daltelin.support.exception.ControllerException;
import com.daltelin.utils.BaseHospitalUtil;
import com.daltelin.utils.CommonUtils;
import com.daltelin.utils.DateUtil;
import com.daltelin.utils.HttpClientUtil;
import com.daltelin.utils.MD5Util;
import com.daltelin.utils.RedisUtil;
import com.daltelin.utils.ResourceUtil;
import com.daltelin.utils.StringUtil;
import com.daltelin.utils.SysReportPostVoXmlUtil;
import com.daltelin.utils.webServiceBJCA.WebServiceCAUtil;

import feign.codec.EncodeException;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import net.sf.jasperreports.engine.JRException;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.messaging.simp.SimpMessagingTemplate;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

import java.util.Base64;

import top.torbedor.service.RisStudyInfoService;
import top.torbedor.service.RisStudyProcessService;

/**
 * Has no mutable fields of its own apart from injected collaborators; workflow state lives in the
 * process and study-info rows, the process history, and Redis keys.
 */
@Service
public class RisStudyProcessServiceImpl implements RisStudyProcessService {
	private Logger logger = LoggerFactory.getLogger(RisStudyProcessServiceImpl.class);

	@Autowired
	private RisStudyProcessMapper risStudyProcessMapper;
	@Autowired
	private RisStudyInfoService risStudyInfoService;
	@Autowired
	private RisReportInfoHistoryService risReportInfoHistoryService;
	@Autowired
	private SysDepParaService sysDepParaService;
	@Autowired
	private RisProcessHistoryService risProcessHistoryService;
	@Autowired
	private SysTemplateBindService sysTemplateBindService;
	@Autowired
	private RISPrintInfoService risPrintInfoService;
	@Autowired
	private RisScanInfoService risScanInfoService;
	@Autowired
	private SysUserInfoService sysUserInfoService;
	@Autowired
	private SysPlaDataDicService sysPlaDataDicService;
	@Autowired
	private SysRabbitService sysRabbitService;
	@Autowired
	private SysDepDataDicValueService sysDepDataDicValueService;
	@Autowired
	private RisPayOrderService risPayOrderService;
	
	@Resource
	private SysReportPostMapper sysReportPostMapper;

	@Resource
	private SysUserInfoMapper sysUserInfoMapper;

	@Resource
	private RisReportImageMapper risReportImageMapper;

	/**
	 * Used by cancelRemoteAssistance to send a cancel reason to users of the registering hospital;
	 * a failed send there is logged and not rethrown.
	 */
	@Autowired
	private SocketSessionHandler handler;

	@Autowired
	private SelfClientService selfClientService;

	/**
	 * Spring messaging template; updateRisStudyProcess's caller updateRisStudyReportWrite uses it
	 * to publish the re-read process view to "/topic/examine/" plus the examination ID.
	 */
	@Autowired
	private SimpMessagingTemplate simpMessagingTemplate;
	@Autowired
	private RisReportCAHistoryService risCAHistoryService;
	@Autowired
	private RisImageManagerService risImageManagerService;
	/**
	 * Read in push2eImageGlobal: if an exceptional-report row exists for the examination, the
	 * pushed crisisFlag is set.
	 */
	@Autowired
	private RisSupExceptionalReportMapper risSupExceptionalReportMapper;

	@Override
	public int deleteByPrimaryKey(String examineID) {
		return risStudyProcessMapper.deleteRisStudyProcess(examineID);
	}

	@Override
	public int addStudyProcess(RisStudyProcess record) {

		return risStudyProcessMapper.addStudyProcess(record);
	}

	@Override
	public RisStudyProcess selectByPrimaryKey(String examineID) {
		return risStudyProcessMapper.selectByPrimaryKey(examineID);
	}

	@Override
	public int updateRisStudyProcess(RisStudyProcess risStudyProcess) {
		return risStudyProcessMapper.updateRisStudyProcess(risStudyProcess);
	}

	/**
	 * Builds the study-info state change and a history entry from the same record and hands all
	 * three objects to risProcessHistoryService, which does the inserts and updates; the trailing
	 * true is passed as is.
	 */
	@Override
	public int updateRisStudyProcessAndWorkState(RisStudyProcess record) {
		RisStudyInfoVo risStudyInfoVo = new RisStudyInfoVo(record.getExamineID(), record.getWorkState());
		RisProcessHistory risProcessHistory = new RisProcessHistory(record.getExamineID(), record.getWorkState(),
				record.getDoctorID(), record.getDoctorName(), record.getProcessContent(), record.getRemark());
		return risProcessHistoryService.insertReportInfoHistoryAndUpdateReportInfo(risProcessHistory, risStudyInfoVo,
				record, true);
	}

	/**
	 * Order matters: the state change and history are written first, then remote pay orders are
	 * sent if the PAYSYNCHRONIZE parameter is "1", then the record is saved again with request
	 * times. Type 0 sends a write order to the write hospital, type 1 an audit order to the audit
	 * hospital, and any other value sends both, so type 2 makes two sendRemoteService calls.
	 */
	@Override
	@Transactional
	public int updateRisStudyProcessAndWorkStateAndPay(RisStudyProcess record, String hospitalID, String departmentID,
			int type) {
		updateRisStudyProcessAndWorkState(record);
		String paySynchronize = sysDepParaService.getValueByParaCode(SystemDepParam.PAYSYNCHRONIZE.getCode(),
				hospitalID, departmentID, SystemID.RIS.name());
		if ("1".equals(paySynchronize)) {
			if (type == Constants.INT_ZERO) {
				risPayOrderService.sendRemoteService(record.getExamineID(), BaseHospitalUtil.getHospitalNameByID(hospitalID),
						record.getWriteHospital(), record.getDoctorName(), PayOrderTypeEnum.SENDREMOTEWRITE.getIndex());
			} else if (type == Constants.INT_ONE) {
				risPayOrderService.sendRemoteService(record.getExamineID(), BaseHospitalUtil.getHospitalNameByID(hospitalID),
						record.getAuditHospital(), record.getDoctorName(), PayOrderTypeEnum.SENDREMOTEAUDIT.getIndex());
			} else {
				risPayOrderService.sendRemoteService(record.getExamineID(), BaseHospitalUtil.getHospitalNameByID(hospitalID),
						record.getWriteHospital(), record.getDoctorName(), PayOrderTypeEnum.SENDREMOTEWRITE.getIndex());
				risPayOrderService.sendRemoteService(record.getExamineID(), BaseHospitalUtil.getHospitalNameByID(hospitalID),
						record.getAuditHospital(), record.getDoctorName(), PayOrderTypeEnum.SENDREMOTEAUDIT.getIndex());				
			}
		}
		// The request time fields are set to the literal "now" under the same type rule, and the
		// second updateRisStudyProcess persists them; the method returns 0 whatever the row counts
		// are.
		if(type==Constants.INT_ZERO){
			record.setWriteRequestTime("now");
		}else if(type==Constants.INT_ONE){
			record.setAuditRequestTime("now");
		}else{
			record.setWriteRequestTime("now");
			record.setAuditRequestTime("now");
		}
		risStudyProcessMapper.updateRisStudyProcess(record);
		return 0;
	}

	/**
	 * Writes one save or signing. Report-history rows and the study-info unlock happen only when
	 * reportInfoHistories is non-empty, so a plain save, which passes an empty list, leaves
	 * reportLock and lockUserID as they were. A CA history row is added when given. A
	 * process-history row is inserted and a WorkStateChangeVo sent through sysRabbitService when
	 * risProcessHistory is given. The process row is written last.
	 */
	@Override
	@Transactional
	public void updateRisStudyProcess(RisStudyProcess process, List<RisReportInfoHistory> reportInfoHistories,
			RisProcessHistory risProcessHistory, RisReportCAHistory risReportCAHistory, String mergerExamineID) {
		RisStudyInfoVo studyInfo = new RisStudyInfoVo();
		studyInfo.setExamineID(process.getExamineID());
		// A null list and an empty list take the same path: no history rows and no study-info
		// update.
		if (reportInfoHistories != null && reportInfoHistories.size() > 0) {
			risReportInfoHistoryService.addReportInfoHistoryList(reportInfoHistories);
			studyInfo.setReportLock(Constants.INT_ZERO);
			studyInfo.setWorkState(process.getWorkState());
			studyInfo.setLockUserID("");
			// The examineID set a few lines up is replaced by mergerExamineID, so for a merged
			// report the study-info update goes to the merged main ID.
			studyInfo.setExamineID(mergerExamineID);
			risStudyInfoService.updateStudyInfo(studyInfo);
		}
		// The CA history is written before the process-history message is sent, so both are in the
		// same transaction as the process update.
		if(risReportCAHistory!=null){
			risCAHistoryService.addRisReportCAHistory(risReportCAHistory);
		}
		if (risProcessHistory != null) {
			risProcessHistoryService.insertRisProcessHistory(risProcessHistory);
			WorkStateChangeVo vo = new WorkStateChangeVo();
			vo.setUserID(risProcessHistory.getDoctorID());
			vo.setDepartmentID(risProcessHistory.getDepartmentID());
			vo.setExamineID(risProcessHistory.getExamineID());
			vo.setHospitalID(risProcessHistory.getHospitalID());
			vo.setSystemID(risProcessHistory.getSystemID());
			vo.setUserName(risProcessHistory.getDoctorName());
			vo.setWorkState(risProcessHistory.getWorkState());
			sysRabbitService.examineSender(vo);
		}
		// Trailing whitespace is trimmed from the three report texts before the row is written.
		process.setFindings(StringUtil.trimOfTail(process.getFindings()));
		process.setDiagnosis(StringUtil.trimOfTail(process.getDiagnosis()));
		process.setDoctorAdvice(StringUtil.trimOfTail(process.getDoctorAdvice()));
		//合并报告的情况下，需要将主验查ID存储到合并的子号当中
		process.setExamineID(mergerExamineID);
		risStudyProcessMapper.updateRisStudyProcess(process);
	}

	/**
	 * Batch form of a state change: the study-info rows for all record.getExamineIDs() move to
	 * record's work state, report-history rows are added, and the process rows are updated in one
	 * mapper call whose row count is returned.
	 */
	@Override
	@Transactional
	public int updateRisStudyProcessList(RisStudyProcess record, List<RisReportInfoHistory> reportInfoHistories) {
		RisStudyInfoVo studyInfoVo = new RisStudyInfoVo();
		studyInfoVo.setExamineIDs(record.getExamineIDs());
		studyInfoVo.setWorkState(record.getWorkState());
		risStudyInfoService.updateStudyInfoList(studyInfoVo);
		risReportInfoHistoryService.addReportInfoHistoryList(reportInfoHistories);
		return risStudyProcessMapper.updateRisStudyProcessList(record);
	}

	@Override
	public List<RisStudyProcessVo> getRisStudyProcess(RisStudyProcessParam param) {
		return risStudyProcessMapper.getRisStudyProcess(param);
	}

	@Override
	public int countRisStudyProcess(RisStudyProcessParam param) {
		return risStudyProcessMapper.countRisStudyProcess(param);
	}

	/**
	 * With a non-blank postNameID, the stored filter row is loaded, its XML is parsed into a
	 * SysReportPostVo and turned into a new query param. Only type, start and end time and paging
	 * are copied from the incoming param; any other criteria in the request are dropped. A blank
	 * postNameID returns the incoming param unchanged.
	 */
	@Override
	public RisStudyProcessParam reportPostToRisStudyProcessParam(RisStudyProcessParam param) {
		if(StringUtils.isNotBlank(param.getPostNameID())){
			SysReportPost sysReportPost = sysReportPostMapper.selectByPrimaryKey(param.getPostNameID());
			SysReportPostVo sysReportPostVo = SysReportPostVoXmlUtil.parsingObjectXML(sysReportPost.getPostXml());
			RisStudyProcessParam risStudyProcessParam = SysReportPostVoXmlUtil.sysReportPostVoToRisStudyProcessParam(sysReportPostVo);
			risStudyProcessParam.setType(param.getType());;
			risStudyProcessParam.setStartTime(param.getStartTime());;
			risStudyProcessParam.setEndTime(param.getEndTime());;
			risStudyProcessParam.setPage(param.getPage());
			risStudyProcessParam.setStartPage(param.getStartPage());
			risStudyProcessParam.setPageSize(param.getPageSize());
			return risStudyProcessParam;
		}else{
			return param;
		}
	}

	/**
	 * Fills processName with the quick action the user may take on each row: "0" none, "1" write,
	 * "2" audit. An empty or null result is returned before any right lookups.
	 */
	@Override
	public List<RisStudyProcessVo> getQuickReport(RisQuickReportParam param) {
		List<RisStudyProcessVo> risStudyProcessVos = risStudyProcessMapper.getQuickReport(param);
		if ((risStudyProcessVos == null) || (risStudyProcessVos.size() == 0)) {
			return  risStudyProcessVos;
		} else {
			// Both rights are checked once per call and reused for every row.
			Boolean isRapidWriter = sysUserInfoService.validateUserRight(param.getUserID(), "快速书写");
			Boolean isRightAudit = sysUserInfoService.validateUserRight(param.getUserID(), "快速审核");
			for (RisStudyProcessVo risStudyProcessVo : risStudyProcessVos) {
				Integer workState = risStudyProcessVo.getWorkState();
				risStudyProcessVo.setProcessName("0");
				// Relies on WorkState index order. A row below REPORT_WRITE_COMPLETE gets "1" only
				// with the write right. A row exactly at REPORT_WRITE_COMPLETE gets "2" with the
				// audit right, or else "1" with the write right. A row between
				// REPORT_WRITE_COMPLETE and REPORT_AUDIT_COMPLETE gets "2" with the audit right.
				// For example, a user with only the write right sees "1" on a write-complete row.
				if(workState < WorkState.REPORT_WRITE_COMPLETE.getIndex() && isRapidWriter){
					risStudyProcessVo.setProcessName("1");
				} else if ((workState == WorkState.REPORT_WRITE_COMPLETE.getIndex())) {
					if(isRightAudit){
						risStudyProcessVo.setProcessName("2");
					} else if (isRapidWriter) {
						risStudyProcessVo.setProcessName("1");
					}
				} else if ((workState > WorkState.REPORT_WRITE_COMPLETE.getIndex()) &&
						(workState < WorkState.REPORT_AUDIT_COMPLETE.getIndex()) && isRightAudit){
					risStudyProcessVo.setProcessName("2");
				}
			}
			return risStudyProcessVos;
		}
	}

	@Override
	public int countQuickReport(RisQuickReportParam param) {
		return risStudyProcessMapper.countQuickReport(param);
	}

	@Override
	public RisStudyProcessVo getStudyProcessVoByExamineID(String examineID) {
		return risStudyProcessMapper.getStudyProcessVoByExamineID(examineID);
	}

	@Override
	public RisStudyProcessVo getStudyProcessVoAndInfoByExamineID(String examineID) {
		return risStudyProcessMapper.getStudyProcessVoAndInfoByExamineID(examineID);
	}

	@Override
	public List<RisStudyProcessVo> getStudyProcessVoListByProps(Map<String, Object> props) {
		return risStudyProcessMapper.getStudyProcessVoListByProps(props);
	}

	/**
	 * Opens a report for editing and returns a code: "1" or "2" while a reshoot or addshoot is
	 * pending, "3" when another user holds the lock but the caller has the unlock right, "4" when
	 * the caller finished the stage and holds the next right, and "" otherwise. Before the report
	 * is locked to the caller, other process rows matching props are rolled back. props must hold
	 * processIgnore, modifyReport and internFlag as parseable numbers, and a Boolean under each
	 * RightEnum name that is checked.
	 */
	@Override
	@Transactional
	public String beginRisStudyReportWrite(Map<String, Object> props) {

		// 1、2、3 跳过部分校验，2 为解锁后操作
		int processIgnore = Integer.parseInt(String.valueOf(props.get("processIgnore")));

		// 0 为创建 1：为修改
		int modifyReport = Integer.parseInt(String.valueOf(props.get("modifyReport")));

		// 1为住院技师创建报告
		Integer internFlag = Integer.parseInt(String.valueOf(props.get("internFlag")));

		// String.valueOf turns a missing key into the text "null", not a Java null.
		String examineID = String.valueOf(props.get("examineID"));

		String userID = String.valueOf(props.get("userID"));

		String hospitalID = String.valueOf(props.get("hospitalID"));

		String departmentID = String.valueOf(props.get("departmentID"));

		String fullName = String.valueOf(props.get("fullName"));
		
		String systemID = String.valueOf(props.get("systemID"));

		// workState is read once here and drives every later check, including the return codes,
		// even after sibling rows are rolled back below.
		RisStudyProcessVo info = risStudyProcessMapper.getStudyProcessVoAndInfoByExamineID(examineID);

		int workState = info.getWorkState();

		logger.info("examineID: [{}], 当前工作状态：[{}],isOutSidePersonal:[{}],modifyReport:[{}]", examineID, workState,
				info.getIsOutSidePersonal(), modifyReport);

		// 判断当前报告是否取消申请,是否是挂号医院提交的的报告并且是报告被撤销
		if (info.getReportState() == ReportState.REPORT_UNAPPLY.getIndex()) {
			// A report whose request was cancelled can be reopened only by a user of the hospital
			// that owns the examination.
			if (!hospitalID.equals(info.getHospitalID())) {

				throw new ControllerException("该报告已经取消申请！");
			}
		}
		// 判断当前报告是否是异院申请
		if (info.getIsOutSidePersonal() == 1) {
			// Rows with isOutSidePersonal 1 skip the right ranges below. When opening a report
			// (modifyReport 0), a write-complete or audit-request report needs the caller to be
			// its assigned audit doctor, a write-request report needs the assigned write doctor,
			// and anything at or past REPORT_AUDIT_COMPLETE is refused. Each refusal deletes the
			// lock key first.
			if (modifyReport == 0) {
				if ((workState == WorkState.REPORT_WRITE_COMPLETE.getIndex()
						|| workState == WorkState.AUDIT_REQUEST.getIndex())
						&& (StringUtil.isEmpty(info.getAuditDoctorID())
								|| !info.getAuditDoctorID().equals(userID))) {
					RedisUtil.del("report_examine_locked:" + examineID);
					throw new ControllerException(HttpCode.NEED_FRONT_PROCESS, "无报告操作权限！");
				} else if ((workState == WorkState.WRITE_REQUEST.getIndex()
						&& (StringUtil.isEmpty(info.getWriteDoctorID())
								|| !info.getWriteDoctorID().equals(userID)))) {
					RedisUtil.del("report_examine_locked:" + examineID);
					throw new ControllerException(HttpCode.NEED_FRONT_PROCESS, "无报告操作权限！");
				} else {
					if ((workState >= WorkState.REPORT_AUDIT_COMPLETE.getIndex())) {
						// 如果当前为已审核
						RedisUtil.del("report_examine_locked:" + examineID);

						throw new ControllerException(HttpCode.NEED_FRONT_PROCESS, "无报告操作权限！");
					}
				}
			}

		} else {
			if (modifyReport == 0) {
				logger.info("workState [{}] < WorkState.REPORT_PRE_WRITE_COMPLETE.getIndex() [{}] && !(boolean) props.get(RightEnum.REPORT_PREWRITE.name()) [{}]", workState,WorkState.REPORT_PRE_WRITE_COMPLETE.getIndex(),!(boolean) props.get(RightEnum.REPORT_PREWRITE.name()));
				logger.info("workState [{}] >= WorkState.REPORT_PRE_WRITE_COMPLETE.getIndex() [{}] && workState < WorkState.REPORT_WRITE.getIndex() [{}] && !(boolean) props.get(RightEnum.REPORT_WRITE.name()) [{}]", workState,WorkState.REPORT_PRE_WRITE_COMPLETE.getIndex(),WorkState.REPORT_WRITE.getIndex(),!(boolean) props.get(RightEnum.REPORT_WRITE.name()));
				// The required right depends on the state's range: below REPORT_PRE_WRITE_COMPLETE
				// needs REPORT_PREWRITE; from there up to REPORT_WRITE needs REPORT_WRITE; from
				// REPORT_WRITE_COMPLETE up to REPORT_AUDIT_COMPLETE needs REPORT_AUDIT; at or past
				// REPORT_AUDIT_COMPLETE needs REPORT_REVISE. Each cast unboxes, so the Boolean
				// must be present in props.
				if ((workState < WorkState.REPORT_PRE_WRITE_COMPLETE.getIndex()
						&& !(boolean) props.get(RightEnum.REPORT_PREWRITE.name()))
						|| (workState >= WorkState.REPORT_PRE_WRITE_COMPLETE.getIndex()
								&& workState < WorkState.REPORT_WRITE.getIndex()
								&& !(boolean) props.get(RightEnum.REPORT_WRITE.name()))
						|| (workState >= WorkState.REPORT_WRITE_COMPLETE.getIndex()
								&& workState < WorkState.REPORT_AUDIT_COMPLETE.getIndex()
								&& !(boolean) props.get(RightEnum.REPORT_AUDIT.name()))
						|| (workState >= WorkState.REPORT_AUDIT_COMPLETE.getIndex()
								&& !(boolean) props.get(RightEnum.REPORT_REVISE.name()))) {
					// On refusal the lock key is deleted only if this user holds it, so another
					// user's lock stays in place.
					String redisValue = (String) RedisUtil.getNoExpiry("report_examine_locked:" + examineID);
					if (userID.equals(redisValue)) {
						RedisUtil.del("report_examine_locked:" + examineID);
					}
					throw new ControllerException(HttpCode.NEED_FRONT_PROCESS, "无报告操作权限！");
				}

				// 已审核或已修订时校验修订次数
				if ((workState == WorkState.REPORT_AUDIT_COMPLETE.getIndex())
						|| (workState == WorkState.REPORT_REVISE_COMPLETE.getIndex())) {
					// The revise limit comes from the REPORTREVISETIMES parameter, which must
					// parse as an integer; a null reviseTimes counts as 0. With a limit of "2",
					// counts 0 and 1 pass and a count of 2 is refused, since 2 < 2 is false.
					String reportReviseTimes = sysDepParaService.getValueByParaCode(
							SystemDepParam.REPORTREVISETIMES.getCode(), hospitalID, departmentID, systemID);
					boolean reportRevise = (info.getReviseTimes() == null ? 0
							: info.getReviseTimes()) < Integer.parseInt(reportReviseTimes);
					if (!reportRevise) {
						throw new ControllerException(HttpCode.ERR_VALIDATE, "操作失败,修订次数已超过最大限制！");
					}
				}
			} else {
				//如果修改其他医生的不通过的报告,则没有修改权限
				if((workState <= WorkState.REPORT_PRE_WRITE_COMPLETE.getIndex() && !(boolean)props.get(RightEnum.REPORT_PREWRITE.name())) || 
						(workState > WorkState.REPORT_PRE_WRITE_COMPLETE.getIndex() && workState <= WorkState.REPORT_WRITE.getIndex() && !(boolean) props.get(RightEnum.REPORT_WRITE.name())) ||
						(workState > WorkState.REPORT_WRITE_COMPLETE.getIndex() && workState <= WorkState.REPORT_AUDIT_COMPLETE.getIndex() && !(boolean)props.get(RightEnum.REPORT_AUDIT.name())) || 
						(workState > WorkState.REPORT_AUDIT_COMPLETE.getIndex() && !(boolean) props.get(RightEnum.REPORT_REVISE.name()))){
					// Reached when modifying (modifyReport 1). The ranges are the same as for
					// opening but with inclusive upper bounds, so a report exactly at
					// REPORT_PRE_WRITE_COMPLETE needs REPORT_PREWRITE here and one exactly at
					// REPORT_AUDIT_COMPLETE needs REPORT_AUDIT.
					String redisValue = (String) RedisUtil.getNoExpiry("report_examine_locked:" + examineID);
					if (userID.equals(redisValue)) {
						RedisUtil.del("report_examine_locked:" + examineID);
					}
					throw new ControllerException(HttpCode.NEED_FRONT_PROCESS, "无报告操作权限！");
				}
			}
		}

		// Each process row the mapper returns for these props is rolled back to its earlier state
		// before this report is locked; rows with no earlier history entry are left alone.
		List<RisStudyProcess> lProcess = risStudyProcessMapper.getRisStudyProcessByProps(props);

		if (lProcess != null && lProcess.size() > 0) {
			for (RisStudyProcess innerProcess : lProcess) {
				RisStudyProcessVo innerInfo = risStudyProcessMapper
						.getStudyProcessVoAndInfoByExamineID(innerProcess.getExamineID());

				Integer processWorkState = innerInfo.getWorkState();
				// getPreWorkState gives the history entry before the current state; that entry's
				// work state is the default rollback target.
				RisProcessHistory history = risProcessHistoryService.getPreWorkState(innerProcess.getExamineID(),
						processWorkState);
				if (history != null) {
					logger.info("状态开始回退,examineID:" + innerProcess.getExamineID() + ",workState:" + processWorkState);

					RisStudyInfoVo vo = new RisStudyInfoVo();
					vo.setExamineID(innerProcess.getExamineID());
					vo.setReportLock(Constants.IS_LOCK_NO);
					// When modifying, the target becomes the COMPLETE state matching the
					// in-progress one. For example, REPORT_AUDIT with modifyReport 1 goes back to
					// REPORT_AUDIT_COMPLETE, not to the entry before it.
					if (processWorkState == WorkState.REPORT_PRE_WRITE.getIndex()) {
						if (modifyReport == Constants.INT_ONE) {
							history.setWorkState(WorkState.REPORT_PRE_WRITE_COMPLETE.getIndex());
						}
					} else if (processWorkState == WorkState.REPORT_WRITE.getIndex()) {
						if (modifyReport == Constants.INT_ONE) {
							history.setWorkState(WorkState.REPORT_WRITE_COMPLETE.getIndex());
						}
					} else if (processWorkState == WorkState.REPORT_AUDIT.getIndex()) {
						if (modifyReport == Constants.INT_ONE) {
							history.setWorkState(WorkState.REPORT_AUDIT_COMPLETE.getIndex());
						}
					} else if (processWorkState == WorkState.REPORT_REVISE.getIndex()) {
						if (modifyReport == Constants.INT_ONE) {
							history.setWorkState(WorkState.REPORT_REVISE_COMPLETE.getIndex());
						} else {
							// 伪造modifyReport过程
							history = risProcessHistoryService.getReviseWorkState(innerProcess.getExamineID(), processWorkState);
						}
					}

					// The history entry is read again for the chosen target state, so
					// initBlankProcess gets that state's doctor and process time, not those of the
					// entry first found.
					history = risProcessHistoryService.getHistory(history.getExamineID(), history.getWorkState());
					vo.setWorkState(history.getWorkState());
					vo.setLockUserID("");
					risStudyInfoService.updateStudyInfo(vo);
					RedisUtil.del("report_examine_locked:" + innerProcess.getExamineID());

					RisStudyProcess innerProcess2 = new RisStudyProcess();
					innerProcess2.setIsOutSidePersonal(innerInfo.getIsOutSidePersonal());
					innerProcess2.setExamineID(innerProcess.getExamineID());
					// innerProcess2 keeps the state being left, while history holds the target;
					// initBlankProcess compares the two to decide whether to clear or restore
					// fields.
					innerProcess2.setWorkState(innerProcess.getWorkState());
					// The report state moves with the work state: an in-progress state becomes its
					// COMPLETE form when modifying, or the previous stage's result otherwise. For
					// example, REPORT_AUDIT with modifyReport 0 becomes REPORT_WRITE_COMPLETE, and
					// REPORT_WRITE becomes REPORT_APPLYED.
					if (innerInfo.getReportState() == ReportState.REPORT_WRITE.getIndex()) {
						if (modifyReport == Constants.INT_ONE) {
							innerProcess2.setReportState(ReportState.REPORT_WRITE_COMPLETE.getIndex());
						} else {
							innerProcess2.setReportState(ReportState.REPORT_APPLYED.getIndex());
						}
					}
					if (innerInfo.getReportState() == ReportState.REPORT_AUDIT.getIndex()) {
						if (modifyReport == Constants.INT_ONE) {
							innerProcess2.setReportState(ReportState.REPORT_AUDIT_COMPLETE.getIndex());
						} else {
							innerProcess2.setReportState(ReportState.REPORT_WRITE_COMPLETE.getIndex());
						}
					}
					if (innerInfo.getReportState() == ReportState.REPORT_REVISE.getIndex()) {
						if (modifyReport == Constants.INT_ONE) {
							innerProcess2.setReportState(ReportState.REPORT_REVISE_COMPLETE.getIndex());
						} else {
							innerProcess2.setReportState(ReportState.REPORT_AUDIT_COMPLETE.getIndex());
						}
					}

					// 初始化状态时间
					innerProcess2 = initBlankProcess(innerProcess2, history);
					// Only the fields set on innerProcess2 are written here, through the
					// time-update mapper, not the general process update.
					risStudyProcessMapper.updateRisStudyProcessTime(innerProcess2);

					// The rollback history entry is credited to the current caller, and its remark
					// names the state that was abandoned.
					RisProcessHistory rph = new RisProcessHistory();
					rph.setExamineID(innerProcess.getExamineID());
					rph.setDoctorID(userID);
					rph.setDoctorName(fullName);
					rph.setWorkState(history.getWorkState());
					rph.setHospitalID(hospitalID);
					rph.setRemark("未操作,系统自动回退:" + WorkState.getName(innerProcess.getWorkState()));
					risProcessHistoryService.insertRisProcessHistory(rph);

				}
			}
		}

		// Modifying is allowed only from one of the four COMPLETE states, and only by the doctor
		// recorded for that stage. For example, at REPORT_WRITE_COMPLETE with writeDoctorID equal
		// to userID the second clause is false, so the whole test is false and nothing is thrown;
		// in any other state every clause is true and the call is refused.
		if (modifyReport == 1
				&& (workState != WorkState.REPORT_PRE_WRITE_COMPLETE.getIndex() || !info.getPreWriteDoctorID().equals(userID))
						&& (workState != WorkState.REPORT_WRITE_COMPLETE.getIndex() || !info.getWriteDoctorID().equals(userID))
						&& (workState != WorkState.REPORT_AUDIT_COMPLETE.getIndex() || !info.getAuditDoctorID().equals(userID))
						&& (workState != WorkState.REPORT_REVISE_COMPLETE.getIndex() || !info.getReviseDoctorID().equals(userID))) {
			throw new ControllerException(HttpCode.NEED_FRONT_PROCESS, "只有预写完成/书写完成/审核完成/修订完成，且是自己的报告才能修改！");
		}

		// The three lock flags are compared with equals against IS_LOCK_YES; an emergency lock
		// from registration or shooting blocks every mode, even when processIgnore is set.
		Integer registeLock = info.getRegisteLock();
		Integer shootLock = info.getShootLock();
		Integer reportLock = info.getReportLock();
		// A missing hasUnLocak key parses as false.
		boolean hasUnLocak = Boolean.parseBoolean(String.valueOf(props.get("hasUnLocak")));
		// 1
		// 书写--预览--修订--打印
		// 2
		// 一级审核--重摄--预览--打印
		// 3
		// 二级审核--追加--预览--打印
		String processName = getProcessName(workState);
		// 判断锁定情况
		if (registeLock.equals(Constants.IS_LOCK_YES) || shootLock.equals(Constants.IS_LOCK_YES)) {
			String str = "锁定情况下，不允许" + processName + "操作，请解除锁定才允许操作！";
			throw new ControllerException(HttpCode.NEED_FRONT_PROCESS, str);
		}

		// 预览不做校验
		if (processIgnore != 1 && processIgnore != 2 && processIgnore != 3) {
			// 判断是否重摄或者追加过程中
			if (workState == WorkState.RESHOOT.getIndex() || workState == WorkState.RESHOOTING.getIndex()) {
				// processIgnore values 1, 2 and 3 skip this step; otherwise a pending reshoot or
				// addshoot returns "1" or "2" before anything is written.
				return "1";
			} else if (workState == WorkState.ADDSHOOT.getIndex() || workState == WorkState.ADDSHOOTING.getIndex()) {
				return "2";
			}
		}

		// 医生没有签名，是否不能书写报告
		String value = sysDepParaService.getValueByParaCode(SystemDepParam.SDEXAMINEDOCTORNOSIGNCANNOTWRITE.getCode(),
				hospitalID, departmentID, systemID);
		// When the SDEXAMINEDOCTORNOSIGNCANNOTWRITE parameter is "0", writing is refused until the
		// examination reaches SHOOT_COMPLETE; any other value lets it through.
		if (value.equals("0") && info.getWorkState() < WorkState.SHOOT_COMPLETE.getIndex()) {
			throw new ControllerException(HttpCode.NEED_FRONT_PROCESS, "技师签名后，才允许书写诊断报告！");
		}

		// 解业务锁不做校验
		if (processIgnore != 2 && processIgnore != 3) {
			// Values 2 and 3 of processIgnore skip the lock-holder check. The lock holder is read
			// from the Redis key, which has no expiry.
			String lockUserID = String.valueOf(RedisUtil.getNoExpiry("report_examine_locked:" + examineID));

			// 如果锁定人为空， 锁定人为已完成的人
			if (StringUtil.isEmpty(lockUserID) && reportLock.equals(Constants.IS_LOCK_YES)) {
				// When Redis has no holder but the row is report-locked, the holder is taken from
				// the doctor field of the current stage (see getDoctorID).
				lockUserID = getDoctorID(workState, info);
			}
			if (StringUtil.isValid(lockUserID)) {
				// 判断当前操作人是不是锁定人 或者解锁功能
				if (!lockUserID.equals(userID)) {
					/**
					 * 业务逻辑 进入操作， 判断是否有书写权限，在操作的时候判断是否有解锁权限
					 */
					if (hasUnLocak) {
						// "3" is returned without writing, so the caller can start an unlock;
						// without the unlock right the request fails instead.
						return "3";
					} else {
						throw new ControllerException(HttpCode.NEED_FRONT_PROCESS, "无报告解锁权限，不能修改别人的报告！");
					}
				}
			}
		}
		// Only a first-time open (modifyReport 0) without processIgnore 3 can return "4". This
		// happens when the caller wrote the report and holds REPORT_AUDIT, or audited it and holds
		// REPORT_REVISE; the lock key is released first.
		if (processIgnore != 3) {
			if (modifyReport == 0) {
				// 本人完成且有下一步权限时返回4
				if ((workState == WorkState.REPORT_WRITE_COMPLETE.getIndex()
						&& StringUtil.isValid(info.getWriteDoctorID()) && info.getWriteDoctorID().equals(userID)
						&& (boolean) props.get(RightEnum.REPORT_AUDIT.name()))
						|| (workState == WorkState.REPORT_AUDIT_COMPLETE.getIndex()
								&& StringUtil.isValid(info.getAuditDoctorID()) && info.getAuditDoctorID().equals(userID)
								&& (boolean) props.get(RightEnum.REPORT_REVISE.name()))) {
					RedisUtil.del("report_examine_locked:" + examineID);
					return "4";
				}
			}
		}
		// From here the report is locked to the caller: the study-info row gets the new state and
		// lockUserID, the process row gets stage fields from initProcess, and a history row is
		// added when needed.
		RisStudyProcess process = new RisStudyProcess();

		RisStudyInfoVo vo = new RisStudyInfoVo();

		String remark = "";
		// 解锁后操作，还原之前的状态
		if (processIgnore == 2) {
			RisProcessHistory history = risProcessHistoryService.getPreWorkState(examineID, workState);
			// After an unlock the state is restored from the previous history entry and the Redis
			// lock is set to this caller with no expiry; reportLock is not set on vo on this path.
			process.setWorkState(history.getWorkState());
			remark = "报告解锁，再下一步操作! 时间:" + DateUtil.getDateTime();
			RedisUtil.setNoExpiry("report_examine_locked:" + examineID, userID);

		} else {
			// 已在预写、书写、审核或修订中则直接返回
			if (workState == WorkState.REPORT_PRE_WRITE.getIndex() || workState == WorkState.REPORT_WRITE.getIndex()
					|| workState == WorkState.REPORT_AUDIT.getIndex()
					|| workState == WorkState.REPORT_REVISE.getIndex()) {
				// A report already in an in-progress state returns "" without any update, so the
				// existing lock and doctor fields stay as they are.
				return "";
			} else {
				vo.setReportLock(Constants.IS_LOCK_YES);
				process.setWorkState(workState);
			}

		}
		// lockUserID is set on both paths so that the study-info update below records the caller
		// as holder.
		vo.setLockUserID(userID);
		process.setExamineID(examineID);
		// 初始化诊断报告状态
		process = initProcess(userID, internFlag, fullName, hospitalID, process, workState, modifyReport);

		vo.setExamineID(examineID);
		vo.setWorkState(process.getWorkState());
		// The study-info row is updated before the process row, with the state initProcess chose.
		risStudyInfoService.updateStudyInfo(vo);

		risStudyProcessMapper.updateRisStudyProcess(process);
		// 状态变化或解锁时记录流程历史
		if (workState != process.getWorkState() || processIgnore == 2) {
			// A history row is written only when the state changed or when resuming after an
			// unlock; reopening in the same state leaves no history.
			RisProcessHistory risProcessHistory = new RisProcessHistory(examineID, process.getWorkState(), userID,
					fullName, processName, remark);
			risProcessHistoryService.insertRisProcessHistory(risProcessHistory);
		}

		return "";
	}

	/**
	 * Maps a state to the display name of the right it needs: below REPORT_WRITE_COMPLETE the
	 * write right, exactly at it the audit right, exactly at REPORT_AUDIT_COMPLETE the revise
	 * right, and null for any other state.
	 */
	private String getProcessName(int workState) {
		// 1 书写--预览--修订--打印
		if (workState < WorkState.REPORT_WRITE_COMPLETE.getIndex()) {
			return RightEnum.REPORT_WRITE.getName();
		} else if (workState == WorkState.REPORT_WRITE_COMPLETE.getIndex()) {
			// 2 一级审核--重摄--预览--打印
			return RightEnum.REPORT_AUDIT.getName();

		} else if (workState == WorkState.REPORT_AUDIT_COMPLETE.getIndex()) {
			// 3 二级审核--追加--预览--打印
			return RightEnum.REPORT_REVISE.getName();
		}

		return null;
	}

	/**
	 * Returns the doctor who holds the current in-progress stage: the pre-write, write, audit or
	 * revise doctor for the matching state, and reviseReqDoctorID for all three request states.
	 * Any other state gives "", which the callers treat as no holder.
	 */
	private String getDoctorID(int workState, RisStudyProcessVo info) {
		String lastUserID = "";
		if (workState == WorkState.REPORT_PRE_WRITE.getIndex()) {
			lastUserID = info.getPreWriteDoctorID();
		} else if (workState == WorkState.WRITE_REQUEST.getIndex() || workState == WorkState.AUDIT_REQUEST.getIndex()
				|| workState == WorkState.REVISE_REQUEST.getIndex()) {
			lastUserID = info.getReviseReqDoctorID();
		} else if (workState == WorkState.REPORT_WRITE.getIndex()) {
			lastUserID = info.getWriteDoctorID();
		} else if (workState == WorkState.REPORT_AUDIT.getIndex()) {
			lastUserID = info.getAuditDoctorID();
		} else if (workState == WorkState.REPORT_REVISE.getIndex()) {
			lastUserID = info.getReviseDoctorID();
		}
		return lastUserID;
	}

	/**
	 * Chooses the next in-progress stage. With internFlag 1 it is always pre-write. Otherwise,
	 * opening at or below REPORT_WRITE, or modifying at REPORT_WRITE_COMPLETE, gives REPORT_WRITE.
	 * Opening between REPORT_WRITE_COMPLETE and REPORT_AUDIT_COMPLETE, or modifying at
	 * REPORT_AUDIT_COMPLETE, gives REPORT_AUDIT. Anything at or past REPORT_AUDIT_COMPLETE gives
	 * REPORT_REVISE.
	 */
	private RisStudyProcess initProcess(String userId, int internFlag, String fullName, String hospitalID,
			RisStudyProcess process, int workState, int modifyReport) {
		if (internFlag == 1) {
			// 如果是住院技师则进入预写状态
			process.setPrewriteDoctor(fullName);
			process.setPreWriteDoctorID(userId);
			process.setPreWriteStart(DateUtil.getDateTime());
			process.setReportState(ReportState.REPORT_PRE_WRITE.getIndex());
			process.setWorkState(WorkState.REPORT_PRE_WRITE.getIndex());
		} else {
			// Example: modifyReport 1 at REPORT_WRITE_COMPLETE sets REPORT_WRITE, this user as
			// write doctor with the hospital name, and returnFlag 0. modifyReport 0 at the same
			// state falls to the audit branch instead.
			if ((modifyReport == 0 && workState <= WorkState.REPORT_WRITE.getIndex())
					|| (modifyReport == 1 && workState == WorkState.REPORT_WRITE_COMPLETE.getIndex())) {

				process.setWriteDoctor(fullName);
				process.setWriteDoctorID(userId);
				process.setWriteHospitalID(hospitalID);
				process.setWriteHospital(BaseHospitalUtil.getHospitalNameByID(hospitalID));
				process.setWriteStart(DateUtil.getDateTime());
				process.setReportState(ReportState.REPORT_WRITE.getIndex());
				process.setWorkState(WorkState.REPORT_WRITE.getIndex());
				if (modifyReport == 1) {
					process.setReturnFlag(0);
				}
			} else if ((modifyReport == 0 && workState >= WorkState.REPORT_WRITE_COMPLETE.getIndex()
					&& workState < WorkState.REPORT_AUDIT_COMPLETE.getIndex())
					|| (modifyReport == 1 && workState == WorkState.REPORT_AUDIT_COMPLETE.getIndex())) {
				process.setAuditDoctor(fullName);
				process.setAuditDoctorID(userId);
				process.setAuditStart(DateUtil.getDateTime());

				process.setAuditHospitalID(hospitalID);
				process.setAuditHospital(BaseHospitalUtil.getHospitalNameByID(hospitalID));

				process.setReportState(ReportState.REPORT_AUDIT.getIndex());
				process.setWorkState(WorkState.REPORT_AUDIT.getIndex());
				if (modifyReport == 1) {
					process.setReturnFlag(0);
				}
			} else if (workState >= WorkState.REPORT_AUDIT_COMPLETE.getIndex()) {
				// The revise branch ignores modifyReport and always resets returnFlag. If no
				// branch matches, process keeps the work state the caller set.
				process.setReviseDoctor(fullName);
				process.setReviseDoctorID(userId);
				process.setReviseStart(DateUtil.getDateTime());
				process.setReportState(ReportState.REPORT_REVISE.getIndex());
				process.setReturnFlag(0);
				process.setWorkState(WorkState.REPORT_REVISE.getIndex());
			}
		}
		return process;
	}

	/**
	 * Adjusts a process row for a rollback. process.getWorkState() is the state being left and
	 * history.getWorkState() is the target; rows with isOutSidePersonal other than 0 only get
	 * returnFlag reset. Moving to a lower index clears the doctor, time and, where applicable,
	 * text fields of the abandoned stages. Moving to an equal or higher index marks modifyReport 1
	 * and restores the stage's doctor and end time from the history entry.
	 */
	private RisStudyProcess initBlankProcess(RisStudyProcess process, RisProcessHistory history) {
		int workState = process.getWorkState();
		int nowWorkState = history.getWorkState();
		logger.info("workState" + workState + "nowWorkState" + nowWorkState);
		// 仅处理本地身份
		if (process.getIsOutSidePersonal() == 0) {
			// 回退到之前的状态时清空对应字段
			if (nowWorkState < workState) {
				// Leaving a write or write-request state clears the write, audit and revise
				// doctors and times. The findings and diagnosis texts are also cleared, with their
				// flags set to 0, unless the target is REPORT_PRE_WRITE_COMPLETE, so that text
				// written during pre-writing survives.
				if (workState == WorkState.REPORT_WRITE.getIndex()
						|| workState == WorkState.WRITE_REQUEST.getIndex()) {
					if (nowWorkState != WorkState.REPORT_PRE_WRITE_COMPLETE.getIndex()) {
						process.setFindings("");
						process.setEditFindings("");
						process.setFindingsFs(0);
						process.setDiagnosis("");
						process.setEditDiagnosis("");
						process.setDiagnosisFs(0);
					}
					process.setWriteDoctor("");
					process.setWriteDoctorID("");
					process.setWriteEnd("");
					process.setWriteStart("");
					process.setAuditDoctor("");
					process.setAuditDoctorID("");
					process.setAuditStart("");
					process.setAuditEnd("");

					process.setReviseDoctor("");
					process.setReviseDoctorID("");
					process.setReviseEnd("");
					process.setReviseStart("");
					// 回退目标不是书写请求或审核请求时清空医院信息
					if (nowWorkState != WorkState.WRITE_REQUEST.getIndex()
							&& nowWorkState != WorkState.AUDIT_REQUEST.getIndex()) {
						// The write and audit hospitals are kept when the target is a write or
						// audit request, because a remote request keeps its hospital assignment;
						// any other target clears them.
						process.setWriteHospitalID("");
						process.setWriteHospital("");
						process.setAuditHospitalID("");
						process.setAuditHospital("");
					}

				} else if (workState == WorkState.REPORT_AUDIT.getIndex()
						|| workState == WorkState.AUDIT_REQUEST.getIndex()) {
					// Leaving an audit stage clears only the audit fields; the audit hospital is
					// kept for request targets, by the same rule as above.
					process.setAuditDoctor("");
					process.setAuditDoctorID("");
					process.setAuditStart("");
					process.setAuditEnd("");
					// 回退目标不是书写请求或审核请求时清空审核医院信息
					if (nowWorkState != WorkState.WRITE_REQUEST.getIndex()
							&& nowWorkState != WorkState.AUDIT_REQUEST.getIndex()) {
						process.setAuditHospitalID("");
						process.setAuditHospital("");
					}
				} else if (workState == WorkState.REPORT_REVISE.getIndex()
						|| workState == WorkState.REVISE_REQUEST.getIndex()) {
					// Leaving a revise stage clears only the revise doctor and times.
					process.setReviseDoctor("");
					process.setReviseDoctorID("");
					process.setReviseEnd("");
					process.setReviseStart("");
				}
			} else {
				// 如果之前状态大于等于当前状态， 则设置修改标识为1
				process.setModifyReport(Constants.INT_ONE);
				// 取出修改人ID
				String doctorID = history.getDoctorID();
				// 取出修改人全称
				String doctorName = history.getDoctorName();

				// 结束时间
				String endTime = DateUtil.timeMillis2String(history.getProcessTime(), "yyyy-MM-dd HH:mm:ss");
				// The end time comes from the history entry's process time, formatted as
				// yyyy-MM-dd HH:mm:ss, and the doctor from the same entry. This branch is reached
				// when a modify rollback sets the target to the matching COMPLETE state.
				if (workState == WorkState.REPORT_WRITE.getIndex()) {
					// 更新书写医生
					process.setWriteDoctor(doctorName);

					process.setWriteDoctorID(doctorID);

					process.setWriteEnd(endTime);
				} else if (workState == WorkState.REPORT_AUDIT.getIndex()) {
					process.setAuditDoctor(doctorName);
					process.setAuditDoctorID(doctorID);

					process.setAuditEnd(endTime);
				} else if (workState == WorkState.REPORT_REVISE.getIndex()) {
					process.setReviseDoctor(doctorName);
					process.setReviseDoctorID(doctorID);

					process.setReviseEnd(endTime);
				}
			}
		}
		// returnFlag is reset to 0 on every path, which lets rebackProcessReport abandon the row
		// later without forcing.
		process.setReturnFlag(Constants.INT_ZERO);
		return process;
	}

	/**
	 * Describes who holds a locked report and, when processIgnore is "1", rolls it back. The
	 * result map has hospitalName and doctorName of the current holder and a "data" code: "1"
	 * write request (also the default for unmatched states), "2" writing, "3" audit request, "4"
	 * auditing, "5" revising. "data" is set to null when processIgnore is "1".
	 */
	@Override
	@Transactional
	public Map<String, String> unlockRisStudyProcessWorkState(Map<String, Object> props) {
		Map<String, String> map = Maps.newHashMap();
		String examineID = String.valueOf(props.get("examineID"));
		String hospitalID = String.valueOf(props.get("hospitalID"));
		String processIgnore = String.valueOf(props.get("processIgnore"));
		String fullName = String.valueOf(props.get("fullName"));
		String userID = String.valueOf(props.get("userID"));

		// 查询出记录
		RisStudyProcessVo info = risStudyProcessMapper.getStudyProcessVoAndInfoByExamineID(examineID);
		// 判断当前检查单号是否已经锁住或者有锁定人
		logger.info("info.getlockerid------------------" + info.getLockUserID());
		// A report counts as unlocked only when all three lock flags are off and lockUserID is
		// null or empty; any one of them set lets the unlock go on.
		if (info.getReportLock() == Constants.IS_LOCK_NO && info.getRegisteLock() == Constants.IS_LOCK_NO
				&& info.getShootLock() == Constants.IS_LOCK_NO
				&& (info.getLockUserID() == null || info.getLockUserID().equals(""))) {
			throw new ControllerException("操作失败，报告未锁住!");
		}

		String data = "1";
		int workState = info.getWorkState();

		// 判断是否是自己医院发起的解锁请求
		if (workState == WorkState.WRITE_REQUEST.getIndex()) {
			// 判断当前操作人的医院是被动方
			if (!hospitalID.equals(info.getWriteHospitalID())) {
				// For a remote write or audit request, only the requested hospital (the write or
				// audit hospital) may unlock.
				throw new ControllerException(HttpCode.ERR_UNKNOWN, "非法请求!");
			}
		} else if (workState == WorkState.AUDIT_REQUEST.getIndex()) {
			if (!hospitalID.equals(info.getAuditHospitalID())) {
				throw new ControllerException(HttpCode.ERR_UNKNOWN, "非法请求!");
			}
		}

		String resultFullName = "";

		String resultHospitalID = "";
		// While writing, auditing or revising is in progress, the caller must belong to the
		// hospital doing that stage. The revise case compares against the audit hospital and
		// reports that hospital as the holder.
		if (workState == WorkState.WRITE_REQUEST.getIndex()) {
			resultHospitalID = info.getWriteHospitalID();
			resultFullName = info.getWriteDoctor();
			data = "1";
		} else if (workState == WorkState.REPORT_WRITE.getIndex()
				|| workState == WorkState.REPORT_WRITE_COMPLETE.getIndex()) {
			if (workState == WorkState.REPORT_WRITE.getIndex()) {
				if (!hospitalID.equals(info.getWriteHospitalID())) {
					throw new ControllerException(HttpCode.ERR_UNKNOWN,
							"此患者的报告被[" + info.getWriteHospital() + "]的[" + info.getWriteDoctor() + "]书写中，不能解锁报告！");
				}
			}

			resultHospitalID = info.getWriteHospitalID();
			resultFullName = info.getWriteDoctor();
			data = "2";
		} else if (workState == WorkState.AUDIT_REQUEST.getIndex()) {
			resultHospitalID = info.getAuditHospitalID();
			resultFullName = info.getAuditDoctor();
			data = "3";

		} else if (workState == WorkState.REPORT_AUDIT.getIndex()
				|| workState == WorkState.REPORT_AUDIT_COMPLETE.getIndex()) {
			if (workState == WorkState.REPORT_AUDIT.getIndex()) {
				if (!hospitalID.equals(info.getAuditHospitalID())) {
					throw new ControllerException(HttpCode.ERR_UNKNOWN,
							"此患者的报告被[" + info.getAuditHospital() + "]的[" + info.getAuditDoctor() + "]审核中，不能解锁报告！");
				}
			}

			resultHospitalID = info.getAuditHospitalID();
			resultFullName = info.getAuditDoctor();
			data = "4";
		} else if (workState == WorkState.REPORT_REVISE.getIndex()
				|| workState == WorkState.REPORT_REVISE_COMPLETE.getIndex()) {
			if (workState == WorkState.REPORT_REVISE.getIndex()) {
				if (!hospitalID.equals(info.getAuditHospitalID())) {
					throw new ControllerException(HttpCode.ERR_UNKNOWN,
							"此患者的报告被[" + info.getReviseDoctor() + "]修订中，不能解锁报告！");
				}
			}

			resultHospitalID = info.getAuditHospitalID();
			resultFullName = info.getReviseDoctor();
			data = "5";
		}

		// The hospital name is resolved from the chosen hospital ID; for states matched by no
		// branch this is the empty ID.
		map.put("hospitalName", BaseHospitalUtil.getHospitalNameByID(resultHospitalID));

		map.put("doctorName", resultFullName);
		// 未操作解锁
		if (processIgnore.equals("1")) {
			// The rollback runs only when a previous history entry exists; otherwise nothing is
			// written and only the map is returned.
			data = null;
			RisProcessHistory history = risProcessHistoryService.getPreWorkState(examineID, workState);
			if (history != null) {
				RisStudyProcess process = new RisStudyProcess();
				process.setIsOutSidePersonal(info.getIsOutSidePersonal());
				process.setWorkState(workState);
				process.setExamineID(examineID);
				process = initBlankProcess(process, history);
				risStudyProcessMapper.updateRisStudyProcessTime(process);

				RisProcessHistory rph = new RisProcessHistory();
				rph.setExamineID(process.getExamineID());
				rph.setDoctorID(userID);
				rph.setDoctorName(fullName);
				rph.setWorkState(history.getWorkState());
				rph.setHospitalID(hospitalID);
				// The history row targets the previous state and names, in its content, the state
				// that was unlocked.
				rph.setProcessContent("报告解锁，状态回退至:" + WorkState.getName(process.getWorkState()));
				risProcessHistoryService.insertRisProcessHistory(rph);

				RisStudyInfoVo vo = new RisStudyInfoVo();
				vo.setExamineID(examineID);
				vo.setReportLock(Constants.IS_LOCK_NO);
				// Unlike the rollbacks in beginRisStudyReportWrite, this also clears the
				// registration and shooting locks, and it deletes the Redis lock key before the
				// study-info update.
				vo.setRegisteLock(Constants.IS_LOCK_NO);
				vo.setShootLock(Constants.IS_LOCK_NO);
				vo.setLockUserID("");
				vo.setWorkState(history.getWorkState());
				RedisUtil.del("report_examine_locked:" + examineID);
				risStudyInfoService.updateStudyInfo(vo);
			}
		}

		map.put("data", data);
		return map;
	}

	/**
	 * Saves case fields sent as a string map. When caseResultID is present, the dictionary value
	 * for that ID is added as caseResult; the map is then copied onto both a process bean and a
	 * study-info bean by matching property names.
	 */
	@Override
	@Transactional
	public void updateRisCASCaseInfo(Map<String, String> map) {
		String caseResultID = map.get("caseResultID");

		String type = map.get("type");
		if (!StringUtil.isEmpty(caseResultID)) {
			map.put("caseResult", sysPlaDataDicService.getDataValueByID(caseResultID));
		}
		RisStudyProcess process = new RisStudyProcess();

		RisStudyInfoVo info = new RisStudyInfoVo();
		// A copy failure is only printed, so the update below still runs with whatever properties
		// were copied.
		try {
			BeanUtils.copyProperties(process, map);
			BeanUtils.copyProperties(info, map);
		} catch (Exception e) {
			e.printStackTrace();
		}

		risStudyProcessMapper.updateRisStudyProcess(process);

		// The study-info row is updated only when the map holds a non-empty "type"; the process
		// row is always updated.
		if (!StringUtil.isEmpty(type)) {

			risStudyInfoService.updateStudyInfo(info);
		}

	}

	@Override
	@Transactional
	public List<String> printOrPreviewRisStudyProcessCase(Map<String, Object> map)
			throws IOException, JRException {
		// Renders the report from a bound template, registers each generated file as a scan
		// record, and returns URLs, or the bare file names for type -1. For any type other than 0
		// and -1 it also records the print, marks the report printed, and may push to the external
		// imaging platform.
		long time1 = System.currentTimeMillis();
		// 0预览 1打印 -1本地打印
		int type = Integer.parseInt(String.valueOf(map.get("type")));
		String systemID = String.valueOf(map.get("systemID"));
		String examineID = String.valueOf(map.get("examineID"));
		String userId = String.valueOf(map.get("userId"));
		String hospitalID = String.valueOf(map.get("hospitalID"));
		String departmentID = String.valueOf(map.get("departmentID"));
		String fullName = String.valueOf(map.get("fullName"));
		// 查询出记录
		RisStudyProcessVo vo = risStudyProcessMapper.getStudyProcessVoAndInfoByExamineID(examineID);

		int workState = vo.getWorkState();
		if (type == Constants.INT_ONE) {
			// Printing (type 1) is allowed in the three COMPLETE states, or while the caller is
			// the current doctor of an in-progress write, audit or revise. For example,
			// REPORT_AUDIT opened by another user is refused.
			if (!((workState == WorkState.REPORT_WRITE.getIndex() && userId.equals(vo.getWriteDoctorID()))
					|| ((workState == WorkState.REPORT_AUDIT.getIndex() && userId.equals(vo.getAuditDoctorID())))
					|| ((workState == WorkState.REPORT_REVISE.getIndex() && userId.equals(vo.getReviseDoctorID()))))
					&& workState != WorkState.REPORT_AUDIT_COMPLETE.getIndex()
					&& workState != WorkState.REPORT_WRITE_COMPLETE.getIndex()
					&& workState != WorkState.REPORT_REVISE_COMPLETE.getIndex()) {
				throw new ControllerException("打印失败！只有在" + WorkState.REPORT_WRITE_COMPLETE.getName() + "、"
						+ WorkState.REPORT_AUDIT_COMPLETE.getName() + "、" + WorkState.REPORT_REVISE_COMPLETE.getName()
						+ "才能打印!");
			}
		}
		// Preview is also refused under an emergency lock.
		if (vo.getRegisteLock() == 1 || vo.getShootLock() == 1) {
			throw new ControllerException("紧急锁定情况下,不允许打印或预览操作，请解除锁定才允许操作!");
		}
		// The template type is 0 once auditEnd is filled and 1 before that.
		boolean isAudi = StringUtil.isValid(vo.getAuditEnd());

		String examineTypeID = vo.getExamineTypeID();

		int reportType = 0;
		int templateType = 0;

		Map<String, Object> props = MapBuilder.with("systemID", systemID).and("hospitalID", vo.getHospitalID()).build();

		Map<String, Object> parameterMap = Maps.newHashMap();

		if (!isAudi) {
			templateType = 1;
		}

		// With at least one report image, the report type becomes 1, imageCount is set, and image
		// paths go into the parameters.
		List<RisReportImage> reportImageList = risReportImageMapper.getRisReportImageByExamineID(examineID);
		int count = reportImageList.size();

		if (count > 0) {
			reportType = 1;
			props.put("imageCount", count);
			putReportImageMap(parameterMap, reportImageList);
		}

		props.put("reportType", reportType);
		props.put("reportKind", reportType);

		props.put("templateType", templateType);
		String bindName = "";
		// A template bound directly on the process wins. Otherwise a binding is chosen from the
		// system and hospital candidates using whether stayInsu contains the emergency text,
		// whether a consulting doctor is set, the template type and the examine type.
		if (StringUtils.isNotBlank(vo.getTemplateBindId())) {
			SysTemplateBind templateBind = sysTemplateBindService.getTemplateBind(vo.getTemplateBindId());
			bindName = templateBind.getFileID();
		}
		if (StringUtils.isBlank(bindName)) {
			List<SysTemplateBind> temps = sysTemplateBindService.getTemplateBinds(props);
			boolean isEmergency = vo.getStayInsu().contains("急诊");

			boolean isConsulte = StringUtil.isValid(vo.getConDoctorID());
			bindName = sysTemplateBindService.getFileBindName(temps, isEmergency, isConsulte, templateType,
					examineTypeID);
		}
		logger.info("bindName: {}", bindName);

		// Study and patient data are merged into the template parameters in this order: process
		// view, study, patient, then the study extension.
		PatientAndRisStudyIVo studyIVo = risStudyInfoService.getRisStudyInfo(examineID);
		vo.setPatientSex(studyIVo.getPatient().getPatientSex());
		RisStudyInfoVo study = studyIVo.getStudy();
		PatientInfo patient = studyIVo.getPatient();
		patient.setAge(vo.getAge() + vo.getAgeUnit());
		if(StringUtils.isBlank(patient.getAgeUnit())){patient.setAgeUnit(vo.getAgeUnit());};
		vo.setAge(patient.getAge() + patient.getAgeUnit());
		parameterMap = CommonUtils.bean2Map(parameterMap, vo);
		parameterMap = CommonUtils.bean2Map(parameterMap, study);
		parameterMap = CommonUtils.bean2Map(parameterMap, patient);
		parameterMap = CommonUtils.bean2Map(parameterMap, studyIVo.getStudy().getStudyEx());

		// 对病人敏感信息进行加密
		Map<String, Object> encryptMap = Maps.newHashMap();
		// A copy of the parameters as they stand here is passed to encryptByPublickey, and the
		// result is stored under "webChatImgUrl". The doctor signature images are added after
		// this, so they are not part of that copy.
		encryptMap.putAll(parameterMap);
		parameterMap.put("webChatImgUrl", selfClientService.encryptByPublickey(encryptMap));

		List<String> returnList = Lists.newArrayList();

		buildImageMaps(parameterMap, vo);
		List<String> fileNames =  ResourceUtil.buildBaseFile(bindName, parameterMap,vo, type);
		// An empty file list means no template produced output, and the call fails before any scan
		// records are written.
		if(fileNames.size() == 0){throw new ControllerException("生成报告失败…请联系管理员查看模板绑定信息！");}
		// Each file gets a scan record whose ID and file name are the generated name, with an
		// empty examineID and a URL under the local server's "sys/webrisImg/" path.
		for (String fileName : fileNames) {
			RisScanInfo info = new RisScanInfo();
			info.setId(fileName);
			info.setRbFileName(fileName);
			info.setSavePath(info.getResourceFilePath(null));
			info.setExamineID("");
			info.setFileUrl(ResourceUtil.LOCAL_SERVER_URL + "sys/" + "webrisImg/" + fileName);
			this.risScanInfoService.insertRisScanInfo(info);
			returnList.add(ResourceUtil.LOCAL_SERVER_URL + "sys/" + "webrisImg/" + fileName);
		}
		// For type -1 the URL list built above is replaced by the bare file names; type 0 stops
		// here with no print record.
		if (type == -1) {
			returnList = fileNames;
		} else if (type != Constants.INT_ZERO) {
			// 插入记录
			RISPrintInfo print = new RISPrintInfo(vo.getFindings(), vo.getDiagnosis(), examineID,
					Integer.valueOf(RisScanInfo.Type.TEMPORARY_IMG.ordinal()), fullName, userId, vo.getWorkState());
			// The print record stores the current findings, diagnosis and work state; the process
			// row is then marked REPORT_PRINTED with printFlag 1.
			print.setPrintTime(DateUtil.date2String(new Date(), ""));
			risPrintInfoService.insert(print);
			RisStudyProcess record = new RisStudyProcess();
			record.setExamineID(examineID);
			record.setReportState(ReportState.REPORT_PRINTED.getIndex());
			record.setPrintFlag(1);
			risStudyProcessMapper.updateRisStudyProcess(record);
			// The push uses printFlag 1, so the pushed report status is the printed code whatever
			// the work state is.
			try {
				// 开启上传全球影像且已审核或已修订时推送
				String needUploadToEimage = sysDepParaService
						.getValueByParaCode(SystemDepParam.NEEDUPLOADTOEIMAGE.getCode(), hospitalID, departmentID,
								systemID);
				if ("1".equals(needUploadToEimage)
						&& (WorkState.REPORT_AUDIT_COMPLETE.getIndex() == vo.getWorkState()
								|| WorkState.REPORT_REVISE_COMPLETE.getIndex() == vo.getWorkState())) {
					RisStudyProcess process = new RisStudyProcess();
					BeanUtils.copyProperties(process, vo);
					push2eImageGlobal(vo, process, map, Constants.INT_ONE);
				}
			} catch (Exception e) {
				e.printStackTrace();
				logger.info("推送到全球影像失败！" + e.getMessage());
				throw new RuntimeException("推送到全球影像失败!");
			}
		}
		long time2 = System.currentTimeMillis();
		logger.info("报告预览或打印耗时:" + (time2 - time1) + "毫秒");
		return returnList;
	}

	/**
	 * Resends the current work state through sysRabbitService, but only for reports at or past
	 * REPORT_AUDIT_COMPLETE; nothing in the database changes.
	 */
	@Override
	public void rebackHisExamStatusChange(String examineID, String userId, String fullname, String systemID,
			String departmentID, String hospitalID) {
		RisStudyProcessVo spvo = risStudyProcessMapper.getStudyProcessVoAndInfoByExamineID(examineID);
		if (spvo.getWorkState() < WorkState.REPORT_AUDIT_COMPLETE.getIndex()) {
			throw new ControllerException("未审核完成，不能回写his！");
		}
		WorkStateChangeVo vo = new WorkStateChangeVo();
		vo.setUserID(userId);
		vo.setDepartmentID(departmentID);
		vo.setExamineID(spvo.getExamineID());
		vo.setHospitalID(hospitalID);
		vo.setSystemID(systemID);
		vo.setUserName(fullname);
		vo.setWorkState(spvo.getWorkState());
		sysRabbitService.examineSender(vo);
	}

	/**
	 * Keys are 1-based in list order: two images give imagePath1 and imagePath2, each resolved
	 * from the image URL by ResourceUtil.getWPacsImg.
	 */
	private void putReportImageMap(Map<String, Object> parameterMap, List<RisReportImage> reportImageList) {
		for (int i = 0; i < reportImageList.size(); i++) {
			RisReportImage risReportImage = reportImageList.get(i);
			String filePath = ResourceUtil.getWPacsImg(risReportImage.getImageUrl());
			logger.info("imagePath {}, {}", i, filePath);
			parameterMap.put("imagePath" + (i + 1), filePath);
		}
	}

	private RisStudyProcess initProcess(Map<String, Object> map) {
		// Builds the process row to save from the request map. Properties are copied by name, case
		// type IDs are joined with their dictionary names, and the positive or negative value is
		// looked up. Only in signing mode (type "1") with a non-empty EXCEPTIONREPORTMODE
		// parameter is the in-progress state moved to its COMPLETE form, with doctor, hospital,
		// end time and pay index stamped.
		RisStudyProcess process = new RisStudyProcess();
		@SuppressWarnings("unchecked")
		List<String> caseTypeIDs = (List<String>) map.get("caseTypeIDs");
		// A copy failure is only printed, and the method goes on with a partly filled bean.
		try {
			BeanUtils.copyProperties(process, map);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// 取值
		if (caseTypeIDs != null) {
			// IDs and names are joined with "^" in the same order; for example, IDs ["a","b"] give
			// caseTypeID "a^b" and caseType made of the two names separated by "^".
			StringBuilder caseType = new StringBuilder();
			StringBuilder caseTypeID = new StringBuilder();
			// 转name
			for (int i = 0; i < caseTypeIDs.size(); i++) {
				// 根据ID取值
				caseType.append(sysDepDataDicValueService.getDicValueNameByID(caseTypeIDs.get(i)));
				caseTypeID.append(caseTypeIDs.get(i));
				if (i != caseTypeIDs.size() - 1) {
					caseType.append("^");
					caseTypeID.append("^");
				}

			}
			process.setCaseTypeID(caseTypeID.toString());
			process.setCaseType(caseType.toString());
		}

		String type = String.valueOf(map.get("type"));
		String hospitalID = String.valueOf(map.get("hospitalID"));
		String departmentID = String.valueOf(map.get("departmentID"));
		String systemID = String.valueOf(map.get("systemID"));

		String fullName = String.valueOf(map.get("fullName"));
		String userID = String.valueOf(map.get("userId"));
		Integer internFlag = Integer.parseInt(String.valueOf(map.get("internFlag")));
		// 设置阴阳性病灶
		if (process.getIsMasculineID() != null) {
			// isMasculine is filled from the dictionary only when an ID was sent;
			// updateRisStudyReportWrite may later overwrite it with a raw "isMasculine" value from
			// the map.
			process.setIsMasculine(sysPlaDataDicService.getDataValueByID(process.getIsMasculineID()));
		}

		// 判断是否是异常报告模式
		String value = sysDepParaService.getValueByParaCode(SystemDepParam.EXCEPTIONREPORTMODE.getCode(), hospitalID,
				departmentID, systemID);
		if (StringUtil.isValid(value) && type.equals("1")) {
			// A missing writeDoctor or auditDoctor falls back to the caller's full name, and the
			// doctor ID is looked up by full name within the hospital.
			String writeDoctor = StringUtil.isValid(String.valueOf(map.get("writeDoctor")))
					? String.valueOf(map.get("writeDoctor"))
					: fullName;
			String writeDoctorID = StringUtil.isValid(writeDoctor)
					? sysUserInfoMapper.getUserIDByFullNameAndHospitalID(hospitalID, writeDoctor)
					: userID;

			String auditDoctor = StringUtil.isValid(String.valueOf(map.get("auditDoctor")))
					? String.valueOf(map.get("auditDoctor"))
					: fullName;
			String auditDoctorID = StringUtil.isValid(auditDoctor)
					? sysUserInfoMapper.getUserIDByFullNameAndHospitalID(hospitalID, auditDoctor)
					: userID;

			// When the ISCHOOSETODOCTOR parameter is "0", the caller is recorded as write or audit
			// doctor and the names sent in the map are ignored.
			boolean isChooseToDoctor = "0"
					.equals(sysDepParaService.getValueByParaCode(SystemDepParam.ISCHOOSETODOCTOR.getCode(), hospitalID,
							departmentID, systemID));
			// An intern always lands in REPORT_PRE_WRITE_COMPLETE, whatever the incoming work
			// state.
			if (internFlag == 1) {
				// 如果是住院技师则改变其状态为住院技师写完某状态
				process.setPrewriteDoctor(fullName);
				process.setPreWriteDoctorID(userID);
				process.setPreWriteEnd(DateUtil.getDateTime());
				process.setWorkState(WorkState.REPORT_PRE_WRITE_COMPLETE.getIndex());
				process.setReportState(ReportState.REPORT_PRE_WRITE.getIndex());
			} else {
				// The incoming work state comes from the map; only REPORT_WRITE, REPORT_AUDIT and
				// REPORT_REVISE advance, and any other state is saved as sent.
				int workstate = process.getWorkState();
				if (workstate == WorkState.REPORT_WRITE.getIndex()) {

					process.setWriteDoctor(isChooseToDoctor?fullName:writeDoctor);
					process.setWriteDoctorID(isChooseToDoctor?userID:writeDoctorID);
					process.setWriteHospitalID(hospitalID);
					process.setWriteHospital(BaseHospitalUtil.getHospitalNameByID(hospitalID));
					process.setWriteEnd(DateUtil.getDateTime());
					process.setReportState(ReportState.REPORT_WRITE_COMPLETE.getIndex());
					process.setWorkState(WorkState.REPORT_WRITE_COMPLETE.getIndex());
					process.setFuseFlag(0);
					// The pay index chosen here is what completeRemoteService receives when pay
					// sync is on; the revise branch leaves it unset.
					process.setPayServiceIndex(PayOrderTypeEnum.COMPLETEREMOTEWRITE.getIndex());
				} else if (workstate == WorkState.REPORT_AUDIT.getIndex()) {

					process.setAuditDoctor(isChooseToDoctor?fullName:auditDoctor);
					process.setAuditDoctorID(isChooseToDoctor?userID:auditDoctorID);
					process.setAuditEnd(DateUtil.getDateTime());

					process.setAuditHospitalID(hospitalID);
					process.setAuditHospital(BaseHospitalUtil.getHospitalNameByID(hospitalID));
					process.setReportState(ReportState.REPORT_AUDIT_COMPLETE.getIndex());
					process.setWorkState(WorkState.REPORT_AUDIT_COMPLETE.getIndex());
					process.setPayServiceIndex(PayOrderTypeEnum.COMPLETEREMOTEAUDIT.getIndex());
					process.setFuseFlag(0);
				} else if (workstate == WorkState.REPORT_REVISE.getIndex()) {
					process.setReviseDoctor(fullName);
					process.setReviseDoctorID(userID);
					process.setReviseEnd(DateUtil.getDateTime());
					process.setReportState(ReportState.REPORT_REVISE_COMPLETE.getIndex());
					process.setWorkState(WorkState.REPORT_REVISE_COMPLETE.getIndex());
					process.setFuseFlag(0);
				}
			}
		}

		return process;
	}

	@Override
	@Transactional
	public String updateRisStudyReportWrite(Map<String, Object> map) {
		// 0 保存
		// 1 签名完成
		String type = String.valueOf(map.get("type"));
		// Saves (type "0") or signs off (type "1") the report the caller has open. A signature can
		// trigger signature and timestamp checks, pay completion, posting back to the hospital and
		// a push to the imaging platform, and any of these can fail the whole transaction. Returns
		// "" normally, "1" when exception-report mode is "0", "2" when writing is done and the
		// audit screen should follow, or "3" when another doctor holds the stage and the caller
		// may unlock.
		String hospitalID = String.valueOf(map.get("hospitalID"));
		String departmentID = String.valueOf(map.get("departmentID"));
		String systemID = String.valueOf(map.get("systemID"));

		String fullName = String.valueOf(map.get("fullName"));
		String userID = String.valueOf(map.get("userId"));

		boolean hasUnLocak = (boolean) map.get("hasUnLocak");
		// 数字签名信息
		String examineID = String.valueOf(map.get("examineID"));
		String signInfo = String.valueOf(map.get("signInfo"));
		String doctorCertId = String.valueOf(map.get("doctorCertId"));
		String signedData = String.valueOf(map.get("signedData"));
		String doctorSignKey = String.valueOf(map.get("doctorSignKey"));
		// 查询出记录
		RisStudyProcessVo processVo = risStudyProcessMapper.getStudyProcessVoAndInfoByExamineID(examineID);
		logger.info("查询所有合并的信息！.begin");
		// A merged report saves under its main ID, taken from mergerExamineID with every backslash
		// removed; an unmerged report uses its own ID.
		String mergerExamineID = examineID;
		if(processVo != null && StringUtils.isNotBlank(processVo.getMergerExamineID())){
			mergerExamineID = processVo.getMergerExamineID().replaceAll("\\\\", "");			
		}
		logger.info("查询所有合并的信息！.end");
		
		// An emergency lock blocks saving, as it blocks opening.
		if (processVo.getRegisteLock() == 1 || processVo.getShootLock() == 1) {
			throw new ControllerException(
					"紧急锁定情况下,不允许" + getProcessName(processVo.getWorkState()) + "操作，请解除锁定才允许操作!");
		}
		int workState = processVo.getWorkState();
		// The empty branch is the pass case. In each COMPLETE state, only the doctor recorded for
		// that stage gets through; anyone else gets "" with nothing saved. For example, at
		// REPORT_WRITE_COMPLETE with a different writeDoctorID the call returns "" at once.
		if ((workState != WorkState.REPORT_AUDIT_COMPLETE.getIndex() || processVo.getAuditDoctorID().equals(userID))
				&& (workState != WorkState.REPORT_WRITE_COMPLETE.getIndex()
						|| processVo.getWriteDoctorID().equals(userID))
				&& (workState != WorkState.REPORT_PRE_WRITE_COMPLETE.getIndex()
						|| processVo.getPreWriteDoctorID().equals(userID))
				&& (workState != WorkState.REPORT_REVISE_COMPLETE.getIndex()
						|| processVo.getReviseDoctorID().equals(userID))) {
		} else {
			return "";
		}

		boolean isChooseToDoctor = "0"
				.equals(sysDepParaService.getValueByParaCode(SystemDepParam.ISCHOOSETODOCTOR.getCode(), hospitalID,
						departmentID, systemID));
		// This holder check applies only when the row is report-locked and ISCHOOSETODOCTOR is
		// "0"; the holder comes from the stage's doctor field, not from Redis.
		if (processVo.getReportLock().equals(Constants.INT_ONE) && isChooseToDoctor) {
			String lastUserID = getDoctorID(processVo.getWorkState(), processVo);
			if (StringUtil.isValid(lastUserID) && !lastUserID.equals(userID)) {
				// 判断当前操作人是不是锁定人 或者解锁功能
				if (hasUnLocak) {
					return "3";
				} else {
					throw new ControllerException(HttpCode.NEED_FRONT_PROCESS, "无报告解锁权限，不能修改别人的报告！");
				}
			}
		}

		String value = sysDepParaService.getValueByParaCode(SystemDepParam.SDEXAMINEDOCTORNOSIGNCANNOTWRITE.getCode(),
				hospitalID, departmentID, systemID);
		// Same rule as in beginRisStudyReportWrite: with the parameter "0", nothing is saved
		// before SHOOT_COMPLETE.
		if (value.equals("0") && processVo.getWorkState() < WorkState.SHOOT_COMPLETE.getIndex()) {
			throw new ControllerException("技师签名后，才允许书写诊断报告");
		}
		// initProcess sets the target state only for signing in exception-report mode; a plain
		// save keeps the state sent in the map.
		RisStudyProcess process = initProcess(map);
		String result = "";
		// returnFlag is 0 only when signing from an in-progress state and 1 otherwise;
		// rebackProcessReport refuses an unforced abandon while it is 1.
		if (workState == WorkState.REPORT_WRITE.getIndex() || workState == WorkState.REPORT_PRE_WRITE.getIndex()
				|| workState == WorkState.REPORT_AUDIT.getIndex() || workState == WorkState.REPORT_REVISE.getIndex()) {
			if (type.equals("1")) {
				process.setReturnFlag(0);
			} else {
				process.setReturnFlag(1);
			}
		} else {
			process.setReturnFlag(1);
		}

		boolean todo = false;

		RisProcessHistory rph = null;
		RisReportCAHistory rrch=null;
		List<RisReportInfoHistory> hisList = Lists.newArrayList();

		// 保存时直接提交信息
		if (type.equals("0")) {
			todo = true;
		} else {

			// An empty EXCEPTIONREPORTMODE parameter saves nothing and returns ""; "0" saves
			// nothing and returns "1"; any other value signs.
			value = sysDepParaService.getValueByParaCode(SystemDepParam.EXCEPTIONREPORTMODE.getCode(), hospitalID,
					departmentID, systemID);
			// 未检查不能书写报告 ,摄片前不允许书写
			if (StringUtils.isEmpty(value)) {

			} else {
				if (StringUtil.isValid(value) && value.equals("0")) {
					logger.info("摄片之前，不允许书写报告！");
					result = "1";
				} else {
					todo = true;
					// 判断完成功能，diagnosis,findings,workState,date
					RisReportInfoHistory history = new RisReportInfoHistory();
					history.setExamineID(process.getExamineID());
					history.setDoctorID(userID);
					history.setDoctorName(fullName);
					history.setWorkState(process.getWorkState());
					history.setDiagnosis(process.getDiagnosis());
					history.setFindings(process.getFindings());
					hisList.add(history);

					rph = new RisProcessHistory();
					rph.setExamineID(process.getExamineID());
					rph.setDoctorID(userID);
					rph.setDoctorName(fullName);
					rph.setWorkState(process.getWorkState());
					rph.setHospitalID(hospitalID);
					rph.setDepartmentID(departmentID);
					rph.setProcessContent(WorkState.getName(process.getWorkState()));
					rph.setSystemID(systemID);
					rph.setRemark("签名完成！");
					String caFlag = sysDepParaService.getValueByParaCode("CaFlag", hospitalID, departmentID, systemID);
					// With CaFlag "1" and a signature reaching audit or revise COMPLETE, the
					// signature must verify and the examineID inside signInfo must match the
					// request. A timestamp is then requested, created and verified, and only a
					// result of 1 passes. VerifyException is unchecked, so any failure rolls back
					// the whole transaction.
					if ("1".equals(caFlag) && (WorkState.REPORT_AUDIT_COMPLETE.getIndex() == process.getWorkState()
							|| WorkState.REPORT_REVISE_COMPLETE.getIndex() == process.getWorkState())) {

						String signVerifyUrl = sysDepParaService.getValueByParaCode("BJCaSignVerifyUrl", hospitalID,
								departmentID, systemID);
						String endpoint = sysDepParaService.getValueByParaCode("BJCaWebServiceEndpoing", hospitalID,
								departmentID, systemID);
						String appName = sysDepParaService.getValueByParaCode("BJCaWebServiceAppName", hospitalID,
								departmentID, systemID);

						boolean isSuccessFlag = verifySign(signedData, signInfo, doctorSignKey,signVerifyUrl);
						if (!isSuccessFlag || !examineID.equals(JSONObject.parseObject(signInfo).getString("examineID"))) {
							throw new VerifyException("签名验签失败！");
						}
						// The CA history starts from the fields inside signInfo; the lines below
						// add the certificate, signed data, key, CA number, signature image and
						// timestamp data.
						rrch = initRisReportCAHistory(signInfo);
						
						String tsRequest = WebServiceCAUtil.createTSRequest(endpoint, appName, signInfo);
						String TssData = WebServiceCAUtil.createTS(endpoint, appName, tsRequest);
						int TsResult = WebServiceCAUtil.verifyTS(endpoint, appName, signInfo, TssData);
						if (TsResult != 1) {
							throw new VerifyException(CaStateEnum.getName(TsResult));
						}

						rrch.setSignInfo(signInfo);
						rrch.setDoctorCertId(doctorCertId);
						rrch.setWorkState(process.getWorkState());
						rrch.setProcessContent(WorkState.getName(process.getWorkState()));
						rrch.setSignedData(signedData);
						rrch.setDoctorSignKey(doctorSignKey);
						rrch.setDoctorCaNumber(sysUserInfoService.getUserCaNumber(userID));
						rrch.setDoctorSignImage(sysUserInfoService.getUserImagePath(userID));
						rrch.setTssData(TssData);
					}

					// Pay sync reads its parameter under the RIS system ID, not the caller's
					// systemID.
					String paySynchronize = sysDepParaService.getValueByParaCode(SystemDepParam.PAYSYNCHRONIZE.getCode(),
							hospitalID, departmentID, SystemID.RIS.name());
					if ("1".equals(paySynchronize)) {
						risPayOrderService.completeRemoteService(examineID, fullName,process.getPayServiceIndex());
					}

					// The write-back reads its flag under the RIS system ID; writeBackReport
					// swallows its own errors, so a failed post does not stop the signature.
					String writeBackRisFlag = sysDepParaService.getValueByParaCode(
							SystemDepParam.WRITEBACKRISFLAG.getCode(), hospitalID, departmentID, SystemID.RIS.name());
					if ("1".equals(writeBackRisFlag)) {

						writeBackReport(processVo, process);
					}

					try {
						// 开启上传全球影像且已审核或已修订时推送
						String needUploadToEimage = sysDepParaService
								.getValueByParaCode(SystemDepParam.NEEDUPLOADTOEIMAGE.getCode(), hospitalID,
										departmentID, systemID);
						// Unlike the write-back, a failed push here is rethrown as a
						// RuntimeException and rolls back the signature.
						if ("1".equals(needUploadToEimage)
								&& (WorkState.REPORT_AUDIT_COMPLETE.getIndex() == process.getWorkState()
										|| WorkState.REPORT_REVISE_COMPLETE.getIndex() == process.getWorkState())) {
							push2eImageGlobal(processVo, process, map, Constants.INT_ZERO);
						}
					} catch (Exception e) {
						e.printStackTrace();
						logger.info("推送到全球影像失败！" + e.getMessage());
						throw new RuntimeException("推送到全球影像失败!");
					}
				}
			}
		}

		// Both save and signature reach this point; the "1" result from exception-report mode "0"
		// does not.
		if (todo == true) {
			logger.info("解决无法更新阴阳性的问题.begin");
			if (map.get("isMasculine") != null) {
				process.setIsMasculine(String.valueOf(map.get("isMasculine")));
			}
			logger.info("解决无法更新阴阳性的问题.end");
			// Persists under mergerExamineID, together with the histories and CA record gathered
			// above.
			updateRisStudyProcess(process, hisList, rph, rrch,mergerExamineID);
			if (type.equals("1")) {
				// 如果是外地人员
				if (processVo.getIsOutSidePersonal() == 1) {
					// For remote reports the caller's pending count in Redis is decremented after
					// a signature; a missing count is left missing.
					Integer count = (Integer) RedisUtil.getNoExpiry("report_grab_unoperated_pool:" + userID);
					if (count != null) {
						RedisUtil.setNoExpiry("report_grab_unoperated_pool:" + userID, count - 1);
					}

					// 判断书写完成后判断是否可以审核
					if (process.getWorkState() == WorkState.REPORT_WRITE_COMPLETE.getIndex()) {
						// A remote report that finished writing and already has an audit hospital
						// goes back into the waiting pool as an AUDIT_REQUEST entry with no
						// expiry.
						if (StringUtil.isValid(processVo.getAuditHospitalID())) {
							BaseReportInfo baseInfo = new BaseReportInfo(examineID, processVo.getHospitalID(),
									WorkState.AUDIT_REQUEST.getIndex(), processVo.getStayInsu(),
									processVo.getExamineItem(), processVo.getExamineType(), processVo.getPartName(),
									processVo.getWriteDoctorID(), processVo.getAuditDoctorID());
							// 将其放入池中
							RedisUtil.setNoExpiry("report_ungrab_pool:" + examineID, baseInfo);
						}
					}
				}
				// Signing always releases the Redis edit lock, for local and remote reports alike.
				RedisUtil.del("report_examine_locked:" + examineID);
				// 判断是否进入审核
				if (workState == WorkState.REPORT_WRITE.getIndex()) {
					// "2" is returned only after signing from REPORT_WRITE when the
					// AFTERWRITENOTICEAUDI parameter is "1" and props hold hasMenu true; hasMenu
					// must be present, since the cast unboxes it.
					String afterWriteNoticeAudi = sysDepParaService.getValueByParaCode(
							SystemDepParam.AFTERWRITENOTICEAUDI.getCode(), hospitalID, departmentID, systemID);
					//如果开启完书写进入审核的菜单,并且当前医生具有权限,则返回2
					if ((boolean) map.get("hasMenu") && ("1".equals(afterWriteNoticeAudi))) {

						result = "2";
					}
				}
			}
		}
		// The process view is read again after the updates and published to the examination's
		// topic. This happens for saves, signatures and the "1" case.
		simpMessagingTemplate.convertAndSend("/topic/examine/" + processVo.getExamineID(),
				getStudyProcessVoByExamineID(examineID));

		return result;
	}

	/**
	 * 省全球影像接口
	 * 
	 * @param processVo
	 * @param process
	 * @param map
	 * @param printFlag
	 * @throws Exception
	 */
	private void push2eImageGlobal(RisStudyProcessVo processVo, RisStudyProcess process, Map<String, Object> map,
			int printFlag) throws Exception {
		// Builds the JSON payload from the study, patient and process and queues it through
		// sysRabbitService with the platform URL; nothing is posted over HTTP in this method.
		// Values set on process, such as doctors, end times and text, win over processVo, which is
		// used as a fallback for times.
		String hospitalID = String.valueOf(map.get("hospitalID"));
		String departmentID = String.valueOf(map.get("departmentID"));
		String systemID = String.valueOf(map.get("systemID"));
		String dataProviderId = sysDepParaService.getValueByParaCode(SystemDepParam.DATAPROVIERID.getCode(), hospitalID,
				departmentID, systemID);
		String dataProviderPwd = sysDepParaService.getValueByParaCode(SystemDepParam.DATAPROVIDERPWD.getCode(),
				hospitalID, departmentID, systemID);
		String egHospitalCode = sysDepParaService.getValueByParaCode(SystemDepParam.EGHOSPITALCODE.getCode(),
				hospitalID, departmentID, systemID);

		String examineID = process.getExamineID();

		PatientAndRisStudyIVo risStudyInfo = risStudyInfoService.getRisStudyInfo(examineID);
		RisStudyInfoVo study = risStudyInfo.getStudy();
		PatientInfo patient = risStudyInfo.getPatient();
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("providerID", dataProviderId);// 数据提供方编码，对应关系由双方维护
		// The timestamp is taken once and used both in providerKey and in the timestamp field, so
		// the two always agree.
		String timestamp = DateUtil.getNowLongTime();
		jsonObject.put("providerKey", MD5Util.EncodeByMD5(dataProviderPwd + timestamp));// 数据提供方密钥(MD5签名：MD5（dataProviderPwd+timestamp),其中dataProviderPwd为数据提供方密钥明文，timestamp为时间戳)
		jsonObject.put("timestamp", timestamp);// yyyyMMddHHmmss
		jsonObject.put("hospitalCode", egHospitalCode); // 医院编码
		jsonObject.put("patientId", study.getPatientID()); // 唯一标识患者ID
		jsonObject.put("patientName", patient.getChineseName());// 患者姓名
		jsonObject.put("patientNameAs", patient.getPatientName());
		jsonObject.put("patientSex", patient.getPatientSex() == 1 ? "M" : "F");// 患者性别 M-男F-女
		jsonObject.put("patientCareer", patient.getPatientIdentity());// 患者职业
		jsonObject.put("patientDob", patient.getBirthdate());// 患者生日
		jsonObject.put("patientPhone", patient.getPhone());// 患者手机
		jsonObject.put("patientAddress", patient.getAddress());// 患者地址
		// Age units map to the platform's words, defaulting to "year". Weeks are sent as days by
		// multiplying the study age by 7, so 3 weeks goes out as 21 "day".
		String paramAgeUnit = "year";
		String ageUnit = study.getAgeUnit();
		if ("岁".equals(ageUnit)) {
			paramAgeUnit = "year";
		} else if ("月".equals(ageUnit)) {
			paramAgeUnit = "month";
		} else if ("天".equals(ageUnit)) {
			paramAgeUnit = "day";
		} else if ("周".equals(ageUnit)) {
			paramAgeUnit = "day";
			study.setAge(study.getAge() * 7);
		} else if ("小时".equals(ageUnit)) {
			paramAgeUnit = "hour";
		} else if ("分钟".equals(ageUnit)) {
			paramAgeUnit = "minute";
		}
		jsonObject.put("studiesAge", study.getAge());// 当前年龄
		jsonObject.put("ageUnit", paramAgeUnit);// 年龄单位 year-岁 month-月 week-周 day-天(being default) hour-小时 minute-分钟
		// stayInsu must be non-null for the switch. The outpatient, inpatient, health-check and
		// emergency texts map to "0" through "3", and any other value stays "0".
		String patientType = "0";
		String stayInsu = study.getStayInsu();
		switch (stayInsu) {
		case "门诊":
			patientType = "0";
			break;
		case "住院":
			patientType = "1";
			break;
		case "体检":
			patientType = "2";
			break;
		case "急诊":
			patientType = "3";
			break;
		}
		jsonObject.put("patientType", patientType);// 患者类型
		// admissionId prefers the inpatient number and falls back to the outpatient number.
		jsonObject.put("admissionId",
				StringUtil.isValid(study.getInPatientNo()) ? study.getInPatientNo() : study.getOutPatientNo());// 住院号
		jsonObject.put("admissionLocation", study.getBedNo());// 病区、房间号、床号
		jsonObject.put("requestDoctor", study.getReqDoctor());// 开单医生
		jsonObject.put("requestDepartment", study.getReqOffice());// 开单科室
		jsonObject.put("serviceModalities", study.getExamineType().toUpperCase());// 检查设备类型 CT,MR(^分割)
		jsonObject.put("accessionNumber", study.getAccessionNumber());
		// The study UID comes from the image manager with argument 0.
		String imageStuUID = risImageManagerService.getImageStuUID(examineID,Constants.INT_ZERO);
		jsonObject.put("studyUID", imageStuUID);
		jsonObject.put("studyDoneDt",
				processVo.getShootEnd() != null ? DateUtil.changeLongTimeFormat(processVo.getShootEnd())
						: DateUtil.getNowLongTime());// 检查完成时间
		jsonObject.put("serviceExamineAlias", study.getPartName());// 服务名称(拍片部位)
		jsonObject.put("checkPart", study.getPartName());// 检查部位
		Integer workState = process.getWorkState();
		String reportStatus = "00";
		// A print push (printFlag 1) always sends "90". Otherwise REPORT_AUDIT_COMPLETE sends
		// "50", REPORT_REVISE_COMPLETE sends "60", and any other state sends "00".
		if(Constants.INT_ONE==printFlag){
			reportStatus = "90";
		}else if (workState == WorkState.REPORT_AUDIT_COMPLETE.getIndex()) {
			reportStatus = "50";
		} else if (workState == WorkState.REPORT_REVISE_COMPLETE.getIndex()) {
			reportStatus = "60"; // 报告状态 00 报告未完成50 终审完成60 主任修正报告90 打印报告
		}
		jsonObject.put("reportStatus", reportStatus);
		jsonObject.put("registerDT", DateUtil.changeLongTimeFormat(study.getRegTime()));// 登记时间
		jsonObject.put("reportDoctor", process.getWriteDoctor());// 报告医生
		jsonObject.put("reportSdt",
				process.getWriteEnd() != null ? DateUtil.changeLongTimeFormat(process.getWriteEnd())
						: DateUtil.changeLongTimeFormat(processVo.getWriteEnd()));// 书写完成时间
		jsonObject.put("reportConclusion", process.getDiagnosis());// 报告结果
		jsonObject.put("reportEvidences", process.getFindings());// 报告描述
		jsonObject.put("approveDoctor", process.getAuditDoctor());// 审核医师
		jsonObject.put("approveDt",
				process.getAuditEnd() != null ? DateUtil.changeLongTimeFormat(process.getAuditEnd())
						: DateUtil.changeLongTimeFormat(processVo.getAuditEnd()));// 审核时间
		jsonObject.put("mediId", study.getHisID());// 病历号
		jsonObject.put("hisRequestId", study.getHisID());// 申请流水号
		jsonObject.put("idCardNo", patient.getIdentityCard());// 身份证号
		jsonObject.put("cinicalDiagnosis", study.getClinicDiagnose());// 临床诊断
		jsonObject.put("patientHistory", study.getMedicalRecord());// 病人简历 过往史
		// reviesTime is explicitly null only when neither process nor processVo has a revise end;
		// otherwise the process value is used first.
		if(process.getReviseEnd() == null && processVo.getReviseEnd() == null) {
			jsonObject.put("reviesTime", null);// 修订时间
		}else {
			jsonObject.put("reviesTime", process.getReviseEnd() != null ? DateUtil.changeLongTimeFormat(process.getReviseEnd()) : DateUtil.changeLongTimeFormat(processVo.getReviseEnd()));// 修订时间
		}
		jsonObject.put("reviesDoctor", process.getReviseDoctor());// 修订医师
		jsonObject.put("isurgencyReport", study.getUrgentReport() == Constants.INT_ONE ? "1" : "0");
		String isMasculine = process.getIsMasculine();
		// Only the exact negative and positive texts map to "0" and "1"; anything else, null
		// included, sends "-1".
		String masculineFlag = "-1"; 
		if ("阴性".equals(isMasculine)) {
			masculineFlag = "0"; 
		} else if ("阳性".equals(isMasculine)) {
			masculineFlag = "1"; 
		} else { 
			masculineFlag = "-1"; 
		}
		jsonObject.put("masculineFlag", masculineFlag); // 以文本形式选择阳性、阴性
		jsonObject.put("infectiousFlag", "0");// 传染性
		// crisisFlag is the critical text when an exceptional-report row exists and "0" otherwise;
		// infectiousFlag is always "0".
		RisSupExceptionalReport supExceptionalReport = risSupExceptionalReportMapper.getReportByExamineID(examineID);
		if(supExceptionalReport!=null){
			jsonObject.put("crisisFlag", "危急");
		}else{
			jsonObject.put("crisisFlag", "0");
		}
		jsonObject.put("complain", patient.getAllergic());// 主诉
		jsonObject.put("healthCardNo", patient.getPatientKind());// 健康卡号，存储病人类型
		// The message body is a JSON object holding the payload as a JSON string under "data" and
		// the target URL under "url".
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("data", jsonObject.toJSONString());
		String eimageGlobalUrl = sysDepParaService.getValueByParaCode(SystemDepParam.EIMAGEGLOBALURL.getCode(),
				hospitalID, departmentID, systemID);
		params.put("url", eimageGlobalUrl);
		logger.info("全球影像接口入参:" + jsonObject.toJSONString());
		sysRabbitService.push2eImageGlobal(JSONObject.toJSONString(params));
	}

	private void writeBackReport(RisStudyProcessVo processVo, RisStudyProcess process) {
		// Posts the finished report to the hospital's receive URL stored on the process view. All
		// errors are caught and only logged, and the response is logged in finally, so callers
		// never see a failure.
		String receiveReport = null;
		try {
			String receiveReportUrl = processVo.getReceiveReportUrl();
			Integer receiveReportType = processVo.getReceiveReportType();
			JSONObject paramObject = new JSONObject();

			// 已经审核完成后才进行回写
			if (process.getWorkState() >= WorkState.REPORT_AUDIT_COMPLETE.getIndex()) {

				// Nothing is posted below REPORT_AUDIT_COMPLETE or when the URL is blank.
				if (StringUtil.isValid(receiveReportUrl)) {
					/**
					 * 提供两种方式回写 1.只提交检查单号 ，工作状态，院区名称 2.提交所有信息的函数
					 */
					if (receiveReportType == Constants.INT_ONE) {
						// receiveReportType 1 posts only hospital name, accession number and work
						// state; 0 posts the full report. Any other value posts nothing, though
						// the built payload is still logged.
						paramObject.put("HospitalName", BaseHospitalUtil.getHospitalNameByID(processVo.getHospitalID()));
						paramObject.put("AccessionNumber", processVo.getAccessionNumber());
						paramObject.put("WorkState", process.getWorkState());
						receiveReport = HttpClientUtil.doPost(receiveReportUrl, paramObject.toJSONString(), "UTF-8");

					} else if (receiveReportType == Constants.INT_ZERO) {
						paramObject.put("HospitalName", BaseHospitalUtil.getHospitalNameByID(processVo.getHospitalID()));
						paramObject.put("AccessionNumber", processVo.getAccessionNumber());
						paramObject.put("WorkState", process.getWorkState());
						// Each time and hospital field prefers the freshly built process value and
						// falls back to the stored view when it is null; the doctor names and IDs
						// come from process only.
						paramObject.put("WriteDateTime",
								process.getWriteEnd() != null ? process.getWriteEnd() : processVo.getWriteEnd());
						paramObject.put("WriteDoctor", process.getWriteDoctor());
						paramObject.put("WriteDoctorID", process.getWriteDoctorID());
						paramObject.put("WriteHospital",
								process.getWriteHospital() != null ? process.getWriteHospital()
										: processVo.getWriteHospital());
						paramObject.put("WriteHospitalID", process.getWriteHospitalID() != null
								? process.getWriteHospitalID() : processVo.getWriteHospitalID());
						paramObject.put("AuditDateTime",
								process.getAuditEnd() != null ? process.getAuditEnd() : processVo.getAuditEnd());
						paramObject.put("AuditDoctor", process.getAuditDoctor());
						paramObject.put("AuditDoctorID", process.getAuditDoctorID());
						paramObject.put("AuditHospital",
								process.getAuditHospital() != null ? process.getAuditHospital()
										: processVo.getAuditHospital());
						paramObject.put("AuditHospitalID", process.getAuditHospitalID() != null
								? process.getAuditHospitalID() : processVo.getAuditHospitalID());
						paramObject.put("ReviseDateTime",
								process.getReviseEnd() != null ? process.getReviseEnd() : processVo.getReviseEnd());
						paramObject.put("ReviseDoctor", process.getReviseDoctor());
						paramObject.put("ReviseDoctorID", process.getReviseDoctorID());
						paramObject.put("Findings", process.getFindings());
						paramObject.put("Diagnosis", process.getDiagnosis());
						paramObject.put("IsMasculine", process.getIsMasculine());
						receiveReport = HttpClientUtil.doPost(receiveReportUrl, paramObject.toJSONString(), "UTF-8");
					}

					logger.info("----------sendData:" + paramObject.toJSONString());

				} else {
					logger.info("回写院内失败，回写地址为空！");
				}
			}
		} catch (Exception e) {
			logger.info("回写院内失败，" + e.getMessage());
		} finally {
			logger.info("----------receiveReport:" + receiveReport);
		}

	}
	
	/**
	 * Copies the signed identity, doctor, time and text fields out of the signInfo JSON; keys
	 * missing from the JSON leave those fields null.
	 */
	private RisReportCAHistory initRisReportCAHistory(String signInfo) {
		JSONObject signInfoJson = JSONObject.parseObject(signInfo);
		RisReportCAHistory rrch = new RisReportCAHistory();
		rrch.setExamineID(signInfoJson.getString("examineID"));
		rrch.setPatientName(signInfoJson.getString("patientName"));
		rrch.setHisID(signInfoJson.getString("hisID"));
		rrch.setAccessionNumber(signInfoJson.getString("accessionNumber"));
		rrch.setPatientID(signInfoJson.getString("patientID"));
		rrch.setIdentityCard(signInfoJson.getString("identityCard"));
		rrch.setExamineDT(signInfoJson.getString("examineDT"));
		rrch.setWriteTime(signInfoJson.getString("writeTime"));
		rrch.setWriteDoctorId(signInfoJson.getString("writeDoctorID"));
		rrch.setWriteDoctor(signInfoJson.getString("writeDoctor"));
		rrch.setAuditTime(signInfoJson.getString("auditTime"));
		rrch.setAuditDoctorId(signInfoJson.getString("auditDoctorID"));
		rrch.setAuditDoctor(signInfoJson.getString("auditDoctor"));
		rrch.setReviseTime(signInfoJson.getString("reviseTime"));
		rrch.setReviseDoctorId(signInfoJson.getString("reviseDoctorID"));
		rrch.setReviseDoctor(signInfoJson.getString("reviseDoctor"));
		rrch.setFindings(signInfoJson.getString("findings"));
		rrch.setDiagnosis(signInfoJson.getString("diagnosis"));
		rrch.setSalt(signInfoJson.getString("salt"));
		return rrch;
	}
	
	/**
	 * Asks the verify service whether signedData is a valid SHA1 signature over signInfo under the
	 * given certificate. Returns true only when retCode is 0 and VREIFYRESULT is "1", false for
	 * any other response, and throws VerifyException when the response is null or empty.
	 */
	private boolean verifySign(String signedData,String signInfo,String doctorSignKey,String signVerifyUrl) {
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("type", "VERIFYSIGN");
		jsonObject.put("version", "1.0");
		JSONObject dataJson = new JSONObject();
		dataJson.put("SIGNVALUE", signedData);
		dataJson.put("DIGESTALG","SHA1");
		try {
			// The plain text sent is the Base64 of signInfo's GBK bytes, so the signing side must
			// have signed the same GBK bytes.
			dataJson.put("PLAIN",Base64.getEncoder().encodeToString(signInfo.getBytes("GBK")).replaceAll("\r\n", ""));
		} catch (UnsupportedEncodingException e) {
			throw new EncodeException("base64解码错误！");
		}
		dataJson.put("CERT",doctorSignKey);
		jsonObject.put("data", dataJson);
		String verifyResult = HttpClientUtil.doPost(signVerifyUrl, jsonObject.toJSONString(), "UTF-8");
		if(verifyResult != null && !verifyResult.isEmpty()) {
			JSONObject verifyResultJson = JSONObject.parseObject(verifyResult);
			// retCode must be present in the response, and the result object must be under "data".
			int resultCode = verifyResultJson.getInteger("retCode");
			String verifyResultCode = verifyResultJson.getJSONObject("data").getString("VREIFYRESULT");
			if(resultCode==0 && "1".equals(verifyResultCode)) {
				return true;
			}else {
				return false;
			}
		}else {
			throw new VerifyException("签名验签失败！");
		}
	}

	/**
	 * Standalone check that prints the GBK Base64 of a sample string, then posts a VERIFYSIGN
	 * request built from fixed sample values in the same shape as verifySign and prints the two
	 * result codes.
	 */
	public static void main(String[] args) throws UnsupportedEncodingException {

		System.out.println(Base64.getEncoder().encodeToString("管理员".getBytes("GBK")));
		
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("type", "VERIFYSIGN");
		jsonObject.put("version", "1.0");
		JSONObject dataJson = new JSONObject();
		dataJson.put("SIGNVALUE", "MEUCIQCxERKx8CRGALXqe9GkxLGgI3CaRLqKXPg+2uv5sMqC4QIgCSlKpau8XvCxuVAoXfYVv5YP5hsyPpX+bB1R7mFetds=");
		dataJson.put("DIGESTALG","SHA1");
        dataJson.put("PLAIN", Base64.getEncoder().encodeToString("123".getBytes()));
        dataJson.put("CERT",
                "MIIEdjCCBB2gAwIBAgIKGhAAAAAAADu6JDAKBggqgRzPVQGDdTBEMQswCQYDVQQGEwJDTjENMAsGA1UECgwEQkpDQTENMAsGA1UECwwEQkpDQTEXMBUGA1UEAwwOQmVpamluZyBTTTIgQ0EwHhcNMjIwMzExMTYwMDAwWhcNMjIwNjEyMTU1OTU5WjBGMQ8wDQYDVQQDDAblvKDkuIkxFTATBgNVBAsMDOa1i+ivleenkeWupDEPMA0GA1UECAwG5YyX5LqsMQswCQYDVQQGDAJDTjBZMBMGByqGSM49AgEGCCqBHM9VAYItA0IABIHksjXu+9RF39HnUSxkfmApN5TDbPyw883QTFxYInJ419q0wEliKTXNqs9IBfXs7dEbDCZYBqLpVvZynxF6bcqjggLzMIIC7zAfBgNVHSMEGDAWgBQf5s/Uj8UiKpdKKYoV5xbJkjTEtjAdBgNVHQ4EFgQUvLFKqgregZjFSMTX/Gck5/Jiv7AwDgYDVR0PAQH/BAQDAgbAMIGjBgNVHR8EgZswgZgwYKBeoFykWjBYMQswCQYDVQQGEwJDTjENMAsGA1UECgwEQkpDQTENMAsGA1UECwwEQkpDQTEXMBUGA1UEAwwOQmVpamluZyBTTTIgQ0ExEjAQBgNVBAMTCWNhMjFjcmwyOTA0oDKgMIYuaHR0cDovL3Rlc3QuYmpjYS5vcmcuY246ODAwMy9jcmwvY2EyMWNybDI5LmNybDAkBgoqgRyG7zICAQEBBBYMFFNGMzMwNzgxMTk4NTA5MDc4MTE4MGAGCCsGAQUFBwEBBFQwUjAjBggrBgEFBQcwAYYXT0NTUDovL29jc3AuYmpjYS5vcmcuY24wKwYIKwYBBQUHMAKGH2h0dHA6Ly9jcmwuYmpjYS5vcmcuY24vY2Fpc3N1ZXIwQAYDVR0gBDkwNzA1BgkqgRyG7zICAgEwKDAmBggrBgEFBQcCARYaaHR0cDovL3d3dy5iamNhLm9yZy5jbi9jcHMwEQYJYIZIAYb4QgEBBAQDAgD/MCIGCiqBHIbvMgIBAQgEFAwSMzMwNzgxMTk4NTA5MDc4MTE4MCQGCiqBHIbvMgIBAgIEFgwUU0YzMzA3ODExOTg1MDkwNzgxMTgwHwYKKoEchu8yAgEBDgQRDA85OTgwMDAxMDA1NzYyMzAwHQYIKlaGSAGBMAEEEQwPOTk4MDAwMTAwNTc2MjMwMCkGCiqBHIbvMgIBAQQEGzFANTAwOVNGMDMzMDc4MTE5ODUwOTA3ODExODAtBgoqgRyG7zICAQEXBB8MHTFAMjE1MDA5U0YwMzMwNzgxMTk4NTA5MDc4MTE4MCAGCCqBHNAUBAEEBBQMEjMzMDc4MTE5ODUwOTA3ODExODAUBgoqgRyG7zICAQEeBAYMBDEwNTIwCgYIKoEcz1UBg3UDRwAwRAIgUWNg2clQgZLrCp4k89SrbH+Gy6LY5DSgIKADHV/XtYkCIAk+dTUESAlXtQnMDNCUutQmkvGi5/xuCT0ISZcohxbx");
        jsonObject.put("data", dataJson);
        String verifyResult = HttpClientUtil.doPost("http://203.0.113.10:13001/", jsonObject.toJSONString(), "UTF-8");
        JSONObject verifyResultJson = JSONObject.parseObject(verifyResult);
        int resultCode = verifyResultJson.getInteger("retCode");
        String verifyResultCode = verifyResultJson.getJSONObject("data").getString("VREIFYRESULT");
        System.out.println(resultCode);
        System.out.println(verifyResultCode);
	}

	@Override
	public int countRisStudyImages(String examineID) {
		return risStudyProcessMapper.countRisStudyImages(examineID);
	}

	@Override
	@SystemServiceLog(description = "用户{0}取消了hisID为{1}的远程诊断请求")
	@Transactional
	public void cancelRemoteAssistance(Map<String, Object> user, String examineID, String cancelReason) {
		// Cancels a remote diagnosis request. It removes the report from the waiting pool, rolls
		// the state back with UNAPPLY as report state, clears the requesting-doctor fields and the
		// lock, cancels pay orders when pay sync is on, and records and sends the reason.
		logger.info("用户取消远程诊断请求! examineID:" + examineID);
		// 查询出记录
		RisStudyProcessVo vo = risStudyProcessMapper.getStudyProcessVoAndInfoByExamineID(examineID);
		int workState = vo.getWorkState();
		// Only a write request, an audit request or writing in progress can be cancelled.
		if (!(workState == WorkState.WRITE_REQUEST.getIndex() || workState == WorkState.AUDIT_REQUEST.getIndex()
				|| workState == WorkState.REPORT_WRITE.getIndex())) {
			throw new ControllerException("非远程协助状态，不允许取消操作！");
		}
		// Any state at or past REPORT_WRITE_COMPLETE other than AUDIT_REQUEST is refused a second
		// time.
		if (workState >= WorkState.REPORT_WRITE_COMPLETE.getIndex()
				&& workState != WorkState.AUDIT_REQUEST.getIndex()) {
			throw new ControllerException("报告已经在书写中，无法取消申请！");
		}

		// For remote rows the waiting-pool entry is removed, along with the pending count of
		// whichever doctor the request was assigned to.
		if (vo.getIsOutSidePersonal() != 0) {
			// 删除待抢池
			RedisUtil.del("report_ungrab_pool:" + examineID);
			// 清除待处理数
			if (workState == WorkState.WRITE_REQUEST.getIndex()) {
				RedisUtil.del("report_grab_unoperated_pool:" + vo.getWriteDoctorID());
			} else if (workState == WorkState.AUDIT_REQUEST.getIndex()) {
				RedisUtil.del("report_grab_unoperated_pool:" + vo.getAuditDoctorID());
			}
		}

		// The caller's username and the examination's hisID are stored under a "redis_log:" key,
		// with no expiry, keyed by username.
		RedisUtil.setNoExpiry("redis_log:" + user.get("username").toString(),
				Lists.newArrayList(user.get("username"), vo.getHisID()));

		String paySynchronize = sysDepParaService.getValueByParaCode(SystemDepParam.PAYSYNCHRONIZE.getCode(),
				user.get("hospitalID").toString(), user.get("departmentID").toString(), SystemID.RIS.name());

		// 获取最后一个状态记录，转换为主动申请
		RisProcessHistory history = risProcessHistoryService.getPreWorkState(examineID, workState);
		if (history != null) {
			RisStudyProcess process = new RisStudyProcess();
			process.setIsOutSidePersonal(vo.getIsOutSidePersonal());
			process.setExamineID(examineID);
			// Cancelling during writing is treated as cancelling the write request, and the target
			// is forced to REGISTRATION_COMPLETE, so initBlankProcess clears the write, audit and
			// revise fields.
			if (WorkState.REPORT_WRITE.getIndex() == workState) {
				workState = WorkState.WRITE_REQUEST.getIndex();
				history.setWorkState(WorkState.REGISTRATION_COMPLETE.getIndex());
			}
			process.setWorkState(workState);
			// REPORT_UNAPPLY is the state beginRisStudyReportWrite checks to keep other hospitals
			// out of a cancelled report.
			process.setReportState(ReportState.REPORT_UNAPPLY.getIndex());
			process = initBlankProcess(process, history);
			risStudyProcessMapper.updateRisStudyProcessTime(process);

			// The study-info row takes the history target as its state and loses its lock and
			// holder.
			RisStudyInfoVo info = new RisStudyInfoVo();
			info.setExamineID(examineID);
			info.setWorkState(history.getWorkState());
			info.setReportLock(Constants.IS_LOCK_NO);
			info.setLockUserID("");
			// 清空远程协助字段
			info.setReqDate("");
			info.setReqDoctor("");
			info.setReqDoctorID("");
			info.setReqOffice("");
			info.setReqOfficeID("");
			info.setReqDoctorPhone("");
			// 清除报告锁
			RedisUtil.del("report_examine_locked:" + examineID);
			risStudyInfoService.updateStudyInfo(info);

			// The rollback history is credited to the doctor of the previous entry, not to the
			// caller.
			RisProcessHistory rph = new RisProcessHistory();
			rph.setExamineID(examineID);
			rph.setDoctorID(history.getDoctorID());
			rph.setDoctorName(history.getDoctorName());
			rph.setWorkState(history.getWorkState());
			rph.setHospitalID(history.getHospitalID());
			rph.setSystemID(history.getSystemID());
			rph.setRemark("取消远程诊断,回退到上一状态!");
			risProcessHistoryService.insertRisProcessHistory(rph);
		}

		// 删除支付
		if ("1".equals(paySynchronize)) {
			// Each pay order ID is cancelled only if present, so a request with only a write order
			// cancels one order.
			String writePayOrderID = vo.getWritePayOrderID();
			String auditPayOrderID = vo.getAuditPayOrderID();

			if (StringUtil.isValid(writePayOrderID)) {
				risPayOrderService.cancelRemoteAssistance(writePayOrderID);
			}
			if (StringUtil.isValid(auditPayOrderID)) {
				risPayOrderService.cancelRemoteAssistance(auditPayOrderID);
			}
		}
		// 取消后记录取消原因并且推送到被申请科室
		if (StringUtil.isValid(cancelReason)) {

			// The cancel record and notice target the doctor in reviseReqDoctorID at the
			// examination's own hospital; a failed notice is only logged and does not undo the
			// cancellation.
			RisCancelReport report = new RisCancelReport(vo.getReviseReqDoctorID(), vo.getHospitalID(),
					user.get("userID").toString(), user.get("hospitalID").toString(), examineID, cancelReason);
			risProcessHistoryService.insertRisCancelReport(report);

			try {
				handler.send2HosipitalUsers(vo.getHospitalID(), vo.getExamineID(), vo.getReviseReqDoctorID(), 2,
						cancelReason);
			} catch (Exception e) {
				logger.info("推送失败！", e);
			}
		}

	}

	@Override
	public List<FuseStudyInfoVO> getFuseStudyInfoList() {
		return risStudyProcessMapper.getFuseStudyInfoList();
	}

	@Override
	public int updateFuseStudyInfoList(String examinID) {
		return risStudyProcessMapper.updateFuseStudyInfoList(examinID);
	}

	@Override
	public List<DisplayExamineInfo> getDisplayExamineInfoList() {
		return risStudyProcessMapper.getDisplayExamineInfoList();
	}

	@Override
	public int updateDisplayFlag(String examinID) {
		return risStudyProcessMapper.updateDisplayFlag(examinID);
	}

	@Override
	public List<RisReportsVo> getWhetherReceiveReports(Map<String, Object> props) {
		return risStudyProcessMapper.getWhetherReceiveReports(props);
	}

	@Override
	@Transactional
	public void rebackProcessReport(String examineID, Integer forceReturnFlag, Integer modifyReport) {
		// 查询出记录
		RisStudyProcessVo info = risStudyProcessMapper.getStudyProcessVoAndInfoByExamineID(examineID);

		// Abandons an open in-progress stage, with the same state and report-state mapping as the
		// sibling rollback in beginRisStudyReportWrite. It runs when forced (forceReturnFlag 1) or
		// when the row's returnFlag is 0. An unforced call on a saved row (returnFlag 1) is
		// refused; other combinations, and states that are not in progress, do nothing.
		int returnFlag = info.getReturnFlag();
		int workState = info.getWorkState();
		if (forceReturnFlag == 1 || (forceReturnFlag == 0 && returnFlag == Constants.INT_ZERO)) {
			try {
				if (workState == WorkState.REPORT_PRE_WRITE.getIndex()
						|| workState == WorkState.REPORT_WRITE.getIndex()
						|| workState == WorkState.REPORT_AUDIT.getIndex()
						|| workState == WorkState.REPORT_REVISE.getIndex()) {

					// Without a previous history entry nothing is rolled back and no error is
					// raised.
					RisProcessHistory history = risProcessHistoryService.getPreWorkState(examineID, workState);
					if (history != null) {
						RisStudyInfoVo vo = new RisStudyInfoVo();

						logger.info("状态回退,examineID:" + examineID + ",workState:" + workState);

						vo.setExamineID(examineID);
						vo.setReportLock(Constants.IS_LOCK_NO);
						// When modifying, an in-progress stage returns to its COMPLETE state.
						// Otherwise it goes to the previous entry, or, for revise, to the entry
						// getReviseWorkState chooses.
						if (workState == WorkState.REPORT_PRE_WRITE.getIndex()) {
							if (modifyReport == Constants.INT_ONE) {
								history.setWorkState(WorkState.REPORT_PRE_WRITE_COMPLETE.getIndex());
							}
						} else if (workState == WorkState.REPORT_WRITE.getIndex()) {
							if (modifyReport == Constants.INT_ONE) {
								history.setWorkState(WorkState.REPORT_WRITE_COMPLETE.getIndex());
							}
						} else if (workState == WorkState.REPORT_AUDIT.getIndex()) {
							if (modifyReport == Constants.INT_ONE) {
								history.setWorkState(WorkState.REPORT_AUDIT_COMPLETE.getIndex());
							}
						} else if (workState == WorkState.REPORT_REVISE.getIndex()) {
							if (modifyReport == Constants.INT_ONE) {
								history.setWorkState(WorkState.REPORT_REVISE_COMPLETE.getIndex());
							} else {
								// 伪造modifyReport过程
								history = risProcessHistoryService.getReviseWorkState(examineID, workState);
							}
						}

						// The history is read again for the target state so initBlankProcess
						// restores that state's doctor and time.
						history = risProcessHistoryService.getHistory(history.getExamineID(), history.getWorkState());
						vo.setWorkState(history.getWorkState());
						vo.setLockUserID("");
						risStudyInfoService.updateStudyInfo(vo);
						RisStudyProcess process = new RisStudyProcess();
						process.setWorkState(info.getWorkState());
						process.setExamineID(examineID);
						process.setIsOutSidePersonal(info.getIsOutSidePersonal());

						// Example: REPORT_AUDIT report state with modifyReport 0 goes to
						// REPORT_WRITE_COMPLETE; with 1 it goes to REPORT_AUDIT_COMPLETE.
						if (info.getReportState() == ReportState.REPORT_WRITE.getIndex()) {
							if (modifyReport == Constants.INT_ONE) {
								process.setReportState(ReportState.REPORT_WRITE_COMPLETE.getIndex());
							} else {
								process.setReportState(ReportState.REPORT_APPLYED.getIndex());
							}
						}
						if (info.getReportState() == ReportState.REPORT_AUDIT.getIndex()) {
							if (modifyReport == Constants.INT_ONE) {
								process.setReportState(ReportState.REPORT_AUDIT_COMPLETE.getIndex());
							} else {
								process.setReportState(ReportState.REPORT_WRITE_COMPLETE.getIndex());
							}
						}
						if (info.getReportState() == ReportState.REPORT_REVISE.getIndex()) {
							if (modifyReport == Constants.INT_ONE) {
								process.setReportState(ReportState.REPORT_REVISE_COMPLETE.getIndex());
							} else {
								process.setReportState(ReportState.REPORT_AUDIT_COMPLETE.getIndex());
							}
						}

						process = initBlankProcess(process, history);
						risStudyProcessMapper.updateRisStudyProcessTime(process);

						// The history row repeats the doctor, hospital and system of the target
						// entry and names the target state in its remark.
						RisProcessHistory rph = new RisProcessHistory();
						rph.setExamineID(examineID);
						rph.setDoctorID(history.getDoctorID());
						rph.setDoctorName(history.getDoctorName());
						rph.setWorkState(history.getWorkState());
						rph.setHospitalID(history.getHospitalID());
						rph.setSystemID(history.getSystemID());
						rph.setRemark("未操作,系统自动回退:" + WorkState.getName(history.getWorkState()));
						risProcessHistoryService.insertRisProcessHistory(rph);
						RedisUtil.del("report_examine_locked:" + examineID);
					}
				}
			} catch (Exception e) {
				// Every failure inside the rollback, including a null history from getHistory or
				// getReviseWorkState, becomes the same failure message.
				throw new ControllerException("放弃失败！");
			}
		} else if (returnFlag == 1) {
			throw new ControllerException("已保存过，不允许放弃！");
		}

	}

	@Override
	@Transactional
	public void rebackRisStudyProcess(Map<String, String> props) {
		// Sends a written or auditing report back for rewriting: the state becomes REPORT_BACK,
		// the reason is stored, audit doctor, hospital and times are cleared, and the lock is
		// released.
		String reWriteReason = props.get("reWriteReason");
		String hospitalID = props.get("hospitalID");
		String systemID = props.get("systemID");
		String fullName = props.get("fullName");
		String userID = props.get("userID");
		String examineID = props.get("examineID");
		RisStudyProcessVo vo = getStudyProcessVoAndInfoByExamineID(examineID);
		int workState = vo.getWorkState();
		// Only states from REPORT_WRITE_COMPLETE up to, but not including, REPORT_AUDIT_COMPLETE
		// can be sent back.
		if (workState >= WorkState.REPORT_AUDIT_COMPLETE.getIndex()
				|| workState < WorkState.REPORT_WRITE_COMPLETE.getIndex()) {
			throw new ControllerException("书写完成和审核中才可以回退！");
		}
		// The write doctor fields are kept, so the same doctor can be found for the rewrite.
		int nowWorkState = WorkState.REPORT_BACK.getIndex();
		RisStudyProcess record = new RisStudyProcess();

		RisStudyInfoVo info = new RisStudyInfoVo();
		info.setExamineID(examineID);
		info.setWorkState(nowWorkState);
		info.setReportLock(Constants.IS_LOCK_NO);
		info.setLockUserID("");
		record.setExamineID(examineID);
		record.setReWriteReason(reWriteReason);
		record.setWorkState(nowWorkState);
		// 清空审核医院信息
		record.setAuditHospitalID("");
		record.setAuditHospital("");
		record.setAuditDoctorID("");
		record.setAuditDoctor("");
		record.setAuditStart("");
		record.setAuditEnd("");

		RisProcessHistory rph = new RisProcessHistory();
		rph.setExamineID(examineID);
		rph.setDoctorID(userID);
		rph.setDoctorName(fullName);
		rph.setWorkState(nowWorkState);
		rph.setHospitalID(hospitalID);
		rph.setSystemID(systemID);
		rph.setProcessContent("退回重写");

		// The history row is written first, then study info, then the process row through the
		// single-argument update, and the Redis lock is released last.
		risProcessHistoryService.insertRisProcessHistory(rph);
		risStudyInfoService.updateStudyInfo(info);
		updateRisStudyProcess(record);
		RedisUtil.del("report_examine_locked:" + examineID);

	}

	@Override
	public List<RisStudyProcessVo> getProcessReportByHisID(String hisID) {
		return risStudyProcessMapper.getRisStudyProcessVoByHisID(hisID);
	}

	@Override
	public List<RisReportInfoHistory> getRisReportInfoHistoryList(String examineID) {

		return risReportInfoHistoryService.getRisReportInfoHistoryList(examineID);
	}

	@Override
	public List<RisStudyProcessVo> getRisStudyProcessOutSide(Map<String, Object> props) {

		return risStudyProcessMapper.getRisStudyProcessOutSide(props);
	}

	@Override
	@Transactional
	public void begin2grabReport(Map<String, Object> props) {
		// 必填userID
		String userID = String.valueOf(props.get("userID"));
		// Assigns a remote request to the caller. The report info comes from props or, if absent,
		// from the waiting pool. A blank hospitalID marks an outside user: the full name is looked
		// up, the grab type is 5 and isOutSidePersonal becomes 3. Otherwise type comes from props
		// and isOutSidePersonal is 1.
		String examineID = String.valueOf(props.get("examineID"));
		String hospitalID = String.valueOf(props.get("hospitalID"));
		BaseReportInfo baseReportInfo = (BaseReportInfo) props.get("info");

		// The pool entry must exist when props carry no info, since its work state is read below.
		if (baseReportInfo == null) {
			// 从待抢池取出报告信息
			baseReportInfo = (BaseReportInfo) RedisUtil.getNoExpiry("report_ungrab_pool:" + examineID);
		}

		String fullName;
		int type;
		if (StringUtil.isEmpty(hospitalID)) {
			// 判定是否是异院身份
			SysUserInfoVo sysUserInfoVo = sysUserInfoService.getSysUserById(userID);
			fullName = sysUserInfoVo.getFullName();
			type = 5;
		} else {
			// 默认1
			type = Integer.parseInt(String.valueOf(props.get("type")));
			fullName = String.valueOf(props.get("fullName"));
		}
		int workState = baseReportInfo.getWorkState();
		RisStudyProcess process = new RisStudyProcess();
		RisStudyInfoVo info = new RisStudyInfoVo();
		info.setExamineID(examineID);
		info.setLockUserID(userID);

		// A write request assigns the caller as write doctor; every other state assigns the audit
		// doctor.
		process.setExamineID(examineID);
		// 1代表本地异院医生 3. 白名单
		process.setIsOutSidePersonal(type==5?3:1);
		if (workState == WorkState.WRITE_REQUEST.getIndex()) {
			process.setWriteDoctorID(userID);
			process.setWriteDoctor(fullName);

		} else {
			process.setAuditDoctorID(userID);
			process.setAuditDoctor(fullName);
		}
		// The grab time is stored in epoch milliseconds.
		process.setReviseRequestTime(System.currentTimeMillis());
		// 对工作流进行更新
		updateRisStudyProcess(process);
		// The study-info row records the caller as lock holder, and a grab record is written with
		// the grab type.
		risStudyInfoService.updateStudyInfo(info);
		RisUserGrapReportRecord record = new RisUserGrapReportRecord(examineID, userID, type);
		// 插入抢单记录
		risReportInfoHistoryService.addUserGrapRecord(record);

		// A normal grab removes the pool entry; an outside grab (type 5) puts it back with
		// isOutSidePersonal 3, so it stays in the pool.
		if(type !=5){
		 // 从待抢池中删除
		RedisUtil.del("report_ungrab_pool:" + examineID);
		}
		else{
			baseReportInfo.setIsOutSidePersonal(3);
			 RedisUtil.setNoExpiry("report_ungrab_pool:" + examineID,baseReportInfo);	
		}

		// 添加一次抢单记录
		Integer count = (Integer) RedisUtil.getNoExpiry("report_grab_unoperated_pool:" + userID);

		// 待处理数小于2时加一，否则重置为1
		if (count != null && count < 2) {
			// The pending count goes up by one while below 2 and otherwise restarts at 1. For
			// example, null gives 1, 1 gives 2, and 2 gives 1 again.
			count = count + 1;
		} else {
			count = 1;
		}
		// 更新待处理报告抢单数
		RedisUtil.setNoExpiry("report_grab_unoperated_pool:" + userID, count);
	}

	// 放弃抢单
	@Override
	@Transactional
	public void cancelGrabReport(RisUserGrapReportRecord record, RisStudyProcessVo processVo) {
		// Releases a taken remote request. processVo is loaded when not given. An empty userID on
		// the record marks a system release: the record type becomes 1 when isOutSidePersonal is 2
		// and 4 otherwise, and the record's user becomes the assigned doctor.
		String examineID = record.getExamineID();
		if (processVo == null) {
			// 根据检查单号获取
			processVo = getStudyProcessVoAndInfoByExamineID(examineID);
		}
		RisStudyInfoVo info = new RisStudyInfoVo();
		RisStudyProcess process = new RisStudyProcess();
		process.setExamineID(examineID);
		// 画面端没有的话需要放置记录的值
		String userID = record.getUserID();
		if (StringUtil.isEmpty(userID)) {
			record.setType(processVo.getIsOutSidePersonal() == 2 ? 1 : 4);
		}
		// 换为平台申请
		process.setIsOutSidePersonal(1);
		// Only a write request, write complete or audit request can be released; write complete is
		// handled with the audit fields.
		int workState = processVo.getWorkState();
		if (!(workState == WorkState.WRITE_REQUEST.getIndex() || workState == WorkState.REPORT_WRITE_COMPLETE.getIndex()
				|| workState == WorkState.AUDIT_REQUEST.getIndex())) {
			throw new ControllerException("非远程协助状态，不允许取消操作！");
		}
		// The assigned doctor of the requested stage is cleared, and isOutSidePersonal goes back
		// to 1.
		if (workState == WorkState.WRITE_REQUEST.getIndex()) {
			if (StringUtil.isEmpty(userID)) {
				record.setUserID(processVo.getWriteDoctorID());
			}
			process.setWriteDoctorID("");
			process.setWriteDoctor("");
		} else {
			if (StringUtil.isEmpty(userID)) {
				record.setUserID(processVo.getAuditDoctorID());
			}
			process.setAuditDoctorID("");
			process.setAuditDoctor("");
		}
		// The process row is written through the time-update mapper, then the study-info holder is
		// cleared, then the grab record is inserted.
		risStudyProcessMapper.updateRisStudyProcessTime(process);
		info.setExamineID(examineID);
		info.setLockUserID("");
		risStudyInfoService.updateStudyInfo(info);
		// 插入抢单记录
		risReportInfoHistoryService.addUserGrapRecord(record);
		// The report goes back into the waiting pool with its current state and no expiry. A
		// refusal entry is also stored with expiry 3600, keyed by user ID and examination ID
		// joined with no separator, so "u1" and "E9" give "report_deny_pool:u1E9".
		BaseReportInfo baseInfo = new BaseReportInfo(examineID, processVo.getHospitalID(), processVo.getWorkState(),
				processVo.getStayInsu(), processVo.getExamineItem(), processVo.getExamineType(), processVo.getPartName(),
				processVo.getWriteDoctorID(), processVo.getAuditDoctorID());
		// 将其放入待抢池
		RedisUtil.setNoExpiry("report_ungrab_pool:" + examineID, baseInfo);
		// 将其放入被拒区域
		RedisUtil.set("report_deny_pool:" + record.getUserID() + examineID, baseInfo, 3600);

	}

	/**
	 * 回退过期申请 对报告类型为平台申请
	 * 
	 * @return
	 */
	@Override
	public int rebackOutDateDeliveryReport() {
		// 获取远程协助报告
		List<RisStudyProcessVo> vos = getRisStudyProcessOutSide(
				MapBuilder.with("outDateTime", System.currentTimeMillis() - 1000 * 60 * 30)
						.and("startTime", DateUtil.getCurrentBeginMillis())
						.and("endTime", DateUtil.getCurrentEndMillis()).build());

		// Requests are selected with outDateTime set to 30 minutes ago (1000 * 60 * 30 = 1,800,000
		// ms) and a start and end range for the current day. Each one is released through
		// cancelGrabReport with no userID, so the system-release path applies. The count of rows
		// returned is the result.
		for (RisStudyProcessVo vo : vos) {
			// 封装成抢单记录
			RisUserGrapReportRecord record = new RisUserGrapReportRecord();
			record.setExamineID(vo.getExamineID());
			record.setRemark("过期未操作,系统自动退回！");
			cancelGrabReport(record, vo);
		}
		return vos.size();
	}

	@Override
	public void updateAssistDiagnosis(Map<String, Object> map) {
		risStudyProcessMapper.updateAssistDiagnosis(map);
	}
	
	/**
	 * Adds a signature-image path for each doctor role whose ID is set (pre-write, write, audit,
	 * revise, consult, revise request, requester and registrar); roles without an ID get no key.
	 * The map passed in is changed in place and also returned.
	 */
	private Map<String, Object> buildImageMaps(Map<String, Object> param, RisStudyProcessVo vo){
		
		if(StringUtil.isValid(vo.getPreWriteDoctorID())){
			param.put("preWriteDoctorImage", sysUserInfoService.getUserImagePath(vo.getPreWriteDoctorID()));
		}
		if(StringUtil.isValid(vo.getWriteDoctorID())){
			param.put("writeDoctorImage", sysUserInfoService.getUserImagePath(vo.getWriteDoctorID()));
		}
		if(StringUtil.isValid(vo.getAuditDoctorID())){
			param.put("auditDoctorImage", sysUserInfoService.getUserImagePath(vo.getAuditDoctorID()));
		}
		if(StringUtil.isValid(vo.getReviseDoctorID())){
			param.put("reviseDoctorImage", sysUserInfoService.getUserImagePath(vo.getReviseDoctorID()));
		}
		if(StringUtil.isValid(vo.getConDoctorID())){
			param.put("cConDoctorImage", sysUserInfoService.getUserImagePath(vo.getConDoctorID()));
		}
		if(StringUtil.isValid(vo.getReviseReqDoctorID())){
			param.put("reviseReqDoctorImage", sysUserInfoService.getUserImagePath(vo.getReviseReqDoctorID()));
		}
		if(StringUtil.isValid(vo.getReqDoctorID())){
			param.put("reqDoctorImage", sysUserInfoService.getUserImagePath(vo.getReqDoctorID()));
		}
		if(StringUtil.isValid(vo.getRegisterID())){
			param.put("registerImage", sysUserInfoService.getUserImagePath(vo.getRegisterID()));
		}
		return param;
	}

	@Override
	public int countRisStudyProcessUnWrite(RisStudyProcessParam param) {
		return risStudyProcessMapper.countRisStudyProcessUnWrite(param);
	}

	@Override
	public List<RisStudyProcessVo> getRisStudyProcessUnWrite(RisStudyProcessParam param) {
		return risStudyProcessMapper.getRisStudyProcessUnWrite(param);
	}

}
