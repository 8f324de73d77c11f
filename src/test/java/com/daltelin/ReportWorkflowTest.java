/*
 * Each test registers a fresh study of a shared exam type, drives it through the report endpoints
 * and then reads the database, Redis and response messages to check what each step left behind. A
 * one-time setup stores the exam type in the static typeId, so every test after the first reuses
 * the same type, number rules and template bindings. Helpers fix the call order: register first,
 * then begin to lock the study for the current user, then sign to save or complete the text. The
 * helper state reads the joined study and process rows that most assertions compare.
 */
package com.daltelin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.daltelin.utils.HttpClientUtil;
import com.daltelin.utils.RedisUtil;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.cert.X509Certificate;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

/**
 * J17: the report workflow of a registered study (RisStudyProcessController, RisStudyProcessServiceImpl): written,
 * signed, audited, revised, printed or previewed, sent back, unlocked, asked of and grabbed by an outside doctor,
 * and the work state and report state each step leaves in the data.
 */
class ReportWorkflowTest extends JobTestBase {

    /**
     * Base-36 suffix from nanoTime that is appended to exam types, patient names and HIS IDs so
     * each run creates names not left by an earlier run; for example a nanoTime of 1000 gives
     * "rs".
     */
    private static final String TAG = Long.toString(System.nanoTime(), 36);
    /**
     * Static so it outlives the per-test instances JUnit creates; it holds the exam type ID
     * returned by insertExamineType and doubles as the flag that setup has already run.
     */
    private static String typeId;

    @BeforeEach
    void examTypeWithNumberRulesAndReportTemplates() throws Exception {
        // BeforeEach runs before every test, but once typeId is set the exam type, its rules and
        // its templates already exist, so creating them again is skipped.
        if (typeId != null) {
            return;
        }
        typeId = postJson("/sys/insertExamineType", Map.of("systemID", "RIS", "hospitalID", "HOSP0001",
                "examineType", "W" + TAG, "examineTypeCode", "W" + TAG, "existImage", 1)).getString("data");
        // numberType 2 and 3 each get their own rule: prefix Q or W plus TAG, then "000", start 1,
        // width 4 and step 1, so the numbers of this exam type stay distinct from other types.
        for (int numberType : new int[]{2, 3}) {
            postJson("/sys/insertNumberConfig", Map.of("systemID", "RIS", "hospitalID", "HOSP0001", "examineTypeID", typeId,
                    "configName", "w" + numberType, "numberType", numberType, "configType", 1, "startNumber", 1, "formatLength", 4,
                    "increaseStep", 1, "rules", List.of(Map.of("ruleValue", (numberType == 2 ? "Q" : "W") + TAG), Map.of("ruleValue", "000"))));
        }
        // the report template lies on the file server; one binding for audited and one for unaudited reports
        String template = HttpClientUtil.uploadFileWithHttpMime("http://127.0.0.1:18080/upload",
                new File(getClass().getResource("/report/study_report.jrxml").toURI()).getPath());
        // templateType 0 and 1 bind the same uploaded file ID, so a report of either kind finds a
        // template when it is previewed or printed.
        for (int templateType : new int[]{0, 1}) {
            postJson("/sys/insertTemplateBind", Map.of("systemID", "RIS", "hospitalID", "HOSP0001", "templateType", templateType,
                    "examineTypeID", typeId, "templateName", "W" + TAG + templateType, "reportKind", 0, "specialFlag", 0,
                    "defaultTemplate", 0, "imageCount", 0, "fileID", template));
        }
    }

    /**
     * Registers one outpatient head study of the shared exam type and returns the examineID from
     * the response. The HIS ID is "WH" + name + TAG, which later tests rebuild to look the study
     * up or to match a log line.
     */
    private String register(String name) throws Exception {
        Map<String, Object> study = new HashMap<>(Map.of("examineTypeID", typeId, "examineType", "W" + TAG, "stayInsuID", "SI0001",
                "stayInsu", "门诊", "examineItemID", "WI" + TAG, "examineItem", "头颅平扫", "age", 40, "ageUnit", "岁",
                "part", List.of(Map.of("subExaminePart", "头颅", "isDeveloped", 0))));
        JSONObject answer = postJson("/ris/addRisStudyInfo", Map.of("patient", Map.of("patient",
                Map.of("chineseName", name + TAG, "patientName", "pin yin", "patientSex", 2, "hisID", "WH" + name + TAG), "study", study)));
        // Fails at once with the whole response as the message, so a refused registration is not
        // mistaken for a later workflow fault.
        assertThat(answer.getString("httpCode")).as(answer.toJSONString()).isEqualTo("OK");
        return answer.getJSONObject("data").getString("examineID");
    }

