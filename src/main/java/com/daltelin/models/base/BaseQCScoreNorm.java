/*
 * Quality-control scoring norm that points to its score template by template ID and holds a name,
 * an integer score and a remark. It extends BaseModel and adds only these four fields with plain
 * accessors.
 */
package com.daltelin.models.base;

/**
 * 质控评分指标
 */
public class BaseQCScoreNorm extends BaseModel{


	private static final long serialVersionUID = 1L;
	
	/*** 质控评分模版id **/
	private String qcScoreTemplateID;
	/*** 质控评分指标名称 **/
	private String qcScoreNormName;
	/*** 评价标准 **/
	private Integer normScore;
	/*** 备注 **/
	private String remark;
	
	
	public String getQcScoreTemplateID() {
		return qcScoreTemplateID;
	}
	public void setQcScoreTemplateID(String qcScoreTemplateID) {
		this.qcScoreTemplateID = qcScoreTemplateID;
	}
	public String getQcScoreNormName() {
		return qcScoreNormName;
	}
	public void setQcScoreNormName(String qcScoreNormName) {
		this.qcScoreNormName = qcScoreNormName;
	}
	/**
	 * Boxed Integer, so it is null until set, and unboxing a never-set score throws
	 * NullPointerException.
	 */
	public Integer getNormScore() {
		return normScore;
	}
	public void setNormScore(Integer normScore) {
		this.normScore = normScore;
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
}
