/*
 * Runs real WebSocket, SockJS and STOMP clients against the running server on its random port and
 * checks what each connection receives. Each Inbox queues the text frames of one connection, and
 * tests read it with a bounded wait. open makes a plain WebSocket handshake and sockJs builds a
 * SockJS client. exists asks the HTTP check endpoint whether a user and mac pair is connected, and
 * the tests show that a found connection is then sent the given url. Server-side registration and
 * cleanup finish asynchronously, so several checks poll in bounded loops. A random suffix on
 * users, rooms and topics keeps runs apart.
 */
package com.daltelin;

import com.alibaba.fastjson.JSONObject;
import com.daltelin.utils.StringUtil;

import java.lang.reflect.Type;
import java.net.URI;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.web.server.LocalServerPort;
import org.springframework.messaging.converter.StringMessageConverter;
import org.springframework.messaging.simp.SimpMessagingTemplate;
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
import static org.assertj.core.api.Assertions.assertThatThrownBy;

/**
 * J28 live sockets: the handlers of WebSocketConfig (/common/connect2server, /common/connect2server4Wxzyy,
 * /common/connect2serverWpacs, /socket/echo) with their handshake interceptors, the STOMP endpoints of
 * WebSocketConfiguration, and SocketController's checks of who is connected.
 */
class LiveSocketsTest extends JobTestBase {

    /**
     * Spring injects the port the embedded server actually listens on, and every ws and http URL
     * below is built from it.
     */
    @LocalServerPort
    int port;

    /**
     * The application's own messaging template, used to publish onto a STOMP topic from the server
     * side.
     */
    @Autowired
    SimpMessagingTemplate simpMessagingTemplate;

    /**
     * Each connection gets its own Inbox, so frames from different sessions are never mixed in one
     * queue.
     */
    static class Inbox extends TextWebSocketHandler {
        /**
         * The client's I/O thread adds to this queue while the test thread polls it, so the queue
         * must be thread-safe.
         */
        final BlockingQueue<String> got = new LinkedBlockingQueue<>();

        @Override
        protected void handleTextMessage(WebSocketSession session, TextMessage message) {
            got.add(message.getPayload());
        }

        /**
         * Returns null after 5 seconds with nothing received, so a missing message fails the
         * following assertion instead of hanging the test.
         */
        String next() throws InterruptedException {
            return got.poll(5, TimeUnit.SECONDS);
        }
    }

    /**
     * The handshake future is awaited for up to 5 seconds. A refused handshake surfaces as an
     * ExecutionException from get, which is what the refusal assertions expect.
     */
    private WebSocketSession open(String path, Inbox inbox) throws Exception {
        return new StandardWebSocketClient().doHandshake(inbox, new WebSocketHttpHeaders(),
                URI.create("ws://127.0.0.1:" + port + path)).get(5, TimeUnit.SECONDS);
    }

    /**
     * Only the WebSocket transport is offered, so SockJS endpoints are reached through the SockJS
     * protocol carried over a WebSocket.
     */
    private SockJsClient sockJs() {
        return new SockJsClient(List.of(new WebSocketTransport(new StandardWebSocketClient())));
    }

    /**
     * Returns the answer's data field as a string, which the tests read as "1" for a live
     * connection and "0" for none.
     */
    private String exists(String userID, String mac, String url) throws Exception {
        return getJson("/common/checkSocketIsExist", "userID", userID, "mac", mac, "url", url).getString("data");
    }

