/*
 * Exercises the exam catalogue endpoints through MockMvc and checks the results in the JSON
 * answers and, where an ID or a cascade matters, directly in the tables through jdbc. Each test
 * instance draws its own ten-character suffix u and builds a hospital ID from it, so every code
 * and name a test creates is unique and listings scoped to hosp see only that test's rows. newType
 * and newPart create rows and return their IDs, and later calls chain them: a type ID feeds items
 * and parts, a part ID feeds child parts, split parts and shortcuts, and a split part ID feeds its
 * parameters. rows unwraps the paged list shape data.data after asserting the call succeeded.
 */
package com.daltelin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.daltelin.utils.RedisUtil;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Sheet;
import org.junit.jupiter.api.Test;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

/**
 * J07 exam catalogue: exam types, items, body parts with their split parts and split parameters,
 * and the part shortcut codes with their Excel export.
 */
class ExamCatalogueTest extends JobTestBase {

    /**
     * JUnit Jupiter builds a new instance for each test method by default, so each test gets a
     * fresh u; the dashes are removed before cutting, so all ten characters are hex digits.
     */
    private final String u = UUID.randomUUID().toString().replace("-", "").substring(0, 10);
    /**
     * For example, a u of 3f9a0c12be gives the hospital ID H3f9a0c12be.
     */
    private final String hosp = "H" + u;

    /**
     * Serialises body with fastjson and posts it as application/json through the base class's
     * call; it is used both for plain maps and for a listed row that is posted back with one field
     * changed.
     */
    private JSONObject postBody(String url, Object body) throws Exception {
        return call(post(url).contentType("application/json").content(JSONObject.toJSONString(body)));
    }

    /**
     * The whole answer is the assertion description, so a failing listing shows the server's
     * message in the test report.
     */
    private JSONArray rows(JSONObject answer) {
        assertThat(answer.getString("httpCode")).as(answer.toJSONString()).isEqualTo("OK");
        return answer.getJSONObject("data").getJSONArray("data");
    }

    /**
     * The type code and the type name are both set to name, so a second type with the same name in
     * the same hospital hits the duplicate-code check shown in
     * duplicatesAndUnknownParentsAreRefused; the new ID comes back in data.
     */
    private String newType(String name) throws Exception {
        JSONObject answer = postBody("/sys/insertExamineType",
                Map.of("systemID", "RIS", "hospitalID", hosp, "examineTypeCode", name, "examineType", name, "existImage", 1));
        assertThat(answer.getString("httpCode")).isEqualTo("OK");
        return answer.getString("data");
    }

    /**
     * Copies into a HashMap because Map.of is immutable and rejects null values, so parentPartID
     * and examineItemID are added only when given.
     */
    private String newPart(String typeID, String name, String parentID, String itemID) throws Exception {
        Map<String, Object> part = new HashMap<>(Map.of("systemID", "RIS", "hospitalID", hosp, "departmentID", "DEP0001",
                "examineTypeID", typeID, "partCode", "C" + name, "partName", name, "spell", "PY" + name, "examineFees", 12.5));
        if (parentID != null) {
            part.put("parentPartID", parentID);
        }
        if (itemID != null) {
            part.put("examineItemID", itemID);
        }
        assertThat(postJson("/sys/insertExamineBodyPart", part).getString("httpCode")).isEqualTo("OK");
        // The insert answer is not used for the ID; it is read back by hospital and part name, and
        // queryForObject throws if no row or more than one row matches.
        return jdbc.queryForObject("select ID from sys_examine_body_part where HospitalID=? and PartName=?", String.class, hosp, name);
    }

