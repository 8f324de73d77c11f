/*
 * A dictionary code with its values, using Lombok accessors. The values list is null until it is
 * set.
 */
package com.daltelin.models.base;

import java.io.Serializable;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * 平台数据字典项及其字典值
 */
@Getter
@Setter
public class BaseSysDataDic implements Serializable {

	private static final long serialVersionUID = -3127842605174298851L;

	/** 字典编码 */
	private String code;

	/** 字典值列表 */
	private List<BaseSysDataDicValue> values;
}
