/*
 * Spring REST endpoints under /ris that move an examination into a reshoot, add-shoot or
 * revision-request work state. Each handler loads the study info and the study process by examine
 * ID and rejects the request with a ControllerException when either is absent or when a lock, work
 * state, assigned-doctor or user-right check fails. It then publishes a WorkStateChangeVo through
 * rabbitService. Last, it passes a history record, a study-info VO carrying the new state and a
 * process object to risProcessHistoryService in one call. The message is sent before that call, so
 * a failure during persistence happens after the state change has already been published.
 */
package com.daltelin.controllers.ris;

import com.daltelin.commons.Constants;
import com.daltelin.commons.ResponseBuilder;
import com.daltelin.commons.WorkState;
import com.daltelin.models.ris.RisProcessHistory;
import com.daltelin.models.ris.RisStudyInfo;
import com.daltelin.models.ris.RisStudyProcess;
import com.daltelin.models.ris.vo.RisStudyInfoVo;
import com.daltelin.models.sys.vo.WorkStateChangeVo;
import com.daltelin.security.DjsaasUserDetails;
import com.daltelin.service.ris.RisImageManagerService;
import com.daltelin.service.ris.RisProcessHistoryService;
import com.daltelin.service.sys.SysRabbitService;
import com.daltelin.service.sys.SysUserInfoService;
import com.daltelin.support.RestResponse;
import com.daltelin.support.exception.ControllerException;
import com.daltelin.utils.DateUtil;
import com.daltelin.utils.StringUtil;

import java.util.Date;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.core.annotation.AuthenticationPrincipal;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

import top.torbedor.service.RisStudyInfoService;
import top.torbedor.service.RisStudyProcessService;

/**
 * The type Ris update table controller.
 */
@RestController
@RequestMapping(value = "/ris")
public class RisUpdateTableController {


    private static final Log logger = LogFactory.getLog(RisUpdateTableController.class);

    @Autowired
    private RisStudyInfoService risStudyInfoService;

    @Autowired
    private SysUserInfoService sysUserInfoService;
    @Autowired
    private RisProcessHistoryService risProcessHistoryService;
    @Autowired
    private SysRabbitService rabbitService;
    /**
     * The study process holds the doctors assigned to each report step; both handlers read it for
     * the assigned-doctor checks.
     */
    @Autowired
    private RisStudyProcessService risStudyProcessService;
    @Autowired
    private RisImageManagerService risImageManagerService;

