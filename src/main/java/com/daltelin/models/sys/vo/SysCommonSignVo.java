/*
 * Adds a private hospitalName field to the SysCommonSign model for use in views.
 */
package com.daltelin.models.sys.vo;

import com.daltelin.models.sys.SysCommonSign;

public class SysCommonSignVo extends SysCommonSign {

	private static final long serialVersionUID = 1561549473551056450L;

	public SysCommonSignVo() {
	}

	
	private String hospitalName;
}
