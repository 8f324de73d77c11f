package com.daltelin;

import com.alibaba.fastjson.JSONObject;
import java.util.*;
import org.junit.jupiter.api.Test;

/** exploration */
class QueueExplore2Test extends JobTestBase {

    void p(String label, Object o) { System.out.println("XX " + label + " => " + o); }

    @Test
    void explore() throws Exception {
        String tag = Long.toString(System.nanoTime(), 36);
        JSONObject t = postJson("/sys/insertExamineType", Map.of("systemID", "RIS", "hospitalID", "HOSP0001", "departmentID", "DEP0001", "examineType", "T" + tag, "examineTypeCode", "C" + tag, "existImage", 1));
        p("type", t);
        String typeId = t.getString("data");
        for (int nt : new int[]{2, 3}) {
            p("cfg", postJson("/sys/insertNumberConfig", Map.of("systemID", "RIS", "hospitalID", "HOSP0001",
                    "examineTypeID", typeId, "configName", "n" + nt, "numberType", nt, "configType", 1, "startNumber", 1,
                    "formatLength", 4, "increaseStep", 1,
                    "rules", List.of(Map.of("ruleValue", (nt == 2 ? "P" : "A") + tag), Map.of("ruleValue", "0000")))));
        }
        List<String> ids = new ArrayList<>();
        for (String name : new String[]{"张三" + tag, "李四" + tag}) {
            Map<String, Object> study = new HashMap<>(Map.of("examineTypeID", typeId, "examineType", "T" + tag,
                    "stayInsuID", "SI0001", "stayInsu", "门诊", "examineItemID", "ITEM" + tag, "examineItem", "胸部平扫",
                    "age", 30, "ageUnit", "岁", "examineFees", 100,
                    "part", List.of(Map.of("subExaminePart", "胸部", "isDeveloped", 0))));
            JSONObject r = postJson("/ris/addRisStudyInfo", Map.of("patient", Map.of("patient", Map.of("chineseName", name, "patientName", "py", "patientSex", 1), "study", study)));
            p("add", r);
            ids.add(r.getJSONObject("data").getString("examineID"));
        }
        String e1 = ids.get(0), e2 = ids.get(1);
        p("study", jdbc.queryForList("select ExamineID, WorkState, RegTime, RegisterID, PUID, QueueNO, PrefixQueueNO, StayInsu, ExamineType, PartName, HospitalID, DepartmentID, ExamineFees, ExamineRoom, ExamineRoomID from ris_study_info where ExamineID in (?,?)", e1, e2));
        // handover with studies
        JSONObject r = postJson("/sys/insertHandoverManager", Map.of("systemID", "RIS", "workStation", 2, "handoverPersonID", "USER0001", "successorList", List.of("系统管理员")));
        String h1 = r.getString("data");
        r = postJson("/sys/insertHandoverDetail", Map.of("handoverID", h1, "handoverItems", "x", "itemsLevel", "1", "successorID", "USER0001", "relatedExamVos", List.of(Map.of("examineID", e1, "chineseName", "张三"))));
        String d1 = r.getString("data");
        p("listD", getJson("/sys/getHandoverDetailList", "handoverID", h1));
        p("related", getJson("/sys/getRelatedExamList", "chineseName", "张三" + tag));
        p("relatedNo", getJson("/sys/getRelatedExamList", "noType", "1", "noValue", jdbc.queryForObject("select PatientID from ris_study_info where ExamineID=?", String.class, e2)));
        p("updRel", postJson("/sys/updateRelatedExam", Map.of("handoverDetailID", d1, "list", List.of(Map.of("examineID", e1, "chineseName", "张三"), Map.of("examineID", e2, "chineseName", "李四")))));
        p("rowsD", jdbc.queryForList("select ExamineIDs, Patients from sys_handover_detail where ID=?", d1));
        p("work", getJson("/sys/getWorkList", "userID", "USER0001", "recordDT", new java.text.SimpleDateFormat("yyyy-MM-dd").format(new Date())));
        // calls
        String u = tag;
        p("callOff", postJson("/call/insertCallInfo", Map.of("examineID", e1, "hospitalID", "HOSP0001", "departmentID", "DEP0001", "systemID", "RIS")));
        jdbc.update("insert into sys_dep_para (ID, SystemID, ParaCode, ParaName, ParaGroup) values (?,?,?,?,?)", "PDC" + u, "RIS", "IsCallout", "IsCallout", "0");
        jdbc.update("insert into sys_dep_para_value (ID, HospitalID, DepartmentID, ParaID, ParaValue) values (?,?,?,?,?)", "PVC" + u, "HOSP0001", "DEP0001", "PDC" + u, "1");
        jdbc.update("insert into sys_dep_para_value (ID, HospitalID, DepartmentID, ParaID, ParaValue) values (?,?,?,?,?)", "PVF" + u, "HOSP0001", "DEP0001", "PARA0044", "请{chineseName}到{examineRoom}检查,排队号{queueNo}");
        p("call", postJson("/call/insertCallInfo", Map.of("examineID", e1, "hospitalID", "HOSP0001", "departmentID", "DEP0001", "systemID", "RIS")));
        p("callAgain", postJson("/call/insertCallInfo", Map.of("examineID", e1, "hospitalID", "HOSP0001", "departmentID", "DEP0001", "systemID", "RIS")));
        p("call2", postJson("/call/insertCallInfo", Map.of("examineID", e2, "hospitalID", "HOSP0001", "departmentID", "DEP0001", "systemID", "RIS")));
        p("callUnknown", postJson("/call/insertCallInfo", Map.of("examineID", "nope", "hospitalID", "HOSP0001", "departmentID", "DEP0001", "systemID", "RIS")));
        p("rowsCall", jdbc.queryForList("select * from ris_study_info_call where ExamineID in (?,?)", e1, e2));
        p("getCall", postJson("/call/getCallInfoByProp", Map.of("examineID", e1)));
        p("getCallLast", postJson("/call/getCallInfoByProp", Map.of("hospitalID", "HOSP0001")));
        p("wait2", postJson("/screen/getWaitForCallList", Map.of("examineRooms", List.of(), "examineTypes", List.of("T" + tag), "examineItems", List.of(), "stayInsus", List.of(), "hospitalName", "示例医院", "departmentName", "放射科", "ignoreHaveCall", 0)));
        p("wait3", postJson("/screen/getWaitForCallList", Map.of("examineRooms", List.of(), "examineTypes", List.of("T" + tag), "examineItems", List.of(), "stayInsus", List.of(), "hospitalName", "示例医院", "departmentName", "放射科")));
        p("delCall", getJson("/call/deleteCallInfo", "examineID", e1));
        p("getCall2", postJson("/call/getCallInfoByProp", Map.of("examineID", e1)));
        p("studyAfter", jdbc.queryForList("select s.ExamineID, s.WorkState, x.HaveCall from ris_study_info s left join ris_study_info_ex x on x.ExamineID=s.ExamineID where s.ExamineID in (?,?)", e1, e2));
        jdbc.update("delete from sys_dep_para_value where ID in (?,?)", "PVC" + u, "PVF" + u);
        jdbc.update("delete from sys_dep_para where ID=?", "PDC" + u);
        // queue lists
        Map<String, Object> q = new HashMap<>();
        q.putAll(Map.of("systemID", "RIS", "hospitalID", "HQ" + u, "departmentID", "DEP0001", "ruleName", "q" + u, "prefixQueueNO", "A", "createRule", 0, "startQueueNO", 1, "formatLength", 3, "reserveQueueNO", "2^4", "priority", 1));
        q.putAll(Map.of("mStartTime", "08:00", "mEndTime", "12:00", "aStartTime", "14:00", "aEndTime", "17:00", "preMaxVlue", 10, "preTimeInterval", 30, "preValue", 2, "allocateStartTime", "00:00", "allocateEndTime", "23:59"));
        q.putAll(Map.of("mIntervalTimeMillis", 14400000, "aIntervalTimeMillis", 3600000, "hasRules", 1,
                "rules", List.of(Map.of("id", "r1", "ruleType", 1, "ruleID", typeId, "ruleLevel", 1, "rules", List.of(Map.of("id", "r2", "parentID", "r1", "ruleType", 2, "ruleID", "SI0001", "ruleLevel", 2))))));
        p("insQ", postJson("/sys/insertSysQueueList", q));
        Map<String, Object> q2 = new HashMap<>(q); q2.put("ruleName", "q2" + u); q2.put("hasRules", 0); q2.put("priority", 2); q2.put("prefixQueueNO", "B"); q2.remove("rules");
        p("insQ2", postJson("/sys/insertSysQueueList", q2));
        JSONObject l = getJson("/sys/getSysQueueList", "systemID", "RIS", "hospitalID", "HQ" + u);
        p("listQ", l);
        p("rules", jdbc.queryForList("select r.* from sys_queue_rule r join sys_queue_list l on l.ID=r.QueueListID where l.HospitalID=?", "HQ" + u));
        String q1id = jdbc.queryForObject("select ID from sys_queue_list where RuleName=?", String.class, "q" + u);
        String q2id = jdbc.queryForObject("select ID from sys_queue_list where RuleName=?", String.class, "q2" + u);
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new Date());
        JSONObject num = postJson("/sys/getQueueNumber", Map.of("hospitalID", "HQ" + u, "departmentID", "DEP0001", "systemID", "RIS", "examineTypeID", typeId, "stayInsuID", "SI0001", "queueTime", today, "afternoonExam", 0, "isReserve", 0));
        p("num", num);
        p("numReserve", postJson("/sys/getQueueNumber", Map.of("hospitalID", "HQ" + u, "departmentID", "DEP0001", "systemID", "RIS", "examineTypeID", typeId, "stayInsuID", "SI0001", "queueTime", today, "afternoonExam", 0, "isReserve", 1)));
        p("numNoRule", postJson("/sys/getQueueNumber", Map.of("hospitalID", "HQ" + u, "departmentID", "DEP0001", "systemID", "RIS", "examineTypeID", "other", "queueTime", today, "afternoonExam", 0, "isReserve", 0)));
        p("numTomorrow", postJson("/sys/getQueueNumber", Map.of("hospitalID", "HQ" + u, "departmentID", "DEP0001", "systemID", "RIS", "examineTypeID", typeId, "queueTime", "2099-01-01", "afternoonExam", 0, "isReserve", 0)));
        p("numNone", postJson("/sys/getQueueNumber", Map.of("hospitalID", "HQnone", "departmentID", "DEP0001", "systemID", "RIS", "queueTime", today, "afternoonExam", 0, "isReserve", 0)));
        p("preNos", jdbc.queryForList("select QueueNO, ExamineTime, QueueTime, ReserveFlag, LockFlag, UsedFlag from sys_pre_create_queue_no where QueueListID=? order by QueueNO", q1id).subList(0, 5));
        long now = System.currentTimeMillis();
        JSONObject pre = getJson("/sys/getSysPreCreateQueueList", "systemID", "RIS", "hospitalID", "HQ" + u, "examineTypeID", typeId, "stayInsuID", "SI0001", "queueTime", "" + now, "startTime", "0");
        p("pre", pre.toJSONString().substring(0, Math.min(3000, pre.toJSONString().length())));
        p("preNone", getJson("/sys/getSysPreCreateQueueList", "systemID", "RIS", "hospitalID", "HQnone", "queueTime", "" + now));
        String tomorrow = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new Date(now + 86400000L));
        List<String> tn = jdbc.queryForList("select ID from sys_pre_create_queue_no where QueueListID=? and QueueTime=? order by QueueNO", String.class, q1id, tomorrow);
        p("tomorrowCount", tn.size());
        if (tn.size() > 2) {
            p("lock", postJson("/sys/updatePreCreateQueueNO", Map.of("id", tn.get(0))));
            p("lockRow", jdbc.queryForList("select QueueNO, LockFlag, UsedFlag from sys_pre_create_queue_no where ID=?", tn.get(0)));
            p("unlock", getJson("/sys/forcedUnlockedQueue", "id", tn.get(0)));
            p("unlockRow", jdbc.queryForList("select QueueNO, LockFlag, UsedFlag from sys_pre_create_queue_no where ID=?", tn.get(0)));
            p("lock2", postJson("/sys/updatePreCreateQueueNO", Map.of("id", tn.get(1))));
            p("again", postJson("/sys/reserveQueueListAgain", Map.of("queueID", tn.get(1), "newQueueID", tn.get(2))));
            p("againRows", jdbc.queryForList("select QueueNO, LockFlag, UsedFlag from sys_pre_create_queue_no where ID in (?,?)", tn.get(1), tn.get(2)));
            p("againEmpty", postJson("/sys/reserveQueueListAgain", Map.of("newQueueID", tn.get(2))));
        }
        q.put("id", q1id); q.put("ruleName", "q1x" + u); q.put("rules", List.of(Map.of("id", "r9", "ruleType", 3, "ruleID", "", "ruleLevel", 1)));
        p("updQ", postJson("/sys/updateSysQueueList", q));
        p("rules2", jdbc.queryForList("select r.* from sys_queue_rule r where r.QueueListID=?", q1id));
        p("delQ", getJson("/sys/deleteSysQueueList", "id", q2id));
        p("listQ2", getJson("/sys/getSysQueueList", "systemID", "RIS", "hospitalID", "HQ" + u));
        // pay debug
        jdbc.update("insert into sys_dep_para_value (ID, HospitalID, DepartmentID, ParaID, ParaValue) values (?,?,?,?,?)", "PVP" + u, "HOSP0001", "DEP0001", "PARA0020", "1");
        p("payRows", jdbc.queryForList("select p.*, pv.* from sys_dep_para p join sys_dep_para_value pv on pv.ParaID=p.ID where p.ParaCode='PaySynchronize'"));
        p("balance", getJson("/sys/getCurrencyBalance"));
        p("calc", getJson("/sys/calculateAccount"));
        p("accList", postJson("/sys/getAccountInfoList", Map.of()));
        jdbc.update("delete from sys_dep_para_value where ID=?", "PVP" + u);
    }
}
