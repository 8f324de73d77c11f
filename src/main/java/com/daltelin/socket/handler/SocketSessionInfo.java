/*
 * Mutable holder tying one WebSocketSession to the identifiers it was opened with. The
 * five-argument constructor sets those identifiers but not the session, which has to be attached
 * afterwards through setWebSocketSession; until then getWebSocketSession returns null, as it does
 * for an instance built with the empty constructor.
 */
package com.daltelin.socket.handler;

import org.springframework.web.socket.WebSocketSession;

/**
 * 一个长连接会话及其标识：用户、MAC、连接类型、检查类型和检查室
 */
public class SocketSessionInfo {
	private String userId;
	private String mac;
	private String type;
	private String examineTypeID;
	private String examineRoomID;
	private WebSocketSession webSocketSession;

	public SocketSessionInfo() {
	}

	public SocketSessionInfo(String userId, String mac, String type, String examineTypeID, String examineRoomID) {
		this.userId = userId;
		this.mac = mac;
		this.type = type;
		this.examineTypeID = examineTypeID;
		this.examineRoomID = examineRoomID;
	}

	/**
	 * userId and examineTypeID have no setters, so they are fixed at construction, while mac, type
	 * and examineRoomID can change later.
	 */
	public String getUserId() {
		return userId;
	}

	public String getMac() {
		return mac;
	}

	public void setMac(String mac) {
		this.mac = mac;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getExamineTypeID() {
		return examineTypeID;
	}

	public String getExamineRoomID() {
		return examineRoomID;
	}

	public void setExamineRoomID(String examineRoomID) {
		this.examineRoomID = examineRoomID;
	}

	public WebSocketSession getWebSocketSession() {
		return webSocketSession;
	}

	public void setWebSocketSession(WebSocketSession webSocketSession) {
		this.webSocketSession = webSocketSession;
	}
}
