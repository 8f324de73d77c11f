/*
 * Wraps outgoing work-state changes, SQL updates, WPACS batches and study information into
 * BaseRabbitModel envelopes for RabbitClient, and handles the matching inbound messages. Each
 * envelope carries a route name in returnUrl, a JSON body and the ordinal of POST, and several
 * route names equal the names of receiver methods in this class. examineReceiver is the main path.
 * It hands a study to a single assist hospital as a remote write or audit request and notifies
 * users over sockets. It then forwards the state to addFuseStudyInfoVo and to the work-state
 * service. The SQL receivers run the given statements directly on the injected DataSource.
 */
package com.daltelin.service.sys.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.daltelin.client.rabbit.RabbitClient;
import com.daltelin.commons.ReportState;
import com.daltelin.commons.WorkState;
import com.daltelin.mappers.ris.RisStudyProcessMapper;
import com.daltelin.models.base.BaseRabbitModel;
import com.daltelin.models.fuse.vo.FuseStudyInfoVO;
import com.daltelin.models.rabbit.WpacsObject;
import com.daltelin.models.ris.RisStudyProcess;
import com.daltelin.models.ris.vo.RisStudyProcessVo;
import com.daltelin.models.sys.SqlManager;
import com.daltelin.models.sys.SysAssistHospital;
import com.daltelin.models.sys.vo.WorkStateChangeVo;
import com.daltelin.service.sys.SysDianosisHospitalService;
import com.daltelin.service.sys.SysRabbitService;
import com.daltelin.service.sys.SysWorkStateService;
import com.daltelin.socket.handler.SocketSessionHandler;
import com.daltelin.utils.BaseHospitalUtil;
import com.daltelin.utils.StringUtil;

import java.io.IOException;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.List;

import javax.sql.DataSource;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.cloud.context.config.annotation.RefreshScope;
import org.springframework.stereotype.Service;
import org.springframework.web.bind.annotation.RequestMethod;

import top.torbedor.service.RisStudyProcessService;

@Service
@RefreshScope
public class SysRabbitServiceImpl implements SysRabbitService {
	private Log logger = LogFactory.getLog(SysRabbitServiceImpl.class);
	
	@Autowired
	private SysWorkStateService sysWorkStateService;
	@Autowired
	private SysDianosisHospitalService sysDianosisHospitalService;
	@Autowired
	private RisStudyProcessService	risStudyProcessService;
	@Autowired
	private SocketSessionHandler handler;
	@Autowired
	private DataSource dataSource;
	@Autowired
	private RisStudyProcessMapper risStudyProcessMapper;
	@Autowired
	private RabbitClient rabbitClient;
	
	/**
	 * Defaults to false when fuse.flag is not configured; with RefreshScope the bean is rebuilt on
	 * a configuration refresh, so a changed value takes effect without a restart.
	 */
	@Value("${fuse.flag:false}")
	private boolean FUSE_FLAG;
	
	/**
	 * Route names placed in the returnUrl of outgoing envelopes.
	 */
	private static final String EXAMINE_RECEIVER = "examineReceiver";
	private static final String PUSH2EIMAGEGLOBAL = "push2eImageGlobal";
	private static final String SQLUPDATE_RECEIVER = "sqlUpdateReceiver";
	private static final String WPACSUPDATE_RECEIVER = "wPACSUpdateReceiver";
	private static final String FUSEUPLOAD_RECEIVER = "fuseUploadReceiver";
	private static final String ADDSTUDYINFO_RECEIVER = "addStudyInfo";

