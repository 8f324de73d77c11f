/*
 * Reads and writes sys_quick_write_template through a map-filtered list and count, primary-key
 * insert, select, update and delete, and lookups by department and template name.
 */
package com.daltelin.mappers.sys;

import com.daltelin.models.sys.SysQuickWriteTemplate;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;

@Mapper
public interface SysQuickWriteTemplateMapper {

	/**
	 * getSysQuickWriteTemplateCount takes the same kind of parameter map, so the two can give one
	 * page and its total.
	 */
	List<SysQuickWriteTemplate> loadSysQuickWriteTemplate(Map<String, Object> params);
	
	int getSysQuickWriteTemplateCount(Map<String, Object> params);

  public int deleteByPrimaryKey(String id);

  public  int insert(SysQuickWriteTemplate record);

  public  int insertSelective(SysQuickWriteTemplate record);

  public  SysQuickWriteTemplate selectByPrimaryKey(String id);

  public  int updateByPrimaryKeySelective(SysQuickWriteTemplate record);

  public  int updateByPrimaryKey(SysQuickWriteTemplate record);

  /**
   * Finds the non-deleted template that matches all five keys. The call expects at most one such
   * row and returns null when none match.
   */
  @Select("select * from sys_quick_write_template where systemID=#{systemID} and " +
		  "hospitalID=#{hospitalID}" +
		  "and departmentID=#{departmentID} and examineType=#{examineType} and " +
		  "templateName=#{templateName} and deleteFlag=0")
  SysQuickWriteTemplate getQuickWriteTemplate(
		  @Param("systemID")String systemID,
		  @Param("hospitalID")String hospitalID,
		  @Param("departmentID") String departmentID,
		  @Param("examineType") String examineType,
		  @Param("templateName")String templateName);

  /**
   * Counts non-deleted templates for one system, hospital and department, whatever their exam type
   * or name.
   */
  @Select("select count(1) from sys_quick_write_template where systemID=#{systemID} and " +
		  "hospitalID=#{hospitalID}" +
		  "and departmentID=#{departmentID} and deleteFlag=0")
  int getSysQuickWriteTemplatesCount(
		  @Param("systemID")String systemID,
		  @Param("hospitalID")String hospitalID,
		  @Param("departmentID") String departmentID);
}
