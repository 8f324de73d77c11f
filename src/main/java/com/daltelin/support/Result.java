/*
 * Response holder set entirely through its one constructor, with getters only; code is a boxed
 * Integer and data an untyped Object, so either may be null.
 */
package com.daltelin.support;

import java.io.Serializable;

/**
 * 返回结果：是否成功、返回码、提示信息和数据
 */
public class Result implements Serializable {
	private static final long serialVersionUID = 1L;

	private boolean flag;
	private Integer code;
	private String message;
	private Object data;

	public Result(boolean flag, Integer code, String message, Object data) {
		this.flag = flag;
		this.code = code;
		this.message = message;
		this.data = data;
	}

	public boolean isFlag() {
		return flag;
	}

	public Integer getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}

	public Object getData() {
		return data;
	}
}
