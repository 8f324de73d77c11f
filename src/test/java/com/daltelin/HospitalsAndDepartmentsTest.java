/*
 * Checks the hospital, department, diagnosis, assist, push and transfer endpoints, mostly by
 * changing data through the API and then reading it back through the API or straight from the
 * database. Hospital ids, department names and the test user carry the tag, and rows and ids
 * unwrap the nested data array of a paged answer into its rows and their ids. Some steps depend on
 * earlier ones in the same test, such as duplicate rejection after a first insert, or a grant
 * being changed and then deleted.
 */
package com.daltelin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.daltelin.models.sys.SysDepartmentManager;
import com.daltelin.utils.RedisUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

/**
 * J05 hospitals, departments and partner hospitals (SysHospitalManagerController, SysDepartmentManagerController,
 * SysDianosisHospitalController, SysPushHospitalController, SysTranHospitalController).
 */
class HospitalsAndDepartmentsTest extends JobTestBase {

    /**
     * The "h" prefix keeps the tag starting with a letter; the tag is the user name in the
     * transfer test and is used in hospital ids and department lookups.
     */
    private final String tag = "h" + Long.toString(System.nanoTime(), 36);

    private JSONArray rows(JSONObject answer) {
        // Paged answers nest the rows one level down, under data.data.
        return answer.getJSONObject("data").getJSONArray("data");
    }

    private List<String> ids(JSONArray list) {
        // Goes through toJavaList so each row can be read as a JSONObject; rows without an id give
        // null.
        return list.toJavaList(JSONObject.class).stream().map(o -> o.getString("id")).collect(java.util.stream.Collectors.toList());
    }

    @Test
    void hospitalsComeFromThePlatformAndFormATree() throws Exception {
        // the platform answers flat rows; the program puts the hospital first, then those under it, each once
        JSONArray tree = rows(call(get("/sys/getHospitalTree").param("hospitalID", "H0001")));
        // The child comes after its parent and points back to it through highLevelHospitalID.
        assertThat(ids(tree)).containsExactly("H0001", "H0002");
        assertThat(tree.getJSONObject(1).getString("highLevelHospitalID")).isEqualTo("H0001");
        // The "my lower" list includes the hospital itself, unlike getLowerHospital below.
        assertThat(ids(rows(call(get("/sys/getMyLowerHospital").param("hospitalID", "H0001"))))).containsExactly("H0001", "H0002");
        assertThat(ids(rows(call(get("/sys/getGroupHospitalTree"))))).containsExactly("HOSP0001");
        // The postCode filter returns only the hospital with that code.
        assertThat(ids(rows(getJson("/sys/getHospitals", "postCode", "10002")))).containsExactly("H0002");

        // lower hospitals as the platform data stored them locally
        jdbc.update("insert into pla_hospital_manager (ID, HospitalCode, HospitalName, HighLevelHospitalID, Sort, State, DeleteFlag) values "
                + "(?, 'A', '上级', null, 1, 1, 0), (?, 'B', '下级', ?, 2, 1, 0)", "A" + tag, "B" + tag, "A" + tag);
        // Only the child row is returned; the parent asked about is not part of the answer.
        assertThat(ids(rows(call(get("/sys/getLowerHospital").param("hospitalID", "A" + tag))))).containsExactly("B" + tag);
    }

