/*
 * Integration tests for the settings used when writing reports: write templates and their default
 * flag, nested template classes, the template tree shaped by a department parameter, quick
 * templates, common signs, template binds, word base entries and report posts. Each test creates
 * its own rows through the endpoints, with names made unique by the tag, then checks the answers
 * and the stored rows through jdbc. treeUser copies the seeded admin into user j11user of
 * department DEPJ11. Only the tree test runs as that user; the quick-template test expects new
 * rows to belong to ADMIN_ID.
 */
package com.daltelin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.security.test.context.support.TestExecutionEvent;
import org.springframework.security.test.context.support.WithUserDetails;

import static org.assertj.core.api.Assertions.assertThat;

/** J11 report templates, quick templates, template classes and binds, common signs, word base, report posts. */
class ReportTemplatesTest extends JobTestBase {

    /**
     * System.nanoTime in base 36, appended to names so that reruns against the same database do
     * not hit the duplicate-name checks.
     */
    private final String tag = Long.toString(System.nanoTime(), 36);

    /** A copy of the seeded admin in its own department, so the tree parameter below is its own. */
    @BeforeEach
    void treeUser() {
        // Runs before every test but inserts only while J11USER is absent. The column list is read
        // from information_schema in column order, and every column except ID, UserName,
        // DepartmentID and FullName is copied from the admin row by name, so the copy keeps the
        // admin's other settings under its own department.
        if (jdbc.queryForObject("select count(1) from sys_userinfo where ID='J11USER'", Integer.class) == 0) {
            List<String> cols = jdbc.queryForList("select COLUMN_NAME from information_schema.COLUMNS where TABLE_SCHEMA=database()"
                    + " and TABLE_NAME='sys_userinfo' order by ORDINAL_POSITION", String.class);
            String values = cols.stream().map(c -> c.equals("ID") ? "'J11USER'" : c.equals("UserName") ? "'j11user'"
                    : c.equals("DepartmentID") ? "'DEPJ11'" : c.equals("FullName") ? "'J11管理员'" : c).collect(Collectors.joining(","));
            // An INSERT … SELECT from the admin row. The UserName 'j11user' is the name
            // @WithUserDetails loads; with TEST_EXECUTION that lookup happens after this method,
            // so the row already exists.
            jdbc.update("insert into sys_userinfo (" + String.join(",", cols) + ") select " + values + " from sys_userinfo where ID='" + ADMIN_ID + "'");
        }
    }

    /**
     * Fails with the whole answer as the description unless httpCode is OK, and returns data as a
     * string.
     */
    private String ok(JSONObject answer) {
        assertThat(answer.getString("httpCode")).as(answer.toJSONString()).isEqualTo("OK");
        return answer.getString("data");
    }

    private String examineType(String name) throws Exception {
        return ok(postJson("/sys/insertExamineType", Map.of("systemID", "RIS", "hospitalID", "HOSP0001", "departmentID", "DEP0001",
                "examineType", name, "examineTypeCode", name, "existImage", 1)));
    }

    private String templateClass(String parentID, String name) throws Exception {
        return ok(postJson("/sys/insertTemplateClass", Map.of("id", parentID, "templateName", name, "templateBelong", 0, "systemID", "RIS")));
    }

    /**
     * classRealtedID is the node a template hangs on, a template class here or a body part in the
     * tree test. Findings and diagnosis are derived from the name.
     */
    private String writeTemplate(String typeID, String classID, String name, int defaultTemplate) throws Exception {
        return ok(postJson("/sys/insertWriteTemplate", Map.of("templateName", name, "systemID", "RIS", "examineTypeID", typeID,
                "classRealtedID", classID, "templateBelong", 0, "defaultTemplate", defaultTemplate, "findings", "所见" + name,
                "diagnosis", "诊断" + name)));
    }

