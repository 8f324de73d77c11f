/*
 * Registers RIS studies through the web API and checks the stored rows, the read and list
 * endpoints, the Redis lock key, and the exchanges with outside systems. Before any test
 * registers, setup creates one exam type with two number rules, an exam item and a room. These are
 * kept in static fields, so every test in the class shares them. The registration method builds
 * the nested request body, and the register method posts it and returns the response's data
 * object, which carries examineID, accessionNumber and patientID. Some checks run inside
 * withParameters with a map of parameter IDs and values, and the last test shows that those values
 * apply only inside the block.
 */
package com.daltelin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.daltelin.utils.RedisUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import static org.assertj.core.api.Assertions.assertThat;

/**
 * J16: registering studies and patients (RisStudyInfoController, RisPatientController, OrderInfoController), with
 * the numbers drawn from rules made through SysNumberConfigController.
 */
class StudyRegistrationTest extends JobTestBase {

    /**
     * The start time in nanoseconds, written in base 36, is added to every name and code. Queries
     * by name prefix, such as the count of 2 below, then match only rows from this run. The field
     * is static, so all test methods share one value.
     */
    private static final String TAG = Long.toString(System.nanoTime(), 36);
    /**
     * These fields are static because JUnit creates a new instance for each test method, and the
     * setup results must carry over from one test to the next.
     */
    private static String typeId;
    private static String roomId;

    /**
     * Runs before every test but returns at once after the first successful setup. The exam type,
     * its rules, the item and the room are therefore created once per class load.
     */
    @BeforeEach
    void examTypeWithNumberRules() throws Exception {
        // If the first insert returned no data, typeId stays null, and the whole setup is tried
        // again before the next test.
        if (typeId != null) {
            return;
        }
        typeId = postJson("/sys/insertExamineType", Map.of("systemID", "RIS", "hospitalID", "HOSP0001",
                "examineType", "T" + TAG, "examineTypeCode", "C" + TAG, "existImage", 1)).getString("data");
        // Rule type 2 gets the prefix P+TAG and type 3 gets A+TAG. The first test expects
        // patientID to start with P and accessionNumber to start with A, so type 2 numbers
        // patients and type 3 numbers accessions. With startNumber 1, formatLength 4 and
        // increaseStep 1, each number ends in a zero-padded four-digit serial.
        for (int numberType : new int[]{2, 3}) {
            assertThat(postJson("/sys/insertNumberConfig", Map.of("systemID", "RIS", "hospitalID", "HOSP0001",
                    "examineTypeID", typeId, "configName", "n" + numberType, "numberType", numberType, "configType", 1,
                    "startNumber", 1, "formatLength", 4, "increaseStep", 1, "rules",
                    List.of(Map.of("ruleValue", (numberType == 2 ? "P" : "A") + TAG), Map.of("ruleValue", "0000"))))
                    .getString("httpCode")).isEqualTo("OK");
        }
        // The returned ID of the exam item is not kept. The registration uses "ITEM"+TAG as the
        // item ID.
        postJson("/sys/insertExamineItem", Map.of("systemID", "RIS", "hospitalID", "HOSP0001", "departmentID", "DEP0001",
                "examineTypeID", typeId, "examineItem", "胸部平扫" + TAG, "examineItemCode", "I" + TAG));
        // The room's ID is stored because the registration uses it both as the registering room
        // and as the examining room.
        roomId = postJson("/sys/insertExamineRoom", Map.of("systemID", "RIS", "hospitalID", "HOSP0001", "examineTypeID", typeId,
                "examineRoom", "R" + TAG, "examineRoomCode", "RC" + TAG)).getString("data");
    }

    /** Born before 1970: negative milliseconds. */
    private String birthdate = "-51753600000";