    /**
     * queryForMap expects exactly one row, so this also checks that the study has exactly one
     * process row joined on ExamineID.
     */
    private Map<String, Object> state(String id) {
        return jdbc.queryForMap("select s.WorkState, s.ReportLock, s.LockUserID, p.ReportState, p.WriteDoctorID, p.AuditDoctorID,"
                + " p.ReviseDoctorID, p.ReviseTimes, p.Findings, p.Diagnosis, p.ReturnFlag, p.IsOutSidePersonal, p.PrintFlag, p.ReWriteReason"
                + " from ris_study_info s join ris_study_process p on p.ExamineID = s.ExamineID where s.ExamineID = ?", id);
    }

    /**
     * Builds name/value pairs with examineID first and any extra pairs after it; begin(id,
     * "processIgnore", "3") sends examineID, id, processIgnore and 3, an array of four.
     */
    private String begin(String id, String... more) throws Exception {
        String[] params = new String[more.length + 2];
        params[0] = "examineID";
        params[1] = id;
        System.arraycopy(more, 0, params, 2, more.length);
        JSONObject answer = getJson("/ris/beginRisStudyReportWrite", params);
        assertThat(answer.getString("httpCode")).as(answer.toJSONString()).isEqualTo("OK");
        // The data string is empty when writing or auditing simply begins; a non-empty value is a
        // question that the caller answers by calling again with processIgnore.
        return answer.getString("data");
    }

    /**
     * type "0" only saves the text and type "1" completes the step of the given workState. The
     * diagnosis is always "诊断" plus the findings, so findings "所见二" are later checked as diagnosis
     * "诊断所见二".
     */
    private JSONObject sign(String id, int workState, String type, String findings) throws Exception {
        return postJson("/ris/updateRisStudyReportWrite", Map.of("examineID", id, "type", type, "workState", workState,
                "findings", findings, "diagnosis", "诊断" + findings));
    }

