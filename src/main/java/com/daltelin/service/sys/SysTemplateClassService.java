/*
 * Stores SysTemplateClass records: a filtered list, count and existence check, a primary-key read,
 * and delete, insert and update that each take a Map alongside the id or record.
 */
package com.daltelin.service.sys;

import com.daltelin.models.sys.SysTemplateClass;

import java.util.List;
import java.util.Map;

public interface SysTemplateClassService {
	List<SysTemplateClass> loadSysTemplateClass(Map<String, Object> params);

	int getSysTemplateClassCount(Map<String, Object> params);

	boolean checkSysTemplateClassExistByParas(Map<String, Object> params);

	int deleteByPrimaryKey(Map<String, Object> params, String id);
	int insert(Map<String, Object> params , SysTemplateClass record);

	SysTemplateClass selectByPrimaryKey(String id);

	int updateByPrimaryKey(Map<String, Object> params, SysTemplateClass record);
}