    /**
     * Returns {patient: {patient, study}}. The identity card is "ID"+name and the HIS ID is
     * "H"+name, and later lookups search by these. Map.of takes at most ten pairs, so the study
     * starts as a HashMap copy of ten entries and the other four are put afterwards. Being a
     * HashMap also lets the refusal test remove "part". The birthdate is read from the instance
     * field at call time.
     */
    private Map<String, Object> registration(String name, String typeID) {
        Map<String, Object> patient = Map.of("chineseName", name, "patientName", "pin yin", "patientSex", 1,
                "birthdate", birthdate, "identityCard", "ID" + name, "hisID", "H" + name);
        Map<String, Object> study = new HashMap<>(Map.of("examineTypeID", typeID, "examineType", "T" + TAG,
                "stayInsuID", "SI0001", "stayInsu", "门诊", "examineItemID", "ITEM" + TAG, "examineItem", "胸部平扫" + TAG,
                "age", 34, "ageUnit", "岁", "regExamineRoomID", roomId,
                "part", List.of(Map.of("subExaminePart", "胸部", "isDeveloped", 0))));
        study.put("regExamineRoom", "R" + TAG);
        study.put("examineRoomID", roomId);
        study.put("examineRoom", "R" + TAG);
        study.put("hospitalName", "示例医院");
        return Map.of("patient", Map.of("patient", patient, "study", study));
    }

    /**
     * Asserts success with the whole response as the description, so a failure shows the server's
     * message. It returns only the data object.
     */
    private JSONObject register(String name) throws Exception {
        JSONObject answer = postJson("/ris/addRisStudyInfo", registration(name, typeId));
        assertThat(answer.getString("httpCode")).as(answer.toJSONString()).isEqualTo("OK");
        return answer.getJSONObject("data");
    }

