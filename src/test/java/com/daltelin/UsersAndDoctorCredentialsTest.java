/*
 * Exercises user administration, sign-in, per-user settings and doctor credentials through the web
 * API, checking results both in the responses and in the database tables. Each test instance gets
 * its own tag, and all usernames and full names start with it, so name filters match only that
 * test's users. The newUser method builds a mutable request map that tests extend before posting
 * to addUserInfo, and idOf then reads the new row's ID for later calls. Sign-in is tested through
 * the UserDetailsService, through a session cookie from loginVo, and with a mock user taken from
 * the loaded details.
 */
package com.daltelin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.daltelin.security.DjsaasUserDetails;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

import javax.servlet.http.Cookie;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.env.Environment;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.security.core.userdetails.UserDetailsService;
import org.springframework.test.web.servlet.MvcResult;
import org.springframework.web.client.RestTemplate;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.security.test.web.servlet.request.SecurityMockMvcRequestPostProcessors.user;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

/** J03 users, their settings and doctor credentials (SysUserInfoController, SysUserParaController, SysDoctorProveController). */
class UsersAndDoctorCredentialsTest extends JobTestBase {

    /**
     * Loads a user the way sign-in does, so the test can check the ID, the enabled flag, the
     * authorities and the menus.
     */
    @Autowired
    private UserDetailsService userDetailsService;

    /**
     * Supplies the pay.url property for the direct call to the billing platform.
     */
    @Autowired
    private Environment env;

    /**
     * This field is per instance, and JUnit makes a new instance for each test, so every test gets
     * its own prefix for usernames and full names.
     */
    private final String tag = "u" + Long.toString(System.nanoTime(), 36);

    /**
     * Gives "139" followed by a number from 10000000 to 99999999, so always 11 digits. For
     * example, nextInt returning 0 gives 13910000000. Random values make a clash with a phone from
     * an earlier run unlikely, but not impossible.
     */
    private static String phone() {
        return "139" + (10000000 + ThreadLocalRandom.current().nextInt(90000000));
    }

    /**
     * Returns a HashMap so tests can add phone, email, hospital or role fields. The defaults are
     * an active, non-expiring user with role ROLE0001.
     */
    private Map<String, Object> newUser(String name, String fullName) {
        Map<String, Object> u = new HashMap<>();
        u.put("username", name);
        u.put("fullName", fullName);
        u.put("hospitalID", "HOSP0001");
        u.put("departmentID", "DEP0001");
        u.put("state", 1);
        u.put("foreverState", 1);
        u.put("roleIds", List.of("ROLE0001"));
        return u;
    }

    /**
     * Spring's queryForObject throws when there is no matching row or more than one, so a failed
     * add fails here too.
     */
    private String idOf(String username) {
        return jdbc.queryForObject("select ID from sys_userinfo where UserName=?", String.class, username);
    }

    /**
     * The list of matching users is nested two data levels deep in the response.
     */
    private JSONArray listByName(String fullName) throws Exception {
        return getJson("/sys/getSysUserInfos", "systemID", "RIS", "fullName", fullName).getJSONObject("data").getJSONArray("data");
    }

