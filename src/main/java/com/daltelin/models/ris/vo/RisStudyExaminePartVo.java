/*
 * Carries one examination-part entry of a study record: the examine type and part, a subdivided
 * part name, and one parameter's name, unit and value, with the instance IDs that link the entry
 * to its stored rows. Entries nest through partList, which holds further instances of the same
 * class, so a part can carry its subdivided entries beneath it. Every property is a plain getter
 * and setter pair with nothing derived, and the class is Serializable.
 */
package com.daltelin.models.ris.vo;

import java.io.Serializable;
import java.util.List;

/**
 * 检查记录表体VO类
 *
 */
public class RisStudyExaminePartVo implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	private String examineType;			// 类型：（检查类型）
	private String examinePart;			// 名称：（检查部位）child="partList"
	private String splitePartName;		// 名称：（检查部位细分名称）
	private String paramName;			// 名称：（检查部位细分项）
	private String paramUnit;			// 名称：（检查部位细分项单位）
	private String paramValue;			// 名称：（检查部位细分项值）
	
	private String studyPartDetailID;	// 检查记录表体实例ID
	private String studySplitePartID;	// 检查记录部位细分表任务ID
	private String splitePartID;		// 部位细分实例ID
	private String paramID;				// 部位细分项目实例ID
	
	/**
	 * Child entries of the same type; stays null until setPartList is called, and the setter keeps
	 * the caller's list reference, so later changes to that list show through getPartList.
	 */
	private List<RisStudyExaminePartVo> partList;
	
	public String getExamineType() {
		return examineType;
	}
	public void setExamineType(String examineType) {
		this.examineType = examineType;
	}
	public String getExaminePart() {
		return examinePart;
	}
	public void setExaminePart(String examinePart) {
		this.examinePart = examinePart;
	}
	public String getSplitePartName() {
		return splitePartName;
	}
	public void setSplitePartName(String splitePartName) {
		this.splitePartName = splitePartName;
	}
	public String getParamName() {
		return paramName;
	}
	public void setParamName(String paramName) {
		this.paramName = paramName;
	}
	public String getParamUnit() {
		return paramUnit;
	}
	public void setParamUnit(String paramUnit) {
		this.paramUnit = paramUnit;
	}
	public String getParamValue() {
		return paramValue;
	}
	public void setParamValue(String paramValue) {
		this.paramValue = paramValue;
	}
	public List<RisStudyExaminePartVo> getPartList() {
		return partList;
	}
	public void setPartList(List<RisStudyExaminePartVo> partList) {
		this.partList = partList;
	}
	public String getStudyPartDetailID() {
		return studyPartDetailID;
	}
	public void setStudyPartDetailID(String studyPartDetailID) {
		this.studyPartDetailID = studyPartDetailID;
	}
	public String getStudySplitePartID() {
		return studySplitePartID;
	}
	public void setStudySplitePartID(String studySplitePartID) {
		this.studySplitePartID = studySplitePartID;
	}
	public String getSplitePartID() {
		return splitePartID;
	}
	public void setSplitePartID(String splitePartID) {
		this.splitePartID = splitePartID;
	}
	public String getParamID() {
		return paramID;
	}
	public void setParamID(String paramID) {
		this.paramID = paramID;
	}
}
