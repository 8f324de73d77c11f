/*
 * Keeps three concurrent registries of open WebSocket sessions, each wrapped in SocketSessionInfo.
 * General clients are keyed by userId+mac+type, small screens by examineRoomID, and Wpacs clients
 * by mac+type. The three handler classes add entries on connect and remove them on error or close.
 * Removal happens only when the stored entry still holds the same session object, so a later
 * connection under the same key survives. Send methods either look up one key or scan the general
 * map filtering by examineRoomID, userId or type "2". Some also write or delete information
 * records through the injected services.
 */
package com.daltelin.socket.handler;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;
import com.daltelin.commons.MapBuilder;
import com.daltelin.models.sys.SysInformationInfo;
import com.daltelin.models.sys.SysUserInfo;
import com.daltelin.models.sys.vo.SysDoctorProveVo;
import com.daltelin.service.sys.SysDoctorProveService;
import com.daltelin.service.sys.SysInformationService;
import com.daltelin.service.sys.SysUserInfoService;
import com.daltelin.utils.StringUtil;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.web.socket.TextMessage;
import org.springframework.web.socket.WebSocketSession;

/**
 * A single Spring bean shared by all three handlers, so all of them see the same maps.
 */
@Component
@SuppressWarnings("all")
public final class SocketSessionHandler {

	private static final Log logger = LogFactory.getLog(SocketSessionHandler.class);

	@Autowired
	private SysUserInfoService sysUserInfoService;

	@Autowired
	private SysInformationService sysInformationService;

	@Autowired
	private SysDoctorProveService sysDoctorProveService;

	// key: userId+mac+type
	private final Map<String, SocketSessionInfo> sessions        = Maps.newConcurrentMap();

	// key: examineRoomID
	private final Map<String, SocketSessionInfo> sessionsWxzyy   = Maps.newConcurrentMap();
	// key: mac+type
	private final Map<String, SocketSessionInfo> sessionsWpacs   = Maps.newConcurrentMap();
	/**
	 * Instances come from the Spring container, which can call a private constructor reflectively.
	 */
	private SocketSessionHandler() {
	}

	// 简化多方法操作, 只实例化一次存一个session
	public synchronized void addSession(WebSocketSession session) throws Exception {
		createOne(session);
	}

	/**
	 * Builds a SocketSessionInfo from the session attributes and stores it under the plain
	 * concatenation; userId "u1", mac "AA" and type "2" give key "u1AA2". The add methods are
	 * synchronized on this bean so adds never interleave. Removals and sends are not synchronized
	 * and rely on the concurrent maps.
	 */
	public synchronized SocketSessionInfo createOne(WebSocketSession session) throws Exception {
		String userId = (String) session.getAttributes().get("userId");
		String mac    = (String) session.getAttributes().get("mac");
		String type   = (String) session.getAttributes().get("type");
		logger.info("addSession by userId:" + userId + mac + type);

		// Only type "0" sessions read the examine type and room IDs from the session; other types
		// pass empty strings.
		String examineTypeID = "";
		String examineRoomID = "";

		if("0".equals(type)){
			examineTypeID = (String) session.getAttributes().get("examineTypeID");
			examineRoomID = (String) session.getAttributes().get("examineRoomID");
		}

		SocketSessionInfo info = new SocketSessionInfo(userId, mac, type, examineTypeID, examineRoomID);
		info.setWebSocketSession(session);
		// Replaces any earlier entry with the same key. The displaced session is not closed, only
		// dropped from the map.
		sessions.put(userId + mac + type, info);

		return info;
	}

	/**
	 *  小屏幕单独处理
	 *  key: examineRoomID
	 */
	public synchronized void addWxzyySession(WebSocketSession session) throws Exception {
		// One screen per examineRoomID: a second connection for the same room replaces the first
		// in sessionsWxzyy.
		String examineRoomID = (String) session.getAttributes().get("examineRoomID");
		logger.info("无锡小屏幕 建立长连接 examineRoomID" + examineRoomID);

		SocketSessionInfo info = new SocketSessionInfo();
		info.setExamineRoomID(examineRoomID);
		info.setWebSocketSession(session);

		sessionsWxzyy.put(examineRoomID, info);
	}

