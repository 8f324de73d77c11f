package com.daltelin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.util.Base64;
import java.util.Map;

import org.junit.jupiter.api.Test;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

/** J24 print and scan records (report images from the bound JasperReports template); J25 related exams, table updates,
 * diagnosis platform and the common request entry. */
class PrintScanAndRelatedExamsTest extends JobTestBase {

    private static final byte[] PNG = {(byte) 0x89, 'P', 'N', 'G'};

    private final String tag = Long.toString(System.nanoTime(), 36);
    private final String hospital = "HP" + tag;

    private void patient(String puid, String name, String birthdate) {
        jdbc.update("insert into patient_info (PUID, ChineseName, PatientSex, Birthdate, IdentityCard, HisID, HospitalID) values (?,?,1,?,?,?,?)",
                puid, name, birthdate, "ID" + puid, "HIS" + puid, hospital);
    }

    private void study(String id, String puid, String name, int workState) {
        jdbc.update("insert into ris_study_info (ExamineID, HospitalID, DepartmentID, SystemID, PUID, HisID, ChineseName, ExamineType, ExamineTypeID,"
                + " StayInsu, PartName, AccessionNumber, PatientID, Age, AgeUnit, WorkState, RegTime, ExamineDT, MergeFlag, RegisteLock, ShootLock,"
                + " ReportLock) values (?,?,'DEP0001','RIS',?,?,?,'CT','ET0001','门诊','胸部',?,?,40,'岁',?,now(),now(),0,0,0,0)",
                id, hospital, puid, "HIS" + puid, name, "A" + id, "P" + id, workState);
        jdbc.update("insert into ris_study_process (ExamineID, WriteDoctor, WriteDoctorID, AuditDoctor, AuditDoctorID, Findings, Diagnosis,"
                + " ReportState, AuditEnd) values (?,'书写医生','USER0001','系统管理员','USER0001',?,?,4,now())", id, "所见" + id, "诊断" + id);
    }

    private String reportTemplate() throws Exception {
        return new File(getClass().getResource("/jasper/report.jrxml").toURI()).getAbsolutePath();
    }

    private byte[] bytes(String url) throws Exception {
        return mvc.perform(get(url.substring(url.indexOf("/sys/")))).andReturn().getResponse().getContentAsByteArray();
    }

    @Test
    void printRecordsRebuildTheReportAndScansAreListed() throws Exception {
        String exam = "S" + tag;
        patient("PS" + tag, "打印" + tag, "1980-01-01");
        study(exam, "PS" + tag, "打印" + tag, 3080);
        for (int type : new int[] {0, 10}) {
            assertThat(postJson("/sys/insertTemplateBind", Map.of("systemID", "RIS", "hospitalID", hospital, "templateType", type,
                    "templateName", "报告" + type, "examineTypeID", "ET0001", "reportKind", 0, "defaultTemplate", 1, "fileID", reportTemplate()))
                    .getString("httpCode")).isEqualTo("OK");
        }

        for (int copy = 0; copy < 2; copy++) {
            assertThat(postJson("/ris/insertPrintInfo", Map.of("examineID", exam, "printer", "系统管理员", "printerID", "USER0001", "printType", copy))
                    .getString("httpCode")).isEqualTo("OK");
        }
        assertThat(postJson("/ris/insertPrintInfo", Map.of("examineID", "none" + tag)).getString("message")).isEqualTo("未找到该报告信息");
        JSONObject prints = getJson("/ris/getPrintInfo", "examineID", exam).getJSONObject("data");
        assertThat(prints.getIntValue("count")).isEqualTo(2);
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
        String id = scans.getString(0).substring(scans.getString(0).lastIndexOf('/') + 1);
        assertThat(bytes(scans.getString(0))).startsWith(PNG);
        String base64 = getJson("/ris/getScanInfoImageData", "id", id, "rbType", "0").getString("data");
        assertThat(Base64.getDecoder().decode(base64)).startsWith(PNG);

        // scanned requisitions and signatures are listed by kind, and a deleted one drops out
        postJson("/sys/uploadImage", Map.of("examineID", exam, "rbType", 2, "imgData", "data:image/png;base64,AAAA"));
        postJson("/sys/uploadImage", Map.of("examineID", exam, "rbType", 3, "imgData", "data:image/png;base64,BBBB"));
        JSONObject view = getJson("/ris/getRisScanInfos", "examineID", exam).getJSONObject("data");
        assertThat(view.getIntValue("applyCount")).isEqualTo(1);
        assertThat(view.getIntValue("signatureCount")).isEqualTo(1);
        assertThat(view.getString("subExaminePart")).isEqualTo("胸部");
        assertThat(view.getJSONObject("studyVo").getJSONObject("study").getIntValue("age")).isEqualTo(40);
        mvc.perform(get("/ris/deleteRisScanInfo").param("id", view.getJSONArray("applys").getJSONObject(0).getString("id")));
        view = getJson("/ris/getRisScanInfos", "examineID", exam).getJSONObject("data");
        assertThat(view.getIntValue("applyCount")).isZero();
        assertThat(view.getIntValue("signatureCount")).isEqualTo(1);
    }

