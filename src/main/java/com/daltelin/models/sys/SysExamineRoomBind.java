/*
 * Binds an examination room to an examination type, with the room's state, an operation flag and
 * whether it is the default room. Three fields, ExamineType, ExamineTypeID and ExamineRoom, start
 * with a capital letter while their accessors use the usual getExamineType form. Reflection by
 * field name therefore sees the capitalised names, while bean-style mapping through accessors sees
 * the lowercase ones.
 */
package com.daltelin.models.sys;

import com.daltelin.models.base.SysBaseModel;

public class SysExamineRoomBind extends SysBaseModel {

    /** 主键 */
    private String localID;

    /** 检查室ID */
    private String examineRoomID;

    /** 检查类型 */
    private String ExamineType;

    /** 检查类型ID */
    private String ExamineTypeID;

    /** 检查室状态id */
    private String roomStateID;

    /** 检查室状态 */
    private String roomState;

    /** 检查室名称 */
    private String ExamineRoom;

    /** 操作标记 */
    private Integer operateFlag;
    
    /** 是否默认机房 0 ：非默认机房；1 默认机房 */
    private Integer isDefault;

    /**
     * @return 主键
     */
    public String getLocalID() {
        return localID;
    }

    /**
     * @param localID
     *            主键
     */
    public void setLocalID(String localID) {
        this.localID = localID;
    }

    /**
     * @return 检查室ID
     */
    public String getExamineRoomID() {
        return examineRoomID;
    }

    /**
     * @param examineRoomID
     *            检查室ID
     */
    public void setExamineRoomID(String examineRoomID) {
        this.examineRoomID = examineRoomID;
    }

    /**
     * @return 检查类型
     */
    public String getExamineType() {
        return ExamineType;
    }

    /**
     * @param examineType
     *            检查类型
     */
    public void setExamineType(String examineType) {
        // No this. prefix is needed because the capitalised field name differs from the parameter
        // name.
        ExamineType = examineType;
    }

    /**
     * @return 检查类型ID
     */
    public String getExamineTypeID() {
        return ExamineTypeID;
    }

    /**
     * @param examineTypeID
     *            检查类型ID
     */
    public void setExamineTypeID(String examineTypeID) {
        ExamineTypeID = examineTypeID;
    }

    /**
     * @return 检查室状态id
     */
    public String getRoomStateID() {
        return roomStateID;
    }

    /**
     * roomStateID and roomState are set separately; nothing here keeps them consistent.
     */
    public void setRoomStateID(String roomStateID) {
        this.roomStateID = roomStateID;
    }

    /**
     * @return 检查室状态
     */
    public String getRoomState() {
        return roomState;
    }

    /**
     * @param roomState
     *            检查室状态
     */
    public void setRoomState(String roomState) {
        this.roomState = roomState;
    }

    /**
     * @return 检查室名称
     */
    public String getExamineRoom() {
        return ExamineRoom;
    }

    /**
     * @param examineRoom
     *            检查室名称
     */
    public void setExamineRoom(String examineRoom) {
        ExamineRoom = examineRoom;
    }

    /**
     * @return 操作标记
     */
    public Integer getOperateFlag() {
        return operateFlag;
    }

    /**
     * @param operateFlag
     *            操作标记
     */
    public void setOperateFlag(Integer operateFlag) {
        // operateFlag is an Integer, so null is stored as given and stays distinct from any flag
        // value.
        this.operateFlag = operateFlag;
    }

	public Integer getIsDefault() {
		return isDefault;
	}

	public void setIsDefault(Integer isDefault) {
		// The field comment gives 0 and 1 as the meanings, but any Integer, including null, is
		// stored without a check.
		this.isDefault = isDefault;
	}

}
