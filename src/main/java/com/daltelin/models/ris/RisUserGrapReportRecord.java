/*
 * Log entry for a user taking or giving up a report on an examination. Field initializers run
 * before any constructor body, so every new instance already has a UUID and a formatted current
 * time; the three-argument constructor only has to supply the examination, the user and the type.
 */
package com.daltelin.models.ris;

import com.daltelin.utils.DateUtil;
import com.daltelin.utils.StringUtil;
import java.io.Serializable;
import java.util.Date;

/**
 * 用户抢单/放弃抢单记录（ris_user_grap_report_record）。新建的记录自带主键和记录时间
 */
public class RisUserGrapReportRecord implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id = StringUtil.generationUUID(); // 主键
	private String userID; // 用户ID
	private String examineID; // 检查流水号
	private Integer type; // 抢单类型
	private String recordTime = DateUtil.date2String(new Date(), ""); // 记录时间
	private String remark; // 备注

	public RisUserGrapReportRecord() {
	}

	/**
	 * Takes examineID before userID, the reverse of the field order; both are Strings, so swapping
	 * them compiles without complaint.
	 */
	public RisUserGrapReportRecord(String examineID, String userID, Integer type) {
		this.examineID = examineID;
		this.userID = userID;
		this.type = type;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getUserID() {
		return userID;
	}

	public void setUserID(String userID) {
		this.userID = userID;
	}

	public String getExamineID() {
		return examineID;
	}

	public void setExamineID(String examineID) {
		this.examineID = examineID;
	}

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public String getRecordTime() {
		return recordTime;
	}

	public void setRecordTime(String recordTime) {
		this.recordTime = recordTime;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}
}
