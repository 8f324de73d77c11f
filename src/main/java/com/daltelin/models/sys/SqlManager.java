/*
 * Lombok generates getSqlStr and setSqlStr at compile time, so the source declares no methods.
 */
package com.daltelin.models.sys;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * 通过消息同步执行的SQL
 */
@Getter
@Setter
public class SqlManager implements Serializable {

	private static final long serialVersionUID = -60633888008662533L;

	/** 待执行的SQL语句 */
	private String sqlStr;
}
