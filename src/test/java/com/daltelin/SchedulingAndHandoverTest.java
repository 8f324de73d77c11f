/*
 * Drives the scheduling and shift handover endpoints end to end and checks them through both their
 * JSON answers and direct table reads. The first test builds groups in a tag-named department,
 * with shifts and employees inside one group, and covers duplicate refusal, renaming and deletion.
 * The second records handovers at a random work station and attaches detail items linked to
 * studies registered through the study endpoint. It then walks one handover through its states,
 * checking who may change it at each step. The ok and rows helpers unwrap answers, while register
 * and examineTypeWithNumbers create the studies that details link to.
 */
package com.daltelin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

import org.junit.jupiter.api.Test;

import static org.assertj.core.api.Assertions.assertThat;

/** J12 staff scheduling (groups, shifts, employees) and shift handover. */
class SchedulingAndHandoverTest extends JobTestBase {

    /**
     * Base-36 nanosecond stamp that names this test's department, examine type, item and number
     * prefixes, so they do not meet rows from other runs.
     */
    private final String tag = Long.toString(System.nanoTime(), 36);

    /**
     * Fails the test unless httpCode is OK, using the whole answer as the failure description. It
     * returns data as a string: an ID for inserts, or JSON text for registration.
     */
    private String ok(JSONObject answer) {
        assertThat(answer.getString("httpCode")).as(answer.toJSONString()).isEqualTo("OK");
        return answer.getString("data");
    }

    /**
     * Unwraps paged answers, whose data object holds the rows in a data array of its own.
     */
    private JSONArray rows(JSONObject answer) {
        return answer.getJSONObject("data").getJSONArray("data");
    }

    /** Registers a study of its own examine type, numbered by its own number rules. */
    private String register(String examineType, String typeID, String name) throws Exception {
        // Each study carries fees of 120 and one chest part. The work list check later expects two
        // such studies to sum to 240.
        Map<String, Object> study = new HashMap<>(Map.of("examineTypeID", typeID, "examineType", examineType, "stayInsuID", "SI0001",
                "stayInsu", "门诊", "examineItemID", "ITEM" + tag, "examineItem", "胸部平扫", "age", 40, "ageUnit", "岁", "examineFees", 120,
                "part", List.of(Map.of("subExaminePart", "胸部", "isDeveloped", 0))));
        // Patient and study travel nested under a patient key. The answer's data is JSON text, and
        // its examineID is returned.
        JSONObject answer = postJson("/ris/addRisStudyInfo", Map.of("patient", Map.of("patient",
                Map.of("chineseName", name, "patientName", "py", "patientSex", 1), "study", study)));
        return JSONObject.parseObject(ok(answer)).getString("examineID");
    }

    /**
     * Creates a RIS examine type for HOSP0001 and DEP0001, then a number rule tied to it for each
     * of number types 2 and 3, so studies of this type draw numbers from rules this test owns.
     */
    private String examineTypeWithNumbers(String name) throws Exception {
        String typeID = ok(postJson("/sys/insertExamineType", Map.of("systemID", "RIS", "hospitalID", "HOSP0001", "departmentID", "DEP0001",
                "examineType", name, "examineTypeCode", name, "existImage", 1)));
        // Each rule has two parts: a fixed prefix (P plus the tag for type 2, A plus the tag for
        // type 3) followed by a 0000 part. It starts at 1, steps by 1 and has format length 4.
        for (int numberType : new int[]{2, 3}) {
            ok(postJson("/sys/insertNumberConfig", Map.of("systemID", "RIS", "hospitalID", "HOSP0001", "examineTypeID", typeID,
                    "configName", name + numberType, "numberType", numberType, "configType", 1, "startNumber", 1, "formatLength", 4,
                    "increaseStep", 1, "rules", List.of(Map.of("ruleValue", (numberType == 2 ? "P" : "A") + tag), Map.of("ruleValue", "0000")))));
        }
        return typeID;
    }

