/*
 * Spring service whose four methods delegate one-to-one to SysDepDataDicMapper for department
 * dictionary types. They list by a props filter map, count with the same kind of map, fetch one
 * type by its code within a system, and list group strings by system and depTypeBelong. No result
 * is changed on the way through.
 */
package com.daltelin.service.sys.impl;

import com.daltelin.mappers.sys.SysDepDataDicMapper;
import com.daltelin.models.sys.SysDepDataDic;
import com.daltelin.service.sys.SysDepDataDicService;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class SysDepDataDicServiceImpl implements SysDepDataDicService {

	@Autowired
	private SysDepDataDicMapper sysDepDataDicMapper;

	@Override
	public List<SysDepDataDic> loadSysDepDataDic(Map<String, Object> props) {
		return sysDepDataDicMapper.loadList(props);
	}

	@Override
	public int getSysDepDataDicCount(Map<String, Object> props) {
		return this.sysDepDataDicMapper.getListCount(props);
	}

	@Override
	public SysDepDataDic selectByDataDicCode(String depTypeCode, String systemID) {
		return sysDepDataDicMapper.selectByDataDicCode(depTypeCode, systemID);
	}

	@Override
	public List<String> getSysDicGroup(String systemID, Integer depTypeBelong) {
		return this.sysDepDataDicMapper.getSysDicGroup(systemID, depTypeBelong);
	}

}
