/*
 * Integration tests for launching AI analysis, message receivers, status changes sent to the HIS,
 * and video-meeting rooms. Each test drives the application's HTTP endpoints or services, then
 * checks the database through jdbc. Every test instance gets its own tag and hospital code, and a
 * StudyRegistration bound to them registers the examinations. study then forces each examination
 * into the work state a test needs. Setup relies on seeded rows (HOSP0001, DEP0001, the admin
 * user) and on services listening on local port 18080.
 */
package com.daltelin;

import com.alibaba.fastjson.JSONObject;
import com.daltelin.models.sys.vo.WorkStateChangeVo;
import com.daltelin.service.sys.SysWorkStateService;

import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.client.RestTemplate;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

/** J26 AI results through the API gateway; J27 message triggers; J32 the Mirth status change the receiver reaches and the
 * video-meeting room of a remote write (the BJCA signing of the report audit is tried
 * in ReportWorkflowTest). */
class AiAndMessageTriggersTest extends JobTestBase {

    /** A study the PACS stand-in holds images of. */
    private static final String STUDY_UID = "1.2.156.112605.1.20240101.2";

    /**
     * A per-instance suffix from System.nanoTime in base 36, e.g. 1295 gives "zz". JUnit creates a
     * new instance for each test method, so every test gets fresh names.
     */
    private final String tag = Long.toString(System.nanoTime(), 36);
    private final String hospital = "HM" + tag;

    @Autowired
    private SysWorkStateService sysWorkStateService;

    private StudyRegistration registration;

    /**
     * Rebuilt before each test so registrations go to this test's hospital and tag.
     */
    @BeforeEach
    void registration() throws Exception {
        registration = new StudyRegistration(this, hospital, tag);
    }

    /** Registers an examination against HIS requisition REQ0001, then brings it to the given state. */
    private String study(int workState) throws Exception {
        // The workflow is skipped by writing the state straight into the table. The process row
        // also gets findings and a diagnosis, so steps that need report content have it.
        String id = registration.register("消息" + tag, Map.of(), Map.of("hisExamineID", "REQ0001"));
        jdbc.update("update ris_study_info set WorkState = ?, HisExamineID = 'REQ0001' where ExamineID = ?", workState, id);
        jdbc.update("update ris_study_process set Findings = '所见', Diagnosis = '诊断' where ExamineID = ?", id);
        return id;
    }

    private void parameter(String paraID, String value) throws Exception {
        // Sets department parameters through the endpoint for DEP0001 of this test's hospital; the
        // test fails here unless the answer's httpCode is OK.
        assertThat(postJson("/sys/updateSysParameter", Map.of("hospitalID", hospital, "departmentID", "DEP0001", "paraID", paraID, "paraValue", value))
                .getString("httpCode")).isEqualTo("OK");
    }

    private void receive(String url, String json) throws Exception {
        // Only HTTP 200 is checked; the tests read the database afterwards to see what each
        // receiver did.
        mvc.perform(post(url).contentType("application/json").content(json)).andExpect(status().isOk());
    }

