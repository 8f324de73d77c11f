/*
 * Checks the fee, workload, export, configuration, room and waste statistics against examinations
 * each test creates itself. The study helper registers an exam and then writes its work state,
 * room, technician, reviser and remote-report fields straight into the database. The period helper
 * builds a request window of one day either side of the test start, and exported downloads and
 * reads the workbook an export names. Every office, room, technician and hospital name carries the
 * tag, so the counts only see this test's rows.
 */
package com.daltelin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

/** J22 accounts, expenses and waste; J23 statistics and their configuration. */
class ExpensesAndStatisticsTest extends JobTestBase {

    /**
     * The nanosecond clock in base 36 gives a short suffix; JUnit makes a new instance for each
     * test method, so each test gets its own tag.
     */
    private final String tag = Long.toString(System.nanoTime(), 36);
    /**
     * Fixed once per instance, so every window built from it is centred on the same instant.
     */
    private final long now = System.currentTimeMillis();

    private StudyRegistration registration;

    @BeforeEach
    void registration() throws Exception {
        // Rebuilt before each test so registrations use the current tag and hospital code.
        registration = new StudyRegistration(this, "HOSP0001", tag);
    }

    /** Registers an examination of the signed-in hospital, then brings it to the given state with its report written remotely. */
    private String study(String office, String stay, double fees, int workState) throws Exception {
        // Map.of rejects null values, so office and stay must not be null; the patient and doctor
        // names carry the tag.
        String id = registration.register("患者" + tag, Map.of(), Map.of("reqOffice", office, "reqDoctor", "医生" + tag, "stayInsu", stay,
                "examineFees", fees, "modality", "CT"));
        // The work state passed here is what the statistics filter on: the fees test treats 3080
        // as audited and 2050 as not yet audited. The room gets the tag, and the room test looks
        // it up by that name.
        jdbc.update("update ris_study_info set WorkState = ?, ExamineRoom = ? where ExamineID = ?", workState, "机房" + tag, id);
        // Writing at hospital H0002, with write times one and two hours back and audit end now,
        // keeps every exam inside the period window. The reviser is set only when fees > 0, so
        // exams at 100, 50 and 0 give two revised reports.
        jdbc.update("update ris_study_process set Technician = ?, WriteDoctor = '书写医生', WriteDoctorID = '" + ADMIN_ID + "', AuditDoctor = '系统管理员',"
                + " AuditDoctorID = '" + ADMIN_ID + "', ReviseDoctor = ?, WriteHospitalID = 'H0002', WriteHospital = '示例市第一人民医院东院',"
                + " WriteRequestTime = now() - interval 2 hour, WriteEnd = now() - interval 1 hour, AuditEnd = now() where ExamineID = ?",
                "技师" + tag, fees > 0 ? "修订" + tag : null, id);
        return id;
    }

    /**
     * timeType 0 with both ends as epoch-millisecond strings, and reqOffices limiting the rows to
     * the given offices.
     */
    private Map<String, Object> period(String... offices) {
        Map<String, Object> body = new HashMap<>();
        body.put("systemID", "RIS");
        body.put("timeType", 0);
        body.put("startTime", String.valueOf(now - 86400000L));
        body.put("endTime", String.valueOf(now + 86400000L));
        body.put("reqOffices", offices);
        return body;
    }

    /** Opens the workbook an export answers (by its URL) and returns all its cell texts, row by row. */
    private List<String> exported(JSONObject answer) throws Exception {
        // Putting the whole answer in the failure message shows the server's error if the export
        // failed.
        assertThat(answer.getString("httpCode")).as(answer.toJSONString()).isEqualTo("OK");
        String url = answer.getString("data");
        // Only the last path segment of the returned URL is fetched from /sys/webrisExcel/, and
        // the bytes are read as an .xls (HSSF) workbook.
        byte[] xls = mvc.perform(get("/sys/webrisExcel/" + url.substring(url.lastIndexOf('/') + 1))).andReturn().getResponse().getContentAsByteArray();
        List<String> rows = new ArrayList<>();
        try (HSSFWorkbook workbook = new HSSFWorkbook(new ByteArrayInputStream(xls))) {
            Sheet sheet = workbook.getSheetAt(0);
            // Only the first sheet is read; each row becomes its cell texts, each followed by '|',
            // so cells "a" and "b" give "a|b|".
            for (Row row : sheet) {
                StringBuilder text = new StringBuilder();
                for (Cell cell : row) {
                    text.append(cell.toString()).append('|');
                }
                rows.add(text.toString());
            }
        }
        return rows;
    }

