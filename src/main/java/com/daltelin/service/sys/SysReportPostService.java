/*
 * Maintains SysReportPost records: a filtered list, count and existence check, the current max
 * sort value, delete, insert and a selective update, and reads by id as either the record or a
 * SysReportPostVo.
 */
package com.daltelin.service.sys;

import com.daltelin.models.sys.SysReportPost;
import com.daltelin.models.sys.vo.SysReportPostVo;

import java.util.List;
import java.util.Map;

public interface SysReportPostService {
	List<SysReportPost> loadSysReportPost(Map<String, Object> params);
	
	int getSysReportPostCount(Map<String, Object> params);
	
	boolean checkSysReportPostExistByParas(Map<String, Object> params);
	
	int getMaxSort();
	
	int delete(String id);
	
	int insert(SysReportPost record);
	
	SysReportPost selectByPrimaryKey(String id);
	
	int updateByPrimaryKeySelective(SysReportPost record);
	
	SysReportPostVo selectByID(String id);
}
