/*
 * Drives the contrast agent endpoints of a running server through getJson and postJson and checks
 * their JSON answers; where an answer can't show a side effect, it reads the tables directly
 * through jdbc. The first test walks the agent catalogue through inserts, the switch of the
 * default, renames, parameter values grouped by type, and cascading deletes. The second records
 * the agent used on a registered study and checks that the values used come back as catalogue
 * offers sorted by type. The helpers query the server again on every call, so each lookup sees the
 * state left by the posts before it, and each step relies on the rows made by the steps above it.
 */
package com.daltelin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import static org.assertj.core.api.Assertions.assertThat;

/**
 * J09 contrast agents: the agent catalogue with its parameter types and values, and the agent used on a study.
 * Each test works in a system id of its own, so the per-system default and lists see only its rows.
 */
class ContrastAgentsTest extends ExamStudyTestBase {

    /**
     * The exact counts and name lists asserted below, such as two agents and then only Y, hold
     * only while no other rows are written under this id.
     */
    private final String system = "S-" + tag;

    /** Loads the platform dictionaries into Redis and answers the id of the named parameter type. */
    private String paramTypeID(String name) throws Exception {
        // Takes the first entry whose name matches exactly; if the dictionary has no such name,
        // orElseThrow fails the test with NoSuchElementException.
        return getJson("/sys/queryPlaDataDic", "dataDicCode", "contrastAgentParamType").getJSONArray("data")
                .toJavaList(JSONObject.class).stream()
                .filter(v -> name.equals(v.getString("name"))).findFirst().orElseThrow().getString("id");
    }

    /**
     * Keeps the server's row order, so containsExactly on the result also checks order; a row
     * without the key yields null.
     */
    private List<String> values(JSONArray rows, String key) {
        return rows.toJavaList(JSONObject.class).stream().map(r -> r.getString(key)).collect(Collectors.toList());
    }

    /**
     * The answer nests the rows one level down: data is an object holding count and a data array,
     * and only the array is returned.
     */
    private JSONArray agents() throws Exception {
        return getJson("/sys/getContrastAgentInfo", "systemID", system, "hospitalID", "HOSP0001").getJSONObject("data").getJSONArray("data");
    }

    /**
     * Fetches the whole list again on each call, so the row reflects the latest update; fails the
     * test if no agent has exactly this name.
     */
    private JSONObject agent(String name) throws Exception {
        return agents().toJavaList(JSONObject.class).stream().filter(a -> name.equals(a.getString("conAgentName"))).findFirst().orElseThrow();
    }

