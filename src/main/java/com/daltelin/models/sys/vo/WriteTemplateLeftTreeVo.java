/*
 * Serializable Lombok tree node for the template tree; list nests children of the same type, and
 * templateBelong and count are primitive ints, so unset values read 0, meaning public with no
 * templates.
 */
package com.daltelin.models.sys.vo;

import java.io.Serializable;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * 书写模板左侧树节点
 */
@Getter
@Setter
public class WriteTemplateLeftTreeVo implements Serializable {

	private static final long serialVersionUID = 1054516670442235769L;

	/** 节点ID */
	private String id;

	/** 节点显示名 */
	private String name;

	/** 上级节点ID */
	private String parentID;

	/** 模板归属 0=公共 1=个人 */
	private int templateBelong;

	/** 个人模板的用户ID */
	private String userInfoID;

	/** 下级模板数 */
	private int count;

	/** 下级节点 */
	private List<WriteTemplateLeftTreeVo> list;
}