    @Test
    void schedulingGroupsHoldShiftsAndEmployees() throws Exception {
        // A mutable map, so one body can be reused for the duplicate, rename and update calls
        // below. The tagged department keeps the group list down to these groups.
        Map<String, Object> group = new HashMap<>(Map.of("systemID", "RIS", "hospitalID", "HOSP0001", "departmentID", "DS" + tag, "groupName", "CT组"));
        String ct = ok(postJson("/sys/insertSchedulingGroup", group));
        // Posting the identical body again is refused by group name.
        assertThat(postJson("/sys/insertSchedulingGroup", group).getString("message")).isEqualTo("排班组别 CT组 已存在！");
        group.put("groupName", "MR组");
        String mr = ok(postJson("/sys/insertSchedulingGroup", group));
        // Turns the body into an update of MR组. Renaming it to the existing CT组 answers
        // ERR_CREATE, and renaming it to DR组 then succeeds.
        group.putAll(Map.of("id", mr, "groupName", "CT组"));
        assertThat(postJson("/sys/updateSchedulingGroup", group).getString("httpCode")).isEqualTo("ERR_CREATE");
        group.put("groupName", "DR组");
        ok(postJson("/sys/updateSchedulingGroup", group));
        // The department lists CT组 then DR组.
        assertThat(rows(getJson("/sys/getSchedulingGroupList", "departmentID", "DS" + tag)))
                .extracting(o -> ((JSONObject) o).getString("groupName")).containsExactly("CT组", "DR组");

        // A second 早班 in the same group answers ERR_CREATE. Then 夜班 is renamed to 晚班 with shiftMax
        // 2 and 早班 is deleted, leaving one shift.
        String early = ok(postJson("/sys/insertSchedulingShift", Map.of("groupID", ct, "shiftName", "早班", "shiftMax", 3)));
        assertThat(postJson("/sys/insertSchedulingShift", Map.of("groupID", ct, "shiftName", "早班")).getString("httpCode")).isEqualTo("ERR_CREATE");
        String night = ok(postJson("/sys/insertSchedulingShift", Map.of("groupID", ct, "shiftName", "夜班", "shiftMax", 1)));
        ok(postJson("/sys/updateSchedulingShift", Map.of("id", night, "groupID", ct, "shiftName", "晚班", "shiftMax", 2)));
        ok(getJson("/sys/deleteSchedulingShift", "id", early));
        JSONObject shifts = getJson("/sys/getSchedulingShiftList", "groupID", ct).getJSONObject("data");
        assertThat(shifts.getIntValue("count")).isEqualTo(1);
        assertThat(shifts.getJSONArray("data").getJSONObject(0)).containsEntry("shiftName", "晚班").containsEntry("shiftMax", 2);

        // Employees follow the same rule as shifts: a duplicate name in one group is refused. The
        // renamed 技师 still lists ahead of 医师.
        String tech = ok(postJson("/sys/insertSchedulingEmployee", Map.of("groupID", ct, "employee", "技师")));
        assertThat(postJson("/sys/insertSchedulingEmployee", Map.of("groupID", ct, "employee", "技师")).getString("httpCode")).isEqualTo("ERR_CREATE");
        ok(postJson("/sys/insertSchedulingEmployee", Map.of("groupID", ct, "employee", "医师")));
        ok(postJson("/sys/updateSchedulingEmployee", Map.of("id", tech, "groupID", ct, "employee", "主管技师")));
        assertThat(rows(getJson("/sys/getSchedulingEmployeeList", "groupID", ct)))
                .extracting(o -> ((JSONObject) o).getString("employee")).containsExactly("主管技师", "医师");
        // Deleting one employee leaves one in CT组, and deleting MR组 leaves only CT组 in the
        // department.
        ok(getJson("/sys/deleteSchedulingEmployee", "id", tech));
        ok(getJson("/sys/deleteSchedulingGroup", "id", mr));
        assertThat(rows(getJson("/sys/getSchedulingEmployeeList", "groupID", ct))).hasSize(1);
        assertThat(rows(getJson("/sys/getSchedulingGroupList", "departmentID", "DS" + tag)))
                .extracting(o -> ((JSONObject) o).getString("id")).containsExactly(ct);
    }

