/*
 * Service for a workstation's local resources, meaning printers, input methods and displays.
 * Saving replaces every stored resource for one system, hospital, department and MAC address with
 * the names sent in the record's map, all in one transaction. Lookup by primary key and update by
 * primary key go straight to the mapper.
 */
package com.daltelin.service.sys.impl;

import com.daltelin.mappers.sys.SysLocalResourceMapper;
import com.daltelin.models.sys.SysLocalResource;
import com.daltelin.service.sys.SysLocalResourceService;
import com.daltelin.utils.StringUtil;

import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class SysLocalResourceServiceImpl implements SysLocalResourceService {
	
	/**
	 * Logs under the interface's name, not the implementation's.
	 */
	private Log logger=LogFactory.getLog(SysLocalResourceService.class);

	@Autowired
	private SysLocalResourceMapper sysLocalResourceMapper;

	@Override
	public List<SysLocalResource> getSysLocalResource(Map<String, Object> props) {
		return sysLocalResourceMapper.getSysLocalResourceList(props);
	}

	/**
	 * Replaces the local resources of the workstation; resource types are
	 * 0 = printer, 1 = input method, 2 = display.
	 */
	@Transactional
	@Override
	public int insert(SysLocalResource record) {
		// Expected keys are printer, inputMethod and display, each holding a List of String names.
		Map<String,Object> list=record.getList();
		// A null or empty map returns 0 before the delete, so stored resources stay as they were.
		if(list!=null&&list.size()>0){
			// Deleting first means the new set replaces the old one, and @Transactional lets a
			// failed insert roll the delete back as well.
			sysLocalResourceMapper.deleteLocalResource(record.getSystemID(), record.getHospitalID(), record.getDepartmentID(),record.getmACAddress());
			// Unchecked cast: a value that is not a List of String fails here or when elements are
			// read.
			List<String> printers=(List<String>) list.get("printer");
			if(printers!=null){
				logger.info(printers.toString());
				for (int i = 0; i < printers.size(); i++) {
					String printer = printers.get(i);
					// The one record object is reused: each pass gives it a fresh UUID, name and
					// type, and the other fields carry over unchanged.
					record.setResourceID(StringUtil.generationUUID());
					record.setResourceName(printer);
					record.setResourceType(0);
					sysLocalResourceMapper.insertSelective(record);
				}
			}
			List<String> inputMethods=(List<String>) list.get("inputMethod");
			if(inputMethods!=null){
				logger.info(inputMethods.toString());
				for (int i = 0; i < inputMethods.size(); i++) {
					String inputMethod = inputMethods.get(i);
					record.setResourceID(StringUtil.generationUUID());
					record.setResourceName(inputMethod);
					record.setResourceType(1);
					sysLocalResourceMapper.insertSelective(record);
				}
			}
			List<String> displays=(List<String>) list.get("display");
			if(displays!=null){
				logger.info(displays.toString());
				for (int i = 0; i < displays.size(); i++) {
					String display = displays.get(i);
					record.setResourceID(StringUtil.generationUUID());
					record.setResourceName(display);
					record.setResourceType(2);
					sysLocalResourceMapper.insertSelective(record);
				}
			}
			// Returns 1 however many rows were inserted; for example 2 printers and 1 display
			// insert 3 rows, and a map without any of the three keys still deletes but inserts
			// nothing.
			return 1;
		}
		return 0;
	}

	@Override
	public SysLocalResource selectByPrimaryKey(String id) {
		return sysLocalResourceMapper.selectByPrimaryKey(id);
	}

	@Override
	public int updateByPrimaryKey(SysLocalResource record) {
		// Passes straight to the mapper; this path never runs the delete-and-replace done in
		// insert.
		return sysLocalResourceMapper.updateByPrimaryKeySelective(record);
	}
}
