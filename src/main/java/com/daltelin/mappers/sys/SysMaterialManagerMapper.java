/*
 * Manages two tables, sys_material_manager and sys_material_io, with the same pattern for each:
 * insert, update, soft delete, a map-filtered list and a count that takes the same kind of map for
 * paging. Deletion sets DeleteFlag to 1, and the single-row reads skip flagged rows, so a deleted
 * ID reads back as null.
 */
package com.daltelin.mappers.sys;

import com.daltelin.models.sys.SysMaterialIO;
import com.daltelin.models.sys.SysMaterialManager;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;
import org.apache.ibatis.annotations.Update;

@Mapper
public interface SysMaterialManagerMapper {

	public void insertSysMaterialManager(SysMaterialManager sysMaterialManager);

	public void updateSysMaterialManager(SysMaterialManager sysMaterialManager);

	/**
	 * Soft delete: the row stays in the table and only its flag changes.
	 */
	@Update("UPDATE sys_material_manager SET DeleteFlag=1 WHERE ID=#{id}")
	public void deleteSysMaterialManager(@Param("id") String id);

	public List<SysMaterialManager> getSysMaterialManagerList(Map<String, Object> params);

	@Select("select * from sys_material_manager where ID=#{id} and deleteFlag=0")
	public SysMaterialManager getSysMaterialManager(@Param("id") String id);

	public int getSysMaterialManagerListCount(Map<String, Object> params);
	
	
	
	public void insertSysMaterialIO(SysMaterialIO sysMaterialIO);

	public void updateSysMaterialIO(SysMaterialIO sysMaterialIO);

	@Update("UPDATE sys_material_io SET DeleteFlag=1 WHERE ID=#{id}")
	public void deleteSysMaterialIO(@Param("id") String id);

	public List<SysMaterialIO> getSysMateralIOList(Map<String, Object> params);

	/**
	 * Like getSysMaterialManager, returns null for an unknown or soft-deleted ID.
	 */
	@Select("select * from sys_material_io where ID=#{id} and deleteFlag=0")
	public SysMaterialIO getSysMateralIO(@Param("id") String id);

	public int getSysMateralIOListCount(Map<String, Object> params);

}