    @Test
    void feesAreSummedOverAuditedExamsAndExported() throws Exception {
        // The two offices carry the tag, so other tests' exams fall outside the reqOffices filter.
        String inner = "内科" + tag, outer = "外科" + tag;
        study(inner, "门诊", 100, 3080);
        study(inner, "住院", 50, 3080);
        String free = study(outer, "住院", 0, 3080);
        // The fourth exam, at 70, is in the inner office and also has a reviser, which the counts
        // below must not pick up.
        study(inner, "门诊", 70, 2050);   // not yet audited: left out of the accounts

        // Three audited exams: 100 + 50 + 0 = 150, with one exam part each, so three parts.
        JSONObject fees = postJson("/ris/getFeesStat", period(inner, outer)).getJSONObject("data");
        assertThat(fees.getIntValue("examineCount")).isEqualTo(3);
        assertThat(fees.getDoubleValue("examineFees")).isEqualTo(150.0);
        assertThat(fees.getIntValue("examinePartCount")).isEqualTo(3);

        // The office rows sit two levels down, inside the first element of the outer data array.
        JSONArray offices = postJson("/ris/getReqOfficeStat", period(inner, outer)).getJSONObject("data")
                .getJSONArray("data").getJSONObject(0).getJSONArray("data");
        assertThat(offices).extracting(o -> ((JSONObject) o).getString("reqOffice")).containsExactlyInAnyOrder(inner, outer);

        // Of the three audited exams, only the one at 0 is listed.
        JSONArray zero = postJson("/ris/getZeroFeesStat", period(inner, outer)).getJSONArray("data");
        assertThat(zero).extracting(o -> ((JSONObject) o).getString("examineID")).containsExactly(free);

        Map<String, Object> detail = period(inner);
        detail.put("page", 0);
        detail.put("pageSize", 10);
        // The inner office has the audited exams at 100 and 50; the one at 70 is left out, so two
        // rows.
        assertThat(postJson("/ris/getFeesDetail", detail).getJSONArray("data")).hasSize(2);

        Map<String, Object> people = period(inner, outer);
        // The technician name carries the tag, so the workload counts only this test's three
        // audited exams.
        people.put("statistician", new String[] {"技师" + tag});
        JSONObject work = postJson("/ris/getDoctorWorkLoad", people).getJSONObject("data");
        assertThat(work.getIntValue("examineCount")).isEqualTo(3);

        JSONArray remote = postJson("/ris/getRemoteDiagnosis", period(inner, outer)).getJSONArray("data");
        assertThat(remote.getJSONObject(0).getString("hospitalName")).isEqualTo("示例市第一人民医院东院");
        // All three audited exams (100, 50, 0) had their reports requested at H0002. The detail
        // below counts the inner office's 100, 50 and 70 instead, which also makes three.
        assertThat(remote.getJSONObject(0).getIntValue("writeRequestCount")).isEqualTo(3);
        Map<String, Object> remotePage = period(inner);
        remotePage.put("page", 0);
        remotePage.put("pageSize", 10);
        // the detail lists every remote request of the office, audited or not
        assertThat(postJson("/ris/getRemoteDiagnosisDetail", remotePage).getJSONObject("data").getIntValue("count")).isEqualTo(3);

        // reports written at the partner hospital are not the work of this hospital's doctors
        JSONObject byDoctor = postJson("/ris/getReqExamWork", period(inner, outer)).getJSONObject("data");
        // WriteHospitalID is H0002 for every exam, while AuditDoctorID is the admin, so writes
        // count zero and audits count three.
        assertThat(byDoctor.getIntValue("writeTotal")).isZero();
        assertThat(byDoctor.getIntValue("auditTotal")).isEqualTo(3);
        assertThat(postJson("/ris/getReqExamPartWork", period(inner, outer)).getJSONObject("data").getIntValue("auditTotal")).isEqualTo(3);
        assertThat(postJson("/ris/getExamPartsWork", period(inner, outer)).getJSONObject("data").getIntValue("examinePartCount")).isEqualTo(3);
        // Only the exams at 100 and 50 got a reviser; the one at 70 has one too but is not
        // audited.
        assertThat(postJson("/ris/getReportRevision", period(inner, outer)).getJSONObject("data").getIntValue("reviseCount")).isEqualTo(2);

        // every export opens as a workbook holding the rows of these exams
        for (String export : new String[] {"getFeesStatExport", "getReqOfficeStatExport", "getReqDoctorStatExport", "getStayInsuStatExport",
                "getWorkLoadSummaryExport", "getExamPartsWorkExport", "getExamRoomWorkExport", "getTechnicianWorkExport",
                "getExaminePartStatExport", "getReportRevisionExport", "getPatientFlowExport", "getDoctorWorkLoadExport"}) {
            Map<String, Object> body = period(inner, outer);
            body.put("statistician", new String[] {"技师" + tag});
            body.put("endH", 24);
            // Each export gets the technician filter and endH 24, and must give more than one row,
            // so the first row is not the only one.
            assertThat(exported(postJson("/ris/" + export, body))).as(export).hasSizeGreaterThan(1);
        }
        // The zero-fee export is matched on the accession number, which the test never set itself.
        String accession = jdbc.queryForObject("select AccessionNumber from ris_study_info where ExamineID = ?", String.class, free);
        assertThat(exported(postJson("/ris/getZeroFeesStatExport", period(inner, outer)))).anyMatch(r -> r.contains(accession));
        assertThat(exported(postJson("/ris/getReqOfficeStatExport", period(inner, outer)))).anyMatch(r -> r.contains(inner) && r.contains("示例医院"));
    }