	@Override
	public void examineSender(WorkStateChangeVo vo) {
		BaseRabbitModel baseRabbitModel = new BaseRabbitModel();
		baseRabbitModel.setReturnUrl(EXAMINE_RECEIVER);
		// The work-state change is sent as JSON text, and the whole envelope is logged before
		// sending.
		baseRabbitModel.setData(JSON.toJSON(vo).toString());
		baseRabbitModel.setRequestMethodOrdinal(RequestMethod.POST.ordinal());
		logger.info(JSONObject.toJSONString(baseRabbitModel));
		rabbitClient.send(baseRabbitModel);
	}
	@Override
	public void sqlUpdateSender(SqlManager sql) {
		
		BaseRabbitModel baseRabbitModel = new BaseRabbitModel();
		baseRabbitModel.setReturnUrl(SQLUPDATE_RECEIVER);
		baseRabbitModel.setData(JSON.toJSON(sql).toString());
		baseRabbitModel.setRequestMethodOrdinal(RequestMethod.POST.ordinal());
		rabbitClient.send(baseRabbitModel);
	}
	@Override
	public void wPACSUpdateSend(WpacsObject obj) {
		
		BaseRabbitModel baseRabbitModel = new BaseRabbitModel();
		baseRabbitModel.setReturnUrl(WPACSUPDATE_RECEIVER);
		baseRabbitModel.setData(JSON.toJSON(obj).toString());
		baseRabbitModel.setRequestMethodOrdinal(RequestMethod.POST.ordinal());
		rabbitClient.send(baseRabbitModel);
	}
	@Override
	public void examineReceiver(WorkStateChangeVo vo){
		logger.info("工作状态修改 1");
		// A null result skips the whole remote-request block, but not the fuse forwarding and
		// status change at the end of this method.
		RisStudyProcessVo processVo = risStudyProcessService.getStudyProcessVoAndInfoByExamineID(vo.getExamineID());
		logger.info("工作状态修改 2");
		if(processVo!=null){
			List<SysAssistHospital> list = sysDianosisHospitalService.getSysAssistHospitalByExamineTypeAndWorkState(processVo.getHospitalID(), processVo.getExamineType(), vo.getWorkState());
			logger.info("工作状态修改 3");
			// Only exactly one matching assist hospital starts a remote request; none, or two or
			// more, fall to the completed-audit notification branch.
			if(list!=null&&list.size()==1){
				SysAssistHospital sysAssistHospital = list.get(0);
				RisStudyProcess risStudyProcess = new RisStudyProcess();
				risStudyProcess.setExamineID(vo.getExamineID());
				risStudyProcess.setReportState(ReportState.REPORT_APPLYED.getIndex());
				String hospitalID = sysAssistHospital.getAssHospitalID();
				String hospitalName = sysAssistHospital.getAssHospitalName();
				// remoteAudit picks the role of the assist hospital: 1 sets only the write
				// hospital, 2 sets write and audit to that same hospital, and 3 sets only the
				// audit hospital. Example: with remoteAudit 2 the hospital becomes both
				// writeHospital and auditHospital, and the state below is WRITE_REQUEST.
				if(sysAssistHospital.getRemoteAudit()==1){//只有书写
					risStudyProcess.setWriteHospitalID(hospitalID);
					risStudyProcess.setWriteHospital(hospitalName);
				}else if(sysAssistHospital.getRemoteAudit()==2){//书写和审核
					risStudyProcess.setWriteHospitalID(hospitalID);
					risStudyProcess.setWriteHospital(hospitalName);
					risStudyProcess.setAuditHospitalID(hospitalID);
					risStudyProcess.setAuditHospital(hospitalName);
				}else if(sysAssistHospital.getRemoteAudit()==3){//只有审核
					risStudyProcess.setAuditHospitalID(hospitalID);
					risStudyProcess.setAuditHospital(hospitalName);
				}
				try{
				// The doctor who registered the study is recorded both as the requesting doctor
				// and as the process doctor.
				risStudyProcess.setReviseReqDoctorID(processVo.getRegisterID());
				risStudyProcess.setReviseReqDoctor(processVo.getRegister());
				risStudyProcess.setDoctorID(processVo.getRegisterID());
				risStudyProcess.setDoctorName(processVo.getRegister());
				risStudyProcess.setProcessContent("书写请求");
				// Only values 1, 2 and 3 lead to an update and a notification; with any other
				// value the built process object is not used and only the logs run.
				if(sysAssistHospital.getRemoteAudit()==1||sysAssistHospital.getRemoteAudit()==2){//只有书写  审核
					risStudyProcess.setWorkState(WorkState.WRITE_REQUEST.getIndex());
					// The process, work state and payment are updated before the push, so a failed
					// update also skips the notification.
					risStudyProcessService.updateRisStudyProcessAndWorkStateAndPay(risStudyProcess, processVo.getHospitalID(), processVo.getDepartmentID(), 0);
					//将发起新远程的消息推送给医院所有在线账号
					handler.send2HosipitalUsers(hospitalID, vo.getExamineID(), vo.getUserID(), 0,
							 BaseHospitalUtil.getHospitalNameByID(processVo.getHospitalID()) + "发起一条远程书写");
				}else if(sysAssistHospital.getRemoteAudit()==3){//只审核，发起审核
					risStudyProcess.setWorkState(WorkState.AUDIT_REQUEST.getIndex());
					risStudyProcessService.updateRisStudyProcessAndWorkStateAndPay(risStudyProcess, processVo.getHospitalID(), processVo.getDepartmentID(), 0);
					//将发起新远程的消息推送给医院所有在线账号
					handler.send2HosipitalUsers(hospitalID, vo.getExamineID(), vo.getUserID(), 0,
							 BaseHospitalUtil.getHospitalNameByID(processVo.getHospitalID()) + "发起一条远程审核");
				}
				logger.info("工作状态修改 4");
				}catch(Exception e){
					// Failures are logged instead of rethrown, so the fuse forwarding and status
					// change below still run.
					logger.info("工作状态修改 5");
					logger.info("远程创建消息失败", e);
				}
			}else{
				// Notifies the doctor who requested the revision, but only when the audit is
				// complete and a recorded audit hospital differs from the study's own hospital.
				if(processVo.getWorkState()==WorkState.REPORT_AUDIT_COMPLETE.getIndex()){
					if(StringUtil.isValid(processVo.getAuditHospitalID())&&!processVo.getHospitalID().equals(processVo.getAuditHospitalID())){
					 //说明已经申请过书写请求，即远程消息申请记录
						try {
							handler.send2UsersByUserID(processVo.getReviseReqDoctorID(), processVo.getExamineID(), "一条远程请求记录审核完成！");
							logger.info("工作状态修改 6");
						} catch (IOException e) {
							logger.info("工作状态修改 7");
							logger.info("实时发送消息失败", e);
						}
					}
				}
			}
		} 
		// Runs for every message, including when no process was found.
		addFuseStudyInfoVo(vo.getWorkState(),vo.getExamineID(),vo.getHospitalID(),vo.getSystemID());
		logger.info("工作状态修改 10");
		logger.info("Receiver: " + vo.getExamineID() + "todo review his workstate");
		// The result only decides whether the success line is logged.
		boolean result = sysWorkStateService.mirthExamStatusChange(vo);
		logger.info("工作状态修改 11");
		if (result) {
			logger.info("更改状态成功,end");
		}
	}

