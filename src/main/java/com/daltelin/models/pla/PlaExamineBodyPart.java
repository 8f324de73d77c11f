/*
 * Describes one examinable body part for a system ID. It records its place in a part hierarchy
 * through a parent ID, the examination type and item it belongs to, billing and film details, and
 * per-role performance ratios. Values move in and out only through the paired accessors, none of
 * which trims, validates or derives anything. The numeric fields are primitives, so any field
 * never set reads as 0 or 0.0 rather than null.
 */
package com.daltelin.models.pla;

import com.daltelin.models.base.BaseModel;

/**
 * ID and name pairs such as examineTypeID and examineType are set independently, so the caller
 * must keep them consistent.
 */
public class PlaExamineBodyPart extends BaseModel {
	
	/**
	 * {@link Serializable}
	 */
	private static final long serialVersionUID = 1L;

	/** 院区ID */
	private String systemID; 
	
	/** 检查类型ID */
	private String examineTypeID;
	
	/** 检查类型名称 */
	private String examineType;
	
	/** 部位代码 */
	private String partCode;
	
	/** 部位名称 */
	private String partName;
	
	/** 上级部位ID */
	private String parentPartID;
	
	/** 英文名称 */
	private String englishName;
	
	/** 拼音 */
	private String spell;
	
	/** 检查项目ID */
	private String examineItemID;
	
	/** 检查项目名称 */
	private String examineItem;
	
	/** HIS项目代码 */
	private String hISCode;
	
	/** 是否基础项目 */
	private int basicflag;
	
	/** 检查费用 */
	private double examineFees;
	
	/** 拍片序列 */ 
	private int spliteCount;
	
	/** 片数 */ 
	private int filmCount;
	
	/** 胶片规格 */ 
	private String filmSpec;
	
	/** 胶片规格ID */
	private String filmSpecID;
	
	/** 体位技术 */ 
	private String examTechnique;
	
	/** 注意事项 */ 
	private String attention;
	
	/** 操作技师绩效系数 */ 
	private double shootRatio;
	
	/** 助理绩效系数 */ 
	private double assShootRatio;
	
	/** 摄影后处理绩效系数 */ 
	private double afterShootRatio;
	
	/** 质控绩效系数 */ 
	private double qARatio;
	
	/** 诊断医生绩效系数 */ 
	private double writeRatio;
	
	/** 审核医生绩效系数 */ 
	private double auditRatio;
	
	/** 修改医生绩效系数 */
	private double reviseRatio;
	
	/** 是否可冲片 */
	private int isDeveloped;
	
	/**
	 * Stored as a primitive int with no range check, so any int is accepted and an unset value
	 * reads as 0.
	 */
	public int getIsDeveloped() {
		return isDeveloped;
	}
	public void setIsDeveloped(int isDeveloped) {
		this.isDeveloped = isDeveloped;
	}
	public String getSystemID() {
		return systemID;
	}
	public void setSystemID(String systemID) {
		this.systemID = systemID;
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
	/**
	 * The parent part is referenced by ID only. This class holds no reference to the parent object
	 * itself.
	 */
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
	/**
	 * Because the accessor keeps the lowercase h, JavaBeans introspection names this property
	 * hISCode. Renaming the accessor to getHISCode would change the property name to HISCode.
	 */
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
	/**
	 * filmSpec and filmSpecID have separate setters, and neither setter updates the other field.
	 */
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
	/**
	 * The seven ratio fields, from shootRatio to reviseRatio, are independent doubles. Nothing
	 * here requires them to add up to any total.
	 */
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
	/**
	 * As with hISCode, the lowercase q keeps the bean property name qARatio. An accessor named
	 * getQARatio would expose it as QARatio.
	 */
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
	
}
