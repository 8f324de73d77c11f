/*
 * Logs a platform user into this application without a user-supplied password and then redirects
 * the browser. platLogin builds a fixed default password and calls doAutoLogin, which
 * authenticates the name joined with the openId through Spring Security's AuthenticationManager.
 * On success it places the result in the security context and rotates the session id. It then
 * writes a Redis record for the session and caches the user's selectRight in Redis. Expired
 * accounts become a validation error, and the redirect target is limited to local paths.
 */
package com.daltelin.controllers.sys;

import com.alibaba.fastjson.JSON;
import com.google.common.collect.Lists;
import com.daltelin.annotation.SystemControllerLog;
import com.daltelin.commons.MapBuilder;
import com.daltelin.security.DjsaasUserDetails;
import com.daltelin.support.RestResponse;
import com.daltelin.support.exception.ControllerException;
import com.daltelin.utils.RedisUtil;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.authentication.AccountStatusException;
import org.springframework.security.authentication.AuthenticationManager;
import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.context.SecurityContext;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * @description: 平台用户登录接收控制器
 **/
@Controller
@RequestMapping("/plat")
public class PlatUserLoginController {
    @Autowired
    private AuthenticationManager authenticationManager;

    /**
     * 平台用户登录接口并且跳转到目标界面上
     * @param request
     * @param username 平台登录用户
     * @param systemID 医院标识
     * @param openId 平台用户openId
     * @param redirect 跳转界面（默认为首页）
     * @return java.lang.String
     */
    @SystemControllerLog(description = "平台用户{0}登录")
    @RequestMapping(value = "/platLogin", method = {RequestMethod.POST, RequestMethod.GET})
    public String platLogin(HttpServletRequest request,
                    @RequestParam("app_user_name") String username,
                    @RequestParam(value = "systemID",defaultValue = "RIS") String systemID,
                    @RequestParam("open_id")String openId,
                    @RequestParam(value="redirect",required=false,defaultValue = "/index.html") String redirect) {
        // Only AccountStatusException is translated; other authentication failures, such as bad
        // credentials, propagate unchanged from authenticate.
        try {
            //默认登录密码
            String password = "DEFAULT_PASSWORD";
            doAutoLogin(request, username, password, openId);
        } catch (AccountStatusException e) {
            throw new ControllerException(RestResponse.HttpCode.ERR_VALIDATE, "您的账号已到期，请联系管理员!");
        }
        // A target is kept only if it is a path starting with a single slash; "//host" or "/\host"
        // would be read by browsers as a link to another host, so these fall back to /index.html.
        if (!redirect.startsWith("/") || redirect.startsWith("//") || redirect.startsWith("/\\")) {
            redirect = "/index.html";
        }
        // The "redirect:" prefix makes Spring MVC send an HTTP redirect instead of resolving a
        // view name.
        return "redirect:" + redirect;
    }

    /**
     * 登录处理
     * @param request 当前请求
     * @param userName 用户名
     * @param password 密码
     * @param openId 用户openId
     */
    private UsernamePasswordAuthenticationToken doAutoLogin(HttpServletRequest request, String userName, String password, String openId) {
        // The principal name joins both values, so "alice" and openId "abc" authenticate as
        // "alice-abc"; a null openId yields "alice-null".
        String username = userName + "-" + openId;
        //openId为空或密码为空时使用默认密码
        if (openId == null || "".equals(password)) {
            password = "DEFAULT_PASSWORD";
        }
        UsernamePasswordAuthenticationToken token = new UsernamePasswordAuthenticationToken(username, password);
        String rawPassword = token.getCredentials().toString();

        // authenticate throws on failure, so the security context, session and Redis writes below
        // happen only after a successful login.
        Authentication authentication = this.authenticationManager.authenticate(token);
        SecurityContext securityContext = SecurityContextHolder.getContext();
        securityContext.setAuthentication(authentication);
        // getSession() with no argument creates a session when none exists.
        HttpSession session = request.getSession();
        if (session == null) {
            request.getSession();
        }
        // The session keeps its attributes but gets a new id, so the id in use before login is no
        // longer valid; session.getId() below returns the new id.
        request.changeSessionId();

        //设置session失效
        session.setMaxInactiveInterval(60*60*24 * 365  );
        List<String> list = Lists.newArrayList();
        list.add(userName);

        // The Redis record is keyed by the new session id and stores the plain userName, without
        // the openId suffix.
        RedisUtil.set("spring:session:log:" + session.getId(), list);
        // This is the attribute name Spring Security's default session repository reads, so later
        // requests in this session see the user as authenticated.
        session.setAttribute("SPRING_SECURITY_CONTEXT", securityContext);

        if (authentication != null) {
            Object principal = authentication.getPrincipal();
            // Only DjsaasUserDetails principals get the selectRight cache and the session "user"
            // map with id, username and systemID.
            if (principal instanceof DjsaasUserDetails) {
                DjsaasUserDetails userDetails = (DjsaasUserDetails)authentication.getPrincipal();
                // This Redis key is per user id and has no expiry, so each login overwrites the
                // earlier value.
                RedisUtil.setNoExpiry("spring_session_user_selectRight:" + userDetails.getId(), JSON.toJSONString(userDetails.getSelectRight()));

                session.setAttribute("user", MapBuilder.with("id", userDetails.getId()).and("username", userDetails.getUsername()).and("systemID", userDetails.getSystemID()).build());
            }
        }
        return token;
    }
}