    /**
     * One study goes through writing, audit, preview, print and revision, with state checked after
     * each step, and ends with the history, detail, external query, list and export endpoints.
     */
    @Test
    void writesAuditsRevisesAndPrintsAReport() throws Exception {
        String id = register("书写");
        // The first begin returns no question and locks the study to the admin as both locker and
        // writer.
        assertThat(begin(id)).isEmpty();
        assertThat(state(id)).containsEntry("WorkState", 3040).containsEntry("ReportState", 2).containsEntry("ReportLock", 1)
                .containsEntry("LockUserID", ADMIN_ID).containsEntry("WriteDoctorID", ADMIN_ID);
        // Saving with type "0" keeps the work state and sets ReturnFlag to 1; completing with type
        // "1" below moves to 3050 and clears the lock, the ReturnFlag and the Redis lock key.
        sign(id, 3040, "0", "所见一");
        assertThat(state(id)).containsEntry("WorkState", 3040).containsEntry("Findings", "所见一").containsEntry("ReturnFlag", 1);
        sign(id, 3040, "1", "所见一");
        assertThat(state(id)).containsEntry("WorkState", 3050).containsEntry("ReportState", 3).containsEntry("ReportLock", 0)
                .containsEntry("ReturnFlag", 0);
        assertThat(RedisUtil.getNoExpiry("report_examine_locked:" + id)).isNull();

        // the writer, who may also audit, is asked first; then the audit begins and is signed
        assertThat(begin(id)).isEqualTo("4");
        // Passing processIgnore 3 skips the question returned above, and the same user then
        // becomes the auditor.
        assertThat(begin(id, "processIgnore", "3")).isEmpty();
        assertThat(state(id)).containsEntry("WorkState", 3070).containsEntry("ReportState", 4).containsEntry("AuditDoctorID", ADMIN_ID);
        sign(id, 3070, "1", "所见二");
        assertThat(state(id)).containsEntry("WorkState", 3080).containsEntry("ReportState", 5).containsEntry("Diagnosis", "诊断所见二");

        // preview leaves the report unprinted; printing marks it and keeps a print record
        JSONArray preview = getJson("/ris/printOrPreviewRisStudyProcessCase", "examineID", id, "type", "0").getJSONArray("data");
        // One preview entry whose URL ends in a ris_scan_info ID; that ID is fetched as an image
        // below.
        assertThat(preview).hasSize(1);
        String image = preview.getString(0).substring(preview.getString(0).lastIndexOf('/') + 1);
        assertThat(jdbc.queryForObject("select count(*) from ris_scan_info where ID = ?", Integer.class, image)).isEqualTo(1);
        byte[] png = mvc.perform(get("/sys/webrisImg/" + image)).andReturn().getResponse().getContentAsByteArray();
        // A PNG file starts with one byte then the ASCII letters PNG, so bytes 1 to 3 identify the
        // format.
        assertThat(new String(png, 1, 3, StandardCharsets.ISO_8859_1)).isEqualTo("PNG");
        assertThat(state(id)).containsEntry("PrintFlag", 0);
        // Only type "1" sets PrintFlag, moves ReportState to 8 and stores one print record tagged
        // with the audited work state 3080.
        assertThat(getJson("/ris/printOrPreviewRisStudyProcessCase", "examineID", id, "type", "1").getJSONArray("data")).hasSize(1);
        assertThat(state(id)).containsEntry("PrintFlag", 1).containsEntry("ReportState", 8);
        assertThat(jdbc.queryForObject("select count(*) from ris_print_info where ExamineID = ? and WorkState = 3080", Integer.class, id)).isEqualTo(1);

        // Beginning again on the printed, audited report starts a revision, and completing it
        // counts one revision for the admin.
        assertThat(begin(id, "processIgnore", "3")).isEmpty();
        assertThat(state(id)).containsEntry("WorkState", 4020).containsEntry("ReportState", 6);
        sign(id, 4020, "1", "所见三");
        assertThat(state(id)).containsEntry("WorkState", 4030).containsEntry("ReportState", 7).containsEntry("ReviseDoctorID", ADMIN_ID)
                .containsEntry("ReviseTimes", 1);

        JSONArray history = getJson("/ris/getRisReportInfoHistoryList", "examineID", id).getJSONArray("data");
        // Exactly three history entries, one each for the completed write, audit and revision; the
        // save with type "0" and the begin calls add none.
        assertThat(history.stream().map(h -> ((JSONObject) h).getInteger("workState"))).containsExactlyInAnyOrder(3050, 3080, 4030);
        JSONObject vo = getJson("/ris/getRisStudyProcessByExamineID", "examineID", id).getJSONObject("data");
        assertThat(vo.getString("workStateStr")).isEqualTo("修订完成");
        assertThat(vo.getString("processName")).isEqualTo("报告修订");
        String accession = vo.getString("accessionNumber");
        // queryReport finds the report by hospital name and accession number, with the revised
        // diagnosis and work state.
        JSONObject report = postJson("/ris/queryReport", Map.of("HospitalName", "示例医院", "AccessionNumber", accession)).getJSONObject("data");
        assertThat(report).containsEntry("Diagnosis", "诊断所见三").containsEntry("WorkState", 4030);
        // Filtering the list on the accession number with noType 2 must match only this study.
        JSONObject list = postJson("/ris/getRisStudyProcess", Map.of("type", 1, "count", -1, "page", 0, "pageSize", 20, "isPhone", 0,
                "noType", 2, "noValue", accession)).getJSONObject("data");
        assertThat(list.getIntValue("count")).isEqualTo(1);
        assertThat(postJson("/ris/getRisStudyProcessExport", Map.of("type", 1, "noType", 2, "noValue", accession)).getString("data"))
                .contains("webrisExcel/报告列表");
    }