    /**
     * Finds the direct child with the given id, or null. Chained calls turn a missing node into a
     * NullPointerException.
     */
    private static JSONObject node(JSONArray list, String id) {
        return list.stream().map(o -> (JSONObject) o).filter(n -> id.equals(n.getString("id"))).findFirst().orElse(null);
    }

    @Test
    void writeTemplatesAreListedSortedAndKeepOneDefaultPerClass() throws Exception {
        String type = examineType("W" + tag);
        String cls = templateClass(type, "分类" + tag);
        String first = writeTemplate(type, cls, "甲" + tag, 1);
        String second = writeTemplate(type, cls, "乙" + tag, 1);
        // A name already used in the same type and class is refused with a message containing
        // "已存在".
        assertThat(postJson("/sys/insertWriteTemplate", Map.of("templateName", "甲" + tag, "systemID", "RIS", "examineTypeID", type,
                "classRealtedID", cls, "templateBelong", 0, "defaultTemplate", 0)).getString("message")).contains("已存在");

        JSONObject page = getJson("/sys/getWriteTemplates", "systemID", "RIS", "examineTypeID", type, "classRealtedID", cls).getJSONObject("data");
        assertThat(page.getIntValue("count")).isEqualTo(2);
        JSONArray rows = page.getJSONArray("data");
        assertThat(rows.getJSONObject(0).getString("id")).isEqualTo(first);
        assertThat(rows.getJSONObject(0).getIntValue("defaultTemplate")).isZero();
        assertThat(rows.getJSONObject(1).getIntValue("defaultTemplate")).isEqualTo(1);
        assertThat(rows.getJSONObject(1).getString("examineType")).isEqualTo("W" + tag);

        Map<String, Object> change = new HashMap<>(Map.of("id", first, "templateName", "丙" + tag, "systemID", "RIS", "hospitalID", "HOSP0001",
                "examineTypeID", type, "classRealtedID", cls, "templateBelong", 0, "defaultTemplate", 1, "findings", "新所见"));
        ok(postJson("/sys/updateWriteTemplate", change));
        JSONObject info = getJson("/sys/getWriteTemplateInfo", "id", first).getJSONObject("data");
        assertThat(info.getString("templateName")).isEqualTo("丙" + tag);
        assertThat(info.getString("findings")).isEqualTo("新所见");
        assertThat(jdbc.queryForObject("select DefaultTemplate from sys_write_template where ID=?", Integer.class, second)).isZero();
        // Renaming the first template to the second's name is refused.
        change.put("templateName", "乙" + tag);
        assertThat(postJson("/sys/updateWriteTemplate", change).getString("message")).contains("已存在");

        // The Sort values are read first so the swap can be checked. E.g. Sort 3 and 4 become 4
        // and 3.
        int sortOne = jdbc.queryForObject("select Sort from sys_write_template where ID=?", Integer.class, first);
        int sortTwo = jdbc.queryForObject("select Sort from sys_write_template where ID=?", Integer.class, second);
        ok(getJson("/sys/updateWriteTemplateSort", "tempOne", first, "tempTwo", second));
        assertThat(jdbc.queryForObject("select Sort from sys_write_template where ID=?", Integer.class, first)).isEqualTo(sortTwo);
        assertThat(jdbc.queryForObject("select Sort from sys_write_template where ID=?", Integer.class, second)).isEqualTo(sortOne);

        ok(getJson("/sys/deleteWriteTemplate", "id", second));
        // The count is taken without the exam type filter, by class alone.
        assertThat(getJson("/sys/getWriteTemplates", "systemID", "RIS", "classRealtedID", cls).getJSONObject("data").getIntValue("count")).isEqualTo(1);
        // An unknown ID answers ERR_DELETE.
        assertThat(getJson("/sys/deleteWriteTemplate", "id", "no-such-template").getString("httpCode")).isEqualTo("ERR_DELETE");
    }

