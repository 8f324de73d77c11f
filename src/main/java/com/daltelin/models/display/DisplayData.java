/*
 * Serializable holder of examination counts for one place and date, with accessors, equals,
 * hashCode and toString generated by Lombok's @Data.
 */
package com.daltelin.models.display;

import java.io.Serializable;

import lombok.Data;

@Data
public class DisplayData implements Serializable {

    private static final long serialVersionUID = 1L;
    
	private String postCode;
	
	private String province;
	
	private String city;
	
	private String town;
	
	private int examineCount;
	
	private String examineType;
	
	private String date;
	
	private int uisCount;
	
	private int risCount;
	
	private int dayCount;
	
	private int cDayCount;
	
	private int monthCount;
	
	private int cMonthCount;
	
	private int yearCount;

	private int cYearCount;
	
	private int totalCount;
	
	private int cTotalCount;
	
	public DisplayData(){
		
	}
	
	/**
	 * The explicit zeroes repeat Java's defaults, so every count starts at zero; date is the only
	 * field this constructor sets.
	 */
	public DisplayData(String date){
		this.date = date;
		this.uisCount = 0;
		this.risCount = 0;
	}

}
