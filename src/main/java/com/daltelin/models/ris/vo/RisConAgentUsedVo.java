/*
 * Serializable record of one contrast-agent use on an examination: the agent, nurse, recorder,
 * record time, delete flag, and system and hospital IDs. Six settings each get a TypeID, Type and
 * Param string field: speed, dose, anaphylaxis and three delay times. The nested Type enum names
 * the same six with display labels. A list of RisConAgentUseParam is carried alongside. This class
 * copies nothing between that list and the flat fields, so only callers keep the two in step.
 */
package com.daltelin.models.ris.vo;

import com.daltelin.models.ris.RisConAgentUseParam;

import java.io.Serializable;
import java.util.List;

public class RisConAgentUsedVo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * No default is generated here, unlike RisWasteDetail. The id is null until setId is called.
     */
    private String id;

    private String examineID;

    private String conAgentID;

    private String conAgentName;

    private String nurseID;

    private String nurse;

    /**
     * A plain String with no parsing or format check.
     */
    private String recordTime;

    private String recorderID;

    private String recorder;

    /**
     * Boxed, so it is null until set. No not-deleted default is applied here.
     */
    private Integer deleteFlag;

    private String systemID;

    private String hospitalID;

    /**
     * First of six TypeID/Type/Param triples whose prefixes match the Type constant names. Each is
     * an independent String, and nothing checks that a Type text agrees with its TypeID.
     */
    private String speedTypeID;

    private String speedType;

    private String speedParam;

    private String doseTypeID;

    private String doseType;

    private String doseParam;

    private String anaphylaxisTypeID;

    private String anaphylaxisType;

    private String anaphylaxisParam;

    private String delayTimeOneTypeID;

    private String delayTimeOneType;

    private String delayTimeOneParam;

    private String delayTimeTwoTypeID;

    private String delayTimeTwoType;

    private String delayTimeTwoParam;

    private String delayTimeThreeTypeID;

    private String delayTimeThreeType;

    private String delayTimeThreeParam;

    /**
     * Held by reference as given and null until setParam is called. Changes the caller later makes
     * to that list show through getParam.
     */
    private List<RisConAgentUseParam> param;


    /**
     * Each constant holds a Chinese display label: flow rate, dose, allergic reaction, and delay
     * times 1 to 3. getName returns that label. The built-in name() returns the constant
     * identifier, such as "speed", which is also what valueOf expects.
     */
    public enum Type{
        speed("流速"),
        dose("剂量"),
        anaphylaxis("过敏反应"),
        delayTimeOne("延迟时间1"),
        delayTimeTwo("延迟时间2"),
        delayTimeThree("延迟时间3");

        /**
         * Not final. setName replaces the label of a constant, and each constant is one shared
         * instance. The new label is therefore seen by every caller in the same JVM until it is
         * changed again.
         */
        private String name;

        Type(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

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

    public String getConAgentID() {
        return conAgentID;
    }

    public void setConAgentID(String conAgentID) {
        this.conAgentID = conAgentID;
    }

    public String getConAgentName() {
        return conAgentName;
    }

    public void setConAgentName(String conAgentName) {
        this.conAgentName = conAgentName;
    }

    public String getNurseID() {
        return nurseID;
    }

    public void setNurseID(String nurseID) {
        this.nurseID = nurseID;
    }

    public String getNurse() {
        return nurse;
    }

    public void setNurse(String nurse) {
        this.nurse = nurse;
    }

    public String getRecordTime() {
        return recordTime;
    }

    public void setRecordTime(String recordTime) {
        this.recordTime = recordTime;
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

    public Integer getDeleteFlag() {
        return deleteFlag;
    }

    public void setDeleteFlag(Integer deleteFlag) {
        this.deleteFlag = deleteFlag;
    }

    public List<RisConAgentUseParam> getParam() {
        return param;
    }

    public void setParam(List<RisConAgentUseParam> param) {
        this.param = param;
    }

    public String getSpeedTypeID() {
        return speedTypeID;
    }

    public void setSpeedTypeID(String speedTypeID) {
        this.speedTypeID = speedTypeID;
    }

    public String getSpeedType() {
        return speedType;
    }

    public void setSpeedType(String speedType) {
        this.speedType = speedType;
    }

    public String getSpeedParam() {
        return speedParam;
    }

    public void setSpeedParam(String speedParam) {
        this.speedParam = speedParam;
    }

    public String getDoseTypeID() {
        return doseTypeID;
    }

    public void setDoseTypeID(String doseTypeID) {
        this.doseTypeID = doseTypeID;
    }

    public String getDoseType() {
        return doseType;
    }

    public void setDoseType(String doseType) {
        this.doseType = doseType;
    }

    public String getDoseParam() {
        return doseParam;
    }

    public void setDoseParam(String doseParam) {
        this.doseParam = doseParam;
    }

    public String getAnaphylaxisTypeID() {
        return anaphylaxisTypeID;
    }

    public void setAnaphylaxisTypeID(String anaphylaxisTypeID) {
        this.anaphylaxisTypeID = anaphylaxisTypeID;
    }

    public String getAnaphylaxisType() {
        return anaphylaxisType;
    }

    public void setAnaphylaxisType(String anaphylaxisType) {
        this.anaphylaxisType = anaphylaxisType;
    }

    public String getAnaphylaxisParam() {
        return anaphylaxisParam;
    }

    public void setAnaphylaxisParam(String anaphylaxisParam) {
        this.anaphylaxisParam = anaphylaxisParam;
    }

    public String getDelayTimeOneTypeID() {
        return delayTimeOneTypeID;
    }

    public void setDelayTimeOneTypeID(String delayTimeOneTypeID) {
        this.delayTimeOneTypeID = delayTimeOneTypeID;
    }

    public String getDelayTimeOneType() {
        return delayTimeOneType;
    }

    public void setDelayTimeOneType(String delayTimeOneType) {
        this.delayTimeOneType = delayTimeOneType;
    }

    public String getDelayTimeOneParam() {
        return delayTimeOneParam;
    }

    public void setDelayTimeOneParam(String delayTimeOneParam) {
        this.delayTimeOneParam = delayTimeOneParam;
    }

    public String getDelayTimeTwoTypeID() {
        return delayTimeTwoTypeID;
    }

    public void setDelayTimeTwoTypeID(String delayTimeTwoTypeID) {
        this.delayTimeTwoTypeID = delayTimeTwoTypeID;
    }

    public String getDelayTimeTwoType() {
        return delayTimeTwoType;
    }

    public void setDelayTimeTwoType(String delayTimeTwoType) {
        this.delayTimeTwoType = delayTimeTwoType;
    }

    public String getDelayTimeTwoParam() {
        return delayTimeTwoParam;
    }

    public void setDelayTimeTwoParam(String delayTimeTwoParam) {
        this.delayTimeTwoParam = delayTimeTwoParam;
    }

    public String getDelayTimeThreeTypeID() {
        return delayTimeThreeTypeID;
    }

    public void setDelayTimeThreeTypeID(String delayTimeThreeTypeID) {
        this.delayTimeThreeTypeID = delayTimeThreeTypeID;
    }

    public String getDelayTimeThreeType() {
        return delayTimeThreeType;
    }

    public void setDelayTimeThreeType(String delayTimeThreeType) {
        this.delayTimeThreeType = delayTimeThreeType;
    }

    public String getDelayTimeThreeParam() {
        return delayTimeThreeParam;
    }

    public void setDelayTimeThreeParam(String delayTimeThreeParam) {
        this.delayTimeThreeParam = delayTimeThreeParam;
    }

    public String getSystemID() {
        return systemID;
    }

    public void setSystemID(String systemID) {
        this.systemID = systemID;
    }

    public String getHospitalID() {
        return hospitalID;
    }

    public void setHospitalID(String hospitalID) {
        this.hospitalID = hospitalID;
    }
}