    private String idOf(JSONArray rows, String field, String suffix) {
        // Returns the id of the first row whose field ends with the suffix; if none does,
        // orElseThrow fails the test.
        return rows.stream().map(r -> (JSONObject) r).filter(r -> r.getString(field).endsWith(suffix)).findFirst().orElseThrow().getString("id");
    }

    @Test
    void configurationChoosesTheDimensionAndTotalsOfTheSummary() throws Exception {
        String office = "配置" + tag;
        study(office, "门诊", 10, 3080);
        // Pairs of name and value, which getJson sends as query parameters.
        String[] scope = {"hospitalID", "HOSP0001", "departmentID", "DEP0001", "statType", "WorkLoadSummary"};
        // the first request seeds the department's default: month, exam type and the four totals
        JSONObject config = getJson("/ris/getStatisticalConfiguration", scope).getJSONObject("data");
        JSONArray dimensions = config.getJSONArray("dimensions"), totals = config.getJSONArray("totals");
        // These sizes hold only while the department's configuration is the seeded one, which the
        // finally block below puts back.
        assertThat(dimensions).hasSize(3);
        assertThat(totals).hasSize(4);
        // The first item's id is kept so the restore can send it back.
        String item = config.getJSONArray("items").getJSONObject(0).getString("id");
        try {
            // Picks the dimension whose field ends in the year pattern and keeps a single total,
            // the one ending in " examineCount".
            assertThat(getJson("/ris/updateStatisticalConfiguration", "hospitalID", "HOSP0001", "departmentID", "DEP0001",
                    "statType", "WorkLoadSummary", "dimension", idOf(dimensions, "dimensionField", "%Y年"),
                    "totals[]", idOf(totals, "totalField", " examineCount")).getString("httpCode")).isEqualTo("OK");

            JSONObject summary = postJson("/ris/getWorkLoadSummary", period(office)).getJSONObject("data");
            // With the year dimension the date key is a four-digit year followed by 年, and the
            // office's single exam counts once.
            assertThat(summary.getString("reqDate")).matches("\\d{4}年");
            assertThat(summary.getIntValue("examineCount")).isEqualTo(1);
            assertThat(summary.get("examineFees")).isNull();   // the fees total is no longer chosen
            // The configuration read back now marks exactly one total with needStat 1.
            assertThat(getJson("/ris/getStatisticalConfiguration", scope).getJSONObject("data").getJSONArray("totals"))
                    .filteredOn(t -> ((JSONObject) t).getIntValue("needStat") == 1).hasSize(1);
        } finally {
            // Puts back the month dimension, the first item and all the totals, joined by commas,
            // because other tests read the same department's configuration.
            getJson("/ris/updateStatisticalConfiguration", "hospitalID", "HOSP0001", "departmentID", "DEP0001", "statType", "WorkLoadSummary",
                    "dimension", idOf(dimensions, "dimensionField", "%m月"), "items[]", item,
                    "totals[]", String.join(",", totals.stream().map(t -> ((JSONObject) t).getString("id")).toArray(String[]::new)));
        }
        // an unknown statistic type has no configuration to seed
        assertThat(getJson("/ris/getStatisticalConfiguration", "hospitalID", "HOSP0001", "statType", "Nope" + tag).get("data")).isNull();
    }

    @Test
    void roomWorkCountsRegisteredAndExaminedStudies() throws Exception {
        String office = "机房" + tag;
        study(office, "门诊", 30, 3080);
        // Two exams in one room, one at 3080 and one at 1020.
        study(office, "门诊", 20, 1020);
        JSONArray rooms = getJson("/ris/getRoomWork", "hospitalID", "HOSP0001", "startTime", String.valueOf(now - 86400000L),
                "endTime", String.valueOf(now + 86400000L)).getJSONObject("data").getJSONArray("data");
        // Other tests' exams share the hospital, so the room is found by its tagged name;
        // orElseThrow fails the test if it is missing.
        JSONObject room = rooms.stream().map(r -> (JSONObject) r).filter(r -> ("机房" + tag).equals(r.getString("examineRoom"))).findFirst().orElseThrow();
        assertThat(room.getIntValue("registerCount")).isEqualTo(2);
        // Both exams count as registered and their fees add up, 30 + 20 = 50, whatever their work
        // state.
        assertThat(room.getDoubleValue("examFees")).isEqualTo(50.0);
    }

