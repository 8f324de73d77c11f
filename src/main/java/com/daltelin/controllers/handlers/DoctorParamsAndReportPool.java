/*
 * Serializable carrier exchanged with DoctorsAndRepootRequestHandler. A request either fills
 * noticeMap with dispatch orders, or leaves it empty and gets back online doctors, pending reports
 * and per-user settings.
 */
package com.daltelin.controllers.handlers;

import com.daltelin.models.BaseReportInfo;
import com.daltelin.models.sys.vo.SysDoctorProveVo;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class DoctorParamsAndReportPool implements Serializable{

    /**
     * 在线医生信息
     */
    private Map<String, SysDoctorProveVo> onlineDoctorMap;
    /**
     * 未抢到的报告
     */
    private List<BaseReportInfo> unGrapPoolList;
    /**
     * 在线用户参数设置
     */
    private Map<String, Map<String, Object>> userPropsMap;
    /**
     * 派单信息
     */
    private Map<String,List<String>> noticeMap;

   /**
    * The keys of each inner userPropsMap entry are these names lowercased by propsName; for
    * example, AUTORECEIVEREPORT becomes "autoreceivereport".
    */
   public enum userPropsEnum {
       //抢到报告数量,可审核报告权限,可写报告权限,拒绝报告,自动接收报告
       COUNT, AUDIT,WRITE,DENY,AUTORECEIVEREPORT;
       /**
        * Maps an ordinal back to its constant by indexing values(): 1 gives AUDIT, and any value
        * outside 0 to 4 throws ArrayIndexOutOfBoundsException.
        */
       public static userPropsEnum fromOrdinal(int ordinal){
           userPropsEnum[] allKinds = values();
           return allKinds[ordinal];
       }
       public String propsName(){
           String name=name();
           return name.toLowerCase();
       }
   }

    /**
     * Keyed by user ID, since the handler reads each entry's key as the doctor's user ID.
     */
    public Map<String, SysDoctorProveVo> getOnlineDoctorMap() {
        return onlineDoctorMap;
    }

    public void setOnlineDoctorMap(Map<String, SysDoctorProveVo> onlineDoctorMap) {
        this.onlineDoctorMap = onlineDoctorMap;
    }

    public List<BaseReportInfo> getUnGrapPoolList() {
        return unGrapPoolList;
    }

    public void setUnGrapPoolList(List<BaseReportInfo> unGrapPoolList) {
        this.unGrapPoolList = unGrapPoolList;
    }

    public Map<String, Map<String, Object>> getUserPropsMap() {
        return userPropsMap;
    }

    public void setUserPropsMap(Map<String, Map<String, Object>> userPropsMap) {
        this.userPropsMap = userPropsMap;
    }

    public Map<String, List<String>> getNoticeMap() {
        return noticeMap;
    }

    public void setNoticeMap(Map<String, List<String>> noticeMap) {
        this.noticeMap = noticeMap;
    }
}
