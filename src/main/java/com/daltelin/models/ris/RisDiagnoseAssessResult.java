/*
 * Holds one diagnosis-report assessment outcome on top of SysBaseModel, as plain getters and
 * setters with no computation. The numeric fields are primitives, so an unset score, quantity or
 * time reads as 0, never null.
 */
package com.daltelin.models.ris;

import com.daltelin.models.base.SysBaseModel;

/**
 * MRS诊断单评片结果对象类
 */
public class RisDiagnoseAssessResult extends SysBaseModel {
	/**
	 * 版本号
	 */
	private static final long serialVersionUID = 1L;
	private String examineID;
	/**
	 * An int code here, whereas RisFilmAssessResult stores assessLevel as a String.
	 */
	private int assessLevel; // 结果
	/**
	 * The getter and setter share this spelling, so the bean property is named writeScroe.
	 */
	private int writeScroe; // 书写得分
	private int auditQuantity; // 审核质量
	private int imageQuantity; // 影像质量
	private int finalQuantity; // 终审质量
	/**
	 * Numeric here, while RisFilmAssessResult keeps its assessTime as a String.
	 */
	private long assessTime; // 评片时间
	/**
	 * assesserID and assesser are stored separately; setting one does not update the other.
	 */
	private String assesserID; // 评片人
	private String assesser; // 评片人
	private String remark; // 备注

	public String getExamineID() {
		return examineID;
	}

	public void setExamineID(String examineID) {
		this.examineID = examineID;
	}

	public int getAssessLevel() {
		return assessLevel;
	}

	public void setAssessLevel(int assessLevel) {
		this.assessLevel = assessLevel;
	}

	public int getWriteScroe() {
		return writeScroe;
	}

	public void setWriteScroe(int writeScroe) {
		this.writeScroe = writeScroe;
	}

	public int getAuditQuantity() {
		return auditQuantity;
	}

	public void setAuditQuantity(int auditQuantity) {
		this.auditQuantity = auditQuantity;
	}

	public int getImageQuantity() {
		return imageQuantity;
	}

	public void setImageQuantity(int imageQuantity) {
		this.imageQuantity = imageQuantity;
	}

	public int getFinalQuantity() {
		return finalQuantity;
	}

	public void setFinalQuantity(int finalQuantity) {
		this.finalQuantity = finalQuantity;
	}

	public long getAssessTime() {
		return assessTime;
	}

	public void setAssessTime(long assessTime) {
		this.assessTime = assessTime;
	}

	public String getAssesserID() {
		return assesserID;
	}

	public void setAssesserID(String assesserID) {
		this.assesserID = assesserID;
	}

	public String getAssesser() {
		return assesser;
	}

	public void setAssesser(String assesser) {
		this.assesser = assesser;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

}
