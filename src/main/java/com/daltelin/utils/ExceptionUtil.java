/*
 * Renders a throwable's full printed stack trace, including its causes, into a String by printing
 * it into an in-memory writer.
 */
package com.daltelin.utils;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * 异常工具
 */
public class ExceptionUtil {

    /**
     * 异常的完整堆栈文本
     */
    public static String getStackTraceAsString(Throwable e) {
        StringWriter writer = new StringWriter();
        e.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }
}
