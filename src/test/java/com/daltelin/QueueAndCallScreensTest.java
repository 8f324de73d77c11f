/*
 * Integration tests that drive the RIS web endpoints with JobTestBase's postJson and getJson, then
 * check both the JSON answers and the rows written, read back through jdbc. Three tests cover
 * queue rules with their handed-out and pre-booked numbers, screen and voice settings with the
 * hospital-name lookups, and calling registered studies onto the waiting screen. The tag field is
 * mixed into hospital, department, type and patient names so that each test's rows stay apart from
 * rows left by earlier runs in the same database. The call test must write the department
 * parameters before insertCallInfo accepts a call.
 */
package com.daltelin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.daltelin.utils.BaseHospitalUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import static org.assertj.core.api.Assertions.assertThat;

/** J13 queue numbers, call screens, voice settings and calling studies. */
class QueueAndCallScreensTest extends JobTestBase {

    /**
     * System.nanoTime written in base 36: a short string that differs from run to run and is
     * appended to names, codes and IDs.
     */
    private final String tag = Long.toString(System.nanoTime(), 36);

    /**
     * Uses the whole answer as the assertion description, so a failure prints the server's
     * message. Returns the data field as a string, which callers parse again when it holds an
     * object.
     */
    private String ok(JSONObject answer) {
        assertThat(answer.getString("httpCode")).as(answer.toJSONString()).isEqualTo("OK");
        return answer.getString("data");
    }

    /**
     * Creates an examine type and gives it two number configurations, number types 2 and 3. Their
     * first rule value is "P" or "A" plus the tag, so the values differ between runs; the second
     * rule value is "0000". Returns the new type ID.
     */
    private String examineTypeWithNumbers(String name) throws Exception {
        String typeID = ok(postJson("/sys/insertExamineType", Map.of("systemID", "RIS", "hospitalID", "HOSP0001", "departmentID", "DEP0001",
                "examineType", name, "examineTypeCode", name, "existImage", 1)));
        for (int numberType : new int[]{2, 3}) {
            ok(postJson("/sys/insertNumberConfig", Map.of("systemID", "RIS", "hospitalID", "HOSP0001", "examineTypeID", typeID,
                    "configName", name + numberType, "numberType", numberType, "configType", 1, "startNumber", 1, "formatLength", 4,
                    "increaseStep", 1, "rules", List.of(Map.of("ruleValue", (numberType == 2 ? "P" : "A") + tag), Map.of("ruleValue", "0000")))));
        }
        return typeID;
    }

    private String register(String examineType, String typeID, String name, String stayInsu) throws Exception {
        // The study carries the exam type, a fixed stay-insurance ID and one undeveloped body
        // part; stayInsu is the text that the call test varies between outpatient and emergency.
        Map<String, Object> study = new HashMap<>(Map.of("examineTypeID", typeID, "examineType", examineType, "stayInsuID", "SI0001",
                "stayInsu", stayInsu, "examineItemID", "ITEM" + tag, "examineItem", "头颅平扫", "age", 30, "ageUnit", "岁",
                "part", List.of(Map.of("subExaminePart", "头颅", "isDeveloped", 0))));
        // The payload nests the patient details and the study together under "patient".
        JSONObject answer = postJson("/ris/addRisStudyInfo", Map.of("patient", Map.of("patient",
                Map.of("chineseName", name, "patientName", "py", "patientSex", 2), "study", study)));
        // The data string is itself JSON; only its examineID is kept for later calls.
        return JSONObject.parseObject(ok(answer)).getString("examineID");
    }

    /** Sets a department parameter of HOSP0001 for the given department (defining the code if no one has). */
    private void departmentParameter(String department, String code, String value) {
        // Takes the lowest-ID definition for this code. If there is none, it defines one with ID
        // "J13" plus the code in group 3.
        String para = jdbc.queryForList("select ID from sys_dep_para where ParaCode=? order by ID", String.class, code).stream().findFirst().orElse(null);
        if (para == null) {
            para = "J13" + code;
            jdbc.update("insert into sys_dep_para (ID, SystemID, ParaCode, ParaName, ParaGroup) values (?, 'RIS', ?, ?, '3')", para, code, code);
        }
        // Deleting first leaves one value per hospital, department and parameter, so repeating a
        // call overwrites the value instead of adding a second row.
        jdbc.update("delete from sys_dep_para_value where HospitalID='HOSP0001' and DepartmentID=? and ParaID=?", department, para);
        jdbc.update("insert into sys_dep_para_value (ID, HospitalID, DepartmentID, ParaID, ParaValue) values (?, 'HOSP0001', ?, ?, ?)",
                "PV" + code + tag, department, para, value);
    }

