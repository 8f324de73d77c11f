/*
 * Data record for one ordering rule tied to a queue list, with a type, id, name and level. It also
 * holds a parent id and a list of child rules of the same type, so rules can be nested.
 */
package com.daltelin.models.sys;

import com.daltelin.models.base.BaseModel;

import java.util.List;

/**
 * 编号、父编号、排序类型、排序编号、排序名称、排队列表编号
 *
 */
public class SysQueueRule extends BaseModel{
	private static final long serialVersionUID = 1L;
	private String queueListID;  //采集点或者流程编号
	private String parentID;  //父编号
	private int ruleType;  //排序类型
	private String ruleID;  //排序编号
	private String ruleName;  //排序名称
	private int ruleLevel;  //排序等级
	/**
	 * Nested rules of the same type; null until setRules is called, and the given list is kept by
	 * reference.
	 */
	private List<SysQueueRule> rules;

	public String getQueueListID() {
		return queueListID;
	}

	public void setQueueListID(String queueListID) {
		this.queueListID = queueListID;
	}

	public String getParentID() {
		return parentID;
	}

	public void setParentID(String parentID) {
		this.parentID = parentID;
	}

	public int getRuleType() {
		return ruleType;
	}

	public void setRuleType(int ruleType) {
		this.ruleType = ruleType;
	}

	public String getRuleID() {
		return ruleID;
	}

	public void setRuleID(String ruleID) {
		this.ruleID = ruleID;
	}

	public String getRuleName() {
		return ruleName;
	}

	public void setRuleName(String ruleName) {
		this.ruleName = ruleName;
	}

	public int getRuleLevel() {
		return ruleLevel;
	}

	public void setRuleLevel(int ruleLevel) {
		this.ruleLevel = ruleLevel;
	}

	public List<SysQueueRule> getRules() {
		return rules;
	}

	public void setRules(List<SysQueueRule> rules) {
		this.rules = rules;
	}
}
