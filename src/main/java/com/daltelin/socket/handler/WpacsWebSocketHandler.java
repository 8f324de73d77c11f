/*
 * Handles the Wpacs WebSocket endpoint. Each connection is registered in SocketSessionHandler
 * under its mac+type key. Each text message is echoed back through EchoService. An empty JSON
 * object is then sent to the session registered under the same key. Errors and closes unregister
 * the session by mac+type, but only while the stored entry still holds that exact session.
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

public class WpacsWebSocketHandler extends TextWebSocketHandler {
    private Log logger = LogFactory.getLog(WpacsWebSocketHandler.class);

    @Autowired
    private SocketSessionHandler handler;

    private final EchoService echoService;

    public WpacsWebSocketHandler(EchoService echoService) {
        this.echoService = echoService;
    }
    @Override
    public void afterConnectionEstablished(WebSocketSession session) throws Exception {
        handler.addWpacsSession(session);
    }

    @Override
    public void handleTextMessage(WebSocketSession session, TextMessage message) throws Exception {
        String echoMessage = this.echoService.getMessage(message.getPayload());
        logger.info(echoMessage);
        session.sendMessage(new TextMessage(echoMessage));

        JSONObject object = new JSONObject();
        String mac    = (String) session.getAttributes().get("mac");
        String type   = (String) session.getAttributes().get("type");

        // send2Wpacs throws an IOException when no session is registered under mac+type. That
        // exception propagates out of this method after the echo has already been sent.
        handler.send2Wpacs(mac, type, object.toJSONString());
    }

    @Override
    public void handleTransportError(WebSocketSession session, Throwable exception) throws Exception {
        session.close(CloseStatus.SERVER_ERROR);
        // Closing triggers afterConnectionClosed, so removal runs twice. The second call finds no
        // entry holding this session and does nothing.
        handler.removeSessionByMac(session);
    }

    @Override
    public void afterConnectionClosed(WebSocketSession session, CloseStatus status) throws Exception {
        handler.removeSessionByMac(session);
    }
}
