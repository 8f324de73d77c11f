/*
 * Defines one data dictionary entry for a system: a code, a name, a group and an integer business
 * flag. The String setters trim their input and pass null through unchanged. PlaSysDataDicVo later
 * pairs a dictionary code with its list of values.
 */
package com.daltelin.models.pla;

import com.daltelin.models.base.BaseModel;

/**
 * 数据字典
 */
public class PlaSysDataDic extends BaseModel{
	private static final long serialVersionUID = 7551232294844171957L;
	//系统ID
    private String systemID;
    //字典CODE
    private String dataDicCode;
    //字典名称
    private String dataDicName;
    //字典分组
    private String dataDicGroup;
    //业务标志
    private Integer operateFlag;

    public String getSystemID() {
        return systemID;
    }

    public void setSystemID(String systemID) {
        this.systemID = systemID == null ? null : systemID.trim();
    }

    public String getDataDicCode() {
        return dataDicCode;
    }

    /**
     * Trimming here stops codes such as " SEX" and "SEX" from being stored as different keys.
     */
    public void setDataDicCode(String dataDicCode) {
        this.dataDicCode = dataDicCode == null ? null : dataDicCode.trim();
    }

    public String getDataDicName() {
        return dataDicName;
    }

    public void setDataDicName(String dataDicName) {
        this.dataDicName = dataDicName == null ? null : dataDicName.trim();
    }

    public String getDataDicGroup() {
        return dataDicGroup;
    }

    public void setDataDicGroup(String dataDicGroup) {
        this.dataDicGroup = dataDicGroup == null ? null : dataDicGroup.trim();
    }

	public Integer getOperateFlag() {
		return operateFlag;
	}

	/**
	 * The flag is an Integer, so it is stored without trimming and stays null if it is never set.
	 */
	public void setOperateFlag(Integer operateFlag) {
		this.operateFlag = operateFlag;
	}
}