    @Test
    void wasteAnalysisIsTakenFromFilmAssessmentsThenKept() throws Exception {
        // A tagged hospital id keeps other runs' assessments out of the sums.
        String hospital = "HW" + tag;
        // One assessment: 5 + 2 + 1 + 2 = 10 films, 2 of them wasted.
        jdbc.update("insert into ris_film_assess_result (ID, SystemID, HospitalID, ExamineID, ExcellentQuantity, GoodQuantity, FailQuantity,"
                + " WasteQuantity, AssessTime, DeleteFlag) values (?, 'RIS', ?, ?, 5, 2, 1, 2, now(), 0)", "FA" + tag, hospital, "W" + tag);
        // The waste detail is tied to the assessment by AssessID and shows up in wasteDetailList.
        jdbc.update("insert into ris_waste_detail (ID, AssessID, WasteFilmID, WasteFilmName, Quantity, DeleteFlag) values (?,?,'W1','运动伪影',2,0)",
                "WD" + tag, "FA" + tag);
        String start = String.valueOf(now - 86400000L), end = String.valueOf(now + 86400000L);
        JSONObject found = getJson("/ris/getInsertWasteAnalysisInfo", "hospitalID", hospital, "systemID", "RIS", "startTime", start, "endTime", end)
                .getJSONObject("data");
        assertThat(found.getIntValue("filmQuantity")).isEqualTo(10);
        assertThat(found.getIntValue("wasteQuantity")).isEqualTo(2);
        // 2 wasted out of 10 films, times 100, gives 20.0.
        assertThat(found.getDoubleValue("wasteRatio")).isEqualTo(20.0);
        assertThat(found.getJSONArray("wasteDetailList")).hasSize(1);
        // no assessment in an earlier period: nothing to analyse
        assertThat(getJson("/ris/getInsertWasteAnalysisInfo", "hospitalID", hospital, "systemID", "RIS", "startTime", "0", "endTime", "1000")
                .get("data")).isNull();

        found.put("systemID", "RIS");
        found.put("hospitalID", hospital);
        found.put("wasteReason", "曝光不足");
        // The same collected figures are saved twice with different reasons, which later gives a
        // count of two analyses.
        assertThat(postJson("/ris/insertWasteAnalysis", found).getString("httpCode")).isEqualTo("OK");
        found.put("wasteReason", "体位不正");
        assertThat(postJson("/ris/insertWasteAnalysis", found).getString("httpCode")).isEqualTo("OK");
        JSONObject list = getJson("/ris/getWasteAnalysis", "hospitalID", hospital, "systemID", "RIS", "startTime", start, "endTime", end)
                .getJSONObject("data");
        assertThat(list.getIntValue("count")).isEqualTo(2);
        JSONObject kept = list.getJSONArray("data").getJSONObject(0);
        // The recorder is taken from the signed-in admin, not from the request.
        assertThat(kept.getString("recorder")).isEqualTo("系统管理员");
        assertThat(kept.getJSONArray("wasteDetailList").getJSONObject(0).getString("wasteFilmName")).isEqualTo("运动伪影");
        // without a time window both look over all time
        assertThat(getJson("/ris/getWasteAnalysis", "hospitalID", hospital, "systemID", "RIS").getJSONObject("data").getIntValue("count")).isEqualTo(2);
        assertThat(getJson("/ris/getInsertWasteAnalysisInfo", "hospitalID", hospital, "systemID", "RIS").getJSONObject("data")
                .getIntValue("wasteQuantity")).isEqualTo(2);

        // Only the reason and the ratio are sent.
        assertThat(postJson("/ris/updateWasteAnalysis", Map.of("id", kept.getString("id"), "wasteReason", "改进后", "wasteRatio", 10.0))
                .getString("httpCode")).isEqualTo("OK");
        // the quantities it was not sent stay
        assertThat(jdbc.queryForMap("select WasteReason, FilmQuantity, WasteQuantity from ris_waste_analysis where ID = ?", kept.getString("id")))
                .containsEntry("WasteReason", "改进后").containsEntry("FilmQuantity", 10).containsEntry("WasteQuantity", 2);
        assertThat(getJson("/ris/deleteWasteAnalysis", "id", kept.getString("id")).getString("httpCode")).isEqualTo("OK");
        // Deleting an analysis also leaves no waste-detail statistics rows for it.
        assertThat(jdbc.queryForObject("select count(1) from ris_waste_detail_stat where WasteAnalysisID = ?", Integer.class, kept.getString("id"))).isZero();
        assertThat(getJson("/ris/getWasteAnalysis", "hospitalID", hospital, "systemID", "RIS", "startTime", start, "endTime", end)
                .getJSONObject("data").getIntValue("count")).isEqualTo(1);
    }
}
