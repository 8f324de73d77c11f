/*
 * Serializable Lombok bean naming a hospital and the examination types pushed to it; the types are
 * held twice, as line-per-type text in examineType and as examineTypeList, and nothing in this
 * class keeps the two in step.
 */
package com.daltelin.models.sys;

import java.io.Serializable;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * 推送医院及其推送的检查类型
 */
@Getter
@Setter
public class SysPushHospital implements Serializable {

	private static final long serialVersionUID = 1044255322127000898L;

	/** 主键id */
	private String id;

	/** 体系ID */
	private String systemID;

	/** 医院ID */
	private String hospitalID;

	/** 医院名称 */
	private String hospitalName;

	/** 检查类型（一行一个） */
	private String examineType;

	/** 检查类型列表 */
	private List<String> examineTypeList;
}
