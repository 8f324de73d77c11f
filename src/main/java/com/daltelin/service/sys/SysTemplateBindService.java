/*
 * Maintains SysTemplateBind records through two getTemplateBinds overloads, one paged with a Pager
 * and one not, plus count, existence, insert, update, delete and a single lookup.
 */
package com.daltelin.service.sys;

import com.daltelin.commons.Pager;
import com.daltelin.models.sys.SysTemplateBind;

import java.util.List;
import java.util.Map;

public interface SysTemplateBindService {
	List<SysTemplateBind> getTemplateBinds(Map<String, Object> param, Pager pager);

	int insertSysTemplateBind(SysTemplateBind i);

	void deleteSysTemplateBind(String id);

	void updateSysTemplateBind(SysTemplateBind i);

	boolean existSysTemplateBind(Map<String, Object> params);

	int countSysTemplateBind(Map<String, Object> params);
	
	List<SysTemplateBind> getTemplateBinds(Map<String, Object> param);
	
	/**
	 * Works on a list the caller has already fetched rather than on a filter, for example one
	 * returned by getTemplateBinds.
	 */
	String getFileBindName(List<SysTemplateBind> list, boolean is_report, boolean is_compare, int template_no, String hospital);
	SysTemplateBind getTemplateBind(String id);
}