    @Test
    void templateClassesNestAndADeletedClassHandsItsTemplatesToOther() throws Exception {
        String type = examineType("C" + tag);
        String top = templateClass(type, "头部" + tag);
        String sub = templateClass(top, "颅脑" + tag);
        // The sub class is already named "颅脑" under top, so the same name under the same parent is
        // refused.
        assertThat(postJson("/sys/insertTemplateClass", Map.of("id", top, "templateName", "颅脑" + tag, "templateBelong", 0))
                .getString("message")).contains("已存在");
        // The rename is sent without a parent, and PartID is expected to stay as top.
        ok(postJson("/sys/updateTemplateClass", Map.of("id", sub, "templateName", "颅脑平扫" + tag, "templateBelong", 0)));
        assertThat(jdbc.queryForMap("select PartID, TemplateName from sys_template_class where ID=?", sub))
                .containsEntry("PartID", top).containsEntry("TemplateName", "颅脑平扫" + tag);
        writeTemplate(type, sub, "模板一" + tag, 0);
        writeTemplate(type, sub, "模板二" + tag, 0);

        // Deleting the sub class only sets its DeleteFlag. Its two templates are expected under a
        // class named "其他" beneath the same parent.
        ok(getJson("/sys/deleteTemplateClass", "id", sub));
        assertThat(jdbc.queryForObject("select DeleteFlag from sys_template_class where ID=?", Integer.class, sub)).isEqualTo(1);
        String other = jdbc.queryForObject("select ID from sys_template_class where PartID=? and TemplateName='其他' and DeleteFlag=0", String.class, top);
        assertThat(jdbc.queryForObject("select count(1) from sys_write_template where ClassRealtedID=?", Integer.class, other)).isEqualTo(2);
        // Deleting "其他" is expected to leave it in place, with DeleteFlag still 0.
        ok(getJson("/sys/deleteTemplateClass", "id", other));
        assertThat(jdbc.queryForObject("select DeleteFlag from sys_template_class where ID=?", Integer.class, other)).isZero();
    }

