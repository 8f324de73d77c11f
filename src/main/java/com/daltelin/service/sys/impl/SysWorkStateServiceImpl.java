/*
 * Publishes the RIS work-state dictionary to Redis and forwards exam status changes to a Mirth
 * endpoint. initWorkState must run before getWorkState, which reads the same "redis_work_state"
 * key and returns the entry whose id matches the system ID. mirthExamStatusChange reads department
 * parameters to decide whether a Mirth call is allowed and where to send it.
 * connectUpdateChargeFlag then loads the study and its process record and sends one message per
 * HIS request number, stopping at the first failure.
 */
package com.daltelin.service.sys.impl;

import com.google.common.collect.Lists;
import com.daltelin.commons.MapBuilder;
import com.daltelin.commons.SysDepParaEnum;
import com.daltelin.commons.SystemID;
import com.daltelin.commons.WorkState;
import com.daltelin.models.base.BaseSysDataDicValue;
import com.daltelin.models.ris.RisStudyInfo;
import com.daltelin.models.ris.RisStudyProcess;
import com.daltelin.models.sys.vo.WorkStateChangeVo;
import com.daltelin.service.sys.SysDepParaService;
import com.daltelin.service.sys.SysWorkStateService;
import com.daltelin.utils.DateUtil;
import com.daltelin.utils.MirthUtils;
import com.daltelin.utils.RedisUtil;

import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import top.torbedor.service.RisStudyInfoService;
import top.torbedor.service.RisStudyProcessService;

@Service
public class SysWorkStateServiceImpl implements SysWorkStateService {
    private static final Logger log = LoggerFactory.getLogger(SysWorkStateServiceImpl.class);

    @Autowired
    private RisStudyInfoService risStudyInfoService;
    @Autowired
    private RisStudyProcessService risStudyProcessService;
    @Autowired
    private SysDepParaService sysDepParaService;

    @Override
    public void initWorkState() {
        WorkState[] workStates = WorkState.values();
        List<BaseSysDataDicValue> baseSysDataDicValues = Lists.newArrayList();
        // States in this list are excluded, so the cached dictionary holds every other WorkState
        // as its index string, enum name and display name.
        List<WorkState> list = Lists.newArrayList(WorkState.ACCEPTED, WorkState.HAVE_BEEN_DRAWN, WorkState.PRODUCTION_PROCESS, WorkState.HAS_PRODUCTION,WorkState.RECEIVED, WorkState.REPORT_CONFIRMED);
        Arrays.stream(workStates).filter(r -> !list.contains(r)).forEach(r -> baseSysDataDicValues.add(new BaseSysDataDicValue(String.valueOf(r.getIndex()), r.name(), r.getName())));

        // The cached value is a list of id/value maps with a single entry, for RIS; getWorkState
        // walks exactly this shape.
        List<Map<String, Object>> ls = Lists.newLinkedList();
        ls.add(MapBuilder.with("id", SystemID.RIS.name()).and("value", baseSysDataDicValues).build());

        // Stored without expiry, so the value stays until the next call overwrites it.
        RedisUtil.setNoExpiry("redis_work_state", Lists.newLinkedList(ls));
    }

    @Override
    public List<BaseSysDataDicValue> getWorkState(String systemID) {
        // Relies on initWorkState having filled this key; when no entry's id matches systemID, the
        // method returns null.
        List<Map<String,Object>> WorkStates = (List<Map<String,Object>>) RedisUtil.get("redis_work_state");
        for(int i = 0;i<WorkStates.size();i++){
            if(WorkStates.get(i).get("id").equals(systemID)){
                return (List<BaseSysDataDicValue>) WorkStates.get(i).get("value");
            }
        }
        return null;
    }

    @Override
    public boolean mirthExamStatusChange(WorkStateChangeVo workStateChangeVo) {
        log.info("工作状态修改 11-1");

        log.info("工作状态修改 11-1 hospitalId {},departmentId:{}" ,workStateChangeVo.getHospitalID(),workStateChangeVo.getDepartmentID());
        // Parameters are looked up per hospital, department and system; both the enable flag and
        // the Mirth URL come from this one map.
        Map<String,String> map = sysDepParaService.getHisValueByParaCode(workStateChangeVo.getHospitalID(),workStateChangeVo.getDepartmentID(),
                workStateChangeVo.getSystemID());
        // Only the exact value "1" enables sending; any other value, or none, returns false
        // without a remote call.
        if (!"1".equals(map.get(SysDepParaEnum.HaveEcase.getCode()))) {
            log.info("电子申请单接口不存在！");
            return false;
        }
        log.info("工作状态修改 11-2");
        String mirthURL = map.get(SysDepParaEnum.StatusChangeMirthURL.getCode());
        if (StringUtils.isBlank(mirthURL)) {
            log.info("Mirth平台的IP和端口未设置！");
            return false;
        }
        log.info("工作状态修改 11-3 mirthURL {}",mirthURL);
        return connectUpdateChargeFlag(mirthURL, workStateChangeVo.getExamineID(), workStateChangeVo.getSystemID(), workStateChangeVo.getUserID(),
                workStateChangeVo.getUserName(), workStateChangeVo.getWorkState(),workStateChangeVo.getReason(), workStateChangeVo.getBase64());
    }


