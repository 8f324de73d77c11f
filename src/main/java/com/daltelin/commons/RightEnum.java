/*
 * Enumerates twelve rights, such as reshoot, add shoot, emergency lock and unlock, and the report
 * prewrite, write, audit and revise steps, each holding only a Chinese display name.
 */
package com.daltelin.commons;

public enum RightEnum {
	EXAMINE_RESHOOT("重新摄片"),EXAMINE_ADDSHOOT("追加摄片"),
	REPORT_UNLOCK("报告解锁"),QUICK_WRITE("快速书写"),QUICK_AUDIT("快速审核"),
	EMERGENCY_LOCK("紧急锁定"),EMERGENCY_UNLOCK("解除锁定"),REPORT_REVIEW("报告查看"),
	REPORT_PREWRITE("报告预写"),REPORT_WRITE("报告书写"),REPORT_AUDIT("报告审核"),
	REPORT_REVISE("报告修订");
	private String name;
	private RightEnum(String name){
		this.name = name;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
}