    @Test
    @WithUserDetails(value = "j11user", setupBefore = TestExecutionEvent.TEST_EXECUTION)
    void templateTreesFollowTheDepartmentsTreeType() throws Exception {
        String type = examineType("T" + tag);
        String part = "BP" + tag;
        // A parent body part with no ParentPartID and a child part with suffix "S". Templates hang
        // on both, on a class and on its subclass.
        jdbc.update("insert into sys_examine_body_part (ID, SystemID, HospitalID, ExamineTypeID, ExamineType, PartName, ParentPartID, Sort, State, DeleteFlag)"
                + " values (?, 'RIS', 'HOSP0001', ?, ?, ?, NULL, 1, 1, 0)", part, type, "T" + tag, "胸部" + tag);
        jdbc.update("insert into sys_examine_body_part (ID, SystemID, HospitalID, ExamineTypeID, ExamineType, PartName, ParentPartID, Sort, State, DeleteFlag)"
                + " values (?, 'RIS', 'HOSP0001', ?, ?, ?, ?, 1, 1, 0)", part + "S", type, "T" + tag, "胸部正位" + tag, part);
        String cls = templateClass(type, "胸部分类" + tag);
        String sub = templateClass(cls, "胸片" + tag);
        String onPart = writeTemplate(type, part, "部位模板" + tag, 0);
        String onChild = writeTemplate(type, part + "S", "子部位模板" + tag, 0);
        String onClass = writeTemplate(type, cls, "分类模板" + tag, 0);
        String onSub = writeTemplate(type, sub, "子分类模板" + tag, 0);

        // Before the department has a WriteTempTypeEnable value written, the tree is expected to
        // be empty.
        assertThat(getJson("/sys/writeTemplateHeadTree", "isLazy", "1").getJSONObject("data").getJSONArray("list")).isEmpty();
        // Reuses an existing WriteTempTypeEnable definition or creates one, then replaces DEPJ11's
        // value with '0' under ID "PV" plus the tag.
        String para = jdbc.queryForList("select ID from sys_dep_para where ParaCode='WriteTempTypeEnable'", String.class).stream().findFirst().orElse(null);
        if (para == null) {
            para = "J11PARA";
            jdbc.update("insert into sys_dep_para (ID, SystemID, ParaCode, ParaName, ParaGroup) values (?, 'RIS', 'WriteTempTypeEnable', 'WriteTempTypeEnable', '0')", para);
        }
        jdbc.update("delete from sys_dep_para_value where HospitalID='HOSP0001' and DepartmentID='DEPJ11' and ParaID=?", para);
        jdbc.update("insert into sys_dep_para_value (ID, HospitalID, DepartmentID, ParaID, ParaValue) values (?, 'HOSP0001', 'DEPJ11', ?, '0')", "PV" + tag, para);

        // 0: exam type, then parts; the templates of a part hang under it
        JSONObject tree = getJson("/sys/writeTemplateHeadTree", "isLazy", "1").getJSONObject("data");
        // The answer echoes the tree mode it used.
        assertThat(tree.getString("writeTempTypeEnable")).isEqualTo("0");
        JSONObject partNode = node(node(tree.getJSONArray("list"), type).getJSONArray("list"), part);
        // Count 1: only the template on the part itself; the child part's template is not counted
        // here.
        assertThat(partNode.getIntValue("count")).isEqualTo(1);
        assertThat(partNode.getJSONArray("list").getJSONObject(0).getString("id")).isEqualTo(onPart);
        // The partName filter "正位" matches only the child part's name, so in mode 0 the parent
        // part is expected to be missing.
        JSONArray filtered = node(getJson("/sys/writeTemplateHeadTree", "isLazy", "1", "partName", "正位")
                .getJSONObject("data").getJSONArray("list"), type).getJSONArray("list");
        assertThat(node(filtered, part)).isNull();

        // 1: exam type, parts, child parts
        jdbc.update("update sys_dep_para_value set ParaValue='1' where ID=?", "PV" + tag);
        tree = getJson("/sys/writeTemplateHeadTree", "isLazy", "1").getJSONObject("data");
        // Mode 1 nests the child part under its parent, with the child's template beneath it.
        JSONObject childNode = node(node(node(tree.getJSONArray("list"), type).getJSONArray("list"), part).getJSONArray("list"), part + "S");
        assertThat(childNode.getJSONArray("list").getJSONObject(0).getString("id")).isEqualTo(onChild);

        // 2: exam type, then template classes
        jdbc.update("update sys_dep_para_value set ParaValue='2' where ID=?", "PV" + tag);
        tree = getJson("/sys/writeTemplateHeadTree", "isLazy", "1").getJSONObject("data");
        JSONObject classNode = node(node(tree.getJSONArray("list"), type).getJSONArray("list"), cls);
        assertThat(classNode.getJSONArray("list").getJSONObject(0).getString("id")).isEqualTo(onClass);
        // The left tree also lists the class under its exam type.
        assertThat(node(getJson("/sys/getWriteTemplateLeftTree", "systemID", "RIS").getJSONObject("data").getJSONArray("list"), type)
                .getJSONArray("list")).extracting(o -> ((JSONObject) o).getString("id")).contains(cls);

        // 3: classes nest under classes, each node with its templates first; lazy loading by node
        jdbc.update("update sys_dep_para_value set ParaValue='3' where ID=?", "PV" + tag);
        tree = getJson("/sys/writeTemplateHeadTree", "isLazy", "1").getJSONObject("data");
        classNode = node(node(tree.getJSONArray("list"), type).getJSONArray("list"), cls);
        // Count 2: one template plus one subclass, with the template listed first.
        assertThat(classNode.getIntValue("count")).isEqualTo(2);
        assertThat(classNode.getJSONArray("list").getJSONObject(0).getString("id")).isEqualTo(onClass);
        assertThat(node(classNode.getJSONArray("list"), sub).getJSONArray("list").getJSONObject(0).getString("id")).isEqualTo(onSub);
        // With isLazy 0 and a class ID, only the class's direct children come back, its template
        // and then the subclass, without the subclass's template.
        JSONArray lazy = getJson("/sys/writeTemplateHeadTree", "isLazy", "0", "classRealtedID", cls).getJSONObject("data").getJSONArray("list");
        assertThat(lazy).extracting(o -> ((JSONObject) o).getString("id")).containsExactly(onClass, sub);
    }

