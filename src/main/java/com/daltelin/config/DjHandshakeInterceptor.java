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
 * 通用长连接（/common/connect2server）的握手拦截器：
 * 把请求参数 userId、mac、type 放入会话属性，type 为 "0"（检查室）时再放入 examineTypeID、examineRoomID。
 * SocketSessionHandler keys the session by userId+mac+type, so a request without userId or type
 * is refused; a missing mac, examineTypeID or examineRoomID is stored as "".
 */
public class DjHandshakeInterceptor implements HandshakeInterceptor {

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
        HttpServletRequest req = ((ServletServerHttpRequest) request).getServletRequest();
        String userId = req.getParameter("userId");
        String type = req.getParameter("type");
        if (StringUtil.isEmpty(userId) || StringUtil.isEmpty(type)) {
            return false;
        }
        attributes.put("userId", userId);
        attributes.put("mac", valueOf(req.getParameter("mac")));
        attributes.put("type", type);
        if ("0".equals(type)) {
            attributes.put("examineTypeID", valueOf(req.getParameter("examineTypeID")));
            attributes.put("examineRoomID", valueOf(req.getParameter("examineRoomID")));
        }
        return true;
    }

    @Override
    public void afterHandshake(ServerHttpRequest request, ServerHttpResponse response, WebSocketHandler wsHandler, Exception exception) {

    }

    private static String valueOf(String value) {
        return value == null ? "" : value;
    }
}
