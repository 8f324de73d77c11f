package com.daltelin.commons;

/**
 * 公共常量。Values agree with the literals in the SQL (deleteFlag=0 not deleted, state=1 enabled,
 * needStat=1 counted). They are Integer objects: compare them with equals() or intValue(), or
 * against a primitive int.
 */
public class Constants {

	private Constants() {
	}

	public static final Integer INT_ZERO = 0;
	public static final Integer INT_ONE = 1;
	public static final Integer INT_TWO = 2;
	public static final Integer INT_THREE = 3;

	/** 删除标记：0未删除，1已删除 */
	public static final Integer DELETED_NO = 0;
	public static final Integer DELETED_YES = 1;

	/** 状态：1启用 */
	public static final Integer STATUS_ENABLE = 1;

	/** 账户永久有效标记：1永久，0按起止日期 */
	public static final Integer STATUS_FOREVER_NO = 0;

	/** 是否默认：1是，0否 */
	public static final Integer IS_DEFAULT_YES = 1;
	public static final Integer IS_DEFAULT_NO = 0;

	/** 锁定标记（登记锁、拍片锁、报告锁）：1锁定，0未锁定 */
	public static final Integer IS_LOCK_YES = 1;
	public static final Integer IS_LOCK_NO = 0;

	/** 是否参与统计：1是，0否 */
	public static final Integer NEED_STAT_YES = 1;
	public static final Integer NEED_STAT_NO = 0;

	/** 模板归属：0公共模板，1个人（自定义）模板 */
	public static final Integer IS_PUBLIC = 0;
	public static final Integer IS_NOT_PUBLIC = 1;

	/** 科室是否影像（PACS）科室：1是，0否 */
	public static final Integer ISPACS_YES = 1;
	public static final Integer ISPACS_NO = 0;

	/** 学生（实习）标记：1是 */
	public static final Integer IS_STUDENT_YES = 1;

	/** sys_dblink.type：1检查库（webris），3 WPACS影像库 */
	public static final Integer DATASOURCE_DATA = 1;
	public static final Integer DATASOURCE_WPACS = 3;
}
