/*
 * Enables STOMP messaging over WebSocket with a SockJS fallback at two endpoints: /portfolio with
 * the default origin rule and /endpointWisely open to any origin pattern. An in-memory simple
 * broker handles destinations under /topic and /user, and /user is also the prefix for per-user
 * destinations.
 */
package com.daltelin.config;

import org.springframework.context.annotation.Configuration;
import org.springframework.messaging.simp.config.MessageBrokerRegistry;
import org.springframework.scheduling.concurrent.ThreadPoolTaskScheduler;
import org.springframework.web.socket.config.annotation.EnableWebSocketMessageBroker;
import org.springframework.web.socket.config.annotation.StompEndpointRegistry;
import org.springframework.web.socket.config.annotation.WebSocketMessageBrokerConfigurer;

/**
 * Stomp
 */
@Configuration
@SuppressWarnings("all")
@EnableWebSocketMessageBroker
public class WebSocketConfiguration implements WebSocketMessageBrokerConfigurer {

    /**
     * 注册 Stomp 端点
     */
    @Override
    public void registerStompEndpoints(StompEndpointRegistry registry) {
        registry.addEndpoint("/portfolio").withSockJS();
        registry.addEndpoint("/endpointWisely").setAllowedOriginPatterns("*").withSockJS();
    }

    @Override
    public void configureMessageBroker(MessageBrokerRegistry registry) {
        // Heart-beats are in milliseconds: the server sends one every 10 s and expects one from
        // the client at the same interval.
        long heartbeatServer = 10000;
        long heartbeatClient = 10000;
        //设置心跳
        ThreadPoolTaskScheduler ts = new ThreadPoolTaskScheduler();
        ts.setPoolSize(200);
        ts.setThreadNamePrefix("wss-heartbeat-thread-");
        // The scheduler is created here rather than as a bean, so initialize must be called by
        // hand before the broker uses it; the broker needs a scheduler to send heart-beats.
        ts.initialize();
        registry.enableSimpleBroker("/topic", "/user")
                .setHeartbeatValue(new long[]{heartbeatServer, heartbeatClient})
                .setTaskScheduler(ts);
        //给指定用户发送
        registry.setUserDestinationPrefix("/user");
    }


}
