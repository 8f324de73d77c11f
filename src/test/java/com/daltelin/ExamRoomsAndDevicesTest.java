/*
 * Drives the exam room, room binding, room task, physical-exam room, device and device-use
 * endpoints through HTTP and checks both the JSON answers and the rows left in the database. Most
 * tests build their own exam type with examineType() and add rooms under it, so lists filtered by
 * that type see only rows from that test; the per-instance tag makes every name and code distinct.
 * Room state ids are looked up by name through the dictionary endpoint before rooms are made. The
 * room-task test instead uses the base class's register(), whose studies sit in the catalogued
 * room roomID.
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
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

/** J08 exam rooms and devices: rooms, room bindings and room tasks, physical-exam rooms, devices and device use. */
class ExamRoomsAndDevicesTest extends ExamStudyTestBase {

    /** Loads the platform dictionaries into Redis and answers the id of the named room state. */
    private String roomStateID(String name) throws Exception {
        // Asks for the ExamineRoomState dictionary and keeps the first entry whose name matches
        // exactly. Calling equals on the given name tolerates entries without a name. If no entry
        // matches, orElseThrow fails the test before any room is created.
        return getJson("/sys/queryPlaDataDic", "dataDicCode", "ExamineRoomState").getJSONArray("data")
                .toJavaList(JSONObject.class).stream()
                .filter(v -> name.equals(v.getString("name"))).findFirst().orElseThrow().getString("id");
    }

    /** An exam type of this test's own, so lists filtered by it hold only this test's rows. */
    private String examineType() {
        // The "ET-" prefix keeps this id apart from the base class's typeID ("ET" + tag), so
        // catalogue() and this method can run in the same test. The id depends only on the tag, so
        // a second call with the same tag would insert the same ID again.
        String id = "ET-" + tag;
        // The type name is "T" + tag, and the room list test later expects that name joined onto
        // its rows.
        jdbc.update("insert into sys_examine_type (ID, SystemID, HospitalID, DepartmentID, ExamineTypeCode, ExamineType, ExistImage, Sort, State, DeleteFlag)"
                + " values (?, 'RIS', 'HOSP0001', 'DEP0001', ?, ?, 1, 99, 1, 0)", id, "C" + tag, "T" + tag);
        return id;
    }

    /**
     * Builds a mutable request body so callers can add id, state or sort. The code is derived from
     * the name, so rooms with different names also get different codes; a clash on code alone
     * needs the code overwritten by hand.
     */
    private Map<String, Object> room(String typeID, String name, String stateID) {
        Map<String, Object> room = new HashMap<>();
        room.put("systemID", "RIS");
        room.put("hospitalID", "HOSP0001");
        room.put("examineTypeID", typeID);
        room.put("examineRoom", name);
        room.put("examineRoomCode", "code-" + name);
        room.put("roomStateID", stateID);
        return room;
    }

    private String addRoom(String typeID, String name, String stateID) throws Exception {
        // The answer's data field carries the new room's id. A failed insert shows the whole
        // answer in the assertion message.
        JSONObject answer = postJson("/sys/insertExamineRoom", room(typeID, name, stateID));
        assertThat(answer.getString("httpCode")).as(answer.toJSONString()).isEqualTo("OK");
        return answer.getString("data");
    }

    private List<String> names(JSONArray rows, String key) {
        // Projects one string field out of every row, in the rows' order. A row without the key
        // contributes a null.
        return rows.toJavaList(JSONObject.class).stream().map(r -> r.getString(key)).collect(Collectors.toList());
    }

