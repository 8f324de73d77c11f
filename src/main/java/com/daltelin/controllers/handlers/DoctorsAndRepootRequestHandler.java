/*
 * Answers doctor-dispatch requests in one of two modes. When the incoming
 * DoctorParamsAndReportPool carries a non-empty noticeMap, each listed examination is grabbed for
 * its user through RisStudyProcessService, and that user is notified through the socket session
 * handler. Otherwise the handler gathers online qualified doctors, unclaimed reports from Redis
 * and per-user settings into the same object. Either way the object is serialized to a JSON string
 * inside a HandlerResponse.
 */
package com.daltelin.controllers.handlers;

import com.alibaba.fastjson.JSON;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.daltelin.commons.MapBuilder;
import com.daltelin.commons.RightEnum;
import com.daltelin.commons.UserParaEnum;
import com.daltelin.models.BaseReportInfo;
import com.daltelin.models.sys.vo.SysDoctorProveVo;
import com.daltelin.models.sys.vo.SysRightInfoVo;
import com.daltelin.parse.HandlerResponse;
import com.daltelin.parse.SimpleRequestHandler;
import com.daltelin.service.sys.SysUserParaService;
import com.daltelin.socket.handler.SocketSessionHandler;
import com.daltelin.utils.RedisUtil;
import com.daltelin.utils.WebUtil;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

import top.torbedor.service.RisStudyProcessService;

/**
 * 获取在线医生 和待抢报告数据
 */
@Component("DoctorsAndRepootRequestHandler")
public class DoctorsAndRepootRequestHandler extends SimpleRequestHandler<DoctorParamsAndReportPool> {

    private static final Log logger = LogFactory.getLog(DoctorsAndRepootRequestHandler.class);

    @Autowired
    private RisStudyProcessService risStudyProcessService;
    @Autowired
    private SysUserParaService sysUserParaService;
    @Autowired
    private SocketSessionHandler handler;

    /**
     * Passes the payload class up to SimpleRequestHandler.
     */
    public DoctorsAndRepootRequestHandler() {
        super(DoctorParamsAndReportPool.class);
    }

