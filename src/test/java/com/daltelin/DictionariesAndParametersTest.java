/*
 * Exercises the settings endpoints of a running server through getJson and postJson, checking the
 * JSON answers and, through jdbc and RedisUtil, the rows and cache entries behind them. Each test
 * instance draws a random suffix u and builds a hospital id from it, so the names, codes and
 * hospital-scoped lists made by one test don't collide with those of other tests or earlier runs.
 * Most tests follow one pattern: create rows and check the list; provoke a duplicate or unknown-id
 * refusal, recognised by its message; then update, delete and list again. The helpers rows and
 * names unwrap and project the paged list answers the endpoints share.
 */
package com.daltelin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.daltelin.commons.TableNameEmum;
import com.daltelin.utils.RedisUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.junit.jupiter.api.Test;

import static org.assertj.core.api.Assertions.assertThat;

/**
 * J06 dictionaries and parameters: department dictionaries and their values, the platform
 * dictionary, department and local parameters, exam parameters, number rules, visit classes and
 * their priorities, work states and the per-user table layouts.
 */
class DictionariesAndParametersTest extends JobTestBase {

    /**
     * The UUID's hex digits with the dashes removed, cut to ten characters; only their uniqueness
     * is relied on.
     */
    private final String u = UUID.randomUUID().toString().replace("-", "").substring(0, 10);
    private final String hosp = "H" + u;

    /**
     * Checks httpCode first and attaches the whole answer as the failure description, so a refusal
     * fails with its message rather than with a NullPointerException on the missing data; it then
     * unwraps data.data.
     */
    private JSONArray rows(JSONObject answer) {
        assertThat(answer.getString("httpCode")).as(answer.toJSONString()).isEqualTo("OK");
        return answer.getJSONObject("data").getJSONArray("data");
    }

    /**
     * Casts every element to JSONObject, so it suits only lists of objects. Endpoints that answer
     * plain strings, such as getDataDicValues, are compared directly instead.
     */
    private static List<String> names(JSONArray rows, String key) {
        List<String> names = new ArrayList<>();
        rows.forEach(r -> names.add(((JSONObject) r).getString(key)));
        return names;
    }

    @Test
    void dictionaryValuesAreAddedChangedListedAndRemoved() throws Exception {
        String dic = "DIC" + u;
        // The dictionary row is written straight to the table, and only its values go through the
        // endpoints; its SystemID RIS and group match what the reads below pass.
        jdbc.update("insert into sys_dep_data_dic (ID, SystemID, DepTypeBelong, DepTypeGroup, DepTypeCode, DepTypeName, Sort) values (?,?,?,?,?,?,?)",
                dic, "RIS", 0, "grp" + u, "code" + u, "name" + u, 1);
        assertThat(rows(getJson("/sys/getSysDataDic", "systemID", "RIS", "depTypeGroup", "grp" + u)).getJSONObject(0).getString("depTypeCode")).isEqualTo("code" + u);
        // The group list holds the new group alongside the existing group 申请信息.
        assertThat(getJson("/sys/getSysDicGroup", "systemID", "RIS").getJSONArray("data")).contains("grp" + u, "申请信息");

        // The insert answers the new row's id as data; b names a as its parent, and c is added by
        // dictionary code through a GET.
        String a = postJson("/sys/insertDataDicValue", Map.of("depTypeID", dic, "depDataDicValueName", "A" + u, "departmentID", "DEP0001")).getString("data");
        String b = postJson("/sys/insertDataDicValue", Map.of("depTypeID", dic, "depDataDicValueName", "B" + u, "departmentID", "DEP0001", "depDataDicParentID", a)).getString("data");
        String c = getJson("/sys/insertDataDicValueByDepTypeCode", "depTypeCode", "code" + u, "depDataDicValueName", "C" + u).getString("data");
        JSONArray values = rows(getJson("/sys/getSysDataDicValue", "depTypeCode", "code" + u, "systemID", "RIS"));
        // The list keeps insertion order a, b, c. b reports its parent by name rather than by id,
        // and a reports hospital HOSP0001 though no hospital was sent.
        assertThat(names(values, "id")).containsExactly(a, b, c);
        assertThat(values.getJSONObject(1).getString("depDataDicParent")).isEqualTo("A" + u);
        assertThat(values.getJSONObject(0).getString("hospitalID")).isEqualTo("HOSP0001");
        assertThat(getJson("/sys/getDataDicValues", "depTypeCode", "code" + u, "systemID", "RIS").getJSONObject("data").getJSONArray("data"))
                .containsExactly("A" + u, "B" + u, "C" + u);
        // Asking for the children of a under this dictionary yields only b.
        assertThat(names(getJson("/sys/getSupperDataDicValue", "depTypeID", dic, "depTypeParentID", a).getJSONArray("data"), "id")).containsExactly(b);

        // The listed row is posted back with its name and parent changed; its id identifies the
        // row to update.
        JSONObject second = values.getJSONObject(1);
        second.put("depDataDicValueName", "B2" + u);
        second.put("depDataDicParentID", c);
        assertThat(postJson("/sys/updateDataDicValue", second).getString("httpCode")).isEqualTo("OK");
        // This endpoint takes a JSON array body and saves each element as a new value.
        assertThat(postJson("/sys/saveDataDicValueList", List.of(Map.of("depTypeID", dic, "depDataDicValueName", "D" + u, "departmentID", "DEP0001"))).getString("httpCode"))
                .isEqualTo("OK");
        // After a is deleted the list shows B2, C and D, with B2 now under C. The row of a stays
        // in the table with DeleteFlag 1, so the delete only flags it.
        assertThat(getJson("/sys/deleteDataDicValue", "id", a).getString("httpCode")).isEqualTo("OK");
        values = rows(getJson("/sys/getSysDataDicValue", "depTypeID", dic));
        assertThat(names(values, "depDataDicValueName")).containsExactly("B2" + u, "C" + u, "D" + u);
        assertThat(values.getJSONObject(0).getString("depDataDicParent")).isEqualTo("C" + u);
        assertThat(jdbc.queryForObject("select DeleteFlag from sys_dep_data_dic_value where ID=?", Integer.class, a)).isEqualTo(1);
    }

