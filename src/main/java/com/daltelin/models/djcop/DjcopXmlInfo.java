/*
 * JAXB root element named Root that wraps an ExamRequestInfo and derives an ExamRequestCommon from
 * its hospital and department names.
 */
package com.daltelin.models.djcop;

import com.daltelin.models.ExamRequestInfo;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Deepwise 前置机 xml 传输对象
 */
@XmlRootElement(name = "Root")
public class DjcopXmlInfo {
	
	/**
	 * ExamRequest 实例
	 */
	private ExamRequestInfo examRequestInfo;
	
	private ExamRequestCommon examRequestCommon;
	
	public DjcopXmlInfo() {
		
	}
	
	public DjcopXmlInfo (ExamRequestInfo examRequestInfo) {
		this.examRequestInfo = examRequestInfo;
		
		this.examRequestCommon = this.getExamRequestCommon();
	}
	
	public ExamRequestInfo getExamRequestInfo() {
		return examRequestInfo;
	}

	public void setExamRequestInfo(ExamRequestInfo examRequestInfo) {
		this.examRequestInfo = examRequestInfo;
	}

	/**
	 * Each call rebuilds examRequestCommon from examRequestInfo, replacing any value given to the
	 * setter, and throws NullPointerException if examRequestInfo is null, as after the no-argument
	 * constructor.
	 */
	public ExamRequestCommon getExamRequestCommon() {
		this.examRequestCommon = new ExamRequestCommon(this.examRequestInfo.getHospitalName(), this.examRequestInfo.getDepartmentName());
		
		return examRequestCommon;
	}

	public void setExamRequestCommon(ExamRequestCommon examRequestCommon) {
		this.examRequestCommon = examRequestCommon;
	}
}
