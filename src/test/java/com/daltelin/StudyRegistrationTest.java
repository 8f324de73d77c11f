package com.daltelin;

import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

/** J16 exploration. */
class StudyRegistrationTest extends JobTestBase {
    String tag = Long.toString(System.nanoTime(), 36);
    String typeId;

    void p(String what, Object o) { System.out.println("XX " + what + " " + o); }

    JSONObject raw(String url, Object body) throws Exception {
        return JSONObject.parseObject(mvc.perform(post(url).contentType("application/json").content(JSONObject.toJSONString(body)))
                .andReturn().getResponse().getContentAsString(java.nio.charset.StandardCharsets.UTF_8));
    }

    Map<String, Object> body(String name, String room) {
        Map<String, Object> patient = Map.of("chineseName", name, "patientName", "pin yin", "patientSex", 1,
                "birthdate", "631152000000", "identityCard", "ID" + name, "hisID", "HIS" + tag);
        Map<String, Object> study = new HashMap<>(Map.of("examineTypeID", typeId, "examineType", "T" + tag,
                "stayInsuID", "SI0001", "stayInsu", "门诊", "examineItemID", "ITEM" + tag, "examineItem", "胸部平扫",
                "age", 30, "ageUnit", "岁",
                "part", List.of(Map.of("subExaminePart", "胸部", "isDeveloped", 0))));
        if (room != null) { study.put("regExamineRoomID", room); study.put("regExamineRoom", "R" + tag); study.put("examineRoom", "R" + tag); }
        study.put("hospitalName", "示例医院");
        return Map.of("patient", Map.of("patient", patient, "study", study));
    }

    void para(String paraID, String value) throws Exception {
        p("PARA " + paraID, postJson("/sys/updateSysParameter", Map.of("paraID", paraID, "paraValue", value)));
    }