    @Test
    void usersAreAddedListedChangedAndDeleted() throws Exception {
        String a = tag + "a", b = tag + "b", phoneA = phone(), phoneB = phone();
        Map<String, Object> ua = newUser(a, tag + "A");
        ua.put("phone", phoneA);
        ua.put("eMail", a + "@ju.test");
        Map<String, Object> ub = newUser(b, tag + "B");
        ub.put("phone", phoneB);
        assertThat(postJson("/sys/addUserInfo", ua).getString("httpCode")).isEqualTo("OK");
        assertThat(postJson("/sys/addUserInfo", ub).getString("httpCode")).isEqualTo("OK");
        String idA = idOf(a), idB = idOf(b);

        // stored encrypted, listed in clear, department name and role filled in
        Map<String, Object> row = jdbc.queryForMap("select Phone, EMail, SystemID, DepartmentName from sys_userinfo where ID=?", idA);
        // The stored phone differs from the one sent, because it is kept encrypted. The listing
        // below returns it in clear.
        assertThat(row.get("Phone")).isNotEqualTo(phoneA);
        assertThat(row.get("SystemID")).isEqualTo("RIS");
        assertThat(row.get("DepartmentName")).isEqualTo("放射科");
        assertThat(jdbc.queryForObject("select RoleID from sys_user_related_role where UserInfoID=?", String.class, idA)).isEqualTo("ROLE0001");
        // The search is by the tag alone, so both users match. The first entry is expected to be
        // user a.
        JSONArray listed = listByName(tag);
        assertThat(listed).hasSize(2);
        JSONObject first = listed.getJSONObject(0);
        assertThat(first.getString("username")).isEqualTo(a);
        assertThat(first.getString("phone")).isEqualTo(phoneA);
        assertThat(first.getString("eMail")).isEqualTo(a + "@ju.test");
        assertThat(first.getString("hospitalName")).isEqualTo("示例医院");

        // The update sends a full user map with the ID. The changed full name shows up in the next
        // listing.
        Map<String, Object> change = newUser(a, tag + "A2");
        change.put("id", idA);
        change.put("phone", phoneA);
        change.put("signImage", "sign-" + tag);
        assertThat(postJson("/sys/updateUserInfo", change).getString("httpCode")).isEqualTo("OK");
        assertThat(postJson("/sys/updateUserCaInfo", Map.of("id", idB, "signImage", "img-b", "caNumber", "CA-" + tag))
                .getString("httpCode")).isEqualTo("OK");
        assertThat(getJson("/sys/updateUserShowOwnWT", "id", idB, "fontSize", "16", "showOwnWT", "1").getString("httpCode")).isEqualTo("OK");
        listed = listByName(tag);
        assertThat(listed.getJSONObject(0).getString("fullName")).isEqualTo(tag + "A2");
        assertThat(jdbc.queryForMap("select CANumber, SignImage, FontSize, ShowOwnWT from sys_userinfo where ID=?", idB))
                .containsEntry("CANumber", "CA-" + tag).containsEntry("SignImage", "img-b").containsEntry("FontSize", 16).containsEntry("ShowOwnWT", 1);

        // Deletion only sets DeleteFlag to 1, but it removes the role links, and the user drops
        // out of the listing.
        assertThat(getJson("/sys/deleteUserInfo", "id", idB).getString("httpCode")).isEqualTo("OK");
        assertThat(listByName(tag)).hasSize(1);
        assertThat(jdbc.queryForObject("select DeleteFlag from sys_userinfo where ID=?", Integer.class, idB)).isEqualTo(1);
        assertThat(jdbc.queryForObject("select count(*) from sys_user_related_role where UserInfoID=?", Integer.class, idB)).isZero();
    }

    @Test
    void duplicatesAndBadInputAreRefused() throws Exception {
        // Each step below changes one field of ub and posts again: a phone already in use, then an
        // email already in use, then a malformed email. The last step, with no email, finally
        // succeeds.
        String a = tag + "d1", b = tag + "d2", phoneA = phone(), phoneB = phone();
        Map<String, Object> ua = newUser(a, tag + "重");
        ua.put("phone", phoneA);
        ua.put("eMail", a + "@ju.test");
        postJson("/sys/addUserInfo", ua);
        Map<String, Object> ub = newUser(b, tag + "重");
        ub.put("phone", phoneA);
        assertThat(postJson("/sys/addUserInfo", ub).getString("message")).isEqualTo("手机号已存在!");
        ub.put("phone", phoneB);
        ub.put("eMail", a + "@ju.test");
        assertThat(postJson("/sys/addUserInfo", ub).getString("message")).isEqualTo("邮箱已存在!");
        ub.put("eMail", "not-an-address");
        assertThat(postJson("/sys/addUserInfo", ub).getString("httpCode")).isEqualTo("ERR_DATA_FORMAT");
        ub.remove("eMail");
        assertThat(postJson("/sys/addUserInfo", ub).getString("httpCode")).isEqualTo("OK");

        // An update to a phone that another user holds is refused just like an add.
        Map<String, Object> change = newUser(b, tag + "重");
        change.put("id", idOf(b));
        change.put("phone", phoneA);
        assertThat(postJson("/sys/updateUserInfo", change).getString("message")).isEqualTo("手机号已存在!");
        // two users of one name in the department show up as a duplicate name
        assertThat(postJson("/sys/getSysUserInfosDup", Map.of("hospitalID", "HOSP0001")).getJSONArray("data")).contains(tag + "重");
        // The password change is refused with the message for an unknown user when the ID matches
        // no user.
        assertThat(postForm("/sys/updatePassword", "id", "no-such-user", "oldPassword", "x", "newPassword", "y")
                .getString("message")).isEqualTo("用户不存在!");
    }

