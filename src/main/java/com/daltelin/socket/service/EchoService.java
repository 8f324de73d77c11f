package com.daltelin.socket.service;

/**
 * Contract only; each implementation decides what the reply contains.
 */
public interface EchoService {
	
	/**
	 * 回音
	 * @param msg 消息
	 * @return 回复消息
	 */
	public String getMessage(String msg);
}
