/*
 * Tests endpoints that fetch data from the platform, call external scheduling and billing
 * services, and store and serve local files. A setup step inserts, once, a non-administrator
 * j15user in department DEPJ15 by copying the admin row, and tests annotated with WithUserDetails
 * run as that user. ok asserts success and returns data. departmentParameter sets a DEPJ15
 * parameter directly in the database. raw returns the servlet response for binary bodies and
 * status codes. registeredStudy creates an examine type with number rules and registers a study
 * under it. A per-instance tag keeps names and ids unique.
 */
package com.daltelin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.daltelin.utils.RedisUtil;
import com.daltelin.utils.ResourceUtil;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.security.test.context.support.TestExecutionEvent;
import org.springframework.security.test.context.support.WithUserDetails;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

/** J15 data from the platform (data init, init data, DJCOP and billing calls) and local resources and files. */
class PlatformDataAndResourcesTest extends JobTestBase {

    /**
     * The scheduling web-service address, stored as the DJCOPURL department parameter once the
     * test first checks the call without it.
     */
    private static final String DJCOP_URL = "http://127.0.0.1:18080/djcop/ScheduleService?wsdl";

    /**
     * A base-36 nanoTime value, so each test instance makes names and ids no other run uses.
     */
    private final String tag = Long.toString(System.nanoTime(), 36);

    /** A user who is no administrator (its id lacks "admin", as DataInitController asks) in a department of its own. */
    @BeforeEach
    void departmentUser() {
        // Inserts the user only when the id is not there yet, so repeated runs against the same
        // database do not duplicate it.
        if (jdbc.queryForObject("select count(1) from sys_userinfo where ID='USERJ15'", Integer.class) == 0) {
            // Column names are read in table order from information_schema for the current schema,
            // so the copy follows whatever columns the table has.
            List<String> cols = jdbc.queryForList("select COLUMN_NAME from information_schema.COLUMNS where TABLE_SCHEMA=database()"
                    + " and TABLE_NAME='sys_userinfo' order by ORDINAL_POSITION", String.class);
            // Four columns get literals and every other entry is the bare column name, so it is
            // copied from the source row. For example, ID, UserName, Password becomes 'USERJ15',
            // 'j15user', Password.
            String values = cols.stream().map(c -> c.equals("ID") ? "'USERJ15'" : c.equals("UserName") ? "'j15user'"
                    : c.equals("DepartmentID") ? "'DEPJ15'" : c.equals("FullName") ? "'J15用户'" : c).collect(Collectors.joining(","));
            // insert … select copies the admin's row with the four replacements applied.
            jdbc.update("insert into sys_userinfo (" + String.join(",", cols) + ") select " + values + " from sys_userinfo where ID='" + ADMIN_ID + "'");
        }
    }

    /**
     * as attaches the whole answer to the failure message, so a refused call shows its reason.
     */
    private String ok(JSONObject answer) {
        assertThat(answer.getString("httpCode")).as(answer.toJSONString()).isEqualTo("OK");
        return answer.getString("data");
    }

    /**
     * Takes the parameter definition with the lowest ID for the code. The existing value for
     * HOSP0001/DEPJ15 is deleted first, so that only the value inserted here remains.
     */
    private void departmentParameter(String code, String value) {
        String para = jdbc.queryForObject("select ID from sys_dep_para where ParaCode=? order by ID limit 1", String.class, code);
        jdbc.update("delete from sys_dep_para_value where HospitalID='HOSP0001' and DepartmentID='DEPJ15' and ParaID=?", para);
        jdbc.update("insert into sys_dep_para_value (ID, HospitalID, DepartmentID, ParaID, ParaValue) values (?, 'HOSP0001', 'DEPJ15', ?, ?)",
                "PV" + code + tag, para, value);
    }

    /**
     * Returns the raw response so tests can read content types, status codes and byte bodies that
     * are not JSON.
     */
    private MockHttpServletResponse raw(org.springframework.test.web.servlet.RequestBuilder request) throws Exception {
        return mvc.perform(request).andReturn().getResponse();
    }

