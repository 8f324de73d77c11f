/*
 * Accumulates film workload and waste counts across several analysis rows. The constructor zeroes
 * both counts so that sum can add into a fresh instance. Each sum call adds the argument's counts
 * and detail rows to this object, recomputes the ratio from the running totals through
 * StringUtil.divided, and returns this, so calls can be chained or used in a fold.
 */
package com.daltelin.models.ris.vo;

import com.google.common.collect.Lists;
import com.daltelin.models.base.SysBaseModel;
import com.daltelin.models.ris.RISWasteDetailStat;
import com.daltelin.utils.StringUtil;

import java.util.List;

public class RisWasteAnalysisVo extends SysBaseModel {
	/**
	 * 工作量
	 */
	private Integer filmQuantity;
	/**
	 * 废片量
	 */
	private Integer wasteQuantity;
	/**
	 * 废片率
	 */
	private double wasteRatio;
	/**
	 * 记录人
	 */
	private String recorder;
	/**
	 * 记录日期
	 */
	private String recordTime;
	/**
	 * 废片原因备注
	 */
	private String wasteReason;
	/**
	 * 改进方法备注
	 */
	private String improveMethord;
	/**
	 * 参与人
	 */
	private String participant;
	/**
	 * 开始时间
	 */
	private String startTime;
	/**
	 * 结束时间
	 */
	private String endTime;

	/**
	 * Starts as an empty list so that sum can call addAll on a newly built instance; the setter
	 * replaces it with whatever list it is given.
	 */
	private List<RISWasteDetailStat> wasteDetailList = Lists.newArrayList();

	/**
	 * Zero start values matter because sum uses += on Integer fields, and unboxing a null there
	 * would throw.
	 */
	public RisWasteAnalysisVo() {
		this.filmQuantity = 0;
		this.wasteQuantity = 0;
		wasteRatio = 0;
	}

	public RisWasteAnalysisVo sum(RisWasteAnalysisVo vo) {
		// A null count in the argument is skipped, which counts as adding nothing.
		if (vo.getFilmQuantity() != null) {
			this.filmQuantity += vo.getFilmQuantity();
		}
		if (vo.getWasteQuantity() != null) {
			this.wasteQuantity += vo.getWasteQuantity();
		}

		// The ratio comes from the totals, not from the rows' own ratios: after adding 10 of 100
		// and 30 of 100, it is computed from 40 and 200.
		this.wasteRatio = StringUtil.divided(this.wasteQuantity, this.filmQuantity);
		// The argument's detail objects are appended by reference, so this object and vo share the
		// same row instances.
		wasteDetailList.addAll(vo.getWasteDetailList());
		return this;
	}

	public Integer getFilmQuantity() {
		return filmQuantity;
	}

	public void setFilmQuantity(Integer filmQuantity) {
		this.filmQuantity = filmQuantity;
	}

	public Integer getWasteQuantity() {
		return wasteQuantity;
	}

	public void setWasteQuantity(Integer wasteQuantity) {
		this.wasteQuantity = wasteQuantity;
	}

	public double getWasteRatio() {
		return wasteRatio;
	}

	public void setWasteRatio(double wasteRatio) {
		this.wasteRatio = wasteRatio;
	}

	public String getRecorder() {
		return recorder;
	}

	public void setRecorder(String recorder) {
		this.recorder = recorder;
	}

	public String getRecordTime() {
		return recordTime;
	}

	public void setRecordTime(String recordTime) {
		this.recordTime = recordTime;
	}

	public String getWasteReason() {
		return wasteReason;
	}

	public void setWasteReason(String wasteReason) {
		this.wasteReason = wasteReason;
	}

	public String getImproveMethord() {
		return improveMethord;
	}

	public void setImproveMethord(String improveMethord) {
		this.improveMethord = improveMethord;
	}

	public String getParticipant() {
		return participant;
	}

	public void setParticipant(String participant) {
		this.participant = participant;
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

	public List<RISWasteDetailStat> getWasteDetailList() {
		return wasteDetailList;
	}

	public void setWasteDetailList(List<RISWasteDetailStat> wasteDetailList) {
		this.wasteDetailList = wasteDetailList;
	}
}