    @Test
    void newUserSignsInAndChangesPassword() throws Exception {
        String a = tag + "p";
        postJson("/sys/addUserInfo", newUser(a, tag + "登"));
        String id = idOf(a);

        // the login path loads the new user with the role's rights and menus
        DjsaasUserDetails details = (DjsaasUserDetails) userDetailsService.loadUserByUsername(a);
        // The user loaded here carries the rights and menus of role ROLE0001, including the ADMIN
        // authority.
        assertThat(details.getId()).isEqualTo(id);
        assertThat(details.isEnabled()).isTrue();
        assertThat(details.getAuthorities()).extracting(Object::toString).contains("ADMIN");
        assertThat(details.getMenu()).extracting("menuName").contains("报告审核");

        // default password, then a second sign-in (training login) keeps its user in the session
        MvcResult login = mvc.perform(post("/sys/loginVo").param("username", a).param("password", "88888888").param("type", "1")).andReturn();
        // The raw body is checked because the SESSION cookie from this response is needed next.
        // With type 1, currentUserVo reports the signed-in user as teacherID.
        assertThat(login.getResponse().getContentAsString()).contains("\"httpCode\":\"OK\"");
        Cookie session = login.getResponse().getCookie("SESSION");
        JSONObject vo = call(get("/sys/currentUserVo").cookie(session)).getJSONObject("data");
        assertThat(vo.getString("teacherID")).isEqualTo(id);

        // A wrong old password is refused. A GET to the same path gets status 405, so only a POST
        // is accepted.
        assertThat(postForm("/sys/updatePassword", "id", id, "oldPassword", "wrong", "newPassword", "n1").getString("message")).isEqualTo("原密码有误");
        // passwords go in the body, not in the address
        assertThat(mvc.perform(get("/sys/updatePassword").param("id", id).param("oldPassword", "88888888").param("newPassword", "n1"))
                .andReturn().getResponse().getStatus()).isEqualTo(405);
        // After the change, only the new password signs in. Resetting brings back the default
        // 88888888.
        assertThat(postForm("/sys/updatePassword", "id", id, "oldPassword", "88888888", "newPassword", "n1").getString("httpCode")).isEqualTo("OK");
        assertThat(postForm("/sys/loginVo", "username", a, "password", "88888888").getString("httpCode")).isNotEqualTo("OK");
        assertThat(postForm("/sys/loginVo", "username", a, "password", "n1").getString("httpCode")).isEqualTo("OK");
        assertThat(getJson("/sys/resetUserInfoPassword", "id", id).getString("httpCode")).isEqualTo("OK");
        assertThat(postForm("/sys/loginVo", "username", a, "password", "88888888").getString("httpCode")).isEqualTo("OK");

        // user settings belong to the signed-in user and show in currentUser
        assertThat(call(post("/sys/updateSysUserParaMap").with(user(details)).contentType("application/json")
                .content("{\"AutoReceiveReport\":\"1\",\"NoSuchPara\":\"x\"}")).getString("httpCode")).isEqualTo("OK");
        // The earlier map update also sent an unknown key and still answered OK. The known key now
        // appears in userPara.
        JSONObject current = call(get("/sys/currentUser").with(user(details))).getJSONObject("data");
        assertThat(current.getJSONObject("userPara")).containsEntry("AutoReceiveReport", "1");
        call(get("/sys/updateSysUserPara").with(user(details)).param("id", "UPARA0001").param("paraValue", "0"));
        // Exactly one stored value, "0", remains for the user. So the unknown key was not stored,
        // and this update overwrote the value that was 1.
        assertThat(jdbc.queryForList("select ParaValue from sys_user_para_value where UserID=?", String.class, id)).containsExactly("0");
    }

    @Test
    void usersOfADepartmentThatSyncsArePassedToBilling() throws Exception {
        // A new department gets PARA0020 set to 1, so a user added to it is also sent to the
        // billing platform. The user's DepartmentName is filled in from the new department.
        String dep = "DEP" + tag;
        jdbc.update("insert into sys_department_manager (ID, SystemID, HospitalID, DepCode, DepName, State, DeleteFlag) values (?, 'RIS', 'HOSP0001', ?, ?, 1, 0)",
                dep, tag, "计费科" + tag);
        jdbc.update("insert into sys_dep_para_value (ID, HospitalID, DepartmentID, ParaID, ParaValue) values (?, 'HOSP0001', ?, 'PARA0020', '1')", "PV" + tag, dep);
        Map<String, Object> u = newUser(tag + "pay", tag + "计");
        u.put("departmentID", dep);
        assertThat(postJson("/sys/addUserInfo", u).getString("httpCode")).isEqualTo("OK");
        assertThat(jdbc.queryForObject("select DepartmentName from sys_userinfo where UserName=?", String.class, tag + "pay")).isEqualTo("计费科" + tag);
        // the billing platform already holds the user: a second add is refused there
        String answer = new RestTemplate().getForObject(env.getProperty("pay.url") + "pay/addUserInfo?hospitalID=HOSP0001&username=" + tag + "pay", String.class);
        assertThat(answer).contains("CONFLICT");
    }

