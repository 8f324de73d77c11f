/*
 * Sends a PayInputParam to a fixed pay-request endpoint as a "PayAccountInfo" call and returns the
 * parsed HandlerResponse.
 */
package com.daltelin.controllers.handlers;

import com.daltelin.models.PayInputParam;
import com.daltelin.parse.DjpacsParseClient;
import com.daltelin.parse.HandlerResponse;

import java.io.IOException;

import org.springframework.stereotype.Component;

@Component
public class RisClient {
    private String serverUrl="http://localhost:8004/common/djPayRequest";

    public HandlerResponse handleRequest(PayInputParam param) throws IOException {
        // A new client is built for each call, and any IOException it throws reaches the caller.
        DjpacsParseClient client=new DjpacsParseClient();
        return client.execute("PayAccountInfo", param, HandlerResponse.class,serverUrl);
    }
}
