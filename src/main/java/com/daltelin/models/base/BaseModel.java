/*
 * Common base for persistent entities. id, sort and state are nullable. deleteFlag is a primitive
 * int, so a new object starts at 0, the not-deleted value in Constants.DELETED_NO.
 */
package com.daltelin.models.base;

import java.io.Serializable;

/**
 * 实体基类：主键、排序、状态、删除标志
 */
public class BaseModel implements Serializable {

	private static final long serialVersionUID = 3541368229447436473L;

	/** 主键id */
	private String id;

	/** 排序，未设置时为null */
	private Integer sort;

	/** 状态 1=启用 0=停用，未设置时为null */
	private Integer state;

	/** 删除标志 0=未删除 1=已删除 */
	private int deleteFlag;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public Integer getSort() {
		return sort;
	}

	public void setSort(Integer sort) {
		this.sort = sort;
	}

	public Integer getState() {
		return state;
	}

	public void setState(Integer state) {
		this.state = state;
	}

	/**
	 * Never null; a row with no flag set reads as not deleted.
	 */
	public int getDeleteFlag() {
		return deleteFlag;
	}

	public void setDeleteFlag(int deleteFlag) {
		this.deleteFlag = deleteFlag;
	}
}
