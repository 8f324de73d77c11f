/*
 * Accepts a WebSocket handshake only when the request carries a non-empty examineRoomID parameter.
 * It then puts that room id and the configured hospitalID into the handshake attributes, which
 * Spring copies into the WebSocketSession, so the handler can read both per connection.
 */
package com.daltelin.config;

import com.daltelin.utils.StringUtil;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.cloud.context.config.annotation.RefreshScope;
import org.springframework.http.server.ServerHttpRequest;
import org.springframework.http.server.ServerHttpResponse;
import org.springframework.http.server.ServletServerHttpRequest;
import org.springframework.web.socket.WebSocketHandler;
import org.springframework.web.socket.server.HandshakeInterceptor;

/**
 * Wxzyy 定制的握手拦截器
 */
@RefreshScope
public class DjHandshake4WxzyyInterceptor implements HandshakeInterceptor {

    /**
     * Read from db.hospitalID, which has no default; every connection gets the same value.
     */
    @Value("${db.hospitalID}")
    private String hospitalID;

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
        // The cast assumes a servlet-based server; with any other ServerHttpRequest type it throws
        // ClassCastException.
        HttpServletRequest req = ((ServletServerHttpRequest) request).getServletRequest();
        String examineRoomID = req.getParameter("examineRoomID");
        if (StringUtil.isEmpty(examineRoomID)) {
            // Returning false refuses the handshake, so a client without a room id never gets a
            // session.
            return false;
        }
        attributes.put("examineRoomID", examineRoomID);
        attributes.put("hospitalID", hospitalID);
        return true;
    }

    @Override
    public void afterHandshake(ServerHttpRequest request, ServerHttpResponse response, WebSocketHandler wsHandler, Exception exception) {

    }
}