    /** A certificate within its validity dates (one of the JDK's trusted authorities), as Base64 DER. */
    private static String validCertificate() throws Exception {
        // Opens the JDK's bundled trust store and walks its aliases in store order.
        KeyStore trusted = KeyStore.getInstance(new File(System.getProperty("java.home"), "lib/security/cacerts"), "changeit".toCharArray());
        for (String alias : Collections.list(trusted.aliases())) {
            X509Certificate certificate = (X509Certificate) trusted.getCertificate(alias);
            // Returns the first certificate whose validity window contains the present, encoded as
            // DER and then Base64; if no entry qualifies, the method throws.
            if (certificate.getNotBefore().before(new Date()) && certificate.getNotAfter().after(new Date())) {
                return Base64.getEncoder().encodeToString(certificate.getEncoded());
            }
        }
        throw new IllegalStateException("no valid certificate");
    }

    /**
     * Auditing with the CA setting on: a key that does not parse as a certificate and a signature
     * over another study's text are each refused and leave the study in audit. Only the correct
     * pair completes it and stores a CA record.
     */
    @Test
    void withCaFlagOnAnAuditIsVerifiedTimeStampedAndKeptBySigningAuthority() throws Exception {
        String id = register("签名");
        // Writing and completing bring the study to the audit stage; the later begin with
        // processIgnore 3 starts that audit.
        begin(id);
        sign(id, 3040, "1", "签");
        begin(id, "processIgnore", "3");
        // The signed text is the JSON of examineID, patient name and diagnosis, and it must match
        // the study being audited.
        String signInfo = JSONObject.toJSONString(Map.of("examineID", id, "patientName", "签名" + TAG, "diagnosis", "诊断签"));
        Map<String, Object> audit = new HashMap<>(Map.of("examineID", id, "type", "1", "workState", 3070, "findings", "签",
                "diagnosis", "诊断签", "signInfo", signInfo, "doctorCertId", "CERT" + TAG,
                "signedData", Base64.getEncoder().encodeToString(TAG.getBytes(StandardCharsets.UTF_8)), "doctorSignKey", "bm90IGEgY2VydA=="));
        // The settings switch on CA signing and point verification and time stamping at the local
        // server on port 18080, the same host the template was uploaded to.
        withParameters(Map.of("CaFlag", "1", "BJCaSignVerifyUrl", "http://127.0.0.1:18080/bjca/verifySign",
                "BJCaWebServiceEndpoing", "http://127.0.0.1:18080/webservice/services/SecurityEngineDeal", "BJCaWebServiceAppName", "TSSSM2"), () -> {
            assertThat(postJson("/ris/updateRisStudyReportWrite", audit).getString("httpCode")).isNotEqualTo("OK");   // not a certificate
            // A refused audit leaves the work state unchanged, so the same audit map can be sent
            // again after one field is corrected.
            assertThat(state(id)).containsEntry("WorkState", 3070);
            audit.put("doctorSignKey", validCertificate());
            // a signature over another study's text does not complete this one
            audit.put("signInfo", JSONObject.toJSONString(Map.of("examineID", "other" + id, "patientName", "签名" + TAG, "diagnosis", "诊断签")));
            assertThat(postJson("/ris/updateRisStudyReportWrite", audit).getString("httpCode")).isNotEqualTo("OK");
            assertThat(state(id)).containsEntry("WorkState", 3070);
            audit.put("signInfo", signInfo);
            assertThat(postJson("/ris/updateRisStudyReportWrite", audit).getString("httpCode")).isEqualTo("OK");
        });
        assertThat(state(id)).containsEntry("WorkState", 3080);
        // The record keeps the signer's certificate ID, the exact signed text and a non-empty
        // time-stamp value.
        Map<String, Object> kept = jdbc.queryForMap("select PatientName, DoctorCertId, SignInfo, TssData from ris_report_ca_history where ExamineID = ?", id);
        assertThat(kept).containsEntry("PatientName", "签名" + TAG).containsEntry("DoctorCertId", "CERT" + TAG).containsEntry("SignInfo", signInfo);
        assertThat((String) kept.get("TssData")).isNotEmpty();
    }

