/*
 * Defines the two Spring Security beans: an authentication manager that checks usernames and
 * passwords, and the HTTP filter chain. The chain opens a fixed list of paths to everyone and
 * requires an authenticated session for every other request.
 */
package com.daltelin.config;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.security.authentication.AuthenticationManager;
import org.springframework.security.authentication.ProviderManager;
import org.springframework.security.authentication.dao.DaoAuthenticationProvider;
import org.springframework.security.config.annotation.web.builders.HttpSecurity;
import org.springframework.security.core.userdetails.UserDetailsService;
import org.springframework.security.crypto.password.PasswordEncoder;
import org.springframework.security.web.SecurityFilterChain;

/**
 * 安全配置：登录、SOAP、socket 与平台调用的接口开放，其余需登录；未登录的请求转到 /sys/loginErr
 */
@Configuration
public class SecurityConfig {

    /**
     * 登录接口通过它校验用户名密码（DjsaasUserDetailsService + PasswordConfig）
     */
    @Bean
    public AuthenticationManager authenticationManager(UserDetailsService userDetailsService, PasswordEncoder passwordEncoder) {
        // The provider loads the user by name through the injected service and checks the
        // submitted password against the stored value with the encoder; the ProviderManager holds
        // just this one provider.
        DaoAuthenticationProvider provider = new DaoAuthenticationProvider();
        provider.setUserDetailsService(userDetailsService);
        provider.setPasswordEncoder(passwordEncoder);
        return new ProviderManager(provider);
    }

    @Bean
    public SecurityFilterChain securityFilterChain(HttpSecurity http) throws Exception {
        // CSRF is off, so POSTs need no token. Frames are allowed only from the same origin. Form
        // login and HTTP Basic are off, so neither a built-in login page nor a Basic header
        // authenticates. An unauthenticated request is forwarded on the server side rather than
        // redirected, so the client keeps its URL and receives the output of /sys/loginErr, which
        // is itself in the permitted list.
        http.csrf().disable()
                .headers().frameOptions().sameOrigin().and()
                .authorizeRequests()
                .antMatchers("/", "/login", "/image", "/callNumber", "/showDjImage", "/*.html", "/dist/**", "/getmsg",
                        "/sys/login", "/sys/loginErr", "/sys/loginByOpenId", "/sys/platLogin", "/plat/**",
                        "/services/**", "/common/connect2server", "/common/connect2server4Wxzyy",
                        "/common/connect2serverWpacs", "/socket/**", "/portfolio/**", "/endpointWisely/**",
                        "/common/djRisRequest", "/sys/getSuggestResourceExamineInfo", "/sys/getReserveSuccessScheduleInfo",
                        "/sys/getCurrencyBalance", "/sys/calculateAccount", "/sys/getAccountInfoList", "/error").permitAll()
                .anyRequest().authenticated().and()
                .exceptionHandling()
                .authenticationEntryPoint((request, response, e) -> request.getRequestDispatcher("/sys/loginErr").forward(request, response)).and()
                .formLogin().disable()
                .httpBasic().disable();
        // Builds the chain once at startup; the rules above apply in the order written.
        return http.build();
    }
}
