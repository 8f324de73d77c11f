/*
 * Carries one set of injection parameters for a contrast agent type, joining the agent ID, the
 * type's dictionary ID, name and number, the parameter text and a default marker.
 */
package com.daltelin.models.pla.vo;

/**
 * Unlike the entity models, it neither extends BaseModel nor implements Serializable, so its own
 * id field is its only identifier and Java serialization rejects it.
 */
public class PlaContrastAgentTypeAndParamVo {
	//对比剂类型参数id
	private String id;
	//对比剂ID
	private String conAgentID;
	//对比剂类型字典ID
	private String conAgentTypeDicID;
	//对比剂类型
	private String conAgentType;
	//对比剂类型编号
	private String conAgentTypeID;
	//对比剂注射参数
	private String conAgentParam;
	//是否默认推荐参数
	private int isDefault;
	
	
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getConAgentID() {
		return conAgentID;
	}
	public void setConAgentID(String conAgentID) {
		this.conAgentID = conAgentID;
	}
	public String getConAgentTypeDicID() {
		return conAgentTypeDicID;
	}
	public void setConAgentTypeDicID(String conAgentTypeDicID) {
		this.conAgentTypeDicID = conAgentTypeDicID;
	}
	public String getConAgentType() {
		return conAgentType;
	}
	public void setConAgentType(String conAgentType) {
		this.conAgentType = conAgentType;
	}
	public String getConAgentTypeID() {
		return conAgentTypeID;
	}
	public void setConAgentTypeID(String conAgentTypeID) {
		this.conAgentTypeID = conAgentTypeID;
	}
	public String getConAgentParam() {
		return conAgentParam;
	}
	public void setConAgentParam(String conAgentParam) {
		this.conAgentParam = conAgentParam;
	}
	/**
	 * isDefault is a primitive int, so an unset value reads as 0 rather than null; which numbers
	 * mean "default" is not fixed here.
	 */
	public int getIsDefault() {
		return isDefault;
	}
	public void setIsDefault(int isDefault) {
		this.isDefault = isDefault;
	}
}