    @Test
    void usersAreFoundByJobRightAndHospital() throws Exception {
        // j1 has the job entry but no roles. j2 has no job entry but holds a new role with right 9
        // only.
        String job = "JOB-" + tag;
        Map<String, Object> ua = newUser(tag + "j1", tag + "岗");
        ua.put("dataDicID", job);
        ua.put("roleIds", List.of());
        postJson("/sys/addUserInfo", ua);
        // a role holding right 9 only
        postJson("/sys/addRoleMananger", Map.of("roleName", "角色" + tag, "systemID", "RIS", "selectRight", List.of("9")));
        String role = jdbc.queryForObject("select ID from sys_role_manager where RoleName=?", String.class, "角色" + tag);
        Map<String, Object> ub = newUser(tag + "j2", tag + "预");
        ub.put("roleIds", List.of(role));
        postJson("/sys/addUserInfo", ub);

        // The job lookup returns full names, and the platform lookup returns user objects.
        assertThat(getJson("/sys/getUserByJob", "systemID", "RIS", "dataDicID", job).getJSONObject("data").getJSONArray("data"))
                .containsExactly(tag + "岗");
        assertThat(getJson("/sys/getPlaUserInfosByDataDicID", "systemID", "RIS", "dataDicID", job).getJSONObject("data").getJSONArray("data")
                .getJSONObject(0).getString("username")).isEqualTo(tag + "j1");
        // Type 0 lists only users such as admin, and neither new user. Type 1 also lists j2, which
        // gets in through right 9.
        JSONArray writers = getJson("/sys/getSysUserInfoByMenuCode", "type", "0").getJSONArray("data");
        JSONArray prewriters = getJson("/sys/getSysUserInfoByMenuCode", "type", "1").getJSONArray("data");
        assertThat(writers.toJavaList(JSONObject.class)).extracting(o -> o.getString("username")).contains("admin").doesNotContain(tag + "j2", tag + "j1");
        assertThat(prewriters.toJavaList(JSONObject.class)).extracting(o -> o.getString("username")).contains("admin", tag + "j2").doesNotContain(tag + "j1");
        assertThat(postJson("/sys/getSysUserInfosByHospital", Map.of("hospitalID", "HOSP0001")).getJSONArray("data")
                .toJavaList(JSONObject.class)).extracting(o -> o.getString("username")).contains(tag + "j1", tag + "j2");
        // The generated username must be 8 characters long.
        assertThat(getJson("/sys/createUsername").getString("data")).hasSize(8);
    }

    @Test
    void usersAreImportedBySheetAndByHospitalName() throws Exception {
        // The hospital tree is loaded first, so the import can resolve hospital names to IDs.
        getJson("/sys/getHospitalTree", "hospitalID", "H0001"); // loads the platform's hospitals
        XSSFWorkbook book = new XSSFWorkbook();
        Sheet sheet = book.createSheet();
        // A header row comes first, then three users. The third row names an unknown hospital, and
        // only the first two are imported. Their sex becomes 1 and 2.
        String[][] rows = {{"医院", "登录名", "姓名", "电话", "性别"},
                {"示例市第一人民医院", tag + "x1", tag + "一", phone(), "男"},
                {"示例市第一人民医院东院", tag + "x2", tag + "二", phone(), "女"},
                {"没有这家医院", tag + "x3", tag + "三", phone(), "男"}};
        // Writes each string into its row and column, with row 0 as the header.
        for (int i = 0; i < rows.length; i++) {
            Row row = sheet.createRow(i);
            for (int j = 0; j < rows[i].length; j++) {
                row.createCell(j).setCellValue(rows[i][j]);
            }
        }
        // The workbook is written to bytes and sent as a multipart part named "file", with no
        // content type.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        book.write(out);
        MockMultipartFile file = new MockMultipartFile("file", "users.xlsx", null, out.toByteArray());
        assertThat(call(multipart("/sys/uploadUserByExcel").file(file)).getString("httpCode")).isEqualTo("OK");
        // Each row is checked as "name hospitalID sex", ordered by name, so x1 maps to H0001 and
        // x2 to H0002.
        assertThat(jdbc.queryForList("select concat(UserName, ' ', HospitalID, ' ', Sex) from sys_userinfo where UserName like ? order by UserName",
                String.class, tag + "x%")).containsExactly(tag + "x1 H0001 1", tag + "x2 H0002 2");
        // a login name that exists stops the import
        assertThat(call(multipart("/sys/uploadUserByExcel").file(file)).getString("message")).isEqualTo("导入失败");

        // addQKYXUserInfo finds the hospital ID from its name. An unknown name is refused with a
        // message that starts with that name.
        Map<String, Object> q = newUser(tag + "q", tag + "远");
        q.put("hospitalName", "示例市第一人民医院东院");
        assertThat(postJson("/sys/addQKYXUserInfo", q).getString("httpCode")).isEqualTo("OK");
        assertThat(jdbc.queryForObject("select HospitalID from sys_userinfo where UserName=?", String.class, tag + "q")).isEqualTo("H0002");
        q.put("hospitalName", "没有这家医院");
        assertThat(postJson("/sys/addQKYXUserInfo", q).getString("message")).isEqualTo("没有这家医院不存在！");
    }