    @Test
    void userConnectionEchoesAndIsFoundUntilClosed() throws Exception {
        String user = "J28U" + StringUtil.generationUUID(6);
        Inbox inbox = new Inbox();
        // The user id, mac and type travel as query parameters. The last two assertions of this
        // test show that the handshake is refused when userId or type is missing.
        WebSocketSession session = open("/common/connect2server?userId=" + user + "&mac=M1&type=1", inbox);
        session.sendMessage(new TextMessage("hello"));
        // The connect2server handler sends each text message straight back.
        assertThat(inbox.next()).isEqualTo("hello");

        // When the user and mac match a live connection, the check answers "1" and the url is
        // delivered to that connection, as the next line reads it from the same inbox.
        assertThat(exists(user, "M1", "http://view/1")).isEqualTo("1");
        assertThat(inbox.next()).isEqualTo("http://view/1");
        // The same user on another mac counts as not connected, so the lookup needs both values to
        // match.
        assertThat(exists(user, "M2", "http://view/2")).isEqualTo("0");

        // a reconnect from the same machine takes the user's place; the old connection's late close leaves it there
        Inbox again = new Inbox();
        // The second connection is opened while the first one is still open, and the first is
        // closed only afterwards.
        WebSocketSession reconnect = open("/common/connect2server?userId=" + user + "&mac=M1&type=1", again);
        session.close();
        // Gives the server a second to process the old session's close before checking that the
        // close did not remove the newer registration.
        Thread.sleep(1000);
        assertThat(exists(user, "M1", "http://view/2")).isEqualTo("1");
        // The push reaches the reconnected session's inbox, not the one that was closed.
        assertThat(again.next()).isEqualTo("http://view/2");

        reconnect.close();
        // Starts at "1" so that the loop queries at least once.
        String after = "1";
        // Polls for up to 50 × 100 ms = 5 s for the server to drop the closed session, and stops
        // as soon as the answer is no longer "1".
        for (int i = 0; i < 50 && "1".equals(after); i++) {
            Thread.sleep(100);
            after = exists(user, "M1", "http://view/3");
        }
        assertThat(after).isEqualTo("0");

        // the interceptor refuses a connection without userId or type
        assertThatThrownBy(() -> open("/common/connect2server?mac=M1&type=1", new Inbox())).isInstanceOf(ExecutionException.class);
        // Only userId is given here, without mac or type, and the handshake fails as well.
        assertThatThrownBy(() -> open("/common/connect2server?userId=" + user, new Inbox())).isInstanceOf(ExecutionException.class);
    }

    @Test
    void onlineQualifiedDoctorsAreListedWhileConnected() throws Exception {
        // A random suffix keeps the username unique, because the user is created through the API
        // on every run.
        String username = "j28" + StringUtil.generationUUID(8);
        postJson("/sys/addUserInfo", Map.of("username", username, "fullName", "J28医生", "hospitalID", "HOSP0001",
                "departmentID", "DEP0001", "systemID", "RIS"));
        // The user id is read from the table by the unique username rather than taken from the API
        // answer.
        String uid = jdbc.queryForObject("select ID from sys_userinfo where UserName = ?", String.class, username);
        // Adds a CT qualification and sets its state to 1, so that the user is only missing a live
        // connection to appear in the online list.
        postJson("/sys/insertSysDoctorProve", Map.of("userID", uid, "examineTypeList", List.of("CT")));
        getJson("/sys/updateSysDoctorProveState", "userID", uid, "state", "1");
        // Before any connection exists, the user id is not a key of the online map.
        assertThat(getJson("/common/getAllOnlineUsersHasQualify").getJSONObject("data")).doesNotContainKey(uid);

        // a plain SockJS echo client (no user) is connected at the same time
        Inbox echo = new Inbox();
        // A SockJS client takes an http URL, because it negotiates over HTTP before switching to
        // its transport.
        WebSocketSession echoSession = sockJs().doHandshake(echo, "http://127.0.0.1:" + port + "/socket/echo").get(5, TimeUnit.SECONDS);
        echoSession.sendMessage(new TextMessage("sock"));
        assertThat(echo.next()).isEqualTo("sock");

        // Connects as the new user with type 2. Its inbox is never read.
        WebSocketSession doctor = open("/common/connect2server?userId=" + uid + "&mac=DM&type=2", new Inbox());
        JSONObject online = getJson("/common/getAllOnlineUsersHasQualify");
        for (int i = 0; i < 50 && online.getJSONObject("data").getJSONObject(uid) == null; i++) { // the server side may still be opening
            Thread.sleep(100);
            online = getJson("/common/getAllOnlineUsersHasQualify");
        }
        assertThat(online.getString("httpCode")).isEqualTo("OK");
        // The online entry is keyed by user id. It carries the full name given when the user was
        // created and the examine types from the qualification.
        assertThat(online.getJSONObject("data").getJSONObject(uid).getString("fullName")).isEqualTo("J28医生");
        assertThat(online.getJSONObject("data").getJSONObject(uid).getString("examineTypes")).isEqualTo("CT");
        doctor.close();
        echoSession.close();
    }