    @Test
    void dictionaryMistakesAreRefused() throws Exception {
        // An unknown dictionary code gets three different answers: refused on insert, a message
        // containing 不存在 from getDataDicValues, and an empty list from getSysDataDicValue.
        assertThat(getJson("/sys/insertDataDicValueByDepTypeCode", "depTypeCode", "nope" + u, "depDataDicValueName", "x").getString("message")).isEqualTo("数据有误！");
        assertThat(getJson("/sys/getDataDicValues", "depTypeCode", "nope" + u, "systemID", "RIS").getString("message")).contains("不存在");
        assertThat(rows(getJson("/sys/getSysDataDicValue", "depTypeCode", "nope" + u, "systemID", "RIS"))).isEmpty();
        // reqOffice is an existing dictionary, and u makes the value name new to it; inserting the
        // same name a second time is refused.
        String office = getJson("/sys/insertDataDicValueByDepTypeCode", "depTypeCode", "reqOffice", "depDataDicValueName", "内科" + u).getString("data");
        assertThat(office).isNotBlank();
        assertThat(getJson("/sys/insertDataDicValueByDepTypeCode", "depTypeCode", "reqOffice", "depDataDicValueName", "内科" + u).getString("message")).contains("已存在");
        // pageSize 1000 widens the page so the new row can be found among the dictionary's
        // existing values.
        JSONObject row = rows(getJson("/sys/getSysDataDicValue", "depTypeCode", "reqOffice", "systemID", "RIS", "pageSize", "1000")).stream()
                .map(r -> (JSONObject) r).filter(r -> r.getString("id").equals(office)).findFirst().orElseThrow();
        String other = getJson("/sys/insertDataDicValueByDepTypeCode", "depTypeCode", "reqOffice", "depDataDicValueName", "外科" + u).getString("data");
        // The 内科 row posted under the id of the 外科 row amounts to renaming 外科 onto a name already
        // taken, which is refused.
        row.put("id", other);
        assertThat(postJson("/sys/updateDataDicValue", row).getString("message")).contains("已存在");
    }