    @Test
    void registersStudiesNumberedByTheRulesAndFindsThemAgain() throws Exception {
        // The first registration uses the field's negative millisecond value. The field is reset
        // for each test, so the change on the next line affects only the second registration.
        JSONObject first = register("甲" + TAG + "一");
        birthdate = "86400000"; // 1970-01-02 in milliseconds: eight digits that are no yyyyMMdd date
        JSONObject second = register("甲" + TAG + "二");
        // prefix, then a four-digit serial that goes up by one per registration
        assertThat(first.getString("accessionNumber")).matches("A" + TAG + "\\d{4}");
        // Suppose TAG has n characters and the number is "A"+TAG+"0007". Then substring(n+1) gives
        // "0007", which is 7, and the next expected number is "A"+TAG+"0008". Only the step is
        // checked, not the start, because other tests may register first with the same rule.
        int serial = Integer.parseInt(first.getString("accessionNumber").substring(TAG.length() + 1));
        assertThat(second.getString("accessionNumber")).isEqualTo(String.format("A%s%04d", TAG, serial + 1));
        int patientSerial = Integer.parseInt(first.getString("patientID").substring(TAG.length() + 1));
        assertThat(second.getString("patientID")).isEqualTo(String.format("P%s%04d", TAG, patientSerial + 1));
        String id = first.getString("examineID");

        // One row joins the study, its process row and its patient by ExamineID. WorkState 1020
        // and zero report and print states are what a fresh registration leaves. RegisterID must
        // equal ADMIN_ID from the base class.
        Map<String, Object> row = jdbc.queryForMap("select s.WorkState, s.PatientID, s.PartName, s.RegisterID, p.ReportState, p.PrintFlag,"
                + " pi.ChineseName, pi.Birthdate from ris_study_info s join ris_study_process p on p.ExamineID = s.ExamineID"
                + " join patient_info pi on pi.PUID = s.PUID where s.ExamineID = ?", id);
        assertThat(row).containsEntry("WorkState", 1020).containsEntry("PatientID", first.getString("patientID")).containsEntry("PartName", "胸部")
                .containsEntry("RegisterID", ADMIN_ID).containsEntry("ReportState", 0).containsEntry("PrintFlag", 0)
                .containsEntry("ChineseName", "甲" + TAG + "一");
        // The compared value is the column's toString, so its Java type must print as yyyy-MM-dd.
        // The negative milliseconds must come back as this calendar date.
        assertThat(row.get("Birthdate").toString()).isEqualTo("1968-05-12");
        assertThat(jdbc.queryForObject("select pi.Birthdate from ris_study_info s join patient_info pi on pi.PUID = s.PUID where s.ExamineID = ?",
                String.class, second.getString("examineID"))).isEqualTo("1970-01-02");

        // Reading the study back gives the birthdate in milliseconds again, the same string that
        // was sent. The track's first process entry is the registration step.
        JSONObject read = getJson("/ris/getRisStudyInfo", "examineID", id).getJSONObject("data");
        assertThat(read.getJSONObject("patient").getString("birthdate")).isEqualTo("-51753600000");
        assertThat(read.getJSONObject("study").getJSONArray("part").getJSONObject(0).getString("subExaminePart")).isEqualTo("胸部");
        JSONObject track = getJson("/ris/getRisStudyTrack", "examineID", id).getJSONObject("data").getJSONObject("study");
        assertThat(track.getJSONArray("process").getJSONObject(0).getString("processContent")).isEqualTo("登记检查");

        // Both registrations share the name prefix "甲"+TAG, so a count of 2 shows the name filter
        // matches by prefix. TAG keeps rows from other runs out.
        JSONObject list = getJson("/ris/getRisStudyInfoList", "hospitalID", "HOSP0001", "chineseName", "甲" + TAG).getJSONObject("data");
        assertThat(list.getIntValue("count")).isEqualTo(2);
        assertThat(getJson("/ris/getPatientInfo", "chineseName", "甲" + TAG + "二").getJSONArray("data").getJSONObject(0).getString("patientID"))
                .isEqualTo(second.getString("patientID"));
        // The pre-check looks the patient up by identity card, which registration built as
        // "ID"+name. Its answer nests a second data object.
        assertThat(postForm("/ris/risPreCheck", "identityCard", "ID甲" + TAG + "一").getJSONObject("data").getJSONObject("data")
                .getString("chineseName")).isEqualTo("甲" + TAG + "一");
        // This endpoint turns the given name into the romanized string shown, which is lowercase
        // with no space.
        assertThat(getJson("/ris/getPatientName", "chineseName", "张三").getJSONArray("data").getString(0)).isEqualTo("zhangsan");
        long now = System.currentTimeMillis();
        // The time window is one hour (3,600,000 ms) on each side of now, so it takes in both
        // registrations made moments ago. The array-style parameter name examineTypeID[] passes
        // the type filter as a list.
        JSONObject query = getJson("/ris/getRISStudyList", "examineTypeID[]", typeId, "chineseName", "甲" + TAG, "nameQueryType", "1", "beginTime", String.valueOf(now - 3600_000),
                "endTime", String.valueOf(now + 3600_000)).getJSONObject("data");
        assertThat(query.getIntValue("count")).isEqualTo(2);
        assertThat(getJson("/ris/getRISStudyListExport", "examineTypeID[]", typeId).getString("data")).contains("webrisExcel/患者查询");
        JSONObject rooms = getJson("/ris/getRisCountExamineRoom", "hospitalID", "HOSP0001").getJSONObject("data");
        // The room count is checked with "at least 2" because other tests may also leave studies
        // waiting in this room.
        assertThat(rooms.getJSONArray("data").stream().map(o -> (JSONObject) o)
                .filter(o -> ("R" + TAG).equals(o.getString("examineRoom"))).findFirst().orElseThrow().getIntValue("waitExamine")).isGreaterThanOrEqualTo(2);
    }

