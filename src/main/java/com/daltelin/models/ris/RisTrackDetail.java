/*
 * Serializable record of one tracking entry on an examination: content, opinion, who tracked it
 * and when, and a delete flag. Most string setters strip surrounding whitespace and pass null
 * through. setTrackerID and setTrackTime store their argument unchanged, so those two fields can
 * keep leading or trailing spaces.
 */
package com.daltelin.models.ris;

import java.io.Serializable;

public class RisTrackDetail implements Serializable {
    private static final long serialVersionUID = 1L;

    private String id;

    private String examineID;

    private String trackContent;

    private String trackOpinion;

    private String trackerID;

    private String tracker;

    private String trackTime;

    /**
     * Boxed, so it is null when never set. No not-deleted default is applied here, unlike
     * RisWasteDetail's deleteFlag.
     */
    private Integer deleteFlag;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        // Null stays null; otherwise surrounding whitespace is removed. For example, "  E01 "
        // becomes "E01" and "   " becomes the empty string.
        this.id = id == null ? null : id.trim();
    }

    public String getExamineID() {
        return examineID;
    }

    public void setExamineID(String examineID) {
        this.examineID = examineID == null ? null : examineID.trim();
    }

    public String getTrackContent() {
        return trackContent;
    }

    public void setTrackContent(String trackContent) {
        this.trackContent = trackContent == null ? null : trackContent.trim();
    }

    public String getTrackOpinion() {
        return trackOpinion;
    }

    public void setTrackOpinion(String trackOpinion) {
        this.trackOpinion = trackOpinion == null ? null : trackOpinion.trim();
    }

    public String getTrackerID() {
        return trackerID;
    }

    public void setTrackerID(String trackerID) {
        this.trackerID = trackerID;
    }

    public String getTracker() {
        return tracker;
    }

    public void setTracker(String tracker) {
        this.tracker = tracker == null ? null : tracker.trim();
    }

    public String getTrackTime() {
        return trackTime;
    }

    public void setTrackTime(String trackTime) {
        this.trackTime = trackTime;
    }

    public Integer getDeleteFlag() {
        return deleteFlag;
    }

    public void setDeleteFlag(Integer deleteFlag) {
        this.deleteFlag = deleteFlag;
    }
}
