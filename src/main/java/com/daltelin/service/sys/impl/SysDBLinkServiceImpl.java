/*
 * Spring service that hands database-link lookups and inserts straight to SysDBLinkMapper and adds
 * no checks of its own. The lookup takes a hospital ID, a system ID and a type, and returns
 * whatever the mapper returns.
 */
package com.daltelin.service.sys.impl;

import com.daltelin.mappers.sys.SysDBLinkMapper;
import com.daltelin.models.sys.SysDBLink;
import com.daltelin.service.sys.SysDBLinkService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class SysDBLinkServiceImpl implements SysDBLinkService {

	@Autowired
	private SysDBLinkMapper sysDBLinkMapper;

	@Override
	public SysDBLink getSysDBLinkByHospitalID(String hospitalID, String systemID, Integer type) {
		return sysDBLinkMapper.getSysDBLinkByHospitalID(hospitalID, systemID, type);
	}

	@Override
	public void insertSysDBLink(SysDBLink sysDBLink) {
		sysDBLinkMapper.insertSysDBLink(sysDBLink);
	}
	
}
