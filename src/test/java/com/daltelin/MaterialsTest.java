/*
 * Drives the material endpoints over HTTP and checks their answers against the
 * sys_material_manager table. A base-36 tag derived from nanoTime makes codes, names and the
 * department unique, so listings scoped to that department see only rows made in the current test.
 * material builds a request body, materials lists the department with optional filters, store
 * reads the stock column directly, and io posts an in or out record for the admin. The tests show
 * that in records (ioType 0) add to stock, out records (1) subtract from it, and any change that
 * would take stock below zero is refused.
 */
package com.daltelin;

import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import static org.assertj.core.api.Assertions.assertThat;

/** J10 materials: the material list per department and the stock kept by in and out records. */
class MaterialsTest extends JobTestBase {

    /**
     * JUnit creates a new instance for each test method, so each test gets its own tag and its own
     * department.
     */
    private final String tag = Long.toString(System.nanoTime(), 36);
    private final String department = "DEP-" + tag;

    /**
     * Wrapped in a HashMap because Map.of is immutable and the update test adds an id and changes
     * the code.
     */
    private Map<String, Object> material(String code, String name) {
        return new HashMap<>(Map.of("systemID", "RIS", "hospitalID", "HOSP0001", "departmentID", department,
                "materialCode", code, "material", name, "materialSpec", "20ml 规格" + tag, "vendor", "厂家" + tag));
    }

    /**
     * filter holds name and value pairs appended after the department filter. For example,
     * materials("material", "x") sends departmentID=<department>&material=x and returns the rows
     * of the nested data array.
     */
    private List<JSONObject> materials(String... filter) throws Exception {
        String[] params = new String[filter.length + 2];
        params[0] = "departmentID";
        params[1] = department;
        System.arraycopy(filter, 0, params, 2, filter.length);
        return getJson("/sys/getMaterialList", params).getJSONObject("data").getJSONArray("data").toJavaList(JSONObject.class);
    }

    /**
     * Reads the stock from the table, so the tests check the stored value rather than an API
     * answer.
     */
    private int store(String id) {
        return jdbc.queryForObject("select Store from sys_material_manager where ID = ?", Integer.class, id);
    }

    private JSONObject io(String materialID, int ioType, int count) throws Exception {
        return postJson("/sys/insertMaterialIO", Map.of("materialID", materialID, "ioType", ioType, "count", count, "recorderID", ADMIN_ID));
    }

    @Test
    void materialsAreListedChangedAndDeleted() throws Exception {
        JSONObject first = postJson("/sys/insertMaterial", material("M1" + tag, "注射器" + tag));
        assertThat(first.getString("httpCode")).isEqualTo("OK");
        // A successful insert returns the new material's id as data.
        String syringe = first.getString("data");
        String gloves = postJson("/sys/insertMaterial", material("M2" + tag, "手套" + tag)).getString("data");
        // A second material with an existing code is refused even though its name is new.
        assertThat(postJson("/sys/insertMaterial", material("M1" + tag, "其它" + tag)).getString("message")).contains("耗材编码").contains("已存在");
        // A new code with an existing name is refused as well.
        assertThat(postJson("/sys/insertMaterial", material("M3" + tag, "手套" + tag)).getString("message")).contains("耗材名称").contains("已存在");

        JSONObject list = getJson("/sys/getMaterialList", "departmentID", department).getJSONObject("data");
        // Only the two accepted inserts count, because the department belongs to this test alone.
        assertThat(list.getIntValue("count")).isEqualTo(2);
        // The rows come back in insertion order, with syringe first.
        assertThat(list.getJSONArray("data").toJavaList(JSONObject.class).stream().map(m -> m.getString("id")).collect(Collectors.toList()))
                .containsExactly(syringe, gloves);
        // A new material starts with a stock of zero.
        assertThat(list.getJSONArray("data").getJSONObject(0).getIntValue("store")).isZero();
        // The vendor matches both materials, and the name filter narrows the result to gloves.
        assertThat(materials("vendor", "厂家" + tag, "material", "手套" + tag)).extracting(m -> m.getString("id")).containsExactly(gloves);

        Map<String, Object> changed = material("M2" + tag, "乳胶手套" + tag);
        changed.put("id", gloves);
        assertThat(postJson("/sys/updateMaterial", changed).getString("httpCode")).isEqualTo("OK");
        assertThat(materials("material", "乳胶手套" + tag)).extracting(m -> m.getString("id")).containsExactly(gloves);
        // Giving gloves the syringe's code is refused on update, just as it is on insert.
        changed.put("materialCode", "M1" + tag);
        assertThat(postJson("/sys/updateMaterial", changed).getString("message")).contains("耗材编码").contains("已存在");

        assertThat(getJson("/sys/deleteMaterial", "id", syringe).getString("httpCode")).isEqualTo("OK");
        assertThat(materials()).extracting(m -> m.getString("id")).containsExactly(gloves);
        // a deleted material's code is free again
        assertThat(postJson("/sys/insertMaterial", material("M1" + tag, "注射器" + tag)).getString("httpCode")).isEqualTo("OK");
    }

