/*
 * EchoService that formats each message into one fixed format string; for example "Echo: %s" turns
 * hi into Echo: hi.
 */
package com.daltelin.socket.service;

/**
 * 按格式串回音，如 "%s" 原样返回消息
 */
public class DefaultEchoService implements EchoService {

	private final String echoFormat;

	public DefaultEchoService(String echoFormat) {
		this.echoFormat = echoFormat;
	}

	@Override
	public String getMessage(String msg) {
		return String.format(this.echoFormat, msg);
	}
}
