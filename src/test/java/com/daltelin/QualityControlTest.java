/*
 * Exercises the quality-control endpoints. These cover film and processor QC records scoped to a
 * per-test hospital, film assessment by registered assessors, diagnosis assessment and ACR codes.
 * They also cover the coincidence and positive-rate statistics with their Excel exports. Studies
 * come from the base class's register and shoot, or from audited(), which forces an audited report
 * by SQL and records a case result through the endpoint. Results are read back both from list
 * endpoints and straight from tables via jdbc. Some rows (assessor, hospital) are changed by SQL
 * to reach the ownership and per-hospital branches.
 */
package com.daltelin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import static org.assertj.core.api.Assertions.assertThat;

/** J20 quality control and assessment: film and processor QC records, assessors, film and diagnosis assessment, ACR, QC statistics. */
class QualityControlTest extends ExamStudyTestBase {

    /**
     * Returns the first row whose field equals value, or null when none does; a null then fails
     * the test at its next call. value must be non-null because equals is called on it.
     */
    private static JSONObject find(JSONArray rows, String key, String value) {
        return rows.stream().map(JSONObject.class::cast).filter(r -> value.equals(r.getString(key))).findFirst().orElse(null);
    }

    @Test
    void filmAndProcessorQualityRecords() throws Exception {
        String hospital = "H" + tag;
        // The insert answers with the new record id in data. Only the first record names a tester,
        // so only its tester name is checked.
        String first = postJson("/sys/insertFilmQualityControl", Map.of("hospitalID", hospital, "systemID", "RIS", "batchNo", "B1",
                "emulsions", "E1", "testerID", ADMIN_ID, "testDT", "2024-03-01 08:00:00")).getString("data");
        String second = postJson("/sys/insertFilmQualityControl", Map.of("hospitalID", hospital, "systemID", "RIS", "batchNo", "B2",
                "testDT", "2024-03-02 08:00:00")).getString("data");
        JSONObject films = getJson("/sys/getFilmQualityControlList", "hospitalID", hospital).getJSONObject("data");
        assertThat(films.getIntValue("count")).isEqualTo(2);
        // The tester's display name is resolved from testerID to the admin's full name.
        assertThat(find(films.getJSONArray("data"), "id", first).getString("tester")).isEqualTo("系统管理员");
        // Renaming the second batch, then deleting the first, leaves exactly B2-1 in the list.
        assertThat(postJson("/sys/updateFilmQualityControl", Map.of("id", second, "hospitalID", hospital, "systemID", "RIS", "batchNo", "B2-1"))
                .getString("httpCode")).isEqualTo("OK");
        assertThat(getJson("/sys/deleteFilmQualityControl", "id", first).getString("httpCode")).isEqualTo("OK");
        films = getJson("/sys/getFilmQualityControlList", "hospitalID", hospital).getJSONObject("data");
        assertThat(films.getJSONArray("data")).extracting(o -> ((JSONObject) o).getString("batchNo")).containsExactly("B2-1");

        String machine = postJson("/sys/insertProcessingMachineControl", Map.of("hospitalID", hospital, "systemID", "RIS",
                "processingMachineNo", "M1", "testerID", ADMIN_ID, "useTime", 3, "temp", 33.5)).getString("data");
        String other = postJson("/sys/insertProcessingMachineControl", Map.of("hospitalID", hospital, "systemID", "RIS",
                "processingMachineNo", "M2")).getString("data");
        // The update replaces both useTime and temp, which are read back as 4 and 34.0.
        postJson("/sys/updateProcessingMachineControl", Map.of("id", machine, "hospitalID", hospital, "systemID", "RIS",
                "processingMachineNo", "M1", "useTime", 4, "temp", 34.0));
        JSONArray machines = getJson("/sys/getProcessingMachineControlList", "hospitalID", hospital).getJSONObject("data").getJSONArray("data");
        assertThat(find(machines, "id", machine).getIntValue("useTime")).isEqualTo(4);
        assertThat(find(machines, "id", machine).getDoubleValue("temp")).isEqualTo(34.0);
        // deleting a processor record removes that record, not a film record of the same id space
        assertThat(getJson("/sys/deleteProcessingMachineControl", "id", other).getString("httpCode")).isEqualTo("OK");
        assertThat(getJson("/sys/getProcessingMachineControlList", "hospitalID", hospital).getJSONObject("data").getJSONArray("data"))
                .extracting(o -> ((JSONObject) o).getString("id")).containsExactly(machine);
    }