    /** A study registered under an examine type of its own (with its own number rules). */
    private String registeredStudy() throws Exception {
        // A new examine type per run, so the number rules added for it apply to it alone.
        String type = "R" + tag;
        String typeID = ok(postJson("/sys/insertExamineType", Map.of("systemID", "RIS", "hospitalID", "HOSP0001", "departmentID", "DEP0001",
                "examineType", type, "examineTypeCode", type, "existImage", 1)));
        // One number config for each of number types 2 and 3. Each rule list is a tag-prefixed
        // value followed by a fixed value.
        for (int numberType : new int[]{2, 3}) {
            ok(postJson("/sys/insertNumberConfig", Map.of("systemID", "RIS", "hospitalID", "HOSP0001", "examineTypeID", typeID,
                    "configName", type + numberType, "numberType", numberType, "configType", 1, "startNumber", 1, "formatLength", 4,
                    "increaseStep", 1, "rules", List.of(Map.of("ruleValue", (numberType == 2 ? "P" : "A") + tag), Map.of("ruleValue", "0000")))));
        }
        Map<String, Object> study = Map.of("examineTypeID", typeID, "examineType", type, "stayInsuID", "SI0001", "stayInsu", "门诊",
                "examineItemID", "ITEM" + tag, "examineItem", "胸部平扫", "age", 50, "ageUnit", "岁",
                "part", List.of(Map.of("subExaminePart", "胸部", "isDeveloped", 0)));
        // The answer's data is itself a JSON string; it is parsed to read the new study's
        // examineID.
        return JSONObject.parseObject(ok(postJson("/ris/addRisStudyInfo", Map.of("patient", Map.of("patient",
                Map.of("chineseName", "孙" + tag, "patientName", "py", "patientSex", 1), "study", study))))).getString("examineID");
    }

    @Test
    @WithUserDetails(value = "j15user", setupBefore = TestExecutionEvent.TEST_EXECUTION)
    void onlyAdministratorsInitialiseData() throws Exception {
        // The non-administrator is refused.
        assertThat(getJson("/sys/initDepartMentData", "hospitalID", "HX" + tag).getString("message")).isEqualTo("非管理员，请勿操作！");
        // The refusal creates no department for that hospital.
        assertThat(jdbc.queryForObject("select count(1) from sys_department_manager where HospitalID=?", Integer.class, "HX" + tag)).isZero();
    }

