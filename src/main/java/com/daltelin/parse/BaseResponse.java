/*
 * Plain response bean with a success flag and a message; the no-arg constructor leaves status
 * false and msg null, so an untouched response reads as a failure.
 */
package com.daltelin.parse;

/**
 * 统一接口应答：是否成功和提示信息
 */
public class BaseResponse {
	private boolean status;
	private String msg;

	public BaseResponse() {
	}

	public BaseResponse(boolean status, String msg) {
		this.status = status;
		this.msg = msg;
	}

	public boolean isStatus() {
		return status;
	}

	public void setStatus(boolean status) {
		this.status = status;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}
}