    @Test
    void aiIsLaunchedForTheStudyImagesThenQueriedAndViewed() throws Exception {
        String imaged = study(2050);
        String notImaged = study(2050);
        jdbc.update("insert into ris_image_manager (ID, HospitalID, ExamineID, PatientID, StuUID, AcceptDT, DeleteFlag, State) values (?,?,?,'P0002',?,now(),0,1)",
                "I" + tag, hospital, imaged, STUDY_UID);

        // The count is taken first because tasks are looked up by patient and study UID, which are
        // the same in every run; launching must add exactly one task.
        int before = getJson("/dw/queryAiStatus", "patientId", "P0002", "studyUid", STUDY_UID).getJSONObject("data").getIntValue("total");
        assertThat(getJson("/dw/launchAi", "patientId", "P0002", "studyUid", STUDY_UID).getString("httpCode")).isEqualTo("OK");
        JSONObject status = getJson("/dw/queryAiStatus", "patientId", "P0002", "studyUid", STUDY_UID).getJSONObject("data");
        assertThat(status.getIntValue("total")).isEqualTo(before + 1);
        // Every task for the study must have succeeded.
        assertThat(status.getIntValue("succ")).isEqualTo(status.getIntValue("total"));
        assertThat(getJson("/dw/viewAi", "examineID", imaged).getString("data")).contains("/dw/view?taskId=" + STUDY_UID);
        // an exam without received images has no AI result to show
        assertThat(getJson("/dw/viewAi", "examineID", notImaged).get("data")).isNull();
        // a study the gateway never analysed has no tasks
        assertThat(getJson("/dw/queryAiStatus", "patientId", "P9", "studyUid", "9.9." + tag).getJSONObject("data").getIntValue("total")).isZero();
    }

    @Test
    void workStateMessageSendsTheStudyToTheAssistingHospital() throws Exception {
        String assisted = study(2050);
        String local = study(2050);
        jdbc.update("update ris_study_info set ExamineType = 'CT' where ExamineID = ?", local);
        parameter("PARA0020", "0");   // PaySynchronize off: no remote payment order
        // The assist rule covers this registration's exam type at state 2050. The second study is
        // switched to CT so the rule does not match it.
        jdbc.update("insert into sys_assist_hospital (ID, SystemID, HospitalID, ExamineType, AssHospitalID, AssHospitalName, WorkState, RemoteAudit)"
                + " values (?, 'RIS', ?, ?, 'H0002', '示例市第一人民医院东院', 2050, 2)", "AH" + tag, hospital, registration.typeName);
        // The examineID is filled in by String.format for each study.
        String message = "{\"examineID\":\"%s\",\"workState\":2050,\"hospitalID\":\"" + hospital + "\",\"departmentID\":\"DEP0001\",\"systemID\":\"RIS\",\"userID\":\"" + ADMIN_ID + "\"}";
        receive("/rabbit/examineReceiver", String.format(message, assisted));
        Map<String, Object> sent = jdbc.queryForMap("select s.WorkState, r.WriteHospitalID, r.AuditHospitalID, r.ReportState from ris_study_info s"
                + " join ris_study_process r on r.ExamineID = s.ExamineID where s.ExamineID = ?", assisted);
        // Being sent to the assisting hospital moves the study to 3035 and makes H0002 both writer
        // and auditor.
        assertThat(sent.get("WorkState")).isEqualTo(3035);
        assertThat(sent.get("WriteHospitalID")).isEqualTo("H0002");
        assertThat(sent.get("AuditHospitalID")).isEqualTo("H0002");
        assertThat(sent.get("ReportState")).isEqualTo(1);
        // no assisting hospital takes CT: the study stays where it is
        receive("/rabbit/examineReceiver", String.format(message, local));
        assertThat(jdbc.queryForObject("select WorkState from ris_study_info where ExamineID = ?", Integer.class, local)).isEqualTo(2050);
    }

    @Test
    void databaseMessagesAreExecuted() throws Exception {
        String id = study(2050);
        // Both the single-statement and the list form of the SQL receivers are checked through the
        // columns they change.
        receive("/rabbit/sqlUpdateReceiver", "{\"sqlStr\":\"update ris_study_info set Remark = 'sql" + tag + "' where ExamineID = '" + id + "'\"}");
        receive("/rabbit/wPACSUpdateReceiver", "{\"wpacsSql\":[\"update ris_study_info set Area = 'a1' where ExamineID = '" + id
                + "'\",\"update ris_study_info set BedNo = 'b1' where ExamineID = '" + id + "'\"]}");
        assertThat(jdbc.queryForMap("select Remark, Area, BedNo from ris_study_info where ExamineID = ?", id))
                .containsEntry("Remark", "sql" + tag).containsEntry("Area", "a1").containsEntry("BedNo", "b1");
        // a faulty statement is logged and leaves the data alone
        receive("/rabbit/sqlUpdateReceiver", "{\"sqlStr\":\"update no_such_table set x = 1\"}");
        // The fusion upload receiver is only checked to answer 200 for both states.
        receive("/rabbit/fuseUploadReceiver", "{\"examineID\":\"" + id + "\",\"workState\":2050}");
        receive("/rabbit/fuseUploadReceiver", "{\"examineID\":\"" + id + "\",\"workState\":1000}");
    }

