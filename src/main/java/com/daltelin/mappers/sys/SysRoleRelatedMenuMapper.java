/*
 * Writes role-to-menu links: a list insert, and a delete of every link for one role ID.
 */
package com.daltelin.mappers.sys;

import com.daltelin.models.sys.SysRoleRelatedMenu;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface SysRoleRelatedMenuMapper {

	int insertRoleAndMenu(List<SysRoleRelatedMenu> list);
	
	int deleteRoleAndMenu(@Param("roleID") String roleID);
}