    @Test
    void quickTemplatesListPersonalAndPublicOnesAndDeleteSoftly() throws Exception {
        String type = examineType("Q" + tag);
        Map<String, Object> mine = new HashMap<>(Map.of("templateName", "个人" + tag, "systemID", "RIS", "hospitalID", "HOSP0001",
                "examineTypeID", type, "templateBelong", 1, "findings", "f1", "diagnosis", "d1"));
        String personal = ok(postJson("/sys/insertQuickWriteTemplate", mine));
        String common = ok(postJson("/sys/insertQuickWriteTemplate", Map.of("templateName", "公共" + tag, "systemID", "RIS",
                "hospitalID", "HOSP0001", "examineTypeID", type, "templateBelong", 0, "findings", "f2")));
        assertThat(postJson("/sys/insertQuickWriteTemplate", mine).getString("message")).contains("已存在");
        // The personal template is stored for the current user, which here is ADMIN_ID, and the
        // exam type name is filled in from its ID.
        assertThat(jdbc.queryForMap("select UserInfoID, ExamineType from sys_quick_write_template where ID=?", personal))
                .containsEntry("UserInfoID", ADMIN_ID).containsEntry("ExamineType", "Q" + tag);

        JSONObject all = getJson("/sys/getQuickWriteTemplates", "systemID", "RIS", "examineTypeID", type).getJSONObject("data");
        assertThat(all.getIntValue("count")).isEqualTo(2);
        // Both templates are listed, the personal one first.
        assertThat(all.getJSONArray("data")).extracting(o -> ((JSONObject) o).getString("id")).containsExactly(personal, common);
        // templateBelong 1 with forTpye 1 is expected to return only the personal template.
        JSONArray onlyMine = getJson("/sys/getQuickWriteTemplates", "systemID", "RIS", "examineTypeID", type, "templateBelong", "1",
                "forTpye", "1").getJSONObject("data").getJSONArray("data");
        assertThat(onlyMine).extracting(o -> ((JSONObject) o).getString("id")).containsExactly(personal);

        ok(postJson("/sys/updateQuickWriteTemplate", Map.of("id", common, "templateName", "公共改" + tag, "systemID", "RIS",
                "hospitalID", "HOSP0001", "examineTypeID", type, "templateBelong", 0, "findings", "f3")));
        assertThat(jdbc.queryForMap("select TemplateName, Findings from sys_quick_write_template where ID=?", common))
                .containsEntry("TemplateName", "公共改" + tag).containsEntry("Findings", "f3");
        // After deleting the personal template, only the public one is listed; an unknown ID
        // answers ERR_DELETE.
        ok(getJson("/sys/deleteQuickWriteTemplate", "id", personal));
        assertThat(getJson("/sys/getQuickWriteTemplates", "systemID", "RIS", "examineTypeID", type).getJSONObject("data")
                .getJSONArray("data")).extracting(o -> ((JSONObject) o).getString("id")).containsExactly(common);
        assertThat(getJson("/sys/deleteQuickWriteTemplate", "id", "no-such-template").getString("httpCode")).isEqualTo("ERR_DELETE");
    }

