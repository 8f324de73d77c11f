package com.daltelin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import static org.assertj.core.api.Assertions.assertThat;

/** J14 messages (SysInformationController) and operation logs (SysLogAspect, SysServerLogController). */
class MessagesAndLogsTest extends JobTestBase {

    @Test
    void explore() throws Exception {
        System.out.println("WS=" + mvc.perform(org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get("/sys/getWorkState").param("systemID", "RIS")).andReturn().getResponse().getContentAsString());
        System.out.println("DEP=" + postJson("/sys/insertDepartmentManager", Map.of("depName", "J14科室", "hospitalID", "HOSP0001", "systemID", "RIS")));
        System.out.println("ROWS=" + jdbc.queryForList("select * from sys_server_log"));
        System.out.println("LOG=" + getJson("/sys/getServerLog"));
        String uid = "USER0001";
        System.out.println("ADD=" + postJson("/sys/addInformationInfos", List.of(
                Map.of("id", "J14MSG1", "userID", uid, "messageName", "m1", "sendUserID", "X"),
                Map.of("userID", uid, "messageName", "m2", "isTop", true))));
        System.out.println("INFO=" + jdbc.queryForList("select * from sys_information_info"));
        System.out.println("LIST=" + getJson("/sys/getInformationInfoList"));
        System.out.println("READ=" + postJson("/sys/readInformationInfos", List.of("J14MSG1")));
        System.out.println("LIST=" + getJson("/sys/getInformationInfoList", "status", "true"));
        System.out.println("LIST=" + getJson("/sys/getInformationInfoList", "type", "3"));
    }
}
