/*
 * Wraps each controller return value under com.daltelin in a successful RestResponse before it is
 * written, so the frontend always receives one envelope shape. Some bodies are written unchanged:
 * those for requests whose path starts with a listed prefix, bodies that are already a
 * RestResponse, and Resource bodies. For String-returning methods the envelope is serialized to a
 * JSON string first, because the converter chosen for a String return type expects a String.
 */
package com.daltelin.advice;

import com.alibaba.fastjson.JSONObject;
import com.google.common.collect.Lists;
import com.daltelin.support.RestResponse;

import java.util.List;

import org.springframework.core.MethodParameter;
import org.springframework.http.MediaType;
import org.springframework.http.converter.HttpMessageConverter;
import org.springframework.http.server.ServerHttpRequest;
import org.springframework.http.server.ServerHttpResponse;
import org.springframework.web.bind.annotation.RestControllerAdvice;
import org.springframework.web.servlet.mvc.method.annotation.ResponseBodyAdvice;

/**
 * 返回前端数据统一
 */
@RestControllerAdvice(value = "com.daltelin")
public class JsonResponseBodyAdvice implements ResponseBodyAdvice<Object> {

    /**
     * Path prefixes exempt from wrapping. The match is a plain startsWith, so "/api" also exempts
     * a path such as "/apix".
     */
    private static List<String> stringList = Lists.newArrayList(
            "/v2",
            "/swagger",
            "/actuator",
            "/dateView",
            "/view",
            "/api"
    );

    @Override
    public boolean supports(MethodParameter methodParameter, Class<? extends HttpMessageConverter<?>> aClass) {
        // Applies to every handler method; the per-request filtering happens in beforeBodyWrite.
        return true;
    }

    @Override
    public Object beforeBodyWrite(Object o, MethodParameter methodParameter, MediaType mediaType, Class<? extends HttpMessageConverter<?>> aClass, ServerHttpRequest serverHttpRequest, ServerHttpResponse serverHttpResponse) {
        String path = serverHttpRequest.getURI().getPath();
        if(stringList.stream().anyMatch(r -> path.startsWith(r))) return o;
        // A body that is already a RestResponse is passed through as is, so it is never wrapped
        // twice; a file resource is written as it is.
        if(o instanceof RestResponse || o instanceof org.springframework.core.io.Resource){
            return o;
        }
        // Checks the declared return type, not the runtime body, so a null returned from a String
        // method still becomes a JSON string envelope.
        if(String.class.getName().equals(methodParameter.getParameterType().getName())){
            return JSONObject.toJSONString(RestResponse.success(o));
        }else {
            return RestResponse.success(o);
        }
    }
}
