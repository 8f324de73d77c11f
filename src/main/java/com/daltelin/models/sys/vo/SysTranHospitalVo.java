/*
 * Extends SysTranHospital with the applying user as a full SysUserInfoVo, including that user's
 * hospital name and roles.
 */
package com.daltelin.models.sys.vo;

import com.daltelin.models.sys.SysTranHospital;

import lombok.Getter;
import lombok.Setter;

/**
 * 转院申请及申请用户
 */
@Getter
@Setter
public class SysTranHospitalVo extends SysTranHospital {

	private static final long serialVersionUID = -2425312065998293687L;

	/** 申请转院的用户 */
	private SysUserInfoVo user;
}