    @Test
    void typesItemsAndPartsAreKeptAndListed() throws Exception {
        String mr = newType("MR" + u);
        String dx = newType("DX" + u);
        JSONArray types = rows(getJson("/sys/getExamineType", "systemID", "RIS", "hospitalID", hosp));
        // The listing is expected in creation order, which lets index 1 below be the DX row.
        assertThat(types).extracting(t -> ((JSONObject) t).getString("id")).containsExactly(mr, dx);
        // The full listed row is posted back with only the name changed, so the update receives
        // every field the listing returned.
        JSONObject dxRow = types.getJSONObject(1);
        dxRow.put("examineType", "DX2" + u);
        assertThat(postBody("/sys/updateExamineType", dxRow).getString("httpCode")).isEqualTo("OK");
        // This endpoint takes an array of hospital IDs and returns type names rather than rows, so
        // the renamed DX type shows up as DX2.
        assertThat(getJson("/sys/getExamineTypeByHospitals", "systemID", "RIS", "hospitalIDs[]", hosp).getJSONObject("data").getJSONArray("data"))
                .containsExactly("MR" + u, "DX2" + u);

        for (String item : new String[]{"head", "chest"}) {
            assertThat(postJson("/sys/insertExamineItem", Map.of("systemID", "RIS", "hospitalID", hosp, "departmentID", "DEP0001",
                    "examineTypeID", mr, "examineItemCode", item + u, "examineItem", item + u)).getString("httpCode")).isEqualTo("OK");
        }
        // Items come back in insertion order, so index 0 is head and index 1 is chest.
        JSONArray items = rows(getJson("/sys/getExamineItem", "systemID", "RIS", "hospitalID", hosp, "examineTypeID", mr));
        assertThat(items).extracting(i -> ((JSONObject) i).getString("examineType")).containsOnly("MR" + u);
        JSONObject chest = items.getJSONObject(1);
        chest.put("examineItem", "chest2" + u);
        assertThat(postJson("/sys/updatetExamineItem", chest).getString("httpCode")).isEqualTo("OK");
        // After the delete only head remains, which the next listing checks by name.
        assertThat(getJson("/sys/deleteExamineItem", "id", chest.getString("id")).getString("httpCode")).isEqualTo("OK");
        assertThat(rows(getJson("/sys/getExamineItem", "systemID", "RIS", "hospitalID", hosp, "examineTypeID", mr)))
                .extracting(i -> ((JSONObject) i).getString("examineItem")).containsExactly("head" + u);

        // items was read before the delete, so index 0 still holds the head item's ID.
        String headItem = items.getJSONObject(0).getString("id");
        String head = newPart(mr, "head" + u, null, headItem);
        // axial is created as a child of head and is not tied to an item.
        String axial = newPart(mr, "axial" + u, head, null);
        // The first part listed for the type is expected to be the top-level head part, carrying
        // the joined item name.
        JSONObject parent = rows(getJson("/sys/getExamineBodyPart", "systemID", "RIS", "hospitalID", hosp, "examineTypeID", mr, "count", "-1")).getJSONObject(0);
        assertThat(parent.getString("id")).isEqualTo(head);
        assertThat(parent.getString("examineItem")).isEqualTo("head" + u);
        // Filtering by partID returns the children of head, each carrying its parent's name.
        JSONObject child = rows(getJson("/sys/getExamineBodyPart", "systemID", "RIS", "hospitalID", hosp, "partID", head, "count", "-1")).getJSONObject(0);
        assertThat(child.getString("parentPartName")).isEqualTo("head" + u);
        JSONObject tree = getJson("/sys/getExaminePartAndChildParts", "systemID", "RIS", "hospitalID", hosp, "examineTypeID", mr).getJSONArray("data").getJSONObject(0);
        assertThat(tree.getJSONArray("childParts").getJSONObject(0).getString("id")).isEqualTo(axial);
        JSONObject typeAndParts = getJson("/sys/getExamineTypeAndPartVoList", "systemID", "RIS", "hospitalID", hosp).getJSONArray("data").getJSONObject(0);
        // The examineFees of 12.5 set in newPart comes back as a number on the part.
        assertThat(typeAndParts.getJSONArray("parts").getJSONObject(0).getDoubleValue("examineFees")).isEqualTo(12.5);

        parent.put("partName", "head2" + u);
        assertThat(postJson("/sys/updateExamineBodyPart", parent).getString("httpCode")).isEqualTo("OK");
        // The parent tree reflects the rename and nests the child under children, where the
        // earlier tree used childParts.
        JSONObject top = getJson("/sys/getParentPartTree", "systemID", "RIS", "hospitalID", hosp, "examineTypeID", mr).getJSONArray("data").getJSONObject(0);
        assertThat(top.getString("partName")).isEqualTo("head2" + u);
        assertThat(top.getJSONArray("children").getJSONObject(0).getString("id")).isEqualTo(axial);

        // split parts and their parameters
        assertThat(postJson("/sys/insertExamPartSplit", Map.of("partID", head, "splitePartName", "sp" + u)).getString("httpCode")).isEqualTo("OK");
        // The split is read back to get its ID, then posted back with only the name changed.
        JSONObject split = rows(getJson("/sys/getExamPartSplit", "partID", head, "count", "-1")).getJSONObject(0);
        split.put("splitePartName", "sp2" + u);
        assertThat(postJson("/sys/updateExamPartSplit", split).getString("httpCode")).isEqualTo("OK");
        // The answer is not checked; since hosp is fresh, the first parameter listed is the one
        // just inserted.
        postJson("/sys/insertExamParameter", Map.of("systemID", "RIS", "hospitalID", hosp, "examineTypeID", mr, "examParamCode", "KV" + u, "examParamName", "kv" + u, "examParamUnit", "kV"));
        String kv = rows(getJson("/sys/getExamParameter", "systemID", "RIS", "hospitalID", hosp)).getJSONObject(0).getString("id");
        // The link is made by paramNameID only; the listing then resolves the name and unit from
        // the parameter row.
        assertThat(postJson("/sys/insertSpliteExamPartParam", Map.of("splitePartID", split.getString("id"), "paramNameID", kv, "paramValue", "120")).getString("httpCode")).isEqualTo("OK");
        JSONObject param = rows(getJson("/sys/getSpliteExamPartParam", "splitePartID", split.getString("id"), "count", "-1")).getJSONObject(0);
        assertThat(param.getString("paramName")).isEqualTo("kv" + u);
        assertThat(param.getString("paramUnit")).isEqualTo("kV");
        param.put("paramValue", "125");
        // One save call takes a list mixing the existing row, now with value 125, and a new map
        // with no id that names its parameter directly, giving two rows listed as 125 then 200.
        assertThat(postJson("/sys/saveSpliteExamPartParam", List.of(param, Map.of("splitePartID", split.getString("id"), "paramName", "mA", "paramValue", "200"))).getString("httpCode")).isEqualTo("OK");
        JSONArray params = rows(getJson("/sys/getSpliteExamPartParam", "splitePartID", split.getString("id"), "count", "-1"));
        assertThat(params).extracting(p -> ((JSONObject) p).getString("paramValue")).containsExactly("125", "200");
        // Index 1 is the mA row added by the save.
        assertThat(getJson("/sys/deleteSpliteExamPartParam", "id", params.getJSONObject(1).getString("id")).getString("httpCode")).isEqualTo("OK");
        // The count field in data drops to 1 after the delete.
        assertThat(getJson("/sys/getSpliteExamPartParam", "splitePartID", split.getString("id"), "count", "-1").getJSONObject("data").getIntValue("count")).isEqualTo(1);

        // A second split is added so that deleting index 1 removes sp3 and leaves only the renamed
        // sp2.
        postJson("/sys/insertExamPartSplit", Map.of("partID", head, "splitePartName", "sp3" + u));
        JSONArray splits = rows(getJson("/sys/getExamPartSplit", "partID", head, "count", "-1"));
        assertThat(getJson("/sys/deleteExamPartSplit", "id", splits.getJSONObject(1).getString("id")).getString("httpCode")).isEqualTo("OK");
        assertThat(rows(getJson("/sys/getExamPartSplit", "partID", head, "count", "-1"))).extracting(s -> ((JSONObject) s).getString("splitePartName"))
                .containsExactly("sp2" + u);

        // deleting the part takes its child parts, split parts and their parameters with it
        assertThat(getJson("/sys/deleteExamineBodyPart", "id", head).getString("httpCode")).isEqualTo("OK");
        // The child part axial is gone too, although only head was deleted.
        assertThat(jdbc.queryForObject("select count(1) from sys_examine_body_part where ID in (?,?)", Integer.class, head, axial)).isZero();
        assertThat(jdbc.queryForObject("select count(1) from sys_exam_part_split where PartID=?", Integer.class, head)).isZero();
        assertThat(jdbc.queryForObject("select count(1) from sys_splite_exam_part_param where SplitePartID=?", Integer.class, split.getString("id"))).isZero();

        // The answer is not checked here; the effect is checked through the listing that follows.
        mvc.perform(get("/sys/deleteExamineType").param("id", dx));
        assertThat(rows(getJson("/sys/getExamineType", "systemID", "RIS", "hospitalID", hosp)))
                .extracting(t -> ((JSONObject) t).getString("id")).containsExactly(mr);
    }

