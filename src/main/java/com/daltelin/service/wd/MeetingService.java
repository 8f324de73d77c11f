package com.daltelin.service.wd;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.daltelin.models.wd.Room;

import java.util.List;
import java.util.Map;

/**
 * Room, meeting and live-stream operations; most writes answer with a res_code value.
 */
public interface MeetingService {

	Long updateAssistDiagnosis(Map<String, Object> params);

	/**
	 * 
	 * @param room
	 * @return res_code
	 */
	Long roomOperate(Room room);

	/**
	 * @param meetingId 会议id
	 * @param liveState 直播状态
	 * @param operateType 操作 0删除 1其他
	 * @return res_code
	 */
	String submitLiveRecState(int meetingId, int liveState, int operateType);

	/**
	 * The flag parameters are boxed Integers, so any of them may arrive as null.
	 */
	String submitRoomLive(String roomLiveName, Integer roomId, String sPsd, Integer adminRoomId, Integer mode,
			Integer recordFlag, Integer chatFlag, Integer questionFlag, Integer markflag,
			Integer watermarkFlag, Integer delayFlag);

	/**
	 * 房间直播/显示控制
	 * @param roomId 房间id
	 * @param operateType 操作类型：1 控制房间录播 2 控制房间会议文档直播 3 控制聊天 4 控制提问 5 控制签到
	 * @param operateValue 操作： 1开 0 关
	 * @param liveState <=0表示停止 >0表示开始
	 * @return res_code 
	 */
	String submitRoomLiveCtrl(int roomId, int operateType, int operateValue, int liveState);

	/**
	 * Overloaded with setRoomHwd(JSONObject). A bare null argument fits both and does not compile,
	 * so cast it.
	 */
	int setRoomHwd(Long roomId);

	/**
	 * 设置Hwd
	 * @param hwd
	 * @return
	 */
	default int setRoomHwd(JSONObject hwd) {
		return 0;
	}
	
	/**
	 * 
	 * @param roomId 房间id
	 * @param iAccount 登录名
	 * @param permOp 权限操作：取值范围0，1，2。(0为增加，1为删除，2为已有时不变，没有时增加)
	 * @return res_code
	 */
	String roomPermOperate(String iAccount, Integer roomId, Integer operateType, Integer permOp, Long permValue, List<Map<String, Object>> param_List);

	String setMeetingRole(Long roomId, Long iAccount, String sGroupID, int permOp);

	/**
	 * params is varargs, so callers may pass none; it then arrives as an empty array.
	 */
	String submitmTemplateUser(Long templateId, Integer roomId, Integer roomLiveState, String... params);

	JSONArray callDev(Integer roomId, String dialReason, String devType, Long userId, String iProtocol, String iTransType, Long pid, Integer iDevUserType);

	JSONArray getCallDevInfo(String roomId, String devType);

	String iactiveMeetingList(String requestParam);

	String getAuthGuid();

	/**
	 * 获取guid
	 * @param minutes 有效时长（分钟）
	 * @return
	 */
	String getAuthGuidWithTime(int minutes);

	/**
	 * 获取回放下载链接（文件直播时有效）
	 * @param roomId
	 * @return
	 */
	String getMtRecFile(int roomId);

	JSONArray listRoomByParams(Room room);

	JSONObject listMeetingInfoById(int id);

	JSONArray listMeetingUserLog(int id, String device, String ip, String type);//查询类型，"1"：查询当前时间 ，""：查询2000-1-1 以来会议或房间用户上线和下线日志

	JSONArray listPermRoom(Room room);

	/**
	 * 获取直播房间推流信息
	 * @param meetingId
	 * @return
	 */
	JSONObject getRoomLiveInfo(int meetingId);

	JSONObject getRoomLiveState(int meetingId);

	JSONArray listTemplateUser(int mTemplateId, String mTemplateUserId);
}
