/*
 * Serves work-state lookups under /sys. Before returning the service's dictionary values,
 * getWorkState records who is asking in two places. It stores a map of the principal's system ID,
 * id and username in the HTTP session. It also writes the username and the requested system ID to
 * Redis under a key built from the session ID. getRISWorkState returns a list taken straight from
 * WorkState.
 */
package com.daltelin.controllers.sys;

import com.google.common.collect.Lists;
import com.daltelin.annotation.SystemControllerLog;
import com.daltelin.commons.MapBuilder;
import com.daltelin.commons.WorkState;
import com.daltelin.models.base.BaseSysDataDicValue;
import com.daltelin.security.DjsaasUserDetails;
import com.daltelin.service.sys.SysWorkStateService;
import com.daltelin.utils.RedisUtil;

import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.core.annotation.AuthenticationPrincipal;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/sys")
public class SysWorkStateController {

    private final static Log logger = LogFactory.getLog(SysWorkStateController.class);

    /**
     * Spring-injected service that supplies the dictionary values getWorkState returns.
     */
    @Autowired
    private SysWorkStateService sysWorkStateService;

    /**
     * 获取工作状态
     *
     * @param request 请求
     * @return 响应消息
     */
    @SystemControllerLog(description = "用户{0}获取{1}的工作状态")
    @RequestMapping(value = "/getWorkState", method = RequestMethod.GET)
    public List<BaseSysDataDicValue> getWorkState(HttpServletRequest request, @RequestParam("systemID") String systemID,
            @AuthenticationPrincipal DjsaasUserDetails user) {
        String username = user.getUsername();
        // The session attribute "user" holds the principal's own systemID, not the systemID
        // request parameter, together with its id and username.
        request.getSession().setAttribute("user", MapBuilder.with("systemID", user.getSystemID())
                .and("id", user.getId())
                .and("username", user.getUsername())
                .build());
        // The Redis key is "spring:session:log:" followed by the session ID. The value is a
        // two-element list of username and requested systemID; for example, a session with ID abc
        // and systemID RIS gives the key spring:session:log:abc.
        RedisUtil.set("spring:session:log:" + request.getSession().getId(), Lists.newArrayList(username, systemID));
        // The lookup is keyed only by the requested systemID; the session and Redis writes above
        // do not affect what is returned.
        return sysWorkStateService.getWorkState(systemID);
    }

    /**
     * 获取影像科工作状态
     *
     * @return 响应消息
     */
    @RequestMapping(value = "/getRISWorkState", method = RequestMethod.GET)
    public List<Map<String, Object>> getRISWorkState() {
        // No request data is read; the result comes entirely from WorkState.
        return WorkState.getRISWorkState();
    }

    /**
     * 获取MAC地址
     *
     * @param request 请求
     * @return 响应消息
     */
    @RequestMapping(value = "/getMacAddress", method = RequestMethod.GET)
    public String getMacAddress(HttpServletRequest request) {
        return null;
    }

}
