/*
 * Sets Feign client logging to FULL, which logs headers, bodies and metadata of requests and
 * responses.
 */
package com.daltelin.config;

import feign.Logger;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class FeignConfig {

    @Bean
    Logger.Level feignLevel() {
        return Logger.Level.FULL;
    }
}
