/*
 * Criteria builder for sys_wordbase queries in the MyBatis Generator Example style. A caller gets
 * a Criteria from createCriteria and chains and...EqualTo calls, each appending one Criterion, and
 * the getters expose the groups, ordering text, limit and offset. Only a group made while
 * oredCriteria is empty is registered; groups made later are returned but not added.
 */
package com.daltelin.models.sys;

import java.util.ArrayList;
import java.util.List;

/**
 * sys_wordbase 的查询条件：各组Criteria之间为OR，组内条件为AND；另带排序和分页（offset、limit）
 */
public class SysWordbaseExample {

	protected String orderByClause;

	/**
	 * Created empty in the constructor; through this class's own methods it holds at most one
	 * group.
	 */
	protected List<Criteria> oredCriteria;

	/**
	 * limit and offset are boxed, so both stay null until set.
	 */
	protected Integer limit;

	protected Long offset;

	public SysWordbaseExample() {
		oredCriteria = new ArrayList<>();
	}

	public String getOrderByClause() {
		return orderByClause;
	}

	public void setOrderByClause(String orderByClause) {
		this.orderByClause = orderByClause;
	}

	public List<Criteria> getOredCriteria() {
		return oredCriteria;
	}

	public Integer getLimit() {
		return limit;
	}

	public void setLimit(Integer limit) {
		this.limit = limit;
	}

	public Long getOffset() {
		return offset;
	}

	public void setOffset(Long offset) {
		this.offset = offset;
	}

	/**
	 * 新建一组条件；第一组自动加入查询
	 */
	public Criteria createCriteria() {
		Criteria criteria = new Criteria();
		// Example: the first call sees size 0 and adds its group; a second call sees size 1 and
		// returns a group that is not added, so its conditions stay out of oredCriteria.
		if (oredCriteria.size() == 0) {
			oredCriteria.add(criteria);
		}
		return criteria;
	}

	/**
	 * Holds one group's AND-ed conditions; every and...EqualTo method appends through addCriterion
	 * and returns this cast to Criteria so calls chain, which holds for Criteria, the only
	 * subclass declared here.
	 */
	protected abstract static class GeneratedCriteria {

		protected List<Criterion> criteria;

		protected GeneratedCriteria() {
			criteria = new ArrayList<>();
		}

		/**
		 * False for a fresh group and true once any condition is added.
		 */
		public boolean isValid() {
			return criteria.size() > 0;
		}

		public List<Criterion> getCriteria() {
			return criteria;
		}

		/**
		 * A null value throws a RuntimeException naming the property, so no equality test against
		 * null can be built; each stored Criterion is single-valued.
		 */
		protected void addCriterion(String condition, Object value, String property) {
			if (value == null) {
				throw new RuntimeException("Value for " + property + " cannot be null");
			}
			criteria.add(new Criterion(condition, value));
		}

		/**
		 * Each method passes the column name followed by "=" as the condition and the bare column
		 * name as the property for the null error; example:
		 * andHospitalidEqualTo("H1").andStateEqualTo(1) leaves two criteria, hospitalid bound to
		 * H1 and state bound to 1.
		 */
		public Criteria andWordbaseidEqualTo(Integer value) {
			addCriterion("wordbaseid =", value, "wordbaseid");
			return (Criteria) this;
		}

		public Criteria andHospitalidEqualTo(String value) {
			addCriterion("hospitalid =", value, "hospitalid");
			return (Criteria) this;
		}

		public Criteria andDepartmentidEqualTo(String value) {
			addCriterion("departmentid =", value, "departmentid");
			return (Criteria) this;
		}

		public Criteria andExaminetypeEqualTo(String value) {
			addCriterion("examinetype =", value, "examinetype");
			return (Criteria) this;
		}

		public Criteria andWordbasenameEqualTo(String value) {
			addCriterion("wordbasename =", value, "wordbasename");
			return (Criteria) this;
		}

		public Criteria andParentidEqualTo(Integer value) {
			addCriterion("parentid =", value, "parentid");
			return (Criteria) this;
		}

		public Criteria andWordbasegroupEqualTo(String value) {
			addCriterion("wordbasegroup =", value, "wordbasegroup");
			return (Criteria) this;
		}

		public Criteria andUseridEqualTo(String value) {
			addCriterion("userid =", value, "userid");
			return (Criteria) this;
		}

		public Criteria andStateEqualTo(Integer value) {
			addCriterion("state =", value, "state");
			return (Criteria) this;
		}

		public Criteria andSortEqualTo(Integer value) {
			addCriterion("sort =", value, "sort");
			return (Criteria) this;
		}
	}

	/**
	 * Concrete group type handed to callers; it adds nothing to GeneratedCriteria.
	 */
	public static class Criteria extends GeneratedCriteria {

		protected Criteria() {
			super();
		}
	}

	/**
	 * 单个条件：condition为"列名 运算符"，value为绑定值
	 */
	public static class Criterion {

		private String condition;

		private Object value;

		private Object secondValue;

		private boolean noValue;

		private boolean singleValue;

		private boolean betweenValue;

		private boolean listValue;

		/**
		 * This is the only constructor, so every Criterion built here is single-valued:
		 * secondValue stays null and the noValue, betweenValue and listValue flags stay false.
		 */
		protected Criterion(String condition, Object value) {
			this.condition = condition;
			this.value = value;
			this.singleValue = true;
		}

		public String getCondition() {
			return condition;
		}

		public Object getValue() {
			return value;
		}

		public Object getSecondValue() {
			return secondValue;
		}

		public boolean isNoValue() {
			return noValue;
		}

		public boolean isSingleValue() {
			return singleValue;
		}

		public boolean isBetweenValue() {
			return betweenValue;
		}

		public boolean isListValue() {
			return listValue;
		}
	}
}
