/*
 * Plain holder for one result: a type, a description and two URL strings for PDF and JPG output.
 * It is filled either through the four-argument constructor or through one setter per field; the
 * no-argument constructor leaves all four null.
 */
package com.daltelin.models.ws;

public class ResultObject {
	private String resultType;
	private String resultDesc;
	private String pdfUrl;
	private String jpgUrl;

	public ResultObject() {
	}

	public ResultObject(String resultType, String resultDesc, String pdfUrl, String jpgUrl) {
		this.resultType = resultType;
		this.resultDesc = resultDesc;
		this.pdfUrl = pdfUrl;
		this.jpgUrl = jpgUrl;
	}

	public String getResultType() {
		return resultType;
	}

	public void setResultType(String resultType) {
		this.resultType = resultType;
	}

	public String getResultDesc() {
		return resultDesc;
	}

	public void setResultDesc(String resultDesc) {
		this.resultDesc = resultDesc;
	}

	public String getPdfUrl() {
		return pdfUrl;
	}

	public void setPdfUrl(String pdfUrl) {
		this.pdfUrl = pdfUrl;
	}

	public String getJpgUrl() {
		return jpgUrl;
	}

	public void setJpgUrl(String jpgUrl) {
		this.jpgUrl = jpgUrl;
	}
}
