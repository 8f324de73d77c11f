/*
 * Manages rooms on a remote meeting service for remote video diagnosis, using HTTP GET calls. Each
 * call puts the service credentials and a numeric method code into a JSON object and sends it as
 * the single data query parameter of the configured endpoint. The request is logged with the
 * password stripped, the JSON reply is parsed, and listed error codes become IllegalStateException
 * through assertRet. updateAssistDiagnosis either deletes a study's room and pushes a rollback
 * message, or creates a room through roomOperate and then grants access through roomPermOperate.
 * When wd.flag is false, no method here makes an HTTP call.
 */
package com.daltelin.service.wd.impl;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.common.collect.Maps;
import com.daltelin.commons.SystemDepParam;
import com.daltelin.mappers.wd.WDMapper;
import com.daltelin.models.ris.RisStudyInfo;
import com.daltelin.models.wd.Room;
import com.daltelin.service.sys.SysDepParaService;
import com.daltelin.service.wd.MeetingService;
import com.daltelin.utils.DateUtil;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.MapUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.http.ResponseEntity;
import org.springframework.messaging.simp.SimpMessagingTemplate;
import org.springframework.stereotype.Service;
import org.springframework.util.Assert;
import org.springframework.web.client.RestTemplate;

import top.torbedor.service.RisStudyInfoService;

/**
 * A Spring singleton whose connection settings come from wd.* properties and are shared read-only
 * by every request method.
 */
@Service
public class MeetingHttpServiceImpl implements MeetingService {

    private static final Logger log = LoggerFactory.getLogger(MeetingHttpServiceImpl.class);

    /**
     * Master switch that defaults to false; the methods that call out check it first and return
     * early with null or zero.
     */
    @Value("${wd.flag:false}")
    private boolean flag;
    @Value("${wd.room.endpoint:http://203.0.113.10:9980/acenter/services/iactiveMeetingService?wsdl}")
    private String endpoint ;
    @Value("${wd.user.username:meeting_user}")
    private String username ;
    @Value("${wd.user.password:PASSWORD_PLACEHOLDER}")
    private String password ;
    /**
     * Optional user id that is granted access to every room created by updateAssistDiagnosis; when
     * it is blank, that grant is skipped.
     */
    @Value("${wd.user.hk:}")
    private String hk;
    /**
     * Copied into each room entry returned by listPermRoom, so callers receive the address
     * alongside the room data.
     */
    @Value("${wd.ip:203.0.113.10}")
    private String ip;
    @Autowired
    private WDMapper wdMapper;
    @Autowired
    private RisStudyInfoService risStudyInfoService;
    @Autowired
    private SysDepParaService sysDepParaService;
    @Autowired
    private SimpMessagingTemplate simpMessagingTemplate;


