/*
 * Reads and writes exceptional reports keyed by examine ID. When no report is stored, a read falls
 * back to an unsaved report prefilled from the study process record. A save checks the stored
 * count to choose between update and insert, and generates the report ID only on insert. The
 * remaining methods pass through to the mapper.
 */
package com.daltelin.service.ris.impl;

import com.daltelin.mappers.ris.RisSupExceptionalReportMapper;
import com.daltelin.models.ris.RisSupExceptionalReport;
import com.daltelin.models.ris.vo.RisStudyProcessVo;
import com.daltelin.models.ris.vo.RisSupExceptionalReportVo;
import com.daltelin.service.ris.RisSupExceptionalReportService;
import com.daltelin.utils.StringUtil;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import top.torbedor.service.RisStudyProcessService;

@Service
public class RisSupExceptionalReportServiceImpl implements RisSupExceptionalReportService {
    @Autowired
    private RisSupExceptionalReportMapper risSupExceptionalReportMapper;
    @Autowired()
    private RisStudyProcessService risStudyProcessService;
    
    /**
     * Returns the stored report when the mapper finds one. Otherwise it returns a new object that
     * is not persisted, filled with patient details from the study process service, with the study
     * diagnosis copied into exceptionalInfo as starting text.
     */
    @Override
	public RisSupExceptionalReport getReportByExamineID(String examineID) {
    	RisSupExceptionalReport result = risSupExceptionalReportMapper.getReportByExamineID(examineID);
    	if (result == null) {
    		result = new RisSupExceptionalReport();
    		RisStudyProcessVo vo  =  risStudyProcessService.getStudyProcessVoByExamineID(examineID);
            result.setChineseName(vo.getChineseName());
            result.setExamineID(examineID);
            result.setPatientSex(vo.getPatientSex());
            result.setHisID(vo.getHisID()); 
            result.setPatientID(vo.getPatientID());
            result.setExceptionalInfo(vo.getDiagnosis());
    	}
        return result;
	}

	/**
	 * A count above zero for the examine ID selects upadateReport. A count of zero assigns a fresh
	 * UUID as supExceptionalReportID and then inserts. The returned int is whatever the chosen
	 * mapper call returns.
	 */
	@Override
	public int upadateOrInsertReport(RisSupExceptionalReport risSupExceptionalReport) {
		if (risSupExceptionalReportMapper.countReport(risSupExceptionalReport.getExamineID()) > 0) {
			return risSupExceptionalReportMapper.upadateReport(risSupExceptionalReport);
		} else {
			risSupExceptionalReport.setSupExceptionalReportID(StringUtil.generationUUID());
			return risSupExceptionalReportMapper.insertReport(risSupExceptionalReport);
		}		 
	}

	@Override
	public int deleteReportByExamineID(String examineID) {
		return risSupExceptionalReportMapper.deleteReportByExamineID(examineID);
	}
	
	@Override
	public int deleteReportByID(String id) {
		return risSupExceptionalReportMapper.deleteReportByID(id);
	}
	
	/**
	 * Inserts the report as given, without assigning supExceptionalReportID the way
	 * upadateOrInsertReport does.
	 */
	@Override
	public int insertReport(RisSupExceptionalReport risSupExceptionalReport) {
		return risSupExceptionalReportMapper.insertReport(risSupExceptionalReport);
	}

	@Override
	public int countReport(String examineID) {
		return risSupExceptionalReportMapper.countReport(examineID);
	}

	@Override
	public List<RisSupExceptionalReportVo> getExceptionalReport(Map<String, Object> props) {
		return risSupExceptionalReportMapper.getExceptionalReport(props);
	}


	@Override
	public int getExceptionalReportCount(Map<String, Object> props) {
		return risSupExceptionalReportMapper.getExceptionalReportCount(props);
	}   
	
	
}
