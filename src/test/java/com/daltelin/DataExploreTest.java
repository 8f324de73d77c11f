package com.daltelin;

import com.alibaba.fastjson.JSONObject;
import java.util.*;
import java.util.stream.Collectors;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.security.test.context.support.TestExecutionEvent;
import org.springframework.security.test.context.support.WithUserDetails;
import org.springframework.test.web.servlet.MvcResult;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.*;

/** exploration */
class DataExploreTest extends JobTestBase {

    void p(String label, Object o) { System.out.println("XX " + label + " => " + o); }
    String raw(org.springframework.test.web.servlet.RequestBuilder rb) throws Exception {
        MvcResult r = mvc.perform(rb).andReturn();
        return r.getResponse().getStatus() + " " + r.getResponse().getContentType() + " " + r.getResponse().getContentAsString(java.nio.charset.StandardCharsets.UTF_8).replaceAll("\\s+", " ");
    }

    @BeforeEach
    void adminUser() {
        if (jdbc.queryForObject("select count(1) from sys_userinfo where ID='adminj15'", Integer.class) == 0) {
            List<String> cols = jdbc.queryForList("select COLUMN_NAME from information_schema.COLUMNS where TABLE_SCHEMA=database() and TABLE_NAME='sys_userinfo' order by ORDINAL_POSITION", String.class);
            String sel = cols.stream().map(c -> c.equals("ID") ? "'adminj15'" : c.equals("UserName") ? "'j15admin'" : c).collect(Collectors.joining(","));
            jdbc.update("insert into sys_userinfo (" + String.join(",", cols) + ") select " + sel + " from sys_userinfo where ID='USER0001'");
        }
    }

