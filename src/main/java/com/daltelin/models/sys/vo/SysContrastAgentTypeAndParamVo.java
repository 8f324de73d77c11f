/*
 * Carries one local contrast-agent setting row, pairing an agent ID with its type (dictionary ID
 * and label), its model, that model's parameter and a default marker. It neither extends a model
 * class nor implements Serializable, so it stands alone as a plain carrier.
 */
package com.daltelin.models.sys.vo;

/**  
 * ClassName:SysContrastAgentTypeAndParamVo <br/>  
 * Function: 本地对比剂参数设置表. <br/>  
 */
public class SysContrastAgentTypeAndParamVo {
	
	private String id;  	//ID	
	private String conAgentID;//对比剂ID	
	/**
	 * This is the dictionary key for the type, while conAgentType carries the label; the two are
	 * set separately, so nothing keeps them matched.
	 */
	private String conAgentTypeDicID;//对比剂类型字典ID	
	private String conAgentType;//对比剂类型	
	private String conAgentTypeID;//对比剂型号	
	private String conAgentParam;//型号参数	
	/**
	 * Primitive int, so an unset flag reads as 0; the shown code gives no meaning to any other
	 * value.
	 */
	private int isDefault;	//是否默认 	
	
	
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
	public int getIsDefault() {
		return isDefault;
	}
	public void setIsDefault(int isDefault) {
		this.isDefault = isDefault;
	}

	
    

}
