/*
 * A serializable pay order record for an examination that links to a write-report, audit-report or
 * extended-service pay order. Besides plain accessors it builds a map of request parameters from
 * its fields. That map uses the type field to decide which linked pay order ID, if any, goes under
 * the payOrderID key. Set type and the matching linked ID before calling getUrlParamer.
 */
package com.daltelin.models.ris;

import com.daltelin.commons.MapBuilder;
import com.daltelin.commons.PayOrderTypeEnum;
import com.daltelin.utils.StringUtil;

import java.io.Serializable;
import java.util.Map;

public class RisPayOrder implements Serializable
{

    private static final long serialVersionUID = 1L;
    
    private String payOrderID;
    private String examineID;
    private String originHospitalName;
    private String targetHospitalName;
    private String fullname;
    private String registerID;
    private String examineType;
    private String examineItem;
    private String serviceNode;  //交易码
    /**
     * Compared with PayOrderTypeEnum indexes in getUrlParamer to pick the linked pay order ID.
     */
    private Integer type;
    private String writeHospital;
    private String auditHospital;
    
    private String writePayOrderID;    //关联的写报告支付单id
    private String auditPayOrderID;    //关联的审核报告支付单id
    private String servicePayOrderID;    //关联的"扩展服务"支付单id
    
    private String hospitalID;
    private String departmentID;

    public String getPayOrderID() {
        return payOrderID;
    }

    public void setPayOrderID(String payOrderID) {
        this.payOrderID = payOrderID;
    }

    public String getExamineID() {
        return examineID;
    }

    public void setExamineID(String examineID) {
        this.examineID = examineID;
    }

    public String getOriginHospitalName() {
        return originHospitalName;
    }

    public void setOriginHospitalName(String originHospitalName) {
        this.originHospitalName = originHospitalName;
    }

    public String getTargetHospitalName() {
        return targetHospitalName;
    }

    public void setTargetHospitalName(String targetHospitalName) {
        this.targetHospitalName = targetHospitalName;
    }

    public String getFullname() {
        return fullname;
    }

    public void setFullname(String fullname) {
        this.fullname = fullname;
    }

    public String getExamineType() {
        return examineType;
    }

    public void setExamineType(String examineType) {
        this.examineType = examineType;
    }

    public String getExamineItem() {
        return examineItem;
    }

    public void setExamineItem(String examineItem) {
        this.examineItem = examineItem;
    }

    public String getServiceNode() {
        return serviceNode;
    }

    public void setServiceNode(String serviceNode) {
        this.serviceNode = serviceNode;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getWriteHospital() {
        return writeHospital;
    }

    public void setWriteHospital(String writeHospital) {
        this.writeHospital = writeHospital;
    }

    public String getAuditHospital() {
        return auditHospital;
    }

    public void setAuditHospital(String auditHospital) {
        this.auditHospital = auditHospital;
    }

    public String getWritePayOrderID() {
        return writePayOrderID;
    }

    public void setWritePayOrderID(String writePayOrderID) {
        this.writePayOrderID = writePayOrderID;
    }

    public String getAuditPayOrderID() {
        return auditPayOrderID;
    }

    public void setAuditPayOrderID(String auditPayOrderID) {
        this.auditPayOrderID = auditPayOrderID;
    }

    public String getServicePayOrderID() {
        return servicePayOrderID;
    }

    public void setServicePayOrderID(String servicePayOrderID) {
        this.servicePayOrderID = servicePayOrderID;
    }

    public String getRegisterID() {
        return registerID;
    }

    public void setRegisterID(String registerID) {
        this.registerID = registerID;
    }

    public String getHospitalID() {
        return hospitalID;
    }

    public void setHospitalID(String hospitalID) {
        this.hospitalID = hospitalID;
    }

    public String getDepartmentID() {
        return departmentID;
    }

    public void setDepartmentID(String departmentID) {
        this.departmentID = departmentID;
    }
    
    /**
     * Builds the parameter map by starting a MapBuilder with originHospitalName and chaining the
     * remaining fields. Text fields that StringUtil.isValid rejects are written as empty strings,
     * so those keys are present even when the field is unset. It then adds the "&payOrderID" entry
     * according to type. Example: with type equal to COMPLETEREMOTEAUDIT's index and
     * auditPayOrderID "A7", the map ends with "&payOrderID" mapped to "A7".
     */
    public Map<String, Object> getUrlParamer() {
        // serviceNode and type are passed as they are, without the empty-string fallback used for
        // the other text fields, so they can go into the map as null.
        Map<String, Object> map = MapBuilder.with("originHospitalName", StringUtil.isValid(originHospitalName) == true ? originHospitalName : "")
                                            .and("targetHospitalName", StringUtil.isValid(targetHospitalName) == true ? targetHospitalName : "")
                                            .and("fullname", StringUtil.isValid(fullname) == true ? fullname : "")
                                            .and("registerID", StringUtil.isValid(registerID) == true ? registerID : "")
                                            .and("examineType", StringUtil.isValid(examineType) == true ? examineType : "")
                                            .and("examineItem", StringUtil.isValid(examineItem) == true ? examineItem : "")
                                            .and("serviceNode", serviceNode)
                                            .and("type", type)
                                            .and("examineID", StringUtil.isValid(this.examineID) == true ? this.examineID : "")
                                            .build();
        // For the remote-write type the write pay order ID is used. When that ID fails isValid, no
        // "&payOrderID" key is added at all, unlike the other types, which get an empty value.
        if (this.type == PayOrderTypeEnum.COMPLETEREMOTEWRITE.getIndex()) {
            if (StringUtil.isValid(writePayOrderID) == true)
                map.put("&payOrderID", writePayOrderID);
        }
        else if (this.type == PayOrderTypeEnum.COMPLETEREMOTEAUDIT.getIndex()) {
            // The remote-audit type mirrors the write branch with the audit pay order ID.
            // servicePayOrderID is never used by this method, even for other types.
            if (StringUtil.isValid(auditPayOrderID) == true)
                map.put("&payOrderID", auditPayOrderID);
        }
        else {
            //其他类型加一个空字段
            map.put("&payOrderID", "");
        }
        // The map holds nine field keys plus "&payOrderID", which is missing only when a write or
        // audit type has no valid linked ID.
        return map;
    }
}
