/*
 * Provides a delegating PasswordEncoder: new hashes get an {id} prefix naming the algorithm,
 * bcrypt by default, and matching picks the encoder from the stored hash's prefix, so hashes made
 * with other supported algorithms still verify.
 */
package com.daltelin.config;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.security.crypto.factory.PasswordEncoderFactories;
import org.springframework.security.crypto.password.PasswordEncoder;

@Configuration
public class PasswordConfig {

    /*
    * 自动加密类
    * */
    @Bean
    public PasswordEncoder passwordEncoder(){
        return PasswordEncoderFactories.createDelegatingPasswordEncoder();
    }
}
