/*
 * Unchecked exception carrying an Integer code beside its message; the code is set once and may be
 * null.
 */
package com.daltelin.support.exception;

/**
 * 带返回码的错误信息异常
 */
public class ErrorMessageException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	private Integer code;

	public ErrorMessageException(String message, Integer code) {
		super(message);
		this.code = code;
	}

	public Integer getCode() {
		return code;
	}
}
