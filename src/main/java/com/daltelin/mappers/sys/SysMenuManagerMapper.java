/*
 * Reads menu data for one system as tree nodes, for a user, or as a paged list with a count, and
 * updates a menu row.
 */
package com.daltelin.mappers.sys;

import com.daltelin.commons.Pager;
import com.daltelin.models.sys.SysMenuManager;
import com.daltelin.models.sys.vo.SysMenuManagerVo;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface SysMenuManagerMapper {
	
	public List<SysMenuManagerVo> selectTree(@Param("systemID") String systemID); 
	
	public List<SysMenuManagerVo> selectUserTree(@Param ("id") String id);
	
	/**
	 * count takes the same systemID and id as this method but no pager, so the pair can give one
	 * page and its total.
	 */
	public List<SysMenuManager> select(@Param("systemID") String systemId,@Param("id") String id,@Param("p") Pager pager);
	
	public int count(@Param("systemID") String systemId,@Param("id") String id);
	
	public int update(SysMenuManager model);
}
