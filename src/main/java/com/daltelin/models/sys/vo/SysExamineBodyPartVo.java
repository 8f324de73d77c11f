/*
 * Body part tree node extending SysExamineBodyPart with Lombok accessors; children holds nodes of
 * the same type, so the tree has no fixed depth.
 */
package com.daltelin.models.sys.vo;

import com.daltelin.models.sys.SysExamineBodyPart;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * 部位树节点：父级部位及其下级
 */
@Getter
@Setter
public class SysExamineBodyPartVo extends SysExamineBodyPart {

	private static final long serialVersionUID = 1503505813274983864L;

	/** 下级部位 */
	private List<SysExamineBodyPartVo> children;

	/** 部位的快捷代码，多个以逗号连接（getParentPartTreeWithShortCut） */
	private String shortCutKey;
}
