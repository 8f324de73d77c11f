/*
 * Has no setters; the constructor sets the total and row list, and getRows returns that same list
 * object.
 */
package com.daltelin.support;

import java.io.Serializable;
import java.util.List;

/**
 * 分页结果：总条数和当前页数据
 */
public class PageResult<T> implements Serializable {
	private static final long serialVersionUID = 1L;

	private Long total;
	private List<T> rows;

	public PageResult(Long total, List<T> rows) {
		this.total = total;
		this.rows = rows;
	}

	public Long getTotal() {
		return total;
	}

	public List<T> getRows() {
		return rows;
	}
}
