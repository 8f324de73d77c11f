/*
 * Service for local parameter records, one per workstation, read, counted, checked for existence,
 * inserted and updated through one mapper. Insert and update check whether the record has the
 * default-workstation flag set to 1 and, if so, first call the mapper's default-workstation update
 * for the same system, hospital and MAC address. The existence check reuses the list query, so it
 * takes the same filter map.
 */
package com.daltelin.service.sys.impl;

import com.daltelin.mappers.sys.SysLocalParameterMapper;
import com.daltelin.models.sys.SysLocalParameter;
import com.daltelin.service.sys.SysLocalParameterService;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class SysLocalParameterServiceImpl implements SysLocalParameterService {
	
	@Autowired
	private SysLocalParameterMapper sysLocalParameterMapper;

	@Override
	public List<SysLocalParameter> getSysLocalParameter(Map<String, Object> props) {
		return sysLocalParameterMapper.getSysLocalParameterMapperList(props);
	}

	@Override
	public int getSysLocalParameterCount(Map<String, Object> props) {
		return sysLocalParameterMapper.getSysLocalParameterCount(props);
	}

	@Override
	public boolean checkSysLocalParameterExistByParas(Map<String, Object> props) {
		// Loads the full matching list just to test for at least one row.
		List<SysLocalParameter> list=sysLocalParameterMapper.getSysLocalParameterMapperList(props);
		if(list!=null&&list.size()>0){
			return true;
		}
		return false;
	}
	
	@Override
	public int insert(SysLocalParameter record) {
		// a new default workstation first updates the existing default workstation entries
		if(record.getDefaultWorkStation() != null && record.getDefaultWorkStation() == 1){
			// Runs before the insert, so it acts only on rows already stored and never on the new
			// one.
			sysLocalParameterMapper.updateDefaultWorkStation(record.getSystemID(), record.getHospitalID(),record.getmACAddress());
		}
		return sysLocalParameterMapper.insertSelective(record);
	}

	@Override
	public SysLocalParameter selectByPrimaryKey(String id) {
		return sysLocalParameterMapper.selectByPrimaryKey(id);
	}

	@Override
	public int updateByPrimaryKey(SysLocalParameter record) {
		// Null check comes first so a missing flag does not fail on the comparison with 1.
		if(record.getDefaultWorkStation() != null && record.getDefaultWorkStation() == 1){
			sysLocalParameterMapper.updateDefaultWorkStation(record.getSystemID(), record.getHospitalID(),record.getmACAddress());
		}
		return sysLocalParameterMapper.updateByPrimaryKeySelective(record);
	}

	@Override
	public Integer getDefaultWorkStationByMACAddress(String mACAddress,String systemID) {
		// The mapper takes systemID first, so the two arguments are passed in the reverse of this
		// method's order.
		return sysLocalParameterMapper.getDefaultWorkStationByMACAddress(systemID, mACAddress);
	}
}
