/*
 * Serializable row pairing a user name and exam type with a count, kept as a String, and fees,
 * kept as a double.
 */
package com.daltelin.models.sys.vo;

import java.io.Serializable;

/**
 * 工作情况
 */
public class SysWorkingConditionVo implements Serializable{
	private static final long serialVersionUID = 1L;
	
	/*用户名称*/
	private String userName;
	/*检查名称*/
	private String examineType;
	/*检查数量*/
	private String examineCount;
	/*检查费用*/
	private double examFees;
	
	public String getUserName() {
		return userName;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public String getExamineType() {
		return examineType;
	}
	public void setExamineType(String examineType) {
		this.examineType = examineType;
	}
	/**
	 * The count is text, so callers must parse it before doing arithmetic.
	 */
	public String getExamineCount() {
		return examineCount;
	}
	public void setExamineCount(String examineCount) {
		this.examineCount = examineCount;
	}
	public double getExamFees() {
		return examFees;
	}
	/**
	 * Primitive double, so an unset fee reads as 0.0, not null.
	 */
	public void setExamFees(double examFees) {
		this.examFees = examFees;
	}
	
}
