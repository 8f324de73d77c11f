/*
 * Describes how one kind of generated number is configured, with one getter and setter per field
 * plus a nested Type enum. Type turns an ordinal back into a constant and gives its lower-case
 * name. getNumberTypeName maps the codes 0 to 5 to display labels, in the same order as Type's
 * constants. That mapping keeps its result in the numberTypeName field.
 */
package com.daltelin.models.sys;

import com.daltelin.models.base.SysBaseModel;

import java.util.List;

public class SysNumberConfig extends SysBaseModel {
	private static final long serialVersionUID = 1L;

	/**
	 * Constant order matters: fromOrdinal depends on it, and the cases in getNumberTypeName follow
	 * the same order, so reordering or inserting a constant breaks both.
	 */
	public enum Type {
		SERIALNUMBER, // 流水号
		SELF_MODIFYINGDISEASE_NUMBER, // 自编病历号
		PATIENT_NUMBER, // 患者编号
		EXAMINATION_NUMBER, // 检查号
		RESERVATION_NUMBER, // 预约号
		QASERIALNUMBER_number; // qa流水号

		/**
		 * 把枚举类型的ordinal属性转化为枚举实例
		 * 
		 * @param statusCode
		 *            枚举类型的ordinal属性
		 * @return 该属性对应的枚举实例
		 */
		public static Type fromOrdinal(int statusCode) {
			// Indexes values() directly, so 3 gives EXAMINATION_NUMBER, and any code outside 0 to
			// 5, such as 6 or -1, throws ArrayIndexOutOfBoundsException.
			return Type.values()[statusCode];
		}

		/**
		 * 将Type代表的文字转为小写后返回
		 * 
		 * @return 代表Type的文字的小写形式
		 */
		public String getName() {
			// Lower-cases with the default locale, so QASERIALNUMBER_number becomes
			// "qaserialnumber_number".
			return name().toLowerCase();
		}
	}

	private String examineTypeID;
	private String examineType;
	private String examineItemID;
	private String examineItem;
	private String configName;
	/**
	 * A plain int, so an unset value reads as 0, which is also the first case in
	 * getNumberTypeName.
	 */
	private int numberType;
	private String numberTypeName;
	private int configType;
	private int startNumber;
	private int formatLength;
	private int increaseStep;
	private int hasMaxValue;
	private String createTime;
	private String formatResult;
	/**
	 * Held by reference: setRules keeps the caller's list, so later changes to that list show up
	 * here.
	 */
	private List<SysConfigRule> rules;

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

	public String getConfigName() {
		return configName;
	}

	public void setConfigName(String configName) {
		this.configName = configName;
	}

	public int getNumberType() {
		return numberType;
	}

	public void setNumberType(int numberType) {
		this.numberType = numberType;
	}

	public int getConfigType() {
		return configType;
	}

	public void setConfigType(int configType) {
		this.configType = configType;
	}

	public int getStartNumber() {
		return startNumber;
	}

	public void setStartNumber(int startNumber) {
		this.startNumber = startNumber;
	}

	public int getFormatLength() {
		return formatLength;
	}

	public void setFormatLength(int formatLength) {
		this.formatLength = formatLength;
	}

	public int getIncreaseStep() {
		return increaseStep;
	}

	public void setIncreaseStep(int increaseStep) {
		this.increaseStep = increaseStep;
	}

	public int getHasMaxValue() {
		return hasMaxValue;
	}

	public void setHasMaxValue(int hasMaxValue) {
		this.hasMaxValue = hasMaxValue;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getFormatResult() {
		return formatResult;
	}

	public void setFormatResult(String formatResult) {
		this.formatResult = formatResult;
	}

	public List<SysConfigRule> getRules() {
		return rules;
	}

	public void setRules(List<SysConfigRule> rules) {
		this.rules = rules;
	}
	/**
	 * Takes the code as an argument and ignores the numberType field. It takes a parameter and has
	 * no matching setter, so it is not a bean property getter. Each result is also written into
	 * numberTypeName.
	 */
	public String getNumberTypeName(int numberType) {
		switch (numberType) {
		case 0  :
			numberTypeName = "流水号";
			break;
		case 1 :
			numberTypeName = "自编病历号";
			break;
		case 2  :
			numberTypeName = "患者编号";
			break;
		case 3 :
			numberTypeName = "检查号";
			break;
		case 4 :
			numberTypeName = "预约号";
			break;
		case 5 :
			numberTypeName = "QA流水号";
			break;
		// An unknown code leaves numberTypeName unchanged, so the method returns the label from an
		// earlier call, or null if there was none.
		default:
		}
		return numberTypeName;

	}

}
