/*
 * Manages report post records through SysReportPostMapper, mostly by direct delegation. selectByID
 * is the one composed read. It loads the row and parses its stored post XML into a SysReportPostVo
 * with SysReportPostVoXmlUtil. It then sets the id, system, hospital and post name from the row's
 * own columns.
 */
package com.daltelin.service.sys.impl;

import com.daltelin.mappers.sys.SysReportPostMapper;
import com.daltelin.models.sys.SysReportPost;
import com.daltelin.models.sys.vo.SysReportPostVo;
import com.daltelin.service.sys.SysReportPostService;
import com.daltelin.utils.SysReportPostVoXmlUtil;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class SysReportPostServiceImpl implements SysReportPostService{
	@Autowired
	private SysReportPostMapper sysReportPostMapper;
	@Override
	public List<SysReportPost> loadSysReportPost(Map<String, Object> props) {
		return sysReportPostMapper.loadSysReportPost(props);
	}

	@Override
	public int getSysReportPostCount(Map<String, Object> props) {
		return sysReportPostMapper.getSysReportPostCount(props);
	}

	@Override
	public boolean checkSysReportPostExistByParas(Map<String, Object> props) {
		// Existence means a count above zero for the given filters.
		if(sysReportPostMapper.getSysReportPostCount(props)>0) return true;
		return false;
	}

	@Override
	public int delete(String id) {
		return sysReportPostMapper.delete(id);
	}

	@Override
	public int insert(SysReportPost record) {
		return sysReportPostMapper.insertSelective(record);
	}

	@Override
	public SysReportPost selectByPrimaryKey(String id) {
		return sysReportPostMapper.selectByPrimaryKey(id);
	}

	@Override
	public int updateByPrimaryKeySelective(SysReportPost record) {
		return sysReportPostMapper.updateByPrimaryKeySelective(record);
	}

	@Override
	public SysReportPostVo selectByID(String id) {
		// The id must match an existing row; the four setters below run after parsing, so the
		// row's columns take precedence over whatever the XML gives for those fields.
		SysReportPost sysReportPost = sysReportPostMapper.selectByPrimaryKey(id);
		SysReportPostVo sysReportPostVo = SysReportPostVoXmlUtil.parsingObjectXML(sysReportPost.getPostXml());
		sysReportPostVo.setId(sysReportPost.getId());
		sysReportPostVo.setSystemID(sysReportPost.getSystemID());
		sysReportPostVo.setHospitalID(sysReportPost.getHospitalID());
		sysReportPostVo.setPostName(sysReportPost.getPostName());
		return sysReportPostVo;
	}

	@Override
	public int getMaxSort() {
		return sysReportPostMapper.getMaxSort();
	}
	
}