    @Test
    void departmentsAreAddedListedChangedAndDeleted() throws Exception {
        String hosp = "HOS" + tag;
        String code = getJson("/sys/createDepCode").getString("data");
        // The generated code is four characters long.
        assertThat(code).hasSize(4);
        Map<String, Object> d = new HashMap<>();
        d.put("hospitalID", hosp);
        d.put("systemID", "RIS");
        d.put("depName", "一科");
        d.put("depCode", code);
        assertThat(postJson("/sys/insertDepartmentManager", d).getString("httpCode")).isEqualTo("OK");
        // A second insert with the same name in the same hospital is refused with the
        // duplicate-name message.
        assertThat(postJson("/sys/insertDepartmentManager", d).getString("message")).isEqualTo("科室名称重复!");
        d.put("depName", "二科");
        d.put("systemID", "OTH");
        // The second department differs in name and systemID; its answer is not checked.
        postJson("/sys/insertDepartmentManager", d);

        JSONObject page = getJson("/sys/getDepartmentManager", "hospitalID", hosp).getJSONObject("data");
        assertThat(page.getIntValue("count")).isEqualTo(2);
        JSONArray deps = page.getJSONArray("data");
        assertThat(deps.getJSONObject(0).getString("depName")).isEqualTo("一科");
        // The department added under RIS reads isPACS 1, the one under OTH reads 0, and they are
        // listed in the order they were added.
        assertThat(deps.getJSONObject(0).getIntValue("isPACS")).isEqualTo(1);
        assertThat(deps.getJSONObject(1).getIntValue("isPACS")).isEqualTo(0);
        assertThat(getJson("/sys/getDepartmentManagerTree", "hospitalID", hosp).getJSONArray("data")).hasSize(2);
        String first = deps.getJSONObject(0).getString("id"), second = deps.getJSONObject(1).getString("id");

        // The copy still holds name 二科 and systemID OTH, so renaming the first department to 二科
        // clashes with the second one.
        Map<String, Object> change = new HashMap<>(d);
        change.put("id", first);
        change.put("depName", "二科");
        assertThat(postJson("/sys/updateDepartmentManager", change).getString("message")).isEqualTo("科室名称重复!");
        change.put("depName", "放射一科");
        change.put("systemID", "RIS");
        assertThat(postJson("/sys/updateDepartmentManager", change).getString("httpCode")).isEqualTo("OK");
        // the department cache follows the change
        @SuppressWarnings("unchecked")
        List<SysDepartmentManager> cached = (List<SysDepartmentManager>) RedisUtil.getNoExpiry("redis_department");
        assertThat(cached).extracting("depName").contains("放射一科");

        assertThat(getJson("/sys/deleteDepartmentManager", "id", second).getString("httpCode")).isEqualTo("OK");
        assertThat(ids(rows(getJson("/sys/getDepartmentManager", "hospitalID", hosp)))).containsExactly(first);
        // Deleting an id that does not exist must not report OK.
        assertThat(getJson("/sys/deleteDepartmentManager", "id", "no-such-dep").getString("httpCode")).isNotEqualTo("OK");
    }

