package com.daltelin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.junit.jupiter.api.Test;

import static org.assertj.core.api.Assertions.assertThat;

/** J06 dictionaries and parameters. */
class DictionariesAndParametersTest extends JobTestBase {

    private static String uid() {
        return UUID.randomUUID().toString().replace("-", "").substring(0, 10);
    }

    private static void show(String what, Object o) {
        System.out.println("JOBDICT " + what + " => " + o);
    }

    @Test
    void explore() throws Exception {
        String u = uid();
        String dicID = "DIC" + u;
        jdbc.update("insert into sys_dep_data_dic (ID, SystemID, DepTypeBelong, DepTypeGroup, DepTypeCode, DepTypeName, Sort) values (?,?,?,?,?,?,?)",
                dicID, "RIS", 0, "grp" + u, "code" + u, "name" + u, 1);
        show("getSysDataDic", getJson("/sys/getSysDataDic", "systemID", "RIS", "depTypeGroup", "grp" + u));
        show("getSysDicGroup", getJson("/sys/getSysDicGroup", "systemID", "RIS"));
        JSONObject a = postJson("/sys/insertDataDicValue", Map.of("depTypeID", dicID, "depDataDicValueName", "A" + u, "departmentID", "DEP0001", "state", 1));
        show("insertDataDicValue", a);
        JSONObject b = postJson("/sys/insertDataDicValue", Map.of("depTypeID", dicID, "depDataDicValueName", "B" + u, "departmentID", "DEP0001", "state", 1, "depDataDicParentID", a.getString("data")));
        show("insertDataDicValue2", b);
        show("insertDataDicValue dup", postJson("/sys/insertDataDicValue", Map.of("depTypeID", dicID, "depDataDicValueName", "A" + u, "departmentID", "DEP0001")));
        show("insertByCode", getJson("/sys/insertDataDicValueByDepTypeCode", "depTypeCode", "code" + u, "depDataDicValueName", "C" + u));
        show("insertByCode unknown", getJson("/sys/insertDataDicValueByDepTypeCode", "depTypeCode", "nocode" + u, "depDataDicValueName", "C" + u));
        show("getSysDataDicValue", getJson("/sys/getSysDataDicValue", "depTypeCode", "code" + u, "systemID", "RIS"));
        show("getSysDataDicValue forType1", getJson("/sys/getSysDataDicValue", "depTypeID", dicID, "forTpye", "1"));
        show("getDataDicValues", getJson("/sys/getDataDicValues", "depTypeCode", "code" + u, "systemID", "RIS"));
        show("getDataDicValues unknown", getJson("/sys/getDataDicValues", "depTypeCode", "nocode" + u, "systemID", "RIS"));
        show("getSupperDataDicValue", getJson("/sys/getSupperDataDicValue", "depTypeCode", "code" + u, "systemID", "RIS", "depTypeParentID", a.getString("data")));
        JSONObject row = (JSONObject) getJson("/sys/getSysDataDicValue", "depTypeID", dicID).getJSONObject("data").getJSONArray("data").get(1);
        row.put("depDataDicValueName", "B2" + u);
        show("updateDataDicValue", postJson("/sys/updateDataDicValue", row));
        row.put("depDataDicValueName", "A" + u);
        show("updateDataDicValue dup", postJson("/sys/updateDataDicValue", row));
        show("saveDataDicValueList", postJson("/sys/saveDataDicValueList", List.of(Map.of("depTypeID", dicID, "depDataDicValueName", "D" + u, "departmentID", "DEP0001"))));
        show("deleteDataDicValue", getJson("/sys/deleteDataDicValue", "id", a.getString("data")));
        show("deleteDataDicValue unknown", getJson("/sys/deleteDataDicValue", "id", "nope"));
        show("after", getJson("/sys/getSysDataDicValue", "depTypeID", dicID));
        show("queryPlaDataDic", call(org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get("/sys/queryPlaDataDic").param("dataDicCode", "Sex")));

        // parameters
        show("getSysParaGroup", getJson("/sys/getSysParaGroup", "systemID", "RIS"));
        show("getSysParameter", getJson("/sys/getSysParameter", "systemID", "RIS", "paraGroup", "1", "pageSize", "3"));
        show("updateSysParameter", postJson("/sys/updateSysParameter", Map.of("paraID", "PARA0022", "paraValue", "http://view/" + u)));
        show("updateSysParameter2", postJson("/sys/updateSysParameter", Map.of("paraID", "PARA0022", "paraValue", "http://view2/" + u)));
        show("updateSysParameter bad", postJson("/sys/updateSysParameter", Map.of("paraID", "nope", "paraValue", "x")));
        show("getValueByParaCode", getJson("/sys/getValueByParaCode", "systemID", "RIS", "paraCode", "ViewUrl"));
        show("aet1", postJson("/sys/updateSysParameter", Map.of("paraID", "PARA0019", "paraValue", "AET" + u, "hospitalID", "HX" + u, "departmentID", "DX" + u)));
        show("aet2", postJson("/sys/updateSysParameter", Map.of("paraID", "PARA0019", "paraValue", "AET" + u)));

        // local parameter
        String mac = "MAC" + u;
        JSONObject lp = postJson("/sys/updateRegisterLocalParameter", Map.of("mACAddress", mac, "systemID", "RIS", "workStation", 1, "defaultWorkStation", 1, "aETitle", "LA" + u, "lockTime", 5, "computerName", "pc"));
        show("updateRegisterLocalParameter", lp);
        show("updateRegisterLocalParameter nomac", postJson("/sys/updateRegisterLocalParameter", Map.of("systemID", "RIS")));
        show("updateRegisterLocalParameter 2", postJson("/sys/updateRegisterLocalParameter", Map.of("mACAddress", mac, "systemID", "RIS", "workStation", 2, "defaultWorkStation", 1, "aETitle", "LB" + u)));
        show("getLocalParameter", getJson("/sys/getLocalParameter", "mACAddress", mac, "workStation", "1"));
        show("getDefaultWorkStationByMACAddress", getJson("/sys/getDefaultWorkStationByMACAddress", "mACAddress", mac));
        show("getLocalParameterList", getJson("/sys/getLocalParameterList", "systemID", "RIS"));

        // exam parameter
        Map<String, Object> ep = Map.of("systemID", "RIS", "hospitalID", "HOSP0001", "departmentID", "DEP0001", "examineTypeID", "ET0001", "examParamCode", "K" + u, "examParamName", "kv" + u, "examParamUnit", "kV");
        show("insertExamParameter", postJson("/sys/insertExamParameter", ep));
        show("insertExamParameter dup", postJson("/sys/insertExamParameter", ep));
        JSONObject epl = getJson("/sys/getExamParameter", "systemID", "RIS", "examineTypeID", "ET0001");
        show("getExamParameter", epl);
        show("getExamParameter f1", getJson("/sys/getExamParameter", "systemID", "RIS", "examineTypeID", "ET0001", "forType", "1"));

        // stay insu
        JSONObject si = postJson("/sys/insertStayInsu", Map.of("systemID", "RIS", "hospitalID", "HOSP0001", "departmentID", "DEP0001", "stayInsuCode", "S" + u, "stayInsu", "si" + u, "timeLimit", 3, "fontColor", "#fff"));
        show("insertStayInsu", si);
        show("insertStayInsu dup", postJson("/sys/insertStayInsu", Map.of("systemID", "RIS", "hospitalID", "HOSP0001", "stayInsuCode", "S" + u, "stayInsu", "si2" + u)));
        show("getStayInsu", getJson("/sys/getStayInsu", "systemID", "RIS", "count", "-1"));
        show("getStayInsuByHospitals", getJson("/sys/getStayInsuByHospitals", "systemID", "RIS"));
        show("getStayInsuLimitTimeByHospitals", getJson("/sys/getStayInsuLimitTimeByHospitals", "systemID", "RIS", "hospitalIDs[]", "HOSP0001"));
        show("updateStayInsu", postJson("/sys/updateStayInsu", Map.of("id", si.getString("data"), "systemID", "RIS", "hospitalID", "HOSP0001", "stayInsuCode", "S" + u, "stayInsu", "si3" + u)));

        // priority
        show("insertPrioritySet", postJson("/sys/insertPrioritySet", Map.of("systemID", "RIS", "hospitalID", "HOSP0001", "stayInsuID", si.getString("data"), "priority", 2)));
        show("insertPrioritySet dup", postJson("/sys/insertPrioritySet", Map.of("systemID", "RIS", "hospitalID", "HOSP0001", "stayInsuID", si.getString("data"), "priority", 3)));
        show("queryPrioritySet", getJson("/sys/queryPrioritySet", "systemID", "RIS", "hospitalID", "HOSP0001"));

        // number config
        Map<String, Object> nc = Map.of("systemID", "RIS", "hospitalID", "H" + u, "examineTypeID", "", "numberType", 3, "configType", 2, "startNumber", 1, "increaseStep", 1, "configName", "n" + u,
                "rules", List.of(Map.of("ruleValue", "CT"), Map.of("ruleValue", "yyyyMMdd"), Map.of("ruleValue", "0000")));
        show("insertNumberConfig", postJson("/sys/insertNumberConfig", nc));
        show("insertNumberConfig dup", postJson("/sys/insertNumberConfig", nc));
        JSONObject ncl = getJson("/sys/getNumberConfig", "systemID", "RIS", "hospitalID", "H" + u);
        show("getNumberConfig", ncl);
        show("getOneNumberConfig", getJson("/sys/getOneNumberConfig", "numberType", "3", "hospitalID", "H" + u));
        show("getOneNumberConfig2", getJson("/sys/getOneNumberConfig", "numberType", "3", "hospitalID", "H" + u));
        show("getOneNumberConfig none", getJson("/sys/getOneNumberConfig", "numberType", "2", "hospitalID", "H" + u));

        // work state
        show("getWorkState", getJson("/sys/getWorkState", "systemID", "RIS"));
        show("getRISWorkState", getJson("/sys/getRISWorkState"));
        show("getMacAddress", mvc.perform(org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get("/sys/getMacAddress")).andReturn().getResponse().getContentAsString());


        // more
        String epid = epl.getJSONObject("data").getJSONArray("data").getJSONObject(0).getString("id");
        JSONObject epo = epl.getJSONObject("data").getJSONArray("data").getJSONObject(0);
        epo.put("examParamName", "kv2" + u);
        show("updateExamParameter", postJson("/sys/updateExamParameter", epo));
        show("deleteExamParameter", getJson("/sys/deleteExamParameter", "id", epid));
        show("deleteExamParameter bad", getJson("/sys/deleteExamParameter", "id", "nope"));
        show("getExamParameter after", getJson("/sys/getExamParameter", "systemID", "RIS", "examineTypeID", "ET0001"));
        JSONObject pl = getJson("/sys/queryPrioritySet", "systemID", "RIS", "hospitalID", "HOSP0001").getJSONObject("data").getJSONArray("data").getJSONObject(0);
        pl.put("priority", 7);
        show("updatePrioritySet", postJson("/sys/updatePrioritySet", pl));
        show("queryPrioritySet2", getJson("/sys/queryPrioritySet", "systemID", "RIS", "hospitalID", "HOSP0001"));
        show("deletePrioritySet", getJson("/sys/deletePrioritySet", "id", pl.getString("id")));
        show("deleteStayInsu", getJson("/sys/deleteStayInsu", "id", si.getString("data")));
        show("getStayInsu after", getJson("/sys/getStayInsu", "systemID", "RIS", "count", "-1"));
        JSONObject nco = ncl.getJSONObject("data").getJSONArray("data").getJSONObject(0);
        nco.put("rules", List.of(Map.of("ruleValue", "MR"), Map.of("ruleValue", "000000")));
        nco.put("examineTypeID", "ET0001");
        show("updateNumberConfig", postJson("/sys/updateNumberConfig", nco));
        show("getNumberConfig2", getJson("/sys/getNumberConfig", "systemID", "RIS", "hospitalID", "H" + u));
        show("getOneNumberConfig3", getJson("/sys/getOneNumberConfig", "numberType", "3", "hospitalID", "H" + u, "examineTypeID", "ET0001"));
        show("getOneNumberConfig4", getJson("/sys/getOneNumberConfig", "numberType", "3", "hospitalID", "H" + u, "examineTypeID", "other"));
        show("deleteNumberConfig", getJson("/sys/deleteNumberConfig", "id", nco.getString("id")));
        show("rules left", jdbc.queryForList("select * from sys_config_rule where ConfigID=?", nco.getString("id")));
        for (String t : new String[]{"patient","orderlist","patientQuery","relatedExam","application","reportLists","reportListsInter","quickReport","caseManagement","caseStudy","caseCollection","waitingForShoot","completeShoot","hangRadiography","reqList","reqedList","diagnosisList","finishedList","nope"}) {
            JSONObject r1 = getJson("/sys/getConfigTable", "tableName", t, "systemID", "RIS");
            JSONObject r2 = getJson("/sys/getConfigTable", "tableName", t, "systemID", "RIS");
            int n1 = r1.getJSONArray("data") == null ? -1 : r1.getJSONArray("data").size();
            int n2 = r2.getJSONArray("data") == null ? -1 : r2.getJSONArray("data").size();
            show("configTable " + t, r1.getString("httpCode") + " " + n1 + " " + r2.getString("httpCode") + " " + n2);
        }
        JSONArray cols = getJson("/sys/getConfigTable", "tableName", "orderlist", "systemID", "RIS").getJSONArray("data");
        java.util.Collections.reverse(cols);
        cols.getJSONObject(0).put("displayWidth", 321);
        show("updateConfigTable", postJson("/sys/updateConfigTable", cols));
        show("after update", getJson("/sys/getConfigTable", "tableName", "orderlist", "systemID", "RIS"));
        show("updateConfigTableInit", getJson("/sys/updateConfigTableInit", "tableName", "orderlist", "systemID", "RIS"));
        show("after init", getJson("/sys/getConfigTable", "tableName", "orderlist", "systemID", "RIS"));
        // config table
        JSONObject ct = getJson("/sys/getConfigTable", "tableName", "patient", "systemID", "RIS");
        show("getConfigTable", ct);
        show("getTableInfo", String.valueOf(getJson("/sys/getTableInfo")).substring(0, 300));
    }
}
