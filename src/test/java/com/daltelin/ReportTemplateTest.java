package com.daltelin;

import com.alibaba.fastjson.JSONObject;
import java.util.*;
import org.junit.jupiter.api.Test;

/** J11 exploration */
class ReportTemplateTest extends JobTestBase {

    void p(String label, Object o) { System.out.println("XX " + label + " => " + o); }

    @Test
    void explore() throws Exception {
        String u = "t" + System.nanoTime();
        // template class
        Map<String, Object> cls = new HashMap<>(Map.of("id", "ET0001", "templateName", "cls" + u, "templateBelong", 0, "systemID", "RIS"));
        JSONObject r = postJson("/sys/insertTemplateClass", cls); p("insClass", r);
        String clsId = r.getString("data");
        p("insClassDup", postJson("/sys/insertTemplateClass", cls));
        Map<String, Object> cls2 = new HashMap<>(Map.of("id", clsId, "templateName", "sub" + u, "templateBelong", 0, "systemID", "RIS"));
        r = postJson("/sys/insertTemplateClass", cls2); p("insClass2", r);
        String cls2Id = r.getString("data");
        p("updClass", postJson("/sys/updateTemplateClass", Map.of("id", cls2Id, "templateName", "sub2" + u, "templateBelong", 0)));
        p("rowsClass", jdbc.queryForList("select * from sys_template_class where ID in (?,?)", clsId, cls2Id));
        // write template
        Map<String, Object> wt = new HashMap<>(Map.of("templateName", "wt" + u, "systemID", "RIS", "examineTypeID", "ET0001",
                "classRealtedID", cls2Id, "templateBelong", 0, "defaultTemplate", 1, "findings", "F1", "diagnosis", "D1"));
        r = postJson("/sys/insertWriteTemplate", wt); p("insWT", r);
        String wt1 = r.getString("data");
        p("insWTdup", postJson("/sys/insertWriteTemplate", wt));
        wt.put("templateName", "wt2" + u);
        r = postJson("/sys/insertWriteTemplate", wt); p("insWT2", r);
        String wt2 = r.getString("data");
        p("getWTs", getJson("/sys/getWriteTemplates", "systemID", "RIS", "classRealtedID", cls2Id, "examineTypeID", "ET0001"));
        p("getWTs2", getJson("/sys/getWriteTemplates", "systemID", "RIS", "classRealtedID", cls2Id, "forTpye", "1"));
        Map<String, Object> up = new HashMap<>(wt); up.put("id", wt1); up.put("templateName", "wt1b" + u); up.put("hospitalID", "HOSP0001");
        p("updWT", postJson("/sys/updateWriteTemplate", up));
        p("info", mvc.perform(org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get("/sys/getWriteTemplateInfo").param("id", wt1)).andReturn().getResponse().getContentAsString());
        p("sort", getJson("/sys/updateWriteTemplateSort", "tempOne", wt1, "tempTwo", wt2));
        p("rowsWT", jdbc.queryForList("select ID,TemplateName,Sort,DefaultTemplate,DeleteFlag,HospitalID,UserInfoID,ExamineType from sys_write_template where ClassRealtedID=?", cls2Id));
        jdbc.update("insert into sys_examine_body_part (ID, SystemID, HospitalID, ExamineTypeID, ExamineType, PartName, ParentPartID, Sort, State, DeleteFlag) values (?,?,?,?,?,?,?,?,1,0)", "BPA" + u, "RIS", "HOSP0001", "ET0001", "CT", "头部" + u, null, 1);
        jdbc.update("insert into sys_examine_body_part (ID, SystemID, HospitalID, ExamineTypeID, ExamineType, PartName, ParentPartID, Sort, State, DeleteFlag) values (?,?,?,?,?,?,?,?,1,0)", "BPB" + u, "RIS", "HOSP0001", "ET0001", "CT", "颅脑" + u, "BPA" + u, 1);
        jdbc.update("insert into sys_dep_para (ID, SystemID, ParaCode, ParaName, ParaGroup) values (?,?,?,?,?)", "PD" + u, "RIS", "WriteTempTypeEnable", "WriteTempTypeEnable", "0");
        jdbc.update("insert into sys_dep_para_value (ID, HospitalID, DepartmentID, ParaID, ParaValue) values (?,?,?,?,?)", "PV" + u, "HOSP0001", "DEP0001", "PD" + u, "0");
        for (String t : new String[]{"0", "1", "2", "3"}) {
            jdbc.update("update sys_dep_para_value set ParaValue=? where ID=?", t, "PV" + u);
            p("leftTree" + t, getJson("/sys/getWriteTemplateLeftTree", "systemID", "RIS"));
            p("leftTreeB" + t, getJson("/sys/getWriteTemplateLeftTree", "systemID", "RIS", "templateBelong", "1"));
            p("headTree" + t, getJson("/sys/writeTemplateHeadTree", "systemID", "RIS", "isLazy", "1"));
            p("headTreeP" + t, getJson("/sys/writeTemplateHeadTree", "systemID", "RIS", "isLazy", "1", "partName", "wt2"));
            p("headTreeNode" + t, getJson("/sys/writeTemplateHeadTree", "systemID", "RIS", "isLazy", "0", "classRealtedID", clsId));
        }
        p("delWT", getJson("/sys/deleteWriteTemplate", "id", wt2));
        p("delWTunknown", getJson("/sys/deleteWriteTemplate", "id", "nope"));
        p("delClass", getJson("/sys/deleteTemplateClass", "id", cls2Id));
        p("afterDelClass", jdbc.queryForList("select c.ID, c.TemplateName, c.PartID, c.DeleteFlag, (select count(1) from sys_write_template w where w.ClassRealtedID=c.ID) n from sys_template_class c where c.PartID=? or c.ID=?", clsId, cls2Id));
        p("delClassUnknown", getJson("/sys/deleteTemplateClass", "id", "nope"));
        // quick template
        Map<String, Object> q = new HashMap<>(Map.of("templateName", "q" + u, "systemID", "RIS", "hospitalID", "HOSP0001", "examineTypeID", "ET0001", "templateBelong", 1, "findings", "qf"));
        r = postJson("/sys/insertQuickWriteTemplate", q); p("insQ", r); String q1 = r.getString("data");
        p("insQdup", postJson("/sys/insertQuickWriteTemplate", q));
        q.put("templateName", "q2" + u); q.put("templateBelong", 0);
        r = postJson("/sys/insertQuickWriteTemplate", q); p("insQ2", r); String q2 = r.getString("data");
        p("getQ", getJson("/sys/getQuickWriteTemplates", "systemID", "RIS", "examineTypeID", "ET0001"));
        p("getQ1", getJson("/sys/getQuickWriteTemplates", "systemID", "RIS", "examineTypeID", "ET0001", "forTpye", "1", "templateBelong", "1"));
        Map<String, Object> qu = new HashMap<>(q); qu.put("id", q2); qu.put("templateName", "q2b" + u);
        p("updQ", postJson("/sys/updateQuickWriteTemplate", qu));
        p("delQ", getJson("/sys/deleteQuickWriteTemplate", "id", q1));
        p("delQunknown", getJson("/sys/deleteQuickWriteTemplate", "id", "nope"));
        p("rowsQ", jdbc.queryForList("select * from sys_quick_write_template where ID in (?,?)", q1, q2));
        // bind
        p("insBind", postJson("/sys/insertTemplateBind", Map.of("templateType", 1, "templateName", "b" + u, "examineTypeID", "ET0001", "systemID", "RIS", "hospitalID", "HOSP" + u, "reportKind", 1, "defaultTemplate", 1, "fileID", "f1")));
        p("insBind2", postJson("/sys/insertTemplateBind", Map.of("templateType", 1, "templateName", "b2" + u, "examineTypeID", "ET0001", "systemID", "RIS", "hospitalID", "HOSP" + u, "reportKind", 1, "defaultTemplate", 1, "fileID", "f2")));
        p("qBindH", getJson("/sys/queryTemplateBind", "systemID", "RIS", "hospitalID", "HOSP" + u));
        String b1 = jdbc.queryForObject("select ID from sys_template_bind where templateName=?", String.class, "b" + u);
        p("updBind", postJson("/sys/updateTemplateBind", Map.of("id", b1, "templateType", 1, "templateName", "b1x" + u, "examineTypeID", "ET0001", "systemID", "RIS", "hospitalID", "HOSP" + u, "defaultTemplate", 1)));
        p("rowsBind", jdbc.queryForList("select * from sys_template_bind where hospitalID=?", "HOSP" + u));
        p("delBind", getJson("/sys/deleteTemplateBind", "id", b1));
        p("qBindH2", getJson("/sys/queryTemplateBind", "systemID", "RIS", "hospitalID", "HOSP" + u));
        r = getJson("/sys/queryTemplateBind", "systemID", "RIS"); p("qBind", r);
        // sign
        Map<String, Object> s = new HashMap<>(Map.of("signName", "s" + u, "systemID", "RIS", "hospitalID", "HOSP0001", "examineTypeID", "ET0001"));
        r = postJson("/sys/insertCommonSign", s); p("insSign", r); String s1 = r.getString("data");
        p("insSignDup", postJson("/sys/insertCommonSign", s));
        s.put("signName", "s2" + u);
        r = postJson("/sys/insertCommonSign", s); p("insSign2", r); String s2 = r.getString("data");
        p("getSign", getJson("/sys/getCommonSign", "systemID", "RIS", "examineTypeID", "ET0001"));
        p("getSign1", getJson("/sys/getCommonSign", "systemID", "RIS", "examineTypeID", "ET0001", "forTpye", "1"));
        Map<String, Object> su = new HashMap<>(s); su.put("id", s2); su.put("signName", "s2b" + u);
        p("updSign", postJson("/sys/updateCommonSign", su));
        p("delSign", getJson("/sys/deleteCommonSign", "id", s1));
        p("delSignU", getJson("/sys/deleteCommonSign", "id", "nope"));
        p("rowsSign", jdbc.queryForList("select * from sys_common_sign where ID in (?,?)", s1, s2));
        // wordbase
        p("addWB", postJson("/sys/addSysWordbase", Map.of("hospitalid", "HOSP0001", "wordbasename", "w" + u, "examinetype", "CT", "state", 1)));
        p("addWB2", postJson("/sys/addSysWordbase", Map.of("hospitalid", "HOSP0001", "wordbasename", "w2" + u, "examinetype", "CT", "state", 1)));
        p("addWBbad", postJson("/sys/addSysWordbase", Map.of("hospitalid", "HOSP0001", "wordbasename", "w3" + u, "state", 5)));
        r = postJson("/sys/selectSysWordbaseList", Map.of("hospitalid", "HOSP0001", "examinetype", "CT")); p("listWB", r);
        JSONObject l = postJson("/sys/selectSysWordbaseList", Map.of("hospitalid", "HOSP0001", "examinetype", "CT"));
        int w1 = l.getJSONObject("data").getJSONObject("data").getJSONArray("rows").getJSONObject(0).getIntValue("wordbaseid");
        int w2 = l.getJSONObject("data").getJSONObject("data").getJSONArray("rows").getJSONObject(1).getIntValue("wordbaseid");
        p("updWB", postJson("/sys/updateSysWordbase", Map.of("wordbaseid", w1, "hospitalid", "HOSP0001", "wordbasename", "wx" + u, "examinetype", "CT", "state", 0, "sort", w1, "parentid", w2, "wordbasegroup", "g")));
        p("sortWB", postForm("/sys/updateSortSysWordbase", "upWordBaseID", "" + w1, "upSort", "" + w1, "downWordBaseID", "" + w2, "downSort", "" + w2));
        p("listWB2", postJson("/sys/selectSysWordbaseList?sort=1", Map.of("hospitalid", "HOSP0001")));
        p("initWB", getJson("/sys/init"));
        p("delWB", postForm("/sys/deleteSysWordbase", "wordBaseID", "" + w2));
        p("delWBnone", postForm("/sys/deleteSysWordbase"));
        p("listWB3", postJson("/sys/selectSysWordbaseList", Map.of("hospitalid", "HOSP0001")));
        // report post
        Map<String, Object> rp = new HashMap<>(Map.of("postName", "p" + u, "systemID", "RIS", "hospitalID", "HOSP0001", "hospitalIDList", List.of("HOSP0001"), "workStates", List.of(3040, 2), "examineTypes", List.of("CT"), "printFlag", 1, "subExaminaType", 2, "subExaminas", "头^胸"));
        p("insPost", postJson("/sys/insertReportPost", rp));
        p("insPostDup", postJson("/sys/insertReportPost", rp));
        r = getJson("/sys/getReportPost", "systemID", "RIS"); p("getPost", r);
        p("getPostPT", getJson("/sys/getReportPost", "systemID", "RIS", "pageType", "1"));
        p("getPostPT2", getJson("/sys/getReportPost", "systemID", "RIS", "pageType", "2"));
        String pid = r.getJSONObject("data").getJSONArray("data").getJSONObject(0).getString("id");
        rp.put("id", pid); rp.put("postName", "px" + u); rp.put("workStates", List.of(4020)); rp.put("userID", "USER0001");
        p("updPost", postJson("/sys/updateReportPost", rp));
        p("getPost2", getJson("/sys/getReportPost", "systemID", "RIS"));
        p("insPostOthers", postJson("/sys/insertReportPost", Map.of("postName", "p" + u, "systemID", "RIS", "hospitalID", "HOSP0001", "hospitalIDList", List.of("HOSP0001"), "userIDList", List.of("USER0001", "U" + u))));
        p("rowsPost", jdbc.queryForList("select ID, UserID, PostBelong, PostName, Sort, DeleteFlag from sys_report_post where PostName like ?", "%" + u));
        p("delPost", getJson("/sys/deleteReportPost", "id", pid));
        p("delPostU", getJson("/sys/deleteReportPost", "id", "nope"));
        p("getPost3", getJson("/sys/getReportPost", "systemID", "RIS"));
    }
}
