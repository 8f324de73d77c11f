package com.daltelin;

import com.alibaba.fastjson.JSONObject;
import java.util.*;
import org.junit.jupiter.api.Test;

class ProbeOneTest extends ExamStudyTestBase {
    void p(String label, Object o) { System.out.println("PROBE " + label + " " + o); }
    void rows(String... ids) { for (String id : ids) p("row", jdbc.queryForMap("select WorkState, QueueSort, ShootLock, ExamineRoomID, AfternoonExam, HaveCall from ris_study_info where ExamineID=?", id)); }

    @Test
    void probe() throws Exception {
        String a = register("甲一"), b = register("甲二"), c = register("甲三");
        String acc = jdbc.queryForObject("select AccessionNumber from ris_study_info where ExamineID=?", String.class, a);
        p("waitScan", getJson("/ris/getWaitForShootList", "examineRoomID", roomID, "numType", "2", "numValue", acc));
        p("checkin", postJson("/ris/updateExamineProcessForCheckIn", Map.of("examineIDs", List.of(a, b, "nope"))));
        p("checkin2", postJson("/ris/updateExamineProcessForCheckIn", Map.of("examineIDs", List.of(a))));
        p("waitSigned", getJson("/ris/getWaitForShootList", "examineRoomID", roomID, "isSign", "1"));
        jdbc.update("update ris_study_info set QueueSort = case ExamineID when ? then 1000 when ? then 2000 when ? then 3000 end where ExamineID in (?,?,?)", a, b, c, a, b, c);
        p("sortFwd", getJson("/ris/updateExamineSort", "examineID", c, "forType", "0"));
        rows(a, b, c);
        p("sortBack", getJson("/ris/updateExamineSort", "examineID", a, "forType", "1"));
        rows(a, b, c);
        p("start", getJson("/ris/updateExamineProcessForStart", "examineID", a));
        rows(a);
        p("hold", getJson("/ris/updateWorkStateToHoldOn", "examineID", a));
        rows(a);
        p("handon", getJson("/ris/getHandOnShootList", "examineRoomID", roomID));
        p("unhold", getJson("/ris/updateWorkStateBeforeHoldOn", "examineID", a, "examineRoomID", roomID));
        rows(a);
        p("techs", getJson("/ris/updateExamineProcess", "examineIds[]", a, "technicianID", "USER0001", "technician", "系统管理员", "assistTechnician", "助手"));
        p("complete", getJson("/ris/updateExamineProcessForComplete", "examineID", a));
        rows(a);
        p("proc", jdbc.queryForMap("select ShootStart, ShootEnd, Technician, AssistTechnician from ris_study_process where ExamineID=?", a));
        p("completeList", getJson("/ris/getCompleteShootList", "examineRoomID", roomID));
        p("completeAgain", getJson("/ris/updateExamineProcessForComplete", "examineID", a));
        p("appshoot", getJson("/ris/updateRisExamineRoomAndAppShoot", "examineID", a, "examineRoomID", roomID));
        p("start2", getJson("/ris/updateExamineProcessForStart", "examineID", a));
        p("complete2", getJson("/ris/updateExamineProcessForComplete", "examineID", a));
        rows(a);
        p("lock", getJson("/ris/updateRisStudyInfoShoot", "examineID", b, "shootLock", "1"));
        p("startLocked", getJson("/ris/updateExamineProcessForStart", "examineID", b));
        p("appLocked", getJson("/ris/updateRisExamineRoomAndAppShoot", "examineID", b, "examineRoomID", roomID));
        p("completeNotStarted", getJson("/ris/updateExamineProcessForComplete", "examineID", c));
        p("holdUnknown", getJson("/ris/updateWorkStateToHoldOn", "examineID", "nope"));
        // call
        String h = "H" + tag, d = "D" + tag;
        for (String[] kv : new String[][]{{"PARA1804", "1"}, {"PARA1805", "1"}, {"PARA1806", "1"}, {"PARA1807", "5"}, {"PARA1808", "http://127.0.0.1:18080/mirth/callscreen"}})
            jdbc.update("insert into sys_dep_para_value (ID, HospitalID, DepartmentID, ParaID, ParaValue) values (?,?,?,?,?)", kv[0] + tag, h, d, kv[0], kv[1]);
        p("call", getJson("/ris/getCallForShoot", "examineRoomID", roomID, "examineID", c, "hospitalID", h, "departmentID", d));
        rows(c);
        p("callOff", getJson("/ris/getCallForShoot", "examineRoomID", roomID, "examineID", c));
        p("wait4", getJson("/ris/getWaitForShootList4Wxzyy", "examineRoomID", roomID));
        jdbc.update("update ris_study_info set AfternoonExam = 1 where ExamineID = ?", c);
        p("afternoon", getJson("/ris/getAfternoonExam", "examineRoomID", roomID));
        p("morning", getJson("/ris/updateMorningExam", "examineID", c));
        p("afternoon2", getJson("/ris/getAfternoonExam", "examineRoomID", roomID));
        p("fee", getJson("/ris/updateExamineFee", "examineID", b, "examineFees", "12.5"));
        String puid = jdbc.queryForObject("select PUID from ris_study_info where ExamineID=?", String.class, b);
        p("phone", getJson("/ris/updatePatientPhone", "puid", puid, "phone", "13800000000"));
        p("phoneRow", jdbc.queryForObject("select Phone from patient_info where PUID=?", String.class, puid));
        p("hist", jdbc.queryForList("select WorkState, ProcessContent, ProcessTime from ris_process_history where ExamineID=? order by ProcessTime", a));
    }
}
