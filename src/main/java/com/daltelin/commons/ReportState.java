/*
 * Defines report workflow states, each with a numeric index, a display name and a color label, and
 * exposes all ten as a list of maps for RIS use. The setters change a constant's fields for every
 * caller in the running program, since each enum constant is a single shared instance.
 */
package com.daltelin.commons;

import com.google.common.collect.Lists;

import java.util.List;
import java.util.Map;

public enum ReportState {
	REPORT_UNAPPLY(0,"未申请","gray"),REPORT_APPLYED(1,"已申请","primary"),
	/**
	 * Index 9 is declared between 1 and 2, so declaration order, and thus ordinal(), does not
	 * follow the index values; look states up by getIndex() rather than by ordinal.
	 */
	REPORT_PRE_WRITE(9,"预写中","primary"),REPORT_WRITE(2,"书写中","primary"),
	REPORT_WRITE_COMPLETE(3,"书写完成","primary"),REPORT_AUDIT(4,"审核中","primary"),
	REPORT_AUDIT_COMPLETE(5,"审核完成","danger"),
	REPORT_REVISE(6,"修订中","primary"),REPORT_REVISE_COMPLETE(7,"修订完成","danger"),
	REPORT_PRINTED(8,"报告已打印","success");
	private int index;
	private String name;
	private String color;
	ReportState(int index,String name,String color){
		this.setIndex(index);
		this.setName(name);
		this.setColor(color);
	}
	public int getIndex() {
		return index;
	}
	public void setIndex(int index) {
		this.index = index;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getColor() {
		return color;
	}
	public void setColor(String color) {
		this.color = color;
	}
	//RIS 中使用
	public static List<Map<String, Object>> getRISReportState(){
		// Builds one map per state, keyed value (the index), name and color, in declaration order,
		// so the indexes come out as 0, 1, 9, 2, 3, 4, 5, 6, 7, 8.
		List<Map<String, Object>> mapList = Lists.newArrayList();
		mapList.add(MapBuilder.with("value", REPORT_UNAPPLY.getIndex())
				.and("name", REPORT_UNAPPLY.getName())
				.and("color", REPORT_UNAPPLY.getColor())
				.build());
		mapList.add(MapBuilder.with("value", REPORT_APPLYED.getIndex())
				.and("name", REPORT_APPLYED.getName())
				.and("color", REPORT_APPLYED.getColor())
				.build());
		mapList.add(MapBuilder.with("value", REPORT_PRE_WRITE.getIndex())
				.and("name", REPORT_PRE_WRITE.getName())
				.and("color", REPORT_PRE_WRITE.getColor())
				.build());
		mapList.add(MapBuilder.with("value", REPORT_WRITE.getIndex())
				.and("name", REPORT_WRITE.getName())
				.and("color", REPORT_WRITE.getColor())
				.build());
		mapList.add(MapBuilder.with("value", REPORT_WRITE_COMPLETE.getIndex())
				.and("name", REPORT_WRITE_COMPLETE.getName())
				.and("color", REPORT_WRITE_COMPLETE.getColor())
				.build());
		mapList.add(MapBuilder.with("value", REPORT_AUDIT.getIndex())
				.and("name", REPORT_AUDIT.getName())
				.and("color", REPORT_AUDIT.getColor())
				.build());
		mapList.add(MapBuilder.with("value", REPORT_AUDIT_COMPLETE.getIndex())
				.and("name", REPORT_AUDIT_COMPLETE.getName())
				.and("color", REPORT_AUDIT_COMPLETE.getColor())
				.build());
		mapList.add(MapBuilder.with("value", REPORT_REVISE.getIndex())
				.and("name", REPORT_REVISE.getName())
				.and("color", REPORT_REVISE.getColor())
				.build());
		mapList.add(MapBuilder.with("value", REPORT_REVISE_COMPLETE.getIndex())
				.and("name", REPORT_REVISE_COMPLETE.getName())
				.and("color", REPORT_REVISE_COMPLETE.getColor())
				.build());
		mapList.add(MapBuilder.with("value", REPORT_PRINTED.getIndex())
				.and("name", REPORT_PRINTED.getName())
				.and("color", REPORT_PRINTED.getColor())
				.build());
		// Each call starts from a new Guava-created ArrayList, so a caller that edits the returned
		// list does not change what later calls return.
		return mapList;
	}
}