    @Test
    void diagnosisAndAssistHospitalsAreGrantedListedChangedAndWithdrawn() throws Exception {
        String hosp = "HOS" + tag;
        // The answer is not checked; the call only fetches the exam-type list that the ids below
        // come from.
        call(get("/sys/getPlaExamineType").param("systemID", "RIS")); // the platform's exam types the choice is made from
        Map<String, Object> grant = new HashMap<>();
        grant.put("hospitalID", hosp);
        grant.put("assHospitalID", "H0001");
        grant.put("assDiaSystemID", "RIS");
        grant.put("selectExamineTypeID", List.of("pla-type-ct", "pla-type-dr"));
        // The answer's data holds the id of the new grant.
        String first = postJson("/sys/insertDianosisHospital", grant).getString("data");
        // Granting the same assisting hospital again is refused with a message naming that
        // hospital.
        assertThat(postJson("/sys/insertDianosisHospital", grant).getString("message")).isEqualTo("诊断医院 示例市第一人民医院 已存在！");
        grant.put("assHospitalID", hosp);
        // A hospital cannot be granted as its own diagnosing hospital.
        assertThat(postJson("/sys/insertDianosisHospital", grant).getString("message")).isEqualTo("被诊断医院不能为本院！");
        grant.put("assHospitalID", "H0002");
        grant.put("selectExamineTypeID", List.of("pla-type-ct"));
        String second = postJson("/sys/insertDianosisHospital", grant).getString("data");

        JSONArray granted = rows(getJson("/sys/getDianosisHospital", "hospitalID", hosp));
        assertThat(ids(granted)).containsExactly(first, second);
        JSONObject row = granted.getJSONObject(0);
        assertThat(row.getString("assHospitalName")).isEqualTo("示例市第一人民医院");
        assertThat(row.getString("assPostCode")).isEqualTo("100000");
        // The ids are turned into type codes and come back as DR then CT.
        assertThat(row.getJSONArray("selectExamineType")).containsExactly("DR", "CT");
        // The list starts with a row whose id is null, before the two grants.
        assertThat(ids(rows(getJson("/sys/getMyDianosisHospital", "hospitalID", hosp)))).containsExactly(null, first, second);
        // Seen from H0002, only the grant naming it appears.
        assertThat(ids(rows(getJson("/sys/getMyDianosisHospitalUp", "hospitalID", "H0002")))).contains(second).doesNotContain(first);
        assertThat(getJson("/sys/getObjectHospital", "hospitalID", hosp).getJSONArray("data").toJavaList(JSONObject.class))
                .extracting(o -> o.getString("hospitalID")).containsExactlyInAnyOrder("H0001", "H0002");
        assertThat(call(get("/sys/getAllDianosisHospital")).getJSONArray("data").toJavaList(JSONObject.class))
                .extracting(o -> o.getString("id")).contains(first, second);

        Map<String, Object> change = new HashMap<>();
        change.put("id", first);
        change.put("selectExamineTypeID", List.of("pla-type-dr"));
        assertThat(postJson("/sys/updateDianosisHospital", change).getString("httpCode")).isEqualTo("OK");
        // The stored ExamineType follows the new choice, so only DR is left.
        assertThat(jdbc.queryForObject("select ExamineType from sys_dianosis_hospital where ID=?", String.class, first)).isEqualTo("DR");
        assertThat(getJson("/sys/deleteDianosisHospital", "id", first).getString("httpCode")).isEqualTo("OK");
        assertThat(ids(rows(getJson("/sys/getDianosisHospital", "hospitalID", hosp)))).containsExactly(second);

        // hospitals that diagnose for the signed-in hospital, by exam type
        grant.put("hospitalID", "H0001");
        // Here the signed-in hospital is the assisting side, and the tagged system id keeps other
        // grants out.
        grant.put("assHospitalID", "HOSP0001");
        grant.put("assDiaSystemID", "A" + tag);
        String forMe = postJson("/sys/insertDianosisHospital", grant).getString("data");
        assertThat(ids(getJson("/sys/getSysDianosisHospital", "systemID", "A" + tag, "examineType", "CT").getJSONArray("data"))).containsExactly(forMe);
        // The grant still holds only the CT type set above, so MR finds nothing.
        assertThat(getJson("/sys/getSysDianosisHospital", "systemID", "A" + tag, "examineType", "MR").getJSONArray("data")).isEmpty();

        // assist settings: one exam type belongs to one assisting hospital
        Map<String, Object> assist = new HashMap<>();
        assist.put("systemID", "RIS");
        assist.put("hospitalID", hosp);
        assist.put("assHospitalID", "H0001");
        assist.put("workState", 1);
        assist.put("remoteAudit", 1);
        assist.put("selectExamineType", List.of("CT", "MR"));
        assertThat(postJson("/sys/updateAssistHospitalInfo", assist).getString("httpCode")).isEqualTo("OK");
        assist.put("assHospitalID", "H0002");
        assist.put("selectExamineType", List.of("MR"));
        // MR already belongs to H0001, so giving it to H0002 is refused with a message naming the
        // type.
        assertThat(postJson("/sys/updateAssistHospitalInfo", assist).getString("message")).isEqualTo("检查类型MR已在别家协助医院中设置");
        JSONObject info = getJson("/sys/getAssistHospitalInfo", "systemID", "RIS", "hospitalID", hosp, "assHospitalID", "H0001").getJSONObject("data");
        assertThat(info.getString("assHospitalName")).isEqualTo("示例市第一人民医院");
        assertThat(info.getJSONArray("selectExamineType")).containsExactlyInAnyOrder("CT", "MR");
        // Removes every grant left for the tagged hospital.
        jdbc.update("delete from sys_dianosis_hospital where HospitalID = ?", hosp); // a hospital the platform does not know
    }

