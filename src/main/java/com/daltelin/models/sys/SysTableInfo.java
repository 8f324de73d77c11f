/*
 * Serializable Lombok bean holding one column's metadata; isNullable stays the raw YES/NO text,
 * and columnLength is a boxed Integer that stays null when unset.
 */
package com.daltelin.models.sys;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * 数据库表的字段信息（information_schema.COLUMNS）
 */
@Getter
@Setter
public class SysTableInfo implements Serializable {

	private static final long serialVersionUID = -702859898614711543L;

	/** 表名 */
	private String tableName;

	/** 字段名 */
	private String columnName;

	/** 字段长度 */
	private Integer columnLength;

	/** 字段注释 */
	private String columnComment;

	/** 是否可空 YES/NO */
	private String isNullable;

	/** 字段类型 */
	private String dataType;
}