    @Test
    void roomsAreCreatedListedChangedAndDeleted() throws Exception {
        String normal = roomStateID("正常");
        String repair = roomStateID("维修");
        String type = examineType();
        String roomA = addRoom(type, "A" + tag, normal);
        String roomB = addRoom(type, "B" + tag, normal);

        JSONObject list = getJson("/sys/getExamineRoomList", "systemID", "RIS", "hospitalID", "HOSP0001", "examineTypeID", type);
        // Only the two rooms of this test's own type are counted, because the list is filtered by
        // that type.
        assertThat(list.getJSONObject("data").getIntValue("count")).isEqualTo(2);
        // Relies on the list putting A, which was added first, at index 0.
        JSONObject first = list.getJSONObject("data").getJSONArray("data").getJSONObject(0);
        assertThat(first.getString("id")).isEqualTo(roomA);
        // The answer resolves ids into names: the type's name "T" + tag and the room state's name.
        // State is 1 even though room() never sends a state.
        assertThat(first.getString("examineType")).isEqualTo("T" + tag);
        assertThat(first.getString("roomState")).isEqualTo("正常");
        assertThat(first.getIntValue("state")).isEqualTo(1);

        // the same name or code again under the same type is refused
        assertThat(postJson("/sys/insertExamineRoom", room(type, "A" + tag, normal)).getString("message")).contains("已存在");
        // Uses a new name but copies A's code, so only the code clash can trigger the refusal.
        Map<String, Object> sameCode = room(type, "C" + tag, normal);
        sameCode.put("examineRoomCode", "code-A" + tag);
        assertThat(postJson("/sys/insertExamineRoom", sameCode).getString("message")).contains("代码");

        // rename B and put it under repair; renaming it to A's name is refused
        Map<String, Object> changed = room(type, "B2" + tag, repair);
        changed.put("id", roomB);
        assertThat(postJson("/sys/updateExamineRoom", changed).getString("httpCode")).isEqualTo("OK");
        Map<String, Object> clash = room(type, "A" + tag, repair);
        clash.put("id", roomB);
        // Renaming B to A's name under the same type is refused even though B itself is the row
        // being updated.
        assertThat(postJson("/sys/updateExamineRoom", clash).getString("message")).contains("已存在");
        // The RoomState column holds the state's name, not the id that was posted, so the server
        // looks the name up from the id.
        Map<String, Object> b = jdbc.queryForMap("select ExamineRoom, RoomState from sys_examine_room where ID = ?", roomB);
        assertThat(b).containsEntry("ExamineRoom", "B2" + tag).containsEntry("RoomState", "维修");

        // switch B off: the in-use lists leave it out, the management list keeps it
        Map<String, Object> off = room(type, "B2" + tag, repair);
        off.put("id", roomB);
        // State 0 switches the room off. This is separate from its room state, which stays "维修".
        off.put("state", 0);
        assertThat(postJson("/sys/updateExamineRoomState", off).getString("httpCode")).isEqualTo("OK");
        // The in-use endpoints below leave out the switched-off room. The management list, asked
        // without forTpye, still counts both rooms.
        JSONObject inUse = getJson("/sys/getExamineRoom", "systemID", "RIS", "hospitalID", "HOSP0001", "examineTypeID", type);
        assertThat(names(inUse.getJSONObject("data").getJSONArray("data"), "id")).containsExactly(roomA);
        // forTpye "1" is what turns the management list into an in-use list.
        assertThat(names(getJson("/sys/getExamineRoomList", "systemID", "RIS", "examineTypeID", type, "forTpye", "1")
                .getJSONObject("data").getJSONArray("data"), "id")).containsExactly(roomA);
        assertThat(getJson("/sys/getExamineRoomList", "systemID", "RIS", "examineTypeID", type)
                .getJSONObject("data").getIntValue("count")).isEqualTo(2);
        // This endpoint takes no filter, so it may return rooms from other tests. The test
        // therefore checks only that A is present and B absent.
        assertThat(names(getJson("/sys/getExamineRoom4Wxzyy").getJSONArray("data"), "id")).contains(roomA).doesNotContain(roomB);
        // This endpoint answers room names rather than ids.
        assertThat(getJson("/sys/getExamineRoomByHospAndExamType", "examineTypes[]", type).getJSONObject("data")
                .getJSONArray("data").toJavaList(String.class)).containsExactly("A" + tag);

        // the list update changes both rooms at once
        Map<String, Object> a2 = room(type, "A" + tag, normal);
        a2.put("id", roomA);
        a2.put("sort", 7);
        // Sending state 1 and the normal state id turns B back on and repairs it in the same list
        // update.
        Map<String, Object> b3 = room(type, "B2" + tag, normal);
        b3.put("id", roomB);
        b3.put("state", 1);
        assertThat(postJson("/sys/updateExamineRoomList", List.of(a2, b3)).getString("httpCode")).isEqualTo("OK");
        assertThat(jdbc.queryForObject("select Sort from sys_examine_room where ID = ?", Integer.class, roomA)).isEqualTo(7);
        assertThat(jdbc.queryForMap("select State, RoomState from sys_examine_room where ID = ?", roomB))
                .containsEntry("State", 1).containsEntry("RoomState", "正常");

        // delete is soft
        assertThat(getJson("/sys/deleteExamineRoom", "id", roomA).getString("httpCode")).isEqualTo("OK");
        // The row survives with DeleteFlag 1, and the list at the next line no longer shows it.
        assertThat(jdbc.queryForObject("select DeleteFlag from sys_examine_room where ID = ?", Integer.class, roomA)).isEqualTo(1);
        assertThat(names(getJson("/sys/getExamineRoomList", "systemID", "RIS", "examineTypeID", type)
                .getJSONObject("data").getJSONArray("data"), "id")).containsExactly(roomB);
        // An id that matches no row is answered with ERR_DELETE rather than OK.
        assertThat(getJson("/sys/deleteExamineRoom", "id", "no-such-" + tag).getString("httpCode")).isEqualTo("ERR_DELETE");
    }

