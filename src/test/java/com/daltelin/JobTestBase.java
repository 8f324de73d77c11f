package com.daltelin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.daltelin.utils.RedisUtil;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.security.test.context.support.WithUserDetails;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.RequestBuilder;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;

import static org.assertj.core.api.Assertions.assertThat;

/**
 * The whole program as WebApplication joins it, on the local MariaDB, Redis and the stand-ins
 * (.ci/run starts them), with the video-meeting services on (wd.flag), so the start syncs the seeded hospital, department
 * and admin to their stand-in. Requests run signed in as the seeded admin, loaded through the real
 * DjsaasUserDetailsService.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT, properties = "wd.flag=true")
@AutoConfigureMockMvc
@WithUserDetails("admin")
public abstract class JobTestBase {

    /** The id of the seeded administrator "admin", in the form SysAdminInitServiceImpl gives a hospital's admin. */
    protected static final String ADMIN_ID = "admin00000000000000000000000001";

    @Autowired
    protected MockMvc mvc;

    @Autowired
    protected JdbcTemplate jdbc;

    /** Runs the request and returns the RestResponse body as JSON. */
    protected JSONObject call(RequestBuilder request) throws Exception {
        return JSON.parseObject(mvc.perform(request).andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8));
    }

    protected JSONObject getJson(String url, String... params) throws Exception {
        return call(withParams(MockMvcRequestBuilders.get(url), params));
    }

    protected JSONObject postForm(String url, String... params) throws Exception {
        return call(withParams(MockMvcRequestBuilders.post(url), params));
    }

    protected JSONObject postJson(String url, Object body) throws Exception {
        return call(MockMvcRequestBuilders.post(url).contentType(MediaType.APPLICATION_JSON).content(JSON.toJSONString(body)));
    }

    private static MockHttpServletRequestBuilder withParams(MockHttpServletRequestBuilder builder, String... params) {
        for (int i = 0; i + 1 < params.length; i += 2) {
            builder.param(params[i], params[i + 1]);
        }
        return builder;
    }

    /**
     * Runs body with parameters of the signed-in user's department set through the settings page, then puts back
     * what was there before (other test classes share the department).
     */
    protected void withParameters(Map<String, String> values, Body body) throws Exception {
        String sql = "select ParaValue from sys_dep_para_value where HospitalID = 'HOSP0001' and DepartmentID = 'DEP0001' and ParaID = ?";
        Map<String, List<String>> before = new HashMap<>();
        values.keySet().forEach(paraID -> before.put(paraID, jdbc.queryForList(sql, String.class, paraID)));
        try {
            for (Map.Entry<String, String> value : values.entrySet()) {
                assertThat(postJson("/sys/updateSysParameter", Map.of("paraID", value.getKey(), "paraValue", value.getValue()))
                        .getString("httpCode")).isEqualTo("OK");
            }
            RedisUtil.del("redis_dep_para:HOSP0001DEP0001");
            body.run();
        } finally {
            before.forEach((paraID, old) -> {
                String where = " where HospitalID = 'HOSP0001' and DepartmentID = 'DEP0001' and ParaID = ?";
                if (old.isEmpty()) {
                    jdbc.update("delete from sys_dep_para_value" + where, paraID);
                } else {
                    jdbc.update("update sys_dep_para_value set ParaValue = ?" + where, old.get(0), paraID);
                }
            });
            RedisUtil.del("redis_dep_para:HOSP0001DEP0001");
        }
    }

    protected interface Body {
        void run() throws Exception;
    }
}
