/*
 * Reads the rights of a system either as the flat list from SysRightInfoMapper or, through
 * SysMenuManagerUtil.setRightRootNodeTree, as a tree built from that same list, and copies right
 * links between roles.
 */
package com.daltelin.service.sys.impl;

import com.daltelin.mappers.sys.SysRightInfoMapper;
import com.daltelin.models.sys.vo.SysRightInfoVo;
import com.daltelin.service.sys.SysRightInfoService;
import com.daltelin.utils.SysMenuManagerUtil;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class SysRightInfoServiceImpl implements SysRightInfoService {

	@Autowired
	private SysRightInfoMapper sysRightInfoMapper;

	@Override
	public List<SysRightInfoVo> selectSysRightInfoTree(String systemID) {
		// Both reads use the same mapper query; only this one passes the rows through the tree
		// builder.
		return SysMenuManagerUtil.setRightRootNodeTree(sysRightInfoMapper.selectSysRightInfoTree(systemID));
	}

	@Override
	public List<SysRightInfoVo> selectSysRightInfoList(String systemID){
		return 	sysRightInfoMapper.selectSysRightInfoTree(systemID);
	}

	@Override
	public void copyRightRoleRelated(String systemID, String copyRoleID, String roleID) {
		sysRightInfoMapper.copyRightRoleRelated(systemID,copyRoleID,roleID);
	}



}
