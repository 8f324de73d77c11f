/*
 * Holds one ApplicationContext in a static field so code that Spring does not create can fetch
 * beans by type. The constructor fills it when Spring builds this component, and until some call
 * sets it, getBean throws instead of returning null.
 */
package com.daltelin.utils;

import org.springframework.context.ApplicationContext;
import org.springframework.stereotype.Component;

/**
 * 静态持有 Spring 上下文，供非 Spring 管理的工具类取 Bean。
 * 作为组件创建时由构造方法注入上下文；BeanDefineAndDataConfig 启动时也会再设置一次。
 */
@Component
public class SpringContextUtil {

    private static ApplicationContext applicationContext;

    public SpringContextUtil(ApplicationContext applicationContext) {
        setApplicationContext(applicationContext);
    }

    public static void setApplicationContext(ApplicationContext context) {
        SpringContextUtil.applicationContext = context;
    }

    /**
     * 按类型取 Bean；上下文尚未设置时抛出 IllegalStateException
     */
    public static <T> T getBean(Class<T> clazz) {
        if (applicationContext == null) {
            throw new IllegalStateException("Spring上下文尚未初始化");
        }
        return applicationContext.getBean(clazz);
    }
}
