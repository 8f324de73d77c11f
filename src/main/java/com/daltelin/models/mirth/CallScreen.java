/*
 * Mutable bean holding string identifiers, a queue number, a name, exam room and item, and an
 * Integer work state. Its accessors are plain, and toString flattens most of the fields into one
 * semicolon-separated line.
 */
package com.daltelin.models.mirth;

public class CallScreen {
    private String examineID;
    private String accessionNumber;
    private String queueNo;
    private String name;
    private String patientID;
    private String stayinsu;
    private String examineRoom;
    private String examineItem;
    private Integer workState;

    public String getExamineID() {
        return examineID;
    }

    public void setExamineID(String examineID) {
        this.examineID = examineID;
    }

    public String getAccessionNumber() {
        return accessionNumber;
    }

    public void setAccessionNumber(String accessionNumber) {
        this.accessionNumber = accessionNumber;
    }

    public String getQueueNo() {
        return queueNo;
    }

    public void setQueueNo(String queueNo) {
        this.queueNo = queueNo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPatientID() {
        return patientID;
    }

    public void setPatientID(String patientID) {
        this.patientID = patientID;
    }

    public String getStayinsu() {
        return stayinsu;
    }

    public void setStayinsu(String stayinsu) {
        this.stayinsu = stayinsu;
    }

    public String getExamineRoom() {
        return examineRoom;
    }

    public void setExamineRoom(String examineRoom) {
        this.examineRoom = examineRoom;
    }

    public Integer getWorkState() {
        return workState;
    }

    public void setWorkState(Integer workState) {
        this.workState = workState;
    }

    public String getExamineItem() {
        return examineItem;
    }

    public void setExamineItem(String examineItem) {
        this.examineItem = examineItem;
    }

    /**
     * Overrides Object.toString with a fixed field order in which examineID is left out and
     * examineItem comes after workState. Null fields print as "null": accessionNumber "A1" and
     * queueNo "7" with every other field null give "A1;7;null;null;null;null;null;null".
     */
    public String toString() {
        return accessionNumber + ";" + queueNo + ";" + this.name + ";" + this.patientID + ";" + this.stayinsu + ";" + this.workState + ";" + this.examineRoom + ";" + this.examineItem;
    }
}
