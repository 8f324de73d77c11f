/*
 * Serializable Lombok bean for one approval step on a doctor's certification, linking applicant
 * and reviewer by ID; state is a primitive int, so it reads 0 when unset.
 */
package com.daltelin.models.sys;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * 医师认证审批记录
 */
@Getter
@Setter
public class SysDoctorProveRecord implements Serializable {

	private static final long serialVersionUID = -1475615548743776036L;

	/** 主键id */
	private String id;

	/** 申请人ID */
	private String userID;

	/** 审批人ID */
	private String reviewerID;

	/** 审批人 */
	private String reviewer;

	/** 审批后的认证状态 */
	private int state;

	/** 审批意见 */
	private String remark;
}
