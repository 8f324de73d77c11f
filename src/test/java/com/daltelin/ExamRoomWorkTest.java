/*
 * Drives studies through the exam room endpoints and checks the JSON answers together with the
 * rows in ris_study_info, ris_study_process, patient_info and ris_process_history. Studies come
 * from register in the base class and share its roomID and tag, and workState reads a study's
 * current state. Each test registers its own studies and its assertions expect the room's lists to
 * hold only those, so the order of queue positions and states can be checked exactly.
 */
package com.daltelin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import static org.assertj.core.api.Assertions.assertThat;

/** J18 exam room work: the waiting list, signing in, shooting (start, hold, resume, complete, add shoot), queue moves, calls, afternoon exams. */
class ExamRoomWorkTest extends ExamStudyTestBase {

    /**
     * Keeps list order, so containsExactly on the result checks queue order.
     */
    private static List<String> ids(JSONArray list) {
        return list.stream().map(o -> ((JSONObject) o).getString("examineID")).toList();
    }

    /**
     * Ordered by ProcessTime, the rows give the sequence of states a study passed through.
     */
    private List<Object> history(String examineID) {
        return jdbc.queryForList("select WorkState from ris_process_history where ExamineID = ? order by ProcessTime", Integer.class, examineID)
                .stream().map(Object.class::cast).toList();
    }

    @Test
    void signInShootHoldResumeCompleteAndAddShoot() throws Exception {
        String a = register("摄片甲"), b = register("摄片乙");

        // Batch sign-in goes on past an unknown ID and reports it by its 1-based position; the two
        // known studies add nothing to data.
        JSONObject signIn = postJson("/ris/updateExamineProcessForCheckIn", Map.of("examineIDs", List.of(a, b, "no-such-study")));
        assertThat(signIn.getString("data")).isEqualTo("第3条签到失败,检查流水号： no-such-study 不存在！\n");
        // Signing in a second time is reported per position rather than failing, and the state
        // stays at 1030.
        assertThat(postJson("/ris/updateExamineProcessForCheckIn", Map.of("examineIDs", List.of(a))).getString("data")).isEqualTo("第1条已签到!\n");
        assertThat(workState(a)).isEqualTo(1030);

        // Besides the list, the waiting answer carries a waitForShoot count.
        JSONObject waiting = getJson("/ris/getWaitForShootList", "examineRoomID", roomID, "isSign", "1").getJSONObject("data");
        assertThat(ids(waiting.getJSONArray("list"))).containsExactlyInAnyOrder(a, b);
        assertThat(waiting.getIntValue("waitForShoot")).isEqualTo(2);
        // scanning an accession number narrows the list to that patient
        String accession = jdbc.queryForObject("select AccessionNumber from ris_study_info where ExamineID = ?", String.class, b);
        // numType 2 matches on the accession number, so only b is returned; an unknown number gets
        // the not-found message.
        JSONObject scanned = getJson("/ris/getWaitForShootList", "examineRoomID", roomID, "numType", "2", "numValue", accession).getJSONObject("data");
        assertThat(ids(scanned.getJSONArray("list"))).containsExactly(b);
        assertThat(getJson("/ris/getWaitForShootList", "examineRoomID", roomID, "numType", "2", "numValue", "NOPE" + tag).getString("message"))
                .isEqualTo("此患者检查不存在！");

        // Start moves a from 1030 to 2010, and hold moves it to 2020.
        assertThat(getJson("/ris/updateExamineProcessForStart", "examineID", a).getString("httpCode")).isEqualTo("OK");
        assertThat(workState(a)).isEqualTo(2010);
        assertThat(getJson("/ris/updateWorkStateToHoldOn", "examineID", a).getString("httpCode")).isEqualTo("OK");
        assertThat(workState(a)).isEqualTo(2020);
        JSONArray held = getJson("/ris/getHandOnShootList", "examineRoomID", roomID).getJSONObject("data").getJSONArray("list");
        assertThat(ids(held)).containsExactly(a);
        assertThat(held.getJSONObject(0).getString("ageStr")).isEqualTo("40岁");
        // resuming goes back to the state before the hold
        assertThat(getJson("/ris/updateWorkStateBeforeHoldOn", "examineID", a, "examineRoomID", roomID).getString("httpCode")).isEqualTo("OK");
        assertThat(workState(a)).isEqualTo(2010);
        assertThat(getJson("/ris/getHandOnShootList", "examineRoomID", roomID).getJSONObject("data").getIntValue("count")).isZero();

        // The builder is named in full because only assertThat is imported statically; the answer
        // is not checked, only the stored names.
        mvc.perform(org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get("/ris/updateExamineProcess")
                .param("examineIds[]", a).param("technicianID", ADMIN_ID).param("technician", "技师甲").param("assistTechnician", "助手乙"));
        assertThat(jdbc.queryForMap("select Technician, AssistTechnician from ris_study_process where ExamineID = ?", a))
                .containsEntry("Technician", "技师甲").containsEntry("AssistTechnician", "助手乙");

        // Completion sets state 2050 and both shoot times; the given assistant replaces the one
        // set above, while Technician no longer holds the name set above.
        assertThat(getJson("/ris/updateExamineProcessForComplete", "examineID", a, "assistTechnician", "助手丙").getString("httpCode")).isEqualTo("OK");
        assertThat(workState(a)).isEqualTo(2050);
        Map<String, Object> process = jdbc.queryForMap("select ShootStart, ShootEnd, Technician, AssistTechnician from ris_study_process where ExamineID = ?", a);
        assertThat(process.get("ShootStart")).isNotNull();
        assertThat(process.get("ShootEnd")).isNotNull();
        assertThat(process).containsEntry("Technician", "系统管理员").containsEntry("AssistTechnician", "助手丙");
        JSONObject complete = getJson("/ris/getCompleteShootList", "examineRoomID", roomID).getJSONObject("data");
        assertThat(ids(complete.getJSONArray("list"))).containsExactly(a);
        // The waiting list's answer also counts completed studies.
        assertThat(getJson("/ris/getWaitForShootList", "examineRoomID", roomID).getJSONObject("data").getIntValue("shootComplete")).isEqualTo(1);

        // add shoot in the room, then shoot again: ADDSHOOT, ADDSHOOTING, ADDSHOOT_COMPLETE
        assertThat(getJson("/ris/updateRisExamineRoomAndAppShoot", "examineID", a, "examineRoomID", roomID).getString("httpCode")).isEqualTo("OK");
        assertThat(workState(a)).isEqualTo(2040);
        getJson("/ris/updateExamineProcessForStart", "examineID", a);
        assertThat(workState(a)).isEqualTo(2041);
        getJson("/ris/updateExamineProcessForComplete", "examineID", a);
        assertThat(workState(a)).isEqualTo(2070);
        assertThat(jdbc.queryForMap("select AppShootStart, AppShootEnd from ris_study_process where ExamineID = ?", a).values()).doesNotContainNull();
        // 1020 comes from registration and every transition is logged, including the resume back
        // to 2010.
        assertThat(history(a)).containsExactly(1020, 1030, 2010, 2020, 2010, 2050, 2040, 2041, 2070);

        // a study not started cannot be completed; unknown studies are named
        assertThat(getJson("/ris/updateExamineProcessForComplete", "examineID", b).getString("message")).isEqualTo("该检查未开始");
        assertThat(getJson("/ris/updateWorkStateToHoldOn", "examineID", "no-such-study").getString("message")).isEqualTo("检查流水号： no-such-study 不存在！");
        assertThat(getJson("/ris/updateExamineProcessForStart", "examineID", "no-such-study").getString("message")).isEqualTo("检查流水号： no-such-study 不存在！");
    }