    /**
     * Printing is refused before any report exists, and after three revisions a fourth begin is
     * refused without changing the work state.
     */
    @Test
    void revisionsStopAtTheDepartmentLimitAndPrintingWaitsForACompleteReport() throws Exception {
        String id = register("修订");
        assertThat(getJson("/ris/printOrPreviewRisStudyProcessCase", "examineID", id, "type", "1").getString("message")).startsWith("打印失败！");
        begin(id);
        sign(id, 3040, "1", "一");
        begin(id, "processIgnore", "3");
        sign(id, 3070, "1", "二");
        // Each pass begins with processIgnore 3 and completes a revision, raising ReviseTimes by
        // one, from 1 to 3.
        for (int revision = 1; revision <= 3; revision++) {
            begin(id, "processIgnore", "3");
            sign(id, 4020, "1", "修" + revision);
        }
        assertThat(state(id)).containsEntry("ReviseTimes", 3).containsEntry("WorkState", 4030);
        // The refusal comes from begin itself, so no revision is started and the work state stays
        // at 4030.
        JSONObject refused = getJson("/ris/beginRisStudyReportWrite", "examineID", id, "processIgnore", "3");
        assertThat(refused.getString("message")).isEqualTo("操作失败,修订次数已超过最大限制！");
        assertThat(state(id)).containsEntry("WorkState", 4030);
    }

    /**
     * Three ways back: abandoning a begun write, sending back a completed write with a reason, and
     * unlocking a locked report.
     */
    @Test
    void abandonSendBackAndUnlockReturnToTheEarlierState() throws Exception {
        String id = register("回退");
        begin(id);
        // Abandoning the write returns the study to 1020, clears the writer and releases the lock.
        getJson("/ris/rebackProcessReport", "examineID", id);
        assertThat(state(id)).containsEntry("WorkState", 1020).containsEntry("WriteDoctorID", "").containsEntry("ReportLock", 0);

        begin(id);
        sign(id, 3040, "1", "退");
        // Sending back a completed write stores the reason, clears the auditor and sets the work
        // state to 3020.
        assertThat(postJson("/ris/rebackRisStudyProcess", Map.of("examineID", id, "reWriteReason", "描述不全")).getString("httpCode")).isEqualTo("OK");
        assertThat(state(id)).containsEntry("WorkState", 3020).containsEntry("ReWriteReason", "描述不全").containsEntry("AuditDoctorID", "");
        // A second send-back is refused because 3020 is outside the states the message allows.
        assertThat(postJson("/ris/rebackRisStudyProcess", Map.of("examineID", id)).getString("message")).isEqualTo("书写完成和审核中才可以回退！");
        JSONObject unwritten = postJson("/ris/getRisStudyProcessUnWrite", Map.of("examineIDs", List.of(id))).getJSONObject("data");
        assertThat(unwritten.getIntValue("count")).isEqualTo(1);

        // Unlock is refused until begin locks the study again.
        assertThat(getJson("/ris/unlockRisStudyProcessWorkState", "examineID", id).getString("message")).isEqualTo("操作失败，报告未锁住!");
        begin(id);
        assertThat(state(id)).containsEntry("WorkState", 3040);
        // With processIgnore 1 the unlock succeeds, returns the display name of the user who held
        // the lock, returns the study to 3020, clears the lock and logs one history line starting
        // with "报告解锁".
        JSONObject unlocked = getJson("/ris/unlockRisStudyProcessWorkState", "examineID", id, "processIgnore", "1").getJSONObject("data");
        assertThat(unlocked.getString("doctorName")).isEqualTo("系统管理员");
        assertThat(state(id)).containsEntry("WorkState", 3020).containsEntry("ReportLock", 0).containsEntry("LockUserID", "");
        assertThat(jdbc.queryForObject("select count(*) from ris_process_history where ExamineID = ? and ProcessContent like '报告解锁%'",
                Integer.class, id)).isEqualTo(1);
    }

