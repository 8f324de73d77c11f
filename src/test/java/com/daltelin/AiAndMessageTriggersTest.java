package com.daltelin;

import com.alibaba.fastjson.JSONObject;
import com.daltelin.models.sys.vo.WorkStateChangeVo;
import com.daltelin.service.sys.SysWorkStateService;

import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

/** J26 AI results through the API gateway; J27 message triggers; J32 the Mirth status change the receiver reaches. */
class AiAndMessageTriggersTest extends JobTestBase {

    /** A study the PACS stand-in holds images of. */
    private static final String STUDY_UID = "1.2.156.112605.1.20240101.2";

    private final String tag = Long.toString(System.nanoTime(), 36);
    private final String hospital = "HM" + tag;

    @Autowired
    private SysWorkStateService sysWorkStateService;

    private void study(String id, String type, int workState) {
        jdbc.update("insert into patient_info (PUID, ChineseName, PatientSex, HospitalID) values (?,?,1,?)", "P" + id, "消息" + tag, hospital);
        jdbc.update("insert into ris_study_info (ExamineID, HospitalID, DepartmentID, SystemID, PUID, ChineseName, ExamineType, WorkState, RegTime,"
                + " Register, RegisterID, HisExamineID, StayInsu, MergeFlag) values (?,?,'DEP0001','RIS',?,?,?,?,now(),'系统管理员','USER0001','REQ0001','门诊',0)",
                id, hospital, "P" + id, "消息" + tag, type, workState);
        jdbc.update("insert into ris_study_process (ExamineID, Findings, Diagnosis) values (?, '所见', '诊断')", id);
    }

    private void parameter(String paraID, String value) throws Exception {
        assertThat(postJson("/sys/updateSysParameter", Map.of("hospitalID", hospital, "departmentID", "DEP0001", "paraID", paraID, "paraValue", value))
                .getString("httpCode")).isEqualTo("OK");
    }

    private void receive(String url, String json) throws Exception {
        mvc.perform(post(url).contentType("application/json").content(json)).andExpect(status().isOk());
    }

    @Test
    void aiIsLaunchedForTheStudyImagesThenQueriedAndViewed() throws Exception {
        study("A1" + tag, "CT", 2050);
        study("A2" + tag, "CT", 2050);
        jdbc.update("insert into ris_image_manager (ID, HospitalID, ExamineID, PatientID, StuUID, AcceptDT, DeleteFlag, State) values (?,?,?,'P0002',?,now(),0,1)",
                "I" + tag, hospital, "A1" + tag, STUDY_UID);

        int before = getJson("/dw/queryAiStatus", "patientId", "P0002", "studyUid", STUDY_UID).getJSONObject("data").getIntValue("total");
        assertThat(getJson("/dw/launchAi", "patientId", "P0002", "studyUid", STUDY_UID).getString("httpCode")).isEqualTo("OK");
        JSONObject status = getJson("/dw/queryAiStatus", "patientId", "P0002", "studyUid", STUDY_UID).getJSONObject("data");
        assertThat(status.getIntValue("total")).isEqualTo(before + 1);
        assertThat(status.getIntValue("succ")).isEqualTo(status.getIntValue("total"));
        assertThat(getJson("/dw/viewAi", "examineID", "A1" + tag).getString("data")).contains("/dw/view?taskId=" + STUDY_UID);
        // an exam without received images has no AI result to show
        assertThat(getJson("/dw/viewAi", "examineID", "A2" + tag).get("data")).isNull();
        // a study the gateway never analysed has no tasks
        assertThat(getJson("/dw/queryAiStatus", "patientId", "P9", "studyUid", "9.9." + tag).getJSONObject("data").getIntValue("total")).isZero();
    }