    @Test
    void theSeededAdministratorInitialisesANewHospitalFromThePlatform() throws Exception {
        // Afterwards the cached hospital list contains H0015 and the left-menu cache is not empty.
        ok(getJson("/sys/initHospitalData", "systemID", "PLA"));
        // Each cached entry is serialized to JSON text so its hospital id can be searched for.
        assertThat(((List<?>) RedisUtil.getNoExpiry("redis_hospital")).stream().map(h -> JSON.toJSONString(h))).anyMatch(h -> h.contains("H0015"));
        assertThat((List<?>) RedisUtil.getNoExpiry("redis_hospital_left_menu_key")).isNotEmpty();

        String hospital = "HN" + tag;
        ok(getJson("/sys/initDepartMentData", "hospitalID", hospital));
        // Maps system id to department id. toMap throws IllegalStateException on a repeated key,
        // so this line also requires one department per system.
        Map<String, String> departments = jdbc.queryForList("select SystemID, ID from sys_department_manager where HospitalID=?", hospital).stream()
                .collect(Collectors.toMap(r -> (String) r.get("SystemID"), r -> (String) r.get("ID")));
        assertThat(departments).containsKeys("RIS", "UIS", "PLA");
        // The RIS database links of the new hospital have exactly the types 1 and 3.
        assertThat(jdbc.queryForList("select distinct Type from sys_dblink where HospitalID=? and SystemID='RIS'", Integer.class, hospital))
                .containsExactlyInAnyOrder(1, 3);
        // Running the department init again still leaves a single RIS department.
        ok(getJson("/sys/initDepartMentData", "hospitalID", hospital));
        assertThat(jdbc.queryForObject("select count(1) from sys_department_manager where HospitalID=? and SystemID='RIS'", Integer.class, hospital)).isEqualTo(1);

        String ris = departments.get("RIS");
        // The hospital and department pair is reused as the query parameters of every step below.
        String[] at = {"hospitalID", hospital, "departmentID", ris};
        assertThat(getJson("/sys/getDataCount", at).getJSONObject("data").getIntValue("examType")).isZero();
        // Initialising items before any examine type exists is refused.
        assertThat(getJson("/sys/initExamItemData", at).getString("message")).isEqualTo("请先初始化检查类型");
        // The step returns the number of types created, and that equals the table's count for the
        // hospital.
        int types = getJson("/sys/initExamTypeData", at).getIntValue("data");
        assertThat(types).isPositive().isEqualTo(jdbc.queryForObject("select count(1) from sys_examine_type where HospitalID=?", Integer.class, hospital));
        // Each remaining step is run in this order and must report a positive count.
        for (String step : new String[]{"ExamItem", "ExamParam", "StayInsu", "ExamineBodyPart", "ContrastAgentInfo", "CommonSign",
                "WriteTemplate", "QuickWriteTemplate", "QCScoreTemplate"}) {
            assertThat(getJson("/sys/init" + step + "Data", at).getIntValue("data")).as(step).isPositive();
        }
        // A second examine-type init reports the same count as the first.
        assertThat(getJson("/sys/initExamTypeData", at).getIntValue("data")).isEqualTo(types);
        String dr = jdbc.queryForObject("select ID from sys_examine_type where HospitalID=? and ExamineType='DR'", String.class, hospital);
        String chest = jdbc.queryForObject("select ID from sys_examine_body_part where HospitalID=? and PartName='胸部'", String.class, hospital);
        // The chest PA body part belongs to the DR examine type and has the chest part as its
        // parent.
        assertThat(jdbc.queryForMap("select ExamineTypeID, ParentPartID from sys_examine_body_part where HospitalID=? and PartName='胸部正位'", hospital))
                .containsEntry("ExamineTypeID", dr).containsEntry("ParentPartID", chest);
        String chestPA = jdbc.queryForObject("select ID from sys_examine_body_part where HospitalID=? and PartName='胸部正位'", String.class, hospital);
        // The hospital's write template belongs to DR and is linked to the chest PA part.
        assertThat(jdbc.queryForMap("select ExamineTypeID, ClassRealtedID from sys_write_template where HospitalID=?", hospital))
                .containsEntry("ExamineTypeID", dr).containsEntry("ClassRealtedID", chestPA);
        assertThat(jdbc.queryForObject("select count(1) from sys_exam_part_split where PartID=?", Integer.class, chestPA)).isEqualTo(1);
        // The counts endpoint agrees with the tables for items and common signs.
        JSONObject counts = getJson("/sys/getDataCount", at).getJSONObject("data");
        assertThat(counts.getIntValue("examItem")).isEqualTo(jdbc.queryForObject("select count(1) from sys_examine_item where HospitalID=?", Integer.class, hospital));
        assertThat(counts.getIntValue("commonSign")).isEqualTo(jdbc.queryForObject("select count(1) from sys_common_sign where HospitalID=?", Integer.class, hospital));
        String other = "HO" + tag;
        ok(getJson("/sys/initDepartMentData", "hospitalID", other));
        String otherRis = jdbc.queryForObject("select ID from sys_department_manager where HospitalID=? and SystemID='RIS'", String.class, other);
        // A second hospital is initialised through the four numbered steps, run in order.
        for (String step : new String[]{"One", "Two", "Three", "Four"}) {
            ok(getJson("/sys/initData" + step, "systemID", "RIS", "hospitalID", other, "departmentID", otherRis));
        }
        JSONObject otherCounts = getJson("/sys/getDataCount", "hospitalID", other, "departmentID", otherRis).getJSONObject("data");
        // Role counts are removed from both sides before comparing; roles are checked separately
        // by initRoleData below.
        counts.remove("role");
        otherCounts.remove("role");
        // The four numbered steps produce the same counts as the step-by-step path.
        assertThat(otherCounts).isEqualTo(counts);
        assertThat(getJson("/sys/initRoleData", "hospitalID", other).getIntValue("data")).isPositive()
                .isEqualTo(jdbc.queryForObject("select count(1) from sys_role_manager where HospitalID=?", Integer.class, other));
        // Without a hospital to copy from, initRoleData is refused.
        assertThat(getJson("/sys/initRoleData").getString("message")).isEqualTo("要复制的院区不能为空！");

        // initAdmin returns the new user name, "admin" followed by the hospital id, and the user
        // row gets that hospital.
        assertThat(getJson("/sys/initAdmin", "hospitalID", "H0015").getString("data")).isEqualTo("adminH0015");
        assertThat(jdbc.queryForMap("select HospitalID, FullName from sys_userinfo where UserName='adminH0015'"))
                .containsEntry("HospitalID", "H0015").containsEntry("FullName", "管理员");
        // A second call for the same hospital is refused.
        assertThat(getJson("/sys/initAdmin", "hospitalID", "H0015").getString("message")).isEqualTo("该院区已存在用户……");
        // An unknown hospital returns empty data.
        assertThat(getJson("/sys/initAdmin", "hospitalID", "H-unknown").getString("data")).isEmpty();
    }

