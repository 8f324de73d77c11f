/*
 * Adds a data string to BaseResponse, keeping its status and message.
 */
package com.daltelin.parse;

/**
 * 处理器应答，data 为业务数据的 JSON 字符串
 */
public class HandlerResponse extends BaseResponse {
	private String data;

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}
}
