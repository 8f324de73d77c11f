/*
 * Basic insert, update and delete for ACR info on a study, where reads by examine ID return a
 * list.
 */
package com.daltelin.service.ris;

import com.daltelin.models.ris.RisStudyACRInfo;

import java.util.List;

public interface RisStudyACRInfoService {
	int insertStudyACRInfo(RisStudyACRInfo RisStudyACRInfo);

	List<RisStudyACRInfo> getStudyACRInfo(String examineID);
	
	int updateStudyACRInfo(RisStudyACRInfo RisStudyACRInfo);
	
	int deleteStudyACRInfo(String ID);

}
