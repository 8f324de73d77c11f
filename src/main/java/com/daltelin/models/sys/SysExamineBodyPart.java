/*
 * Describes one examination body part: type, code, names, parent part, examination item, HIS code,
 * fee, split and film counts, film spec, technique and attention text, plus a set of ratio values.
 * Every instance field has a plain getter and setter with no trimming, validation or derived
 * value. Numeric fields are primitives, so a new instance reports 0 or 0.0 for each count, flag,
 * fee and ratio rather than null.
 */
package com.daltelin.models.sys;

import com.daltelin.models.base.SysBaseModel;

/**
 * <p>
 * 部位表
 * </p>
 */

public class SysExamineBodyPart extends SysBaseModel{

	private static final long serialVersionUID = 1L;

	private String examineTypeID;

	private String examineType;

	private String partCode;

	private String partName;

	/**
	 * parentPartID and parentPartName are set independently; nothing here resolves the name from
	 * the ID or checks that the parent exists.
	 */
	private String parentPartID;

	private String parentPartName;

	private String englishName;

	/**
	 * spell is a plain string; nothing here derives it from partName.
	 */
	private String spell;

	private String examineItemID;

	private String examineItem;

	/**
	 * Its accessors are gethISCode and sethISCode with a lowercase h, and getqARatio and
	 * setqARatio follow the same pattern, so code that calls them by name needs that exact
	 * spelling.
	 */
	private String hISCode;

	private int basicflag;

	/**
	 * Primitive double, so an unset fee cannot be told apart from a fee of 0.0.
	 */
	private double examineFees;

	private int spliteCount;

	/**
	 * filmCount takes any int, including negatives; no check happens here.
	 */
	private int filmCount;

	/**
	 * filmSpec and filmSpecID are set separately and are not kept in step.
	 */
	private String filmSpec;

	private String filmSpecID;

	private String examTechnique;

	private String attention;

	/**
	 * The seven ratio fields from here through reviseRatio take any double with no range check,
	 * e.g. setShootRatio(1.5) stores 1.5 as is.
	 */
	private double shootRatio;

	private double assShootRatio;

	private double afterShootRatio;

	private double qARatio;

	private double writeRatio;

	private double auditRatio;

	private double reviseRatio;
	
	/**
	 * isDeveloped is an int, not a boolean, so any value can be stored; for example, 2 passes
	 * through unchanged.
	 */
	private int isDeveloped;

	public int getIsDeveloped() {
		return isDeveloped;
	}

	public void setIsDeveloped(int isDeveloped) {
		this.isDeveloped = isDeveloped;
	}

	public String getExamineTypeID() {
		return examineTypeID;
	}

	public void setExamineTypeID(String examineTypeID) {
		this.examineTypeID = examineTypeID;
	}

	public String getExamineType() {
		return examineType;
	}

	public void setExamineType(String examineType) {
		this.examineType = examineType;
	}

	public String getPartCode() {
		return partCode;
	}

	public void setPartCode(String partCode) {
		this.partCode = partCode;
	}

	public String getPartName() {
		return partName;
	}

	public void setPartName(String partName) {
		this.partName = partName;
	}

	public String getParentPartID() {
		return parentPartID;
	}

	public void setParentPartID(String parentPartID) {
		this.parentPartID = parentPartID;
	}

	public String getEnglishName() {
		return englishName;
	}

	public void setEnglishName(String englishName) {
		this.englishName = englishName;
	}

	public String getSpell() {
		return spell;
	}

	public void setSpell(String spell) {
		this.spell = spell;
	}

	public String getExamineItemID() {
		return examineItemID;
	}

	public void setExamineItemID(String examineItemID) {
		this.examineItemID = examineItemID;
	}

	public String getExamineItem() {
		return examineItem;
	}

	public void setExamineItem(String examineItem) {
		this.examineItem = examineItem;
	}

	public String gethISCode() {
		return hISCode;
	}

	public void sethISCode(String hISCode) {
		this.hISCode = hISCode;
	}

	public int getBasicflag() {
		return basicflag;
	}

	public void setBasicflag(int basicflag) {
		this.basicflag = basicflag;
	}

	public double getExamineFees() {
		return examineFees;
	}

	public void setExamineFees(double examineFees) {
		this.examineFees = examineFees;
	}

	public int getSpliteCount() {
		return spliteCount;
	}

	public void setSpliteCount(int spliteCount) {
		this.spliteCount = spliteCount;
	}

	public int getFilmCount() {
		return filmCount;
	}

	public void setFilmCount(int filmCount) {
		this.filmCount = filmCount;
	}

	public String getFilmSpec() {
		return filmSpec;
	}

	public void setFilmSpec(String filmSpec) {
		this.filmSpec = filmSpec;
	}

	public String getExamTechnique() {
		return examTechnique;
	}

	public void setExamTechnique(String examTechnique) {
		this.examTechnique = examTechnique;
	}

	public String getAttention() {
		return attention;
	}

	public void setAttention(String attention) {
		this.attention = attention;
	}

	public double getShootRatio() {
		return shootRatio;
	}

	public void setShootRatio(double shootRatio) {
		this.shootRatio = shootRatio;
	}

	public double getAssShootRatio() {
		return assShootRatio;
	}

	public void setAssShootRatio(double assShootRatio) {
		this.assShootRatio = assShootRatio;
	}

	public double getAfterShootRatio() {
		return afterShootRatio;
	}

	public void setAfterShootRatio(double afterShootRatio) {
		this.afterShootRatio = afterShootRatio;
	}

	public double getqARatio() {
		return qARatio;
	}

	public void setqARatio(double qARatio) {
		this.qARatio = qARatio;
	}

	public double getWriteRatio() {
		return writeRatio;
	}

	public void setWriteRatio(double writeRatio) {
		this.writeRatio = writeRatio;
	}

	public double getAuditRatio() {
		return auditRatio;
	}

	public void setAuditRatio(double auditRatio) {
		this.auditRatio = auditRatio;
	}

	public double getReviseRatio() {
		return reviseRatio;
	}

	public void setReviseRatio(double reviseRatio) {
		this.reviseRatio = reviseRatio;
	}

	public String getFilmSpecID() {
		return filmSpecID;
	}

	public void setFilmSpecID(String filmSpecID) {
		this.filmSpecID = filmSpecID;
	}

	public String getParentPartName() {
		return parentPartName;
	}

	public void setParentPartName(String parentPartName) {
		this.parentPartName = parentPartName;
	}
	

}
