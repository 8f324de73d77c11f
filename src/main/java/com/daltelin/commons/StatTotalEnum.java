/*
 * Lists the totals a statistics query can compute, each pairing a Chinese label with a SQL
 * aggregate expression and its column alias, such as "count(ExamineID) examineCount".
 */
package com.daltelin.commons;

public enum StatTotalEnum {
	/**
	 * Each value is an expression followed by a space and an alias, so the whole string reads as
	 * one select-list item.
	 */
	EXAMINE_COUNT("检查人次","count(ExamineID) examineCount"), EXAMINE_PART_COUNT("检查部位数","sum(ExaminePartCount) examinePartCount"),
	EXAMINE_SPLITE_PART_COUNT("拆分部位数","sum(SplitePartCount) examineSplitePartCount"),
	EXAMINE_FEES("检查费用","sum(ExamineFees) examineFees");
	
	private String name;
	private String value;
	private StatTotalEnum(String name,String value){
		this.name=name;
		this.value=value;
	}
	
	/**
	 * Ordinals 0 to 3 follow declaration order; others throw ArrayIndexOutOfBoundsException.
	 */
	public static StatTotalEnum fromOrdinal(int ordinal){
		return StatTotalEnum.values()[ordinal];
	}
	
	public String dirName(){
		return getName();
	}
	
	public String dirValue(){
		return getValue();
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
	
	
}
