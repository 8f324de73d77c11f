/*
 * Stores bindings of report templates to a system, hospital, department and examine type in
 * sys_template_bind. New rows get the next sort number and start active and not deleted. Listing
 * is paged and returns only active rows, and one call clears the default flag across a whole group
 * of bindings.
 */
package com.daltelin.mappers.sys;

import com.daltelin.commons.Pager;
import com.daltelin.models.sys.SysTemplateBind;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Delete;
import org.apache.ibatis.annotations.Insert;
import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;
import org.apache.ibatis.annotations.Update;

@Mapper
public interface SysTemplateBindMapper {
    /**
     * Skips pager.skip rows and returns at most pager.limit rows, ordered by templateType and then
     * by sort descending within each type; for example, skip 20 and limit 10 give rows 21 to 30.
     */
    @Select("select * from sys_template_bind where systemID=#{m.systemID} and  hospitalID=#{m.hospitalID} and state=1 and deleteFlag=0 order by templateType, sort desc limit #{pager.skip},#{pager.limit}")
    public List<SysTemplateBind> getTemplateBinds(@Param("m") Map<String, Object> params, @Param("pager") Pager pager);

    /**
     * Sort is one more than the highest sort in the whole table, not just among rows of the same
     * hospital; for example, a maximum of 7 gives 8, and an empty table gives 0 through ifnull.
     * State is fixed at 1 and DeleteFlag at 0.
     */
    @Insert("insert into sys_template_bind(ID, systemID, hospitalID, departmentID, " +
            "templateType,examineTypeID, examineType, examineItemID, examineItem, " +
            "templateName, reportKind,specialFlag, defaultTemplate, imageCount, " +
            "Sort, State,DeleteFlag,fileID) " +
            " select #{p.id},#{p.systemID},#{p.hospitalID},#{p.departmentID}," +
            "#{p.templateType},#{p.examineTypeID},#{p.examineType},#{p.examineItemID},#{p.examineItem}," +
            "#{p.templateName},#{p.reportKind},#{p.specialFlag},#{p.defaultTemplate},#{p.imageCount}," +
            "ifnull(max(sort)+1,0),1,0,#{p.fileID} from sys_template_bind")
    int insertSysTemplateBind(@Param("p") SysTemplateBind templateBind);
    
    /**
     * This is a hard delete, so the row is gone, unlike the state and deleteFlag filters used in
     * the reads.
     */
    @Delete("delete from sys_template_bind where id=#{id}")
    void deleteSysTemplateBind(@Param("id")String id);

    /**
     * Sets DefaultTemplate to 0 on every binding that shares the system, hospital, template type
     * and examine type, leaving none of them flagged as the default.
     */
    @Update("UPDATE sys_template_bind SET DefaultTemplate = 0 WHERE SystemID = #{systemID} AND HospitalID = #{hospitalID} AND TemplateType = #{templateType} AND ExamineTypeID = #{examineTypeID}")
    void updateSysTemplateBindDefaultTemplate(@Param("systemID")String systemID, @Param("hospitalID")String hospitalID, @Param("templateType")int templateType, @Param("examineTypeID")String examineTypeID);

    void updateSysTemplateBind(SysTemplateBind templateBind);

    int countSysTemplateBind(Map<String,Object> map);

    //根据条件获取对象
    SysTemplateBind getTemplateBindByParam(Map<String,Object> map);

    //根据条件获取对象列表
    List<SysTemplateBind> getTemplateBindList(Map<String,Object> map);

    /**
     * Reads by ID without checking state or deleteFlag, so inactive rows are returned as well.
     */
    @Select("select * from sys_template_bind where id = #{id}")
    SysTemplateBind getTemplateBind(@Param("id")String id);
}
