/*
 * Collects the client address and request parameters for operation logs. The current request is
 * read from Spring's thread-bound RequestContextHolder, so callers need not pass it.
 */
package com.daltelin.utils;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.web.context.request.RequestAttributes;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/**
 * 操作日志辅助
 */
public class LogUtil {

    /**
     * 请求方的IP地址
     */
    public static String getHost(HttpServletRequest request) {
        return SystemUtils.getIpAddr(request);
    }

    /**
     * 当前请求的参数值（单值为 String，多值为 String[]）；不在请求线程中时为空数组
     */
    public static Object[] getParam() {
        RequestAttributes attributes = RequestContextHolder.getRequestAttributes();
        if (!(attributes instanceof ServletRequestAttributes)) {
            return new Object[0];
        }
        Map<String, String[]> params = ((ServletRequestAttributes) attributes).getRequest().getParameterMap();
        // Only values are returned, in the parameter map's order and without their names. Single
        // values are unwrapped, so {id=[5]} logs as 5 rather than as an array.
        return params.values().stream()
                .map(values -> values.length == 1 ? (Object) values[0] : (Object) values)
                .toArray();
    }
}
