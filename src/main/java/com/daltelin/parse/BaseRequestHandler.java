/*
 * Decodes a request's verify and data JSON strings into the two classes given to the constructor.
 * It then checks the verify object's ID and key against values taken from environment variables.
 * Only on a match are both objects passed to the subclass's handleRequest; a mismatch returns a
 * BaseResponse with status false and a fixed message.
 */
package com.daltelin.parse;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public abstract class BaseRequestHandler<V extends DjpacsVerify, C> implements RequestHandler {

	/**
	 * When WEBRIS_ID or WEBRIS_KEY is unset, the literal default becomes the credential that
	 * incoming requests must carry.
	 */
	private String webrisId = System.getenv().getOrDefault("WEBRIS_ID", "YOUR_WEBRIS_ID");
	private String webrisKey = System.getenv().getOrDefault("WEBRIS_KEY", "YOUR_WEBRIS_KEY");

	private Class<V> classOfV;
	private Class<C> classOfC;

	public BaseRequestHandler(Class<V> classOfV, Class<C> classOfC) {
		this.classOfV = classOfV;
		this.classOfC = classOfC;
	}

	@Override
	public Object handleRequest(ParseBaseRequest parseBaseRequest, HttpServletRequest request, HttpServletResponse response) {
		JSONObject jsonOfV = JSON.parseObject(parseBaseRequest.getVerify());
		V verify = (V) JSONObject.toJavaObject(jsonOfV, classOfV);

		JSONObject jsonOfC = JSON.parseObject(parseBaseRequest.getData());
		C data = (C) JSONObject.toJavaObject(jsonOfC, classOfC);

		if (!verify(verify)) {
			BaseResponse res = new BaseResponse();
			res.setStatus(false);
			res.setMsg("账户令牌审核不通过!");
			return res;
		}

		return handleRequest(parseBaseRequest, verify, data, request, response);
	}

	/**
	 * Calling equals on the configured value means a null ID or key in the request gives false,
	 * not an exception.
	 */
	protected boolean verify(V verify) {
		return webrisId.equals(verify.getDjsaasID()) && webrisKey.equals(verify.getDjsaasKey());
	}

	protected abstract Object handleRequest(ParseBaseRequest parseBaseRequest, V verify, C data, HttpServletRequest request,
			HttpServletResponse response);

}
