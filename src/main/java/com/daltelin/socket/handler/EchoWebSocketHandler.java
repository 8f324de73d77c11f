/*
 * Handles the general WebSocket endpoint. Each new connection is registered with
 * SocketSessionHandler under the concatenation of its userId, mac and type session attributes.
 * Each text message is echoed back through EchoService, and an empty JSON object is then routed
 * onward. The connection is unregistered on a transport error or on close. The same attributes are
 * read at every step, so they need to be present on the session before it connects.
 */
package com.daltelin.socket.handler;

import com.alibaba.fastjson.JSONObject;
import com.daltelin.socket.service.EchoService;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.socket.CloseStatus;
import org.springframework.web.socket.TextMessage;
import org.springframework.web.socket.WebSocketSession;
import org.springframework.web.socket.handler.TextWebSocketHandler;

public class EchoWebSocketHandler extends TextWebSocketHandler {
    private Log logger = LogFactory.getLog(EchoWebSocketHandler.class);

    @Autowired
    private SocketSessionHandler handler;

    private final EchoService echoService;
    public EchoWebSocketHandler(EchoService echoService) {
        this.echoService = echoService;
    }
    @Override
    public void afterConnectionEstablished(WebSocketSession session) throws Exception {
        handler.addSession(session);
    }

    @Override
    public void handleTextMessage(WebSocketSession session, TextMessage message) throws Exception {
        String echoMessage = this.echoService.getMessage(message.getPayload());
        logger.info(echoMessage);
        session.sendMessage(new TextMessage(echoMessage));

        // The empty object serializes as "{}". The two-argument send2User treats the concatenated
        // userId+mac+type as an examineRoomID, delivering to every registered session whose
        // examineRoomID equals that string.
        JSONObject object = new JSONObject();
        String userId = (String) session.getAttributes().get("userId");
        String mac = (String) session.getAttributes().get("mac");
        String type = (String) session.getAttributes().get("type");

        // 这里简化了,不用判断sessionID 为空的情况.
        handler.send2User(userId + mac + type, object.toJSONString());
    }

    @Override
    public void handleTransportError(WebSocketSession session, Throwable exception) throws Exception {
        // Closing first also triggers afterConnectionClosed, which repeats the removal. The second
        // call finds no entry holding this session and does nothing.
        session.close(CloseStatus.SERVER_ERROR);
        handler.removeSessionByUserId(session);
    }

    @Override
    public void afterConnectionClosed(WebSocketSession session, CloseStatus status) throws Exception {
        // The entry is dropped only while it still holds this exact session, so a newer connection
        // under the same key stays registered.
        handler.removeSessionByUserId(session);
    }
}
