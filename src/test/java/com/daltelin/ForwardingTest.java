/*
 * Checks that requests to /api/<service>/<path> reach the named service with their query string or
 * JSON body, and that the service's own answer comes back. One test covers a GET with a right and
 * a wrong key and a POST with a full and a partial message. The other covers an unknown service
 * and an unknown path, which both come back as ERR_UNKNOWN.
 */
package com.daltelin;

import com.alibaba.fastjson.JSONObject;

import org.junit.jupiter.api.Test;
import org.springframework.http.MediaType;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

/**
 * J31 forwarding: MyRestController sends /api/&lt;service&gt;/&lt;path&gt; through the load-balanced
 * RestTemplate to the service that simple discovery names (here the stand-ins of webris-admin and
 * webris-rabbit).
 */
class ForwardingTest extends JobTestBase {

    @Test
    void getAndPostReachTheNamedServiceWithQueryAndBody() throws Exception {
        // the query string is passed on as the caller sent it
        JSONObject hospitals = call(get("/api/webris-admin/pla/initData?pwd=INIT_DATA_KEY&dataType=Hospital&systemID=RIS"));
        assertThat(hospitals.getString("httpCode")).isEqualTo("OK");
        assertThat(hospitals.getJSONArray("data").toJSONString()).contains("HOSP0001", "H0002");
        // The same call with a wrong pwd comes back as the service's own validation failure.
        assertThat(call(get("/api/webris-admin/pla/initData?pwd=wrong&dataType=Hospital")).getString("httpCode")).isEqualTo("ERR_VALIDATE");

        // The inner data is a JSON string nested in the message, so its quotes are escaped twice.
        String message = "{\"returnUrl\":\"http://127.0.0.1/j31\",\"requestMethodOrdinal\":2,\"data\":\"{\\\"j31\\\":1}\"}";
        JSONObject sent = call(post("/api/webris-rabbit/rabbit/send").contentType(MediaType.APPLICATION_JSON).content(message));
        assertThat(sent.getString("httpCode")).isEqualTo("OK");
        assertThat(sent.getJSONObject("data").getString("returnUrl")).isEqualTo("http://127.0.0.1/j31");
        assertThat(sent.getJSONObject("data").getString("data")).isEqualTo("{\"j31\":1}");
        // A message holding only the method ordinal is rejected as BAD_REQUEST.
        assertThat(call(post("/api/webris-rabbit/rabbit/send").contentType(MediaType.APPLICATION_JSON).content("{\"requestMethodOrdinal\":2}"))
                .getString("httpCode")).isEqualTo("BAD_REQUEST");
    }

    @Test
    void unknownServiceOrPathEndsInAnError() throws Exception {
        JSONObject unknown = call(get("/api/no-such-service/x"));
        assertThat(unknown.getString("httpCode")).isEqualTo("ERR_UNKNOWN");
        // The message from the load balancer, saying it found no instance, is passed back in the
        // answer.
        assertThat(unknown.getString("message")).contains("No instances available for no-such-service");
        assertThat(call(get("/api/webris-admin/no/such/path")).getString("httpCode")).isEqualTo("ERR_UNKNOWN");
    }
}