    @Test
    void platformDictionaryAndWorkStatesAreServed() throws Exception {
        JSONArray sex = getJson("/sys/queryPlaDataDic", "dataDicCode", "Sex").getJSONArray("data");
        // The Sex dictionary answers exactly two entries, in this order.
        assertThat(names(sex, "name")).containsExactly("男", "女");
        JSONArray states = getJson("/sys/getWorkState", "systemID", "RIS").getJSONArray("data");
        // The RIS work states include RESERVED and REGISTRATION_COMPLETE but not ACCEPTED or
        // RECEIVED.
        assertThat(names(states, "code")).contains("RESERVED", "REGISTRATION_COMPLETE").doesNotContain("ACCEPTED", "RECEIVED");
        assertThat(getJson("/sys/getRISWorkState").getJSONArray("data")).isNotEmpty();
    }

    @Test
    void departmentParametersAreSetPerDepartment() throws Exception {
        String dep = "D" + u;
        assertThat(getJson("/sys/getSysParaGroup", "systemID", "RIS").getJSONObject("data").getJSONArray("data")).contains("0", "1", "3");
        // Setting PARA0022 twice for one hospital and department leaves a single row, so the
        // second post overwrites the first; the value is then read back by the code ViewUrl.
        assertThat(postJson("/sys/updateSysParameter", Map.of("paraID", "PARA0022", "paraValue", "http://view/" + u, "hospitalID", hosp, "departmentID", dep)).getString("httpCode")).isEqualTo("OK");
        assertThat(postJson("/sys/updateSysParameter", Map.of("paraID", "PARA0022", "paraValue", "http://view2/" + u, "hospitalID", hosp, "departmentID", dep)).getString("httpCode")).isEqualTo("OK");
        assertThat(jdbc.queryForObject("select count(1) from sys_dep_para_value where HospitalID=? and ParaID='PARA0022'", Integer.class, hosp)).isEqualTo(1);
        assertThat(getJson("/sys/getValueByParaCode", "systemID", "RIS", "paraCode", "ViewUrl", "hospitalID", hosp, "departmentID", dep).getString("data"))
                .isEqualTo("http://view2/" + u);
        // The same value also shows on the ViewUrl row of parameter group 1.
        JSONArray group = rows(getJson("/sys/getSysParameter", "systemID", "RIS", "paraGroup", "1", "hospitalID", hosp, "departmentID", dep));
        JSONObject viewUrl = group.stream().map(r -> (JSONObject) r).filter(r -> "ViewUrl".equals(r.getString("paraCode"))).findFirst().orElseThrow();
        assertThat(viewUrl.getString("paraValue")).isEqualTo("http://view2/" + u);

        // An unknown paraID is refused rather than saved.
        assertThat(postJson("/sys/updateSysParameter", Map.of("paraID", "nope", "paraValue", "x", "hospitalID", hosp, "departmentID", dep)).getString("message")).isEqualTo("数据有误！");
        postJson("/sys/updateSysParameter", Map.of("paraID", "PARA0019", "paraValue", "AET" + u, "hospitalID", hosp, "departmentID", dep));
        // The AET value saved above for this hospital and department is refused when set for
        // another one, because the value is already taken.
        assertThat(postJson("/sys/updateSysParameter", Map.of("paraID", "PARA0019", "paraValue", "AET" + u, "hospitalID", "X" + u, "departmentID", "Y" + u)).getString("message"))
                .contains("AET已被占用");
    }

