/*
 * Handles the small-screen WebSocket endpoint. Each new connection is registered in
 * SocketSessionHandler under its examineRoomID attribute. Each text message is echoed back through
 * EchoService. An empty JSON object is then pushed to the screen registered for the same room,
 * provided its hospitalID matches the sender's. Errors and closes unregister the session by
 * examineRoomID.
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

/**
 * 无锡小屏幕 WebSocket 长连接处理器
 */
public class Tailored4WxzyyWebSocketHandler extends TextWebSocketHandler {

    private Log logger = LogFactory.getLog(Tailored4WxzyyWebSocketHandler.class);

    @Autowired
    private SocketSessionHandler handler;

    private final EchoService echoService;

    public Tailored4WxzyyWebSocketHandler(EchoService echoService) {
        this.echoService = echoService;
    }

    @Override
    public void afterConnectionEstablished(WebSocketSession session) throws Exception {
        handler.addWxzyySession(session);
    }

    @Override
    public void handleTextMessage(WebSocketSession session, TextMessage message) throws Exception {
        String echoMessage = this.echoService.getMessage(message.getPayload());
        logger.info(echoMessage);

        // 服务器返回给自助机消息
        session.sendMessage(new TextMessage(echoMessage));

        // 服务器发送给客户端消息 给小屏幕
        JSONObject object = new JSONObject();
        // Both values come from the sender's own session. The push goes to whichever session
        // currently holds that room key, which may be a newer connection than the sender.
        String examineRoomID = (String) session.getAttributes().get("examineRoomID");
        String hospitalID = (String) session.getAttributes().get("hospitalID");
        handler.send2ExamineRoom(examineRoomID, object.toJSONString(), hospitalID);
    }

    @Override
    public void handleTransportError(WebSocketSession session, Throwable exception) throws Exception {
        // Closing triggers afterConnectionClosed, which repeats the removal. The second call finds
        // no entry holding this session and does nothing.
        session.close(CloseStatus.SERVER_ERROR);
        handler.removeSessionByExamineRoomId(session);
    }

    @Override
    public void afterConnectionClosed(WebSocketSession session, CloseStatus status) throws Exception {
        // The entry is removed only while it still holds this exact session, so a screen that
        // replaced this one for the room stays registered.
        handler.removeSessionByExamineRoomId(session);
    }
}
