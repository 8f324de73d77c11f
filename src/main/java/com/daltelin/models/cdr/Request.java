/*
 * Generic serializable wrapper around one data payload; the object serializes only when that
 * payload does too.
 */
package com.daltelin.models.cdr;

import java.io.Serializable;

/**
 * CDR 服务请求体：data 为业务数据
 */
public class Request<T> implements Serializable {

	private static final long serialVersionUID = 1L;

	private T data;

	public T getData() {
		return data;
	}

	public void setData(T data) {
		this.data = data;
	}
}
