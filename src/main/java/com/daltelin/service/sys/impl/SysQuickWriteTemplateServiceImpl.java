/*
 * Serves quick-write templates by handing reads, counts and writes to SysQuickWriteTemplateMapper.
 * Insert, update and delete that take a user map first store the acting username and the template
 * name in Redis, under a key made of redis_log: plus that username. Each of those three methods
 * carries a SystemServiceLog description whose {0} and {1} placeholders line up with that stored
 * pair. insertSysQuickWriteTemplate inserts without that step. Deletion is a soft delete: the row
 * is loaded, flagged as deleted and updated in place.
 */
package com.daltelin.service.sys.impl;

import com.google.common.collect.Lists;
import com.daltelin.annotation.SystemServiceLog;
import com.daltelin.commons.Constants;
import com.daltelin.mappers.sys.SysQuickWriteTemplateMapper;
import com.daltelin.models.sys.SysQuickWriteTemplate;
import com.daltelin.service.sys.SysQuickWriteTemplateService;
import com.daltelin.utils.RedisUtil;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class SysQuickWriteTemplateServiceImpl implements SysQuickWriteTemplateService{

	
	@Autowired
	private SysQuickWriteTemplateMapper sysQuickWriteTemplateMapper;

	@Override
	public List<SysQuickWriteTemplate> loadSysQuickWriteTemplate(Map<String, Object> props) {
		return sysQuickWriteTemplateMapper.loadSysQuickWriteTemplate(props);
	}

	@Override
	public int getSysQuickWriteTemplateCount(Map<String, Object> props) {
		return sysQuickWriteTemplateMapper.getSysQuickWriteTemplateCount(props);
	}

	@Override
	public boolean checkSysQuickWriteTemplateExistByParas(Map<String, Object> props) {
		// Existence is judged by loading the full matching list rather than by counting; a null or
		// empty result gives false.
		List<SysQuickWriteTemplate> list= sysQuickWriteTemplateMapper.loadSysQuickWriteTemplate(props);
		if(list!=null&&list.size()>0) {
			return true;
		}else {
			return false;
		}
	}

	@SystemServiceLog(description="用户{0}删除了快速书写模板 {1}")
	@Override
	public int deleteByPrimaryKey(Map<String, Object> user,String id) {
		// The id must name an existing row, because the loaded record is used directly to set the
		// flag and to read the template name.
		SysQuickWriteTemplate sysQuickWriteTemplate = sysQuickWriteTemplateMapper.selectByPrimaryKey(id);
	    sysQuickWriteTemplate.setDeleteFlag(Constants.DELETED_YES);
	    
	    // This is written before the update runs, so the pair is stored even when the update
	    // changes no row; the user map must hold a username entry, since toString is called on it.
	    RedisUtil.setNoExpiry("redis_log:"+user.get("username").toString(), Lists.newArrayList(user.get("username"),sysQuickWriteTemplate.getTemplateName()));
		return sysQuickWriteTemplateMapper.updateByPrimaryKeySelective(sysQuickWriteTemplate);
	}

	@SystemServiceLog(description="用户{0}新增了快速书写模板 {1}")
	@Override
	public int insert(Map<String, Object> user,SysQuickWriteTemplate record) {
	    RedisUtil.setNoExpiry("redis_log:"+user.get("username").toString(), Lists.newArrayList(user.get("username"),record.getTemplateName()));
		return sysQuickWriteTemplateMapper.insertSelective(record);
	}

	/**
	 * Does the same insert as insert, but with no Redis entry and no service-log annotation.
	 */
	@Override
	public int insertSysQuickWriteTemplate(SysQuickWriteTemplate record) {
		return sysQuickWriteTemplateMapper.insertSelective(record);
	}

	@Override
	public SysQuickWriteTemplate selectByPrimaryKey(String id) {
		return sysQuickWriteTemplateMapper.selectByPrimaryKey(id);
	}

	
	@SystemServiceLog(description="用户{0}修改了快速书写模板 {1}")
	@Override
	public int updateByPrimaryKey(Map<String, Object> user,SysQuickWriteTemplate record) {
		
		// The record must carry its id, because the write goes through
		// updateByPrimaryKeySelective.
		RedisUtil.setNoExpiry("redis_log:"+user.get("username").toString(), Lists.newArrayList(user.get("username"),record.getTemplateName()));
		return sysQuickWriteTemplateMapper.updateByPrimaryKeySelective(record);
	}

	@Override
	public SysQuickWriteTemplate getQuickWriteTemplate(String systemID, String hospitalID, String departmentID,
			String examineType, String templateName) {
		// Looks up one template by the full key of system, hospital, department, examine type and
		// template name.
		return sysQuickWriteTemplateMapper.getQuickWriteTemplate(systemID,hospitalID,departmentID,examineType,templateName);
	}

	@Override
	public int getSysQuickWriteTemplatesCount(String systemID, String hospitalID, String departmentID) {
		return sysQuickWriteTemplateMapper.getSysQuickWriteTemplatesCount(systemID,hospitalID,departmentID);
	}

	

}