    @Test
    void duplicatesAndUnknownParentsAreRefused() throws Exception {
        String mr = newType("MR" + u);
        // Same type code with a different name is refused; only a fragment of the message is
        // matched.
        assertThat(postBody("/sys/insertExamineType", Map.of("systemID", "RIS", "hospitalID", hosp, "examineTypeCode", "MR" + u, "examineType", "other" + u)).getString("message"))
                .contains("检查类型代码");
        postJson("/sys/insertExamineItem", Map.of("systemID", "RIS", "hospitalID", hosp, "examineTypeID", mr, "examineItemCode", "I" + u, "examineItem", "i" + u));
        // A different item code with the same item name in the same type is refused.
        assertThat(postJson("/sys/insertExamineItem", Map.of("systemID", "RIS", "hospitalID", hosp, "examineTypeID", mr, "examineItemCode", "J" + u, "examineItem", "i" + u)).getString("message"))
                .contains("检查项目名称");
        String head = newPart(mr, "head" + u, null, null);
        Map<String, Object> sameName = Map.of("systemID", "RIS", "hospitalID", hosp, "examineTypeID", mr, "partCode", "other" + u, "partName", "head" + u);
        // A different part code with the same part name is refused.
        assertThat(postJson("/sys/insertExamineBodyPart", sameName).getString("message")).contains("名称重复");
        postJson("/sys/insertExamPartSplit", Map.of("partID", head, "splitePartName", "sp" + u));
        // A second split with the same name on the same part is refused, while an unknown part ID
        // gets the fixed message matched exactly.
        assertThat(postJson("/sys/insertExamPartSplit", Map.of("partID", head, "splitePartName", "sp" + u)).getString("message")).contains("名称重复");
        assertThat(postJson("/sys/insertExamPartSplit", Map.of("partID", "nope" + u, "splitePartName", "sp" + u)).getString("message")).isEqualTo("数据有误！");
        assertThat(postJson("/sys/insertSpliteExamPartParam", Map.of("splitePartID", "nope" + u, "paramName", "kv")).getString("message")).isEqualTo("数据有误！");
        // Deleting an unknown part reports ERR_DELETE in httpCode rather than in the message.
        assertThat(getJson("/sys/deleteExamineBodyPart", "id", "nope" + u).getString("httpCode")).isEqualTo("ERR_DELETE");

        // The same map is posted twice, so the second insert is refused as an existing key; a
        // shortcut with no partID is refused with its own message.
        Map<String, Object> shortcut = Map.of("systemID", "RIS", "hospitalID", hosp, "departmentID", "DEP0001", "shortCutKey", "k" + u, "partID", head);
        assertThat(postJson("/sys/insertExamPartShourtCut", shortcut).getString("httpCode")).isEqualTo("OK");
        assertThat(postJson("/sys/insertExamPartShourtCut", shortcut).getString("message")).contains("已存在");
        assertThat(postJson("/sys/insertExamPartShourtCut", Map.of("systemID", "RIS", "hospitalID", hosp, "shortCutKey", "k2" + u)).getString("message"))
                .isEqualTo("检查部位未选取");
    }