    @Test
    void statusChangesReachTheHisThroughMirthWhenTheHospitalHasIt() throws Exception {
        String id = study(3080);
        WorkStateChangeVo change = new WorkStateChangeVo(id, 3080, hospital, "DEP0001", "RIS", ADMIN_ID, "系统管理员", "审核完成");
        // Without PARA1601 and the PARA1808 address the change is not sent. Once both are set for
        // the hospital it is sent, and a requisition the HIS does not know makes it fail again.
        assertThat(sysWorkStateService.mirthExamStatusChange(change)).isFalse();   // no electronic requisitions yet
        parameter("PARA1601", "1");
        parameter("PARA1808", "http://127.0.0.1:18080/mirth/acceptMessage?wsdl");
        assertThat(sysWorkStateService.mirthExamStatusChange(change)).isTrue();
        jdbc.update("update ris_study_info set HisExamineID = 'REQ-none' where ExamineID = ?", id);
        assertThat(sysWorkStateService.mirthExamStatusChange(change)).isFalse();   // the HIS knows no such requisition
    }

    @Test
    void theStartSyncsTheVideoMeetingIdsAndARemoteWriteMakesARoom() throws Exception {
        // The seeded hospital, department and admin user must have wdid values before the meeting
        // part runs.
        Long hospitalWdid = jdbc.queryForObject("select wdid from pla_hospital_manager where ID = 'HOSP0001'", Long.class);
        assertThat(hospitalWdid).isNotNull();
        assertThat(jdbc.queryForObject("select wdid from sys_department_manager where ID = 'DEP0001'", Long.class)).isNotNull();
        Long userWdid = jdbc.queryForObject("select wdid from sys_userinfo where ID = ?", Long.class, ADMIN_ID);
        assertThat(userWdid).isNotNull();

        String id = study(2050);
        // type 1 asks for a remote write. The answer carries the new room ID, which must also be
        // stored in Room_id of the process row.
        JSONObject answer = getJson("/ris/updateRisStudyProcessWrite", "id", id, "hospitalID", "HOSP0001", "type", "1");
        Long roomId = answer.getJSONObject("data").getJSONObject("map").getLong("roomId");
        assertThat(roomId).as(answer.toJSONString()).isNotNull();
        assertThat(jdbc.queryForObject("select Room_id from ris_study_process where ExamineID = ?", Long.class, id)).isEqualTo(roomId);
        // the stand-in holds the room, made by the user and open to the hospital (twice: as the user's and as the assisting one)
        String rooms = new RestTemplate().getForObject("http://127.0.0.1:18080/acenter/services/iactiveMeetingService?data={data}", String.class,
                "{\"method\":\"900101\",\"AUTH_UID\":\"meeting_user\",\"AUTH_PASS\":\"PASSWORD_PLACEHOLDER\",\"IA_USERID\":" + userWdid + "}");
        JSONObject room = JSONObject.parseObject(rooms).getJSONArray("arr_mould").stream().map(JSONObject.class::cast)
                .filter(r -> roomId.equals(r.getLong("IA_ROOMID"))).findFirst().orElseThrow();
        assertThat(room.getJSONArray("perms")).extracting(p -> ((JSONObject) p).getLong("IA_DEPT")).containsExactly(hospitalWdid, hospitalWdid);
    }
}
