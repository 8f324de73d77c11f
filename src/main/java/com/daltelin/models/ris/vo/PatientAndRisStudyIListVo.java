/*
 * Serializable pairing of one PatientInfo with a list of RisStudyInfoVo study entries, so they
 * travel together as one object.
 */
package com.daltelin.models.ris.vo;

import com.daltelin.models.PatientInfo;

import java.io.Serializable;
import java.util.List;

public  class PatientAndRisStudyIListVo implements Serializable {
    private static final long serialVersionUID = 1L;
    private PatientInfo patient;
    /**
     * The list reference is stored and returned as given. It stays null until setStudy is called.
     */
    private List<RisStudyInfoVo> study;

    public PatientInfo getPatient() {
        return patient;
    }

    public void setPatient(PatientInfo patient) {
        this.patient = patient;
    }

    public List<RisStudyInfoVo> getStudy() {
        return study;
    }

    public void setStudy(List<RisStudyInfoVo> study) {
        this.study = study;
    }

}
