/*
 * Bundles a patient, a study and a string-keyed map into one serializable parameter object, with
 * plain accessors and no checks.
 */
package com.daltelin.models.mirth.vo;

import com.daltelin.models.mirth.MirthPatient;
import com.daltelin.models.mirth.MirthStudy;

import java.io.Serializable;
import java.util.Map;

/**
 * mirth接口参数
 */
public class MirthPatientVo implements Serializable{
	/**
	 * Serializing an instance also writes the patient, the study and the map, so their contents
	 * must be serializable. Changing this value makes instances serialized earlier fail to
	 * deserialize.
	 */
	private static final long serialVersionUID = -8370750690568535335L;
	private MirthPatient patient;
	private MirthStudy study;
	private Map<String, Object> risEMRBackList;
	public MirthPatient getPatient() {
		return patient;
	}
	public void setPatient(MirthPatient patient) {
		this.patient = patient;
	}
	public MirthStudy getStudy() {
		return study;
	}
	public void setStudy(MirthStudy study) {
		this.study = study;
	}
	public Map<String, Object> getRisEMRBackList() {
		return risEMRBackList;
	}
	public void setRisEMRBackList(Map<String, Object> risEMRBackList) {
		this.risEMRBackList = risEMRBackList;
	}
	
}