    @Test
    void changesLocksFlagsAndDeletesAStudy() throws Exception {
        String id = register("乙一" + TAG).getString("examineID");
        JSONObject read = getJson("/ris/getRisStudyInfo", "examineID", id).getJSONObject("data");
        read.getJSONObject("study").put("bedNo", "B12");
        read.getJSONObject("patient").put("phone", "13900001111");
        // The update sends the whole object read back, with the new bed number and phone, under
        // the key "patient".
        assertThat(postJson("/ris/updateRisStudyInfo", Map.of("patient", read)).getString("httpCode")).isEqualTo("OK");
        assertThat(postJson("/ris/updateStudyInfoRecord", Map.of("examineID", id, "medicalRecord", "咳嗽两周")).getString("httpCode")).isEqualTo("OK");
        // A record request without medicalRecord is refused with the message for a missing
        // history.
        assertThat(postJson("/ris/updateStudyInfoRecord", Map.of("examineID", id)).getString("message")).isEqualTo("请输入患者病史");
        getJson("/ris/updateRisStudyInfoState", "id", id, "workState", "1030");
        getJson("/ris/updateRisStudyInfoUrgent", "id", id, "urgentReport", "1");
        getJson("/ris/updateRisStudyInfoRegiste", "id", id, "registeLock", "1");
        // The stored medical record ends in a newline that was not sent. Setting the registration
        // lock leaves ReportLock at 0.
        assertThat(jdbc.queryForMap("select s.BedNo, p.Phone, p.Birthdate, s.MedicalRecord, s.WorkState, s.UrgentReport, s.RegisteLock, s.ReportLock"
                + " from ris_study_info s join patient_info p on p.PUID = s.PUID where s.ExamineID = ?", id))
                .containsEntry("BedNo", "B12").containsEntry("Phone", "13900001111").containsEntry("MedicalRecord", "咳嗽两周\n")
                .containsEntry("WorkState", 1030).containsEntry("UrgentReport", 1).containsEntry("RegisteLock", 1).containsEntry("ReportLock", 0);

        // Setting the report lock also sets ShootLock and writes the locking user to the Redis key
        // report_examine_locked:<id>. Clearing it removes the key.
        getJson("/ris/updateRisStudyInfoReportLock", "id", id, "reportLock", "1");
        assertThat(jdbc.queryForMap("select RegisteLock, ShootLock, ReportLock from ris_study_info where ExamineID = ?", id))
                .containsEntry("RegisteLock", 1).containsEntry("ShootLock", 1).containsEntry("ReportLock", 1);
        assertThat(RedisUtil.getNoExpiry("report_examine_locked:" + id)).isEqualTo(ADMIN_ID);
        getJson("/ris/updateRisStudyInfoReportLock", "id", id, "reportLock", "0");
        assertThat(RedisUtil.getNoExpiry("report_examine_locked:" + id)).isNull();

        // Deletion is soft. WorkState becomes 1000, a copy goes into ris_study_info_del, and a log
        // line names the study by hisID. The list stops returning the study.
        assertThat(getJson("/ris/deleteRisStudyInfo", "id", id).getString("httpCode")).isEqualTo("OK");
        assertThat(jdbc.queryForObject("select WorkState from ris_study_info where ExamineID = ?", Integer.class, id)).isEqualTo(1000);
        assertThat(jdbc.queryForObject("select count(*) from ris_study_info_del where ExamineID = ?", Integer.class, id)).isEqualTo(1);
        assertThat(jdbc.queryForObject("select count(*) from sys_server_log where Description = ?", Integer.class,
                "用户admin删除了hisID为H乙一" + TAG + "的检查")).isEqualTo(1);
        assertThat(getJson("/ris/getRisStudyInfoList", "hospitalID", "HOSP0001", "chineseName", "乙一" + TAG)
                .getJSONObject("data").getIntValue("count")).isZero();
        // A second delete of the same ID gets the already-deleted message. An ID that was never
        // registered gets the not-found message.
        assertThat(getJson("/ris/deleteRisStudyInfo", "id", id).getString("message")).isEqualTo("该检查已删除");
        assertThat(getJson("/ris/deleteRisStudyInfo", "id", "nope" + TAG).getString("message")).isEqualTo("未获取到检查信息");
    }