    @Test
    void shortcutsNameTheirPartAndExportToExcel() throws Exception {
        String mr = newType("MR" + u);
        String head = newPart(mr, "head" + u, null, null);
        String chest = newPart(mr, "chest" + u, null, null);
        // The first shortcut carries stayInsuID SI0001 and its answer's data is the new shortcut
        // ID.
        JSONObject first = postJson("/sys/insertExamPartShourtCut", Map.of("systemID", "RIS", "hospitalID", hosp, "departmentID", "DEP0001",
                "shortCutKey", "a" + u, "examineTypeID", mr, "partID", head, "stayInsuID", "SI0001"));
        postJson("/sys/insertExamPartShourtCut", Map.of("systemID", "RIS", "hospitalID", hosp, "departmentID", "DEP0001",
                "shortCutKey", "b" + u, "examineTypeID", mr, "partID", head));
        // Looking up by hospital and key returns a single object in data, not a list.
        JSONObject one = getJson("/sys/getExamPartShourtCut", "hospitalID", hosp, "shortCutKey", "a" + u).getJSONObject("data");
        assertThat(one.getString("id")).isEqualTo(first.getString("data"));
        assertThat(one.getString("partName")).isEqualTo("head" + u);
        assertThat(one.getString("examineType")).isEqualTo("MR" + u);
        assertThat(one.getString("stayInsu")).isEqualTo("门诊");

        JSONArray tree = getJson("/sys/getParentPartTreeWithShortCut", "systemID", "RIS", "hospitalID", hosp, "examineTypeID", mr).getJSONArray("data");
        // The keys of one part are joined with a comma in insertion order, and chest, which has no
        // shortcut, gives null; the parts come in creation order.
        assertThat(tree).extracting(p -> ((JSONObject) p).getString("shortCutKey")).containsExactly("a" + u + ",b" + u, null);

        // The fetched row is reused to move shortcut a to chest and clear its insurance ID, after
        // which stayInsu reads as empty.
        one.put("partID", chest);
        one.put("stayInsuID", "");
        assertThat(postJson("/sys/updateExamPartShourtCut", one).getString("httpCode")).isEqualTo("OK");
        JSONObject moved = getJson("/sys/getExamPartShourtCut", "hospitalID", hosp, "shortCutKey", "a" + u).getJSONObject("data");
        assertThat(moved.getString("partName")).isEqualTo("chest" + u);
        assertThat(moved.getString("stayInsu")).isEmpty();

        // The export answers with a download URL, whose last path segment is fetched through
        // MockMvc.
        String url = getJson("/sys/getExamPartShourtCutListExport", "hospitalID", hosp).getString("data");
        assertThat(url).contains("/sys/webrisExcel/");
        // For example, a URL ending in /sys/webrisExcel/abc.xls yields abc.xls after the last
        // slash.
        byte[] xls = mvc.perform(get("/sys/webrisExcel/" + url.substring(url.lastIndexOf('/') + 1))).andReturn().getResponse().getContentAsByteArray();
        // HSSFWorkbook reads the binary .xls format; try-with-resources closes the workbook.
        try (HSSFWorkbook book = new HSSFWorkbook(new ByteArrayInputStream(xls))) {
            Sheet sheet = book.getSheetAt(0);
            assertThat(sheet.getRow(0).getCell(0).getStringCellValue()).isEqualTo("快捷代码");
            assertThat(List.of(sheet.getRow(1).getCell(0).getStringCellValue(), sheet.getRow(2).getCell(0).getStringCellValue()))
                    .containsExactlyInAnyOrder("a" + u, "b" + u);
            // getLastRowNum is zero-based, so 2 means the header row plus one row for each of the
            // two shortcuts.
            assertThat(sheet.getLastRowNum()).isEqualTo(2);
        }

        // one still holds the ID of shortcut a, so b is the only key left.
        assertThat(getJson("/sys/deleteExamPartShourtCut", "id", one.getString("id")).getString("httpCode")).isEqualTo("OK");
        assertThat(rows(getJson("/sys/getExamPartShourtCutList", "hospitalID", hosp))).extracting(s -> ((JSONObject) s).getString("shortCutKey"))
                .containsExactly("b" + u);
    }