    @Test
    void roomsAreBoundToASettingAndOfferedByIt() throws Exception {
        String normal = roomStateID("正常");
        String type = examineType();
        String roomA = addRoom(type, "A" + tag, normal);
        String roomB = addRoom(type, "B" + tag, normal);
        // C is in repair, so it shows which queries filter on room state and which do not.
        String roomC = addRoom(type, "C" + tag, roomStateID("维修"));
        String local = "LOCAL-" + tag;

        // A HashMap copy, so the same binding can be pointed at another room later.
        Map<String, Object> bind = new HashMap<>(Map.of("examineRoomID", roomA, "systemID", "RIS", "hospitalID", "HOSP0001",
                "localID", local, "operateFlag", 1, "isDefault", 1));
        // The bind endpoint takes the setting key (localID and operateFlag) plus the full list of
        // bindings for that setting.
        assertThat(postJson("/sys/updateSysExamineRoomBind", Map.of("localID", local, "operateFlag", 1,
                "sysExamineRoomBind", List.of(bind))).getString("httpCode")).isEqualTo("OK");

        JSONArray bound = postJson("/sys/getSysExamineRoomBind", Map.of("localID", local, "operateFlag", 1)).getJSONArray("data");
        assertThat(names(bound, "examineRoomID")).containsExactly(roomA);
        assertThat(bound.getJSONObject(0).getString("examineRoom")).isEqualTo("A" + tag);
        assertThat(bound.getJSONObject(0).getIntValue("isDefault")).isEqualTo(1);
        // The unbound list for the type includes C despite its repair state, so it does not filter
        // on room state.
        JSONArray free = postJson("/sys/getSysExamineRoomNoBind", Map.of("localID", local, "operateFlag", 1,
                "examineTypeID", type)).getJSONArray("data");
        assertThat(names(free, "examineRoomID")).containsExactly(roomB, roomC);

        // binding again replaces the old binding
        bind.put("examineRoomID", roomB);
        // Posting a list that holds only B leaves only B bound, so the endpoint replaces the
        // setting's bindings instead of adding to them.
        postJson("/sys/updateSysExamineRoomBind", Map.of("localID", local, "operateFlag", 1, "sysExamineRoomBind", List.of(bind)));
        assertThat(names(postJson("/sys/getSysExamineRoomBind", Map.of("localID", local, "operateFlag", 1))
                .getJSONArray("data"), "examineRoomID")).containsExactly(roomB);

        // the drop-down: by setting (type 0) or by exam type (type 1), rooms in normal state only
        assertThat(names(getJson("/sys/getRisExamineRoom", "hospitalID", "HOSP0001", "localID", local).getJSONArray("data"),
                "examineRoomID")).containsExactly(roomB);
        // Type 1 lists rooms by exam type. C is left out because it is not in normal state.
        assertThat(names(getJson("/sys/getRisExamineRoom", "hospitalID", "HOSP0001", "type", "1", "examineTypeID", type)
                .getJSONArray("data"), "examineRoomID")).containsExactly(roomA, roomB);
        // A missing key for the chosen type is answered with a message rather than an empty list.
        assertThat(getJson("/sys/getRisExamineRoom", "type", "0").getString("message")).isEqualTo("参数配置内码为空");
        assertThat(getJson("/sys/getRisExamineRoom", "type", "1").getString("message")).isEqualTo("检查类型内码为空");
    }

