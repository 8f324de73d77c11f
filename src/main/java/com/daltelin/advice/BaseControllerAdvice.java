/*
 * Turns exceptions thrown by controllers under com.daltelin into a RestResponse body sent with
 * HTTP 200, so clients read failure from the body's code rather than from the HTTP status. Spring
 * picks the handler whose declared exception type is closest to the thrown one.
 * ControllerException, ServiceException, IllegalStateException and IllegalArgumentException
 * therefore pass their own message through, and any other exception falls to the generic handler
 * with a fixed message. Every handler logs at info level together with the stack trace.
 */
package com.daltelin.advice;

import com.daltelin.support.RestResponse;
import com.daltelin.support.exception.ControllerException;
import com.daltelin.support.exception.ServiceException;

import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.HttpStatus;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.ResponseStatus;
import org.springframework.web.bind.annotation.RestControllerAdvice;

/**
 * 异常统一处理
 */
@RestControllerAdvice(basePackages = "com.daltelin")
public class BaseControllerAdvice {

    private static final Logger log = LoggerFactory.getLogger( BaseControllerAdvice.class);


    /**
     * Fallback code used by every handler, except when a ControllerException carries its own code.
     */
    private RestResponse.HttpCode defaultCode = RestResponse.HttpCode.ERR_UNKNOWN;
    private String defaultMessage = "请求失败！";


    /**
     * 定义异常处理方法
     */
    @ResponseStatus(HttpStatus.OK)
    @ExceptionHandler(Exception.class)
    public RestResponse<Void> exceptionHandler(Exception e, HttpServletResponse r){
        // Only the fixed default text is logged and returned here; the exception's own message
        // shows up in the logged stack trace but never in the response.
        log.info(defaultMessage,e);
        return new RestResponse<>(defaultCode, defaultMessage);
    }

    @ResponseStatus(HttpStatus.OK)
    @ExceptionHandler(ControllerException.class)
    public RestResponse<Void> controllerExceptionHandler(ControllerException e, HttpServletResponse r){
        log.info(e.getMessage(),e);
        // A ControllerException without a code falls back to the default code, while its message
        // is always sent as is.
        return new RestResponse<>(e.getHttpCode() == null? defaultCode: e.getHttpCode(), e.getMessage());
    }

    @ResponseStatus(HttpStatus.OK)
    @ExceptionHandler(ServiceException.class)
    public RestResponse<Void> serviceExceptionHandler(ServiceException e, HttpServletResponse r){
        log.info(e.getMessage(),e);
        return new RestResponse<>(defaultCode, e.getMessage());
    }


    /**
     *  非法状态异常处理
     */
    @ResponseStatus(HttpStatus.OK)
    @ExceptionHandler(IllegalStateException.class)
    public RestResponse<Void> illegalStateExceptionHandler(IllegalStateException e,HttpServletResponse r){
        log.info(e.getMessage(),e);
        return new RestResponse<>(defaultCode, e.getMessage());
    }

    /**
     * 方法参数异常处理
     */
    @ResponseStatus(HttpStatus.OK)
    @ExceptionHandler(IllegalArgumentException.class)
    public RestResponse<Void> illegalArgumentExceptionHandler(IllegalArgumentException e, HttpServletResponse r){
        log.info(e.getMessage(),e);
        return new RestResponse<>(defaultCode, e.getMessage());
    }


}