    @Test
    void agentsWithTheirParametersAreKeptInTheCatalogue() throws Exception {
        String speed = paramTypeID("流速");
        String dose = paramTypeID("剂量");
        // Wrapped in a HashMap so it can be copied into the rename request below. Both X and Y ask
        // to be the default.
        Map<String, Object> x = new HashMap<>(Map.of("systemID", system, "hospitalID", "HOSP0001", "conAgentName", "X" + tag, "isDefault", 1));
        assertThat(postJson("/sys/insertContrastAgentInfo", x).getString("httpCode")).isEqualTo("OK");
        Map<String, Object> y = new HashMap<>(Map.of("systemID", system, "hospitalID", "HOSP0001", "conAgentName", "Y" + tag, "isDefault", 1));
        assertThat(postJson("/sys/insertContrastAgentInfo", y).getString("httpCode")).isEqualTo("OK");
        // Posting x again repeats a name within the same system, which the server answers with its
        // duplicate-name message.
        assertThat(postJson("/sys/insertContrastAgentInfo", x).getString("message")).isEqualTo("造影剂名称重复!");

        // the newer default takes over; the list runs newest first
        JSONObject list = getJson("/sys/getContrastAgentInfo", "systemID", system, "hospitalID", "HOSP0001").getJSONObject("data");
        assertThat(list.getIntValue("count")).isEqualTo(2);
        assertThat(values(list.getJSONArray("data"), "conAgentName")).containsExactly("Y" + tag, "X" + tag);
        // isDefault is read as a string here. Y, inserted after X with isDefault 1, is now the
        // only default, and X has been cleared to 0.
        assertThat(values(list.getJSONArray("data"), "isDefault")).containsExactly("1", "0");
        String xID = agent("X" + tag).getString("id");

        Map<String, Object> renamed = new HashMap<>(x);
        renamed.put("id", xID);
        renamed.put("conAgentName", "X2" + tag);
        // The copy still carries isDefault 1 from x, so saving the rename makes X2 the default
        // again and takes the flag from Y, as the next two lines check.
        assertThat(postJson("/sys/updateContrastAgentInfo", renamed).getString("httpCode")).isEqualTo("OK");
        assertThat(agent("X2" + tag).getIntValue("isDefault")).isEqualTo(1);
        assertThat(agent("Y" + tag).getIntValue("isDefault")).isEqualTo(0);
        renamed.put("conAgentName", "Y" + tag);
        // Renaming X2 onto Y's existing name is refused with the same duplicate message that
        // insert gives.
        assertThat(postJson("/sys/updateContrastAgentInfo", renamed).getString("message")).isEqualTo("造影剂名称重复!");

        // parameters: the first of a type creates the type, later ones join it; a repeated value is refused
        Map<String, Object> p = new HashMap<>(Map.of("conAgentID", xID, "conAgentTypeDicID", speed, "conAgentParam", "2ml/s", "isDefault", 1));
        assertThat(postJson("/sys/insertConAgentParam", p).getString("httpCode")).isEqualTo("OK");
        p.put("conAgentParam", "3ml/s");
        p.put("isDefault", 0);
        assertThat(postJson("/sys/insertConAgentParam", p).getString("httpCode")).isEqualTo("OK");
        p.put("conAgentParam", "2ml/s");
        // 2ml/s already exists under this agent and type, so this insert is refused, and the
        // message names the value.
        assertThat(postJson("/sys/insertConAgentParam", p).getString("message")).isEqualTo("造影剂参数2ml/s已存在!");
        assertThat(postJson("/sys/insertConAgentParam", Map.of("conAgentID", xID, "conAgentTypeDicID", dose,
                "conAgentParam", "100ml", "isDefault", 0)).getString("httpCode")).isEqualTo("OK");

        JSONObject params = getJson("/sys/getConAgentParam", "conAgentID", xID).getJSONObject("data");
        // Three values in all: 2ml/s and 3ml/s of the speed type and 100ml of the dose type.
        assertThat(params.getIntValue("count")).isEqualTo(3);
        List<JSONObject> rows = params.getJSONArray("data").toJavaList(JSONObject.class);
        JSONObject two = rows.stream().filter(r -> "2ml/s".equals(r.getString("conAgentParam"))).findFirst().orElseThrow();
        JSONObject three = rows.stream().filter(r -> "3ml/s".equals(r.getString("conAgentParam"))).findFirst().orElseThrow();
        JSONObject hundred = rows.stream().filter(r -> "100ml".equals(r.getString("conAgentParam"))).findFirst().orElseThrow();
        assertThat(two.getString("conAgentType")).isEqualTo("流速");
        // Both speed values share one conAgentTypeID, which shows that the second joined the type
        // row the first created.
        assertThat(two.getString("conAgentTypeID")).isEqualTo(three.getString("conAgentTypeID"));
        assertThat(hundred.getString("conAgentType")).isEqualTo("剂量");

        // making 3ml/s the default takes it from 2ml/s; renaming it onto 2ml/s is refused
        Map<String, Object> change = new HashMap<>(Map.of("id", three.getString("id"), "conAgentTypeID", three.getString("conAgentTypeID"),
                "conAgentParam", "3.5ml/s", "isDefault", 1));
        assertThat(postJson("/sys/updateConAgentParam", change).getString("httpCode")).isEqualTo("OK");
        // The update answer doesn't show the other row, so the table is read directly to see that
        // 2ml/s lost its default flag.
        assertThat(jdbc.queryForObject("select IsDefault from sys_con_agent_param where ID = ?", Integer.class, two.getString("id"))).isZero();
        assertThat(jdbc.queryForMap("select ConAgentParam, IsDefault from sys_con_agent_param where ID = ?", three.getString("id")))
                .containsEntry("ConAgentParam", "3.5ml/s").containsEntry("IsDefault", 1);
        change.put("conAgentParam", "2ml/s");
        // change still carries the id of the 3.5ml/s row, so the new value collides with the 2ml/s
        // row of the same type.
        assertThat(postJson("/sys/updateConAgentParam", change).getString("message")).isEqualTo("造影剂参数2ml/s已存在!");

        // deleting the only value of a type takes the type too; deleting the agent takes everything under it
        assertThat(getJson("/sys/deleteConAgentParam", "id", hundred.getString("id")).getString("httpCode")).isEqualTo("OK");
        // 100ml was the only dose value, so its sys_con_agent_type row is gone along with it.
        assertThat(jdbc.queryForObject("select count(1) from sys_con_agent_type where ID = ?", Integer.class, hundred.getString("conAgentTypeID"))).isZero();
        assertThat(getJson("/sys/getConAgentParam", "conAgentID", xID).getJSONObject("data").getIntValue("count")).isEqualTo(2);
        // Deleting the agent also removes its two remaining speed values, which the next query
        // counts as zero.
        assertThat(getJson("/sys/deleteContrastAgentInfo", "id", xID).getString("httpCode")).isEqualTo("OK");
        assertThat(jdbc.queryForObject("select count(1) from sys_con_agent_param where ID in (?, ?)", Integer.class,
                two.getString("id"), three.getString("id"))).isZero();
        assertThat(values(agents(), "conAgentName")).containsExactly("Y" + tag);
    }

