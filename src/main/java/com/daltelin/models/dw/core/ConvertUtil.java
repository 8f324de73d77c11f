/*
 * Decodes gateway SDK responses: convert throws IllegalStateException carrying the text from
 * getResultString on any non-200 code, returns null for an absent or empty body, and otherwise
 * parses the body as JSON into the requested type.
 */
package com.daltelin.models.dw.core;

import com.alibaba.cloudapi.sdk.constant.SdkConstant;
import com.alibaba.cloudapi.sdk.model.ApiResponse;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

public class ConvertUtil {

    public static <T> T convert(ApiResponse response, TypeReference<T> type) {
        if (response.getCode() != 200) {
            throw new IllegalStateException(getResultString(response));
        }
        if (null == response.getBody() || 0 == response.getBody().length) {
            return null;
        }
        // Body bytes are decoded with the same SDK encoding used to encode outgoing request
        // bodies.
        return JSON.parseObject(new String(response.getBody(), SdkConstant.CLOUDAPI_ENCODING), type);
    }

    public static String getResultString(ApiResponse response) {
        StringBuilder result = new StringBuilder();
        result.append("Response from backend server").append("\n").append("\n");
        result.append("ResultCode:").append("\n").append(response.getCode()).append("\n").append("\n");
        if (response.getCode() != 200) {
            // The header value is appended in its string form, so an absent header shows as null.
            result.append("Error description:").append((Object) response.getHeaders().get("X-Ca-Error-Message")).append("\n").append("\n");
        }
        // A missing body is rendered as empty text.
        result.append("ResultBody:").append("\n").append(null == response.getBody() ? "" : new String(response.getBody(), SdkConstant.CLOUDAPI_ENCODING));
        return result.toString();
    }
}
