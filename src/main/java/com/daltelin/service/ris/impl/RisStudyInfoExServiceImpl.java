/*
 * Thin service over the study-extension mapper for afternoon-exam updates and for related and
 * reserved exam queries. Most methods hand their arguments straight to the mapper. updateAfterExam
 * builds its own time window, and the two paged lookups combine a count and a row list into one
 * response map.
 */
package com.daltelin.service.ris.impl;

import com.daltelin.commons.MapBuilder;
import com.daltelin.mappers.ris.PatientInfoMapper;
import com.daltelin.mappers.ris.RisStudyInfoExMapper;
import com.daltelin.mappers.ris.RisStudyInfoMapper;
import com.daltelin.models.ris.vo.RisStudyInfoListVo;
import com.daltelin.service.ris.RisStudyInfoExService;
import com.daltelin.utils.DateUtil;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class RisStudyInfoExServiceImpl implements RisStudyInfoExService {
    @Autowired
    private RisStudyInfoExMapper risStudyInfoExMapper;
    @Autowired
    private RisStudyInfoMapper risStudyInfoMapper;
    @Autowired
    private PatientInfoMapper patientInfoMapper;
    
    @Override
    public List<RisStudyInfoListVo> getAfternoonExamList(Map<String, Object> props){
    	return risStudyInfoExMapper.getAfternoonExamList(props);
    }

	@Override
	public int getAfternoonExamCount(Map<String, Object> props) {		
		return risStudyInfoExMapper.getAfternoonExamCount(props);
	}

	@Override
	public void updateMorningExam(String examineID, int afternoonExam) {
		 risStudyInfoExMapper.updateMorningExam(examineID, afternoonExam);
	}


	/**
	 * Takes the begin and end millisecond values from DateUtil, formats both as yyyy-MM-dd
	 * HH:mm:ss strings, and passes them to the mapper as the bounds of the bulk update; no caller
	 * input is involved.
	 */
	@Override
	public void updateAfterExam() {	
		String startTime = DateUtil.getDateTime(DateUtil.getCurrentBeginMillis(), "yyyy-MM-dd HH:mm:ss");
		String endTime = DateUtil.getDateTime(DateUtil.getCurrentEndMillis(), "yyyy-MM-dd HH:mm:ss");	
		risStudyInfoExMapper.updateAfterExam(startTime, endTime); 
	}
	
	/**
	 * Passes the same props map to both the count query and the list query, then wraps the total
	 * and the rows via MapBuilder.responseData.
	 */
	@Override
	public Map<String, Object> getRelatedExamList(Map<String, Object> props) {
		return MapBuilder.responseData(risStudyInfoExMapper.getRelatedExamCount(props), risStudyInfoExMapper.getRelatedExamList(props)).build();
	}
	
	/**
	 * Built the same way as getRelatedExamList, from the reserved-exam count and list queries.
	 */
	@Override
	public Map<String, Object> getReservedExamList(Map<String, Object> props) {
		return MapBuilder.responseData(risStudyInfoExMapper.getReservedExamListCount(props), risStudyInfoExMapper.getReservedExamList(props)).build();
	}
}
