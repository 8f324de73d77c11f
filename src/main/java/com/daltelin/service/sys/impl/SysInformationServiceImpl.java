/*
 * Service for information records that hands every call straight to one mapper, with no checks or
 * changes here. It covers a filtered list and count, batch insert, several deletes and a batch
 * update by IDs. Callers paging results should give the list and count calls the same filter map.
 */
package com.daltelin.service.sys.impl;

import com.daltelin.mappers.sys.SysInformationMapper;
import com.daltelin.models.sys.SysInformationInfo;
import com.daltelin.service.sys.SysInformationService;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class SysInformationServiceImpl implements SysInformationService {
	
	@Autowired
	private SysInformationMapper sysInformationMapper;

	@Override
	public List<SysInformationInfo> getInfomations(Map<String, Object> props) {
		return sysInformationMapper.getInfomations(props);
	}

	@Override
	public int countInfomations(Map<String, Object> props) {
		return sysInformationMapper.countInfomations(props);
	}

	@Override
	public int addInformations(List<SysInformationInfo> infos) {
		// The whole list goes to the mapper in one call.
		return sysInformationMapper.addInformations(infos);
	}

	@Override
	public int deleteInformationByHospitalID(String hospitalID) {
		return sysInformationMapper.deleteInformationByHospitalID(hospitalID);
	}

	@Override
	public int updateInformationByIDs(SysInformationInfo info,List<String> ids) {
		// The field values in info and the list of target IDs travel together to one mapper
		// update.
		return sysInformationMapper.updateInformationByIDs(info,ids);
	}

	@Override
	public int deleteInfomationByExamineID(String examineID) {
		return sysInformationMapper.deleteInfomationByExamineID(examineID);
	}

	@Override
	public int deleteInformations() {
		// No filter argument: which rows go is decided by the mapper query alone.
		return sysInformationMapper.deleteInformations();
	}

}
