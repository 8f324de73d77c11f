package com.daltelin;

import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

/** J17 exploration. */
class ReportWorkflowExploreTest extends JobTestBase {

    String typeId;
    String tag = Long.toString(System.nanoTime(), 36);

    String register(String name) throws Exception {
        Map<String, Object> patient = Map.of("chineseName", name, "patientName", "pin yin", "patientSex", 1,
                "birthdate", "631152000000");
        Map<String, Object> study = new HashMap<>(Map.of("examineTypeID", typeId, "examineType", "T" + tag,
                "stayInsuID", "SI0001", "stayInsu", "门诊", "examineItemID", "ITEM" + tag, "examineItem", "胸部平扫",
                "age", 30, "ageUnit", "岁",
                "part", List.of(Map.of("subExaminePart", "胸部", "isDeveloped", 0))));
        JSONObject r = postJson("/ris/addRisStudyInfo", Map.of("patient", Map.of("patient", patient, "study", study)));
        return r.getJSONObject("data").getString("examineID");
    }

    void p(String what, Object o) { System.out.println("XX " + what + " " + o); }

    void state(String id) {
        p("STATE", jdbc.queryForList("select s.WorkState, s.ReportLock, s.LockUserID, p.ReportState, p.WriteDoctorID, p.AuditDoctorID, p.ReviseDoctorID, p.Findings, p.Diagnosis, p.ReturnFlag, p.IsOutSidePersonal, p.PrintFlag from ris_study_info s join ris_study_process p on p.ExamineID=s.ExamineID where s.ExamineID=?", id));
    }