    @Test
    void filmAssessmentByTheAssessors() throws Exception {
        // Two shot studies of the base exam type, so the unread list holds both until one is
        // assessed.
        String a = register("评片甲"), b = register("评片乙");
        shoot(a);
        shoot(b);
        // only assessors may read films
        postJson("/ris/insertAssesser", List.of(Map.of("hospitalID", "HOSP0001", "systemID", "RIS", "userID", "U" + tag, "fullName", "他人", "isDuty", 1)));
        // Unread-film query for the base exam type: first page, 50 rows, isRead 0.
        Map<String, Object> unread = Map.of("isRead", 0, "hospitalID", "HOSP0001", "examineType", typeName, "page", 0, "pageSize", 50,
                "count", -1, "isFilter", 0);
        assertThat(postJson("/ris/getFilmAssessResultVo", unread).getString("message")).isEqualTo("非法操作,非评片人员！");
        postJson("/ris/insertAssesser", List.of(Map.of("hospitalID", "HOSP0001", "systemID", "RIS", "userID", ADMIN_ID, "fullName", "系统管理员", "isDuty", 1)));
        // After the second insert, ADMIN_ID is the only assessor returned for the hospital.
        assertThat(getJson("/ris/getAssesser", "hospitalID", "HOSP0001").getJSONArray("data"))
                .extracting(o -> ((JSONObject) o).getString("userID")).containsExactly(ADMIN_ID);
        assertThat(find(getJson("/ris/getAllAssesser", "hospitalID", "HOSP0001").getJSONArray("data"), "userID", ADMIN_ID)
                .getIntValue("isDuty")).isEqualTo(1);

        JSONObject list = postJson("/ris/getFilmAssessResultVo", unread).getJSONObject("data");
        assertThat(list.getIntValue("count")).isEqualTo(2);
        // an unread film proposes the duty assessor
        assertThat(getJson("/ris/getOneFilmAssessResultVo", "examineID", a, "id", "").getJSONObject("data").getString("assesserID")).isEqualTo(ADMIN_ID);

        JSONArray templates = postJson("/ris/getQCScoreTemplates", new HashMap<>(Map.of("systemID", "RIS", "examineType", "DR", "qcScoreType", 1)))
                .getJSONArray("data");
        // For DR and score type 1 exactly one template, pla-qc-1, exists, and the details below
        // score its norms.
        assertThat(templates).extracting(o -> ((JSONObject) o).getString("id")).containsExactly("pla-qc-1");
        // detail maps a template id to its norm scores (48 + 47 = 95, the assessScroe given).
        // waste records one wasted film, read back from ris_waste_detail.
        Map<String, Object> result = new HashMap<>(Map.of("examineID", a, "assessType", 1, "assessLevel", 1, "assessScroe", 95,
                "excellentQuantity", 2, "evaContent", "体位标准",
                "detail", Map.of("pla-qc-1", List.of(Map.of("qcScoreTemplateID", "pla-qc-1", "qcScoreNormID", "pla-qc-1-n1", "qcScoreNormName", "体位", "normScore", 48),
                        Map.of("qcScoreTemplateID", "pla-qc-1", "qcScoreNormID", "pla-qc-1-n2", "qcScoreNormName", "曝光", "normScore", 47))),
                "waste", List.of(Map.of("wasteFilmID", "W1", "wasteFilmName", "曝光过度", "quantity", 1))));
        assertThat(postJson("/ris/addFilmAssessResult", result).getString("httpCode")).isEqualTo("OK");

        JSONArray read = postJson("/ris/getFilmAssessResultVo", Map.of("isRead", 1, "hospitalID", "HOSP0001", "examineType", typeName,
                "page", 0, "pageSize", 50, "count", -1, "isFilter", 0)).getJSONObject("data").getJSONArray("data");
        assertThat(read).hasSize(1);
        // A read row offers the modify operation, and its id is the assessment id used for the
        // update.
        assertThat(read.getJSONObject(0).getString("operateName")).isEqualTo("修改结果");
        String id = read.getJSONObject(0).getString("id");
        JSONObject one = getJson("/ris/getOneFilmAssessResultVo", "examineID", a, "id", id).getJSONObject("data");
        assertThat(one.getIntValue("assessScroe")).isEqualTo(95);
        // The template ids are rebuilt from the detail keys, and the norm scores come back grouped
        // under them.
        assertThat(one.getJSONArray("qcScoreTemplateIDs")).containsExactly("pla-qc-1");
        assertThat(one.getJSONObject("detail").getJSONArray("pla-qc-1")).hasSize(2);
        assertThat(jdbc.queryForObject("select WasteFilmName from ris_waste_detail where AssessID = ? and DeleteFlag = 0", String.class, id))
                .isEqualTo("曝光过度");

        // a changed result replaces the details and the waste
        result.put("id", id);
        // Adding id turns the same map into an update; the details are cut to one norm and the
        // waste list is emptied.
        result.put("assessScroe", 80);
        result.put("detail", Map.of("pla-qc-1", List.of(Map.of("qcScoreTemplateID", "pla-qc-1", "qcScoreNormID", "pla-qc-1-n1", "normScore", 40))));
        result.put("waste", List.of());
        assertThat(postJson("/ris/updateFilmAssessResult", result).getString("httpCode")).isEqualTo("OK");
        one = getJson("/ris/getOneFilmAssessResultVo", "examineID", a, "id", id).getJSONObject("data");
        assertThat(one.getIntValue("assessScroe")).isEqualTo(80);
        assertThat(one.getJSONArray("qcScoreNormIDs")).containsExactly("pla-qc-1-n1");
        assertThat(jdbc.queryForObject("select count(1) from ris_waste_detail where AssessID = ? and DeleteFlag = 0", Integer.class, id)).isZero();
        // The assessed study has left the unread list, so the count drops from 2 to 1.
        assertThat(postJson("/ris/getFilmAssessResultVo", unread).getJSONObject("data").getIntValue("count")).isEqualTo(1);
        // another assessor's result is not changed
        jdbc.update("update ris_film_assess_result set AssesserID = ? where ID = ?", "U" + tag, id);
        result.put("assessScroe", 60);
        assertThat(postJson("/ris/updateFilmAssessResult", result).getString("message")).isEqualTo("非法操作,只能修改本人的评片结果！");
        assertThat(jdbc.queryForObject("select AssessScroe from ris_film_assess_result where ID = ?", Integer.class, id)).isEqualTo(80);
    }