	@Override
	public void sqlUpdateReceiver(SqlManager sql) {
		// Runs the SQL text from the message as one auto-committed statement; try-with-resources
		// closes the statement and the connection, and any failure is logged and not rethrown.
		try (Connection con = dataSource.getConnection();
				Statement stm = con.createStatement()) {
			int count = stm.executeUpdate(sql.getSqlStr());
			logger.info("executeUpdate: "+count);
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
		}
	}
	
	@Override
	public void wPACSUpdateReceiver(WpacsObject obj) {
		// Without a DataSource the batch is not run, and only a log line is written.
		if(dataSource!=null){
			logger.info("Rabbit接收 wpacs");
			Connection con = null;
			Statement stm = null;
			try {
				con = dataSource.getConnection();
				// Auto-commit is turned off so that all statements in the list commit together or,
				// on an SQLException, roll back together; they run in list order.
				con.setAutoCommit(false);
				stm = con.createStatement();
				List<String> list = obj.getWpacsSql();
				for (int i = 0; i < list.size(); i++) {
					String sql = list.get(i);
					int count = stm.executeUpdate(sql);
					logger.info("executeUpdate: "+count);
				}
				con.commit();
			} catch (SQLException e) {
				logger.error(e.getMessage(), e);
				if(con!=null){
					try {
						con.rollback();
					} catch (SQLException ex) {
						logger.error(ex.getMessage(), ex);
					}
				}
			}finally{
				if(stm!=null){
					try {
						stm.close();
					} catch (SQLException e) {
						e.printStackTrace();
					}
				}
				if(con!=null){
					try {
						// Auto-commit is restored before close, so the connection leaves this
						// method in its default mode.
						con.setAutoCommit(true);
						con.close();
					} catch (SQLException e) {
						e.printStackTrace();
					}
				}
			}
		}else{
			logger.info("无此院区链接，请设置sys_dblink对应的链接值！");
		}
	}
	@Override
	public void fuseUploadReceiver(FuseStudyInfoVO fuseStudyInfoVO) {
		
		// Messages that are null or have no valid examine id are dropped.
		if(fuseStudyInfoVO!=null&&StringUtil.isValid(fuseStudyInfoVO.getExamineID())){
			// For any state but DELETE_CHECKED, the incoming object is replaced by a fresh
			// database read. That read's hospitalName field holds a hospital id, which is then
			// turned into a name. A deletion is forwarded as received.
			if(fuseStudyInfoVO.getWorkState()!=WorkState.DELETE_CHECKED.getIndex()){
				fuseStudyInfoVO=risStudyProcessMapper.getFuseStudyInfo(fuseStudyInfoVO.getExamineID());
				fuseStudyInfoVO.setHospitalName(BaseHospitalUtil.getHospitalNameByID(fuseStudyInfoVO.getHospitalName()));
			}
			BaseRabbitModel baseRabbitModel = new BaseRabbitModel();
			baseRabbitModel.setReturnUrl(ADDSTUDYINFO_RECEIVER);
			baseRabbitModel.setData(JSON.toJSON(fuseStudyInfoVO).toString());
			baseRabbitModel.setRequestMethodOrdinal(RequestMethod.POST.ordinal());
			rabbitClient.send(baseRabbitModel);
		}
	}
	
	
	/**
	 * 工作状态中的消息推送到fuse 系统中
	 * @param workState
	 * @param examineID
	 * @param hospitalID
	 * @param systemID
	 */
	@Override
	public void addFuseStudyInfoVo(int workState,String examineID,String hospitalID,String systemID) {
		// Returns at once unless fuse.flag is true.
		if(!FUSE_FLAG) return;
		logger.info("工作状态修改 8");
		// Only these five states are forwarded; any other state is ignored.
		if(workState==WorkState.DELETE_CHECKED.getIndex()||//拒绝检查 {审核失败}
				workState==WorkState.REGISTRATION_COMPLETE.getIndex()||//检查登记
				workState==WorkState.SHOOT_COMPLETE.getIndex()||//拍摄完成
				workState==WorkState.REPORT_AUDIT_COMPLETE.getIndex()||//报告审核
				workState==WorkState.REPORT_REVISE_COMPLETE.getIndex()) {//修改完成
			FuseStudyInfoVO  fuseStudyInfoVO = new FuseStudyInfoVO();
			fuseStudyInfoVO.setExamineID(examineID);
			fuseStudyInfoVO.setWorkState(workState);
			// hospitalName is filled with the resolved name of the given hospital id, not with the
			// id itself.
			fuseStudyInfoVO.setHospitalName(BaseHospitalUtil.getHospitalNameByID(hospitalID));
			fuseStudyInfoVO.setSystemID(systemID);
			
			BaseRabbitModel baseRabbitModel = new BaseRabbitModel();
			baseRabbitModel.setReturnUrl(FUSEUPLOAD_RECEIVER);
			baseRabbitModel.setData(JSON.toJSON(fuseStudyInfoVO).toString());
			baseRabbitModel.setRequestMethodOrdinal(RequestMethod.POST.ordinal());
			rabbitClient.send(baseRabbitModel);
		}
	}
	
	@Override
	public void push2eImageGlobal(String data) {
		BaseRabbitModel baseRabbitModel = new BaseRabbitModel();
		baseRabbitModel.setReturnUrl(PUSH2EIMAGEGLOBAL);
		// The data string is sent as given, without the JSON conversion the other senders apply.
		baseRabbitModel.setData(data);
		baseRabbitModel.setRequestMethodOrdinal(RequestMethod.POST.ordinal());
		logger.info(JSONObject.toJSONString(baseRabbitModel));
		rabbitClient.send(baseRabbitModel);
	}
}