    @Test
    void relatedExamsAreFoundByEachPatientKey() throws Exception {
        patient("PR" + tag, "相关" + tag, "1980-06-01");
        study("R1" + tag, "PR" + tag, "相关" + tag, 3080);
        study("R2" + tag, "PR" + tag, "相关" + tag, 3080);
        patient("PO" + tag, "他人" + tag, "1990-06-01");
        study("R3" + tag, "PO" + tag, "他人" + tag, 3080);
        String[][] keys = {{"type", "1", "hisID", "HISPR" + tag}, {"type", "2", "identityCard", "IDPR" + tag},
                {"type", "3", "chineseName", "相关" + tag, "patientSex", "1"},
                {"type", "4", "chineseName", "相关" + tag, "patientSex", "1", "birthdate", "1980-06-01"},
                {"type", "5", "chineseName", "相关" + tag, "patientSex", "1", "birthdate", "1983-01-01"}};
        for (String[] key : keys) {
            String[] params = new String[key.length + 4];
            System.arraycopy(key, 0, params, 0, key.length);
            System.arraycopy(new String[] {"examineID", "R1" + tag, "hospitalID[]", hospital}, 0, params, key.length, 4);
            JSONArray related = getJson("/ris/getRelatedExam", params).getJSONObject("data").getJSONArray("data");
            assertThat(related).as(key[1]).extracting(r -> ((JSONObject) r).getString("examineID")).containsExactly("R2" + tag);
        }
        // a search by identity card without a card finds nothing
        assertThat(getJson("/ris/getRelatedExam", "type", "2", "hospitalID[]", hospital).getJSONObject("data").getIntValue("count")).isZero();
        // type 0 lists the hospital's exams in the period
        long now = System.currentTimeMillis();
        assertThat(getJson("/ris/getRelatedExam", "hospitalID[]", hospital, "startTime", String.valueOf(now - 86400000L),
                "endTime", String.valueOf(now + 86400000L)).getJSONObject("data").getIntValue("count")).isEqualTo(3);
    }

