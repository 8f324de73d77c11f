/*
 * Stores SysQuickWriteTemplate records: a filtered list, count and existence check, plus delete,
 * insert and update that each take a Map alongside the id or record. A second insert takes only
 * the record, and lookups run by primary key or by name with scoping ids, with a count by name,
 * hospital and department.
 */
package com.daltelin.service.sys;

import com.daltelin.models.sys.SysQuickWriteTemplate;

import java.util.List;
import java.util.Map;

public interface SysQuickWriteTemplateService {
	List<SysQuickWriteTemplate> loadSysQuickWriteTemplate(Map<String, Object> params);

	int getSysQuickWriteTemplateCount(Map<String, Object> params);

	boolean checkSysQuickWriteTemplateExistByParas(Map<String, Object> params);

	int deleteByPrimaryKey(Map<String, Object> params, String id);
	int insert(Map<String, Object> params , SysQuickWriteTemplate record);

	/**
	 * Unlike insert above, this insert takes no Map of parameters.
	 */
	int insertSysQuickWriteTemplate(SysQuickWriteTemplate template);
	SysQuickWriteTemplate selectByPrimaryKey(String id);

	int updateByPrimaryKey(Map<String, Object> params, SysQuickWriteTemplate record);

	SysQuickWriteTemplate getQuickWriteTemplate(String name, String hospitalId, String deptId, String userId, String modalType);
	
	int getSysQuickWriteTemplatesCount(String name, String hospitalId, String deptId);
}