    /**
     * The settings are split over three Map.of calls because Map.of takes at most ten key-value
     * pairs (10 + 9 + 3 here). With morning 08:00–12:00 (14400000 ms = 4 h), afternoon 14:00–15:00
     * (3600000 ms = 1 h), 30-minute booking slots and 2 numbers per slot, the morning gives 8
     * slots and the afternoon 2, as the first test asserts.
     */
    private Map<String, Object> queue(String hospital, String name, String prefix, int priority) {
        Map<String, Object> queue = new HashMap<>(Map.of("systemID", "RIS", "hospitalID", hospital, "departmentID", "DEP0001", "ruleName", name,
                "prefixQueueNO", prefix, "createRule", 0, "startQueueNO", 1, "formatLength", 3, "reserveQueueNO", "2^4", "priority", priority));
        queue.putAll(Map.of("mStartTime", "08:00", "mEndTime", "12:00", "aStartTime", "14:00", "aEndTime", "15:00", "preMaxVlue", 10,
                "preTimeInterval", 30, "preValue", 2, "allocateStartTime", "00:00", "allocateEndTime", "23:59"));
        queue.putAll(Map.of("mIntervalTimeMillis", 14400000, "aIntervalTimeMillis", 3600000, "hasRules", 0));
        return queue;
    }