    @Test
    void platformTypesAreTakenIntoTheDepartmentAndSpellFindsParts() throws Exception {
        // Removes the redis_examine_type key first, so the result does not depend on what an
        // earlier test left under it.
        RedisUtil.del("redis_examine_type");
        JSONArray platform = getJson("/sys/getPlaExamineType", "systemID", "RIS").getJSONArray("data");
        assertThat(platform).extracting(t -> ((JSONObject) t).getString("examineTypeCode")).contains("DR", "CT");
        // Picks the active DR type of the seeded hospital and department with the lowest Sort.
        String dr = jdbc.queryForObject("select ID from sys_examine_type where HospitalID='HOSP0001' and DepartmentID='DEP0001' and ExamineType='DR'"
                + " and State=1 and DeleteFlag=0 order by Sort limit 1", String.class);
        String part = "spine" + u;
        // The seeded hospital is used because the spell lookup below takes no hospital ID.
        postJson("/sys/insertExamineBodyPart", Map.of("systemID", "RIS", "hospitalID", "HOSP0001", "departmentID", "DEP0001", "examineTypeID", dr,
                "partCode", "S" + u, "partName", part, "spell", "JZ" + u));
        // The spell JZ plus u is unique, so exactly one part is expected, carrying its type name
        // DR.
        JSONArray found = getJson("/sys/getExamineBodyPartBySpell", "systemID", "RIS", "spell", "JZ" + u).getJSONArray("data");
        assertThat(found).extracting(p -> ((JSONObject) p).getString("partName")).containsExactly(part);
        assertThat(found.getJSONObject(0).getString("examineType")).isEqualTo("DR");
    }

    @Test
    void everyItemIsOfferedToBilling() throws Exception {
        String mr = newType("MR" + u);
        postJson("/sys/insertExamineItem", Map.of("systemID", "RIS", "hospitalID", hosp, "examineTypeID", mr, "examineItemCode", "I" + u, "examineItem", "i" + u));
        // A bare POST with no parameters; the raw body is read as UTF-8 and parsed, with the array
        // directly under data.
        String all = mvc.perform(post("/sys/getAllExamineItem")).andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8);
        JSONArray items = JSONObject.parseObject(all).getJSONArray("data");
        // anySatisfy is used because the list also holds items of other hospitals.
        assertThat(items).anySatisfy(i -> {
            assertThat(((JSONObject) i).getString("examineItem")).isEqualTo("i" + u);
            assertThat(((JSONObject) i).getString("hospitalID")).isEqualTo(hosp);
        });
    }
}
