/*
 * Unchecked exception carrying only a message, with no cause or code.
 */
package com.daltelin.support.exception;

/**
 * 对象已存在（或关联对象有误）
 */
public class ObjectAlreadyExistException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	public ObjectAlreadyExistException(String message) {
		super(message);
	}
}
