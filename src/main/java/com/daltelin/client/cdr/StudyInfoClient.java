/*
 * Declares a Feign client for the service named cdr, called at the fixed address in the
 * service.cdr.url property rather than found by service name. Each method posts a
 * Request<JSONObject> body to an endpoint under /StudyInfo and returns a Response<JSONObject>.
 */
package com.daltelin.client.cdr;

import static org.springframework.http.MediaType.APPLICATION_JSON_VALUE;

import com.alibaba.fastjson.JSONObject;
import com.daltelin.models.cdr.Request;
import com.daltelin.models.cdr.Response;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

@FeignClient(
        name = "cdr",
        url = "${service.cdr.url}",
        contextId = "StudyInfoClient",
        path = "/StudyInfo"
)
public interface StudyInfoClient {

    /**
     * Only this endpoint sets both the request and response media types to JSON; the other two use
     * the client's default encoding.
     */
    @PostMapping(value = "/UpdateStudyInfo", consumes = APPLICATION_JSON_VALUE, produces = APPLICATION_JSON_VALUE)
    Response<JSONObject> updateStudyInfo(@RequestBody Request<JSONObject> request);

    @PostMapping("/CacelStudyInfo")
    Response<JSONObject> cacelStudyInfo(@RequestBody Request<JSONObject> request);

    @PostMapping("/UpdateStudyInfoForRIS")
    Response<JSONObject> updateStudyInfoForRIS(@RequestBody Request<JSONObject> request);
}