    @Test
    void roomTasksListTodaysStudiesAndMoveThemToAnotherRoom() throws Exception {
        // Each registration makes a study in the base class's room roomID, using its own type
        // typeID.
        String first = register("甲" + tag);
        String second = register("乙" + tag);
        String roomB = addRoom(typeID, "B" + tag, roomStateID("正常"));

        // Both studies registered by this test show up as tasks of roomID. The order is not
        // asserted.
        JSONObject inA = getJson("/sys/getRisTurnRoomTask", "hospitalID", "HOSP0001", "examineRoomID", roomID);
        assertThat(names(inA.getJSONObject("data").getJSONArray("data"), "examineID")).containsExactlyInAnyOrder(first, second);
        // Task rows carry the patient's chinese name, which the test finds by examine ID.
        JSONObject toGet = getJson("/sys/getRisGetRoomTask", "hospitalID", "HOSP0001", "examineRoomID", roomID);
        assertThat(toGet.getJSONObject("data").getJSONArray("data").toJavaList(JSONObject.class).stream()
                .filter(r -> first.equals(r.getString("examineID"))).findFirst().orElseThrow().getString("chineseName"))
                .isEqualTo("甲" + tag);

        // Built with call(get(...)) so the ids go as the array parameter examineIDs[]. The move
        // writes both the room id and the room name onto the study.
        assertThat(call(get("/sys/updateRisExamineRoom")
                .param("examineRoomID", roomB).param("examineIDs[]", first)).getString("httpCode")).isEqualTo("OK");
        assertThat(jdbc.queryForMap("select ExamineRoomID, ExamineRoom from ris_study_info where ExamineID = ?", first))
                .containsEntry("ExamineRoomID", roomB).containsEntry("ExamineRoom", "B" + tag);
        // Queried without hospitalID, the new room lists only the moved study.
        assertThat(names(getJson("/sys/getRisTurnRoomTask", "examineRoomID", roomB).getJSONObject("data").getJSONArray("data"),
                "examineID")).containsExactly(first);
        // An unknown target room is refused by message.
        assertThat(call(get("/sys/updateRisExamineRoom")
                .param("examineRoomID", "no-such-" + tag).param("examineIDs[]", second)).getString("message")).isEqualTo("未找到对应机房");
    }

    @Test
    void physicalExamRoomsAreSetPerTypeAndVisitClass() throws Exception {
        String normal = roomStateID("正常");
        String type = examineType();
        String roomA = addRoom(type, "A" + tag, normal);
        String roomB = addRoom(type, "B" + tag, normal);
        // An entry is keyed by type, visit class (stayInsuID) and room. A second room under the
        // same type and visit class is accepted.
        Map<String, Object> onA = new HashMap<>(Map.of("systemID", "RIS", "hospitalID", "HOSP0001", "examineTypeID", type,
                "stayInsuID", "SI0001", "examineRoomID", roomA));
        assertThat(postJson("/sys/insertPhysicalExamRoom", onA).getString("httpCode")).isEqualTo("OK");
        Map<String, Object> onB = new HashMap<>(onA);
        onB.put("examineRoomID", roomB);
        assertThat(postJson("/sys/insertPhysicalExamRoom", onB).getString("httpCode")).isEqualTo("OK");
        // Posting A's entry a second time repeats all three keys and is refused.
        assertThat(postJson("/sys/insertPhysicalExamRoom", onA).getString("message")).isEqualTo("同一个条件下,体检机房重复!");

        JSONObject list = getJson("/sys/getPhysicalExamRoom", "systemID", "RIS", "hospitalID", "HOSP0001",
                "examineTypeID", type, "stayInsuID", "SI0001", "count", "-1").getJSONObject("data");
        assertThat(list.getIntValue("count")).isEqualTo(2);
        JSONObject a = list.getJSONArray("data").toJavaList(JSONObject.class).stream()
                .filter(r -> roomA.equals(r.getString("examineRoomID"))).findFirst().orElseThrow();
        assertThat(a.getString("examineRoom")).isEqualTo("A" + tag);
        assertThat(a.getString("examineType")).isEqualTo("T" + tag);
        // The visit-class id SI0001 is answered with its name, the same name register() sends for
        // it.
        assertThat(a.getString("stayInsu")).isEqualTo("门诊");

        // moving A's entry onto room B would repeat B's entry; moving it to a new room is taken
        Map<String, Object> moved = new HashMap<>(onB);
        moved.put("id", a.getString("id"));
        assertThat(postJson("/sys/updatePhysicalExamRoom", moved).getString("message")).isEqualTo("同一个条件下,体检机房重复!");
        String roomC = addRoom(type, "C" + tag, normal);
        moved.put("examineRoomID", roomC);
        assertThat(postJson("/sys/updatePhysicalExamRoom", moved).getString("httpCode")).isEqualTo("OK");
        // The stored ExamineRoom column follows the new room id to C's name.
        assertThat(jdbc.queryForObject("select ExamineRoom from sys_physical_exam_room where ID = ?", String.class, a.getString("id")))
                .isEqualTo("C" + tag);

        assertThat(getJson("/sys/deletePhysicalExamRoom", "id", a.getString("id")).getString("httpCode")).isEqualTo("OK");
        // After the delete only B's entry is left under the type.
        assertThat(names(getJson("/sys/getPhysicalExamRoom", "systemID", "RIS", "examineTypeID", type).getJSONObject("data")
                .getJSONArray("data"), "examineRoomID")).containsExactly(roomB);
    }