    @Test
    void localParametersAreBoundToTheMachine() throws Exception {
        String mac = "MAC" + u;
        // Both posts use one MAC but different workstations and both ask to be the default; the
        // later one, workstation 2, is what the default lookup answers.
        JSONObject first = postJson("/sys/updateRegisterLocalParameter", Map.of("mACAddress", mac, "systemID", "RIS", "workStation", 1,
                "defaultWorkStation", 1, "aETitle", "LA" + u, "lockTime", 5, "copiesEB", 2));
        assertThat(first.getString("httpCode")).isEqualTo("OK");
        postJson("/sys/updateRegisterLocalParameter", Map.of("mACAddress", mac, "systemID", "RIS", "workStation", 2, "defaultWorkStation", 1, "aETitle", "LB" + u));
        assertThat(getJson("/sys/getDefaultWorkStationByMACAddress", "mACAddress", mac).getIntValue("data")).isEqualTo(2);
        // A different MAC reusing the AE title LA is refused, and a request with no MAC at all is
        // refused with a message about the MAC address.
        assertThat(postJson("/sys/updateRegisterLocalParameter", Map.of("mACAddress", "M2" + u, "systemID", "RIS", "workStation", 1, "aETitle", "LA" + u)).getString("message"))
                .contains("已存在");
        assertThat(postJson("/sys/updateRegisterLocalParameter", Map.of("systemID", "RIS", "aETitle", "LC" + u)).getString("message")).contains("MAC地址");

        // The first save answered the stored row as data; posting it back with lockTime changed
        // updates that row, and copiesEB 2 survives the edit.
        JSONObject edit = first.getJSONObject("data");
        edit.put("lockTime", 9);
        assertThat(postJson("/sys/updateRegisterLocalParameter", edit).getString("httpCode")).isEqualTo("OK");
        // Clears the cached entry for this MAC and workstation 1 (the int 1 is appended to the key
        // string), so the read below reflects the edit rather than a copy cached earlier.
        RedisUtil.del("redis_local_parameter:" + mac + 1);
        JSONObject read = getJson("/sys/getLocalParameter", "mACAddress", mac, "workStation", "1").getJSONObject("data");
        assertThat(read.getString("aETitle")).isEqualTo("LA" + u);
        assertThat(read.getIntValue("lockTime")).isEqualTo(9);
        assertThat(read.getIntValue("copiesEB")).isEqualTo(2);
        // pageSize 1000 widens the page so both of this test's workstations show among the other
        // machines' rows.
        assertThat(names(rows(getJson("/sys/getLocalParameterList", "systemID", "RIS", "pageSize", "1000")), "aETitle")).contains("LA" + u, "LB" + u);
    }

    @Test
    void examParametersAreKeptPerExamType() throws Exception {
        // One mutable map serves all three inserts: the second changes code, name and unit, and
        // the third repeats the second and is refused.
        Map<String, Object> kv = new HashMap<>(Map.of("systemID", "RIS", "hospitalID", hosp, "departmentID", "DEP0001", "examineTypeID", "ET0001",
                "examParamCode", "KV" + u, "examParamName", "kv" + u, "examParamUnit", "kV"));
        assertThat(postJson("/sys/insertExamParameter", kv).getString("httpCode")).isEqualTo("OK");
        kv.putAll(Map.of("examParamCode", "MA" + u, "examParamName", "ma" + u, "examParamUnit", "mA"));
        assertThat(postJson("/sys/insertExamParameter", kv).getString("httpCode")).isEqualTo("OK");
        assertThat(postJson("/sys/insertExamParameter", kv).getString("message")).contains("已存在");
        JSONArray params = rows(getJson("/sys/getExamParameter", "systemID", "RIS", "hospitalID", hosp));
        assertThat(names(params, "examParamName")).containsExactly("kv" + u, "ma" + u);
        // The list keeps insertion order, and exam type ET0001 is reported by its name CT.
        assertThat(params.getJSONObject(0).getString("examineType")).isEqualTo("CT");
        JSONObject ma = params.getJSONObject(1);
        ma.put("examParamName", "kv" + u);
        // Renaming ma onto the name kv, already used within the same hospital, is refused; ma2 is
        // accepted.
        assertThat(postJson("/sys/updateExamParameter", ma).getString("message")).contains("已存在");
        ma.put("examParamName", "ma2" + u);
        assertThat(postJson("/sys/updateExamParameter", ma).getString("httpCode")).isEqualTo("OK");
        assertThat(getJson("/sys/deleteExamParameter", "id", params.getJSONObject(0).getString("id")).getString("httpCode")).isEqualTo("OK");
        // Deleting kv by its id leaves only the renamed ma2.
        assertThat(names(rows(getJson("/sys/getExamParameter", "systemID", "RIS", "hospitalID", hosp)), "examParamName")).containsExactly("ma2" + u);
    }

