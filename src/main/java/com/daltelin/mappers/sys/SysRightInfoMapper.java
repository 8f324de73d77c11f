/*
 * Reads rights as a tree for one system and copies role-to-right links from one role to another.
 */
package com.daltelin.mappers.sys;

import com.daltelin.models.sys.vo.SysRightInfoVo;

import java.util.List;

import org.apache.ibatis.annotations.Insert;
import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface SysRightInfoMapper {

	public List<SysRightInfoVo> selectSysRightInfoTree(@Param("systemID") String systemID);
	
	/**
	 * Copies each active, non-deleted right link of copyRoleID to roleID within the same system,
	 * keeping its state, sort and deleteFlag. Each new row's id is uuid() with its four hyphens
	 * removed, which leaves 32 characters. Running the copy twice duplicates the links.
	 */
	@Insert("insert into sys_role_related_right (id, systemID, roleID, rightID, state, sort, deleteFlag) select REPLACE(uuid(),'-','') id,#{systemID},#{roleID},rightID,state,sort,deleteFlag from sys_role_related_right where systemID=#{systemID} and roleID=#{copyRoleID} and deleteflag=0 and state=1")
	public void copyRightRoleRelated(@Param("systemID") String systemID, @Param("copyRoleID") String copyRoleID, @Param("roleID") String roleID);
}