    /**
     * 重新摄片 and 追加摄片
     *
     * @param examineID the examine id
     * @param type      0 for 重新摄片, otherwise 追加摄片
     * @param user      the user
     * @return resp entity
     */
    @RequestMapping(value = "/reShootAndAppShoot", method = RequestMethod.GET)
    public RestResponse<Void> reShootAndAppShoot(@RequestParam("examineID") String examineID,@RequestParam(value = "type", defaultValue = "0")int type,
                                                 @AuthenticationPrincipal DjsaasUserDetails user) {
        // One handler serves both actions: type 0 means reshoot and any other value means add
        // shoot, so type=2 follows the add-shoot path. ResponseBuilder is given ERR_DELETE and a
        // fixed message as its default error.
        return ResponseBuilder.<Void>create()
                .defaultError(RestResponse.HttpCode.ERR_DELETE, "重新追加摄片失败！")
                .buildResponseNoData(() -> {
                    logger.info("*********重新追加摄片********");
                    RisStudyInfo risStudyInfo = risStudyInfoService.getStudyInfoByID(examineID);
                    RisStudyProcess  studyProcess = risStudyProcessService.selectByPrimaryKey(examineID);
                    // Both the study info and the process row must exist; if either lookup returns
                    // null, the else branch reports the examine ID as not found.
                    if (risStudyInfo!=null&& null!=studyProcess){
                        Integer oldWorkState = risStudyInfo.getWorkState();
                        // lockApplies stays true unless the caller is the doctor assigned to the
                        // step the study is in now. For example, with state REPORT_WRITE and a
                        // user ID equal to writeDoctorID, all three lock checks below are skipped.
                        // The four checks compare state and doctor pairs independently, so at most
                        // one can match for a given state.
                        boolean lockApplies=true;//默认锁定有效
                        // user must be non-null here, since getId() is called on it before any
                        // other check.
                        if( oldWorkState==WorkState.REPORT_PRE_WRITE.getIndex()&& user.getId().equals(studyProcess.getPrewriteDoctor())){
                            lockApplies=false;
                        }
                        if( oldWorkState==WorkState.REPORT_WRITE.getIndex()&& user.getId().equals(studyProcess.getWriteDoctorID())){
                            lockApplies=false;
                        }
                        if( oldWorkState==WorkState.REPORT_AUDIT.getIndex()&& user.getId().equals(studyProcess.getAuditDoctorID())){
                            lockApplies=false;
                        }
                        if( oldWorkState==WorkState.REPORT_REVISE.getIndex()&& user.getId().equals(studyProcess.getReviseDoctorID())){
                            lockApplies=false;
                        }


                        //书写完成
                        if (oldWorkState >= WorkState.REPORT_WRITE_COMPLETE.getIndex()){
                            // Any state whose index is at or above REPORT_WRITE_COMPLETE is
                            // refused, whatever lockApplies holds, so an assigned doctor cannot
                            // bypass this check. The type only selects the message wording.
                            if ( type==0)
                                throw new ControllerException("报告已经书写完成，不允许重新摄片操作！");
                            else
                                throw new ControllerException("报告已经书写完成，不允许追加摄片操作！");
                        }
                        //登记锁定
                        if (risStudyInfo.getRegisteLock()==Constants.IS_LOCK_YES&&lockApplies ){
                            // Locks are tested in the order registration, shoot, report, and only
                            // the first one set is reported. When lockApplies is false, none of
                            // them blocks the request.
                            if ( type==0)
                                throw new ControllerException("登记锁定情况下，不允许重新摄片操作，请解除锁定才允许操作！");
                            else
                                throw new ControllerException("登记锁定情况下，不允许追加摄片操作，请解除锁定才允许操作！");
                        }else if (risStudyInfo.getShootLock()==Constants.IS_LOCK_YES&&lockApplies  ){
                            if ( type==0)
                                throw new ControllerException("摄片锁定情况下，不允许重新摄片操作，请解除锁定才允许操作！");
                            else
                                throw new ControllerException("摄片锁定情况下，不允许追加摄片操作，请解除锁定才允许操作！");
                        }else if (risStudyInfo.getReportLock()==Constants.IS_LOCK_YES &&lockApplies ){
                            if ( type==0)
                                throw new ControllerException("报告锁定情况下，不允许重新摄片操作，请解除锁定才允许操作！");
                            else
                                throw new ControllerException("报告锁定情况下，不允许追加摄片操作，请解除锁定才允许操作！");
                        }
                        // The right is checked by name only after the state and lock checks pass.
                        // A caller without the right therefore sees a lock or state message first
                        // if one applies.
                        if ( type==0){
                            if (!sysUserInfoService.validateUserRight(user.getId(), "重新摄片"))
                                throw new ControllerException("您没有重新摄片权限！");
                        }else {
                            if (!sysUserInfoService.validateUserRight(user.getId(), "追加摄片"))
                                throw new ControllerException("您没有追加摄片权限！");
                        }
                        // The VO carries the target state, the caller's hospital, department, ID
                        // and full name, and the "RIS" source label.
                        WorkStateChangeVo workStateChangeVo;
                        if ( type==0)
                             workStateChangeVo = new WorkStateChangeVo(examineID, WorkState.RESHOOT.getIndex(), user.getHospitalID(), user.getDepartmentID(), "RIS", user.getId(), user.getFullName(), "修订请求");
                        else
                             workStateChangeVo = new WorkStateChangeVo(examineID, WorkState.ADDSHOOT.getIndex(), user.getHospitalID(), user.getDepartmentID(), "RIS", user.getId(), user.getFullName(), "修订请求");

                        // Publishing happens here, before the database update at the end of the
                        // handler.
                        rabbitService.examineSender(workStateChangeVo);
                        // This is the same state value placed in the message above, and it is
                        // reused for the study-info VO and the history record.
                        int workState;
                        if ( type==0)
                             workState =  WorkState.RESHOOT.getIndex();
                        else
                             workState =  WorkState.ADDSHOOT.getIndex();
                        // Only the examine ID and the new work state are set on the VO.
                        RisStudyInfoVo studyInfoVo = new RisStudyInfoVo();
                        studyInfoVo.setExamineID(examineID);
                        studyInfoVo.setWorkState(workState);

                        RisStudyProcess risStudyProcess = new RisStudyProcess();
                        risStudyProcess.setExamineID("test");
                        risStudyProcess.setRemark("test");

                        // Each call creates a new history row with a fresh UUID. Its content is
                        // the state index as decimal text, built by string concatenation.
                        RisProcessHistory risProcessHistory = new RisProcessHistory();
                        risProcessHistory.setId(StringUtil.generationUUID());
                        risProcessHistory.setExamineID(examineID);
                        risProcessHistory.setWorkState(workState);
                        risProcessHistory.setDoctorID(user.getId());
                        risProcessHistory.setDoctorName(user.getFullName());
                        risProcessHistory.setProcessContent(workState+"");

                        // A single service call stores the history row, the new state and the
                        // process object.
                        risProcessHistoryService.insertReportInfoHistoryAndUpdateReportInfo(risProcessHistory, studyInfoVo, risStudyProcess,true);
                    }else{
                        throw new ControllerException("检查流水号： "+examineID+" 不存在！");
                    }
                });
    }


