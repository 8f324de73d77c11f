/*
 * Drives the print, scan, related-exam, reserved-exam, diagnosis-platform, revision and
 * common-request endpoints through MockMvc, checking the JSON answers and, where the effect is a
 * state change, the tables themselves through jdbc. Each test builds its own studies with study():
 * it registers them through StudyRegistration and then uses SQL to force the work state and a
 * written, audited report, without going through the workflow. The per-instance tag scopes the
 * hospital, names and patient keys, so rows left by other tests do not match the queries.
 * registration is rebuilt before every test, so study() only works inside a test method.
 */
package com.daltelin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.util.Base64;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

/** J24 print and scan records (report images from the bound JasperReports template); J25 related exams, table updates,
 * diagnosis platform and the common request entry. */
class PrintScanAndRelatedExamsTest extends JobTestBase {

    /**
     * The first four bytes of the PNG file signature; rendered pages and scans are checked by this
     * prefix only, not decoded.
     */
    private static final byte[] PNG = {(byte) 0x89, 'P', 'N', 'G'};

    /**
     * nanoTime written in radix 36 gives a short alphanumeric string that differs for each test
     * instance, so every test gets its own hospital and patient keys.
     */
    private final String tag = Long.toString(System.nanoTime(), 36);
    private final String hospital = "HP" + tag;

    private StudyRegistration registration;

    @BeforeEach
    void registration() throws Exception {
        // Bound to this test's hospital and tag, so the exams it registers land in that hospital
        // and under that exam type.
        registration = new StudyRegistration(this, hospital, tag);
    }

    /** Registers an examination of the patient, then brings it to the given state with a written and audited report. */
    private String study(String name, String key, String birthdate, int workState) throws Exception {
        // The keys are derived from key ("ID"+key, "HIS"+key), so two calls with the same key
        // register the same patient; the related-exam test depends on this. The part name becomes
        // the subExaminePart read back by the scan view.
        String id = registration.register(name, Map.of("identityCard", "ID" + key, "hisID", "HIS" + key, "birthdate", birthdate),
                Map.of("hisID", "HIS" + key, "partName", "胸部"));
        // The work state is written directly. Callers pick it per test, for example 3080 for an
        // audited study and 1010 for the reserved one.
        jdbc.update("update ris_study_info set WorkState = ? where ExamineID = ?", workState, id);
        // Findings and diagnosis embed the exam id, so a print record's findings can be traced
        // back to its exam. ReportState 4 with AuditEnd now() puts the report inside time-windowed
        // queries and under the reportState[] 4 filter.
        jdbc.update("update ris_study_process set WriteDoctor = '书写医生', WriteDoctorID = '" + ADMIN_ID + "', AuditDoctor = '系统管理员',"
                + " AuditDoctorID = '" + ADMIN_ID + "', Findings = ?, Diagnosis = ?, ReportState = 4, AuditEnd = now() where ExamineID = ?",
                "所见" + id, "诊断" + id, id);
        return id;
    }

    /**
     * Converts yyyy-mm-dd to epoch milliseconds at local midnight through java.sql.Date, which is
     * the form in which birthdate is registered. For example, "1980-01-01" in a UTC zone gives
     * "315532800000".
     */
    private static String millis(String date) {
        return String.valueOf(java.sql.Date.valueOf(date).getTime());
    }

    private String reportTemplate() throws Exception {
        // Resolves the classpath template to an absolute file path, which is sent as the binding's
        // fileID. This only works while resources sit on the file system; new File(URI) rejects a
        // URI that is not a file URI.
        return new File(getClass().getResource("/jasper/report.jrxml").toURI()).getAbsolutePath();
    }

    private byte[] bytes(String url) throws Exception {
        // The image URLs the server returns may be absolute, so cutting at "/sys/" turns them into
        // a path MockMvc can perform. A URL without "/sys/" makes indexOf return -1, and
        // substring(-1) then throws.
        return mvc.perform(get(url.substring(url.indexOf("/sys/")))).andReturn().getResponse().getContentAsByteArray();
    }

