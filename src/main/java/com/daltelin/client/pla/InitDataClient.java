/*
 * Declares a Feign client, named by the service.webris-admin.name property, that reads reference
 * data from GET /pla/initData and returns it as a JSONArray inside a RestResponse.
 */
package com.daltelin.client.pla;

import com.alibaba.fastjson.JSONArray;
import com.daltelin.support.RestResponse;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient(
        name = "${service.webris-admin.name}",
        contextId = "InitDataClient",
        path = "/pla"
)
public interface InitDataClient {

    /**
     * Each argument becomes a query parameter named exactly as in its annotation, so systemID
     * keeps that capitalisation on the wire.
     */
    @GetMapping("/initData")
    RestResponse<JSONArray> initData(
            @RequestParam(value = "pwd", defaultValue = "") String pwd,
            @RequestParam(value = "dataType", defaultValue = "") String dataType,
            @RequestParam(value = "systemID", defaultValue = "") String systemID);
}