    @Test
    void initDataAnswersDepartmentsAndDiagnosisHospitalsToItsKeyOnly() throws Exception {
        // A wrong key returns empty data rather than an error.
        assertThat(getJson("/sys/initData", "pwd", "wrong", "dataType", "Department").getString("data")).isEmpty();
        JSONArray departments = JSON.parseArray(getJson("/sys/initData", "pwd", "INIT_DATA_PASSWORD", "dataType", "Department").getString("data"));
        assertThat(departments).extracting(o -> ((JSONObject) o).getString("id")).contains("DEP0001");

        // Links HOSP0001 to H0002 as a diagnosis hospital.
        jdbc.update("insert into sys_dianosis_hospital (ID, SystemID, HospitalID, AssHospitalID, AssHospitalName, State, DeleteFlag)"
                + " values (?, 'RIS', 'HOSP0001', 'H0002', '示例市第一人民医院东院', 1, 0)", "DH" + tag);
        RedisUtil.del("redis_hospital"); // names come from the platform's hospital list, refilled on the next lookup
        JSONObject byHospital = JSON.parseObject(getJson("/sys/initData", "pwd", "INIT_DATA_PASSWORD", "dataType", "DianosisHospital").getString("data"));
        // The answer groups rows by hospital name, and each group lists its associated hospitals.
        assertThat(byHospital.getJSONArray("示例医院")).extracting(o -> ((JSONObject) o).getString("assHospitalID")).contains("H0002");
        // Any other data type returns a fixed string.
        assertThat(getJson("/sys/initData", "pwd", "INIT_DATA_PASSWORD", "dataType", "Other").getString("data")).isEqualTo("恭喜发财");
    }