    @Test
    void inAndOutRecordsKeepTheStock() throws Exception {
        String id = postJson("/sys/insertMaterial", material("M1" + tag, "造影剂针筒" + tag)).getString("data");
        // Stock goes from 0 to 10 with this in record, then to 7 after the out record of 3.
        JSONObject in = io(id, 0, 10);
        assertThat(in.getString("httpCode")).isEqualTo("OK");
        JSONObject out = io(id, 1, 3);
        assertThat(store(id)).isEqualTo(7);
        // Taking out 8 when only 7 remain is refused, and the stock stays at 7.
        assertThat(io(id, 1, 8).getString("message")).isEqualTo("库存不足！");
        assertThat(store(id)).isEqualTo(7);

        // The refused out record was not saved, so only two records exist.
        JSONObject records = getJson("/sys/getMaterialIOList", "materialID", id).getJSONObject("data");
        assertThat(records.getIntValue("count")).isEqualTo(2);
        JSONObject outRow = records.getJSONArray("data").toJavaList(JSONObject.class).stream()
                .filter(r -> out.getString("data").equals(r.getString("id"))).findFirst().orElseThrow();
        assertThat(outRow.getIntValue("count")).isEqualTo(3);
        // The record lists the recorder by display name rather than by the id that was sent.
        assertThat(outRow.getString("recorder")).isEqualTo("系统管理员");
        // Filtering by ioType 0 leaves only the in record.
        assertThat(getJson("/sys/getMaterialIOList", "materialID", id, "ioType", "0").getJSONObject("data").getJSONArray("data")
                .toJavaList(JSONObject.class)).extracting(r -> r.getString("id")).containsExactly(in.getString("data"));

        // changing the out record from 3 to 5 takes 2 more from stock; more than there is is refused
        Map<String, Object> edit = new HashMap<>(Map.of("id", out.getString("data"), "materialID", id, "ioType", 1, "count", 5, "recorderID", ADMIN_ID));
        assertThat(postJson("/sys/updateMaterialIO", edit).getString("httpCode")).isEqualTo("OK");
        assertThat(store(id)).isEqualTo(5);
        // With stock at 5 and the record at 5, raising it to 11 would need 6 more, so the change
        // is refused and the stock stays at 5.
        edit.put("count", 11);
        assertThat(postJson("/sys/updateMaterialIO", edit).getString("message")).isEqualTo("库存不足！");
        assertThat(store(id)).isEqualTo(5);

        // deleting the in record would leave the stock below zero; deleting the out record returns its count
        assertThat(getJson("/sys/deleteMaterialIO", "id", in.getString("data")).getString("message")).isEqualTo("库存不足！");
        // Deleting the out record gives its 5 back, which brings the stock from 5 to 10.
        assertThat(getJson("/sys/deleteMaterialIO", "id", out.getString("data")).getString("httpCode")).isEqualTo("OK");
        assertThat(store(id)).isEqualTo(10);
        assertThat(getJson("/sys/getMaterialIOList", "materialID", id).getJSONObject("data").getIntValue("count")).isEqualTo(1);

        // An in or out record for an unknown material id is refused.
        assertThat(io("no-such-" + tag, 0, 1).getString("message")).isEqualTo("耗材不存在！");
    }
}