    @Test
    void numberRulesIssueNumbersInTurn() throws Exception {
        // An accession rule (numberType 3) whose formatResult joins the rule values: prefix CT, a
        // date part and a four-digit counter starting at 1 with step 1. Inserting it a second time
        // is refused.
        Map<String, Object> accession = Map.of("systemID", "RIS", "hospitalID", hosp, "examineTypeID", "", "numberType", 3, "configType", 2,
                "startNumber", 1, "increaseStep", 1, "configName", "acc" + u,
                "rules", List.of(Map.of("ruleValue", "CT"), Map.of("ruleValue", "yyyyMMdd"), Map.of("ruleValue", "0000")));
        assertThat(postJson("/sys/insertNumberConfig", accession).getString("httpCode")).isEqualTo("OK");
        assertThat(postJson("/sys/insertNumberConfig", accession).getString("message")).contains("已存在检查号");
        // A patient-number rule (numberType 2) whose seven-digit counter starts at 100 and steps
        // by 5.
        Map<String, Object> patient = Map.of("systemID", "RIS", "hospitalID", hosp, "examineTypeID", "", "numberType", 2, "configType", 0,
                "startNumber", 100, "increaseStep", 5, "configName", "pid" + u, "rules", List.of(Map.of("ruleValue", "P"), Map.of("ruleValue", "0000000")));
        postJson("/sys/insertNumberConfig", patient);
        JSONArray configs = rows(getJson("/sys/getNumberConfig", "systemID", "RIS", "hospitalID", hosp));
        assertThat(names(configs, "formatResult")).containsExactly("CTyyyyMMdd0000", "P0000000");

        // The date part is expected as today's date in yyyyMMdd on this machine's clock, so the
        // first two accession numbers end in 0001 and 0002.
        String today = new java.text.SimpleDateFormat("yyyyMMdd").format(new java.util.Date());
        assertThat(getJson("/sys/getOneNumberConfig", "numberType", "3", "hospitalID", hosp).getJSONObject("data").getString("formatResult")).isEqualTo("CT" + today + "0001");
        assertThat(getJson("/sys/getOneNumberConfig", "numberType", "3", "hospitalID", hosp).getJSONObject("data").getString("formatResult")).isEqualTo("CT" + today + "0002");
        // The patient rule issues 100 padded to P0000100, then 100 + 5 = 105 as P0000105.
        assertThat(getJson("/sys/getOneNumberConfig", "numberType", "2", "hospitalID", hosp).getJSONObject("data").getString("formatResult")).isEqualTo("P0000100");
        assertThat(getJson("/sys/getOneNumberConfig", "numberType", "2", "hospitalID", hosp).getJSONObject("data").getString("formatResult")).isEqualTo("P0000105");
        // No rule exists for numberType 4 in this hospital, so the request is refused.
        assertThat(getJson("/sys/getOneNumberConfig", "numberType", "4", "hospitalID", hosp).getString("message")).contains("无预约号号码规则");

        JSONObject rule = configs.getJSONObject(0);
        rule.put("rules", List.of(Map.of("ruleValue", "MR"), Map.of("ruleValue", "000000")));
        // Two numbers were already issued under the dated format, yet the next number below is
        // MR000001: startNumber 1 padded to six digits.
        assertThat(postJson("/sys/updateNumberConfig", rule).getString("httpCode")).isEqualTo("OK");
        // without a date part the rule counts on its own counter
        assertThat(getJson("/sys/getOneNumberConfig", "numberType", "3", "hospitalID", hosp).getJSONObject("data").getString("formatResult")).isEqualTo("MR000001");
        assertThat(getJson("/sys/deleteNumberConfig", "id", rule.getString("id")).getString("httpCode")).isEqualTo("OK");
        // Deleting the rule also removes its parts from sys_config_rule, leaving only the patient
        // rule.
        assertThat(jdbc.queryForObject("select count(1) from sys_config_rule where ConfigID=?", Integer.class, rule.getString("id"))).isZero();
        assertThat(names(rows(getJson("/sys/getNumberConfig", "systemID", "RIS", "hospitalID", hosp)), "configName")).containsExactly("pid" + u);
    }

