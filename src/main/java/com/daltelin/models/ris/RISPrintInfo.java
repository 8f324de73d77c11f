/*
 * Carries one print record for an examination report: who printed it, when, the print type and
 * work state, and the findings and diagnosis text with their FS numbers. A new instance gets an id
 * from StringUtil.generationUUID and the not-deleted flag. The readable work state name is derived
 * from workState through WorkState.getName rather than kept on its own.
 */
package com.daltelin.models.ris;

import com.daltelin.commons.Constants;
import com.daltelin.commons.WorkState;
import com.daltelin.utils.StringUtil;

import java.io.Serializable;

public class RISPrintInfo implements Serializable{
	private static final long serialVersionUID = 1L;

	/**
	 * Assigned at construction, so every new object already has an id; setId replaces it, for
	 * example when a stored record is loaded.
	 */
	private String id = StringUtil.generationUUID(); //id
    
    private Integer deleteFlag = Constants.DELETED_NO; //删除标记

    private String examineID; //检查号ID

    private Integer printType; //打印类型

    private Integer workState; //工作状态ID

    private String printerID; //打印人ID

    private String printer; //打印人

    private String printTime; //打印时间
    
    private String workStateStr; //工作状态

    private String findings;

    private Integer findingsFS;
    
    private String diagnosis; //诊断

    private Integer diagnosisFS;
    
    public RISPrintInfo(){
    	
    }
    
    /**
     * Assigns fields directly instead of going through the setters, so examineID, printer and
     * printerID are stored untrimmed here. printTime, findingsFS and diagnosisFS stay null.
     */
    public RISPrintInfo(String findings,String diagnosis,String examineID,Integer printType,String printer,String printerID,Integer workState){
    	this();
    	this.findings = findings;
    	this.diagnosis = diagnosis;
    	this.examineID = examineID;
    	this.printType = printType;
    	this.printer = printer;
    	this.printerID = printerID;
    	this.workState = workState;
    }
    
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Integer getDeleteFlag() {
		return deleteFlag;
	}

	public void setDeleteFlag(Integer deleteFlag) {
		this.deleteFlag = deleteFlag;
	}
	
    public String getWorkStateStr() {
    	// Recomputed from workState on every read, so the returned name always follows the current
    	// workState, and any value stored through setWorkStateStr is replaced here.
    	workStateStr = WorkState.getName(workState);
		return workStateStr;
	}

	public void setWorkStateStr(String workStateStr) {
		this.workStateStr = workStateStr;
	}

	public String getExamineID() {
        return examineID;
    }

    public void setExamineID(String examineID) {
        // Trims surrounding whitespace, so " E01 " is stored as "E01"; null stays null instead of
        // throwing.
        this.examineID = examineID == null ? null : examineID.trim();
    }

    public Integer getPrintType() {
        return printType;
    }

    public void setPrintType(Integer printType) {
        this.printType = printType;
    }

    public Integer getWorkState() {
        return workState;
    }

    public void setWorkState(Integer workState) {
        this.workState = workState;
        // Refreshes the cached name as soon as the state changes, so the field stays in step with
        // the code even before getWorkStateStr is called.
        this.workStateStr = WorkState.getName(workState);
    }

    public String getPrinterID() {
        return printerID;
    }

    public void setPrinterID(String printerID) {
        this.printerID = printerID == null ? null : printerID.trim();
    }

    public String getPrinter() {
        return printer;
    }

    public void setPrinter(String printer) {
        this.printer = printer == null ? null : printer.trim();
    }

    public String getPrintTime() {
        return printTime;
    }

    public void setPrintTime(String printTime) {
        this.printTime = printTime;
    }

    public String getFindings() {
        return findings;
    }

    public void setFindings(String findings) {
        this.findings = findings;
    }

    public Integer getFindingsFS() {
        return findingsFS;
    }

    public void setFindingsFS(Integer findingsFS) {
        this.findingsFS = findingsFS;
    }

    public String getDiagnosis() {
        return diagnosis;
    }

    public void setDiagnosis(String diagnosis) {
        this.diagnosis = diagnosis;
    }

    public Integer getDiagnosisFS() {
        return diagnosisFS;
    }

    public void setDiagnosisFS(Integer diagnosisFS) {
        this.diagnosisFS = diagnosisFS;
    }
}
