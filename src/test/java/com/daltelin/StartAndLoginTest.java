/*
 * Checks startup and login through JobTestBase's inherited MockMvc and JSON helpers. Startup must
 * have filled the table info cache and must serve the login view. A correct login is refused by
 * the licence check and keeps no session. Bad credentials and lost logins each get their own code,
 * and logout answers OK.
 */
package com.daltelin;

import com.alibaba.fastjson.JSONObject;
import com.daltelin.utils.RedisUtil;

import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.security.test.context.support.WithAnonymousUser;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.forwardedUrl;

/** J01 start and caches, J02 login and logout, and the security joins they rest on. */
class StartAndLoginTest extends JobTestBase {

    @Test
    void startWarmsTheCachesAndServesTheViews() throws Exception {
        // The table info map cached at startup must name the examineid column, and the cast
        // expects that key to hold a map.
        Map<?, ?> tableInfo = (Map<?, ?>) RedisUtil.getNoExpiry("redis_table_info");
        assertThat(tableInfo.containsKey("examineid")).isTrue();
        mvc.perform(get("/login")).andExpect(forwardedUrl("/login.html"));
        assertThat(getJson("/getmsg").getString("data")).isEqualTo("webris");
    }

    @Test
    @WithAnonymousUser
    void loginAuthenticatesThenTheLicenceRefusesAndNoSessionIsKept() throws Exception {
        // One fresh session goes into both requests, so the later call shows whether the login
        // left anything in it.
        MockHttpSession session = new MockHttpSession();
        JSONObject answer = call(post("/sys/login").session(session).contentType("application/json")
                .content("{\"username\":\"admin\",\"password\":\"admin123\",\"systemID\":\"RIS\"}"));
        assertThat(answer.getString("httpCode")).isEqualTo("ERR_UNKNOWN");
        assertThat(answer.getString("message")).contains("未获得授权");
        // Even though the credentials matched, the same session is still unauthenticated and is
        // forwarded to the login error page.
        mvc.perform(get("/sys/getServerLog").session(session)).andExpect(forwardedUrl("/sys/loginErr"));
    }

    @Test
    @WithAnonymousUser
    void wrongPasswordAndLostLoginAnswerTheirCodes() throws Exception {
        assertThat(postJson("/sys/login", Map.of("username", "admin", "password", "wrong")).getString("httpCode"))
                .isEqualTo("LOGIN_FAIL");
        // An unknown user gets the same code as a wrong password.
        assertThat(postJson("/sys/login", Map.of("username", "nobody", "password", "x")).getString("httpCode"))
                .isEqualTo("LOGIN_FAIL");
        mvc.perform(get("/sys/getDepartmentManager")).andExpect(forwardedUrl("/sys/loginErr"));
        assertThat(getJson("/sys/loginErr").getString("httpCode")).isEqualTo("LOGIN_ERR");
    }

    @Test
    void signedInUserLogsOut() throws Exception {
        assertThat(getJson("/sys/logout").getString("httpCode")).isEqualTo("OK");
    }
}
