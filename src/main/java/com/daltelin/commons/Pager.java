package com.daltelin.commons;

import java.io.Serializable;

/**
 * 分页参数：skip 为跳过的行数，limit 为每页行数，供 SQL 的 limit #{pager.skip},#{pager.limit} 使用。
 * Pages count from 0 unless another first page is given: create(2, 10) skips 20 rows, and
 * create(1, 100, 1) starts at row 0.
 */
public class Pager implements Serializable {
	private static final long serialVersionUID = 1L;

	private int skip;
	private int limit;

	private Pager(int skip, int limit) {
		this.skip = skip;
		this.limit = limit;
	}

	/**
	 * @param page     页码，从0开始
	 * @param pageSize 每页条数
	 */
	public static Pager create(int page, int pageSize) {
		return create(page, pageSize, 0);
	}

	/**
	 * @param page      页码
	 * @param pageSize  每页条数
	 * @param firstPage 第一页的页码（0或1）
	 */
	public static Pager create(int page, int pageSize, int firstPage) {
		return new Pager((page - firstPage) * pageSize, pageSize);
	}

	public int getSkip() {
		return skip;
	}

	public int getLimit() {
		return limit;
	}
}
