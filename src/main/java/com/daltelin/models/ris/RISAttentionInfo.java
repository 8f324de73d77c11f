/*
 * Holds one reading attention note for an examination: the examination it belongs to, the note
 * text, a level id and name, a work state, and who recorded it and when, all as plain fields with
 * getters and setters. Equality, hashing and the text form are all built from the same eight
 * declared fields, so two instances with equal field values act as one key in hash-based
 * collections. Nothing inherited from BaseModel is compared or hashed.
 */
package com.daltelin.models.ris;

import com.daltelin.models.base.BaseModel;

/**
 * RIS阅片注意点详情表
 */
public class RISAttentionInfo extends BaseModel {
	private static final long serialVersionUID = 1L;
	private String examineID;
    private String attContent;
    private String itemsLevelID;
    private String itemsLevel;
    /**
     * Boxed, so an unset state stays null; equals and hashCode treat null as a value of its own
     * rather than failing on it.
     */
    private Integer workState;
    private String recorderID;
    private String recorder;
    private String recordTime;
    
	public String getExamineID() {
		return examineID;
	}
	public String getAttContent() {
		return attContent;
	}
	public String getItemsLevelID() {
		return itemsLevelID;
	}
	public String getItemsLevel() {
		return itemsLevel;
	}
	public Integer getWorkState() {
		return workState;
	}
	public String getRecorderID() {
		return recorderID;
	}
	public String getRecorder() {
		return recorder;
	}
	public String getRecordTime() {
		return recordTime;
	}
	public void setExamineID(String examineID) {
		this.examineID = examineID;
	}
	public void setAttContent(String attContent) {
		this.attContent = attContent;
	}
	public void setItemsLevelID(String itemsLevelID) {
		this.itemsLevelID = itemsLevelID;
	}
	public void setItemsLevel(String itemsLevel) {
		this.itemsLevel = itemsLevel;
	}
	public void setWorkState(Integer workState) {
		this.workState = workState;
	}
	public void setRecorderID(String recorderID) {
		this.recorderID = recorderID;
	}
	public void setRecorder(String recorder) {
		this.recorder = recorder;
	}
	public void setRecordTime(String recordTime) {
		this.recordTime = recordTime;
	}

	@Override
	public String toString() {
		// Builds the text through the getters, so any field left unset prints as null, and the
		// full note text is included without shortening.
		return "RISAttentionInfo(examineID=" + this.getExamineID() + ", attContent=" + this.getAttContent() + ", itemsLevelID=" + this.getItemsLevelID() + ", itemsLevel=" + this.getItemsLevel() + ", workState=" + this.getWorkState() + ", recorderID=" + this.getRecorderID() + ", recorder=" + this.getRecorder() + ", recordTime=" + this.getRecordTime() + ")";
	}

	@Override
	public boolean equals(Object o) {
		// Same-reference shortcut; the field checks below would also return true, this only skips
		// them.
		if (o == this)
			return true;
		if (!(o instanceof RISAttentionInfo))
			return false;
		RISAttentionInfo other = (RISAttentionInfo) o;
		// Asks the other object whether it accepts this one, so a subclass that overrides canEqual
		// to demand its own type makes the comparison fail in both directions and keeps equals
		// symmetric.
		if (!other.canEqual(this))
			return false;
		Object this$workState = this.getWorkState(), other$workState = other.getWorkState();
		// Each field check treats two nulls as equal and a null against a non-null as unequal, and
		// returns false at the first field that differs; only the eight fields declared in this
		// class are compared.
		if (this$workState == null ? other$workState != null : !this$workState.equals(other$workState))
			return false;
		Object this$examineID = this.getExamineID(), other$examineID = other.getExamineID();
		if (this$examineID == null ? other$examineID != null : !this$examineID.equals(other$examineID))
			return false;
		Object this$attContent = this.getAttContent(), other$attContent = other.getAttContent();
		if (this$attContent == null ? other$attContent != null : !this$attContent.equals(other$attContent))
			return false;
		Object this$itemsLevelID = this.getItemsLevelID(), other$itemsLevelID = other.getItemsLevelID();
		if (this$itemsLevelID == null ? other$itemsLevelID != null : !this$itemsLevelID.equals(other$itemsLevelID))
			return false;
		Object this$itemsLevel = this.getItemsLevel(), other$itemsLevel = other.getItemsLevel();
		if (this$itemsLevel == null ? other$itemsLevel != null : !this$itemsLevel.equals(other$itemsLevel))
			return false;
		Object this$recorderID = this.getRecorderID(), other$recorderID = other.getRecorderID();
		if (this$recorderID == null ? other$recorderID != null : !this$recorderID.equals(other$recorderID))
			return false;
		Object this$recorder = this.getRecorder(), other$recorder = other.getRecorder();
		if (this$recorder == null ? other$recorder != null : !this$recorder.equals(other$recorder))
			return false;
		Object this$recordTime = this.getRecordTime(), other$recordTime = other.getRecordTime();
		if (this$recordTime == null ? other$recordTime != null : !this$recordTime.equals(other$recordTime))
			return false;
		return true;
	}

	/**
	 * Hook called by equals; a subclass that adds its own fields should override it so that
	 * instances of this class and of the subclass never compare equal.
	 */
	protected boolean canEqual(Object other) {
		return other instanceof RISAttentionInfo;
	}

	@Override
	public int hashCode() {
		// Folds the same eight fields that equals compares into one number, so equal objects
		// always get the same hash.
		int PRIME = 59;
		int result = 1;
		Object $workState = this.getWorkState();
		// A null field adds 43 in place of a hash. With every field null the running value goes 1,
		// then 1*59+43 = 102, then 102*59+43 = 6061, and so on; int overflow wraps silently, which
		// does no harm to a hash value.
		result = result * PRIME + ($workState == null ? 43 : $workState.hashCode());
		Object $examineID = this.getExamineID();
		result = result * PRIME + ($examineID == null ? 43 : $examineID.hashCode());
		Object $attContent = this.getAttContent();
		result = result * PRIME + ($attContent == null ? 43 : $attContent.hashCode());
		Object $itemsLevelID = this.getItemsLevelID();
		result = result * PRIME + ($itemsLevelID == null ? 43 : $itemsLevelID.hashCode());
		Object $itemsLevel = this.getItemsLevel();
		result = result * PRIME + ($itemsLevel == null ? 43 : $itemsLevel.hashCode());
		Object $recorderID = this.getRecorderID();
		result = result * PRIME + ($recorderID == null ? 43 : $recorderID.hashCode());
		Object $recorder = this.getRecorder();
		result = result * PRIME + ($recorder == null ? 43 : $recorder.hashCode());
		Object $recordTime = this.getRecordTime();
		result = result * PRIME + ($recordTime == null ? 43 : $recordTime.hashCode());
		return result;
	}

}