    @Test
    void commonSignsAreListedByExamineTypeForManagingAndForWriting() throws Exception {
        String type = examineType("S" + tag);
        // One mutable map is reused for the inserts and updates, so each step changes only the
        // fields it puts.
        Map<String, Object> sign = new HashMap<>(Map.of("signName", "↑" + tag, "systemID", "RIS", "hospitalID", "HOSP0001", "examineTypeID", type));
        String up = ok(postJson("/sys/insertCommonSign", sign));
        sign.put("signName", "↓" + tag);
        String down = ok(postJson("/sys/insertCommonSign", sign));
        assertThat(postJson("/sys/insertCommonSign", sign).getString("message")).contains("已存在");

        JSONObject managed = getJson("/sys/getCommonSign", "systemID", "RIS", "examineTypeID", type).getJSONObject("data");
        assertThat(managed.getIntValue("count")).isEqualTo(2);
        assertThat(managed.getJSONArray("data")).extracting(o -> ((JSONObject) o).getString("examineType")).containsOnly("S" + tag);
        // forTpye 1 lists the signs in insert order: up, then down.
        JSONArray forWriting = getJson("/sys/getCommonSign", "systemID", "RIS", "examineTypeID", type, "forTpye", "1")
                .getJSONObject("data").getJSONArray("data");
        assertThat(forWriting).extracting(o -> ((JSONObject) o).getString("id")).containsExactly(up, down);

        // With id up and down's name still in the map, the update is refused as a duplicate; after
        // the rename to "→" it succeeds.
        sign.put("id", up);
        assertThat(postJson("/sys/updateCommonSign", sign).getString("message")).contains("已存在");
        sign.put("signName", "→" + tag);
        ok(postJson("/sys/updateCommonSign", sign));
        ok(getJson("/sys/deleteCommonSign", "id", down));
        assertThat(getJson("/sys/getCommonSign", "systemID", "RIS", "examineTypeID", type).getJSONObject("data").getJSONArray("data"))
                .extracting(o -> ((JSONObject) o).getString("signName")).containsExactly("→" + tag);
        assertThat(getJson("/sys/deleteCommonSign", "id", "no-such-sign").getString("httpCode")).isEqualTo("ERR_DELETE");
    }

    @Test
    void templateBindsKeepOneDefaultPerTypeAndExamineType() throws Exception {
        // A fresh hospital keeps the bind listing limited to this test.
        String hospital = "HB" + tag;
        Map<String, Object> bind = new HashMap<>(Map.of("templateType", 1, "templateName", "报告单A", "examineTypeID", "ET0001", "systemID", "RIS",
                "hospitalID", hospital, "reportKind", 1, "defaultTemplate", 1, "fileID", "fileA"));
        ok(postJson("/sys/insertTemplateBind", bind));
        // The second bind is also default for the same type and exam type, so A's flag is expected
        // to be cleared.
        bind.putAll(Map.of("templateName", "报告单B", "fileID", "fileB"));
        ok(postJson("/sys/insertTemplateBind", bind));
        JSONObject page = getJson("/sys/queryTemplateBind", "systemID", "RIS", "hospitalID", hospital).getJSONObject("data");
        assertThat(page.getIntValue("count")).isEqualTo(2);
        Map<String, Integer> defaults = page.getJSONArray("data").stream().map(o -> (JSONObject) o)
                .collect(Collectors.toMap(b -> b.getString("templateName"), b -> b.getIntValue("defaultTemplate")));
        assertThat(defaults).containsEntry("报告单A", 0).containsEntry("报告单B", 1);
        // The exam type name is filled in from ET0001 as "CT".
        assertThat(page.getJSONArray("data").getJSONObject(0).getString("examineType")).isEqualTo("CT");

        String a = jdbc.queryForObject("select ID from sys_template_bind where HospitalID=? and TemplateName='报告单A'", String.class, hospital);
        // Making A default again is expected to leave A2 as the only default bind of the hospital.
        ok(postJson("/sys/updateTemplateBind", Map.of("id", a, "templateType", 1, "templateName", "报告单A2", "examineTypeID", "ET0001",
                "systemID", "RIS", "hospitalID", hospital, "defaultTemplate", 1)));
        assertThat(jdbc.queryForList("select TemplateName from sys_template_bind where HospitalID=? and DefaultTemplate=1", String.class, hospital))
                .containsExactly("报告单A2");
        ok(getJson("/sys/deleteTemplateBind", "id", a));
        assertThat(getJson("/sys/queryTemplateBind", "systemID", "RIS", "hospitalID", hospital).getJSONObject("data")
                .getJSONArray("data")).extracting(o -> ((JSONObject) o).getString("templateName")).containsExactly("报告单B");
    }

