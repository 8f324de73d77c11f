/*
 * Holds the filters and paging values of an image assessment request. Most accessors store and
 * return values unchanged, but setPageSize, setCount and setPage replace a null argument with 100,
 * -1 and 0, and getStartTime and getEndTime prefer the numeric beginDT and endDT over the string
 * fields. The null defaults apply only when a setter is actually called; a field that is never set
 * stays null.
 */
package com.daltelin.models.ris;

import com.daltelin.utils.DateUtil;

import java.io.Serializable;

/**
 * MRS评片 请求参数类
 */
public class RisFileAssessParam implements Serializable {
	/**
	 * 　　版本号
	 */
	private static final long serialVersionUID = 1L;
	private Integer isRead; // 是否读取最新评片
	private String hospitalID; // 所属的对外服务分院。
	private String examineType; // 检查类型。
	private String stayInsu; // 住院类型。
	private String technician; // 摄片技师
	private Integer assessType; // 评片类型。
	/**
	 * The single-value fields above and these arrays are independent; setting examineType does not
	 * touch examineTypes, and likewise for stayInsu and technician.
	 */
	private String[] examineTypes; // 检查类型。
	private String[] stayInsus; // 住院类型。
	private String[] technicians; // 摄片技师s
	private String[] subExamineParts; // 亚部位
	private String[] examineRooms; // 采集设备
	private String[] examineIDs; // 检查ID数组
	private Integer isFilter; // 批量 0:不做过滤 1:批量优 2:批量良 3:批量差 4:批量废
	private Integer filterType; // 异步进度标示 1:城市文件夹；2:院区文件夹 3:技师工号 4:序列描述
	private Integer recordCount; // 记录条数
	private Integer onlySearch; // 1.仅查询检索数据; 2.$addToSet重复反馈技师;
								// 0.$push重复上传序列

	private Long beginDT;
	/**
	 * When endDT, or beginDT above it, is non-null and non-zero, the matching time getter formats
	 * it and ignores the string set through setEndTime or setStartTime.
	 */
	private Long endDT;
	private String startTime;
	private String endTime;

	private Integer type;
	private Integer pageSize;
	private Integer count;
	private Integer page;
	private Integer skip;
	private Integer limit;

	public Integer getIsRead() {
		return isRead;
	}

	public void setIsRead(Integer isRead) {
		this.isRead = isRead;
	}

	public String getHospitalID() {
		return hospitalID;
	}

	public void setHospitalID(String hospitalID) {
		this.hospitalID = hospitalID;
	}

	public String getExamineType() {
		return examineType;
	}

	public void setExamineType(String examineType) {
		this.examineType = examineType;
	}

	public String getStayInsu() {
		return stayInsu;
	}

	public void setStayInsu(String stayInsu) {
		this.stayInsu = stayInsu;
	}

	public String getTechnician() {
		return technician;
	}

	public void setTechnician(String technician) {
		this.technician = technician;
	}

	public Integer getAssessType() {
		return assessType;
	}

	public void setAssessType(Integer assessType) {
		this.assessType = assessType;
	}

	public Long getBeginDT() {
		return beginDT;
	}

	public void setBeginDT(Long beginDT) {
		this.beginDT = beginDT;
	}

	public Long getEndDT() {
		return endDT;
	}

	public void setEndDT(Long endDT) {
		this.endDT = endDT;
	}

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public String[] getExamineIDs() {
		return examineIDs;
	}

	public void setExamineIDs(String[] examineIDs) {
		this.examineIDs = examineIDs;
	}

	public Integer getIsFilter() {
		return isFilter;
	}

	public void setIsFilter(Integer isFilter) {
		this.isFilter = isFilter;
	}

	public Integer getFilterType() {
		return filterType;
	}

	public void setFilterType(Integer filterType) {
		this.filterType = filterType;
	}

	public Integer getPageSize() {
		return pageSize;
	}

	public void setPageSize(Integer pageSize) {
		// Integer.parseInt("100") yields 100, so setPageSize(null) stores 100 while
		// setPageSize(20) stores 20.
		this.pageSize = (null == pageSize) ? Integer.parseInt("100") : pageSize;
	}

	public Integer getCount() {
		return count;
	}

	public void setCount(Integer count) {
		// setCount(null) stores -1 and setCount(0) stores 0, so the two cases stay
		// distinguishable.
		this.count = (null == count) ? -1 : count;
	}

	public Integer getPage() {
		return page;
	}

	public void setPage(Integer page) {
		// A null page becomes 0; negative values are not checked.
		this.page = (null == page) ? 0 : page;
	}

	public String[] getTechnicians() {
		return technicians;
	}

	public void setTechnicians(String[] technicians) {
		this.technicians = technicians;
	}

	public String[] getSubExamineParts() {
		return subExamineParts;
	}

	public void setSubExamineParts(String[] subExamineParts) {
		this.subExamineParts = subExamineParts;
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

	public String[] getExamineRooms() {
		return examineRooms;
	}

	public void setExamineRooms(String[] examineRooms) {
		this.examineRooms = examineRooms;
	}

	public Integer getRecordCount() {
		return recordCount;
	}

	public void setRecordCount(Integer recordCount) {
		this.recordCount = recordCount;
	}

	public Integer getOnlySearch() {
		return onlySearch;
	}

	public void setOnlySearch(Integer onlySearch) {
		this.onlySearch = onlySearch;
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

	public String getStartTime() {
		// The null check runs first and && short-circuits, so a null beginDT never reaches the
		// unboxing in beginDT != 0; for example, beginDT = 0 returns startTime, while a positive
		// value returns DateUtil's yyyy-MM-dd HH:mm:ss text.
		if (beginDT != null && beginDT != 0) {
			return DateUtil.timeMillis2String(beginDT, "yyyy-MM-dd HH:mm:ss");
		} else {
			return startTime;
		}
	}

	/**
	 * Only sets the fallback string; getStartTime returns it solely when beginDT is null or 0.
	 */
	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getEndTime() {
		// Same rule as getStartTime: an endDT of null or 0 falls back to the stored endTime
		// string.
		if (endDT != null && endDT != 0) {
			return DateUtil.timeMillis2String(endDT, "yyyy-MM-dd HH:mm:ss");
		} else {
			return endTime;
		}
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

}
