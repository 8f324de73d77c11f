/*
 * A serializable data holder for one image or study record of a patient examination, carrying
 * hospital and department, patient, examination and UID fields plus state flags and timestamps
 * kept as strings.
 */
package com.daltelin.models.ris;

import java.io.Serializable;
import java.util.List;

@lombok.Data
public class RisImageManager implements Serializable{

    private static final long serialVersionUID = 1L;

    private String id;
    private String hospitalID;   
    private String departmentID;
    private String aet;   
    private String evtID;   
    private String patientID;   
    private String chineseName;
    private String accessionNumber;    
    private String examineType;   
    private String stuUID;   
    private String srsUID;   
    private String imgUID;    
    private String examineID;   
    private String examineDT;   
    private String acceptDT;   
    private String compDT;   
    private Integer compState;    
    private String resendDT; 
    private Integer resendState;    
    private Integer deleteFlag;    
    private Integer state;   
    private Integer age;    
    private String ageUnit; 
    private Integer patientSex;    
    /**
     * Kept next to the single srsUID, so a record can carry one series UID, a list of them, or
     * both; nothing here keeps the two in step.
     */
    private List<String> srsUIDList;    
    private String subExaminePart;   
    private Integer deleteOriQA;    
    private Integer imageCount;
}
