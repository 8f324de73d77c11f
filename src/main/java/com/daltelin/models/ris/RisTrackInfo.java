/*
 * Follow-up state for an examination, with the tracked items held twice: as a joined string for
 * the table and as a list for callers. Each of the two setters rewrites the other field, so
 * whichever is called last decides both; the getters return the fields as they are.
 */
package com.daltelin.models.ris;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 检查的随访标记（ris_track_info），每个检查一条。跟踪项目在表中以"^"分隔保存，
 * trackItemList 与 trackItem 互相换算，规则同 RisTrackDetailVo。
 */
public class RisTrackInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id; // 主键
	private String examineID; // 检查流水号
	private String trackItem; // 跟踪项目，"^"分隔
	private List<String> trackItemList; // 跟踪项目列表
	private String phone; // 联系电话
	private String recorderID; // 记录医生ID
	private String recorder; // 记录医生
	private String recordTime; // 最后跟踪时间
	private Integer finishFlag; // 跟踪结束标识
	private String remark; // 处理机构
	private String trackResult; // 处理结果
	private Integer deleteFlag; // 删除标志

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getExamineID() {
		return examineID;
	}

	public void setExamineID(String examineID) {
		this.examineID = examineID;
	}

	public String getTrackItem() {
		return trackItem;
	}

	/**
	 * 按"^"拆分同时填充 trackItemList；null 时列表保持不变。
	 */
	public void setTrackItem(String trackItem) {
		this.trackItem = trackItem;
		if (trackItem != null) {
			// An empty string gives an empty list instead of the one-element [""] that split would
			// return. "a^b" gives [a, b]; split drops trailing empty pieces, so "a^b^" also gives
			// [a, b], while "^a" gives ["", a]. The new ArrayList makes the list resizable, since
			// Arrays.asList is fixed-size.
			this.trackItemList = trackItem.isEmpty() ? new ArrayList<>()
					: new ArrayList<>(Arrays.asList(trackItem.split("\\^")));
		}
	}

	public List<String> getTrackItemList() {
		return trackItemList;
	}

	/**
	 * 同时把列表用"^"连接成 trackItem；null 时 trackItem 也为 null（选择性更新不改该列）。
	 */
	public void setTrackItemList(List<String> trackItemList) {
		// Stores the caller's list object itself, so later changes to that list show through
		// getTrackItemList but do not reach trackItem.
		this.trackItemList = trackItemList;
		// String.join places "^" between elements: [a, b] becomes "a^b" and an empty list becomes
		// "". An element that itself contains "^" comes back as two items after setTrackItem.
		this.trackItem = trackItemList == null ? null : String.join("^", trackItemList);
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

	public Integer getDeleteFlag() {
		return deleteFlag;
	}

	public void setDeleteFlag(Integer deleteFlag) {
		this.deleteFlag = deleteFlag;
	}
}