    @Test
    void explore() throws Exception {
        typeId = raw("/sys/insertExamineType", Map.of("systemID", "RIS", "hospitalID", "HOSP0001",
                "examineType", "T" + tag, "examineTypeCode", "C" + tag, "existImage", 1)).getString("data");
        for (int nt : new int[]{2, 3}) {
            postJson("/sys/insertNumberConfig", Map.of("systemID", "RIS", "hospitalID", "HOSP0001",
                    "examineTypeID", typeId, "configName", "n" + nt, "numberType", nt, "configType", 1, "startNumber", 1,
                    "formatLength", 4, "increaseStep", 1,
                    "rules", List.of(Map.of("ruleValue", (nt == 2 ? "P" : "A") + tag), Map.of("ruleValue", "0000"))));
        }
        p("ITEM", postJson("/sys/insertExamineItem", Map.of("systemID", "RIS", "hospitalID", "HOSP0001", "examineTypeID", typeId,
                "departmentID", "DEP0001", "examineItem", "胸部平扫" + tag, "examineItemCode", "I" + tag)));
        JSONObject room = postJson("/sys/insertExamineRoom", Map.of("systemID", "RIS", "hospitalID", "HOSP0001", "examineTypeID", typeId,
                "examineRoom", "R" + tag, "examineRoomCode", "RC" + tag));
        p("ROOM", room);
        String roomId = room.getString("data");
        JSONObject a = postJson("/ris/addRisStudyInfo", body("赵一" + tag, roomId));
        p("ADD", a);
        String ida = a.getJSONObject("data").getString("examineID");
        String idb = postJson("/ris/addRisStudyInfo", body("赵二" + tag, null)).getJSONObject("data").getString("examineID");
        p("ADDBAD", postJson("/ris/addRisStudyInfo", Map.of("patient", Map.of("patient", Map.of("patientName", "x"), "study", Map.of()))));
        p("PNAME", getJson("/ris/getPatientName", "chineseName", "赵一"));
        p("PINFO", getJson("/ris/getPatientInfo", "chineseName", "赵一" + tag));
        p("PRECHECK", postForm("/ris/risPreCheck", "identityCard", "ID赵一" + tag));
        long now = System.currentTimeMillis();
        p("RISLIST", getJson("/ris/getRISStudyList", "hospitalID", "HOSP0001", "chineseName", "赵", "nameQueryType", "1", "beginTime", String.valueOf(now - 3600000), "endTime", String.valueOf(now + 3600000), "examineTypeID[]", typeId));
        p("EXPORT", getJson("/ris/getRISStudyListExport", "hospitalID", "HOSP0001", "examineTypeID[]", typeId, "beginTime", String.valueOf(now - 3600000), "endTime", String.valueOf(now + 3600000)));
        PatientUpdate: {
            JSONObject got = getJson("/ris/getRisStudyInfo", "examineID", ida).getJSONObject("data");
            got.getJSONObject("study").put("bedNo", "B12");
            got.getJSONObject("patient").put("phone", "13900001111");
            p("UPDATE", postJson("/ris/updateRisStudyInfo", Map.of("patient", got)));
            p("AFTERUPD", jdbc.queryForList("select s.BedNo, p.Phone, p.Birthdate, s.ExamineDT from ris_study_info s join patient_info p on p.PUID=s.PUID where s.ExamineID=?", ida));
        }
        p("RECORD", postJson("/ris/updateStudyInfoRecord", Map.of("examineID", ida, "medicalRecord", "咳嗽")));
        p("RECORDBAD", postJson("/ris/updateStudyInfoRecord", Map.of("examineID", ida)));
        p("STATE", getJson("/ris/updateRisStudyInfoState", "id", ida, "workState", "1030"));
        p("REGLOCK", getJson("/ris/updateRisStudyInfoRegiste", "id", ida, "registeLock", "1"));
        p("REPLOCK", getJson("/ris/updateRisStudyInfoReportLock", "id", ida, "reportLock", "1"));
        p("URGENT", getJson("/ris/updateRisStudyInfoUrgent", "id", ida, "urgentReport", "1"));
        p("DBA", jdbc.queryForList("select WorkState, RegisteLock, ReportLock, ShootLock, UrgentReport, MedicalRecord from ris_study_info where ExamineID=?", ida));
        p("COUNTROOM", getJson("/ris/getRisCountExamineRoom", "hospitalID", "HOSP0001"));
        p("DJ1", getJson("/ris/getDjcopSubscribeExam"));
        p("DJ2", getJson("/ris/getDjcopSubscribeResult"));
        p("WXZYY", postJson("/ris/updateDataForWxzyy", List.of(Map.of("studyId", idb, "patientId", "PX" + tag, "patientNum", "HN" + tag, "checkSerialNum", "CS" + tag))));
        p("DBB", jdbc.queryForList("select PatientID, HisID, AccessionNumber from ris_study_info where ExamineID=?", idb));
        p("PUSHRESET", getJson("/ris/pushStatusReset", "examineID", idb));
        p("ORDER", postJson("/OrderInfo/GetOrderInfo", Map.of("Data", Map.of("Condition", "CS" + tag))));
        p("TRACK", getJson("/ris/getRisStudyTrack", "examineID", ida));
        // push
        para("PARA0023", "http://127.0.0.1:18080/platform/pushStudy");
        para("PARA0026", "0");
        para("PARA0025", "http://127.0.0.1:18080/his/report");
        JSONObject got = getJson("/ris/getRisStudyInfo", "examineID", ida).getJSONObject("data");
        p("PUSH", postJson("/ris/pushRisStudyInfo", Map.of("patient", got)));
        para("PARA0023", "");
        // upload
        Map<String, Object> up = new HashMap<>();
        up.put("HospitalName", "示例医院"); up.put("DepartmentName", "放射科"); up.put("ReceiveReportUrl", "http://127.0.0.1:18080/his/report"); up.put("ReceiveReportType", 0);
        up.put("Patient", Map.of("ChineseName", "远程" + tag, "HisID", "RH" + tag, "Birthdate", "1990-02-03", "PatientSex", 2));
        Map<String, Object> st = new HashMap<>(Map.of("AccessionNumber", "UP" + tag, "Age", 33, "AgeUnit", "岁", "ExamineType", "T" + tag,
                "StayInsu", "门诊", "ExamineItem", "胸部平扫" + tag, "RegExamineRoom", "R" + tag, "ExamineDT", "2026-01-02 03:04:05",
                "Part", List.of(Map.of("PartName", "胸部", "IsDeveloped", 0))));
        up.put("Study", st);
        p("UPLOAD", postJson("/ris/uploadStudyInfo", up));
        p("UPLOAD2", postJson("/ris/uploadStudyInfo", up));
        p("UPDB", jdbc.queryForList("select ExamineID, WorkState, HisID, AccessionNumber, ReceiveReportUrl, RegisterMode from ris_study_info where AccessionNumber=?", "UP" + tag));
        // mirth
        para("PARA1808", "http://127.0.0.1:18080/mirth/ws?wsdl");
        para("PARA0015", "1");
        para("PARA1601", "1");
        p("EMR", getJson("/ris/getRisEMRBack", "hisID", "HIS0001"));
        p("BILLING", getJson("/ris/getExamBilling", "hisID", "HIS0001"));
        p("CHARGE", getJson("/ris/updateChargeFlag", "examineID", ida));
        para("PARA0015", "0");
        para("PARA1601", "0");
        p("DEL", getJson("/ris/deleteRisStudyInfo", "id", idb));
        p("DEL2", getJson("/ris/deleteRisStudyInfo", "id", idb));
        p("DELDB", jdbc.queryForList("select WorkState from ris_study_info where ExamineID=?", idb));
        p("DELDB2", jdbc.queryForList("select count(*) from ris_study_info_del where ExamineID=?", idb));
        p("LIST", getJson("/ris/getRisStudyInfoList", "hospitalID", "HOSP0001"));
    }
}
