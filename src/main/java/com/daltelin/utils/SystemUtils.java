/*
 * Finds a servlet request's client IP by checking proxy headers in a fixed order, and falls back
 * to the connection's remote address.
 */
package com.daltelin.utils;

import javax.servlet.http.HttpServletRequest;

/**
 * 系统相关工具
 */
public class SystemUtils {

    /**
     * 客户端IP：先看代理头（X-Forwarded-For 取第一个），再取连接地址
     */
    public static String getIpAddr(HttpServletRequest request) {
        String[] headers = {"X-Forwarded-For", "X-Real-IP", "Proxy-Client-IP", "WL-Proxy-Client-IP",
                "HTTP_CLIENT_IP", "HTTP_X_FORWARDED_FOR"};
        for (String header : headers) {
            String ip = request.getHeader(header);
            // Blank values, "null" and "unknown" are skipped, and the first usable header wins.
            if (StringUtil.isValid(ip) && !"unknown".equalsIgnoreCase(ip.trim())) {
                int comma = ip.indexOf(',');
                // Only the first entry of a comma list is kept: "A, B" gives "A". A value that
                // starts with a comma is kept whole.
                return (comma > 0 ? ip.substring(0, comma) : ip).trim();
            }
        }
        return request.getRemoteAddr();
    }
}