    @Test
    @WithUserDetails(value = "j15user", setupBefore = TestExecutionEvent.TEST_EXECUTION)
    void schedulingAndBillingAreAskedOfThePlatforms() throws Exception {
        Map<String, Object> request = Map.of("hospitalID", "HOSP0001", "departmentID", "DEPJ15", "hospitalName", "示例医院", "departmentName", "放射科",
                "hisID", "HIS" + tag, "hisExamineID", "HE" + tag, "examineType", "CT", "patientName", "张三");
        // Before DJCOPURL is set for the department, the call fails with the web-service error
        // message.
        assertThat(postJson("/sys/getSuggestResourceExamineInfo", request).getString("message")).isEqualTo("调用webservice异常");
        departmentParameter("DJCOPURL", DJCOP_URL);
        JSONObject booked = JSONObject.parseObject(ok(postJson("/sys/getSuggestResourceExamineInfo", request)));
        assertThat(booked).containsEntry("hisID", "HIS" + tag).containsEntry("examineRoom", "CT1室").containsEntry("hospitalName", "示例医院");
        // The same HIS ids then return exactly one schedule, with the booked id and time.
        JSONArray schedules = JSON.parseArray(ok(getJson("/sys/getReserveSuccessScheduleInfo", "hisID", "HIS" + tag, "hisExamineID", "HE" + tag)));
        assertThat(schedules).hasSize(1);
        assertThat(schedules.getJSONObject(0)).containsEntry("scheduleID", booked.getString("scheduleID"))
                .containsEntry("scheduleTime", booked.getString("scheduleTime"));
        // Empty patient ids are refused.
        assertThat(getJson("/sys/getReserveSuccessScheduleInfo", "hisID", "", "hisExamineID", "").getString("message")).isEqualTo("患者ID为空");

        // With PaySynchronize 0, the balance call is refused and calculateAccount answers "999".
        departmentParameter("PaySynchronize", "0");
        assertThat(getJson("/sys/getCurrencyBalance").getString("message")).isEqualTo("调用接口失败,未开通计费平台!");
        assertThat(ok(getJson("/sys/calculateAccount"))).isEqualTo("999");
        // With PaySynchronize 1, the balance is zero, calculateAccount answers "0" and the account
        // list is empty.
        departmentParameter("PaySynchronize", "1");
        assertThat(JSONObject.parseObject(ok(getJson("/sys/getCurrencyBalance"))).getBigDecimal("currencyBalance")).isZero();
        assertThat(ok(getJson("/sys/calculateAccount"))).isEqualTo("0");
        assertThat(JSON.parseArray(ok(postJson("/sys/getAccountInfoList", Map.of())))).isEmpty();
    }

    @Test
    void workstationResourcesAreReplacedAsAWhole() throws Exception {
        String mac = "MAC" + tag;
        // list maps resource kinds to names. Listing resourceType 0 afterwards returns the two
        // printers.
        ok(postJson("/sys/updateLocalResource", Map.of("systemID", "RIS", "mACAddress", mac,
                "list", Map.of("printer", List.of("打印机1", "打印机2"), "inputMethod", List.of("拼音"), "display", List.of("主屏")))));
        JSONArray printers = getJson("/sys/getLocalResource", "systemID", "RIS", "resourceType", "0", "mACAddress", mac).getJSONObject("data").getJSONArray("data");
        assertThat(printers).extracting(o -> ((JSONObject) o).getString("resourceName")).containsExactly("打印机1", "打印机2");
        // hospitalID is not part of the request, yet the stored rows carry HOSP0001.
        assertThat(printers.getJSONObject(0)).containsEntry("hospitalID", "HOSP0001");
        // Only one printer is sent the second time, and afterwards that printer is the mac's only
        // row: the input method and display rows are gone as well.
        ok(postJson("/sys/updateLocalResource", Map.of("systemID", "RIS", "mACAddress", mac, "list", Map.of("printer", List.of("打印机3")))));
        assertThat(jdbc.queryForList("select ResourceName from sys_local_resource where MACAddress=?", String.class, mac)).containsExactly("打印机3");
        // A request without list is refused and leaves the stored rows untouched.
        assertThat(postJson("/sys/updateLocalResource", Map.of("systemID", "RIS", "mACAddress", mac)).getString("message")).isEqualTo("资源名称获取失败");
        assertThat(jdbc.queryForList("select ResourceName from sys_local_resource where MACAddress=?", String.class, mac)).containsExactly("打印机3");
    }