    @Test
    void screenAndPacsConnectionsEchoAndGetTheirPush() throws Exception {
        // The room id is unique per run, so the push read below belongs to this connection alone.
        String room = "J28ROOM" + StringUtil.generationUUID(6);
        Inbox screen = new Inbox();
        // The screen endpoint identifies the connection by examineRoomID alone.
        WebSocketSession screenSession = open("/common/connect2server4Wxzyy?examineRoomID=" + room, screen);
        screenSession.sendMessage(new TextMessage("scr"));
        // The echo is expected first, and the pushed "{}" is expected after it in the same queue.
        assertThat(screen.next()).isEqualTo("scr");
        assertThat(screen.next()).isEqualTo("{}");   // pushed to the room's screen of this hospital (db.hospitalID)
        // Without examineRoomID the handshake is refused.
        assertThatThrownBy(() -> open("/common/connect2server4Wxzyy", new Inbox())).isInstanceOf(ExecutionException.class);

        String mac = "J28MAC" + StringUtil.generationUUID(6);
        Inbox pacs = new Inbox();
        // The PACS endpoint takes a mac and type 3 and, like the screen endpoint, echoes and then
        // pushes "{}".
        WebSocketSession pacsSession = open("/common/connect2serverWpacs?mac=" + mac + "&type=3", pacs);
        pacsSession.sendMessage(new TextMessage("pacs"));
        assertThat(pacs.next()).isEqualTo("pacs");
        assertThat(pacs.next()).isEqualTo("{}");
        // Without a mac the PACS handshake is refused, even though type is given.
        assertThatThrownBy(() -> open("/common/connect2serverWpacs?type=3", new Inbox())).isInstanceOf(ExecutionException.class);
        screenSession.close();
        pacsSession.close();
    }

    /** The headers of a page served from this host, as a browser sends them. */
    private WebSocketHttpHeaders browser() {
        WebSocketHttpHeaders headers = new WebSocketHttpHeaders();
        // The Origin is the server's own scheme, host and port, the value a page loaded from this
        // server would send.
        headers.setOrigin("http://127.0.0.1:" + port);
        return headers;
    }

    @Test
    void sockJsEchoAcceptsABrowsersOrigin() throws Exception {
        Inbox echo = new Inbox();
        // Uses the overload that carries handshake headers, so the SockJS echo handshake includes
        // the browser Origin.
        WebSocketSession echoSession = sockJs().doHandshake(echo, browser(),
                URI.create("http://127.0.0.1:" + port + "/socket/echo")).get(5, TimeUnit.SECONDS);
        echoSession.sendMessage(new TextMessage("from a page"));
        assertThat(echo.next()).isEqualTo("from a page");
        echoSession.close();
    }

    @Test
    void stompEndpointsDeliverTopicMessagesToABrowser() throws Exception {
        // Runs the same connect, subscribe, send and publish sequence against both STOMP
        // endpoints.
        for (String endpoint : new String[]{"/portfolio", "/endpointWisely"}) {
            // A new client is built for each endpoint. With the string converter, payloads are
            // sent and received as plain text, matching the String payload type declared below.
            WebSocketStompClient stomp = new WebSocketStompClient(sockJs());
            stomp.setMessageConverter(new StringMessageConverter());
            // An empty session handler is enough because only the connect future is awaited, for
            // up to 5 seconds.
            StompSession session = stomp.connect("http://127.0.0.1:" + port + endpoint, browser(), new StompSessionHandlerAdapter() {
            }).get(5, TimeUnit.SECONDS);
            // Each endpoint gets a fresh topic, so copies left over from the first iteration can
            // never reach the second.
            String topic = "/topic/j28" + StringUtil.generationUUID(6);
            BlockingQueue<String> got = new LinkedBlockingQueue<>();
            // Each frame on the topic is converted to a String and queued for the polling below.
            session.subscribe(topic, new StompFrameHandler() {
                @Override
                public Type getPayloadType(StompHeaders headers) {
                    return String.class;
                }

                @Override
                public void handleFrame(StompHeaders headers, Object payload) {
                    got.add((String) payload);
                }
            });
            // the subscription is registered asynchronously: send until the first message arrives
            String first = null;
            // Up to 20 tries × 250 ms = 5 s. Each try sends another copy, so more copies of the
            // same text may still arrive after the first one.
            for (int i = 0; i < 20 && first == null; i++) {
                session.send(topic, "hi " + endpoint);
                first = got.poll(250, TimeUnit.MILLISECONDS);
            }
            assertThat(first).isEqualTo("hi " + endpoint);
            // Publishes from inside the application onto the topic the client is subscribed to.
            simpMessagingTemplate.convertAndSend(topic, "from server");
            String next = got.poll(5, TimeUnit.SECONDS);
            // If a poll times out, next is null, the loop ends and the assertion below fails.
            while (("hi " + endpoint).equals(next)) {   // late copies of the retried send
                next = got.poll(5, TimeUnit.SECONDS);
            }
            assertThat(next).isEqualTo("from server");
            session.disconnect();
        }
    }
}