    /**
     * Reads the study via examineID and the caller's hospital and user from the map. Remote ids
     * are looked up through wdMapper, which must return a value for each, since toString is called
     * on the result.
     */
    @Override
    public Long updateAssistDiagnosis(Map<String, Object> map) {
        if (!flag) {
            return null;
        }
        String method = MapUtils.getString(map, "method");
        String hospitalID = MapUtils.getString(map, "userHospitalID");
        String departmentId  = MapUtils.getString(map, "userDepartmentID");
        String userID = MapUtils.getString(map, "userID");
        String assistHospitalID = MapUtils.getString(map, "assistHospitalID");
        String assistDepID = MapUtils.getString(map, "assistDepID");
        String examineID = MapUtils.getString(map, "examineID");
        log.info("入参数{}", map);
        Room room = new Room();
        // Exact, case-sensitive match; any other method value takes the create path below.
        if ("DELETE".equals(method)) {
            RisStudyInfo risStudyInfo = risStudyInfoService.getStudyInfoByID(examineID);
            room.setMethod("900019");
            room.setRoomId(risStudyInfo.getRoomId());
            // A null or zero room id means the study has no room, so the method returns before any
            // remote delete or message push.
            if (risStudyInfo.getRoomId() == null || risStudyInfo.getRoomId() ==0) {
                return null;
            }
            roomDelete(room.getRoomId());
            //webSocket 推送回滚消息
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("examineID", examineID);
            jsonObject.put("flag",false);
            // Subscribers to this study's rollback topic receive {examineID, flag:false} only
            // after roomDelete returns without an assertion failure.
            simpMessagingTemplate.convertAndSend("/topic/rollback/" + examineID, jsonObject);
            return null;
        }
        room.setMethod(method);
        RisStudyInfo risStudyInfo = risStudyInfoService.getStudyInfoByID(examineID);
        room.setRoomName(risStudyInfo.getHospitalName()+ risStudyInfo.getChineseName());
        room.setApp(2);
        room.setRemark(risStudyInfo.getHospitalName()+risStudyInfo.getChineseName());
        room.setDeptId(wdMapper.getWdIdByHospitalID(hospitalID).toString());
        room.setPublicFlag(0);
        room.setCreatId(wdMapper.getWdIdByUserId(userID).toString());
        // 100*1024+1 = 102401, sent as BANDWIDTH by roomOperate.
        room.setBandWidth(100*1024+1);
        room.setMaxUser(100);
        room.setAnonymous(0);
        room.setRoomType(1);
        // The valid window opens 3*60*1000 = 180000 ms (3 minutes) in the past, so the room is
        // already valid when it is created.
        room.setStartValidTime(new Date(System.currentTimeMillis()-3*60*1000));
        // Closes 4*60*60*1000 = 14400000 ms (4 hours) after creation.
        room.setEndValidTime(new Date(System.currentTimeMillis()+4*60*60*1000));
        room.setContent("远程视频诊断"+examineID);
        Long roomId =null;
        // The room must exist first, because each permission call below needs the id returned
        // here; when the flag is off this is 0L.
        roomId = roomOperate(room);
        //角色
        roomPermOperate("900016", roomId, wdMapper.getWdIdByHospitalID(assistHospitalID).toString(), null);
        roomPermOperate("900016", roomId, room.getDeptId(), null);
        //管理员访问
        if(StringUtils.isNotBlank(hk)){
            roomPermOperate("900015", roomId, null, hk);
        }
        return roomId;
    }

    /**
     * Sends method 900102 and returns the reply's ret value, which updateAssistDiagnosis treats as
     * the new room id. The listed negative codes throw before the return.
     */
    @Override
    public Long roomOperate(Room room) {
        if (!flag) {
            return 0L;
        }
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("method", "900102");
        jsonObject.put("AUTH_UID", username);
        jsonObject.put("AUTH_PASS", password);
        // The password is sent only when it is non-blank.
        if (StringUtils.isNotBlank(room.getPassword())) {
            jsonObject.put("IA_R_PWD_NORMAL", room.getPassword());
        }
        jsonObject.put("IA_ROOMNAME", room.getRoomName());
        jsonObject.put("IA_CREATID", room.getCreatId());
        jsonObject.put("IA_R_REMARK", room.getRemark());
        jsonObject.put("IA_R_REMARK", room.getRemark());
        jsonObject.put("IA_R_IS_VALID", 1);
        jsonObject.put("ROOM_TYPE", 1);
        jsonObject.put("IA_R_IS_PUBLIC", room.getPublicFlag());
        jsonObject.put("MAXUSER", room.getMaxUser());
        jsonObject.put("IA_R_ANONYMOUS", 0);
        jsonObject.put("IA_IS_AUTO_REC", 0); // 录像
        jsonObject.put("IA_AUTOMATIC_RECORDING", 0);
        jsonObject.put("APP", room.getApp());
        jsonObject.put("BANDWIDTH", room.getBandWidth());
        jsonObject.put("MAX_VIDEO_COUNT", 24);
        jsonObject.put("DEPT_ID", room.getDeptId());
        // A missing start or end time is replaced with the current time, and the room object
        // itself is changed, so the caller sees the filled-in value.
        if (room.getStartValidTime() == null) {
            room.setStartValidTime(new Date());
        }
        String date = DateUtil.dateToString(room.getStartValidTime(), "yyyy-MM-dd HH:mm:ss");
        if (StringUtils.isNotBlank(date)) {
            jsonObject.put("START_VALID_DATE", date);
        }

        if (room.getEndValidTime() == null) {
            room.setEndValidTime(new Date());
        }
        date = DateUtil.dateToString(room.getEndValidTime(), "yyyy-MM-dd HH:mm:ss");
        if (StringUtils.isNotBlank(date)) {
            jsonObject.put("END_VALID_DATE", date);
        }
        jsonObject.put("IA_MEETING_PERIOD", 0);

        jsonObject.put("IA_CREATID_HOST", 1);
        RestTemplate restTemplate = new RestTemplate();
        Map<String, String> map = new HashMap<>();
        map.put("data", jsonObject.toJSONString());
        // RestTemplate fills the {data} placeholder from the map, so the whole JSON request
        // travels as one query parameter of a GET.
        String url = endpoint + "?data={data}";
        log.info("url: {}, data: {} ", url, withoutPassword(jsonObject));
        ResponseEntity<String> responseAsString = restTemplate.getForEntity(url, String.class, map);
        log.info("url: {}, resp: {}", url, responseAsString);
        // The body must be JSON with a ret field. If ret is null, it matches no listed code and
        // passes assertRet.
        jsonObject = JSONObject.parseObject(responseAsString.getBody());
        assertRet(jsonObject.getInteger("ret"), new HashMap<Integer, String>() {{
            put(-1, "出现异常");
            put(-2, "会议名称不能为空");
            put(-3, "认证失败");
            put(-4, "会议室id不能为空");
            put(-5, "一次性会议开始时间不能为空");
            put(-6, "一次性会议结束时间不能为空");
            put(-7, "创建人id不能为空");
            put(-8, "部门不存在");
            put(-10, "匿名/公开会议室密码不能为空");
            put(-20, "权限不足");
        }});
        return jsonObject.getLong("ret");
    }

