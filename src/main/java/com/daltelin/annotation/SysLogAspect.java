/*
 * Records an audit log row after methods annotated SystemControllerLog or SystemServiceLog finish,
 * by building a ServerLog and passing it to SysServerLogService.insert. The description is the
 * annotation's text formatted with MessageFormat. Its arguments are a list read from Redis, keyed
 * by session id for controllers and by user name for services. Controller entries take the user
 * from the request session when the first argument is an HttpServletRequest, and the hospital from
 * the security context; service entries take every user field from a map passed as the first
 * argument. Any Exception raised while building or saving an entry is caught and logged instead of
 * reaching the intercepted call.
 */
package com.daltelin.annotation;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.daltelin.security.DjsaasUserDetails;
import com.daltelin.utils.LogUtil;
import com.daltelin.utils.RedisUtil;

import java.lang.reflect.Method;
import java.text.MessageFormat;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.AfterThrowing;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.stereotype.Component;

@Aspect
@Component
public class SysLogAspect {

    private final static Log logger = LogFactory.getLog(SysLogAspect.class);

    /**
     * Receives each built entry; its insert method stores it.
     */
    @Autowired
    private SysServerLogService sysServerLogService;

    //Controller注解
    @Pointcut("@annotation(com.daltelin.annotation.SystemControllerLog)")
    public void controllerAspect(){

    }
    //Service注解
    @Pointcut("@annotation(com.daltelin.annotation.SystemServiceLog)")
    public void serviceAspect(){

    }

    /**
     * Controller 成功方法后处理方法
     */
    @After("controllerAspect()")
    public void controllerAfter(JoinPoint joinPoint){

        // @After runs whether the method returns or throws, so a throwing method gets both this
        // entry and the one from controllerAfterThrowing.
        try {
            logger.info("===========Controller After日志开始=============");
            ServerLog log = getControllerMethodDescription(joinPoint);
            sysServerLogService.insert(log);
        } catch (Exception e) {
            logger.info("=================Controller After日志记录异常："+e.getMessage());
        }
    }

    /**
     * Controller 异常方法处理方法
     */
    @AfterThrowing(pointcut = "controllerAspect()",throwing = "e")
    public void controllerAfterThrowing(JoinPoint joinPoint, Throwable e){

        try {
            logger.info("===========Controller AfterThrowing日志开始=============");
            ServerLog log = getControllerMethodDescription(joinPoint);
            // The exception's class name is appended after the formatted description, so the
            // stored text shows what was thrown.
            String exCode = "  异常类型:"+e.getClass().getName();
            String msg=log.getDescription();
            log.setDescription(msg+exCode);
            sysServerLogService.insert(log);
        } catch (Exception ex) {
            logger.error("=======Controller AfterThrowing日志记录异常===========");
            logger.error(ex.getMessage());
        }
    }

    /**
     * 获取拦截方法描述信息
     */
    @SuppressWarnings("rawtypes")
    public static ServerLog getControllerMethodDescription(JoinPoint joinPoint) throws Exception {
        String targetName = joinPoint.getTarget().getClass().getName();
        String methodName = joinPoint.getSignature().getName();
        Object[] arguments = joinPoint.getArgs();
        // The runtime class is loaded by name and its public methods are scanned. The first method
        // with the intercepted name and the same number of parameters supplies the annotation
        // text.
        Class targetClass = Class.forName(targetName);
        Method[] methods = targetClass.getMethods();
        String description = "";
        for (Method method : methods) {
            if (method.getName().equals(methodName)) {
                Class[] clazzs = method.getParameterTypes();
                if (clazzs.length == arguments.length) {
                    // If that method has no SystemControllerLog annotation this throws, and the
                    // caller's catch drops the whole entry.
                    description = method.getAnnotation(SystemControllerLog.class).description();
                    break;
                }
            }
        }
        String userId = "";
        String userName = "";
        String ipAddress = "";
        String systemID = "";
        String sessionID = "";
        List<String> list = Lists.newArrayList();
        ServerLog log = new ServerLog();
        // User details are read only when there are at least three arguments. With two or fewer,
        // all user fields and sessionID stay empty strings.
        if (arguments.length > 2) {
            Object obj = arguments[0];
            if (obj instanceof HttpServletRequest) {
                HttpServletRequest request = (HttpServletRequest) arguments[0];
                sessionID = request.getSession().getId();
                // The session attribute "user" must be a map. A missing id, username or systemID
                // key gives null for that field, but a missing attribute throws and the entry is
                // dropped.
                Map<String, Object> user = (Map<String, Object>) request.getSession().getAttribute("user");
                ipAddress = LogUtil.getHost(request);
                userId = (user.get("id") == null ? null : user.get("id").toString());
                userName = (user.get("username") == null ? null : user.get("username").toString());
                systemID =(user.get("systemID") == null?null:user.get("systemID").toString());
            } else {
                // When the first argument is not a request, its toString becomes the user id and
                // the other user fields stay empty.
                userId = arguments[0].toString();
            }
        }
        log.setBelongClass(targetName);
        log.setMethod(methodName);
        log.setLogType(getType(methodName));
        // 医院取当前登录用户的医院（SysServerLogController 按它筛选）
        Authentication auth = SecurityContextHolder.getContext().getAuthentication();
        // The hospital is set only when the authenticated principal is a DjsaasUserDetails;
        // otherwise it is null.
        log.setHospitalID(auth != null && auth.getPrincipal() instanceof DjsaasUserDetails ? ((DjsaasUserDetails) auth.getPrincipal()).getHospitalID() : null);
        log.setUserInfoID(userId);
        log.setUserName(userName);
        log.setIpAddress(ipAddress);
        log.setSystemID(systemID);
        // Event time is epoch milliseconds taken when the entry is built, after the intercepted
        // method has finished.
        log.setEventTime(System.currentTimeMillis());
        // The Redis list supplies the values for the placeholders {0}, {1}, and so on in the
        // description; for the description "delete {0}" and the list ["7"], the result is "delete
        // 7".
        list = (List<String>) RedisUtil.getNoExpiry("spring:session:log:"+sessionID);
        log.setDescription(MessageFormat.format(description,list.toArray()));                      //带动态参数处理
        return log;
    }

