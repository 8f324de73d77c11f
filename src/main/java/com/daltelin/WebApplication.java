/*
 * Starts the Spring Boot application. It scans components under both com.daltelin and
 * top.torbedor, and turns on Feign client proxies, Redis-backed HTTP sessions and scheduled task
 * execution for the whole context.
 */
package com.daltelin;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.cloud.openfeign.EnableFeignClients;
import org.springframework.scheduling.annotation.EnableScheduling;
import org.springframework.session.data.redis.config.annotation.web.http.EnableRedisHttpSession;

/**
 * 设置配置类
 * @EnableFeignClients 会收集有 @FeignClient 注解的类
 */
@SpringBootApplication(scanBasePackages = {"com.daltelin", "top.torbedor"})
@EnableFeignClients
@EnableRedisHttpSession
@EnableScheduling
public class WebApplication {
    public static void main(String[] args){
        SpringApplication.run(WebApplication.class,args);
    }
}