    /**
     * Removes a room with two calls on the same request: first a wrapped form with method 91016
     * and the request under body, then the plain 900019 form. Either call throws if its ret is
     * listed. Returns the given id, or 0L when the flag is off.
     */
    private Long roomDelete(Long roomId) {
        if (!flag) {
            return 0L;
        }
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("method", "900019");
        jsonObject.put("AUTH_UID", username);
        jsonObject.put("AUTH_PASS", password);
        jsonObject.put("IA_ROOMID", roomId);

        JSONObject jsonObject1 = new JSONObject();
        jsonObject1.put("method", "91016");
        jsonObject1.put("body", jsonObject);
        RestTemplate restTemplate = new RestTemplate();
        Map<String, String> map = Maps.newHashMap();
        map.put("data", jsonObject1.toJSONString());
        String url = endpoint + "?data={data}";
        log.info("url: {}, data: {} ", url, withoutPassword(jsonObject1));
        // The wrapped call must pass assertRet before the plain call below is sent.
        ResponseEntity<String> responseAsString = restTemplate.getForEntity(url, String.class, map);
        log.info("url: {}, resp: {}", url, responseAsString);
        JSONObject object = JSONObject.parseObject(responseAsString.getBody());
        assertRet(object.getInteger("ret"), new HashMap<Integer, String>() {{
            put(-1, "出现异常");
            put(-2, "会议室不存在");
            put(-3, "认证失败");
            put(-4, "会议室id不能为空");
            put(-20, "权限不足");
        }});

        // Replaces the data entry in the same map and reuses the same RestTemplate for the second
        // call.
        map.put("data", jsonObject.toJSONString());
        url = endpoint + "?data={data}";
        log.info("url: {}, data: {} ", url, withoutPassword(jsonObject));
        responseAsString = restTemplate.getForEntity(url, String.class, map);
        log.info("url: {}, resp: {}", url, responseAsString);
        object = JSONObject.parseObject(responseAsString.getBody());
        assertRet(object.getInteger("ret"), new HashMap<Integer, String>() {{
            put(-1, "出现异常");
            put(-2, "会议室不存在");
            put(-3, "认证失败");
            put(-4, "会议室id不能为空");
            put(-20, "权限不足");
        }});
        return roomId;
    }

    @Override
    public String submitLiveRecState(int type, int state, int roomId) {
        String localPart = "submitLiveRecState";
        Class<?>[] opReturnType = {String[].class};
        Object[] objects = new Object[]{username, password, type, state, roomId};
        return null;
    }

