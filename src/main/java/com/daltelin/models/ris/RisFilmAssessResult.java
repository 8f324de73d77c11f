/*
 * Holds one image assessment result for an examination on top of SysBaseModel, as plain getters
 * and setters. No value is derived: the score, the level and the four grade quantities are stored
 * independently, so nothing checks that they agree and nothing sums the quantities.
 */
package com.daltelin.models.ris;

import com.daltelin.models.base.SysBaseModel;

/**
 * MRS影像评片结果对象类
 */
public class RisFilmAssessResult extends SysBaseModel {
	/**
	 * 版本号
	 */
	private static final long serialVersionUID = 1L;

	private String examineID;
	/**
	 * A primitive int here, so an unset value reads as 0, whereas RisFileAssessParam keeps
	 * assessType as a nullable Integer.
	 */
	private int assessType; // 评片类型
	/**
	 * A String here, while RisDiagnoseAssessResult stores assessLevel as an int.
	 */
	private String assessLevel; // 优良差
	private int assessScroe; // 分数
	/**
	 * Each quantity is a separate int that defaults to 0; setting one leaves the others unchanged.
	 */
	private int excellentQuantity; // 优质量
	private int goodQuantity; // 良量
	private int failQuantity; // 差量
	private int wasteQuantity; // 废量
	private String assesserID; // 评片人
	/**
	 * Kept as text with no parsing, unlike the long assessTime in RisDiagnoseAssessResult.
	 */
	private String assessTime; // 评片时间
	private String assesser; // 评片人
	private String evaContent; // 评片内容
	/**
	 * partakeAssesserID and partakeAssesser are separate fields, like assesserID and assesser, and
	 * are not kept in step.
	 */
	private String partakeAssesserID; // 参评人
	private String partakeAssesser;
	/**
	 * A primitive int, so it reads 0 until set; any other meaning of its values is left to
	 * callers.
	 */
	private int isCorrect;
	public String getExamineID() {
		return examineID;
	}
	public void setExamineID(String examineID) {
		this.examineID = examineID;
	}
	public int getAssessType() {
		return assessType;
	}
	public void setAssessType(int assessType) {
		this.assessType = assessType;
	}
	public String getAssessLevel() {
		return assessLevel;
	}
	public void setAssessLevel(String assessLevel) {
		this.assessLevel = assessLevel;
	}
	public int getAssessScroe() {
		return assessScroe;
	}
	public void setAssessScroe(int assessScroe) {
		this.assessScroe = assessScroe;
	}
	public int getExcellentQuantity() {
		return excellentQuantity;
	}
	public void setExcellentQuantity(int excellentQuantity) {
		this.excellentQuantity = excellentQuantity;
	}
	public int getGoodQuantity() {
		return goodQuantity;
	}
	public void setGoodQuantity(int goodQuantity) {
		this.goodQuantity = goodQuantity;
	}
	public int getFailQuantity() {
		return failQuantity;
	}
	public void setFailQuantity(int failQuantity) {
		this.failQuantity = failQuantity;
	}
	public int getWasteQuantity() {
		return wasteQuantity;
	}
	public void setWasteQuantity(int wasteQuantity) {
		this.wasteQuantity = wasteQuantity;
	}
	public String getAssesserID() {
		return assesserID;
	}
	public void setAssesserID(String assesserID) {
		this.assesserID = assesserID;
	}
	public String getAssessTime() {
		return assessTime;
	}
	public void setAssessTime(String assessTime) {
		this.assessTime = assessTime;
	}
	public String getAssesser() {
		return assesser;
	}
	public void setAssesser(String assesser) {
		this.assesser = assesser;
	}
	public String getEvaContent() {
		return evaContent;
	}
	public void setEvaContent(String evaContent) {
		this.evaContent = evaContent;
	}
	public String getPartakeAssesserID() {
		return partakeAssesserID;
	}
	public void setPartakeAssesserID(String partakeAssesserID) {
		this.partakeAssesserID = partakeAssesserID;
	}
	public String getPartakeAssesser() {
		return partakeAssesser;
	}
	public void setPartakeAssesser(String partakeAssesser) {
		this.partakeAssesser = partakeAssesser;
	}
	public int getIsCorrect() {
		return isCorrect;
	}
	public void setIsCorrect(int isCorrect) {
		this.isCorrect = isCorrect;
	}

}
