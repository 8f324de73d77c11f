/*
 * Serializable wrapper whose only state is one PatientAndRisStudyIVo, read and written through the
 * patient property.
 */
package com.daltelin.models.ris.vo;

import java.io.Serializable;

/**
 * 检查对象
 *
 */
public class RisStudyIVo implements Serializable {
	private static final long serialVersionUID = 1L;
	
	private PatientAndRisStudyIVo patient;
	
	
	public PatientAndRisStudyIVo getPatient() {
		return patient;
	}
	public void setPatient(PatientAndRisStudyIVo patient) {
		this.patient = patient;
	}


}
