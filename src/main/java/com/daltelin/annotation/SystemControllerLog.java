package com.daltelin.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Controller 层操作日志：方法执行后由 SysLogAspect 记录一条 ServerLog。
 * description 为 MessageFormat 模板（如 "用户{0}登录"），参数取自 Redis 的 spring:session:log:&lt;sessionID&gt;。
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface SystemControllerLog {

    /**
     * 日志描述
     */
    String description() default "";
}