    @Override
    public String submitRoomLive(String bandWidth, Integer auto, String model, Integer format, Integer localhost,
                                 Integer push, Integer resolving, Integer flash, Integer autoRec, Integer address, Integer transcoding) {
        StringBuffer sb = new StringBuffer(100);

        sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\" ?>");
        sb.append("<ROOM>");

        sb.append("<IA_ZM_BANDWIDTH>").append(bandWidth).append("</IA_ZM_BANDWIDTH>");
        sb.append("<IA_AUTOMATIC_RECORDING>").append(auto).append("</IA_AUTOMATIC_RECORDING>");
        sb.append("<IA_LIVE_MODEL>").append(model).append("</IA_LIVE_MODEL>");
        sb.append("<IA_RECORDING_FORMAT>").append(format).append("</IA_RECORDING_FORMAT>");
        sb.append("<IA_IS_LOCALHOST_LIVE>").append(localhost).append("</IA_IS_LOCALHOST_LIVE>");
        sb.append("<IA_IS_PUSH_LIVE>").append(push).append("</IA_IS_PUSH_LIVE>");

        sb.append("<IA_RESOLVING>").append(resolving).append("</IA_RESOLVING>");
        sb.append("<IA_IS_FLASH_LIVE>").append(flash).append("</IA_IS_FLASH_LIVE>");
        sb.append("<IA_R_IS_AUTO_REC>").append(autoRec).append("</IA_R_IS_AUTO_REC>");
        sb.append("<IA_PUSH_ADDRESS>").append(address).append("</IA_PUSH_ADDRESS>");
        sb.append("<IA_TRANSCODING>").append(transcoding).append("</IA_TRANSCODING>");
        sb.append("</ROOM>");
        String xml = sb.toString();