    @Test
    void printRecordsRebuildTheReportAndScansAreListed() throws Exception {
        String exam = study("打印" + tag, "PS" + tag, millis("1980-01-01"), 3080);
        // Binds the same jrxml as the default template for this exam type twice: as type 0 for
        // report printing and as type 10, which the scan view renders.
        for (int type : new int[] {0, 10}) {
            assertThat(postJson("/sys/insertTemplateBind", Map.of("systemID", "RIS", "hospitalID", hospital, "templateType", type,
                    "templateName", "报告" + type, "examineTypeID", registration.typeId, "reportKind", 0, "defaultTemplate", 1, "fileID", reportTemplate()))
                    .getString("httpCode")).isEqualTo("OK");
        }

        // Two print records with printType 0 and 1, hence the count of 2 below.
        for (int copy = 0; copy < 2; copy++) {
            assertThat(postJson("/ris/insertPrintInfo", Map.of("examineID", exam, "printer", "系统管理员", "printerID", ADMIN_ID, "printType", copy))
                    .getString("httpCode")).isEqualTo("OK");
        }
        assertThat(postJson("/ris/insertPrintInfo", Map.of("examineID", "none" + tag)).getString("message")).isEqualTo("未找到该报告信息");
        JSONObject prints = getJson("/ris/getPrintInfo", "examineID", exam).getJSONObject("data");
        assertThat(prints.getIntValue("count")).isEqualTo(2);
        // Only the first row is inspected; its findings come from the report text that study()
        // wrote.
        JSONObject print = prints.getJSONArray("data").getJSONObject(0);
        assertThat(print.getString("findings")).isEqualTo("所见" + exam);

        // the history print renders the stored report through the bound template into page images
        JSONArray pages = getJson("/ris/printHistoryReport", "id", print.getString("id")).getJSONArray("data");
        assertThat(pages).hasSize(1);
        assertThat(bytes(pages.getString(0))).startsWith(PNG);
        assertThat(getJson("/ris/printHistoryReport", "id", "none" + tag).getString("message")).isEqualTo("该条数据有误……");

        // the scan view renders the exam's scan template (type 10) the same way
        JSONArray scans = getJson("/ris/getRisScanInfo", "examineID", exam).getJSONArray("data");
        assertThat(scans).hasSize(1);
        // The scan id is the last path segment of the image URL; it is reused to fetch the same
        // image as Base64 with rbType 0.
        String id = scans.getString(0).substring(scans.getString(0).lastIndexOf('/') + 1);
        assertThat(bytes(scans.getString(0))).startsWith(PNG);
        String base64 = getJson("/ris/getScanInfoImageData", "id", id, "rbType", "0").getString("data");
        assertThat(Base64.getDecoder().decode(base64)).startsWith(PNG);

        // scanned requisitions and signatures are listed by kind, and a deleted one drops out
        postJson("/sys/uploadImage", Map.of("examineID", exam, "rbType", 2, "imgData", "data:image/png;base64,AAAA"));
        // rbType 2 is counted under applyCount and rbType 3 under signatureCount. The image data
        // only needs to be well-formed data URLs here.
        postJson("/sys/uploadImage", Map.of("examineID", exam, "rbType", 3, "imgData", "data:image/png;base64,BBBB"));
        JSONObject view = getJson("/ris/getRisScanInfos", "examineID", exam).getJSONObject("data");
        assertThat(view.getIntValue("applyCount")).isEqualTo(1);
        assertThat(view.getIntValue("signatureCount")).isEqualTo(1);
        assertThat(view.getString("subExaminePart")).isEqualTo("胸部");
        // Age is computed by the server from the 1980-01-01 birthdate.
        assertThat(view.getJSONObject("studyVo").getJSONObject("study").getIntValue("age")).isEqualTo(40);
        // The status of the delete is not read; the recount below shows that only the requisition
        // was removed.
        mvc.perform(get("/ris/deleteRisScanInfo").param("id", view.getJSONArray("applys").getJSONObject(0).getString("id")));
        view = getJson("/ris/getRisScanInfos", "examineID", exam).getJSONObject("data");
        assertThat(view.getIntValue("applyCount")).isZero();
        assertThat(view.getIntValue("signatureCount")).isEqualTo(1);
    }