    @Test
    void queueMovesLocksFeesAndPhone() throws Exception {
        String a = register("排队甲"), b = register("排队乙"), c = register("排队丙");
        // QueueSort 1000, 2000 and 3000 fix the starting order as a, b, c.
        jdbc.update("update ris_study_info set QueueSort = case ExamineID when ? then 1000 when ? then 2000 else 3000 end where ExamineID in (?, ?, ?)",
                a, b, a, b, c);
        // the department moves a study 3 places: c forward past a and b, then a back past b
        assertThat(getJson("/ris/updateExamineSort", "examineID", c, "forType", "0").getString("httpCode")).isEqualTo("OK");
        assertThat(ids(getJson("/ris/getWaitForShootList", "examineRoomID", roomID).getJSONObject("data").getJSONArray("list")))
                .containsExactly(c, a, b);
        getJson("/ris/updateExamineSort", "examineID", a, "forType", "1");
        assertThat(ids(getJson("/ris/getWaitForShootList", "examineRoomID", roomID).getJSONObject("data").getJSONArray("list")))
                .containsExactly(c, b, a);

        // a locked study can neither be started nor get an added shoot
        assertThat(getJson("/ris/updateRisStudyInfoShoot", "examineID", b, "shootLock", "1").getString("httpCode")).isEqualTo("OK");
        assertThat(getJson("/ris/updateExamineProcessForStart", "examineID", b).getString("message")).isEqualTo("处于摄片锁定状态，请先解锁！");
        assertThat(getJson("/ris/updateRisExamineRoomAndAppShoot", "examineID", b, "examineRoomID", roomID).getString("message"))
                .startsWith("摄片锁定情况下");
        assertThat(workState(b)).isEqualTo(1020);
        // Unlocking with shootLock 0 lets the start go through.
        getJson("/ris/updateRisStudyInfoShoot", "examineID", b, "shootLock", "0");
        assertThat(getJson("/ris/updateExamineProcessForStart", "examineID", b).getString("httpCode")).isEqualTo("OK");

        // The fee string 12.5 is stored as the number 12.5.
        assertThat(getJson("/ris/updateExamineFee", "examineID", c, "examineFees", "12.5").getString("httpCode")).isEqualTo("OK");
        assertThat(jdbc.queryForObject("select ExamineFees from ris_study_info where ExamineID = ?", Double.class, c)).isEqualTo(12.5);
        String puid = jdbc.queryForObject("select PUID from ris_study_info where ExamineID = ?", String.class, c);
        // The answer is not checked; the phone is written to patient_info through the study's
        // PUID.
        getJson("/ris/updatePatientPhone", "puid", puid, "phone", "13800000000");
        assertThat(jdbc.queryForObject("select Phone from patient_info where PUID = ?", String.class, puid)).isEqualTo("13800000000");
    }

