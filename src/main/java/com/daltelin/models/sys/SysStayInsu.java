/*
 * Data record for an observation stay level: a code, the level name, a font color and a time limit
 * in days. equals, hashCode and toString cover exactly these four fields and ignore everything
 * inherited from SysBaseModel. Two records that differ only in inherited fields therefore compare
 * equal.
 */
package com.daltelin.models.sys;

import com.daltelin.models.base.SysBaseModel;

/**
 * 功能：留观级别
 *
 */
public class SysStayInsu extends SysBaseModel {

	private static final long serialVersionUID = 7653160242156622745L;
	private String stayInsuCode;  //读码
	private String stayInsu; //留观级别
	private String fontColor;  //字体颜色
	private int timeLimit;   //时限(天)
	public String getStayInsuCode() {
		return stayInsuCode;
	}
	public String getStayInsu() {
		return stayInsu;
	}
	public String getFontColor() {
		return fontColor;
	}
	public int getTimeLimit() {
		return timeLimit;
	}
	/**
	 * 读码
	 */
	public void setStayInsuCode(String stayInsuCode) {
		this.stayInsuCode = stayInsuCode;
	}
	/**
	 * 留观级别
	 */
	public void setStayInsu(String stayInsu) {
		this.stayInsu = stayInsu;
	}
	/**
	 * 字体颜色
	 */
	public void setFontColor(String fontColor) {
		this.fontColor = fontColor;
	}
	/**
	 * 时限(天)
	 */
	public void setTimeLimit(int timeLimit) {
		this.timeLimit = timeLimit;
	}


	@Override
	public boolean equals(final Object o) {
		// The other object must be a SysStayInsu that accepts this one through canEqual. timeLimit
		// is compared first as an int, then the three strings. Each string pair is equal only if
		// both are null or equals says so.
		if (o == this) return true;
		if (!(o instanceof SysStayInsu)) return false;
		final SysStayInsu other = (SysStayInsu) o;
		if (!other.canEqual((Object) this)) return false;
		if (this.getTimeLimit() != other.getTimeLimit()) return false;
		final Object this$stayInsuCode = this.getStayInsuCode();
		final Object other$stayInsuCode = other.getStayInsuCode();
		if (this$stayInsuCode == null ? other$stayInsuCode != null : !this$stayInsuCode.equals(other$stayInsuCode))
			return false;
		final Object this$stayInsu = this.getStayInsu();
		final Object other$stayInsu = other.getStayInsu();
		if (this$stayInsu == null ? other$stayInsu != null : !this$stayInsu.equals(other$stayInsu)) return false;
		final Object this$fontColor = this.getFontColor();
		final Object other$fontColor = other.getFontColor();
		if (this$fontColor == null ? other$fontColor != null : !this$fontColor.equals(other$fontColor)) return false;
		return true;
	}

	/**
	 * Overriding this in a subclass lets it refuse equality with plain SysStayInsu instances.
	 */
	protected boolean canEqual(final Object other) {
		return other instanceof SysStayInsu;
	}

	@Override
	public int hashCode() {
		// Computes result = result * 59 + fieldHash for each field, with 43 standing for null. For
		// timeLimit 3 and all strings null, the steps give 62, 3701, 218402 and 12885761.
		final int PRIME = 59;
		int result = 1;
		result = result * PRIME + this.getTimeLimit();
		final Object $stayInsuCode = this.getStayInsuCode();
		result = result * PRIME + ($stayInsuCode == null ? 43 : $stayInsuCode.hashCode());
		final Object $stayInsu = this.getStayInsu();
		result = result * PRIME + ($stayInsu == null ? 43 : $stayInsu.hashCode());
		final Object $fontColor = this.getFontColor();
		result = result * PRIME + ($fontColor == null ? 43 : $fontColor.hashCode());
		return result;
	}

	@Override
	public String toString() {
		return "SysStayInsu(stayInsuCode=" + this.getStayInsuCode() + ", stayInsu=" + this.getStayInsu() + ", fontColor=" + this.getFontColor() + ", timeLimit=" + this.getTimeLimit() + ")";
	}
}
