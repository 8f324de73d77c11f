/*
 * Stores SysInformationInfo records: a filtered list with a matching count, a batch insert from a
 * list, one update applied to a list of ids, and deletes by hospital id, by exam id or with no
 * filter.
 */
package com.daltelin.service.sys;

import com.daltelin.models.sys.SysInformationInfo;

import java.util.List;
import java.util.Map;

public interface SysInformationService {

	List<SysInformationInfo> getInfomations(Map<String, Object> param);
	
	int countInfomations(Map<String, Object> param);
	
	int addInformations(List<SysInformationInfo> infos);
	
	int deleteInformationByHospitalID(String id);
	
	int updateInformationByIDs(SysInformationInfo info, List<String> ids);
	
	int deleteInfomationByExamineID(String examId);
	
	int deleteInformations();
}