    /**
     * 修订请求
     *
     * @param examineID the examine id
     * @param user      the user
     * @return resp entity
     */
    @RequestMapping(value = "/revisionRequest", method = RequestMethod.GET)
    public RestResponse<Void> revisionRequest(@RequestParam("examineID") String examineID,
                                              @AuthenticationPrincipal DjsaasUserDetails user) {
        // Unlike the reshoot endpoint, this one has no assigned-doctor exemption, so any set lock
        // blocks every caller.
        return ResponseBuilder.<Void>create()
                .defaultError(RestResponse.HttpCode.ERR_DELETE, "修订请求失败！")
                .buildResponseNoData(() -> {
                    logger.info("*********修订请求********");
                    RisStudyInfo risStudyInfo = risStudyInfoService.getStudyInfoByID(examineID);
                    RisStudyProcess  studyProcess = risStudyProcessService.selectByPrimaryKey(examineID);
                    if (risStudyInfo!=null&& null!=studyProcess){
                        // Locks are checked before the work state, so a locked study reports the
                        // lock even when its state is also wrong.
                        if (risStudyInfo.getRegisteLock()==Constants.IS_LOCK_YES )
                            throw new ControllerException("登记锁定情况下，不允许修订请求操作，请解除锁定才允许操作！");
                        else if (risStudyInfo.getShootLock()==Constants.IS_LOCK_YES )
                            throw new ControllerException("摄片锁定情况下，不允许修订请求操作，请解除锁定才允许操作！");
                        else if (risStudyInfo.getReportLock()==Constants.IS_LOCK_YES )
                            throw new ControllerException("报告锁定情况下，不允许修订请求操作，请解除锁定才允许操作！");

                        // The state must equal REPORT_AUDIT_COMPLETE exactly, and the caller must
                        // be the audit doctor recorded on the process. The refusal message names
                        // that doctor through getAuditDoctor.
                        if (risStudyInfo.getWorkState()!=WorkState.REPORT_AUDIT_COMPLETE.getIndex())
                            throw new ControllerException("报告不处于"+WorkState.REPORT_AUDIT_COMPLETE.getName()+"状态 ，不允许修订请求操作！");
                        else if(!user.getId().equals(studyProcess.getAuditDoctorID()))
                            throw new ControllerException("报告是由 "+studyProcess.getAuditDoctor()+" 医生审核 ，他人不允许修订请求操作！");
                        // The message uses REVISE_REQUEST as its target state, and it is sent
                        // before persistence, as in the reshoot path.
                        WorkStateChangeVo workStateChangeVo = new WorkStateChangeVo(examineID, WorkState.REVISE_REQUEST.getIndex(), user.getHospitalID(), user.getDepartmentID(), "RIS", user.getId(), user.getFullName(), "修订请求");
                        rabbitService.examineSender(workStateChangeVo);

                        RisStudyInfoVo studyInfoVo = new RisStudyInfoVo();
                        studyInfoVo.setExamineID(examineID);
                        studyInfoVo.setWorkState(WorkState.REVISE_REQUEST.getIndex());

                        // This process object records the caller as the revising doctor and stamps
                        // the revise start with the current time, formatted by
                        // DateUtil.date2String.
                        RisStudyProcess risStudyProcess = new RisStudyProcess();
                        risStudyProcess.setExamineID(examineID);
                        risStudyProcess.setReviseDoctorID(user.getId());
                        risStudyProcess.setReviseDoctor(user.getFullName());
                        risStudyProcess.setReviseStart(DateUtil.date2String(new Date(), ""));


                        // The history row for the revision request gets a fresh UUID, the
                        // REVISE_REQUEST state, the caller's ID and name, and a fixed label as its
                        // content.
                        RisProcessHistory risProcessHistory = new RisProcessHistory();
                        risProcessHistory.setId(StringUtil.generationUUID());
                        risProcessHistory.setExamineID(examineID);
                        risProcessHistory.setWorkState(WorkState.REVISE_REQUEST.getIndex());
                        risProcessHistory.setDoctorID(user.getId());
                        risProcessHistory.setDoctorName(user.getFullName());
                        risProcessHistory.setProcessContent("修订请求");

                        // The same persistence call as in the reshoot path stores the history row,
                        // the new state and the reviser fields in one step.
                        risProcessHistoryService.insertReportInfoHistoryAndUpdateReportInfo(risProcessHistory, studyInfoVo, risStudyProcess,true);
                    }else{
                        throw new ControllerException("检查流水号： "+examineID+" 不存在！");
                    }
                });
    }

}
