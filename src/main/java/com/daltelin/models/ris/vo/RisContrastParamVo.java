/*
 * Carries one contrast-agent parameter for an examination, scoped by hospital and system: the
 * agent name, a parameter type and its value, all as strings. Each instance holds a single type
 * and value, so several parameters for one agent need several instances.
 */
package com.daltelin.models.ris.vo;

import java.io.Serializable;

/**
 * 造影剂参数（设置默认值及使用记录时按名称、类型、参数值维护字典）
 */
public class RisContrastParamVo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String examineID; // 检查流水号
	private String hospitalID; // 医院ID
	private String systemID; // 体系ID
	private String conAgentName; // 造影剂名称
	private String type; // 参数类型
	/**
	 * Text, so numeric amounts are neither parsed nor checked here.
	 */
	private String param; // 参数值

	public String getExamineID() {
		return examineID;
	}

	public void setExamineID(String examineID) {
		this.examineID = examineID;
	}

	public String getHospitalID() {
		return hospitalID;
	}

	public void setHospitalID(String hospitalID) {
		this.hospitalID = hospitalID;
	}

	public String getSystemID() {
		return systemID;
	}

	public void setSystemID(String systemID) {
		this.systemID = systemID;
	}

	public String getConAgentName() {
		return conAgentName;
	}

	public void setConAgentName(String conAgentName) {
		this.conAgentName = conAgentName;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getParam() {
		return param;
	}

	public void setParam(String param) {
		this.param = param;
	}
}
