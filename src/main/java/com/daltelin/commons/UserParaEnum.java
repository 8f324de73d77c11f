/*
 * Maps user parameter constants to the ParaCode strings that getCode returns.
 */
package com.daltelin.commons;

/**
 * 用户参数（sys_user_para.ParaCode）
 */
public enum UserParaEnum {
	/**
	 * 是否自动接收（抢）报告
	 */
	AUTORECEIVEREPORT("AutoReceiveReport");

	private String code;

	private UserParaEnum(String code) {
		this.code = code;
	}

	public String getCode() {
		return code;
	}
}
