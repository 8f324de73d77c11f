package com.daltelin.models.sys;

import com.daltelin.models.base.SysBaseModel;
import com.daltelin.utils.BaseDepartmentUtil;
import com.daltelin.utils.BaseHospitalUtil;

public class SysInformationInfo extends SysBaseModel {



    /**
     * 序列化版本号
     */
    private static final long serialVersionUID = 1L;

    /**
     * 检查ID
     */
    private String examineID;

    /**
     * 用户ID
     */
    private String userID;

    /**
     * 发送者用户id
     */
    private String sendUserID;

    /**
     * 发送者的全名
     */
    private String sendFullname;

    /**
     * 发送者的医院id
     */
    private String sendHospitalID;

    /**
     * 发送者的医院名字
     */
    private String sendHospitalName;


    /**
     * 发送者的科室id
     */
    private String sendDepartmentID;

    /**
     * 发送者的科室名字
     */
    private String sendDepartmentName;

    /**
     * 用来存储是否 读取过的消息 true:读取过 false 未读取
     */
    private Boolean status;

    /**
     * 数据类型： 1：未读取和 2：已读取 的 本人推送的信息  3: 本人发送的信息 0：所有
     */
    private int type;
    /**
     * 消息名称
     */
    private String messageName;
    /**
     * 是否置顶
     */
    private Boolean isTop;

    /**
     * 创建时间
     */
    private long createTime = System.currentTimeMillis();
    /**
     * 修改时间
     */
    private long updateTime = System.currentTimeMillis();

    /**
     * Starts as not pinned, unread and type 0 (all, per the field comment), so these getters
     * return non-null until a setter passes null.
     */
    public SysInformationInfo() {
        isTop = false;
        status = false;
        type = 0;
    }

    /**
     * 获取 检查ID 属性值
     *
     * @return String
     */
    public String getExamineID() {
        return examineID;
    }

    /**
     * 设置 检查ID 属性值
     *
     * @param examineID
     */
    public void setExamineID(String examineID) {
        this.examineID = examineID;
    }

    /**
     * 获取 用户ID 属性值
     *
     * @return String
     */
    public String getUserID() {
        return userID;
    }

    /**
     * 设置 用户ID 属性值
     *
     * @param userID
     */
    public void setUserID(String userID) {
        this.userID = userID;
    }

    /**
     * 获取 发送者用户id 属性值
     *
     * @return String
     */
    public String getSendUserID() {
        return sendUserID;
    }

    /**
     * 设置 发送者用户id 属性值
     *
     * @param sendUserID
     */
    public void setSendUserID(String sendUserID) {
        this.sendUserID = sendUserID;
    }

    /**
     * 获取 用来存储是否 读取过的消息 true:读取过 false 未读取 属性值
     *
     * @return Boolean
     */
    public Boolean getStatus() {
        return status;
    }

    /**
     * 设置 用来存储是否 读取过的消息 true:读取过 false 未读取 属性值
     *
     * @param status
     */
    public void setStatus(Boolean status) {
        this.status = status;
    }

    /**
     * 获取 数据类型： 1：未读取和 2：已读取 的 本人推送的信息  3: 本人发送的信息 0：所有 属性值
     *
     * @return int
     */
    public int getType() {
        return type;
    }

    /**
     * 设置 数据类型： 1：未读取和 2：已读取 的 本人推送的信息  3: 本人发送的信息 0：所有 属性值
     *
     * @param type
     */
    public void setType(int type) {
        this.type = type;
    }

    /**
     * 获取 消息名称 属性值
     *
     * @return String
     */
    public String getMessageName() {
        return messageName;
    }

    /**
     * 设置 消息名称 属性值
     *
     * @param messageName
     */
    public void setMessageName(String messageName) {
        this.messageName = messageName;
    }

    public Boolean getIsTop() {
        return isTop;
    }

    public void setIsTop(Boolean isTop) {
        this.isTop = isTop;
    }

    /**
     * Both times default to the construction moment in epoch milliseconds. Each calls
     * System.currentTimeMillis separately, so the two defaults can differ slightly.
     */
    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public String getSendFullname() {
        return sendFullname;
    }

    public void setSendFullname(String sendFullname) {
        this.sendFullname = sendFullname;
    }

    public String getSendHospitalID() {
        return sendHospitalID;
    }

    public void setSendHospitalID(String sendHospitalID) {
        this.sendHospitalID = sendHospitalID;
    }

    /**
     * Ignores the stored name. It looks the name up from sendHospitalID on every call and
     * overwrites the field, so a name set through the setter is lost on the next call. Calling
     * this getter therefore changes the object's state.
     */
    public String getSendHospitalName() {
        this.sendHospitalName = BaseHospitalUtil.getHospitalNameByID(this.sendHospitalID);
        return this.sendHospitalName;
    }

    /**
     * Only holds until the next getSendHospitalName call replaces it.
     */
    public void setSendHospitalName(String sendHospitalName) {
        this.sendHospitalName = sendHospitalName;
    }

    public String getSendDepartmentID() {
        return sendDepartmentID;
    }

    public void setSendDepartmentID(String sendDepartmentID) {
        this.sendDepartmentID = sendDepartmentID;
    }

    /**
     * Like the hospital name, this is looked up from sendDepartmentID each time and written back,
     * so setSendDepartmentName's value does not survive a call here.
     */
    public String getSendDepartmentName() {
        this.sendDepartmentName = BaseDepartmentUtil.getDepNameByID(sendDepartmentID);
        return this.sendDepartmentName;
    }

    public void setSendDepartmentName(String sendDepartmentName) {
        this.sendDepartmentName = sendDepartmentName;
    }
}