    @Test
    void reservedExamsAndTheDiagnosisPlatformListTheirStudies() throws Exception {
        patient("PV" + tag, "预约" + tag, "1970-01-01");
        study("V1" + tag, "PV" + tag, "预约" + tag, 1010);
        study("V2" + tag, "PV" + tag, "预约" + tag, 3080);
        assertThat(getJson("/ris/getReservedExam", "hospitalID", hospital).getJSONObject("data").getJSONArray("data"))
                .extracting(r -> ((JSONObject) r).getString("examineID")).containsExactly("V1" + tag);
        assertThat(getJson("/ris/getExamineRecord", "hospitalID", hospital, "msg", "预约" + tag).getJSONObject("data").getIntValue("count")).isEqualTo(1);
        assertThat(getJson("/ris/getExamineRecord", "hospitalID", hospital, "msg", "AV1" + tag).getJSONObject("data").getIntValue("count")).isEqualTo(1);
        assertThat(getJson("/ris/getExamineRecord", "hospitalID", hospital, "msg", "无此人").getJSONObject("data").getIntValue("count")).isZero();

        jdbc.update("insert into ris_image_manager (ID, HospitalID, DepartmentID, ExamineID, StuUID, AcceptDT, DeleteFlag, State) values (?,?,'DEP0001',?,?,now(),0,1)",
                "I" + tag, hospital, "V2" + tag, "1.2." + tag);
        // report state 4 (in audit) stands for 4 to 8
        JSONArray audited = getJson("/ris/getRisExamineList", "hospitalID", hospital, "reportState[]", "4").getJSONObject("data").getJSONArray("data");
        assertThat(audited).extracting(r -> ((JSONObject) r).getString("examineID")).containsExactly("V2" + tag);
        assertThat(audited.getJSONObject(0).getString("chineseName")).isEqualTo("预约" + tag);
        assertThat(getJson("/ris/getRisExamineList", "hospitalID", hospital, "reportState[]", "0").getJSONObject("data").getIntValue("count")).isZero();
        assertThat(getJson("/ris/getRISReportState").getJSONArray("data")).isNotEmpty();
    }

    @Test
    void revisionAndReshootRequestsChangeTheWorkState() throws Exception {
        patient("PU" + tag, "修订" + tag, "1970-01-01");
        study("U1" + tag, "PU" + tag, "修订" + tag, 3080);
        study("U2" + tag, "PU" + tag, "修订" + tag, 2010);
        assertThat(getJson("/ris/revisionRequest", "examineID", "U1" + tag).getString("httpCode")).isEqualTo("OK");
        assertThat(jdbc.queryForObject("select WorkState from ris_study_info where ExamineID = ?", Integer.class, "U1" + tag)).isEqualTo(4010);
        assertThat(jdbc.queryForObject("select ReviseDoctorID from ris_study_process where ExamineID = ?", String.class, "U1" + tag)).isEqualTo("USER0001");
        assertThat(getJson("/ris/revisionRequest", "examineID", "U2" + tag).getString("message")).contains("不处于审核完成状态");
        assertThat(getJson("/ris/revisionRequest", "examineID", "none" + tag).getString("message")).contains("不存在");

        assertThat(getJson("/ris/reShootAndAppShoot", "examineID", "U2" + tag, "type", "0").getString("httpCode")).isEqualTo("OK");
        assertThat(jdbc.queryForObject("select WorkState from ris_study_info where ExamineID = ?", Integer.class, "U2" + tag)).isEqualTo(2030);
        assertThat(getJson("/ris/reShootAndAppShoot", "examineID", "U1" + tag, "type", "1").getString("message"))
                .isEqualTo("报告已经书写完成，不允许追加摄片操作！");
    }

    @Test
    void commonRequestsAreCheckedThenHandedToTheirHandler() throws Exception {
        String verify = "{\"djsaasID\":\"YOUR_WEBRIS_ID\",\"djsaasKey\":\"YOUR_WEBRIS_KEY\"}";
        JSONObject answer = call(post("/common/djRisRequest").param("action", "DoctorsAndRepoot").param("verify", verify).param("data", "{}"));
        assertThat(answer.getJSONObject("data").getBooleanValue("status")).isTrue();
        assertThat(JSON.parseObject(answer.getJSONObject("data").getString("data")).containsKey("onlineDoctorMap")).isTrue();
        assertThat(call(post("/common/djRisRequest").param("verify", verify)).getJSONObject("data").getString("msg")).isEqualTo("操作标识[action]为空");
        assertThat(call(post("/common/djRisRequest").param("action", "DoctorsAndRepoot").param("verify", "{\"djsaasID\":\"x\"}").param("data", "{}"))
                .getJSONObject("data").getString("msg")).isEqualTo("账户令牌审核不通过!");
    }
}
