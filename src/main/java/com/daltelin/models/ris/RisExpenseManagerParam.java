/*
 * Collects the filters, time window, grouping and paging values of a statistics request, plus
 * three nested enums that turn an integer into a constant. The fields are stored and returned
 * unchanged by their accessors. Each enum's fromOrdinal indexes values() directly, so the integer
 * must lie between 0 and the constant count minus one, or an ArrayIndexOutOfBoundsException is
 * thrown; dirName returns the constant's identifier in lower case.
 */
package com.daltelin.models.ris;

import java.io.Serializable;

public class RisExpenseManagerParam implements Serializable {
	private static final long serialVersionUID = 1L;
	private String[] hospitalIDs;
	private String[] examineTypes;
	private String[] stayInsus;
	private String[] reqOffices;
	private String[] reqDoctors;
	/**
	 * A primitive int, so an unset value reads as 0; this class does not keep it consistent with
	 * timeTypeName.
	 */
	private int timeType; // 0 登记时间,1书写时间, 2审核时间
	private String timeTypeName;// EXAMINEDT,(REGTIME),WRITEEND,AUDITEND
	private String startTime;
	private String endTime;
	/**
	 * startH and endH are ints that default to 0 and are not checked against each other or against
	 * any range.
	 */
	private int startH;
	private int endH;
	private String[] technicians;
	private String systemID;
	private String hospitalID;
	private String departmentID;
	private String statType;
	private String subExaminePartType;// 亚专业亚部位检索条件
	private String[] subExamineParts;
	private String subExamina;
	private String[] partExamTypeNames; // 部位检查项目
	/**
	 * statistician and statisticianItem are separate arrays; neither setter fills or checks the
	 * other.
	 */
	private String[] statistician; // 统计打印项

	private Integer[] statisticianItem; // 统计打印项
	/**
	 * doctorId and doctorIds are kept apart, so a caller may set either one, both or neither.
	 */
	private String doctorId;// 预约人
	private String[] doctorIds;// 预约人
	/**
	 * myHospitalID is independent of hospitalID and hospitalIDs; no accessor copies one into
	 * another.
	 */
	private String myHospitalID;
	private Integer page;
	private Integer pageSize;
	private Integer skip;
	private Integer limit;

	private Integer timeInterval; // 时间间隔类型
	private String statDimension; // 统计维度
	/**
	 * 排队状态
	 */
	private Integer workState;

	/**
	 * A String rather than a Boolean, stored as given without parsing.
	 */
	private String isPart;

	public String getIsPart() {
		return isPart;
	}

	public void setIsPart(String isPart) {
		this.isPart = isPart;
	}
	public String[] getDoctorIds() {
		return doctorIds;
	}

	public void setDoctorIds(String[] doctorIds) {
		this.doctorIds = doctorIds;
	}

	public enum timeCategoryEnum {
		REGTIME, EXAMINEDT, WRITEEND, AUDITEND;
		/**
		 * There are four constants, so ordinals 0 to 3 are valid: fromOrdinal(2) returns WRITEEND,
		 * and 4 throws.
		 */
		public static timeCategoryEnum fromOrdinal(int ordinal) {
			return values()[ordinal];
		}
		/**
		 * Lower-cases name(), so WRITEEND becomes "writeend".
		 */
		public String dirName() {
			return name().toLowerCase();
		}
	}
	public enum personWorkEnum {
		/**
		 * Each constant's index equals its declaration position, 0 to 7, so
		 * fromOrdinal(i).getIndex() returns i; reordering or inserting constants breaks that
		 * match.
		 */
		REGISTER(0, "登记量"), TECHNICIAN(1, "摄片量"), FZSPL(2, "辅助摄片量"), SHOOTSTUDENT(3, "学生摄片量"), QADOCTOR(4, "QA工作量")
		, WRITEDOCTOR(5, "书写量"), AUDITDOCTOR(6, "审核量"), REVISEDOCTOR(7, "修订量");
		public static personWorkEnum fromOrdinal(int ordinal) {
			return values()[ordinal];
		}
		/**
		 * Uses Enum.name(), the constant identifier, not the label held in the name field:
		 * REGISTER gives "register", not its label.
		 */
		public String dirName() {
			return name().toLowerCase();
		}
		personWorkEnum(int index, String name) {
			this.name = name;
			this.index = index;
		}

		/**
		 * This private field holds the label passed to the constructor; it is separate from
		 * Enum.name(), which is final and cannot be overridden.
		 */
		private String name;
		private int index;

		public String getName() {
			return name;
		}

		/**
		 * Enum constants are single shared instances, so setName and setIndex change the label or
		 * index for every user of that constant in the running program.
		 */
		public void setName(String name) {
			this.name = name;
		}

		public int getIndex() {
			return index;
		}

		public void setIndex(int index) {
			this.index = index;
		}
	}