    @Override
    protected Object handleRequest(DoctorParamsAndReportPool obj) {
        HandlerResponse res = new HandlerResponse();
        if (obj != null) {
            //派单信息获取，存在,则不在获取其他
            Map<String,List<String>> noticeMap=obj.getNoticeMap();
            // Notice mode: noticeMap maps a user ID to examination IDs, and the other fields are
            // returned as they were sent.
            if(noticeMap!=null&&noticeMap.size()>0) {
                logger.info("开始接收派单信息,通知到人。。。。。。。。。。。。");
                Iterator<Map.Entry<String, List<String>>> it = noticeMap.entrySet().iterator();
                while(it.hasNext()){
                    Map.Entry<String, List<String>> entry = it.next();
                    List<String> examineIDs=entry.getValue();
                    // Each examination is handled on its own. A failure while grabbing or
                    // notifying is logged and the loop moves on, and a user with three IDs gets
                    // three notifications.
                    for (String examineID:examineIDs){
                        try {
                            //抢报告
                            risStudyProcessService.begin2grabReport(MapBuilder.with("examineID",examineID).and("userID",entry.getKey()).build());
                            //通知
                            handler.send2UsersByUserID(entry.getKey(), "接收到系统智能派送的检查,请尽快处理!");
                        }catch (Exception  e){
                            logger.info(e.getMessage());
                        }
                    }
                }
            }else {
                // Initialization mode starts from the online qualified doctors; every later
                // per-user lookup is keyed by their user IDs.
                logger.info("开始获取派单初始化信息。。。。。。。。。。。。");
                /**
                 * 根据当前所有在线用户的状态,进行初始化数据设置
                 */
                //获取在线医生信息
                Map<String, SysDoctorProveVo> onlineDoctorMap = handler.getAllOnlineUsersHasQualify();
                //获取待抢报告信息
                List<BaseReportInfo> unGrapPoolList = Lists.newArrayList();
                Map<String, Map<String, Object>> userPropsMap = Maps.newHashMap();
                // Only pooled reports whose isOutSidePersonal equals 1 are offered, and keys whose
                // value is gone are skipped.
                List<String> keys = RedisUtil.getHeadRedisKeys("report_ungrab_pool:");
                if (keys != null && keys.size() > 0) {
                    for (String key : keys) {
                        BaseReportInfo object = (BaseReportInfo) RedisUtil.getNoExpiry(key);
                        if (object != null&&object.getIsOutSidePersonal().intValue() == 1) {
                            unGrapPoolList.add(object);
                        }
                    }
                }
                //所有用户角色及报告权限信息
                Map<String, List<SysRightInfoVo>> userMap = WebUtil.getAllCurrentUser();
                for (Map.Entry<String, SysDoctorProveVo> entry : onlineDoctorMap.entrySet()) {
                    Map<String, Object> map = Maps.newHashMap();
                    String userID = entry.getKey();
                    // Count 3 drops the doctor from userPropsMap entirely. Count 1 or null
                    // continues, and that value is stored under "count".
                    Integer count = (Integer) RedisUtil.getNoExpiry("report_grab_unoperated_pool:" + userID);
                    //会话池存在-该用户存储2个未操作报告,则不在向他派单了
                    if (count != null && count >= 2) {
                        continue;
                    }
                    // 会话池不存在或者2个未操作之下,抢到报告参数设置
                    map.put(DoctorParamsAndReportPool.userPropsEnum.COUNT.propsName(), count);
                    // The map is registered now and filled afterwards; because the same instance
                    // is stored, later puts still show in userPropsMap.
                    userPropsMap.put(userID, map);
                    //权限设置
                    if (userMap != null) {
                        // Write and audit rights are added only when WebUtil returns current
                        // users; otherwise these keys are absent.
                        map.put(DoctorParamsAndReportPool.userPropsEnum.WRITE.propsName(), WebUtil.hasRight(RightEnum.REPORT_WRITE.getName(), userMap.get(userID)));
                        map.put(DoctorParamsAndReportPool.userPropsEnum.AUDIT.propsName(), WebUtil.hasRight(RightEnum.REPORT_AUDIT.getName(), userMap.get(userID)));
                    }
                    //拒绝报告池
                    List<String> keys2 = RedisUtil.getHeadRedisKeys("report_deny_pool:" + userID);
                    // Reports this doctor declined, keyed by examination ID, so a repeated ID
                    // keeps only the last entry read.
                    Map<String, BaseReportInfo> denyMap = Maps.newHashMap();
                    if (keys2 != null && keys2.size() > 0) {
                        for (String str : keys2) {
                            BaseReportInfo object = (BaseReportInfo) RedisUtil.get(str, 3600);
                            if (object != null) {
                                denyMap.put(object.getExamineID(), object);
                            }
                        }
                    }
                    // The deny map is stored even when empty, so every kept doctor has a "deny"
                    // entry, followed by the raw auto-receive string from SysUserParaService.
                    map.put(DoctorParamsAndReportPool.userPropsEnum.DENY.propsName(), denyMap);
                    //是否自动抢报告
                    String value = sysUserParaService.getUserParaValue(UserParaEnum.AUTORECEIVEREPORT.getCode(), userID);
                    //设置自动抢报告参数
                    map.put(DoctorParamsAndReportPool.userPropsEnum.AUTORECEIVEREPORT.propsName(), value);
                    userPropsMap.put(userID, map);
                }
                //初始化数据整合返回
                logger.info("在线医生人数:"+onlineDoctorMap.size()+";待派单池检查单数量:"+unGrapPoolList.size()+";用户参数:"+userPropsMap.size());
                // Only these three fields are overwritten; noticeMap stays as received, whether
                // empty or null.
                obj.setUserPropsMap(userPropsMap);
                obj.setOnlineDoctorMap(onlineDoctorMap);
                obj.setUnGrapPoolList(unGrapPoolList);
            }
            // The whole object, including fields set by the caller, goes back as a JSON string
            // with status true.
            res.setData(JSON.toJSONString(obj));
            res.setStatus(true);
            res.setMsg("成功");
        } else {
            // A null payload yields status false, no data and the message "失败".
            res.setData(null);
            res.setStatus(false);
            res.setMsg("失败");
        }
        return res;
    }
}
