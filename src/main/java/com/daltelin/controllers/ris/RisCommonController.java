/*
 * Single entry point that dispatches RIS requests to a Spring bean chosen by the action parameter.
 * It checks that action and verify are present and wraps them with data in a ParseBaseRequest.
 * That request, along with the servlet request and response, goes to the RequestHandler bean named
 * after the action, and the handler's result is returned unchanged.
 */
package com.daltelin.controllers.ris;

import com.daltelin.parse.BaseResponse;
import com.daltelin.parse.ParseBaseRequest;
import com.daltelin.parse.RequestHandler;
import com.daltelin.utils.StringUtil;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * RIS请求的统一接口地址
 * </p>
 */
@RestController
@RequestMapping("/common")
public class RisCommonController {
    private static final Log logger = LogFactory.getLog(RisCommonController.class);

    @Autowired
    private ApplicationContext applicationContext;

    /**
     * 请求的接口地址
     */
    @RequestMapping("/djRisRequest")
    public Object djRisAPI(@RequestParam(value = "action", required = false) String action,
                           @RequestParam(value = "verify", required = false) String verify,
                           @RequestParam(value = "data", required = false) String data,
                           HttpServletRequest request, HttpServletResponse response) {

        // Missing parameters produce a failed BaseResponse rather than an exception. data is not
        // checked and may be passed on as null.
        if (StringUtil.isEmpty(action)){
            return new BaseResponse(false, "操作标识[action]为空");
        }
        if (StringUtil.isEmpty(verify)){
            return new BaseResponse(false, "审核信息[verify]为空");
        }
        //封装参数请求
        ParseBaseRequest parseBaseRequest = new ParseBaseRequest();
        parseBaseRequest.setAction(action);
        parseBaseRequest.setVerify(verify);
        parseBaseRequest.setData(data);
        // With action=report, the bean looked up is reportRequestHandler. Spring's getBean throws
        // if no bean has that name or if the bean is not a RequestHandler.
        RequestHandler requestHandler = applicationContext.getBean(action + "RequestHandler", RequestHandler.class);
        return requestHandler.handleRequest(parseBaseRequest, request, response);
    }


}
