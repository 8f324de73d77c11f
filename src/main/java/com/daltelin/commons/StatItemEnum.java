/*
 * Lists the four grouping items for statistics, each pairing a Chinese label with an identifier
 * string returned by dirValue().
 */
package com.daltelin.commons;

public enum StatItemEnum {
	/**
	 * The value for MODALITY is lowercase while the others start with a capital; the strings are
	 * used exactly as written.
	 */
	EXAMINE_TYPE("检查类型","ExamineType"),STAY_INSU("就诊类别","StayInsu"),MODALITY("检查设备","modality"),
	EXAM_ROOM("检查机房","ExamineRoom");
	private String name;
	private String value;

	private StatItemEnum(String name,String value){
		this.name=name;
		this.value=value;
	}
	
	/**
	 * Ordinals 0 to 3 map in declaration order; any other value throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static StatItemEnum fromOrdinal(int ordinal){
		return StatItemEnum.values()[ordinal];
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