	/**
	 * 外传,MAC+Type 作为 key
	 */
	public synchronized void addWpacsSession(WebSocketSession session) throws Exception {
		String mac    = (String) session.getAttributes().get("mac");
		String type   = (String) session.getAttributes().get("type");
		logger.info("addWpacsSession by mac:" + mac + type);

		SocketSessionInfo info = new SocketSessionInfo();
		info.setMac(mac);
		info.setType(type);
		info.setWebSocketSession(session);

		// For example, mac "AA" and type "1" give key "AA1".
		sessionsWpacs.put(mac + type, info);
	}

	/**
	 *  同一个 examineRoomID 可能被多个医院使用, 所以这里要校验 hospitalID.
	 */
	public void send2ExamineRoom(String examineRoomID, String message, String hospitalID) throws IOException {
		// Nothing is sent when hospitalID fails StringUtil.isValid.
		if(StringUtil.isValid(hospitalID)){
			logger.info("send message examineRoomID:" + examineRoomID);
			SocketSessionInfo info = sessionsWxzyy.get(examineRoomID);

			// The stored session must carry a hospitalID attribute, since equals is called on it.
			// Only a room screen registered with the same hospital receives the message.
			if(info != null && info.getWebSocketSession().getAttributes().get("hospitalID").equals(hospitalID)){
				info.getWebSocketSession().sendMessage(new TextMessage(message));
			}
		}
	}

	public void removeSessionByExamineRoomId(WebSocketSession session) {
		String examineRoomID = (String) session.getAttributes().get("examineRoomID");
		SocketSessionInfo info = sessionsWxzyy.get(examineRoomID);
		// Identity comparison ensures a newer screen that took over this room key is not removed
		// by the old session closing.
		if (info != null && info.getWebSocketSession() == session) {
			sessionsWxzyy.remove(examineRoomID, info);
		}
	}

	public void removeSessionByUserId(WebSocketSession session) {
		String userId = (String) session.getAttributes().get("userId");
		String mac    = (String) session.getAttributes().get("mac");
		String type   = (String) session.getAttributes().get("type");
		// The key is rebuilt from the same attributes createOne used, so those attributes must not
		// change between connect and close.
		SocketSessionInfo info = sessions.get(userId + mac + type);
		if (info != null && info.getWebSocketSession() == session) {
			sessions.remove(userId + mac + type, info);
		}
		logger.info("sessions size()" + sessions.size());
	}

	/**
	 * mac 作为患者唯一标识就ok,这里记得从客户端传过来,且要保证 mac的正确性
	 */
	public void removeSessionByMac(WebSocketSession session) {
		String mac    = (String) session.getAttributes().get("mac");
		String type   = (String) session.getAttributes().get("type");
		SocketSessionInfo info = sessionsWpacs.get(mac + type);
		if (info != null && info.getWebSocketSession() == session) {
			sessionsWpacs.remove(mac + type, info);
		}
		logger.info("sessions size()" + sessions.size());
	}

	/**
	 * Despite the name, this overload routes by examineRoomID across the general map, not by user
	 * key.
	 */
	public void send2User(String examineRoomID, String message) throws IOException {
		logger.info("send message examineRoomID:" + examineRoomID);
		sendSessionListByExamineRoomID(examineRoomID, message);
	}

	public void send2User(String userID, String mac, String type, String message) throws IOException {
		// An exact-key lookup that silently does nothing when no session is registered.
		SocketSessionInfo info = sessions.get(userID + mac + type);
		if (info != null) {
			info.getWebSocketSession().sendMessage(new TextMessage(message));
		}

	}

	public void send2Wpacs(String mac, String type, String message) throws IOException {
		SocketSessionInfo info = sessionsWpacs.get(mac + type);
		if (info != null) {
			info.getWebSocketSession().sendMessage(new TextMessage(message));
		} else {
			// Unlike send2User, a missing Wpacs session is reported as an IOException with no
			// message.
			throw new IOException();
		}

	}
	/**
	 * 给某个用户的所有连接发送消息
	 */
	public void send2UsersByUserID(String userID, String message) throws IOException {
		// Every connection of the user receives the message, whatever its mac or type. An
		// IOException from one send ends the loop for the remaining ones.
		for (Map.Entry<String, SocketSessionInfo> entry : sessions.entrySet()) {
			SocketSessionInfo info = entry.getValue();
			if (info.getUserId().equals(userID)) {
				info.getWebSocketSession().sendMessage(new TextMessage(message));
			}
		}
	}

