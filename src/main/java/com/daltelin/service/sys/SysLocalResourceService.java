/*
 * Reads SysLocalResource records through a Map filter and writes them by insert and primary-key
 * update, both of which return an int.
 */
package com.daltelin.service.sys;

import com.daltelin.models.sys.SysLocalResource;

import java.util.List;
import java.util.Map;

public interface SysLocalResourceService {
	List<SysLocalResource> getSysLocalResource(Map<String, Object> localparams);
	int insert(SysLocalResource localResource);	//新增
	SysLocalResource selectByPrimaryKey(String id);	//根据主键查询本地资源
	int updateByPrimaryKey(SysLocalResource localResource);	//更新本地资源
}