    /**
     * Remote writing: a request needs an assisting hospital, enters a Redis pool of ungrabbed
     * reports, is taken by one doctor, given back to the pool and finally cancelled.
     */
    @Test
    void anOutsideRequestIsGrabbedGivenBackAndCancelled() throws Exception {
        String id = register("远程");
        assertThat(getJson("/ris/updateRisStudyProcessWrite", "id", id).getString("message")).isEqualTo("没有协助医院，不能发起远程书写！");
        // Remote audit is refused because the study has not completed writing.
        assertThat(getJson("/ris/updateRisStudyProcessAudit", "id", id).getString("message")).isEqualTo("只有书写完成的状态，才允许使用");
        assertThat(getJson("/ris/updateRisStudyProcessWrite", "id", id, "hospitalID", "hospital_33930", "type", "0")
                .getString("httpCode")).isEqualTo("OK");
        assertThat(state(id)).containsEntry("WorkState", 3035).containsEntry("ReportState", 1).containsEntry("IsOutSidePersonal", 1);
        // The pool key exists while no doctor has taken the study.
        assertThat(RedisUtil.getNoExpiry("report_ungrab_pool:" + id)).isNotNull();

        // Grabbing makes the admin writer and locker and removes the pool key, so a second grab is
        // refused.
        assertThat(getJson("/ris/begin2grabReport", "examineID", id).getString("httpCode")).isEqualTo("OK");
        assertThat(state(id)).containsEntry("WriteDoctorID", ADMIN_ID).containsEntry("LockUserID", ADMIN_ID);
        assertThat(RedisUtil.getNoExpiry("report_ungrab_pool:" + id)).isNull();
        assertThat(getJson("/ris/begin2grabReport", "examineID", id).getString("message")).isEqualTo("此单以被抢!");

        // Giving back with type 1 clears writer and locker and puts the pool key back.
        assertThat(getJson("/ris/cancelDeliveryReport", "examineID", id, "type", "1").getString("httpCode")).isEqualTo("OK");
        assertThat(state(id)).containsEntry("WriteDoctorID", "").containsEntry("LockUserID", "");
        assertThat(RedisUtil.getNoExpiry("report_ungrab_pool:" + id)).isNotNull();

        // Cancelling restores the registered states, removes the pool key and writes one server
        // log line that names the user and the study's HIS ID.
        assertThat(getJson("/ris/cancelRemoteAssistance", "examineID", id, "cancelReason", "本院书写").getString("httpCode")).isEqualTo("OK");
        assertThat(state(id)).containsEntry("WorkState", 1020).containsEntry("ReportState", 0);
        assertThat(RedisUtil.getNoExpiry("report_ungrab_pool:" + id)).isNull();
        assertThat(jdbc.queryForObject("select count(*) from sys_server_log where Description = ?", Integer.class,
                "用户admin取消了hisID为WH远程" + TAG + "的远程诊断请求")).isEqualTo(1);
        // Once cancelled, the study is no longer remote, so cancelling again is refused.
        assertThat(getJson("/ris/cancelRemoteAssistance", "examineID", id).getString("message")).isEqualTo("非远程协助状态，不允许取消操作！");
    }