        String endpoint = "http://203.0.113.10:9980/acenter/services/iactiveMeetingService?wsdl";
        String localPart = "submitRoomLive";
        Class<?>[] opReturnType = {String[].class};
        return null;
    }


    @Override
    public String submitRoomLiveCtrl(int roomId, int localLiveCtrl, int thirdLiveCtrl, int recordCtrl) {
        String localPart = "submitRoomLiveCtrl";
        Class<?>[] opReturnType = {String[].class};
        Object[] objects = new Object[]{username, password, roomId, localLiveCtrl, thirdLiveCtrl, recordCtrl};
        return null;
    }

    @Override
    public int setRoomHwd(Long roomId) {
        return 0;
    }

    /**
     * Changes the caller's JSON in place. It first looks up a user with method 90003, reading
     * userId and roomId from the input, then sends method 900104 to apply a fixed two-pane layout
     * for that user. A ret of 0 throws in both steps, and the second call's ret is returned.
     */
    @Override
    public int setRoomHwd(JSONObject jsonObject) {
        if (!flag) {
            return 0;
        }
        jsonObject.put("method", "90003");
        jsonObject.put("AUTH_UID", username);
        jsonObject.put("AUTH_PASS", password);
        // The lookup sends the caller's userId as IA_USERNAME; the remote id comes back in
        // arr_mould.IA_USERID.
        jsonObject.put("IA_USERNAME", jsonObject.get("userId"));
        RestTemplate restTemplate = new RestTemplate();
        Map<String, String> map = new HashMap<>();
        map.put("data", jsonObject.toJSONString());
        String url = endpoint + "?data={data}";
        log.info("url: {}, data: {} ", url, withoutPassword(jsonObject));
        ResponseEntity<String> responseAsString = restTemplate.getForEntity(url, String.class, map);
        log.info("url: {}, resp: {}", url, responseAsString);
        JSONObject object = JSONObject.parseObject(responseAsString.getBody());
        assertRet(object.getInteger("ret"), new HashMap<Integer, String>() {{
            put(0, "参数错误");
            put(-1, "出现异常");
            put(-3, "认证失败");
            put(-4, "查询不到数据");
            put(-20, "权限不足");
        }});
        String userId = object.getJSONObject("arr_mould").getString("IA_USERID");
        // Read from the input object before the variable is reassigned to the layout template
        // below.
        String roomId = jsonObject.getString("roomId");

        // The layout is a 1920x1080 canvas at 30 fps. Each pane is 960 wide and 808-272 = 536
        // tall, with 272 px above and 1080-808 = 272 px below, so the pair is centred vertically.
        // The left pane carries channel 0 and the right pane channel 2, and two output streams are
        // offered, at 1920x1080 and 1280x720.
        jsonObject = JSONObject.parseObject("{\n" +
                "\"method\": 900104,\n" +
                "\"AUTH_UID\": \"XXX\", //认证用户名\n" +
                "\"AUTH_PASS\": \"XXX\", //认证密码\n" +
                "\"roomID\": \"XXX\", //会议编号\n" +
                "\"nOpt\": 1,\n" +
                "\"SpeechExcitation\": 0,\n" +
                "\"arr_mould\": [{\n" +
                "\"mouldname\": \"默认模板\",\n" +
                "\"mouldid\": 0,\n" +
                "\"width\": 1920,\n" +
                "\"height\": 1080,\n" +
                "\"fps\": 30,\n" +
                "\"auto\": 0,\n" +
                "\"autoVCount\": 2,\n" +
                "\"autoLoopTime\": 20,\n" +
                "\"arr_videoRect\": [{\n" +
                "\"rectID\": 0, //位置在左边\n" +
                "\"userID\": \"XXX\", //用户ID\n" +
                "\"channel\": 0, //用户主视频\n" +
                "\"left\": 0,\n" +
                "\"top\": 272,\n" +
                "\"right\": 960,\n" +
                "\"bottom\": 808\n" +
                "},\n" +
                "{\n" +
                "\"rectID\": 1, //位置右边\n" +
                "\"userID\": \"XXX\", //用户ID（编号同上）\n" +
                "\"channel\": 2, //用户扩展视频\n" +
                "\"left\": 960,\n" +
                "\"top\": 272,\n" +
                "\"right\": 1920,\n" +
                "\"bottom\": 808\n" +
                "},\n" +
                "],\n" +
                "\"arr_stream\": [{\n" +
                "\"streamID\": 0,\n" +
                "\"width\": 1920,\n" +
                "\"height\": 1080,\n" +
                "\"encMod\": 0,\n" +
                "\"bandwidth\": 2048,\n" +
                "\"quality\": 100,\n" +
                "\"codecid\": 1\n" +
                "},\n" +
                "{\n" +
                "\"streamID\": 1,\n" +
                "\"width\": 1280,\n" +
                "\"height\": 720,\n" +
                "\"encMod\": 0,\n" +
                "\"bandwidth\": 1024,\n" +
                "\"quality\": 100,\n" +
                "\"codecid\": 1\n" +
                "}]\n" +
                "}]\n" +
                "}");
        // These values overwrite the template's method code, credential and roomID values.
        jsonObject.put("method", "900104");
        jsonObject.put("AUTH_UID", username);
        jsonObject.put("AUTH_PASS", password);
        jsonObject.put("roomID", roomId);
        // Every video rectangle in every template gets the same resolved user id, so both panes
        // show that one user.
        for (Object obj : jsonObject.getJSONArray("arr_mould")) {
            for (Object objs : ((JSONObject) obj).getJSONArray("arr_videoRect")) {
                ((JSONObject) objs).put("userID", userId);
            }
        }
        map.put("data", jsonObject.toJSONString());
        url = endpoint + "?data={data}";
        log.info("url: {}, data: {} ", url, withoutPassword(jsonObject));
        responseAsString = restTemplate.getForEntity(url, String.class, map);
        log.info("url: {}, resp: {}", url, responseAsString);
        object = JSONObject.parseObject(responseAsString.getBody());
        assertRet(object.getInteger("ret"), new HashMap<Integer, String>() {{
            put(0, "参数错误");
            put(-1, "出现异常");
            put(-3, "认证失败");
            put(-20, "权限不足");
        }});
        return object.getInteger("ret");
    }

    @Override
    public String roomPermOperate(String method, Integer type, Integer objType, Integer child, Long roomId, List<Map<String, Object>> mapList) {
        return null;
    }

    /**
     * Grants room access for one department or user through the given method code. The user type
     * is 15 and child departments are included. Returns ret as a string, or null when the flag is
     * off.
     */
    private String roomPermOperate(String method, Long roomId, String depId, String userId) {
        if (!flag) {
            return null;
        }
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("method", method);
        jsonObject.put("AUTH_UID", username);
        jsonObject.put("AUTH_PASS", password);
        jsonObject.put("IA_ROOMID", roomId);
        jsonObject.put("IA_PK_USER", userId);
        jsonObject.put("IA_DEPT", depId);
        jsonObject.put("IA_USER_TYPE", 15);
        jsonObject.put("IA_SRC_INCLUDE_CHILD", 1);
        RestTemplate restTemplate = new RestTemplate();
        Map<String, String> map = new HashMap<>();
        map.put("data", jsonObject.toJSONString());
        String url = endpoint + "?data={data}";
        log.info("url: {}, data: {} ", url, withoutPassword(jsonObject));
        ResponseEntity<String> responseAsString = restTemplate.getForEntity(url, String.class, map);
        log.info("url: {}, resp: {}", url, responseAsString);
        jsonObject = JSONObject.parseObject(responseAsString.getBody());
        assertRet(jsonObject.getInteger("ret"), new HashMap<Integer, String>() {{
            put(-1, "出现异常");
            put(-2, "会议室不存在");
            put(-3, "认证失败");
            put(-20, "权限不足");
        }});
        return jsonObject.getString("ret");
    }

    @Override
    public String setMeetingRole(Long roomId, Long userId, String userSerial, int userType) {
        String localPart = "setMeetingRole";

        Class<?>[] opReturnType = {String[].class};

        Object[] objects = new Object[]{roomId, userId, userSerial, userType, username, password};

        return null;
    }

    @Override
    public String submitmTemplateUser(Long roomId, Integer type, Integer moduId, String... userIds) {
        return null;
    }

    /**
     * Sends method 900144 with the credentials and request under body. It asks the room to call
     * one user, who is wrapped in a one-element userIds array. Listed error codes throw; otherwise
     * the method returns null.
     */
    @Override
    public JSONArray callDev(Integer type, String userId, String nickname, Long roomId, String callType, String callValue, Long expireTime, Integer slaverId) {
        if (!flag) {
            return null;
        }
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("method", "900144");
        JSONObject json = new JSONObject();
        json.put("AUTH_UID", username);
        json.put("AUTH_PASS", password);
        json.put("roomId", roomId);
        JSONArray array = new JSONArray();
        array.add(userId);
        json.put("userIds", array);
        jsonObject.put("body", json);
        RestTemplate restTemplate = new RestTemplate();
        Map<String, String> map = new HashMap<>();
        map.put("data", jsonObject.toJSONString());
        String url = endpoint + "?data={data}";
        log.info("url: {}, data: {} ", url, withoutPassword(jsonObject));
        ResponseEntity<String> responseAsString = restTemplate.getForEntity(url, String.class, map);
        log.info("url: {}, resp: {}", url, responseAsString);
        jsonObject = JSONObject.parseObject(responseAsString.getBody());
        assertRet(jsonObject.getInteger("ret"), new HashMap<Integer, String>() {{
            put(-1, "系统未知错误");
            put(-2, "参数错误");
            put(-3, "认证失败");
            put(-20, "权限不足");
        }});
        return null;
    }

    @Override
    public JSONArray getCallDevInfo(String callId, String userId) {
        return null;
    }

    @Override
    public String iactiveMeetingList(String username) {
        return null;
    }

    @Override
    public String getAuthGuid() {
        return null;
    }

    @Override
    public String getAuthGuidWithTime(int expireTime) {
        return null;
    }

    @Override
    public String getMtRecFile(int roomId) {
        return null;
    }

    @Override
    public JSONArray listRoomByParams(Room room) {
        return null;
    }

    @Override
    public JSONObject listMeetingInfoById(int roomId) {
        return null;
    }

    @Override
    public JSONArray listMeetingUserLog(int roomId, String username, String startTime, String endTime) {
        return null;
    }

    /**
     * Fetches up to 10000 rooms for one user, on page 0, sorted by PK_ROOM descending, using
     * method 900101. Each room is enriched with local study data. Returns an empty array when the
     * reply has no arr_mould rooms.
     */
    @Override
    public JSONArray listPermRoom(Room room) {
        if (!flag) {
            return null;
        }
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("method", "900101");
        jsonObject.put("AUTH_UID", username);
        jsonObject.put("AUTH_PASS", password);
        jsonObject.put("IA_USERID", wdMapper.getWdIdByUserId(room.getUserId().split("_")[3]));
        jsonObject.put("IA_ROW", 10000);
        jsonObject.put("IA_PAGE", 0);
        jsonObject.put("ORDER_STR", "PK_ROOM");
        jsonObject.put("ORDER", "desc");
        RestTemplate restTemplate = new RestTemplate();
        Map<String, String> map = new HashMap<>();
        map.put("data", jsonObject.toJSONString());
        String url = endpoint + "?data={data}";
        log.info("url: {}, data: {} ", url, withoutPassword(jsonObject));
        ResponseEntity<String> responseAsString = restTemplate.getForEntity(url, String.class, map);
        log.info("url: {}, resp: {}", url, responseAsString);
        jsonObject = JSONObject.parseObject(responseAsString.getBody());
        assertRet(jsonObject.getInteger("ret"), new HashMap<Integer, String>() {{
            put(-1, "出现异常");
            put(-2, "会议室不存在");
            put(-3, "认证失败");
            put(-4, "会议室id不能为空");
            put(-20, "权限不足");
        }});
        JSONArray jsonArray = JSONArray.parseArray(jsonObject.getString("arr_mould"));
        JSONArray array = new JSONArray();
        if (jsonArray != null && jsonArray.size() > 0) {
            // Indexes local study rows by roomId's string form, so a row with roomId 15 matches a
            // remote IA_ROOMID of 15 through "15". A later row with the same roomId replaces an
            // earlier one.
            List<Map<String, Object>> dataLists = risStudyInfoService.selectExamineId();
            Map<String, Object> parame = Maps.newHashMap();
            if(dataLists != null && !dataLists.isEmpty()){
                dataLists.forEach(r -> parame.put(r.get("roomId").toString(), r));
            }
            // Looked up once, before the loop, so every room in the result carries the same
            // callType.
            String callType = sysDepParaService.getValueByParaCode(SystemDepParam.ISCONNECTOUTSIDEHOSPITAL.getCode(),room.getUserId().split("_")[1],room.getUserId().split("_")[2],"RIS");
            jsonArray.forEach(r -> {
                JSONObject k = (JSONObject) r;
                k.put("ip", ip);
                String roomId = k.get("IA_ROOMID").toString();
                // A room with no matching local row gets an empty map, so its examineID and
                // workState are null.
                Map<String, Object> p = parame.get(roomId)==null?Maps.newHashMap():(Map<String, Object>)parame.get(roomId);
                k.put("examineID",p.get("examineID"));
                k.put("workState", p.get("workState"));
                k.put("callType",callType);
                array.add(k);
            });
        }
        return array;
    }

    @Override
    public JSONObject getRoomLiveInfo(int roomId) {
        return null;
    }

    @Override
    public JSONObject getRoomLiveState(int roomId) {
        return null;
    }

    @Override
    public JSONArray listTemplateUser(int roomId, String userId) {
        return null;
    }

    /**
     * Serializing and re-parsing gives a separate object, so the request that is sent keeps its
     * password. AUTH_PASS is removed at the top level and inside a body object, which covers both
     * the flat and the wrapped request forms.
     */
    private String withoutPassword(JSONObject json) {
        JSONObject copy = JSONObject.parseObject(json.toJSONString());
        copy.remove("AUTH_PASS");
        Object body = copy.get("body");
        if (body instanceof JSONObject) {
            ((JSONObject) body).remove("AUTH_PASS");
        }
        return copy.toJSONString();
    }

    /**
     * Each listed code is compared with ret, and a match throws IllegalStateException carrying
     * that code's message. Codes that are not listed return normally.
     */
    private void assertRet(Integer ret, Map<Integer, String> map) {
        map.entrySet().forEach(r -> {
            Assert.state(r.getKey() != ret, r.getValue());
        });
    }


}