    @Test
    void refusesIncompleteRegistrationsAndKeepsNothingOfAFailedOne() throws Exception {
        Map<String, Object> noName = registration("", typeId);
        assertThat(postJson("/ris/addRisStudyInfo", noName).getString("message")).isEqualTo("请输入患者姓名");
        // The casts are needed because registration returns Map<String, Object>. Only the inner
        // study map is a HashMap, so only it can have "part" removed.
        Map<String, Object> noParts = registration("丙零" + TAG, typeId);
        ((Map<String, Object>) ((Map<String, Object>) noParts.get("patient")).get("study")).remove("part");
        assertThat(postJson("/ris/addRisStudyInfo", noParts).getString("message")).isEqualTo("检查部位部位为空");

        // an exam type without number rules: refused, and neither the patient nor the study is kept
        String bareType = postJson("/sys/insertExamineType", Map.of("systemID", "RIS", "hospitalID", "HOSP0001",
                "examineType", "U" + TAG, "examineTypeCode", "D" + TAG, "existImage", 1)).getString("data");
        // The type made just above has no number rules. The zero counts for the patient and the
        // study show that the patient insert is undone along with the refused study.
        JSONObject refused = postJson("/ris/addRisStudyInfo", registration("丙一" + TAG, bareType));
        assertThat(refused.getString("message")).contains("号码规则");
        assertThat(jdbc.queryForObject("select count(*) from patient_info where ChineseName = ?", Integer.class, "丙一" + TAG)).isZero();
        assertThat(jdbc.queryForObject("select count(*) from ris_study_info where ExamineTypeID = ?", Integer.class, bareType)).isZero();

        // once the report is being written the registration is closed when RegInfoCanEdit is 2
        String id = register("丙二" + TAG).getString("examineID");
        getJson("/ris/beginRisStudyReportWrite", "examineID", id);
        // The report is already being written for this study, so with PARA1602 set to 2 the update
        // is refused. The read happens inside the block, just before the refused update.
        withParameters(Map.of("PARA1602", "2"), () -> {
            JSONObject read = getJson("/ris/getRisStudyInfo", "examineID", id).getJSONObject("data");
            assertThat(postJson("/ris/updateRisStudyInfo", Map.of("patient", read)).getString("message")).isEqualTo("报告书写之前才允许修改");
        });
    }