    @Test
    void filesAreUploadedServedAndFlaggedDeleted() throws Exception {
        // The tag makes the content unique, so the byte comparisons below can only match this
        // upload.
        byte[] image = ("image " + tag).getBytes(StandardCharsets.UTF_8);
        // The upload returns an id that is used as the row's ID and file name, with RBType 5.
        String id = ok(call(multipart("/sys/uploadImageFile").file(new MockMultipartFile("file", "a.jpg", "image/jpeg", image))));
        assertThat(jdbc.queryForMap("select RBType, RBFileName from ris_scan_info where ID=?", id))
                .containsEntry("RBType", 5).containsEntry("RBFileName", id);
        MockHttpServletResponse served = raw(get("/sys/webrisImg/" + id));
        assertThat(served.getContentType()).isEqualTo("image/jpeg");
        assertThat(served.getContentAsByteArray()).isEqualTo(image);
        // An unknown image name answers 404.
        assertThat(raw(get("/sys/webrisImg/no-such-image")).getStatus()).isEqualTo(404);
        ok(call(post("/sys/deleteImageFile").param("fileName", id)));
        // Deleting only sets DeleteFlag to 1; the row stays.
        assertThat(jdbc.queryForObject("select DeleteFlag from ris_scan_info where ID=?", Integer.class, id)).isEqualTo(1);

        String file = ok(call(multipart("/sys/uploadFile").file(new MockMultipartFile("file", "b.txt", "text/plain", image))));
        // uploadFile stores the bytes under report_template, named by the returned id.
        assertThat(Files.readAllBytes(Paths.get(ResourceUtil.getDjsaasFileDir(), "report_template", file))).isEqualTo(image);
        ok(call(post("/sys/deleteFile").param("fileID", file).param("type", "8")));
        assertThat(jdbc.queryForObject("select DeleteFlag from ris_scan_info where ID=?", Integer.class, file)).isEqualTo(1);

        // Sending a URL as the image data returns that same URL and stores it as the study's
        // FileUrl.
        assertThat(ok(postJson("/sys/uploadImage", Map.of("rbType", 5, "imgData", "http://127.0.0.1:18080/files/x.jpg", "examineID", "E" + tag))))
                .isEqualTo("http://127.0.0.1:18080/files/x.jpg");
        assertThat(jdbc.queryForObject("select FileUrl from ris_scan_info where ExamineID=?", String.class, "E" + tag)).isEqualTo("http://127.0.0.1:18080/files/x.jpg");

        // A file written under temporary_pdf is served by name with the PDF content type.
        Path pdf = Paths.get(ResourceUtil.getDjsaasFileDir(), "temporary_pdf", "P" + tag);
        Files.createDirectories(pdf.getParent());
        Files.write(pdf, image);
        MockHttpServletResponse pdfAnswer = raw(get("/sys/webrisPdf/P" + tag + "/6"));
        assertThat(pdfAnswer.getContentType()).isEqualTo("application/pdf");
        assertThat(pdfAnswer.getContentAsByteArray()).isEqualTo(image);
        assertThat(raw(get("/sys/webrisPdf/no-such-pdf")).getStatus()).isEqualTo(404);

        // getImageFile serves a file from the upload directory by its full name, and is called
        // with POST.
        Path upload = Paths.get(ResourceUtil.getUploadDir(), "U" + tag + ".jpg");
        Files.createDirectories(upload.getParent());
        Files.write(upload, image);
        assertThat(raw(post("/sys/getImageFile/U" + tag + ".jpg")).getContentAsByteArray()).isEqualTo(image);

        // The logo is the file named after the hospital id under hospitallogo.
        Path logo = Paths.get(ResourceUtil.getDjsaasFileDir(), "hospitallogo", "HOSP0001");
        Files.createDirectories(logo.getParent());
        Files.write(logo, image);
        assertThat(raw(get("/sys/getHospitalLogoFile")).getContentAsByteArray()).isEqualTo(image);
        Path excel = Paths.get(ResourceUtil.getExcelPath(""), "X" + tag + ".xls");
        Files.createDirectories(excel.getParent());
        Files.write(excel, image);
        // The Excel file is requested without its .xls extension.
        assertThat(raw(get("/sys/webrisExcel/X" + tag)).getContentAsByteArray()).isEqualTo(image);

        JSONObject server = JSONObject.parseObject(ok(getJson("/sys/getServerInfo")));
        assertThat(server).containsEntry("fileUrl", "http://127.0.0.1:18080/uploadFile").containsEntry("base64ImageUrl", "http://127.0.0.1:18080/uploadBase64Image");
        // An unknown study is refused with an error message.
        assertThat(getJson("/sys/reportExamine", "examineID", "no-such-study", "printType", "1").getString("message")).isEqualTo("未获取该检查信息……");
        // A newly registered study with no report template bound gets the template error instead.
        assertThat(getJson("/sys/reportExamine", "examineID", registeredStudy(), "printType", "1").getString("message")).isEqualTo("检查单模板绑定有误……");
    }
}
