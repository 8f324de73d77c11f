/*
 * Data record binding a print template to an examine type and item, along with its report kind,
 * flags, screenshot count and the file that holds it. All members are plain accessors with no
 * checks.
 */
package com.daltelin.models.sys;

import com.daltelin.models.base.SysBaseModel;

/**
 * 功能：模板绑定
 */
public class SysTemplateBind extends SysBaseModel {
	private static final long serialVersionUID = 1L;
	/**
	 * An int, so an unset record reads 0, which is the dictionary category in the setter's
	 * documented list.
	 */
	private int templateType;
	private String templateName;
	private String examineTypeID;
	private String examineType;
	private String examineItemID;
	private String examineItem;
	/**
	 * These four are boxed Integers, so each can stay null when not set, unlike templateType.
	 */
	private Integer reportKind;
	private Integer specialFlag;
	/**
	 * An Integer rather than a boolean; this class places no limit on its values.
	 */
	private Integer defaultTemplate;
	private Integer imageCount;
	/**
	 * Identifier of the template file; stored as given.
	 */
	private String fileID;

	public int getTemplateType() {
		return templateType;
	}

	/**
	 * 模板类别（0:字典；1：图片；2：js；3：html）
	 */
	public void setTemplateType(int templateType) {
		this.templateType = templateType;
	}

	public String getExamineTypeID() {
		return examineTypeID;
	}

	/**
	 * 检查类型ID
	 */
	public void setExamineTypeID(String examineTypeID) {
		this.examineTypeID = examineTypeID;
	}

	public String getExamineType() {
		return examineType;
	}

	/**
	 * 检查类型
	 */
	public void setExamineType(String examineType) {
		this.examineType = examineType;
	}

	public String getExamineItemID() {
		return examineItemID;
	}

	/**
	 * 检查项目ID
	 */
	public void setExamineItemID(String examineItemID) {
		this.examineItemID = examineItemID;
	}

	public String getExamineItem() {
		return examineItem;
	}

	/**
	 * 检查项目
	 */
	public void setExamineItem(String examineItem) {
		this.examineItem = examineItem;
	}

	public String getTemplateName() {
		return templateName;
	}

	/**
	 * 打印模板名称
	 */
	public void setTemplateName(String templateName) {
		this.templateName = templateName;
	}

	public Integer getReportKind() {
		return reportKind;
	}

	/**
	 * 报告种类(报告类型)
	 */
	public void setReportKind(Integer reportKind) {
		this.reportKind = reportKind;
	}

	public Integer getSpecialFlag() {
		return specialFlag;
	}

	/**
	 * 特殊标记
	 */
	public void setSpecialFlag(Integer specialFlag) {
		this.specialFlag = specialFlag;
	}

	public Integer getDefaultTemplate() {
		return defaultTemplate;
	}

	/**
	 * 是否默认模板
	 */
	public void setDefaultTemplate(Integer defaultTemplate) {
		this.defaultTemplate = defaultTemplate;
	}

	public Integer getImageCount() {
		return imageCount;
	}

	/**
	 * 报告图片截图数量
	 */
	public void setImageCount(Integer imageCount) {
		this.imageCount = imageCount;
	}

	public String getFileID() {
		return fileID;
	}

	/**
	 * 模板文件
	 */
	public void setFileID(String fileID) {
		this.fileID = fileID;
	}

}
