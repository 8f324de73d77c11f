/*
 * Node of the area tree, with accessors generated by Lombok. Each node's list holds its next-level
 * areas, looked up by this node's postCode.
 */
package com.daltelin.models.base;

import java.io.Serializable;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * 区域（省、市、县区），下级区域挂在list中
 */
@Getter
@Setter
public class BaseAreaManager implements Serializable {

	/**
	 * Explicit value keeps serialized forms compatible across recompiles.
	 */
	private static final long serialVersionUID = -6521478393071126854L;

	/** 主键id */
	private String id;

	/** 区域编码，下级区域按它查询 */
	private String postCode;

	/** 区域名称 */
	private String areaName;

	/** 上级区域编码 */
	private String parentCode;

	/** 区域级别 1=省 2=市 3=县区 */
	private Integer areaLevel;

	/** 排序 */
	private Integer sort;

	/** 下级区域 */
	private List<BaseAreaManager> list;
}
