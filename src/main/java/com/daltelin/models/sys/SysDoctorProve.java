/*
 * Plain serializable bean for a doctor's verification application: applicant ID, phone, identity
 * number, address, apply time, state, delete flag and remark, plus image URLs for both sides of
 * the identity card and for the practice, qualification and title certificates. Examination types
 * are held both as a list and as a comma-separated string. Neither setter updates the other field,
 * so the two can disagree.
 */
package com.daltelin.models.sys;

import java.io.Serializable;
import java.util.List;

/**
 * 用户认证信息
 */
public class SysDoctorProve implements Serializable {

	/**
	 * Set explicitly because the class implements Serializable itself; changing it makes earlier
	 * serialized instances fail to deserialize.
	 */
	private static final long serialVersionUID = -848662484350190332L;

	// 申请人ID
	private String userID;
	
	// 联系电话
	private String phone;
	
	// 证件号
	private String identityNum;
	
	// 身份证图片
	private String identityFrontUrl;
	// 身份证背后图片
	private String identityBackUrl;
	
	// 地址
	private String iddress;
	
	// 执业证图片
	private String practiceCerUrl;
	
	// 评级证书图片
	private String qualificationCerUrl;
	
	// 是否有职称证书
	private int titleCer;
	
	// 职称证书图片
	private String  titleCerUrl;
	
	// 申请时间
	private String applyDT;
	
	// 状态
	private int state;
	
	// 是否删除
	private int deleteFlag;
	
	// 检查类型列表
	private List<String> examineTypeList;
	
	// 检查类型-以逗号分隔
	private String examineTypes;
	

	// 备注
	private String  remark;

	public String getUserID() {
		return userID;
	}

	public void setUserID(String userID) {
		this.userID = userID;
	}

	public String getIdentityNum() {
		return identityNum;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setIdentityNum(String identityNum) {
		this.identityNum = identityNum;
	}

	public String getIdentityFrontUrl() {
		return identityFrontUrl;
	}

	public void setIdentityFrontUrl(String identityFrontUrl) {
		this.identityFrontUrl = identityFrontUrl;
	}

	public String getIdentityBackUrl() {
		return identityBackUrl;
	}

	public void setIdentityBackUrl(String identityBackUrl) {
		this.identityBackUrl = identityBackUrl;
	}

	public String getIddress() {
		return iddress;
	}

	public void setIddress(String iddress) {
		this.iddress = iddress;
	}

	public String getPracticeCerUrl() {
		return practiceCerUrl;
	}

	public void setPracticeCerUrl(String practiceCerUrl) {
		this.practiceCerUrl = practiceCerUrl;
	}

	public String getQualificationCerUrl() {
		return qualificationCerUrl;
	}

	public void setQualificationCerUrl(String qualificationCerUrl) {
		this.qualificationCerUrl = qualificationCerUrl;
	}

	/**
	 * titleCer is a primitive int, so an unset value reads as 0 rather than null.
	 */
	public int getTitleCer() {
		return titleCer;
	}

	public void setTitleCer(int titleCer) {
		this.titleCer = titleCer;
	}

	public String getTitleCerUrl() {
		return titleCerUrl;
	}

	public void setTitleCerUrl(String titleCerUrl) {
		this.titleCerUrl = titleCerUrl;
	}

	/**
	 * applyDT is kept as text; no parsing or format check happens here.
	 */
	public String getApplyDT() {
		return applyDT;
	}

	public void setApplyDT(String applyDT) {
		this.applyDT = applyDT;
	}

	/**
	 * Any int is accepted; the class defines no set of valid states, and an unset state reads as
	 * 0.
	 */
	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public int getDeleteFlag() {
		return deleteFlag;
	}

	/**
	 * Only stores the flag; nothing in this class acts on it.
	 */
	public void setDeleteFlag(int deleteFlag) {
		this.deleteFlag = deleteFlag;
	}

	public List<String> getExamineTypeList() {
		return examineTypeList;
	}

	public void setExamineTypeList(List<String> examineTypeList) {
		this.examineTypeList = examineTypeList;
	}

	public String getExamineTypes() {
		return examineTypes;
	}

	/**
	 * Stored verbatim; examineTypeList is not split from or rebuilt into this string, e.g. setting
	 * "CT,MR" leaves the list unchanged.
	 */
	public void setExamineTypes(String examineTypes) {
		this.examineTypes = examineTypes;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

}