    @Test
    void wordBaseEntriesAreCheckedSortedAndReset() throws Exception {
        String hospital = "HW" + tag;
        // The word base endpoints use lowercase keys and report success through data.flag.
        JSONObject added = postJson("/sys/addSysWordbase", Map.of("hospitalid", hospital, "wordbasename", "肺", "examinetype", "CT", "state", 1));
        assertThat(added.getJSONObject("data").getBooleanValue("flag")).isTrue();
        postJson("/sys/addSysWordbase", Map.of("hospitalid", hospital, "wordbasename", "肝", "examinetype", "CT", "state", 1));
        // This entry, with state 5 and no exam type, is expected to be refused with flag false and
        // code 400.
        JSONObject refused = postJson("/sys/addSysWordbase", Map.of("hospitalid", hospital, "wordbasename", "脾", "state", 5)).getJSONObject("data");
        assertThat(refused.getBooleanValue("flag")).isFalse();
        assertThat(refused.getIntValue("code")).isEqualTo(400);

        JSONObject list = postJson("/sys/selectSysWordbaseList", Map.of("hospitalid", hospital)).getJSONObject("data").getJSONObject("data");
        assertThat(list.getIntValue("total")).isEqualTo(2);
        JSONObject lung = list.getJSONArray("rows").getJSONObject(0);
        JSONObject liver = list.getJSONArray("rows").getJSONObject(1);
        int lungID = lung.getIntValue("wordbaseid"), liverID = liver.getIntValue("wordbaseid");
        // A new entry's sort is expected to equal its own wordbaseid.
        assertThat(lung.getIntValue("sort")).isEqualTo(lungID);

        // The form sends each entry's ID with its own sort value; afterwards liver is listed
        // before lung, so the two positions have been exchanged. E.g. lung 7 and liver 8 end as
        // lung 8 and liver 7.
        postForm("/sys/updateSortSysWordbase", "upWordBaseID", "" + liverID, "upSort", "" + liverID, "downWordBaseID", "" + lungID, "downSort", "" + lungID);
        JSONArray rows = postJson("/sys/selectSysWordbaseList", Map.of("hospitalid", hospital)).getJSONObject("data").getJSONObject("data").getJSONArray("rows");
        assertThat(rows).extracting(o -> ((JSONObject) o).getString("wordbasename")).containsExactly("肝", "肺");
        // Renames lung, disables it with state 0, and points its sort and parent at liver;
        // filtering by state 0 then finds only it.
        postJson("/sys/updateSysWordbase", Map.of("wordbaseid", lungID, "hospitalid", hospital, "wordbasename", "两肺", "sort", liverID,
                "parentid", liverID, "wordbasegroup", "胸部", "state", 0));
        JSONArray disabled = postJson("/sys/selectSysWordbaseList", Map.of("hospitalid", hospital, "state", 0)).getJSONObject("data")
                .getJSONObject("data").getJSONArray("rows");
        assertThat(disabled).extracting(o -> ((JSONObject) o).getString("wordbasename")).containsExactly("两肺");

        // After /sys/init, lung's Sort is expected back at its own ID, with ParentID and
        // WordBaseGroup cleared.
        getJson("/sys/init");
        assertThat(jdbc.queryForMap("select Sort, ParentID, WordBaseGroup from sys_wordbase where WordBaseID=?", lungID))
                .containsEntry("Sort", lungID).containsEntry("ParentID", null).containsEntry("WordBaseGroup", null);
        // The delete is expected to bring the hospital's total down to 1.
        postForm("/sys/deleteSysWordbase", "wordBaseID", "" + liverID);
        assertThat(postJson("/sys/selectSysWordbaseList", Map.of("hospitalid", hospital)).getJSONObject("data").getJSONObject("data")
                .getIntValue("total")).isEqualTo(1);
    }

