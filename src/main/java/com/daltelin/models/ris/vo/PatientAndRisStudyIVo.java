/*
 * Serializable pairing of one PatientInfo with exactly one RisStudyInfoVo;
 * PatientAndRisStudyIListVo is the list-holding counterpart. Both fields start null.
 */
package com.daltelin.models.ris.vo;

import com.daltelin.models.PatientInfo;

import java.io.Serializable;

public class PatientAndRisStudyIVo implements Serializable {

    private static final long serialVersionUID = 1L;

    private PatientInfo patient;
    private RisStudyInfoVo study;

    public PatientInfo getPatient() {
        return patient;
    }

    public void setPatient(PatientInfo patient) {
        this.patient = patient;
    }

    public RisStudyInfoVo getStudy() {
        return study;
    }

    public void setStudy(RisStudyInfoVo study) {
        this.study = study;
    }

}
