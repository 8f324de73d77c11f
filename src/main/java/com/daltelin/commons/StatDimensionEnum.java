/*
 * Lists the year, month and day statistics dimensions, each pairing a Chinese label with a date
 * pattern built from %Y, %m and %d placeholders.
 */
package com.daltelin.commons;

public enum StatDimensionEnum {
	YEAR("年度","%Y年"),MONTH("月份","%Y年%m月"),DAY("日期","%Y年%m月%d日");
	private String name;
	private String value;
	private StatDimensionEnum(String name,String value){
		this.name=name;
		this.value=value;
	}
	
	/**
	 * Maps 0 to YEAR, 1 to MONTH and 2 to DAY; any other ordinal throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static StatDimensionEnum fromOrdinal(int ordinal){
		return StatDimensionEnum.values()[ordinal];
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