    @Test
    void reportPostsKeepTheirSettingsPerUser() throws Exception {
        // A post for the current user with list fields: hospitals, work states, exam types and a
        // caret-separated sub-exam list.
        Map<String, Object> post = new HashMap<>(Map.of("postName", "岗位" + tag, "systemID", "RIS", "hospitalID", "HOSP0001",
                "hospitalIDList", List.of("HOSP0001"), "workStates", List.of(3040), "examineTypes", List.of("CT", "DR"),
                "subExaminaType", 2, "subExaminas", "胸部^腹部", "printFlag", 1));
        // A successful insert answers with empty data; a repeat is refused with a message naming
        // the user and the post.
        assertThat(ok(postJson("/sys/insertReportPost", post))).isEmpty();
        assertThat(postJson("/sys/insertReportPost", post).getString("message")).isEqualTo("系统管理员  的报告岗位 岗位" + tag + " 已存在！");

        // pageType 1 is expected to return the post with its lists rebuilt as arrays. pageType 2
        // should not list it while its work state is 3040.
        JSONObject mine = getJson("/sys/getReportPost", "systemID", "RIS", "pageType", "1").getJSONObject("data").getJSONArray("data")
                .stream().map(o -> (JSONObject) o).filter(p -> p.getString("postName").equals("岗位" + tag)).findFirst().orElseThrow();
        assertThat(mine.getJSONArray("examineTypes")).containsExactly("CT", "DR");
        assertThat(mine.getJSONArray("hospitalIDList")).containsExactly("HOSP0001");
        assertThat(mine.getIntValue("subExaminaType")).isEqualTo(2);
        assertThat(mine.getIntValue("printFlag")).isEqualTo(1);
        assertThat(getJson("/sys/getReportPost", "systemID", "RIS", "pageType", "2").getJSONObject("data").getJSONArray("data")
                .stream().map(o -> ((JSONObject) o).getString("postName"))).doesNotContain("岗位" + tag);

        // After the update to work state 3070 and a new name, the post is expected in the pageType
        // 2 listing.
        post.putAll(Map.of("id", mine.getString("id"), "postName", "审核岗" + tag, "workStates", List.of(3070)));
        ok(postJson("/sys/updateReportPost", post));
        JSONObject changed = getJson("/sys/getReportPost", "systemID", "RIS", "pageType", "2").getJSONObject("data").getJSONArray("data")
                .stream().map(o -> (JSONObject) o).filter(p -> p.getString("id").equals(mine.getString("id"))).findFirst().orElseThrow();
        assertThat(changed.getString("postName")).isEqualTo("审核岗" + tag);

        // Listing users is expected to create one row per user for the same post name, each with
        // PostBelong 1.
        ok(postJson("/sys/insertReportPost", Map.of("postName", "共享岗" + tag, "systemID", "RIS", "hospitalID", "HOSP0001",
                "hospitalIDList", List.of("HOSP0001"), "userIDList", List.of(ADMIN_ID, "U" + tag))));
        assertThat(jdbc.queryForList("select UserID from sys_report_post where PostName=? and PostBelong=1 order by UserID", String.class, "共享岗" + tag))
                .containsExactlyInAnyOrder("U" + tag, ADMIN_ID);
        // Deleting a post only sets its DeleteFlag.
        ok(getJson("/sys/deleteReportPost", "id", mine.getString("id")));
        assertThat(jdbc.queryForObject("select DeleteFlag from sys_report_post where ID=?", Integer.class, mine.getString("id"))).isEqualTo(1);
    }
}
