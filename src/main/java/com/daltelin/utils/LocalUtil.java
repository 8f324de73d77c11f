/*
 * Exposes Spring's MessageSource through the static get by storing it in a static field when
 * Spring constructs the component. Until that construction, the field is null and get cannot work.
 */
package com.daltelin.utils;

import org.springframework.context.MessageSource;
import org.springframework.context.i18n.LocaleContextHolder;
import org.springframework.stereotype.Component;

/**
 * 国际化消息：按当前请求的语言从 messages*.properties 读取
 */
@Component
public class LocalUtil {

    private static MessageSource messageSource;

    public LocalUtil(MessageSource messageSource) {
        LocalUtil.messageSource = messageSource;
    }

    /**
     * 取消息文本；键不存在时返回键本身
     */
    public static String get(String msgKey) {
        return messageSource.getMessage(msgKey, null, msgKey, LocaleContextHolder.getLocale());
    }
}