    @Test
    void explore() throws Exception {
        typeId = JSONObject.parseObject(mvc.perform(org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post("/sys/insertExamineType")
                .contentType("application/json").content(JSONObject.toJSONString(Map.of("systemID", "RIS", "hospitalID", "HOSP0001",
                        "examineType", "T" + tag, "examineTypeCode", "C" + tag, "existImage", 1))))
                .andReturn().getResponse().getContentAsString(java.nio.charset.StandardCharsets.UTF_8)).getString("data");
        for (int nt : new int[]{2, 3}) {
            postJson("/sys/insertNumberConfig", Map.of("systemID", "RIS", "hospitalID", "HOSP0001",
                    "examineTypeID", typeId, "configName", "n" + nt, "numberType", nt, "configType", 1, "startNumber", 1,
                    "formatLength", 4, "increaseStep", 1,
                    "rules", List.of(Map.of("ruleValue", (nt == 2 ? "P" : "A") + tag), Map.of("ruleValue", "0000"))));
        }
        String a = register("王一");
        String b = register("王二");
        p("BEGIN", getJson("/ris/beginRisStudyReportWrite", "examineID", a)); state(a);
        p("SAVE", postJson("/ris/updateRisStudyReportWrite", Map.of("examineID", a, "type", "0", "workState", 3040, "findings", "所见1", "diagnosis", "诊断1"))); state(a);
        p("SIGN", postJson("/ris/updateRisStudyReportWrite", Map.of("examineID", a, "type", "1", "workState", 3040, "findings", "所见1", "diagnosis", "诊断1"))); state(a);
        p("BEGIN2", getJson("/ris/beginRisStudyReportWrite", "examineID", a)); state(a);
        p("BEGIN2b", getJson("/ris/beginRisStudyReportWrite", "examineID", a, "processIgnore", "3")); state(a);
        p("AUDIT", postJson("/ris/updateRisStudyReportWrite", Map.of("examineID", a, "type", "1", "workState", 3070, "findings", "所见2", "diagnosis", "诊断2"))); state(a);
        String url = com.daltelin.utils.HttpClientUtil.uploadFileWithHttpMime("http://127.0.0.1:18080/upload",
                new java.io.File(getClass().getResource("/report/study_report.jrxml").toURI()).getPath());
        p("UPLOADED", url);
        for (int tt : new int[]{0, 1})
            p("BIND", postJson("/sys/insertTemplateBind", Map.of("systemID", "RIS", "hospitalID", "HOSP0001", "templateType", tt,
                "examineTypeID", typeId, "templateName", "r" + tag + tt, "reportKind", 0, "specialFlag", 0, "defaultTemplate", 0,
                "imageCount", 0, "fileID", url)));
        p("PREVIEW", getJson("/ris/printOrPreviewRisStudyProcessCase", "examineID", a, "type", "0"));
        p("PRINT", getJson("/ris/printOrPreviewRisStudyProcessCase", "examineID", a, "type", "1")); state(a);
        p("BEGIN3", getJson("/ris/beginRisStudyReportWrite", "examineID", a, "processIgnore", "3")); state(a);
        p("REVISE", postJson("/ris/updateRisStudyReportWrite", Map.of("examineID", a, "type", "1", "workState", 4020, "findings", "所见3", "diagnosis", "诊断3"))); state(a);
        p("HIST", getJson("/ris/getRisReportInfoHistoryList", "examineID", a));
        p("VO", getJson("/ris/getRisStudyProcessVo", "examineID", a));
        p("BYEX", getJson("/ris/getRisStudyProcessByExamineID", "examineID", a));
        p("EXC", postJson("/ris/operateRisSupExceptionalReport", Map.of("examineID", a, "reportContent", "危急")));
        p("EXCG", getJson("/ris/getRisSupExceptionalReport", "examineID", a));
        // b: write, reback
        p("B BEGIN", getJson("/ris/beginRisStudyReportWrite", "examineID", b)); state(b);
        p("B REBACKPROC", getJson("/ris/rebackProcessReport", "examineID", b)); state(b);
        p("B BEGIN", getJson("/ris/beginRisStudyReportWrite", "examineID", b)); state(b);
        p("B SIGN", postJson("/ris/updateRisStudyReportWrite", Map.of("examineID", b, "type", "1", "workState", 3040, "findings", "f", "diagnosis", "d"))); state(b);
        p("B REBACK", postJson("/ris/rebackRisStudyProcess", Map.of("examineID", b, "reWriteReason", "重写"))); state(b);
        p("B LOCK", getJson("/ris/updateRisStudyInfoReportLock", "id", b, "reportLock", "1")); state(b);
        p("B UNLOCK", getJson("/ris/unlockRisStudyProcessWorkState", "examineID", b)); state(b);
        p("B MASC", getJson("/ris/updateRisStudyProcessMasculine", "id", b, "isMasculineID", "x"));
        p("B LIST", postJson("/ris/getRisStudyProcess", Map.of("type", 0, "count", -1, "page", 0, "pageSize", 10, "isPhone", 0)));
        p("B UNLOCKREG", getJson("/ris/updateRisStudyInfoReportLock", "id", b, "reportLock", "0")); state(b);
        String c = register("王三");
        p("C BEGIN", getJson("/ris/beginRisStudyReportWrite", "examineID", c)); state(c);
        p("C UNLOCK1", getJson("/ris/unlockRisStudyProcessWorkState", "examineID", c, "processIgnore", "1")); state(c);
        p("C HIST", jdbc.queryForList("select WorkState, DoctorName, ProcessContent, Remark from ris_process_history where ExamineID=? order by ProcessTime", c));
        p("C REMOTE", getJson("/ris/updateRisStudyProcessWrite", "id", c, "hospitalID", "hospital_33930", "type", "0")); state(c);
        p("C POOL", com.daltelin.utils.RedisUtil.getNoExpiry("report_ungrab_pool:" + c));
        p("C GRAB", getJson("/ris/begin2grabReport", "examineID", c)); state(c);
        p("C GRAB2", getJson("/ris/begin2grabReport", "examineID", c)); state(c);
        p("C CANCELGRAB", getJson("/ris/cancelDeliveryReport", "examineID", c, "type", "1")); state(c);
        p("C POOL2", com.daltelin.utils.RedisUtil.getNoExpiry("report_ungrab_pool:" + c));
        p("C CANCELREMOTE", getJson("/ris/cancelRemoteAssistance", "examineID", c, "cancelReason", "不需要")); state(c);
        p("C POOL3", com.daltelin.utils.RedisUtil.getNoExpiry("report_ungrab_pool:" + c));
        p("C REMOTE NOHOSP", getJson("/ris/updateRisStudyProcessWrite", "id", c)); state(c);
        p("B REMOTE", getJson("/ris/updateRisStudyProcessWrite", "id", b, "hospitalID", "hospital_33930", "type", "0")); state(b);
        p("B GRAB", getJson("/ris/begin2grabReport", "examineID", b)); state(b);
        p("B CANCELGRAB", getJson("/ris/cancelDeliveryReport", "examineID", b, "type", "1")); state(b);
        p("B CANCELREMOTE", getJson("/ris/cancelRemoteAssistance", "examineID", b)); state(b);
        p("ADDREPORTLIST", postJson("/ris/addReportList", Map.of("examineIDs", List.of(b), "findings", "f", "diagnosis", "d", "isMasculineID", "x"))); state(b);
        p("ADDEXLIST", postJson("/ris/addExamineReportList", Map.of("examineIDs", List.of(b), "findings", "f", "diagnosis", "d"))); state(b);
        p("UNWRITE", postJson("/ris/getRisStudyProcessUnWrite", Map.of("page", 0, "pageSize", 10)));
        p("WHETHER", getJson("/ris/getWhetherReceiveReports"));
        p("BYHIS", getJson("/ris/getProcessReportByHisID", "hisID", "x"));
        p("QUICK", postJson("/ris/getQuickReport", Map.of("startTime", "0", "endTime", String.valueOf(System.currentTimeMillis() + 100000), "count", -1)));
        p("QUERYREP", postJson("/ris/queryReport", Map.of("HospitalName", "示例医院", "AccessionNumber", "A" + tag + "0001")));
        p("RECV", postJson("/ris/receiveReport", Map.of("HospitalName", "示例医院", "AccessionNumber", "A" + tag + "0002", "WorkState", 3080, "Findings", "ff", "Diagnosis", "dd", "AuditDoctor", "x", "AuditDoctorID", "y"))); state(b);
        p("RECVS", postJson("/ris/receiveReportStatus", Map.of("HospitalName", "示例医院", "AccessionNumber", "A" + tag + "0002", "WorkState", 3080)));
        p("REBACKHIS", getJson("/ris/rebackHisExamStatusChange", "examineID", a));
        p("EXPORT", postJson("/ris/getRisStudyProcessExport", Map.of("type", 0, "count", -1)));
        p("QWT", getJson("/ris/getQuickWriteTemplates", "systemID", "RIS"));
        p("CASETYPE", getJson("/ris/updateRisStudyProcessCaseType", "id", b, "caseTypeID[]", "x"));
        p("ISMASC", getJson("/ris/updateRISStudyProcessIsMasculine", "examineID", b, "quickReportFlag", "1"));
        p("AUDITREQ", getJson("/ris/updateRisStudyProcessAudit", "id", a));
    }
}