    @Test
    void pushHospitalsKeepTheirExamTypes() throws Exception {
        String hosp = "HOS" + tag;
        JSONObject empty = rows(getJson("/sys/getPushHospital", "hospitalID", hosp)).getJSONObject(0);
        assertThat(empty.getString("hospitalID")).isEqualTo(hosp);
        // Before any setting, the answer is a row for the hospital with a null type list.
        assertThat(empty.get("examineTypeList")).isNull();
        assertThat(postJson("/sys/updatePushHospital", Map.of("hospitalID", hosp, "examineTypeList", List.of("CT", "MR"))).getString("httpCode")).isEqualTo("OK");
        postJson("/sys/updatePushHospital", Map.of("hospitalID", hosp, "examineTypeList", List.of("DR", "CT")));
        JSONObject held = rows(getJson("/sys/getPushHospital", "hospitalID", hosp)).getJSONObject(0);
        // The second update replaces the first list rather than adding to it.
        assertThat(held.getJSONArray("examineTypeList")).containsExactlyInAnyOrder("DR", "CT");
        // RIS is stored even though the update body carried no systemID.
        assertThat(held.getString("systemID")).isEqualTo("RIS");
    }

    @Test
    void transfersAreAppliedForAgreedRefusedAndWithdrawn() throws Exception {
        Map<String, Object> u = new HashMap<>();
        u.put("username", tag);
        u.put("fullName", "转" + tag);
        u.put("hospitalID", "HOSP0001");
        u.put("departmentID", "DEP0001");
        u.put("state", 1);
        u.put("foreverState", 1);
        postJson("/sys/addUserInfo", u);
        // The new user's id is read from the table by the tagged user name.
        String user = jdbc.queryForObject("select ID from sys_userinfo where UserName=?", String.class, tag);
        // Matches the user's pending applications: not deleted and ApplyFlag 1.
        String tranSql = "select ID from sys_tran_hospital where UserInfoID=? and DeleteFlag=0 and ApplyFlag=1";

        assertThat(getJson("/sys/addTranHospital", "turnInHospitalID", "H0001", "userInfoID", user).getString("httpCode")).isEqualTo("OK");
        // A second application while one is pending is refused.
        assertThat(getJson("/sys/addTranHospital", "turnInHospitalID", "H0001", "userInfoID", user).getString("message")).isEqualTo("请勿重复申请!");
        String first = jdbc.queryForObject(tranSql, String.class, user);
        JSONObject listed = rows(getJson("/sys/getTranHospital", "hospitalID", "H0001")).toJavaList(JSONObject.class).stream()
                .filter(o -> first.equals(o.getString("id"))).findFirst().get();
        assertThat(listed.getString("turnInHospitalName")).isEqualTo("示例市第一人民医院");
        assertThat(listed.getJSONObject("user").getString("username")).isEqualTo(tag);

        Map<String, Object> agree = new HashMap<>();
        agree.put("id", first);
        agree.put("user", Map.of("id", user, "fullName", "转" + tag, "state", 1, "foreverState", 1));
        assertThat(postJson("/sys/agreeTranHospital", agree).getString("httpCode")).isEqualTo("OK");
        // Agreeing moves the user to the turn-in hospital.
        assertThat(jdbc.queryForObject("select HospitalID from sys_userinfo where ID=?", String.class, user)).isEqualTo("H0001");
        // An application that has been handled can no longer be withdrawn.
        assertThat(getJson("/sys/deleteTranHospital", "TranID", first).getString("message")).isEqualTo("转院申请已处理!不能取消");

        getJson("/sys/addTranHospital", "turnInHospitalID", "H0002", "userInfoID", user);
        String second = jdbc.queryForObject(tranSql, String.class, user);
        assertThat(postJson("/sys/disagreeTranHospital", Map.of("id", second, "remark", "名额已满")).getString("httpCode")).isEqualTo("OK");
        // Refusing clears ApplyFlag, records ApplyResult 0 and keeps the remark.
        assertThat(jdbc.queryForMap("select ApplyFlag, ApplyResult, Remark from sys_tran_hospital where ID=?", second))
                .containsEntry("ApplyFlag", 0).containsEntry("ApplyResult", 0).containsEntry("Remark", "名额已满");

        getJson("/sys/addTranHospital", "turnInHospitalID", "H0002", "userInfoID", user);
        String third = jdbc.queryForObject(tranSql, String.class, user);
        assertThat(getJson("/sys/deleteTranHospital", "TranID", third).getString("httpCode")).isEqualTo("OK");
        // After withdrawal no pending application is left for the user.
        assertThat(jdbc.queryForList(tranSql, String.class, user)).isEmpty();
        // An empty id is refused with its own message.
        assertThat(getJson("/sys/deleteTranHospital", "TranID", "").getString("message")).isEqualTo("转院申请内码为空");
    }
}
