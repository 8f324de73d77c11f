/*
 * Records one radiography part split under a part ID, holding its code and name. The setters store
 * values untrimmed and unchecked.
 */
package com.daltelin.models.pla;

import com.daltelin.models.base.BaseModel;

/**
 * 检查部位拆分数据实体类
 * 
 *
 */
public class PlaExamPartSplit extends BaseModel {
	/**
	 * {@link Serializable}
	 */
	private static final long serialVersionUID = 1L;

	/** 部位ID */
	private String partID;

	/** 拍片部位代码 */
	private String splitePartCode;

	/** 拍片部位名称 */
	private String splitePartName;

	/**
	 * partID is the only field that ties this split to a part.
	 */
	public String getPartID() {
		return partID;
	}

	public void setPartID(String partID) {
		this.partID = partID;
	}

	public String getSplitePartCode() {
		return splitePartCode;
	}

	public void setSplitePartCode(String splitePartCode) {
		this.splitePartCode = splitePartCode;
	}

	public String getSplitePartName() {
		return splitePartName;
	}

	public void setSplitePartName(String splitePartName) {
		this.splitePartName = splitePartName;
	}
	
}
