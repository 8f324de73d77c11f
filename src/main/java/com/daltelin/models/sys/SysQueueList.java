/*
 * Holds one queue-numbering rule: the prefix, start value, format length and reserved range for
 * queue numbers, morning, afternoon and evening time windows, pre-issue limits, and an optional
 * list of bound SysQueueRule entries. Most members are plain accessors. The morning, afternoon and
 * allocate time setters cut an "HH:mm:ss" value down to "HH:mm" before storing it, while the
 * evening setters store their value untouched.
 */
package com.daltelin.models.sys;

import com.daltelin.models.base.SysBaseModel;

import java.util.List;

/**
 * 综合排队列表（取号规则表）
 *
 */
public class SysQueueList extends SysBaseModel {
	private static final long serialVersionUID = 1L;
	private String ruleName; //分诊台名称
	private String prefixQueueNO; //排队号前缀
	private int createRule; //排队号生成规则
	private int startQueueNO; //分诊号起始值
	/**
	 * Only stored here; no padding of queue numbers to this length happens in this class.
	 */
	private int formatLength; //排队号格式化长度
	private String reserveQueueNO; //保留排队号段
	private int priority; //1:优先医生身份组分诊;2:优先分时分诊
	//分诊时间
	private String mStartTime; //早上
	private String mEndTime;
	private String aStartTime; //下午
	private String aEndTime;
	private int preMaxVlue; //预取号最大值
	private int preTimeInterval; //预取号时间间隔
	private int preValue; //预取号间隔值
	private String eStartTime; //晚上
	private String eEndTime;
	private String allocateStartTime; //航班执行到岗时间起始
	private String allocateEndTime; //航班执行到岗时间结束
	private int mIntervalTimeMillis; //早上组间分诊时间间隔（毫秒）
	private int aIntervalTimeMillis; //下午组间分诊时间间隔（毫秒）
	/**
	 * Boxed Integer, so it stays null until set, unlike the int fields, which default to 0.
	 */
	private Integer hasRules; //是否绑定规则 0：不绑定;1：绑定

	private String isEdit;  //修改标识
	/**
	 * Bound ordering rules; null until setRules is called, and the given list is kept by
	 * reference.
	 */
	private List<SysQueueRule> rules;

	public SysQueueList() {}

	/**
	 * Sets only the rule name; every other field declared here keeps its default of null or 0.
	 */
	public SysQueueList(String ruleName) {
		this.ruleName = ruleName;
	}


	/**
	 * 编辑或者新增的标识（1：新增；2：编辑；空：其他情况）
	 */
	public String getIsEdit() {
		return isEdit;
	}

	/**
	 * 编辑或者新增的标识（1：新增；2：编辑；空：其他情况）
	 */
	public void setIsEdit(String isEdit) {
		this.isEdit = isEdit;
	}

	public String getRuleName() {
		return ruleName;
	}

	/**
	 * 分诊台名称
	 */
	public void setRuleName(String ruleName) {
		this.ruleName = ruleName;
	}

	public String getPrefixQueueNO() {
		return prefixQueueNO;
	}

	/**
	 * 排队号前缀
	 */
	public void setPrefixQueueNO(String prefixQueueNO) {
		this.prefixQueueNO = prefixQueueNO;
	}

	public int getCreateRule() {
		return createRule;
	}

	/**
	 * 排队号生成规则
	 */
	public void setCreateRule(int createRule) {
		this.createRule = createRule;
	}

	public int getStartQueueNO() {
		return startQueueNO;
	}

	/**
	 * 分诊号起始值
	 */
	public void setStartQueueNO(int startQueueNO) {
		this.startQueueNO = startQueueNO;
	}

	public int getFormatLength() {
		return formatLength;
	}

	/**
	 * 排队号格式化长度
	 */
	public void setFormatLength(int formatLength) {
		this.formatLength = formatLength;
	}

	public String getReserveQueueNO() {
		return reserveQueueNO;
	}

	/**
	 * 保留排队号段
	 */
	public void setReserveQueueNO(String reserveQueueNO) {
		this.reserveQueueNO = reserveQueueNO;
	}

	public int getPriority() {
		return priority;
	}

	/**
	 * 1:优先医生身份组分诊;2:优先分时分诊
	 */
	public void setPriority(int priority) {
		this.priority = priority;
	}

	public String getmStartTime() {
		return mStartTime;
	}

	/**
	 * 分诊时间<br>
	 * 早上
	 */
	public void setmStartTime(String mStartTime) {
		// Trims first, so the argument must not be null. A trimmed value longer than five
		// characters is cut at its last colon: "08:30:00" has its last colon at index 5 and
		// becomes "08:30". "8:30" and "08:30" are kept whole. Longer values must contain a colon
		// for the cut to work.
		mStartTime=mStartTime.trim();
		if(mStartTime!="" && mStartTime.length()>5) {
			mStartTime=mStartTime.substring(0, mStartTime.lastIndexOf(":"));
			this.mStartTime=mStartTime;
		}else {
			this.mStartTime = mStartTime;
		}
		
	}

