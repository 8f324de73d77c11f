/*
 * Lombok generates getters and setters for all three fields; several rule parts share one configID
 * to form one number rule.
 */
package com.daltelin.models.sys;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * 号码规则的组成规则，按顺序拼成号码格式
 */
@Getter
@Setter
public class SysConfigRule implements Serializable {

	private static final long serialVersionUID = -1134685955510958901L;

	/** 主键id */
	private String id;

	/** 所属号码规则ID */
	private String configID;

	/** 规则值，如前缀、日期格式、流水位 */
	private String ruleValue;
}