    @Test
    void exchangesStudiesWithThePlatformAndTheHospitalSystems() throws Exception {
        JSONObject first = register("丁一" + TAG);
        String id = first.getString("examineID");
        // These parameters point the push at local endpoints. Within the block, pushing the study
        // read back reports success.
        withParameters(Map.of("PARA0023", "http://127.0.0.1:18080/platform/pushStudy", "PARA0026", "0",
                "PARA0025", "http://127.0.0.1:18080/his/report"), () -> {
            JSONObject read = getJson("/ris/getRisStudyInfo", "examineID", id).getJSONObject("data");
            assertThat(postJson("/ris/pushRisStudyInfo", Map.of("patient", read)).getString("message")).isEqualTo("推送成功！");
        });

        // a study sent up by another system, then the same one again
        Map<String, Object> upload = new HashMap<>(Map.of("HospitalName", "示例医院", "DepartmentName", "放射科",
                "ReceiveReportUrl", "http://127.0.0.1:18080/his/report", "ReceiveReportType", 0,
                "Patient", Map.of("ChineseName", "丁二" + TAG, "HisID", "RH" + TAG, "Birthdate", "1990-02-03", "PatientSex", 2)));
        // The upload uses capitalized keys. The AccessionNumber it supplies is kept instead of
        // being drawn from the rules, and RegisterMode becomes 3. Uploading the same map again is
        // refused as a duplicate.
        upload.put("Study", Map.of("AccessionNumber", "UP" + TAG, "Age", 33, "AgeUnit", "岁", "ExamineType", "T" + TAG,
                "StayInsu", "门诊", "ExamineItem", "胸部平扫" + TAG, "RegExamineRoom", "R" + TAG, "ExamineDT", "2026-01-02 03:04:05",
                "Part", List.of(Map.of("PartName", "胸部", "IsDeveloped", 0))));
        JSONObject uploaded = postJson("/ris/uploadStudyInfo", upload);
        assertThat(uploaded.getJSONObject("data").getString("accessionNumber")).isEqualTo("UP" + TAG);
        assertThat(jdbc.queryForMap("select HisID, RegisterMode, ReceiveReportUrl, ExamineDT from ris_study_info where AccessionNumber = ?", "UP" + TAG))
                .containsEntry("HisID", "RH" + TAG).containsEntry("RegisterMode", 3)
                .containsEntry("ReceiveReportUrl", "http://127.0.0.1:18080/his/report");
        assertThat(postJson("/ris/uploadStudyInfo", upload).getString("message")).isEqualTo("该检查已上传，请勿重复上次！");

        // The order lookup takes the accession number as its Condition and must find exactly the
        // first study.
        JSONObject order = postJson("/OrderInfo/GetOrderInfo", Map.of("Data", Map.of("Condition", first.getString("accessionNumber"))));
        JSONArray orders = order.getJSONObject("data").getJSONObject("Data").getJSONArray("OrderList");
        assertThat(orders).hasSize(1);
        assertThat(orders.getJSONObject(0).getString("examineID")).isEqualTo(id);
        // The body is a list of studyId and patientNum pairs, and each patientNum replaces the
        // HisID of its study.
        postJson("/ris/updateDataForWxzyy", List.of(Map.of("studyId", id, "patientNum", "HN" + TAG)));
        assertThat(jdbc.queryForObject("select HisID from ris_study_info where ExamineID = ?", String.class, id)).isEqualTo("HN" + TAG);

        // electronic requests and charging through Mirth in front of the HIS
        String merged = register("丁二" + TAG).getString("examineID");
        // The requests and the billing are read for HIS0001 while these parameters are set.
        // Charging the first study answers with empty data and sets ChargeFlag to 1.
        withParameters(Map.of("PARA1808", "http://127.0.0.1:18080/mirth/ws?wsdl", "PARA0015", "1", "PARA1601", "1"), () -> {
            JSONObject requests = getJson("/ris/getRisEMRBack", "hisID", "HIS0001");
            assertThat(requests.getJSONArray("data").getJSONObject(0).getJSONObject("study").getString("hisExamineID")).isEqualTo("REQ0001");
            assertThat(getJson("/ris/getExamBilling", "hisID", "HIS0001").getJSONArray("data").getJSONObject(0).getString("pathologyNO"))
                    .isEqualTo("BL0001");
            assertThat(getJson("/ris/updateChargeFlag", "examineID", id).getString("data")).isEmpty();
            assertThat(jdbc.queryForObject("select ChargeFlag from ris_study_info where ExamineID = ?", Integer.class, id)).isEqualTo(1);
            // studies merged into one are charged together, the study itself among them
            jdbc.update("update ris_study_info set MergerExamineID = ? where ExamineID in (?, ?)", id + "^" + merged, id, merged);
            assertThat(getJson("/ris/updateChargeFlag", "examineID", merged).getString("data")).isEmpty();
            assertThat(jdbc.queryForObject("select ChargeFlag from ris_study_info where ExamineID = ?", Integer.class, merged)).isEqualTo(1);
        });
        // Outside the block the same billing call returns the message for a missing interface, so
        // the parameter values held only inside it.
        assertThat(getJson("/ris/getExamBilling", "hisID", "HIS0001").getString("message")).isEqualTo("电子申请单接口不存在！");
    }
}