    @Test
    void handoversAreRecordedDetailedHandedOverAndConfirmed() throws Exception {
        // A random number from 100000 to 999998 serves as the work station, keeping this test's
        // handovers apart from others in the station-filtered lists.
        String station = "" + ThreadLocalRandom.current().nextInt(100000, 999999);
        // mine is handed over by ADMIN_ID to two successors. others is handed over by a tagged
        // person to one successor, a day later.
        String mine = ok(postJson("/sys/insertHandoverManager", Map.of("systemID", "RIS", "workStation", station, "handoverPersonID", ADMIN_ID,
                "successorList", List.of("系统管理员", "王五" + tag), "handoverDT", "2030-01-02 08:00:00", "remark", "夜班交接")));
        String others = ok(postJson("/sys/insertHandoverManager", Map.of("systemID", "RIS", "workStation", station, "handoverPersonID", "U" + tag,
                "successorList", List.of("王五" + tag), "handoverDT", "2030-01-03 08:00:00")));
        // The stored row resolves the handover person to a name, joins successors with a comma,
        // holds the same name as Recorder, and starts at HandoverState 0.
        assertThat(jdbc.queryForMap("select HandoverPerson, Successor, Recorder, HandoverState from sys_handover_manager where ID=?", mine))
                .containsEntry("HandoverPerson", "系统管理员").containsEntry("Successor", "系统管理员,王五" + tag)
                .containsEntry("Recorder", "系统管理员").containsEntry("HandoverState", 0);

        // Filtering by a successor name returns both records, and each answer splits the stored
        // successor string back into a list in its stored order.
        JSONArray bySuccessor = rows(getJson("/sys/getHandoverList", "workStation", station, "successor", "王五" + tag));
        assertThat(bySuccessor).extracting(o -> ((JSONObject) o).getString("id")).containsExactlyInAnyOrder(mine, others);
        assertThat(bySuccessor.stream().map(o -> (JSONObject) o).filter(h -> h.getString("id").equals(mine)).findFirst().orElseThrow()
                .getJSONArray("successorList")).containsExactly("系统管理员", "王五" + tag);
        // The time filter takes epoch milliseconds. The window opens after mine's time and closes
        // after others' time, so it keeps only others.
        assertThat(rows(getJson("/sys/getHandoverList", "workStation", station,
                "startTime", "" + Timestamp.valueOf("2030-01-02 12:00:00").getTime(), "endTime", "" + Timestamp.valueOf("2030-01-04 00:00:00").getTime())))
                .extracting(o -> ((JSONObject) o).getString("id")).containsExactly(others);
        // Updating others fails because its handover person is not the caller. Updating mine,
        // whose handover person is ADMIN_ID, succeeds and narrows its successors to 系统管理员 alone.
        assertThat(postJson("/sys/updateHandoverManager", Map.of("id", others, "remark", "x")).getString("message")).isEqualTo("只有交接人才能修改交接班记录！");
        ok(postJson("/sys/updateHandoverManager", Map.of("id", mine, "handoverPersonID", ADMIN_ID, "successorList", List.of("系统管理员"), "remark", "改")));
        // The to-me list then holds only mine, the record that names 系统管理员 as a successor.
        assertThat(rows(getJson("/sys/getHandoverToMeList", "workStation", station))).extracting(o -> ((JSONObject) o).getString("id")).containsExactly(mine);

        // A tag-named examine type with number rules of its own, so the registrations below do not
        // advance shared counters.
        String type = "H" + tag;
        String typeID = examineTypeWithNumbers(type);
        String first = register(type, typeID, "张" + tag);
        String second = register(type, typeID, "李" + tag);
        // The first detail links one study through relatedExamVos, and the second detail has no
        // link.
        String detail = ok(postJson("/sys/insertHandoverDetail", Map.of("handoverID", mine, "handoverItems", "待复查患者", "itemsLevel", "1",
                "successorID", ADMIN_ID, "relatedExamVos", List.of(Map.of("examineID", first, "chineseName", "张" + tag)))));
        ok(postJson("/sys/insertHandoverDetail", Map.of("handoverID", mine, "handoverItems", "设备故障", "itemsLevel", "2", "successorID", ADMIN_ID)));
        JSONArray details = rows(getJson("/sys/getHandoverDetailList", "handoverID", mine));
        // The second detail lists first. The linked study is reported with its name and the
        // registration state text 登记完成.
        assertThat(details).extracting(o -> ((JSONObject) o).getString("handoverItems")).containsExactly("设备故障", "待复查患者");
        assertThat(details.getJSONObject(1).getJSONArray("relatedExamVos").getJSONObject(0))
                .containsEntry("examineID", first).containsEntry("chineseName", "张" + tag).containsEntry("workStateStr", "登记完成");

        // Searching related exams by name finds only 李's study. Searching with noType 2 and the
        // stored AccessionNumber finds 张's study.
        JSONObject found = getJson("/sys/getRelatedExamList", "chineseName", "李" + tag).getJSONObject("data");
        assertThat(found.getIntValue("count")).isEqualTo(1);
        String accession = jdbc.queryForObject("select AccessionNumber from ris_study_info where ExamineID=?", String.class, first);
        assertThat(rows(getJson("/sys/getRelatedExamList", "noType", "2", "noValue", accession)))
                .extracting(o -> ((JSONObject) o).getString("examineID")).containsExactly(first);
        // Replacing the links stores examine IDs joined by commas and patient names joined by ^,
        // both in list order. A body without handoverDetailID is refused with its own message.
        ok(postJson("/sys/updateRelatedExam", Map.of("handoverDetailID", detail, "list",
                List.of(Map.of("examineID", first, "chineseName", "张"), Map.of("examineID", second, "chineseName", "李")))));
        assertThat(jdbc.queryForMap("select ExamineIDs, Patients from sys_handover_detail where ID=?", detail))
                .containsEntry("ExamineIDs", first + "," + second).containsEntry("Patients", "张^李");
        assertThat(postJson("/sys/updateRelatedExam", Map.of("list", List.of())).getString("message")).isEqualTo("交接班明细内码传值有误");

        // The admin's work list for today has one entry per examine type. This type's entry counts
        // both registrations and sums their fees: 2 × 120 = 240.
        JSONObject work = getJson("/sys/getWorkList", "userID", ADMIN_ID, "recordDT", new SimpleDateFormat("yyyy-MM-dd").format(new Date()))
                .getJSONArray("data").stream().map(o -> (JSONObject) o).filter(w -> type.equals(w.getString("examineType"))).findFirst().orElseThrow();
        assertThat(work).containsEntry("examineCount", "2").containsEntry("userName", "系统管理员");
        assertThat(work.getDoubleValue("examFees")).isEqualTo(240.0);

        // Completing others is refused for the same reason as its update. Completing mine succeeds
        // and from then on blocks edits to it.
        assertThat(getJson("/sys/updateHandoverStateComplete", "id", others).getString("message")).isEqualTo("只有交接人才能修改交接班记录！");
        ok(getJson("/sys/updateHandoverStateComplete", "id", mine));
        assertThat(postJson("/sys/updateHandoverManager", Map.of("id", mine, "handoverPersonID", ADMIN_ID, "remark", "x"))
                .getString("message")).isEqualTo("交接班记录已交班或已确认，不能修改！");
        // The station-wide state update moves mine, completed above, to state 2, while others,
        // never completed, stays at 0.
        ok(getJson("/sys/updateHandoverState", "workStation", station));
        assertThat(jdbc.queryForObject("select HandoverState from sys_handover_manager where ID=?", Integer.class, mine)).isEqualTo(2);
        assertThat(jdbc.queryForObject("select HandoverState from sys_handover_manager where ID=?", Integer.class, others)).isZero();

        // Deleting one detail leaves the other in place, and deleting others leaves only mine at
        // the station.
        ok(getJson("/sys/deleteHandoverDetaiil", "id", detail));
        assertThat(rows(getJson("/sys/getHandoverDetailList", "handoverID", mine))).hasSize(1);
        ok(getJson("/sys/deleteHandoverManager", "id", others));
        assertThat(rows(getJson("/sys/getHandoverList", "workStation", station))).extracting(o -> ((JSONObject) o).getString("id")).containsExactly(mine);
    }
}
