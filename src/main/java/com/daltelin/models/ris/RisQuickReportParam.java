/*
 * Query parameters for quick reports that add examination part, status, ownership, print, ordering
 * and deleted-record visibility fields to the ones inherited from RisCommonParam. It is a plain
 * bean with getters and setters.
 */
package com.daltelin.models.ris;

public class RisQuickReportParam extends RisCommonParam {

	private static final long serialVersionUID = 1L;

	/**
	 * The getter and setter hand over this same array reference, so changes made by a caller to
	 * the array show up in this object.
	 */
	private String[] examineParts;
	/**
	 * Like the other Integer fields, this stays null until set, so readers must allow for null as
	 * well as a value.
	 */
	private Integer examinePartType;
	private Integer stat;
	private Integer oneself;
	private Integer printFlag;
	
	private String fieldOrder;
	
	private Integer sortType;
	
	/**
	 * A primitive boolean, so it reads as false when never set, unlike the Integer fields, which
	 * read as null.
	 */
	private boolean hasDeleteSee;

	public boolean isHasDeleteSee() {
		return hasDeleteSee;
	}
	public void setHasDeleteSee(boolean hasDeleteSee) {
		this.hasDeleteSee = hasDeleteSee;
	}
	public String[] getExamineParts() {
		return examineParts;
	}

	public void setExamineParts(String[] examineParts) {
		this.examineParts = examineParts;
	}

	public Integer getExaminePartType() {
		return examinePartType;
	}

	public void setExaminePartType(Integer examinePartType) {
		this.examinePartType = examinePartType;
	}

	public Integer getStat() {
		return stat;
	}

	public void setStat(Integer stat) {
		this.stat = stat;
	}

	public Integer getOneself() {
		return oneself;
	}

	public void setOneself(Integer oneself) {
		this.oneself = oneself;
	}

	public Integer getPrintFlag() {
		return printFlag;
	}
	
	public void setPrintFlag(Integer printFlag) {
		this.printFlag = printFlag;
	}

	public String getFieldOrder() {
		return fieldOrder;
	}

	public void setFieldOrder(String fieldOrder) {
		this.fieldOrder = fieldOrder;
	}

	public Integer getSortType() {
		return sortType;
	}
	public void setSortType(Integer sortType) {
		this.sortType = sortType;
	}
}