    /** A registered study whose report the given doctors wrote and audited (the report workflow is J17's). */
    private String audited(String name, String writeDoctor, String caseResult, String masculine) throws Exception {
        // Forces work state 3080 and a report written under the given name and audited by "审"+tag,
        // marked with the positive or negative flag. It then posts the case result through the
        // endpoint.
        String examineID = register(name);
        jdbc.update("update ris_study_info set WorkState = 3080 where ExamineID = ?", examineID);
        jdbc.update("update ris_study_process set WriteDoctorID = '" + ADMIN_ID + "', WriteDoctor = ?, AuditDoctor = ?, AuditEnd = now(),"
                + " IsMasculine = ? where ExamineID = ?", writeDoctor, "审" + tag, masculine, examineID);
        assertThat(postJson("/ris/updateRisCASCaseInfo", Map.of("examineID", examineID, "caseResult", caseResult)).getString("httpCode")).isEqualTo("OK");
        return examineID;
    }

    @Test
    void diagnosisAssessmentAcrAndStatistics() throws Exception {
        String writer = "写" + tag;
        // a agrees with its case and is positive; b disagrees and is negative. Statistics over
        // both thus give 1 of 2 agreements (50.00%) and one positive and one negative.
        String a = audited("诊断甲", writer, "符合", "阳性"), b = audited("诊断乙", writer, "不符合", "阴性");
        long now = System.currentTimeMillis();
        // A registration window of ten minutes (600000 ms) either side of now. Filtering by the
        // unique writer name isolates this test's two studies.
        Map<String, Object> query = new HashMap<>(Map.of("isAssess", 0, "writeDoctor", writer, "regBeginTime", String.valueOf(now - 600000),
                "regEndTime", String.valueOf(now + 600000), "count", -1, "isFilter", 0));
        JSONObject unassessed = postJson("/ris/getDiagnoseAssessResultVo", query).getJSONObject("data");
        assertThat(unassessed.getIntValue("count")).isEqualTo(2);
        assertThat(unassessed.getJSONArray("data")).extracting(o -> ((JSONObject) o).getString("examineID")).containsExactlyInAnyOrder(a, b);

        Map<String, Object> result = new HashMap<>(Map.of("examineID", a, "assessLevel", 1, "assessScroe", 90, "writeScroe", 85, "remark", "描述完整",
                "detail", Map.of("pla-qc-2", List.of(Map.of("qcScoreTemplateID", "pla-qc-2", "qcScoreNormID", "pla-qc-2-n1", "normScore", 55)))));
        assertThat(postJson("/ris/addDiagnoseAssessResult", result).getString("httpCode")).isEqualTo("OK");
        // isAssess 1 lists assessed studies; only a has a result.
        query.put("isAssess", 1);
        JSONArray assessed = postJson("/ris/getDiagnoseAssessResultVo", query).getJSONObject("data").getJSONArray("data");
        assertThat(assessed).hasSize(1);
        assertThat(assessed.getJSONObject(0).getString("operateName")).isEqualTo("修改结果");
        String id = assessed.getJSONObject(0).getString("id");
        result.put("id", id);
        result.put("remark", "结论欠准确");
        result.put("assessLevel", 2);
        assertThat(postJson("/ris/updateDiagnoseAssessResult", result).getString("httpCode")).isEqualTo("OK");
        JSONObject one = getJson("/ris/getOneDiagnoseAssessResultVo", "examineID", a, "id", id).getJSONObject("data");
        assertThat(one.getString("remark")).isEqualTo("结论欠准确");
        assertThat(one.getString("assesser")).isEqualTo("系统管理员");
        assertThat(one.getJSONArray("qcScoreNormIDs")).containsExactly("pla-qc-2-n1");
        // Statistics by writer count the one assessed report, which is counted as good.
        JSONObject statistics = postJson("/ris/getDiagnoseAssessStatistics", Map.of("writeDoctor", writer)).getJSONObject("data");
        assertThat(statistics.getIntValue("totalCount")).isEqualTo(1);
        assertThat(statistics.getIntValue("goodCount")).isEqualTo(1);

        // ACR codes of a study
        postJson("/ris/insertStudyACRInfo", Map.of("examineID", a, "acrCode", "BI-RADS 2", "examinePart", "乳腺", "caseResult", "良性"));
        postJson("/ris/insertStudyACRInfo", Map.of("examineID", a, "acrCode", "BI-RADS 4", "examinePart", "乳腺"));
        JSONArray acr = getJson("/ris/getStudyACRInfo", "examineID", a).getJSONArray("data");
        assertThat(acr).extracting(o -> ((JSONObject) o).getString("acrCode")).containsExactlyInAnyOrder("BI-RADS 2", "BI-RADS 4");
        // The row read back, with its id, is changed and posted whole as the update.
        JSONObject four = find(acr, "acrCode", "BI-RADS 4");
        four.put("caseResult", "恶性");
        assertThat(postJson("/ris/updateStudyACRInfo", four).getString("httpCode")).isEqualTo("OK");
        assertThat(getJson("/ris/deleteStudyACRInfo", "id", find(acr, "acrCode", "BI-RADS 2").getString("id")).getString("httpCode")).isEqualTo("OK");
        acr = getJson("/ris/getStudyACRInfo", "examineID", a).getJSONArray("data");
        assertThat(acr).hasSize(1);
        assertThat(acr.getJSONObject(0).getString("caseResult")).isEqualTo("恶性");

        // QC statistics of this exam type: one of two audited reports agrees with the case, one is positive
        Map<String, Object> stat = Map.of("timeType", 0, "startTime", String.valueOf(now - 600000), "endTime", String.valueOf(now + 600000),
                "examineTypes", List.of(typeName));
        // The answer nests groups: the first group's data holds one node per exam type, and the
        // first node is this test's type.
        JSONObject typeNode = postJson("/ris/getTypesDiagCoinRate", stat).getJSONObject("data").getJSONArray("data").getJSONObject(0)
                .getJSONArray("data").getJSONObject(0);
        assertThat(typeNode.getString("examineType")).isEqualTo(typeName);
        assertThat(typeNode.getIntValue("shootCount")).isEqualTo(2);
        assertThat(typeNode.getIntValue("coincidenceCount")).isEqualTo(1);
        // 1 coincidence out of 2 shot, formatted with two decimals and a percent sign.
        assertThat(typeNode.getString("coincidenceRate")).isEqualTo("50.00%");
        JSONObject doctorNode = postJson("/ris/getDoctorDiagCoinRate", stat).getJSONObject("data").getJSONArray("data").getJSONObject(0)
                .getJSONArray("data").getJSONObject(0);
        assertThat(doctorNode.getString("auditDoctor")).isEqualTo("审" + tag);
        assertThat(doctorNode.getString("coincidenceRate")).isEqualTo("50.00%");
        JSONObject masculine = postJson("/ris/getReportIsMasculine", stat).getJSONObject("data");
        assertThat(masculine.getIntValue("positiveCount")).isEqualTo(1);
        assertThat(masculine.getIntValue("negativeCount")).isEqualTo(1);
        // excelRows gives one string per exported row. The total row starts with 总计 and carries
        // the count 2 and the 50.00% rate.
        assertThat(excelRows(postJson("/ris/getTypesDiagCoinRateExport", stat))).anyMatch(r -> r.startsWith("总计") && r.contains("2") && r.contains("50.00%"));
        assertThat(excelRows(postJson("/ris/getDoctorDiagCoinRateExport", stat))).anyMatch(r -> r.contains("审" + tag) && r.contains("50.00%"));
        assertThat(excelRows(postJson("/ris/getReportIsMasculineExport", stat))).anyMatch(r -> r.contains(typeName));

        // the yearly positive rate of a hospital of its own
        String hospital = "H" + tag;
        // Moving both studies to a hospital of their own makes the yearly figures count only them.
        jdbc.update("update ris_study_info set HospitalID = ? where ExamineID in (?, ?)", hospital, a, b);
        JSONObject year = getJson("/ris/getRISReportIsMasculine", "hospitalID", hospital).getJSONObject("data");
        assertThat(year.getString("halfYear")).endsWith("全年");
        assertThat(year.getIntValue("positiveCount")).isEqualTo(1);
        assertThat(year.getIntValue("negativeCount")).isEqualTo(1);
        // exported for a hospital the platform knows, with its name in the title
        jdbc.update("update ris_study_info set HospitalID = 'H0001' where ExamineID in (?, ?)", a, b);
        List<String> rows = excelRows(getJson("/ris/getRISReportIsMasculineExport", "hospitalID", "H0001"));
        assertThat(rows.get(0)).startsWith("示例市第一人民医院");
        assertThat(rows).anyMatch(r -> r.contains("全年"));
    }
}