    @Test
    void relatedExamsAreFoundByEachPatientKey() throws Exception {
        // Both exams share every patient key, and the search starts from first. A hit is therefore
        // exactly second, never first itself. The third exam belongs to another patient and must
        // never appear.
        String first = study("相关" + tag, "PR" + tag, millis("1980-06-01"), 3080);
        String second = study("相关" + tag, "PR" + tag, millis("1980-06-01"), 3080);
        study("他人" + tag, "PO" + tag, millis("1990-06-01"), 3080);
        // Each row holds a search type followed by the fields it matches on: type 1 the HIS id, 2
        // the identity card, 3 name and sex, 4 name, sex and birthdate. Type 5 passes a birthdate
        // that does not match and still finds second.
        String[][] keys = {{"type", "1", "hisID", "HISPR" + tag}, {"type", "2", "identityCard", "IDPR" + tag},
                {"type", "3", "chineseName", "相关" + tag, "patientSex", "1"},
                {"type", "4", "chineseName", "相关" + tag, "patientSex", "1", "birthdate", "1980-06-01"},
                {"type", "5", "chineseName", "相关" + tag, "patientSex", "1", "birthdate", "1983-01-01"}};
        for (String[] key : keys) {
            // Parameters are the key pairs followed by examineID and hospitalID[]. For type 1,
            // with 4 key entries, the array holds 8 values.
            String[] params = new String[key.length + 4];
            System.arraycopy(key, 0, params, 0, key.length);
            System.arraycopy(new String[] {"examineID", first, "hospitalID[]", hospital}, 0, params, key.length, 4);
            JSONArray related = getJson("/ris/getRelatedExam", params).getJSONObject("data").getJSONArray("data");
            assertThat(related).as(key[1]).extracting(r -> ((JSONObject) r).getString("examineID")).containsExactly(second);
        }
        // a search by identity card without a card finds nothing
        assertThat(getJson("/ris/getRelatedExam", "type", "2", "hospitalID[]", hospital).getJSONObject("data").getIntValue("count")).isZero();
        // type 0 lists the hospital's exams in the period
        long now = System.currentTimeMillis();
        // Without type the search lists the hospital's exams registered within one day (86400000
        // ms) either side of now. That gives 3, including the other patient's exam.
        assertThat(getJson("/ris/getRelatedExam", "hospitalID[]", hospital, "startTime", String.valueOf(now - 86400000L),
                "endTime", String.valueOf(now + 86400000L)).getJSONObject("data").getIntValue("count")).isEqualTo(3);
    }

    @Test
    void reservedExamsAndTheDiagnosisPlatformListTheirStudies() throws Exception {
        // The two studies share a patient. Only the one left in work state 1010 may show up as
        // reserved, and only the 3080 one under the audit filter.
        String reserved = study("预约" + tag, "PV" + tag, millis("1970-01-01"), 1010);
        String audited = study("预约" + tag, "PV" + tag, millis("1970-01-01"), 3080);
        // The accession number is assigned at registration and is read back so it can serve as the
        // msg search text.
        String accession = jdbc.queryForObject("select AccessionNumber from ris_study_info where ExamineID = ?", String.class, reserved);
        assertThat(getJson("/ris/getReservedExam", "hospitalID", hospital).getJSONObject("data").getJSONArray("data"))
                .extracting(r -> ((JSONObject) r).getString("examineID")).containsExactly(reserved);
        // Two studies carry this name, yet one is found, the same count as a search by the
        // reserved study's accession number.
        assertThat(getJson("/ris/getExamineRecord", "hospitalID", hospital, "msg", "预约" + tag).getJSONObject("data").getIntValue("count")).isEqualTo(1);
        assertThat(getJson("/ris/getExamineRecord", "hospitalID", hospital, "msg", accession).getJSONObject("data").getIntValue("count")).isEqualTo(1);
        assertThat(getJson("/ris/getExamineRecord", "hospitalID", hospital, "msg", "无此人").getJSONObject("data").getIntValue("count")).isZero();

        // Gives the audited exam an image record with a study UID scoped by tag. The reserved exam
        // gets none, and only the audited one is listed below.
        jdbc.update("insert into ris_image_manager (ID, HospitalID, DepartmentID, ExamineID, StuUID, AcceptDT, DeleteFlag, State) values (?,?,'DEP0001',?,?,now(),0,1)",
                "I" + tag, hospital, audited, "1.2." + tag);
        // report state 4 (in audit) stands for 4 to 8
        JSONArray inAudit = getJson("/ris/getRisExamineList", "hospitalID", hospital, "reportState[]", "4").getJSONObject("data").getJSONArray("data");
        assertThat(inAudit).extracting(r -> ((JSONObject) r).getString("examineID")).containsExactly(audited);
        assertThat(inAudit.getJSONObject(0).getString("chineseName")).isEqualTo("预约" + tag);
        assertThat(getJson("/ris/getRisExamineList", "hospitalID", hospital, "reportState[]", "0").getJSONObject("data").getIntValue("count")).isZero();
        // Only the shape of the state list is checked: ten entries with distinct values.
        assertThat(getJson("/ris/getRISReportState").getJSONArray("data")).extracting(s -> ((JSONObject) s).getInteger("value"))
                .hasSize(10).doesNotHaveDuplicates();
    }

