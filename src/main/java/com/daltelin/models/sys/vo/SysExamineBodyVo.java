/*
 * A Serializable view of one examination body part. It places in one object the IDs and display
 * names of the part's examination type, parent category and examination item, together with film,
 * fee and workload coefficient values. The type, parent category, item and film specification IDs
 * each have a paired name field, so callers can show labels without another lookup. The split list
 * nests SysExamPartSplitVo entries, each with its own parameter list, giving a part → split →
 * parameter tree. Every accessor is a plain field read or write, and no value is derived from
 * another.
 */
package com.daltelin.models.sys.vo;

import java.io.Serializable;
import java.util.List;

/**  
 * ClassName:SysExamineBodyVo <br/>  
 */
public class SysExamineBodyVo  implements Serializable{
    
	private static final long serialVersionUID = 1L;
    /**
     * Unique ID of the part; its accessors sit at the end of the class, after split.
     */
    private String id ; 				//部位唯一标识ID
	
	private String examineTypeID ; 		//  类型id

	private String examineType ; 		//  检查类型名称

	private String partCode; 	   		//检查部位编号

	private String partName; 	   		//部位名称

	private String parentPartID; 		//部位分类

	/**
	 * Holds the category's display name, the label for parentPartID; the two are set separately.
	 */
	private String parentPartName; 		//部位分类

	private String englishName; 	   	//英文名称

	private String spell; 	   			//拼音

	private String examineItemID; 	   	//检查项目

	private String examineItem; 	   	//检查项目名称
	
	/**
	 * Its accessors are spelled gethISCode and sethISCode with a lowercase h, so renaming the
	 * field or the methods can change how binding libraries match the property.
	 */
	private String hISCode;             //医保待写字段

	/**
	 * Primitive int, so an unset flag reads as 0.
	 */
	private int basicflag; 	   			//基本部位标志
	
	/**
	 * Primitive double, so a missing fee reads as 0.0 rather than null.
	 */
	private double examineFees;			//检查费用
	
	/**
	 * Stored on its own; nothing here keeps it equal to split.size(), so a part with 3 entries in
	 * split can still report 0 here.
	 */
	private int spliteCount;			//分片数量

	private int filmCount;				//胶片数量

	private String filmSpec; 	   		//胶片规格

	private String filmSpecID; 	   		//胶片规格ID
	
	private String examTechnique;		//检查技师

	/**
	 * Primitive int flag; an unset value reads as 0.
	 */
	private int isDeveloped;			//是否显影

	private String attention; 	   		//注意事项

	/**
	 * This coefficient and the six after it (assisted shooting, post-processing, quality control,
	 * writing, auditing, correcting) are doubles that read as 0.0 until set.
	 */
	private double shootRatio;			//拍摄系数

	private double assShootRatio; 	   	//辅助拍摄系数

	private double afterShootRatio; 	//后处理系数

	private double qARatio; 	   		//质控系数

	private double writeRatio; 	   		//填写系数

	private double auditRatio; 	   		//审核系数

	private double reviseRatio; 	   	//纠错系数
	
	/**
	 * Null until setSplit is called; each entry carries its own SysSplitePartParam list.
	 */
	private List<SysExamPartSplitVo> split;
	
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

	public String getParentPartName() {
		return parentPartName;
	}

	public void setParentPartName(String parentPartName) {
		this.parentPartName = parentPartName;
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
	 * Lowercase h after get and set keeps the accessor pair matched to the field name hISCode.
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

	public String getFilmSpec() {
		return filmSpec;
	}

	public void setFilmSpec(String filmSpec) {
		this.filmSpec = filmSpec;
	}

	public String getFilmSpecID() {
		return filmSpecID;
	}

	public void setFilmSpecID(String filmSpecID) {
		this.filmSpecID = filmSpecID;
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

	/**
	 * Named getqARatio and setqARatio with a lowercase q after the prefix, matching the qARatio
	 * field; callers must use this exact spelling.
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

	public List<SysExamPartSplitVo> getSplit() {
		return split;
	}

	public void setSplit(List<SysExamPartSplitVo> split) {
		this.split = split;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
	
	public int getIsDeveloped() {
		return isDeveloped;
	}

	public void setIsDeveloped(int isDeveloped) {
		this.isDeveloped = isDeveloped;
	}

	
}
