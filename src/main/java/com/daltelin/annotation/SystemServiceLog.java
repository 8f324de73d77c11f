package com.daltelin.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Service 层操作日志：方法执行后由 SysLogAspect 记录一条 ServerLog。
 * description 为 MessageFormat 模板（如 "用户{0}新增了科室 {1}"），参数取自 Redis 的 redis_log:&lt;username&gt;；
 * 被注解方法的第一个参数须为用户信息 Map。
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface SystemServiceLog {

    /**
     * 日志描述
     */
    String description() default "";
}
