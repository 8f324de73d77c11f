package com.daltelin.models.sys;

import com.daltelin.models.base.SysBaseModel;

/**
 * 公共_检查表
 */
public class SysDeviceList extends SysBaseModel {

	/**
	 * Fixed serialization UID; keep it unchanged so instances serialized with this value still
	 * deserialize after compatible field changes.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * ID and name pairs such as examineTypeID/examineType, examineRoomID/examineRoom and
	 * factoryID/factory are set separately, and nothing here keeps them consistent.
	 */
	private String	 examineTypeID  ;
    // 检查类型
    private String   examineType    ;
    // 设备代码
    private String   deviceCode     ;
    // 设备名称
    private String   deviceName     ;
    // 设备简称
    private String   deviceAbbName  ;
    // QMS固定资产编号
    private String   wealthID  		;
    // 设备编码
    private String   deviceMode     ;
    // 设备类型
    private String   deviceTypeID   ;
    // 设备型号名称
    private String   deviceType     ;
    // 设备状态（0-损坏   1-正常 ）
    private Integer   deviceState   ;
    // 检查室
    private String   examineRoomID    ;
    // 检查室名称
    private String   examineRoom     ;
    // 入库(安装)时间
    private Long   	 setupDate    	;
    // 入库(安装)时间
    private String   setupDateStr     ;
    // 厂商代码
    private String   factoryID     ;
    // 厂商名称
    private String   factory         ;
    // 价格
    private Double   price   		 ;
    //是否主设备
    private Integer  mainEquipFlag		;
    // 备注
    private String   remark     ;
	/**
	 * @return 检查类型
	 */
	public String getExamineTypeID() {
		// Accessors here store and return values unchanged, with no trimming or validation.
		return examineTypeID;
	}
	/**
	 * @param examineTypeID 检查类型
	 */
	public void setExamineTypeID(String examineTypeID) {
		this.examineTypeID = examineTypeID;
	}
	/**
	 * @return 检查类型
	 */
	public String getExamineType() {
		return examineType;
	}
	/**
	 * @param examineType 检查类型
	 */
	public void setExamineType(String examineType) {
		this.examineType = examineType;
	}
	/**
	 * @return 设备代码
	 */
	public String getDeviceCode() {
		return deviceCode;
	}
	/**
	 * @param deviceCode 设备代码
	 */
	public void setDeviceCode(String deviceCode) {
		this.deviceCode = deviceCode;
	}
	/**
	 * @return 设备名称
	 */
	public String getDeviceName() {
		return deviceName;
	}
	/**
	 * @param deviceName 设备名称
	 */
	public void setDeviceName(String deviceName) {
		this.deviceName = deviceName;
	}
	/**
	 * @return 简称
	 */
	public String getDeviceAbbName() {
		return deviceAbbName;
	}
	/**
	 * @param deviceAbbName 简称
	 */
	public void setDeviceAbbName(String deviceAbbName) {
		this.deviceAbbName = deviceAbbName;
	}
	/**
	 * @return QMS固定资产编号
	 */
	public String getWealthID() {
		return wealthID;
	}
	/**
	 * @param wealthID QMS固定资产编号
	 */
	public void setWealthID(String wealthID) {
		this.wealthID = wealthID;
	}
	/**
	 * @return 设备编号
	 */
	public String getDeviceMode() {
		return deviceMode;
	}
	/**
	 * @param deviceMode 设备编号
	 */
	public void setDeviceMode(String deviceMode) {
		this.deviceMode = deviceMode;
	}
	/**
	 * @return 类型
	 */
	public String getDeviceTypeID() {
		return deviceTypeID;
	}
	/**
	 * @param deviceTypeID 类型
	 */
	public void setDeviceTypeID(String deviceTypeID) {
		this.deviceTypeID = deviceTypeID;
	}
	/**
	 * @return 型号
	 */
	public String getDeviceType() {
		return deviceType;
	}
	/**
	 * @param deviceType 型号
	 */
	public void setDeviceType(String deviceType) {
		this.deviceType = deviceType;
	}
	/**
	 * @return 设备状态
	 */
	public Integer getDeviceState() {
		// Boxed Integer, so the state may be null when unset, besides the 0 and 1 values listed on
		// the field.
		return deviceState;
	}
	/**
	 * @param deviceState 设备状态
	 */
	public void setDeviceState(Integer deviceState) {
		this.deviceState = deviceState;
	}
	/**
	 * @return 检查室
	 */
	public String getExamineRoomID() {
		return examineRoomID;
	}
	/**
	 * @param examineRoomID 检查室
	 */
	public void setExamineRoomID(String examineRoomID) {
		this.examineRoomID = examineRoomID;
	}
	/**
	 * @return 检查室名称
	 */
	public String getExamineRoom() {
		return examineRoom;
	}
	/**
	 * @param examineRoom 检查室名称
	 */
	public void setExamineRoom(String examineRoom) {
		this.examineRoom = examineRoom;
	}
	/**
	 * @return 入库(安装)时间
	 */
	public Long getSetupDate() {
		// setupDate and setupDateStr are independent fields; setting one never updates the other.
		return setupDate;
	}
	/**
	 * @param setupDate 入库(安装)时间
	 */
	public void setSetupDate(Long setupDate) {
		this.setupDate = setupDate;
	}
	/**
	 * @return 入库(安装)时间
	 */
	public String getSetupDateStr() {
		return setupDateStr;
	}
	/**
	 * @param setupDateStr 入库(安装)时间
	 */
	public void setSetupDateStr(String setupDateStr) {
		this.setupDateStr = setupDateStr;
	}
	/**
	 * @return 厂商代码
	 */
	public String getFactoryID() {
		return factoryID;
	}
	/**
	 * @param factoryID 厂商代码
	 */
	public void setFactoryID(String factoryID) {
		this.factoryID = factoryID;
	}
	/**
	 * @return 厂商名称
	 */
	public String getFactory() {
		return factory;
	}
	/**
	 * @param factory 厂商名称
	 */
	public void setFactory(String factory) {
		this.factory = factory;
	}
	/**
	 * @return 价格
	 */
	public Double getPrice() {
		// Nullable Double; unboxing it into a double throws NullPointerException when no price was
		// set.
		return price;
	}
	/**
	 * @param price 价格
	 */
	public void setPrice(Double price) {
		this.price = price;
	}
	/**
	 * @return 是否主设备
	 */
	public Integer getMainEquipFlag() {
		// Nullable Integer; callers comparing it as an int must handle null first.
		return mainEquipFlag;
	}
	/**
	 * @param mainEquipFlag 是否主设备
	 */
	public void setMainEquipFlag(Integer mainEquipFlag) {
		this.mainEquipFlag = mainEquipFlag;
	}
	/**
	 * @return 备注
	 */
	public String getRemark() {
		return remark;
	}
	/**
	 * @param remark 备注
	 */
	public void setRemark(String remark) {
		this.remark = remark;
	}
	
	
}