    /**
     * Service 成功方法后处理方法
     */
    @After("serviceAspect()")
    public void serviceAfter(JoinPoint joinPoint){

        // Same @After behaviour as the controller path: it also runs when the service method
        // throws, alongside serviceAfterThrowing.
        try {
            logger.info("===========Service After日志开始=============");
            ServerLog log = getServiceMthodDescription(joinPoint);
            sysServerLogService.insert(log);
        } catch (Exception e) {
            logger.info("=================Service After日志记录异常："+e.getMessage());
        }
    }

    /**
     * Service 异常方法处理方法
     */
    @AfterThrowing(pointcut = "serviceAspect()",throwing = "e")
    public void serviceAfterThrowing(JoinPoint joinPoint, Throwable e){

        try {
            logger.info("===========Service AfterThrowing日志开始=============");
            ServerLog log = getServiceMthodDescription(joinPoint);
            String exCode = "  异常类型:"+e.getClass().getName();
            String msg=log.getDescription();
            log.setDescription(msg+exCode);
            sysServerLogService.insert(log);
        } catch (Exception ex) {
            logger.error("=======Service AfterThrowing日志记录异常===========");
            logger.error(ex.getMessage());
        }
    }

    /**
     * 获取拦截方法描述信息
     */
    @SuppressWarnings("rawtypes")
    public static ServerLog getServiceMthodDescription(JoinPoint joinPoint) throws Exception {
        // Same name-and-parameter-count lookup as the controller path, but it reads
        // SystemServiceLog, which must be present or the entry is dropped.
        String targetName = joinPoint.getTarget().getClass().getName();
        String methodName = joinPoint.getSignature().getName();
        Object[] arguments = joinPoint.getArgs();
        Class targetClass = Class.forName(targetName);
        Method[] methods = targetClass.getMethods();
        String description = "";
        for (Method method : methods) {
            if (method.getName().equals(methodName)) {
                Class[] clazzs = method.getParameterTypes();
                if (clazzs.length == arguments.length) {
                    description = method.getAnnotation(SystemServiceLog.class).description();
                    break;
                }
            }
        }
        List<String> list = Lists.newArrayList();
        Map<String, Object> user = Maps.newHashMap();
        // The first argument must be a Map holding userId, username, systemID, hospitalID and
        // ipAddress. A missing key, or no arguments at all (leaving the empty map), makes the
        // toString calls below throw; a non-Map first argument fails the cast. Either way the
        // entry is dropped.
        if (arguments.length > 0) {      //第一个参数为用户信息
            user = (Map<String, Object>) arguments[0];
        }
        ServerLog log = new ServerLog();
        log.setEventTime(System.currentTimeMillis());
        log.setBelongClass(targetName);
        log.setMethod(methodName);
        log.setLogType(getType(methodName));
        log.setUserInfoID(user.get("userId").toString());
        log.setUserName(user.get("username").toString());
        log.setSystemID(user.get("systemID").toString());
        log.setHospitalID(user.get("hospitalID").toString());
        log.setIpAddress(user.get("ipAddress").toString());
        // Placeholder values for service entries are kept per user name rather than per session.
        list = (List<String>) RedisUtil.getNoExpiry("redis_log:" + user.get("username").toString());
        log.setDescription(MessageFormat.format(description,list.toArray()));                      //带动态参数处理
        return log;
    }


    /**
     * Replaces each Long[] element of the array obtained from LogUtil.getParam() with its values
     * joined by commas, trailing comma included, and returns that same array; for example {3L, 8L}
     * becomes "3,8,". A Long[] is recognised by the prefix of its default toString, and other
     * elements are left as they are.
     */
    public static Object[] getParamToStr(){                     //动态长整型数组改为字符串处理
        String temp = "";
        Object[] obj =LogUtil.getParam();
        for(int i=0;i<obj.length;i++){
            if(obj[i].toString().contains("[Ljava.lang.Long")){
                Long[] lo = (Long[])obj[i];
                temp = "";
                for(Long l:lo){
                    temp+=l+",";
                }
                obj[i]=temp;
            }
        }
        return obj;
    }

    /**
     * Maps the method-name prefix to a type code: login gives 0, add or insert gives 1, edit or
     * update gives 2, del, delete or cancel gives 3, and get, select, query, load or find gives 4.
     * Any other name gives an empty string. Checks run in that order, so "deleteUser" matches
     * "del" and yields 3, and "getLoginInfo" yields 4.
     */
    public static String getType(String method){        //方法操作转换
        String type = "";
        if(method.startsWith("login")){
            type = "0"; //登录
        }else if(method.startsWith("add") || method.startsWith("insert")){
            type = "1"; //添加
        }else if(method.startsWith("edit") || method.startsWith("update")){
            type = "2"; //修改
        }else if(method.startsWith("del") || method.startsWith("delete") || method.startsWith("cancel")){
            type = "3"; //删除
        }else if(method.startsWith("get") || method.startsWith("select") || method.startsWith("query") || method.startsWith("load") || method.startsWith("find")){
            type = "4"; //查询
        }
        return type;
    }
}
