/*
 * Checks that actions done through the API leave rows in the server log, and that those rows can
 * be filtered by log type, hospital and start time. The expected descriptions name the user admin.
 * It also checks that messages can be added in batches, listed with pinned ones first, filtered,
 * and marked read. descriptions pulls the description of each row out of the nested data array of
 * a log listing.
 */
package com.daltelin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.daltelin.utils.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

/**
 * J14 messages and operation logs: SysInformationController, and the rows SysLogAspect writes for
 * SystemControllerLog / SystemServiceLog methods as SysServerLogController lists them.
 */
class MessagesAndLogsTest extends JobTestBase {

    /**
     * Reads data.data from a log listing and keeps only each row's description, in listing order.
     */
    private static List<String> descriptions(JSONObject answer) {
        return answer.getJSONObject("data").getJSONArray("data").stream()
                .map(o -> ((JSONObject) o).getString("description")).collect(Collectors.toList());
    }

    @Test
    void actionsOfTheSignedInUserAreLoggedAndListedForHisHospital() throws Exception {
        String device = "J14设备" + StringUtil.generationUUID(6);
        // a controller-logged action (SystemControllerLog) and a service-logged one (SystemServiceLog)
        mvc.perform(get("/sys/getWorkState").param("systemID", "RIS"));
        // The random device name makes its log description unique to this run.
        assertThat(postJson("/sys/insertEquipList", Map.of("deviceName", device, "systemID", "RIS")).getString("httpCode")).isEqualTo("OK");

        JSONObject all = getJson("/sys/getServerLog");
        assertThat(descriptions(all)).contains("用户admin获取RIS的工作状态", "用户admin添加了设备" + device);
        JSONObject row = all.getJSONObject("data").getJSONArray("data").stream().map(o -> (JSONObject) o)
                .filter(o -> "用户admin获取RIS的工作状态".equals(o.getString("description"))).findFirst().get();
        // The work-state row carries the hospital HOSP0001, the admin's id and log type "4".
        assertThat(row.getString("hospitalID")).isEqualTo("HOSP0001");
        assertThat(row.getString("userInfoID")).isEqualTo(ADMIN_ID);
        assertThat(row.getString("logType")).isEqualTo("4");

        // Filtering by log type 1 keeps the device addition and drops the type 4 work-state row.
        List<String> added = descriptions(getJson("/sys/getServerLog", "logType", "1"));
        assertThat(added).contains("用户admin添加了设备" + device).doesNotContain("用户admin获取RIS的工作状态");
        // Filtering on another hospital hides rows written for HOSP0001.
        assertThat(descriptions(getJson("/sys/getServerLog", "hospitalID", "H0001"))).doesNotContain("用户admin添加了设备" + device);
        // A start time one minute ahead, in epoch milliseconds, matches no row, so the count is
        // zero.
        assertThat(getJson("/sys/getServerLog", "startTime", String.valueOf(System.currentTimeMillis() + 60_000))
                .getJSONObject("data").getIntValue("count")).isZero();

        // a department's log names it by its depName
        String dep = "J14科室" + StringUtil.generationUUID(6);
        // A HashMap so that the id and a changed name can be put in later. The hospital id is
        // built from the unique name.
        Map<String, Object> department = new HashMap<>(Map.of("hospitalID", "HJ14" + dep, "systemID", "RIS", "depName", dep, "depCode", "J14"));
        postJson("/sys/insertDepartmentManager", department);
        // The new department's id is read from the table by its unique name.
        department.put("id", jdbc.queryForObject("select ID from sys_department_manager where DepName = ?", String.class, dep));
        department.put("depName", dep + "改");
        postJson("/sys/updateDepartmentManager", department);
        getJson("/sys/deleteDepartmentManager", "id", (String) department.get("id"));
        // The update and delete descriptions both use the changed name, because the delete happens
        // after the rename.
        assertThat(descriptions(getJson("/sys/getServerLog"))).contains("用户admin新增了科室 " + dep, "用户admin修改了科室 " + dep + "改",
                "用户admin删除了科室 " + dep + "改");
    }

    @Test
    void messagesAreAddedListedAndRead() throws Exception {
        String tag = StringUtil.generationUUID(8);
        // The starting count is recorded, because messages from other tests may already be listed.
        int unread = getJson("/sys/getInformationInfoList").getJSONObject("data").getIntValue("count");
        // Two messages in one call. Only the first has a sender, and only the second is pinned
        // with isTop.
        assertThat(postJson("/sys/addInformationInfos", List.of(
                Map.of("userID", ADMIN_ID, "sendUserID", ADMIN_ID, "messageName", "J14a" + tag),
                Map.of("userID", ADMIN_ID, "messageName", "J14b" + tag, "isTop", true))).getString("httpCode")).isEqualTo("OK");

        JSONObject list = getJson("/sys/getInformationInfoList");
        // The count rises by 2. After one message is read it drops by 1, so the count tracks
        // unread messages.
        assertThat(list.getJSONObject("data").getIntValue("count")).isEqualTo(unread + 2);
        JSONArray rows = list.getJSONObject("data").getJSONArray("data");
        List<String> names = rows.stream().map(o -> ((JSONObject) o).getString("messageName")).collect(Collectors.toList());
        assertThat(names).contains("J14a" + tag, "J14b" + tag);
        // The pinned message is listed first.
        assertThat(rows.getJSONObject(0).getBoolean("isTop")).isTrue();
        String idA = rows.stream().map(o -> (JSONObject) o).filter(o -> ("J14a" + tag).equals(o.getString("messageName")))
                .findFirst().get().getString("id");
        assertThat(idA).hasSize(32);

        // 本人发送的消息
        assertThat(getJson("/sys/getInformationInfoList", "type", "3").toJSONString()).contains("J14a" + tag).doesNotContain("J14b" + tag);

        // An unknown id in the list does not make the call fail.
        assertThat(postJson("/sys/readInformationInfos", List.of(idA, "no-such-message")).getString("httpCode")).isEqualTo("OK");
        assertThat(getJson("/sys/getInformationInfoList").getJSONObject("data").getIntValue("count")).isEqualTo(unread + 1);
        // status true lists read messages and false lists unread ones.
        assertThat(getJson("/sys/getInformationInfoList", "status", "true").toJSONString()).contains("J14a" + tag).doesNotContain("J14b" + tag);
        assertThat(getJson("/sys/getInformationInfoList", "status", "false").toJSONString()).contains("J14b" + tag).doesNotContain("J14a" + tag);

        // An empty list is accepted.
        assertThat(postJson("/sys/addInformationInfos", List.of()).getString("httpCode")).isEqualTo("OK");
    }
}