	public String getmEndTime() {
		return mEndTime;
	}

	/**
	 * Same trimming and cutting as setmStartTime, so " 12:00:00 " is stored as "12:00".
	 */
	public void setmEndTime(String mEndTime) {
		mEndTime=mEndTime.trim();
		if(mEndTime!="" && mEndTime.length()>5) {
			mEndTime=mEndTime.substring(0, mEndTime.lastIndexOf(":"));
			this.mEndTime=mEndTime;
		}else {
			this.mEndTime = mEndTime;
		}
	}

	public String getaStartTime() {
		return aStartTime;
	}

	/**
	 * 下午
	 */
	public void setaStartTime(String aStartTime) {
		// Same rule as the morning setters, so "14:00:00" is stored as "14:00".
		aStartTime=aStartTime.trim();
		if(aStartTime!="" && aStartTime.length()>5) {
			aStartTime=aStartTime.substring(0, aStartTime.lastIndexOf(":"));
			this.aStartTime=aStartTime;
		}else {
			this.aStartTime = aStartTime;
		}
	}

	public String getaEndTime() {
		return aEndTime;
	}

	public void setaEndTime(String aEndTime) {
		// Same as setaStartTime: trims, then drops the part after the last colon from values
		// longer than five characters.
		aEndTime=aEndTime.trim();
		if(aEndTime!="" && aEndTime.length()>5) {
			aEndTime=aEndTime.substring(0, aEndTime.lastIndexOf(":"));
			this.aEndTime=aEndTime;
		}else {
			this.aEndTime = aEndTime;
		}
		
	}

	public int getPreMaxVlue() {
		return preMaxVlue;
	}

	/**
	 * 预取号最大值
	 */
	public void setPreMaxVlue(int preMaxVlue) {
		this.preMaxVlue = preMaxVlue;
	}

	public int getPreTimeInterval() {
		return preTimeInterval;
	}

	/**
	 * 预取号时间间隔
	 */
	public void setPreTimeInterval(int preTimeInterval) {
		this.preTimeInterval = preTimeInterval;
	}

	public int getPreValue() {
		return preValue;
	}

	/**
	 * 预取号间隔值
	 */
	public void setPreValue(int preValue) {
		this.preValue = preValue;
	}

	public String getAllocateStartTime() {
		return allocateStartTime;
	}

	/**
	 * 航班执行到岗时间起始
	 */
	public void setAllocateStartTime(String allocateStartTime) {
		// Unlike the morning and afternoon setters, a null argument is accepted and stored as
		// null. Non-null values are trimmed and cut at the last colon in the same way, so
		// "07:45:00" becomes "07:45".
		if(allocateStartTime!=null) allocateStartTime=allocateStartTime.trim();
		if(allocateStartTime!=null && allocateStartTime.length()>5) {
			allocateStartTime=allocateStartTime.substring(0, allocateStartTime.lastIndexOf(":"));
			this.allocateStartTime=allocateStartTime;
		}else {
			this.allocateStartTime = allocateStartTime;
		}
	}

	public String getAllocateEndTime() {
		return allocateEndTime;
	}

	/**
	 * 航班执行到岗时间结束
	 */
	public void setAllocateEndTime(String allocateEndTime) {
		// Same null-tolerant trimming and cutting as setAllocateStartTime.
		if(allocateEndTime!=null) allocateEndTime=allocateEndTime.trim();
		if(allocateEndTime!=null && allocateEndTime.length()>5) {
			allocateEndTime=allocateEndTime.substring(0, allocateEndTime.lastIndexOf(":"));
			this.allocateEndTime=allocateEndTime;
		}else {
			this.allocateEndTime = allocateEndTime;
		}

	}

	public String geteStartTime() {
		return eStartTime;
	}

	/**
	 * Stores the value as given, with no trimming and no cutting of seconds, unlike the morning
	 * and afternoon setters.
	 */
	public void seteStartTime(String eStartTime) {
		this.eStartTime = eStartTime;
	}

	public String geteEndTime() {
		return eEndTime;
	}

	/**
	 * Same as seteStartTime: the value is stored unchanged.
	 */
	public void seteEndTime(String eEndTime) {
		this.eEndTime = eEndTime;
	}

	public int getmIntervalTimeMillis() {
		return mIntervalTimeMillis;
	}

	public void setmIntervalTimeMillis(int mIntervalTimeMillis) {
		this.mIntervalTimeMillis = mIntervalTimeMillis;
	}

	public int getaIntervalTimeMillis() {
		return aIntervalTimeMillis;
	}

	public void setaIntervalTimeMillis(int aIntervalTimeMillis) {
		this.aIntervalTimeMillis = aIntervalTimeMillis;
	}

	public Integer getHasRules() {
		return hasRules;
	}

	/**
	 * 是否绑定规则 0：不绑定;1：绑定
	 */
	public void setHasRules(Integer hasRules) {
		this.hasRules = hasRules;
	}

	public List<SysQueueRule> getRules() {
		return rules;
	}

	public void setRules(List<SysQueueRule> rules) {
		this.rules = rules;
	}
}
