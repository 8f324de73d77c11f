/*
 * Declares a Feign HTTP client whose target service is named by the service.admin.name property;
 * Spring supplies the implementation, and each call becomes a GET on
 * /stationInfo/verificationLicense.
 */
package com.daltelin.client.admin;

import com.daltelin.support.RestResponse;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient(
        name = "${service.admin.name}",
        contextId = "StationInfoClient",
        path = "/stationInfo"
)
public interface StationInfoClient {
    /**
     * Sends all three arguments as query parameters; with a Void payload, the RestResponse wrapper
     * alone carries the outcome.
     */
    @GetMapping(path = "verificationLicense")
    RestResponse<Void> verificationLicense(
            @RequestParam("systemId") String systemId,
            @RequestParam("hospitalName") String hospitalName,
            @RequestParam("localIdentify") String localIdentify);
}