    @Test
    void theAgentUsedOnAStudyIsRecordedAndFeedsTheCatalogue() throws Exception {
        String speedType = paramTypeID("流速");
        // register's answer serves as the examine id in every call below.
        String examineID = register("丙" + tag);
        String name = "碘海醇" + tag;

        // nothing recorded yet: a fresh record to fill in
        JSONObject fresh = getJson("/ris/getRisConAgentUsed", "examineID", examineID).getJSONObject("data");
        // Before any save, the answer already carries an id, with deleteFlag 1; that id is posted
        // back below, so the save fills this record.
        assertThat(fresh.getString("id")).isNotBlank();
        assertThat(fresh.getIntValue("deleteFlag")).isEqualTo(1);

        // choosing a default agent and value from the study adds them to the catalogue
        assertThat(postJson("/ris/updateRisContrastDefault", Map.of("examineID", examineID, "systemID", system, "conAgentName", name))
                .getString("httpCode")).isEqualTo("OK");
        // The first call adds only the agent; this second call adds a value under the named type.
        // Afterwards the agent is offered as the default.
        assertThat(postJson("/ris/updateRisContrastDefault", Map.of("examineID", examineID, "systemID", system, "conAgentName", name,
                "type", "流速", "param", "4ml/s")).getString("httpCode")).isEqualTo("OK");
        JSONArray offered = getJson("/ris/getRisContrastAgentInfo", "systemID", system, "examineID", examineID).getJSONArray("data");
        assertThat(values(offered, "conAgentName")).containsExactly(name);
        assertThat(offered.getJSONObject(0).getIntValue("isDefault")).isEqualTo(1);

        Map<String, Object> used = new HashMap<>(Map.of("id", fresh.getString("id"), "examineID", examineID, "systemID", system,
                "conAgentName", name, "nurse", "系统管理员", "speedParam", "4ml/s", "doseParam", "80ml"));
        // nurse is sent as a display name; the stored record answers both the admin user's id in
        // nurseID and the name as recorder.
        assertThat(postJson("/ris/updateRisConAgentUsed", used).getString("httpCode")).isEqualTo("OK");
        JSONObject stored = getJson("/ris/getRisConAgentUsed", "examineID", examineID).getJSONObject("data");
        assertThat(stored.getString("id")).isEqualTo(fresh.getString("id"));
        assertThat(stored.getString("conAgentName")).isEqualTo(name);
        assertThat(stored.getString("nurseID")).isEqualTo(ADMIN_ID);
        assertThat(stored.getString("recorder")).isEqualTo("系统管理员");
        assertThat(stored.getString("speedParam")).isEqualTo("4ml/s");
        // speedTypeID comes back as the dictionary id of the speed type, the same id that
        // paramTypeID returns.
        assertThat(stored.getString("speedTypeID")).isEqualTo(speedType);
        assertThat(stored.getString("doseParam")).isEqualTo("80ml");

        // saving again replaces the values; a value left blank is dropped
        used.remove("speedParam");
        used.put("doseParam", "90ml");
        // The save replaces the whole record: speedParam, left out, comes back null, and doseParam
        // holds the new 90ml.
        assertThat(postJson("/ris/updateRisConAgentUsed", used).getString("httpCode")).isEqualTo("OK");
        JSONObject again = getJson("/ris/getRisConAgentUsed", "examineID", examineID).getJSONObject("data");
        assertThat(again.getString("speedParam")).isNull();
        assertThat(again.getString("doseParam")).isEqualTo("90ml");

        // the values used are offered by type for the agent
        JSONObject byType = getJson("/ris/getRisContrastAgentParam", "systemID", system, "examineID", examineID, "conAgent", name)
                .getJSONObject("data");
        assertThat(values(byType.getJSONArray("speed"), "conAgentParam")).containsExactly("4ml/s");
        // 80ml stays on offer after it was replaced on the record, so values saved to the
        // catalogue outlive the record's edits. No value of the anaphylaxis kind was sent, so that
        // list is empty.
        assertThat(values(byType.getJSONArray("dose"), "conAgentParam")).containsExactlyInAnyOrder("80ml", "90ml");
        assertThat(byType.getJSONArray("anaphylaxis")).isEmpty();

        assertThat(getJson("/ris/deleteRisContrastAgentInfo", "id", fresh.getString("id")).getString("httpCode")).isEqualTo("OK");
        // After the delete, the get once more answers an unsaved record, under a new id and again
        // with deleteFlag 1.
        JSONObject gone = getJson("/ris/getRisConAgentUsed", "examineID", examineID).getJSONObject("data");
        assertThat(gone.getString("id")).isNotEqualTo(fresh.getString("id"));
        assertThat(gone.getIntValue("deleteFlag")).isEqualTo(1);

        // an unknown study is refused
        assertThat(postJson("/ris/updateRisConAgentUsed", Map.of("examineID", "no-such-" + tag, "conAgentName", name))
                .getString("message")).isEqualTo("未找到相关检查");
        // Both a save and a catalogue query for an examine id that doesn't exist are refused with
        // the same message.
        assertThat(getJson("/ris/getRisContrastAgentInfo", "examineID", "no-such-" + tag).getString("message")).isEqualTo("未找到相关检查");
    }
}
