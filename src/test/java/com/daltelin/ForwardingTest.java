package com.daltelin;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.http.MediaType;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

/** J31 forwarding. */
class ForwardingTest extends JobTestBase {

    @Test
    void explore() throws Exception {
        System.out.println("FG=" + mvc.perform(get("/api/webris-admin/pla/initData?pwd=INIT_DATA_KEY&dataType=Hospital&systemID=RIS")).andReturn().getResponse().getContentAsString(java.nio.charset.StandardCharsets.UTF_8));
        System.out.println("FP=" + mvc.perform(post("/api/webris-rabbit/rabbit/send").contentType(MediaType.APPLICATION_JSON).content("{\"returnUrl\":\"http://x/y\",\"requestMethodOrdinal\":2,\"data\":\"{\\\"a\\\":1}\"}")).andReturn().getResponse().getContentAsString(java.nio.charset.StandardCharsets.UTF_8));
        System.out.println("FP0=" + mvc.perform(post("/api/webris-rabbit/rabbit/send").contentType(MediaType.APPLICATION_JSON).content("{\"requestMethodOrdinal\":2}")).andReturn().getResponse().getContentAsString(java.nio.charset.StandardCharsets.UTF_8));
        try { System.out.println("FU=" + mvc.perform(get("/api/nosuchservice/x")).andReturn().getResponse().getContentAsString(java.nio.charset.StandardCharsets.UTF_8)); } catch (Exception e) { System.out.println("FU=" + e); }
        try { System.out.println("F404=" + mvc.perform(get("/api/webris-admin/nothing")).andReturn().getResponse().getContentAsString(java.nio.charset.StandardCharsets.UTF_8)); } catch (Exception e) { System.out.println("F404=" + e); }
    }
}
