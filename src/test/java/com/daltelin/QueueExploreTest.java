package com.daltelin;

import com.alibaba.fastjson.JSONObject;
import java.util.*;
import org.junit.jupiter.api.Test;

/** exploration */
class QueueExploreTest extends JobTestBase {

    void p(String label, Object o) { System.out.println("XX " + label + " => " + o); }

    String register(String u, String name) throws Exception {
        Map<String, Object> patient = new HashMap<>(Map.of("chineseName", name, "patientName", "pinyin" + u, "patientSex", 1));
        Map<String, Object> study = new HashMap<>(Map.of("examineTypeID", "ET0001", "examineType", "CT", "stayInsuID", "SI0001", "stayInsu", "门诊",
                "examineItemID", "EI" + u, "examineItem", "头颅", "age", 30, "ageUnit", "岁",
                "part", List.of(Map.of("partName", "头颅平扫", "subExaminePart", "头颅平扫"))));
        JSONObject r = postJson("/ris/addRisStudyInfo", Map.of("patient", Map.of("patient", patient, "study", study)));
        p("register", r);
        return r.getJSONObject("data") == null ? null : r.getJSONObject("data").getString("examineID");
    }

    @Test
    void explore() throws Exception {
        String u = "t" + System.nanoTime();
        String e1 = register(u, "张三" + u);
        String e2 = register(u, "李四" + u);
        if (e1 != null) p("study", jdbc.queryForList("select ExamineID, WorkState, RegTime, RegisterID, PUID, QueueNO, PrefixQueueNO, StayInsu, ExamineType, PartName, HospitalID, DepartmentID, ExamineFees from ris_study_info where ExamineID in (?,?)", e1, e2));
        // J12 scheduling
        JSONObject r = postJson("/sys/insertSchedulingGroup", Map.of("systemID", "RIS", "hospitalID", "HOSP0001", "departmentID", "DEP0001", "groupName", "g" + u)); p("insG", r);
        String g1 = r.getString("data");
        p("insGdup", postJson("/sys/insertSchedulingGroup", Map.of("systemID", "RIS", "hospitalID", "HOSP0001", "departmentID", "DEP0001", "groupName", "g" + u)));
        r = postJson("/sys/insertSchedulingGroup", Map.of("systemID", "RIS", "hospitalID", "HOSP0001", "departmentID", "DEP0001", "groupName", "g2" + u)); p("insG2", r);
        String g2 = r.getString("data");
        p("updGdup", postJson("/sys/updateSchedulingGroup", Map.of("id", g2, "systemID", "RIS", "hospitalID", "HOSP0001", "departmentID", "DEP0001", "groupName", "g" + u)));
        p("updG", postJson("/sys/updateSchedulingGroup", Map.of("id", g2, "systemID", "RIS", "hospitalID", "HOSP0001", "departmentID", "DEP0001", "groupName", "g2x" + u)));
        p("listG", getJson("/sys/getSchedulingGroupList", "departmentID", "DEP0001"));
        r = postJson("/sys/insertSchedulingShift", Map.of("groupID", g1, "shiftName", "早班", "shiftMax", 3)); p("insS", r); String s1 = r.getString("data");
        p("insSdup", postJson("/sys/insertSchedulingShift", Map.of("groupID", g1, "shiftName", "早班", "shiftMax", 3)));
        r = postJson("/sys/insertSchedulingShift", Map.of("groupID", g1, "shiftName", "夜班", "shiftMax", 1)); p("insS2", r); String s2 = r.getString("data");
        p("updS", postJson("/sys/updateSchedulingShift", Map.of("id", s2, "groupID", g1, "shiftName", "晚班", "shiftMax", 2)));
        p("listS", getJson("/sys/getSchedulingShiftList", "groupID", g1));
        p("delS", getJson("/sys/deleteSchedulingShift", "id", s1));
        p("listS2", getJson("/sys/getSchedulingShiftList", "groupID", g1));
        r = postJson("/sys/insertSchedulingEmployee", Map.of("groupID", g1, "employee", "技师")); p("insE", r); String em1 = r.getString("data");
        p("insEdup", postJson("/sys/insertSchedulingEmployee", Map.of("groupID", g1, "employee", "技师")));
        r = postJson("/sys/insertSchedulingEmployee", Map.of("groupID", g1, "employee", "医师")); p("insE2", r);
        p("updE", postJson("/sys/updateSchedulingEmployee", Map.of("id", em1, "groupID", g1, "employee", "主管技师")));
        p("listE", getJson("/sys/getSchedulingEmployeeList", "groupID", g1));
        p("delE", getJson("/sys/deleteSchedulingEmployee", "id", em1));
        p("delG", getJson("/sys/deleteSchedulingGroup", "id", g2));
        p("listG2", getJson("/sys/getSchedulingGroupList", "departmentID", "DEP0001"));
        // J12 handover
        r = postJson("/sys/insertHandoverManager", Map.of("systemID", "RIS", "workStation", 1, "handoverPersonID", "USER0001", "successorList", List.of("系统管理员", "王五"), "handoverDT", "2026-01-02 08:00:00", "remark", "r1")); p("insH", r);
        String h1 = r.getString("data");
        r = postJson("/sys/insertHandoverManager", Map.of("systemID", "RIS", "workStation", 1, "handoverPersonID", "U" + u, "successorList", List.of("王五"), "handoverDT", "2026-01-03 08:00:00")); p("insH2", r);
        String h2 = r.getString("data");
        p("rowsH", jdbc.queryForList("select * from sys_handover_manager where ID in (?,?)", h1, h2));
        p("listH", getJson("/sys/getHandoverList", "workStation", "1", "successor", "王五"));
        p("listHtime", getJson("/sys/getHandoverList", "workStation", "1", "startTime", "" + java.sql.Timestamp.valueOf("2026-01-02 12:00:00").getTime(), "endTime", "" + java.sql.Timestamp.valueOf("2026-01-04 00:00:00").getTime()));
        p("updH", postJson("/sys/updateHandoverManager", Map.of("id", h1, "handoverPersonID", "USER0001", "successorList", List.of("系统管理员"), "remark", "r1b")));
        p("updHother", postJson("/sys/updateHandoverManager", Map.of("id", h2, "remark", "x")));
        r = postJson("/sys/insertHandoverDetail", new HashMap<>(Map.of("handoverID", h1, "handoverItems", "交接事项1", "itemsLevel", "1", "successorID", "USER0001", "relatedExamVos", e1 == null ? List.of() : List.of(Map.of("examineID", e1, "chineseName", "张三"), Map.of("examineID", e2, "chineseName", "李四")))));
        p("insD", r); String d1 = r.getString("data");
        r = postJson("/sys/insertHandoverDetail", Map.of("handoverID", h1, "handoverItems", "交接事项2", "itemsLevel", "2", "successorID", "USER0001")); p("insD2", r); String d2 = r.getString("data");
        p("updD", postJson("/sys/updateHandoverDetail", Map.of("id", d2, "handoverItems", "交接事项2b", "successorID", "USER0001", "relatedExamVos", List.of())));
        p("listD", getJson("/sys/getHandoverDetailList", "handoverID", h1));
        p("related", getJson("/sys/getRelatedExamList", "noType", "2", "chineseName", "张三" + u));
        p("relatedAll", getJson("/sys/getRelatedExamList"));
        p("updRel", postJson("/sys/updateRelatedExam", Map.of("handoverDetailID", d2, "list", e1 == null ? List.of() : List.of(Map.of("examineID", e1, "chineseName", "张三")))));
        p("updRelBad", postJson("/sys/updateRelatedExam", Map.of("list", List.of())));
        p("rowsD", jdbc.queryForList("select * from sys_handover_detail where HandoverID=?", h1));
        p("work", getJson("/sys/getWorkList", "userID", "USER0001", "recordDT", new java.text.SimpleDateFormat("yyyy-MM-dd").format(new Date())));
        p("toMe", getJson("/sys/getHandoverToMeList", "workStation", "1"));
        p("complete", getJson("/sys/updateHandoverStateComplete", "id", h1));
        p("completeOther", getJson("/sys/updateHandoverStateComplete", "id", h2));
        p("updAfterComplete", postJson("/sys/updateHandoverManager", Map.of("id", h1, "handoverPersonID", "USER0001", "remark", "x")));
        p("confirm", getJson("/sys/updateHandoverState", "workStation", "1"));
        p("rowsH2", jdbc.queryForList("select ID, HandoverState, Successor, Remark, DeleteFlag from sys_handover_manager where ID in (?,?)", h1, h2));
        p("delD", getJson("/sys/deleteHandoverDetaiil", "id", d1));
        p("delH", getJson("/sys/deleteHandoverManager", "id", h2));
        p("listD2", getJson("/sys/getHandoverDetailList", "handoverID", h1));
        // J13 screen, voice
        p("insScr", postJson("/screen/insertScreenSetting", Map.of("screenNo", "S" + u, "screeenParam", "{\"a\":1}", "deviceID", "D" + u)));
        p("insScr2", postJson("/screen/insertScreenSetting", Map.of("screenNo", "S2" + u, "screeenParam", "{\"a\":2}")));
        p("insScrBad", postJson("/screen/insertScreenSetting", Map.of("screenNo", "S3" + u)));
        p("getScr", getJson("/screen/getScreenSettingByNo", "screenNo", "S2" + u, "deviceID", "D" + u));
        p("getScr2", getJson("/screen/getScreenSettingByNo", "screenNo", "S2" + u, "deviceID", ""));
        p("updScr", postJson("/screen/updateScreenSetting", Map.of("screenNo", "S2" + u, "screeenParam", "{\"a\":3}", "deviceID", "D2" + u)));
        p("allScr", getJson("/screen/getAllScreen"));
        p("allScrInfo", getJson("/screen/getAllScreenInfo"));
        p("delScr", getJson("/screen/deleteScreenByNo", "screenNo", "S" + u));
        p("types", getJson("/screen/getExamineTypeByHospitalName", "hospitalName", "示例医院", "departmentName", "放射科"));
        p("typesBad", getJson("/screen/getExamineTypeByHospitalName", "hospitalName", "无此医院", "departmentName", "放射科"));
        p("rooms", getJson("/screen/getExamineRoomByHospitalName", "hospitalName", "示例医院", "departmentName", "放射科"));
        p("items", getJson("/screen/getExamineItemByHospitalName", "hospitalName", "示例医院", "departmentName", "放射科"));
        p("stay", getJson("/screen/getStayInsuByHospitalName", "hospitalName", "示例医院", "departmentName", "放射科"));
        p("wait", postJson("/screen/getWaitForCallList", Map.of("examineRooms", List.of(), "examineTypes", List.of("CT"), "examineItems", List.of(), "stayInsus", List.of(), "hospitalName", "示例医院", "departmentName", "放射科")));
        r = postJson("/sys/insertVoiceManager", Map.of("systemID", "RIS", "departmentID", "DV" + u)); p("insV", r);
        String v1 = r.getJSONObject("data").getString("id");
        r = postJson("/sys/saveVoiceManagerList", List.of(Map.of("systemID", "RIS", "departmentID", "DV" + u), Map.of("id", v1, "systemID", "RIS", "departmentID", "DV" + u, "state", 0))); p("saveV", r);
        p("listV", getJson("/sys/getVoiceManagerList", "systemID", "RIS", "departmentID", "DV" + u));
        p("updV", postJson("/sys/updateVoiceManager", Map.of("id", v1, "sort", 9, "state", 1)));
        p("delV", getJson("/sys/deleteVoiceManager", "id", v1));
        p("listV2", getJson("/sys/getVoiceManagerList", "systemID", "RIS", "departmentID", "DV" + u));
        // J13 calls
        if (e1 != null) {
            p("callOff", postJson("/call/insertCallInfo", Map.of("examineID", e1, "hospitalID", "HOSP0001", "departmentID", "DEP0001", "systemID", "RIS")));
            jdbc.update("insert into sys_dep_para (ID, SystemID, ParaCode, ParaName, ParaGroup) values (?,?,?,?,?)", "PDC" + u, "RIS", "IsCallout", "IsCallout", "0");
            jdbc.update("insert into sys_dep_para_value (ID, HospitalID, DepartmentID, ParaID, ParaValue) values (?,?,?,?,?)", "PVC" + u, "HOSP0001", "DEP0001", "PDC" + u, "1");
            jdbc.update("insert into sys_dep_para_value (ID, HospitalID, DepartmentID, ParaID, ParaValue) values (?,?,?,?,?)", "PVF" + u, "HOSP0001", "DEP0001", "PARA0044", "请{chineseName}到{examineRoom}检查,排队号{queueNo}");
            p("call", postJson("/call/insertCallInfo", Map.of("examineID", e1, "hospitalID", "HOSP0001", "departmentID", "DEP0001", "systemID", "RIS")));
            p("call2", postJson("/call/insertCallInfo", Map.of("examineID", e2, "hospitalID", "HOSP0001", "departmentID", "DEP0001", "systemID", "RIS")));
            p("callUnknown", postJson("/call/insertCallInfo", Map.of("examineID", "nope", "hospitalID", "HOSP0001", "departmentID", "DEP0001", "systemID", "RIS")));
            p("rowsCall", jdbc.queryForList("select * from ris_study_info_call where ExamineID in (?,?)", e1, e2));
            p("getCall", postJson("/call/getCallInfoByProp", Map.of("examineID", e1)));
            p("getCallLast", postJson("/call/getCallInfoByProp", Map.of("hospitalID", "HOSP0001")));
            p("delCall", getJson("/call/deleteCallInfo", "examineID", e1));
            p("getCall2", postJson("/call/getCallInfoByProp", Map.of("examineID", e1)));
            p("studyAfter", jdbc.queryForList("select ExamineID, WorkState, HaveCall from ris_study_info where ExamineID in (?,?)", e1, e2));
            p("wait2", postJson("/screen/getWaitForCallList", Map.of("examineRooms", List.of(), "examineTypes", List.of("CT"), "examineItems", List.of(), "stayInsus", List.of(), "hospitalName", "示例医院", "departmentName", "放射科", "ignoreHaveCall", 0)));
            jdbc.update("delete from sys_dep_para_value where ID in (?,?)", "PVC" + u, "PVF" + u);
            jdbc.update("delete from sys_dep_para where ID=?", "PDC" + u);
        }
    }
}
