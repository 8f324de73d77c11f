/*
 * Unchecked exception carrying a message and optionally a RestResponse.HttpCode; after the
 * one-argument constructor getHttpCode() returns null, so callers must handle a missing code.
 */
package com.daltelin.support.exception;

import com.daltelin.support.RestResponse;

public class ControllerException extends RuntimeException {
	private static final long serialVersionUID = -6052940822174227867L;

	private RestResponse.HttpCode httpCode;

	public ControllerException(String message) {
		super(message);
	}

	public ControllerException(RestResponse.HttpCode httpCode, String message) {
		super(message);
		this.httpCode = httpCode;
	}

	public RestResponse.HttpCode getHttpCode() {
		return httpCode;
	}
}