    /**
     * Quick write and audit, flag and case-type updates, exceptional-report records, the HIS
     * write-back and a report received from the platform.
     */
    @Test
    void quickReportsExceptionalReportsAndReportsFromThePlatform() throws Exception {
        String quick = register("快速");
        // A quick write completes at 3050 in one call and asks about auditing at once because the
        // admin may also audit.
        JSONObject written = postJson("/ris/addReportList", Map.of("examineIDs", List.of(quick), "findings", "快", "diagnosis", "速",
                "isMasculineID", "NEG"));
        assertThat(written.getString("data")).isEqualTo("您有报告审核权限，是否立即审核此报告");
        assertThat(state(quick)).containsEntry("WorkState", 3050).containsEntry("WriteDoctorID", ADMIN_ID).containsEntry("Findings", "快");
        getJson("/ris/updateRISStudyProcessIsMasculine", "examineID", quick, "quickReportFlag", "1");
        getJson("/ris/updateRisStudyProcessCaseType", "id", quick, "caseTypeID[]", "CT1", "caseTypeID[]", "CT2");
        // The two case-type IDs are stored joined by "^".
        assertThat(jdbc.queryForMap("select s.QuickReportFlag, p.CaseTypeID from ris_study_info s join ris_study_process p"
                + " on p.ExamineID = s.ExamineID where s.ExamineID = ?", quick)).containsEntry("QuickReportFlag", 1).containsEntry("CaseTypeID", "CT1^CT2");
        long now = System.currentTimeMillis();
        // The search window runs from one hour before now to one hour after, 3600000 ms each way,
        // so it covers the report written above.
        JSONObject toAudit = postJson("/ris/getQuickReport", Map.of("examineIDs", List.of(quick), "count", -1,
                "startTime", String.valueOf(now - 3600_000), "endTime", String.valueOf(now + 3600_000))).getJSONObject("data");
        assertThat(toAudit.getIntValue("count")).isEqualTo(1);
        assertThat(toAudit.getJSONArray("data").getJSONObject(0).getString("processName")).isEqualTo("2");
        // A quick audit completes the study at 3080 with the new diagnosis and the admin as
        // auditor.
        postJson("/ris/addExamineReportList", Map.of("examineIDs", List.of(quick), "findings", "快", "diagnosis", "速审"));
        assertThat(state(quick)).containsEntry("WorkState", 3080).containsEntry("AuditDoctorID", ADMIN_ID).containsEntry("Diagnosis", "速审");
        // Without a positive or negative value the quick write is refused.
        assertThat(postJson("/ris/addReportList", Map.of("examineIDs", List.of(quick))).getString("message")).isEqualTo("请选择阴阳性");

        assertThat(postJson("/ris/operateRisSupExceptionalReport", Map.of("examineID", quick, "exceptionalInfo", "气胸",
                "notifiedDoctor", "王医生")).getString("httpCode")).isEqualTo("OK");
        // A second record for the same study replaces the first, so only the later text is read
        // back.
        postJson("/ris/operateRisSupExceptionalReport", Map.of("examineID", quick, "exceptionalInfo", "张力性气胸", "notifiedDoctor", "王医生"));
        JSONObject exceptional = getJson("/ris/getRisSupExceptionalReport", "examineID", quick).getJSONObject("data");
        assertThat(exceptional).containsEntry("exceptionalInfo", "张力性气胸").containsEntry("recordPersonID", ADMIN_ID);

        // the HIS is told of audited reports only, when both HIS settings are on
        assertThat(getJson("/ris/rebackHisExamStatusChange", "examineID", quick).getString("message")).isEqualTo("未开通HIS接口，操作失败！");
        String remote = register("平台");
        // With both settings on, the unaudited study is refused and the audited one is accepted.
        withParameters(Map.of("PARA0015", "1", "PARA1603", "1"), () -> {
            assertThat(getJson("/ris/rebackHisExamStatusChange", "examineID", remote).getString("message")).isEqualTo("未审核完成，不能回写his！");
            assertThat(getJson("/ris/rebackHisExamStatusChange", "examineID", quick).getString("httpCode")).isEqualTo("OK");
        });

        // the diagnosis platform sends back the audited report of a study it was sent
        String accession = jdbc.queryForObject("select AccessionNumber from ris_study_info where ExamineID = ?", String.class, remote);
        // The platform names the study by accession number and sends work state, text and both
        // outside doctors.
        postJson("/ris/receiveReport", Map.of("HospitalName", "示例医院", "AccessionNumber", accession, "WorkState", 3080,
                "Findings", "平台所见", "Diagnosis", "平台诊断", "WriteDoctor", "外院医生", "WriteDoctorID", "EXT1",
                "AuditDoctor", "外院主任", "AuditDoctorID", "EXT2"));
        assertThat(state(remote)).containsEntry("WorkState", 3080).containsEntry("ReportState", 5).containsEntry("AuditDoctorID", "EXT2")
                .containsEntry("Findings", "平台所见");
        // The HIS ID rebuilt as in register finds exactly one report.
        assertThat(getJson("/ris/getProcessReportByHisID", "hisID", "WH平台" + TAG).getJSONArray("data")).hasSize(1);
    }
}