    @Test
    void workStateMessageSendsTheStudyToTheAssistingHospital() throws Exception {
        study("M1" + tag, "DR", 2050);
        study("M2" + tag, "CT", 2050);
        parameter("PARA0020", "0");   // PaySynchronize off: no remote payment order
        jdbc.update("insert into sys_assist_hospital (ID, SystemID, HospitalID, ExamineType, AssHospitalID, AssHospitalName, WorkState, RemoteAudit)"
                + " values (?, 'RIS', ?, 'DR', 'H0002', '示例市第一人民医院东院', 2050, 2)", "AH" + tag, hospital);
        String message = "{\"examineID\":\"%s\",\"workState\":2050,\"hospitalID\":\"" + hospital + "\",\"departmentID\":\"DEP0001\",\"systemID\":\"RIS\",\"userID\":\"USER0001\"}";
        receive("/rabbit/examineReceiver", String.format(message, "M1" + tag));
        Map<String, Object> sent = jdbc.queryForMap("select s.WorkState, r.WriteHospitalID, r.AuditHospitalID, r.ReportState from ris_study_info s"
                + " join ris_study_process r on r.ExamineID = s.ExamineID where s.ExamineID = ?", "M1" + tag);
        assertThat(sent.get("WorkState")).isEqualTo(3035);
        assertThat(sent.get("WriteHospitalID")).isEqualTo("H0002");
        assertThat(sent.get("AuditHospitalID")).isEqualTo("H0002");
        assertThat(sent.get("ReportState")).isEqualTo(1);
        // no assisting hospital takes CT: the study stays where it is
        receive("/rabbit/examineReceiver", String.format(message, "M2" + tag));
        assertThat(jdbc.queryForObject("select WorkState from ris_study_info where ExamineID = ?", Integer.class, "M2" + tag)).isEqualTo(2050);
    }

    @Test
    void databaseMessagesAreExecuted() throws Exception {
        study("D1" + tag, "DR", 2050);
        receive("/rabbit/sqlUpdateReceiver", "{\"sqlStr\":\"update ris_study_info set Remark = 'sql" + tag + "' where ExamineID = 'D1" + tag + "'\"}");
        receive("/rabbit/wPACSUpdateReceiver", "{\"wpacsSql\":[\"update ris_study_info set Area = 'a1' where ExamineID = 'D1" + tag
                + "'\",\"update ris_study_info set BedNo = 'b1' where ExamineID = 'D1" + tag + "'\"]}");
        assertThat(jdbc.queryForMap("select Remark, Area, BedNo from ris_study_info where ExamineID = ?", "D1" + tag))
                .containsEntry("Remark", "sql" + tag).containsEntry("Area", "a1").containsEntry("BedNo", "b1");
        // a faulty statement is logged and leaves the data alone
        receive("/rabbit/sqlUpdateReceiver", "{\"sqlStr\":\"update no_such_table set x = 1\"}");
        receive("/rabbit/fuseUploadReceiver", "{\"examineID\":\"D1" + tag + "\",\"workState\":2050}");
        receive("/rabbit/fuseUploadReceiver", "{\"examineID\":\"D1" + tag + "\",\"workState\":1000}");
    }

    @Test
    void statusChangesReachTheHisThroughMirthWhenTheHospitalHasIt() throws Exception {
        study("H1" + tag, "DR", 3080);
        WorkStateChangeVo change = new WorkStateChangeVo("H1" + tag, 3080, hospital, "DEP0001", "RIS", "USER0001", "系统管理员", "审核完成");
        assertThat(sysWorkStateService.mirthExamStatusChange(change)).isFalse();   // no electronic requisitions yet
        parameter("PARA1601", "1");
        parameter("PARA1808", "http://127.0.0.1:18080/mirth/acceptMessage?wsdl");
        assertThat(sysWorkStateService.mirthExamStatusChange(change)).isTrue();
        jdbc.update("update ris_study_info set HisExamineID = 'REQ-none' where ExamineID = ?", "H1" + tag);
        assertThat(sysWorkStateService.mirthExamStatusChange(change)).isFalse();   // the HIS knows no such requisition
    }
}
