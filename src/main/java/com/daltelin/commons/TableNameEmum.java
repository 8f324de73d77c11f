/*
 * Pairs each screen table key with a display label: the first argument is a camel-case key, so
 * PATIENT_QUERY holds patientQuery, and the second is the label.
 */
package com.daltelin.commons;

public enum TableNameEmum {
	
	PATIENT("patient", "患者列表"),
	ORDERLIST("orderlist", "预约列表"),
	PATIENT_QUERY("patientQuery", "查询管理"),
	RELATED_EXAM("relatedExam", "相关检查"),
	APPLICATION("application", "申请单列表"),
	REPORT_LISTS("reportLists","报告列表"),
	REPORT_LISTS_INTER("reportListsInter","报告编辑页面报告列表"),
	QUICK_REPORT("quickReport","快速报告"),
	CASE_MANAGEMENT("caseManagement","病例管理"),
	CASE_STUDY("caseStudy","病例学习"),
	CASE_COLLECTION("caseCollection","病例收藏"),
	WAITING_FOR_SHOOT("waitingForShoot","等待摄片"),
	COMPLETE_SHOOT("completeShoot","完成摄片"),
	HANG_RADIO_GRAPHY("hangRadiography","挂起摄片"),
	REQ_LIST("reqList", "申请列表"),
	REQED_LIST("reqedList", "已申请列表"),
	DIAGNOSIS_LIST("diagnosisList", "诊断中列表"),
	FINISHED_LIST("finishedList", "已完成列表");

	TableNameEmum(String tableName, String name) {
		this.tableName = tableName;
		this.name = name;
	}
	
	private String tableName;

	private String name;

	public String getTableName() {
		return tableName;
	}

	/**
	 * Each enum constant is a single shared instance, so calling a setter changes the value that
	 * every caller sees for that constant for the rest of the JVM's life.
	 */
	public void setTableName(String tableName) {
		this.tableName = tableName;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}


}
