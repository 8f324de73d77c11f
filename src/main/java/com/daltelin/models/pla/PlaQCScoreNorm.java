/*
 * Holds one quality-control scoring criterion: the ID of the template it belongs to, its name, an
 * integer score and a remark, with the id and other shared fields inherited from BaseModel.
 */
package com.daltelin.models.pla;

import com.daltelin.models.base.BaseModel;

/**
 * 质控标准实体
 */
public class PlaQCScoreNorm extends BaseModel{
	private static final long serialVersionUID = 4398939314202736860L;
	//质控评分模板ID
    private String qcScoreTemplateID;
    //质控标准名称
    private String qcScoreNormName;
    //标准扣分或得分
    private Integer normScore;
    //备注
    private String remark;

    /**
     * Passes null to the inherited id setter after the BaseModel constructor has run, so a newly
     * built criterion has no id until one is set.
     */
    public PlaQCScoreNorm(){
    	super.setId(null);
    }
    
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