    @Test
    void callToTheScreenAndAfternoonExams() throws Exception {
        String a = register("叫号甲"), b = register("叫号乙");
        // the seeded department has calling off
        assertThat(getJson("/ris/getCallForShoot", "examineRoomID", roomID, "examineID", a).getString("message")).isEqualTo("叫号功能没开启！");
        // a department of its own with calling on and Mirth at the stand-in
        String hospital = "H" + tag, department = "D" + tag;
        // Row IDs are the parameter ID plus tag, so they do not collide with seeded rows.
        for (String[] value : new String[][] {{"PARA1804", "1"}, {"PARA1805", "0"}, {"PARA1806", "1"}, {"PARA1807", "5"},
                {"PARA1808", "http://127.0.0.1:18080/mirth/call?wsdl"}}) {
            jdbc.update("insert into sys_dep_para_value (ID, HospitalID, DepartmentID, ParaID, ParaValue) values (?, ?, ?, ?, ?)",
                    value[0] + tag, hospital, department, value[0], value[1]);
        }
        // Passing hospital and department makes the call read the rows just inserted; the study
        // then moves to 2005.
        assertThat(getJson("/ris/getCallForShoot", "examineRoomID", roomID, "examineID", a, "hospitalID", hospital, "departmentID", department)
                .getString("httpCode")).isEqualTo("OK");
        assertThat(workState(a)).isEqualTo(2005);
        JSONArray waiting = getJson("/ris/getWaitForShootList", "examineRoomID", roomID).getJSONObject("data").getJSONArray("list");
        // examineID and haveCall are joined, so a reads as called with 1 and b as not called with
        // 0.
        assertThat(waiting).extracting(o -> ((JSONObject) o).getString("examineID") + ((JSONObject) o).getString("haveCall"))
                .containsExactlyInAnyOrder(a + "1", b + "0");
        // emergencies are not called while EmergencytreatmentCallout is 0
        jdbc.update("update ris_study_info set StayInsu = '急诊' where ExamineID = ?", b);
        // Once b is marked as an emergency, calling it is refused with this exact message.
        assertThat(getJson("/ris/getCallForShoot", "examineRoomID", roomID, "examineID", b, "hospitalID", hospital, "departmentID", department)
                .getString("message")).isEqualTo("急诊不呼叫与屏显");
        // This list variant returns its rows directly in data, both studies included.
        assertThat(getJson("/ris/getWaitForShootList4Wxzyy", "examineRoomID", roomID).getJSONArray("data")).hasSize(2);

        // Marking b for the afternoon puts it alone on the afternoon list; updateMorningExam takes
        // it off again.
        jdbc.update("update ris_study_info set AfternoonExam = 1 where ExamineID = ?", b);
        JSONObject afternoon = getJson("/ris/getAfternoonExam", "examineRoomID", roomID).getJSONObject("data");
        assertThat(afternoon.getIntValue("count")).isEqualTo(1);
        assertThat(ids(afternoon.getJSONArray("data"))).containsExactly(b);
        assertThat(getJson("/ris/updateMorningExam", "examineID", b).getString("httpCode")).isEqualTo("OK");
        assertThat(getJson("/ris/getAfternoonExam", "examineRoomID", roomID).getJSONObject("data").getIntValue("count")).isZero();
    }
}