	/**
	 * 给某个人单独的发送信息
	 */
	public void send2UsersByUserID(String userID, String examineID, String message) throws IOException {
		// Only type "2" connections of the user receive the message. The information records for
		// examineID are deleted afterwards. That deletion is skipped if any send throws.
		for (Map.Entry<String, SocketSessionInfo> entry : sessions.entrySet()) {
			SocketSessionInfo info = entry.getValue();
			if ("2".equals(info.getType()) && info.getUserId().equals(userID)) {
				info.getWebSocketSession().sendMessage(new TextMessage(message));
			}
		}
		//当接收了信息后，需要把信息设置为已经查看
		sysInformationService.deleteInfomationByExamineID(examineID);
	}

	/**
	 * 给某个医院的所有人发送消息. 且信息保存进发送消息列表
	 * @param userID  发送者的id
	 */
	public void send2HosipitalUsers(String hospitalID, String examineID, String userID, int type, String message) throws IOException{
		// Loads every user of the hospital and builds one information record per user with a fresh
		// UUID.
		List<SysUserInfo> list = sysUserInfoService.getSysUserInfoList(MapBuilder.<String,Object>with("hospitalID",hospitalID).build());
		List<SysInformationInfo> infos = Lists.newArrayList();
		for(SysUserInfo user : list)
		{
			SysInformationInfo info = new SysInformationInfo();
			info.setSendUserID(userID);
			info.setHospitalID(hospitalID);
			info.setUserID(user.getId());
			info.setId(StringUtil.generationUUID());
			info.setMessageName(message);
			info.setExamineID(examineID);
			info.setType(type);
			infos.add(info);

		}
		// Records are saved before any send, so they exist even for users with no open connection
		// or when a later send throws.
		sysInformationService.addInformations(infos);
		// Nested scan: users times sessions comparisons, delivering only to type "2" connections.
		for(SysUserInfo user : list)
		{
			for (Map.Entry<String, SocketSessionInfo> entry : sessions.entrySet()) {
				SocketSessionInfo info = entry.getValue();
				if ("2".equals(info.getType()) &&info.getUserId().equals(user.getId())) {
					info.getWebSocketSession().sendMessage(new TextMessage(message));
				}
			}
		}
	}

	private void sendSessionListByExamineRoomID(String examineRoomID, String message) throws IOException {
		// The size check only short-circuits the empty map; the loop would do nothing anyway.
		if (sessions.size() > 0) {
			for (Map.Entry<String, SocketSessionInfo> entry : sessions.entrySet()) {
				SocketSessionInfo info = entry.getValue();
				if (info.getExamineRoomID().equals(examineRoomID)) {
					info.getWebSocketSession().sendMessage(new TextMessage(message));
				}
			}
		}
	}

	/**
	 * True only when the exact userId+mac+type key is registered.
	 */
	public boolean isExistByUserID(String userID, String mac, String type) {
		return sessions.get(userID + mac + type) != null;
	}

	/**
	 * 获取所有的再线用户
	 */
	public Set<String> getAllOnlineUsers() {
		// A set, so a user with several connections appears once.
		Set<String> set = Sets.newHashSet();
		for (Map.Entry<String, SocketSessionInfo> entry : sessions.entrySet()) {
			SocketSessionInfo info = entry.getValue();
			set.add(info.getUserId());
		}

		return set;
	}

	/**
	 * 获取所有在线的用户和他对应的技能
	 */
	public Map<String,SysDoctorProveVo> getAllOnlineUsersHasQualify() {
		// Keyed by userID, so a user with several matching records keeps the last one in list
		// order. A user with several sessions just repeats the same puts. Insertion order follows
		// the first session seen for each user.
		Map<String,SysDoctorProveVo> map = Maps.newLinkedHashMap();
		List<SysDoctorProveVo> list = sysDoctorProveService.getSysDoctorProveVoList();
		for (Map.Entry<String, SocketSessionInfo> entry : sessions.entrySet()) {
			SocketSessionInfo info = entry.getValue();
			for (SysDoctorProveVo vo : list) {
				if(vo.getUserID().equals(info.getUserId())){
					map.put(vo.getUserID(), vo);
				}
			}
		}
		return map;
	}

	/**
	 * Returns the live concurrent map rather than a copy, so caller changes alter the registry.
	 */
	public Map<String,SocketSessionInfo> getAllSessionsWxzyy(){
		return sessionsWxzyy;
	}
}