    /**
     * 回写HIS (HUB同步信息给His)
     */
    private boolean connectUpdateChargeFlag(String mirthURL, String examineID, String systemID,
                                            String userID, String userName, Integer workState,String reason,String base64) {
        log.info("工作状态修改 11-3 1");

        // Both the study info and its process record are looked up by the same examineID.
        RisStudyInfo risStudyInfo = risStudyInfoService.getStudyInfoByID(examineID);
        RisStudyProcess risStudyProcess = risStudyProcessService.selectByPrimaryKey(examineID);
        log.info("工作状态修改 11-3 2");
        // If either record is missing, the study info is reloaded with getStudyInfoDelByID; the
        // process record is not reloaded, so a missing process record still returns false.
        if (risStudyInfo == null || risStudyProcess == null) {
            risStudyInfo = risStudyInfoService.getStudyInfoDelByID(examineID);
            if (risStudyInfo == null || risStudyProcess == null) {
                return false;
            }
        }
        // When the merged ID field is blank and the equality test passes, it is filled with the
        // single HIS examine ID, so the loop below sends that one ID.
        if (StringUtils.isBlank(risStudyInfo.getMergerHisExamineID()) && !risStudyInfo.equals(risStudyInfo.getHisExamineID())) {
            risStudyInfo.setMergerHisExamineID(risStudyInfo.getHisExamineID());
        }
        // 存在多个HIS申请单号，逐个提交
        if (StringUtils.isNotBlank(risStudyInfo.getMergerHisExamineID())) {
            // IDs are separated by carets; for example "A1^B2" gives two calls, one per HIS ID,
            // each carrying the same study fields.
            String[] arr = risStudyInfo.getMergerHisExamineID().split("\\^");
            for (int j = 0; j < arr.length; j++) {
                String hisExamineID = arr[j];
                try {
                    log.info("工作状态修改 11-3 3");

                    // The payload combines study info, process times and doctors, the new state,
                    // the reason and the base64 content; transactionTime is the current time
                    // formatted by DateUtil with an empty pattern argument.
                    Map<String, Object> resultMap = MirthUtils.examStatusChange(mirthURL, MapBuilder.with("sysID", systemID)
                            /****************************** RIS_STUDY_INFO表 *****************************************/
                            .and("stayInsu", risStudyInfo.getStayInsu())//医保标志
                            .and("examineType", risStudyInfo.getExamineType())//检查区分
                            .and("patientType", risStudyInfo.getPatientType())//病人类型
                            .and("examStatus", workState)//检查状态
                            .and("reason", reason)//原因
                            .and("imageSight", risStudyProcess.getFindings())//影像所见
                            .and("stayInsu", risStudyInfo.getStayInsu())//医保标志
                            .and("imageDiagnosis", risStudyProcess.getDiagnosis())//影像提示
                            .and("transactionTime", DateUtil.date2String(new Date(), ""))//操作时间
                            .and("userID", userID)//操作人员
                            .and("hisExamineID", hisExamineID)//HIS的申请单id
                            .and("examineID", risStudyProcess.getExamineID())//检查单号
                            .and("userName", userName)
                            .and("examineTime", risStudyProcess.getShootStart())//扫描时间
                            .and("examineDoctor", risStudyProcess.getTechnician())//扫描医生
                            .and("writeTime", risStudyProcess.getWriteStart())//登记时间
                            .and("writeDoctor", risStudyProcess.getWriteDoctor())//登记医生
                            .and("auditTime", risStudyProcess.getAuditStart())//审核时间
                            .and("auditDoctor", risStudyProcess.getAuditDoctor())//审核医生
                            .and("base64",base64)
                            .build());

                    log.info("------------resultMap----------------- " + resultMap.toString());
                    log.info("工作状态修改 11-3 4");
                    // Only a resultCode of "Success" moves on to the next ID. Any other value, or
                    // an exception from the call, returns false at once, so IDs after the failing
                    // one are not sent, while earlier ones already were.
                    String resultCode = (String) resultMap.get("resultCode");
                    if ("Success".equals(resultCode)) {
                    } else {
                        return false;
                    }
                } catch (Exception e) {
                    log.info("回写申请单异常： ", e);
                    return false;
                }
            }
        }
        // Reached when every ID succeeded, or when the merged field is blank, in which case
        // nothing was sent.
        return true;
    }
}
