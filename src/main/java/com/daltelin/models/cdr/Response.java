/*
 * Generic serializable wrapper for the returned data; it serializes only when that data does too.
 */
package com.daltelin.models.cdr;

import java.io.Serializable;

/**
 * CDR 服务响应体：data 为返回数据
 */
public class Response<T> implements Serializable {

	private static final long serialVersionUID = 1L;

	private T data;

	public T getData() {
		return data;
	}

	public void setData(T data) {
		this.data = data;
	}
}