    @Test
    void revisionAndReshootRequestsChangeTheWorkState() throws Exception {
        String audited = study("修订" + tag, "PU" + tag, millis("1970-01-01"), 3080);
        // Same patient in work state 2010, which the revision request must refuse and the reshoot
        // type 0 accepts.
        String shooting = study("修订" + tag, "PU" + tag, millis("1970-01-01"), 2010);
        assertThat(getJson("/ris/revisionRequest", "examineID", audited).getString("httpCode")).isEqualTo("OK");
        // A successful revision moves the study from 3080 to 4010 and records the calling user as
        // revise doctor.
        assertThat(jdbc.queryForObject("select WorkState from ris_study_info where ExamineID = ?", Integer.class, audited)).isEqualTo(4010);
        assertThat(jdbc.queryForObject("select ReviseDoctorID from ris_study_process where ExamineID = ?", String.class, audited)).isEqualTo(ADMIN_ID);
        assertThat(getJson("/ris/revisionRequest", "examineID", shooting).getString("message")).contains("不处于审核完成状态");
        assertThat(getJson("/ris/revisionRequest", "examineID", "none" + tag).getString("message")).contains("不存在");

        // Type 0 moves a 2010 study to 2030. Type 1 on the audited study is refused because its
        // report is already written.
        assertThat(getJson("/ris/reShootAndAppShoot", "examineID", shooting, "type", "0").getString("httpCode")).isEqualTo("OK");
        assertThat(jdbc.queryForObject("select WorkState from ris_study_info where ExamineID = ?", Integer.class, shooting)).isEqualTo(2030);
        assertThat(getJson("/ris/reShootAndAppShoot", "examineID", audited, "type", "1").getString("message"))
                .isEqualTo("报告已经书写完成，不允许追加摄片操作！");
    }

    @Test
    void commonRequestsAreCheckedThenHandedToTheirHandler() throws Exception {
        // The verify parameter is a JSON object of account id and key, checked before any action
        // is run.
        String verify = "{\"djsaasID\":\"YOUR_WEBRIS_ID\",\"djsaasKey\":\"YOUR_WEBRIS_KEY\"}";
        // action selects the handler, and data is passed to it as a JSON string.
        JSONObject answer = call(post("/common/djRisRequest").param("action", "DoctorsAndRepoot").param("verify", verify).param("data", "{}"));
        assertThat(answer.getJSONObject("data").getBooleanValue("status")).isTrue();
        // The handler's payload is itself a JSON string inside data, so it is parsed a second
        // time.
        assertThat(JSON.parseObject(answer.getJSONObject("data").getString("data")).containsKey("onlineDoctorMap")).isTrue();
        // The missing action is reported before the credentials or data are looked at.
        assertThat(call(post("/common/djRisRequest").param("verify", verify)).getJSONObject("data").getString("msg")).isEqualTo("操作标识[action]为空");
        // An account id without a valid key fails the token check.
        assertThat(call(post("/common/djRisRequest").param("action", "DoctorsAndRepoot").param("verify", "{\"djsaasID\":\"x\"}").param("data", "{}"))
                .getJSONObject("data").getString("msg")).isEqualTo("账户令牌审核不通过!");
    }
}
