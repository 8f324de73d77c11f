/*
 * Extends SysExamineType with its parts as plain SysExamineBodyPart entries, so it holds one level
 * only, without nesting.
 */
package com.daltelin.models.sys.vo;

import com.daltelin.models.sys.SysExamineBodyPart;
import com.daltelin.models.sys.SysExamineType;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * 检查类型及其检查部位
 */
@Getter
@Setter
public class SysExamineTypeAndPartVo extends SysExamineType {

	private static final long serialVersionUID = 480573340710812522L;

	/** 该类型下的检查部位 */
	private List<SysExamineBodyPart> parts;
}