    @Test
    void devicesAndTheirUseAreRecordedPerRoom() throws Exception {
        String normal = roomStateID("正常");
        String type = examineType();
        String roomA = addRoom(type, "A" + tag, normal);
        String roomB = addRoom(type, "B" + tag, normal);
        String deviceType = "DT-" + tag;
        // The device type is written straight into the department dictionary, so the list can show
        // its name "CT机".
        jdbc.update("insert into sys_dep_data_dic_value (ID, SystemID, HospitalID, DepDataDicValueName, State, DeleteFlag) values (?, 'RIS', 'HOSP0001', 'CT机', 1, 0)", deviceType);

        // main is in room A with deviceState 0 and mainEquipFlag 0, which the use records below
        // accept as a usable main device. spare in room B has both set to 1.
        Map<String, Object> main = new HashMap<>(Map.of("systemID", "RIS", "hospitalID", "HOSP0001", "deviceName", "CT-main-" + tag,
                "deviceCode", "D1" + tag, "deviceTypeID", deviceType, "examineRoomID", roomA, "deviceState", 0, "mainEquipFlag", 0,
                "setupDate", 1700000000000L, "price", 1.5e6));
        assertThat(postJson("/sys/insertEquipList", main).getString("httpCode")).isEqualTo("OK");
        Map<String, Object> spare = new HashMap<>(Map.of("systemID", "RIS", "hospitalID", "HOSP0001", "deviceName", "CT-spare-" + tag,
                "deviceCode", "D2" + tag, "examineRoomID", roomB, "deviceState", 1, "mainEquipFlag", 1));
        assertThat(postJson("/sys/insertEquipList", spare).getString("httpCode")).isEqualTo("OK");
        Map<String, Object> twin = new HashMap<>(main);
        twin.put("deviceCode", "D3" + tag);
        // Same name with a new code is refused on the name.
        assertThat(postJson("/sys/insertEquipList", twin).getString("message")).isEqualTo("设备名称重复!");
        // A new name with main's code is refused on the code.
        twin.put("deviceName", "CT-other-" + tag);
        twin.put("deviceCode", "D1" + tag);
        assertThat(postJson("/sys/insertEquipList", twin).getString("message")).isEqualTo("设备编号重复!");

        // the list finds devices by part of their name
        JSONObject list = getJson("/sys/getEquipList", "systemID", "RIS", "deviceName", tag).getJSONObject("data");
        assertThat(list.getIntValue("count")).isEqualTo(2);
        JSONObject mainRow = list.getJSONArray("data").toJavaList(JSONObject.class).stream()
                .filter(r -> r.getString("deviceName").equals("CT-main-" + tag)).findFirst().orElseThrow();
        assertThat(mainRow.getString("deviceType")).isEqualTo("CT机");
        assertThat(mainRow.getString("examineRoom")).isEqualTo("A" + tag);
        // The setup time, posted in epoch milliseconds, comes back formatted. Only a prefix is
        // checked, which leaves room for the server's time zone.
        assertThat(mainRow.getString("setupDateStr")).startsWith("2023-11-1");
        String mainID = mainRow.getString("id");

        Map<String, Object> renamed = new HashMap<>(main);
        renamed.put("id", mainID);
        renamed.put("deviceName", "CT-main2-" + tag);
        assertThat(postJson("/sys/updateEquipList", renamed).getString("httpCode")).isEqualTo("OK");
        // Updating main to spare's name is refused just as an insert would be.
        renamed.put("deviceName", "CT-spare-" + tag);
        assertThat(postJson("/sys/updateEquipList", renamed).getString("message")).isEqualTo("设备名称重复!");

        // a use record takes the room's main device
        Map<String, Object> use = new HashMap<>(Map.of("systemID", "RIS", "hospitalID", "HOSP0001", "examineRoomID", roomA,
                "temperature", "21", "humidity", "40%", "recorder", "admin", "recordTime", "2024-03-01 08:30:00", "usedTime", "2h"));
        // The request names only the room. The device is filled in from the room's main device, as
        // the deviceID assertion below shows.
        assertThat(postJson("/sys/addSysDeviceUsed", use).getString("httpCode")).isEqualTo("OK");
        use.put("recordTime", "2024-03-02 08:30:00");
        assertThat(postJson("/sys/addSysDeviceUsed", use).getString("httpCode")).isEqualTo("OK");
        Map<String, Object> query = new HashMap<>(Map.of("examineRoomID", roomA, "count", -1,
                "startTime", 1709251200000L, "endTime", 1709424000000L));
        JSONObject used = postJson("/sys/querySysDeviceUsed", query).getJSONObject("data");
        assertThat(used.getIntValue("count")).isEqualTo(2);
        // Index 0 holds the later record, so rows come newest first.
        JSONObject latest = used.getJSONArray("data").getJSONObject(0);
        assertThat(latest.getString("deviceID")).isEqualTo(mainID);
        assertThat(latest.getString("examineRoom")).isEqualTo("A" + tag);
        assertThat(latest.getString("recordTime")).startsWith("2024-03-02 08:30");

        // rooms without a usable main device, or no room at all, are refused
        use.put("examineRoomID", roomB);
        // Room B has only the spare device, which does not qualify as a usable main device.
        assertThat(postJson("/sys/addSysDeviceUsed", use).getString("message")).isEqualTo("该机房没有可用的主设备");
        // With no room at all, the refusal comes first with a different message.
        use.remove("examineRoomID");
        assertThat(postJson("/sys/addSysDeviceUsed", use).getString("message")).isEqualTo("请选择机房");

        // Sends only id, room and temperature. The check reads back just the temperature.
        Map<String, Object> change = new HashMap<>(Map.of("id", latest.getString("id"), "examineRoomID", roomA, "temperature", "23"));
        assertThat(postJson("/sys/updateSysDeviceUsed", change).getString("httpCode")).isEqualTo("OK");
        assertThat(jdbc.queryForObject("select Temperature from sys_device_used where ID = ?", String.class, latest.getString("id")))
                .isEqualTo("23");
        assertThat(getJson("/sys/deleteSysDeviceUsed", "id", latest.getString("id")).getString("httpCode")).isEqualTo("OK");
        // Deleting one record leaves one in the same window.
        assertThat(postJson("/sys/querySysDeviceUsed", query).getJSONObject("data").getIntValue("count")).isEqualTo(1);

        assertThat(getJson("/sys/deleteEquipList", "id", mainID).getString("httpCode")).isEqualTo("OK");
        use.put("examineRoomID", roomA);
        // Once main is deleted, room A has no main device and is refused in the same way as B.
        assertThat(postJson("/sys/addSysDeviceUsed", use).getString("message")).isEqualTo("该机房没有可用的主设备");
        // The list no longer shows the deleted device.
        assertThat(names(getJson("/sys/getEquipList", "systemID", "RIS", "deviceName", tag).getJSONObject("data")
                .getJSONArray("data"), "deviceName")).containsExactly("CT-spare-" + tag);
    }
}
