/*
 * Registers four WebSocket mappings. The three endpoints under /common are open to any origin and
 * each has its own handshake interceptor, and /socket/echo reuses the echo handler with a SockJS
 * fallback. All three handler beans share one DefaultEchoService. The ServerEndpointExporter bean
 * also exposes @ServerEndpoint-annotated beans to the standard WebSocket container.
 */
package com.daltelin.config;

import com.daltelin.socket.handler.EchoWebSocketHandler;
import com.daltelin.socket.handler.Tailored4WxzyyWebSocketHandler;
import com.daltelin.socket.handler.WpacsWebSocketHandler;
import com.daltelin.socket.service.DefaultEchoService;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.web.socket.WebSocketHandler;
import org.springframework.web.socket.config.annotation.EnableWebSocket;
import org.springframework.web.socket.config.annotation.WebSocketConfigurer;
import org.springframework.web.socket.config.annotation.WebSocketHandlerRegistry;
import org.springframework.web.socket.server.HandshakeInterceptor;
import org.springframework.web.socket.server.standard.ServerEndpointExporter;

/**
 * WebSocket 配置
 *
 */
@Configuration
@EnableWebSocket
public class WebSocketConfig implements WebSocketConfigurer {
    /**
     * 注册各个 WebSocket 处理器及其握手拦截器
     *
     * @param registry 注册
     */
    @Override
    public void registerWebSocketHandlers(WebSocketHandlerRegistry registry) {
        // WebSocket
        registry.addHandler(echoWebSocketHandler(), "/common/connect2server")
                .setAllowedOrigins("*")
                .addInterceptors(djHandshakeInterceptor());

        // Wxzyy 定制的拦截器
        registry.addHandler(tailoredWebSocketHandler(), "/common/connect2server4Wxzyy")
                .setAllowedOrigins("*")
                .addInterceptors(djHandshake4WxzyyInterceptor());

        // WPACS 相关的 拦截器
        registry.addHandler(wpacsWebSocketHandler(), "/common/connect2serverWpacs")
                .setAllowedOrigins("*")
                .addInterceptors(djHandshakeWpacsInterceptor());

        // SockJS 方式的 echo 连接
        registry.addHandler(echoWebSocketHandler(), "/socket/echo")
                .setAllowedOriginPatterns("*")
                .withSockJS();
    }

    @Bean
    public WebSocketHandler echoWebSocketHandler() {
        return new EchoWebSocketHandler(echoService());
    }
        @Bean
    public WebSocketHandler tailoredWebSocketHandler() {
        return new Tailored4WxzyyWebSocketHandler(echoService());
    }
    @Bean
    public WebSocketHandler wpacsWebSocketHandler() {
        return new WpacsWebSocketHandler(echoService());
    }

    /**
     * One DefaultEchoService, built with the format string %s, is passed to all three handlers,
     * because each echoService() call inside this proxied class yields the same bean.
     */
    @Bean
    public DefaultEchoService echoService() {
        return new DefaultEchoService("%s");
    }


    /**
     * 注册使用 @ServerEndpoint 注解的端点
     *
     * @return
     */
    @Bean
    public ServerEndpointExporter serverEndpointExporter() {
        // ServerEndpointExporter is used with an embedded container; a standalone servlet
        // container scans @ServerEndpoint classes itself.
        return new ServerEndpointExporter();
    }

    /**
     * 握手拦截器<br/>
     * @return
     */
    @Bean
    public HandshakeInterceptor djHandshakeInterceptor(){
        return new DjHandshakeInterceptor();
    }

    /**
     * Wxzyy 定制的拦截器
     *
     * @return 返回拦截器
     */
    @Bean
    public HandshakeInterceptor djHandshake4WxzyyInterceptor(){
        // Built as a bean so the container injects its @Value field hospitalID; an instance made
        // with new outside the container would keep it null.
        return new DjHandshake4WxzyyInterceptor();
    }

    /**
     * WPACS 的拦截器
     *
     * @return 拦截
     */
    @Bean
    public HandshakeInterceptor djHandshakeWpacsInterceptor(){
        return new DjHandshakeWpacsInterceptor();
    }
}
