/*
 * Holds one hospital-transfer application as a bean on top of SysBaseModel: the user it concerns,
 * the receiving hospital, and the application's flag, result and remark. Setting the receiving
 * hospital ID also fills in that hospital's name through BaseHospitalUtil, so the ID setter and
 * the name setter both write the same name field.
 */
package com.daltelin.models.sys;

import com.daltelin.models.base.SysBaseModel;
import com.daltelin.utils.BaseHospitalUtil;

public class SysTranHospital extends SysBaseModel{
	/**
	 * 转院申请表
	 */
	private static final long serialVersionUID = 99576130450590757L;
	//用户信息编号
	private String userInfoID;
	//转入医院编号
	private String turnInHospitalID;
	//转入医院名称
	private String turnInHospitalName;
	//申请标志，申请中、未申请、已执行、申请拒绝（被转入方拒绝）
	private Integer applyFlag;
	//申请结果-申请、拒绝、接受
	private Integer applyResult;
	//申请备注-由医生填写-转入方拒绝时必须填写，拒绝原因
	private String remark;
	/**
	 * These accessors use the spelling userinfoID, so bean-based tools see the property under that
	 * name and not as userInfoID.
	 */
	public String getUserinfoID() {
		return userInfoID;
	}
	public void setUserinfoID(String userInfoID) {
		this.userInfoID = userInfoID;
	}
	public String getTurnInHospitalID() {
		return turnInHospitalID;
	}
	public void setTurnInHospitalID(String turnInHospitalID) {
		this.turnInHospitalID = turnInHospitalID;
		// The name is replaced with whatever the lookup returns for the new ID. Setting the ID
		// after the name discards an explicit name, while setting the name afterwards keeps it.
		this.turnInHospitalName = BaseHospitalUtil.getHospitalNameByID(turnInHospitalID);
	}
	public String getTurnInHospitalName() {
		return turnInHospitalName;
	}
	public void setTurnInHospitalName(String turnInHospitalName) {
		this.turnInHospitalName = turnInHospitalName;
	}
	public Integer getApplyFlag() {
		return applyFlag;
	}
	public void setApplyFlag(Integer applyFlag) {
		this.applyFlag = applyFlag;
	}
	public Integer getApplyResult() {
		return applyResult;
	}
	public void setApplyResult(Integer applyResult) {
		this.applyResult = applyResult;
	}

	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}

	
}
