/*
 * Records one withdrawal of a report for an examination. It links the requesting doctor and
 * hospital, the receiving doctor and hospital, the examination and the stated reason. Field
 * initializers supply an id from StringUtil.generationUUID and the creation time, and the
 * six-argument constructor fills the remaining fields in one call.
 */
package com.daltelin.models.ris;

import com.daltelin.utils.StringUtil;

/**
 * 撤销报告信息表
 */
public class RisCancelReport {
    private String id = StringUtil.generationUUID();

    private String regUserID; //注册申请医生id

    private String regHospitalID; //注册申请医院id
    
    private String receiveUserID; //接收医生id
    
    private String receiveHospitalID; //接收医院id
    
    private String examineID; //检查号ID
    
    private String cancelReason; //撤销原因

    /**
     * Milliseconds since the Unix epoch, taken when the object is built, so the value marks when
     * this object was created. setCreateTime overwrites it, for example when a saved record is
     * restored.
     */
    private long createTime = System.currentTimeMillis(); //创建时间
    
    public RisCancelReport(){
    	
    }
    
    /**
     * Calls the empty constructor first. id and createTime come from their field initializers with
     * either constructor, so only the six passed values are assigned here.
     */
    public RisCancelReport(String regUserID,String regHospitalID,String receiveUserID,String receiveHospitalID,String examineID,String cancelReason){
    	this();
    	this.regUserID = regUserID;
    	this.regHospitalID = regHospitalID;
    	this.receiveUserID = receiveUserID;
    	this.receiveHospitalID = receiveHospitalID;
    	this.examineID = examineID;
    	this.cancelReason = cancelReason;
    }
    
    
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
	

	public String getRegUserID() {
		return regUserID;
	}

	public void setRegUserID(String regUserID) {
		this.regUserID = regUserID;
	}

	public String getReceiveUserID() {
		return receiveUserID;
	}

	public void setReceiveUserID(String receiveUserID) {
		this.receiveUserID = receiveUserID;
	}

	public String getExamineID() {
		return examineID;
	}

	public void setExamineID(String examineID) {
		this.examineID = examineID;
	}

	public String getCancelReason() {
		return cancelReason;
	}

	public void setCancelReason(String cancelReason) {
		this.cancelReason = cancelReason;
	}

	public long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}


	public String getRegHospitalID() {
		return regHospitalID;
	}

	public void setRegHospitalID(String regHospitalID) {
		this.regHospitalID = regHospitalID;
	}

	public String getReceiveHospitalID() {
		return receiveHospitalID;
	}

	public void setReceiveHospitalID(String receiveHospitalID) {
		this.receiveHospitalID = receiveHospitalID;
	}
    
}
