/*
 * Extends the track-detail record with display fields, and keeps two views of the tracked items:
 * the caret-joined string trackItem and the list trackItemList. Each setter rebuilds the other
 * view, so whichever setter runs last decides both values. A null passed to either setter is
 * stored but leaves the other view as it was.
 */
package com.daltelin.models.ris.vo;

import com.google.common.collect.Lists;
import com.daltelin.models.ris.RisTrackDetail;

import java.util.List;

public class RisTrackDetailVo extends RisTrackDetail {
	private static final long serialVersionUID = -7943326651427545769L;
	/**
	 * 跟踪项目
	 */
	private String trackItem;
	/**
	 * 联系电话
	 */
	private String phone;
	/**
	 * 记录医生ID
	 */
	private String recorderID;
	/**
	 * 记录医生
	 */
	private String recorder;
	/**
	 * 最后跟踪时间
	 */
	private String recordTime;
	/**
	 * 跟踪结束标识
	 */
	private Integer finishFlag;
	/**
	 * 处理机构
	 */
	private String remark;
	/**
	 * 处理结果
	 */
	private String trackResult;

	/**
	 * List form of trackItem, kept in step by setTrackItemList and setTrackItem.
	 */
	private List<String> trackItemList;

	public List<String> getTrackItemList() {
		return trackItemList;
	}

	/**
	 * 主要目的是将传过来的数组转换成"^"分割的字符串
	 */
	public void setTrackItemList(List<String> trackItemList) {
		this.trackItemList = trackItemList;
		if (trackItemList == null) {
			return;
		}
		// Each item is prefixed with "^" and the leading caret is cut off at the end, so ["a","b"]
		// becomes "^a^b", then "a^b". An empty list gives "", which is kept as is. A null element
		// becomes the text "null" through string concatenation.
		String trackItem = new String();
		for (int i = 0; i < trackItemList.size(); i++) {
			String s = trackItemList.get(i);
			trackItem = trackItem + "^";
			trackItem = trackItem + s;
		}
		// Trailing empty items are not kept on a round trip: ["a",""] joins to "a^", and
		// setTrackItem splits that back into [a].
		this.trackItem = trackItem.isEmpty() ? trackItem : trackItem.substring(1);
	}

	public String getTrackItem() {
		return trackItem;
	}

	/**
	 * Splits on "^" to refill trackItemList; null leaves the list as it was. Trailing empty items
	 * are dropped, so "a^b^" gives [a, b], and "" gives [].
	 */
	public void setTrackItem(String trackItem) {
		this.trackItem = trackItem;
		if (trackItem != null) {
			List<String> list = Lists.newArrayList();
			// The empty string is handled separately because "".split returns one empty element,
			// which would give [""] instead of [].
			String[] arr = trackItem.isEmpty() ? new String[0] : trackItem.split("\\^");
			for (int j = 0; j < arr.length; j++) {
				String item = arr[j];
				list.add(item);
			}
			this.trackItemList = list;
		}
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getRecorderID() {
		return recorderID;
	}

	public void setRecorderID(String recorderID) {
		this.recorderID = recorderID;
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

	public Integer getFinishFlag() {
		return finishFlag;
	}

	public void setFinishFlag(Integer finishFlag) {
		this.finishFlag = finishFlag;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getTrackResult() {
		return trackResult;
	}

	public void setTrackResult(String trackResult) {
		this.trackResult = trackResult;
	}
}
