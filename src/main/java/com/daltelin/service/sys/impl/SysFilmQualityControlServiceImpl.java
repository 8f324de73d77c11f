/*
 * Spring service that hands film quality control records and processing machine control records to
 * one shared mapper for insert, delete, update, list and count. Each method returns the mapper's
 * result unchanged, with no checks, conversions or transaction declared in this class. Each list
 * method has a count method that takes the same kind of filter map, so a caller paging results can
 * pass one map to both and get a page and its total that match.
 */
package com.daltelin.service.sys.impl;

import com.daltelin.mappers.sys.SysFilmQualityControlMapper;
import com.daltelin.models.sys.SysFilmQualityControl;
import com.daltelin.models.sys.SysProcessingMachineControl;
import com.daltelin.service.sys.SysFilmQualityControlService;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class SysFilmQualityControlServiceImpl implements SysFilmQualityControlService {

	/**
	 * Single data-access dependency for both record kinds, injected by Spring; every method in
	 * this class calls it.
	 */
	@Autowired
	private SysFilmQualityControlMapper sysFilmQualityControlMapper;
	
	@Override
	public int insertFilmQualityControl(SysFilmQualityControl sysFilmQualityControl) {
		// The int is whatever the mapper reports for the insert, returned as is.
		return sysFilmQualityControlMapper.insertFilmQualityControl(sysFilmQualityControl);
	}

	@Override
	public int deleteFilmQualityControl(String id) {
		return sysFilmQualityControlMapper.deleteFilmQualityControl(id);
	}

	@Override
	public int updateFilmQualityControl(SysFilmQualityControl sysFilmQualityControl) {
		return sysFilmQualityControlMapper.updateFilmQualityControl(sysFilmQualityControl);
	}

	@Override
	public List<SysFilmQualityControl> getFilmQualityControlList(Map<String, Object> prop) {
		// The filter map goes to the mapper untouched, so its keys must be the ones the mapper
		// query expects.
		return sysFilmQualityControlMapper.getFilmQualityControlList(prop);
	}

	@Override
	public int getFilmQualityControlListCount(Map<String, Object> prop) {
		// Use the same map as the list call so the count matches the filtered rows.
		return sysFilmQualityControlMapper.getFilmQualityControlListCount(prop);
	}

	@Override
	public int insertProcessingMachineControl(SysProcessingMachineControl sysProcessingMachineControl) {
		return sysFilmQualityControlMapper.insertProcessingMachineControl(sysProcessingMachineControl);
	}

	@Override
	public int deleteProcessingMachineControl(String id) {
		return sysFilmQualityControlMapper.deleteProcessingMachineControl(id);
	}

	@Override
	public int updateProcessingMachineControl(SysProcessingMachineControl sysProcessingMachineControl) {
		return sysFilmQualityControlMapper.updateProcessingMachineControl(sysProcessingMachineControl);
	}

	@Override
	public List<SysProcessingMachineControl> getProcessingMachineControlList(
			Map<String, Object> prop) {
		return sysFilmQualityControlMapper.getProcessingMachineControlList(prop);
	}

	@Override
	public int getProcessingMachineControlListCount(Map<String, Object> prop) {
		return sysFilmQualityControlMapper.getProcessingMachineControlListCount(prop);
	}
}