    @Test
    @WithUserDetails(value = "j15admin", setupBefore = TestExecutionEvent.TEST_EXECUTION)
    void explore() throws Exception {
        String u = Long.toString(System.nanoTime(), 36);
        String hosp = "HJ" + u;
        p("notAdmin?", raw(get("/sys/initDepartMentData").param("hospitalID", hosp)));
        p("hospData", raw(get("/sys/initHospitalData").param("systemID", "PLA")));
        p("dep", raw(get("/sys/initDepartMentData").param("hospitalID", hosp)));
        List<Map<String, Object>> deps = jdbc.queryForList("select ID, SystemID, DepName from sys_department_manager where HospitalID=?", hosp);
        p("deps", deps);
        p("dblinks", jdbc.queryForList("select * from sys_dblink where HospitalID=?", hosp));
        String dep = deps.stream().filter(d -> "RIS".equals(d.get("SystemID"))).map(d -> (String) d.get("ID")).findFirst().orElse("none");
        p("countBefore", raw(get("/sys/getDataCount").param("hospitalID", hosp).param("departmentID", dep)));
        p("itemNoType", raw(get("/sys/initExamItemData").param("hospitalID", hosp).param("departmentID", dep)));
        p("type", raw(get("/sys/initExamTypeData").param("hospitalID", hosp).param("departmentID", dep)));
        p("item", raw(get("/sys/initExamItemData").param("hospitalID", hosp).param("departmentID", dep)));
        p("param", raw(get("/sys/initExamParamData").param("hospitalID", hosp).param("departmentID", dep)));
        p("stay", raw(get("/sys/initStayInsuData").param("hospitalID", hosp).param("departmentID", dep)));
        p("part", raw(get("/sys/initExamineBodyPartData").param("hospitalID", hosp).param("departmentID", dep)));
        p("agent", raw(get("/sys/initContrastAgentInfoData").param("hospitalID", hosp).param("departmentID", dep)));
        p("sign", raw(get("/sys/initCommonSignData").param("hospitalID", hosp).param("departmentID", dep)));
        p("wt", raw(get("/sys/initWriteTemplateData").param("hospitalID", hosp).param("departmentID", dep)));
        p("qwt", raw(get("/sys/initQuickWriteTemplateData").param("hospitalID", hosp).param("departmentID", dep)));
        p("qc", raw(get("/sys/initQCScoreTemplateData").param("hospitalID", hosp).param("departmentID", dep)));
        p("countAfter", raw(get("/sys/getDataCount").param("hospitalID", hosp).param("departmentID", dep)));
        p("type2", raw(get("/sys/initExamTypeData").param("hospitalID", hosp).param("departmentID", dep)));
        p("rowsType", jdbc.queryForList("select ID, ExamineTypeID, ExamineType, DepartmentID from sys_examine_type where HospitalID=?", hosp));
        p("rowsItem", jdbc.queryForList("select ID, ExamineTypeID, ExamineType, ExamineItem from sys_examine_item where HospitalID=?", hosp));
        p("rowsPart", jdbc.queryForList("select ID, ExamineTypeID, ExamineItemID, PartName, ParentPartID from sys_examine_body_part where HospitalID=?", hosp));
        p("rowsSplit", jdbc.queryForList("select * from sys_exam_part_split where PartID in (select ID from sys_examine_body_part where HospitalID=?)", hosp));
        p("rowsWT", jdbc.queryForList("select ID, ExamineTypeID, ClassRealtedID, TemplateName, ExamineItemID from sys_write_template where HospitalID=?", hosp));
        String hosp2 = "HK" + u;
        p("dep2", raw(get("/sys/initDepartMentData").param("hospitalID", hosp2)));
        String dep2 = jdbc.queryForObject("select ID from sys_department_manager where HospitalID=? and SystemID='RIS'", String.class, hosp2);
        p("one", raw(get("/sys/initDataOne").param("systemID", "RIS").param("hospitalID", hosp2).param("departmentID", dep2)));
        p("two", raw(get("/sys/initDataTwo").param("systemID", "RIS").param("hospitalID", hosp2).param("departmentID", dep2)));
        p("three", raw(get("/sys/initDataThree").param("systemID", "RIS").param("hospitalID", hosp2).param("departmentID", dep2)));
        p("four", raw(get("/sys/initDataFour").param("systemID", "RIS").param("hospitalID", hosp2).param("departmentID", dep2)));
        p("countAfter2", raw(get("/sys/getDataCount").param("hospitalID", hosp2).param("departmentID", dep2)));
        p("role", raw(get("/sys/initRoleData").param("hospitalID", hosp2)));
        p("roleEmpty", raw(get("/sys/initRoleData")));
        p("admin", raw(get("/sys/initAdmin").param("hospitalID", hosp2)));
        p("adminRows", jdbc.queryForList("select ID, UserName, HospitalID, DepartmentID from sys_userinfo where HospitalID=?", hosp2));
        // InitDataController
        p("initDataBadPwd", raw(get("/sys/initData").param("pwd", "x").param("dataType", "Department")));
        p("initDataDep", raw(get("/sys/initData").param("pwd", "INIT_DATA_PASSWORD").param("dataType", "Department")).substring(0, 600));
        p("initDataDiag", raw(get("/sys/initData").param("pwd", "INIT_DATA_PASSWORD").param("dataType", "DianosisHospital")));
        p("initDataOther", raw(get("/sys/initData").param("pwd", "INIT_DATA_PASSWORD").param("dataType", "Foo")));
        // Rpc
        p("suggest", raw(post("/sys/getSuggestResourceExamineInfo").contentType("application/json").content("{\"hospitalID\":\"HOSP0001\",\"examineTypeID\":\"ET0001\"}")));
        p("reserveInfo", raw(get("/sys/getReserveSuccessScheduleInfo").param("hisID", "H1").param("hisExamineID", "HE1")));
        p("balanceOff", raw(get("/sys/getCurrencyBalance")));
        p("calcOff", raw(get("/sys/calculateAccount")));
        jdbc.update("insert into sys_dep_para_value (ID, HospitalID, DepartmentID, ParaID, ParaValue) values (?,?,?,?,?)", "PVP" + u, "HOSP0001", "DEP0001", "PARA0020", "1");
        p("balance", raw(get("/sys/getCurrencyBalance")));
        p("calc", raw(get("/sys/calculateAccount")));
        p("accList", raw(post("/sys/getAccountInfoList").contentType("application/json").content("{}")));
        jdbc.update("delete from sys_dep_para_value where ID=?", "PVP" + u);
        // local resource
        p("lr", raw(post("/sys/updateLocalResource").contentType("application/json").content("{\"systemID\":\"RIS\",\"mACAddress\":\"M" + u + "\",\"list\":{\"printer\":[\"p1\",\"p2\"],\"inputMethod\":[\"i1\"],\"display\":[\"d1\"]}}")));
        p("lr2", raw(post("/sys/updateLocalResource").contentType("application/json").content("{\"systemID\":\"RIS\",\"mACAddress\":\"M" + u + "\",\"list\":{\"printer\":[\"p3\"]}}")));
        p("lrGet", raw(get("/sys/getLocalResource").param("systemID", "RIS").param("resourceType", "0").param("mACAddress", "M" + u)));
        p("lrGet1", raw(get("/sys/getLocalResource").param("systemID", "RIS").param("resourceType", "1").param("mACAddress", "M" + u)));
        p("lrRows", jdbc.queryForList("select * from sys_local_resource where MACAddress=?", "M" + u));
        p("lrEmpty", raw(post("/sys/updateLocalResource").contentType("application/json").content("{\"systemID\":\"RIS\",\"mACAddress\":\"M" + u + "\"}")));
        // resources
        p("serverInfo", raw(get("/sys/getServerInfo")));
        MockMultipartFile f = new MockMultipartFile("file", "a.jpg", "image/jpeg", new byte[]{1, 2, 3, 4});
        String up = raw(multipart("/sys/uploadImageFile").file(f).param("type", "5")); p("uploadImg", up);
        String upf = raw(multipart("/sys/uploadFile").file(f)); p("uploadFile", upf);
        String imgId = JSONObject.parseObject(up.substring(up.indexOf('{'))).getString("data");
        p("getImg", raw(get("/sys/webrisImg/" + imgId)));
        p("getImgMissing", raw(get("/sys/webrisImg/nope")));
        p("rowsScan", jdbc.queryForList("select * from ris_scan_info where ID=?", imgId));
        p("uploadImage", raw(post("/sys/uploadImage").contentType("application/json").content("{\"rbType\":5,\"imgData\":\"http://x/y.jpg\",\"examineID\":\"E" + u + "\"}")));
        p("delImg", raw(post("/sys/deleteImageFile").param("fileName", imgId)));
        p("getImg2", raw(get("/sys/webrisImg/" + imgId)));
        p("logo", raw(get("/sys/getHospitalLogoFile")));
        p("sign", raw(get("/sys/loadSignImageFile").param("id", "USER0001")));
        p("pdf", raw(get("/sys/webrisPdf/nope")));
        p("pdf2", raw(get("/sys/webrisPdf/nope/1")));
        p("excel", raw(get("/sys/webrisExcel/nope")));
        p("zip", raw(get("/sys/webrisZip/nope")));
        p("reportImg", raw(get("/sys/webrisReportPacsImg/nope")));
        p("getImageFile", raw(post("/sys/getImageFile/nope.jpg")));
        p("provide", raw(get("/sys/provideUploadInfo")));
        p("reportExamine", raw(get("/sys/reportExamine").param("examineID", "nope").param("printType", "1")));
        p("deleteFile", raw(post("/sys/deleteFile").param("fileID", "nope")));
    }
}
