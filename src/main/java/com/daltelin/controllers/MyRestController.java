/*
 * Forwards every request under /api/ to another HTTP service and returns that service's JSON
 * reply. forward passes fixed rewrite settings to getJsonObject. getJsonObject builds the target
 * URL from the request path and query, then calls the injected RestTemplate. GET uses
 * getForObject; other verbs use exchange with the raw body and a JSON content type.
 */
package com.daltelin.controllers;

import com.alibaba.fastjson.JSONObject;

import java.net.URI;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.client.RestTemplate;

@RestController
public class MyRestController {
    @Autowired
    private RestTemplate restTemplate;
    /**
     * 所有转发请求走/api
     * @param httpEntity  请求体（POST,PUT,DELETE）
     * @param request   HttpServletRequest
     */
    @RequestMapping(value = "/api/**")
    public JSONObject forward(@RequestBody(required = false) String httpEntity, HttpServletRequest request) {
        String oldUrl="/api/";String mewUrl="";
        String sysName="";
        return getJsonObject(httpEntity, request, oldUrl, mewUrl, sysName);
    }

    private JSONObject getJsonObject(String httpEntity, HttpServletRequest request, String oldUrl, String mewUrl, String sysName) {
        String url=request.getRequestURI();
        StringBuffer urlStr=new StringBuffer();
        urlStr.append("http://");
        urlStr.append(url.replaceFirst(oldUrl,mewUrl));

        String queryString=request.getQueryString();
        // The query string is copied only when it is present and non-empty; for example "a=1"
        // yields "...?a=1".
        if(queryString!=null&&!"".equals(queryString)){
            urlStr.append("?").append(queryString);
        }
        //请求头
        HttpHeaders headers=new HttpHeaders();
        headers.set("Content-Type","application/json;charset=utf-8");
        //GET请求-直接转发
        if("GET".equals(request.getMethod())){
            // GET sends neither the headers nor a body; the reply is read straight into a
            // JSONObject.
            JSONObject jsonObject = restTemplate.getForObject(URI.create(urlStr.toString()), JSONObject.class);
            return jsonObject;
        }
        //POST,PUT,DELETE实体封装
        HttpMethod httpMethod=HttpMethod.resolve(request.getMethod());
        // POST, DELETE and PUT are set explicitly; any other verb keeps the value from
        // HttpMethod.resolve.
        switch (request.getMethod()){
            case "POST":
                httpMethod=HttpMethod.POST;
                break;
            case "DELETE":
                httpMethod=HttpMethod.DELETE;
                break;
            case "PUT":
                httpMethod=HttpMethod.PUT;
                break;
        }
        // The body may be null, since forward marks it optional; the JSON content type is still
        // sent with it.
        HttpEntity<String> stringHttpEntity = new HttpEntity<String>(httpEntity,headers);
        ResponseEntity<JSONObject> responseEntity = restTemplate.exchange(URI.create(urlStr.toString()), httpMethod,stringHttpEntity,JSONObject.class);
        JSONObject jsonObject=responseEntity.getBody();
        return jsonObject;
    }

}
