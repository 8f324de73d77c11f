/*
 * Reads the logged-in user from the Spring Security context stored in the HTTP session. It also
 * reads, through RedisUtil, per-user rights and per-session user objects kept under fixed key
 * prefixes. Rights lists are trees that hasRight searches recursively by name. putRight turns that
 * search into one boolean flag per RightEnum constant. updateUserShowOwnWT changes the principal
 * in place and stores the context again so the change persists.
 */
package com.daltelin.utils;

import com.alibaba.fastjson.JSON;
import com.daltelin.commons.RightEnum;
import com.daltelin.models.sys.vo.SysRightInfoVo;
import com.daltelin.models.sys.vo.SysUserVo;
import com.daltelin.security.DjsaasUserDetails;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.springframework.core.env.Environment;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.context.SecurityContext;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.security.web.context.HttpSessionSecurityContextRepository;

/**
 * 当前登录用户及其权限
 */
public class WebUtil {

    /** 登录时写入的用户权限（JSON），键后缀为用户ID */
    private static final String USER_RIGHT_KEY = "spring_session_user_selectRight:";
    /** 实训登录写入的 SysUserVo，键后缀为会话ID */
    private static final String USER_VO_KEY = "spring_session_userVo:";

    /**
     * 权限列表（含子权限）中是否有名为 rightName 的权限；列表为 null 时为 false
     */
    public static boolean hasRight(String rightName, List<SysRightInfoVo> rights) {
        // A null list ends the recursion, so a node whose getData() is null contributes no match.
        if (rights == null) {
            return false;
        }
        for (SysRightInfoVo right : rights) {
            if (right == null) {
                continue;
            }
            // The search is depth-first: a name match at this level or anywhere under getData()
            // returns true at once. rightName must not be null, because equals is called on it.
            if (rightName.equals(right.getRightName()) || hasRight(rightName, right.getData())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 按 RightEnum 逐个放入 常量名→是否拥有 ，如 REPORT_WRITE→true
     */
    public static Map<String, Object> putRight(Map<String, Object> map, List<SysRightInfoVo> rights) {
        for (RightEnum right : RightEnum.values()) {
            // The key is the enum constant's name, while the lookup compares getName() with each
            // getRightName(). The passed map is changed in place and returned.
            map.put(right.name(), hasRight(right.getName(), rights));
        }
        return map;
    }

    /**
     * 本院ID（配置 db.hospitalID）
     */
    public static String getBaseHospitalID() {
        // This goes through the static context, so it throws IllegalStateException until
        // SpringContextUtil is set. An unset property gives null.
        return SpringContextUtil.getBean(Environment.class).getProperty("db.hospitalID");
    }

    /**
     * 会话中的登录用户；未登录为 null
     */
    public static DjsaasUserDetails getCurrentUser(HttpServletRequest request) {
        // Looks first for the context stored in the session, then falls back to the thread's
        // SecurityContextHolder.
        SecurityContext context = getSecurityContext(request);
        Authentication authentication = context == null ? null : context.getAuthentication();
        // A principal of any other type, such as a plain name string, gives null.
        if (authentication != null && authentication.getPrincipal() instanceof DjsaasUserDetails) {
            return (DjsaasUserDetails) authentication.getPrincipal();
        }
        return null;
    }

    /**
     * 本会话实训登录的 SysUserVo；没有为 null
     */
    public static SysUserVo getCurrentUserVo(HttpServletRequest request) {
        // getSession() with no argument creates a session when the request has none, unlike the
        // getSession(false) calls elsewhere in this class.
        return (SysUserVo) RedisUtil.getNoExpiry(USER_VO_KEY + request.getSession().getId());
    }

    /**
     * 指定用户登录时记录的权限；没有为 null
     */
    public static List<SysRightInfoVo> getCurrentUserByUserID(String userID) {
        Object json = RedisUtil.getNoExpiry(USER_RIGHT_KEY + userID);
        // The stored value is JSON text. toString() is used because the raw value is typed Object,
        // and it is then parsed into the rights tree.
        return json == null ? null : JSON.parseArray(json.toString(), SysRightInfoVo.class);
    }

    /**
     * 所有登录过的用户：用户ID→权限
     */
    public static Map<String, List<SysRightInfoVo>> getAllCurrentUser() {
        Map<String, List<SysRightInfoVo>> users = new HashMap<>();
        for (String key : RedisUtil.getHeadRedisKeys(USER_RIGHT_KEY)) {
            // Cutting the prefix off each key leaves the user ID:
            // "spring_session_user_selectRight:42" gives "42".
            String userID = key.substring(USER_RIGHT_KEY.length());
            List<SysRightInfoVo> rights = getCurrentUserByUserID(userID);
            // Users whose stored value reads back as null are left out of the map.
            if (rights != null) {
                users.put(userID, rights);
            }
        }
        return users;
    }

    /**
     * 修改会话中登录用户的 showOwnWT 与 fontSize，并写回会话
     */
    public static void updateUserShowOwnWT(HttpServletRequest request, int showOwnWT, int fontSize) {
        DjsaasUserDetails user = getCurrentUser(request);
        if (user == null) {
            return;
        }
        // The principal is changed in place, so the context that holds it carries the new values.
        user.setShowOwnWT(showOwnWT);
        user.setFontSize(fontSize);
        // getSession(false) does not create a session; with no session there is nothing to store.
        HttpSession session = request.getSession(false);
        SecurityContext context = getSecurityContext(request);
        if (session != null && context != null) {
            // 重新设置属性，Redis 会话才会保存修改
            session.setAttribute(HttpSessionSecurityContextRepository.SPRING_SECURITY_CONTEXT_KEY, context);
        }
    }

    /**
     * Returns the session attribute only when it is a SecurityContext. Otherwise it returns the
     * thread's context, which SecurityContextHolder creates empty when none is set.
     */
    private static SecurityContext getSecurityContext(HttpServletRequest request) {
        HttpSession session = request.getSession(false);
        if (session != null) {
            Object context = session.getAttribute(HttpSessionSecurityContextRepository.SPRING_SECURITY_CONTEXT_KEY);
            if (context instanceof SecurityContext) {
                return (SecurityContext) context;
            }
        }
        return SecurityContextHolder.getContext();
    }
}