	public enum partExamWorkEnum {
		ISDEVELOPED, ISBEDSIDE;
		/**
		 * Two constants: 0 gives ISDEVELOPED, 1 gives ISBEDSIDE, and any other value throws.
		 */
		public static partExamWorkEnum fromOrdinal(int ordinal) {
			return values()[ordinal];
		}
		public String dirName() {
			return name().toLowerCase();
		}
	};

	public String getDoctorId() {
		return doctorId;
	}

	public void setDoctorId(String doctorId) {
		this.doctorId = doctorId;
	}

	public String[] getHospitalIDs() {
		return hospitalIDs;
	}
	public void setHospitalIDs(String[] hospitalIDs) {
		this.hospitalIDs = hospitalIDs;
	}
	public String[] getExamineTypes() {
		return examineTypes;
	}
	public void setExamineTypes(String[] examineTypes) {
		this.examineTypes = examineTypes;
	}
	public String[] getStayInsus() {
		return stayInsus;
	}
	public void setStayInsus(String[] stayInsus) {
		this.stayInsus = stayInsus;
	}

	public int getTimeType() {
		return timeType;
	}
	public void setTimeType(int timeType) {
		this.timeType = timeType;
	}
	public String getStartTime() {
		return startTime;
	}
	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}
	public String getEndTime() {
		return endTime;
	}
	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}
	public int getStartH() {
		return startH;
	}
	public void setStartH(int startH) {
		this.startH = startH;
	}
	public int getEndH() {
		return endH;
	}
	public void setEndH(int endH) {
		this.endH = endH;
	}
	public String[] getTechnicians() {
		return technicians;
	}
	public void setTechnicians(String[] technicians) {
		this.technicians = technicians;
	}

	public String getSystemID() {
		return systemID;
	}

	public void setSystemID(String systemID) {
		this.systemID = systemID;
	}

	public String getHospitalID() {
		return hospitalID;
	}

	public void setHospitalID(String hospitalID) {
		this.hospitalID = hospitalID;
	}

	public String getDepartmentID() {
		return departmentID;
	}

	public void setDepartmentID(String departmentID) {
		this.departmentID = departmentID;
	}

	public String getStatType() {
		return statType;
	}

	public void setStatType(String statType) {
		this.statType = statType;
	}

	public String getTimeTypeName() {
		return timeTypeName;
	}

	public void setTimeTypeName(String timeTypeName) {
		this.timeTypeName = timeTypeName;
	}

	public String getSubExaminePartType() {
		return subExaminePartType;
	}

	public void setSubExaminePartType(String subExaminePartType) {
		this.subExaminePartType = subExaminePartType;
	}

	public String[] getSubExamineParts() {
		return subExamineParts;
	}

	public void setSubExamineParts(String[] subExamineParts) {
		this.subExamineParts = subExamineParts;
	}

	public String getSubExamina() {
		return subExamina;
	}

	public void setSubExamina(String subExamina) {
		this.subExamina = subExamina;
	}

	public String[] getReqOffices() {
		return reqOffices;
	}

	public void setReqOffices(String[] reqOffices) {
		this.reqOffices = reqOffices;
	}

	public String[] getReqDoctors() {
		return reqDoctors;
	}

	public void setReqDoctors(String[] reqDoctors) {
		this.reqDoctors = reqDoctors;
	}

	public String[] getPartExamTypeNames() {
		return partExamTypeNames;
	}

	public void setPartExamTypeNames(String[] partExamTypeNames) {
		this.partExamTypeNames = partExamTypeNames;
	}


	public String[] getStatistician() {
		return statistician;
	}

	public void setStatistician(String[] statistician) {
		this.statistician = statistician;
	}

	public Integer[] getStatisticianItem() {
		return statisticianItem;
	}

	public void setStatisticianItem(Integer[] statisticianItem) {
		this.statisticianItem = statisticianItem;
	}

	public String getMyHospitalID() {
		return myHospitalID;
	}

	public void setMyHospitalID(String myHospitalID) {
		this.myHospitalID = myHospitalID;
	}

	public Integer getPage() {
		return page;
	}

	public void setPage(Integer page) {
		this.page = page;
	}

	public Integer getPageSize() {
		return pageSize;
	}

	public void setPageSize(Integer pageSize) {
		this.pageSize = pageSize;
	}

	public Integer getSkip() {
		return skip;
	}

	public void setSkip(Integer skip) {
		this.skip = skip;
	}

	public Integer getLimit() {
		return limit;
	}

	public void setLimit(Integer limit) {
		this.limit = limit;
	}

	public Integer getTimeInterval() {
		return timeInterval;
	}

	public void setTimeInterval(Integer timeInterval) {
		this.timeInterval = timeInterval;
	}

	public String getStatDimension() {
		return statDimension;
	}

	public void setStatDimension(String statDimension) {
		this.statDimension = statDimension;
	}

	public Integer getWorkState() {
		return workState;
	}

	public void setWorkState(Integer workState) {
		this.workState = workState;
	}

}
