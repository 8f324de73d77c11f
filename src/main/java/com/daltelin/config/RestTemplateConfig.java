/*
 * Builds the RestTemplate from Spring Boot's builder and marks it @LoadBalanced, so the host in a
 * request URL is treated as a service name and resolved to an instance by the client-side load
 * balancer.
 */
package com.daltelin.config;

import org.springframework.boot.web.client.RestTemplateBuilder;
import org.springframework.cloud.client.loadbalancer.LoadBalanced;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.web.client.RestTemplate;

@Configuration
public class RestTemplateConfig {

    @Bean
    @LoadBalanced
    public RestTemplate restTemplate(RestTemplateBuilder builder) {
        return builder.build();
    }
}
