/*
 * Declares a Feign client, named by the service.rabbit.name property, that posts a BaseRabbitModel
 * as UTF-8 JSON to the remote /rabbit/send endpoint.
 */
package com.daltelin.client.rabbit;

import com.daltelin.models.base.BaseRabbitModel;
import com.daltelin.support.RestResponse;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

@FeignClient(
        name = "${service.rabbit.name}",
        contextId = "RabbitClient",
        path = "/rabbit"
)
public interface RabbitClient {

    /**
     * The reply wraps a BaseRabbitModel, the same type as the request body.
     */
    @PostMapping(value = "/send", consumes = "application/json;charset=UTF-8")
    RestResponse<BaseRabbitModel> send(@RequestBody BaseRabbitModel baseRabbitModel);
}
