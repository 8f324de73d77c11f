/*
 * One dictionary value (id, code and name) with Lombok accessors.
 */
package com.daltelin.models.base;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * 平台数据字典值
 */
@Getter
@Setter
public class BaseSysDataDicValue implements Serializable {

	private static final long serialVersionUID = 4460912377052093187L;

	/** 字典值ID */
	private String id;

	/** 字典值编码 */
	private String code;

	/** 字典值名称 */
	private String name;

	public BaseSysDataDicValue() {
	}

	/**
	 * Builds a value in one call. The no-argument form above leaves all three fields null so they
	 * can be filled through setters.
	 */
	public BaseSysDataDicValue(String id, String code, String name) {
		this.id = id;
		this.code = code;
		this.name = name;
	}
}