    /**
     * Two queues share one fresh hospital, so every listing count below sees only them.
     */
    @Test
    void queuesHandOutNumbersByRuleAndBookThemAhead() throws Exception {
        String hospital = "HQ" + tag;
        Map<String, Object> ruled = queue(hospital, "CT分诊" + tag, "A", 1);
        ruled.putAll(Map.of("hasRules", 1, "rules", List.of(Map.of("id", "r1", "ruleType", 1, "ruleID", "ET0001", "ruleLevel", 1,
                "rules", List.of(Map.of("id", "r2", "parentID", "r1", "ruleType", 2, "ruleID", "SI0001", "ruleLevel", 2))))));
        ok(postJson("/sys/insertSysQueueList", ruled));
        ok(postJson("/sys/insertSysQueueList", queue(hospital, "通用" + tag, "B", 2)));
        JSONObject lists = getJson("/sys/getSysQueueList", "systemID", "RIS", "hospitalID", hospital).getJSONObject("data");
        assertThat(lists.getIntValue("count")).isEqualTo(2);
        JSONObject first = lists.getJSONArray("data").getJSONObject(0);
        JSONObject rule = first.getJSONArray("rules").getJSONObject(0);
        // The rule name is expected to be resolved from the ET0001 exam type as "CT".
        assertThat(rule).containsEntry("ruleName", "CT").containsEntry("parentID", first.getString("id"));
        assertThat(rule.getJSONArray("rules").getJSONObject(0)).containsEntry("ruleID", "SI0001").containsEntry("parentID", rule.getString("id"));
        String ruledID = first.getString("id");
        String generalID = lists.getJSONArray("data").getJSONObject(1).getString("id");

        // Queue dates are passed and stored as yyyy-MM-dd strings.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        Map<String, Object> ask = new HashMap<>(Map.of("hospitalID", hospital, "departmentID", "DEP0001", "systemID", "RIS", "examineTypeID", "ET0001",
                "queueTime", today, "afternoonExam", 0, "isReserve", 1));
        // A morning request with isReserve 1 is expected to hand out the ruled queue's first
        // number, A 001 at 08:00.
        JSONObject number = JSONObject.parseObject(ok(postJson("/sys/getQueueNumber", ask)));
        assertThat(number).containsEntry("state", 1).containsEntry("prefixQueueNo", "A").containsEntry("queueNO", "001")
                .containsEntry("examineTime", "08:00").containsEntry("queueListID", ruledID);
        // reserveQueueNO "2^4" is expected to mark number 002 of today's queue with ReserveFlag 1.
        assertThat(jdbc.queryForObject("select ReserveFlag from sys_pre_create_queue_no where QueueListID=? and QueueTime=? and QueueNO='002'",
                Integer.class, ruledID, today)).isEqualTo(1);
        // Changing the exam type to one no rule names still lands on the ruled queue.
        ask.put("examineTypeID", "ET-other");
        assertThat(JSONObject.parseObject(ok(postJson("/sys/getQueueNumber", ask))).getString("queueListID")).isEqualTo(ruledID);
        // The ask map is changed step by step, so the unknown-hospital call below also keeps the
        // 2099 date; both calls are expected to answer with state 3.
        ask.put("queueTime", "2099-01-01");
        assertThat(JSONObject.parseObject(ok(postJson("/sys/getQueueNumber", ask)))).containsEntry("state", 3);
        ask.put("hospitalID", "HQ-none" + tag);
        assertThat(JSONObject.parseObject(ok(postJson("/sys/getQueueNumber", ask)))).containsEntry("state", 3);

        // Both startTime and queueTime go out as epoch milliseconds; queueTime is tomorrow's.
        Calendar day = Calendar.getInstance();
        long startTime = day.getTimeInMillis();
        day.add(Calendar.DAY_OF_MONTH, 1);
        String tomorrow = new SimpleDateFormat("yyyy-MM-dd").format(day.getTime());
        JSONObject ahead = JSONObject.parseObject(ok(getJson("/sys/getSysPreCreateQueueList", "systemID", "RIS", "hospitalID", hospital,
                "examineTypeID", "ET0001", "stayInsuID", "SI0001", "queueTime", "" + day.getTimeInMillis(), "startTime", "" + startTime)));
        assertThat(ahead.getString("preTime")).isEqualTo(today);
        assertThat(ahead.getJSONArray("weekinfos")).hasSize(7);
        // The first of the seven week entries is today, formatted as "MM月dd日 " with its trailing
        // space.
        assertThat(ahead.getJSONArray("weekinfos").getJSONObject(0).getString("dateTime")).isEqualTo(new SimpleDateFormat("MM月dd日 ").format(new Date()));
        JSONArray morning = ahead.getJSONArray("mVos");
        assertThat(morning).hasSize(8);
        assertThat(morning.getJSONObject(0).getString("preQueueTime")).isEqualTo("08:00-08:30");
        assertThat(morning.getJSONObject(0).getJSONArray("nos")).extracting(o -> ((JSONObject) o).getString("queueNO")).containsExactly("001", "002");
        assertThat(ahead.getJSONArray("aVos")).hasSize(2);
        assertThat(getJson("/sys/getSysPreCreateQueueList", "systemID", "RIS", "hospitalID", "HQ-none" + tag, "queueTime", "" + startTime)
                .getString("message")).isEqualTo("无需预约或无排队号队列。");

        // Tomorrow now holds 20 numbers: 8 morning slots × 2 plus 2 afternoon slots × 2.
        List<String> booked = jdbc.queryForList("select ID from sys_pre_create_queue_no where QueueListID=? and QueueTime=? order by QueueNO",
                String.class, ruledID, tomorrow);
        assertThat(booked).hasSize(20);
        // createRule 0: 16 morning numbers 08:00 to 11:45, then 4 afternoon ones from 14:00, each in its own slot
        assertThat(jdbc.queryForList("select ExamineTime from sys_pre_create_queue_no where QueueListID=? and QueueTime=? order by QueueNO",
                String.class, ruledID, tomorrow).subList(14, 20)).containsExactly("11:30", "11:45", "14:00", "14:15", "14:30", "14:45");
        assertThat(ahead.getJSONArray("aVos")).extracting(o -> ((JSONObject) o).getJSONArray("nos").size()).containsExactly(2, 2);
        // updatePreCreateQueueNO is expected to set LockFlag to 1, and forcedUnlockedQueue to
        // clear it again.
        ok(postJson("/sys/updatePreCreateQueueNO", Map.of("id", booked.get(0))));
        assertThat(jdbc.queryForObject("select LockFlag from sys_pre_create_queue_no where ID=?", Integer.class, booked.get(0))).isEqualTo(1);
        ok(getJson("/sys/forcedUnlockedQueue", "id", booked.get(0)));
        assertThat(jdbc.queryForObject("select LockFlag from sys_pre_create_queue_no where ID=?", Integer.class, booked.get(0))).isZero();
        ok(postJson("/sys/updatePreCreateQueueNO", Map.of("id", booked.get(1))));
        // Rebooking moves the lock from the old number to the new one. The query orders by
        // QueueNO, so the expected 0, 1 belongs to booked[1] and then booked[2].
        ok(postJson("/sys/reserveQueueListAgain", Map.of("queueID", booked.get(1), "newQueueID", booked.get(2))));
        assertThat(jdbc.queryForList("select LockFlag from sys_pre_create_queue_no where ID in (?, ?) order by QueueNO", Integer.class,
                booked.get(1), booked.get(2))).containsExactly(0, 1);
        // Without queueID the endpoint refuses with a message instead of an OK answer.
        assertThat(postJson("/sys/reserveQueueListAgain", Map.of("newQueueID", booked.get(2))).getString("message")).isEqualTo("原排队号为空,请联系管理员！");

        Map<String, Object> change = queue(hospital, "CT分诊改" + tag, "A", 1);
        // The update sends a single stay-insurance rule. Afterwards the queue is expected to keep
        // just that one rule row, named "门诊" from SI0001, with the earlier two-level tree gone.
        change.putAll(Map.of("id", ruledID, "hasRules", 1, "rules", List.of(Map.of("id", "r9", "ruleType", 2, "ruleID", "SI0001", "ruleLevel", 1))));
        ok(postJson("/sys/updateSysQueueList", change));
        assertThat(jdbc.queryForList("select RuleName from sys_queue_rule where QueueListID=?", String.class, ruledID)).containsExactly("门诊");
        // After deleting the general queue, only the renamed ruled queue is left in the hospital's
        // listing.
        ok(getJson("/sys/deleteSysQueueList", "id", generalID));
        assertThat(getJson("/sys/getSysQueueList", "systemID", "RIS", "hospitalID", hospital).getJSONObject("data").getJSONArray("data"))
                .extracting(o -> ((JSONObject) o).getString("ruleName")).containsExactly("CT分诊改" + tag);
    }

    @Test
    void screensAndVoiceSettingsAreKept() throws Exception {
        BaseHospitalUtil.getHospitalNameByID("HOSP0001"); // the platform's hospitals, which the screens are looked up by
        // Inserting a screen answers with its screen number.
        assertThat(ok(postJson("/screen/insertScreenSetting", Map.of("screenNo", "S1" + tag, "screeenParam", "{\"rows\":5}", "deviceID", "D1" + tag))))
                .isEqualTo("S1" + tag);
        ok(postJson("/screen/insertScreenSetting", Map.of("screenNo", "S2" + tag, "screeenParam", "{\"rows\":8}")));
        // A screen number alone is refused, while S2 without a device ID is accepted, so
        // screeenParam is required and deviceID is not.
        assertThat(postJson("/screen/insertScreenSetting", Map.of("screenNo", "S3" + tag)).getString("message")).isEqualTo("缺少必要参数！");
        // With a device ID given, the lookup is expected to find the screen by device even when
        // the screen number names another screen; with an empty device ID it falls back to the
        // screen number.
        assertThat(getJson("/screen/getScreenSettingByNo", "screenNo", "S2" + tag, "deviceID", "D1" + tag).getJSONObject("data"))
                .containsEntry("screenNo", "S1" + tag);
        assertThat(getJson("/screen/getScreenSettingByNo", "screenNo", "S2" + tag, "deviceID", "").getJSONObject("data"))
                .containsEntry("screeenParam", "{\"rows\":8}");
        // The update gives S2 device D2, and a lookup by D2 with an unrelated screen number then
        // finds S2's new parameters.
        ok(postJson("/screen/updateScreenSetting", Map.of("screenNo", "S2" + tag, "screeenParam", "{\"rows\":9}", "deviceID", "D2" + tag)));
        assertThat(getJson("/screen/getScreenSettingByNo", "screenNo", "x", "deviceID", "D2" + tag).getJSONObject("data"))
                .containsEntry("screeenParam", "{\"rows\":9}");
        ok(getJson("/screen/deleteScreenByNo", "screenNo", "S1" + tag));
        // getAllScreen lists plain screen numbers, while getAllScreenInfo lists objects that carry
        // deviceID.
        assertThat(getJson("/screen/getAllScreen").getJSONObject("data").getJSONArray("data")).contains("S2" + tag).doesNotContain("S1" + tag);
        assertThat(getJson("/screen/getAllScreenInfo").getJSONObject("data").getJSONArray("data"))
                .extracting(o -> ((JSONObject) o).getString("deviceID")).contains("D2" + tag);

        // The lookups take hospital and department names rather than IDs; the seeded hospital and
        // department are expected to yield ET0001 and SI0001, and an unknown hospital name yields
        // ERR_LOADING.
        assertThat(getJson("/screen/getExamineTypeByHospitalName", "hospitalName", "示例医院", "departmentName", "放射科")
                .getJSONObject("data").getJSONArray("data")).extracting(o -> ((JSONObject) o).getString("id")).contains("ET0001");
        assertThat(getJson("/screen/getStayInsuByHospitalName", "hospitalName", "示例医院", "departmentName", "放射科")
                .getJSONObject("data").getJSONArray("data")).extracting(o -> ((JSONObject) o).getString("id")).contains("SI0001");
        assertThat(getJson("/screen/getExamineRoomByHospitalName", "hospitalName", "示例医院", "departmentName", "放射科").getString("httpCode")).isEqualTo("OK");
        assertThat(getJson("/screen/getExamineItemByHospitalName", "hospitalName", "示例医院", "departmentName", "放射科").getString("httpCode")).isEqualTo("OK");
        assertThat(getJson("/screen/getStayInsuByHospitalName", "hospitalName", "无此医院", "departmentName", "放射科").getString("httpCode")).isEqualTo("ERR_LOADING");

        // A fresh department per run keeps the voice list below limited to this test's rows.
        String department = "DV" + tag;
        // The insert sends no hospitalID, yet the answer is expected to carry HOSP0001 and state
        // 1.
        JSONObject voice = JSONObject.parseObject(ok(postJson("/sys/insertVoiceManager", Map.of("systemID", "RIS", "departmentID", department))));
        assertThat(voice).containsEntry("hospitalID", "HOSP0001").containsEntry("state", 1);
        // The list mixes a new entry (no id) and the existing one set to state 0. The answer's
        // first element is the new entry, now with an ID.
        JSONArray saved = JSONArray.parseArray(ok(postJson("/sys/saveVoiceManagerList", List.of(Map.of("systemID", "RIS", "departmentID", department),
                Map.of("id", voice.getString("id"), "systemID", "RIS", "departmentID", department, "state", 0)))));
        assertThat(saved.getJSONObject(0).getString("id")).isNotBlank();
        JSONArray listed = getJson("/sys/getVoiceManagerList", "systemID", "RIS", "departmentID", department).getJSONArray("data");
        // One listed entry is expected at state 0 and one at state 1.
        assertThat(listed).extracting(o -> ((JSONObject) o).getIntValue("state")).containsExactlyInAnyOrder(0, 1);
        ok(postJson("/sys/updateVoiceManager", Map.of("id", voice.getString("id"), "sort", 9, "state", 1)));
        ok(getJson("/sys/deleteVoiceManager", "id", voice.getString("id")));
        // After deleting the first entry, only the entry created by saveVoiceManagerList remains.
        assertThat(getJson("/sys/getVoiceManagerList", "systemID", "RIS", "departmentID", department).getJSONArray("data"))
                .extracting(o -> ((JSONObject) o).getString("id")).containsExactly(saved.getJSONObject(0).getString("id"));
    }

    @Test
    void calledStudiesWaitForShootingAndShowOnTheScreen() throws Exception {
        String type = "Q" + tag;
        String typeID = examineTypeWithNumbers(type);
        // Two outpatient studies and one emergency study of the same fresh type; the department
        // used for calls is also fresh, so its parameters start unset.
        String first = register(type, typeID, "王" + tag, "门诊");
        String second = register(type, typeID, "赵" + tag, "门诊");
        String emergency = register(type, typeID, "钱" + tag, "急诊");
        String department = "DC" + tag;
        Map<String, Object> call = new HashMap<>(Map.of("examineID", first, "hospitalID", "HOSP0001", "departmentID", department, "systemID", "RIS"));
        // With no IsCallout value for the department, calling is refused.
        assertThat(postJson("/call/insertCallInfo", call).getString("message")).isEqualTo("叫号功能没开启！");

        departmentParameter(department, "IsCallout", "1");
        departmentParameter(department, "EmergencytreatmentCallout", "0");
        departmentParameter(department, "CallInfoFormat", "请{chineseName}到{examineRoom}检查");
        ok(postJson("/call/insertCallInfo", call));
        ok(postJson("/call/insertCallInfo", call));
        call.put("examineID", second);
        ok(postJson("/call/insertCallInfo", call));
        call.put("examineID", emergency);
        assertThat(postJson("/call/insertCallInfo", call).getString("message")).isEqualTo("急诊不呼叫");
        call.put("examineID", "no-such-study");
        // An unknown examine ID is refused with a data-validity message.
        assertThat(postJson("/call/insertCallInfo", call).getString("message")).isEqualTo("数据库数据不合法！");

        JSONObject called = JSONObject.parseObject(ok(postJson("/call/getCallInfoByProp", Map.of("examineID", first))));
        // The study has no examine room, so the {examineRoom} placeholder comes out empty in the
        // message.
        assertThat(called).containsEntry("callMessage", "请王" + tag + "到检查").containsEntry("exmaineType", type).containsEntry("haveCall", 1);
        assertThat(jdbc.queryForObject("select count(1) from ris_study_info_call where ExamineID=?", Integer.class, first)).isEqualTo(1);
        // Calling is expected to move both called studies to WorkState 2005 and set HaveCall to 1
        // in the extension table.
        assertThat(jdbc.queryForList("select WorkState from ris_study_info where ExamineID in (?, ?)", Integer.class, first, second)).containsOnly(2005);
        assertThat(jdbc.queryForObject("select HaveCall from ris_study_info_ex where ExamineID=?", Integer.class, first)).isEqualTo(1);

        // Only the exam-type filter is filled; the other filters are empty lists. ignoreHaveCall 0
        // keeps already-called studies on the waiting list.
        Map<String, Object> screen = new HashMap<>(Map.of("examineRooms", List.of(), "examineTypes", List.of(type), "examineItems", List.of(),
                "stayInsus", List.of(), "hospitalName", "示例医院", "departmentName", "放射科", "ignoreHaveCall", 0));
        JSONObject waiting = JSONObject.parseObject(ok(postJson("/screen/getWaitForCallList", screen))).getJSONObject("waitForShootList");
        assertThat(waiting.getJSONArray("list")).extracting(o -> ((JSONObject) o).getString("examineID")).contains(first, second);
        // Without ignoreHaveCall, the called studies are expected to drop off the waiting list.
        screen.remove("ignoreHaveCall");
        waiting = JSONObject.parseObject(ok(postJson("/screen/getWaitForCallList", screen))).getJSONObject("waitForShootList");
        assertThat(waiting.getJSONArray("list")).extracting(o -> ((JSONObject) o).getString("examineID")).doesNotContain(first, second);
        screen.put("hospitalName", "无此医院");
        assertThat(postJson("/screen/getWaitForCallList", screen).getString("httpCode")).isEqualTo("ERR_LOADING");

        // Deleting the first study's call leaves no call data for it, while the second study's
        // call remains.
        ok(getJson("/call/deleteCallInfo", "examineID", first));
        assertThat(postJson("/call/getCallInfoByProp", Map.of("examineID", first)).getJSONObject("data")).isNull();
        assertThat(JSONObject.parseObject(ok(postJson("/call/getCallInfoByProp", Map.of("examineID", second))))).containsEntry("examineID", second);
    }
}
