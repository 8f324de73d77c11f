/*
 * Unchecked exception with only a message constructor and no cause.
 */
package com.daltelin.support.exception;

/**
 * 推送（如推送到诊断平台）失败
 */
public class SendExcepiton extends RuntimeException {
	private static final long serialVersionUID = 1L;

	public SendExcepiton(String message) {
		super(message);
	}
}
