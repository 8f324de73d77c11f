/*
 * Holds one handover header on top of SysBaseModel: work station, handing-over person, successor,
 * state, handover and record times, recorder and remark. Successors exist both as one String and
 * as a List. No accessor links the two, so setting one leaves the other unchanged. The static
 * helpers convert between these shapes: listToString joins on commas and stringToList splits on
 * them.
 */
package com.daltelin.models.sys;

import com.google.common.collect.Lists;
import com.daltelin.models.base.SysBaseModel;
import com.daltelin.utils.StringUtil;

import java.util.Arrays;
import java.util.List;

public class SysHandoverManager extends SysBaseModel {
    private static final long serialVersionUID = -946972234119599605L;

    private Integer workStation;

    private String handoverPersonID;

    private String handoverPerson;

    private String successor;

    private Integer handoverState;

    private String handoverDT;

    private String recorderID;

    private String recorder;

    private String recordDT;

    private String remark;

    private List<String> successorList;


    public Integer getWorkStation() {
        return workStation;
    }

    public void setWorkStation(Integer workStation) {
        this.workStation = workStation;
    }

    public String getHandoverPersonID() {
        return handoverPersonID;
    }

    public void setHandoverPersonID(String handoverPersonID) {
        this.handoverPersonID = handoverPersonID;
    }

    public String getHandoverPerson() {
        return handoverPerson;
    }

    public void setHandoverPerson(String handoverPerson) {
        this.handoverPerson = handoverPerson;
    }

    public String getSuccessor() {
        return successor;
    }

    public void setSuccessor(String successor) {
        this.successor = successor;
    }

    public Integer getHandoverState() {
        return handoverState;
    }

    public void setHandoverState(Integer handoverState) {
        this.handoverState = handoverState;
    }

    public String getHandoverDT() {
        return handoverDT;
    }

    public void setHandoverDT(String handoverDT) {
        this.handoverDT = handoverDT;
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

    public String getRecordDT() {
        return recordDT;
    }

    public void setRecordDT(String recordDT) {
        this.recordDT = recordDT;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public List<String> getSuccessorList() {
        return successorList;
    }

    public void setSuccessorList(List<String> successorList) {
        this.successorList = successorList;
    }

    public static String listToString(List<String> list) {
        // A null or empty list gives null, not an empty string, so callers must null-check the
        // result.
        if (list == null || list.size() < 1) {
            return null;
        }
        StringBuilder stringBuilder = new StringBuilder();

        for (int i = 0; i < list.size(); i++) {
            stringBuilder.append(list.get(i));
            // Adds a comma after every element except the last, so ["a","b","c"] gives "a,b,c". A
            // null element is appended as the text null.
            if (i != list.size() - 1) {
                stringBuilder.append(",");
            }
        }

        return stringBuilder.toString();
    }

    public static List<String> stringToList(String string) {
        // Returns null for any input that StringUtil.isValid rejects, matching listToString's null
        // for an empty list.
        if (!StringUtil.isValid(string)) {
            return null;
        }
        List<String> list = Lists.newArrayList();

        // split drops trailing empty pieces but keeps inner ones, so "a,,b," gives [a, "", b]. An
        // element that itself contained a comma comes back as two.
        String[] arr = string.split(",");
        // Arrays.asList gives a fixed-size list backed by the array. Calling add or remove on the
        // result throws UnsupportedOperationException.
        list = Arrays.asList(arr);

        return list;
    }
}