    @Test
    void numberRulesOfAnExamTypeFallBackToTheCommonRule() throws Exception {
        // hosp is fresh for this instance, so the counters start from nothing. At first only an
        // ET0001-specific rule exists, so another exam type finds no rule.
        Map<String, Object> rule = new HashMap<>(Map.of("systemID", "RIS", "hospitalID", hosp, "numberType", 3, "configType", 2, "startNumber", 1, "increaseStep", 1));
        rule.putAll(Map.of("examineTypeID", "ET0001", "configName", "ct" + u, "rules", List.of(Map.of("ruleValue", "CT"), Map.of("ruleValue", "000"))));
        postJson("/sys/insertNumberConfig", rule);
        assertThat(getJson("/sys/getOneNumberConfig", "numberType", "3", "hospitalID", hosp, "examineTypeID", "DR" + u).getString("message")).contains("无[检查号]号码规则");
        rule.putAll(Map.of("examineTypeID", "", "configName", "all" + u, "rules", List.of(Map.of("ruleValue", "A"), Map.of("ruleValue", "000"))));
        postJson("/sys/insertNumberConfig", rule);
        // Once a common rule (examineTypeID empty) exists, ET0001 still uses its own rule and
        // gives CT001, while the other type falls back to the common rule and gives A001.
        assertThat(getJson("/sys/getOneNumberConfig", "numberType", "3", "hospitalID", hosp, "examineTypeID", "ET0001").getJSONObject("data").getString("formatResult")).isEqualTo("CT001");
        assertThat(getJson("/sys/getOneNumberConfig", "numberType", "3", "hospitalID", hosp, "examineTypeID", "DR" + u).getJSONObject("data").getString("formatResult")).isEqualTo("A001");
    }

    @Test
    void visitClassesAndTheirPrioritiesAreKept() throws Exception {
        Map<String, Object> outpatient = Map.of("systemID", "RIS", "hospitalID", hosp, "departmentID", "DEP0001", "stayInsuCode", "O" + u, "stayInsu", "out" + u, "timeLimit", 3);
        // Each insert answers the new id. The second visit class carries no department, and
        // repeating the first one is refused.
        String out = postJson("/sys/insertStayInsu", outpatient).getString("data");
        String in = postJson("/sys/insertStayInsu", Map.of("systemID", "RIS", "hospitalID", hosp, "stayInsuCode", "I" + u, "stayInsu", "in" + u, "timeLimit", 1)).getString("data");
        assertThat(postJson("/sys/insertStayInsu", outpatient).getString("message")).contains("已存在");
        // count -1 is passed to the list query, which answers both classes in insertion order.
        assertThat(names(rows(getJson("/sys/getStayInsu", "systemID", "RIS", "hospitalID", hosp, "count", "-1")), "id")).containsExactly(out, in);
        // Renaming the second class to the first one's name within the same hospital is refused.
        assertThat(postJson("/sys/updateStayInsu", Map.of("id", in, "systemID", "RIS", "hospitalID", hosp, "stayInsuCode", "I" + u, "stayInsu", "out" + u)).getString("message"))
                .contains("已存在");
        assertThat(postJson("/sys/updateStayInsu", Map.of("id", in, "systemID", "RIS", "hospitalID", hosp, "stayInsuCode", "I" + u, "stayInsu", "in2" + u, "timeLimit", 2)).getString("httpCode"))
                .isEqualTo("OK");
        // hospitalIDs[] passes the hospital as an array parameter; the first answer is a plain
        // list of names, the second a list of objects with their time limits.
        assertThat(getJson("/sys/getStayInsuByHospitals", "systemID", "RIS", "hospitalIDs[]", hosp).getJSONObject("data").getJSONArray("data"))
                .containsExactly("out" + u, "in2" + u);
        assertThat(getJson("/sys/getStayInsuLimitTimeByHospitals", "systemID", "RIS", "hospitalIDs[]", hosp).getJSONObject("data").getJSONArray("data").getJSONObject(1).getIntValue("timeLimit"))
                .isEqualTo(2);

        // Priorities are set per visit class; a second priority for the same class is refused as a
        // duplicate.
        assertThat(postJson("/sys/insertPrioritySet", Map.of("systemID", "RIS", "hospitalID", hosp, "stayInsuID", out, "priority", 2)).getString("httpCode")).isEqualTo("OK");
        postJson("/sys/insertPrioritySet", Map.of("systemID", "RIS", "hospitalID", hosp, "stayInsuID", in, "priority", 1));
        assertThat(postJson("/sys/insertPrioritySet", Map.of("systemID", "RIS", "hospitalID", hosp, "stayInsuID", out, "priority", 3)).getString("message")).contains("重复");
        JSONArray priorities = rows(getJson("/sys/queryPrioritySet", "systemID", "RIS", "hospitalID", hosp));
        // in2 is listed before out, and after its update below it is still first.
        assertThat(names(priorities, "stayInsu")).containsExactly("in2" + u, "out" + u);
        // Without a hospital, the query covers every hospital; only the agreement between count
        // and list size is checked.
        JSONObject noHospital = getJson("/sys/queryPrioritySet", "systemID", "RIS").getJSONObject("data");   // the count agrees with the list
        assertThat(noHospital.getIntValue("count")).isEqualTo(noHospital.getJSONArray("data").size());
        JSONObject first = priorities.getJSONObject(0);
        // Pointing in2's priority row at out would give out two rows, so the update is refused;
        // with in restored and priority 9 it is saved.
        first.put("stayInsuID", out);
        assertThat(postJson("/sys/updatePrioritySet", first).getString("message")).contains("重复");
        first.put("stayInsuID", in);
        first.put("priority", 9);
        assertThat(postJson("/sys/updatePrioritySet", first).getString("httpCode")).isEqualTo("OK");
        assertThat(rows(getJson("/sys/queryPrioritySet", "systemID", "RIS", "hospitalID", hosp)).getJSONObject(0).getIntValue("priority")).isEqualTo(9);
        // Deleting in2's priority row leaves one row, the priority for out.
        assertThat(getJson("/sys/deletePrioritySet", "id", first.getString("id")).getString("httpCode")).isEqualTo("OK");
        assertThat(rows(getJson("/sys/queryPrioritySet", "systemID", "RIS", "hospitalID", hosp))).hasSize(1);

        // Deleting the out class leaves only in.
        assertThat(getJson("/sys/deleteStayInsu", "id", out).getString("httpCode")).isEqualTo("OK");
        assertThat(names(rows(getJson("/sys/getStayInsu", "systemID", "RIS", "hospitalID", hosp, "count", "-1")), "id")).containsExactly(in);
    }

