/*
 * Admits a WPACS WebSocket handshake only when both the mac and type request parameters are
 * non-empty, and copies them into the session attributes for the handler.
 */
package com.daltelin.config;

import com.daltelin.utils.StringUtil;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.http.server.ServerHttpRequest;
import org.springframework.http.server.ServerHttpResponse;
import org.springframework.http.server.ServletServerHttpRequest;
import org.springframework.web.socket.WebSocketHandler;
import org.springframework.web.socket.server.HandshakeInterceptor;

/**
 * WPACS 长连接（/common/connect2serverWpacs）的握手拦截器：
 * 把请求参数 mac、type 放入会话属性，SocketSessionHandler 以 mac+type 为 key 保存会话；缺少任一参数则拒绝连接。
 */
public class DjHandshakeWpacsInterceptor implements HandshakeInterceptor {

    /**
     * 连接前调用
     *
     * @param request    请求
     * @param response   响应
     * @param wsHandler  处理器
     * @param attributes 各种属性映射
     * @return 是否
     * @throws Exception 异常信息
     */
    @Override
    public boolean beforeHandshake(ServerHttpRequest request, ServerHttpResponse response, WebSocketHandler wsHandler, Map<String, Object> attributes) throws Exception {
        // The cast assumes a servlet-based request; any other ServerHttpRequest type would throw
        // ClassCastException here.
        HttpServletRequest req = ((ServletServerHttpRequest) request).getServletRequest();
        String mac = req.getParameter("mac");
        String type = req.getParameter("type");
        if (StringUtil.isEmpty(mac) || StringUtil.isEmpty(type)) {
            // Returning false stops the handshake, so no session is opened and no attributes are
            // stored.
            return false;
        }
        // Unlike the general interceptor, there are no optional parameters, so both values are
        // stored exactly as received.
        attributes.put("mac", mac);
        attributes.put("type", type);
        return true;
    }

    /**
     * Nothing is needed after the handshake; this exists only to satisfy the interface.
     */
    @Override
    public void afterHandshake(ServerHttpRequest request, ServerHttpResponse response, WebSocketHandler wsHandler, Exception exception) {

    }
}
