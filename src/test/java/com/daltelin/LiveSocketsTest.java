package com.daltelin;

import com.alibaba.fastjson.JSONObject;

import java.lang.reflect.Type;
import java.net.URI;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.springframework.boot.test.web.server.LocalServerPort;
import org.springframework.messaging.converter.StringMessageConverter;
import org.springframework.messaging.simp.stomp.StompFrameHandler;
import org.springframework.messaging.simp.stomp.StompHeaders;
import org.springframework.messaging.simp.stomp.StompSession;
import org.springframework.messaging.simp.stomp.StompSessionHandlerAdapter;
import org.springframework.web.socket.TextMessage;
import org.springframework.web.socket.WebSocketHttpHeaders;
import org.springframework.web.socket.WebSocketSession;
import org.springframework.web.socket.client.standard.StandardWebSocketClient;
import org.springframework.web.socket.handler.TextWebSocketHandler;
import org.springframework.web.socket.messaging.WebSocketStompClient;
import org.springframework.web.socket.sockjs.client.SockJsClient;
import org.springframework.web.socket.sockjs.client.WebSocketTransport;

import static org.assertj.core.api.Assertions.assertThat;

/** J28 live sockets. */
class LiveSocketsTest extends JobTestBase {

    @LocalServerPort
    int port;

    static class Inbox extends TextWebSocketHandler {
        final BlockingQueue<String> got = new LinkedBlockingQueue<>();
        @Override
        protected void handleTextMessage(WebSocketSession session, TextMessage message) {
            got.add(message.getPayload());
        }
    }

    WebSocketSession open(String path, Inbox inbox) throws Exception {
        return new StandardWebSocketClient().doHandshake(inbox, new WebSocketHttpHeaders(), URI.create("ws://127.0.0.1:" + port + path)).get(5, TimeUnit.SECONDS);
    }

    @Test
    void explore() throws Exception {
        System.out.println("ADDUSER=" + postJson("/sys/addUserInfo", Map.of("username", "j28doc", "fullName", "J28医生", "hospitalID", "HOSP0001", "departmentID", "DEP0001", "systemID", "RIS")));
        System.out.println("USERS=" + jdbc.queryForList("select ID,UserName from sys_userinfo"));
        String uid = jdbc.queryForObject("select ID from sys_userinfo where UserName='j28doc'", String.class);
        System.out.println("PROVE=" + postJson("/sys/insertSysDoctorProve", Map.of("userID", uid, "examineTypeList", List.of("CT"))));
        System.out.println("STATE=" + getJson("/sys/updateSysDoctorProveState", "userID", uid, "state", "1"));
        Inbox d = new Inbox();
        WebSocketSession ds = open("/common/connect2server?userId=" + uid + "&mac=DM&type=2", d);
        System.out.println("QUAL0=" + getJson("/common/getAllOnlineUsersHasQualify"));
        Inbox a = new Inbox();
        WebSocketSession s = open("/common/connect2server?userId=J28U&mac=M1&type=1", a);
        s.sendMessage(new TextMessage("hello"));
        System.out.println("ECHO=" + a.got.poll(5, TimeUnit.SECONDS));
        System.out.println("CHK=" + getJson("/common/checkSocketIsExist", "userID", "J28U", "mac", "M1", "url", "http://x/y"));
        System.out.println("PUSHED=" + a.got.poll(5, TimeUnit.SECONDS));
        System.out.println("CHK0=" + getJson("/common/checkSocketIsExist", "userID", "J28U", "mac", "M2", "url", "http://x/y"));
        System.out.println("QUAL=" + getJson("/common/getAllOnlineUsersHasQualify"));
        try { open("/common/connect2server?mac=M1", new Inbox()); System.out.println("NOUSER opened"); } catch (Exception e) { System.out.println("NOUSER=" + e); }

        Inbox w = new Inbox();
        WebSocketSession ws = open("/common/connect2server4Wxzyy?examineRoomID=ROOMJ28", w);
        ws.sendMessage(new TextMessage("scr"));
        System.out.println("WX1=" + w.got.poll(5, TimeUnit.SECONDS));
        System.out.println("WX2=" + w.got.poll(2, TimeUnit.SECONDS));

        Inbox p = new Inbox();
        WebSocketSession ps = open("/common/connect2serverWpacs?mac=PM1&type=3", p);
        ps.sendMessage(new TextMessage("pacs"));
        System.out.println("WP1=" + p.got.poll(5, TimeUnit.SECONDS));
        System.out.println("WP2=" + p.got.poll(2, TimeUnit.SECONDS));

        Inbox e = new Inbox();
        SockJsClient sockJs = new SockJsClient(List.of(new WebSocketTransport(new StandardWebSocketClient())));
        WebSocketSession es = sockJs.doHandshake(e, "http://127.0.0.1:" + port + "/socket/echo").get(5, TimeUnit.SECONDS);
        es.sendMessage(new TextMessage("sock"));
        System.out.println("SJ1=" + e.got.poll(5, TimeUnit.SECONDS));
        System.out.println("QUAL2=" + getJson("/common/getAllOnlineUsersHasQualify"));

        for (String ep : new String[]{"/portfolio", "/endpointWisely"}) {
            WebSocketStompClient stomp = new WebSocketStompClient(new SockJsClient(List.of(new WebSocketTransport(new StandardWebSocketClient()))));
            stomp.setMessageConverter(new StringMessageConverter());
            StompSession ss = stomp.connect("http://127.0.0.1:" + port + ep, new StompSessionHandlerAdapter() {}).get(5, TimeUnit.SECONDS);
            BlockingQueue<String> q = new LinkedBlockingQueue<>();
            ss.subscribe("/topic/j28", new StompFrameHandler() {
                public Type getPayloadType(StompHeaders h) { return String.class; }
                public void handleFrame(StompHeaders h, Object payload) { q.add((String) payload); }
            });
            Thread.sleep(300);
            ss.send("/topic/j28", "hi " + ep);
            System.out.println("STOMP " + ep + "=" + q.poll(5, TimeUnit.SECONDS));
        }
    }
}
