/*
 * Holds one test record for a processing machine: who tested it and when, its film details, a use
 * count, and a set of measured values. Each value sits in its own double field with its own getter
 * and setter, with no array, loop or calculation. Setters store their arguments unchanged. Because
 * of that, the class does not relate, validate or range-check the readings.
 */
package com.daltelin.models.sys;

import com.daltelin.models.base.SysBaseModel;

public class SysProcessingMachineControl  extends SysBaseModel{
	private static final long serialVersionUID = 1L;
	private String processingMachineNo;
	private String filmSort;
	private String photosensitive;
	private String testerID;
	private String tester;
	/**
	 * Kept as a String with no parsing, so the class accepts any format.
	 */
	private String testDT;
	/**
	 * Integer, so it can be null; the double fields below cannot be.
	 */
	private Integer useTime;
	/**
	 * The 21 grayScale fields are separate members, so code that handles all of them must name
	 * each one. Adding another step means adding a field and a getter and setter by hand.
	 */
	private double grayScale1;
	private double grayScale2;
	private double grayScale3;
	private double grayScale4;
	private double grayScale5;
	private double grayScale6;
	private double grayScale7;
	private double grayScale8;
	private double grayScale9;
	/**
	 * Like every double here, an unset step reads as 0.0, which cannot be told apart from a
	 * measured 0.
	 */
	private double grayScale10;
	private double grayScale11;
	private double grayScale12;
	private double grayScale13;
	private double grayScale14;
	private double grayScale15;
	private double grayScale16;
	private double grayScale17;
	private double grayScale18;
	private double grayScale19;
	private double grayScale20;
	private double grayScale21;
	/**
	 * A lower-case first letter followed by a capital makes the accessors getsIndex and setsIndex;
	 * the next three fields follow the same pattern.
	 */
	private double sIndex;
	private double cIndex;
	private double bFog;
	private double dMax;
	/**
	 * A plain double like the readings above, stored without unit conversion or limits.
	 */
	private double temp;
	public String getProcessingMachineNo() {
		return processingMachineNo;
	}
	public void setProcessingMachineNo(String processingMachineNo) {
		this.processingMachineNo = processingMachineNo;
	}
	public String getFilmSort() {
		return filmSort;
	}
	public void setFilmSort(String filmSort) {
		this.filmSort = filmSort;
	}
	public String getPhotosensitive() {
		return photosensitive;
	}
	public void setPhotosensitive(String photosensitive) {
		this.photosensitive = photosensitive;
	}
	public String getTesterID() {
		return testerID;
	}
	public void setTesterID(String testerID) {
		this.testerID = testerID;
	}
	public String getTester() {
		return tester;
	}
	public void setTester(String tester) {
		this.tester = tester;
	}
	public String getTestDT() {
		return testDT;
	}
	public void setTestDT(String testDT) {
		this.testDT = testDT;
	}
	public Integer getUseTime() {
		return useTime;
	}
	public void setUseTime(Integer useTime) {
		this.useTime = useTime;
	}
	/**
	 * Every grayScale accessor pair works the same way, returning or replacing its one field.
	 */
	public double getGrayScale1() {
		return grayScale1;
	}
	public void setGrayScale1(double grayScale1) {
		this.grayScale1 = grayScale1;
	}
	public double getGrayScale2() {
		return grayScale2;
	}
	public void setGrayScale2(double grayScale2) {
		this.grayScale2 = grayScale2;
	}
	public double getGrayScale3() {
		return grayScale3;
	}
	public void setGrayScale3(double grayScale3) {
		this.grayScale3 = grayScale3;
	}
	public double getGrayScale4() {
		return grayScale4;
	}
	public void setGrayScale4(double grayScale4) {
		this.grayScale4 = grayScale4;
	}
	public double getGrayScale5() {
		return grayScale5;
	}
	public void setGrayScale5(double grayScale5) {
		this.grayScale5 = grayScale5;
	}
	public double getGrayScale6() {
		return grayScale6;
	}
	public void setGrayScale6(double grayScale6) {
		this.grayScale6 = grayScale6;
	}
	public double getGrayScale7() {
		return grayScale7;
	}
	public void setGrayScale7(double grayScale7) {
		this.grayScale7 = grayScale7;
	}
	public double getGrayScale8() {
		return grayScale8;
	}
	public void setGrayScale8(double grayScale8) {
		this.grayScale8 = grayScale8;
	}
	public double getGrayScale9() {
		return grayScale9;
	}
	public void setGrayScale9(double grayScale9) {
		this.grayScale9 = grayScale9;
	}
	public double getGrayScale10() {
		return grayScale10;
	}
	public void setGrayScale10(double grayScale10) {
		this.grayScale10 = grayScale10;
	}
	public double getGrayScale11() {
		return grayScale11;
	}
	public void setGrayScale11(double grayScale11) {
		this.grayScale11 = grayScale11;
	}
	public double getGrayScale12() {
		return grayScale12;
	}
	public void setGrayScale12(double grayScale12) {
		this.grayScale12 = grayScale12;
	}
	public double getGrayScale13() {
		return grayScale13;
	}
	public void setGrayScale13(double grayScale13) {
		this.grayScale13 = grayScale13;
	}
	public double getGrayScale14() {
		return grayScale14;
	}
	public void setGrayScale14(double grayScale14) {
		this.grayScale14 = grayScale14;
	}
	public double getGrayScale15() {
		return grayScale15;
	}
	public void setGrayScale15(double grayScale15) {
		this.grayScale15 = grayScale15;
	}
	public double getGrayScale16() {
		return grayScale16;
	}
	public void setGrayScale16(double grayScale16) {
		this.grayScale16 = grayScale16;
	}
	public double getGrayScale17() {
		return grayScale17;
	}
	public void setGrayScale17(double grayScale17) {
		this.grayScale17 = grayScale17;
	}
	public double getGrayScale18() {
		return grayScale18;
	}
	public void setGrayScale18(double grayScale18) {
		this.grayScale18 = grayScale18;
	}
	public double getGrayScale19() {
		return grayScale19;
	}
	public void setGrayScale19(double grayScale19) {
		this.grayScale19 = grayScale19;
	}
	public double getGrayScale20() {
		return grayScale20;
	}
	public void setGrayScale20(double grayScale20) {
		this.grayScale20 = grayScale20;
	}
	/**
	 * The last step; a caller that loops over 1 to 21 must call each named getter directly,
	 * because there is no indexed access.
	 */
	public double getGrayScale21() {
		return grayScale21;
	}
	public void setGrayScale21(double grayScale21) {
		this.grayScale21 = grayScale21;
	}
	public double getsIndex() {
		return sIndex;
	}
	public void setsIndex(double sIndex) {
		this.sIndex = sIndex;
	}
	public double getcIndex() {
		return cIndex;
	}
	public void setcIndex(double cIndex) {
		this.cIndex = cIndex;
	}
	public double getbFog() {
		return bFog;
	}
	public void setbFog(double bFog) {
		this.bFog = bFog;
	}
	/**
	 * The property name derived from this getter is dMax.
	 */
	public double getdMax() {
		return dMax;
	}
	public void setdMax(double dMax) {
		this.dMax = dMax;
	}
	public double getTemp() {
		return temp;
	}
	public void setTemp(double temp) {
		this.temp = temp;
	}
}