    @Test
    void doctorCredentialsAreAppliedForChangedAndReviewed() throws Exception {
        postJson("/sys/addUserInfo", newUser(tag + "c1", tag + "医一"));
        postJson("/sys/addUserInfo", newUser(tag + "c2", tag + "医二"));
        String c1 = idOf(tag + "c1"), c2 = idOf(tag + "c2");
        // The credential's examineTypeList is stored joined with "^", as "CT^MR", and read back as
        // the list too. A new application has state 3 and an apply time.
        Map<String, Object> prove = new HashMap<>();
        prove.put("userID", c1);
        prove.put("identityNum", "ID-1");
        prove.put("examineTypeList", List.of("CT", "MR"));
        assertThat(postJson("/sys/insertSysDoctorProve", prove).getString("httpCode")).isEqualTo("OK");
        prove.put("userID", c2);
        prove.put("examineTypeList", List.of("DR"));
        postJson("/sys/insertSysDoctorProve", prove);

        JSONObject got = getJson("/sys/getSysDoctorProveByUserID", "userID", c1).getJSONObject("data");
        assertThat(got.getString("examineTypes")).isEqualTo("CT^MR");
        assertThat(got.getJSONArray("examineTypeList")).containsExactly("CT", "MR");
        assertThat(got.getIntValue("state")).isEqualTo(3);
        assertThat(got.getString("applyDT")).isNotBlank();

        // The update replaces the list in the order given, so DR comes before CT.
        prove.put("userID", c1);
        prove.put("identityNum", "ID-1b");
        prove.put("examineTypeList", List.of("DR", "CT"));
        postJson("/sys/updateSysDoctorProve", prove);
        assertThat(getJson("/sys/getSysDoctorProveByUserID", "userID", c1).getJSONObject("data").getJSONArray("examineTypeList"))
                .containsExactly("DR", "CT");

        // Both applications match the full-name prefix, so the count is 2.
        JSONObject waiting = getJson("/sys/getSysDoctorProve", "fullName", tag + "医").getJSONObject("data");
        assertThat(waiting.getIntValue("count")).isEqualTo(2);
        // Approving sets state 1, stores the remark, and records the reviewer's name in
        // sys_doctor_prove_record. Filtering by state 1 then returns only c1.
        assertThat(getJson("/sys/updateSysDoctorProveState", "userID", c1, "remark", "资料齐全", "state", "1").getString("httpCode")).isEqualTo("OK");
        got = getJson("/sys/getSysDoctorProveByUserID", "userID", c1).getJSONObject("data");
        assertThat(got.getIntValue("state")).isEqualTo(1);
        assertThat(got.getString("remark")).isEqualTo("资料齐全");
        assertThat(jdbc.queryForObject("select Reviewer from sys_doctor_prove_record where UserID=?", String.class, c1)).isEqualTo("系统管理员");
        JSONArray approved = getJson("/sys/getSysDoctorProve", "fullName", tag + "医", "state", "1").getJSONObject("data").getJSONArray("data");
        assertThat(approved.toJavaList(JSONObject.class)).extracting(o -> o.getString("userID")).containsExactly(c1);
        // An unknown user ID returns null data rather than an error.
        assertThat(getJson("/sys/getSysDoctorProveByUserID", "userID", "no-such-user").get("data")).isNull();
    }
}