    @Test
    void everyKnownTableHasADefaultLayoutThatEditsAndRestores() throws Exception {
        // Every enum table answers a non-empty default layout; reading it a second time gives the
        // same number of columns.
        for (TableNameEmum table : TableNameEmum.values()) {
            JSONArray layout = getJson("/sys/getConfigTable", "tableName", table.getTableName(), "systemID", "RIS").getJSONArray("data");
            assertThat(layout).as(table.getTableName()).isNotEmpty();
            assertThat(getJson("/sys/getConfigTable", "tableName", table.getTableName(), "systemID", "RIS").getJSONArray("data")).as(table.getTableName()).hasSameSizeAs(layout);
        }
        // An unknown table name answers null data rather than an empty list.
        assertThat(getJson("/sys/getConfigTable", "tableName", "nope" + u, "systemID", "RIS").get("data")).isNull();

        String table = TableNameEmum.HANG_RADIO_GRAPHY.getTableName();
        JSONArray layout = getJson("/sys/getConfigTable", "tableName", table, "systemID", "RIS").getJSONArray("data");
        // The field names are captured before the layout is reversed in place, to serve as the
        // reference order when the layout is restored.
        List<String> fields = names(layout, "fieldName");
        Collections.reverse(layout);
        layout.getJSONObject(0).put("displayWidth", 321);
        // The reversed layout, with its new first column widened to 321, is saved as one array;
        // reading it back gives the reversed names and that width.
        assertThat(postJson("/sys/updateConfigTable", layout).getString("data")).isEqualTo("配置成功");
        JSONArray edited = getJson("/sys/getConfigTable", "tableName", table, "systemID", "RIS").getJSONArray("data");
        List<String> reversed = new ArrayList<>(fields);
        Collections.reverse(reversed);
        assertThat(names(edited, "fieldName")).isEqualTo(reversed);
        assertThat(edited.getJSONObject(0).getIntValue("displayWidth")).isEqualTo(321);

        // The restore brings back the original order, so the edited column is now last, at index
        // fields.size() - 1, and its width is no longer 321.
        assertThat(getJson("/sys/updateConfigTableInit", "tableName", table, "systemID", "RIS").getString("data")).isEqualTo("还原成功");
        JSONArray restored = getJson("/sys/getConfigTable", "tableName", table, "systemID", "RIS").getJSONArray("data");
        assertThat(names(restored, "fieldName")).isEqualTo(fields);
        assertThat(restored.getJSONObject(fields.size() - 1).getIntValue("displayWidth")).isNotEqualTo(321);
        // Only checks that the table info for paracode carries a table name.
        assertThat(getJson("/sys/getTableInfo").getJSONObject("data").getJSONObject("paracode").getString("tableName")).isNotBlank();
    }
}
