/*
 * Serializable per-room counter of examinations: total, waiting and already done. sum folds
 * another room's counts into this one and keeps that room in data. One instance can thus serve as
 * a total over many rooms while still listing the rooms behind it.
 */
package com.daltelin.models.ris.vo;

import com.google.common.collect.Lists;

import java.io.Serializable;
import java.util.List;

public class RisCountExamineRoomVo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String examineRoomID;
	private String examineRoom;
	private int examineCount;
	private int waitExamine;
	private int alreadyExamine;

	private List<RisCountExamineRoomVo> data ;

	/**
	 * Adds vo's three counts to this object's counts, creates data on first use, appends vo and
	 * returns this for chaining. Example: 5, 2, 3 plus 4, 1, 3 gives 9, 3, 6, with data holding
	 * vo. A null vo throws NullPointerException and int sums wrap on overflow. examineRoomID and
	 * examineRoom are left unchanged.
	 */
	public RisCountExamineRoomVo sum(RisCountExamineRoomVo vo) {
		this.examineCount += vo.getExamineCount();
		this.waitExamine += vo.getWaitExamine();
		this.alreadyExamine += vo.getAlreadyExamine();

		// data stays null until the first sum or setData, so readers of getData must allow for
		// null.
		if (data == null){
			data = Lists.newArrayList();
		}
		data.add(vo);

		return this;
	}

	public String getExamineRoomID() {
		return examineRoomID;
	}

	public void setExamineRoomID(String examineRoomID) {
		this.examineRoomID = examineRoomID;
	}

	public String getExamineRoom() {
		return examineRoom;
	}

	public void setExamineRoom(String examineRoom) {
		this.examineRoom = examineRoom;
	}

	public int getExamineCount() {
		return examineCount;
	}

	public void setExamineCount(int examineCount) {
		this.examineCount = examineCount;
	}

	public int getWaitExamine() {
		return waitExamine;
	}

	public void setWaitExamine(int waitExamine) {
		this.waitExamine = waitExamine;
	}

	public int getAlreadyExamine() {
		return alreadyExamine;
	}

	public void setAlreadyExamine(int alreadyExamine) {
		this.alreadyExamine = alreadyExamine;
	}

	public List<RisCountExamineRoomVo> getData() {
		return data;
	}

	public void setData(List<RisCountExamineRoomVo> data) {
		this.data = data;
	}

}
