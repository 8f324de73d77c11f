/*
 * Unchecked exception holding just a message, so callers need not declare it.
 */
package com.daltelin.support.exception;

/**
 * 业务异常，其提示信息返回给前端（见 BaseControllerAdvice）
 */
public class ServiceException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	public ServiceException(String message) {
		super(message);
	}
}
