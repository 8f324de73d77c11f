/*
 * Declares MyBatis mapper operations on the sys_write_template table: loading and counting
 * templates, building left-tree views, moving templates between class-related IDs, reading and
 * writing sort order, and primary-key reads and writes. Methods annotated with @Select or @Update
 * carry their SQL inline and bind each named @Param into a matching #{} placeholder. The other
 * methods take either a parameter map or a SysWriteTemplate record. Int results of the update,
 * insert and delete methods are affected-row counts.
 */
package com.daltelin.mappers.sys;

import com.daltelin.models.sys.SysWriteTemplate;
import com.daltelin.models.sys.vo.WriteTemplateLeftTreeVo;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;
import org.apache.ibatis.annotations.Update;

@Mapper
public interface SysWriteTemplateMapper {
	//加载左侧所有模板
	List<SysWriteTemplate> loadSysWriteTemplate(Map<String, Object> params);

	int getSysWriteTemplateCount(Map<String, Object> params);

	List<WriteTemplateLeftTreeVo> getWriteTemplateLeftTreeA(Map<String, Object> params);
	List<WriteTemplateLeftTreeVo> getWriteTemplateLeftTreeB(Map<String, Object> params);
	List<WriteTemplateLeftTreeVo> getWriteTemplateLeftTreeC(Map<String, Object> params);
	List<WriteTemplateLeftTreeVo> getWriteTemplateLeftTreeD(Map<String, Object> params);

	List<WriteTemplateLeftTreeVo> getWriteTemplateByClassRealtedID(Map<String, Object> params);

	/**
	 * Resets DefaultTemplate to 0 on every row sharing the given ClassRealtedID, not just one
	 * template; the return is 0 when no row matches.
	 */
	@Update("UPDATE sys_write_template SET DefaultTemplate = 0 WHERE ClassRealtedID = #{classRealtedID}")
	int updateWriteTemlateDefaultTemplate(@Param("classRealtedID") String classRealtedID);

	/**
	 * Moves every template under classRealtedID to newClassRealtedID in one statement, so
	 * afterwards no row keeps the old ID.
	 */
	@Update("UPDATE sys_write_template SET ClassRealtedID = #{newClassRealtedID} WHERE ClassRealtedID = #{classRealtedID}")
	int updateWriteTemlateClassRealtedID(@Param("classRealtedID")String classRealtedID,@Param("newClassRealtedID") String newClassRealtedID);

    int deleteByPrimaryKey(String id);

    int insert(SysWriteTemplate record);

    int insertSelective(SysWriteTemplate record);

    /**
     * The result type is an object, so this is null when no row has the given key.
     */
    SysWriteTemplate selectByPrimaryKey(String id);

	/**
	 * The return is a primitive int, so when no row has this ID MyBatis cannot map the null result
	 * and raises an error instead of returning 0.
	 */
	@Select("SELECT Sort FROM sys_write_template WHERE ID= #{id}")
	int getWriteTemplateSort(@Param("id") String id);

	/**
	 * Writes Sort only on rows whose ID matches and returns how many there were, 0 for an unknown
	 * ID.
	 */
	@Update("UPDATE sys_write_template SET Sort= #{sort}  WHERE ID= #{id}")
	int updateWriteTemplateSort(@Param("id") String id,@Param("sort") int sort);

    int updateByPrimaryKeySelective(SysWriteTemplate record);

    int updateByPrimaryKey(SysWriteTemplate record);

    //检查指定Department类型模板是否存在
	@Select("select * from sys_write_template where systemID=#{systemID} and hospitalID=#{hospitalID}" +
			"and departmentID=#{departmentID} and examineType=#{examineType} and templateName=#{templateName} and deleteFlag=0")
    SysWriteTemplate getSysWriteTemplateByInfo(@Param("systemID") String systemID, @Param("hospitalID") String hospitalID,
													  @Param("departmentID") String departmentID, @Param("examineType") String examineType, @Param("templateName") String templateName);

	//检查该科室模板数量
	@Select("select count(1) from sys_write_template where systemID=#{systemID} and hospitalID=#{hospitalID}and departmentID=#{departmentID} and deleteFlag=0")
	int getSysWriteTemplatesCount(@Param("systemID") String systemID, @Param("hospitalID") String hospitalID, @Param("departmentID") String departmentID);

	//根据防疫工号获取左侧树目录（防疫）
	List<WriteTemplateLeftTreeVo> getWriteTemplateLeftTreeVoList(Map<String, Object> params);
	//根据防疫工号获取左侧树目录（防疫总监）
	List<WriteTemplateLeftTreeVo> getWriteTemplateHeadTreeVoList(Map<String, Object> params);
}
