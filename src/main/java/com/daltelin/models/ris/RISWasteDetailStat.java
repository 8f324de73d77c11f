/*
 * Plain holder for one row of a waste film statistic: the waste analysis and assessment it belongs
 * to, the waste film id and name, and how many. It extends BaseModel and has no logic beyond
 * getters and setters.
 */
package com.daltelin.models.ris;

import com.daltelin.models.base.BaseModel;

public class RISWasteDetailStat extends BaseModel {
	private static final long serialVersionUID = 1L;
	
	private String wasteAnalysisID;
	private String assessID;
	private String wasteFilmID;
	private String wasteFilmName;
	/**
	 * Boxed, so a count that was never set reads back as null rather than 0, and callers summing
	 * it must handle that case.
	 */
	private Integer quantity;

	public String getWasteAnalysisID() {
		return wasteAnalysisID;
	}

	public void setWasteAnalysisID(String wasteAnalysisID) {
		this.wasteAnalysisID = wasteAnalysisID;
	}

	public String getAssessID() {
		return assessID;
	}

	public void setAssessID(String assessID) {
		this.assessID = assessID;
	}

	public String getWasteFilmID() {
		return wasteFilmID;
	}

	public void setWasteFilmID(String wasteFilmID) {
		this.wasteFilmID = wasteFilmID;
	}

	public String getWasteFilmName() {
		return wasteFilmName;
	}

	public void setWasteFilmName(String wasteFilmName) {
		this.wasteFilmName = wasteFilmName;
	}

	public Integer getQuantity() {
		return quantity;
	}

	public void setQuantity(Integer quantity) {
		this.quantity = quantity;
	}

	
}
