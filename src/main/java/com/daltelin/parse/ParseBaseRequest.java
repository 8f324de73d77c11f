/*
 * Plain request bean with three string fields and only the default constructor; all stay null
 * until set, and the JSON texts are not parsed here.
 */
package com.daltelin.parse;

/**
 * 统一接口请求：action 为操作标识（对应 &lt;action&gt;RequestHandler），verify 为账户令牌 JSON，data 为业务数据 JSON
 */
public class ParseBaseRequest {
	private String action;
	private String verify;
	private String data;

	public String getAction() {
		return action;
	}

	public void setAction(String action) {
		this.action = action;
	}

	public String getVerify() {
		return verify;
	}

	public void setVerify(String verify) {
		this.verify = verify;
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}
}
