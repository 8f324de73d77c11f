/*
 * Holds one scored line of a quality-control assessment result: the assessment it belongs to, the
 * score template and norm item that were applied, the item name and the score given. A new
 * instance starts with an id from StringUtil.generationUUID and the not-deleted flag, so no
 * further setup is needed for those two fields.
 */
package com.daltelin.models.ris;

import com.daltelin.commons.Constants;
import com.daltelin.utils.StringUtil;

import java.io.Serializable;

/**
 * 质控评估内容详情（评估结果表）
 */
public class RisAssessDetail implements Serializable {
	private static final long serialVersionUID = 1L;

	private String id = StringUtil.generationUUID();

	private String assessID;
	
	private String qcScoreTemplateID; //质控类型id

	private String qcScoreNormID; //质控评估内容id

	private String qcScoreNormName; //质控内容名称（评分表内容）

	/**
	 * Boxed, so an item that has not been scored stays null, which is distinct from an explicit
	 * score of 0.
	 */
	private Integer normScore; //评分结果

	/**
	 * Starts at Constants.DELETED_NO for every new object; setDeleteFlag is the only way this
	 * class changes it.
	 */
	private Integer deleteFlag = Constants.DELETED_NO; //删除标识
	
	
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
	
	public String getAssessID() {
		return assessID;
	}

	public void setAssessID(String assessID) {
		this.assessID = assessID;
	}

	public String getQcScoreTemplateID() {
		return qcScoreTemplateID;
	}

	public void setQcScoreTemplateID(String qcScoreTemplateID) {
		this.qcScoreTemplateID = qcScoreTemplateID;
	}

	public String getQcScoreNormID() {
		return qcScoreNormID;
	}

	public void setQcScoreNormID(String qcScoreNormID) {
		this.qcScoreNormID = qcScoreNormID;
	}

	public String getQcScoreNormName() {
		return qcScoreNormName;
	}

	public void setQcScoreNormName(String qcScoreNormName) {
		this.qcScoreNormName = qcScoreNormName;
	}

	public Integer getNormScore() {
		return normScore;
	}

	public void setNormScore(Integer normScore) {
		this.normScore = normScore;
	}

	public Integer getDeleteFlag() {
		return deleteFlag;
	}

	public void setDeleteFlag(Integer deleteFlag) {
		this.deleteFlag = deleteFlag;
	}


}
