/*
 * Has no fields, so serializing it records only its class.
 */
package com.daltelin.models.base;

import java.io.Serializable;

/**
 * 号码规则在Redis中的锁标记对象，按号码类型各存一个
 */
public class LockObject implements Serializable {

	private static final long serialVersionUID = 6087429016451295710L;

	public LockObject() {
	}
}
