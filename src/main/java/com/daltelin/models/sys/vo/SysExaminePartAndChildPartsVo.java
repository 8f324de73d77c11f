/*
 * Extends SysExamineBodyPart with a childParts list of the same type, so parts can nest to any
 * depth.
 */
package com.daltelin.models.sys.vo;

import com.daltelin.models.sys.SysExamineBodyPart;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * 检查部位及其子部位
 */
@Getter
@Setter
public class SysExaminePartAndChildPartsVo extends SysExamineBodyPart {

	private static final long serialVersionUID = -2716260167820099408L;

	/** 子部位 */
	private List<SysExaminePartAndChildPartsVo> childParts;
}
