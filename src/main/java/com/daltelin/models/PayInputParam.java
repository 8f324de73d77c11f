/*
 * Carries the method name, account and hospital for a billing platform request. setMethodName
 * accepts any string; the nested enum's getMethodName supplies the three wire names it lists.
 */
package com.daltelin.models;

import java.io.Serializable;

/**
 * 计费平台（PayAccountInfo）请求参数：调用的方法、账户和医院。
 */
public class PayInputParam implements Serializable {

	/**
	 * Fixed at 1, so serialized forms stay compatible while the field layout stays the same.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * 计费平台的方法名
	 */
	public enum methodName {
		/** 账户余额 */
		CURRENCYBALANCE("getCurrencyBalance"),
		/** 账户剩余使用天数 */
		CALCULATEACCOUNT("calculateAccount"),
		/** 账户明细列表 */
		ACCOUNTINFOLIST("getAccountInfoList");

		private final String methodName;

		methodName(String methodName) {
			this.methodName = methodName;
		}

		public String getMethodName() {
			return methodName;
		}
	}

	// 与内部枚举同名，保持私有，外部按 PayInputParam.methodName 引用的是枚举
	private String methodName; // 方法名
	private String accountID; // 账户ID（用户ID）
	private String hospitalID; // 医院ID

	public String getMethodName() {
		return methodName;
	}

	public void setMethodName(String methodName) {
		this.methodName = methodName;
	}

	public String getAccountID() {
		return accountID;
	}

	public void setAccountID(String accountID) {
		this.accountID = accountID;
	}

	public String getHospitalID() {
		return hospitalID;
	}

	public void setHospitalID(String hospitalID) {
		this.hospitalID = hospitalID;
	}
}
