/*
 * Adds, edits, lists and soft-deletes voice configuration rows in sys_voice_manager, and reports
 * the highest sort number per hospital and department.
 */
package com.daltelin.mappers.sys;

import com.daltelin.models.sys.SysVoiceManager;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;
import org.apache.ibatis.annotations.Update;

@Mapper
public interface SysVoiceManagerMapper {
	
	int insertVoiceManager(SysVoiceManager voiceManager);
	
	/**
	 * Sets DeleteFlag to 1 and keeps the row.
	 */
	@Update("UPDATE sys_voice_manager set DeleteFlag=1 where id=#{id}")
	int deleteVoiceManager(@Param("id")String id);
	
	int updateVoiceManager(SysVoiceManager voiceManager);
	
	List<SysVoiceManager> getVoiceManagerList(Map<String,Object> params);
	
	/**
	 * Returns 1 when the hospital and department have no rows yet, and the largest Sort otherwise,
	 * so an empty group and a group whose maximum is 1 give the same result.
	 */
	@Select("SELECT IFNULL(MAX(Sort),1) FROM sys_voice_manager where hospitalID=#{hospitalID} and departmentID=#{departmentID}")
	int getVoiceManagerMaxSort(@Param("hospitalID")String hospitalID, @Param("departmentID")String departmentID);
	
}
